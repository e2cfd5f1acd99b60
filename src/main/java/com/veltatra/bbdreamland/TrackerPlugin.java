/*
 * Only logs its creation and each finish call, which stopping the activity triggers.
 */
package com.veltatra.bbdreamland;

public class TrackerPlugin
{
    public TrackerPlugin()
    {
        UnityPluginActivity.log("TrackerPlugin created");
    }

    public void finish()
    {
        UnityPluginActivity.log("TrackerPlugin finished");
    }
}
