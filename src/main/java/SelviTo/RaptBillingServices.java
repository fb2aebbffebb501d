/*
 * Connects a game's command interface to an in-app billing client. Query dispatches startup and
 * shutdown, Startup creates the client and binds to the Play Store billing service, and Purchase,
 * AcknowledgePurchase and ConsumePurchase send requests for a product id. Answers arrive through
 * listener objects that are each given this instance, so the public fields are the shared state
 * that both those listeners and the polling getters read. SetActivity must come first and Startup
 * next, because every request method except RehupPurchaseList casts and uses mBillingClient
 * without a null check. RehupPurchaseList and IsPurchased coordinate through the mWaiting flag
 * that Wait polls.
 */
package SelviTo;

import app.gameservices.BillingSetupListener;
import app.gameservices.PurchaseFlowLauncher;
import app.gameservices.PurchaseResponseHandler;
import app.gameservices.PurchaseListHandler;
import app.gameservices.AcknowledgeResponseLogger;
import app.gameservices.ConsumeResponseLogger;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import d.a.a.a.A;
import d.a.a.a.B;
import d.a.a.a.F;
import d.a.a.a.G;
import d.a.a.a.H;
import d.a.a.a.I;
import d.a.a.a.J;
import d.a.a.a.K;
import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.g;
import d.a.a.a.h;
import d.a.a.a.j;
import d.a.a.a.l;
import d.a.a.a.m;
import d.a.a.a.n;
import d.a.a.a.o;
import d.a.a.a.p;
import d.b.b.a.h.j.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method is meant to be polled or called by name from outside, so results are exposed
 * through getters instead of return values.
 */
@Keep
public class RaptBillingServices
{
    /**
     * Assigned anew on each Startup call; the request methods cast it to d_2, so it must be a d_2
     * instance.
     */
    public c_2 mBillingClient;

    /**
     * Volatile so the sleep loop in Wait sees a write made by another thread.
     */
    public volatile boolean mWaiting = false;
    /**
     * Stays null until assigned; FindPurchase treats null as no purchases, and ConsumePurchase
     * removes entries from it.
     */
    public List<l> mPurchaseList = null;
    /**
     * Purchase sets this to true, so IsPurchaseComplete reports false until something clears it
     * again.
     */
    public boolean mIsPurchasing = false;
    public boolean mPurchaseResult = false;
    public String  mPurchaseResultText;
	public String  mPurchaseToken;
	public String  mPurchaseID;
	/**
	 * Starts true, so IsPurchased blocks in Wait until this flag or mWaiting is cleared.
	 */
	public boolean mFetchingFirstPurchaseList = true;
	public Activity mActivity;
	public boolean mIsStarted = false;
    /**
     * Both listeners are built in field initializers with this, so they exist before Startup
     * checks purchasesUpdatedListener.
     */
    public n purchasesUpdatedListener = new PurchaseResponseHandler(this);
    public m PurchasesQueryListener = new PurchaseListHandler(this);


    public void SetActivity(Activity activity)
    {
       mActivity = activity;
    }

    // //////////////////////////////////////////////////
    // ------ Billing -----------------

    public boolean IsRestoreComplete() {
        // Restore does nothing, so restoring is always reported as done.
        return true;
    }

    public boolean IsPurchaseComplete() {
        return !mIsPurchasing;
    }

     public boolean IsPurchaseSucceeded() {
        return mPurchaseResult;
    }

    public String GetPurchaseResultText() {
        return mPurchaseResultText;
    }
	
    public String GetPurchaseToken() {
        return mPurchaseToken;
    }
	
    public String GetPurchaseOrderID() {
        return mPurchaseID;
    }

     public void Restore() {
    }

    public void Pause() {
    }

    public void Resume() {
    }

    public void StartWaiting() {
        mWaiting = true;
    }
    
    public void FinishWaiting() {
        mWaiting = false;
    }

