package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the device's MediaStore (authority "media"), which Robolectric lacks: external
 * videos and their thumbnails as rows in SQLite. It answers the queries the app makes on
 * external/video/media (all, or one by id) and external/video/thumbnails, takes the rows the
 * media scanner inserts, and makes a video's thumbnail when one is asked for, as a device does.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database is in memory, so unlike the device's MediaStore, nothing outlasts this
        // provider object.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id INTEGER UNIQUE,"
                + " _data TEXT, kind INTEGER)");
        return true;
    }

    /** video for external/video/media, thumbnails for external/video/thumbnails. */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() >= 3 && path.get(0).equals("external") && path.get(1).equals("video")) {
            if (path.get(2).equals("media")) {
                return "video";
            } else if (path.get(2).equals("thumbnails")) {
                return "thumbnails";
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().size() == 4) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    /** The video's micro thumbnail, made on first request and kept as a thumbnails row. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        long videoId = ContentUris.parseId(uri);
        File thumb = new File(getContext().getCacheDir(), "thumb_" + videoId + ".png");
        if (!thumb.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            // A device draws the thumbnail from a frame of the video. Here every thumbnail is a
            // plain image of one fixed colour, whatever the file holds.
            bitmap.eraseColor(Color.rgb(0x3F, 0x51, 0xB5));
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
            row.put(MediaStore.Video.Thumbnails.DATA, thumb.getAbsolutePath());
            row.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MICRO_KIND);
            db.insertOrThrow("thumbnails", null, row);
        }
        return new AssetFileDescriptor(ParcelFileDescriptor.open(thumb, ParcelFileDescriptor.MODE_READ_ONLY), 0, thumb.length());
    }

    @Override
    public String getType(Uri uri) {
        // The platform's MediaStore gives a MIME type for its media URIs, but this stub gives null
        // for all of them.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates and deletes, which the platform's MediaStore accepts, throw here.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
