/*
 * Read-only pair of a title and a code string, filled from the JSON keys "title" and "code" and
 * exposed through InverterCode; both start null.
 */
package app.caseentity;

import api.ApiModel;
import model.InverterCode;
import com.google.gson.annotations.SerializedName;

public final class NamedCodeEntity extends ApiModel implements InverterCode {
    @SerializedName("title")
    private String title;
    @SerializedName("code")
    private String code;

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getCode() {
        return this.code;
    }
}
