/*
 * Gson-mapped request body carrying an item id, a recovery key and an integer type. The class
 * declares no accessors or constructor of its own, and its nested Companion has nothing besides
 * its two constructors.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiItem;
import api.ApiModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecoveryKeyRequest extends ApiModel implements ApiItem {
    public static final Companion Companion = new Companion(null);
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("recoveryKey")
    private String recoveryKey;
    @SerializedName("type")
    private int type;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
