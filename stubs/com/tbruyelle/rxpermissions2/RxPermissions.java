// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only, not
// served by the registry): the members PermissionModel calls. A request goes through a headless fragment added to
// the host and emits once whether every permission was granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsRequests";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once every permission is granted, false if any is refused. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                return Observable.just(true);
            }
            return requestFragment().request(permissions);
        });
    }

    /** Emits true only when a rationale should be shown for every permission not yet granted. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = fragmentManager();
        RequestFragment requests = (RequestFragment) manager.findFragmentByTag(TAG);
        if (requests == null) {
            requests = new RequestFragment();
            manager.beginTransaction().add(requests, TAG).commitNow();
        }
        return requests;
    }

    public static class RequestFragment extends Fragment {
        private final Map<Integer, PublishSubject<Boolean>> pending = new HashMap<>();
        /**
         * Each request gets its own code, counting up from 42, and its own subject here; the
         * RxPermissions library uses the fixed code 42 and keeps one subject per permission name.
         */
        private int nextCode = 42;

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> result = PublishSubject.create();
            int code = nextCode++;
            pending.put(code, result);
            requestPermissions(permissions, code);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            PublishSubject<Boolean> result = pending.remove(requestCode);
            if (result == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
