/*
 * Shows the stored PoiInfo's status and sends the opposite status through AdApi.updatePoiInfo when
 * the button is pressed. Results come back as EventBus events: PoiInfoChangedEvent hides the
 * progress and redraws from PreferenceStore, and RefreshEvent only hides the progress. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import unnamed.PoiInfoChangedEvent;
import unnamed.PreferenceStore;
import unnamed.RefreshEvent;

/**
 * The store's opening status, with its explanation, and the button that opens the store for
 * business (status 1) or pauses it (status 0).
 */
public class PoiStatusActivity extends BaseBackActionBarActivity implements View.OnClickListener {
    private TextView mTvStatus;
    private TextView mTvDesc;
    private Button mBtnChange;
    private PoiInfo mPoiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_status);
        mTvStatus = (TextView) findViewById(R.id.tv_poi_status);
        mTvDesc = (TextView) findViewById(R.id.tv_poi_status_desc);
        mBtnChange = (Button) findViewById(R.id.btn_poi_status);
        mBtnChange.setOnClickListener(this);
        // Registered before show, so it is already subscribed when the first request can be made.
        EventBus.getDefault().register(this);
        show();
    }

    /**
     * Reloads from PreferenceStore each time, so after a PoiInfoChangedEvent it shows the newly
     * stored info. With no PoiInfo stored, the views keep their layout text.
     */
    private void show() {
        mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (mPoiInfo == null) {
            return;
        }
        mTvStatus.setText(mPoiInfo.statusDesc);
        mTvDesc.setText(mPoiInfo.statusDescInfo);
        // An open store offers the pause action; any other status offers the open action.
        mBtnChange.setText(isOpen() ? "暂停营业" : "开始营业");
    }

    private boolean isOpen() {
        // A null status counts as closed.
        return mPoiInfo.status != null && mPoiInfo.status == 1;
    }

    @Override
    public void onClick(View v) {
        // Without loaded info there is no current status to flip, so the click does nothing.
        if (mPoiInfo == null) {
            return;
        }
        showProgress(R.string.loading);
        HashMap<String, String> params = new HashMap<String, String>();
        // The current status is flipped: open (1) sends "0", and anything else sends "1".
        params.put("status", isOpen() ? "0" : "1");
        AdApi.updatePoiInfo(params, toString(), new PoiInfoListener(this));
    }

    public void onEventMainThread(PoiInfoChangedEvent event) {
        hideProgress();
        show();
    }

    public void onEventMainThread(RefreshEvent event) {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
