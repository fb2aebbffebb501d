package app.gameservices;

import SelviTo.RaptAdServices_Admob;

/**
 * On a successful consent info update, loads the consent form; its listeners end the wait.
 */
public class ConsentInfoListener implements d.b.b.b.c_2.b_2
{
    public final RaptAdServices_Admob ads;

    public void a()
    {
        ads.LoadConsentForm();
    }

    public ConsentInfoListener(RaptAdServices_Admob settheservices)
    {
        ads = settheservices;
    }
}
