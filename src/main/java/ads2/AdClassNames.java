package ads2;

import androidx.lifecycle.c0_2;

import k9.n2_2;

public final class AdClassNames {

  /**
   * Class names are resolved when this class loads, so they follow any rename of the referenced
   * classes.
   */
  public static final String bannerClassName = BannerAd.class.getName();
  public static final String interstitialClassName = BannerAdLoader.class.getName();
  public static final String nativeClassName = NativeAd.class.getName();
  public static final String interstitialAdClassName = InterstitialAd.class.getName();
  public static final String appOpenClassName = RewardedVideoAdapter.class.getName();

  /**
   * Sets two values on a builder and passes the built configuration to c0_2.q.
   */
  public static final void configureAdSettings() {
    e9.p_2.a_2 builder = n2_2.b().g.a();
    builder.c(1);
    builder.b("G");
    e9.p_2 requestConfiguration = builder.a();
    c0_2.q(requestConfiguration);
  }
}
