package app.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class RateButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RateDialog rateDialog;

    public RateButtonListener(RateDialog rateDialog, Dialog _dialog) {
        this.rateDialog = rateDialog;
        dialog = _dialog;
    }

    /**
     * Opens the store page for this app's own package, then sets the same no-show flag as
     * "Never!", so the prompt is suppressed after rating too, and also where no app store is
     * installed.
     */
    @Override
    public void onClick(View v) {

        try {
            rateDialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rateDialog.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no app store on this device
        }
        SharedPreferences.Editor editor = rateDialog.activity.getSharedPreferences("android_settings", Context.MODE_PRIVATE).edit();
        editor.putBoolean(rateDialog.activity.aNoShowID, true);
        // commit() writes synchronously, so the flag is saved before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
