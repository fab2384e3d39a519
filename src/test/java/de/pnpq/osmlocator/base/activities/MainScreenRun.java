package de.pnpq.osmlocator.base.activities;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import de.pnpq.churchlocator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ReplacementServer;

/**
 * The start command (README): opens the main screen with the replacement server and the device at
 * -Dlocation=lat,lon, and prints what it lists. Not a *Test class, so the default run leaves it out:
 * mvn -o -q test -Dtest=MainScreenRun -Dlocation=52.52,13.405
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRun {
  @Test
  public void run() throws Exception {
    String[] at = System.getProperty("location", "52.52,13.405").split(",");
    Application app = RuntimeEnvironment.getApplication();
    ReplacementServer server = ReplacementServer.start(0);
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(app.getString(R.string.server_base_key), server.base())
        .putString(app.getString(R.string.db_update_interval_key), "-1").commit();
    AppMainActivity activity = AppMainActivityTest.startAt(app, Double.parseDouble(at[0]), Double.parseDouble(at[1]));
    System.out.println("== " + ((TextView) activity.findViewById(R.id.stateText)).getText());
    ListView list = activity.findViewById(R.id.placeList);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      android.view.View row = list.getAdapter().getView(i, null, list);
      for (int id : new int[]{R.id.rowName, R.id.rowDistance, R.id.rowLines}) {
        System.out.println((id == R.id.rowName ? "" : "   ") + ((TextView) row.findViewById(id)).getText().toString().replace("\n", "\n   "));
      }
    }
    server.stop();
  }
}
