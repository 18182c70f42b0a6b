/*
 * Screen that shows a web page in a transparent BaseWebFragment together with a text button.
 * onCreate reads the int extra type. Only KNOW_IT (0) sets the button text, makes a click finish
 * the activity and loads the privilege introduction path. Any other type sets no text, no click
 * handler and no web fragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebFragment;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

public class OpenGateActivity extends BaseBackActionBarActivity {

    public static final int KNOW_IT = 0;
    FrameLayout mFrameLayout;
    TextView mTvOpenGate;

    /**
     * path is relative; ApiHost.buildWebUrl turns it into the full address passed under the key
     * url.
     */
    private void setWebFragment(String path) {
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout_open_gate);
        Bundle bundle = new Bundle();
        bundle.putString("url", ApiHost.buildWebUrl(path));
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        baseWebFragment.setArguments(bundle);
        baseWebFragment.setTransparent();
        // replace removes any fragment already in the frame, so a second call swaps pages instead
        // of stacking them.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_open_gate, baseWebFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gate);
        mTvOpenGate = (TextView) findViewById(R.id.tv_open_gate);
        mTvOpenGate.setClickable(true);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, which equals KNOW_IT, so an intent
            // without type takes this branch.
            if (bundle.getInt("type") == KNOW_IT) {
                mTvOpenGate.setText("我知道了");
                mTvOpenGate.setOnClickListener(new FinishClickListener(this));
                setWebFragment("v2/poi/new/privilege/introduce");
            }
        }
    }

}
