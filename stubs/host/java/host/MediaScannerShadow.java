package host;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the device's media scanner (Robolectric's own MediaScannerConnection never calls
 * back): each scanned file becomes a video row in the MediaStore stand-in, once, and the callback
 * gets the row's content Uri.
 */
@Implements(MediaScannerConnection.class)
public class MediaScannerShadow {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        // Unlike the platform's scanFile, which scans in the background and calls back later, this
        // stub ignores mimeTypes, records every path as a video and calls back before returning.
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        for (String path : paths) {
            Uri uri;
            try (Cursor found = context.getContentResolver().query(videos, new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DATA + " = ?", new String[]{path}, null)) {
                if (found.moveToFirst()) {
                    uri = Uri.withAppendedPath(videos, found.getString(0));
                } else {
                    File file = new File(path);
                    String name = file.getName();
                    ContentValues row = new ContentValues();
                    row.put(MediaStore.Video.Media.DATA, path);
                    row.put(MediaStore.Video.Media.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                    row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
                    row.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
                    uri = context.getContentResolver().insert(videos, row);
                }
            }
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }
}
