package app.fit;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.gq0;
import com.google.android.gms.internal.ads.ug_2;

import java.util.ArrayList;
import java.util.Objects;

import billing.IapConfig;
import billing.IapManager;
import billing.QueryPurchaseTask;
import app.tts.AppUtils;
import listener.PurchasesListener;
import listener.SupportListener;
import preference.BooleanPreference;
import app.settings.AppPreferences;
import purchase.BillingManager;
import purchase.SupportCheckTask;
import xa.v7_2;

/**
 * Description: A utils class for billing.
 */
public final class BillingHelper {
    /**
     * Set only by the support-check result. It stays false until that result arrives and is left
     * unchanged on failure.
     */
    public static boolean notSupported;

    /**
     * Asynchronous. Locking the shared BillingManager keeps the track and check calls for "fff"
     * together against other threads locking that instance.
     */
    public static final void checkSupport(Context context) {
        SupportListener supportListener = new SupportListener() {
            @Override
            public void onFailure(String str) {
            }

            @Override
            public void onResult(boolean supported) {
                Log.d("checkSupport", "isSupport: " + supported);
                BillingHelper.notSupported = !supported;
            }
        };
        BillingManager billingManager = BillingManager.getInstance();
        synchronized (billingManager) {
            Context applicationContext = context.getApplicationContext();
            billingManager.trackFeature(applicationContext, "checkSupportFeature:fff");
            billingManager.checkSupportFeature(applicationContext, new SupportCheckTask(billingManager, "fff", supportListener, applicationContext));
        }
    }

    /**
     * Starts QueryBillingContinuation in the activity's lifecycle scope, so the work is tied to
     * that activity's lifecycle.
     */
    public static final void queryBillingInfo(FragmentActivity fragmentActivity, bj.a_2<qi.k_2> finishListener) {
        v7_2.f(fragmentActivity, "activity");
        v7_2.f(finishListener, "finishListener");
        gq0.v(AppUtils.getLifecycleScope(fragmentActivity), lj.e0_2.b, 0, new QueryBillingContinuation(fragmentActivity, finishListener, null), 2, null);
    }

    // Bit 2 of the mask selects the default no-op finish listener
    public static void queryBillingInfoDefault(FragmentActivity fragmentActivity, bj.a_2 finishListener, int mask) {
        // For example, mask 3 ignores finishListener and mask 1 keeps it.
        queryBillingInfo(fragmentActivity, (mask & 2) != 0 ? UnitFunction.instance : finishListener);
    }

    public static final boolean isBillingEnabled() {
        return true;
    }

    /**
     * Recomputes the premium flag from the purchase list. A null list counts as empty.
     */
    private static final class PurchaseQueryListener implements PurchasesListener {
        PurchaseQueryListener() {
        }

        @Override
        public void onError(String str) {
        }

        @Override
        public void onFailure(String str) {
        }

        @Override
        public void onPurchasesUpdated(ArrayList<Purchase> arrayList) {
            Iterable iterable;
            if (arrayList != null) {
                iterable = arrayList;
            } else {
                iterable = ri.j_2.t;
            }
            AppPreferences appPreferences = AppPreferences.instance;
            ArrayList productIds = new ArrayList();
            // Product ids from every purchase are gathered, since one purchase can carry several.
            for (Purchase purchase : (Iterable<Purchase>) iterable) {
                ri.f_2.q0(productIds, purchase.a());
            }
            // Premium is true only if the yearly premium product appears among them.
            boolean contains = productIds.contains("zalledex.armworkoutformen.armexercises.premiumyearly");
            Objects.requireNonNull(appPreferences);
            ej.b_2 premiumPref = AppPreferences.isPremiumUserPref;
            ij.i_2<Object> property = AppPreferences.settingDelegates[0];
            ((BooleanPreference) premiumPref).setValue(appPreferences, property, Boolean.valueOf(contains));
        }
    }

    @vi.e_2(c = "com.zaldadex.workout.framework.utils.MyBillingExtensionsKt$queryBillingInfo$2", f = "MyBillingExtensions.kt", l = {}, m = "invokeSuspend")
    private static final class QueryBillingContinuation extends vi.h_2 implements bj.p_2 {
        final FragmentActivity this_queryBillingInfo;
        final bj.a_2<qi.k_2> $finishListener;

