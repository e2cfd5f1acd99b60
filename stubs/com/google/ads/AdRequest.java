// Stand-in for the ad network SDK, whose ad server can't be reached here.
// No server reads the request, so its settings are not kept.
package com.google.ads;

public class AdRequest
{
    public enum ErrorCode
    {
        NO_FILL, NETWORK_ERROR
    }

    public void setTesting(boolean testing)
    {
    }

    public void addTestDevice(String deviceId)
    {
    }
}
