/*
 * Maps ad type names to per-type hooks: IsLoaded, Load and Show parse a name such as
 * "interstitial", "reward" or "bannertop" and call the matching Is…Loaded, Load… or Show… method.
 * Every hook here is a no-op or reports nothing loaded, so the dispatch only takes effect in a
 * class that overrides the hooks. Setup stores the RaptAdServices used to log unknown names, so it
 * must run before Load or Show meets one.
 */
package SelviTo;

import androidx.annotation.Keep;

// ----------------------------------------------------------------------------------------

@Keep public class AdSuper
{
public String mProviderName;

public enum AdPosition { NOWHERE, TOP, BOTTOM };
/**
 * Banner placement set by Show from the name; it starts at TOP and is kept when a banner name
 * holds neither "top" nor "bottom".
 */
public AdPosition mAdPosition  = AdPosition.TOP;
public AdPosition mLastAdPosition = AdPosition.NOWHERE;

public RaptAdServices mService;

public void Pause(){}
public void Resume(){}
public void Shutdown(){}

// ----------------------------------------------------------------------------------------
public void Setup(RaptAdServices theService, String theID)
   {
   mService = theService;      
   }
  
// ----------------------------------------------------------------------------------------
public boolean IsDismissed() { return(true); }
public int Query(String theCommand) { return(0); }
public String GetResult() { return(""); }

// ----------------------------------------------------------------------------------------
public boolean IsInterstitialLoaded() { return(false); }
public boolean IsRewardLoaded() { return(false); }
public boolean IsBannerLoaded() { return(false); }
public void ShowInterstitial() {}
public void ShowReward() {}
public void ShowBanner(boolean isOn) {}
public void LoadInterstitial() {}
public void LoadReward() {}
public void LoadBanner() {}

// ----------------------------------------------------------------------------------------
public boolean IsLoaded(String theType)
   {
   if (theType.equalsIgnoreCase("interstitial")) return(IsInterstitialLoaded());
   if (theType.equalsIgnoreCase("reward")) return(IsRewardLoaded());
   // Any name starting with "banner", case ignored, counts, so "BannerBottom" asks IsBannerLoaded;
   // a name starting with "-" reports loaded.
   if (theType.toLowerCase().startsWith("banner")) return(IsBannerLoaded());
   if (theType.startsWith("-")) return(true);
   return(false); 
   }
   
// ----------------------------------------------------------------------------------------
public void Load(String theType)
   {
   if (theType.equalsIgnoreCase("interstitial")) { LoadInterstitial(); return; }
   if (theType.equalsIgnoreCase("reward")) { LoadReward(); return; }
   // Unlike IsLoaded and Show, only the exact word "banner" loads here; "bannertop" falls through
   // to the log line.
   if (theType.equalsIgnoreCase("banner")) { LoadBanner(); return; }
   mService.Out("Invalid Ad to load: "+theType);
   }
   
// ----------------------------------------------------------------------------------------
public void Show(String theType)
   {
   boolean aIsOn = true;
   if (theType.equalsIgnoreCase("interstitial")) { ShowInterstitial(); return; }
   if (theType.equalsIgnoreCase("reward")) { ShowReward(); return; }
   if (theType.toLowerCase().startsWith("banner"))
      {
      // Both checks run, so "bannertopbottom" ends at BOTTOM.
      if (theType.toLowerCase().contains("top")) mAdPosition = AdPosition.TOP;
      if (theType.toLowerCase().contains("bottom")) mAdPosition = AdPosition.BOTTOM;
      }
   else if (theType.equalsIgnoreCase("-banner"))
      { 
      // "-banner" does not start with "banner", so it reaches this branch and ends in
      // ShowBanner(false).
      aIsOn = false;
      }
   else
      {
      mService.Out("Invalid Ad to show: "+theType);
      return;
      }
      
   ShowBanner(aIsOn);
   }
   
}
