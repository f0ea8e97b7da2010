/*
 * Base Gson envelope holding the response type, status code and message fields. The detail and
 * list envelopes share these fields, and error bodies are parsed into this class on its own.
 */
package api;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.melvitra.support.data.webservice.definitions.ResponseType;

public class ApiResponse2 {
    @Expose
    @Since(1.0)
    @ResponseType
    @SerializedName("response_type")
    protected Integer responseType;

    @Expose
    @Since(1.0)
    @SerializedName(value = "statuscode",
        alternate = {"status"}
    )
    protected Integer statusCode;

    @Expose
    @Since(1.0)
    @SerializedName("errormessage")
    private String errorMessage;

    @Expose
    @Since(2.0)
    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return this.statusCode.intValue();
    }

    /**
     * The version 2.0 message field wins, and the older errormessage is returned only when message
     * is null or empty; e.g. message "" and errormessage "bad id" gives "bad id".
     */
    public String getMessage() {
        return TextUtils.isEmpty(this.message) ? this.errorMessage : this.message;
    }

    @ResponseType
    public int getResponseType() {
        return this.responseType.intValue();
    }

    public String toString() {
        return "ApiResponse{statuscode=" + this.statusCode + ", errormessage='" + this.errorMessage + '\'' + ", type=" + this.responseType + '}';
    }
}