    /**
     * Polls every 100 ms and returns only once mWaiting is false; an interrupted sleep is ignored
     * and the loop goes on.
     */
    public void Wait() {
        while (mWaiting) {
            try {
                Thread.sleep(100);
            }
            catch (Exception e) {
                // oh well guess we didn't wait long.
            }
        }
    }

    
    /**
     * Only "billing:startup" and "billing:shutdown" are acted on; arg1 is ignored and the result
     * is 0 for every command, including unknown ones, which are only logged.
     */
    public int Query(String command, String arg1) {

        if (command.equals("billing:startup")) {
            Startup();
        }
        else if (command.equals("billing:shutdown")) {
            Shutdown();
        }
        else {
            Out("Unhandled Query: " + command);
        }
        return 0;
    }


    public byte[] QueryBytes(String command, String arg1) {
        return null;
    }

    public String QueryString(String command, String arg1) {
        return "";
    }
  

    // //////////////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("unused")
    private void DebugPurchases()
    {
        Out("-------- Purchase List --------------");

        // Only entries whose b() is 1 are listed, the same filter FindPurchase uses.
        for ( l purchase : mPurchaseList  )
        {
            if (purchase.b() ==  1 )
            {
                for (String sku : purchase.a() )
                    Out("Purchased: " + sku);
            }
        }
        Out("-------- Purchase List End--------------");

    }
    
    public void Startup() {
        // -------------- setup billing stuff ------------------------

        Activity         activity = mActivity;
        n purchasesUpdatedListener = this.purchasesUpdatedListener;

        // Both checks throw before any client is created, so a missing SetActivity call surfaces
        // here.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        
        // The listener was already checked for null above, so the first branch is the one taken.
        mBillingClient =  ( purchasesUpdatedListener   != null ?  
            new d_2(null, true, activity, purchasesUpdatedListener )	:
            new d_2(null, true, activity) );    

        BillingSetupListener onBillingSetupFinished = new BillingSetupListener(this);

        d_2 clientImpl = (d_2) mBillingClient;
        g result;

        // connection state: 0 disconnected, 1 connecting, 3 closed
         if (clientImpl.a()) 
		{
            // Each branch before the bind attempt picks a result without binding and reports it
            // through onBillingSetupFinished at the end.
            i.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            result =   B.i;
        }
	    else if (clientImpl.a == 1) 
		{
            i.b("BillingClient", "Client is already in the process of connecting to billing service.");
            result =   B.d;
        } 
	    else if (clientImpl.a == 3) 
		{
            i.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            result = B.j;
        } 
	    else 
	    {
            // Setting the state to 1 first makes an overlapping Startup take the "already
            // connecting" branch.
            clientImpl.a = 1;
            clientImpl.d_4.b();

            i.a("BillingClient", "Starting in-app billing setup.");
            // The setup listener is handed to the A instance stored in clientImpl.g, which is the
            // connection object later passed to bindService.
            clientImpl.g = new A(clientImpl, onBillingSetupFinished);

            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // A bind is tried only if the first resolved service belongs to the
            // "com.android.vending" package and has a class name.
            List<ResolveInfo> resolveInfos = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);

            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = resolveInfo.serviceInfo.name;

                    if ("com.android.vending".equals(packageName) && className != null) 
				    {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent serviceIntent = new Intent(intent);
                        serviceIntent.setComponent(component);
                        serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b);

                        if (clientImpl.e.bindService(serviceIntent, clientImpl.g, 1)) 
					    {
                            i.a("BillingClient", "Service was bonded successfully.");
                            // After a successful bind the method returns without calling
                            // onBillingSetupFinished here.
                            return;
                        }

                       i.b("BillingClient", "Connection to Billing service is blocked.");
                    } 
				    else 
				    {
                        i.b("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }

            // Any failure to find or bind the service resets the state to 0, so a later Startup
            // can try again, and reports B.c.
            clientImpl.a = 0;
            i.a("BillingClient", "Billing service unavailable on device.");
            result =   B.c;
        }


         onBillingSetupFinished.a(result);
    }

    public void Shutdown() {
    }


