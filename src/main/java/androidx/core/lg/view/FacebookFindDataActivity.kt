/*
 * Shows a screen saying Facebook data restore is not supported here, with a button that opens a
 * web login page in a Custom Tab. onCreate styles the status bar and icons by
 * FacebookWebLogin.webLoginEnabled, formats the header texts with spans, and wires the close and
 * positive buttons. The positive button builds the login URL and passes it to launchUri, which
 * opens the page and sets the shared FacebookWebLogin.isLoginPending flag. onResume reads that
 * flag and finishes the activity, so coming back from the browser closes this screen.
 */
package androidx.core.lg.view

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.backup.AppContextHolder
import zalledex.armworkoutformen.armexercises.R
import app.audio.MediaAudioHelper
import com.google.android.gms.internal.ads.StatusBarUtils
import com.google.android.gms.internal.ads.SingleClickHelper
import app.util.EventParams
import app.util.Logger2
import app.ui.binding.HeaderBinding
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleConfig
import app.backup2.WeakDrawableSpan
import app.filedownload.FacebookWebLogin
import app.imagetarget.TimeUtils

class FacebookFindDataActivity : AppCompatActivity() {
    /**
     * Created on first access, so the padding step can use it before setContentView.
     */
    private val binding: HeaderBinding by lazy { HeaderBinding.inflate(layoutInflater) }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(TimeUtils.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar style and the icon set further down follow the same flag, with dark
        // variants when it is true.
        if (FacebookWebLogin.webLoginEnabled) {
            StatusBarUtils.setTransparentStatusBar(this, false)
        } else {
            StatusBarUtils.setTransparentStatusBarLightIcons(this)
        }
        Analytics.logEvent(this, "fb_nosupport_show", EventParams.getEventValue())
        // push the top view below the status bar
        binding.topView?.let { container ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and up, the status bar height is added to the existing top padding so
                // the header is not drawn under the transparent bar.
                val statusBarSize = StatusBarUtils.getStatusBarHeight(container.context)
                container.setPadding(container.paddingLeft,
                        container.paddingTop + statusBarSize, container.paddingRight,
                        container.paddingBottom)
            }
        }
        setContentView(binding.root)
        binding.apply {
            val rawStr = getString(R.string.fb_sync_not_support)
            // Both offsets are taken from the raw string, so they match the tag-free text only for
            // positions before the removed <b> tag. The newline is therefore expected to come
            // before it.
            val s1 = rawStr.indexOf("\n")
            val s2 = rawStr.indexOf("<b>")
            val str =
                    SpannableString(
                            rawStr.replace("<b>", "")
                                    .replace("</b>", ""))
            // For example, the raw text "Sorry\nTry <b>web</b>" gives s1 = 5 and s2 = 10. The
            // stripped text "Sorry\nTry web" has length 13, so the size span covers 6..13 ("Try
            // web") and the colour span covers 10..13 ("web").
            str.setSpan(
                    AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(R.dimen.sp_24)),
                    s1 + 1,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // The colour runs from where the bold text began to the end. EXCLUSIVE_INCLUSIVE lets
            // text added at the end take both spans.
            str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@FacebookFindDataActivity,
                    R.color.fb_not_support_color)),
                    s2,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            tvFbNotSupport.text = str
            // put the heart icon in front of the tip text
            val drawable = ContextCompat.getDrawable(tvSafeTip.context, R.drawable.img_fb_heart)
            if (drawable != null) {
                val size = tvSafeTip.resources.getDimensionPixelSize(R.dimen.dp_16)
                // The bounds must be set or the span would draw at zero size. Both sides use the
                // 16dp dimension.
                drawable.setBounds(0, 0, size, size)
                val span = WeakDrawableSpan(drawable)
                // Two spaces are prefixed: the image span replaces the first one and the second
                // stays as a gap before the trimmed text.
                val tip = SpannableString("  " + tvSafeTip.text.toString().trim())
                tip.setSpan(span, 0, 1, 1)
                tvSafeTip.text = tip
            }
            if (FacebookWebLogin.webLoginEnabled) {
                ivFacebook.setImageResource(R.drawable.icon_fb_grey_dark)
                ivClose.setImageResource(R.drawable.icon_login_circleclose_dark)
            } else {
                ivFacebook.setImageResource(R.drawable.icon_fb_grey)
                ivClose.setImageResource(R.drawable.icon_login_circleclose)
            }
            // Closing logs its own event and finishes without touching the login pending flag.
            SingleClickHelper.setOnSingleClickListener(ivClose, 0L, {
                Analytics.logEvent(this@FacebookFindDataActivity, "fb_restore_close", EventParams.getEventValue())
                finish()
            }, 1)
            SingleClickHelper.setOnSingleClickListener(btnPositive, 0L, {
                val eventName = "fb_restore_click"
                Analytics.logEvent(this@FacebookFindDataActivity, eventName, EventParams.getEventValue())
                this@FacebookFindDataActivity.apply {
                    val appName = getString(R.string.app_name)
                    try {
                        // An empty domain only shows a toast. The link is still built below, using
                        // the "fblogin-test" fallback.
                        if (FacebookWebLogin.domain.isNullOrEmpty()) {
                            Toast.makeText(this, "当前是测试域名，请调用FacebookWebLogin.setDomain(...)", Toast.LENGTH_SHORT).show()
                        }
                        val domain = FacebookWebLogin.domain ?: "fblogin-test"
                        // The query carries the package, tag id, current language, app name and
                        // whether this is the first find-data click.
                        val link = "${getString(R.string.web_login_page_url)}$domain/login.html?pkg=$packageName&tagid=${EventParams.getTagId()}&lancode=${LocaleConfig.currentLocale.language}&appname=$appName&firststart=${EventParams.isFirstFindDataClick}"
                        launchUri(this, link)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, 1)
        }
    }

    private fun launchUri(activity: Activity, uri: String) {
        val log = "launch web login: $uri"
        if (Logger2.debugLogging) {
            Log.i("--login-log--", log)
        }
        activity.apply {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(this, Uri.parse(uri))
            // This is set only after launchUrl returns, so a launch that throws leaves the flag
            // unchanged.
            FacebookWebLogin.isLoginPending = true
            Analytics.logEvent(AppContextHolder.getAppContext(), "facebook_web_login_launch", "")
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is shared static state. While it stays true, every resume of this activity
        // finishes it, including the first one after onCreate.
        if (FacebookWebLogin.isLoginPending) {
            if (Logger2.debugLogging) {
                Log.i("--login-log--", "has launched web, finish")
            }
            finish()
        }
    }

}