        QueryBillingContinuation(FragmentActivity fragmentActivity, bj.a_2<qi.k_2> finishListener, ti.d_2<? super QueryBillingContinuation> completion) {
            super(2, (ti.d_2) completion);
            this.this_queryBillingInfo = fragmentActivity;
            this.$finishListener = finishListener;
        }

        @Override
        public final Object i(Object obj, Object obj2) {
            ti.d_2 completion = (ti.d_2) obj2;
            QueryBillingContinuation queryBillingContinuation = new QueryBillingContinuation(this.this_queryBillingInfo, this.$finishListener, completion);
            qi.k_2 unit = qi.k_2.a;
            queryBillingContinuation.p(unit);
            return unit;
        }

        // Each SKU type is queried only when its list is non-empty. The purchase query then starts
        // on its own "queryPurchase" thread.
        @Override
        public final Object p(Object obj) {
            tf.d_2.H(obj);
            IapManager.Companion.getInstance();
            FragmentActivity activity = this_queryBillingInfo;
            PurchaseQueryListener purchaseQueryListener = new PurchaseQueryListener();
            v7_2.g(activity, "context");
            IapConfig config = IapConfig.INSTANCE;
            ArrayList<String> inAppSkus = (ArrayList<String>) IapConfig.inAppSkus;
            if (!inAppSkus.isEmpty()) {
                BillingManager.getInstance().queryPurchases(activity, inAppSkus, "inapp", new fn());
            }
            ArrayList<String> subsSkus = (ArrayList<String>) IapConfig.subsSkus;
            if (!subsSkus.isEmpty()) {
                BillingManager.getInstance().queryPurchases(activity, subsSkus, "subs", new ug_2());
            }
            QueryPurchaseTask queryPurchaseTask = new QueryPurchaseTask(activity, purchaseQueryListener);
            Thread queryThread = new si.a_2(queryPurchaseTask);
            queryThread.setName("queryPurchase");
            queryThread.start();
            androidx.lifecycle.g_2 lifecycleScope = AppUtils.getLifecycleScope(this_queryBillingInfo);
            lj.v mainDispatcher = lj.e0_2.a;
            // The finish listener is scheduled without waiting for the queryPurchase thread to
            // finish.
            gq0.v(lifecycleScope, qj.j_2.a, 0, new FinishContinuation(this.$finishListener, null), 2, null);
            return qi.k_2.a;
        }

        @Override
        public final ti.d_2<qi.k_2> n(Object obj, ti.d_2<?> completion) {
            return (ti.d_2<qi.k_2>) (ti.d_2) new QueryBillingContinuation(this.this_queryBillingInfo, this.$finishListener, (ti.d_2) completion);
        }
    }

    @vi.e_2(c = "com.zaldadex.workout.framework.utils.MyBillingExtensionsKt$queryBillingInfo$2$2", f = "MyBillingExtensions.kt", l = {}, m = "invokeSuspend")
    private static final class FinishContinuation extends vi.h_2 implements bj.p_2 {
        final bj.a_2<qi.k_2> finishListener;

        FinishContinuation(bj.a_2<qi.k_2> finishListener, ti.d_2<? super FinishContinuation> completion) {
            super(2, (ti.d_2) completion);
            this.finishListener = finishListener;
        }

        @Override
        public Object i(Object obj, Object obj2) {
            ti.d_2 completion = (ti.d_2) obj2;
            FinishContinuation finishContinuation = new FinishContinuation(this.finishListener, completion);
            qi.k_2 unit = qi.k_2.a;
            finishContinuation.p(unit);
            return unit;
        }

        @Override
        public final Object p(Object obj) {
            tf.d_2.H(obj);
            this.finishListener.c();
            return qi.k_2.a;
        }

        @Override
        public final ti.d_2<qi.k_2> n(Object obj, ti.d_2<?> completion) {
            return (ti.d_2<qi.k_2>) (ti.d_2) new FinishContinuation(this.finishListener, (ti.d_2) completion);
        }
    }
}
