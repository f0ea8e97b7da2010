/*
 * Connects the fragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and gives the tappable views debounced click listeners that call
 * the fragment's handler methods. The binding keeps its own reference to every tappable view so
 * that unbind can later detach each listener. unbind clears the fragment's view fields and those
 * listeners, and a second call throws instead of clearing anything.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds ObriTraFragment's views and click handlers. findRequiredView throws when an id is
 * missing, so the inflated layout must contain every id used here.
 */
public class ObriTraFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind checks it for null to tell a first call
     * from a repeated one.
     */
    public ObriTraFragment target;

    /**
     * Kept only so unbind can remove the listener later. Until then the listener captures target,
     * so this view keeps the fragment reachable.
     */
    public View scrollDownView;

    public View openAttachmentsView;

    public View supportView;

    public View sendView;

    public View galleryView;

    public View cameraView;

    public View mediaPickerView;

    /**
     * The fragment's bound fields are non-null only from the end of this constructor until unbind
     * runs, so the fragment should not read them outside that window.
     */
    public ObriTraFragment_ViewBinding(final ObriTraFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.case_messages_swipe_container,"field 'refreshLayout'", SwipeRefreshLayout.class);
        target.messagesList = Utils.findRequiredViewAsType(source, R.id.case_messages_list,"field 'messagesList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.case_messages_empty_view,"field 'emptyView'", EmptyView.class);
        // Reused for every view that is both a fragment field and a click target. Each needs one
        // untyped lookup followed by a cast.
        View view;
        // The view is found once as a plain View and then checked with castView, so one lookup
        // serves both the field and the listener. The description names both uses so that a
        // missing id or wrong type reports each of them.
        view = Utils.findRequiredView(source, R.id.case_messages_scroll_down,"field 'scrollDownAction' and method 'onClickScrollDown'");
        target.scrollDownAction = Utils.castView(view, R.id.case_messages_scroll_down,"field 'scrollDownAction'",ImageButton.class);
        this.scrollDownView = view;
        // Butterknife's debouncing listener ignores further clicks until the main thread has
        // handled the first one, so a quick double tap calls onClickScrollDown only once.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScrollDown();
            }
        }));
        target.messageIn = Utils.findRequiredViewAsType(source, R.id.case_messages_text,"field 'messageIn'", EditText.class);
        target.mediaPickContainer = Utils.findRequiredViewAsType(source,R.id.case_messages_media_container,"field 'mediaPickContainer'",LinearLayout.class);
        target.progressImage = Utils.findRequiredViewAsType(source, R.id.case_messages_progress_image,"field 'progressImage'", ProgressBar.class);
        target.attachmentCard = Utils.findRequiredViewAsType(source,R.id.case_messages_attachment_card,"field 'attachmentCard'",CardView.class);
        target.attachmentsContainer = Utils.findRequiredViewAsType(source,R.id.case_messages_attachments_container,"field 'attachmentsContainer'",LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.case_messages_attachments_show,"field 'openAttachmentsAction' and method 'onClickAttachmentsShow'");
        target.openAttachmentsAction = Utils.castView(view, R.id.case_messages_attachments_show,"field 'openAttachmentsAction'",ImageButton.class);
        this.openAttachmentsView = view;
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAttachmentsShow();
            }
        }));
        target.attachmentCountOut = Utils.findRequiredViewAsType(source,R.id.case_messages_attachment_count,"field 'attachmentCountOut'", MaterialTextView.class);
        target.progressSend = Utils.findRequiredViewAsType(source, R.id.case_messages_progress_send,"field 'progressSend'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.case_messages_send_dude_button,"field 'actionInstallerSupport' and method 'onClickSupportPage'");
        // castView throws if the view at this id is not a ButtonWidget, so the layout and the
        // field type must change together.
        target.actionInstallerSupport = Utils.castView(view, R.id.case_messages_send_dude_button,"field 'actionInstallerSupport'",ButtonWidget.class);
        this.supportView = view;
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSupportPage();
            }
        }));
        // This view and the three after it have click handlers but no field on the fragment. The
        // binding's own fields are therefore the only references unbind has for detaching their
        // listeners.
        View view1 = Utils.findRequiredView(source, R.id.case_messages_send, "method 'onClickSend'");
        this.sendView = view1;
        view1.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSend();
            }
        }));
        view1 = Utils.findRequiredView(source, R.id.case_messages_media_gallery, "method 'onClickPickGallery'");
        this.galleryView = view1;
        view1.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPickGallery();
            }
        }));
        view1 = Utils.findRequiredView(source, R.id.case_messages_media_camera, "method 'onClickPickCamera'");
        this.cameraView = view1;
        view1.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPickCamera();
            }
        }));
        view1 = Utils.findRequiredView(source, R.id.case_messages_media_add, "method 'onClickMediaPicker'");
        this.mediaPickerView = view1;
        view1.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMediaPicker();
            }
        }));
    }

    /**
     * target is nulled before the other fields are cleared, so a repeated call takes the else
     * branch and throws.
     */
    public void unbind() {
        ObriTraFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.refreshLayout = null;
            target.messagesList = null;
            target.emptyView = null;
            target.scrollDownAction = null;
            target.messageIn = null;
            target.mediaPickContainer = null;
            target.progressImage = null;
            target.attachmentCard = null;
            target.attachmentsContainer = null;
            target.openAttachmentsAction = null;
            target.attachmentCountOut = null;
            target.progressSend = null;
            target.actionInstallerSupport = null;
            // Removing each listener drops the anonymous class that captured target, so these
            // views no longer hold the fragment once unbinding ends.
            this.scrollDownView.setOnClickListener(null);
            this.scrollDownView = null;
            this.openAttachmentsView.setOnClickListener(null);
            this.openAttachmentsView = null;
            this.supportView.setOnClickListener(null);
            this.supportView = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.galleryView.setOnClickListener(null);
            this.galleryView = null;
            this.cameraView.setOnClickListener(null);
            this.cameraView = null;
            this.mediaPickerView.setOnClickListener(null);
            this.mediaPickerView = null;
        } else {
            // Only a second unbind reaches this branch, because the constructor always sets
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
