/*
 * Screen that hosts PreOrderFragment in its fragment_container, under the back action bar supplied
 * by its base class.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * 预点单列表
 */
public class PreOrderActivity extends BaseBackActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_fragment_container);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace runs on every onCreate, including recreation, so any fragment restored into the
        // container is swapped for a new PreOrderFragment. commitAllowingStateLoss avoids an
        // exception if the state has already been saved.
        ft.replace(R.id.fragment_container, new PreOrderFragment());
        ft.commitAllowingStateLoss();
    }
}
