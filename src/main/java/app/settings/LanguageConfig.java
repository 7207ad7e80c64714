/*
 * Builds a JSON object text once, when the class loads, that maps each supported language code to
 * 1, and stores it in supportedLanguagesJson.
 */
package app.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class LanguageConfig {

    // 制定支持的语言
    public static String supportedLanguagesJson = "";

    public static final Companion companion;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    static {
        companion = new Companion(null);
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares the checked JSONException, so the calls sit in a try. If it is
        // thrown, the stack trace is printed and supportedLanguagesJson keeps its empty-string
        // value.
        try {
            jsonObject.put("en", 1);
            jsonObject.put("fr", 1);
            jsonObject.put("ru", 1);
            jsonObject.put("es", 1);
            jsonObject.put("ja", 1);
            jsonObject.put("de", 1);
            jsonObject.put("zh_CN", 1);
            jsonObject.put("it", 1);
            jsonObject.put("pt", 1);
            String language = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(language, "jsonObject.toString()");
            supportedLanguagesJson = language;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
