/*
 * Runs when consent information is available: with status 2 it calls a on the passed object with
 * the activity and a ConsentStatusListener, otherwise it ends the wait at once.
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

public class ConsentRequirementChecker implements d.b.b.b.g
{
    public final RaptAdServices_Admob ads;

    public ConsentRequirementChecker(RaptAdServices_Admob settheservices)
    {
        ads = settheservices;
    }

    @Override
    public void a(d.b.b.b.b_2 consentInformation)
    {
        // Status is read from the stored ads.mConsentInformation, not from the passed object.
        if (ads.mConsentInformation.a() == 2)
            consentInformation.a(ads.mActivity, new ConsentStatusListener(this));
        else
            ads.FinishWaiting();
    }
}
