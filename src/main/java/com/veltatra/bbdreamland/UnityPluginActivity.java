/*
 * Hosts the Unity player and the game's plugins, publishing itself in a static field so plugin
 * code can reach the activity. onCreate sets that field before building the plugins, because the
 * ad and billing plugin constructors read it, then sets up crash reporting and billing
 * configuration. The back key opens a single quit confirmation dialog, and the debug flag gates
 * plugin logging, billing library debug output and the billing test product.
 */
package com.veltatra.bbdreamland;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.billing.Store;
import com.crittercism.app.Crittercism;
import com.unity3d.player.UnityPlayerActivity;

import net.robotmedia.billing.BillingController;

public class UnityPluginActivity extends UnityPlayerActivity 
{

    /**
     * Set in onCreate and read by plugins and dialog callbacks; null before the first onCreate.
     */
    public static UnityPluginActivity instance;
    public Context context;
    /**
     * Also switches BillingPlugin to the test product.
     */
    public static boolean debug = false;
    
    // Plugin objects
    public OpenFeintPlugin openFeintPlugin;
    public AdMobPlugin adMobPlugin;    
    public TrackerPlugin trackerPlugin;  
    public AlertPlugin alertPlugin;  
    public BillingPlugin billingPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);        
        // Must precede plugin construction below.
        instance = this;
        context = getApplicationContext();

        Crittercism.init(context, "YOUR_CRITTERCISM_APP_ID");    

        if (debug)
        {
            Log.i("Unity", "[Plugin] UnityPluginActivity created");
        }

        // Load all plugins
        openFeintPlugin = new OpenFeintPlugin();
        adMobPlugin = new AdMobPlugin(); 
        trackerPlugin = new TrackerPlugin();
        alertPlugin = new AlertPlugin();
        billingPlugin = new BillingPlugin();

        // Configure billing
        BillingController.setDebug(debug);
        // Set after BillingPlugin's constructor set its own, so this is the last configuration
        // applied at startup.
        BillingController.setConfiguration(new BillingController.IConfiguration()
        {
            private final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
            public byte[] getObfuscationSalt() 
            {
                return SALT;
            }

            public String getPublicKey() 
            {
                return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt/uiNavG4g0ekEQ2winfDuB/LOcgZOiW89QHp4fkbbiJcL0lE2UT1WnWqzKaxgJ3D2HbAyHBVt9YwTGHRsp3otgiuiB5frOWAvAaEFdqDrF9dwnv00nwCFhxtOAOTUPpPVn6+Gh0wPtsrZjhtXNZQUbGJuqcyNhL2F04eQlvbCScgzy36gZV2otXySkwkhtxycPpTOgBh7zLY5XgSheDuvFXNhhp/Mk4nBTlGTjCDLXLSfUq9sCtHzpUoNIZAvvgIrPavEgRBzoht2Wi+6MvX46iDyH3/lOPxSsz/MQAfe55zmzZ0p9BBzua6or0+/hsTTcg2DvnGCclIJeeI+UmkQIDAQAB";
            }
        });
    }


    @Override
    public void onStop() 
    {
        super.onStop();

        // Called on every stop, not only when the activity finishes.
        trackerPlugin.finish();
    }

    public void startBilling()
    {
        if (debug)
        {
            Log.i("Unity", "[Plugin] UNITY ACTIVITY WILL START BILLING");
        }
        Intent myIntent = new Intent(context, Store.class);
        // Request code 0 identifies this launch in any result delivered back to the activity.
        startActivityForResult(myIntent, 0); 
    }

/* ------------------------------------------
   Quit Handling
------------------------------------------ */

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (debug)
        {
            Log.i("Unity", "[Plugin] key down:"+keyCode);
        }
        // Starts true so a repeated back event, with a repeat count above zero, is consumed
        // without opening another dialog; only non-back keys reach the Unity player.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
            showQuitDialog();
        } 
        else if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override 
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) 
    {
        // Every multiple-key event is reported as unhandled without passing it to the superclass.
        return false;
    }


    /**
     * Set when the dialog opens and cleared only by NO; YES finishes the activity instead.
     */
    public boolean quitDialogShown;
    public void showQuitDialog()
    {
        if (!quitDialogShown)
        {
            quitDialogShown = true;
            // Not cancelable, so the dialog closes only through its buttons, which keeps
            // quitDialogShown in step with what is on screen.
            new AlertDialog.Builder(instance)
                    .setTitle("Quit Dreamland?")
                    .setCancelable(false)
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() 
                {
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        instance.finish();
                    }
                })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() 
                {
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        instance.quitDialogShown = false;
                    }
                })
                    .show();            
        }
    }

    /**
     * Logs under the "Unity" tag with a "[Plugin] " prefix, and only while debug is true.
     */
    public static final void log(String msg)
    {
        if(debug)
        {
            Log.i("Unity", "[Plugin] "+msg);   
        }
    }

}
