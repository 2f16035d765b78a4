/*
 * Gathers standalone helpers used across the app: RxJava retry, click-throttling and
 * delayed-callback utilities, Glide request options for crops and placeholders, URL scheme checks,
 * media-type lookups, and Android system helpers for night mode, network name, APK download,
 * settings screens and bar colors. The functions keep no shared state. They do share some logic:
 * isUrl and stripWebPrefix use the same three schemes, and posterSize and applyRatioMargins sort a
 * width/height ratio with the same thresholds. The Rx helpers return a Disposable or Observable
 * that the caller must keep and dispose.
 */
package app.text2

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import cn.com.cybetix.soda.R
import app.account.isDarkModeFollowSystem
import cn.com.cybetix.soda.app.evolution.upgrade.DownloadCompleteReceiver
import cn.com.cybetix.soda.app.entity.NetRetryException
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import density.DensityUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

// Errors accepted by the predicate within the allowed count turn into a delay; any other error is passed on.
fun retryWithDelay(
    throwableObservable: Observable<Throwable>,
    count: Int = 3,
    delay: Long = 2,
    unit: TimeUnit = TimeUnit.SECONDS,
    predicate: (Throwable) -> Boolean = { it is IOException }
): ObservableSource<*> =
    throwableObservable.zipWith(Observable.range(1, count + 1)) { t, retryCount ->
        if (predicate(t) && retryCount <= count) {
            // NetRetryException serves only as a marker that flatMap turns into a timer. Example
            // with count 3: the 1st to 3rd IOExceptions pair with 1 to 3, so each one delays 2 s
            // and then resubscribes. The 4th pairs with 4, is passed through, and ends the stream
            // with that error.
            NetRetryException()
        } else {
            t
        }
    }.flatMap {
        if (it is NetRetryException) {
            Observable.timer(delay, unit)
        } else {
            Observable.error<Long>(it)
        }
    }

/**
 * CenterCrop fills the target first, then the corners are rounded with the given radius and a zero
 * margin.
 */
fun roundedCorners(radius: Int): RequestOptions =
    RequestOptions
        .bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0)
            )
        )

/**
 * The circle crop runs first, and the rounded-corner pass then works on the already circular
 * bitmap.
 */
fun circleCrop(radius: Int): RequestOptions =
    RequestOptions
        .bitmapTransform(
            MultiTransformation(
                CircleCrop(),
                RoundedCornersTransformation(radius, 0)
            )
        )

/**
 * Sets the process-wide AppCompat default, so it affects every AppCompat activity rather than just
 * the caller's.
 */
fun setNightMode(night: Boolean) =
    AppCompatDelegate.setDefaultNightMode(
        if (night) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    )

fun enableLinks(textView: TextView) {
    val movementMethod = textView.movementMethod
    // Installs LinkTouchMovement only when the view has no LinkMovementMethod (or subclass). An
    // existing one is left in place, so calling this again changes nothing.
    if (movementMethod == null || movementMethod !is LinkMovementMethod) {
        if (!textView.linksClickable) {
            textView.linksClickable = true
        }
        textView.movementMethod = LinkTouchMovement
    }
}

fun stripImageStyle(char: CharSequence): CharSequence =
    if (char.contains(".gif", ignoreCase = true)) {
        // Only a gif link (the style query follows its .gif) is cut, at the start of the style query.
        // Other text is returned unchanged.
        val index = char.indexOf("?x-oss-process=style", ignoreCase = true)
        if (index != -1) {
            char.subSequence(0, index)
        } else {
            char
        }
    } else {
        char
    }

/**
 * share lets one click listener feed the chain. throttleFirst passes the first click and then
 * drops every click for the next 2 s, so a double tap calls the callback once. The caller must
 * dispose the result to release the view.
 */
fun View.onViewClick(callback: () -> Unit): Disposable {
    return RxView.clicks(this)
        .share()
        .throttleFirst(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            callback()
        }, {
            it.printStackTrace()
        })
}

/**
 * The timer waits off the main thread, and observeOn brings the callback back to it. Disposing the
 * result before it fires cancels the callback.
 */
fun runAfterDelay(
    time: Long,
    unit: TimeUnit,
    callback: () -> Unit
): Disposable =
    Observable.timer(time, unit)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { callback() },
            { it.printStackTrace() }
        )

