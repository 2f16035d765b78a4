/*
 * Shows a two-button AlertDialog on the given activity. A null or empty cancelText, or an empty
 * confirmText, takes the built-in label; each button runs its callback, and with a null onCancel
 * the negative button only closes the dialog.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The sample screens' confirm dialog; an empty button text takes the default one. */
object SampleDialog {
    fun show(
        activity: Activity,
        title: String,
        message: String,
        cancelable: Boolean,
        cancelText: String?,
        confirmText: String,
        onCancel: (() -> Unit)?,
        onConfirm: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setNegativeButton(if (cancelText.isNullOrEmpty()) "取消" else cancelText) { _, _ -> onCancel?.invoke() }
            .setPositiveButton(if (confirmText.isEmpty()) "确定" else confirmText) { _, _ -> onConfirm() }
            .show()
    }
}
