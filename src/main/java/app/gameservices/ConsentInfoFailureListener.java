/*
 * Handles a failed consent info update: logs field a of the error, then calls FinishWaiting so the
 * consent flow stops waiting.
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

public class ConsentInfoFailureListener implements d.b.b.b.c_2.a_2
{
    public final RaptAdServices_Admob ads;

    public void a(d.b.b.b.e_2 formError)
    {
        ads.Out("Get Consent Info Failure!  " + formError.a);
        ads.FinishWaiting();
    }

    public ConsentInfoFailureListener(RaptAdServices_Admob settheservices)
    {
        ads = settheservices;
    }
}