    // ///////////////////////////////////

    public boolean AcknowledgePurchase(String productId) {

        // Acknowledging by id works only on a purchase already in mPurchaseList; otherwise it
        // returns false without a request.
        l _found = FindPurchase(productId);
        
        if ( _found != null  ) {
			return    AcknowledgePurchase( _found );
        }

        return false;

    }

      
    public boolean ConsumePurchase(String productId) {

        l _found = FindPurchase(productId);
        
		if ( _found != null  ) 
		{
			return      ConsumePurchase( _found );
        }

        return false;

    }

    /**
     * Returns the first entry whose b() is 1 and whose product ids include productId ignoring
     * case; a null list returns null without logging.
     */
    public l   FindPurchase(String productId) {

        if (mPurchaseList == null)
            return null;

        for (l purchase : mPurchaseList) {
            if (purchase.b() ==  1) {
                for (String sku : purchase.a()) {
                    // Matches the given product id, ignoring case, against each product id of a
                    // purchase in state 1.
                    if (  ( sku.equalsIgnoreCase(productId) )) {
                        return purchase;
                    }
                }
            }
        }
        Out("FindPurchase null for ["+productId+"]");
        return     null;


    }

    public boolean   IsPurchased(String  productId) {
        // Blocks only while the first purchase list is still pending; afterwards it answers
        // straight from mPurchaseList.
        if (mFetchingFirstPurchaseList)
            Wait();

     return     FindPurchase(productId) != null;

    }
    // ///////////////////////////////////

    public void RehupPurchaseList() {

        // Silently does nothing before Startup has created a client.
        if (mBillingClient == null)
            return;
        
        p.a_2 builder = new p.a_2();
        builder.a = "inapp" ;

        if (builder.a == null) {
              throw new IllegalArgumentException("Product type must be set");
        }
    
        // The query is sent before the wait flag is raised, so any Wait call must come after this
        // method returns.
        mBillingClient.a(new p(builder), PurchasesQueryListener);
        
        StartWaiting();                         

    }
     ////////////////////////////////////
     
     
    public void Purchase(String productId) {
                                         
        // All result fields are reset before the request, so a poller reading them mid-flow sees
        // "Purchasing..." and an empty token and order id.
        mIsPurchasing = true;
        mPurchaseResult = false;
        mPurchaseResultText = "Purchasing...";
        mPurchaseToken = "";
        mPurchaseID = "";
        Out("Starting purchase...");

        o.a_2 flowParamsBuilder = new o.a_2();

        o.b_2.a_2 productBuilder = new o.b_2.a_2();
        productBuilder.a = productId;
        productBuilder.b = "inapp";

        // A null productId throws here, after the result fields were already reset and
        // mIsPurchasing set to true.
        if (productBuilder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productBuilder.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }

        List<o.b_2>        flowParamProductList = d.b.c.a.d_2.of(new o.b_2(productBuilder));

        if (flowParamProductList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        // all products of one request must share the same type
        boolean hasInApp = false;
        boolean hasSubs = false;
        // The list holds one "inapp" product, so hasInApp ends true and hasSubs false and no
        // exception is thrown.
        for (o.b_2 product : flowParamProductList) {
            hasInApp |= product.b.equals("inapp");
            hasSubs |= product.b.equals("subs");
        }
        if (hasInApp && hasSubs) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }

        flowParamsBuilder.a =  d.b.b.a.h.j.t.a(flowParamProductList);
    
        o flowParams = new o(flowParamsBuilder);
        
        PurchaseFlowLauncher onLaunchBillingFlowResponse = new PurchaseFlowLauncher(this);

        g billingResult;

        d_2 clientImpl = (d_2) mBillingClient;

        ArrayList<j> productDetailsList = new ArrayList<j>();

        // When not connected, the launcher gets B.j with an empty product details list; when o_2
        // is false it gets B.o.
        if (!clientImpl.a()) {
            billingResult = B.j;
        } else {
            if (!clientImpl.o_2) {
                i.b("BillingClient", "Querying product details is not supported.");
                billingResult = B.o;
            } else {
                // A non-null return from clientImpl.a ends the method, leaving the response to the
                // F and G objects built with the launcher; on null the launcher gets
                // clientImpl.c().
                if (clientImpl.a(new F(clientImpl, flowParams, onLaunchBillingFlowResponse), 30000L, new G(onLaunchBillingFlowResponse), clientImpl.b()) != null) {
                    return;
                }

                billingResult = clientImpl.c();
            }
        }

        onLaunchBillingFlowResponse.a(billingResult, productDetailsList );

    }

