package app.gameservices;

import SelviTo.RaptAdServices_Admob;

/**
 * Only holds the ad services; it adds no methods.
 */
public class ConsentInfoListener implements d.b.b.b.c_2.b_2
{
    public final RaptAdServices_Admob ads;

    public ConsentInfoListener(RaptAdServices_Admob settheservices)
    {
        ads = settheservices;
        ;
    }
}
