/*
 * Checks and requests the permissions in PERMISSION_STARTCAMERA under one request code, then maps
 * the outcome to the fragment's startCamera, showRationaleForCamera, showDeniedForCamera or
 * showNeverAskForCamera methods. The fragment must forward its permission results to
 * onRequestPermissionsResult for the flow to finish. The rationale path hands the fragment a
 * request object that either requests again or reports denial.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the camera permission flow for ObriTraFragment. It either starts the camera, shows a
 * rationale, or requests both permissions.
 */
final class ObriTraFragmentPermissionsDispatcher {
    /**
     * The request code onRequestPermissionsResult matches; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_STARTCAMERA = 0;

    private static final String[] PERMISSION_STARTCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ObriTraFragmentPermissionsDispatcher() {
    }

    static void startCameraWithPermissionCheck(ObriTraFragment target) {
        // Both permissions must already be granted for the camera to start straight away.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
            target.showRationaleForCamera(new ObriTraFragmentStartCameraPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    static void onRequestPermissionsResult(ObriTraFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCAMERA:
                // verifyPermissions needs every grant result to be granted; a denial with no
                // rationale left to show is reported as never-ask, any other denial as a plain
                // denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                    target.showNeverAskForCamera();
                } else {
                    target.showDeniedForCamera();
                }
                break;
            default:
                break;
        }
    }

    private static final class ObriTraFragmentStartCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed fragment alive; both
         * methods do nothing once it is gone.
         */
        private final WeakReference<ObriTraFragment> weakTarget;

        private ObriTraFragmentStartCameraPermissionRequest(ObriTraFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ObriTraFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.requestPermissions(ObriTraFragmentPermissionsDispatcher.PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
            }
        }

        @Override
        public void cancel() {
            ObriTraFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.showDeniedForCamera();
            }
        }
    }
}
