package app.lp.common.core.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Shows a policy page in a WebView. The extras give the page (url), the toolbar colour (color)
 * and title (title), a contact address for mailto links on the page (email), and whether the
 * toolbar is dark (dark: white text).
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        Intent intent = getIntent();
        final String email = intent.getStringExtra("email");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(intent.getIntExtra("color", Color.WHITE));
        toolbar.setTitleTextColor(intent.getBooleanExtra("dark", false) ? Color.WHITE : Color.BLACK);
        String title = intent.getStringExtra("title");
        if (title != null) {
            toolbar.setTitle(title);
        }

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A mail link writes to the given address, or to the link's own when none is given.
                if (url.startsWith("mailto:")) {
                    Uri uri = email != null ? Uri.parse("mailto:" + email.trim()) : Uri.parse(url);
                    try {
                        startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        String url = intent.getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
