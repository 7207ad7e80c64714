/*
 * Shows one post of a list passed in the intent inside a WebView, with a pull-to-refresh spinner
 * while loading, a toolbar that fades in on scroll, an ad card and previous/next thumbnails at the
 * bottom. The cover image already cached for the opening post is served to the WebView from disk
 * instead of the network. The flags isFirstLoad and redirected decide which finished page load
 * counts as the post being shown, and only that load reaches onContentLoaded. bottomShowCount and
 * autoPlayVideo then make that setup and the automatic video start happen once per post, until a
 * navigation click resets them.
 */
package zalledex.armworkoutformen.armexercises.tips;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.tips.utils.ActivityHelper;
import zalledex.armworkoutformen.armexercises.tips.utils.AdManager;
import zalledex.armworkoutformen.armexercises.tips.utils.ImageCache;
import zalledex.armworkoutformen.armexercises.tips.utils.VideoHelper;
import zalledex.armworkoutformen.armexercises.tips.view.CustomScrollView;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class TipDetailActivity extends BaseActivity {


    WebView webView;
    SwipeRefreshLayout swipeRefresh;
    CardView adLayout;
    View navigateLayout;
    View navigatePreLayout;
    View navigateNextLayout;
    ImageView preImage;
    ImageView nextImage;
    View gapView;
    CustomScrollView scrollView;
    Toolbar toolbar;

    /**
     * Index into posts of the post on screen; addPosts remaps it after null entries are dropped.
     */
    int position;
    List<Post> posts = new ArrayList<>();
    /**
     * Counts onContentLoaded calls for the current post; only the first one sets up navigation and
     * the ad.
     */
    int bottomShowCount = 0;
    String cacheImageUrl;
    /**
     * File served in place of the cover request; deleted on each navigation click and in
     * onDestroy.
     */
    String cachedImagePath;
    /**
     * Permits the automatic video start only on the first content load after it is set.
     */
    boolean autoPlayVideo = true;
    boolean isFirstLoad = true;
    boolean redirected = false;
    /**
     * 0 means no theme chosen yet, 1 the dark menu with the primary-coloured back arrow, 2 the
     * white menu with the white arrow.
     */
    int menuState = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public String getScreenName() {
        return "Tips detail";
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.web);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.post_detail_refresh_layout);
        adLayout = (CardView) findViewById(R.id.post_detail_ad_layout);
        navigateLayout = findViewById(R.id.post_detail_navigate_layout);
        navigatePreLayout = findViewById(R.id.post_detail_navigate_pre_layout);
        navigateNextLayout = findViewById(R.id.post_detail_navigate_next_layout);
        preImage = (ImageView) findViewById(R.id.post_detail_navigate_pre_pic_iv);
        nextImage = (ImageView) findViewById(R.id.post_detail_navigate_next_pic_iv);
        gapView = findViewById(R.id.post_detail_navigate_gap_view);
        scrollView = (CustomScrollView) findViewById(R.id.post_detail_scroll_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Copies non-null posts in order; when the entry at the old selected index is kept, position
     * becomes its new index. Example: [A, null, B] with position 2 puts B at index 1, so position
     * becomes 1. If the selected entry itself is null, position is left unchanged.
     */
    private void addPosts(List<Post> addPosts){
        int currentPosition = position;

        for (int i = 0; i < addPosts.size(); i++) {
            Post post = addPosts.get(i);
            if(post == null){
                continue;
            }
            posts.add(post);

            // null entries are skipped, so remap the selected position
            if (i == currentPosition) {
                position = posts.size() - 1;
            }
        }
    }

    @Override
    public void initViews() {


        swipeRefresh.setColorSchemeResources(R.color.refresh_color1, R.color.refresh_color2, R.color.refresh_color3);
        swipeRefresh.setProgressViewOffset(false, dpToPx(this, 5), dpToPx(this, 60));

        // position must be read before addPosts, which remaps it.
        position = getIntent().getIntExtra("extra_post_position", 0);
        cacheImageUrl = getIntent().getStringExtra("extra_cache_image_url");
        addPosts(getIntent().getParcelableArrayListExtra("extra_post_list"));

        // Requires the intent's list to hold a post at position; a post with an image gets the
        // white back arrow to sit over its header.
        if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position)))){
            toolbar.setNavigationIcon(R.drawable.vector_ic_back_arrow_color_white);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String url = posts.get(position).link;
        webView.loadUrl(buildUrl(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(!isFirstLoad) {
                    redirected = true;
                }
                isFirstLoad = false;
                if(url.compareTo("https://www.facebook.com/dialog/return/close?#_=_") == 0 ) {
                    view.loadUrl(buildUrl(posts.get(position).link));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Logger.log("onPageStarted " + url);

                super.onPageStarted(view, url, favicon);
                if(url.startsWith("http://cms.tipsportal.example/app/postdetail.php?")) {
                    appBar.setVisibility(View.VISIBLE);
                } else {
                    appBar.setVisibility(View.GONE);
                }

                swipeRefresh.setEnabled(true);
                swipeRefresh.setRefreshing(true);
                isFirstLoad = false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                if(!redirected) {
                    isFirstLoad = true;
                }

                if(isFirstLoad && !redirected){
                    Logger.log("onPageFinished");
                    onContentLoaded();
                } else {
                    redirected = false;
                }
                super.onPageFinished(view, url);
            }

            // the cover .jpg request is answered with the locally cached cover image
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A .jpg request for cacheImageUrl itself is answered with its cached file.
                // Returning null lets WebView fetch it from the network. The path
                // is kept so it can be deleted later.
                WebResourceResponse response = null;
                if (!TextUtils.isEmpty(url) && url.endsWith(".jpg") && url.equals(cacheImageUrl)) {
                    String path = ImageCache.getCachePath(TipDetailActivity.this, cacheImageUrl);
                    if (!TextUtils.isEmpty(path) && path.endsWith(".jpg")) {
                        cachedImagePath = path;
                        response = ImageCache.getResponse(path);
                    }
                }

                if(response != null) {
                    Logger.log("use cache Image");
                }
                return response;
            }

            // Same cache lookup as the string overload; this request-object form is the one
            // delivered from API 21 on.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                String url = request.getUrl().toString();

                WebResourceResponse response = null;
                if (!TextUtils.isEmpty(url) && url.endsWith(".jpg") && url.equals(cacheImageUrl)) {
                    String path = ImageCache.getCachePath(TipDetailActivity.this, cacheImageUrl);
                    if (!TextUtils.isEmpty(path) && path.endsWith(".jpg")) {
                        cachedImagePath = path;
                        response = ImageCache.getResponse(path);
                    }
                }

                if(response != null) {
                    Logger.log("use cache Image");
                }
                return response;
            }
        });

        scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(CustomScrollView view, int l, int t, int oldl, int oldt) {
                // Maps scroll offset to alpha so that 100dp of scrolling reaches full opacity,
                // clamped to 0..255. Example: density 2, t = 100px gives 50dp, 50 * 255 / 100 =
                // 127, so the white menu is used and the bar colour has alpha 127.
                int alpha = pxToDp(TipDetailActivity.this, t) * 255 / 100;
                if(alpha > 0xFF) {
                    alpha = 0xFF;
                } else if(alpha < 0) {
                    alpha = 0;
                }
                if(alpha > 120){
                    updateMenuTheme(false);
                } else{
                    // Below the threshold, the menu is dark only when the post has no image behind
                    // the toolbar.
                    updateMenuTheme(TextUtils.isEmpty(Post.getImageUrl(posts.get(position))));
                }
                appBar.setBackgroundColor(Color.argb(alpha, 26, 42, 69));
            }
        });

    }

    /**
     * Appends with "&", so the link must already carry a query string; "...?p=5" on a 1080px-wide
     * screen becomes "...?p=5&screenwidth=1080&fromapp=1".
     */
    private String buildUrl(String srcUrl){


        DisplayMetrics dm = getResources().getDisplayMetrics();

        srcUrl = srcUrl
                + "&screenwidth=" + dm.widthPixels
                + "&fromapp=1";
        return srcUrl;
    }

    /**
     * Adds 0.5 before truncating to round to nearest; at density 3, 100px gives 33.8, which
     * becomes 34.
     */
    public static int pxToDp(Context ctx, float pxValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context ctx, float dipValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Ignores indexes outside the list. The spinner stays on until onContentLoaded stops it.
     */
    private void jumpToPost(int pos){
        if(pos < 0 || pos >= posts.size()) {
            return;
        }

        position = pos;
        webView.loadUrl(buildUrl(posts.get(position).link));
        updateMenuTheme(TextUtils.isEmpty(Post.getImageUrl(posts.get(position))));
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Called once per finished post load. It returns early if the activity is already destroyed,
     * then scrolls to top, stops and disables pull-to-refresh.
     */
    private void onContentLoaded() {
        if(ActivityHelper.isActivityDestroyed(this)){
            Logger.log("activityIsDestroyed");
            return;
        }

        scrollView.smoothScrollTo(0, 0);
        if(swipeRefresh.b()){
            swipeRefresh.setRefreshing(false);
        }
        swipeRefresh.setEnabled(false);
        bottomShowCount++;
        // Redirects and reloads of the same post end here, so thumbnails, listeners and the ad are
        // set up once per post.
        if(bottomShowCount > 1){
            Logger.log("showBottomTimes > 1");
            return;
        }
        // Auto-play needs a video image on the post, the helper's auto-play setting equal to 1,
        // and the first load since autoPlayVideo was last set.
        if(!TextUtils.isEmpty(posts.get(position).videoImageUrl) && TipsHelper.getInstance().getVideoAutoPlay() == 1 && autoPlayVideo) {
            playVideo();
        }

        if(autoPlayVideo){
            autoPlayVideo = false;
        }

        // preImage and navigatePreLayout show the post at position + 1, while nextImage and
        // navigateNextLayout show the post at position - 1. At the last index only the position -
        // 1 side is shown, and at index 0 only the position + 1 side. Any index in between shows
        // both with the gap view.
        if(posts.size() == 1){
            navigateLayout.setVisibility(View.GONE);
        } else {
            navigateLayout.setVisibility(View.VISIBLE);
            if(position == posts.size() - 1){
                navigatePreLayout.setVisibility(View.GONE);
                gapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position -1)))){
                    Glide.with(this).load(Post.getImageUrl(posts.get(position -1))).placeholder(R.drawable.default_image).fitCenter().into(nextImage);
                }
                else {
                    Glide.with(this).load(R.drawable.bg_post_detail_default).fitCenter().into(nextImage);
                }

            } else if(position == 0) {
                navigatePreLayout.setVisibility(View.VISIBLE);
                gapView.setVisibility(View.GONE);
                navigateNextLayout.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position + 1)))){
                    Glide.with(this).load(Post.getImageUrl(posts.get(position + 1))).placeholder(R.drawable.default_image).fitCenter().into(preImage);
                }
                else {
                    Glide.with(this).load(R.drawable.bg_post_detail_default).fitCenter().into(preImage);
                }

            } else {
                navigatePreLayout.setVisibility(View.VISIBLE);
                gapView.setVisibility(View.VISIBLE);
                navigateNextLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position -1)))){
                    Glide.with(this).load(Post.getImageUrl(posts.get(position -1))).placeholder(R.drawable.default_image).fitCenter().into(nextImage);
                }
                else {
                    Glide.with(this).load(R.drawable.bg_post_detail_default).fitCenter().into(nextImage);
                }

                if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position + 1)))){
                    Glide.with(this).load(Post.getImageUrl(posts.get(position + 1))).placeholder(R.drawable.default_image).fitCenter().into(preImage);
                }
                else {
                    Glide.with(this).load(R.drawable.bg_post_detail_default).fitCenter().into(preImage);
                }
            }
        }

        // Resets bottomShowCount and autoPlayVideo so the next post's load sets up navigation
        // again, and drops the cached cover file before moving to position + 1.
        navigatePreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                autoPlayVideo = true;
                ImageCache.delete(cachedImagePath);
                jumpToPost(position + 1);
            }
        });

        navigateNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateLayout.setVisibility(View.GONE);
                bottomShowCount = 0;
                autoPlayVideo = true;
                ImageCache.delete(cachedImagePath);
                jumpToPost(position - 1);
            }
        });

        // The ad card is shown only when AdManager reports it placed an ad.
        if(AdManager.getInstance().showAd(this, adLayout, null)){
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed(){
        // Steps back through the WebView's history before leaving the activity.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void initActionBar() {
        f().a("");
        f().a(true);
    }

    /**
     * Invalidates the menu only when the theme actually changes, so repeated scroll events do not
     * rebuild it each time.
     */
    private void updateMenuTheme(boolean isDark){
        if(isDark && menuState != 1) {
            menuState = 1;
            invalidateOptionsMenu();
        } else if (!isDark && menuState != 2){
            menuState = 2;
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch(menuState) {
            // The first menu build picks the theme from whether the post has an image and records
            // it, so scroll updates start from that state.
            case 0: {
                if(!TextUtils.isEmpty(Post.getImageUrl(posts.get(position)))){
                    toolbar.setNavigationIcon(R.drawable.vector_ic_back_arrow_color_white);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                    menuState = 2;
                }else{
                    toolbar.setNavigationIcon(R.drawable.vector_ic_back_arrow_color_primary);
                    getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                    menuState = 1;
                }

                break;
            }
            case 1: {
                toolbar.setNavigationIcon(R.drawable.vector_ic_back_arrow_color_primary);
                getMenuInflater().inflate(R.menu.menu_tips_detail_dark, menu);
                menuState = 1;
                break;
            }
            case 2: {
                toolbar.setNavigationIcon(R.drawable.vector_ic_back_arrow_color_white);
                getMenuInflater().inflate(R.menu.menu_tips_detail_white, menu);
                menuState = 2;
                break;
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_share: {
                share();
                // The analytics event is logged only when position is inside the list.
                if(position >= 0 && position < posts.size()){
                    AnalyticsUtils.logEvent(this, "Tips", "点击分享 帖子id=" + posts.get(position).id, "");
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cached cover file is removed when the screen closes, as well as on each post change.
        webView.destroy();
        ImageCache.delete(cachedImagePath);
    }

    public void share(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, posts.get(position).title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, posts.get(position).link);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    /**
     * Scrolls back to the top first, so the simulated tap at (100, 100) lands on the same spot of
     * the page each time.
     */
    private void playVideo(){
        Logger.log("analogPlayVideo");
        scrollView.smoothScrollTo(0, 0);
        VideoHelper.simulateClick(webView, 100, 100);
    }

}