fun isUrl(text: String): Boolean =
    startsWithAny(text, arrayOf("https://", "http://", "rtsp://"))

fun startsWithAny(text: String, prefixes: Array<String>): Boolean =
    prefixes.any {
        text.startsWith(it, ignoreCase = true)
    }

fun stripWebPrefix(text: String): String =
    ensurePrefix(text, arrayOf("https://", "http://", "rtsp://"))

// Writes a matching prefix in the given case, or puts the first prefix in front when none matches.
fun ensurePrefix(text: String, prefixes: Array<String>): String {
    val prefix = prefixes.firstOrNull {
        text.startsWith(it, ignoreCase = true)
    }

    // A case-insensitive match is rewritten with the prefix's own spelling. An empty prefix array
    // returns the text unchanged.
    return if (prefix != null) {
        if (text.startsWith(prefix)) {
            text
        } else {
            prefix + text.substring(prefix.length)
        }
    } else if (prefixes.isNotEmpty()) {
        prefixes[0] + text
    } else {
        text
    }
}

/**
 * The same drawable is used for loading and for failure. Null or an unknown type falls back to
 * default_photo.
 */
fun defaultCover(type: String?): RequestOptions {
    val res = when (type) {
        "movie" -> R.drawable.default_movie
        "game" -> R.drawable.default_game
        "music" -> R.drawable.default_music
        "book" -> R.drawable.default_book
        "tv" -> R.drawable.default_tv
        else -> R.drawable.default_photo
    }
    return RequestOptions().placeholder(res).error(res)
}

/**
 * Clicks are collected into lists, and each list is emitted once 300 ms pass with no new click.
 * Three quick taps therefore arrive as one list of three. share lets both the buffer and its
 * debounce boundary use a single click source.
 */
fun debounceClicks(view: View): Observable<*> =
    RxView.clicks(view).share()
        .run { buffer(debounce(300, TimeUnit.MILLISECONDS)) }
        .observeOn(AndroidSchedulers.mainThread())

@Suppress("DEPRECATION")
fun networkName(context: Context): String? {
    return when {
        // API 26 and below, and API 28, read the Wi-Fi SSID. API 27 reads the connected network's
        // extra info. API 29 and above always get null.
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
            val wifiManager = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // The quotes around an SSID are removed, so "\"MyNet\"" becomes "MyNet".
            wifiManager
                ?.connectionInfo
                ?.ssid
                ?.replace("\"", "")
        }
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 -> {
            val connManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            connManager
                ?.activeNetworkInfo
                ?.takeIf { it.isConnected }
                ?.extraInfo
                ?.replace("\"", "")
        }
        else -> null
    }
}

fun downloadApk(context: Context, url: String, title: String, apkName: String) {
    try {
        // A name already ending in ".apk" is kept, so "update" becomes "update.apk" but
        // "update.apk" stays as it is.
        val fileName = if (apkName.substring(apkName.length - 4) == ".apk") {
            apkName
        } else {
            "$apkName.apk"
        }

        val fileLocation = Uri.parse(url)

        val downloadRequest = DownloadManager.Request(fileLocation)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            .setTitle(title)
        // Lets the media scanner index the file once the download finishes.
        downloadRequest.allowScanningByMediaScanner()

        val downloadManager = context.getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager
        val downloadId = downloadManager.enqueue(downloadRequest)

        val externalDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The path is built from the same public Downloads directory and file name as the request,
        // so the receiver gets the file's final location.
        val filePath = File(externalDir, fileName).path

        val receiver =
            DownloadCompleteReceiver(downloadId, filePath)
        val intentFilter =
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        // Registered on the application context so the receiver is not tied to the calling
        // activity. It matches this download by downloadId.
        context.applicationContext.registerReceiver(receiver, intentFilter)

        ToastUtils.showShort("开始下载")
    } catch (e: Exception) {
        // Any failure is only printed; the caller gets no signal and no toast is shown.
        e.printStackTrace()
    }
}

fun getActivity(view: View): Activity? = findActivity(view.context)

