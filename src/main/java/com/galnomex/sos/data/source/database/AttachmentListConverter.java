/*
 * Converts attachment lists to JSON text and back with one shared Gson instance. Uri fields go
 * through CaseFileStore.UriDeserializer. A null list maps to null, and null or empty text reads
 * back as null, while an empty list writes as "[]" and reads back as an empty list.
 */
package com.galnomex.sos.data.source.database;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.caseentity.AttachmentEntity;
import app.feature.flags.CaseFileStore;

public class AttachmentListConverter {

    private static final Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new CaseFileStore.UriDeserializer()).create();

    public static String fromAttachmentList(List<AttachmentEntity> list) {
        if (list == null) {
            return null;
        }
        return gson.toJson(list);
    }

    public static List<AttachmentEntity> toAttachmentList(String listString) {
        if (listString == null || listString.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type past erasure, so Gson
        // builds AttachmentEntity objects instead of plain maps.
        Type type = new TypeToken<List<AttachmentEntity>>() {
        }.getType();
        return gson.fromJson(listString, type);
    }
}
