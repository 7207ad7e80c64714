/*
 * Requests a native ad for an ad space and keeps the parsed result for tracking. requestNativeAd
 * stores the context and sends the request. On success it wraps the JSON-parsed SomaNativeAdBean
 * in nativeResponse and hands it to the SDK-wide listener wrapper; an error goes to the wrapper's
 * failure callback instead. The two report methods return early until a response has arrived, so
 * they only act after a successful load.
 */
package net.galdelio.ad.api.nativead;

import android.content.Context;

import com.google.gson.Gson;

import net.galdelio.ad.api.SomaSdk;
import net.galdelio.ad.api.listener.NetRequestListener;
import net.galdelio.ad.api.model.SomaNativeAdBean;
import net.galdelio.ad.api.utils.SomaHttpFunction;

public class SomaNativeAdRequest {

    public SomaNativeResponse nativeResponse;
    /**
     * Kept so that a later click can open the landing page with the context that made the request.
     */
    public Context mContext;

    public void requestNativeAd(Context context, String adSpace) {
        mContext = context;
        SomaHttpFunction.request(context, getRequestParams(adSpace), new NetRequestListener() {
            @Override
            public void onSuccess (String result) {
                    SomaNativeAdBean somaNativeAdBean = new Gson().fromJson(result, SomaNativeAdBean.class);
                    nativeResponse = new SomaNativeResponse(somaNativeAdBean);
                    SomaSdk.getSomaListenerWrapper().onNativeAdLoaded(nativeResponse);
                }

            @Override
            public void onError(String error) {
                SomaSdk.getSomaListenerWrapper().onNativeAdFail(error);
            }
        });
    }

    /**
     * Same query shape as the banner request, but it asks for format native at dimension
     * full_320x480.
     */
    private String getRequestParams(String adSpace) {
        StringBuilder stringBuilder = new StringBuilder("adspace=" + adSpace)
            .append("&format=native")
            .append("&dimension=full_320x480")
            .append("&googlednt=false");
        stringBuilder.append(SomaSdk.getCommonRequetParams());

        return stringBuilder.toString();
    }

    public void reportClickTrackers() {
        if (nativeResponse == null) {
            return;
        }

        // The landing page is opened first, then the click trackers are reported.
        nativeResponse.jumpToLandingPage(mContext);
        nativeResponse.reportClickTrackers();
    }

    public void reportImpressTrackers() {
        if (nativeResponse == null) {
            return;
        }

        nativeResponse.reportImpressTrackers();
    }

}
