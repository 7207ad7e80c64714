package zalledex.armworkoutformen.armexercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.widget.AccountHelper;

import com.chibatching.kotpref.Kotpref;
import com.chibatching.kotpref.pref.AbstractPref;
import com.liulishuo.okdownload.OkDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.backup.AppContextHolder;
import app.filedownload.FacebookWebLogin;
import app.fit2.GoogleFitDataManager;
import app.preferences.UserStatePrefs;
import app.settings.AppPreferences;
import billing.IapConfig;
import datafetch.WorkoutDataFetcher;
import debug.DebugPrefs;
import health.HealthPrefs;
import locale.LocaleConfig;
import testing.AppTestRunner;

/**
 * The process starts as Android starts it: the manifest's providers, then App.
 */
@RunWith(AppTestRunner.class)
public class AppBootstrapTest {

    @Test
    public void appStartPreparesPreferencesDatabasesFitStoreProductsAndRegionUnits() {
        App app = (App) RuntimeEnvironment.getApplication();

        // The preference context was stored before App.onCreate
        assertTrue(Kotpref.INSTANCE.isInitialized());
        assertSame(app, AccountHelper.appContext);

        assertEquals("us", ((AbstractPref) AppPreferences.userCountryPref).getValue(AppPreferences.instance, AppPreferences.p[35]));
        assertTrue(app.getDatabasePath("thirtydayfit.db").exists());
        assertTrue(app.getDatabasePath("recent.db").exists());
        assertTrue(GoogleFitDataManager.client instanceof WorkoutDataFetcher);
        assertFalse("a new install has no workouts for Fit", GoogleFitDataManager.client.hasWorkouts());
        assertTrue(IapConfig.subsSkus.contains("zalledex.armworkoutformen.armexercises.premiumyearly"));
        assertEquals(1, IapConfig.subsSkus.size());
        assertTrue(FacebookWebLogin.INSTANCE.getWebLoginEnabled());
        assertEquals("arm-fblogin", FacebookWebLogin.INSTANCE.getPendingMessage());
        assertTrue(UserStatePrefs.INSTANCE.getInstallTime() > 0);
        assertTrue(UserStatePrefs.INSTANCE.getAppVersion() != -1);
        OkDownload.with();

        // the first start's region defaults: a US user weighs in lb and measures in ft/in
        assertEquals(false, ((AbstractPref) DebugPrefs.flagDelegate).getValue(DebugPrefs.INSTANCE, DebugPrefs.properties[0]));
        assertEquals(0, HealthPrefs.getWeightUnit());
        assertEquals(3, HealthPrefs.getHeightUnit());
    }

    @Test
    public void regionDefaultsGiveKgAndCmOutsideTheListedCountriesAndOnlyWhilePending() {
        App app = (App) RuntimeEnvironment.getApplication();
        Locale before = LocaleConfig.currentLocale;
        try {
            LocaleConfig.currentLocale = Locale.GERMANY;
            app.applyRegionDefaults();
            assertEquals(1, HealthPrefs.getWeightUnit());
            assertEquals(0, HealthPrefs.getHeightUnit());

            LocaleConfig.currentLocale = new Locale("en", "NZ");
            app.applyRegionDefaults();
            assertEquals(0, HealthPrefs.getWeightUnit());
            assertEquals(3, HealthPrefs.getHeightUnit());

            // once the start's one-shot is over, the units stay as the user set them
            AppContextHolder.regionDefaultsPending = false;
            LocaleConfig.currentLocale = Locale.FRANCE;
            app.applyRegionDefaults();
            assertEquals(0, HealthPrefs.getWeightUnit());
        } finally {
            LocaleConfig.currentLocale = before;
        }
    }
}
