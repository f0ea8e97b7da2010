/*
 * Returns a one-element list holding an ACTION_PICK intent for the spec's MIME type.
 * EXTRA_ALLOW_MULTIPLE is set only when the spec asks for multiple selection, and the context and
 * uri go unused.
 */
package com.melvitra.media.intentproviders;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates intents for local media selection via ACTION_PICK.
 *
 */
class GalleryIntentProvider implements IntentProvider {
    @Override
    public List<Intent> intents(final Context context, final Spec spec) {

        List<Intent> intents = new ArrayList<>();
        Intent intent = new Intent();
        intent.setType(spec.fileType());

        if(spec.selectMultiple())
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        intent.setAction(Intent.ACTION_PICK);
        intents.add(intent);
        return intents;
    }
}
