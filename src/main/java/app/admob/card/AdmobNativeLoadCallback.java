/*
 * Turns a freshly loaded native ad into a filled NativeAdView and reports the outcome to the
 * model's listener. onNativeAdLoaded stores the ad on the shared AdmobNativeCardModel, then, while
 * holding the model's lock, inflates the model's layout, rejects empty, remotely blocked or
 * disallowed video ads, adapts the cover ratio and binds each asset view. After the lock is
 * released it calls onAdLoaded with the view, or onAdLoadFailed when a step left no view, and on
 * success attaches paid-event reporting. CoverImageHierarchyListener keeps images the media view
 * adds within their aspect ratio.
 */
package app.admob.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.u90;
import com.google.android.gms.internal.ads.AdLogger;
import com.cylalor.workouthelper.vo.R;

import java.util.List;
import java.util.Objects;

import config.RemoteConfig;

import common.AdError;

import media.MediaContentImpl;

public class AdmobNativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Shared card state: read for layout, cover sizes, video flag, listener and reporting ids, and
     * written with the loaded ad and cover ratio.
     */
    public final AdmobNativeCardModel model;
    public final Context context;
    /**
     * Used to inflate the layout and to reach the application context; the separate context field
     * is what the listener and reporter receive.
     */
    public final Activity activity;

    public AdmobNativeLoadCallback(AdmobNativeCardModel model, Context context, Activity activity) {
        this.model = model;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Stored before any filtering, so the model holds the ad even when it is rejected, and the
        // paid listener below reads it back from here.
        this.model.nativeAd = nativeAd;
        AdLogger.getInstance().log(context, "AdmobNativeCard:onNativeAdLoaded");
        NativeAdView adView;
        int layoutId = model.layoutId;

        // 生成广告视图
        synchronized (this.model) {
            final Context appContext = activity.getApplicationContext();
            adView = null;
            // A single-pass loop: each break jumps out with adView still null, which the code
            // after the lock turns into onAdLoadFailed.
            do {
                // 布局
                View contentView;
                try {
                    contentView = LayoutInflater.from(activity).inflate(layoutId, null);

                    // 广告为空
                    if (nativeAd == null) {
                        break;
                    }
                    // 广告被屏蔽
                    if (RemoteConfig.isBlocked(appContext, nativeAd.getHeadline() + " " + nativeAd.getBody())) {
                        break;
                    }
                    // 封面宽高自适应
                    List<NativeAd.Image> adSet = nativeAd.getImages();
                    NativeAd.Image adCoverImage = (adSet != null && !adSet.isEmpty()) ? adSet.get(0) : null;
                    if (adCoverImage != null) {
                        try {
                            Drawable drawable = adCoverImage.getDrawable();
                            if (drawable != null) {
                                float wh = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                                // Only landscape covers are taken: a 1200x628 image gives about
                                // 1.91 and is stored, while a square 1080x1080 gives 1.0 and the
                                // previous coverRatio stays. A zero height yields infinity or NaN,
                                // which also fails the range.
                                if (wh >= 1.25f && wh <= 2f) {
                                    this.model.coverRatio = wh;
                                }
                                AdLogger.getInstance().log(appContext, "AdmobNativeCard cover " + drawable.getIntrinsicWidth() + "/" + drawable.getIntrinsicHeight() + " # " + ((float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable t) {
                    AdLogger.getInstance().logError(appContext, t);
                    break;
                }

                // 仅视频
                try {
                    // A null or differently typed media content throws here; the catch below only
                    // prints it, and the ad goes on to be built as if it had no video.
                    MediaContentImpl mediaContent = (MediaContentImpl) nativeAd.getMediaContent();
                    Objects.requireNonNull(mediaContent);
                    boolean videoOnly;
                    try {
                        videoOnly = mediaContent.delegate.hasVideoContent();
                    } catch (RemoteException e) {
                        u90.e("", e);
                        videoOnly = false;
                    }
                    if (videoOnly) {
                        MediaContentImpl videoContent = (MediaContentImpl) nativeAd.getMediaContent();
                        Objects.requireNonNull(videoContent);
                        float videoDuration;
                        try {
                            videoDuration = videoContent.delegate.getDuration();
                        } catch (RemoteException e) {
                            u90.e("", e);
                            videoDuration = 0F;
                        }
                        AdLogger.getInstance().log(appContext, "AdmobNativeCard video " + videoDuration);
                    }
                    // 视频广告过滤
                    if (videoOnly && (this.model.disableVideo || RemoteConfig.getInt(appContext, "ban_native_video", 0) == 1)) {
                        break;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // 生成
                try {
                    // Any exception from here on clears adView, so a layout missing one of the
                    // expected ids ends in the failure callback rather than a half-built view.
                    adView = new NativeAdView(appContext.getApplicationContext());
                    adView.addView(contentView);
                    adView.setHeadlineView(contentView.findViewById(R.id.ad_title_textview));
                    adView.setBodyView(contentView.findViewById(R.id.ad_describe_textview));
                    adView.setCallToActionView(contentView.findViewById(R.id.ad_action_button));
                    adView.setIconView(contentView.findViewById(R.id.ad_icon_imageview));
                    ImageView coverImageView = contentView.findViewById(R.id.ad_cover_imageview); // 封面视图
                    coverImageView.setVisibility(View.GONE);

                    LinearLayout mediaViewContainer = contentView.findViewById(R.id.ad_cover_mediaview); // 封面视图
                    mediaViewContainer.setVisibility(View.VISIBLE);
                    com.google.android.gms.ads.nativead.MediaView mediaView = new com.google.android.gms.ads.nativead.MediaView(appContext); // 封面视图
                    mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                    // 封面高度自适应
                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.model.coverWidth / this.model.coverRatio)));
                    mediaViewContainer.addView(mediaView);
                    mediaView.setOnHierarchyChangeListener(new CoverImageHierarchyListener(this.model));
                    adView.setMediaView(mediaView);
                    mediaView.setMediaContent(nativeAd.getMediaContent());

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                    NativeAd.Image icon = nativeAd.getIcon();
                    if (icon != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    } else {
                        ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                    }

                    // 注册广告
                    adView.setNativeAd(nativeAd);
                } catch (Throwable t) {
                    AdLogger.getInstance().logError(appContext, t);
                    adView = null;
                }
            } while (false);
        } // synchronized

        // 回调
        if (adView != null) {
            if (this.model.listener != null) {
                this.model.listener.onAdLoaded(context, adView);
                // 设置统计回调
                if (this.model.nativeAd != null) {
                    // Event logging is attached only after a successful delivery. The response id
                    // falls back to an empty string.
                    this.model.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue event) {
                            // Reads the ad from the model at event time rather than the nativeAd
                            // parameter, together with the model's ad unit and ad type.
                            AdEventReporter.reportPaidEvent(context, event, model.adUnitId, model.nativeAd.getResponseInfo() != null ? model.nativeAd.getResponseInfo().getResponseId() : "", "AdmobNativeCard", model.adType);
                        }
                    });
                }
            }
        } else {
            if (this.model.listener != null) {
                // Code 1 covers every failure path here, whether the ad was empty, blocked,
                // filtered or failed to bind.
                this.model.listener.onAdLoadFailed(context, new AdError("AdmobNativeCard:getAdView return null", 1));
            }
        }
    }
}
