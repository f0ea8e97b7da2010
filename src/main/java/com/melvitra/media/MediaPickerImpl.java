/*
 * Holds the current context, callback and config for the picker singleton and starts MediaActivity
 * for each pick. The config set by pick is what Media.inner().config() later returns to the intent
 * builder.
 */
package com.melvitra.media;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

final class MediaPickerImpl implements MediaPicker, MediaPickerInternal {

    private static final String TAG = "MediaPickerImpl";
    private Context context;
    private Config config;
    private Callback callback;

    MediaPickerImpl(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void pick() {
        pick(null);
    }

    @Override
    public void pick(Config config) {

        // A null config, including the one pick() passes, falls back to DefaultConfig.
        if (config == null) {
            this.config = new DefaultConfig();
        } else this.config = config;

        context.startActivity(new Intent(context, MediaActivity.class));
    }

    /**
     * Deletes files and directories depth first, stopping at the first child that fails; returns
     * false for null or a path that is neither file nor directory.
     */
    static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public void cleanup() {
        boolean isDeleted = deleteDir(CopyUriContentToCacheFile.directory(context));
        Log.v(TAG, "[cleanup] " + isDeleted);
    }

    @Override
    public Config config() {
        return config;
    }

    @Override
    public Callback callback() {
        return callback;
    }

    /**
     * Replaces context and callback but keeps the last config.
     */
    @Override
    public void updateInstance(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }


}
