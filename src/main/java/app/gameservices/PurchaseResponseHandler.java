/*
 * Handles a purchase result. It maps the result's code a to a message in mPurchaseResultText and a
 * flag in mPurchaseResult, and records new purchases on success. It then refreshes the purchase
 * list and clears mIsPurchasing.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

import java.util.List;

public class PurchaseResponseHandler implements d.a.a.a.n {
    public final RaptBillingServices services;

    public PurchaseResponseHandler(final RaptBillingServices rbs) {
        services = rbs;
    }

    public void a(d.a.a.a.g _billingResult, List<d.a.a.a.l> _purchases) {
        services.Out("Purchase response = " + _billingResult);

        // Code 0 with a null list matches none of the branches below and ends as the unknown
        // error.
        if (_billingResult.a == 0 && _purchases != null) {
            // Each purchase is appended. The token and order id are overwritten on every pass, so
            // with several purchases the last one's values remain.
            for (d.a.a.a.l purchase : _purchases) {
                services.mPurchaseList.add(purchase);
                services.mPurchaseToken = purchase.c();
                services.mPurchaseID = purchase.c
                        .optString("orderId");
            }


            services.mPurchaseResultText = "Purchase succeeded!";
            services.mPurchaseResult = true;

        } else if (_billingResult.a == 1) {

            services.mPurchaseResultText = "The purchase was cancelled before it could be completed.";
            services.mPurchaseResult = false;

        } else if (_billingResult.a == 7) {

            services.mPurchaseResultText = "You already own this item!  No purchases were made!";
            // Code 7 still sets the flag to true.
            services.mPurchaseResult = true;

        } else if (_billingResult.a == 4) {

            services.mPurchaseResultText = "This item is not available to buy!";
            services.mPurchaseResult = false;

        } else if (_billingResult.a == -3 ||
                   _billingResult.a == -2 ||
                   _billingResult.a == -1 ||
                   _billingResult.a == 2 ||
                   _billingResult.a == 3 ) {

            services.mPurchaseResultText = "The Google Play store is not responding!";
            services.mPurchaseResult = false;

        } else {

            services.mPurchaseResultText = "An unknown error occured!";
            services.mPurchaseResult = false;

        }

        // Runs for every code, so mIsPurchasing is cleared whatever the outcome.
        services.RehupPurchaseList();
        services.mIsPurchasing = false;

    }
}