   public void Out(String msg)
   {
       Log.v("::GAMESTUDIO", "GAME> BILLING>"+msg);
   }

    public boolean ConsumePurchase(l thePurchase) {

		if ( thePurchase != null ) 
		{
			// The purchase leaves mPurchaseList before the token is checked, so a null token
			// throws with the entry already gone.
			mPurchaseList.remove(thePurchase);

			String token = thePurchase.c(); 
 
			if (token == null) 
			{
            	throw new IllegalArgumentException("Purchase token must be set");
        	}
			
			h consumeParams =  
            new h();
            consumeParams.a = token;

            ConsumeResponseLogger onConsumeListener = new ConsumeResponseLogger(this);

            g result;
            d_2 clientImpl = (d_2) mBillingClient;
            if (!clientImpl.a()) 
            {
                result =   B.j;
            } 
            else 
            {
                // The consume listener gets either B.j, when not connected, or clientImpl.c() when
                // clientImpl.a returns null; a non-null return sends no result from here.
                if (clientImpl.a(new H(clientImpl, consumeParams, onConsumeListener), 30000L, new I(onConsumeListener, consumeParams), clientImpl.b()) != null) 
                {
                    return false;
                }

                result = clientImpl.c();
            }

            onConsumeListener.a(result, consumeParams.a);

	    } 
  
        // Every path returns false, so callers cannot use the return value to learn whether
        // consuming worked.
        return  false;
    } 

      // /////////////////////////////////

      public boolean   AcknowledgePurchase(l thePurchase) {

        // only completed purchases that are not yet acknowledged
        if (   thePurchase.b() == 1 &&  ! thePurchase.c.optBoolean("acknowledged", true)                ) 
        {
			// optBoolean defaults to true, so a purchase whose data lacks "acknowledged" counts as
			// acknowledged and is skipped.
			String token = thePurchase.c();
           if (token == null) 
           {
               throw new IllegalArgumentException("Purchase token must be set");
           }

           a_2 acknowledgePurchaseParams =
            new a_2();
           acknowledgePurchaseParams.a = token;            
        
        AcknowledgeResponseLogger    ResponseCodeHandler = new AcknowledgeResponseLogger(this);

            g result;
            d_2 clientImpl = (d_2) mBillingClient;
            // Checks run in order: no connection gives B.j, an empty token gives B.g, and k being
            // false gives B.b, each passed to the logger below.
            if (!clientImpl.a()) 
            {
                result = B.j ;
            } 
            else if (TextUtils.isEmpty(acknowledgePurchaseParams.a()))
            {
                i.b("BillingClient", "Please provide a valid purchase token.");
                result = B.g;
            }
            else if (  ! clientImpl.k ) 
            {
                result = B.b;
    
            } 
            else 
            {
                // As in ConsumePurchase, a non-null return leaves the response to the J and K
                // objects, and true is still returned.
                if (clientImpl.a(new J(clientImpl, acknowledgePurchaseParams, ResponseCodeHandler), 30000L, new K(ResponseCodeHandler), clientImpl.b()) != null) 
                {
                    return true;
                }

                result = clientImpl.c();
            }

            ResponseCodeHandler.a(result);

            // True means only that a request or error result was issued, not that acknowledging
            // succeeded.
            return  true;
	    } 

         // False means the purchase was skipped because b() was not 1 or it was already
         // acknowledged.
         return  false;
    } 

}
