package app.fit

import android.app.ActivityManager
import android.content.Context
import androidx.core.os.UserManagerCompat
import app.backup.AppContextHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class FirebaseInitTask(private val context: Context) {

    fun invokeSuspend() {
        try {
            val errorMsg = StringBuffer()
            val options = FirebaseOptions.fromResource(context)
            if (options == null) {
                errorMsg.append("Options is null")
            }
            // Appends "inDirectBoot" only when this check returns false.
            if (!UserManagerCompat.isUserUnlocked(context)) {
                errorMsg.append(",")
                errorMsg.append("inDirectBoot")
            }

            val packageName = AppContextHolder.getPackageName()
            // count the running processes that carry this app's name
            var count = 0
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningList = activityManager.runningAppProcesses
            if (runningList != null && runningList.isNotEmpty()) {
                runningList.forEach {
                    if (it != null && it.processName == packageName) {
                        count++
                    }
                }
            }
            // The log line has no leading field when options exist, for example ",pidCount=1".
            // With both checks failing it reads "Options is null,inDirectBoot,pidCount=2".
            errorMsg.append(",").append("pidCount=$count")
            // Serializes writes with any other code that locks on AppContextHolder.
            synchronized(AppContextHolder::class.java) {
                AppContextHolder.writeLog(AppContextHolder.getLogFile(context), errorMsg.toString())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // This is a separate try, so a failure while collecting or writing diagnostics never skips
        // Firebase initialization.
        try {
            FirebaseApp.initializeApp(context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
