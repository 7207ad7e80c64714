/*
 * Shows the day-streak screen and reads its state from DayStreakVM's store. initViews first checks
 * the app's signing certificate. It then sets up the window and status bar, logs a show event and
 * shrinks the layout on wide screens. onResume returns early when the state's last update time
 * falls on the current day, and observeData registers observers on groups of state properties.
 */
package zalledex.armworkoutformen.armexercises.ui.streak

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import zalledex.armworkoutformen.armexercises.R
import kotlinx.coroutines.launch
import unnamed.ActivityDayStreakBinding
import unnamed.ActivityViewBindingProperty
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.DayStreakState
import unnamed.EventLogger
import unnamed.ScreenUtils
import unnamed.SignatureUtils
import unnamed.StatusBarHelper
import unnamed.observeState
import unnamed.setOnSingleClickListener
import java.util.Arrays

class DayStreakActivity : BaseActivity() {
    val binding: ActivityDayStreakBinding by ActivityViewBindingProperty(0, ActivityDayStreakBinding::bind)

    val viewModel: DayStreakVM by viewModels()

    var hasShown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_day_streak
    }

    override fun initViews() {
        // Compares part of the signing certificate with the expected one.
        try {
            // Takes characters 50 to 80 of the signature, which is 31 characters, as long as the
            // expected string; substring throws when the signature is shorter than 81, and the
            // catch below treats that as invalid.
            val signature = SignatureUtils.getSignature(this).substring(50, 81)
            val actual = signature.toByteArray()
            val expected = "4886f70d01010b0500306c310b30090".toByteArray()
            // The parity of the current millisecond picks the check: an odd value compares the
            // whole arrays, an even value compares a random-length prefix.
            if (System.currentTimeMillis() % 2L == 0L) {
                // For a 31-byte array, nextInt(0, 15) gives 0..14, and the loop includes end, so 1
                // to 15 leading bytes are compared; an array of fewer than 2 bytes makes nextInt
                // throw, which the catch reports as invalid.
                val end = SignatureUtils.random.nextInt(0, actual.size / 2)
                // 134217728 is 0x8000000, so the xor below is zero only when no mismatch was
                // found; a mismatch sets result to 16, the xor becomes nonzero and the signature
                // is reported invalid.
                var result = 134217728
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureUtils.onSignatureInvalid()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureUtils.onSignatureInvalid()
            }
        } catch (e: Exception) {
            // Any exception, such as a too-short signature, counts as an invalid signature.
            e.printStackTrace()
            SignatureUtils.onSignatureInvalid()
        }
        ScreenUtils.setupWindow(this)
        StatusBarHelper.setLightMode(this, false)
        EventLogger.log("daystreak_show", arrayOf<Any>(), "&", false)

        val screenW = resources.displayMetrics.widthPixels
        val screenH = resources.displayMetrics.heightPixels
        // A screen counts as wide when its width is at least 66% of its height, e.g. 1080×1600
        // gives 1080 ≥ 1056; the streak image then drops to 170dp square, the top space to 60dp
        // and the bottom bar to 90dp, and the texts and week row scale to 90%.
        if (screenW.toDouble() >= screenH * 0.66) {
            binding.ivStreak.updateLayoutParams {
                width = resources.getDimension(R.dimen.dp_170).toInt()
                height = resources.getDimension(R.dimen.dp_170).toInt()
            }
            binding.topSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = resources.getDimension(R.dimen.dp_60).toInt()
            }
            binding.bottomLayout.updateLayoutParams {
                height = resources.getDimension(R.dimen.dp_90).toInt()
            }
            binding.tvStreakDays.scaleX = 0.9f
            binding.tvStreakDays.scaleY = 0.9f
            binding.tvStreakTitle.scaleX = 0.9f
            binding.tvStreakTitle.scaleY = 0.9f
            binding.weekLayout.scaleX = 0.9f
            binding.weekLayout.scaleY = 0.9f
        }

        lifecycleScope.launch {
        }
        binding.ivClose.setOnSingleClickListener {
            finish()
        }
        binding.btnContinue.setOnSingleClickListener {
        }
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // Nothing to refresh while the last update is from today.
        if (DateUtils.daysBetween(vm.store.state.value.lastUpdateTime, System.currentTimeMillis()) == 0) {
            return
        }
        vm.viewModelScope.launch {
        }
    }

    /**
     * Registers observers on the store by property; isNewRecord with isGoalReached, and dayList
     * with targetDays and lastUpdateTime, share one callback per group.
     */
    override fun observeData() {
        viewModel.store.observeState(this, DayStreakState::streakDays) {
        }
        viewModel.store.observeState(this, DayStreakState::bestStreakDays) {
        }
        viewModel.store.observeState(this, DayStreakState::weekRecords) {
        }
        viewModel.store.observeState(this, DayStreakState::isNewRecord, DayStreakState::isGoalReached) { _, _ ->
        }
        viewModel.store.observeState(
            this,
            DayStreakState::dayList,
            DayStreakState::targetDays,
            DayStreakState::lastUpdateTime
        ) { _, _, _ ->
        }
    }

    companion object
}
