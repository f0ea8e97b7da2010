/*
 * Gson-populated System implementation whose fields map to the snake_case keys title, version and
 * build_version. Each getter returns the stored string as is, so a key missing from the JSON
 * yields null. Gson fills it through the public no-argument constructor.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.annotations.SerializedName;

/**
 * Deserializable {@link System} object from a JSON response parsed with {@link MelvitraApi2Deserializer}.
 */
final class System2ApiResponse implements System {


    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    /**
     * Differs from SystemApiResponse, which reads the camelCase key buildVersion.
     */
    @SerializedName("build_version")
    private String buildVersion;

    /**
     * Default constructor for {@link System2ApiResponse} JSON deserialization.
     */
    public System2ApiResponse() {
    }

    @Override
    public String getBuildVersion() {
        return buildVersion;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "SystemApiResponse{" +
                "title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", build='" + buildVersion + '\'' +
                '}';
    }


}
