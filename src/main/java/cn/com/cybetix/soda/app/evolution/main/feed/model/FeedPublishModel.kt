/*
 * Publishes a feed post and reports a paced progress bar through resultLiveData. publish turns
 * each response from publishFeed into a 50 ms tick stream. Each tick advances the run's local
 * counters progress (0 to 1000), increaseRate and retryTime, then posts a PublishProgressState.
 * ON_CREATE must build the container before publish is called; ON_DESTROY disposes every run and
 * clears the LiveData.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.feed.publishFeed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object FeedPublishModel : LifecycleObserver {

    /**
     * Rebuilt on each ON_CREATE; publish and clearDisposables throw before the first one.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * States: 0 started or on an id -1 response, 1 counting, 2 finished, 3 failed, 4 dropped below
     * 1000.
     */
    val resultLiveData = MutableLiveData<PublishProgressState?>()

    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Unlike onDestroy, this leaves the container usable; runs below 1000 post state 4.
     */
    fun clearDisposables() {
        disposable.clear()
    }

    private lateinit var progressDisposable: Disposable
    fun publish(publishFeedData: PublishFeedData) {
        var progress = 0
        var increaseRate = 0
        var retryTime = 0
        lateinit var currentDisposable: Disposable
        // setValue is main-thread only, so publish must be called there; later states use
        // postValue.
        resultLiveData.value = PublishProgressState(0, progress, publishFeedData, null)
        // A failed request goes on to onError, which reports state 3 with its error.
        currentDisposable = publishFeed(publishFeedData)
            .switchMap { response -> Observable.interval(50, TimeUnit.MILLISECONDS).map { response } }
            .map { response ->
                var state = 0
                // A new response replaces the tick stream, but the counters carry over.
                if (response.id != -1L) {
                    if (increaseRate == 0) {
                        // Set once, to cover what is left in ten steps: from 0 it is 100, from 900
                        // it is 10, and from 995 it is 0 and becomes 1.
                        increaseRate = (1000 - progress) / 10
                        if (increaseRate == 0) {
                            increaseRate++
                        }
                    }

                    state = 1
                    // Counts real-response ticks; the branches below test the highest counts
                    // first, so their order matters.
                    retryTime++

                    if (retryTime > 30) {
                        throw RetryLimitException()
                    } else {
                        if (retryTime > 15) {
                            // The sixteenth tick ends the run; progress is already 1000, so
                            // doOnDispose posts nothing.
                            currentDisposable.dispose()
                            progress = 1000
                            state = 2
                        } else if (retryTime >= 15) {
                            progress = 1000
                            state = 2
                        } else if (retryTime >= 10) {
                            // Ticks 10 to 14 hold at 1000; from 0, ticks 1 to 9 reach 900.
                            progress = 1000
                        } else if (progress >= 1000) {
                            // Full before tick 10, so it skips ahead into the hold phase.
                            retryTime = 11
                        } else {
                            progress += increaseRate
                            if (progress > 1000) {
                                progress = 1000
                            }
                        }
                    }
                } else {
                    // A response with id -1 creeps: +10 below 600, +5 below 800, +2 below 900,
                    // then stays at 900, so it never reaches 1000.
                    if (progress < 600) {
                        progress += 10
                    } else if (progress < 800) {
                        progress += 5
                    } else if (progress < 900) {
                        progress += 2
                    }else {
                        progress = 900
                    }
                }
                PublishProgressState(
                    state,
                    progress,
                    publishFeedData,
                    if (response.id == -1L) null else response,
                )
            }
            .doOnDispose {
                // A run dropped short of 1000 (discarded, or its screen destroyed) posts state 4.
                // An error does not: doFinally would run after onError and its state 4 would
                // replace the pending state 3.
                if (progress != 1000) {
                    resultLiveData.postValue(
                        PublishProgressState(
                            4,
                            progress,
                            publishFeedData,
                            null,
                        )
                    )
                }
            }
            .subscribe({
                resultLiveData.postValue(it)
            }) {
                // RetryLimitException posts nothing here; the run is disposed at its sixteenth
                // tick, before that limit.
                if (it !is RetryLimitException) {
                    resultLiveData.postValue(
                        PublishProgressState(
                            3,
                            0,
                            publishFeedData = publishFeedData,
                            throwable = it,
                        )
                    )
                }
            }
        progressDisposable = currentDisposable
        // After onDestroy, adding disposes this run at once, which posts state 4 at progress 0.
        disposable.add(progressDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // A disposed container cannot be reused.
        disposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.dispose()
        // postValue(null) replaces any post still pending, such as a state 4 from a run just
        // disposed, so observers end on null.
        resultLiveData.value = null
        resultLiveData.postValue(null)
    }

    /**
     * 到达轮训上限后会抛出这个异常
     */
    class RetryLimitException : RuntimeException()
}
