/*
 * When the cloud data check task fails, marks the cloud as unavailable, sets mHasCloudData to 0
 * and logs the exception, matching the catch branch of CloudDataCheckListener.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class CloudDataCheckFailureListener implements OnFailureListener
{
    public final RaptPlayServices services;

    @Override
    public void onFailure(Exception exception)
    {
        services.mHasCloud = false;
        services.mHasCloudData = 0;
        services.Out("HASCLOUD: onFailure check for cloud data(2): " + exception);
    }

    public CloudDataCheckFailureListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
