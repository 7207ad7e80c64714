package health

import android.content.Context
import app.fit2.GoogleFitDataManager
import app.fit2.HeightInfo
import app.fit2.HeightSyncCallback
import app.fit2.WeightCallback
import app.fit2.WeightInfo
import com.zaldadex.workout.health.UserWeightInfo
import permission.guide.UnitConverter

/**
 * The body data kept in HealthPrefs, and its sync with Google Fit through GoogleFitDataManager:
 * the newer of the app's and Fit's readings wins, and a newer Fit reading is saved here.
 */
object HealthDataManager {

    /** The weight records, oldest first. */
    @JvmStatic
    fun loadWeights(): MutableList<UserWeightInfo> = HealthPrefs.loadWeights()

    @JvmStatic
    fun getWeightRecords(): MutableList<UserWeightInfo> = loadWeights()

    /** Replaces the weight records with weights (such as a merged backup), oldest first. */
    @JvmStatic
    fun saveWeights(weights: List<UserWeightInfo>) {
        HealthPrefs.weights2 = com.google.gson.Gson().toJson(weights.sortedBy { it.date })
    }

    /**
     * Saves a weight from Fit (kg) with its time as the record of that day, in lb as HealthPrefs
     * keeps it; a zero weight is ignored.
     */
    @JvmStatic
    fun saveWeightInfo(weightInfo: WeightInfo) {
        if (weightInfo.weight > 0) {
            HealthPrefs.recordWeight(UnitConverter.weightToLb(weightInfo.weight.toDouble(), 1), weightInfo.time)
        }
    }

    /** Syncs the latest weight record with Fit. */
    @JvmStatic
    /** The last recorded weight as Fit sync takes it (kg); an empty WeightInfo when there is none. */
    fun getWeightInfo(): WeightInfo {
        val last = loadWeights().lastOrNull()
        return if (last != null) WeightInfo(UnitConverter.convertWeightFromLb(last.weight, 1).toFloat(), last.date) else WeightInfo()
    }

    /** The last entered height as Fit sync takes it. */
    fun getHeightInfo(): HeightInfo = HeightInfo(HealthPrefs.lastInputHeightValue2.toInt(), HealthPrefs.lastInputHeightTime)

    fun syncWeight(context: Context) {
        val appWeight = getWeightInfo()
        GoogleFitDataManager.syncWeight(context, appWeight, object : WeightCallback {
            override fun onStart() {
            }

            override fun onWeightSaved(weight: WeightInfo) {
                saveWeightInfo(weight)
            }
        })
    }

    /** Syncs the last height entered (cm) with Fit. */
    @JvmStatic
    fun syncHeight(context: Context) {
        val appHeight = HeightInfo(HealthPrefs.lastInputHeightValue2.toInt(), HealthPrefs.lastInputHeightTime)
        GoogleFitDataManager.syncHeight(context, appHeight, object : HeightSyncCallback {
            override fun onInserted() {
            }

            override fun onResult(heightInfo: HeightInfo) {
                HealthPrefs.lastInputHeightValue2 = heightInfo.height.toFloat()
                HealthPrefs.lastInputHeightTime = heightInfo.time
            }
        })
    }

    @JvmStatic
    fun syncAll(context: Context) {
        syncWeight(context)
        syncHeight(context)
    }

    /** Brings the health data up to date with Fit. */
    @JvmStatic
    fun refresh(context: Context) {
        syncAll(context)
    }
}
