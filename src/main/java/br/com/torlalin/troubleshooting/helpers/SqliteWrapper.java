package br.com.torlalin.troubleshooting.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

/**
 * SqliteWrapper is used to wrap a query to allow the DB operations in a safe environment.
 */
public final class SqliteWrapper {
    /**
     * Returns null both when the provider returns null and when a SQLiteException is thrown, so
     * callers must check for null. Other exceptions still propagate.
     */
    public static Cursor query(Context context, ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (SQLiteException e) {
            Log.e(SqliteWrapper.class.getSimpleName(), "Catch a SQLiteException when query: ", e);
            return null;
        }
    }
}
