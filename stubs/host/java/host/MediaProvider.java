/*
 * The host's part (test class path): a stand-in for Android's media provider (authority "media"), which a
 * device has and Robolectric lacks. It answers only MediaStore's scan_file call, which Android makes when
 * an app that targets an SDK below 30 hands a camera a file:// EXTRA_OUTPUT: the scanned file gets a
 * content uri of its own, content://media/external/images/media/<n>, a new number for a new path and the
 * same number again for a path it has seen. The start and the tests register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

public class MediaProvider extends ContentProvider {

    /** MediaStore's method name for a scan of one file. */
    static final String SCAN_FILE = "scan_file";

    private final Map<String, Long> numbers = new HashMap<>();

    @Override
    public Bundle call(String method, String path, Bundle extras) {
        if (!SCAN_FILE.equals(method)) {
            return null;
        }
        Long number = numbers.get(path);
        if (number == null) {
            number = numbers.size() + 1L;
            numbers.put(path, number);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, number));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
