/*
 * onCreate reads the thread id and calls loadChat, which posts that id to the detail endpoint. The
 * messages array of the answer goes to showMessages, which rebuilds mMessages from scratch: a text
 * view per message, followed by its pictures. A reply that succeeds calls loadChat again, so
 * showMessages must clear the list before adding to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DisplayUtils;

/**
 * One feedback thread (extra feedbackId, from api/feedback/v2/detail, which marks its replies read):
 * the merchant's and the service's messages with their pictures, each opening the image preview;
 * the reply button answers in it.
 */
public class FeedbackChatActivity extends BaseBackActionBarActivity {
    String mFeedbackId;
    LinearLayout mMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_chat);
        // Null when the intent has no feedbackId extra.
        mFeedbackId = getIntent().getStringExtra("feedbackId");
        mMessages = (LinearLayout) findViewById(R.id.ll_messages);
        findViewById(R.id.btn_reply).setOnClickListener(new ReplyButtonClickListener(this));
        loadChat();
    }

    final void loadChat() {
        showProgress("正在请求数据...");
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/feedback/v2/detail",
                Collections.singletonMap("feedbackId", mFeedbackId), new CommonNetListener() {
            @Override
            public void onSuccess(Object data) {
                hideProgress();
                // The cast expects a JSONObject; a missing messages array comes through as null
                // and shows an empty list.
                showMessages(((JSONObject) data).optJSONArray("messages"));
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                super.onError(error);
            }
        });
        request.setTag("api/feedback/v2/detail");
        RequestManager.getInstance().sendRequest(request);
    }

    final void showMessages(JSONArray messages) {
        // Clearing first keeps a reload from duplicating the messages.
        mMessages.removeAllViews();
        // 72 dp converted to pixels for this screen: the side of each picture square. A sixth of
        // it, 12 dp, is the top padding of each text.
        int size = DisplayUtils.dip2px(this, 72);
        // The null check in the loop condition turns a null array into an empty loop.
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            TextView text = new TextView(this);
            text.setPadding(0, size / 6, 0, 0);
            // A message whose from is "service" gets the service label and any other gets the
            // merchant's. The first line holds the label and ctime, and the content goes on the
            // next line.
            text.setText(("service".equals(message.optString("from")) ? "客服" : "我") + "  " + message.optString("ctime") + "\n" + message.optString("content"));
            mMessages.addView(text);
            JSONArray pics = message.optJSONArray("pics");
            for (int p = 0; pics != null && p < pics.length(); p++) {
                // A final copy per picture, so each click listener opens its own picture's url.
                final String url = pics.optString(p);
                NetworkImageView image = new NetworkImageView(this);
                // The grey background is what shows until the image has loaded.
                image.setBackgroundColor(0xFFDDDDDD);
                image.setImageUrl(url, ImageLoaders.getImageLoader());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FeedbackChatActivity.this, NetImagePreviewActivity.class).putExtra("url", url));
                    }
                });
                // Each picture is a fixed size-by-size square stacked under its message.
                mMessages.addView(image, new LinearLayout.LayoutParams(size, size));
            }
        }
    }
}
