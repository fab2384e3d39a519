/*
 * Click handler for a suggestion row. It empties the search field, appends the suggestion text and
 * closes the autocomplete dropdown, leaving the search itself for the user to start.
 */
package app.location2;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class SuggestionClickListener implements View.OnClickListener {
  public final String suggestion;

  public final AutoCompleteTextView view;

  public SuggestionClickListener(AutoCompleteTextView view, String suggestion) {
    this.view = view;
    this.suggestion = suggestion;
  }

  @Override
  public void onClick(View v) {
    // This runs when user clicks on a suggestion
    view.setText("");
    view.append(suggestion);
    view.dismissDropDown();
  }
}
