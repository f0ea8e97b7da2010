/*
 * Sets and clears the consent activity's web view field for ButterKnife: the constructor looks the
 * view up in the source view, and unbind drops both the target and the view.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class DocWebviewActivity_ViewBinding implements Unbinder {
    public DocWebviewActivity target;

    public DocWebviewActivity_ViewBinding(DocWebviewActivity target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.doc_show_or_update_webview, "field 'webview'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DocWebviewActivity target = this.target;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webview = null;
    }
}
