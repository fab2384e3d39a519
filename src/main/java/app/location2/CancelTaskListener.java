/*
 * Dialog cancel handler that stops the activity's background AsyncTask and clears the reference to
 * it.
 */
package app.location2;

import android.content.DialogInterface;
import android.os.AsyncTask;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class CancelTaskListener implements DialogInterface.OnCancelListener {
  public final AppMainActivity activity;

  public CancelTaskListener(AppMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    AsyncTask task = activity.backgroundTask;
    // Only a RUNNING task is cancelled and cleared, while a pending or finished task stays
    // referenced. cancel(true) allows the worker thread to be interrupted.
    if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
      activity.backgroundTask.cancel(true);
      activity.backgroundTask = null;
    }
  }
}
