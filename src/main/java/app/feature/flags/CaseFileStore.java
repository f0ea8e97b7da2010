/*
 * Persists case entities as JSON files in the app's internal files directory, one file per item
 * id, and reads them back. A shared Gson instance with a Uri deserializer serializes in
 * saveCaseFile and parses in loadCaseFile, and loadCaseText builds on loadCaseFile. The directory
 * is taken from the application instance when the class is initialized, so that instance must
 * exist before first use.
 */
package app.feature.flags;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.net.Uri;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import app.caseentity.CaseCreateMultiSNEntity;
import app.caseentity.CaseDeviceEntity;

public abstract class CaseFileStore {
    public static final File cacheDir = SosApplication.getInstance().getFilesDir();
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriDeserializer()).create();
    public static final class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                return Uri.parse(json != null ? json.getAsString() : null);
            } catch (UnsupportedOperationException e) {
                Log.w("UriDeserializer", "Failed to deserialize Uri: " + json, e);
                return null;
            }
        }
    }
    public static final CaseFileHelper helper = new CaseFileHelper((DefaultConstructorMarker) null);

    public static File getCacheDir() {
        return cacheDir;
    }
    public static Gson getGson() {
        return gson;
    }

    public static final class CaseFileHelper {
        public CaseFileHelper(DefaultConstructorMarker marker) {
            this();
        }

        public CaseFileHelper() {}

        public void saveCaseFile(CaseCreateMultiSNEntity caseDetailFile) {
            Intrinsics.checkNotNullParameter(caseDetailFile, "caseDetailFile");
            String json = CaseFileStore.getGson().toJson(caseDetailFile);
            // The file name is the item id plus .json, so saving an entity whose id already has a
            // file overwrites it, and loadCaseFile and deleteCaseFile must get the same id to find
            // it.
            File file = new File(CaseFileStore.getCacheDir(), caseDetailFile.getItemId() + ".json");
            FilesKt.writeText(file, json, Charsets.UTF_8);
        }

        public void deleteCaseFile(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            // The boolean result of delete is discarded, so deleting an id with no file does
            // nothing and reports nothing.
            new File(CaseFileStore.getCacheDir(), id + ".json").delete();
        }

        public CaseCreateMultiSNEntity loadCaseFile(String id) {
            try {
                Intrinsics.checkNotNullParameter(id, "id");
                File file = new File(CaseFileStore.getCacheDir(), id + ".json");
                // An absent file yields null rather than an exception; the reader is closed by
                // try-with-resources whether parsing succeeds or throws.
                if (file.exists()) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                        return CaseFileStore.getGson().fromJson(reader, CaseCreateMultiSNEntity.class);
                    }
                }
                return null;
            } catch (Throwable thrown) {
                // I/O and JSON parse failures propagate unchanged, including checked exceptions,
                // because rethrow hides them from the compiler.
                throw rethrow(thrown);
            }
        }

        public String loadCaseText(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            CaseCreateMultiSNEntity item = loadCaseFile(id);
            if (item != null) {
                return CaseDeviceEntity.companion.joinSerialNumbers(item.getCaseItems());
            }
            // An empty string means no file exists for the id; a read or parse failure still
            // throws from loadCaseFile.
            return "";
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the original exception object is thrown as-is; the
            // RuntimeException return type never yields a value and only lets callers write throw
            // rethrow(...).
            throw (T) thrown;
        }
    }
}
