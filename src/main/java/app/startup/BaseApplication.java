/*
 * Prepares the Android process before and during application start-up. attachBaseContext installs
 * secondary dex files when the VM lacks built-in multidex support, then runs RuntimeChecks.setup.
 * onCreate records the user country and calls the parent onCreate. Only after passing two start
 * gates does it set up Firebase, the workout database, analytics and crash-report collection, the
 * workout data source and one-time region unit defaults. getBaseContext reapplies
 * LocaleConfig.currentLocale to the base resources on every call. Most set-up steps run inside
 * their own try block, so a failure in one is printed and later steps still run.
 */
package app.startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.appcompat.widget.AccountHelper;

import analytics.Analytics;

import app.backup.AppContextHolder;
import app.base.LocaleApplication;
import app.fit.FirebaseInitTask;
import app.fit2.GoogleFitDataManager;
import app.fit2.WorkoutStore;
import app.imagetarget.TimeUtils;
import app.settings.AppPreferences;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.ConfigFactory;
import config.ConfigHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import datafetch.WorkoutDataFetcher;

import debug.DebugPrefs;

import kotlin.Unit;
import kotlin.properties.ReadWriteProperty;

import health.HealthPrefs;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import locale.LocaleConfig;

import measurement.AnalyticsCore;
import measurement.SetUserIdTask;

import multidex.MultiDexSupport;

import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import runtime.RuntimeChecks;

import services.ServiceHelper;

