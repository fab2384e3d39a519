/*
 * Keyboard action handler that runs a search when the IME search action is pressed.
 */
package app.location2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener {
  public final AppMainActivity activity;

  public SearchEditorActionListener(AppMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String enteredTerms = v.getText().toString();
      if (!enteredTerms.isEmpty()) {
        activity.search(enteredTerms);
      }
      // The search action is reported as handled even when the field is empty. Any other action
      // returns false and falls through to the default handling.
      handled = true;
    }
    return handled;

  }
}
