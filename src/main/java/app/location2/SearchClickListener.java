/*
 * Search button handler. Typed text is searched directly. An empty field starts voice recognition
 * when speech is enabled, and otherwise the tap does nothing.
 */
package app.location2;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import de.pnpq.churchlocator.R;
import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class SearchClickListener implements View.OnClickListener {
  public final AutoCompleteTextView searchField;

  public final boolean speechEnabled;

  public final AppMainActivity activity;

  public SearchClickListener(AppMainActivity activity,AutoCompleteTextView searchField,boolean speechEnabled) {
    this.activity = activity;
    this.searchField = searchField;
    this.speechEnabled = speechEnabled;
  }

  @Override
  public void onClick(View v) {
    String enteredTerms = this.searchField.getText().toString();
    // The text is not trimmed, so a field holding only spaces counts as non-empty and is searched.
    if (!enteredTerms.isEmpty()) {
      activity.search(enteredTerms);
    } else if (this.speechEnabled) {
      Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      // Passes the activity class's package name as the caller, or an empty string when getPackage
      // returns null.
      voiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,activity.getClass().getPackage() != null
        ? activity.getClass()
        .getPackage()
        .getName()
        : "");
      voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,activity.getString(R.string.talk_now));
      voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
      // Asks for up to five results under the web-search language model, which come back to the
      // activity with request code 7771.
      voiceIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,5);
      activity.startActivityForResult(voiceIntent,7771);
    }

  }
}
