package app.permission

import android.Manifest
import android.os.Build
import cn.com.cybetix.soda.R
import com.blankj.utilcode.util.Utils

/**
 * The permission sets the app asks for, each with the text shown while the system dialog is up.
 * Each set is one array instance, so showPermissionDialog can tell them apart with ==.
 */
object AlbumPermission {

    private fun reason(permission: String, title: String, reason: Int) =
            PermissionReason(permission, title, Utils.getApp().getString(reason))

    /** Reading the photo album: the media permission from Android 13 on, storage before. */
    @JvmStatic
    fun get(): PermissionReason = reason(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE,
            "存储权限", R.string.permission_storage)

    /** From Android 13 on the album's videos need their own media permission. */
    private val storage: Array<PermissionReason> by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(get(), reason(Manifest.permission.READ_MEDIA_VIDEO, "存储权限", R.string.permission_storage))
        } else {
            arrayOf(get())
        }
    }
    private val mic: Array<PermissionReason> by lazy {
        arrayOf(reason(Manifest.permission.RECORD_AUDIO, "麦克风权限", R.string.permission_mic))
    }
    private val location: Array<PermissionReason> by lazy {
        arrayOf(reason(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限", R.string.permission_location),
                reason(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限", R.string.permission_location))
    }
    private val backupLocation: Array<PermissionReason> by lazy {
        arrayOf(reason(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限", R.string.permission_location))
    }

    @JvmStatic
    fun storage(): Array<PermissionReason> = storage

    @JvmStatic
    fun mic(): Array<PermissionReason> = mic

    @JvmStatic
    fun location(): Array<PermissionReason> = location

    @JvmStatic
    fun backupLocation(): Array<PermissionReason> = backupLocation

    @get:JvmName("albumPermissions")
    val permissions: Array<PermissionReason>
        get() = storage

    @JvmStatic
    fun permissions(): Array<PermissionReason> = storage

    @JvmStatic
    fun getPermissions(): Array<PermissionReason> = storage

    @JvmStatic
    fun read(): Array<PermissionReason> = storage

    @JvmStatic
    fun locationPermissions(): Array<PermissionReason> = location

    @JvmStatic
    fun gpsPermissions(): Array<PermissionReason> = location
}
