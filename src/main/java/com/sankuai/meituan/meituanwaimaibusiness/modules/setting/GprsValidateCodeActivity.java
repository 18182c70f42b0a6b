/*
 * Asks for the verification code of a GPRS printer whose device number arrives in the starting
 * intent, and sends the code off to be checked. onCreate injects the views, shows the code grid in
 * plain text and reads the device number. The confirm button sends the number and code through
 * PrinterApi with a GprsValidateListener. intentToGprsTicketActivity builds the hand-off to
 * PrintTicketsSettingActivity for that printer.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PrinterApi;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.gridpasswordview.GridPasswordView;

import unnamed.StringUtils;

public class GprsValidateCodeActivity extends BaseBackActionBarActivity {

    @InjectView(R.id.txt_gprs_num)
    TextView txtGprsNum;

    @InjectView(R.id.txt_gprs_code_input_desc)
    TextView txtGprsCodeInputDesc;

    @InjectView(R.id.gpv_password_type)
    GridPasswordView gpvPasswordType;

    /**
     * Starts empty and is replaced only when the intent carries deviceNumber. It is sent unchanged
     * both to verification and to the ticket settings screen.
     */
    String mDeviceNumber = "";

    /**
     * Always sets isGprsTicketSetting to 1 and always passes deviceNumber. gprsPrinterInfo is
     * added only when it is non-null, so the target screen has to handle its absence.
     */
    final void intentToGprsTicketActivity( GPRSPrinterInfo gprsPrinterInfo ) {
        Intent intent = new Intent();
        intent.setClass(this, PrintTicketsSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("isGprsTicketSetting", 1);
        if(gprsPrinterInfo != null) {
            bundle.putSerializable("gprsPrinterInfo", gprsPrinterInfo);
        }
        bundle.putString("deviceNumber", mDeviceNumber);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Called once, from onCreate. The label is updated only for a non-empty number, so an empty
     * one leaves the layout's own text.
     */
    private void processIntentExtra() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("deviceNumber")) {
                mDeviceNumber = bundle.getString("deviceNumber");
                if (!StringUtils.isEmpty(mDeviceNumber)) {
                    txtGprsNum.setText("GPRS设备编号:" + mDeviceNumber);
                }
            }
        }
    }

    @OnClick(R.id.btn_gprs_confirm)
    public void gprsValidateCodeConfirm() {
        // An empty code shows a toast and sends nothing; otherwise a progress indicator is shown
        // before the request goes out.
        if (!StringUtils.isEmpty(gpvPasswordType.getPassword())) {
            showProgress("请稍后");
            PrinterApi.verifyGprsCode(new GprsValidateListener(this), mDeviceNumber, gpvPasswordType.getPassword());
        }
        else {
            Toast.makeText(this, getString(R.string.gprs_printer_confirm_toast), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gprs_validate_code);
        ButterKnife.inject(this);

        // Called after injection, because gpvPasswordType is null until ButterKnife.inject runs.
        gpvPasswordType.setPasswordVisibility(true);

        processIntentExtra();
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);
        // Only stores the new intent. processIntentExtra is not run again here, so mDeviceNumber
        // and the label keep the values read in onCreate.
        setIntent(intent);
    }
}
