/*
 * Runs Google Mobile Ads rewarded and interstitial ads for RaptAdServices. Start reads the ad unit
 * ids and the Family flag from string resources and posts an AdsInitializer to the UI thread;
 * LoadAd and ShowAd map a name to a type with GetAdType and post loader or shower runnables, each
 * given this object. Per-type state lives in mIsAdReady and mIsAdLoading, indexed by REWARD,
 * INTERSTITIAL and BANNER, beside mIsAdDismissed and mAdResult, all public fields. Before the
 * first show, CheckConsent requests a consent update and blocks the calling thread until
 * FinishWaiting is called.
 */
package SelviTo;

import app.gameservices.AdsInitializer;
import app.gameservices.ConsentFormErrorListener;
import app.gameservices.ConsentInfoFailureListener;
import app.gameservices.ConsentInfoListener;
import app.gameservices.ConsentRequirementChecker;
import app.gameservices.InterstitialAdLoader;
import app.gameservices.InterstitialAdShower;
import app.gameservices.RewardedAdLoader;
import app.gameservices.RewardedAdShower;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.consent_sdk.zzd;

import d.b.b.b.ConsentForm;
import d.b.b.b.ConsentInformation;
import d.b.b.b.ConsentRequestParameters;

//------------------------------------------------------------------------------------

