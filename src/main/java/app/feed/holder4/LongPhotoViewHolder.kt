/*
 * Shows one long photo in a zoomable image view. bind sets the view's weight from the photo's
 * aspect ratio and paints a placeholder colour. It then downloads the big image as a file on the
 * IO scheduler, and on the main thread passes the file path to the view and attaches a swipe/zoom
 * layout tagged with that path. The subscription is kept in loadDisposable and also added to the
 * hosting BaseActivity's disposables; disposing it through either calls cancelLoad, which cancels
 * the pending Glide download.
 */
package app.feed.holder4

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.binding.FeedDetailLongPhotoItemBinding
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import zoom.SwipeBackLayout
import zoom.SwipeListener

class LongPhotoViewHolder(val binding: FeedDetailLongPhotoItemBinding) : BaseViewHolder2(binding.root) {

    /**
     * Used when the photo has no bigColor or its colour value is 0.
     */
    private val placeholderColor: Int = ResourceUtils.getColor(R.color.photo_placeholder_default_background_color)
    @Volatile
    var loadTask: FutureTarget<File>? = null
    private var photo: Photo? = null
    private var loadDisposable: Disposable? = null

    fun onRecycled() {
    }

    /**
     * Cancels and clears the task only when it is neither done nor already cancelled; a finished
     * task stays referenced.
     */
    private fun cancelLoad() {
        if (null != loadTask && !loadTask!!.isDone) {
            if (null != loadTask && !loadTask!!.isCancelled) {
                loadTask?.cancel(true)
                loadTask = null
            }
        }
    }

    fun bind(photo: Photo) {
        // Identity check: binding the same Photo instance again does nothing. Because the error
        // handler resets photo to null, the next bind of that instance retries the load.
        if (this.photo === photo) {
            return
        }
        this.photo = photo
        loadDisposable?.dispose()

        // When this returns true, bind stops here: the previous subscription is already disposed,
        // but no new load starts.
        if (StatusBarUtils.toggleItemCollapse(this, photo)) {
            return
        }
        cancelLoad()

        if (photo.bigHeight <= 0) {
            binding.image.setWeight(-1f)
        } else {
            // The weight is width divided by height; for example, 1080 × 4320 gives 0.25.
            binding.image.setWeight(1f * photo.bigWidth / photo.bigHeight)
        }
        val color = photo.bigColor?.let {
            if (it.color != 0) {
                it.color
            } else {
                placeholderColor
            }
        } ?: placeholderColor
        binding.image.setBackgroundColor(color)
        // Clears any touch listener left from a previous bind before the new image arrives.
        binding.image.setOnTouchListener(null)

        // download the big image off the main thread, then show it on the main thread
        val disposable = Observable.just(photo)
                .observeOn(Schedulers.io())
                .map {
                    // Runs on an IO thread. The task is stored before get() blocks, so cancelLoad
                    // can reach it during the wait; a failing get() sends its error to the error
                    // callback.
                    val task =
                            Glide.with(itemView).asFile().load(StatusBarUtils.getPhotoBigUrl(photo))
                                    .submit()
                    loadTask = task
                    task.get()?.absolutePath
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { cancelLoad() }
                .subscribe({
                    // A null path is turned into an empty-string URI.
                    binding.image.setImage(ImageSource.uri(it ?: ""))
                    showTipPopup(it ?: "")
                }, {
                    NetworkErrorHandler.handleErrorWithAppContext(it)
                    this.photo = null
                })

        loadDisposable = disposable
        // The subscription is added only when the context is a BaseActivity; otherwise
        // loadDisposable is its only handle.
        val activity = itemView.context as? BaseActivity
        activity?.disposables?.add(disposable)
    }

    /**
     * Does nothing when the context is not an Activity; any exception during attach is caught and
     * only its stack trace is printed.
     */
    private fun showTipPopup(path: String) {
        try {
            val context = itemView.context
            if (context is Activity) {
                SwipeBackLayout.Builder(context)
                        .setTarget(binding.image)
                        .setDragEnabled(false)
                        .setRestoreEnabled(true)
                        .setTag(path)
                        .setInterpolator(OvershootInterpolator())
                        .setListener(PhotoSwipeListener())
                        .attach()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs the start and end of a zoom.
     */
    private class PhotoSwipeListener : SwipeListener {
        override fun onZoomEnd(view: View) {
            LogUtils.logRecord("SodaSwipeBackLayout", "结束ZOOM")
        }

        override fun onZoomStart(view: View) {
            LogUtils.logRecord("SodaSwipeBackLayout", "开始ZOOM")
        }
    }


    companion object PhotoFactory {

        fun create(parent: ViewGroup): LongPhotoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: FeedDetailLongPhotoItemBinding =
                    FeedDetailLongPhotoItemBinding.inflate(inflater, parent, false)
            return LongPhotoViewHolder(binding)
        }
    }
}
