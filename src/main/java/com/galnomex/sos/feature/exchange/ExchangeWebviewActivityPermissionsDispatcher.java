/*
 * Runs ExchangeWebviewActivity's camera feature only after runtime permission checks for camera
 * and external storage. showCameraWithPermissionCheck calls showCamera at once when both are
 * granted. Otherwise it shows the activity's rationale, with a request object that can go on or
 * cancel, or asks the system directly. The activity must pass its permission results to
 * onRequestPermissionsResult, which maps them to showCamera, showNeverAskForCamera or
 * showDeniedForCamera.
 */
package com.galnomex.sos.feature.exchange;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ExchangeWebviewActivityPermissionsDispatcher {
    /**
     * Request code that ties the system callback to this request; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_SHOWCAMERA = 2;

    private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"};
    private ExchangeWebviewActivityPermissionsDispatcher() {
    }

    static void showCameraWithPermissionCheck(ExchangeWebviewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                target.showRationaleForCamera(new ExchangeWebviewActivityShowCameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(ExchangeWebviewActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // Succeeds only when every entry in grantResults is granted; one denial of either
                // permission leads to the denied branches.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the permanent-denial handler runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ExchangeWebviewActivityShowCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
         * cancel do nothing if it was collected.
         */
        private final WeakReference<ExchangeWebviewActivity> weakTarget;

        private ExchangeWebviewActivityShowCameraPermissionRequest(ExchangeWebviewActivity target) {
            this.weakTarget = new WeakReference<ExchangeWebviewActivity>(target);
        }

        @Override
        public void proceed() {
            ExchangeWebviewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
            ExchangeWebviewActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }
}
