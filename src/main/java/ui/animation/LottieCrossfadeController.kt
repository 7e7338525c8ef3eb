/*
 * Runs a two-step Lottie sequence whose listeners share three flags with the public methods:
 * cancelled stops the sequence at the next end or repeat, finished skips playback altogether, and
 * the relay carries the outcome. A run ends only through the fade-out, which sets finished and
 * emits true. Without reset, finished and cancelled persist, so a later playSequence call just
 * hides both views.
 */
package ui.animation

import android.animation.Animator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.LifecycleOwner
import app.ui.extensions.hide
import app.ui.extensions.show
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.rxjava3.core.Flowable
import events.EventRelay

/**
 * Plays two Lottie animations in sequence: the first one, then the second one.
 * Once playback is disabled, the animation that is showing fades out and the
 * finished state is emitted to observers.
 */
class LottieCrossfadeController {
    /**
     * Emits false on reset and true once the closing fade-out ends.
     */
    private val stateSubject = EventRelay<Boolean>()

    private var secondStarted = false
    private var finished = false
    private var cancelled = false

    fun observeState(lifecycleOwner: LifecycleOwner): Flowable<Boolean> {
        return stateSubject.observe(lifecycleOwner)
    }

    fun reset() {
        cancelled = false
        finished = false
        secondStarted = false
        stateSubject.emit(false)
    }

    fun disablePlayback() {
        // Only sets the flag; the first animation's end listener or the second's repeat listener
        // acts on it later.
        cancelled = true
    }

    private fun markCancelled(asset: LottieAnimationView) {
        // Fades from opaque to transparent over 300 ms, once; finished is reported only when the
        // fade ends, after hiding the view.
        val fadeOut = AlphaAnimation(1F, 0F).apply {
            duration = 300
            repeatCount = 0
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation) = Unit
                override fun onAnimationEnd(p0: Animation) {
                    asset.hide()
                    onFadeOutFinished()
                }

                override fun onAnimationRepeat(p0: Animation) = Unit
            })
        }
        asset.startAnimation(fadeOut)
    }

    private fun onFadeOutFinished() {
        finished = true
        stateSubject.emit(true)
    }

    fun setFinished(finished: Boolean) {
        // Setting true makes later playSequence calls skip playback without emitting anything to
        // observers.
        this.finished = finished
    }

    fun playSequence(firstAnimation: LottieAnimationView, secondAnimation: LottieAnimationView) {
        secondAnimation.hide()
        // Either flag skips the sequence and leaves both views hidden.
        if (!cancelled && !finished) {
            firstAnimation.show()
            firstAnimation.playAnimation()

            firstAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // If playback was disabled during the first animation, that view fades out
                    // instead of the second animation starting.
                    if (cancelled) {
                        markCancelled(firstAnimation)
                    } else {
                        secondAnimation.show()
                        firstAnimation.hide()
                        secondAnimation.playAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            secondAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    secondStarted = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    markCancelled(secondAnimation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    markCancelled(secondAnimation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // A looping second animation stops here once playback is disabled; cancelling
                    // routes it to the cancel listener's fade-out.
                    if (cancelled) {
                        secondAnimation.cancelAnimation()
                    }
                }
            })
        } else {
            firstAnimation.hide()
        }
    }
}
