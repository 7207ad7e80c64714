/*
 * Checks billing support and refreshes whether the user holds the yearly premium subscription.
 * checkSupport asks the BillingManager singleton whether a feature is supported and stores the
 * inverse in the static notSupported flag. queryBillingInfo launches QueryBillingContinuation on
 * the IO dispatcher in the activity's lifecycle scope. That coroutine issues purchase queries for
 * the configured in-app and subscription SKUs and starts a background QueryPurchaseTask thread,
 * whose PurchaseQueryListener writes the premium flag into AppPreferences. It then launches
 * FinishContinuation on the main dispatcher to invoke the finish listener, without waiting for the
 * query thread.
 */
package app.fit;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.ug_2;

import java.util.ArrayList;
import java.util.Objects;

import billing.IapConfig;
import billing.IapManager;
import billing.QueryPurchaseTask;
import app.tts.AppUtils;
import listener.PurchasesListener;
import listener.SupportListener;
import com.chibatching.kotpref.pref.AbstractPref;
import app.settings.AppPreferences;
import purchase.BillingManager;
import purchase.SupportCheckTask;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Description: A utils class for billing.
 */
public final class BillingHelper {
    /**
     * Set by the checkSupport listener to the inverse of the reported support. It starts false,
     * and a failure callback leaves it unchanged.
     */
    public static boolean notSupported;

