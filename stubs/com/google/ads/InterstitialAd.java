// Stand-in for the ad network SDK, whose ad server can't be reached here.
// Every load is answered later with a blank ad, shown as a full-screen dialog of one colour.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd implements Ad
{
    private final Activity activity;
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId)
    {
        this.activity = activity;
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                if (listener != null)
                {
                    listener.onReceiveAd(InterstitialAd.this);
                }
            }
        });
    }

    public void show()
    {
        View screen = new View(activity);
        screen.setBackgroundColor(Color.rgb(40, 90, 160));
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(screen);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            public void onDismiss(DialogInterface closed)
            {
                if (listener != null)
                {
                    listener.onDismissScreen(InterstitialAd.this);
                }
            }
        });
        dialog.show();
        if (listener != null)
        {
            listener.onPresentScreen(this);
        }
    }
}
