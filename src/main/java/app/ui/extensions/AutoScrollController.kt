/*
 * Advances a ViewPager2 by one page every four seconds, wrapping to the first page, and pauses
 * while the user touches it. start subscribes Observable.interval on the main thread and forwards
 * each tick to tickSubject, whose subscriber, set up in attachToPager, moves the pager. Touch
 * actions from the pager's first child go through touchSubject: ACTION_UP or ACTION_CANCEL calls
 * start, and any other action calls stop. As a lifecycle observer, start and stop also run on
 * ON_RESUME and ON_PAUSE.
 */
package app.ui.extensions

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class AutoScrollController : LifecycleObserver {

    /**
     * Held weakly so the controller does not keep the pager alive; once it is cleared, the next
     * tick calls stop.
     */
    private var pagerRef: WeakReference<ViewPager2>? = null
    private val tickSubject = PublishSubject.create<Long>()
    private val touchSubject = PublishSubject.create<Int>()
    private var autoScrollJob: Disposable? = null

    fun attachTouchListener(view: View) {
        view.setOnTouchListener { _, motionEvent ->
            touchSubject.onNext(motionEvent.action)
            // Returning false leaves the event unconsumed, so the pager still handles the gesture
            // itself.
            false
        }
    }

    fun attachToPager(viewPager: ViewPager2) {
        pagerRef = WeakReference(viewPager)

        // Each tick moves to the next page, wrapping around to the first one.
        tickSubject.subscribe {
            val pager = pagerRef?.get()
            // A tick while the pager is hidden or lacks window focus stops ticking, and it resumes
            // only on the next start.
            if (pager == null || !pager.isPagerVisibleAndFocused()) {
                stop()
            } else {
                pager.adapter?.let { adapter ->
                    if (adapter.itemCount == 0) return@let

                    // Example: with 3 items, currentItem goes 0, 1, 2, then back to 0.
                    if (pager.currentItem < adapter.itemCount - 1) {
                        pager.currentItem++
                    } else {
                        pager.currentItem = 0
                    }
                }
            }
        }

        val pagerChild: View = viewPager.getChildAt(0)
        attachTouchListener(pagerChild)

        // Auto-scrolling pauses while the user touches the pager and resumes once the gesture ends.
        touchSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it == MotionEvent.ACTION_UP || it == MotionEvent.ACTION_CANCEL) {
                        start()
                    } else {
                        stop()
                    }
                }
            )
    }

    private fun View.isPagerVisibleAndFocused() = isShown && visibility == View.VISIBLE && hasWindowFocus()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // The old job is passed to cancelIfActive before the field is overwritten, because
        // afterwards it can no longer be reached.
        autoScrollJob.cancelIfActive()
        autoScrollJob = Observable.interval(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    tickSubject.onNext(it)
                }
            )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        autoScrollJob.cancelIfActive()
    }
}
