package com.telbeza.testzapp.database;

import android.net.Uri;

/**
 * Names and URIs shared by the provider and its callers. CONTENT_AUTHORITY must equal the
 * authority the provider is declared with, or resolver calls on these URIs reach no provider. No
 * two installed apps may declare the same authority.
 */
public class SqliteDatabaseContract {
    // Content Authority
    public static final String CONTENT_AUTHORITY = "SqliteContentProvider.com.telbeza.testzapp.nclex_rn";

    /**
     * The base URI to query.
     */
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Mirrors the platform _ID column, "_id", so tables keep the column name CursorAdapter
     * requires.
     */
    public interface BaseColumns {
        String _ID = android.provider.BaseColumns._ID;
    }

    /**
     * Columns every table carries. The provider treats an update whose values contain USER_ID as a
     * reassignment and leaves the data-change stamp untouched.
     */
    public interface TestZappBaseColumns extends BaseColumns {
        /*
        * USER_ID is used in the database for storing the logged in user id
        * */
        String USER_ID = "userId";
        /*
        * EDITION is used in the database for storing the current edition
        * */
        String EDITION = "edition";
        /*
        * DATETIME is used in the database for storing the datetime of insertion or update of a record
        * */
        String DATETIME = "datetime";
    }

    /**
     * The path segment and the table name are kept identical. The matcher keys on the path, while
     * queries and writes use the table name, so renaming only one breaks either routing or SQL.
     * Because this path is private, the provider repeats its value as a literal.
     */
    private static final String PATH_USER_ATTEMPTED_QUESTIONS = "UserAttemptedQuestions";
    public static final String TABLE_USER_ATTEMPTED_QUESTIONS = "UserAttemptedQuestions";
    public interface UserAttemptedQuestionsColumns extends TestZappBaseColumns {
        /*
        * QUESTION_ID is used in the database for storing question id of the logged in user
        * */
        String QUESTION_ID = "questionId";

        /*
        * ANSWER is used in the database for storing answer for a question
        * of the logged in user
        * */
        String ANSWER = "answer";

        /*
        * STATUS is used in the database for whether the question is correct
        * or incorrect or skipped
        * */
        String STATUS = "status";

        /*
        * TIME_TAKEN is used in the database for storing the time taken to answer a question
        * */
        String TIME_TAKEN = "timeTaken";
    }

    // UserAttemptedQuestions table
    public static class UserAttemptedQuestions {
        /**
         * Only this exact URI is routed by the provider. Appending a row id yields a URI it does
         * not match, although insert returns such URIs.
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_USER_ATTEMPTED_QUESTIONS).build();

        /**
         * Column order sets each column's index in the cursor when this array is passed as the
         * projection. TIME_TAKEN is not listed, so queries using this projection do not return it.
         */
        public static final String[] PROJECTION = new String[] {
                UserAttemptedQuestionsColumns._ID,
                UserAttemptedQuestionsColumns.USER_ID,
                UserAttemptedQuestionsColumns.EDITION,
                UserAttemptedQuestionsColumns.DATETIME,
                UserAttemptedQuestionsColumns.STATUS,
                UserAttemptedQuestionsColumns.QUESTION_ID,
                UserAttemptedQuestionsColumns.ANSWER,
        };
    }

    /**
     * Public so the provider's matcher can use it directly. It must stay equal to TABLE_TEXT_NOTES
     * for the same reason as the other path and table pairs.
     */
    public static final String PATH_TEXT_NOTES = "TextNotesTable";
    public static final String TABLE_TEXT_NOTES = "TextNotesTable";
    public interface TextNotesTableColumns extends TestZappBaseColumns {
        /*
        * QUESTION_ID is used in the database for storing question id for which the
        * user has added text notes/has bookmarked/ has asked an expert
        * */
        String QUESTION_ID = "questionId";

        /*
        * TEXT_NOTES is used in the database for storing the text entered by the user for
        * a particular question in the text notes edittext
        * */
        String TEXT_NOTES = "textNotes";

        /*
        * IS_ASKANEXPERT_OR_BOOKMARK is used in the database for storing whether the question is bookmarked or
        * the user has added text notes/has asked an expert
        * */
        String IS_ASKANEXPERT_OR_BOOKMARK = "isAskAnExpertOrBookmark";
    }

    // TextNotesTable table
    public static class TextNotesTable {
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TEXT_NOTES).build();

