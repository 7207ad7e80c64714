/*
 * Shows one post from a list of posts in a WebView and lets the user step to the neighbouring
 * posts in that list. It reads the list and the starting index from the launching Intent, drops
 * null entries, then loads the post link with the screen width appended. The WebViewClient
 * callbacks share the flags pageFirstLoad, urlRedirected and loadError, so that onPageShown runs
 * only when the last page of a load chain finishes. onPageShown sets up the navigation cards, a
 * banner ad and an optional simulated video tap. An interstitial ad is loaded on a timer and may
 * be shown when the user leaves.
 */
package com.pelronix.tips.tip.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.pelronix.tips.utils.Logger;
import com.pelronix.tips.utils.ErrorDialogs;
import com.pelronix.tips.utils.Analytics;
import com.pelronix.tips.utils.ImageCache;
import com.pelronix.tips.utils.ViewAnimUtil;
import com.pelronix.tips.tip.BaseActivity;
import com.pelronix.tips.tip.Post;
import com.pelronix.tips.tip.TipsOperator;
import com.pelronix.tips.view.CustomScrollView;
import app.workout.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses WebView as post detail screen
 *
 * Target post detail url is like "http://cms.example/app/postdetail.php?ID=224&screenwidth=720&fromapp=1"
 */

public class TipDetailActivity extends BaseActivity {

    WebView webView;
    SwipeRefreshLayout refreshLayout;
    CardView adLayout;
    View navigateLayout, navigatePreLayout, navigateNextLayout, navigateGapView;
    ImageView navigatePreImage, navigateNextImage;
    CustomScrollView scrollView;
    Toolbar toolbar;

    /**
     * Only non-null posts are kept here, because addPosts filters them; position always indexes
     * into this list, not into the Intent's list.
     */
    List<Post> posts = new ArrayList<>();
    int position;
    /**
     * Counts onPageShown calls since the last navigation; only the first call sets up the
     * navigation cards, click listeners and banner.
     */
    int bottomShownTimes = 0;
    /**
     * True until the first page shown after a navigation, so the simulated video tap happens at
     * most once per post.
     */
    boolean analogPlayPending = true;
    /**
     * With urlRedirected, lets onPageFinished tell a page that finished on its own from one cut
     * short by a redirect.
     */
    boolean pageFirstLoad = true;
    /**
     * The image URL passed in by the caller; requests whose URL ends with it are served from
     * ImageCache.
     */
    String cacheImageUrl;
    /**
     * Local file last served for cacheImageUrl; it is deleted on navigation and on destroy.
     */
    String cachePath;
    /**
     * Both are set when a detail page starts loading: one feeds the load-time report, the other
     * the read-time reports.
     */
    long pageStartTime;
    long navigateStartTime;
    boolean urlRedirected = false;
    /**
     * Set by onReceivedError and cleared at the next page start, so a failed load skips the
     * load-time report.
     */
    boolean loadError = false;
    /**
     * 0 means no menu yet, 1 means primary-coloured back icon with the dark menu, 2 means white
     * back icon with the white menu.
     */
    int menuState = 0;

