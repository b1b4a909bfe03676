/*
 * Looks up and creates entries in the shared images and downloads collections of MediaStore
 * through the application's ContentResolver. The find methods run a query with a decoded selection
 * and read column 0 of the first row as the row id. ContentUris.withAppendedId turns that id into
 * a content URI, and null is returned when nothing is found. findOrInsertImage and
 * findOrInsertDownload repeat that lookup and, only when it finds nothing, insert a new row built
 * from their arguments. deleteDownload reuses findDownload and deletes the row it points to.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * Limited to API 29 and above because MediaStore.Downloads exists only from that level.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {

    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri DOWNLOADS_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;


    public static Uri findOrInsertImage(String fileName, String mimeType, String folderPath) {

        Uri uri = null;
        final Context context = AppActionUtils.getApplication();
        final ContentResolver contentResolver = context.getContentResolver();
        // ContentResolver.query may return null, so both the row read and the close below are
        // guarded.
        Cursor fileCursor = contentResolver.query(IMAGES_URI,
                new String[] {}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {}, null);
        if (fileCursor != null) {
            // moveToFirst is false for an empty result, which leaves uri null and sends control to
            // the insert branch; when several rows come back, only the first is used.
            if(fileCursor.moveToFirst())
            {
                long id = fileCursor.getLong(0);
                Uri contentUri = ContentUris.withAppendedId(IMAGES_URI, id);
                uri = contentUri;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String pictureFile = StringDecoder.decode(new byte[]{}, new byte[]{}) + contentUri;
            }
        }
        // The cursor is closed before any insert, whether or not a row was found.
        if(fileCursor != null){
            fileCursor.close();
        }

        if(uri != null)
        {
            return uri;
        }else{
            // The row carries fileName, mimeType and folderPath under decoded column keys, plus a
            // fourth pair whose key and value are both decoded constants.
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);

            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), folderPath);

            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // insert returns the new row's URI, or null if the provider rejects it, and that
            // result is passed on unchanged.
            return contentResolver.insert(IMAGES_URI, values);

        }

    }

    public static Uri findOrInsertDownload(String fileName, String mimeType, String downloadFolderPath,String downloadFilePath) {

        Uri uri = null;
        final Context context = AppActionUtils.getApplication();
        final ContentResolver contentResolver = context.getContentResolver();
        Cursor fileCursor = contentResolver.query(DOWNLOADS_URI,
                new String[] {}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {}, null);
        if (fileCursor != null) {
            if(fileCursor.moveToFirst())
            {
                long id = fileCursor.getLong(0);
                Uri contentUri = ContentUris.withAppendedId(DOWNLOADS_URI, id);
                uri = contentUri;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String pictureFile = StringDecoder.decode(new byte[]{}, new byte[]{}) + contentUri;
            }
        }
        if(fileCursor != null){
            fileCursor.close();
        }

        if(uri != null)
        {
            return uri;
        }else{
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
            // Unlike the image insert, this row stores both a folder path and a file path and adds
            // no fixed fourth pair.
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadFolderPath);
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadFilePath);
            // As in the image variant, a null from insert is returned as is.
            return contentResolver.insert(DOWNLOADS_URI, values);

        }

    }

    public static void deleteDownload(String fileName) {
        final Context context = AppActionUtils.getApplication();
        final ContentResolver contentResolver = context.getContentResolver();
        // When no download row is found, nothing is deleted.
        Uri uri = findDownload(fileName);
        if(uri != null){
            // The URI already names a single row, so no selection or arguments are passed.
            contentResolver.delete(uri,null,null);
        }
    }

    public static Uri findImage(String fileName) {
        Uri uri = null;

        final Context context = AppActionUtils.getApplication();
        final ContentResolver contentResolver = context.getContentResolver();
        Cursor fileCursor = contentResolver.query(IMAGES_URI,
                new String[] {}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {}, null);
        if (fileCursor != null) {
            if(fileCursor.moveToFirst())
            {
                long id = fileCursor.getLong(0);
                Uri contentUri = ContentUris.withAppendedId(IMAGES_URI, id);
                uri = contentUri;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String pictureFile = StringDecoder.decode(new byte[]{}, new byte[]{}) + contentUri;
            }
        }
        if(fileCursor != null){
            fileCursor.close();
        }
        // Null means either a null cursor or no row; this method never inserts.
        return uri;
    }

    public static Uri findDownload(String fileName) {
        Uri uri = null;

        final Context context = AppActionUtils.getApplication();
        final ContentResolver contentResolver = context.getContentResolver();
        Cursor fileCursor = contentResolver.query(DOWNLOADS_URI,
                new String[] {}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[] {}, null);
        if (fileCursor != null) {
            if(fileCursor.moveToFirst())
            {
                long id = fileCursor.getLong(0);
                Uri contentUri = ContentUris.withAppendedId(DOWNLOADS_URI, id);
                uri = contentUri;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String pictureFile = StringDecoder.decode(new byte[]{}, new byte[]{}) + contentUri;
            }
        }
        if(fileCursor != null){
            fileCursor.close();
        }
        // Used by deleteDownload, so a null here makes the delete a no-op.
        return uri;
    }

}
