/*
 * Handles a consent form error by logging a banner line and calling FinishWaiting; the error
 * object itself is neither inspected nor logged.
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

public class ConsentFormErrorListener implements d.b.b.b.f
{
    public final RaptAdServices_Admob ads;

    @Override
    public void a(d.b.b.b.e_2 formError)
    {
        ads.Out("  -------------------------------  CONSENT FORM ERROR ----------------------");
        ads.FinishWaiting();
    }

    public ConsentFormErrorListener(RaptAdServices_Admob settheservices)
    {
        ads = settheservices;
    }
}
