/*
 * Lets the user pick a reason for cancelling an order's delivery and sends the request. onCreate
 * reads the order, a tip text and the reasons from the intent extras, maps each reason's text to
 * its code in the incoming order, and shows the texts in a single-choice list under a tip header
 * that appears only when there is a tip. Item clicks go to CancelReasonItemClickListener. The
 * confirm menu item requires a chosen reason or position, then passes the reason code and text,
 * the order and any typed extra reason to LogisticsApi.cancelLogistics.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;

/**
 * 
 * 类名:CancelLogisticsReasonsActivity 概述:选择原因并取消配送.
 */
public class CancelLogisticsReasonsActivity extends BaseBackActionBarActivity {

	private static final String TAG = CancelLogisticsReasonsActivity.class
			.getSimpleName();

	@InjectView(R.id.cancel_reason_list)
	ListView mCancelReasonListView;

    @InjectView(R.id.input_cancel_reason)
	EditText mEtOtherReason;

	ArrayAdapter<String> mAdapter;

	ArrayList<String> mCancelReasonList;

	/**
	 * Keyed by display text, so two reasons with the same content keep only the later code, and
	 * the list shows that text once.
	 */
	private Map<String, String> mCancelReasonMap;

    Order mOrder;

	private ArrayList<CancelLogisticsReason> mCancelLogisticsReasonList;

	private String mCancelTips;
	
	/**
	 * Display text of the picked reason, also used as the key into mCancelReasonMap to find its
	 * code.
	 */
	String mChosedReason;

	/**
	 * 头部view.
	 */
	View mHeaderView;

    /**
     * A value of -1 means no list position has been chosen yet.
     */
    int mPosition = -1;

	/**
	 * 建立原因字典.
	 * 
	 * @param cancelLogisticsReasons
	 */
	private void buildCancelReasonMap(
			List<CancelLogisticsReason> cancelLogisticsReasons) {
		// LinkedHashMap keeps the incoming order, so the list built from its keys shows reasons in
		// that same order. The argument must not be null.
		mCancelReasonMap = new LinkedHashMap<String, String>();
		for (CancelLogisticsReason cancelLogisticsReason : cancelLogisticsReasons) {
			mCancelReasonMap.put(cancelLogisticsReason.content,
					cancelLogisticsReason.code);
		}
	}

	/**
	 * 得到原因列表.
	 */
	private void getCancelReasonList() {
		mCancelReasonList = new ArrayList<String>();
		for (String key : mCancelReasonMap.keySet()) {
			mCancelReasonList.add(key);
		}
	}

	private void initListView() {
		// The header is added before setAdapter and is not selectable. While present, it shifts
		// item click positions up by one.
		mCancelReasonListView.addHeaderView(mHeaderView, null, false);
		mAdapter = new ArrayAdapter<String>(this,
				R.layout.cancel_reasons_list_item, mCancelReasonList);
		mCancelReasonListView.setAdapter(mAdapter);
		// 避免列表项中的radioButton抢占焦点
		mCancelReasonListView.setItemsCanFocus(false);
		mCancelReasonListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mCancelReasonListView
				.setOnItemClickListener(new CancelReasonItemClickListener(this));
	}

	private void processIntentExtra() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mOrder = (Order) bundle.getSerializable("order");
			mCancelTips = bundle.getString("cancelTips");
			mCancelLogisticsReasonList = bundle
					.getParcelableArrayList("cancelLogisticsReasons");
		}
	}

	private void updateHeadView(String cancelTips) {
		// 提示有可能是“”，此时隐藏头部view。
		if(!StringUtils.isEmpty(cancelTips)){
			TextView mTvCancelTips = (TextView) mHeaderView
					.findViewById(R.id.cancel_tips);
			mTvCancelTips.setText(cancelTips);
		}else{
			mCancelReasonListView.removeHeaderView(mHeaderView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_base_list);

		ButterKnife.inject(this);
		
		
		// The extras must be read first, because the map and the list below are built from the
		// reasons they supply.
		processIntentExtra();
		buildCancelReasonMap(mCancelLogisticsReasonList);
		getCancelReasonList();
		// The header must exist before initListView adds it; updateHeadView runs afterwards so it
		// can fill it or remove it.
		mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.cancel_reason_list_header, null);
		initListView();
		updateHeadView(mCancelTips);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cancel_dispatch, menu);
        return true;
    }

    @Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so processIntentExtra reads its extras
		// instead of the first intent's.
		setIntent(intent);
		processIntentExtra();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Confirm is refused only when there is neither a chosen reason text nor a chosen
            // position.
            if(StringUtils.isEmpty(mChosedReason) && mPosition < 0){
                Toast.makeText(this, "请至少选取一项！", Toast.LENGTH_SHORT).show();
            } else {
                // 请求取消配送
                String otherReason = mEtOtherReason.getText().toString();
                // The code is looked up from the chosen display text, and the text typed in the
                // extra field is sent alongside it.
                LogisticsApi.cancelLogistics(mCancelReasonMap.get(mChosedReason), mChosedReason, this, mOrder, otherReason, 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
	protected void onStart() {
		
		super.onStart();
	}


	
}