public abstract class BaseApplication extends LocaleApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex installation, done inline.
        Set<File> installedFiles = MultiDexSupport.installedFiles;
        Log.i("MultiDex", "Installing application");
        // The labeled block lets a missing ApplicationInfo leave with break, without an exception,
        // skipping both the install and the "install done" log.
        installBlock:
        {
            if (MultiDexSupport.vmHasMultidex) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            } else {
                try {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = base.getApplicationInfo();
                    } catch (RuntimeException e) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                e);
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        break installBlock;
                    }
                    MultiDexSupport.install(base, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir),
                            "secondary-dexes", "", true);
                } catch (Exception e) {
                    // Any install failure is rethrown as a RuntimeException carrying the cause's
                    // message, so start-up stops instead of continuing without the secondary dex
                    // files.
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    throw new RuntimeException(new StringBuilder("MultiDex installation failed (")
                            .append(e.getMessage()).append(").").toString());
                }
                Log.i("MultiDex", "install done");
            }
        }
        try {
            // Runs once dex installation has finished or been skipped; any exception is printed
            // and attachBaseContext still returns normally.
            RuntimeChecks.setup(getInitKey(), getInitValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");
        // Set before super.onCreate, so code run by the parent's onCreate can already use this
        // context.
        AccountHelper.appContext = context;

        String sysCountry = TimeUtils.getSysLocale().getCountry();
        Intrinsics.checkNotNullExpressionValue(sysCountry, "getSysLocale().country");
        String country = sysCountry.toLowerCase(TimeUtils.getSysLocale());
        Intrinsics.checkNotNullExpressionValue(country, "this as java.lang.String).toLowerCase(locale)");

        AppPreferences appPreferences = AppPreferences.instance;

        // A non-empty system country wins, while an empty one keeps the stored value, which is
        // then written back unchanged. For example, locale en_US gives "us", which is stored as
        // the user country; a locale with no country rewrites the previous value.
        String userCountryPref = (country.length() == 0)
                ? (String) ((AbstractPref) AppPreferences.userCountryPref).getValue(appPreferences, AppPreferences.p[35])
                : country;
        Intrinsics.checkNotNullParameter(userCountryPref, "<set-?>");
        AbstractPref preference = (AbstractPref) AppPreferences.userCountryPref;
        preference.setValue(appPreferences, AppPreferences.p[35], userCountryPref);

        super.onCreate();

        // Either gate ends onCreate early, leaving every later service uninitialised for this
        // process.
        if (!shouldInitialize()) {
            return;
        }

        if (!AppContextHolder.shouldStart(this, null, 2)) {
            return;
        }

        AppContextHolder.coldStart = false;

        try {
            // getInstance throws IllegalStateException when no default app exists yet. Only in
            // that case is FirebaseInitTask launched on the IO dispatcher, so onCreate does not
            // wait for it.
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new FirebaseInitTask(this).invokeSuspend(); return Unit.INSTANCE; }).start();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        WorkoutDaoUtils.initGreenDao(this);

        ServiceHelper.enabled = false;

        ConfigHolder.getInstance().enabled = true;

        ServiceHelper.config = ConfigFactory.create(null);

        try {
            // One flag drives both the Analytics callback and crash-report collection, so the two
            // are turned on or off together.
            boolean collectionEnabled = !ServiceHelper.isCollectionDisabled(this);

            Analytics.callback = new CollectionFlag(collectionEnabled);

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(collectionEnabled);

            FirebaseAnalytics fbAnalytics = FirebaseAnalytics.getInstance(this);
            ReadWriteProperty userIdDelegate = AppPreferences.userIdPref;
            KProperty<Object>[] properties = AppPreferences.p;
            // The user id comes from property reference 36 and is read again below for crash
            // reports. The analytics copy is set through the core's executor rather than on this
            // thread.
            String userId = (String) ((AbstractPref) userIdDelegate).getValue(AppPreferences.instance, properties[36]);
            AnalyticsCore analyticsCore = fbAnalytics.a;
            SetUserIdTask setUserIdTask = new SetUserIdTask(analyticsCore, userId);
            analyticsCore.executor.execute(setUserIdTask);

            FirebaseCrashlytics.getInstance().setUserId(
                    (String) ((AbstractPref) userIdDelegate).getValue(AppPreferences.instance, properties[36]));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        try {
            AbstractPref flagDelegate = (AbstractPref) DebugPrefs.flagDelegate;
            // A set debug flag marks region defaults as pending and is cleared at once, so it
            // triggers the defaults on this start only, not on later starts.
            if ((Boolean) flagDelegate.getValue(DebugPrefs.INSTANCE, DebugPrefs.properties[0])) {
                AppContextHolder.regionDefaultsPending = true;

                flagDelegate.setValue(DebugPrefs.INSTANCE, DebugPrefs.properties[0], Boolean.FALSE);
            }

            WorkoutStore dataFetcher = createDataFetcher();
            Intrinsics.checkNotNullParameter(dataFetcher, "dataFetcher");
            // createDataFetcher can be overridden by subclasses, and its result becomes the shared
            // client of GoogleFitDataManager.
            GoogleFitDataManager.client = dataFetcher;
            applyRegionDefaults();
        } catch (Throwable outer) {
            outer.printStackTrace();
        }
    }

    public WorkoutStore createDataFetcher() {
        return new WorkoutDataFetcher();
    }

    public final void applyRegionDefaults() {
        if (AppContextHolder.regionDefaultsPending) {
            // Picks the units from the app's configured locale, not the system locale read in
            // onCreate.
            Locale currentLocale = LocaleConfig.currentLocale;

            String localeCountryCode = currentLocale.getCountry();
            Intrinsics.checkNotNullExpressionValue(localeCountryCode, "currentLocale.country");

            String lowerCaseCountryCode = localeCountryCode.toLowerCase(currentLocale);
            Intrinsics.checkNotNullExpressionValue(lowerCaseCountryCode, "this as java.lang.String).toLowerCase(locale)");

            // The listed countries get weight unit 0 and height unit 3, all others 1 and 0.
            boolean listedRegion;
            // The switch matches on hashCode and then confirms with equals, so two codes with the
            // same hash cannot be mixed up. Example: "us" hashes to 117 × 31 + 115 = 3742, and
            // equals("us") then sets listedRegion to true.
            switch (lowerCaseCountryCode.hashCode()) {
                case 3124:
                    listedRegion = lowerCaseCountryCode.equals("au");
                    break;
                case 3166:
                    listedRegion = lowerCaseCountryCode.equals("ca");
                    break;
                case 3291:
                    listedRegion = lowerCaseCountryCode.equals("gb");
                    break;
                case 3331:
                    listedRegion = lowerCaseCountryCode.equals("hk");
                    break;
                case 3356:
                    listedRegion = lowerCaseCountryCode.equals("ie");
                    break;
                case 3365:
                    listedRegion = lowerCaseCountryCode.equals("in");
                    break;
                case 3455:
                    listedRegion = lowerCaseCountryCode.equals("lk");
                    break;
                case 3500:
                    listedRegion = lowerCaseCountryCode.equals("my");
                    break;
                case 3532:
                    listedRegion = lowerCaseCountryCode.equals("nz");
                    break;
                case 3742:
                    listedRegion = lowerCaseCountryCode.equals("us");
                    break;
                default:
                    listedRegion = false;
                    break;
            }

            if (!listedRegion) {
                HealthPrefs.setWeightUnit(1);
                HealthPrefs.setHeightUnit(0);
            } else {
                HealthPrefs.setWeightUnit(0);
                HealthPrefs.setHeightUnit(3);
            }

            HealthPrefs healthPrefs = HealthPrefs.INSTANCE;
            // Both unit timestamps are reset to 0 after the units are set.
            healthPrefs.setWeightUnitTime(0L);

            healthPrefs.setHeightUnitTime(0L);
        }
    }

    @Override
    public Context getBaseContext() {
        Context base = super.getBaseContext();
        try {
            if (base == null) {
                Intrinsics.checkNotNullExpressionValue(base, "context");
                return base;
            }
            // Every call pushes currentLocale into the base resources' configuration, so resources
            // looked up through the base context follow the app locale.
            Locale locale = LocaleConfig.currentLocale;

            Resources resources = base.getResources();
            Configuration configuration = resources != null ? resources.getConfiguration() : null;
            if (configuration == null) return base;

            configuration.setLocale(locale);

            Resources updatedResources = base.getResources();
            if (updatedResources != null) updatedResources.updateConfiguration(configuration, null);
        } catch (Exception e) {
            e.printStackTrace();
            Intrinsics.checkNotNullExpressionValue(base, "{\n            e.printSta\u2026        context\n        }");
        }
        return base;
    }
}
