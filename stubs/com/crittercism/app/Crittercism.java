// Stand-in for the Crittercism crash reporter, whose service can't be reached: init only notes that
// crash reporting was started.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism
{
    public static void init(Context context, String appId)
    {
        Log.i("Crittercism", "crash reporting started for " + context.getPackageName());
    }
}
