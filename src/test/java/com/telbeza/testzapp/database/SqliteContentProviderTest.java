/*
 * Tests the provider end to end through the ContentResolver. For each of the three tables, a test
 * inserts rows, reads them back with the contract's PROJECTION, updates one and deletes another,
 * and checks the returned ids and counts. Two more tests check the change stamp the provider
 * writes to the default SharedPreferences, and check that refused inserts and single-row URIs
 * leave both the data and the stamp unchanged. Each test expects empty tables, so the first insert
 * gets id 1.
 */
package com.telbeza.testzapp.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.telbeza.testzapp.database.SqliteDatabaseContract.QuizByUser;
import com.telbeza.testzapp.database.SqliteDatabaseContract.QuizByUserColumns;
import com.telbeza.testzapp.database.SqliteDatabaseContract.TextNotesTable;
import com.telbeza.testzapp.database.SqliteDatabaseContract.TextNotesTableColumns;
import com.telbeza.testzapp.database.SqliteDatabaseContract.UserAttemptedQuestions;
import com.telbeza.testzapp.database.SqliteDatabaseContract.UserAttemptedQuestionsColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Every call goes through the application's ContentResolver to the provider that Robolectric
 * installs from src/main/AndroidManifest.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class SqliteContentProviderTest {
    /**
     * Key of the preference where the provider is expected to record a yyyyMMddHHmmss time after
     * each change that counts.
     */
    private static final String STAMP = "pref_db_update_datetime_stamp";
    private static final String ID = SqliteDatabaseContract.BaseColumns._ID;
    /**
     * Selection that matches one row by id; the id is passed as the only selection argument.
     */
    private static final String BY_ID = ID + "=?";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void attemptedQuestionsAreInsertedReadUpdatedAndDeleted() {
        ContentValues values = baseValues();
        values.put(UserAttemptedQuestionsColumns.QUESTION_ID, "q12");
        values.put(UserAttemptedQuestionsColumns.ANSWER, "B");
        values.put(UserAttemptedQuestionsColumns.STATUS, "correct");
        values.put(UserAttemptedQuestionsColumns.TIME_TAKEN, 35);
        // TIME_TAKEN is an INTEGER column, so when checkRows writes "99" here, the test also
        // checks that the string comes back as "99" after SQLite stores it as a number.
        checkRows(UserAttemptedQuestions.CONTENT_URI, UserAttemptedQuestions.PROJECTION, values,
                UserAttemptedQuestionsColumns.TIME_TAKEN);
    }

    @Test
    public void textNotesAreInsertedReadUpdatedAndDeleted() {
        ContentValues values = baseValues();
        values.put(TextNotesTableColumns.QUESTION_ID, "q12");
        values.put(TextNotesTableColumns.TEXT_NOTES, "check the dose");
        values.put(TextNotesTableColumns.IS_ASKANEXPERT_OR_BOOKMARK, "bookmark");
        checkRows(TextNotesTable.CONTENT_URI, TextNotesTable.PROJECTION, values,
                TextNotesTableColumns.TEXT_NOTES);
    }

    @Test
    public void quizzesAreInsertedReadUpdatedAndDeleted() {
        ContentValues values = baseValues();
        // Every projected quiz column, from TITLE on, takes a value.
        for (int i = 4; i < QuizByUser.PROJECTION.length; i++) {
            // Each column gets its own index as a number, so the column at position 5 holds 5. A
            // value that lands in the wrong column then fails the comparison in checkRows. TEXT
            // columns return these values as "5" as well.
            values.put(QuizByUser.PROJECTION[i], i);
        }
        // These two lines overwrite the numbers the loop gave these columns, so text columns are
        // also checked with real text.
        values.put(QuizByUserColumns.TITLE, "Pharmacology");
        values.put(QuizByUserColumns.MAIN_CATEGORY_SELECTED, "Safety");
        checkRows(QuizByUser.CONTENT_URI, QuizByUser.PROJECTION, values,
                QuizByUserColumns.MAIN_CATEGORY_SELECTED);
    }

    @Test
    public void insertUpdateAndDeleteStampTheChangeButUserIdUpdatesDoNot() throws Exception {
        Uri uri = TextNotesTable.CONTENT_URI;
        // The stamp keeps only whole seconds, so the lower bound is cut back to the start of the
        // current second. At 12:00:00.750, before becomes 12:00:00.000; a stamp written in that
        // same second parses to exactly that value and still passes the >= check.
        long before = System.currentTimeMillis() / 1000 * 1000;
        resolver.insert(uri, baseValues());
        String stamp = prefs.getString(STAMP, null);
        // Fourteen digits, matching the yyyyMMddHHmmss pattern parsed on the next line.
        assertTrue(stamp, stamp.matches("\\d{14}"));
        long stamped = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(stamp).getTime();
        assertTrue(stamp, stamped >= before && stamped <= System.currentTimeMillis());

        // The stamp is cleared before each step so that, if it is present afterwards, only that
        // step can have written it. commit writes synchronously, so the provider sees the removal.
        prefs.edit().remove(STAMP).commit();
        // An update that sets only the base columns (user id, edition, datetime) is expected not
        // to stamp; the TEXT_NOTES update below is expected to stamp.
        resolver.update(uri, baseValues(), null, null);
        assertNull(prefs.getString(STAMP, null));

        ContentValues notes = new ContentValues();
        notes.put(TextNotesTableColumns.TEXT_NOTES, "new");
        resolver.update(uri, notes, null, null);
        assertTrue(prefs.contains(STAMP));

        prefs.edit().remove(STAMP).commit();
        // Only the row inserted at the start of the test exists, so a delete with no selection
        // removes exactly one row.
        assertEquals(1, resolver.delete(uri, null, null));
        assertTrue(prefs.contains(STAMP));
    }

    @Test
    public void refusedInsertsAndRowUrisChangeNothing() {
        Uri uri = QuizByUser.CONTENT_URI;
        // Null values are expected to be refused with a null Uri and no stamp, instead of
        // inserting an empty row.
        assertNull(resolver.insert(uri, null));
        assertNull(prefs.getString(STAMP, null));

        ContentValues unknown = baseValues();
        unknown.put("noSuchColumn", 1);
        // SQLite rejects the unknown column, and the stamp must still be absent: the test expects
        // the stamp only after a successful insert.
        assertThrows(SQLException.class, () -> resolver.insert(uri, unknown));
        assertNull(prefs.getString(STAMP, null));

        Uri row = resolver.insert(uri, baseValues());
        // Id 1 shows that neither refused insert used up an id.
        assertEquals(uri + "/1", row.toString());
        // A row URI is expected to get a null cursor and a delete count of zero; the count below
        // confirms the row is still there.
        assertNull(resolver.query(row, null, null, null, null));
        assertEquals(0, resolver.delete(row, null, null));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    /**
     * Values for the three base columns shared by every table. The datetime is a fixed string and
     * has nothing to do with the stamp preference.
     */
    private static ContentValues baseValues() {
        ContentValues values = new ContentValues();
        values.put(SqliteDatabaseContract.TestZappBaseColumns.USER_ID, "user7");
        values.put(SqliteDatabaseContract.TestZappBaseColumns.EDITION, "2026");
        values.put(SqliteDatabaseContract.TestZappBaseColumns.DATETIME, "20261216120000");
        return values;
    }

    /**
     * Inserts two rows of the same values, reads the first back with the projection, changes
     * {@code column} in the second and deletes the first.
     */
    private void checkRows(Uri uri, String[] projection, ContentValues values, String column) {
        assertEquals(uri + "/1", resolver.insert(uri, values).toString());
        assertEquals(uri + "/2", resolver.insert(uri, values).toString());
        // Sorting by ID makes the first row the one with id 1. Position 0 of each projection is
        // read as the id, so the loop compares columns starting from index 1.
        try (Cursor cursor = resolver.query(uri, projection, null, null, ID)) {
            assertArrayEquals(projection, cursor.getColumnNames());
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getLong(0));
            for (int i = 1; i < projection.length; i++) {
                // getAsString turns stored numbers into text, so 35 becomes "35", which matches
                // what getString returns for an INTEGER column.
                assertEquals(projection[i], values.getAsString(projection[i]), cursor.getString(i));
            }
        }

        ContentValues change = new ContentValues();
        change.put(column, "99");
        // Row 2 is changed and row 1 is deleted, so the one remaining row must carry the new
        // value; this proves the update reached the row named in the selection.
        assertEquals(1, resolver.update(uri, change, BY_ID, new String[] {"2"}));
        assertEquals(1, resolver.delete(uri, BY_ID, new String[] {"1"}));
        try (Cursor cursor = resolver.query(uri, new String[] {column}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("99", cursor.getString(0));
        }
    }
}
