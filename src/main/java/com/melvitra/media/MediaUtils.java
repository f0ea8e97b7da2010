package com.melvitra.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers that copy picked or captured media into app storage. The private constructor
 * means no instances are made.
 */
final class MediaUtils {

	private static final String TAG = "MediaUtils";

	private MediaUtils(){}

	/**
	 * Copies the file at the uri's path to cache.jpg in the cache directory and returns that path.
	 * Read errors are only printed, so the path is returned even when the copy failed or is
	 * partial.
	 */
	static String savefile (final Context context, final Uri uri){
		
		// The path component is read as a filesystem path, so this only works for file-style uris.
		final String localFn = uri.getPath();
		final String fn = context.getCacheDir().getPath()+ File.separatorChar + "cache.jpg";
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try{
			bis = new BufferedInputStream(new FileInputStream( localFn));
			// false truncates, so each call replaces the previous cache.jpg.
			bos = new BufferedOutputStream(new FileOutputStream(fn , false));
			byte[] buf = new byte[1024];
			int bytesRead;
	        while((bytesRead = bis.read(buf)) != -1) {
	        	bos.write(buf, 0, bytesRead);
	        }
		}catch (IOException e){
			e.printStackTrace();
		}finally{
			try{
				if(bis != null) bis.close();
				if(bos != null) bos.close();
			}catch (IOException e){
				e.printStackTrace();
			}
		}
		return fn;
	}
	
	/**
	 * Tells whether the file is virtual i.e. is not a physical existing file. Such files cannot 
	 * be directly used via streams,instead they must be converted to a temporary physical file
	 * that contains the content they belong to
	 * 
	 * @param context
	 * @param documentUri
	 * @return true if the file is virtual, false if it exists as a physical file 
	 */
	private boolean isVirtualFile(Context context,Uri documentUri){
		
	    // Non-document uris are reported as not virtual, without querying the provider.
	    if(!DocumentsContract.isDocumentUri(context,documentUri)){
	    	return false;
	    }

	    final Cursor cursor = context.getContentResolver().query(documentUri, 
	            new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);

	    // If the cursor has no row, flags stays 0 and the document counts as not virtual.
	    int flags = 0;
	    if(cursor.moveToFirst()){
	        flags = cursor.getInt(0);
	    }

	    cursor.close();

	    return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;

	}

