/*
 * Runnable that focuses the search field and then opens the soft keyboard for it.
 */
package app.location2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class ShowKeyboardRunnable implements Runnable {

  public final AutoCompleteTextView searchField;

  public final AppMainActivity activity;

  public ShowKeyboardRunnable(AppMainActivity activity,AutoCompleteTextView searchField) {
    this.activity = activity;
    this.searchField = searchField;
  }

  @Override
  public void run() {
    // Focus has to come first because showSoftInput acts on the view holding input focus. Flag 0
    // requests the keyboard without forcing it.
    this.searchField.requestFocus();
    final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(this.searchField,0);
  }
}
