/*
 * Dialog click listener that dismisses the dialog whichever button was pressed, without looking at
 * the which value.
 */
package app.gameservices;

import SelviTo.RaptCoreServices;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener( final RaptCoreServices rcs ) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
