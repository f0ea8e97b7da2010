/*
 * Hosts an exchange and repair web page in a WebView and answers the page's file-upload requests
 * with native pickers. onCreate reads case and product details from the intent, builds the web
 * client with the user's token and loads the page. When the page asks for files, the chrome client
 * stores the callback in filePathCallbackMulti and slides up a picker panel. The camera and file
 * buttons start activities whose results onActivityResult passes back to that callback. Camera
 * access goes through a permission check that remembers earlier refusals in SosPreferences.
 */
package com.galnomex.sos.feature.exchange;

import app.feature.flags.SosPreferences;
import app.caseentity.UserAuthEntity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

import java.io.ByteArrayOutputStream;

public class ExchangeWebviewActivity extends GalnomexActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.webview)
    protected WebView webview;
    @BindView(R.id.exchange_media_pick_container)
    protected LinearLayout mediaPickContainer;

    /**
     * The pending callback from the page's file chooser. WebView expects exactly one value per
     * callback, with null meaning cancelled, so this is answered and cleared before it is
     * replaced.
     */
    public ValueCallback<Uri[]> filePathCallbackMulti;
    public ValueCallback<Uri> filePathCallbackSingle;

    public ExchangeWebviewClient webClient;
    public FileChooserChromeClient chromeClient;

    public String userToken;

    public String serialNumber = null;

    public String productGroupId = null;

    public String stepCount = null;

    public String stateCode = null;

    public String caseId = null;

    /**
     * The value used when the intent carries no solutionType extra.
     */
    public String solutionType = "2";

    public boolean mediaPickVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_webview);

        SosApplication.getInstance().getStore().setCurrentActivity(this);

        ButterKnife.bind(this);

        setupToolbar();

        // Each extra is read only if present, so a missing extra keeps its default: null, or "2"
        // for solutionType.
        if (getIntent().hasExtra("serialNumber")) {
            serialNumber = getIntent().getStringExtra("serialNumber");
        }

        if (getIntent().hasExtra("productGroupId")) {
            productGroupId = getIntent().getStringExtra("productGroupId");
        }

        if (getIntent().hasExtra("stepCount")) {
            stepCount = getIntent().getStringExtra("stepCount");
        }

        if (getIntent().hasExtra("stateCode")) {
            stateCode = getIntent().getStringExtra("stateCode");
        }

        if (getIntent().hasExtra("caseId")) {
            caseId = getIntent().getStringExtra("caseId");
        }

        if (getIntent().hasExtra("solutionType")) {
            solutionType = getIntent().getStringExtra("solutionType");
        }

        UserAuthEntity user = SosApplication.getInstance().getSession();
        // Without a session this returns early, so webClient and chromeClient stay null and no
        // page is loaded.
        if (user == null) {
            Log.e(ExchangeWebviewActivity.class.getSimpleName(), "User is not logged in.");
            return;
        }

        userToken = user.getToken();

        // closeActivity is handed to the client so it can end this screen and switch the main
        // screen to manuals.
        webClient = new ExchangeWebviewClient(
                this,
                userToken,
                serialNumber,
                productGroupId,
                stepCount,
                stateCode,
                solutionType,
                this::closeActivity
        );
        chromeClient = new FileChooserChromeClient();

        // The clients must exist before initWebView installs them on the view.
        initWebView();
    }

    private void initWebView() {
        SosApplication.getInstance().getHelper().logEvent("Exchange & Repair", "exchange_repair_opened");

        // enables JavaScript
        webview.getSettings().setJavaScriptEnabled(true);
        // Lets the page use web storage such as localStorage.
        webview.getSettings().setDomStorageEnabled(true);

        // allows access to content and file URLs
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setAllowFileAccess(true);

        webview.setWebViewClient(webClient);
        webview.setWebChromeClient(chromeClient);

        String domain = getString(R.string.url_tridion_exchange_repair);

        // With a case id of 42 the base becomes base/case/42; a null or empty id loads the base
        // page unchanged.
        if (!TextUtils.isEmpty(caseId)) {
            domain += "/case/" + caseId;
        }

        // The client, which holds the token and product details, turns the base address into the
        // URL that is loaded.
        String url = webClient.buildUrl(domain);

        webview.loadUrl(url);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.exchange_toolbar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true only when CAMERA is granted now. If a refusal has been recorded and access is
     * still missing, the first call shows a rationale dialog and later calls show a toast; the
     * system is not asked directly. Otherwise a missing grant is requested with code 102 and
     * onRequestPermissionsResult carries on. A grant found while the refusal flag is set clears
     * the flag.
     */
    public boolean checkCameraPermission() {
        final int perm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (SosPreferences.Companion.isCameraPermissionDenied()) {
            if (perm != PackageManager.PERMISSION_GRANTED) {
                if (!SosPreferences.Companion.isCameraRationaleShown()) {
                    // The flag is set before the dialog is shown, so later refusals go to the
                    // toast branch even if this dialog is cancelled.
                    SosPreferences.Companion.setCameraRationaleShown(true);

                    new AlertDialog.Builder(this)
                            .setMessage(getString(R.string.permission_camera_rationale))
                            .setPositiveButton(getString(R.string.ok), (dialog, which) -> ExchangeWebviewActivity.this.onPermissionDialogOk(dialog, which))
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                            .setCancelable(false).show();
                } else {
                    showPermissionToast(R.string.err_cannot_access_camera);
                }
                return false;
            } else {
                SosPreferences.Companion.setCameraPermissionDenied(false);
                return true;
            }
        } else {
            if (perm != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Inserts the bitmap into the shared image store through MediaStore and returns the content
     * Uri it reports, or null if the store takes none.
     */
    public final Uri saveBitmapToUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Image", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Only collapses the panel; any pending callback keeps waiting.
     */
    public final void hideMediaPicker() {
        mediaPickVisible = false;
        collapse(mediaPickContainer);
    }

    /**
     * Answers a pending callback with null, so the page sees a cancelled choice, and then drops
     * it. It does nothing when no callback is pending.
     */
    private void cancelPendingChooser() {
        if (filePathCallbackMulti != null) {
            filePathCallbackMulti.onReceiveValue(null);
            filePathCallbackMulti = null;
        }
    }

    /**
     * Asks again using code 102, the same code checkCameraPermission uses, so the result takes the
     * same path.
     */
    public final void onPermissionDialogOk(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
    }

    /**
     * finish() is called first. The main activity lookup has a null check, and any exception from
     * the menu switch is only logged.
     */
    public final void closeActivity() {
        finish();

        try {
            MainActivity mainActivity = SosApplication.getInstance().getMainActivity();
            if (mainActivity != null) {
                mainActivity.selectMenuItem(R.id.navigation_manuals);
            }
        } catch (Exception ex) {
            Log.e(ExchangeWebviewActivity.class.getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Option 0 takes a photo with request code 101. Every other index records video with code 100,
     * which the file picker also uses, so onActivityResult handles a video like a picked file. If
     * the activity cannot be started, the pending callback is cancelled.
     */
    public final void onMediaPickerChoice(DialogInterface dialog, int which) {
        switch (which) {
            default:
                Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                try {
                    startActivityForResult(captureIntent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    filePathCallbackSingle = null;
                    cancelPendingChooser();
                }
                break;
            case 0:
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    startActivityForResult(takePictureIntent, 101);
                } catch (Exception e) {
                    e.printStackTrace();
                    filePathCallbackSingle = null;
                    cancelPendingChooser();
                }
                break;
        }
    }

    /**
     * Marks the panel as shown and grows it to the dimen_90_dp height.
     */
    public final void requestRevealMediaPicker() {
        mediaPickVisible = true;
        int targetHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_90_dp);
        expand(mediaPickContainer, targetHeight);
    }

    /**
     * Opens the system picker for any openable file of any type; the result comes back with code
     * 100.
     */
    public void openFilePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);

        try {
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(i, 100);

        } catch (ActivityNotFoundException ex) {
            cancelPendingChooser();
            ex.printStackTrace();
        }
    }

    /**
     * The order of names sets the index onMediaPickerChoice receives: 0 for the photo option, 1
     * for video.
     */
    public void showMediaPickerDialog() {
        String[] names = new String[]{getString(R.string.media_picker_option_photo), getString(R.string.media_picker_option_video)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.media_picker_title))
                .setItems(names, (dialog, which) -> ExchangeWebviewActivity.this.onMediaPickerChoice(dialog, which)).show();
    }

    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showPermissionToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * For code 100, parseResult turns the result into Uris, or null on cancel, and hands them to
     * the callback. For code 101, the "data" extra returned by the capture activity is saved
     * through MediaStore and its Uri is passed on. If that step fails, cancelPendingChooser
     * answers null; after a success it does nothing, because the field is already null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (filePathCallbackMulti != null) {
                filePathCallbackMulti.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallbackMulti = null;
            }
        } else if (requestCode == 101) {
            if (filePathCallbackMulti != null && intent != null && intent.getExtras() != null) {
                // Extract the captured bitmap
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                if (bitmap != null) {
                    Uri uriResult = saveBitmapToUri(bitmap);
                    if (uriResult != null) {
                        Uri[] results = {uriResult};
                        filePathCallbackMulti.onReceiveValue(results);
                        filePathCallbackMulti = null;
                    }
                }
            }
            cancelPendingChooser();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        SosApplication.getInstance().getStore().setCurrentActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored, and so are empty results, which Android returns when a
        // request is interrupted.
        if ((requestCode != 102 && requestCode != 101) || grantResults.length == 0) {
            return;
        }

        // Code 102 needs its one camera grant, and code 101 needs two permissions that are both
        // granted. On success the photo or video dialog opens and the refusal flag is cleared.
        if ((requestCode == 102 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (requestCode == 101 && permissions.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            showMediaPickerDialog();
            SosPreferences.Companion.setCameraPermissionDenied(false);
        } else {
            // Only a refusal under code 102 records the denial, which moves checkCameraPermission
            // onto its rationale-or-toast path.
            if (requestCode == 102) {
                SosPreferences.Companion.setCameraPermissionDenied(true);
                showPermissionToast(R.string.err_cannot_access_camera);
            } else {
                showToast(R.string.err_cannot_access_camera);
            }
        }
    }

    /**
     * Any callback still pending is answered with null first, then the new one is kept and the
     * picker panel is shown. Returning true tells WebView that the app will answer the callback.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (filePathCallbackMulti != null) {
                filePathCallbackMulti.onReceiveValue(null);
                filePathCallbackMulti = null;
            }

            filePathCallbackMulti = filePathCallback;
            ExchangeWebviewActivity.this.requestRevealMediaPicker();

            return true;
        }
    }

    @OnClick(R.id.exchange_media_pick_close)
    public void onClickClose() {
        hideMediaPicker();

        filePathCallbackMulti.onReceiveValue(null);
        filePathCallbackMulti = null;
    }

    @OnClick(R.id.exchange_camera_pick)
    public void onClickPickCamera() {
        // The panel hides whether or not access was granted. Without a grant, the photo or video
        // dialog opens later from onRequestPermissionsResult.
        if (checkCameraPermission()) {
            showMediaPickerDialog();
        }

        hideMediaPicker();
    }

    @OnClick(R.id.exchange_file_pick)
    public void onClickPickFile() {
        openFilePicker();

        hideMediaPicker();
    }

    /**
     * Shows the view and animates its height from the current value to targetHeight.
     **/
    public static void expand(final View v, int targetHeight) {
        int prevHeight = v.getHeight();
        v.setVisibility(View.VISIBLE);
        // The animation starts from the view's current height. Example: a 270 px target at density
        // 3.0 gives a duration of 270 / 3 = 90 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // one millisecond per dp of the target height
        valueAnimator.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        valueAnimator.start();
    }

    /**
     * Shrinks the view from its current height to 1 px, at one millisecond per dp of that height,
     * and sets it GONE when the animation ends. A view that is already 0 px tall gets a zero
     * duration.
     */
    public static void collapse(final View v) {
        int finalHeight = v.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(finalHeight, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration((int) (finalHeight / v.getContext().getResources().getDisplayMetrics().density));
        valueAnimator.start();

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
    }
}