@Keep public class RaptAdServices_Admob
    {

    public Activity mActivity;
    public String mRewardedAdID;
    public String mInterstitialAdID;
    public String mBannerAdID;
    public RelativeLayout mLayout;
    public InterstitialAd mInterstitialAd;
    public RewardedAd mRewardedAd;
    public AdView mBannerAd;
    public String mPublisherID = "pub-0000000000000000";
    /**
     * Volatile flag for StartWaiting, Wait and FinishWaiting; CheckConsent sets it before its
     * request so the wait can be ended from another thread.
     */
    public volatile boolean mWaiting = false;
    
    public final int REWARD = 0;
    public final int INTERSTITIAL = 1;
    public final int BANNER = 2;
    /**
     * Indexed by REWARD (0), INTERSTITIAL (1) and BANNER (2), the values GetAdType returns.
     */
    public boolean[]mIsAdReady = new boolean[]{false,false,false}; 
    public boolean[]mIsAdLoading = new boolean[]{false,false,false}; 
    public boolean mIsAdDismissed = false;
    public String mAdResult = "";
    public ConsentForm mConsentForm;
    public ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;
    public int mAdBannerHeight = 90;
    public boolean mFamily = false;
    public boolean mStarted = false;
    public boolean mDidConsent = false;
    public ConsentInformation mConsentInformation;
    
// -----------------------------------------------------------------------------------
public void SetActivity(Activity theActivity)
    {
    mActivity = theActivity;
    }

// -----------------------------------------------------------------------------------
public void SetLayout(RelativeLayout theLayout)
    {
    mLayout = theLayout;
    }

// -----------------------------------------------------------------------------------
public void StartWaiting()
    {
    mWaiting = true;
    }

// -----------------------------------------------------------------------------------
public void FinishWaiting()
    {
    mWaiting = false;
    }

// -----------------------------------------------------------------------------------
public void Wait()
    {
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
// theName = "Family", etc. (the id)
// -----------------------------------------------------------------------------------
private String GetStringsXML(String theName)
     { 
     try
        {
        String aName = theName;
        // getIdentifier yields 0 for a missing name, and getString(0) then throws, so a missing
        // string lands in the catch and gives "".
        int mResID = mActivity.getApplicationContext().getResources().getIdentifier(aName, "string", mActivity.getApplicationContext().getPackageName());
        String aValue = mActivity.getApplicationContext().getResources().getString(mResID);
        return(aValue);
        }
     catch (Exception theException) // The string was not found in strings.xml
        {
        Out("Could not find \"theID\" in strings.xml!");
        return("");
        }
     }   

// -----------------------------------------------------------------------------------
// Placeholder ("REPLACE...") and "NULL" ids become empty
// -----------------------------------------------------------------------------------
public String GetAdString(String theID)
    {
    if (theID.startsWith("REPLACE"))
        {
        Out("");
        Out("-----------------------------------------------------------");
        Out("Strings.xml... fix: "+theID);
        Out("-----------------------------------------------------------");
        return("");
        }
    if (theID.startsWith("NULL")) return("");
    return(theID);
    }

// -----------------------------------------------------------------------------------
public void Start()
    {
    // The guard makes Start run once; later calls, such as a second StartAds, return at once.
    if (mStarted) return;
    mStarted = true;
    
    // Missing, "NULL…" and "REPLACE…" ids all come back as "", which LoadAd treats as no ad unit
    // for that type.
    mRewardedAdID = GetAdString(GetStringsXML("MyAdmobReward"));
    mInterstitialAdID = GetAdString(GetStringsXML("MyAdmobInterstitial"));
    mBannerAdID = GetAdString(GetStringsXML("MyAdmobBanner"));
    // Only the exact string "true" turns on family mode; "True" or a missing entry leaves it off.
    if (GetStringsXML("Family").equals("true")) mFamily = true;
    
    // AdsInitializer runs later on the UI thread, so Start returns before that setup has run.
    mActivity.runOnUiThread(new AdsInitializer(this));
    }
        
// -----------------------------------------------------------------------------------
public void Out(String theText)
    {
    Log.v("::CALLAREX","RAPT> ADMOB>"+theText);
    }

// -----------------------------------------------------------------------------------
public void SetCustomBanner(String theQuery)
    {
    Out("SetCustomBanner:"+theQuery);
    }
    
    
// -----------------------------------------------------------------------------------
public void SetGDPR(String theAdStr , boolean doWait)
    {
    Out("SetGDPR:"+theAdStr);
    }
   
// -----------------------------------------------------------------------------------
// "ads:bannerheight", "ads:bannersize:..."
// -----------------------------------------------------------------------------------
 public int Query(String theAdID , String theParameter) 
   {
   // Returns mAdBannerHeight, 90 unless changed; an "ads:bannersize:…" id only reaches
   // SetCustomBanner, which logs it, and unknown ids are logged and give 0.
   if (theAdID.equals("ads:bannerheight")) return(mAdBannerHeight);
   if (theAdID.startsWith("ads:bannersize:")) { SetCustomBanner(theAdID); return(0); }
   Out("Unhandled AdServices Query = "+theAdID);
   return(0);
   } 
 
// -----------------------------------------------------------------------------------
 public byte[] QueryBytes(String theAdID , String theParameter) 
   {
   return(null);
   } 
      
// -----------------------------------------------------------------------------------
 public String QueryString(String theAdID , String theParameter) 
   {
   return("");
   } 
   
// -----------------------------------------------------------------------------------
public int GetAdType(String theName)
    {
    // Name preceded with "0" will be treated as Reward ad, regardless of its actual name!
    if (theName.charAt(0) == '0') return(REWARD);
    // Only the first character counts, so theName must not be empty or charAt throws; "reward"
    // gives REWARD, "Banner" gives BANNER, "coins" gives INTERSTITIAL through 'c', and "xyz" falls
    // back to INTERSTITIAL.
    if (theName.charAt(0) == '1') return(INTERSTITIAL);
    if (theName.charAt(0) == '2') return(BANNER);
    if (theName.charAt(0) == 'R') return(REWARD);
    if (theName.charAt(0) == 'r') return(REWARD);
    if (theName.charAt(0) == 'I') return(INTERSTITIAL);
    if (theName.charAt(0) == 'i') return(INTERSTITIAL);
    if (theName.charAt(0) == 'C') return(INTERSTITIAL);
    if (theName.charAt(0) == 'c') return(INTERSTITIAL);
    if (theName.charAt(0) == 'B') return(BANNER);
    if (theName.charAt(0) == 'b') return(BANNER);
    
    return(INTERSTITIAL);
    }
   
// --------------------------------------------------------------------------------------
// Clears the ad of the given type and starts loading a new one.
// --------------------------------------------------------------------------------------
public void ResetAd(int theType)
    {
    String aType = "";
    // The flags are cleared before LoadAd, since LoadAd skips a type that is still marked ready or
    // loading.
    mIsAdReady[theType] = false;
    mIsAdLoading[theType] = false;
    // Marks the current ad as finished for IsAdDismissed, even for a BANNER reset.
    mIsAdDismissed = true;
    switch(theType)
       {
       case INTERSTITIAL:
           mInterstitialAd = null;
           aType = "I";
           break;
       case REWARD:
           mRewardedAd = null;
           aType = "R";
           break;
       // BANNER, type 2, only has its flags cleared; no reload follows.
       default:
           return;
       }
    // "I" and "R" map back to INTERSTITIAL and REWARD through GetAdType, so the same type is
    // reloaded.
    LoadAd(aType);
    }
          
// -----------------------------------------------------------------------------------
public boolean IsAdReady(String theAdStr)
    {
    int pType = GetAdType(theAdStr);
    // Only the ready flag is read; a type that is still loading reports false.
    Out("IsAdReady:"+theAdStr+" ("+mIsAdReady[pType]+")");
    return(mIsAdReady[pType]);
    }
   
// -----------------------------------------------------------------------------------
public String GetAdResult()
    {
    return(mAdResult);
    }
   
// -----------------------------------------------------------------------------------
public boolean IsAdDismissed()
    {
    return(mIsAdDismissed);
    }

// -----------------------------------------------------------------------------------
public void LoadAd(String theAdStr)
    {
    int pType = GetAdType(theAdStr);
    // Skips a type that is already ready or loading, so repeated calls start at most one load per
    // type at a time.
    if (!mIsAdReady[pType] && !mIsAdLoading[pType])
        {
        mIsAdReady[pType] = false;
        mIsAdLoading[pType] = true;
       
        // BANNER has no case, so a banner name sets only its loading flag and starts nothing.
        switch(pType)
            {
            case REWARD:
                // Start turns unset, "NULL" and "REPLACE" ids into "". An early return here leaves
                // mIsAdLoading true, so later loads of that type are skipped until ResetAd.
                if (mRewardedAdID.length() == 0) return;
                if (mRewardedAdID.startsWith("REPLACE")) return;
                Out("Start Load Reward Ad");
                mActivity.runOnUiThread(new RewardedAdLoader(this));
                break;
            case INTERSTITIAL:
                if (mInterstitialAdID.length() == 0) return;
                if (mInterstitialAdID.startsWith("REPLACE")) return;
                Out("Start Load Interstitial Ad");
                mActivity.runOnUiThread(new InterstitialAdLoader(this));
                break;
            }
        }
    }
    
// -----------------------------------------------------------------------------------
public boolean ShowAd(String theAdStr)
    {
    Out("ShowAd:"+theAdStr);
    int pType = GetAdType(theAdStr);
    
    // Cleared before the checks, so even a refused show leaves IsAdDismissed false and GetAdResult
    // empty.
    mIsAdDismissed = false;
    mAdResult = "";
    
    switch(pType)
        {
        case REWARD:
            // A null ad, never loaded or cleared by ResetAd, returns false without posting any
            // runnable.
            if (mRewardedAd == null) return(false);
            if (!CheckConsent()) return(false);
            mActivity.runOnUiThread(new RewardedAdShower(this));
            break;
        case INTERSTITIAL:
            if (mInterstitialAd == null) return(false);
            if (!CheckConsent()) return(false);
            mActivity.runOnUiThread(new InterstitialAdShower(this));
            break;
        }
    
    
    // Also reached for BANNER, which matches no case, so true is returned though nothing is posted
    // for it.
    return(true);
    }

// -----------------------------------------------------------------------------------
public void Pause()
   {
   }

// -----------------------------------------------------------------------------------
public void Shutdown()
   {
   }

// -----------------------------------------------------------------------------------
public void Resume()
   {
   }

// -----------------------------------------------------------------------------------
public boolean CheckConsent()
    {
    // Consent is checked once; after the first call whose request does not throw, every call
    // returns true at once.
    if (mDidConsent) return(true);
    mDidConsent = true;
    
    // Family apps are tagged in the consent request.
    ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
    builder.a = mFamily;
    ConsentRequestParameters params = new ConsentRequestParameters(builder);
        
    mConsentInformation = zzd.a(mActivity).a();
    
    // The flag is set before the request, so a callback that ends the wait before Wait is reached
    // is not lost.
    StartWaiting();
    
    try
       {  
       // Requests a consent info update; the listeners end the wait
       mConsentInformation.requestConsentInfoUpdate(mActivity, params, new ConsentInfoListener(this), new ConsentInfoFailureListener(this));
       }
    catch(Exception theException)
       {
       Out("CheckConsent exception: "+theException.toString());
       // On a thrown request, mDidConsent is reset so the next show retries, and the wait is ended
       // so Wait below returns at once.
       mDidConsent = false;
       FinishWaiting();
       }
       
    // Blocks this thread in 100 ms steps until FinishWaiting is called; when called on the UI
    // thread, it holds that thread for the whole wait.
    Wait();
    
    return(true);
    }
   
// -----------------------------------------------------------------------------------
public void LoadConsentForm() 
    {
    // Loads a consent form.
    zzd.a(mActivity).b().a(
      new ConsentRequirementChecker(this),
      new ConsentFormErrorListener(this));    
    }
    
}