// Picks the size for the given size level (1 to 3) by the width/height ratio.
fun posterSize(size: Int, width: Int, height: Int): Point {
    // Example: a width of 300 and height of 200 gives 1.5, which is ratio group 1, so size 2
    // returns Point(53, 36). A height of 0 gives Infinity, which is group 1. Both 0 gives NaN,
    // which fails every test and lands in group 6.
    val aspectRatio = width.toFloat() / height.toFloat()
    val ratio = when {
        aspectRatio >= 1.4833f -> 1
        aspectRatio >= 1.0875f && aspectRatio < 1.4833f -> 2
        aspectRatio >= 0.8673f && aspectRatio < 1.0875f -> 3
        aspectRatio >= 0.7757f && aspectRatio < 0.8673f -> 4
        aspectRatio >= 0.6929f && aspectRatio < 0.7757f -> 5
        else -> 6
    }

    return when (ratio) {
        // A size outside 1 to 3 gives Point(0, 0) in every ratio group.
        1 -> when (size) {
            1 -> Point(89, 60)
            2 -> Point(53, 36)
            3 -> Point(34, 23)
            else -> Point(0, 0)
        }
        2 -> when (size) {
            1 -> Point(87, 80)
            2 -> Point(52, 48)
            3 -> Point(33, 30)
            else -> Point(0, 0)
        }
        3 -> when (size) {
            1 -> Point(85, 98)
            2 -> Point(51, 59)
            3 -> Point(32, 37)
            else -> Point(0, 0)
        }
        4 -> when (size) {
            1 -> Point(83, 107)
            2 -> Point(50, 64)
            3 -> Point(31, 41)
            else -> Point(0, 0)
        }
        5 -> when (size) {
            1 -> Point(79, 114)
            2 -> Point(47, 68)
            3 -> Point(30, 43)
            else -> Point(0, 0)
        }
        else -> when (size) {
            1 -> Point(75, 118)
            2 -> Point(45, 71)
            3 -> Point(28, 45)
            else -> Point(0, 0)
        }
    }
}

fun Activity.setNavBarBlack() {
    // The color is applied only below API 26; on newer versions this call does nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        window?.let { it.navigationBarColor = Color.BLACK }
    }
}

public fun Activity.openNotificationSettings() {
    val intent = Intent()

    // Both branches use the app notification settings action. Below API 26 the package and uid are
    // also passed as "app_package" and "app_uid" extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    }

    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
        startActivity(intent)
    } catch (e: Exception) {

        // If the notification screen cannot be opened, the app details screen is tried. If that
        // also fails, the error is ignored.
        try {
            val i = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            )
            startActivity(i)
        } catch (ex: Exception) {

        }
    }
}

/**
 * When the follow-system flag is set, the configuration decides. Otherwise the app's stored choice
 * from app.account.isDarkMode decides.
 */
public fun isDarkMode(context: Context, configuration: Configuration): Boolean =
    if (isDarkModeFollowSystem(context)) {
        isDarkConfig(configuration)
    } else {
        app.account.isDarkMode(context)
    }

/**
 * Masks out the other uiMode bits, so only the night flag is compared.
 */
