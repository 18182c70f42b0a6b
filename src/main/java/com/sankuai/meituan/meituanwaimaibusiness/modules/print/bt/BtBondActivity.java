/*
 * Screen for finding and connecting a Bluetooth printer. On start it shows the connected device,
 * if any, then either prompts to enable Bluetooth or begins a fresh discovery. Found devices
 * arrive through BondStatusReceiver into mDeviceList, are filtered by setDeviceList and are drawn
 * by BtDeviceAdapter, whose row buttons connect through PrintConnectionManager. The receiver is
 * registered in onCreate and unregistered in onDestroy. Pull-to-refresh, or a tap on the empty
 * hint, reruns the search.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 手机app和打印机连接Activity
 */
public class BtBondActivity extends BaseBackActionBarActivity {
    @InjectView(R.id.summary) LinearLayout mLlConnectedDeviceInfo;                      // 蓝牙已配置信息区域
    @InjectView(R.id.bluetooth_device_name) TextView mBluetoothDeviceName;
    @InjectView(R.id.bluetooth_device_mac) TextView mBluetoothDeviceMac;
    @InjectView(R.id.bluetooth_device_connect_status) TextView mBluetoothDeviceConnectStatus;

    @InjectView(R.id.device_list) ListView bluetoothDevices;                            // ListView，设备列表
    @InjectView(R.id.title_devices) TextView mTxtDeviceTitle;                           // 蓝牙设备区域标题
    @InjectView(R.id.title_no_devices) TextView mTxtEmptyView;                          // 空列表时，中心区域显示的提示

    /**
     * Pulling its header runs searchDeviceOrOpenBluetooth through HeaderRefreshListener.
     */
    @InjectView(R.id.refresh_view) PullToRefreshView mRefreshView;

    BluetoothAdapter mBtAdapter;                                                        // 蓝牙适配器
    BtDeviceAdapter deviceAdapter;                                                      // 蓝牙设备列表adapter
    /**
     * Raw scan results, kept free of duplicates by the receiver and cleared at each new scan; the
     * adapter receives a filtered copy, never this list.
     */
    List<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();               // 扫描到的设备列表

    private MenuItem mSettingMenuItem;

    /**
     * Request code matched in onActivityResult to recognise the answer to the enable-Bluetooth
     * prompt.
     */
    private static final int OPEN_BLUETOOTH_REQUEST = 100;

