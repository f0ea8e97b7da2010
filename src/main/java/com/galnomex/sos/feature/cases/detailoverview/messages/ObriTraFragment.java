/*
 * Shows a case's message thread and a composer for text and image attachments, and acts as the
 * view for ObriTraPresenter. The presenter is attached in onResume. It gets each keystroke as
 * draft text and each click (send, support, attachment open, next page), and it answers through
 * the ObriTraView methods that render messages, progress, counters and errors. Images come from an
 * OpenDocument picker, from MediaStore rows when only partial photo access is granted, or from a
 * camera intent, and each one reaches the presenter as a Bitmap. The media picker and the
 * attachment card slide open and shut by height animation, and opening one collapses the other.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import app.obritra.ObriTraPresenter;
import app.obritra.ObriTraPresenterImpl;
import app.obritra.ObriTraView;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EmptyView;
import com.galnomex.sos.widgets.MessageAttachmentPreviewWidget;
import com.google.android.material.textview.MaterialTextView;
import com.melvitra.android.library.recyclerviewutils.endless.EndlessRecyclerViewOnScrollListener;

import app.feature.flags.SosPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.caseentity.UserAuthEntity;
import app.caseentity.MessageEntity;
import app.caseentity.CaseFullMultiSNEntity;

import model.CaseMessage;
import model.Attachment;

public class ObriTraFragment extends Fragment implements ObriTraView {

    @BindView(R.id.case_messages_list)
    protected RecyclerView messagesList;
    @BindView(R.id.case_messages_swipe_container)
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Created in setupViews with onAttachmentClicked as its item callback, so it is null until the
     * view exists.
     */
    public CaseMessageAdapter adapter;
    @BindView(R.id.case_messages_scroll_down)
    protected ImageButton scrollDownAction;
    @BindView(R.id.case_messages_send_dude_button)
    protected ButtonWidget actionInstallerSupport;
    @BindView(R.id.case_messages_empty_view)
    protected EmptyView emptyView;
    @BindView(R.id.case_messages_progress_send)
    protected ProgressBar progressSend;
    @BindView(R.id.case_messages_progress_image)
    protected ProgressBar progressImage;
    @BindView(R.id.case_messages_text)
    protected EditText messageIn;
    @BindView(R.id.case_messages_media_container)
    protected LinearLayout mediaPickContainer;
    @BindView(R.id.case_messages_attachment_card)
    protected CardView attachmentCard;
    @BindView(R.id.case_messages_attachments_container)
    protected LinearLayout attachmentsContainer;
    @BindView(R.id.case_messages_attachment_count)
    protected MaterialTextView attachmentCountOut;
    @BindView(R.id.case_messages_attachments_show)
    protected ImageButton openAttachmentsAction;
    /**
     * Number of preview widgets currently in attachmentsContainer. showAttachmentPreview raises
     * it, each preview's close button lowers it, and clearInput resets it to 0. onClickMediaPicker
     * refuses to open the picker once it reaches 5.
     */
    public int attachmentCount = 0;
    /**
     * Built in setupViews with both reverse layout and stack-from-end, so adapter position 0 sits
     * at the bottom of the screen.
     */
    public LinearLayoutManager layoutManager;
    public final List<Object> items = new ArrayList<>();
    /**
     * At most one instance is attached to messagesList at a time: scrollToLatest removes the old
     * one before adding a new one, and showEmptyState detaches it.
     */
    public EndlessRecyclerViewOnScrollListener scrollListener;
    /**
     * Kept in step with the two panels: each show/hide helper sets its flag before starting the
     * animation, so a second click during an animation already sees the new state.
     */
    public boolean mediaPickOpen = false;
    public boolean attachmentsOpen = false;

    /**
     * Static accessor used from the anonymous TextWatcher and scroll listener to reach this
     * fragment's presenter.
     */
    public static ObriTraPresenter getPresenter(ObriTraFragment fragment) {
        return fragment.presenter;
    }
    /**
     * One presenter per fragment instance, created with the fragment. takeView runs on every
     * onResume, and the view is detached only when releasePresenter is called.
     */
    public ObriTraPresenter presenter = new ObriTraPresenterImpl();
    /**
     * Read once in onCreateView to pass its item id to the presenter; when it is null, setCaseId
     * is never called.
     */
    public CaseFullMultiSNEntity caseData;
    /**
     * Requests the gallery read permissions; every result goes to onMediaPermissionResult.
     */
    public ActivityResultLauncher<String[]> permissionsLauncher;
    /**
     * OpenDocument launcher; it takes MIME filters and returns a single Uri (null if the user
     * backs out) to onMediaPicked.
     */
    public ActivityResultLauncher<String[]> mediaLauncher;



    /**
     * Animates the view's layout height from its current value down to 1 px and sets it GONE only
     * when the animation ends. The duration in milliseconds equals the start height in dp: a 300
     * px view at density 2.0 collapses in 150 ms.
     */
    public static void collapseView(View view) {
        final int initialHeight = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialHeight, 1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        });

        // Set the interpolator for the animator
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        // Define the duration of the animation
        int duration = (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density);
        valueAnimator.setDuration(duration);

        valueAnimator.start();
        // Add a listener to set the view's visibility to GONE after the animation ends
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Makes the view visible first so that its height updates are laid out, then animates from the
     * current height to targetHeight. The duration comes from the target height, not the distance
     * travelled: a 480 px target at density 3.0 takes 160 ms whatever the start height is.
     */
    public static void expandView(View view, int targetHeight) {
        int[] floatValues = new int[2];
        floatValues[0] = view.getHeight();
        floatValues[1] = targetHeight;

        view.setVisibility(View.VISIBLE);
        // Animate the height property
        ValueAnimator valueAnimator = ValueAnimator.ofInt(floatValues);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });

        // Set the interpolator for the animator
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        // Define the duration of the animation
        int duration = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
        valueAnimator.setDuration(duration);

        // Start the animation
        valueAnimator.start();
    }
    /**
     * Clears the flag and collapses the picker container; clearInput and the panel toggles call it
     * even when the picker is already closed.
     */
    private void hideMediaPicker(){
        mediaPickOpen = false;
        collapseView(mediaPickContainer);
    }
    /**
     * Shows string resource 2131951780; loadLatestImageFromMediaStore shows the same string when
     * it caps its rows at five.
     */
    private void showMaxAttachmentsToast(){
        String msg = getString(2131951780);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * The case is stored in a plain field, not in the arguments Bundle, so a case id reaches the
     * presenter only when this factory or setCaseData runs before onCreateView.
     */
    public static ObriTraFragment newInstance(CaseFullMultiSNEntity caseData) {
        ObriTraFragment fragment = new ObriTraFragment();
        fragment.setCaseData(caseData);
        return fragment;
    }

    public ObriTraFragment() {
        // These launchers are registered in the constructor, while the fragment is still being
        // created. The Activity Result API rejects registration once the fragment has reached
        // STARTED. Images are picked with OpenDocument: androidx.activity here has no photo picker
        // contract, and OpenDocument is what that contract falls back to.
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onMediaPermissionResult);
        mediaLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onMediaPicked);
        // On a grant the camera opens at once and the stored denial flag is cleared. On a refusal
        // the flag is set, which sends the next checkCameraPermission call down its
        // rationale-dialog branch.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    // Permission is granted. Continue with requesting/taking a photo.
                    launchCamera();
                    SosPreferences.Companion.setCameraPermissionDenied(false);
                } else {
                        // Permission is denied.
                        SosPreferences.Companion.setCameraPermissionDenied(true);
                        showToast(2131952211);
                }
            }
        });
    }

    /**
     * Needs the ButterKnife views already bound. The activity check guards the window call,
     * because getActivity can be null while the fragment is detached.
     */
    private void setupViews(){
        if(getActivity() != null && isAdded()){
            // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the input row and
            // the list bottom stay visible.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        messageIn.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is pushed on every change, so the presenter always holds
                // the draft that sendMessage will use. clearInput's setText("") also passes
                // through here and empties the draft.
                getPresenter(ObriTraFragment.this).setDraftText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
        adapter = new CaseMessageAdapter(getContext(), this::onAttachmentClicked );
        layoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout and stack-from-end together, position 0 is drawn at the bottom. That
        // is why onClickScrollDown and showMessages scroll to position 0.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        messagesList.setLayoutManager(layoutManager);
        messagesList.setAdapter(adapter);
        refreshLayout.setEnabled(true);
        // A trigger distance of Integer.MAX_VALUE means a pull gesture never starts a refresh. The
        // layout stays enabled so that showProgress can still display its spinner.
        refreshLayout.setDistanceToTriggerSync(Integer.MAX_VALUE);
    }

    /**
     * Sets the flag, then expands the container to the pixel height of dimension resource
     * 2131165774.
     */
    private void showMediaPicker(){
        mediaPickOpen = true;
        int targetHeightInPixels = (int) getResources().getDimensionPixelOffset(2131165774);

        expandView(mediaPickContainer, targetHeightInPixels);
    }

    @Override
    public void showCooldown(long ms) {
        String message = String.format(getString(2131951784), (int) (ms/1000));
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
    }
    @Override
    public void clearInput(){
        messageIn.setText("");
        items.clear();
        attachmentCount = 0;
        attachmentCountOut.setVisibility(View.GONE);
        openAttachmentsAction.setVisibility(View.GONE);
        attachmentCountOut.setText(String.format("%d", attachmentCount));
        attachmentsContainer.removeAllViews();
        hideAttachments();
        hideMediaPicker();
    }

    @Override
    public void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        messagesList.setVisibility(View.GONE);
    }

    @Override
    public void showUploadInProgress() {
        String msg = getString(2131951778);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSentMessage(MessageEntity msg){
        items.clear();
    }

    public final ActivityResultLauncher<String> cameraPermissionLauncher;

    /**
     * Returns true only when the camera permission is already held. If a denial is stored, the
     * first missing-permission call sets the asked-again flag and shows a non-cancelable rationale
     * dialog, and later calls only show toast 2131952211. If the permission was granted meanwhile,
     * for example in system settings, the denial flag is cleared. With no stored denial, the
     * system request is started and the launcher callback opens the camera on a grant. Every false
     * return leaves the camera unopened here.
     */
    public boolean checkCameraPermission(){
        int cameraPermissionState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        if(SosPreferences.Companion.isCameraPermissionDenied()){
           if(cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
               if (!SosPreferences.Companion.isPermissionAskedAgain()) {
                   SosPreferences.Companion.setPermissionAskedAgain(true);
                   String title = getString(2131952215);
                    new AlertDialog.Builder(requireActivity()).setMessage(title)
                            .setPositiveButton(getString(2131951701), this::onCameraRationaleConfirmed)
                            .setNegativeButton(getString(2131951702), (dialog, which) -> dialog.cancel())
                            .setCancelable(false).show();
                }else {
                   showToast(2131952211); // User has previously permanently denied the permission,
                }
               return false;
            }

            SosPreferences.Companion.setCameraPermissionDenied(false);
            return true;
        }else {
            if(cameraPermissionState != PackageManager.PERMISSION_GRANTED){
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                return false;
            }
            return true;
        }
    }
    /**
     * Detaches this view from the presenter. Nothing in this fragment calls it, so the owner must
     * do so when the view goes away.
     */
    public void releasePresenter(){
        presenter.dropView();
    }

    /**
     * Clears the flag and collapses the attachment card; clearInput and the last preview's close
     * button call it too.
     */
    public final void hideAttachments(){
        attachmentsOpen = false;
        collapseView(attachmentCard);
    }
    @OnClick(R.id.open_attachments)
    public void onClickAttachmentsShow(){
        if(attachmentsOpen){
            hideAttachments();
        }else {
            hideMediaPicker();
            showAttachments();
        }
    }

    @OnClick(R.id.pick_gallery)
    public void onClickPickGallery(){
        if(Build.VERSION.SDK_INT >= 34){
            int readMediaImagesState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES);
            int readVisualImagesState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            if(readMediaImagesState == PackageManager.PERMISSION_GRANTED){
                mediaLauncher.launch(new String[]{"image/*"});
            }else if(readVisualImagesState == PackageManager.PERMISSION_GRANTED){
                mediaLauncher.launch(new String[]{"image/*"});
            }else if(SosPreferences.Companion.isGalleryPermissionRequested()){
                // User has permanently denied the permission
                Toast.makeText(getActivity(), 2131952216, Toast.LENGTH_SHORT).show();
            }else{
                this.permissionsLauncher.launch(
                        new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED});
            }

        }else if(Build.VERSION.SDK_INT >= 33){
            if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED){
                mediaLauncher.launch(new String[]{"image/*"});
            }else if(SosPreferences.Companion.isGalleryPermissionRequested()){
                // User has permanently denied the permission
                Toast.makeText(getActivity(), 2131952216, Toast.LENGTH_SHORT).show();
            }else{
                this.permissionsLauncher.launch(
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES });
            }
        }else{
            if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                mediaLauncher.launch(new String[]{"image/*"});
            }else if(SosPreferences.Companion.isGalleryPermissionRequested()){
                // User has permanently denied the permission
                Toast.makeText(getActivity(), 2131952216, Toast.LENGTH_SHORT).show();
            }else{
                this.permissionsLauncher.launch(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE });
            }
        }
    }

    @OnClick(R.id.pick_camera)
    public void onClickPickCamera(){
        if(checkCameraPermission()) {
            launchCamera();
        }
    }
    @OnClick(R.id.open_galery_picker)
    public void onClickMediaPicker(){

        if(mediaPickOpen){
            hideMediaPicker();
        }else {
            if(attachmentCount < 5) {
                hideAttachments();
                showMediaPicker();
            }else {
                showMaxAttachmentsToast();
            }
        }
    }

    /**
     * Positive button of the rationale dialog from checkCameraPermission; asks the system for the
     * camera permission again.
     */
    private void onCameraRationaleConfirmed(DialogInterface dialog, int id){
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
    }
    @OnClick(R.id.chat_send)
    public void onClickSend(){
        presenter.sendMessage();
    }

    @OnClick(R.id.chat_scroll_down)
    public void onClickScrollDown(){
        if(layoutManager!= null){
            layoutManager.smoothScrollToPosition(messagesList, null, 0);
        }
    }
    @OnClick(R.id.support)
    public void onClickSupportPage(){
        presenter.callContact();
    }


    /**
     * The result map is ignored and the permission states are read afresh. The requested flag is
     * set first, whatever the outcome, so onClickPickGallery never prompts again. On API 34 and
     * above with only partial access, the picker is not opened; loadLatestImageFromMediaStore adds
     * the visible images directly, and its returned Uri is discarded.
     */
    private void onMediaPermissionResult(Map<String, Boolean> result){
        SosPreferences.Companion.setGalleryPermissionRequested(true);
        if(Build.VERSION.SDK_INT >= 34) {
            int readMediaImagesState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES);
            int readVisualImagesState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            if (readMediaImagesState == PackageManager.PERMISSION_GRANTED) {

                launchMediaPicker();

            }  else if (readVisualImagesState == PackageManager.PERMISSION_GRANTED) {
                loadLatestImageFromMediaStore();
            } else {
                // permission denied
                Toast.makeText(requireContext(), 2131952216, Toast.LENGTH_SHORT).show();
            }
        }else if(Build.VERSION.SDK_INT >= 33){
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

                launchMediaPicker();

            } else {
                // permission denied
                Toast.makeText(requireContext(), 2131952216, Toast.LENGTH_SHORT).show();
            }
        }else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                launchMediaPicker();

            } else {
                // permission denied
                Toast.makeText(requireContext(), 2131952216, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * A null uri means the user backed out and is only logged. The MIME type is mapped to an
     * extension, and only jpg, jpeg, png, bmp and gif pass; an unknown type maps to null and is
     * skipped with no message. Accepted images are decoded at full size and handed to the
     * presenter, and a decode IOException shows the image error.
     */
    private void onMediaPicked(Uri uri){
        if (uri != null) {
            ContentResolver cR = requireContext().getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getExtensionFromMimeType(cR.getType(uri));
            if(type != null && (type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("bmp")|| type.equals("gif"))) {
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
                    presenter.addAttachment(requireContext(), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    showImageError();
                }

            }
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Queries the _ID of the images the app can see, with no selection or sort order, so rows
     * arrive in the provider's default order. At most 5 rows are used: with 8 rows the limit toast
     * shows and rows 0 to 4 are processed; with 3 rows all 3 are processed. Each row of an
     * accepted type is decoded and added through the presenter. The return value is the last Uri
     * built, even if that row's type was skipped, or null when there were no rows.
     */
    public final Uri loadLatestImageFromMediaStore() {
        String[] projection = {MediaStore.Images.Media._ID};

        Uri imageUri = null;
        try (Cursor cursor = requireContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null)) {
            int maxItems = 0;
            if(cursor != null) {
                if (cursor.getCount() > 5) {
                    String msg = getString(2131951780);
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    maxItems = 5;
                } else {
                    maxItems = cursor.getCount();
                }
            }

            // When the query returned a null cursor, maxItems stays 0, so the loop never touches
            // it.
            for(int i = 0; i < maxItems; i++){
                cursor.moveToPosition(i);
                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                ContentResolver cR = requireContext().getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = mime.getExtensionFromMimeType(cR.getType(imageUri));
                if(type != null && (type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("bmp")|| type.equals("gif"))) {
                    Bitmap bitmap = null;
                    try {
                        // A failed decode shows the image error for that row and the loop goes on
                        // with the next row; any other exception ends the whole scan in the outer
                        // catch.
                        bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imageUri);
                        presenter.addAttachment(requireContext(), bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showImageError();
                    }

                }
            }




        } catch (Exception e) {
            // Handle any exceptions that may occur during query execution
            Log.e("Error retrieving image", " Details: selectImageFromMedia: " + e.getMessage());
        }

        return imageUri;
    }
    public void launchMediaPicker(){
        mediaLauncher.launch(new String[]{"image/*"});
    }
    /**
     * Request code 123 must match the check in onActivityResult, which is the only place the
     * captured image is read.
     */
    public void launchCamera(){
        // Open your camera here
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, 123);
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera intent is started without an output URI, so the result carries only a small
        // bitmap in the "data" extra. Results without extras or without a bitmap are ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

            Bundle extras = data.getExtras();
            // "data" is the extra where the capture intent puts its thumbnail; a missing or
            // non-bitmap value ends up null and is skipped.
            Bitmap imageBitmap = (Bitmap) Objects.requireNonNull(extras).get("data");
            if (imageBitmap != null) {
                presenter.addAttachment(requireContext(), imageBitmap);
            }
        }
    }
    /**
     * Sets the flag, then expands the card to the pixel height of dimension resource 2131165266.
     */
    public final void showAttachments(){
        attachmentsOpen = true;
        int targetHeightInPixels = (int) getResources().getDimensionPixelOffset(2131165266);

        expandView(attachmentCard, targetHeightInPixels);
    }

    @Override
    public void showAttachmentError() {
        Toast.makeText(getContext(), getString(2131951650), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setAttachmentLoading(boolean loading) {
        if(loading){
            progressImage.setVisibility(View.VISIBLE);
        }else{
            progressImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachmentPreview(Attachment attachment) {
        MessageAttachmentPreviewWidget messageAttachmentPreview = new MessageAttachmentPreviewWidget(getContext());
        messageAttachmentPreview.setTitle(attachment.getFileName());
        messageAttachmentPreview.setPreviewImage(attachment.getFileUri());
        messageAttachmentPreview.setOnCloseClickListener(v -> {
            // The presenter removes the attachment handed to this preview.
            presenter.removeAttachment(attachment);
            attachmentsContainer.removeView(messageAttachmentPreview);
            attachmentCount--;
            attachmentCountOut.setText(String.format("%d", attachmentCount));
            if(attachmentCount <=0){
                openAttachmentsAction.setVisibility(View.GONE);
                attachmentCountOut.setVisibility(View.GONE);
                hideAttachments();
            }
        });
        attachmentsContainer.addView(messageAttachmentPreview);
        attachmentCount++;
        attachmentCountOut.setText(String.format("%d", attachmentCount));
    }

    @Override
    public void showMessages(List<CaseMessage> messages, boolean hasMore, boolean freshLoad) {



        if(freshLoad) {
            if (messages.size() > 0) {
                emptyView.setVisibility(View.GONE);
                messagesList.setVisibility(View.VISIBLE);
                layoutManager.scrollToPosition(0);
                adapter.setMessages(hasMore, messages);


            } else {
                emptyView.setVisibility(View.VISIBLE);
                messagesList.setVisibility(View.GONE);
                adapter.addMessages(true, messages);
            }
        }else {
            adapter.addMessages(hasMore, messages);
        }
    }
    /**
     * Runs through refreshLayout.post from showProgress.
     */
    private void showRefreshing(){
        refreshLayout.setRefreshing(true);
    }

    /**
     * Item callback given to the adapter; the presenter decides how the attachment is fetched.
     */
    private void onAttachmentClicked(Attachment attachment){
        presenter.loadAttachment(attachment);
    }

    @Override
    public void showEmptyState() {
        Log.i("ObriTraFragment", "[removeScrollListenerFromMenuList]");
        refreshLayout.setEnabled(true);

        if(scrollListener != null) {
            messagesList.removeOnScrollListener(scrollListener);
        }
    }
    @Override
    public void scrollToLatest(){
        Log.i("ObriTraFragment", "[addScrollListenerToMenuList]");
        // Any earlier listener is removed first, so only one pagination listener is ever attached.
        // 20 is passed to EndlessRecyclerViewOnScrollListener.
        if(scrollListener != null) {
            messagesList.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerViewOnScrollListener(20) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page and count arguments are unused, because loadMessages takes no
                // arguments.
                getPresenter(ObriTraFragment.this).loadMessages();
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
                // The scroll-down button shows while dy is positive and hides otherwise. It is
                // always hidden once canScrollVertically(1) is false, meaning the list cannot move
                // further in that direction.
                if(dy > 0){
                    scrollDownAction.setVisibility(View.VISIBLE);
                }else {
                    scrollDownAction.setVisibility(View.GONE);
                }
                if(!recyclerView.canScrollVertically(1)){
                    scrollDownAction.setVisibility(View.GONE);
                }
            }

        };

        // Adds the scroll listener to RecyclerView
        messagesList.addOnScrollListener(scrollListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558508, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        if(caseData != null) {
            presenter.setCaseId(caseData.getItemId());
        }
        UserAuthEntity session = SosApplication.getInstance().getSession();
        actionInstallerSupport.setVisibility(View.GONE);
        if(session != null && session.getLinks() != null) {
            if(!TextUtils.isEmpty(session.getLinks().getInstallerSupportPage())) {
                actionInstallerSupport.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Has an effect only when called before onCreateView, which is where caseData is read.
     */
    public void setCaseData( CaseFullMultiSNEntity caseData) {
        this.caseData = caseData;
    }



    @Override
    public void showProgress(boolean show) {
        if(show){
            refreshLayout.post(this::showRefreshing);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showImageError() {
        String msg = getString(2131951779);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageTooShort() {
        String msg = getString(2131951782);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAttachmentCount(int count) {
            if(count > 0) {
                openAttachmentsAction.setVisibility(View.VISIBLE);
                attachmentCountOut.setVisibility(View.VISIBLE);
                attachmentCountOut.setText(String.format("%d", count));
            }else {
                openAttachmentsAction.setVisibility(View.GONE);
                attachmentCountOut.setVisibility(View.GONE);
            }
    }

    @Override
    public void setSending(boolean sending) {
        if(sending){
            progressSend.setVisibility(View.VISIBLE);
        }else {
            progressSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSendError() {
        String msg = getString(2131951783);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showDownloadedAttachment(String type, File file) {
        Uri path;
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(getActivity(), getString(2131951651), Toast.LENGTH_SHORT).show();
            return;
        }

        if(file == null || !file.exists()){
            Log.e("ObriTraFragment", "File is null.");
            return;
        }

        try {
            path = FileProvider.getUriForFile(requireContext(), SosApplication.getInstance().getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            SosApplication.getInstance().getStore().startIntent(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), String.format(getString(2131951652), type), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
