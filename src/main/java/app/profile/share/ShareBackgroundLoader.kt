package app.profile.share

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Loads the image at url as a bitmap through Glide, on the thread that subscribes, and emits it
 * once. Used to have a share card's background (or the avatar thumb of a WeChat share) in memory
 * before it is shown or sent.
 */
class ShareBackgroundLoader(private val context: Context, private val url: String?) : Observable<Bitmap>() {
    override fun subscribeActual(observer: Observer<in Bitmap>) {
        Observable.fromFuture(
            Glide.with(context.applicationContext).asBitmap().load(url).submit()
        ).subscribe(observer)
    }
}
