/*
 * A frameless loading dialog that can wrap a suspending block. showAndAwait shows the dialog, runs
 * the block, and dismisses the dialog when the block returns, throws or is cancelled. If the
 * dialog is dismissed while the block runs, the dismiss action cancels the block's scope. onShown
 * receives the fragment once its view exists.
 */
package app.ui.status

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

class LoadingDialogFragment : DialogFragment() {
    /**
     * This is set only by show(fragmentManager, onShown, dismissAction). onDismiss runs it only
     * when it has been set, which is not the case after the system recreates the dialog.
     */
    private lateinit var dismissAction: () -> Unit

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressiveDialog)
    }

    private var onShown: ((LoadingDialogFragment) -> Unit)? = null

    fun show(
            fragmentManager: FragmentManager,
            onShown: ((LoadingDialogFragment) -> Unit)?,
            dismissAction: () -> Unit
    ) {
        this.onShown = onShown
        this.dismissAction = dismissAction
        this.show(fragmentManager, LoadingDialogFragment::class.java.simpleName)
    }

    suspend fun <T> showAndAwait(
            fragmentManager: FragmentManager,
            onShown: ((LoadingDialogFragment) -> Unit)? = null,
            block: suspend () -> T
    ): T {
        try {
            return coroutineScope {
                // The dismiss action cancels this coroutineScope, so closing the dialog aborts
                // block with a CancellationException.
                this@LoadingDialogFragment.show(fragmentManager, onShown) { this@coroutineScope.cancel() }
                block()
            }
        } finally {
            // This runs on success, failure and cancellation alike, and allowing state loss lets
            // it dismiss even after the host has saved its state.
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.loading_dialog_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::dismissAction.isInitialized) dismissAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after the layout is inflated, so onShown can reach the dialog's views.
        onShown?.invoke(this)
    }

}
