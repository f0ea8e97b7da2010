/*
 * Defines the contract by which a provider turns a Context and a Spec into a list of intents. It
 * also offers factory methods that build Spec instances returning fixed captured values. A Spec
 * carries the output uri, MIME type and multiple-selection flag. The camera provider reads the uri
 * and type, while the picker and gallery providers read only the type and flag.
 */
package com.melvitra.media.intentproviders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public interface IntentProvider {
    List<Intent> intents(final Context context, final Spec spec);

    public class SpecBuilder {

        private SpecBuilder() { }

        public static Spec withUri(final Uri uri, final String fileType) {
            return new Spec() {
                @Override public Uri uri() { return uri; }
                @Override public String fileType() { return fileType; }
                @Override public boolean selectMultiple() { return false; }
            };
        }

        public static Spec withUriAndMultiple(final Uri uri, final String fileType, boolean multiple) {
            return new Spec() {
                @Override public Uri uri() { return uri; }
                @Override public String fileType() { return fileType; }
                @Override public boolean selectMultiple() { return multiple; }
            };
        }

        /**
         * Yields a null uri, so it suits the picker and gallery providers. A camera intent built
         * from it would carry a null EXTRA_OUTPUT.
         */
        public static Spec withMultiple(final String fileType, boolean multiple) {
            return new Spec() {
                @Override public Uri uri() { return null; }
                @Override public String fileType() { return fileType; }
                @Override public boolean selectMultiple() { return multiple;
                }
            };
        }
    }

    public interface Spec {
        Uri uri();
        String fileType();
        boolean selectMultiple();
    }
}
