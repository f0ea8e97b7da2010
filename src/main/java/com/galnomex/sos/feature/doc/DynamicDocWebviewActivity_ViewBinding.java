/*
 * Sets the toolbar and web view fields of the intent-addressed consent activity for ButterKnife
 * and clears them again on unbind. Each lookup is required, so a layout missing either id fails
 * when binding rather than later.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class DynamicDocWebviewActivity_ViewBinding implements Unbinder {
    public DynamicDocWebviewActivity target;

    public DynamicDocWebviewActivity_ViewBinding(DynamicDocWebviewActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.doc_show_or_update_webview, "field 'webview'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DynamicDocWebviewActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.webview = null;
    }
}
