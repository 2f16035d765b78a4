/*
 * Keeps at most one LoadingDialog per Context, keyed by the context's toString() in a static map
 * of weak references. Repeated show calls therefore reuse the same dialog, and the dismiss calls
 * find it by the same key. A dialog can be collected once nothing else holds it, and a cleared
 * entry counts as absent, so the next show creates and stores a fresh dialog. Entries are only put
 * or overwritten, never removed.
 */
package cn.com.cybetix.soda.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import cn.com.cybetix.soda.app.widget.LoadingDialog;

public abstract class DialogUtils {

    /** Cancelling the dialog disposes the work it waits on. */
    public static void bindDisposable(Dialog dialog, cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable disposables) {
        // The listener runs when the dialog is cancelled, not when dismiss() is called directly.
        dialog.setOnCancelListener(d -> disposables.clear());
    }

    /**
     * A raw, unsynchronized map from a context's toString() to a WeakReference<LoadingDialog>,
     * shared by every caller.
     */
    private static HashMap dialogMap = new HashMap();

    public static void dismissDialog(Context context) {
        if (context == null) {
            return;
        }

        // Null when no dialog was shown for this context or when it has already been collected.
        Dialog loadingDialog = getDialog(context.toString());
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }
    public static void dismissCustomDialog(Context context) {
        if (context == null) {
            return;
        }

        LoadingDialog loadingDialog = getDialog(context.toString());

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            if(loadingDialog.getView() != null) {
                dismissDialog(context);
            }
        }

    }

    private static LoadingDialog getDialog(String tag) {
        if(dialogMap.containsKey(tag)) {
            // The unchecked cast relies on showDialogWithView storing only
            // WeakReference<LoadingDialog> values under these keys.
            WeakReference<LoadingDialog> dialogRef = (WeakReference<LoadingDialog>)dialogMap.get(tag);
            if(dialogRef != null && dialogRef.get() != null) {
                return dialogRef.get();
            }
        }
        return null;
    }

    public static void showDialog(Context context) {
        showCancelableDialog(context, true);
    }

    public static void showCancelableDialog(Context context, boolean cancelable) {
        showDialogWithView(context, cancelable, null);
    }

    public static void showDialogWithView(Context context, boolean cancelable, View view) {
        if (context == null) {
            return;
        }
        String keyStr = context.toString();
        LoadingDialog loadingDialog = getDialog(keyStr);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            dialogMap.put(keyStr, new WeakReference<LoadingDialog>(loadingDialog));
        }
        // Only false is applied. Passing true leaves the dialog's current setting, so a reused
        // dialog that was made non-cancelable earlier stays non-cancelable.
        if (!cancelable) {
            loadingDialog.setCancelable(false);
        }

        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The view is set after show, and only when it differs from the current one; a null view
        // keeps the existing content.
        if(view != null && view != loadingDialog.getView()) {
            loadingDialog.setContentView(view);
        }
    }
}
