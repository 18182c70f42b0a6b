/*
 * Dialog-like activity without a title bar that shows the dynamic price layout and passes clicks
 * on its close button to a FinishClickListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class LogisticsDynamicPriceActivity extends FragmentActivity {
    @InjectView(R.id.btn_close_dynamic_price)
    Button btnCloseDynamicPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_dynamic_price);
        // Binding must follow setContentView so that btnCloseDynamicPrice exists before the
        // listener is attached.
        ButterKnife.inject(this);
        btnCloseDynamicPrice.setOnClickListener(new FinishClickListener(this));
    }
}