public fun isDarkConfig(config: Configuration): Boolean =
    (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * The Activity case must be checked first, because an Activity is itself a ContextWrapper.
 * Wrappers are unwrapped until an Activity or a plain Context is reached.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

/**
 * Evaluated on each read. A null manufacturer gives false; otherwise it is true when the
 * lowercased name contains any of the three listed names.
 */
public val isCustomRom: Boolean
    get() {
        val manufacturer = Build.MANUFACTURER?.lowercase()
        return manufacturer?.contains("xiaomi") ?: false ||
                manufacturer?.contains("huawei") ?: false ||
                manufacturer?.contains("meizu") ?: false
    }

/**
 * Returns a string resource id. Null or an unknown type gives 0, which callers must treat as
 * having no title.
 */
val String?.title: Int
    get() = when (this) {
        "book" -> R.string.book
        "game" -> R.string.game
        "music" -> R.string.music
        "movie" -> R.string.movie
        "tv" -> R.string.tv
        else -> 0
    }

fun applyRatioMargins(
    context: Context,
    layoutParam: ViewGroup.LayoutParams,
    width: Float,
    height: Float
): ViewGroup.LayoutParams {
    // Uses the same thresholds as posterSize. Example: 300/200 = 1.5 gives 3 dp start and end
    // margins. Ratios under 0.6929 set top and bottom margins instead.
    val ratio = width / height
    // Params without margins are returned untouched. Matching params are changed in place and
    // returned as the same object.
    if (layoutParam is ViewGroup.MarginLayoutParams) {
        when {
            ratio>= 1.4833f -> {
                layoutParam.marginStart = DensityUtils.dp(context, 3)
                layoutParam.marginEnd = DensityUtils.dp(context, 3)
            }
            ratio>= 1.0875f && ratio < 1.4833f -> {
                layoutParam.marginStart = DensityUtils.dp(context, 4)
                layoutParam.marginEnd = DensityUtils.dp(context, 4)
            }
            ratio >= 0.8673f && ratio < 1.0875f -> {
                layoutParam.marginStart = DensityUtils.dp(context, 5)
                layoutParam.marginEnd = DensityUtils.dp(context, 5)
            }
            ratio >= 0.7757f && ratio < 0.8673f -> {
                layoutParam.marginStart = DensityUtils.dp(context, 6)
                layoutParam.marginEnd = DensityUtils.dp(context, 6)
            }
            ratio >= 0.6929f && ratio < 0.7757f -> {
                layoutParam.marginStart = DensityUtils.dp(context, 8)
                layoutParam.marginEnd = DensityUtils.dp(context, 8)
            }
            else -> {
                layoutParam.bottomMargin = DensityUtils.dp(context, 8)
                layoutParam.topMargin = DensityUtils.dp(context, 8)
            }
        }
    }
    return layoutParam
}

fun colorPlaceholder(color: Int?): RequestOptions {
    // A null color falls back to MediaImageUtils.placeholderColor. The drawable serves as both
    // placeholder and error image, and dontAnimate turns off Glide's transition.
    val drawable = ColorDrawable(color ?: MediaImageUtils.placeholderColor)
    return RequestOptions()
        .placeholder(drawable)
        .error(drawable)
        .dontAnimate()
}

/**
 * The functions above under the names callers use as AppUtils.foo(), from Kotlin and Java.
 */
object AppUtils {
    /**
     * The retry wrapper always uses the default count, delay and IOException predicate.
     * getNetworkName and getCategoryTitle are exposed under names that differ from the functions
     * they call.
     */
    @JvmStatic fun retryWithDelay(errors: Observable<Throwable>): ObservableSource<*> = app.text2.retryWithDelay(errors)
    @JvmStatic fun roundedCorners(radius: Int) = app.text2.roundedCorners(radius)
    @JvmStatic fun circleCrop(radius: Int) = app.text2.circleCrop(radius)
    @JvmStatic fun setNightMode(night: Boolean) = app.text2.setNightMode(night)
    @JvmStatic fun stripImageStyle(char: CharSequence) = app.text2.stripImageStyle(char)
    @JvmStatic fun enableLinks(textView: TextView) = app.text2.enableLinks(textView)
    @JvmStatic fun onViewClick(view: View, callback: () -> Unit) = view.onViewClick(callback)
    @JvmStatic fun runAfterDelay(time: Long, unit: TimeUnit, callback: () -> Unit) = app.text2.runAfterDelay(time, unit, callback)
    @JvmStatic fun isUrl(text: String) = app.text2.isUrl(text)
    @JvmStatic fun stripWebPrefix(text: String) = app.text2.stripWebPrefix(text)
    @JvmStatic fun defaultCover(type: String?) = app.text2.defaultCover(type)
    @JvmStatic fun debounceClicks(view: View) = app.text2.debounceClicks(view)
    @JvmStatic fun getNetworkName(context: Context) = networkName(context)
    @JvmStatic fun downloadApk(context: Context, url: String, title: String, apkName: String) = app.text2.downloadApk(context, url, title, apkName)
    @JvmStatic fun getActivity(view: View) = app.text2.getActivity(view)
    @JvmStatic fun posterSize(size: Int, width: Int, height: Int) = app.text2.posterSize(size, width, height)
    @JvmStatic fun setNavBarBlack(activity: Activity) = activity.setNavBarBlack()
    @JvmStatic fun openNotificationSettings(activity: Activity) = activity.openNotificationSettings()
    @JvmStatic fun isDarkMode(context: Context, configuration: Configuration) = app.text2.isDarkMode(context, configuration)
    @JvmStatic fun getCategoryTitle(type: String?) = type.title
    @JvmStatic fun applyRatioMargins(context: Context, layoutParam: ViewGroup.LayoutParams, width: Float, height: Float) =
        app.text2.applyRatioMargins(context, layoutParam, width, height)
    @JvmStatic fun colorPlaceholder(color: Int?) = app.text2.colorPlaceholder(color)
}
