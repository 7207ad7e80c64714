/*
 * Shows a single image banner ad. The constructor stores the caller's listener in the SDK-wide
 * listener wrapper, inflates the banner layout and immediately requests ad data for the given ad
 * space. A successful response is parsed from JSON into SomaBannerAdBean and wrapped in
 * bannerResponse. loadImageView then sizes the image view and downloads the picture, reporting
 * presentation and impression trackers once the image is shown. Taps notify the listener and, once
 * bannerResponse exists, open the landing page and report click trackers. Because the listener
 * lives in shared SDK state, destroy clears it there and drops bannerResponse.
 */
package net.galdelio.ad.api.bannerad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import net.galdelio.ad.api.R;
import net.galdelio.ad.api.SomaSdk;
import net.galdelio.ad.api.listener.BannerAdListener;
import net.galdelio.ad.api.listener.NetRequestListener;
import net.galdelio.ad.api.model.SomaBannerAdBean;
import net.galdelio.ad.api.utils.SomaDownloadImageTask;
import net.galdelio.ad.api.utils.SomaHttpFunction;
import net.galdelio.ad.api.utils.SomaLogger;

public class SomaBannerAdView extends FrameLayout {

    /**
     * Filled from soma_layout_banner_ad; its layout size is replaced with the ad's size before the
     * image download starts.
     */
    public ImageView imageview;

    /**
     * Null until the ad request succeeds and again after destroy; click and tracker methods check
     * it before using it.
     */
    public SomaBannerResponse bannerResponse;

    public SomaBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation from XML ends here and delegates with a null ad space and a null listener, so the
     * attributes and style are not used.
     */
    public SomaBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, null, null);
    }

    public SomaBannerAdView(Context context, String adSpace, BannerAdListener bannerAdListener) {
        super(context);
        // Registered before the request starts so that success, failure and click callbacks reach
        // this listener.
        SomaSdk.getSomaListenerWrapper().setBannerAdListener(bannerAdListener);

        View view = View.inflate(context, R.layout.soma_layout_banner_ad, this);
        imageview = view.findViewById(R.id.imageview);
        // A tap always raises onBannerAdClick, even before data arrives; the landing page and
        // click trackers follow only once bannerResponse is set.
        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SomaSdk.getSomaListenerWrapper().onBannerAdClick();
                reportClickTrackers();
            }
        });

        fetchBannerAdInfo(adSpace);
    }

    private void fetchBannerAdInfo(String adSpace) {
        // Success replaces bannerResponse and starts loadImageView; an error only reaches the
        // failure callback and leaves bannerResponse unchanged.
        SomaHttpFunction.request(getContext(), getRequestParams(adSpace), new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                SomaBannerAdBean somaBannerAdBean = new Gson().fromJson(result, SomaBannerAdBean.class);
                bannerResponse = new SomaBannerResponse(somaBannerAdBean, imageview.getContext());

                loadImageView();
            }

            @Override
            public void onError(String error) {
                SomaSdk.getSomaListenerWrapper().onBannerAdFailed(error);
            }
        });
    }

    /**
     * For adSpace "123" this yields "adspace=123&format=img&dimension=xxlarge&googlednt=false",
     * followed directly by the SDK's common parameters.
     */
    private String getRequestParams(String adSpace) {
        StringBuilder stringBuilder = new StringBuilder("adspace=" + adSpace)
            .append("&format=img")
            .append("&dimension=xxlarge")
            .append("&googlednt=false");
        stringBuilder.append(SomaSdk.getCommonRequetParams());

        return stringBuilder.toString();
    }

    private void loadImageView() {
        if (bannerResponse == null) {
            return;
        }

        String url = bannerResponse.getImageInfo().getUrl();
        SomaLogger.d("loadImageView: " + url);
        // An empty image URL ends loading with a failed callback.
        if (TextUtils.isEmpty(url)) {
            SomaSdk.getSomaListenerWrapper().onBannerAdFailed("Empty image url");
            return;
        }

        // The ad's width and height become the layout params, which Android reads as pixels.
        imageview.getLayoutParams().width = bannerResponse.getImageInfo().getWidth();
        imageview.getLayoutParams().height = bannerResponse.getImageInfo().getHeight();

        SomaLogger.d("Run SomaDownloadImageTask");
        // The download outcome decides the callback: success marks the ad as presented and reports
        // impressions, while failure passes the error text on.
        new SomaDownloadImageTask(imageview,new NetRequestListener() {
            @Override
            public void onSuccess(String result) {
                SomaLogger.d("onResourceReady: ");
                SomaSdk.getSomaListenerWrapper().onBannerAdPresent();
                reportImpressTrackers();
            }

            @Override
            public void onError(String error) {
                SomaLogger.d("onLoadFailed: " + error);
                SomaSdk.getSomaListenerWrapper().onBannerAdFailed(error);
            }
        }).execute(url);
    }

    /**
     * Clears the shared listener so later callbacks find no banner listener, and drops the
     * response so clicks and tracker calls return early.
     */
    public void destroy() {
        SomaSdk.getSomaListenerWrapper().setBannerAdListener(null);
        bannerResponse = null;
    }

    public void reportClickTrackers() {
        if (bannerResponse == null) {
            return;
        }

        // The landing page is opened before the click trackers are reported.
        bannerResponse.jumpToLandingPage(getContext());
        bannerResponse.reportClickTrackers();
    }

    public void reportImpressTrackers() {
        if (bannerResponse == null) {
            return;
        }
        bannerResponse.reportImpressTrackers();
    }
}
