package app.fit

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import config.RemoteConfig
import app.imagetarget.TimeUtils
import app.settings.AppPreferences

object CountryResolver {

    /**
     * Falls back in order: the remote "user_country" value, then the SIM country ISO, then the
     * saved preference. A telephony failure yields an empty string, so the preference is still
     * used.
     */
    fun getCountryCode(context: Context): String {
        val countryCodeA3 = RemoteConfig.getString("user_country", "")?.lowercase(TimeUtils.getLocale())
        return countryCodeA3?.takeIf { it.isNotEmpty() } ?: try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = tm.simCountryIso
            if (!TextUtils.isEmpty(countryCode)) countryCode else ""
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }.lowercase(TimeUtils.getLocale()).ifEmpty { AppPreferences.instance.userCountry }
    }
}
