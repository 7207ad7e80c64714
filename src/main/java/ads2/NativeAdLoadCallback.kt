/*
 * When a native ad from the Google Mobile Ads SDK arrives, this callback stores it on the slot,
 * builds a NativeAdView from the slot's layout while holding the slot's lock, and passes the view
 * to the slot's listener or reports a failure to it. buildAdView screens the ad first: a failed
 * inflation, a null ad, blocked text, or video that is not allowed all give null. It also saves
 * the cover's aspect ratio on the slot, which buildRest then reads to size the media view. The
 * paid-event listener is attached only after a view has been delivered.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.AdLogger
import com.cylalor.workouthelper.vo.R

import common.AdError
import config.RemoteConfig
import app.admob.card.AdEventReporter

internal class NativeAdLoadCallback(val adSlot: ads2.NativeAd, val context: Context, val activity: Activity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {

        adSlot.nativeAd = ad
        AdLogger.getInstance().log(context, "${adSlot.tag}:onNativeAdLoaded")
        // The lock is held for the whole build because buildAdView may write slot.aspectRatio and
        // buildRest reads it back for the media height, so two builds on one slot cannot mix their
        // values.
        val view = synchronized(adSlot) {
            buildAdView(adSlot, activity, adSlot.layoutId, adSlot.nativeAd)
        }
        if (view != null) {
            val callback = ads2.NativeAd.getListener(adSlot)
            if (callback != null) {
                callback.onAdLoaded(context, view)

                // This is set only when a view was built and a listener exists. The response id is
                // read when the event fires, not when the listener is attached.
                adSlot.nativeAd?.setOnPaidEventListener { adValue ->
                    AdEventReporter.reportPaidEvent(
                        context,
                        adValue,
                        adSlot.adUnitId,
                        adSlot.nativeAd?.responseInfo?.responseId,
                        adSlot.tag,
                        adSlot.extraInfo
                    )
                }
            }
        } else {
            // Every null from the build ends up here, with code 1, whichever filter or exception
            // caused it.
            ads2.NativeAd.getListener(adSlot)?.onAdLoadFailed(context, AdError("${ adSlot.tag }:getAdView return null", 1))
        }
    }

    private fun buildAdView(
        slot: ads2.NativeAd,
        host: Activity,
        layoutId: Int,
        ad: NativeAd?
    ): NativeAdView? {
        val applicationContext = host.applicationContext
        val inflate = try {
            LayoutInflater.from(host).inflate(layoutId, null)
        } catch (th: Throwable) {
            AdLogger.getInstance().logError(applicationContext, th)
            // Inflation is tried before the null-ad check, so a bad layout id is logged even when
            // no ad is present.
            return null
        }

        if (ad == null) {
            return null
        }

        try {
            // skip ads whose text is blocked
            if (RemoteConfig.isBlocked(applicationContext, ad.headline + " " + ad.body)) {
                return null
            }

            // adjust bounds to keep origin ratio
            val cover = ad.images.firstOrNull()
            try {
                val drawable: Drawable? = cover?.drawable
                if (drawable != null) {
                    // For example, a 1200x628 cover gives about 1.91, which is stored. A 1000x1000
                    // cover gives 1.0, so the slot keeps its earlier ratio. A zero height gives
                    // Infinity, which falls outside the range.
                    val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
                    if (aspectRatio in 1.25f..2.0f) {
                        slot.aspectRatio = aspectRatio
                    }
                    AdLogger.getInstance().log(applicationContext, "${slot.tag} cover ${drawable.intrinsicWidth}/${drawable.intrinsicHeight} # ${drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight}")
                }
            } catch (ex: Exception) {
                // This inner catch means a failure while measuring the cover does not drop the ad.
                // Only the outer catch, which covers the blocked-text check, returns null.
                ex.printStackTrace()
            }

        } catch (th: Throwable) {
            AdLogger.getInstance().logError(applicationContext, th)
            return null
        }

        try {
            // drop video ads when video is banned
            val mediaController: MediaContent? = ad.mediaContent
            val hasVideo = mediaController?.hasVideoContent() ?: false
            // Video is refused if the slot is flagged isVideoAd or if remote config
            // ban_native_video is 1. If this check throws, the exception is only printed and the
            // ad is kept.
            if (hasVideo && (slot.isVideoAd || RemoteConfig.getInt(applicationContext, "ban_native_video", 0) == 1))
                return null
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        return buildRest(slot, applicationContext, inflate, ad)
    }

    private fun buildRest(
        slot: ads2.NativeAd,
        applicationContext: Context,
        inflate: View,
        ad: NativeAd
    ): NativeAdView? {
        try {
            val adView = NativeAdView(applicationContext.applicationContext)
            adView.addView(inflate)
            adView.headlineView = inflate.findViewById(R.id.ad_title_textview)
            adView.bodyView = inflate.findViewById(R.id.ad_describe_textview)
            adView.callToActionView = inflate.findViewById(R.id.ad_action_button)
            adView.iconView = inflate.findViewById(R.id.ad_icon_imageview)

            val coverImageView: ImageView = inflate.findViewById(R.id.ad_cover_imageview)
            coverImageView.visibility = View.GONE
            val mediaWrapper: LinearLayout = inflate.findViewById(R.id.ad_cover_mediaview)
            mediaWrapper.visibility = View.VISIBLE

            val mediaView = MediaView(applicationContext)
            mediaView.imageScaleType = ImageView.ScaleType.FIT_CENTER
            // For example, a coverWidth of 600 with a ratio of 2.0 gives a height of 300. The
            // width is set to match the parent.
            val height = (slot.coverWidth / slot.aspectRatio).toInt()
            mediaView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            mediaWrapper.addView(mediaView)
            mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener())
            adView.mediaView = mediaView

            val mediaController: MediaContent? = ad.mediaContent
            if (mediaController != null) {
                mediaView.setMediaContent(mediaController)
            }

            (adView.headlineView as TextView).text = ad.headline
             (adView.bodyView as TextView).text = ad.body
             (adView.callToActionView as TextView).text = ad.callToAction
            // A missing icon hides its ImageView, so the layout does not keep an empty slot for
            // it.
            val icon: NativeAd.Image? = ad.icon
            if (icon != null) {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            } else {
                (adView.iconView as ImageView).visibility = View.GONE
            }
            // This is called after every asset view has been assigned and filled in, so the ad is
            // bound to a finished view.
            adView.setNativeAd(ad)

            return adView
        } catch (th: Throwable) {
            // Any exception in building returns null. This includes a cast failure when a layout
            // view has a different type than expected.
            AdLogger.getInstance().logError(applicationContext, th)
            return null
        }
    }
}
