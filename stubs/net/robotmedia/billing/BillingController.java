// Stand-in for the in-app billing library, whose store service is gone.
// It keeps the settings and the registered observers, and logs each product the store is asked for.
// Billing is reported supported, but the store never takes payment: every purchase is answered later,
// on the main thread, as cancelled.
package net.robotmedia.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class BillingController
{
    public interface IConfiguration
    {
        byte[] getObfuscationSalt();

        String getPublicKey();
    }

    private static boolean debug;
    private static IConfiguration configuration;
    private static final Set<AbstractBillingObserver> observers = new LinkedHashSet<AbstractBillingObserver>();

    public static void setDebug(boolean value)
    {
        debug = value;
    }

    public static void setConfiguration(IConfiguration value)
    {
        configuration = value;
    }

    public static void registerObserver(AbstractBillingObserver observer)
    {
        observers.add(observer);
    }

    public static void unregisterObserver(AbstractBillingObserver observer)
    {
        observers.remove(observer);
    }

    public static void checkBillingSupported(Context context)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
                {
                    observer.onBillingChecked(true);
                }
            }
        });
    }

    public static void requestPurchase(Context context, final String productId, boolean confirm)
    {
        Log.i("BillingController", "store asked for " + productId);
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
                {
                    observer.onRequestPurchaseResponse(productId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
                    observer.onPurchaseStateChanged(productId, Transaction.PurchaseState.CANCELLED);
                }
            }
        });
    }
}
