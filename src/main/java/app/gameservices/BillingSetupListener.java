/*
 * Reacts to the end of billing setup: only when field a of the result is 0 does it call
 * RehupPurchaseList and then set mIsStarted.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

public class BillingSetupListener implements d.a.a.a.e_2
{
    public final RaptBillingServices billing;
    public BillingSetupListener(RaptBillingServices settheservices)
    {
        billing = settheservices;
    }

    @Override
    public void a(d.a.a.a.g billingResult)
    {
        // Any other value leaves mIsStarted unchanged and logs nothing.
        if (billingResult.a == 0)
        {
            billing.RehupPurchaseList();
            billing.mIsStarted = true;
        }
    }
}
