/*
 * Base of the plugin tests. Each test gets a UnityPluginActivity that is built, created and
 * resumed. The tests observe only through Robolectric's log, where UnityPlayer.UnitySendMessage
 * writes every message under tag Unity. sent keeps just those lines without their prefix, and idle
 * runs the main looper so posted callbacks land before a check.
 */
package com.veltatra.bbdreamland;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts UnityPluginActivity as the engine does, and reads what is logged and what the game receives. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestCase
{
    protected final UnityPluginActivity activity = Robolectric.buildActivity(UnityPluginActivity.class).setup().get();

    @After
    public void quiet()
    {
        // debug is static, so one test turning it on would leave logging on for the tests after
        // it.
        UnityPluginActivity.debug = false;
    }

    static List<String> logged()
    {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            lines.add(item.msg);
        }
        return lines;
    }

    /** What the game received through UnityPlayer.UnitySendMessage, as object.method(argument). */
    static List<String> sent()
    {
        List<String> messages = new ArrayList<String>();
        for (String line : logged())
        {
            if (line.startsWith("UnitySendMessage "))
            {
                messages.add(line.substring("UnitySendMessage ".length()));
            }
        }
        return messages;
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
