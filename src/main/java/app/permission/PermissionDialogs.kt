/*
 * Builds the prompt shown for a permission set. The set picks the message, and the two buttons or
 * a cancel run the caller's actions. createSettingsDialog maps raw permission names onto one of
 * the known AlbumPermission sets and then reuses showPermissionDialog. deniedAction hands out one
 * shared toast callback.
 */
@file:JvmName("PermissionDialogs")

package app.permission

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

private val toastOnDenied = DeniedToastAction

// Returns null when the permission set has no explanation text.
fun Context.showPermissionDialog(
        permissions: Array<PermissionReason>,
        positiveAction: (() -> Any)?,
        negativeAction: (() -> Any)?
): Dialog? {
    val builder = when {
        // The sets are checked in this order, and the location message covers both the location
        // set and the backup-location set.
        permissions == AlbumPermission.storage() -> {
            CustomAlertDialog.Builder(this).setMessage(getString(R.string.permission_storage))
        }
        permissions == AlbumPermission.mic() -> {
            CustomAlertDialog.Builder(this).setMessage(getString(R.string.permission_mic))
        }
        permissions == AlbumPermission.location() || permissions == AlbumPermission.backupLocation() -> {
            CustomAlertDialog.Builder(this).setMessage(getString(R.string.permission_location))
        }
        else -> null
    }

    // A null builder carries through every safe call, so the function returns null without
    // creating a dialog.
    return builder
            ?.setPositiveButton("去设置") { di: DialogInterface?, i: Int ->
                positiveAction?.invoke()
                // Each button runs the caller's action first and then reports the click for
                // tracking. A cancel runs only the negative action and is not reported.
                SensorsDataAutoTrackHelper.trackDialog(di, i)
            }?.setNegativeButton("取消") { di: DialogInterface?, i: Int ->
                negativeAction?.invoke()
                SensorsDataAutoTrackHelper.trackDialog(di, i)
            }?.setOnCancelListener { di: DialogInterface? ->
                negativeAction?.invoke()
            }?.create()
}

/**
 * The same dialog for permissions given by name: the AlbumPermission set holding exactly these
 * names. Returns null for any other set.
 */
fun createSettingsDialog(
        context: Context,
        permissions: Array<String>,
        positiveAction: (() -> Any)?,
        negativeAction: (() -> Any)?
): Dialog? {
    // The names are compared as ordered lists, so the same names in a different order match no set
    // and the function returns null.
    val reasons = arrayOf(AlbumPermission.storage(), AlbumPermission.mic(), AlbumPermission.location(),
            AlbumPermission.backupLocation())
            .firstOrNull { set -> set.map { it.permission } == permissions.toList() } ?: return null
    return context.showPermissionDialog(reasons, positiveAction, negativeAction)
}

/** The shared action that shows the permission-denied toast. */
val deniedAction: () -> Unit
    get() = toastOnDenied

/**
 * Implements the function type so that this single instance can be handed out wherever a () ->
 * Unit is expected.
 */
private object DeniedToastAction : (() -> Unit) {
    override fun invoke() {
        showDeniedToast()
    }

    private fun showDeniedToast() {
        ToastUtils.showShort(R.string.permission_request_denied)
    }
}