    /**
     * Registers a listener that records the result in notSupported. The feature tag "fff" appears
     * both in the tracking label and in the SupportCheckTask, so both calls refer to the same
     * feature. The check itself runs on the application context taken from the caller.
     */
    public static final void checkSupport(Context context) {
        SupportListener supportListener = new SupportListener() {
            // A failure is ignored, so notSupported keeps whatever value it had before.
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
        // Holding the singleton's monitor keeps the trackFeature and checkSupportFeature pair from
        // interleaving with other blocks that synchronize on the same instance.
        synchronized (billingManager) {
            Context applicationContext = context.getApplicationContext();
            billingManager.trackFeature(applicationContext, "checkSupportFeature:fff");
            billingManager.checkSupportFeature(applicationContext, new SupportCheckTask(billingManager, "fff", supportListener, applicationContext));
        }
    }

    /**
     * Both arguments must be non-null. The method returns at once: the query runs on the IO
     * dispatcher, and finishListener later runs on the main dispatcher, both inside the activity's
     * lifecycle scope.
     */
    public static final void queryBillingInfo(FragmentActivity fragmentActivity, bj.a_2<Unit> finishListener) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(finishListener, "finishListener");
        BuildersKt.launch(AppUtils.getLifecycleScope(fragmentActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new QueryBillingContinuation(fragmentActivity, finishListener, null));
    }

    // Bit 2 of the mask selects the default no-op finish listener
    public static void queryBillingInfoDefault(FragmentActivity fragmentActivity, bj.a_2 finishListener, int mask) {
        // Example: mask 2 or 3 replaces the given listener with UnitFunction.instance, so even a
        // null finishListener passes the null check in queryBillingInfo. Mask 0 or 1 forwards
        // finishListener unchanged.
        queryBillingInfo(fragmentActivity, (mask & 2) != 0 ? UnitFunction.instance : finishListener);
    }

    /** Whether the last purchase query found the yearly premium product. */
    public static boolean isSubscribed() {
        return AppPreferences.instance.isPremiumUser();
    }

    /**
     * Always returns true, so no caller branch is ever disabled by this check.
     */
    public static final boolean isBillingEnabled() {
        return true;
    }

    /**
     * Receives the purchase list from QueryPurchaseTask. The error and failure callbacks do
     * nothing, so the stored premium flag stays as it was on those paths.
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
            // A null list is treated as empty, which stores false for the premium flag.
            if (arrayList != null) {
                iterable = arrayList;
            } else {
                iterable = CollectionsKt.emptyList();
            }
            AppPreferences appPreferences = AppPreferences.instance;
            ArrayList productIds = new ArrayList();
            // Flattens the SKUs of every purchase into one list. For example, purchases with SKUs
            // [a] and [yearly id] give [a, yearly id], and contains becomes true.
            for (Purchase purchase : (Iterable<Purchase>) iterable) {
                CollectionsKt.addAll(productIds, purchase.getSkus());
            }
            boolean contains = productIds.contains("zalledex.armworkoutformen.armexercises.premiumyearly");
            Objects.requireNonNull(appPreferences);
            // Sets the value through the isPremiumUserPref delegate, passing AppPreferences.p[0]
            // as the property argument that the delegate's setValue requires.
            ReadWriteProperty premiumPref = AppPreferences.isPremiumUserPref;
            KProperty<Object> property = AppPreferences.p[0];
            ((AbstractPref) premiumPref).setValue(appPreferences, property, Boolean.valueOf(contains));
        }
    }

    /**
     * Coroutine body for queryBillingInfo, holding the activity and the finish listener. Both
     * create and i build a fresh instance bound to the given completion.
     */
    @DebugMetadata(c = "com.zaldadex.workout.framework.utils.MyBillingExtensionsKt$queryBillingInfo$2", f = "MyBillingExtensions.kt", l = {}, m = "invokeSuspend")
    private static final class QueryBillingContinuation extends SuspendLambda implements bj.p_2<Object, Object, Object> {
        final FragmentActivity this_queryBillingInfo;
        final bj.a_2<Unit> $finishListener;

        QueryBillingContinuation(FragmentActivity fragmentActivity, bj.a_2<Unit> finishListener, Continuation<? super QueryBillingContinuation> completion) {
            super(2, (Continuation) completion);
            this.this_queryBillingInfo = fragmentActivity;
            this.$finishListener = finishListener;
        }

        // Ignores the first argument, builds a new instance for the given completion and runs its
        // body at once with Unit.
        @Override
        public final Object i(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            QueryBillingContinuation queryBillingContinuation = new QueryBillingContinuation(this.this_queryBillingInfo, this.$finishListener, completion);
            Unit unit = Unit.INSTANCE;
            queryBillingContinuation.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure result, before any query is
            // issued.
            ResultKt.throwOnFailure(obj);
            IapManager.Companion.getInstance();
            FragmentActivity activity = this_queryBillingInfo;
            PurchaseQueryListener purchaseQueryListener = new PurchaseQueryListener();
            Intrinsics.checkNotNullParameter(activity, "context");
            IapConfig config = IapConfig.INSTANCE;
            ArrayList<String> inAppSkus = (ArrayList<String>) IapConfig.inAppSkus;
            // Each SKU group is queried only when it is non-empty. The two queries are issued back
            // to back without waiting for either result.
            if (!inAppSkus.isEmpty()) {
                BillingManager.getInstance().queryPurchases(activity, inAppSkus, "inapp", new fn());
            }
            ArrayList<String> subsSkus = (ArrayList<String>) IapConfig.subsSkus;
            if (!subsSkus.isEmpty()) {
                BillingManager.getInstance().queryPurchases(activity, subsSkus, "subs", new fn());
            }
            // A separate thread named "queryPurchase" runs QueryPurchaseTask, which reports to
            // PurchaseQueryListener.
            QueryPurchaseTask queryPurchaseTask = new QueryPurchaseTask(activity, purchaseQueryListener);
            Thread queryThread = new Thread(queryPurchaseTask);
            queryThread.setName("queryPurchase");
            queryThread.start();
            androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = AppUtils.getLifecycleScope(this_queryBillingInfo);
            CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
            // Launched right after the thread starts rather than after it reports. The finish
            // listener therefore does not depend on the premium flag having been written.
            BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FinishContinuation(this.$finishListener, null));
            return Unit.INSTANCE;
        }

        // Called by the coroutine machinery to get a new instance bound to completion. The
        // receiver object is ignored.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new QueryBillingContinuation(this.this_queryBillingInfo, this.$finishListener, (Continuation) completion);
        }
    }

    /**
     * Runs the finish listener's c() on whichever dispatcher it is launched with; queryBillingInfo
     * launches it on the main one.
     */
    @DebugMetadata(c = "com.zaldadex.workout.framework.utils.MyBillingExtensionsKt$queryBillingInfo$2$2", f = "MyBillingExtensions.kt", l = {}, m = "invokeSuspend")
    private static final class FinishContinuation extends SuspendLambda implements bj.p_2<Object, Object, Object> {
        final bj.a_2<Unit> finishListener;

        FinishContinuation(bj.a_2<Unit> finishListener, Continuation<? super FinishContinuation> completion) {
            super(2, (Continuation) completion);
            this.finishListener = finishListener;
        }

        @Override
        public Object i(Object obj, Object obj2) {
            Continuation completion = (Continuation) obj2;
            FinishContinuation finishContinuation = new FinishContinuation(this.finishListener, completion);
            Unit unit = Unit.INSTANCE;
            finishContinuation.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // The listener's return value is discarded, and the coroutine completes with Unit.
            this.finishListener.c();
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new FinishContinuation(this.finishListener, (Continuation) completion);
        }
    }
}
