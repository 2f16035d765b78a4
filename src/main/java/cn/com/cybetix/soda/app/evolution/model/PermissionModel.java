/*
 * Requests Android runtime permissions through RxPermissions for an activity or fragment and
 * reports the outcome through optional granted and denied actions that the caller registers on a
 * CallbackBuilder. When a request is denied and the host activity is still alive, a settings
 * dialog is offered. Choosing settings stores the permissions, sets awaitingSettings and opens the
 * app details screen, and the next ON_START rechecks them and runs the granted or denied action.
 * The constructors register the object as a lifecycle observer, so the host drives onStart and
 * onDestroy, and onDestroy disposes pending requests and dismisses the last dialog.
 */
package cn.com.cybetix.soda.app.evolution.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.IntentUtils;

import app.permission.PermissionDialogs;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionModel implements LifecycleObserver {
    private final RxPermissions rxPermissions;
    /**
     * Replaced on every requestPermissions call and read only when a result arrives, so a pending
     * earlier request reports through the builder of the latest call.
     */
    private CallbackBuilder callbackBuilder;
    /**
     * For a fragment this is whatever getContext returned at construction, which is null if the
     * fragment was not attached yet; a null context skips the dialog and makes openAppSettings do
     * nothing.
     */
    private Context context;
    /**
     * Only the most recently shown dialog is kept, and it is the one dismissed in onDestroy.
     */
    private Dialog dialog;
    // Set while the user is sent to the app settings; re-checked in onStart.
    private boolean awaitingSettings;
    /**
     * Written only when the user is sent to settings, and read by onStart for the recheck.
     */
    private String[] permissions;
    /**
     * Created lazily by the first requestPermissions call, so it stays null until a request is
     * made.
     */
    private CompositeDisposable disposable;

    public PermissionModel(FragmentActivity fragmentActivity) {
        fragmentActivity.getLifecycle().addObserver(this);
        this.rxPermissions = new RxPermissions(fragmentActivity);
        this.context = fragmentActivity;
    }

    public PermissionModel(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
        this.rxPermissions = new RxPermissions(fragment);
        // If this fragment is not attached yet, getContext returns null.
        this.context = fragment.getContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (awaitingSettings) {
            // The flag is cleared before anything else, so each settings visit reports exactly one
            // result on the next start.
            awaitingSettings = false;
            boolean allGranted = false;
            // With no stored permissions allGranted stays false, so the denied action runs.
            if (permissions != null) {
                allGranted = areAllGranted(permissions);
            }
            if (callbackBuilder != null) {
                if (allGranted) {
                    Function0<Unit> action = this.callbackBuilder.getGranted();
                    if (action != null) {
                        action.invoke();
                    }
                } else {
                    Function0<Unit> action = this.callbackBuilder.getDenied();
                    if (action != null) {
                        action.invoke();
                    }
                }
            }
        }
    }

    /**
     * Tries two forms of the app details intent and returns the first one that resolves to an
     * activity, or null when neither does.
     */
    public final Intent createAppSettingsIntent(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (IntentUtils.isIntentAvailable(intent)) return intent;

        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        if (IntentUtils.isIntentAvailable(intent)) return intent;

        return null;
    }

    /**
     * Sends the user to settings without showing the dialog; the result is reported on the next
     * ON_START through the current callbackBuilder.
     */
    public final void deferToSettings(String[] permissions) {
        awaitingSettings = true;
        this.permissions = permissions;
        openAppSettings();
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns false because
     * granted starts false; for a granted and a denied permission the loop ends on the second and
     * returns false.
     */
    public final boolean areAllGranted(String[] permissions) {
        boolean granted = false;
        for (String permission : permissions) {
            granted = rxPermissions.isGranted(permission);
            if (!granted) break;
        }
        return granted;
    }

    public final void requestPermissions(String[] permissions, Function1<? super CallbackBuilder, Unit> callback) {
        // The caller's lambda runs synchronously and fills the builder before the request starts.
        CallbackBuilder callbackBuilder = new CallbackBuilder();
        callback.invoke(callbackBuilder);

        this.callbackBuilder = callbackBuilder;
        // RxPermissions emits a single boolean for the whole set, true only when every permission
        // was granted.
        Disposable subscribe = rxPermissions
                .request(Arrays.copyOf(permissions, permissions.length))
                .flatMap((Boolean b) -> {
                    // Each result is delayed by 200 ms on a timer, which emits off the main
                    // thread, so observeOn is needed before the dialog and callbacks touch the UI.
                    return Observable.timer(200, TimeUnit.MILLISECONDS).map(l -> b);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result) {
                        Function0<Unit> action = this.callbackBuilder.getGranted();
                        if (action != null) {
                            action.invoke();
                        }
                    } else {
                        // On denial, the settings dialog is offered only when the context is an
                        // Activity that is not destroyed. Otherwise the denied callback runs.
                        Context ctx = context;
                        if (ctx != null) {
                            Activity activity = ctx instanceof Activity ? (Activity) ctx : null;
                            // Only show the dialog while the hosting activity is alive.
                            if (activity == null || activity.isDestroyed()) {
                                ctx = null;
                            }
                            if (ctx != null) {
                                // The first action sends the user to settings and arms the onStart
                                // recheck. The second action reports denial, or runs the shared
                                // denied action when no denied callback is set.
                                Dialog dialog = PermissionDialogs.createSettingsDialog(ctx, permissions, () -> {
                                    awaitingSettings = true;
                                    this.permissions = permissions;
                                    openAppSettings();
                                    return Unit.INSTANCE;
                                }, () -> {
                                    Function0<Unit> action = this.callbackBuilder.getDenied();
                                    if (action != null) {
                                        action.invoke();
                                    } else {
                                        PermissionDialogs.getDeniedAction().invoke();
                                    }
                                    return Unit.INSTANCE;
                                });
                                if (dialog == null) {
                                    Function0<Unit> action = this.callbackBuilder.getDenied();
                                    if (action != null) {
                                        action.invoke();
                                        PermissionDialogs.getDeniedAction().invoke();
                                    }
                                } else {
                                    // Kept so onDestroy can dismiss it if the host is destroyed
                                    // while it is showing.
                                    this.dialog = dialog;
                                    dialog.show();
                                }
                            } else {
                                deliverDenied();
                            }
                        } else {
                            deliverDenied();
                        }
                    }
                }, e -> {
                    Function0<Unit> action = PermissionModel.this.callbackBuilder.getDenied();
                    if (action != null) {
                        action.invoke();
                    }
                });
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // Every subscription goes into the same container, so onDestroy cancels all requests that
        // are still pending.
        disposable.add(subscribe);
    }

    /**
     * Returns the observable without subscribing; nothing is queried until the caller subscribes.
     */
    public final Observable<Boolean> shouldShowRationale(Activity activity, String[] permissions) {
        Observable<Boolean> q = rxPermissions.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(permissions, permissions.length));
        return q;
    }

    /**
     * Does nothing when no denied action is registered, unlike the dialog's second action, which
     * falls back to the shared denied action.
     */
    private void deliverDenied() {
        Function0<Unit> action = this.callbackBuilder.getDenied();
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * Does nothing when the context is null or neither intent resolves, and any exception from
     * startActivity is swallowed. awaitingSettings was already set by the caller, so the next
     * ON_START still reports a result.
     */
    private final void openAppSettings() {
        Context ctx = this.context;
        if (ctx != null) {
            try {
                Intent createAppSettingsIntent = createAppSettingsIntent(ctx);
                if (createAppSettingsIntent != null)
                    ctx.startActivity(createAppSettingsIntent);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Disposing cancels the pending timer, so no callback or dialog runs after the host is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Holds the two optional actions; either may be left null, and every caller checks for null
     * before invoking.
     */
    public static class CallbackBuilder {
        private Function0<Unit> granted;
        private Function0<Unit> denied;

        public final void setGranted(Function0<Unit> action) {
            this.granted = action;
        }


        public final Function0<Unit> getGranted() {
            return granted;
        }

        public final void setDenied(Function0<Unit> action) {
            this.denied = action;
        }

        public final Function0<Unit> getDenied() {
            return denied;
        }

        /**
         * Has the same effect as setGranted.
         */
        public final void updateGranted(Function0<Unit> granted) {
            this.granted = granted;
        }
    }
}
