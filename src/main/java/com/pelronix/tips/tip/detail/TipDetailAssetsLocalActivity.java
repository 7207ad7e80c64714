/*
 * Shows one tip post inside a WebView and lets the reader step to neighbouring posts in a list.
 * The list comes from intent extras or, failing that, from TipsOperator. A local file page is
 * loaded, and once it finishes, the current post's raw JSON is injected through a javascript call;
 * the bottom navigation tiles and a banner are then set up. The position field ties everything
 * together: page callbacks, navigation, sharing, analytics and onDestroy all read the post at that
 * index. A delayed handler preloads an interstitial that showFullAdIfNeeded may display on
 * leaving, and a stack of earlier positions lets Back retrace navigation.
 */
package com.pelronix.tips.tip.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelronix.tips.R;
import com.pelronix.tips.ads.BannerAdManager;
import com.pelronix.tips.ads.InterstitialAdManager;
import com.pelronix.tips.utils.ActivityUtils;
import com.pelronix.tips.utils.Analytics;
import com.pelronix.tips.utils.ErrorDialogs;
import com.pelronix.tips.utils.GaReporter;
import com.pelronix.tips.utils.ImageCache;
import com.pelronix.tips.utils.LocaleUtils;
import com.pelronix.tips.utils.Logger;
import com.pelronix.tips.utils.ViewAnimUtil;
import com.pelronix.tips.tip.BaseActivity;
import com.pelronix.tips.tip.Post;
import com.pelronix.tips.tip.TipsOperator;
import com.pelronix.tips.view.CustomScrollView;
import app.workout.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TipDetailAssetsLocalActivity extends BaseActivity {
    WebView webView;
    SwipeRefreshLayout refreshLayout;
    CardView adLayout;
    View navigateLayout;
    View navigatePreLayout;
    View navigateNextLayout;
    ImageView prePicImage;
    ImageView nextPicImage;
    View navigateGapView;
    CustomScrollView scrollView;
    Toolbar toolbar;

    /**
     * Index into posts of the post being shown; showPost sets it before reloading the page, so the
     * page callbacks read the new post.
     */
    int position;
    /**
     * Image URL suffix passed in by the caller; requests ending with it are served from the local
     * image cache.
     */
    String cacheImageUrl;
    /**
     * Cache file actually served to the WebView, remembered so that navigation and onDestroy can
     * delete it.
     */
    String cachedImagePath;
    List<Post> posts = new ArrayList<>();
    /**
     * Counts showNavigation calls since the last arrow click; only the first call sets up the
     * tiles, and the click handlers reset it to 0.
     */
    int bottomShowCount = 0;
    boolean firstShow = true;
    /**
     * Together with redirected, decides which onPageFinished call is the real end of a load; see
     * the WebViewClient below.
     */
    boolean loadingFirstPage = true;
    boolean redirected = false;
    /**
     * Set by onReceivedError and cleared at each page start, so a load-time report is sent only
     * for loads without errors.
     */
    boolean loadError = false;

    /**
     * 0 means not yet chosen, 1 selects the dark menu with the primary-colour arrow, and 2 selects
     * the white menu with the white arrow.
     */
    int menuState = 0;

    long pageStartTime;
    long clickStartTime;
    /**
     * True once a finished load has been handled; if it is still false at destroy, the post is
     * reported as not loaded.
     */
    boolean pageLoadReported = false;


    /**
     * Components of the toolbar colour, recombined with a scroll-driven alpha in the scroll
     * listener.
     */
    private int toolbarRed;
    private int toolbarGreen;
    private int toolbarBlue;

    @Override
    public String getPageName() {
        return "Tips detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_activity_tip_detail;
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.web);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.post_detail_refresh_layout);
        adLayout = (CardView) findViewById(R.id.post_detail_ad_layout);
        navigateLayout = findViewById(R.id.post_detail_navigate_layout);
        navigatePreLayout = findViewById(R.id.post_detail_navigate_pre_layout);
        navigateNextLayout = findViewById(R.id.post_detail_navigate_next_layout);
        prePicImage = (ImageView) findViewById(R.id.post_detail_navigate_pre_pic_iv);
        nextPicImage = (ImageView) findViewById(R.id.post_detail_navigate_next_pic_iv);
        navigateGapView = findViewById(R.id.post_detail_navigate_gap_view);
        scrollView = (CustomScrollView) findViewById(R.id.post_detail_scroll_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Appends the non-null entries to posts and moves position so it still points at the post that
     * was requested. Example: newPosts [A, null, B, C] with position 2 (B) yields posts [A, B, C]
     * and position 1. A null at or after the requested index does not shift it. Finally the index
     * is clamped to the last post, or to 0 for an empty list.
     */
    private void appendPosts(List<Post> newPosts) {
        int requestedPosition = position;
        for (int i = 0; i < newPosts.size(); i++) {
            if (newPosts.get(i) != null) {
                posts.add(newPosts.get(i));
            } else if (i < requestedPosition) {
                position--;
            }
        }
        if (position >= posts.size()){
            position = posts.size() != 0?posts.size() - 1:0;
        }
    }
    /**
     * Moment the ad timer started; showFullAdIfNeeded measures the elapsed time from here.
     */
    private long startTime;

    private Handler adHandler;
    private Runnable preLoadAdRunnable;
    /**
     * Schedules the interstitial preload two seconds before the display threshold used by
     * showFullAdIfNeeded. Example: an ad time of 10 gives a delay of 8000 ms. A value of 2 or less
     * makes the delay zero or negative, so the preload runs right away.
     */
    private void initAdTimer() {
        Logger.d("TipsOperator.getInstance().getTipDetailADTime() = " + TipsOperator.getInstance().getTipDetailADTime());
        startTime = System.currentTimeMillis();
        adHandler = new Handler();
        preLoadAdRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.d("preLoadAd");
                InterstitialAdManager.getInstance().loadAd(TipDetailAssetsLocalActivity.this);
            }
        };
        adHandler.postDelayed(preLoadAdRunnable, (TipsOperator.getInstance().getTipDetailADTime() - 2) * 1000);
    }

    @Override
    public void initViews() {
        // Starting the timer first makes the ad delay count from the moment the views are set up.
        initAdTimer();

        refreshLayout.setColorSchemeResources(R.color.tips_refresh_color1, R.color.tips_refresh_color2, R.color.tips_refresh_color3);
        refreshLayout.setProgressViewOffset(false, dpToPx(this, 5), dpToPx(this, 60));

        // The requested index is read before appendPosts, which may shift it to skip null entries.
        position = getIntent().getIntExtra("extra_post_position", 0);
        cacheImageUrl = getIntent().getStringExtra("extra_cache_image_url");
        List<Post> newPosts = getIntent().getParcelableArrayListExtra("extra_post_list");
        if (newPosts == null) {
            newPosts = TipsOperator.getInstance().getPosts();
        }
        appendPosts(newPosts);

        // A post with an image gets the white back arrow, matching the state that
        // onCreateOptionsMenu picks for it.
        if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position)))) {
            toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // The same bridge is exposed under two JavaScript names, so page script can call
        // analogPlayVideo or gareport through either one.
        webView.addJavascriptInterface(new JsInterface(), "TipDetailLocalActivity");
        webView.addJavascriptInterface(new JsInterface(), "Ga_Localjs");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Every post uses the same base page; which post appears is decided later by loadWebData
        // using position.
        webView.loadUrl(buildUrl(TipDetailUrlProvider.getUrl()));

        webView.setWebViewClient(new WebViewClient() {
            // If the previous load already started (loadingFirstPage false), this override counts
            // as a redirect, and the next onPageFinished is skipped. Every URL is loaded here by
            // hand and true is returned, except a fixed dialog-close URL, which reloads the detail
            // page instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!loadingFirstPage) {
                    redirected = true;
                }
                loadingFirstPage = false;

                if (url.compareTo("https://www.facebook.com/dialog/return/close?#_=_") == 0) {
                    view.loadUrl(buildUrl(TipDetailUrlProvider.getUrl()));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d("onPageStarted " + url);
                super.onPageStarted(view, url, favicon);
                loadError = false;
                if (url.startsWith("file://")) {
                    appBar.setVisibility(View.VISIBLE);
                    pageStartTime = clickStartTime = System.currentTimeMillis();
                    pageLoadReported = false;
                } else {
                    appBar.setVisibility(View.GONE);
                }
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);

                loadingFirstPage = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError = true;
                Logger.d("onReceivedError " + error.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!redirected) {
                    loadingFirstPage = true;
                }
                if (loadingFirstPage && !redirected) {
                    Logger.d("onPageFinished " + url);
                    if (url.startsWith("file://") && !loadError && !pageLoadReported) {
                        Analytics.reportLoadTime(TipDetailAssetsLocalActivity.this, 102,
                                posts.get(position).postId, System.currentTimeMillis() - pageStartTime);
                    }
                    pageLoadReported = true;
                    // Injection has to wait for the finish so that the showtipsdetail script
                    // function exists on the loaded page.
                    if (url.startsWith("file://")) {
                        loadWebData();
                    }
                    showNavigation();
                } else {
                    redirected = false;
                }
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse cacheResponse = null;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl) && url.endsWith(cacheImageUrl)) {
                    String cachePath = ImageCache.getCachedPath(TipDetailAssetsLocalActivity.this, cacheImageUrl);
                    if (!TextUtils.isEmpty(cachePath) && cachePath.endsWith(cacheImageUrl)) {
                        cachedImagePath = cachePath;
                        cacheResponse = ImageCache.createResponse(cachePath);
                    }
                }
                if (cacheResponse != null) {
                    Logger.d("use cache Image");
                }
                return cacheResponse;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse cacheResponse = null;
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl) && url.endsWith(cacheImageUrl)) {
                    String cachePath = ImageCache.getCachedPath(TipDetailAssetsLocalActivity.this, cacheImageUrl);
                    if (!TextUtils.isEmpty(cachePath) && cachePath.endsWith(cacheImageUrl)) {
                        cachedImagePath = cachePath;
                        cacheResponse = ImageCache.createResponse(cachePath);
                    }
                }
                if (cacheResponse != null) {
                    Logger.d("use cache Image");
                }
                return cacheResponse;
            }
        });

        // Colour splitting is wrapped so that a failure is reported to Analytics rather than
        // stopping setup; the components then stay 0.
        int color = getResources().getColor(R.color.tips_detail_toolbar);
        try {
            toolbarRed = Color.red(color);
            toolbarGreen = Color.green(color);
            toolbarBlue = Color.blue(color);
        } catch (Exception e) {
            Analytics.reportError(this, "TipDetailAssetsLocalActivity getColor "+ e.toString());
        }

        scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView who, int l, int t, int oldl, int oldt) {
                // Converts the scroll offset to dp and scales it so that 100 dp of scroll reaches
                // full opacity. Example at density 2: t = 100 px gives 50 dp, so alpha = 127,
                // which is above 120, so the toolbar switches to menu state 2. Near the top the
                // theme instead follows whether the post has an image.
                int vAlpha = pxToDp(TipDetailAssetsLocalActivity.this, t) * 255 / 100;// 透明度，范围是0-255。
                if (vAlpha > 255) {
                    vAlpha = 255;
                } else if (vAlpha < 0) {
                    vAlpha = 0;
                }
                if (vAlpha > 120) {
                    updateToolbarTheme(false);
                } else {
                    updateToolbarTheme(TextUtils.isEmpty(Post.pickImageUrl(posts.get(position))));
                }
                appBar.setBackgroundColor(Color.argb(vAlpha, toolbarRed, toolbarGreen, toolbarBlue));
            }
        });
        // Without a network an error dialog is shown, but setup has already finished and the page
        // load goes ahead.
        if (!NetworkUtils.isNetworkConnected(this)){
            ErrorDialogs.showNetworkError(this);
        }
    }

    /**
     * Out-of-range indexes are ignored. Otherwise the index is stored before the reload so that
     * onPageFinished and loadWebData pick up the new post.
     */
    private void showPost(int position) {
        if (position < 0 || position >= posts.size()) {
            return;
        }

        this.position = position;
        webView.loadUrl(buildUrl(TipDetailUrlProvider.getUrl()));
        updateToolbarTheme(TextUtils.isEmpty(Post.pickImageUrl(posts.get(this.position))));
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
    }

    private void showNavigation() {
        // Called from a WebView callback that can arrive after the activity is gone, so it returns
        // before touching any views.
        if (ActivityUtils.isDestroyed(this)) {
            Logger.d("activityIsDestroyed");
            return;
        }
        scrollView.smoothScrollTo(0, 0);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Pull-to-refresh is only enabled while a page is loading; once the page is shown, it is
        // turned off.
        refreshLayout.setEnabled(false);

        bottomShowCount++;
        if (bottomShowCount > 1) {
            Logger.d("showBottomTimes > 1");
            return;
        }
        if (firstShow) {
            firstShow = false;
        }
        // The pre tile shows the post at position + 1 and the next tile shows the post at position
        // - 1. Example with three posts: at index 2 only the next tile shows (post 1), at index 0
        // only the pre tile shows (post 1), and at index 1 both show with the gap view between
        // them. A post without an image gets the default drawable.
        if (posts.size() == 1) {
            navigateLayout.setVisibility(View.GONE);
        } else {
            navigateLayout.setVisibility(View.VISIBLE);
            if (position == posts.size() - 1) {
                navigatePreLayout.setVisibility(View.GONE);
                navigateGapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position-1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(position-1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(nextPicImage);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(nextPicImage);
                }
            } else if (position == 0) {
                navigatePreLayout.setVisibility(View.VISIBLE);
                navigateGapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position+1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(position+1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(prePicImage);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(prePicImage);
                }
            } else {
                navigatePreLayout.setVisibility(View.VISIBLE);
                navigateGapView.setVisibility(View.VISIBLE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position-1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(position-1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(nextPicImage);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(nextPicImage);
                }
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position+1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(position+1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(prePicImage);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(prePicImage);
                }
            }
        }
        // Moves to the post at position + 1. It reports that move and the read time of the current
        // post, then pushes the current index so that Back can return to it. The counters are
        // reset so the next finished load rebuilds the tiles.
        navigatePreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                firstShow = true;
                ImageCache.delete(cachedImagePath);
                if (position + 1 < posts.size()) {
                    Analytics.reportNavigateNext(TipDetailAssetsLocalActivity.this, 102, posts.get(position +
                            1).postId);
                    Analytics.reportReadTime(TipDetailAssetsLocalActivity.this, 102,
                            posts.get(position).postId, System.currentTimeMillis() - clickStartTime);
                }
                positionHistory.push(position);
                showPost(position + 1);
            }
        });

        // Mirror of the handler above: it moves to position - 1, reports a previous-navigation and
        // the read time, and records the current index in the history.
        navigateNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("onClick"+position);
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                firstShow = true;
                ImageCache.delete(cachedImagePath);
                if (position - 1 >= 0) {
                    Analytics.reportNavigatePrevious(TipDetailAssetsLocalActivity.this, 102, posts.get(position -
                            1).postId);
                    Analytics.reportReadTime(TipDetailAssetsLocalActivity.this, 102,
                            posts.get(position).postId, System.currentTimeMillis() - clickStartTime);
                }
                positionHistory.push(position);
                showPost(position - 1);

            }
        });
        // The banner layout is visible only when the manager says it placed an ad in it.
        if (BannerAdManager.getInstance().showAd(this, adLayout, null)) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Indexes left through the navigation tiles, most recent on top; onBackPressed pops them to
     * retrace the steps.
     */
    private Stack<Integer> positionHistory = new Stack<>();

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!positionHistory.empty()) {
            showPost(positionHistory.pop());
        } else {
            showFullAdIfNeeded();
            super.onBackPressed();
        }
    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * true selects state 1 and false selects state 2. The menu is rebuilt only when the state
     * changes, so scroll events that repeat the same theme do not re-inflate it.
     */
    private void updateToolbarTheme(boolean isWhiteTheme) {
        if (isWhiteTheme) {
            if (menuState != 1) {
                menuState = 1;
                invalidateOptionsMenu();
            }
        } else {
            if (menuState != 2) {
                menuState = 2;
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // State 0 happens only before any theme update; it then picks white or dark from whether
        // the current post has an image and records that choice in menuState.
        switch (menuState) {
            case 0:
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position)))) {
                    toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                    menuState = 2;
                } else {
                    toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_primary);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                    menuState = 1;
                }
                break;
            case 1:
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_primary);
                getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                menuState = 1;
                break;
            case 2:
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
                getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                menuState = 2;
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        // Leaving through the home arrow gets the same interstitial chance as leaving through
        // Back.
        if (item.getItemId() == android.R.id.home) {
            showFullAdIfNeeded();
            finish();
            result = true;
        } else if (item.getItemId() == R.id.action_share) {
            shareCurrentPost();
            if (position >= 0 && position < posts.size()) {
                Analytics.report(this, 102, posts.get(position).postId);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancels a preload that has not run yet, so it does not fire after the activity is gone.
        adHandler.removeCallbacks(preLoadAdRunnable);

        webView.destroy();
        ImageCache.delete(cachedImagePath);
        // Reads posts at position, so the list is expected to be non-empty here; read time counts
        // from the last page start or navigation.
        Analytics.reportReadTime(this, 102, posts.get(position).postId,
                System.currentTimeMillis() - clickStartTime);
        if (!pageLoadReported) {
            Analytics.reportNotLoaded(this, posts.get(position).postId);
        }
        super.onDestroy();
    }

    private boolean fullAdShown = false;

    /**
     * Shows the interstitial at most once per activity, and only after the configured number of
     * seconds since initAdTimer. Example: an ad time of 10 needs more than 10000 ms elapsed. It
     * returns whether an ad was shown.
     */
    private boolean showFullAdIfNeeded() {
        boolean isShow = false;
        Logger.d("isShowFullAD");
        if (!fullAdShown) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - startTime) > TipsOperator.getInstance().getTipDetailADTime() * 1000) {
                isShow = InterstitialAdManager.getInstance().showAd();
                if (isShow) {
                    fullAdShown = true;
                }
            }
            Logger.d("System.currentTimeMillis() - enterTime = " + (System.currentTimeMillis() - startTime));
            Logger.d("isShow = " + isShow);
        }
        return isShow;
    }

    /**
     * Shares the current post as plain text, with its title as the subject and its link as the
     * body, through a system chooser.
     */
    public void shareCurrentPost() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, posts.get(position).title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, posts.get(position).link);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.tips_share)));
    }

    /**
     * Methods reachable from page script through the two names registered in initViews.
     */
    final class JsInterface {
        @JavascriptInterface
        public void analogPlayVideo() {
            Logger.d("analogTipsPlayVideo");
            scrollToTop();
        }

        @JavascriptInterface
        public void gareport(String cat, String act, String lab, String value) {
            GaReporter.report(TipDetailAssetsLocalActivity.this, cat, act, lab, value);
        }
    }

    /**
     * After scrolling to the top, it fakes a tap at (100, 100) inside the WebView.
     */
    private void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
        ViewAnimUtil.simulateClick(webView, 100f, 100f);
    }

    /**
     * Rounds to the nearest whole unit by adding 0.5 before truncating. Example at density 2.75:
     * 55 px gives 20.5, which rounds to 20 dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Example at density 2.75: 5 dp gives 13.75 + 0.5 = 14.25, which truncates to 14 px; this is
     * the offset used for the refresh spinner.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Adds screen width, language, device type and package as query parameters, starting with "?",
     * so the base URL is expected to have no query of its own.
     */
    private String buildUrl(String url) {
        String result = url + "?screenwidth=" + getResources().getDisplayMetrics().widthPixels + "&lan=" +
                LocaleUtils.getLanguage(this) + "&devicetype=1&pkg=" + getPackageName();
        Logger.d("url = " + result);
        return result;
    }

    private void loadWebData() {
        Logger.d("loadWebData");
        Logger.d(posts.get(position).rawJson);
        // rawJson is pasted in as the script argument, so it must be a valid JavaScript expression
        // for the call to run.
        webView.loadUrl("javascript:" + "showtipsdetail(" + posts.get(position).rawJson + ")");
    }

}
