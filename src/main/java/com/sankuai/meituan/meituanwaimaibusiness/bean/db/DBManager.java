/*
 * Opens the app's single SQLite database and holds a registry of change observers keyed by bean
 * class. Writers such as OrderDBUtil call notifyChanged after changing rows. The notice is posted
 * to the main looper, and when it runs it calls every observer still registered for that class.
 * Registration may happen on any thread: the map is concurrent and each list is copy-on-write, so
 * a notice that is iterating a list is not disturbed by a register or unregister.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's database: the orders of the store (one row an order, kept as its JSON with the
 * columns the lists filter on) and the log entries waiting for upload. Observers registered for a
 * bean class hear of every write of that class on the main thread.
 */
public final class DBManager extends SQLiteOpenHelper {
    /**
     * Created lazily by the first getInstance from AppApplication.instance, so that has to be set
     * before any database use.
     */
    private static DBManager instance;
    private final Map<Class<?>, List<Observer>> observers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DBManager(Context context) {
        super(context, "merchant.db", null, 1);
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager(AppApplication.instance);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // view_id as primary key lets OrderDBUtil's insert with CONFLICT_REPLACE replace the
        // stored row of the same order instead of adding a second one.
        db.execSQL("CREATE TABLE orders (view_id INTEGER PRIMARY KEY, day TEXT, order_time INTEGER,"
                + " order_status INTEGER, pay_type INTEGER, logistics_status INTEGER, is_pre_order INTEGER, data TEXT)");
        // Indexed because every list and count query filters on day.
        db.execSQL("CREATE INDEX orders_day ON orders (day)");
        // AUTOINCREMENT ids only grow, and LogDBUtil orders by id to find and delete the oldest
        // entries.
        db.execSQL("CREATE TABLE logs (id INTEGER PRIMARY KEY AUTOINCREMENT, wmPoiId TEXT, code TEXT, action TEXT,"
                + " category TEXT, acctId TEXT, info TEXT, result TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void registerObserver(Class<?> cls, Observer observer) {
        List<Observer> list = observers.get(cls);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(cls, list);
        }
        // An observer registered twice for one class is kept once, so it hears each notice once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void unregisterObserver(Class<?> cls, Observer observer) {
        List<Observer> list = observers.get(cls);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Tells the observers of cls, after the caller returns, that its rows changed.
     */
    public void notifyChanged(Class<?> cls) {
        // Posting rather than calling means observers always run on the main thread, after the
        // caller's current work; each call posts its own notice, so several writes in a row give
        // several updates.
        mainHandler.post(new ChangeNotice(cls));
    }

    private final class ChangeNotice implements Runnable {
        private final Class<?> cls;

        ChangeNotice(Class<?> cls) {
            this.cls = cls;
        }

        @Override
        public void run() {
            List<Observer> list = observers.get(cls);
            if (list != null) {
                for (Observer observer : list) {
                    // The Observable argument is null; observers tell the changed class only from
                    // the second argument.
                    observer.update(null, cls);
                }
            }
        }
    }
}
