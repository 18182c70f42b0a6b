/*
 * Click handler that opens the password recovery page in BaseWebViewActivity, passing the page
 * address and a screen title as the extras named url and title.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

final class ForgotPasswordClickListener implements OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The web host string gets retrievePwd appended with no separator added, so any slash
        // between them has to come from the host value.
        String url = ApiHost.getWebHost() + "retrievePwd";
        Intent intent = new Intent(this.activity, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "找回密码");
        this.activity.startActivity(intent);
    }
}
