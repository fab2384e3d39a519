package app.location2;

import android.content.DialogInterface;

/**
 * For dialog buttons that only need to close the dialog.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
  public NoOpDialogListener() {
    // Nothing to do here
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // nothing to do here
  }
}
