/*
 * Handler on the main looper. startQueryForObj runs OrderDBUtil.query on the calling thread and
 * posts the result with the token as the message's what. handleMessage casts the result back and
 * passes it on to onQueryComplete.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.db;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;

import java.util.ArrayList;

/**
 * Runs a query of the order table and hands the orders to onQueryComplete on the main thread,
 * after the caller returns. cancelOperation drops the results of a token not yet delivered.
 */
public abstract class DBAsyncQueryHandler extends Handler {

    public DBAsyncQueryHandler() {
        // Bound to the main looper whichever thread builds it, so results always arrive on the UI
        // thread.
        super(Looper.getMainLooper());
    }

    /**
     * where and orderBy as DBAsyncSql.Query gives them; cls is the bean of the table (Order).
     */
    public void startQueryForObj(int token, Class<?> cls, String[] where, String orderBy) {
        // The query runs right here on the caller's thread. Only the delivery is deferred.
        sendMessage(obtainMessage(token, OrderDBUtil.query(where, orderBy)));
    }

    public void cancelOperation(int token) {
        // Removes only undelivered messages with this what. The query has already run, and results
        // already delivered are not undone.
        removeMessages(token);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // msg.obj is whatever OrderDBUtil.query returned, cast to ArrayList<Order>.
        onQueryComplete(msg.what, (ArrayList<Order>) msg.obj);
    }

    protected abstract void onQueryComplete(int token, ArrayList<Order> orders);
}
