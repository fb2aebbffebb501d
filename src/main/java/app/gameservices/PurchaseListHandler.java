/*
 * Stores the given purchase list on services and settles each purchase: those with a
 * permanent-looking product id are acknowledged and the rest are consumed. Afterwards it clears
 * mFetchingFirstPurchaseList and calls FinishWaiting.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

import java.util.List;

public class PurchaseListHandler implements d.a.a.a.m {
	public final RaptBillingServices services;
	
	public PurchaseListHandler( final RaptBillingServices billingServices ) { services = billingServices; }

	public void a(d.a.a.a.g _billingResult, List<d.a.a.a.l> _purchases) {
		services.mPurchaseList = _purchases;

		// Loops over a copy, so changes made to the stored list during acknowledge or consume
		// calls cannot disturb the iteration.
		for( d.a.a.a.l _purchase : new java.util.ArrayList<>( _purchases ) ) {
			// Ad removal and permanent items are acknowledged; everything else is consumed.
			boolean isPermanent = false;
			for( String sku : _purchase.a() ) {
				// Plain substring match: "coins_forever" is acknowledged, while "coins_100" is
				// consumed.
				if( sku.indexOf( "removeads" ) >= 0 ||
						sku.indexOf( "_forever" ) >= 0 ||
						sku.indexOf( "_ads" ) >= 0 ) {
					isPermanent = true;
					break;
				}
			}

			if( isPermanent ) {

				services.AcknowledgePurchase( _purchase );

			} else {

				services.ConsumePurchase( _purchase );

			}
		}

		services.mFetchingFirstPurchaseList = false;
		services.FinishWaiting();

	}
}
