/*
 * Exposes the fully qualified names of several ad classes as constants and provides a global
 * Mobile Ads setup call, configureAdSettings, whose configuration applies to ad requests made
 * after it runs.
 */
package ads2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public final class AdClassNames {

  public static final String bannerClassName = BannerAd.class.getName();
  public static final String interstitialClassName = BannerAdLoader.class.getName();
  public static final String nativeClassName = NativeAd.class.getName();
  public static final String interstitialAdClassName = InterstitialAd.class.getName();
  public static final String appOpenClassName = RewardedVideoAdapter.class.getName();

  /**
   * Marks every request as child-directed with content rating "G".
   */
  public static final void configureAdSettings() {
    // Starting from the current global configuration keeps any settings already applied.
    RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
    builder.setTagForChildDirectedTreatment(1);
    builder.setMaxAdContentRating("G");
    RequestConfiguration requestConfiguration = builder.build();
    MobileAds.setRequestConfiguration(requestConfiguration);
  }
}
