package app.profile.share

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the image at url as a bitmap through Glide, waiting on an io thread (Glide refuses to be
 * waited for on the main thread), and emits it once on the main thread, as the app's API calls
 * deliver their results (ProfileShareHelper subscribes to it from an API result on the main thread). Used to have a share card's background (or the avatar thumb of a WeChat share) in memory
 * before it is shown or sent.
 */
class ShareBackgroundLoader(private val context: Context, private val url: String?) : Observable<Bitmap>() {
    override fun subscribeActual(observer: Observer<in Bitmap>) {
        Observable.fromFuture(
            Glide.with(context.applicationContext).asBitmap().load(url).submit(), Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
