/*
 * Click handler that searches for a fixed query string. It reaches the activity through the owning
 * SuggestionAdapter's activity field.
 */
package app.location2;

import android.view.View;

import de.pnpq.osmlocator.base.activities.AppMainActivity;

public final class InnerSearchClickListener implements View.OnClickListener {
  public final AppMainActivity.SuggestionAdapter owner;
  public final String query;

  public InnerSearchClickListener(AppMainActivity.SuggestionAdapter owner,String query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public void onClick(View v) {
    this.owner.activity.search(this.query);
  }
}
