/*
 * Base activity that rebuilds its context with the locale held by TtsManager before it attaches,
 * then inflates the subclass layout and calls initViews. Subclasses supply getLayoutId and may
 * override initViews. initViews runs after setContentView, so view lookups in it find the inflated
 * views.
 */
package app.tts.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import java.util.List;
import java.util.Locale;

import app.tts.LocaleUtils;
import app.tts.TtsManager;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLanguageActivity extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        Locale locale = TtsManager.getInstance(newBase).locale;
        List<String> list = LocaleUtils.supportedLanguages;
        try {
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            // On API 24 and later, a new configuration context replaces newBase; older versions
            // update the existing resources in place.
            if (Build.VERSION.SDK_INT >= 24) {
                Context createConfigurationContext = newBase.createConfigurationContext(configuration);
                newBase = createConfigurationContext;
            } else {
                newBase.getResources().updateConfiguration(configuration, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        initViews();
    }

    public void initViews() {
    }

    public abstract int getLayoutId();
}
