/*
 * Exercises the request layer through the app's API classes against the server StandInRunner
 * starts. Every callback writes its outcome into the shared answer field, and each test clears
 * that field, sends a request and waits on the main looper until it is set again. Login before
 * each test supplies the acctId and store the requests carry, and the @After step removes what
 * login stored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PasswordApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.SpecialError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class NetworkLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the listeners on the main looper and read by waitFor; it must be null again
     * before each request, or the wait would end on the previous answer.
     */
    private Object answer;

    @Before
    public void logIn() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
    }

    @After
    public void logOut() {
        PreferenceStore.getInstance().remove(User.class);
        PreferenceStore.getInstance().remove(Poi.class);
        PreferenceStore.getInstance().put("acctId", null);
    }

    // JsonRequest + BaseListener (PoiInfoListener) through AdApi: answer, code error, relogin code
    @Test
    public void poiInfoRequestsDeliverTheServersAnswerAndErrors() throws Exception {
        // The update changes the store's bulletin on the server and answers with the updated
        // PoiInfo.
        AdApi.updatePoiInfo(Collections.singletonMap("bulletin", "今日菜品八折"), "test", new Catcher(context));
        StandInRunner.waitFor(() -> answer != null);
        assertEquals("今日菜品八折", ((PoiInfo) answer).bulletin);

        answer = null;
        AdApi.requestPoiInfo("2001001", "test", new Catcher(context));
        StandInRunner.waitFor(() -> answer != null);
        assertEquals("今日菜品八折", ((PoiInfo) answer).bulletin);
        // The listener also saved the answer as the stored PoiInfo.
        assertEquals("今日菜品八折", PreferenceStore.getInstance().get(PoiInfo.class).bulletin);

        answer = null;
        // Store 2001003 does not belong to this account, so the server refuses it with its
        // message.
        AdApi.requestPoiInfo("2001003", "test", new Catcher(context));
        StandInRunner.waitFor(() -> answer != null);
        assertEquals("门店不存在或无权管理", ((VolleyError) answer).getMessage());

        answer = null;
        // An acctId the server does not know makes the answer a SpecialError, and the stored User
        // is gone afterwards.
        PreferenceStore.getInstance().put("acctId", "99999");
        AdApi.requestPoiInfo("2001001", "test", new Catcher(context));
        StandInRunner.waitFor(() -> answer != null);
        assertTrue(answer instanceof SpecialError);
        assertNull(PreferenceStore.getInstance().get(User.class));
    }

    // UserStatsPostRequest + CommonNetListener through PasswordApi: the change shows in the next call
    @Test
    public void passwordChangeDeliversSuccessThenTheRefusalOfTheOldPassword() throws Exception {
        PasswordApi.modifyPassword("wangjing01", "Wj123456", "Wj654321", new Callback());
        StandInRunner.waitFor(() -> answer != null);
        assertEquals("success", answer);

        answer = null;
        // The old password is sent again after the change, so the server refuses it.
        PasswordApi.modifyPassword("wangjing01", "Wj123456", "Wj000000", new Callback());
        StandInRunner.waitFor(() -> answer != null);
        assertEquals("当前密码错误", ((VolleyError) answer).getMessage());
    }

    // A screen cancels its requests by a tag that it builds again (its toString()): tags match by value
    @Test
    public void requestsAreCancelledByAnEqualTag() {
        // The tag is built at runtime, so it is a different String object from the literal
        // "screen1"; cancelling works only because tags are matched by equals.
        JsonRequest<PoiInfo> request = new JsonRequest<>(ApiHost.getBaseUrl() + "api/poi/info", PoiInfo.class)
                .setListener(new Catcher(context)).setTag(new StringBuilder("screen").append(1).toString());
        RequestManager.getInstance().sendRequest(request);
        RequestManager.getInstance().cancelRequests("screen1");
        assertTrue(request.isCanceled());
    }

    /**
     * super runs first, so the base listener's handling (saving the PoiInfo, clearing the User on
     * a relogin error) is done before answer is set and waitFor returns.
     */
    private class Catcher extends PoiInfoListener {
        Catcher(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JsonResponse<PoiInfo> response) {
            super.onSuccess(response);
            answer = response.data;
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            answer = error;
        }
    }

    private class Callback implements ResponseCallback {
        @Override
        public void onSuccess(Object response) {
            // The response itself is dropped; only the fact of success is recorded.
            answer = "success";
        }

        @Override
        public void onError(VolleyError error) {
            answer = error;
        }
    }
}
