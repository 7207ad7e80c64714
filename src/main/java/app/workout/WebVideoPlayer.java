/*
 * Shows a video inside a WebView that loads a bundled HTML page, passing the video id, start
 * second, activity name, package and screen width as query parameters. The constructor picks the
 * URL and replaces it with a remote-config entry for this position when one exists, which turns on
 * leap mode. loadVideo builds and attaches the WebView and reports through VideoPlayerCallback.
 * pause and release then call into the page's JavaScript, and JsBridge lets the page call back
 * into Java. openInYoutube hands the same video id to the YouTube app or site.
 */
package app.workout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.remoteconfig.RemoteConfig;

public class WebVideoPlayer {
    public String className;
    public String packageName;
    public String videoUrl;
    public int position;
    public String source;
    /**
     * True when the URL came from remote config; it adds selfvideo=1 to the page URL and lets
     * tapped links open outside the app.
     */
    public boolean isLeap=false;
    /**
     * Set by a WebView load error and kept, so later loadVideo calls fail at once without building
     * a view.
     */
    public boolean loadFailed=false;
    public VideoPlayerCallback callback;
    public Activity activity;
    public JsBridge jsBridge;
    public WebView webView;
    public interface VideoPlayerCallback{
        void onReady();
        void onFailed();
    }
    public WebVideoPlayer(Activity activity,int position,String videoUrl,String source){
        this.activity=activity;
        String activityName="";
        // Keeps the last dot-separated segment of the local class name, so ui.MainActivity becomes
        // MainActivity; this serves as the JavaScript interface name and the activityname
        // parameter.
        String localClassName=this.activity.getLocalClassName();
        if(!TextUtils.isEmpty(localClassName)){
            String[] split = localClassName.split("\\.");
            if(split!=null&&split.length!=0){
                activityName = split[split.length - 1];
            }
        }
        this.className=activityName;
        this.packageName=this.activity.getPackageName();
        this.videoUrl=videoUrl;
        this.position=position;
        this.source=source;
        this.loadFailed=false;
        //取 json 中的配置
        String json = RemoteConfig.getString("leapvideo_config", "");
        String leapUrl="";
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                if(jsonObject.has(position+"")){
                    leapUrl = jsonObject.getString(position+"");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(leapUrl)){
            this.videoUrl=leapUrl;
            this.isLeap=true;
        }
        String type=isLeap?"leap":"third";
        // The label has the form position->source->type, where type is leap or third.
        Analytics.logEvent(this.activity, "exepreview_click_video", this.position+"->"+this.source+"->"+type);
    }
    public void release(){
        // Drops the callback so the caller is not reached after release.
        this.callback=null;
        if(webView!=null){
            // jsBridge is set only by loadVideo, so the page scripts are called only after
            // loadVideo set up the page.
            if(jsBridge!=null){
                //回调到js停止并清除视频
                webView.loadUrl("javascript:stopVideo()");
                webView.loadUrl("javascript:clearVideo()");
                jsBridge=null;
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
               e.printStackTrace();
            }
            // With the view nulled, a second release, a pause or the bridge's delayed tap does
            // nothing with it.
            webView=null;
        }
    }
    /**
     * Reads the id and start time from videoUrl, not from url, which is only the base. For a 90
     * second start in MainActivity with width 1080 the result is
     * url?videoid=<id>&activityname=MainActivity&devicetype=1&gotime=90&pkg=<package>&screenwidth=1080,
     * plus &selfvideo=1 in leap mode. A width of 0 or less leaves screenwidth out.
     */
    public final String buildUrl(String url,int screenWidth){
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url).append("?videoid=");
        String videoId = extractVideoId(videoUrl);
        sbUrl.append(videoId).append("&activityname=");
        sbUrl.append(className);
        sbUrl.append("&devicetype=1");
        //从链接中获取秒数
        sbUrl.append("&gotime=");
        int time = resolveTime(videoUrl);

