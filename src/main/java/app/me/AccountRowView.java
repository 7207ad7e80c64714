/*
 * Shows the account row of a settings list. It inflates a left-to-right or right-to-left layout,
 * then fills it either with the signed-in account (name, photo, provider icon, sync state) or with
 * a backup prompt. setSyncStatusIconAndText turns a SyncStatus code into subtitle text and an
 * icon. It also drives one rotating ObjectAnimator kept in syncAnimator, which the static helpers
 * start or cancel. Child views are fetched through findCachedView, so the layout from initView
 * must be inflated before bind looks anything up.
 */
package app.me;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AccountHelper;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.widget.LoginUIDialog;
import analytics.AnalyticsHelper;
import app.backup2.FacebookBackupDialog;
import app.callbacks.ForwardingCallback;
import androidx.core.content.ContextCompat;
import app.locale.LocaleConfig;
import app.listener.ActionClickListener;
import app.listener.AnimationRunnable;
import app.listener.DialogClickListener2;
import app.text.style.TextStyle;
import app.dialog2.ProgressLayoutRunnable;
import app.imagetarget.TimeUtils;

import androidx.core.lg.sync.SyncStatus;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.ug_2;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zj.lib.setting.base.BaseRowView;
import com.cylalor.explore.module.ExploreUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A BaseRowView whose descriptor is an AccountRowItem. It keeps the hosting Activity rather than
 * only a Context, because the dialogs it opens take an Activity and the status updates post work
 * through runOnUiThread.
 */
public final class AccountRowView extends BaseRowView {
    public static final int INITIAL_VALUE = 0;

    /**
     * Built on the first setSyncStatusIconAndText call and reused afterwards. It rotates an
     * ImageView from 0 to 360 degrees every 1000 ms, with repeat count -1, which ObjectAnimator
     * treats as endless, so only a cancel stops it.
     */
    public ObjectAnimator syncAnimator;
    /**
     * Maps a view id to its child view; findCachedView stores only lookups that found a view.
     */
    public Map<Integer, View> viewCache;

    public final Activity mActivity;

    /**
     * Bit 4 of mask replaces defStyleAttr with 0. For example, mask 6 gives 6 & 4 = 4, so 0 is
     * used, while mask 2 gives 0 and keeps defStyleAttr.
     */
    public AccountRowView(Activity activity, AttributeSet attributeSet, int defStyleAttr, int mask) {
        super(activity, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        this.viewCache = new LinkedHashMap();
        this.mActivity = activity;
    }

    @Override
    public void initView() {
        // TimeUtils.isRtl picks the layout. bind uses the same ids in either case, so both layouts
        // have to define every id it looks up.
        if (TimeUtils.isRtl(this.context)) {
            LayoutInflater.from(this.context).inflate(R.layout.layout_setting_account_row_rtl, this);
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.layout_setting_account_row, this);
        }
        applySelectableBackground();
        setGravity(16);
    }

    @Override
    public void bind(TextStyle textStyle) {
        // Any other TextStyle kind throws ClassCastException here. A null passes the cast, is
        // stored as descriptor and leaves the views untouched.
        AccountRowItem item = (AccountRowItem) textStyle;
        this.descriptor = item;
        if (item != null) {
            // Two forms of the row. When AccountHelper.isSignedIn() is true it shows the account and its real sync
            // state; otherwise it shows a backup prompt with a fixed status.
            if (AccountHelper.isSignedIn()) {
                // While signed in, a tap on the row goes to AdClickListener built from the item,
                // and the click background area gets its own ActionClickListener.
                setOnClickListener(new AdClickListener(item, this));
                ((ImageView) findCachedView(R.id.iv_account_enter)).setVisibility(0);
                findCachedView(R.id.view_account_click_bg).setOnClickListener(new ActionClickListener(this, 1));
                ((ImageView) findCachedView(R.id.iv_google)).setVisibility(8);
                ((ImageView) findCachedView(R.id.iv_facebook)).setVisibility(8);
                // Exactly one provider icon stays visible: Facebook when AccountHelper.getLoginType() returns 2, Google
                // for any other value.
                if (AccountHelper.getLoginType() == 2) {
                    ((ImageView) findCachedView(R.id.iv_facebook)).setVisibility(0);
                } else {
                    ((ImageView) findCachedView(R.id.iv_google)).setVisibility(0);
                }
                ((TextView) findCachedView(R.id.tv_account_name)).setText(item.subtitle);
                // The title only decides whether the avatar is shown. The image itself comes from
                // AccountHelper.getPhotoUrl(), with item.count as Glide's placeholder and
                // dontAnimate so no transition plays.
                String str = item.title;
                if (str == null || str.length() == 0) {
                    ((CircleImageView) findCachedView(R.id.iv_account)).setVisibility(8);
                } else {
                    ((CircleImageView) findCachedView(R.id.iv_account)).setVisibility(0);
                    Glide.with(this.context).load(AccountHelper.getPhotoUrl()).placeholder(item.count).dontAnimate().centerCrop()
                            .into((CircleImageView) findCachedView(R.id.iv_account));
                }
                // The not-null checks stop here if the inflated layout lacks these ids, before any
                // status text is written.
                TextView textView = (TextView) findCachedView(R.id.tv_account_sub_title);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_account_sub_title");
                ImageView imageView = (ImageView) findCachedView(R.id.iv_sync);
                Intrinsics.checkNotNullExpressionValue(imageView, "iv_sync");
                setSyncStatusIconAndText(textView, imageView, item.syncStatus);
            } else {
                ((ImageView) findCachedView(R.id.iv_sync)).setClickable(false);
                findCachedView(R.id.view_account_click_bg).setClickable(false);
                setOnClickListener(new DialogClickListener2(this, 3));
                ((CircleImageView) findCachedView(R.id.iv_account)).setVisibility(8);
                ((ImageView) findCachedView(R.id.iv_google)).setVisibility(0);
                ((ImageView) findCachedView(R.id.iv_account_enter)).setVisibility(8);
                ((TextView) findCachedView(R.id.tv_account_name)).setText(R.string.set_backup);
                TextView textView2 = (TextView) findCachedView(R.id.tv_account_sub_title);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_account_sub_title");
                ImageView imageView2 = (ImageView) findCachedView(R.id.iv_sync);
                Intrinsics.checkNotNullExpressionValue(imageView2, "iv_sync");
                // A new SyncStatus is passed instead of item.syncStatus, so the signed-out
                // subtitle never depends on the item's stored sync state.
                setSyncStatusIconAndText(textView2, imageView2, new SyncStatus());
            }
        }
    }

