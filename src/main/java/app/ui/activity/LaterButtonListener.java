/*
 * Handles the rate prompt's "Later" button by only dismissing the dialog; unlike the Never and
 * Rate buttons, it writes no no-show flag.
 */
package app.ui.activity;

import android.app.Dialog;
import android.view.View;

public class LaterButtonListener implements View.OnClickListener {
    public final Dialog dialog;

    public LaterButtonListener(RateDialog rateDialog, Dialog _dialog) {
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
