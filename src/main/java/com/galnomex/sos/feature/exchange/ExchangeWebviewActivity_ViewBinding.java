/*
 * Binds the activity's toolbar, WebView and picker panel fields. It sends debounced clicks on the
 * file, camera and close buttons to onClickPickFile, onClickPickCamera and onClickClose. A
 * required id missing from the layout throws during construction. unbind nulls the fields, removes
 * all three listeners, and throws IllegalStateException if called a second time.
 */
package com.galnomex.sos.feature.exchange;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class ExchangeWebviewActivity_ViewBinding implements Unbinder {
    public ExchangeWebviewActivity target;

    /**
     * These three views are kept so unbind can remove the listeners set on them.
     */
    public View pickFileView;
    public View pickCameraView;
    public View closeView;

    public ExchangeWebviewActivity_ViewBinding(final ExchangeWebviewActivity target, View source) {
        this.target = target;

        // This one local is reused for each clickable view in turn, and each view is saved to its
        // own field before the next lookup overwrites it.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.mediaPickContainer = Utils.findRequiredViewAsType(source, R.id.exchange_media_pick_container, "field 'mediaPickContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.exchange_file_pick, "method 'onClickPickFile'");
        pickFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPickFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange_camera_pick, "method 'onClickPickCamera'");
        pickCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPickCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange_media_pick_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        ExchangeWebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so any repeat call fails the check above.
        this.target = null;
        target.toolbar = null;
        target.webview = null;
        target.mediaPickContainer = null;
        pickFileView.setOnClickListener(null);
        pickCameraView.setOnClickListener(null);
        closeView.setOnClickListener(null);
        // Cleared last, after the listeners are removed, so the binding holds no views once it is
        // unbound.
        pickFileView = pickCameraView = closeView = null;
    }
}
