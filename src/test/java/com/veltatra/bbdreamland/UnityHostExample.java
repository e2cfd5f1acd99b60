/*
 * Runs one session through the plugins as the engine, scripts and player would, and prints what
 * the game newly received after each step instead of asserting it. The steps are an interstitial
 * closed, a banner left to expire, a purchase answered as cancelled, the store screen started,
 * then Back twice, refused and then accepted.
 */
package com.veltatra.bbdreamland;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Plays the part of the Unity engine, which can't be had here, and of the game's scripts and the
 * player: mvn test -Dtest=UnityHostExample
 */
public class UnityHostExample extends PluginTestCase
{
    /**
     * Count of messages already printed, so each report shows only the new slice.
     */
    private int seen;

    /** Prints what the game has received since the last step. */
    private void report(String step)
    {
        idle();
        List<String> messages = sent();
        System.out.println(step + " -> game received " + messages.subList(seen, messages.size()));
        seen = messages.size();
    }

    @Test
    public void play() throws Exception
    {
        activity.adMobPlugin.show();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        report("interstitial shown and closed");

        activity.adMobPlugin.showBanner();
        idle();
        // 5.5 s outlasts the banner's 5 s, so its dismiss appears in the next report.
        Thread.sleep(5500);
        report("banner shown for 5 s");

        activity.billingPlugin.purchase("LevelsUnlocked", "Shop");
        report("LevelsUnlocked asked for");

        activity.startBilling();
        System.out.println("startBilling started " + shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE })
        {
            // Each pass opens the quit dialog with Back and clicks one button. NO comes first so
            // the activity is still running when the second pass asks again.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
            System.out.println("Back, then " + (button == AlertDialog.BUTTON_NEGATIVE ? "NO" : "YES") + ": activity finished " + activity.isFinishing());
        }
    }
}
