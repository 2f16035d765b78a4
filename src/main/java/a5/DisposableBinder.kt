package a5

import android.app.Dialog
import io.reactivex.disposables.Disposable

/**
 * Ties a request to the loading dialog shown for it: cancelling the dialog (back key, touch
 * outside) disposes the request (SettingHelpRepository).
 */
object DisposableBinder {
    fun bind(dialog: Dialog, disposable: Disposable) {
        dialog.setOnCancelListener { disposable.dispose() }
    }
}
