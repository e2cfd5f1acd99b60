/*
 * Starts in-app purchases through the robotmedia billing library and reports each result to a
 * Unity object the caller names. The constructor gives BillingController its salt and public key.
 * purchase() stores the game item id and receiver, swaps in a fresh observer that forwards
 * callbacks to this plugin, checks billing support and requests the product.
 * onPurchaseStateChanged answers with the stored id and receiver, so results are always reported
 * against the most recent purchase call.
 */
package com.veltatra.bbdreamland;

import com.unity3d.player.UnityPlayer;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingPlugin {

    /**
     * Replaced on each purchase; the previous one is unregistered first so only one observer from
     * this plugin stays registered.
     */
    private AbstractBillingObserver billingObserver;

    public BillingPlugin() 
    {
        // Configure billing
        BillingController.setDebug(UnityPluginActivity.debug);
        // UnityPluginActivity sets a configuration again right after constructing this plugin.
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

    /**
     * Overwritten by every purchase call and read by onPurchaseStateChanged, not by the callback's
     * itemId.
     */
    public String currentId;
    public String currentReceiver;
    public void purchase(String identifier, String receiver)
    {
        UnityPluginActivity.log("BILLING PLUGIN PURCHASE: "+identifier);
        // The observer declares methods with the same names, so a bare call inside it would call
        // itself; this local reaches the plugin's methods.
        final BillingPlugin plugin = this;

        currentId = identifier;
        currentReceiver = receiver;
        BillingController.unregisterObserver(billingObserver);

        billingObserver = new AbstractBillingObserver(UnityPluginActivity.instance) 
        {
            public void onBillingChecked(boolean supported) 
            {
                plugin.onBillingChecked(supported);
            }

            public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) 
            {
                plugin.onPurchaseStateChanged(itemId, state);
            }

            public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) 
            {
                plugin.onRequestPurchaseResponse(itemId, response);
            }
        };

        BillingController.registerObserver(billingObserver);
        BillingController.checkBillingSupported(UnityPluginActivity.instance);

        // In debug the fixed test product is requested whatever identifier was passed, yet results
        // still report the game identifier.
        if (UnityPluginActivity.debug) 
        {
            BillingController.requestPurchase(UnityPluginActivity.instance,"android.test.purchased",true);
        } 
        else 
        {
            // Map game item ids to store product ids
            String storeId = "";
            // An identifier not in this list leaves storeId as the empty string, which is passed
            // to requestPurchase unchanged.
            if (identifier.equals("LevelsUnlocked")) {
                storeId = "megadreams_ipad";
            } else if(identifier.equals("AutoSuperTrick")) {
                storeId = "auto_supertrick";
            } else if(identifier.equals("DoubleScore")) {
                storeId = "doublescore";
            } else if(identifier.equals("RemoveAnimals")) {
                storeId = "removeanimals";
            }
            BillingController.requestPurchase(UnityPluginActivity.instance, storeId, true);
        }
    }

    public void onBillingChecked(boolean supported) 
    {
        UnityPluginActivity.log("onBillingChecked:"+supported);
    }    

    public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) 
    {
        UnityPluginActivity.log("onPurchaseStateChanged:"+itemId+" state:"+state);
        // Any state other than PURCHASED is reported as a failure.
        if (state == Transaction.PurchaseState.PURCHASED) 
        {
            // Example: purchase("DoubleScore", "Shop") in release requests "doublescore"; when it
            // is PURCHASED, "Shop" receives OnPurchaseSuccess with "DoubleScore".
            UnityPlayer.UnitySendMessage(currentReceiver,"OnPurchaseSuccess",currentId);
        } 
        else 
        {
            UnityPlayer.UnitySendMessage(currentReceiver,"OnPurchaseFail",currentId);
        }
    } 

    public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) 
    {
        UnityPluginActivity.log("onRequestPurchaseResponse:"+itemId+" response:"+response);
    }  

}
