/*
 * Countdown banner for a sale. startCountdown turns the gap between two instants into whole
 * seconds and ticks once per second, counting on an io thread and updating the view on the main
 * thread. The banner shows "HH:MM:SS" only while 48 hours or less remain, and hides otherwise, on
 * error, or on completion, when onCompleteAction also runs. Timers are disposed on restart and on
 * detach.
 */
package pl.normerix.app.presentation.common.components.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Instant
import pl.normerix.app.R
import pl.normerix.app.databinding.BannerSaleBinding
import java.util.concurrent.TimeUnit

class BannerSale(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = BannerSaleBinding.inflate(LayoutInflater.from(context), this, true)
    private val disposables = CompositeDisposable()

    private fun isWithinTwoDays(remainingSecond: Int): Boolean {
        // Inclusive bound: 48 h is 172800 s, so exactly 172800 seconds still shows.
        return remainingSecond <= TimeUnit.HOURS.toSeconds(48)
    }

    private fun setText(remainingTimeSeconds: Int) {
        // Hours are not wrapped at 24, e.g. 90061 s gives 25:01:01.
        val hours = remainingTimeSeconds / 3600
        val minutes = remainingTimeSeconds % 3600 / 60
        val seconds = remainingTimeSeconds % 60

        binding.text.text = context.getString(R.string.home_sale_text, "%02d:%02d:%02d".format(hours, minutes, seconds))
    }

    fun startCountdown(currentDate: Instant, promotionEndDate: Instant, onCompleteAction: () -> Unit) {
        // Drops any previous countdown so repeated calls never run two timers.
        disposables.clear()
        // Holds a difference in milliseconds; an end at or before now hides the banner without
        // calling onCompleteAction.
        val totalSeconds = promotionEndDate.toEpochMilli() - currentDate.toEpochMilli()
        if (totalSeconds <= 0L) {
            hide()
            return
        }

        // Truncates to whole seconds: 1500 ms gives 1, and 999 ms gives 0, so take(0) completes at
        // once, hiding the banner and running onCompleteAction.
        val totalTime = TimeUnit.MILLISECONDS.toSeconds(totalSeconds)
        // With totalTime 3, ticks 0, 1, 2 at 0 s, 1 s, 2 s map to 3, 2, 1; take completes right
        // after the third item, so 0 is never shown.
        disposables += Observable.interval(
            0L,
            1L,
            TimeUnit.SECONDS
        )
            .take(totalTime)
            .map { tick -> (totalTime - tick).toInt() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                { _ ->
                    hide()
                },
                {
                    hide()
                    onCompleteAction.invoke()
                },
                { seconds ->
                    if (isWithinTwoDays(seconds)) {
                        show()
                        setText(seconds)
                    } else {
                        hide()
                    }
                }
            )
    }

    /**
     * Stops the timer when the view leaves the window; reattaching does not restart it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
