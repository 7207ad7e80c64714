package zalledex.armworkoutformen.armexercises.ui.activity.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fit.BillingHelper;
import app.settings.AppPreferences;
import purchase.BillingManager;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import static testing.ViewTexts.texts;

/** Billing on its stand-in: unpaid unless the test itself sets a purchase. */
@RunWith(AppTestRunner.class)
public class PremiumBillingTest {

    @Before
    public void deviceHasRoom() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
    }

    static void waitForPurchaseQuery() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("queryPurchase".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void splash() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForPurchaseQuery();
    }

    @Test
    public void billingQueryAtStartSetsThePremiumFlagFromTheOwnedProducts() throws Exception {
        splash();
        assertFalse(AppPreferences.instance.isPremiumUser());

        // the test's own call: the store now holds the yearly subscription, and one other product
        BillingManager.getInstance().setPurchases(List.of(
                new Purchase("{\"productIds\":[\"other.product\"],\"purchaseToken\":\"a\"}", ""),
                new Purchase("{\"productIds\":[\"zalledex.armworkoutformen.armexercises.premiumyearly\"],"
                        + "\"purchaseToken\":\"b\"}", "")));
        splash();
        assertTrue(AppPreferences.instance.isPremiumUser());

        BillingManager.getInstance().setPurchases(Collections.emptyList());
        splash();
        assertFalse(AppPreferences.instance.isPremiumUser());
    }

    @Test
    public void subscribeOnThePaywallEndsUnpaidWithTheErrorShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class)
                .putExtra("main_from_page", "me");
        PremiumActivity paywall = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(paywall.getWindow().getDecorView()).toString().contains("$39.99"));

        paywall.findViewById(R.id.iv_bt_next_bg).performClick();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 500 && !shown.contains(paywall.getString(R.string.purchase_error_tip)); i++) {
            Thread.sleep(10); // the purchase ends on the billing client's thread
            waitForPurchaseQuery();
            shown = texts(paywall.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains(paywall.getString(R.string.purchase_error_tip)));
        assertFalse(AppPreferences.instance.isPremiumUser());
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.iv_close).performClick();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void purchaseGateKeepsContentOpenAndTheRemoveAdsRowHidden() {
        assertTrue(BillingHelper.isBillingEnabled());
        AppPreferences.instance.setHasGuideComplete(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_from_page", "from_splash").putExtra("page", 3);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(main.findViewById(R.id.me_remove_ad));
    }
}
