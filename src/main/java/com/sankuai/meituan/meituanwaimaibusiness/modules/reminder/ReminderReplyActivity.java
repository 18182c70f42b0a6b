/*
 * Shows the ready-made replies from a string array as a single-choice list. Choosing one copies it
 * into the text field, where it can still be edited, and the submit button sends the trimmed text
 * with the reminder id. On success, the server's new reminderCount goes to ReminderManager, a
 * toast confirms, and the screen closes. On failure, the progress is hidden and the base listener
 * handles the error.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * Answers the customer's reminder of extra "extra_reminder_id": a ready reply or the store's own
 * words.
 */
public class ReminderReplyActivity extends BaseBackActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText contentView;
    private long reminderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_reply);
        // Without the extra, the id defaults to -1, and that value is still sent with the reply.
        reminderId = getIntent().getLongExtra("extra_reminder_id", -1);
        ListView options = (ListView) findViewById(R.id.lv_reply_options);
        options.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.order_reminder_replies)));
        options.setOnItemClickListener(this);
        contentView = (EditText) findViewById(R.id.et_reply_content);
        findViewById(R.id.btn_reply_submit).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        contentView.setText((String) parent.getItemAtPosition(position));
    }

    @Override
    public void onClick(View view) {
        // Input that is only whitespace counts as empty: it shows a prompt toast and sends
        // nothing.
        String content = contentView.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show(this, "请输入回复内容");
            return;
        }
        showProgress("请稍后");
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/reminder/reply", JSONObject.class)
                .addParam("reminderId", String.valueOf(reminderId)).addParam("replyContent", content)
                .setListener(new ReplyListener(this)).setTag(toString()));
    }

    static final class ReplyListener extends BaseListener<JSONObject> {
        final ReminderReplyActivity activity;

        ReplyListener(ReminderReplyActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onSuccess(JsonResponse<JSONObject> response) {
            activity.hideProgress();
            // optInt gives 0 when reminderCount is missing, and updateCount stores that 0 like any
            // real count.
            ReminderManager.updateCount(activity, response.data.optInt("reminderCount"));
            ToastUtil.show(activity, "回复成功");
            activity.finish();
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideProgress();
            // Progress is hidden first, then the base listener reports the error. The screen stays
            // open so the reply can be sent again.
            super.onError(error);
        }
    }
}
