/*
 * Returns a one-element list holding an ACTION_GET_CONTENT intent filtered by the spec's MIME
 * type. EXTRA_ALLOW_MULTIPLE is added only when the spec requests multiple selection, and the uri
 * and context are ignored.
 */
package com.melvitra.media.intentproviders;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates intents for local media selection via ACTION_GET_CONTENT.
 *
 */
class PickerIntentProvider implements IntentProvider {
    @Override
    public List<Intent> intents(final Context context, final Spec spec) {

        List<Intent> intents = new ArrayList<>();
        Intent intent = new Intent();
        intent.setType(spec.fileType());
        intent.setAction(Intent.ACTION_GET_CONTENT);

        if(spec.selectMultiple())
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        intents.add(intent);
        return intents;
    }
}
