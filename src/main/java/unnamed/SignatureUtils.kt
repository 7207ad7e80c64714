package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * The screens' own signature check: the installed package's signing certificate in hex, for them
 * to compare with the one they expect, and what happens when it differs (the app ends its own
 * process).
 */
object SignatureUtils {
    @JvmField
    val random: Random = Random.Default

    /** The first signing certificate of the installed package, in lower-case hex; "" when there is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        if (signatures == null || signatures.isEmpty()) {
            return ""
        }
        return signatures[0].toByteArray().joinToString("") { String.format("%02x", it) }
    }

    /** The build is not the one the app was signed as: it ends its own process. */
    @JvmStatic
    fun onSignatureInvalid() {
        Process.killProcess(Process.myPid())
    }
}
