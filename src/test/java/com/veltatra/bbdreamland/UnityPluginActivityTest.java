/*
 * Checks UnityPluginActivity itself. The manifest's launcher must start it with all five plugins
 * and record it as instance, and Back must ask before quitting, with only YES finishing the
 * activity. Stopping it must finish the tracker, and log must write only in debug. pressBack and
 * click hold the shared steps, and each asserts the dialog's state along the way.
 */
package com.veltatra.bbdreamland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UnityPluginActivityTest extends PluginTestCase
{
    @Test
    public void launcherStartsTheActivityWithItsPlugins()
    {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals("com.veltatra.bbdreamland", application.getPackageName());
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(UnityPluginActivity.class.getName(), launcher.getComponent().getClassName());

        // Built from the launcher intent, as the system starts it, so instance must then point to
        // this newer activity and not to the base class's.
        UnityPluginActivity launched = Robolectric.buildActivity(UnityPluginActivity.class, launcher).setup().get();

        assertSame(launched, UnityPluginActivity.instance);
        assertNotNull(launched.openFeintPlugin);
        assertNotNull(launched.adMobPlugin);
        assertNotNull(launched.trackerPlugin);
        assertNotNull(launched.alertPlugin);
        assertNotNull(launched.billingPlugin);
    }

    private AlertDialog pressBack()
    {
        // true means the activity consumed Back rather than passing it on.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        // idle runs whatever the click posted to the main looper before the dialog is checked
        // closed.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeQuitting()
    {
        AlertDialog dialog = pressBack();
        assertEquals("Quit Dreamland?", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // After NO the activity still answers Back, so a fresh dialog opens here.
        click(pressBack(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitDialogRules()
    {
        AlertDialog dialog = pressBack();

        // Back on the dialog doesn't close it: YES and NO are its only ways out.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Holding Back opens no second dialog, and its repeats don't reach the superclass, whose
        // onKeyDown would start tracking them.
        KeyEvent repeat = KeyEvent.changeTimeRepeat(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), 0, 1);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, repeat));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, repeat.getFlags() & KeyEvent.FLAG_START_TRACKING);

        // Another key goes on to the superclass, which leaves it unhandled.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void stopFinishesTheTrackerAndLogsOnlyInDebug()
    {
        UnityPluginActivity.debug = true;
        // debug must be on before stop, since the finished line is logged only in debug.
        Robolectric.buildActivity(UnityPluginActivity.class).setup().stop();
        assertTrue(logged().contains("[Plugin] TrackerPlugin finished"));

        UnityPluginActivity.debug = false;
        // A marker logged with debug off must not appear, which tests the debug gate apart from
        // the tracker.
        UnityPluginActivity.log("quiet");
        assertFalse(logged().contains("[Plugin] quiet"));
    }
}
