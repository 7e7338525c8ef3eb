/*
 * Auto-advances a ViewPager2 every four seconds on the main thread, wrapping from the last page to
 * the first, and pauses while the user touches it. Timer ticks go into tickSubject, which
 * PageAdvancer consumes, while touch actions go into touchSubject, which switches between start
 * and stop. Registered with a lifecycle, it starts on resume and stops on pause. Each
 * bindViewPager call adds another subscriber to both subjects.
 */
package pl.normerix.app.helpers

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ViewPagerRotator : LifecycleObserver {
    private var timerSubscription: Disposable? = null
    private val tickSubject: PublishSubject<Long> = PublishSubject.create()
    private val touchSubject: PublishSubject<Int> = PublishSubject.create()

    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListener(view: View) {
        view.setOnTouchListener { _, event ->
            touchSubject.onNext(event.action)
            // Returning false leaves the event unconsumed, so the pager still scrolls normally.
            false
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    fun bindViewPager(viewPager: ViewPager2) {
        tickSubject.subscribe(PageAdvancer(viewPager))

        // ViewPager2's first child is its internal RecyclerView, the view that actually receives
        // touches.
        val recyclerView = viewPager.getChildAt(0)
        attachTouchListener(recyclerView)

        // Pause rotation while the user touches the pager, resume once the touch ends
        touchSubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                when (it) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> start()
                    else -> stop()
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // Disposing the earlier timer first keeps a single interval alive, so repeated start calls
        // never speed up rotation.
        timerSubscription.disposeIfNeeded()
        timerSubscription = Observable.interval(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = tickSubject::onNext)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        timerSubscription.disposeIfNeeded()
    }

    private class PageAdvancer(private val pager: ViewPager2) : Consumer<Long> {
        override fun accept(t: Long) {
            val adapter = pager.adapter
            if (adapter == null || adapter.itemCount == 0) return

            // With 3 items, index 2 wraps to 0, and indexes 0 or 1 advance by one.
            val nextIndex = if (pager.currentItem < adapter.itemCount - 1) {
                pager.currentItem + 1
            } else {
                0
            }

            pager.currentItem = nextIndex
        }
    }
}
