/*
 * Shows a single web page passed in the "bundle_key_url" intent extra and finishes at once when
 * none is given. initViews binds the toolbar, progress bar and WebView, and removes the ad
 * container when a URL is present. It sets the title and back arrow, installs a chrome client that
 * hides the progress bar after loading reaches 100, and a web client that keeps link navigation
 * inside the same WebView. The home menu item finishes the activity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zaldadex.workout.base.BaseActivity;

import zalledex.armworkoutformen.armexercises.R;

public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Stays null unless the intent carries the URL extra; the emptiness check in initViews depends
     * on that.
     */
    public String url;
    /**
     * Set just before loading begins, from the elapsed-realtime clock; onProgressChanged reads it
     * but does not use it further.
     */
    public long loadStartTime;
    /**
     * -1 before loading; set to 100 once the page completes.
     */
    public int lastProgress;
    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Starts as "" and is replaced by the issue-fix title only when a URL is supplied.
     */
    public String pageTitle = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.webView = (WebView) findViewById(R.id.webView);
        Intent intent = getIntent();
        if (intent != null) {
            // The URL, title and ad removal are applied together, so a screen without the extra
            // keeps the ad layout until it finishes.
            String stringExtra = intent.getStringExtra("bundle_key_url");
            if (stringExtra != null) {
                this.url = stringExtra;
                this.pageTitle = getString(R.string.how_to_fix_issue);
                // No ads on this page
                View adLayout = findViewById(R.id.ad_layout);
                // The ad view is detached from its parent instead of hidden, so it takes no layout
                // space.
                ViewParent parent = adLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adLayout);
                }
            }
        }
        // TextUtils.isEmpty covers both a null and an empty URL; returning right after finish
        // skips all WebView setup.
        if (TextUtils.isEmpty(this.url)) {
            finish();
            return;
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            String title = this.pageTitle;
            SpannableString spannableString = new SpannableString(title);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the typeface span covers the whole title.
            spannableString.setSpan(new TypefaceSpan("barlow_semi_condensed_regular"), 0, title.length(), 33);
            supportActionBar.setTitle(spannableString);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_white);
        }
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView3, int action) {
                SystemClock.elapsedRealtime();
                long loadTime = WebViewActivity.this.loadStartTime;
                if (action == 100) {
                    // Hide the progress bar a little after loading completes
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebViewActivity.this.progressBar.setVisibility(8);
                        }
                    }, 3000L);
                    // lastProgress only ever takes the value 100; the first completion changes it
                    // from -1.
                    if (action != WebViewActivity.this.lastProgress) {
                        WebViewActivity.this.lastProgress = action;
                    }
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView4, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView4, String targetUrl) {
                webView4.loadUrl(targetUrl);
                return true;
            }
        });
        // Password and form-data saving are turned off; file access is enabled.
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(true);
        // Timing and progress state are reset right before the load so the chrome callbacks start
        // from a known state.
        this.loadStartTime = SystemClock.elapsedRealtime();
        this.lastProgress = -1;
        this.webView.loadUrl(this.url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes the page; other items go to the base handler.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
