/*
 * Sells the premium subscription and moves the user onward from it. Navigator is the entry point.
 * launchPremium checks BillingHelper.isSubscribed: a subscriber never sees this screen, and the
 * caller is finished through finishWithRedirect. Anyone else gets PremiumActivity, with the
 * "main_from_page" extra carrying where they came from. initViews logs that origin, fills in the
 * yearly price and wires the close and continue buttons. Back presses reuse finishWithRedirect, so
 * leaving from the onboarding path ("new") lands on MainActivity instead of an empty back stack.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.premium;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.backup.BackupFileHelper;
import com.zaldadex.workout.base.BaseActivity;
import app.billing.PurchaseStore;
import app.fit.BillingHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.ActivityClickListener;
import app.ui.SettingsClickListener;
import tasks.TaskHolder;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import com.android.billing.data.SkuDetail;
import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PremiumActivity extends BaseActivity {
    /**
     * Lazily filled view lookup cache used by findCachedView; it lives as long as the activity and
     * is never cleared.
     */
    public Map<Integer, View> viewCache;
    public static final Navigator Companion = new Navigator(null);

    /**
     * Stateless helper reached through the static Companion field; the marker constructor argument
     * is ignored.
     */
    public static final class Navigator {
        public Navigator(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * Returns the caller's "main_from_page" extra, or "" when the intent is null or the extra
         * is absent, so callers can compare with Objects.equals without null checks.
         */
        public static final String getFromPage(Navigator navigator, Intent intent) {
            String stringExtra;
            return (intent == null || (stringExtra = intent.getStringExtra("main_from_page")) == null) ? "" : stringExtra;
        }

        /**
         * The origin is "new" if either the finishing activity's own intent extra or the explicit
         * str argument says so. For example, back press passes "" but still redirects when the
         * screen was opened with "new".
         */
        public final void finishWithRedirect(Activity activity, String str) {
            String fromPage;
            Intent intent = activity.getIntent();
            if (intent == null || (fromPage = intent.getStringExtra("main_from_page")) == null) {
                fromPage = "";
            }
            // Coming from the onboarding flow: continue into the main screen instead of just closing
            if (Objects.equals(fromPage, "new") || Objects.equals(str, "new")) {
                Intent intent2 = new Intent(activity, (Class<?>) MainActivity.class);
                intent2.putExtra("main_from_page", "from_splash");
                activity.startActivity(intent2);
            }
            // The activity is finished in every case; the redirect only decides whether
            // MainActivity is started first.
            activity.finish();
        }

        /**
         * For a subscriber, the calling activity itself is finished (possibly redirecting to
         * MainActivity), not a premium screen. Otherwise str is forwarded as the new screen's
         * origin.
         */
        public final void launchPremium(Activity activity, String str) {
            if (BillingHelper.isSubscribed()) {
                BillingHelper.queryBillingInfoDefault((FragmentActivity) activity, null, 2);
                finishWithRedirect(activity, str);
            } else {
                Intent intent = new Intent(activity, (Class<?>) PremiumActivity.class);
                intent.putExtra("main_from_page", str);
                activity.startActivity(intent);
            }
        }
    }

    public PremiumActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium;
    }

    @Override
    public void initViews() {
        String str;
        // The event carries the origin page, which is "" when the screen was started without the
        // extra.
        Analytics.logEvent(this, "iap_show", Navigator.getFromPage(Companion, getIntent()));
        PurchaseStore purchaseStore = PurchaseStore.INSTANCE;
        SkuDetail skuDetail = PurchaseStore.getSkuDetail("zalledex.armworkoutformen.armexercises.premiumyearly");
        // Fall back to a default price while the SKU details are not available
        if (skuDetail == null || (str = skuDetail.getPrice()) == null) {
            str = "$39.99";
        }
        ((TextView) findCachedView(R.id.tv_premium_hint)).setText(getString(R.string.free_trial_des_year, str));
        // Screens reached from the onboarding flow keep the layout's default button label; every
        // other origin shows the continue label.
        if (!Objects.equals(Navigator.getFromPage(Companion, getIntent()), "new")) {
            ((TextView) findCachedView(R.id.tv_bt_next)).setText(getString(R.string.btn_continue));
        }
        ((AppCompatTextView) findCachedView(R.id.tv_title_3)).setText(getString(R.string.workouts_to_build_muscle, "700"));
        ((AppCompatImageView) findCachedView(R.id.iv_close)).setOnClickListener(new SettingsClickListener(this, 0));
        ((ImageView) findCachedView(R.id.iv_bt_next_bg)).setOnClickListener(new ActivityClickListener(this, 0));
    }

    @Override
    public void setupToolbar() {
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        StatusBarUtils.moveToolbarBelowStatusBar(getToolbar());
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Companion.finishWithRedirect(this, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when billing was flagged unsupported does it reset the shared TaskHolder helper and
        // re-run the support check and billing query, so ordinary resumes do no billing work.
        if (BillingHelper.notSupported) {
            TaskHolder taskHolder = TaskHolder.getInstance();
            // The lock is the TaskHolder singleton, so the helper cleanup, nulling the helper and
            // clearing the static currentTask happen as one step for code that locks the same
            // object.
            synchronized (taskHolder) {
                BackupFileHelper backupFileHelper = taskHolder.helper;
                if (backupFileHelper != null) {
                    backupFileHelper.onCleanup();
                    taskHolder.helper = null;
                    TaskHolder.currentTask = null;
                }
            }
            BillingHelper.checkSupport(this);
            BillingHelper.queryBillingInfoDefault(this, null, 2);
        }
    }

    /**
     * Looks up a view by id and caches it only when found. A missing id returns null and is looked
     * up again on the next call, so callers casting the result must pass ids present in the
     * layout.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }
}
