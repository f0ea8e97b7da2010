/*
 * Sets the toolbar and web view fields of the legacy consent activity for ButterKnife and clears
 * both on unbind. Each lookup is required, so a layout without either id fails as soon as binding
 * happens.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class OldDynamicDocWebviewActivity_ViewBinding implements Unbinder {
    public OldDynamicDocWebviewActivity target;

    public OldDynamicDocWebviewActivity_ViewBinding(OldDynamicDocWebviewActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbar'", Toolbar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.doc_show_or_update_webview, "field 'webview'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OldDynamicDocWebviewActivity target = this.target;
        // A repeated unbind throws, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.webview = null;
    }
}
