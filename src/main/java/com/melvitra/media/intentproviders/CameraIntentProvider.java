/*
 * Builds one capture intent for each installed activity that can handle it. Image or video capture
 * is chosen from the spec's MIME type prefix, and each intent asks its camera app to write the
 * result to the spec's uri.
 */
package com.melvitra.media.intentproviders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates intents for the camera.
 *
 */
class CameraIntentProvider implements IntentProvider {

    @Override
    public List<Intent> intents(final Context context, final Spec spec) {
        List<Intent> intents = new ArrayList<>();
        Intent photoChooserIntent = null;

        if(spec.fileType().startsWith("image/")) {
            photoChooserIntent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }else if(spec.fileType().startsWith("video/")){
            photoChooserIntent  = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }

        if(photoChooserIntent == null) return intents;

        final List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(photoChooserIntent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
                // Each copy is pinned by component and package to one resolved activity, so
                // callers get a separate entry per camera app instead of one implicit intent.
                final Intent i = new Intent(photoChooserIntent);
                final String packageName = resolveInfo.activityInfo.packageName;
                i.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, spec.uri());

                intents.add(i);
        }

        return intents;
    }
}
