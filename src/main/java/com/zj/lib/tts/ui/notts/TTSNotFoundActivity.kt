package com.zj.lib.tts.ui.notts

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment
import app.tts.TtsInitializer
import app.tts.TtsManager
import app.tts.ui.AnimatorEndListener
import app.tts.ui.BaseLanguageActivity
import app.tts.ui.CloseClickListener
import app.tts.ui.Step1CompleteFragment
import app.tts.ui.Step1Fragment
import app.tts.ui.Step1WaitingFragment
import app.tts.ui.Step2CompleteFragment
import app.tts.ui.Step2Fragment
import app.tts.ui.Step2WaitingFragment
import app.tts.ui.StepCycleClickListener
import app.tts.ui.TtsBackgroundAlphaListener
import app.tts.ui.TtsBackgroundAlphaUpdater
import zalledex.armworkoutformen.armexercises.R

/**
 * Guide shown when the device can't speak: step 1 installs a text-to-speech engine, step 2 its
 * voice data. currentStep is 1 to 6: step 1, waiting for the engine, engine installed, step 2,
 * waiting for the voice data, done. exitState is 0 while shown, 1 while the background fades out
 * and 3 once it has, when back really closes the screen.
 */
class TTSNotFoundActivity : BaseLanguageActivity() {

    @JvmField
    var currentStep = 1

    @JvmField
    var exitState = 0

    override fun getLayoutId(): Int = R.layout.activity_tts_not_found

    override fun initViews() {
        findViewById<View>(R.id.iv_close)?.setOnClickListener(CloseClickListener(this))
        findViewById<View>(R.id.tv_title)?.setOnClickListener(StepCycleClickListener(this))
        currentStep = if (TtsManager.hasEngines(this)) 4 else 1
        showCurrentStep()
        val animator = ValueAnimator.ofInt(0, BACKGROUND_ALPHA)
        animator.duration = ANIMATION_MILLIS
        animator.addUpdateListener(TtsBackgroundAlphaListener(this))
        animator.start()
        TtsInitializer.TtsInstanceHolder.INSTANCE.listener?.onEvent("TTSNotFoundActivity", "show")
    }

    override fun onResume() {
        super.onResume()
        // Back from the store or the engine's installer: the waiting steps move on.
        if (currentStep == 2 && TtsManager.hasEngines(this)) {
            currentStep = 3
            showCurrentStep()
        } else if (currentStep == 5) {
            currentStep = 6
            showCurrentStep()
        }
    }

    fun showCurrentStep() {
        val fragment: Fragment = when (currentStep) {
            1 -> Step1Fragment()
            2 -> Step1WaitingFragment()
            3 -> Step1CompleteFragment()
            4 -> Step2Fragment()
            5 -> Step2WaitingFragment()
            else -> Step2CompleteFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.ly_fragment, fragment).commitAllowingStateLoss()
    }

    fun downloadTtsEngine() {
        TtsManager.openStoreSearch(this)
        if (currentStep == 1) {
            currentStep = 2
            showCurrentStep()
        }
    }

    fun downloadVoiceData() {
        TtsManager.openVoiceDataInstall(this)
        if (currentStep == 4) {
            currentStep = 5
            showCurrentStep()
        }
    }

    override fun onBackPressed() {
        if (exitState == 3) {
            super.onBackPressed()
            return
        }
        if (exitState == 0) {
            exitState = 1
            val animator = ValueAnimator.ofInt(BACKGROUND_ALPHA, 0)
            animator.duration = ANIMATION_MILLIS
            animator.addUpdateListener(TtsBackgroundAlphaUpdater(this))
            animator.addListener(AnimatorEndListener(this))
            animator.start()
        }
    }

    companion object {
        const val BACKGROUND_ALPHA = 153
        const val ANIMATION_MILLIS = 300L
    }
}
