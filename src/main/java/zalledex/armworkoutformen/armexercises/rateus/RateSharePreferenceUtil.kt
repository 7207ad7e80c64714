/*
 * Opens the app's private shared preferences file named "instaget" and keeps it in preferences.
 */
package zalledex.armworkoutformen.armexercises.rateus

import android.content.Context
import android.content.SharedPreferences

class RateSharePreferenceUtil(context: Context?) {
    val preferences: SharedPreferences =
        context!!.getSharedPreferences("instaget", Context.MODE_PRIVATE)

    init {
        preferences.edit()
    }
}
