/*
 * Logs the result handed to its a(...) callback through services.Out, with a (2) prefix so its
 * line can be told apart from AcknowledgeResponseLogger's.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

public class ConsumeResponseLogger implements d.a.a.a.b_2 {
    public final RaptBillingServices services;

    public ConsumeResponseLogger(final RaptBillingServices rbs) {
        services = rbs;
    }

    public void a(d.a.a.a.g _billingResult, String _outToken) {
        services.Out("(2) Purchase acknowledged and processed: " + _billingResult );

    }
}
