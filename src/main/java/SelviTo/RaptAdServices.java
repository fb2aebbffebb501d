/*
 * Forwards nearly every ad call to the one RaptAdServices_Admob held in mAdmob. It answers two
 * kinds of query itself: "ads:relevant" and "ads:lessrelevant" set the consent status and save the
 * choice, and "ads:id" fetches and caches the advertising ID. SetActivity must come before
 * StartAds, SetGDPR and the ID lookup, since they reach the application context through mActivity,
 * and it also hands the activity to mAdmob. StartWaiting, Wait and FinishWaiting form a flag-based
 * wait separate from the one in mAdmob.
 */
package SelviTo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import d.b.b.a.c.GooglePlayServicesNotAvailableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//------------------------------------------------------------------------------------
//
// Rapt -> Game Services -> Ad Services
// 
// *** To enable ads, you must put in strings.xml:
//
// <string name="Family">true</string>
// <string name="MyAdmobReward">ca-app-pub-xxx/yyy</string>
// <string name="MyAdmobInterstitial">ca-app-pub-xxx/yyy</string>
// <string name="MyAdmobBanner">ca-app-pub-xxx/yyy</string>
//
//------------------------------------------------------------------------------------

@Keep public class RaptAdServices
    {   
    
    public RaptAdServices_Admob mAdmob = new RaptAdServices_Admob();
     
    /**
     * Volatile so that a FinishWaiting made on another thread is seen by the polling loop in Wait.
     */
    public volatile boolean mWaiting = false;
    public boolean mNeedConsent = false;
    public RelativeLayout mLayout;
    public Activity mActivity;
    public List<AdSuper> mAdList = new ArrayList<AdSuper>();
    public int mAdBannerHeight = 0;
    public String mContentRating = "PG";
    public boolean mShuffle = false;
    public boolean mCustomBanner = false;
    public int mCustomBannerX = 320;
    public int mCustomBannerY = 100; 
    public String mAdvertisingID = "";
    
// -----------------------------------------------------------------------------------
public void SetActivity(Activity theActivity) 
    { 
    mActivity = theActivity;
    mAdmob.SetActivity(mActivity); 
    }
    
// -----------------------------------------------------------------------------------
public void Out(String theText)
    {
    Log.v("::CALLAREX","RAPT>"+theText);
    }

// -----------------------------------------------------------------------------------
public String GetAdvertisingID()
    {
    // Returns the ID on success; any failure is logged and yields "", which QueryString treats as
    // not cached and retries on its next call.
    try 
        {
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity.getApplicationContext());
        return(adInfo.getId());
        } 
    catch (IOException e) 
        {
        // Error connecting to Google Play services.
        Out("getAdvertisingID IOException = "+e);
        } 
    catch (GooglePlayServicesNotAvailableException e) 
        {
        // Google Play services is not available entirely.
        Out("getAdvertisingID NotAvailableException = "+e);
        }
    catch (Exception e) 
        {
        Out("getAdvertisingID Exception = "+e);
        }
        
        return("");
    }
    
// -----------------------------------------------------------------------------------
public void StartWaiting()
    {
    mWaiting = true;
    }

// -----------------------------------------------------------------------------------
public void Wait()
    {
    // Polls every 100 ms and returns only after some other thread calls FinishWaiting, since
    // nothing in this loop clears the flag; interruptions are swallowed and the loop goes on.
    while(mWaiting)
        { 
        try
            {
            Thread.sleep(100);
            } 
        catch (Exception theException){}
        }
    }

// -----------------------------------------------------------------------------------
public void Resume()
    {
    // Resume, Pause and Shutdown forward to mAdmob, whose versions here have empty bodies.
    mAdmob.Resume();
    }

// -----------------------------------------------------------------------------------
public void Shutdown()
    {
    mAdmob.Shutdown();
    }

// -----------------------------------------------------------------------------------
public void SetLayout(RelativeLayout theLayout)
    {
    mLayout = theLayout;
    mAdmob.SetLayout(mLayout);
    }

