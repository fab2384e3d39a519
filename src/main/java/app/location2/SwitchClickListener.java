/*
 * Click handler shared by two kinds of target, chosen by an int type. Type 0 casts the target to
 * AppMainActivity and opens settings, and any other value casts it to ListItemController and
 * forwards the click. A mismatched target throws ClassCastException.
 */
package app.location2;

import android.view.View;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

import preferences.PreferencesHelper;

import app.list.ListItemController;

public final class SwitchClickListener implements View.OnClickListener {
  public final int type;

  public final Object target;

  public SwitchClickListener(Object target,int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    switch (this.type) {
      case 0: {
        PreferencesHelper.getInstance().show((AppMainActivity) this.target);
        break;
      }

      default: {
        ((ListItemController) this.target).handleClick();
        break;
      }
    }
  }
}
