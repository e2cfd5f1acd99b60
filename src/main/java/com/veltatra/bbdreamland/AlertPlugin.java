/*
 * Only logs its creation through UnityPluginActivity.log; holds no state.
 */
package com.veltatra.bbdreamland;

public class AlertPlugin
{
    public AlertPlugin()
    {
        UnityPluginActivity.log("AlertPlugin created");
    }
}
