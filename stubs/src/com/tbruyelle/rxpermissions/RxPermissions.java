package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions), not served by any
 * registry: request emits one Boolean, true when every asked permission is granted, then
 * completes. Permissions not yet granted are asked from Android through a headless fragment added
 * to the Activity; its answer is the result. Without an Activity (or before Android M) the result
 * is what checkSelfPermission says.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty() || !(mContext instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(missing.isEmpty());
        }
        Activity activity = (Activity) mContext;
        PermissionFragment fragment = new PermissionFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return fragment.mResult;
    }

    /** Receives Android's answer to the request and hands it on. */
    public static class PermissionFragment extends Fragment {
        final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mResult.onNext(granted);
            mResult.onCompleted();
        }
    }
}
