/*
 * Starts the camera for CreateCaseBottomSheetFragment only after a runtime check of the camera and
 * external-storage-write permissions. startCameraWithPermissionCheck calls startCamera at once
 * when the permissions are held; otherwise it either shows a rationale or asks the system. The
 * fragment must pass its permission results to onRequestPermissionsResult. That method acts only
 * on request code 1 and either starts the camera or reports which kind of denial happened.
 */
package com.galnomex.sos.feature.cases.create;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CreateCaseBottomSheetFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTCAMERA = 1;

  /**
   * hasSelfPermissions checks this whole array, so both entries must be granted before the camera
   * starts without asking.
   */
  private static final String[] PERMISSION_STARTCAMERA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private CreateCaseBottomSheetFragmentPermissionsDispatcher() {
  }

  static void startCameraWithPermissionCheck(CreateCaseBottomSheetFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTCAMERA)) {
      target.startCamera();
    } else {
      // A request object goes to the fragment's rationale UI, which then calls proceed to ask the
      // system or cancel to treat the request as denied.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
        target.showRationaleForCamera(new CreateCaseBottomSheetFragmentStartCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(CreateCaseBottomSheetFragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCAMERA:
      // Succeeds only when every result is a grant; if one of the two permissions is refused, the
      // request counts as denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startCamera();
      } else {
        // If the system no longer wants a rationale after a denial, the user has chosen not to be
        // asked again, which leads to the never-ask message instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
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

  private static final class CreateCaseBottomSheetFragmentStartCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale does not keep a destroyed fragment alive; once the
     * fragment is collected, proceed and cancel do nothing.
     */
    private final WeakReference<CreateCaseBottomSheetFragment> weakTarget;

    private CreateCaseBottomSheetFragmentStartCameraPermissionRequest(CreateCaseBottomSheetFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CreateCaseBottomSheetFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CreateCaseBottomSheetFragmentPermissionsDispatcher.PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
    }

    @Override
    public void cancel() {
      CreateCaseBottomSheetFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }
  }
}