    /**
     * 初始化：
     *      获得蓝牙适配器，并判断是否支持蓝牙
     *      监听扫描和连接情况
     *
     *      初始化设备列表
     *
     *      设置下拉刷新：下拉时搜索蓝牙设备
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_activity_bond);
        ButterKnife.inject(this);

        // The adapter starts with an empty list because it turns null into one. setEmptyView makes
        // the ListView show mTxtEmptyView while there are no rows.
        deviceAdapter = new BtDeviceAdapter(this, null);
        bluetoothDevices.setAdapter(deviceAdapter);
        bluetoothDevices.setEmptyView(mTxtEmptyView);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter gets a toast and the screen is finished.
        if (mBtAdapter == null) {
            showToast("蓝牙不可用");
            finish();
        }

        // ACTION_FOUND delivers discovery results; the two custom actions match the broadcasts
        // BluetoothConnectionManager sends on connect and on disconnect.
        IntentFilter filter = new IntentFilter(); 
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction("action_bluetooth_status_connected");
        filter.addAction("action_bluetooth_status_disconnect");

        registerReceiver(mReceiver, filter);

        showToast("下拉以自动搜索蓝牙");

        mRefreshView.setHeaderRefreshable(true);
        mRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        mRefreshView.setFooterRefreshale(false);
    }

    /**
     * 销毁时：
     *      关闭搜索
     *      注销广播监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery runs on the adapter, not the activity, so it is cancelled explicitly when the
        // screen is destroyed.
        if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }

    /**
     * 开始时：
     *      更新蓝牙设备连接状态
     *      打开蓝牙或搜索设备
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Status is drawn before the search, so the connected-device area shows the saved state
        // even while the enable prompt is up.
        updateBluetoothDeviceStatus();
        searchDeviceOrOpenBluetooth();
    }

    /**
     * 若未开启蓝牙，则开启
     * 若已开启，则搜索附近蓝牙设备
     */
    final void searchDeviceOrOpenBluetooth() {
        // When Bluetooth is off, no scan starts here; onActivityResult receives the answer and
        // only refreshes the connected-device area.
        if(!mBtAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), OPEN_BLUETOOTH_REQUEST);
            showToast("正在打开蓝牙");
        } else {
            // A discovery already running is cancelled, so startDiscovery begins a fresh scan.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }

            // List and title are emptied before the scan, so results from the previous search
            // disappear at once.
            mDeviceList.clear();
            setDeviceList();
            updateTitle();

            mBtAdapter.startDiscovery();
            showToast("正在搜索蓝牙设备");
        }
    }

    /**
     * 更新已连接设备信息
     *      蓝牙可用且处于已连接状态时，显示已连接设备的名称、mac 和断开按钮；
     *      否则隐藏该区域
     */
    private void setConnectDeviceInfo() {
        // Both conditions must hold. The name and address shown are the saved defaults from
        // PrintPreferences, not values read from the live connection.
        if (PrintPreferences.isBluetoothReady(this, mBtAdapter)
                && PrintConnectionManager.getInstance().getState() == BluetoothConnectionManager.STATE_CONNECTED) {
            mLlConnectedDeviceInfo.setVisibility(View.VISIBLE);

            mBluetoothDeviceName.setText(PrintPreferences.getDefaultDeviceName(this));
            mBluetoothDeviceMac.setText(PrintPreferences.getDefaultDeviceAddress(this));
            mBluetoothDeviceConnectStatus.setText("断开");
            mBluetoothDeviceConnectStatus.setTextColor(getResources().getColor(R.color.red));
            mBluetoothDeviceConnectStatus.setBackgroundResource(R.drawable.bg_dialog_cancel_selector);
        } else {
            mLlConnectedDeviceInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 遍历设备列表
     *      跳过当前已连接的设备，其余设备交给adapter显示
     */
    final void setDeviceList() {
        ArrayList<BluetoothDevice> bluetoothDeviceList = new ArrayList<BluetoothDevice>();
        for (int i = 0; i < mDeviceList.size(); i++) {
            BluetoothDevice bluetoothDevice = mDeviceList.get(i);
            // A device is hidden only when it matches the saved default address and the manager is
            // connected. For example, with default A connected, a scan finding A and B lists only
            // B; after a disconnect both appear.
            if (!PrintPreferences.getDefaultDeviceAddress(this).equals(bluetoothDevice.getAddress())
                    || PrintConnectionManager.getInstance().getState() != BluetoothConnectionManager.STATE_CONNECTED) {
                bluetoothDeviceList.add(bluetoothDevice);
            }
        }
        // Each call hands over a new list, so the adapter never holds mDeviceList itself.
        deviceAdapter.setDevices(bluetoothDeviceList);
    }

    /**
     * 更新蓝牙设备状态及设备列表
     */
    final void updateBluetoothDeviceStatus() {
        setConnectDeviceInfo();
        setDeviceList();
        updateTitle();
    }

    /**
     *  刷新标题栏：
     *      列表不为空时，显示设备区域标题；
     *      列表为空时，隐藏标题，未连接时显示空列表提示，已连接时隐藏提示
     */
    final void updateTitle() {
        // getCount counts the filtered list. If the only device found is the connected one, the
        // title hides, and the empty hint turns INVISIBLE rather than VISIBLE because the manager
        // is connected.
        synchronized (this) {
            if (deviceAdapter == null || deviceAdapter.getCount() == 0) {
                mTxtDeviceTitle.setVisibility(View.GONE);
                if (PrintConnectionManager.getInstance().getState() != BluetoothConnectionManager.STATE_CONNECTED) {
                    mTxtEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mTxtEmptyView.setVisibility(View.INVISIBLE);
                }
            } else {
                mTxtDeviceTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开蓝牙的结果
     *      成功 - 更新连接信息
     *      失败 - 提示并关闭页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case OPEN_BLUETOOTH_REQUEST:
                // Only a successful enable redraws the connected-device area; refusal closes the
                // screen, since nothing here works without Bluetooth.
                if (resultCode == Activity.RESULT_OK) {
                    setConnectDeviceInfo();
                } else {
                    showToast("蓝牙打开失败");
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击空列表提示，触发下拉刷新进行设备搜索
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.title_no_devices)
    void searchDevice() {
        // A refresh is started only when none is already running.
        if (!mRefreshView.isHeaderRefreshing()) {
            mRefreshView.startHeaderRefresh();
        }
    }

    /**
     * 蓝牙断开连接 - 当前已连接蓝牙设备
     *      通过点击已配置信息区域 - 断开蓝牙 按钮
     *
     * 断开 - PrintConnectionManager
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.bluetooth_device_connect_status)
    void disconnectDevice() {
        // Nothing is redrawn here; the screen changes when a connected or disconnect broadcast
        // reaches BondStatusReceiver.
        PrintConnectionManager.getInstance().disconnect();
    }

    /**
     * 接收发现设备和连接状态变化的广播
     *      添加搜索到的设备至 mDeviceList 设备列表
     * 		设置设备列表
     * 		更新标题栏
     */
    private final BroadcastReceiver mReceiver = new BondStatusReceiver(this);
}
