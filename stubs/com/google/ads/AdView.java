// Stand-in for the ad network SDK, whose ad server can't be reached here.
// The banner is one solid box of its size.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad
{
    private final AdSize size;
    private final AdListenerHolder holder = new AdListenerHolder();

    public AdView(Activity activity, AdSize size, String adUnitId)
    {
        super(activity);
        this.size = size;
        setBackgroundColor(Color.rgb(230, 160, 30));
    }

    public void setAdListener(AdListener listener)
    {
        holder.listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        holder.receiveLater(this);
    }

    public void destroy()
    {
        holder.listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
