// Stand-in for a loaded UMP consent form: a plain dialog whose one button stores consent as
// obtained and reports the form closed.
package d.b.b.b;

import android.app.Activity;
import android.app.AlertDialog;

public class b_2 {
    private final ConsentInformation mInformation;

    public b_2(ConsentInformation information) {
        mInformation = information;
    }

    public void a(Activity activity, a_2 onDismissed) {
        new AlertDialog.Builder(activity).setMessage("Ads consent").setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    mInformation.obtained();
                    onDismissed.a(null);
                }).show();
    }

    public interface a_2 {
        void a(e_2 formError);
    }
}
