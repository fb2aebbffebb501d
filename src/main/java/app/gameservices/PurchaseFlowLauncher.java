/*
 * Takes a list of product entries and, when it holds at least one, builds purchase flow parameters
 * from the first entry, validates them, and asks the billing client on services to open the
 * purchase screen. Validation requires product params, and a shared product type and package name
 * unless "play_pass_subs" is involved. Launching runs capability checks on client fields, builds a
 * request Bundle, runs a callable on client.c with a 5000 ms limit, and starts
 * ProxyBillingActivity with the returned BUY_INTENT. Validation errors throw
 * IllegalArgumentException. A refused or failed launch is reported through one client.a(...) call,
 * while a started purchase screen returns without one.
 */
package app.gameservices;

import SelviTo.RaptBillingServices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseFlowLauncher implements d.a.a.a.k {
    /**
     * Shared billing state; mActivity and mBillingClient are read from it when the flow is
     * launched.
     */
    public final RaptBillingServices services;

    public PurchaseFlowLauncher(RaptBillingServices billingServices) {
        services = billingServices;
    }

    public void a(d.a.a.a.g result, List<d.a.a.a.j> list) {
        // A null or empty list returns at once without any call on the client, so no status is
        // reported in that case.
        if (list != null && list.size() > 0) {
            d.a.a.a.f.b_2.a_2 updateBuilder = new d.a.a.a.f.b_2.a_2();
            // Setting b true here is what lets the old-purchase check further down pass without
            // any old token or id.
            updateBuilder.b = true;
            d.a.a.a.f.a_2.a_3 paramsBuilder = new d.a.a.a.f.a_2.a_3();
            // Only list.get(0) becomes params, and any further entries are ignored. The offer
            // token is copied from productDetails.a().a only when a() is non-null.
            d.a.a.a.j productDetails = list.get(0);
            paramsBuilder.a = productDetails;
            if (productDetails.a() != null) {
                paramsBuilder.b = productDetails.a().a;
            }
            c.a.d.a.v.f(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            c.a.d.a.v.f(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");

            // The params are copied into a mutable ArrayList. hasProductParams decides which
            // validation branch runs and whether flowParams.a can be true.
            d.b.c.a.d_2 immutableParams = d.b.c.a.d_2.of(new d.a.a.a.f.a_2(paramsBuilder));
            List productParams = new ArrayList<>(immutableParams);
            boolean hasProductParams = !productParams.isEmpty();
            // No SkuDetails are used; only ProductDetailsParams are set.
            ArrayList skuList = null;
            // With skuList null, this throws only when no product params were built.
            if (skuList == null && !hasProductParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuList != null && hasProductParams) {
                throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
            }
            // SKU branch: entries must share a type and, unless "play_pass_subs" is involved on
            // either side, a package name.
            if (skuList != null) {
                if (skuList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (skuList.size() > 1) {
                    d.a.a.a.q firstSku = (d.a.a.a.q) skuList.get(0);
                    String skuType = firstSku.b();
                    int size = skuList.size();
                    for (int index = 0; index < size; index++) {
                        d.a.a.a.q sku = (d.a.a.a.q) skuList.get(index);
                        if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs")
                                && !skuType.equals(sku.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = firstSku.c();
                    int packageCount = skuList.size();
                    for (int index = 0; index < packageCount; index++) {
                        d.a.a.a.q sku = (d.a.a.a.q) skuList.get(index);
                        if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs")
                                && !packageName.equals(sku.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            } else {
                // Each entry is compared with the first one. Example: types "subs", "subs",
                // "play_pass_subs" pass. A "subs" first entry followed by any type that is neither
                // "subs" nor "play_pass_subs" throws. A null entry throws before any comparison,
                // including at index 0.
                d.a.a.a.f.a_2 firstParams = (d.a.a.a.f.a_2) productParams.get(0);
                for (int index = 0; index < productParams.size(); index++) {
                    d.a.a.a.f.a_2 current = (d.a.a.a.f.a_2) productParams.get(index);
                    if (current == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0 && !current.a.d_4.equals(firstParams.a.d_4)
                            && !current.a.d_4.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                // Package names must equal the first entry's c(), but the comparison is skipped
                // when the first or the current entry has type "play_pass_subs".
                String packageName = firstParams.a.c();
                for (d.a.a.a.f.a_2 current : (List<d.a.a.a.f.a_2>) productParams) {
                    if (!firstParams.a.d_4.equals("play_pass_subs") && !current.a.d_4.equals("play_pass_subs")
                            && !packageName.equals(current.a.c())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }
            d.a.a.a.f flowParams = new d.a.a.a.f();
            // True when the first SKU or the first product params entry has a non-empty c(); this
            // flag later feeds hasExtraParams.
            flowParams.a = skuList != null && !((d.a.a.a.q) skuList.get(0)).c().isEmpty()
                    || hasProductParams && !((d.a.a.a.f.a_2) productParams.get(0)).a.c().isEmpty();

            flowParams.b = null;
            flowParams.c = null;
            // TextUtils.isEmpty(null) is true, so the null operands add nothing: hasPOEI is always
            // false and hasSKUOID rests on updateBuilder.a alone.
            boolean hasSKUOID = !TextUtils.isEmpty(updateBuilder.a) || !TextUtils.isEmpty(null);
            boolean hasPOEI = !TextUtils.isEmpty(null);
            if (hasSKUOID && hasPOEI) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // updateBuilder.b was set true above, so this condition is false and nothing is thrown
            // here.
            if (!updateBuilder.b && !hasSKUOID && !hasPOEI) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            // Only a and c of the update builder are carried over. They become flowParams.d, whose
            // a() result enters the hasExtraParams test.
            d.a.a.a.f.b_2 updateParams = new d.a.a.a.f.b_2();
            updateParams.a = updateBuilder.a;
            updateParams.b = updateBuilder.c;
            flowParams.d = updateParams;
            // No extra items are attached and g is false, which keeps g from turning
            // hasExtraParams on.
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            // flowParams.e is built from productParams through t.a and is read back below as
            // productDetailsParams.
            flowParams.e = d.b.b.a.h.j.t.a(productParams);
            Activity activity = services.mActivity;
            // The client is cast so its capability flags, handler and context fields can be read
            // directly.
            d.a.a.a.d_2 client = (d.a.a.a.d_2) services.mBillingClient;
            d.a.a.a.g billingResult;
            // Labeled blocks route control. break failed jumps past the B.j assignment with
            // billingResult already set. break disconnected leaves the inner block so
            // billingResult becomes B.j. A plain return skips the final client.a call entirely.
            failed:
            {
                disconnected:
                {
                    // When client.a() is false, the inner block is skipped and the launch reports
                    // B.j.
                    if (client.a()) {
                        ArrayList skuDetails = flowParams.b();
                        List productDetailsParams = flowParams.e;
                        // productId and productType come from the first SKU when there is one,
                        // otherwise from the first product params entry; both are passed to the
                        // callable.
                        d.a.a.a.q firstSku = (d.a.a.a.q) c.a.d.a.v.a(skuDetails);
                        d.a.a.a.f.a_2 firstProduct = (d.a.a.a.f.a_2) c.a.d.a.v.a(productDetailsParams);
                        String productId;
                        String productType;
                        if (firstSku != null) {
                            productId = firstSku.a();
                            productType = firstSku.b();
                        } else {
                            productId = firstProduct.a.b();
                            productType = firstProduct.a.d_4;
                        }
                        // Capability checks run in this order and the first one that fails wins:
                        // "subs" without client.h gives B.l, extra params without client.j gives
                        // B.f, more than one SKU without client.n gives B.m, and product params
                        // without client.o_2 gives B.o.
                        if (productType.equals("subs") && !client.h) {
                            d.b.b.a.h.j.i.b("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = d.a.a.a.B.l;
                            break failed;
                        }
                        // False only if b and c are null, d.a() is 0, and the a and g flags are
                        // both false. Since b, c and g were just set to null or false, it depends
                        // on flowParams.a and d.a().
                        boolean hasExtraParams = !(flowParams.b == null && flowParams.c == null
                                && flowParams.d.a() == 0 && !flowParams.a && !flowParams.g);
                        if (hasExtraParams && !client.j) {
                            d.b.b.a.h.j.i.b("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            billingResult = d.a.a.a.B.f;
                            break failed;
                        }
                        if (skuDetails.size() > 1 && !client.n) {
                            d.b.b.a.h.j.i.b("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingResult = d.a.a.a.B.m;
                            break failed;
                        }
                        if (!productDetailsParams.isEmpty() && !client.o_2) {
                            d.b.b.a.h.j.i.b("BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            billingResult = d.a.a.a.B.o;
                            break failed;
                        }
                        Callable callable;
                        Handler handler;
                        // With client.j a full Bundle goes to callable r along with an API
                        // version. Without it, callable s gets only the product id and type.
                        if (client.j) {
                            Bundle bundle = d.b.b.a.h.j.i.a(flowParams, client.k, client.p, client.q, client.b);
                            boolean hasPackageName;
                            // SKUs fill parallel lists, one slot each. Each list is put in the
                            // bundle only when at least one slot holds a non-empty or non-zero
                            // value, so, for example, all-empty offer ids leave SKU_OFFER_ID_LIST
                            // out.
                            if (!skuDetails.isEmpty()) {
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                Iterator iterator = skuDetails.iterator();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocId = false;
                                while (iterator.hasNext()) {
                                    d.a.a.a.q sku = (d.a.a.a.q) iterator.next();
                                    if (!sku.d().isEmpty()) {
                                        detailsTokens.add(sku.d());
                                    }
                                    // Falls back to the "offer_id_token" key when the
                                    // "offerIdToken" value is empty.
                                    String offerIdToken = sku.b.optString("offerIdToken");
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = sku.b.optString("offer_id_token");
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    int offerType = sku.b.optInt("offer_type");
                                    String serializedDocId = sku.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                int size = skuDetails.size();
                                hasPackageName = true;
                                // Every SKU after the first goes into additionalSkus and
                                // additionalSkuTypes; with three SKUs, the second and third ids
                                // and types are added.
                                if (size > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetails.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetails.size() - 1);
                                    for (int index = 1; index < skuDetails.size(); index++) {
                                        additionalSkus.add(((d.a.a.a.q) skuDetails.get(index)).a());
                                        additionalSkuTypes.add(((d.a.a.a.q) skuDetails.get(index)).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Product path: hasPackageName starts true and is cleared further
                                // down only when no package name is found.
                                hasPackageName = true;
                                ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParams.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParams.size() - 1);
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                // One pass over all entries. Non-empty d() values go to
                                // skuDetailsTokens, and each entry's offer token b is added as is.
                                // Entries after index 0 fill the additional lists, so with two
                                // entries additionalSkus holds only the second entry's id.
                                for (int index = 0; index < productDetailsParams.size(); index++) {
                                    d.a.a.a.f.a_2 params = (d.a.a.a.f.a_2) productDetailsParams.get(index);
                                    d.a.a.a.j details = params.a;
                                    if (!details.d().isEmpty()) {
                                        detailsTokens.add(details.d());
                                    }
                                    offerTokens.add(params.b);
                                    if (index > 0) {
                                        additionalSkus.add(((d.a.a.a.f.a_2) productDetailsParams.get(index)).a.b());
                                        additionalSkuTypes.add(((d.a.a.a.f.a_2) productDetailsParams.get(index)).a.d_4);
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // On the product path SKU_OFFER_ID_TOKEN_LIST is always set, so there
                            // the result is B.n whenever client.l is false.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.l) {
                                billingResult = d.a.a.a.B.n;
                                break failed;
                            }
                            // skuPackageName comes from the first SKU's c(), else from the first
                            // product's c(). When neither is non-empty, hasPackageName becomes
                            // false, which rules out API version 15 below.
                            if (firstSku == null || TextUtils.isEmpty(firstSku.c())) {
                                if (firstProduct == null || TextUtils.isEmpty(firstProduct.a.c())) {
                                    hasPackageName = false;
                                } else {
                                    bundle.putString("skuPackageName", firstProduct.a.c());
                                }
                            } else {
                                bundle.putString("skuPackageName", firstSku.c());
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // Copies PROXY_PACKAGE from the activity's intent into the bundle
                            // together with that package's versionName, read through client.e's
                            // package manager. A package it cannot find is recorded as "package
                            // not found" instead of failing the launch, and a null intent is only
                            // logged.
                            Intent activityIntent = activity.getIntent();
                            if (activityIntent == null) {
                                d.b.b.a.h.j.i.b("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Picks the version from client flags in priority order. Example: o_2
                            // true with non-empty productDetailsParams gives 17; o_2 false with m
                            // true and hasPackageName gives 15; m false with k true gives 9; all
                            // false gives 6.
                            int apiVersion = client.o_2 && !productDetailsParams.isEmpty() ? 17
                                    : client.m && hasPackageName ? 15 : client.k ? 9 : 6;
                            callable = new d.a.a.a.r(client, apiVersion, productId, productType, flowParams, bundle);
                            handler = client.c;
                        } else {
                            callable = new d.a.a.a.s(client, productId, productType);
                            handler = client.c;
                        }
                        // Runs the callable on client.c with a 5000 ms limit. The get below waits
                        // the same 5000 ms, and a timeout or cancellation there is reported as
                        // B.k.
                        Future future = client.a(callable, 5000L, null, handler);
                        try {
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = d.b.b.a.h.j.i.a(response, "BillingClient");
                            String debugMessage = d.b.b.a.h.j.i.b(response, "BillingClient");
                            // A non-zero code is reported through client.a as a new g whose a is
                            // the code and b the debug message. The method then returns without
                            // starting any activity.
                            if (responseCode != 0) {
                                d.b.b.a.h.j.i.b("BillingClient",
                                        "Unable to buy item, Error response code: " + responseCode);
                                d.a.a.a.g errorResult = new d.a.a.a.g();
                                errorResult.a = responseCode;
                                errorResult.b = debugMessage;
                                client.a(errorResult);
                                return;
                            }
                            // On code 0 the response's BUY_INTENT is handed to
                            // ProxyBillingActivity, started from services.mActivity, and no
                            // client.a call follows.
                            Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                            proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(proxyIntent);
                        } catch (TimeoutException | CancellationException timeout) {
                            d.b.b.a.h.j.i.a("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                    timeout);
                            billingResult = d.a.a.a.B.k;
                            break failed;
                        } catch (Exception error) {
                            // Any other exception is logged and handled like the client.a() false
                            // case, ending as B.j.
                            d.b.b.a.h.j.i.a("BillingClient",
                                    "Exception while launching billing flow. Try to reconnect", error);
                            break disconnected;
                        }
                        return;
                    }
                }
                billingResult = d.a.a.a.B.j;
            }
            // Single reporting point for both labeled failure paths.
            client.a(billingResult);
        }
    }

}
