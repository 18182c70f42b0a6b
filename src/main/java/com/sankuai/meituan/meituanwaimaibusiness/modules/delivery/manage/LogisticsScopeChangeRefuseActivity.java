/*
 * Screen without a title bar that explains why a delivery scope change was refused. onCreate binds
 * the views and reads the scope from the logisticScope extra. It shows the scope's auditRemark,
 * then adds one gray TextView per changeInfo entry to layoutOfferInfo, each with a 30 dp bottom
 * margin. Close clicks go to a RefuseFinishClickListener. Without a scope extra, only the close
 * button is wired and the texts keep their layout defaults.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo.LogisticScope;

import java.util.List;

public class LogisticsScopeChangeRefuseActivity extends FragmentActivity {
    LogisticScope logisticScope;
    @InjectView(R.id.txt_refuse_reason)
    TextView txtRefuseReason;
    @InjectView(R.id.txt_refuse_reason_desc)
    TextView txtRefuseReasonDesc;
    @InjectView(R.id.txt_scope_change_promote)
    TextView txtScopeChangePromote;
    @InjectView(R.id.layout_offer_info)
    LinearLayout layoutOfferInfo;
    @InjectView(R.id.btn_close)
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is set, so it comes before super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_scope_change_refuse);
        // Views must be bound before the close listener is set below.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("logisticScope")) {
                    logisticScope = bundle.getParcelable("logisticScope");
                }
            }
        }

        // 关闭按钮
        btnClose.setOnClickListener(new RefuseFinishClickListener(this));

        if (logisticScope != null) {
            txtRefuseReasonDesc.setText(logisticScope.auditRemark); // 审核拒绝原因
            List<String> offerInfos = logisticScope.changeInfo; // 提价信息
            Resources resources = this.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // 30dp在不同的设备显示像素大小不一样
            int ninePxs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
            // A null or empty list adds no rows.
            if (offerInfos != null && offerInfos.size() > 0) { // 动态添加提价信息
                for (int i = 0; i < offerInfos.size(); i++) {
                    // Each entry gets its own TextView and its own LayoutParams, so no margin
                    // object is shared between rows.
                    TextView txtOfferInfo = new TextView(this, null);
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, ninePxs); // 下外边距
                    txtOfferInfo.setLayoutParams(layoutParams);
                    txtOfferInfo.setText(offerInfos.get(i));
                    txtOfferInfo.setTextColor(getResources().getColor(R.color.gray));
                    // A plain setTextSize value is taken in sp, so the rows scale with the user's
                    // font size setting.
                    txtOfferInfo.setTextSize(14);
                    // Rows are appended in list order, after whatever the container already holds.
                    layoutOfferInfo.addView(txtOfferInfo);
                }
            }
        }

    }
}
