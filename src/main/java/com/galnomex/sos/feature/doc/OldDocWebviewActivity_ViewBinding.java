/*
 * Sets and clears the web view field of the older consent activity for ButterKnife: the
 * constructor finds the required view in the source, and unbind drops the view and the target.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class OldDocWebviewActivity_ViewBinding implements Unbinder {
    public OldDocWebviewActivity target;

    public OldDocWebviewActivity_ViewBinding(OldDocWebviewActivity target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.doc_show_or_update_webview, "field 'webview'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OldDocWebviewActivity target = this.target;
        // Calling unbind a second time throws, since the target is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webview = null;
    }
}
