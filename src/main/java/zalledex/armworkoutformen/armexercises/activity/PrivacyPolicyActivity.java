/*
 * Displays the privacy policy page in a WebView, with a progress bar that hides once loading
 * reaches 100. All navigation stays inside the WebView, and saving of passwords and form data is
 * turned off. When the static pendingOpenInBrowser flag is set, the same page is also opened once
 * through a VIEW intent and the flag is cleared. Back and the up arrow both open MainActivity and
 * finish.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import zalledex.armworkoutformen.armexercises.R;

import com.cylalor.thirtydaylib.base.BaseActivity;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance and outlives this activity; onCreate clears it
     * after acting on it.
     */
    private static boolean pendingOpenInBrowser = false;

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void findViews() {

    }

    @Override
    public String getPageName() {
        return "隐私声明页面";
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.gp));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                goToSettings();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToSettings();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens the given URL with an ACTION_VIEW intent; 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
     */
    public void go(String str) {
        Uri uri = Uri.parse(str);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up here after super.onCreate, since findViews and initViews are empty.
        this.progressBar = (ProgressBar) findViewById(R.id.mz);
        this.webView = (WebView) findViewById(R.id.uk);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        this.webView.loadUrl("https://app-docs.example/privacypolicy.html");
        if (pendingOpenInBrowser) {
            String openUrl = "https://app-docs.example/privacypolicy.html";
            go(openUrl);
            pendingOpenInBrowser = false;
        }
    }

    private void goToSettings() {
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }
}
