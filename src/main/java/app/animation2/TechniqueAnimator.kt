/*
 * Plays one of a fixed set of entrance or exit animations on a view through the YoYo library. Each
 * Technique is mapped to the library's Techniques value, and YoYo then runs it with the caller's
 * callbacks and duration.
 */
package app.animation2

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

object TechniqueAnimator {

    enum class Technique {
        FADE_OUT_DOWN, FADE_IN_DOWN, FADE_IN_UP, FADE_IN, SLIDE_IN_UP
    }

    private fun Technique.toYoYoTechnique() = when (this) {
        Technique.FADE_OUT_DOWN -> Techniques.FadeOutDown
        Technique.FADE_IN_DOWN -> Techniques.FadeInDown
        Technique.FADE_IN_UP -> Techniques.FadeInUp
        Technique.FADE_IN -> Techniques.FadeIn
        Technique.SLIDE_IN_UP -> Techniques.SlideInUp
    }

    /**
     * The duration is in milliseconds and defaults to 500. onStart and onEnd default to no-ops, so
     * callers pass only the hooks they need.
     */
    fun play(
        view: View,
        technique: Technique,
        onStart: () -> Unit = { },
        onEnd: () -> Unit = { },
        duration: Long = 500
    ) {
        YoYo.with(technique.toYoYoTechnique())
            .onStart { onStart() }
            .onEnd { onEnd() }
            .duration(duration)
            .playOn(view)
    }
}
