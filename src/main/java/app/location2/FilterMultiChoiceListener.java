/*
 * Multi-choice listener whose click handler is empty, so toggling an item triggers nothing here.
 */
package app.location2;

import android.content.DialogInterface;

public final class FilterMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  public FilterMultiChoiceListener() {
    // Nothing to do here
  }

  @Override
  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
  }
}
