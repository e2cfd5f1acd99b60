// Stand-in for the ad network SDK, whose ad server can't be reached here.
// The ad is shown as a full-screen dialog of one colour.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd implements Ad
{
    private final Activity activity;
    private final AdListenerHolder holder = new AdListenerHolder();

    public InterstitialAd(Activity activity, String adUnitId)
    {
        this.activity = activity;
    }

    public void setAdListener(AdListener listener)
    {
        holder.listener = listener;
    }

    /**
     * The request is ignored and every load later reports success; unlike the real SDK, this stub
     * never calls onFailedToReceiveAd.
     */
    public void loadAd(AdRequest request)
    {
        holder.receiveLater(this);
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
                if (holder.listener != null)
                {
                    holder.listener.onDismissScreen(InterstitialAd.this);
                }
            }
        });
        dialog.show();
        if (holder.listener != null)
        {
            holder.listener.onPresentScreen(this);
        }
    }
}
