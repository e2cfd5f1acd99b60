// Stand-in for the store screen, whose store can't be had here: it finishes at once, cancelled.
package com.billing;

import android.app.Activity;
import android.os.Bundle;

public class Store extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
