/*
 * Checks local audio files against a remote verify server and removes the ones it reports back.
 * The invoke method runs as a suspend lambda on a CoroutineScope. It first checks a
 * remote-configured interval and a per-gender, per-language timestamp in the audio_sp preferences.
 * It then pairs a server path with a hash for each non-empty resource file, plus the optional base
 * data file. The pairs are posted in batches, and the paths named in successful replies are
 * deleted from disk; audio files are re-enqueued for download, while a dirty base data file is
 * either flagged not ok or downloaded again.
 */
package audio.verify

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.Log
import app.audio.AudioPrefs
import app.audio.model.QueueState
import app.audio.player2.SoundRegistry
import app.style.AudioFiles
import audio.AudioDownloaderKt.downloadBaseZip
import audio.AudioDownloaderKt.enqueueMissions
import app.backup.AppContextHolder
import app.download3.DownloadManager
import com.google.android.gms.internal.ads.AdLogger
import config.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import org.json.JSONArray
import zalledex.armworkoutformen.armexercises.R
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the md5 of the local audio files to the verify server and deletes
 * the files the server reports as dirty.
 */
class AudioVerifyCoroutine(
    private val context: Context,
    private val isMan: Boolean,
    private val force: Boolean,
    private val resourcePaths: List<String>,
    private val baseDataFileName: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The FlowPreview opt-in is needed for flatMapMerge below. The method returns early, with no
     * network work, when the interval is 0, when the last successful check is too recent and force
     * is false, or when no file produced a pair.
     */
    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {

        // The default interval is three days in milliseconds: 3*24*60*60*1000 = 259200000.
        var frequencyTime = 3 * 24 * 60 * 60 * 1000L
        // A remote value that does not parse as a Long, such as an empty string or "abc", leaves
        // the default in place; a parsed 0 turns verification off below.
        RemoteConfig.getString(
            "frequency_time_to_verify_audio",
            frequencyTime.toString(),
        ).toLongOrNull()?.let {
            frequencyTime = it
        }
        if (frequencyTime == 0L) {
            Log.d("Audio_Verify", "doVerify: frequencyTime = 0, skip")
            return
        }

        val language = SoundRegistry.currentLanguage()
        val gender: String = if (isMan) "man" else "woman"

        val sp = context.getSharedPreferences("audio_sp", Context.MODE_PRIVATE)
        // The key combines gender and language, so each combination has its own schedule; it reads
        // 0 when nothing is stored, which lets any current time pass the check.
        val lastTime = sp.getLong("last_audio_verify_time_${gender}_${language}", 0)
        val now = System.currentTimeMillis()
        // Example: with the default interval, a check stored two days ago gives a difference below
        // 259200000, so the method returns; force bypasses this test.
        if (!force && (now - lastTime <= frequencyTime)) {
            Log.d("Audio_Verify", "doVerify: don't fit verify frequencyTime = $frequencyTime")
            return
        }

        SoundRegistry.loader?.onPair("audio_verify_check", "$language $gender")

        val fileList = ArrayList<Pair<String, String>>()
        // distinct drops repeated resource names, so each file is hashed and sent once; files of
        // length 0, which includes files that do not exist, are left out.
        resourcePaths.distinct().forEach {
            val file = AudioFiles.getAudioFile(context, it, isMan)
            if (file.length() > 0) {
                val localFileMd5 = AdLogger.fileMd5(file)
                val currentLanguage = SoundRegistry.currentLanguage()
                val languageConfig = if (isMan) SoundRegistry.loadedSounds[currentLanguage] else SoundRegistry.pendingSounds[currentLanguage]
                // files of a configured language sit under a "0/" folder
                val versionPath = if (languageConfig != null) "0/" else ""
                // Each entry maps a server path such as /0/man/<language>/<name> to the first 16
                // characters of the hash. The 0/ prefix appears only when the language has an
                // entry in the sound map chosen by isMan.
                fileList.add(Pair("/$versionPath$gender/$language/$it", localFileMd5.take(16)))
            }
        }
        var baseDataFile: File? = null
        // The base data file is reported only when a name is given and AudioPrefs says its zip is
        // ok. Its path uses the package name instead of the 0/ prefix, and the hash falls back to
        // the text null when fileMd5 returns null.
        if (baseDataFileName.isNotEmpty()) {
            baseDataFile = AudioFiles.getBaseDataFile(AppContextHolder.app(), baseDataFileName, isMan)
            if (AudioPrefs.isBaseZipOk(context, isMan)) {
                val md5: String? = AdLogger.fileMd5(DownloadManager.instance.getDownloadedFile(baseDataFile))
                fileList.add(Pair("/${context.packageName}/${gender}/$language/${baseDataFile.name}", md5?.take(16) ?: "null"))
                Log.d("Audio_Verify", "doVerify: add baseDataFile: $baseDataFile, $md5")
            } else {
                Log.d("Audio_Verify", "doVerify: baseDataFile is not exist: $baseDataFile")
            }
        } else {
            Log.d("Audio_Verify", "doVerify: baseDataFileName is empty, skip verify baseDataFile")
        }
        if (fileList.isEmpty()) {
            Log.d("Audio_Verify", "doVerify: nothing exit")
            return
        }

        // Example: 320 pairs become three requests, holding 150, 150 and 20 pairs.
        val list = fileList.chunked(150)
        Log.d("Audio_Verify", "doVerify: 当前需要校验资源${fileList.size}个，分${list.size}批处理")
        SoundRegistry.loader?.onPair("audio_verify_start", "${fileList}")

        var verified = false
        // flatMapMerge runs at most three batch flows at once. Each flow emits exactly one list of
        // dirty paths, possibly empty, and toList plus flatten join those lists in the order the
        // batches finish.
        val dirtyPaths = list.asFlow().flatMapMerge(3) { batch ->
            flow {
                // Builds a body of the form {"pathlist":[{path:hash},...]} and POSTs it to the URL
                // in the tts_verify_url string resource. It returns the body text only on HTTP
                // 200; any other code, exception or Error yields null after the finally block
                // closes the streams and disconnects.
                fun fetchInfo(): String? {
                    Log.d("Audio_Verify", "doVerify: 处理 ${batch.size} 个资源")
                    val jsonObject = JSONObject()
                    val jsonArray = JSONArray()
                    batch.forEachIndexed { i, o ->
                        jsonArray.put(i, JSONObject().also {
                            it.put(o.first, o.second)
                        })
                    }
                    jsonObject.put("pathlist", jsonArray)
                    val stringData = jsonObject.toString()

                    var urlConnection: HttpURLConnection? = null
                    var out: OutputStream? = null
                    var inStream: InputStream? = null
                    var reader: BufferedReader? = null
                    try {
                        val verifyUrl = URL(context.getString(R.string.tts_verify_url))
                        urlConnection = verifyUrl.openConnection() as HttpURLConnection
                        //设置输入/出流
                        urlConnection.doOutput = true
                        urlConnection.doInput = true
                        urlConnection.connectTimeout = 20 * 1000//链接超时时间
                        urlConnection.readTimeout = 30 * 1000//等待获取数据超时时间
                        urlConnection.requestMethod = "POST"
                        urlConnection.setRequestProperty("Content-Type", "application/json")
                        urlConnection.setRequestProperty("Charset", "utf-8")

                        //获取输出流
                        out = urlConnection.outputStream
                        out.write(stringData.toByteArray())
                        //请求成功看状态码
                        val responseCode = urlConnection.responseCode
                        if (HttpURLConnection.HTTP_OK == responseCode) {
                            inStream = urlConnection.inputStream //获取输入流
                            reader = BufferedReader(InputStreamReader(inStream))
                            // Returning here still runs the finally block, so the reader and
                            // connection are closed after readText has consumed the body.
                            return reader.readText()
                        } else {
                            AdLogger.getInstance().logError(context, NetworkErrorException("verify server code error [$responseCode]"))
                        }
                    } catch (e: Exception) {
                        Log.e("Audio_Verify", "fetch error $e")
                        AdLogger.getInstance().logError(context, NetworkErrorException("verify fetch error", e))
                        try {
                            reader?.close()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                        e.printStackTrace()
                    } catch (e: Error) {
                        Log.e("Audio_Verify", "fetch error $e")
                        try {
                            reader?.close()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                        e.printStackTrace()
                    } finally {
                        try {
                            out?.flush() //清空缓存数据
                            out?.close()
                            inStream?.close()
                            urlConnection?.disconnect()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                        try {
                            reader?.close()
                        } catch (closeError: IOException) {
                            closeError.printStackTrace()
                        }
                    }

                    return null
                }

                val json = fetchInfo()
                Log.w("Audio_Verify", "fetchInfo: $json")
                val dirty = ArrayList<String>()
                // A reply counts only when its code field is 200. Its data field is a JSON array
                // string of single-key objects whose key is the dirty path, and only the first key
                // of each object is read.
                if (json != null && json.isNotEmpty()) {
                    try {
                    val info = JSONObject(json)
                    val code = info.optInt("code")
                    if (code == 200) {
                        // A single successful batch marks the whole run as verified, even when
                        // other batches returned null.
                        verified = true
                        val audioVerifyData = info.optString("data")
                        if (audioVerifyData.isNotEmpty()) {
                            val data = JSONArray(audioVerifyData)
                            for (i in 0 until data.length()) {
                                val obj = data.getJSONObject(i)
                                val dataPath = obj.keys().next()
                                dirty.add(dataPath)
                            }
                        }
                    } else {
                        AdLogger.getInstance().logError(context, NetworkErrorException("verify json code error [$code]"))
                    }
                    } catch (e: Exception) {
                        Log.e("Audio_Verify", "parse error $e")
                    }
                }
                emit(dirty)
            }
        }.toList(ArrayList()).flatten()

        // The timestamp advances only after a verified reply, so a run where every request fails
        // does not reset the interval and is retried on the next call.
        if (verified) {
            val sp = context.getSharedPreferences("audio_sp", Context.MODE_PRIVATE)
            sp.edit().putLong("last_audio_verify_time_${gender}_$language", now).apply()
        }
        Log.e("Audio_Verify", "deleteDirtyFile: $dirtyPaths")
        if (dirtyPaths.isNotEmpty()) {
            val dirtyFileNames = ArrayList<String>()
            try {
                dirtyPaths.forEach {
                    // Only the last path segment is used, so /0/man/<language>/a.mp3 resolves to
                    // a.mp3, which is looked up again through AudioFiles with the current isMan.
                    val dirtyData = it.split("/")
                    if (dirtyData.isNotEmpty()) {
                        val fileName = dirtyData[dirtyData.size - 1]
                        // A name matching the base data file is handled separately. If the
                        // downloaded copy has content, it is deleted and the zip is flagged not
                        // ok. If the copy is empty or absent, a forced downloadBaseZip is started
                        // with the .zip suffix removed.
                        if (baseDataFile != null && fileName == baseDataFile?.name) {
                            baseDataFile.delete()
                            val file = DownloadManager.instance.getDownloadedFile(baseDataFile)
                            if (file.length() > 0) {
                                file.delete()
                                AudioPrefs.setBaseZipNotOk(context, isMan)
                                Log.e("Audio_Verify", "deleteDirtyFile: setAudioBaseZipNotOk")
                                AdLogger.getInstance().logError(context, VerifyError("setAudioBaseZipNotOk [md5 not same]: $baseDataFile"))
                            } else {
                                file.delete()
                                Log.e("Audio_Verify", "deleteDirtyFile: $baseDataFile not exist")
                                AdLogger.getInstance().logError(context, VerifyError("ForceUpdateBaseZip: $baseDataFile"))
                                downloadBaseZip(fileName.removeSuffix(".zip"), null, isMan, true)
                            }
                        } else {
                            // Any other file has both its audio file and its downloaded copy
                            // deleted, and its name is collected for re-download.
                            dirtyFileNames.add(fileName)
                            val file = AudioFiles.getAudioFile(context, fileName, isMan)
                            val downFile = DownloadManager.instance.getDownloadedFile(file)
                            file.delete()
                            downFile.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dirtyFileNames.isNotEmpty()) {
                // All collected names go into one QueueState, stamped with the current time and
                // carrying an empty second list.
                enqueueMissions(QueueState(System.currentTimeMillis(), dirtyFileNames.toMutableList(), ArrayList<String>(), isMan), null)
            }
            // The full dirty path list is reported to the loader and logged as a VerifyError
            // whenever any path came back, including the base data file.
            SoundRegistry.loader?.onPair("audio_verify_delete", "$dirtyPaths")
            AdLogger.getInstance().logError(context, VerifyError("audio_verify_delete: $dirtyPaths"))
        }
    }
}
