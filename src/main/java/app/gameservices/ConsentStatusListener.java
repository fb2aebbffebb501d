/*
 * Called back after the consent step: status 3 logs a line and ends the wait, while any other
 * status calls LoadConsentForm again.
 */
package app.gameservices;

public class ConsentStatusListener implements d.b.b.b.b_2.a_2
{
    public final ConsentRequirementChecker owner;

    public void a(d.b.b.b.e_2 formError)
    {
        // The formError argument is ignored; only the stored consent status decides the branch.
        if (owner.ads.mConsentInformation.a() == 3)
        {
            owner.ads.Out("  -------------------------------  WE DID CONSENT THING ----------------------");
            owner.ads.FinishWaiting();
        }
        else
        {
            owner.ads.LoadConsentForm();
        }
    }

    public ConsentStatusListener(ConsentRequirementChecker settheowner)
    {
        owner = settheowner;
    }
}
