/*
 * Handles "Never!" by storing true under the activity's aNoShowID key in the private
 * "android_settings" preferences, then dismissing the dialog.
 */
package app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class NeverButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RateDialog rateDialog;

    public NeverButtonListener(RateDialog rateDialog, Dialog _dialog) {
        this.rateDialog = rateDialog;
        dialog = _dialog;
    }

    @Override
    public void onClick(View v) {

        SharedPreferences.Editor editor = rateDialog.activity.getSharedPreferences("android_settings", Context.MODE_PRIVATE).edit();
        editor.putBoolean(rateDialog.activity.aNoShowID, true);
        // commit writes synchronously, so the flag is already stored when the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
