/*
 * Finds a video's MediaStore row id from its content URI and then the file path of its micro
 * thumbnail. getVideoThumbnailPath calls getVideoId, asks MediaStore to build the thumbnail, then
 * queries the thumbnail table by that id. Both lookups use managedQuery, so the Activity owns the
 * cursors' lifecycle.
 */
package videostatus.creatify.com.videostatus.helper;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoMediaUtils {
    public static String[] dataColumns = {MediaStore.Video.Media.DATA};
    public static String[] idColumns = {MediaStore.Video.Media._ID};

    //gives the _id of the video uri
    public static long getVideoId(Activity activity, Uri videoUri) {
        // Returns 0 when the URI matches no row; the id is read with getInt and widened to long.
        Cursor cursor = activity.managedQuery(
                videoUri, idColumns, null, null, null);
        if (cursor.moveToFirst()) {
            return cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        } else {
            return 0;
        }
    }


    //gets the full filepath to the thumbnail
    public static String getVideoThumbnailPath(Activity activity, Uri videoUri) {

        // A 0 from getVideoId is used as the id in the steps below.
        long videoId = VideoMediaUtils.getVideoId(activity, videoUri);

        // makes sure a thumbnail exists before it is looked up
        MediaStore.Video.Thumbnails
                .getThumbnail(activity.getContentResolver(), videoId,
                        MediaStore.Images.Thumbnails.MICRO_KIND, null);

        Cursor cursor = activity.managedQuery(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataColumns,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = " + videoId,
                null, null);

        // Returns null when no thumbnail row exists for the id.
        if (cursor.moveToFirst()) {
            return cursor
                    .getString(cursor
                            .getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        } else {
            return null;
        }
    }
}
