/*
 * Logs the result handed to its a(...) callback through services.Out, with a (1) prefix that sets
 * it apart from ConsumeResponseLogger's line.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

public class AcknowledgeResponseLogger implements d.a.a.a.i {
    public final RaptBillingServices services;

    public AcknowledgeResponseLogger(final RaptBillingServices rbs) {
        services = rbs;
    }

    public void a(d.a.a.a.g _billingResult) {
        services.Out("(1) Purchase acknowledged and processed: " + _billingResult );

    }
}
