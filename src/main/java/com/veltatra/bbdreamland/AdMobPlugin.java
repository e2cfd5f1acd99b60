/*
 * Runs an interstitial-then-banner ad flow for the Unity game and tells the Unity object
 * "Dreamland" through OnAdMobDismiss when the flow ends. show() starts an interstitial load, and
 * this one listener gets the callbacks for both the interstitial and the banner, telling them
 * apart by reference. A received interstitial is shown at once. A NO_FILL on it builds a banner
 * instead, which is removed five seconds after it loads or as soon as it fails. adView and layout
 * are the shared banner state, and both constructor and banner code read
 * UnityPluginActivity.instance, so that field must be set first.
 */
package com.veltatra.bbdreamland;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A single listener instance serves both ad kinds, so every callback compares the Ad argument with
 * the fields to learn which ad fired.
 */
public class AdMobPlugin implements AdListener
{
    /**
     * Non-null only while a banner is attached; hideBanner nulls it, and delayed hides compare
     * against it.
     */
    private AdView adView;
    private LinearLayout layout;
    private InterstitialAd interstitial;

    public AdMobPlugin()
    {
        UnityPluginActivity.log("AdMobPlugin created");
        interstitial = new InterstitialAd(UnityPluginActivity.instance, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.setAdListener(this);
    }

    public void show()
    {
        UnityPluginActivity.log("AdMobPlugin show");
        AdRequest adRequest = new AdRequest();
        adRequest.setTesting(false);

        // Force test based on device
        adRequest.addTestDevice("70591089B5BD33137CF9E1730FB1DE26");
        adRequest.addTestDevice("405F3991CA864A55D1B43CE4E281AA0D");
        adRequest.addTestDevice("00F46B5FC614DFA7575B934CE8FA4AC3");

        // Loading is asynchronous: the outcome arrives later in onReceiveAd or
        // onFailedToReceiveAd.
        interstitial.loadAd(adRequest);
    }

    public void onReceiveAd(Ad ad)
    {
        UnityPluginActivity.log("AdMobPlugin onReceiveAd");
        // Identity comparison; a callback for a banner that has already been destroyed matches
        // neither field.
        if (ad == interstitial) {
            interstitial.show();
        }
        if (ad == adView) {
            // banner will display for 5 seconds.
            hideBannerWithDelay(5000);
        }
    }

    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
    {
        UnityPluginActivity.log("AdMobPlugin onFailedToReceiveAd:"+error);
        // Only a NO_FILL on the interstitial falls back to a banner, whose own removal later sends
        // the dismiss. Any other interstitial error sends it here directly, and a banner failure
        // sends it through hideBanner, so each ending sends OnAdMobDismiss once.
        if (ad == interstitial && error == AdRequest.ErrorCode.NO_FILL) {
            showBanner();
        } else if (ad == adView) {
            hideBanner();
        } else {
            UnityPlayer.UnitySendMessage("Dreamland", "OnAdMobDismiss", "");
        }
    }

    public void onPresentScreen(Ad ad)
    {
        UnityPluginActivity.log("AdMobPlugin onPresentScreen");
    }

    public void onDismissScreen(Ad ad)
    {
        UnityPluginActivity.log("AdMobPlugin onDismissScreen");
        // Closing a shown interstitial ends the flow for the game.
        UnityPlayer.UnitySendMessage("Dreamland", "OnAdMobDismiss", "");
    }

    public void onLeaveApplication(Ad ad)
    {
        UnityPluginActivity.log("AdMobPlugin onLeaveApplication");
    }

// Banner 

    public void showBanner()
    {
        UnityPluginActivity.log("AdMobPlugin show adBanner");
        // A banner still up is replaced, so its flow ends with its own OnAdMobDismiss.
        if (adView != null) {
            hideBanner();
        }

        // Create an ad.
        layout = new LinearLayout(UnityPluginActivity.instance);
        // The layout fills the content area with the banner pinned to its top, and hideBanner
        // later detaches it from its parent.
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.TOP);

        adView = new AdView(UnityPluginActivity.instance, AdSize.BANNER,"YOUR_BANNER_AD_UNIT_ID");
        
        adView.setAdListener(this);
        layout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest();
        adRequest.setTesting(true);

        // The request is issued before the layout is added to the window, and the result comes
        // back through this listener.
        adView.loadAd(adRequest);
        // Add the AdView to the view hierarchy.
        UnityPluginActivity.instance.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void hideBannerWithDelay(long delay) {
        // Integer division, so a delay of 1500 logs "1 seconds" while the hide still waits 1.5
        // seconds.
        UnityPluginActivity.log("AdMobPlugin will hide adBanner in "+(delay / 1000)+" seconds.");

        // TimerTask runs on a timer thread, so the view removal is posted to the UI thread. The
        // delay is in milliseconds as Timer.schedule takes it, so 5000 means five seconds. The timer
        // hides only the banner it was started for.
        final AdView banner = adView;
        Timer myTimer = new Timer(); 
        myTimer.schedule(new TimerTask() {          
            @Override
            public void run() {
                UnityPluginActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adView == banner) {
                            hideBanner();
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Requires adView and layout to be set and layout to still have a parent, which holds on each
     * caller's path: showBanner checks adView first, and the timer checks that its banner is still
     * current.
     */
    public void hideBanner()
    {
        UnityPluginActivity.log("AdMobPlugin destroy adBanner");
        layout.removeView(adView);
        ((ViewGroup) layout.getParent()).removeView(layout);
        // Detaching the listener before destroy keeps late callbacks from the old banner out of
        // this plugin.
        adView.setAdListener(null);
        adView.destroy();
        // After this, any pending delayed hide for this banner sees a different adView and does
        // nothing.
        adView = null;

        // Sent on every banner removal, including the replacement inside showBanner.
        UnityPlayer.UnitySendMessage("Dreamland", "OnAdMobDismiss", "");
    }

}
