/*
 * On success, launches the returned intent from the shared activity with request code 1001, so the
 * activity's onActivityResult receives that code when it returns.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class IntentResultStarter implements OnSuccessListener<Intent>
{
    public final RaptPlayServices services;

    @Override
    public void onSuccess(Intent intent)
    {
        services.mActivity.startActivityForResult(intent, 1001);
    }

    public IntentResultStarter(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