	private InputStream getInputStreamForVirtualFile(Context context,Uri uri, String mimeTypeFilter)
	        throws IOException{

	    ContentResolver resolver = context.getContentResolver();

	    // These are the MIME types the provider can stream that match the filter. The first one is
	    // used to open the stream.
	    String[] openableMimeTypes = resolver.getStreamTypes(uri, mimeTypeFilter);

	    if (openableMimeTypes == null
	            || openableMimeTypes.length < 1) {
	        // No matching type is reported the same way as a file that cannot be opened.
	        throw new FileNotFoundException();
	    }

	    AssetFileDescriptor fd = resolver
	     .openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null);
	    return fd.createInputStream();

	}

	// Only logs the read permissions for the uri; always returns true
	private boolean hasPermission(Context context,Uri uri) {
		File file = new File(uri.getPath());
		Log.w(TAG, "[file.canRead()] " + file.canRead());

		// Checks the grant held by this process itself.
		int ownProcess = context.checkUriPermission(uri, Process.myPid(),
				Process.myUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// -1 is PackageManager.PERMISSION_DENIED.
		if(ownProcess == -1){//PackageManager.PERMISSION_DENIED
			Log.w(TAG, "[ownProcessPermission] No permissions to read the file from " + uri);
		}else{
			Log.w(TAG, "[ownProcessPermission] Permissions to read the file from " + uri);
		}

		// Checks the Binder caller's identity. Outside an IPC call, this is this process.
		int processPermission = context.checkUriPermission(uri, Binder.getCallingPid(),
				Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if(processPermission == -1){//PackageManager.PERMISSION_DENIED
			Log.w(TAG, "[checkUriPermission] No permissions to read the file from " + uri);
		}else{
			Log.w(TAG, "[checkUriPermission] Permissions to read the file from " + uri);
		}

		int callingOrSelfPermission = context.checkCallingOrSelfUriPermission(uri,
				Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if(callingOrSelfPermission == -1){//PackageManager.PERMISSION_DENIED
			Log.w(TAG, "[checkCallingOrSelfUriPermission] No permissions to read the file from " + uri);
		}else{
			Log.w(TAG, "[checkCallingOrSelfUriPermission] Permissions to read the file from " + uri);
		}
		// The result never depends on the checks above.
		return true;
	}

	void grantPermissions(){
	}
	
	// Checks if the device has camera feature 
	private boolean hasCameraFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}
	
	/**
	 * Since the path to a streamable file can't be acquired directlyAs this file is virtual i.e. is
	 * not a physical existing file and the way the app should retrieve and use the data it must be
	 * an absolute path to an actual file.
	 * This creates a temporary  file with the data wrapped by the given uri, so an app that wraps such
	 * file can access it through the returned path.
	 * 
	 * @param uri data that wraps the desired streamable file that resides in a different place than
	 *            it can be accessed.
	 */
	static File getImagePathFromInputStreamUri(Context context, Uri uri){
		// Returns null when the uri has no authority or when opening or copying fails. Those
		// failures are swallowed.
		File imageFile = null;
		InputStream inputStream = null;
		if (uri.getAuthority() != null) {
			try {
				inputStream = context.getContentResolver().openInputStream(uri); // context needed
				imageFile = createTemporalFileFrom(context, inputStream);			
					
			} catch (FileNotFoundException e) {				
			} catch (IOException e) {				
			}finally{
				try {
					// Exception rather than IOException is caught, so a stream that was never
					// opened (null) is also absorbed here.
					inputStream.close();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
		return imageFile;
	}

	// Copies the stream into a temporary file
	//
	// returns the temporary File, or null if the stream is null
	private static File createTemporalFileFrom(Context context, InputStream inputStream) throws IOException{		
		// Every call writes the same tempFile.jpg, so a later call overwrites the file returned
		// earlier.
		OutputStream outputStream = null;		
		if(inputStream != null){
			// Copies in 8 KiB chunks.
			byte[] buffer = new byte[8 * 1024];			
			File tempFile = null;									
			tempFile = createTemporalFile(context);
			outputStream = new FileOutputStream(tempFile);
			try {
				int bytesRead = 0;
				while( (bytesRead = inputStream.read(buffer)) != -1 ){
					outputStream.write(buffer, 0, bytesRead);
				}
				outputStream.flush();
			} finally {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return tempFile;
		}
		return null;
	}

	private static File createTemporalFile(Context context) {
		// The name is fixed, so every caller shares this one file.
		return new File(context.getCacheDir(), "tempFile.jpg");
	}


	/**
	 * To get the image url (which is actually not a url but an address) if the image is from inputstream
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getImageUrlWithAuthority(Context context, Uri uri){//context needed, uri of intent
		// Decodes the image and inserts it into MediaStore, then returns the new entry's uri as a
		// string. Returns null when the uri has no authority, cannot be opened or decoded, or the
		// insert fails.
		InputStream inputStream = null;
		String encodedImage = null;
		if (uri.getAuthority() != null) {
			try {
				inputStream = context.getContentResolver().openInputStream(uri); // context needed
				Bitmap bmp = BitmapFactory.decodeStream(inputStream); 
				if (bmp != null) {
					Uri imageUri = writeToTempImageAndGetPathUri(context, bmp);
					if (imageUri != null) encodedImage = imageUri.toString();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally{
				
					try {
						if (inputStream != null) inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				
			}
			
		}
		return encodedImage;    
	}
	
	private static Uri writeToTempImageAndGetPathUri(Context context, Bitmap inImage){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// Each call adds a new image titled "Title" to the shared media store.
		String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
		if (path == null) return null;
		return Uri.parse(path);
	}


}