    public final Activity getMActivity() {
        return this.mActivity;
    }

    /**
     * Same AccountHelper.isSignedIn() split as bind. The backup dialog's callback is routed back to this row.
     */
    public final void showLoginDialog() {
        if (AccountHelper.isSignedIn()) {
            new LoginUIDialog(this.mActivity).show();
        } else {
            new FacebookBackupDialog(this.mActivity, new ForwardingCallback(this)).show();
        }
    }

    /**
     * Each static helper takes the row explicitly and acts on its syncAnimator. The null check
     * covers rows whose status was never set, because the animator only exists after
     * setSyncStatusIconAndText has run.
     */
    public static void setSyncStatusIconAndText$lambda_7(AccountRowView accountRowView) {
        Intrinsics.checkNotNullParameter(accountRowView, "this$0");
        ObjectAnimator objectAnimator = accountRowView.syncAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    public static void setSyncStatusIconAndText$lambda_5(AccountRowView accountRowView) {
        Intrinsics.checkNotNullParameter(accountRowView, "this$0");
        ObjectAnimator objectAnimator = accountRowView.syncAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    public static void setSyncStatusIconAndText$lambda_8(AccountRowView accountRowView) {
        Intrinsics.checkNotNullParameter(accountRowView, "this$0");
        ObjectAnimator objectAnimator = accountRowView.syncAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Sets the subtitle text and the iv_sync icon from syncStatus.getStatus(). Code 0 shows the
     * sign-in tip, 1 shows syncing with a small leading drawable, 2 shows the last-sync time and 3
     * shows a failure. Any other code leaves the icon as it was and sets the text to an empty
     * string. Codes 0 to 3 each also post a Runnable through mActivity.runOnUiThread, which runs
     * it at once on the UI thread and otherwise queues it.
     */
    public final void setSyncStatusIconAndText(TextView textView, ImageView imageView, SyncStatus syncStatus) {
        String str;
        Intrinsics.checkNotNullParameter(syncStatus, "status");
        // The animator is bound to the imageView of the first call only. Later calls with a
        // different ImageView still start and cancel the rotation of the first one.
        if (this.syncAnimator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", 0.0F, 360.0F);
            this.syncAnimator = ofFloat;
            if (ofFloat != null) {
                ofFloat.setInterpolator(new LinearInterpolator());
            }
            ObjectAnimator objectAnimator = this.syncAnimator;
            if (objectAnimator != null) {
                objectAnimator.setDuration(1000L);
            }
            ObjectAnimator objectAnimator2 = this.syncAnimator;
            if (objectAnimator2 != null) {
                objectAnimator2.setRepeatCount(-1);
            }
            ObjectAnimator objectAnimator3 = this.syncAnimator;
            if (objectAnimator3 != null) {
                // SpinListener lets a cancelled spin finish its current turn to 360 degrees
                // instead of stopping mid-rotation.
                objectAnimator3.addListener(new SpinListener(imageView));
            }
        }
        int status = syncStatus.getStatus();
        // Stays empty for unrecognised codes and is what setText receives in that case.
        String str2 = "";
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status == 3) {
                        String string = this.context.getString(R.string.sync_failed);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.sync_failed)");
                        // Clearing compound drawables removes the syncing indicator a previous
                        // status-1 call may have set; the status 0 and 2 branches do the same.
                        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                        this.mActivity.runOnUiThread(new AnimationRunnable(this, 2));
                        imageView.setImageResource(R.drawable.ic_sync_problem);
                        str2 = string;
                    }
                } else {
                    Context context = this.context;
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    long time = syncStatus.getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The thresholds are tried in order, and the first one that time reaches picks
                    // the label. Today gives a clock time via h:mma, such as 3:05PM. Next comes
                    // the yesterday string, then a weekday abbreviation via E, then MM.dd within
                    // the current year, and otherwise yy.MM.dd.
                    if (time >= DateTimeUtils.getStartOfDay(currentTimeMillis)) {
                        // Every pattern is formatted with LocaleConfig.locale, so weekday names
                        // and AM/PM markers follow that locale rather than the device default.
                        String format = new SimpleDateFormat("h:mma", LocaleConfig.locale).format(new Date(time));
                        Intrinsics.checkNotNullExpressionValue(format, "{\n                sdf = \u2026Date(time))\n            }");
                        str = format;
                    } else if (time >= DateTimeUtils.startOfDayBeforeDefault(currentTimeMillis, 0, 1)) {
                        str = context.getString(R.string.yesterday);
                        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.yesterday)");
                    } else if (time >= DateTimeUtils.startOfWeek(currentTimeMillis)) {
                        String format2 = new SimpleDateFormat("E", LocaleConfig.locale).format(new Date(time));
                        Intrinsics.checkNotNullExpressionValue(format2, "{\n                sdf = \u2026Date(time))\n            }");
                        str = format2;
                    } else {
                        // start of the current year
                        Calendar instance = Calendar.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
                        instance.setTimeInMillis(currentTimeMillis);
                        instance.set(6, instance.getActualMinimum(6));
                        instance.set(11, 0);
                        instance.set(12, 0);
                        // Times from the start of the year onward get a two-digit month and day;
                        // older ones add a two-digit year in front.
                        if (time >= ExploreUtils.calendarTimeMillis(instance, 13, 0, 14, 0)) {
                            String format3 = new SimpleDateFormat("MM.dd", LocaleConfig.locale).format(new Date(time));
                            Intrinsics.checkNotNullExpressionValue(format3, "{\n                sdf = \u2026Date(time))\n            }");
                            str = format3;
                        } else {
                            String format4 = new SimpleDateFormat("yy.MM.dd", LocaleConfig.locale).format(new Date(time));
                            Intrinsics.checkNotNullExpressionValue(format4, "{\n                sdf = \u2026Date(time))\n            }");
                            str = format4;
                        }
                    }
                    // The chosen label is the single format argument of R.string.last_sync.
                    String string2 = context.getString(R.string.last_sync, new Object[]{str});
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(\n     \u2026      )\n                )");
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.mActivity.runOnUiThread(new ReloadRunnable(this));
                    imageView.setImageResource(R.drawable.icon_login_backup);
                    // Each status-2 render sends these two analytics events, so every rebind with
                    // this status logs them again.
                    AnalyticsHelper.Companion events = AnalyticsHelper.Companion;
                    events.getInstance().sendEvent("daily_home_refresh");
                    events.getInstance().sendEvent("reset_home_day_index");
                    str2 = string2;
                }
            } else {
                // The syncing branch puts icon_login_synchronizing on the left of the text, sized
                // ug_2.k(context, 13.0f) on both sides. It uses setCompoundDrawables so these
                // explicit bounds apply rather than the drawable's intrinsic size. If the drawable
                // cannot be loaded, only the text changes.
                this.mActivity.runOnUiThread(new DelayedTask(this, 0));
                String string3 = this.context.getString(R.string.drive_syncing_data);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.drive_syncing_data)");
                Context context2 = this.context;
                Drawable drawable = ContextCompat.getDrawable(context2, R.drawable.icon_login_synchronizing);
                if (drawable != null) {
                    Context context3 = this.context;
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    int size = ug_2.k(context3, 13.0f);
                    Context context4 = this.context;
                    Intrinsics.checkNotNullExpressionValue(context4, "context");
                    drawable.setBounds(0, 0, size, ug_2.k(context4, 13.0f));
                    textView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                imageView.setImageResource(R.drawable.icon_login_backup);
                this.mActivity.runOnUiThread(new ProgressLayoutRunnable(this, 1));
                str2 = string3;
            }
        } else {
            // Status 0 shows R.string.sign_in_tips with the backup icon.
            String string4 = this.context.getString(R.string.sign_in_tips);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.sign_in_tips)");
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            this.mActivity.runOnUiThread(new FinishRunnable(this));
            imageView.setImageResource(R.drawable.icon_login_backup);
            str2 = string4;
        }
        textView.setText(str2);
    }

    public static void setSyncStatusIconAndText$lambda_9(AccountRowView accountRowView) {
        Intrinsics.checkNotNullParameter(accountRowView, "this$0");
        ObjectAnimator objectAnimator = accountRowView.syncAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }

    public static void setSyncStatusIconAndText$lambda_6(AccountRowView accountRowView) {
        Intrinsics.checkNotNullParameter(accountRowView, "this$0");
        ObjectAnimator objectAnimator = accountRowView.syncAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    // Looks up a child view by id and caches it.
    public View findCachedView(int id) {
        // On a miss, findViewById is queried and only a found view is stored, so an id missing
        // from the layout is searched again on every call and keeps returning null.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
