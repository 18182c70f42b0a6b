/*
 * Activity that hosts BaseWebFragment in fl_web_container. It sets the title from the intent,
 * builds the final URL and passes it to the fragment as the url argument.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep;

import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.PhoneValidator;

/**
 * A web page in the app (extras url and title). Unless add_login_info is false, the page is told
 * the logged-in account and store.
 */
public class BaseWebViewActivity extends BaseBackActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        // Login info is added only when there is a url, the flag is missing or true, and an
        // account is logged in. Otherwise the url passes through unchanged.
        if (url != null && getIntent().getBooleanExtra("add_login_info", true) && AccountManager.isLogin()) {
            Map<String, String> info = new HashMap<>();
            info.put("acctId", AccountManager.getUserId());
            info.put("wmPoiId", AccountManager.getPoiId());
            url = PhoneValidator.appendQueryParams(url, info);
        }
        // On recreation the fragment manager restores the existing fragment. Adding one only on a
        // fresh start avoids two stacked web views.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("url", url);
            BaseWebFragment fragment = new BaseWebFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_web_container, fragment).commit();
        }
    }
}
