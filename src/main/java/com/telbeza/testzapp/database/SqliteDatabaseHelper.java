/*
 * Builds the SQLite schema behind the provider: the helper names the database file, and when that
 * file is first created, onCreate issues three CREATE TABLE statements. Each statement starts with
 * the shared id, user, edition and datetime columns and then adds the columns of its own table.
 * Column names come from the contract's interfaces, so renaming a constant there renames the
 * column in newly created databases.
 */
package com.telbeza.testzapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telbeza.testzapp.database.SqliteDatabaseContract.QuizByUserColumns;
import com.telbeza.testzapp.database.SqliteDatabaseContract.TextNotesTableColumns;
import com.telbeza.testzapp.database.SqliteDatabaseContract.UserAttemptedQuestionsColumns;

/**
 * Creates the provider's three tables, with every column that the contract's *Columns interfaces
 * name, those that the PROJECTIONs leave out included.
 */
public class SqliteDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The file name in the app's database directory; a different name opens a new, empty database
     * instead of the existing file.
     */
    private static final String DATABASE_NAME = "testzapp.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file. onCreate runs only
     * when no database exists yet, so a schema change reaches installed databases only if this
     * number is raised and the step is handled in onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    // Columns of TestZappBaseColumns, which every table carries
    private static final String BASE_COLUMNS =
            SqliteDatabaseContract.BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + SqliteDatabaseContract.TestZappBaseColumns.USER_ID + " TEXT, "
                    + SqliteDatabaseContract.TestZappBaseColumns.EDITION + " TEXT, "
                    + SqliteDatabaseContract.TestZappBaseColumns.DATETIME + " TEXT, ";

    public SqliteDatabaseHelper(Context context) {
        // The null factory makes queries return the standard SQLiteCursor. The database is opened
        // on the first getReadableDatabase or getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // BASE_COLUMNS ends in ", ", so each statement appends its own columns directly after it
        // and closes the list with ")". Because _ID is AUTOINCREMENT, ids of deleted rows are not
        // reused.
        db.execSQL("CREATE TABLE " + SqliteDatabaseContract.TABLE_USER_ATTEMPTED_QUESTIONS + " ("
                + BASE_COLUMNS
                + UserAttemptedQuestionsColumns.QUESTION_ID + " TEXT, "
                + UserAttemptedQuestionsColumns.ANSWER + " TEXT, "
                + UserAttemptedQuestionsColumns.STATUS + " TEXT, "
                + UserAttemptedQuestionsColumns.TIME_TAKEN + " INTEGER)");

        db.execSQL("CREATE TABLE " + SqliteDatabaseContract.TABLE_TEXT_NOTES + " ("
                + BASE_COLUMNS
                + TextNotesTableColumns.QUESTION_ID + " TEXT, "
                + TextNotesTableColumns.TEXT_NOTES + " TEXT, "
                + TextNotesTableColumns.IS_ASKANEXPERT_OR_BOOKMARK + " TEXT)");

        // Modes, times and counts are INTEGER columns, so SQLite's column affinity stores a value
        // given as the string "99" as the number 99. TEXT columns such as QUESTIONS keep whatever
        // text they are given.
        db.execSQL("CREATE TABLE " + SqliteDatabaseContract.TABLE_QUIZ_BY_USER + " ("
                + BASE_COLUMNS
                + QuizByUserColumns.TITLE + " TEXT, "
                + QuizByUserColumns.QUIZ_ID + " TEXT, "
                + QuizByUserColumns.SELECTED_SECTION + " TEXT, "
                + QuizByUserColumns.QUESTIONS + " TEXT, "
                + QuizByUserColumns.IS_EXAM_MODE + " INTEGER, "
                + QuizByUserColumns.IS_QUIZ_MODE + " INTEGER, "
                + QuizByUserColumns.IS_TIMED_MODE + " INTEGER, "
                + QuizByUserColumns.SELECTED_QUIZ_TIME + " INTEGER, "
                + QuizByUserColumns.AVAILABLE_QUIZ_TIME + " INTEGER, "
                + QuizByUserColumns.IS_COMPLETED + " INTEGER, "
                + QuizByUserColumns.COMPLETED_TIME + " INTEGER, "
                + QuizByUserColumns.CORRECT_QUESTIONS + " INTEGER, "
                + QuizByUserColumns.CORRECT_MA_QUESTIONS + " INTEGER, "
                + QuizByUserColumns.INCORRECT_QUESTIONS + " INTEGER, "
                + QuizByUserColumns.SKIPPED_QUESTIONS + " INTEGER, "
                + QuizByUserColumns.UNATTEMPTED_QUESTIONS + " INTEGER, "
                + QuizByUserColumns.MAIN_CATEGORY_SELECTED + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to migrate.
    }
}
