/*
 * Owns the single SQLite database that caches performance data in five tables: crash, stored
 * crash, ANR, FPS session and traffic session. One lazily built instance wraps a SQLiteOpenHelper
 * whose create and upgrade callbacks hand off to onCreate and onNormalUpgrade here, and CrashDao
 * calls insert, delete and query on it. Every data call holds the static mDBLock, so database work
 * from different threads runs one call at a time. Closing is deferred: close() schedules the real
 * close on the main looper after three seconds, and either query method cancels a pending close
 * before it reads.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.meituan.android.common.performance.PerformanceManager;

class CacheDBHelper
{

    //fps session
    public static final String FPS_SESSION_ID = "id";
    public static final String FPS_SESSION_CONTENT = "content";
    public static final String FPS_SESSION_TABLE_NAME = "tb_fps_session";
    /**
     * Session tables hold one row per session, with an autoincrement id and one TEXT content
     * column; the traffic session table below has the same shape.
     */
    private static final String FPS_SESSION_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " + FPS_SESSION_TABLE_NAME + " (" + FPS_SESSION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + FPS_SESSION_CONTENT + " TEXT" + ")";

    //crash
    public static final String CRASH_ID = "id";
    public static final String CRASH_LOG = "log";
    public static final String CRASH_GUID = "guid";
    public static final String CRASH_ACTIVITY = "activity";
    public static final String CRASH_VERSION = "version";
    public static final String CRASH_OPTION = "option";
    public static final String CRASH_TS = "ts";
    public static final String CRASH_TABLE_NAME = "tb_crash";

    public static final String CRASH_CH = "ch";

    public static final String CRASH_CITY = "city";

    public static final String CRASH_OS = "os";

    public static final String CRASH_NET = "net";

    /**
     * The crash create statement holds only id, log, guid, activity, option, ts and version; uuid,
     * city, os, ch and net are added afterwards by ALTER TABLE, both in onCreate and in the
     * upgrade path, so a new crash column must be added in both places.
     */
    private static final String CRASH_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " + CRASH_TABLE_NAME + " (" + CRASH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CRASH_LOG + " TEXT, " + CRASH_GUID + " TEXT, " + CRASH_ACTIVITY + " TEXT, " + CRASH_OPTION + " TEXT, " + CRASH_TS + " INTEGER, " + CRASH_VERSION + " TEXT" + ")";

    /**
     * On tb_crash this column comes only from ALTER TABLE, while tb_store_crash has it in its
     * create statement but has no ch, city, os or net columns.
     */
    public static final String CRASH_UUID = "uuid";

    //store crash
    public static final String STORE_CRASH_TABLE_NAME = "tb_store_crash";
    private static final String STORE_CRASH_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " + STORE_CRASH_TABLE_NAME + " (" + CRASH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + CRASH_LOG + " TEXT, " + CRASH_GUID + " TEXT, " + CRASH_ACTIVITY + " TEXT, " + CRASH_OPTION + " TEXT, " + CRASH_TS + " INTEGER, " + CRASH_UUID + " TEXT, " + CRASH_VERSION + " TEXT" + ")";

    //anr
    public static final String ANR_ID = "id";
    public static final String ANR_MAIN = "main";
    public static final String ANR_OTHER = "other";
    public static final String ANR_TRACE = "trace";
    public static final String ANR_DESC = "desc";
    public static final String ANR_ERROR = "error";
    public static final String ANR_ACTIVITY = "activity";
    public static final String ANR_GUID = "guid";
    public static final String ANR_VERSION = "version";
    public static final String ANR_C_ACTIVITY = "activitys";
    public static final String ANR_UUID = "uuid";
    public static final String ANR_NET = "net";
    public static final String ANR_CITY = "city";
    public static final String ANR_CH = "ch";
    public static final String ANR_TS = "ts";
    public static final String ANR_TABLE_NAME = "tb_anr";
    /**
     * ANR rows are flat: city and ts are the only INTEGER columns and every other field is TEXT.
     */
    private static final String ANR_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " + ANR_TABLE_NAME + " (" + ANR_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ANR_MAIN + " TEXT, " + ANR_OTHER + " TEXT, " + ANR_TRACE + " TEXT, " + ANR_DESC + " TEXT, " + ANR_ERROR + " TEXT, " + ANR_ACTIVITY + " TEXT, " + ANR_GUID + " TEXT, " + ANR_VERSION + " TEXT, " + ANR_C_ACTIVITY + " TEXT, " + ANR_UUID + " TEXT, " + ANR_NET + " TEXT, " + ANR_CITY + " INTEGER, " + ANR_CH + " TEXT, " + ANR_TS + " INTEGER" + ")";

    //traffic
    public static final String TRAFFIC_SESSION_ID = "id";
    public static final String TRAFFIC_SESSION_CONTENT = "content";
    public static final String TRAFFIC_SESSION_TABLE_NAME = "tb_traffic_session";
    private static final String TRAFFIC_SESSION_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " + TRAFFIC_SESSION_TABLE_NAME + " (" + TRAFFIC_SESSION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TRAFFIC_SESSION_CONTENT + " TEXT" + ")";

    /**
     * Prefix only; each call site appends the table name.
     */
    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";

    //db config
    private static final int DB_VERSION = 8;
    private static final String DB_NAME = "performance_cache.db";
    /**
     * Milliseconds between close() and the actual close, so a query that arrives within three
     * seconds reuses the open database.
     */
    private static final long CLOSE_DELAY_TIME = 3000;

    private Handler mHandler;
    /**
     * close() sets this false and cancelClose() sets it true; the runnable checks it, which covers
     * the case where the runnable was already dispatched when removeCallbacks ran.
     */
    boolean mCloseHasCancel;

    /**
     * Runs on the main thread and takes mDBLock, so the helper is not closed in the middle of an
     * insert, delete, update or query issued from another thread.
     */
    private Runnable mCloseDatabaseRunnable = new Runnable()
    {
        public void run()
        {
            if (!mCloseHasCancel)
            {
                synchronized (mDBLock)
                {
                    mDatabase.close();
                }
            }
        }
    };

    /**
     * After the runnable closes it, the next getWritableDatabase or getReadableDatabase call
     * reopens the database.
     */
    SQLiteOpenHelper mDatabase;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile CacheDBHelper mInstance = null;

    /**
     * The Handler is bound to the main looper, so the delayed close always runs on the main
     * thread, whichever thread called close().
     */
    private CacheDBHelper(Context context)
    {
        mHandler = new Handler(context.getMainLooper());
        // SQLiteOpenHelper opens the file lazily on the first get...Database call, and that is
        // when onCreate or onUpgrade below runs.
        mDatabase = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION)
        {
            @Override
            public void onCreate(SQLiteDatabase db)
            {
                CacheDBHelper.this.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            {
                // The steps are cumulative: from version 5 all three blocks run (recreate
                // tb_crash, add uuid, add city/os/ch/net), from version 7 only the last. tb_crash
                // rows survive unless the old version is below 6.
                if (oldVersion < 6)
                {
                    db.execSQL(DROP_TABLE + CRASH_TABLE_NAME);
                    db.execSQL(CRASH_TABLE_CREATE_SENTENCE);
                }

                if (oldVersion < 7)
                {
                    db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_UUID + " TEXT");
                }

                if (oldVersion < 8)
                {
                    db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_CITY + " INTEGER");
                    db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_OS + " TEXT");
                    db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_CH + " TEXT");
                    db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_NET + " TEXT");
                }

                // Runs on every upgrade, after the crash steps, and empties the other four tables
                // by dropping and recreating them.
                onNormalUpgrade(db);
            }
        };
    }

    /**
     * The query methods call this while already holding mDBLock; it synchronizes on this, the same
     * monitor close() uses, so the flag and the queued callback change together.
     */
    private void cancelClose()
    {
        synchronized (this)
        {
            mCloseHasCancel = true;
            mHandler.removeCallbacks(mCloseDatabaseRunnable);
        }
    }

    /**
     * IF EXISTS lets this run on a file that has none of these tables.
     */
    private void dropAll(SQLiteDatabase db)
    {
        db.execSQL(DROP_TABLE + CRASH_TABLE_NAME);
        db.execSQL(DROP_TABLE + FPS_SESSION_TABLE_NAME);
        db.execSQL(DROP_TABLE + ANR_TABLE_NAME);
        db.execSQL(DROP_TABLE + TRAFFIC_SESSION_TABLE_NAME);
        db.execSQL(DROP_TABLE + STORE_CRASH_TABLE_NAME);
    }

    /**
     * On the first call the context comes from PerformanceManager.getContext(), and the
     * constructor calls getMainLooper on it.
     */
    public static CacheDBHelper getInstance()
    {
        if (mInstance == null)
        {
            synchronized (CacheDBHelper.class)
            {
                if (mInstance == null)
                {
                    mInstance = new CacheDBHelper(PerformanceManager.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * Static, so a helper built after release() still shares it with the old one; all database
     * work and the delayed close serialize on it.
     */
    static Object mDBLock = new Object();

    /**
     * Builds the version 8 schema in one pass: it drops leftover tables, creates all five, then
     * makes the same column additions as the upgrade path, so a fresh install gets the same
     * tb_crash columns as a device upgraded from version 7.
     */
    final void onCreate(SQLiteDatabase db)
    {
        dropAll(db);
        //crash
        db.execSQL(CRASH_TABLE_CREATE_SENTENCE);
        //fps
        db.execSQL(FPS_SESSION_TABLE_CREATE_SENTENCE);
        //anr
        db.execSQL(ANR_TABLE_CREATE_SENTENCE);
        //traffic
        db.execSQL(TRAFFIC_SESSION_TABLE_CREATE_SENTENCE);
        //store crash
        db.execSQL(STORE_CRASH_TABLE_CREATE_SENTENCE);

        //<6 -> 8
        //crash
        db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_UUID + " TEXT");
        db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_CITY + " INTEGER");
        db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_OS + " TEXT");
        db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_CH + " TEXT");
        db.execSQL("ALTER TABLE " + CRASH_TABLE_NAME + " ADD " + CRASH_NET + " TEXT");
    }

    /**
     * Unlike onCreate, this leaves tb_crash alone, so its rows survive an upgrade; the other four
     * tables come back empty.
     */
    final void onNormalUpgrade(SQLiteDatabase db)
    {
        db.execSQL(DROP_TABLE + FPS_SESSION_TABLE_NAME);
        db.execSQL(DROP_TABLE + ANR_TABLE_NAME);
        db.execSQL(DROP_TABLE + TRAFFIC_SESSION_TABLE_NAME);
        db.execSQL(DROP_TABLE + STORE_CRASH_TABLE_NAME);

        db.execSQL(FPS_SESSION_TABLE_CREATE_SENTENCE);
        db.execSQL(ANR_TABLE_CREATE_SENTENCE);
        db.execSQL(TRAFFIC_SESSION_TABLE_CREATE_SENTENCE);
        db.execSQL(STORE_CRASH_TABLE_CREATE_SENTENCE);
    }

    /**
     * Only clears the singleton reference; the next getInstance call builds a new helper and
     * Handler.
     */
    public static void release()
    {
        mInstance = null;
    }

    /**
     * Reschedules rather than closes: removing the earlier callback first means repeated calls
     * push the close out to three seconds after the last one.
     */
    public void close()
    {
        synchronized (this)
        {
            mCloseHasCancel = false;
            mHandler.removeCallbacks(mCloseDatabaseRunnable);
            mHandler.postDelayed(mCloseDatabaseRunnable, CLOSE_DELAY_TIME);
        }
    }

    /**
     * Returns the number of rows removed, or -1 when no database was returned or when any
     * Throwable was thrown, which is swallowed here.
     */
    public int delete(String tableName, String whereClause, String[] whereArgs)
    {
        int result = -1;
        synchronized (mDBLock)
        {
            try
            {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                if (database != null)
                {
                    result = database.delete(tableName, whereClause, whereArgs);
                }
            }
            catch (Throwable e)
            {

            }
            return result;
        }
    }

    /**
     * Removes every row but keeps the table, with the same -1 result on failure as delete.
     */
    public int deleteTable(String tableName)
    {
        int result = -1;
        synchronized (mDBLock)
        {
            try
            {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                if (database != null)
                {
                    result = database.delete(tableName, null, null);
                }
            }
            catch (Throwable e)
            {

            }
            return result;
        }
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert reported an error or an exception was
     * swallowed.
     */
    public long insert(String tableName, ContentValues values)
    {
        long result = -1;
        synchronized (mDBLock)
        {
            try
            {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                if (database != null)
                {
                    result = database.insert(tableName, null, values);
                }
            }
            catch (Throwable e)
            {

            }
            return result;
        }
    }

    /**
     * Runs raw SQL with no bind arguments on the readable database. Exceptions reach the caller,
     * who owns the returned Cursor and must close it; the lock is released once the cursor is
     * returned, so rows are read outside mDBLock.
     */
    public Cursor query(String sql)
    {
        synchronized (mDBLock)
        {
            cancelClose();
            SQLiteDatabase database = mDatabase.getReadableDatabase();
            return database == null ? null : database.rawQuery(sql, null);
        }
    }

    /**
     * Same contract as the raw query, but the SQL is built from the structured arguments and the
     * database is opened through getWritableDatabase.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
    {
        synchronized (mDBLock)
        {
            cancelClose();
            SQLiteDatabase database = mDatabase.getWritableDatabase();
            return database == null ? null : database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }
    }

    /**
     * Returns the number of rows changed, or -1 when no database was returned or an exception was
     * swallowed.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs)
    {
        int result = -1;
        synchronized (mDBLock)
        {
            try
            {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                if (database != null)
                {
                    result = database.update(table, values, whereClause, whereArgs);
                }
            }
            catch (Throwable e)
            {
            }
            return result;
        }
    }
}