    // for toolbar style
    private int colorRed, colorGreen, colorBlue;
    /**
     * Time the screen was entered; showFullAdIfNeeded compares it with the configured ad time.
     */
    private long enterTime;
    /**
     * Makes sure the interstitial is shown at most once for each instance of the screen.
     */
    private boolean fullAdShown = false;
    private Handler handler;
    /**
     * Loads the interstitial (it does not hide anything); it is removed in onDestroy so it cannot
     * fire after the screen is gone.
     */
    private Runnable hideAdRunnable;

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
        navigatePreImage = (ImageView) findViewById(R.id.post_detail_navigate_pre_pic_iv);
        navigateNextImage = (ImageView) findViewById(R.id.post_detail_navigate_next_pic_iv);
        navigateGapView = findViewById(R.id.post_detail_navigate_gap_view);
        scrollView = (CustomScrollView) findViewById(R.id.post_detail_scroll_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void initViews() {
        // Started first so the delay counts from when the screen opens, matching enterTime.
        startAdTimer();
        refreshLayout.setColorSchemeResources(R.color.tips_refresh_color1, R.color.tips_refresh_color2, R.color.tips_refresh_color3);
        refreshLayout.setProgressViewOffset(false, dpToPx(this, 5), dpToPx(this, 60));
        // Read before addPosts, which adjusts position for any null entries that come before it.
        position = getIntent().getIntExtra("extra_post_position", 0);
        cacheImageUrl = getIntent().getStringExtra("extra_cache_image_url");
        // When the Intent carries no list, the shared list from TipsOperator is used instead.
        List<Post> newPosts = getIntent().getParcelableArrayListExtra("extra_post_list");
        if (newPosts == null) {
            newPosts = (List<Post>) TipsOperator.getInstance().getPosts();
        }
        addPosts(newPosts);
        // A post with an image gets the white back icon, as it is drawn over the image.
        if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position)))) {
            toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The load starts before the client is set on the next statement, and WebView still routes
        // that load's callbacks to it.
        webView.loadUrl(appendScreenParam(posts.get(position).link));
        webView.setWebViewClient(new WebViewClient() {

            // Returning true after calling loadUrl keeps every navigation inside this WebView. A
            // call made while a load is already running (pageFirstLoad false) marks the load as
            // redirected.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageFirstLoad) {
                    urlRedirected = true;
                }
                pageFirstLoad = false;
                // Reload the post when the Facebook dialog closes
                if (url.compareTo("https://www.facebook.com/dialog/return/close?#_=_") == 0) {
                    view.loadUrl(appendScreenParam(posts.get(position).link));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // Each page start shows the refresh spinner again and clears loadError for the new
            // load.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.log("onPageStarted " + url);
                super.onPageStarted(view, url, favicon);
                loadError = false;
                // The app bar is shown only for post-detail pages; other pages reached from a post
                // hide it.
                if (url.startsWith("http://cms.example/app/postdetail.php?")) {
                    appBar.setVisibility(View.VISIBLE);
                    pageStartTime = navigateStartTime = System.currentTimeMillis();
                } else {
                    appBar.setVisibility(View.GONE);
                }
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(true);
                // Clearing this here makes a shouldOverrideUrlLoading call during this load count
                // as a redirect.
                pageFirstLoad = false;
            }

            // Called for errors on any resource of the page, not only the main page, so one bad
            // subresource sets loadError. The post id and error text are reported only while the
            // device is online.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError = true;
                if (NetworkUtils.isNetworkConnected(TipDetailActivity.this)) {
                    Analytics.report(TipDetailActivity.this, 103, ""
                            + posts.get(position).postId + "" + error.toString());
                } else {
                    Analytics.report(TipDetailActivity.this, 103, "");
                }
            }

            // Trace: a plain load gives start, then finish with urlRedirected false, so
            // pageFirstLoad is set true and onPageShown runs. A redirect during a load sets
            // urlRedirected, so that first finish only clears the flag, and the later finish of
            // the final page runs onPageShown.
            public void onPageFinished(WebView view, String url) {
                if (!urlRedirected) {
                    pageFirstLoad = true;
                }
                if (!pageFirstLoad || urlRedirected) {
                    urlRedirected = false;
                } else {
                    Logger.log("onPageFinished " + url);
                    // Load time is reported only for detail pages that loaded without an error,
                    // counted from pageStartTime.
                    if (url.startsWith("http://cms.example/app/postdetail.php?") && !loadError) {
                        Analytics.reportLoadTime(TipDetailActivity.this, 103, posts.get(position).postId, System.currentTimeMillis() - pageStartTime);
                    }
                    onPageShown();
                }
                super.onPageFinished(view, url);
            }


            // Older string-based callback; it returns the local cached file for the caller's
            // image, or null to let the WebView fetch normally.
            @TargetApi(11)
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl)) {
                    if (url.endsWith(cacheImageUrl)) {
                        String file = ImageCache.getCachedPath(TipDetailActivity.this, cacheImageUrl);
                        // The path must also end with the image URL before it is used; otherwise
                        // the network copy is loaded.
                        if (!TextUtils.isEmpty(file) && file.endsWith(cacheImageUrl)) {
                            // Stored so the file can be deleted when the user leaves this post.
                            cachePath = file;
                            response = ImageCache.createResponse(file);
                        }
                    }
                }
                if (response != null) {
                    Logger.log("use cache Image");
                }
                return response;
            }


            // Request-based callback for newer platform levels, with the same lookup as the string
            // version.
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = null;
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cacheImageUrl)) {
                    if (url.endsWith(cacheImageUrl)) {
                        String file = ImageCache.getCachedPath(TipDetailActivity.this, cacheImageUrl);
                        if (!TextUtils.isEmpty(file) && file.endsWith(cacheImageUrl)) {
                            cachePath = file;
                            response = ImageCache.createResponse(file);
                        }
                    }
                }
                if (response != null) {
                    Logger.log("use cache Image");
                }
                return response;
            }

        });

        // The colour parts are kept so that scrolling can change only the app bar's alpha.
        int color = getResources().getColor(R.color.tips_detail_toolbar);
        try {
            colorRed = Color.red(color);
            colorGreen = Color.green(color);
            colorBlue = Color.blue(color);
        } catch (Exception e) {
            Analytics.reportError(this, "TipDetailActivity getColor " + e.toString());
        }
        scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView customScrollView, int x, int y, int oldX, int oldY) {
                // Opacity grows linearly until 100dp of scroll. For example, at density 2 a scroll
                // of 100px is 50dp, giving an alpha of 50*255/100 = 127.
                int alpha = pxToDp(TipDetailActivity.this, y) * 255 / 100;
                if (alpha > 255) {
                    alpha = 255;
                } else if (alpha < 0) {
                    alpha = 0;
                }
                // Once the bar is mostly opaque (alpha over 120), state 2 is used; nearer the top
                // the state follows whether the post has an image.
                if (alpha > 120) {
                    updateToolbarStyle(false);
                } else {
                    updateToolbarStyle(TextUtils.isEmpty(Post.pickImageUrl(posts.get(position))));
                }
                appBar.setBackgroundColor(Color.argb(alpha, colorRed, colorGreen, colorBlue));
            }
        });
        // The page load has already started; this only tells the user when there is no connection.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ErrorDialogs.showNetworkError(this);
        }
    }

    /**
     * Copies the non-null posts and moves position down by one for each null entry before it. For
     * example, [A, null, B, C] with position 2 gives [A, B, C] with position 1, still B. Positions
     * past the end are clamped to the last post.
     */
    @SuppressWarnings("unchecked")
    private void addPosts(List<Post> newPosts) {
        int requestedPosition = position;
        for (int i = 0; i < newPosts.size(); i++) {
            if (newPosts.get(i) != null) {
                posts.add(newPosts.get(i));
            } else if (i < requestedPosition) {
                position--;
            }
        }
        if (position >= posts.size()) {
            position = posts.size() != 0 ? posts.size() - 1 : 0;
        }
    }

    /**
     * Out-of-range indexes are ignored, so the navigation handlers may pass position plus or minus
     * one without checking.
     */
    private void showPost(int position) {
        if (position < 0 || position >= posts.size()) {
            return;
        }
        this.position = position;
        webView.loadUrl(appendScreenParam(posts.get(position).link));
        // Sets the menu state for the new post's image; scrolling can change it again later.
        updateToolbarStyle(TextUtils.isEmpty(Post.pickImageUrl(posts.get(this.position))));
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Runs once at the end of each load chain. It scrolls to the top and stops the spinner, then,
     * only on the first call since the last navigation, sets up video, navigation and the banner.
     */
    @SuppressWarnings("deprecation")
    private void onPageShown() {
        // The page can finish after the activity is destroyed, and the views must not be touched
        // then.
        if (ActivityUtils.isDestroyed(this)) {
            Logger.log("activityIsDestroyed");
            return;
        }
        scrollView.smoothScrollTo(0, 0);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Pull-to-refresh stays disabled while a page is on screen; it is turned back on only when
        // a load starts.
        refreshLayout.setEnabled(false);
        bottomShownTimes++;
        if (bottomShownTimes > 1) {
            Logger.log("showBottomTimes > 1");
        } else {
            // only analog play video on first showing,
            // when the play mode is 1
            if (!TextUtils.isEmpty(posts.get(position).videoImageUrl)) {
                // Play mode 1 with a video image triggers the simulated tap, but only while
                // analogPlayPending is still true.
                if (TipsOperator.getInstance().getPlayMode() == 1) {
                    if (analogPlayPending) {
                        analogPlayVideo();
                    }
                }
            }
            if (analogPlayPending) {
                analogPlayPending = false;
            }

            // No navigation cards with a single post. On the last post only the card to position-1
            // is shown, on the first post only the card to position+1, and in between both cards
            // are shown.
            if (posts.size() == 1) {
                navigateLayout.setVisibility(View.GONE);
            } else {
                navigateLayout.setVisibility(View.VISIBLE);
                if (position == posts.size() - 1) {
                    navigatePreLayout.setVisibility(View.GONE);
                    navigateGapView.setVisibility(View.GONE);
                    navigateNextLayout.setVisibility(View.VISIBLE);
                    // The card shown here loads the image of the post at position-1, and a click
                    // on it goes to position-1.
                    if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position - 1)))) {
                        Glide.with(TipDetailActivity.this).load(Post.pickImageUrl(posts.get(position - 1)))
                                .placeholder(R.drawable.tips_default_image).dontAnimate().into(navigateNextImage);
                    } else {
                        Glide.with(TipDetailActivity.this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default))
                                .dontAnimate().into(navigateNextImage);
                    }
                } else if (position == 0) {
                    // The card shown here loads the image of the post at position+1, and a click
                    // on it goes to position+1.
                    navigatePreLayout.setVisibility(View.VISIBLE);
                    navigateGapView.setVisibility(View.GONE);
                    navigateNextLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position + 1)))) {
                        Glide.with(TipDetailActivity.this).load(Post.pickImageUrl(posts.get(position + 1)))
                                .placeholder(R.drawable.tips_default_image).dontAnimate().into(navigatePreImage);
                    } else {
                        Glide.with(TipDetailActivity.this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default))
                                .dontAnimate().into(navigatePreImage);
                    }
                } else {
                    navigatePreLayout.setVisibility(View.VISIBLE);
                    navigateGapView.setVisibility(View.VISIBLE);
                    navigateNextLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position - 1)))) {
                        Glide.with(TipDetailActivity.this).load(Post.pickImageUrl(posts.get(position - 1)))
                                .placeholder(R.drawable.tips_default_image).dontAnimate().into(navigateNextImage);
                    } else {
                        Glide.with(TipDetailActivity.this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default))
                                .dontAnimate().into(navigateNextImage);
                    }
                    if (!TextUtils.isEmpty(Post.pickImageUrl(posts.get(position + 1)))) {
                        Glide.with(TipDetailActivity.this).load(Post.pickImageUrl(posts.get(position + 1)))
                                .placeholder(R.drawable.tips_default_image).dontAnimate().into(navigatePreImage);
                    } else {
                        Glide.with(TipDetailActivity.this).load(Integer.valueOf(R.drawable.tips_bg_post_detail_default))
                                .dontAnimate().into(navigatePreImage);
                    }
                }
            }
            // Moves to position+1. Resetting bottomShownTimes and analogPlayPending lets the next
            // onPageShown set up the screen again.
            navigatePreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateLayout.setVisibility(View.GONE);
                    bottomShownTimes = 0;
                    analogPlayPending = true;
                    ImageCache.delete(cachePath);
                    // report
                    if (position + 1 < posts.size()) {
                        // The read time reported is the time spent on the post being left, counted
                        // from navigateStartTime.
                        Analytics.reportNavigateNext(TipDetailActivity.this, 103,
                                posts.get(position + 1).postId);
                        Analytics.reportReadTime(TipDetailActivity.this, 103, posts.get(position).postId,
                                System.currentTimeMillis() - navigateStartTime);
                    }
                    showPost((position + 1));
                }
            });

            // Moves to position-1, with the same resets and reports as the handler for position+1.
            navigateNextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log("onClick" + position);
                    navigateLayout.setVisibility(View.GONE);
                    bottomShownTimes = 0;
                    analogPlayPending = true;
                    ImageCache.delete(cachePath);
                    // report
                    if (position - 1 >= 0) {
                        Analytics.reportNavigatePrevious(TipDetailActivity.this, 103,
                                posts.get(position - 1).postId);
                        Analytics.reportReadTime(TipDetailActivity.this, 103, posts.get(position).postId,
                                System.currentTimeMillis() - navigateStartTime);
                    }
                    showPost((position - 1));
                }
            });
            // The banner card is shown only when the ad manager reports that it placed an ad.
            if (BannerAdManager.getInstance().showAd(this, adLayout, null)) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back first steps back through the WebView history. Only at the first page does it try the
     * interstitial and close, whether or not the ad was shown.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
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
     * invalidateOptionsMenu is called only when the state changes, so repeated scroll events do
     * not rebuild the menu.
     */
    private void updateToolbarStyle(boolean isLight) {
        if (isLight && menuState != 1) {
            menuState = 1;
            invalidateOptionsMenu();
        } else if (!isLight && menuState != 2) {
            menuState = 2;
            invalidateOptionsMenu();
        }
    }

    /**
     * State 0 is decided from the current post's image: with an image it becomes 2 (white icon and
     * menu), without one it becomes 1.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (menuState) {
            case 0:
                // when menu state is first init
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
                // DarkMode
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_primary);
                getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                menuState = 1;
                break;
            case 2:
                // LightMode
                toolbar.setNavigationIcon(R.drawable.tips_vector_ic_back_arrow_color_white);
                getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                menuState = 2;
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up closes the screen only when no interstitial was shown; when an ad appears the screen
     * stays open behind it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            if (!showFullAdIfNeeded()) {
                finish();
            }
            result = true;
        } else if (item.getItemId() == R.id.action_share) {
            share();
            // The share event is reported only for a valid position.
            if (position >= 0 && position < posts.size()) {
                Analytics.report(this, 103, posts.get(position).postId);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Removes the pending ad load, frees the WebView and the cached image, and reports the final
     * read time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(hideAdRunnable);
        webView.destroy();
        ImageCache.delete(cachePath);
        Analytics.reportReadTime(TipDetailActivity.this, 103, posts.get(position).postId,
                System.currentTimeMillis() - navigateStartTime);
    }

    /**
     * Loads the interstitial two seconds before the point at which showFullAdIfNeeded allows it.
     * For example, an ad time of 10 loads at 8 seconds and allows showing after 10.
     */
    private void startAdTimer() {
        Logger.log("TipsOperator.getInstance().getTipDetailADTime() = " + TipsOperator.getInstance().getTipDetailADTime());
        enterTime = System.currentTimeMillis();
        handler = new Handler();
        hideAdRunnable = new Runnable() {
            public void run() {
                Logger.log("");
                InterstitialAdManager.getInstance().loadAd(TipDetailActivity.this);
            }
        };
        handler.postDelayed(hideAdRunnable, (TipsOperator.getInstance().getTipDetailADTime() - 2) * 1000);
    }

    /**
     * Returns true only when an ad was actually shown. Before the ad time has passed, or after an
     * ad has been shown once, it returns false.
     */
    private boolean showFullAdIfNeeded() {
        boolean isShow = false;
        Logger.log("isShowFullAD");
        if (!fullAdShown) {
            if(System.currentTimeMillis() - enterTime > TipsOperator.getInstance().getTipDetailADTime() * 1000) {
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

    /**
     * Shares the current post's title as subject and its link as text through a chooser.
     */
    public void share() {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, posts.get(position).title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, posts.get(position).link);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.tips_share)));
    }

    private void analogPlayVideo() {
        Logger.log("analogPlayVideo");
        // Scrolling to the top first makes the fixed tap point land at the top of the page.
        scrollView.smoothScrollTo(0, 0);
        // simulate a touch at (100, 100) on the web view
        ViewAnimUtil.simulateClick(webView, 100F, 100F);
    }

    /**
     * Adds parameters with '&', so the link is expected to already hold a query string. For
     * example, a width of 720 adds "&screenwidth=720&fromapp=1".
     */
    private String appendScreenParam(String url) {
        int width = getResources().getDisplayMetrics().widthPixels;
        return url + "&screenwidth=" + width + "&fromapp=1";
    }

    /**
     * Adding 0.5 rounds positive values to the nearest whole number. For example, at density 2,
     * 101px gives 50.5 + 0.5, which is 51dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction. For example, the refresh offsets of 5dp and 60dp
     * become 15px and 180px at density 3.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
