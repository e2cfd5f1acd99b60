/*
 * Only logs its creation through UnityPluginActivity.log; holds no state.
 */
package com.veltatra.bbdreamland;

public class OpenFeintPlugin
{
    public OpenFeintPlugin()
    {
        UnityPluginActivity.log("OpenFeintPlugin created");
    }
}