        sbUrl.append(time);
        sbUrl.append("&pkg=");
        sbUrl.append(packageName);
        if(screenWidth>0){
            sbUrl.append("&screenwidth=").append(screenWidth);
        }
        if(isLeap){
            //使用自有视频时增加参数
            sbUrl.append("&selfvideo=").append(1);
        }

        return sbUrl.toString();
    }
    /**
     * 获取 yt视频 的时间（秒），解析失败时为 0
     */
    private int resolveTime(String ytVideoUrl) {
        // Tries the keys in order and parses only the text after the last match of the first key
        // found. 1m30s gives 1 * 60 + 30 = 90, 45s gives 45 and 90 gives 90. Any other form, no
        // key, or a parse error leaves 0.
        String[] keys = new String[]{
                "&t=",
                "#t=",
                "&#t=",
        };
        int time = 0;
        try {
            for (String key : keys) {
                int index = ytVideoUrl.lastIndexOf(key);
                if (index != -1) {
                    String timeS = ytVideoUrl.substring(index + key.length());
                    if (timeS.contains("m") && timeS.contains("s")) {
                        int min = Integer.parseInt(timeS.substring(0, timeS.indexOf("m")));
                        int sec = Integer.parseInt(timeS.substring(timeS.indexOf("m") + 1, timeS.indexOf("s")));
                        time = min * 60 + sec;
                    } else {
                        if (timeS.indexOf("s") == timeS.length() - 1) {
                            time = Integer.parseInt(timeS.substring(0, timeS.indexOf("s")));
                        } else if (TextUtils.isDigitsOnly(timeS)) {
                            time = Integer.parseInt(timeS);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    public final String extractVideoId(String ytUrl) {
        // Null or blank input returns null, while a string with no match returns an empty string.
        if (ytUrl == null || ytUrl.trim().length() <= 0)
            return null;

        // Captures the 11-character id that follows youtube.com paths such as /embed/ or /v/, a v=
        // query parameter, or youtu.be/, ignoring case.
        String pattern = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";

        Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(ytUrl);//url is youtube url for which you want to extract the id.
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }
    public void loadVideo(ViewGroup container,final int screenWidth, VideoPlayerCallback callback){
        // Missing arguments return without calling the callback at all.
        if(callback==null||this.activity==null||container==null){
            return;
        }
        this.callback=callback;
        // A failure from an earlier load is reported right away, without building a new view.
        if(this.loadFailed){
            this.callback.onFailed();
            return;
        }
        final long startTime=System.currentTimeMillis();
        Analytics.logEvent(this.activity, "action_web_video", "web_init");
        try {
            webView = new WebView(this.activity);
            webView.setBackgroundColor(Color.parseColor("#000000"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.removeAllViews();
            container.addView(webView, layoutParams);
            WebSettings settings = webView.getSettings();
            //设置是否执行JS
            settings.setJavaScriptEnabled(true);
            // The bridge is exposed to page scripts under the activity name computed in the
            // constructor.
            jsBridge = new JsBridge();
            //添加JS回调接口
            webView.addJavascriptInterface(jsBridge, className);
            //设置默认编码
            settings.setDefaultTextEncodingName("utf-8");
            //设置缓存模式
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // Points at pauseVideo/webvideo.html in the app's assets; buildUrl appends the query.
            String h5url = "file:////android_asset" + File.separator + "pauseVideo" + File.separator + "webvideo.html";
            webView.loadUrl(buildUrl(h5url,screenWidth));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Logs load time in whole seconds since loadVideo started, so 2500 ms logs
                    // pageFinished:2s.
                    Analytics.logEvent(activity, "action_web_video", "pageFinished:" + (System.currentTimeMillis() - startTime) / 1000 + "s");
                }
                /**
                 * Webview加载错误
                 */
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // The code and description accessors of WebResourceError exist only from API
                    // 23, so older versions log its string form.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Analytics.logEvent(activity, "action_web_video", "error:" + Build.VERSION.SDK_INT + "::" + error.getErrorCode() + "::" + error.getDescription().toString());
                    } else {
                        Analytics.logEvent(activity, "action_web_video", "error:" + Build.VERSION.SDK_INT + "::" + error.toString());
                    }
                    // Marks the failure for the rest of this player's life before telling the
                    // caller.
                    loadFailed = true;
                    WebVideoPlayer.this.callback.onFailed();
                }

                /**
                 * Webview中跳转到其他界面
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView on the page for every link. Only in leap
                    // mode is the link opened outside: first in a fixed browser package, then in
                    // any app that handles it, and a failure of both is ignored.
                    if(isLeap==true){
                        if(activity!=null) {
                            Analytics.logEvent(activity, "exepreview_youtube_click", position+"->"+source);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            Analytics.logEvent(activity, "action_web_video", "click_sub");
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                try {
                                    intent.setPackage(null);
                                    activity.startActivity(intent);
                                } catch (Exception e2) {
                                }
                            }
                        }
                    }

                    return true;
                }
            });
            // onReady fires as soon as the view is set up, before the page finishes loading; any
            // exception or error during setup goes to onFailed instead.
            this.callback.onReady();
        } catch (Throwable e) {
            e.printStackTrace();
            this.callback.onFailed();
        }
    }
    /**
     * Methods here are called by the page's JavaScript, not on the UI thread, so view work is
     * posted to the WebView.
     */
    public class JsBridge {

        JsBridge() {
        }

        @android.webkit.JavascriptInterface
        public void analogPlayVideo() {
            //模拟点击播放按钮
            if (webView == null) {
                return;
            }
            // After 1200 ms, taps the centre of the view with a down event and an up event 90 ms
            // later; the tap is skipped if the view was released or has no size yet.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        final WebView webView = WebVideoPlayer.this.webView;
                        if (webView == null) {
                            return;
                        }

                        float touchX = (float) (webView.getWidth() / 2);
                        float touchY = (float) (webView.getHeight() / 2);
                        if (webView == null || touchX <= 0 || touchY <= 0) {
                            return;
                        }
                        long downTime = SystemClock.uptimeMillis();
                        long upTime = downTime + 60 + 30;
                        MotionEvent motionEventDown = MotionEvent.obtain(
                                downTime,
                                downTime,
                                MotionEvent.ACTION_DOWN,
                                touchX,
                                touchY,
                                0
                        );
                        webView.onTouchEvent(motionEventDown);
                        MotionEvent motionEventUp = MotionEvent.obtain(
                                downTime,
                                upTime,
                                MotionEvent.ACTION_UP,
                                touchX,
                                touchY,
                                0
                        );
                        webView.onTouchEvent(motionEventUp);
                        // Obtained events come from a pool and are returned to it once dispatched.
                        motionEventDown.recycle();
                        motionEventUp.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1200);
        }
        @JavascriptInterface
        public void gareport(final String screenName, final String category, final String action, final String label) {
            if (activity != null) {
                Analytics.logEventParams(activity, "action_webvideo",
                        new String[]{"t_category", "t_action", "t_label"},
                        new String[]{category, action, label});
            }

        }
    }

    public void pause(){
        // Only acts after loadVideo set up the page and before release.
        if(this.jsBridge!=null&&this.webView!=null){
            //回调到js暂停视频播放
            webView.loadUrl("javascript:pauseVideo()");
        }

    }
    public void openInYoutube(){
        if(this.activity==null){
            return;
        }
        String videoId=extractVideoId(this.videoUrl);
        // Tries the YouTube app's URI scheme first and falls back to the watch page on the web; a
        // failure of both is only logged.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        try {
            activity.startActivity(appIntent);
        } catch (Exception ex) {
            try{
                activity.startActivity(webIntent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
