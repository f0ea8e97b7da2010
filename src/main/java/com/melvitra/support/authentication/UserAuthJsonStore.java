/*
 * Persists one user record in a private app file: the mapper turns the user into a JSON string
 * tagged with the version, and that string is written with Java object serialization. Reads go
 * through cachedUser, so after a successful load or write, loadUser returns the in-memory object
 * without touching the file. Every load failure deletes the file and clears the cache, so an
 * unreadable or incompatible record is discarded and never retried. saveUser and storeUser write
 * in the same way.
 */
package com.melvitra.support.authentication;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Default user auth storage (Json) used by {@link UserAuthenticationHandler}.
 */
final class UserAuthJsonStore<T extends UserAuthData> implements UserAuthentication<T> {

    public final Context context;
    public final double version;
    public final UserAuthMapper<T> mapper;
    /**
     * File name inside the app's private files directory; changing it means loadUser no longer
     * finds records written under the old name.
     */
    public String fileName = "userAuthData.json";
    /**
     * In-memory copy of the last user loaded or written; null means no user is known, and the next
     * loadUser reads the file again.
     */
    public T cachedUser;

    public UserAuthJsonStore(Context context, double version, UserAuthMapper<T> mapper) {
        this.context = context;
        this.version = version;
        this.mapper = mapper;
    }

    public final boolean deleteUserFile() {
        try {
            File fileDir = context.getFilesDir();
            File objectFile = new File(fileDir, fileName);

            // File.delete returns false when no file exists, which is only logged; the method
            // still clears the cache and returns true.
            Log.v("UserAuthJsonStore", "[logout] user-file deleted " + objectFile.delete());

            cachedUser = null;
        } catch (Exception e) {
            Log.e("UserAuthJsonStore", "[deleteUserAuthObjectFile]", e);
            return false;
        }

        return true;
    }

    @Override
    public T loadUser() {
        if (cachedUser != null) return cachedUser;

        try (FileInputStream fis = context.openFileInput(fileName);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            // The file must hold a single serialized String; any other type raises
            // ClassCastException, which the generic catch handles by deleting the file.
            String jsonString = (String) ois.readObject();

            // Passes the store's version to the mapper so it can read JSON written under another
            // version; an exception from the mapper also deletes the file.
            cachedUser = mapper.fromJson(version, jsonString);

            Log.v("UserAuthJsonStore", "[user] loaded " + cachedUser);
            ois.close();
            fis.close();

        } catch (FileNotFoundException e) {
            Log.d("UserAuthJsonStore", "[user] no user found.");
            // With no file present, logout only clears the cache, so the method returns null.
            logout(false);
        } catch (InvalidClassException e) {
            Log.d("UserAuthJsonStore", "[user] can not migrate class from earlier login.");
            logout(false);
        } catch (Exception e) {
            e.printStackTrace();
            logout(false);
        }

        // Null after any failure, because each failure path clears the cache through logout.
        return cachedUser;
    }

    @Override
    public boolean logout(boolean isUserAction) {
        // isUserAction is ignored here; UserAuthenticationHandlerImpl uses it only when notifying
        // observers.
        return deleteUserFile();
    }

    public final boolean writeUserFile(T user) {

        try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // Writes the mapper's JSON as one serialized String, the format loadUser expects.
            oos.writeObject(mapper.toJson(version, user));
            oos.close();

            // The cache is updated only after the write succeeds, so a failed write keeps the
            // previously cached user.
            cachedUser = user;

        } catch (Exception e) {
            Log.e("UserAuthJsonStore", "[writeUserAuthObjectToFile]", e);
            return false;
        }

        return true;
    }

    @Override
    public boolean saveUser(T user) {
        return writeUserFile(user);
    }

    @Override
    public boolean hasStoredUser() {
        // A successful load also fills the cache, so after a true result the next loadUser returns
        // without file access.
        cachedUser = loadUser();
        return cachedUser != null;
    }

    @Override
    public boolean storeUser(T user) {
        return writeUserFile(user);
    }
}