        /**
         * Column order sets the cursor's column indexes when this array is used as the projection.
         */
        public static final String[] PROJECTION = new String[] {
                TextNotesTableColumns._ID,
                TextNotesTableColumns.USER_ID,
                TextNotesTableColumns.EDITION,
                TextNotesTableColumns.DATETIME,
                TextNotesTableColumns.TEXT_NOTES,
                TextNotesTableColumns.QUESTION_ID,
                TextNotesTableColumns.IS_ASKANEXPERT_OR_BOOKMARK,
        };
    }

    /**
     * The matcher uses this path and the SQL uses the table name, so the two must change together.
     */
    public static final String PATH_QUIZ_BY_USER = "QuizByUser";
    public static final String TABLE_QUIZ_BY_USER = "QuizByUser";
    public interface QuizByUserColumns extends TestZappBaseColumns {
        /*
         * TITLE is used in the database for storing the title of the quiz
         * */
        String TITLE = "title";

        /*
         * QUIZ_ID is used in the database for storing the quiz id for a particular
         * quiz
         * */
        String QUIZ_ID = "quizId";

        /*
         * SELECTED_SECTION is used in the database for storing the selected section
         * based on which quiz questions are returned to the user
         * */
        String SELECTED_SECTION = "selectedSection";

        /*
         * QUESTIONS is used in the database for storing the list of questions for a quiz
         * */
        String QUESTIONS = "questions";

        /*
         * IS_EXAM_MODE is used in the database for whether the quiz is in exam mode
         * */
        String IS_EXAM_MODE = "isExamMode";

        /*
         * IS_QUIZ_MODE is used in the database for whether the quiz is in quiz mode
         * */
        String IS_QUIZ_MODE = "isQuizMode";

        /*
         * IS_TIMED_MODE is used in the database for whether the quiz is in timed mode
         * */
        String IS_TIMED_MODE = "isTimedMode";

        /*
         * SELECTED_QUIZ_TIME is used in the database for storing the timer that was selected
         * by the user
         * */
        String SELECTED_QUIZ_TIME = "selectedQuizTime";

        /*
         * AVAILABLE_QUIZ_TIME is used in the database for storing the time that is available
         * for the user to take the quiz.
         * */
        String AVAILABLE_QUIZ_TIME = "availableQuizTime";

        /*
         * IS_COMPLETED is used in the database for storing whether the quiz is completed by the user
         * */
        String IS_COMPLETED = "isCompleted";

        /*
         * COMPLETED_TIME is used in the database for storing the time taken by the user after he/she
         * completes the quiz
         * */
        String COMPLETED_TIME = "completedTime";

        /*
         * CORRECT_QUESTIONS is used in the database for storing the number of questions that the
         * user answered correctly in a quiz
         * */
        String CORRECT_QUESTIONS = "correctQuestions";

        /*
         * CORRECT_MA_QUESTIONS is used in the database for storing the number of multi-answer questions
         * that the user answered correctly in a quiz
         * */
        String CORRECT_MA_QUESTIONS = "correctMAQuestions";

        /*
        * INCORRECT_QUESTIONS is used in the database for storing the number of questions that the
        * user answered incorrectly in a quiz
        * */
        String INCORRECT_QUESTIONS = "incorrectQuestions";

        /*
        * SKIPPED_QUESTIONS is used in the database for storing the number of questions skipped
        * by a user in quiz mode
        * */
        String SKIPPED_QUESTIONS = "skippedQuestions";

        /*
        * UNATTEMPTED_QUESTIONS is used in the database for storing the number of questions which
        * a user has not attempted in timed mode
        * */
        String UNATTEMPTED_QUESTIONS = "unattemptedQuestions";

        /*
        * MAIN_CATEGORY_SELECTED is used in the database for storing the main category chosen by the user
        * when creating a quiz
        * */
        String MAIN_CATEGORY_SELECTED = "selectedMainCategory";
    }

    // QuizByUser table
    public static class QuizByUser {
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_QUIZ_BY_USER).build();

        /**
         * Column order sets the cursor's column indexes when used as the projection.
         * MAIN_CATEGORY_SELECTED is not listed, so it is absent from cursors built with this
         * projection.
         */
        public static final String[] PROJECTION = new String[]{
                QuizByUserColumns._ID,
                QuizByUserColumns.USER_ID,
                QuizByUserColumns.EDITION,
                QuizByUserColumns.DATETIME,
                QuizByUserColumns.TITLE,
                        QuizByUserColumns.QUIZ_ID,
                        QuizByUserColumns.SELECTED_SECTION,
                        QuizByUserColumns.QUESTIONS,
                        QuizByUserColumns.IS_EXAM_MODE,
                        QuizByUserColumns.IS_QUIZ_MODE,
                        QuizByUserColumns.IS_TIMED_MODE,
                        QuizByUserColumns.SELECTED_QUIZ_TIME,
                        QuizByUserColumns.AVAILABLE_QUIZ_TIME,
                        QuizByUserColumns.IS_COMPLETED,
                        QuizByUserColumns.COMPLETED_TIME,
                        QuizByUserColumns.CORRECT_QUESTIONS,
                        QuizByUserColumns.CORRECT_MA_QUESTIONS,
                        QuizByUserColumns.INCORRECT_QUESTIONS,
                        QuizByUserColumns.SKIPPED_QUESTIONS,
                        QuizByUserColumns.UNATTEMPTED_QUESTIONS
                };}
}
