/*
 * Reached from MyAccountActivity.modifyPassword when the user has no bound phone.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.password;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.bindphone.RebindPhoneActivity;

/**
 * 在没有绑定手机号的情况下,引导用户去绑定手机号
 * */
public class UnbindPhoneActivity extends BaseBackActionBarActivity {
    /**
     * Opens RebindPhoneActivity with the same no-phone extras as MyAccountActivity.bindOrRebind.
     * It then finishes, so going back from binding does not return to this prompt.
     */
    @OnClick(R.id.btn_go_bind)
    void bindPhone() {
        Intent intent = new Intent(this, RebindPhoneActivity.class);
        intent.putExtra("rebind_type", 1);
        intent.putExtra("no_phone_entry", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_phone);
        ButterKnife.inject(this);
    }
}
