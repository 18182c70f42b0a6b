/*
 * Explains why a scanned barcode could not be used. It reads errorMsg, spuCode, errorCode and the
 * food_tag parcelable from the launching intent's extras. errorCode 3 and 4 each set a fixed
 * title; any other code leaves the layout's title unchanged. Both buttons share
 * ScanErrorResultClickListener, which reads the stored tag to rescan or to create the food by
 * hand.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.os.Bundle;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public class ScanErrorResultActivity extends BaseBackActionBarActivity {

    private TextView mTvErrorTitle;
    private TextView mTvUpcCode;
    private TextView mTvErrorUpcDesc;
    private TextView mTvScanUpc;
    private TextView mTvCreateFood;

    /**
     * Package-visible so ScanErrorResultClickListener can pass it on. It stays null when the
     * intent has no extras or no food_tag.
     */
    WmProductTagVo   mWmProductTagVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scan_error_result_layout);

        mTvErrorTitle = (TextView) findViewById(R.id.error_title);
        mTvUpcCode = (TextView) findViewById(R.id.upc_code);
        mTvErrorUpcDesc = (TextView) findViewById(R.id.error_upc_desc);

        mTvScanUpc = (TextView) findViewById(R.id.scan_upc);
        mTvScanUpc.setOnClickListener(new ScanErrorResultClickListener(this));

        mTvCreateFood = (TextView) findViewById(R.id.create_food);
        mTvCreateFood.setOnClickListener(new ScanErrorResultClickListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String errorMsg = bundle.getString("errorMsg");
            String upcCode = bundle.getString("spuCode");
            // getInt returns 0 when errorCode is absent, which matches neither title branch.
            int errorCode = bundle.getInt("errorCode");

            mWmProductTagVo = (WmProductTagVo) bundle.getParcelable("food_tag");

            // 商品已存在
            if (errorCode == 3) {
                mTvErrorTitle.setText("商品已存在");
            } else if (errorCode == 4) {
                // 未查询到商品
                mTvErrorTitle.setText("未查询到商品");
            }

            mTvUpcCode.setText(upcCode);
            mTvErrorUpcDesc.setText(errorMsg);
        }
    }
}
