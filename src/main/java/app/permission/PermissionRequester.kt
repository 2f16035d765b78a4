/*
 * Runs runtime permission requests and image saving for an activity or fragment. Call
 * attachToActivity or attachToFragment first: it registers the result launcher and a context
 * provider, and every later request depends on them. requestPermissions and saveBitmap store a
 * BasePermissionRequest in currentRequest and then launch the system request. The shared
 * resultCallback sends the result to that stored request and then clears it. When permission is
 * denied, a dialog can send the user to app settings, and the permissions are checked again after
 * the screen resumes.
 */
package app.permission

import android.content.Context
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.ui.status.LoadingDialogFragment
import app.util.MediaSaver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.permision.RequestPermissionContract
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PermissionRequester {

    /**
     * Set only by the attach functions; launching before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Array<PermissionReason>>

    private lateinit var contextProvider: ContextProvider

    /**
     * The one request waiting for a launcher result; each result clears it, so a later call
     * replaces any earlier request.
     */
    private var currentRequest: BasePermissionRequest? = null

    /**
     * An empty map holds no false value, so it counts as granted. Otherwise the toast appears when
     * handleDenied returns false or no request is pending.
     */
    private val resultCallback = ActivityResultCallback<Map<String, Boolean>> { result ->
        when {
            !result.containsValue(false) -> currentRequest?.onGranted()
            currentRequest?.handleDenied() != true -> ToastUtils.showShort("请开启相应权限")
        }
        currentRequest = null
    }

    /**
     * Tries the details screen with a "package" scheme Uri, then with a parsed "package:" Uri.
     * Returns null when neither resolves.
     */
    private fun createSettingsIntent(context: Context): Intent? {
        // 一级跳转：当前应用的详情设置界面
        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }
        if (RouteNavigator.canResolveIntent(intent)) {
            return intent
        } else {
            // 二级跳转：换用 package: Uri 再次尝试打开详情设置界面
            val uri = Uri.parse("package:" + context.packageName)
            val intentL = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            return if (RouteNavigator.canResolveIntent(intentL)) {
                intentL
            } else {
                null
            }
        }
    }

    /**
     * The ActivityResult API needs this registration before the activity reaches STARTED, so call
     * it during creation.
     */
    fun ComponentActivity.attachToActivity() {
        launcher = registerForActivityResult(RequestPermissionContract(), resultCallback)
        contextProvider = object : ContextProvider {
            override val context: ComponentActivity?
                get() = this@attachToActivity
            override val lifecycle: Lifecycle
                get() = this@attachToActivity.lifecycle
        }
    }

    fun Fragment.attachToFragment() {
        launcher = registerForActivityResult(RequestPermissionContract(), resultCallback)
        contextProvider = object : ContextProvider {
            override val context: ComponentActivity?
                get() = this@attachToFragment.activity
            override val lifecycle: Lifecycle
                get() = this@attachToFragment.lifecycle
        }
    }

    fun hasPermissions(permissions: Array<PermissionReason>): Boolean = Utils.getApp().hasPermissions(permissions)

    fun requestPermissions(permissions: Array<PermissionReason>, permissionGrantedCallBack: PermissionCallback) {
        // An empty array calls neither onGranted nor handleDenied.
        if (permissions.isEmpty()) return

        currentRequest = null  // 避免以前的callback被调用

        object : BasePermissionRequest(permissions) {
            /**
             * Always returns true, so resultCallback never adds its own toast. Either the settings
             * dialog takes over or the caller's handleDenied runs.
             */
            override fun handleDenied(): Boolean {
                val context = contextProvider.context
                val intent = context?.let { createSettingsIntent(it) }
                val dialog = context?.let {
                    it.showPermissionDialog(permissions,
                        {
                            val curtContext = it
                            curtContext.startActivity(intent)
                            // 从设置页返回后稍等片刻再检查权限
                            contextProvider.lifecycle.coroutineScope.launchWhenResumed {
                                delay(2000)
                                if (checkPermissions()) {
                                    permissionGrantedCallBack.onGranted()
                                } else {
                                    permissionGrantedCallBack.handleDenied()
                                }
                            }
                        }, {
                            if (!permissionGrantedCallBack.handleDenied()) {
                                ToastUtils.showShort("请开启相应权限")
                            }
                        })
                }
                // The dialog is shown only when both the settings intent and the context exist.
                // Otherwise the caller's denial handling runs right away.
                return if (intent != null && dialog != null) {
                    dialog.show()
                    true
                } else {
                    if (!permissionGrantedCallBack.handleDenied()) {
                        ToastUtils.showShort("请开启相应权限")
                    }
                    true
                }
            }

            override fun onGranted() {
                permissionGrantedCallBack.onGranted()
            }

        }.apply {
            // If the permissions are already granted, onGranted runs at once without the launcher,
            // and currentRequest stays null.
            if (hasPermissions(permissions)) {
                onGranted()
            } else {
                currentRequest = this
                launcher.launch(permissions)
                contextProvider.context?.overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
            }
        }
    }

    /**
     * The callback keeps the default handleDenied, so a denial gives the toast and, when settings
     * can be opened, the dialog's cancel path.
     */
    fun requestPermissionsWithSuccess(permissions: Array<PermissionReason>, successCallBack: () -> Unit) {
        requestPermissions(permissions, object : PermissionCallback {
            override fun onGranted() {
                successCallBack()
            }
        })
    }

    /**
     * Below Android Q, this always goes through the launcher for AlbumPermission, and saving
     * happens later in onGranted. From Q on, it saves at once. A denial uses the default
     * handleDenied, so resultCallback shows the toast.
     */
    fun saveBitmap(bitmap: Bitmap, isAddNote: Boolean = false, filePath: ((File) -> Unit)? = null) {
        val readPermissions = arrayOf(AlbumPermission.get())

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            currentRequest = object : BasePermissionRequest(readPermissions) {
                override fun onGranted() {
                    // MediaSaver returning null counts as failure. filePath is called only for a
                    // saved file.
                    val file = MediaSaver.saveImage(bitmap, addNote = isAddNote)
                    file?.let { filePath?.invoke(it) }
                    if (file != null) ToastUtils.showShort("保存成功")
                    else ToastUtils.showShort("保存图片失败")
                }
            }.apply {
                launcher.launch(readPermissions)
                contextProvider.context?.overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
            }
        } else {
            val file = MediaSaver.saveImage(bitmap, addNote = isAddNote)
            file?.let { filePath?.invoke(it) }
            if (file != null) ToastUtils.showShort("保存成功")
            else ToastUtils.showShort("保存图片失败")
        }
    }

    /**
     * An unreadable path returns silently. The image is saved with the note flag set, and
     * exceptions are only printed.
     */
    fun saveImageFromPath(oriPath: String, filePath: ((File) -> Unit)?) {
        try {
            val bitmap = ImageUtils.getBitmap(oriPath) ?: return
            saveBitmap(bitmap, true, filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps a loading dialog open while Glide downloads the image on the IO dispatcher, then saves
     * it on the caller's context.
     */
    suspend fun downloadAndSave(fragmentManager: FragmentManager, path: String) {
        try {
            val dialog = LoadingDialogFragment()
            dialog.showAndAwait(fragmentManager) {
                var target: FutureTarget<Bitmap>? = null
                try {
                    val bitmap = withContext(Dispatchers.IO) {
                        val future = Glide.with(Utils.getApp()).asBitmap().load(path).submit()
                        // Kept outside withContext so the catch block can cancel the Glide request
                        // if the download fails or is interrupted.
                        target = future
                        if (!future.isCancelled) future.get() else null
                    }
                    bitmap?.let {
                        // Below Android Q, this only starts the permission request, and the save
                        // happens after the result arrives.
                        saveBitmap(it)
                    }
                } catch (e: Exception) {
                    target?.cancel(true)
                    // On the JVM, coroutine cancellation uses this same exception type, so both a
                    // cancelled coroutine and a cancelled future skip the toast.
                    if (e is CancellationException) {
                        // 被取消时不打印
                    } else {
                        e.printStackTrace()
                        ToastUtils.showShort("保存图片失败")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("保存图片失败")
        }
    }

    /**
     * return true 拦截后续行为
     */
    interface PermissionCallback {
        fun onGranted()
        /**
         * The default false lets the callers show their generic toast.
         */
        fun handleDenied(): Boolean {
            return false
        }
    }

    interface ContextProvider {
        /**
         * Nullable because a fragment-backed provider returns null when the fragment is detached.
         */
        val context: ComponentActivity?
        val lifecycle: Lifecycle
    }

    abstract class BasePermissionRequest(private val permissions: Array<PermissionReason>) : PermissionCallback {
        /**
         * Checks again against the application context using this request's own array. The
         * settings-return path uses it after resuming.
         */
        fun checkPermissions(): Boolean = Utils.getApp().hasPermissions(permissions)
    }
}
