/*
 * Shows one tip from a list of posts in a WebView that loads a local detail page, then injects the
 * selected post's JSON through a JavaScript call once that page finishes loading. The post list
 * and starting index come from the launching intent, or from TipsOperator when the intent carries
 * no list. postPosition is the shared cursor that the page callbacks, toolbar styling, navigation
 * buttons, sharing and analytics all read. The navigation buttons step the cursor by one and push
 * the old index onto a history stack, which back presses pop. A timer preloads an interstitial ad
 * that is shown at most once on leaving; the toolbar fades in with scrolling and switches between
 * light and dark menu variants through menuState.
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
import com.pelronix.tips.tip.BaseActivity;
import com.pelronix.tips.tip.Post;
import com.pelronix.tips.tip.TipsOperator;
import com.pelronix.tips.utils.ActivityUtils;
import com.pelronix.tips.utils.GaReporter;
import com.pelronix.tips.utils.ImageCache;
import com.pelronix.tips.utils.LocaleUtils;
import com.pelronix.tips.utils.Logger;
import com.pelronix.tips.utils.Analytics;
import com.pelronix.tips.utils.ErrorDialogs;
import com.pelronix.tips.utils.ViewAnimUtil;
import com.pelronix.tips.view.CustomScrollView;
import app.workout.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TipDetailLocalActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return "Tips detail";
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_activity_tip_detail;
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.web);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.post_detail_refresh_layout);
        adLayout = (CardView) findViewById(R.id.post_detail_ad_layout);
        navigateLayout = findViewById(R.id.post_detail_navigate_layout);
        navigatePreLayout = findViewById(R.id.post_detail_navigate_pre_layout);
        navigateNextLayout = findViewById(R.id.post_detail_navigate_next_layout);
        navigatePrePicView = (ImageView) findViewById(R.id.post_detail_navigate_pre_pic_iv);
        navigateNextPicView = (ImageView) findViewById(R.id.post_detail_navigate_next_pic_iv);
        navigateGapView = findViewById(R.id.post_detail_navigate_gap_view);
        scrollView = (CustomScrollView) findViewById(R.id.post_detail_scroll_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    WebView webView;
    SwipeRefreshLayout refreshLayout;
    CardView adLayout;
    View navigateLayout;
    View navigatePreLayout;
    View navigateNextLayout;
    ImageView navigatePrePicView;
    ImageView navigateNextPicView;
    View navigateGapView;
    CustomScrollView scrollView;
    Toolbar toolbar;

    /**
     * Index into posts of the post being shown; addPosts keeps it inside the list after null
     * entries are dropped.
     */
    int postPosition;
    /**
     * Suffix from the launching intent; WebView requests whose URL ends with it are answered from
     * ImageCache, and cacheImagePath records the file used so it can be deleted on navigation and
     * destroy.
     */
    String cacheImageUrl;
    String cacheImagePath;
    /**
     * pageStartTime measures load time and navigateStartTime measures reading time; both are reset
     * in onPageStarted for file URLs.
     */
    long pageStartTime;
    long navigateStartTime;
    List<Post> posts = new ArrayList<>();
    /**
     * Counts showNavigation calls since the last navigation click; only the first call builds the
     * navigation bar and banner.
     */
    int bottomShowCount = 0;
    boolean navigateNeedShow = true;
    /**
     * pageFirstLoad and pageRedirected let onPageFinished ignore the finish of a load that a later
     * URL load replaced.
     */
    boolean pageFirstLoad = true;
    boolean pageRedirected = false;
    boolean pageLoadError = false;
    /**
     * 0 means no menu chosen yet, 1 the dark menu with the primary-colored arrow, 2 the white menu
     * with the white arrow.
     */
    int menuState = 0;
    /**
     * Set once a final load finishes; it keeps load time from being reported twice and, if still
     * false at destroy, triggers the not-loaded report.
     */
    boolean pageFinished = false;

    @Override
    public void initActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Copies the non-null posts and moves postPosition left once for each null before the
     * requested index, so the same post stays selected. Example: [A, null, B, C] with index 2
     * gives posts [A, B, C] and index 1, still B. An index past the end is clamped to the last
     * post, or to 0 when nothing is left.
     */
    private void addPosts(List<Post> postList) {
        int requestedPosition = postPosition;
        for (int i = 0; i < postList.size(); ++i) {
            if (postList.get(i) != null) {
                posts.add(postList.get(i));
            } else if (i < requestedPosition) {
                --postPosition;
            }
        }
        if (postPosition >= posts.size()) postPosition = posts.size() == 0 ? 0 : posts.size() - 1;
    }

    /**
     * The handler and task are kept so onDestroy can remove a pending preload; enterTime is the
     * start that tryShowFullAd measures from.
     */
    private Handler handler;
    private Runnable preLoadAdTask;
    private long enterTime;

    // Preloads the full screen ad two seconds before it may be shown.
    private void startAdTimer() {
        Logger.log("TipsOperator.getInstance().getTipDetailADTime() = " + TipsOperator.getInstance().getTipDetailADTime());
        enterTime = System.currentTimeMillis();
        handler = new Handler();
        preLoadAdTask = new Runnable() {
            @Override
            public void run() {
                Logger.log("preLoadAd");
                InterstitialAdManager.getInstance().loadAd(TipDetailLocalActivity.this);
            }
        };
        // Delay is the configured seconds minus two, in milliseconds; for example 10 gives 8000
        // ms.
        handler.postDelayed(preLoadAdTask, (TipsOperator.getInstance().getTipDetailADTime() - 2) * 1000);
    }

    @Override
    public void initData() {
        // Started first so that enterTime counts from the opening of this screen.
        startAdTimer();
        refreshLayout.setColorSchemeResources(R.color.tips_refresh_color1, R.color.tips_refresh_color2, R.color.tips_refresh_color3);
        refreshLayout.setProgressViewOffset(false, dpToPx(this, 5), dpToPx(this, 60));
        postPosition = getIntent().getIntExtra("extra_post_position", 0);
        cacheImageUrl = getIntent().getStringExtra("extra_cache_image_url");
        // The list extra may be absent, in which case the shared TipsOperator posts are used.
        List<Post> list = getIntent().getParcelableArrayListExtra("extra_post_list");
        addPosts(list != null ? list : TipsOperator.getInstance().getPosts());
        // A post with an image URL starts with the white back arrow.
        if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition)))) {
            toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // The same bridge class is registered under two names so page script can call it through
        // either one.
        webView.addJavascriptInterface(new JsBridge(), "TipDetailLocalActivity");
        webView.addJavascriptInterface(new JsBridge(), "Ga_Localjs");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Only the local page loads here; the post content is injected later by loadWebData once
        // the page has finished.
        webView.loadUrl(buildUrl(TipDetailUrlProvider.getLocalDetailUrl(this)));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL load after the first marks a redirect. The one fixed close-dialog URL
                // reloads the local detail page instead; every other URL opens in this WebView,
                // and returning true stops the WebView handling it itself.
                if (!pageFirstLoad) {
                    pageRedirected = true;
                }
                pageFirstLoad = false;
                if ("https://www.facebook.com/dialog/return/close?#_=_".compareTo(url) == 0) {
                    view.loadUrl(buildUrl(TipDetailUrlProvider.getLocalDetailUrl(TipDetailLocalActivity.this)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.log("onPageStarted " + url);
                super.onPageStarted(view, url, favicon);
                pageLoadError = false;
                if (url.startsWith("file://")) {
                    appBar.setVisibility(View.VISIBLE);
                    navigateStartTime = pageStartTime = System.currentTimeMillis();
                    pageFinished = false;
                }
                else {
                    appBar.setVisibility(View.GONE);
                }
                // The refresh spinner runs during every load and is stopped in showNavigation.
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                pageFirstLoad = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                pageLoadError = true;
                Logger.log("onReceivedError " + error.toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finish with no redirect pending re-arms pageFirstLoad; a finish during a
                // redirect only clears the flag in the else branch, so the next finish is handled.
                if (!pageRedirected) {
                    pageFirstLoad = true;
                }
                // Only the final load of a page is handled, not the redirects before it.
                if (pageFirstLoad && !pageRedirected) {
                    Logger.log("onPageFinished " + url);
                    // Load time is reported only for the first error-free finish of the local
                    // page, since pageFinished is set right after.
                    if (url.startsWith("file://") && !pageLoadError && !pageFinished) {
                        Analytics.reportLoadTime(TipDetailLocalActivity.this, 101,
                                posts.get(postPosition).postId,
                                System.currentTimeMillis() - pageStartTime);
                    }
                    pageFinished = true;
                    if (url.startsWith("file://")) {
                        // The showtipsdetail function lives on the local page, so post data is
                        // injected only there.
                        loadWebData();
                    }
                    showNavigation();
                } else {
                    pageRedirected = false;
                }
                super.onPageFinished(view, url);
            }

            // Serves the image from the local cache when the request ends with the cached image name.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                WebResourceResponse response = null;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl)) {
                    if (url.endsWith(cacheImageUrl)) {
                        String cacheImagePath = ImageCache.getCachedPath(TipDetailLocalActivity.this, cacheImageUrl);
                        // Both the request and the cached path must end with the same suffix;
                        // otherwise null lets the WebView fetch the resource normally.
                        if (!TextUtils.isEmpty(cacheImagePath) && cacheImagePath.endsWith(cacheImageUrl)) {
                            TipDetailLocalActivity.this.cacheImagePath = cacheImagePath;
                            response = ImageCache.createResponse(cacheImagePath);
                        }
                    }
                }
                if (response != null) {
                    Logger.log("use cache Image");
                }
                return response;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // Same lookup as the string variant, taking the URL from the request object on
                // newer platform levels.
                WebResourceResponse response = null;
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl)) {
                    if (url.endsWith(cacheImageUrl)) {
                        String cacheImageName = ImageCache.getCachedPath(TipDetailLocalActivity.this, cacheImageUrl);
                        if (!TextUtils.isEmpty(cacheImageName) && cacheImageName.endsWith(cacheImageUrl)) {
                            cacheImagePath = cacheImageName;
                            response = ImageCache.createResponse(cacheImagePath);
                        }
                    }
                }
                if (response != null) {
                    Logger.log("url = " + url);
                    Logger.log("cacheImageName = " + cacheImageUrl);
                    Logger.log("cacheImagePath = " + cacheImagePath);
                    Logger.log("use cache Image");
                }
                return response;
            }
        });
        // The color components are kept so the scroll listener can rebuild the color with a
        // changing alpha; if reading them fails they stay 0.
        int color = getResources().getColor(R.color.tips_detail_toolbar);

        try {
            toolbarRed = Color.red(color);
            toolbarGreen = Color.green(color);
            toolbarBlue = Color.blue(color);
        } catch (Exception e) {
            Analytics.reportError(this, "TipDetailLocalActivity getColor " + e.toString());
        }
        scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt) {
                // The toolbar becomes opaque over the first 100dp of scrolling.
                int alpha = pxToDp(TipDetailLocalActivity.this, t) * 255 / 100;
                // The alpha is clamped to 0..255; for example 50dp of scroll gives 50 * 255 / 100
                // = 127.
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                // Past alpha 120, first reached at 48dp of scroll, the white variant is forced;
                // above that point the variant depends on whether the post has an image.
                if (alpha > 120) {
                    updateToolbarStyle(false);
                } else {
                    updateToolbarStyle(TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition))));
                }
                TipDetailLocalActivity.this.appBar.setBackgroundColor(Color.argb(alpha, toolbarRed, toolbarGreen, toolbarBlue));
            }
        });
        // Only a dialog is shown; the page load already started continues.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ErrorDialogs.showNetworkError(this);
        }
    }

    /**
     * Out-of-range indexes are ignored. The local page is reloaded rather than injected directly,
     * because onPageFinished injects the JSON of the new postPosition; the toolbar style is
     * updated at once.
     */
    private void loadPost(int toShow) {
        if (toShow < 0 || toShow >= posts.size()) return;
        postPosition = toShow;

        webView.loadUrl(buildUrl(TipDetailUrlProvider.getLocalDetailUrl(this)));
        updateToolbarStyle(TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition))));
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
    }

    private void showNavigation() {
        // Runs after each final page finish, which can arrive after the activity is gone, so views
        // and Glide are not touched then.
        if (ActivityUtils.isDestroyed(this)) {
            Logger.log("activityIsDestroyed");
            return;
        }

        scrollView.smoothScrollTo(0, 0);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setEnabled(false);
        // Later calls still scroll to the top and stop the spinner, but do not rebuild the bar or
        // the banner.
        ++bottomShowCount;
        if (bottomShowCount > 1) {
            Logger.log("showBottomTimes > 1");
            return;
        }

        if (navigateNeedShow) {
            navigateNeedShow = false;
        }

        // A single post needs no navigation, so the bar is hidden.
        if (posts.size() == 1) {
            navigateLayout.setVisibility(View.GONE);
        } else {
            navigateLayout.setVisibility(View.VISIBLE);
            // At the last index only navigateNextLayout shows, and its click loads postPosition -
            // 1, so it previews that post's image or the default drawable.
            if (postPosition == posts.size() - 1) {
                navigatePreLayout.setVisibility(View.GONE);
                navigateGapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition - 1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(postPosition - 1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(navigateNextPicView);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(navigateNextPicView);
                }
            } else if (postPosition == 0) {
                navigatePreLayout.setVisibility(View.VISIBLE);
                navigateGapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition + 1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(postPosition + 1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(navigatePrePicView);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(navigatePrePicView);
                }
            } else {
                navigatePreLayout.setVisibility(View.VISIBLE);
                navigateGapView.setVisibility(View.VISIBLE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition - 1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(postPosition - 1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(navigateNextPicView);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(navigateNextPicView);
                }
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition + 1)))) {
                    Glide.with(this).load(Post.pickImageUrl(posts.get(postPosition + 1))).placeholder(R.drawable.tips_default_image).dontAnimate().into(navigatePrePicView);
                } else {
                    Glide.with(this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default)).dontAnimate().into(navigatePrePicView);
                }
            }
        }

        // The listeners are set on each full build. Each click hides the bar, resets the counter
        // so the next page finish rebuilds it, deletes the cached image file, reports reading time
        // for the post being left and pushes its index for back navigation.
        navigatePreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                navigateNeedShow = true;
                ImageCache.delete(cacheImagePath);
                // The range check keeps the reports from reading past the list; loadPost checks
                // the range again itself.
                if (postPosition + 1 < posts.size()) {
                    Analytics.reportNavigateNext(TipDetailLocalActivity.this, 101, posts.get(postPosition + 1).postId);
                    Analytics.reportReadTime(TipDetailLocalActivity.this, 101,
                            posts.get(postPosition).postId,
                            System.currentTimeMillis() - navigateStartTime);
                }
                history.push(postPosition);
                loadPost(postPosition + 1);
            }
        });
        navigateNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("onClick" + postPosition);
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                navigateNeedShow = true;
                ImageCache.delete(cacheImagePath);
                if (postPosition - 1 >= 0) {
                    Analytics.reportNavigatePrevious(TipDetailLocalActivity.this, 101, posts.get(postPosition - 1).postId);
                    Analytics.reportReadTime(TipDetailLocalActivity.this, 101,
                            posts.get(postPosition).postId,
                            System.currentTimeMillis() - navigateStartTime);
                }
                history.push(postPosition);
                loadPost(postPosition - 1);
            }
        });

        // The banner container is shown only when the manager reports that it showed an ad.
        if (BannerAdManager.getInstance().showAd(this, adLayout, null)) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, then posts visited through the buttons, and
        // only then leaves after trying the full ad. Popping loads a post without pushing, so
        // repeated presses go back through visited posts in reverse.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!history.empty()) {
            loadPost(history.pop());
        } else {
            tryShowFullAd();
            super.onBackPressed();
        }
    }

    private int toolbarRed;
    private int toolbarGreen;
    private int toolbarBlue;
    /**
     * The scroll listener calls this on every scroll event, so the menu is rebuilt only when the
     * state actually changes.
     */
    private void updateToolbarStyle(boolean isDark) {
        if (isDark) {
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
        // Case 0 runs on the first menu creation and picks the variant from whether the current
        // post has an image; later rebuilds follow the stored state.
        switch (menuState) {
            case 0: {
                if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(postPosition)))) {
                    toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                    menuState = 2;
                } else {
                    toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_primary);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                    menuState = 1;
                }
                break;
            }
            case 1: {
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_primary);
                getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                menuState = 1;
                break;
            }
            case 2: {
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
                getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                menuState = 2;
                break;
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Up finishes at once after trying the ad and skips both back histories, unlike
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            tryShowFullAd();
            finish();
            result = true;
        } else if (item.getItemId() == R.id.action_share) {
            share();
            if (postPosition >= 0 && postPosition < posts.size()) {
                Analytics.report(this, 101, posts.get(postPosition).postId);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending preload stops the ad from loading after the activity is gone.
        handler.removeCallbacks(preLoadAdTask);
        webView.destroy();
        ImageCache.delete(cacheImagePath);
        Analytics.reportReadTime(this, 101, posts.get(postPosition).postId,
                System.currentTimeMillis() - navigateStartTime);
        // pageFinished still false means no final page load completed, which is reported as not
        // loaded.
        boolean hasCreate = pageFinished;
        if (!hasCreate) {
            Analytics.reportNotLoaded(this, posts.get(postPosition).postId);
        }
        super.onDestroy();
    }

    /**
     * Indexes of posts left through the navigation buttons; onBackPressed pops them.
     */
    private Stack<Integer> history = new Stack<>();

    private boolean fullAdShown = false;

    // Shows the full screen ad once, and only after the configured time on this page.
    private boolean tryShowFullAd() {
        boolean isShow = false;
        Logger.log("isShowFullAD");
        if (!fullAdShown) {
            // The configured seconds are compared in milliseconds; fullAdShown is set only when
            // the ad really showed, so a failed attempt can try again on a later exit.
            if (System.currentTimeMillis() - enterTime > TipsOperator.getInstance().getTipDetailADTime() * 1000) {
                isShow = InterstitialAdManager.getInstance().showAd();
                if (isShow) {
                    fullAdShown = true;
                }
            }
            Logger.log("System.currentTimeMillis() - enterTime = " + (System.currentTimeMillis() - enterTime));
            Logger.log("isShow = " + isShow);
        }
        return isShow;
    }

    //==============JsBridge==========================================================================================

    final class JsBridge {

        /**
         * Scrolls to the top and simulates a tap at (100, 100) inside the WebView.
         */
        @JavascriptInterface
        public void analogPlayVideo() {
            Logger.log("analogTipsPlayVideo");
            resetScroll();
        }

        @JavascriptInterface
        public void gareport(String eventName, String p1, String p2, String p3) {
            GaReporter.report(TipDetailLocalActivity.this, eventName, p1, p2, p3);
        }
    }

    /**
     * Shares the current post's title as the subject and its link as the text through the system
     * chooser.
     */
    public void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, posts.get(postPosition).title);
        intent.putExtra(Intent.EXTRA_TEXT, posts.get(postPosition).link);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.tips_share)));
    }

    private void resetScroll() {
        scrollView.smoothScrollTo(0, 0);
        ViewAnimUtil.simulateClick(webView, 100, 100);
    }

    /**
     * Appends the query with a ?, so the incoming URL must carry no query yet. Example: width 1080
     * and language "en" give "?screenwidth=1080&lan=en&devicetype=1&pkg=" followed by the package
     * name.
     */
    private String buildUrl(String url) {
        String lan = LocaleUtils.getLanguage(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        url += "?screenwidth=" + width + "&lan=" + lan + "&devicetype=1&pkg=" + getPackageName();
        Logger.log("url = " + url);
        return url;
    }

    /**
     * The raw JSON is placed unquoted as the argument to showtipsdetail, so it reaches the page as
     * an object literal; the page must have finished loading first.
     */
    private void loadWebData() {
        Logger.log("loadWebData");
        Logger.log(posts.get(postPosition).rawJson);
        webView.loadUrl("javascript:showtipsdetail(" + posts.get(postPosition).rawJson + ")");
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest whole number; at density 3, 100px gives
     * 33.83, which becomes 33.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * At density 2.75, 5dp gives 13.75 + 0.5 = 14.25, which becomes 14px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
