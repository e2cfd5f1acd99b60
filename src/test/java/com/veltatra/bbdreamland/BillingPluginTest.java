/*
 * Checks BillingPlugin against BillingController, which logs each product asked for under tag
 * BillingController and answers every purchase later, on the main thread, as cancelled. The tests
 * check which store product a game id becomes and which messages go back to the named game object.
 * They also check that the store screen starts for a result.
 */
package com.veltatra.bbdreamland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.billing.Store;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class BillingPluginTest extends PluginTestCase
{
    private static String firstProductAsked()
    {
        // Returns the first logged request only, so a test that buys twice still checks its first
        // product; it throws if nothing was asked for.
        return ShadowLog.getLogsForTag("BillingController").get(0).msg;
    }

    /** The controller's observers outlive a test: this one's is dropped. */
    @After
    public void dropObserver() throws Exception
    {
        Field field = BillingPlugin.class.getDeclaredField("billingObserver");
        field.setAccessible(true);
        // The observer set is static, so without this earlier tests' plugins would stay registered
        // and each answer would reach them too.
        BillingController.unregisterObserver((AbstractBillingObserver) field.get(activity.billingPlugin));
    }

    @Test
    public void purchaseAsksForTheStoreProductAndReportsTheGameId()
    {
        activity.billingPlugin.purchase("LevelsUnlocked", "Shop");
        idle();
        assertEquals("store asked for megadreams_ipad", firstProductAsked());
        // Every purchase is answered as cancelled, so the one message is a failure named by the
        // game id, not the store product.
        assertEquals(Arrays.asList("Shop.OnPurchaseFail(LevelsUnlocked)"), sent());
    }

    @Test
    public void startBillingStartsTheStoreForAResult()
    {
        activity.startBilling();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Store.class.getName(), started.getComponent().getClassName());
        // resolveActivity returns null unless the manifest declares the Store activity.
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
    }

    @Test
    public void purchaseRules()
    {
        // Debug buys the test product whatever the game id.
        UnityPluginActivity.debug = true;
        activity.billingPlugin.purchase("DoubleScore", "Shop");
        idle();
        assertEquals("store asked for android.test.purchased", firstProductAsked());

        // A second purchase is reported once.
        activity.billingPlugin.purchase("RemoveAnimals", "Shop");
        idle();
        assertEquals(Arrays.asList("Shop.OnPurchaseFail(DoubleScore)", "Shop.OnPurchaseFail(RemoveAnimals)"), sent());

        // PURCHASED is a success under the game id.
        activity.billingPlugin.onPurchaseStateChanged("android.test.purchased", Transaction.PurchaseState.PURCHASED);
        // The store product maps back to the game id of the latest purchase, RemoveAnimals, not
        // DoubleScore.
        assertEquals("Shop.OnPurchaseSuccess(RemoveAnimals)", sent().get(2));
    }
}
