package app.filedownload

import android.content.Context
import app.backup.AppContextHolder
import org.json.JSONObject
import zalledex.armworkoutformen.armexercises.R
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client of the web login server, which tells which account a Facebook user of the web version
 * had. Its address is a setting (web_login_info_url), pointing at this machine.
 */
object WebLoginApi {

    /** The user-info endpoint: takes {"tagid": ...}, answers with the account's data. */
    val getInfoUrl: Lazy<String> = lazy {
        AppContextHolder.getAppContext().getString(R.string.web_login_info_url)
    }

    /** POSTs body as JSON to url; the response text, or "" when the request fails. */
    fun postRequest(context: Context, url: String, body: JSONObject): String {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                ""
            } else {
                connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            connection?.disconnect()
        }
    }

    /** The account the server found: its user id and the email of its first provider. */
    data class UserIdentity(val id: String, val email: String)
}