// -----------------------------------------------------------------------------------
public void SetCustomBanner(String theSize)
    {
    mAdmob.SetCustomBanner(theSize);
    }

// -----------------------------------------------------------------------------------
public void StartAds(String theTitle)
    {
    // theTitle is not used; mAdmob.Start runs its setup only on its first call.
    mAdmob.Start();
    }

// -----------------------------------------------------------------------------------
public void Pause()
    {
    mAdmob.Pause();
    }
    
// -----------------------------------------------------------------------------------
public void FinishWaiting()
    {
    mWaiting = false;
    }

// -----------------------------------------------------------------------------------
public void SetGDPR(String theAdShown, boolean isDefault)
   {
   // Only ADS:LESSRELEVANT, case ignored, gives NON_PERSONALIZED; "ads:relevant" and any other
   // string, such as "foo", give PERSONALIZED.
   if (theAdShown.equalsIgnoreCase("ADS:RELEVANT") || !theAdShown.equalsIgnoreCase("ADS:LESSRELEVANT"))
      ConsentInformation.getInstance(mActivity.getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
   else
      ConsentInformation.getInstance(mActivity.getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
  
   // Only a default choice is saved, under key "GDPR" in the private "AdServices" preferences;
   // apply writes it in the background.
   if (isDefault)
      {
      SharedPreferences pPrefs = mActivity.getApplicationContext().getSharedPreferences("AdServices", Context.MODE_PRIVATE);
      SharedPreferences.Editor pSave = pPrefs.edit();
      pSave.putString("GDPR", theAdShown);
      pSave.apply();       
      }
         
   mAdmob.SetGDPR(theAdShown,isDefault);         
   }  
   
// -----------------------------------------------------------------------------------
// "ads:relevant", "ads:lessrelevant"
// -----------------------------------------------------------------------------------
 public int Query(String theAdID , String theParameter) 
   {
   // Matches are case-sensitive; both GDPR names are saved as defaults, and any other id,
   // including "ADS:RELEVANT", goes to mAdmob.
   if (theAdID.equals("ads:relevant"))
      {
      SetGDPR(theAdID,true);   
      return(0);
      }
   if (theAdID.equals("ads:lessrelevant"))
      {
      SetGDPR(theAdID,true);
      return(0);
      }
      
   return(mAdmob.Query(theAdID,theParameter));
   } 
   
// -----------------------------------------------------------------------------------
 public byte[] QueryBytes(String theAdID , String theParameter) 
   {
   return(mAdmob.QueryBytes(theAdID,theParameter));
   } 
      
// -----------------------------------------------------------------------------------
// "ads:id" , ""
// -----------------------------------------------------------------------------------
 public String QueryString(String theAdID , String theParameter) 
   {
   if (theAdID.equals("ads:id")) 
      {
      // The ID is looked up once and cached; an empty result from a failed lookup leaves the cache
      // empty, so the next call tries again.
      if (mAdvertisingID.length()==0) mAdvertisingID = GetAdvertisingID();
      return(mAdvertisingID);
      }
   return(mAdmob.QueryString(theAdID,theParameter));
   } 
   
// -----------------------------------------------------------------------------------
public boolean IsAdReady(String theID)
    {
    return(mAdmob.IsAdReady(theID));
    }

// -----------------------------------------------------------------------------------
public void LoadAd(String theID , String theParameters)
    {
    // theParameters is dropped; only the id reaches mAdmob.
    mAdmob.LoadAd(theID);
    }
    
// -----------------------------------------------------------------------------------
public String GetAdResult()
    {
    return(mAdmob.GetAdResult());
    }
    
// -----------------------------------------------------------------------------------
public boolean IsAdDismissed()
    {
    return(mAdmob.IsAdDismissed());
    }
    
// -----------------------------------------------------------------------------------
public boolean ShowAd(String theID)
    {
    return(mAdmob.ShowAd(theID));
    }

    
}
