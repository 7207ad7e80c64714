package app.filedownload

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import analytics.Analytics
import app.backup.AppContextHolder
import app.backup2.FacebookAccountFailedDialog
import app.backup2.FacebookSyncDialog
import app.backup2.FacebookSyncErrorDialog
import app.backup2.FacebookSyncSuccessDialog
import app.crypto.Crypto
import app.filedownload.WebLoginApi.UserIdentity
import app.util.EventParams
import app.util.Logger2
import errors.ErrorReporter
import app.sync.OnWebSyncConfig
import app.sync.RetryCallback
import zalledex.armworkoutformen.armexercises.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object FacebookWebLogin {

    var isLoginPending = false

    private var syncJob: Job? = null
    private var progressDialog: ProgressDialog? = null
    var webLoginEnabled = false

    /** Host name of the web login page (set by the app); null uses the test page. */
    var domain: String? = null
    var pendingMessage: String? = null

    var testResult = 0
    var resultMode = 1

    fun dismissProgressDialog() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun logSyncEvent(action: String, label: String) {
        Analytics.logEvent(AppContextHolder.getAppContext(), action, label)
    }

    fun startWebSync(
        context: Context,
        appName: String,
        onWebSync: OnWebSyncConfig,
        isEnter: Boolean = false,
        userIdentity: UserIdentity? = null
    ) {
        // Runs only on an explicit entry or when a login is pending. The pending flag is cleared
        // before the busy check, so a call dropped below still consumes it.
        if (!isEnter && !isLoginPending) {
            if (Logger2.debugLogging) {
                Log.i("--login-log--", "not launched web login")
            }
            return
        }
        isLoginPending = false

        // Only one sync job runs at a time; later calls return without showing anything.
        if (syncJob?.isActive == true) {
            if (Logger2.debugLogging) {
                Log.i("--login-log--", "同步中...")
            }
            return
        }
        logSyncEvent("facebook_web_sync_check", "start")

        dismissProgressDialog()
        // Not cancelable, so the user cannot leave while the lookup runs; every exit path below
        // dismisses it.
        val pd = ProgressDialog.show(context, null, context.getString(R.string.loading))
        pd?.setCancelable(false)
        pd?.setCanceledOnTouchOutside(false)
        progressDialog = pd

        // Runs on Main because it shows dialogs; network and sync work switch to IO.
        syncJob = GlobalScope.launch(Dispatchers.Main) {
            // An identity passed in from a retry skips the lookup request.
            val identity = userIdentity ?: withContext(Dispatchers.IO) {
                try {
                    val req = JSONObject()
                    req.put("tagid", EventParams.getPrefs().getString("tag_id", "") ?: "")
                    val url = WebLoginApi.getInfoUrl.value
                    val res = WebLoginApi.postRequest(context, url, req)
                    if (res.isEmpty()) {
                        Logger2.logDebug("请求失败")
                        null
                    } else {
                        val json = Crypto.decrypt(context, res)

                        val obj = JSONObject(json)
                        if (Logger2.debugLogging) {
                            Log.i("--login-log--", obj.toString(4))
                        }
                        val data = obj.optString("data")
                        // optString gives "null" for an explicit JSON null, so that value is
                        // rejected like a missing field.
                        if (data != JSONObject.NULL.toString() && data.isNotEmpty()) {
                            val dataObj = JSONObject(data)

                            val id = JSONObject(data).optString("uid")

                            val providerData = dataObj.optJSONArray("providerData")
                            // Email comes from the first provider entry and is empty when none
                            // exists.
                            val email =
                                providerData?.optJSONObject(0)?.optString("email").orEmpty()

                            UserIdentity(id, email)
                        } else null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.report(context, Exception("get_firebase_auth_error", e))
                    null
                }
            }

            if (Logger2.debugLogging) {
                Log.i("--login-log--", "firebase auth is: $identity")
            }

            // A null identity covers an empty response, missing data, and any exception thrown
            // during the lookup.
            if (identity == null) {
                try {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()
                        progressDialog = null
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                logSyncEvent("facebook_web_sync_check", "no_user_id")
                return@launch
            }

            //--- firebase auth success ---
            EventParams.getPrefs().edit().putString("firebase_user_id", identity.id).commit()

            // start web sync
            if (Logger2.debugLogging) {
                Log.i("--login-log--", "start web sync")
            }
            logSyncEvent("facebook_web_sync_start", identity.toString())

            try {
                if (progressDialog?.isShowing == true) {
                    progressDialog?.dismiss()
                    progressDialog = null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val loadingDialog = FacebookSyncDialog(context, appName)
            loadingDialog.show()

            // The sync dialog stays up until the IO sync returns.
            val res = withContext(Dispatchers.IO) { onWebSync.onSyncData.createWork(context) }
            loadingDialog.dismiss()

            if (Logger2.debugLogging) {
                Log.i("--login-log--", "end web sync: $res")
            }

            //------------- 测试结果 --------------
            val testResult = if (FacebookWebLogin.testResult > 0) {
                Toast.makeText(context, "当前为测试结果", Toast.LENGTH_SHORT).show()
                FacebookWebLogin.testResult
            } else res.code
            // Code 1 means success and code 3 means the account has no data. Any other code shows
            // the retry dialog.
            when (testResult) {
                // 同步成功，输出成功dialog
                1 -> {
                    logSyncEvent("facebook_web_sync_success", identity.toString())
                    onWebSync.onSyncSuccess.onContinue()
                    FacebookSyncSuccessDialog(context, onWebSync.onContinueWithGoogle).show()
                }

                // 账号没有数据，换一个账号
                3 -> {
                    logSyncEvent("facebook_web_sync_error", "$identity, no data")
                    FacebookAccountFailedDialog(
                        context,
                        appName,
                        identity.email,
                        onWebSync.onContinueWithGoogle
                    ).show()
                }

                // 同步失败，输出错误信息，重试选项
                else -> {
                    logSyncEvent("facebook_web_sync_error", "$identity, ${res.message}")
                    FacebookSyncErrorDialog(context, object : RetryCallback {
                        override fun onRetry() {
                            // A retry passes isEnter = true and the known identity, so it skips
                            // both the pending check and the lookup.
                            startWebSync(context, appName, onWebSync, true, identity)
                        }
                    }).show()
                }
            }
        }
    }
}
