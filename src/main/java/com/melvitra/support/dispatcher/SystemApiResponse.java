/*
 * Gson-populated System implementation reading the keys title, version and buildVersion from JSON.
 * Getters return the parsed strings unchanged, null when a key is absent, and toString prints all
 * three for logging.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.annotations.SerializedName;

/**
 * Deserializable {@link System} object from a JSON response.
 */
final class SystemApiResponse implements System {

    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    /**
     * CamelCase key, unlike build_version in System2ApiResponse, so each class matches a
     * differently shaped payload.
     */
    @SerializedName("buildVersion")
    private String buildVersion;

    /**
     * Default constructor for {@link SystemApiResponse} JSON deserialization.
     */
    public SystemApiResponse() {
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
