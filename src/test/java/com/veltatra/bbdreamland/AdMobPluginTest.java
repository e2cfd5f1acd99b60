/*
 * Checks how AdMobPlugin turns ad events into the game's Dreamland.OnAdMobDismiss message. An
 * interstitial is reported only once closed. A banner is removed and reported after about five
 * seconds, and a new banner replaces the old one. Failed loads end in a dismiss. Each test calls
 * the plugin, runs the main looper with idle so posted ad callbacks land, and reads the messages
 * back with sent.
 */
package com.veltatra.bbdreamland;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class AdMobPluginTest extends PluginTestCase
{
    private static final String DISMISS = "Dreamland.OnAdMobDismiss()";

    /** The AdView in the layout laid last over the game view. */
    private AdView banner()
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Valid only after showBanner has added its layout: it assumes the content's last child is
        // a ViewGroup whose first child is the AdView.
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void interstitialIsShownAndItsCloseReachesTheGame()
    {
        activity.adMobPlugin.show();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Showing the ad sends nothing; the only message comes from closing the dialog.
        assertTrue(sent().isEmpty());

        ad.dismiss();
        idle();
        assertEquals(Arrays.asList(DISMISS), sent());
    }

    @Test
    public void bannerStaysFiveSecondsThenGoes() throws Exception
    {
        // log writes only in debug mode, and this test reads the hide notice from the log.
        UnityPluginActivity.debug = true;
        activity.adMobPlugin.showBanner();
        AdView banner = banner();

        idle();
        long arrived = System.currentTimeMillis();
        assertTrue(logged().contains("[Plugin] AdMobPlugin will hide adBanner in 5 seconds."));
        // Polls in 100 ms steps, running the looper each time so the hide can take effect, and
        // stops after 8 s so a lost timer fails the asserts instead of hanging.
        while (sent().isEmpty() && System.currentTimeMillis() - arrived < 8000)
        {
            Thread.sleep(100);
            idle();
        }
        // 4.9 s rather than 5 s leaves 100 ms of slack, because arrived was read only after the
        // load callback had run.
        assertTrue(System.currentTimeMillis() - arrived >= 4900);
        assertNull(banner.getParent());
        assertEquals(Arrays.asList(DISMISS), sent());
    }

    @Test
    public void aSecondBannerReplacesTheFirst() throws Exception
    {
        activity.adMobPlugin.showBanner();
        idle();
        AdView first = banner();
        activity.adMobPlugin.showBanner();
        idle();
        assertNull(first.getParent());
        // Replacing a banner reports the first one as dismissed.
        assertEquals(Arrays.asList(DISMISS), sent());

        // The first banner's timer leaves the second alone; the second's hides it.
        AdView second = banner();
        // Waits past the second banner's 5 s lifetime; idle then runs the main looper so its hide
        // lands before the asserts.
        Thread.sleep(6000);
        idle();
        assertNull(second.getParent());
        assertEquals(Arrays.asList(DISMISS, DISMISS), sent());
    }

    @Test
    public void failedAdsEndInADismiss() throws Exception
    {
        AdMobPlugin plugin = activity.adMobPlugin;
        // The private field is read by reflection, so the failures below are reported for the very
        // Ad object the plugin listens to.
        Field field = AdMobPlugin.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        Ad interstitial = (Ad) field.get(plugin);

        // No fill: a banner instead, and the game waits for it.
        plugin.onFailedToReceiveAd(interstitial, AdRequest.ErrorCode.NO_FILL);
        AdView banner = banner();
        assertTrue(sent().isEmpty());

        // The banner fails too: it is torn down and the game told.
        plugin.onFailedToReceiveAd(banner, AdRequest.ErrorCode.NETWORK_ERROR);
        assertNull(banner.getParent());
        assertEquals(Arrays.asList(DISMISS), sent());

        // Any other failure tells the game at once.
        plugin.onFailedToReceiveAd(interstitial, AdRequest.ErrorCode.NETWORK_ERROR);
        assertEquals(Arrays.asList(DISMISS, DISMISS), sent());
    }
}
