/*
 * Exposes three local SQLite tables (attempted questions, text notes and user quizzes) through
 * Android's content-provider interface, picking the table for each request by matching the URI's
 * path against the contract's authority. Each of query, insert, update and delete gets a writable
 * database from the helper built in onCreate and passes the caller's projection, selection,
 * arguments and sort order to SQLite unchanged. Writes also record a local-time stamp in default
 * shared preferences under pref_db_update_datetime_stamp, so other code can tell when stored data
 * last changed. Only insert notifies observers, using the URI of the new row.
 */
package com.telbeza.testzapp.database;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SqliteContentProvider extends ContentProvider {
    /**
     * Declared but not read anywhere in this class.
     */
    private static final String TAG = "SqliteContentProvider";

    /*
     * Constants used by the Uri matcher to choose an action based on the
     * pattern of the incoming URI
     */

    // The incoming URI matches the UserAttemptedQuestions URI pattern
    private static final int ENTITY_USER_ATTEMPTED_QUESTIONS = 1;

    // The incoming URI matches the TextNotesTable URI pattern
    private static final int ENTITY_TEXT_NOTES = 2;

    // The incoming URI matches the QuizByUser URI pattern
    private static final int ENTITY_QUIZ_BY_USER = 3;

    /*
     * sUriMatcher is an object that matches against patterns in URIs
     * handled by this provider.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Maps each table's path under CONTENT_AUTHORITY to codes 1 to 3; any other URI matches as
     * UriMatcher.NO_MATCH (-1), which no switch below handles, so such requests fall through with
     * their default result.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The contract keeps this table's path constant private, so the same text is written here
        // and must stay equal to it, or UserAttemptedQuestions.CONTENT_URI would stop matching.
        matcher.addURI(SqliteDatabaseContract.CONTENT_AUTHORITY, "UserAttemptedQuestions", ENTITY_USER_ATTEMPTED_QUESTIONS);
        matcher.addURI(SqliteDatabaseContract.CONTENT_AUTHORITY, SqliteDatabaseContract.PATH_TEXT_NOTES, ENTITY_TEXT_NOTES);
        matcher.addURI(SqliteDatabaseContract.CONTENT_AUTHORITY, SqliteDatabaseContract.PATH_QUIZ_BY_USER, ENTITY_QUIZ_BY_USER);

        return matcher;
    }

    // Database helper
    private SqliteDatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new SqliteDatabaseHelper(getContext());
        mOpenHelper.getWritableDatabase();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Returns no MIME type for any URI, including the three tables served here.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsDeleted = 0; // Number of rows deleted
        // An unmatched URI deletes nothing and returns 0, yet still reaches the timestamp update
        // below.
        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS: {
                rowsDeleted = db.delete(
                        SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        selection,
                        selectionArgs);
                break;
            }
            case ENTITY_TEXT_NOTES: {
                rowsDeleted = db.delete(
                        SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        selection,
                        selectionArgs);
                break;
            }
            case ENTITY_QUIZ_BY_USER: {
                rowsDeleted = db.delete(
                        SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        selection,
                        selectionArgs);
                break;
            }
        }

        // Stamped after every delete call, even when zero rows were removed.
        setDbUpdateDateTimeStamp();
        return rowsDeleted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Reads also take the writable database; the builder is pointed at one table and given no
        // GROUP BY or HAVING.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Cursor retCursor = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS: {
                builder.setTables(SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS);
                retCursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case ENTITY_TEXT_NOTES: {
                builder.setTables(SqliteDatabaseContract.TABLE_TEXT_NOTES);
                retCursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case ENTITY_QUIZ_BY_USER: {
                builder.setTables(SqliteDatabaseContract.TABLE_QUIZ_BY_USER);
                retCursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
        }

        // Stays null when the URI matches no table, so callers must check before using the cursor.
        return retCursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Null values return null before any insert or timestamp write.
        if (values == null) {
            return null;
        }

        Uri returnVal = null;
        long returnId = 0L;

        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS: {
                returnId = db.insert(
                        SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        "",
                        values);
                // SQLiteDatabase.insert returns -1 on failure, so a non-positive id is turned into
                // an SQLException; the row id is then appended to the table's CONTENT_URI, e.g. id
                // 12 gives .../TextNotesTable/12.
                if (returnId > 0) {
                    returnVal = ContentUris.withAppendedId(SqliteDatabaseContract.UserAttemptedQuestions
                            .CONTENT_URI, returnId);
                    getContext().getContentResolver().notifyChange(returnVal, null);
                } else {
                    throw new SQLException("Failed to add a record into " + uri);
                }
                break;
            }
            case ENTITY_TEXT_NOTES: {
                returnId = db.insert(
                        SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        "",
                        values);
                if (returnId > 0) {
                    returnVal = ContentUris.withAppendedId(SqliteDatabaseContract.TextNotesTable
                            .CONTENT_URI, returnId);
                    getContext().getContentResolver().notifyChange(returnVal, null);
                } else {
                    throw new SQLException("Failed to add a record into " + uri);
                }
                break;
            }
            case ENTITY_QUIZ_BY_USER: {
                returnId = db.insert(
                        SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        "",
                        values);
                if (returnId > 0) {
                    returnVal = ContentUris.withAppendedId(SqliteDatabaseContract.QuizByUser
                            .CONTENT_URI, returnId);
                    getContext().getContentResolver().notifyChange(returnVal, null);
                } else {
                    throw new SQLException("Failed to add a record into " + uri);
                }
                break;
            }
        }

        // Reached on every successful insert and also for an unmatched URI, which leaves returnVal
        // null.
        setDbUpdateDateTimeStamp();
        return returnVal;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsUpdated = 0;

        switch (sUriMatcher.match(uri)) {
            case ENTITY_USER_ATTEMPTED_QUESTIONS: {
                rowsUpdated = db.update(
                        SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS,
                        values,
                        selection,
                        selectionArgs);
                break;
            }
            case ENTITY_TEXT_NOTES: {
                rowsUpdated = db.update(
                        SqliteDatabaseContract.TABLE_TEXT_NOTES,
                        values,
                        selection,
                        selectionArgs);
                break;
            }
            case ENTITY_QUIZ_BY_USER: {
                rowsUpdated = db.update(
                        SqliteDatabaseContract.TABLE_QUIZ_BY_USER,
                        values,
                        selection,
                        selectionArgs);
                break;
            }
        }

        // Updates that only reassign the user id don't count as data changes
        if(!values.containsKey(SqliteDatabaseContract.TestZappBaseColumns.USER_ID)) {
            setDbUpdateDateTimeStamp();
        }
        return rowsUpdated;
    }

    /**
     * Saves the current time as a 14-character yyyyMMddHHmmss string in the default time zone;
     * fields run from year down to second, so the string shows the latest delete, insert or
     * non-user-id update.
     */
    public void setDbUpdateDateTimeStamp() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        @SuppressLint("SimpleDateFormat") DateFormat formatDate = new SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.getDefault());
        String dateTime = formatDate.format(new Date());
        editor.putString("pref_db_update_datetime_stamp", dateTime);
        // apply() writes the preference asynchronously, so the calling database operation does not
        // wait on disk I/O.
        editor.apply();
    }
}
