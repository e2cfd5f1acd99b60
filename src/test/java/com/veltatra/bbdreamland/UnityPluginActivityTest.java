package com.veltatra.bbdreamland;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UnityPluginActivityTest extends PluginTestCase
{
    @Test
    public void launcherStartsTheActivityWithItsPlugins()
    {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals("com.veltatra.bbdreamland", application.getPackageName());
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(UnityPluginActivity.class.getName(), launcher.getComponent().getClassName());

        UnityPluginActivity launched = Robolectric.buildActivity(UnityPluginActivity.class, launcher).setup().get();

        assertSame(launched, UnityPluginActivity.instance);
        assertNotNull(launched.openFeintPlugin);
        assertNotNull(launched.adMobPlugin);
        assertNotNull(launched.trackerPlugin);
        assertNotNull(launched.alertPlugin);
        assertNotNull(launched.billingPlugin);
    }
}
