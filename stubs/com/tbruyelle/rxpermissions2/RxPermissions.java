// Stand-in for RxPermissions (not served): asks the platform for runtime permissions and emits each
// one with the state the platform reports, so the host decides what a denial means.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name: at once for those already granted, the rest after the
     * platform's request dialog answers; completes when all are reported.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> toRequest = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        toRequest.add(permission);
                    }
                }
                if (toRequest.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.emitter = emitter;
                fragment.permissions = toRequest.toArray(new String[0]);
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
        });
    }

    /** Headless fragment that receives the platform's answer to the request. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        ObservableEmitter<Permission> emitter;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            for (int i = 0; i < names.length; i++) {
                emitter.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED));
            }
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
