/*
 * Shows a fixed explanation screen without a title bar. Three promotion text lines and three map
 * legend lines, each legend line with an icon, are created in code and appended to two containers
 * from the layout. The close button ends the activity through ClosePricePromoteListener. No data
 * is loaded; every text comes from string resources.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.internal.LinkedHashTreeMap;
import com.sankuai.meituan.meituanwaimaibusiness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogisticsScopePricePromoteActivity extends FragmentActivity {

    @InjectView(R.id.txt_price_promote)
    TextView txtPricePromote;

    @InjectView(R.id.ll_price_promote_container)
    LinearLayout llPricePromoteContainer;

    @InjectView(R.id.txt_map_introduce)
    TextView txtMapIntroduce;

    @InjectView(R.id.btn_close_price_promote)
    Button btnClosePricePromote;

    @InjectView(R.id.ll_map_introduce_container)
    LinearLayout llMapIntroduceContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_scope_price_promote);

        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        ButterKnife.inject(this);
        btnClosePricePromote.setOnClickListener(new ClosePricePromoteListener(LogisticsScopePricePromoteActivity.this));

        List<String> pricePromoteList = new ArrayList<String>();
        pricePromoteList.add(getString(R.string.spute_info));
        pricePromoteList.add(getString(R.string.spute_comment));
        pricePromoteList.add(getString(R.string.spute_phone));

        // Example: 30dp becomes 60 px at a density of 2.0. The result is the gap below each added
        // line.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
        for (int i = 0; i < pricePromoteList.size(); i++) {
            TextView textView = new TextView(LogisticsScopePricePromoteActivity.this, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, margin);
            textView.setLayoutParams(layoutParams);
            textView.setText(pricePromoteList.get(i));
            textView.setTextColor(getResources().getColor(R.color.black_level2));
            // The float overload of setTextSize uses scaled pixels, so 14 follows the user's font
            // size setting.
            textView.setTextSize(14);
            llPricePromoteContainer.addView(textView);
        }

        // Keys are drawable ids and values are captions. This Gson map iterates in insertion
        // order, so the lines appear in the order they are put.
        Map<Integer, String> mapIntroduceList = new LinkedHashTreeMap<Integer, String>();
        mapIntroduceList.put(R.drawable.ic_map_introduce_distance, getString(R.string.map_introduce_distance));
        mapIntroduceList.put(R.drawable.ic_map_introduce_canel, getString(R.string.map_introduce_canel));
        mapIntroduceList.put(R.drawable.ic_map_introduce_coefficient, getString(R.string.map_introduce_coefficient));

        for (Map.Entry<Integer, String> entry : mapIntroduceList.entrySet()) {
            TextView textView = new TextView(LogisticsScopePricePromoteActivity.this, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, margin);
            textView.setLayoutParams(layoutParams);
            textView.setText(entry.getValue());
            textView.setTextColor(getResources().getColor(R.color.black_level2));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The icon sits to the left of the caption at its intrinsic size, 20 px from the text.
            Drawable drawable = getResources().getDrawable(entry.getKey());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setCompoundDrawablePadding(20);
            llMapIntroduceContainer.addView(textView);
        }
    }
}
