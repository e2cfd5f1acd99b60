// Stand-in for the ad network SDK, whose ad server can't be reached here.
// Holds an ad's listener. Every load is answered later, on the main thread, with a blank ad, and a
// listener set to null gets no calls.
package com.google.ads;

import android.os.Handler;
import android.os.Looper;

class AdListenerHolder
{
    AdListener listener;

    void receiveLater(final Ad ad)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (listener != null)
                {
                    listener.onReceiveAd(ad);
                }
            }
        });
    }
}
