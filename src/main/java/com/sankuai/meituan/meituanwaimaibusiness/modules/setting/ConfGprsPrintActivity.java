/*
 * Reads the printer from the intent extras in onCreate and shows its name, number and usage. The
 * ticket-setting row passes that same printer on to PrintTicketsSettingActivity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;

/**
 * A bound GPRS printer (extras gprsPrinterName, gprsPrinterInfo, deviceUsage): its name, number
 * and what it prints, with the way to its ticket counts, test print and unbinding.
 */
public class ConfGprsPrintActivity extends BaseBackActionBarActivity implements View.OnClickListener {
    private String mPrinterName;
    private GPRSPrinterInfo mPrinterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_gprs_print);
        mPrinterName = getIntent().getStringExtra("gprsPrinterName");
        // gprsPrinterInfo must be present, because its device_number is read right below and again
        // in onClick.
        mPrinterInfo = (GPRSPrinterInfo) getIntent().getSerializableExtra("gprsPrinterInfo");
        setTitle(mPrinterName);
        ((TextView) findViewById(R.id.txt_gprs_name)).setText(mPrinterName);
        ((TextView) findViewById(R.id.txt_gprs_num)).setText("编号 " + mPrinterInfo.device_number);
        ((TextView) findViewById(R.id.txt_gprs_usage)).setText(getIntent().getStringExtra("deviceUsage"));
        // Only the ticket-setting row is wired to this listener, so onClick does not need to check
        // which view was tapped.
        findViewById(R.id.ll_ticket_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The flag 1 tells PrintTicketsSettingActivity that it is configuring this GPRS printer.
        // The printer's name and number are passed beside the full info.
        bundle.putInt("isGprsTicketSetting", 1);
        bundle.putSerializable("gprsPrinterInfo", mPrinterInfo);
        bundle.putString("deviceName", mPrinterName);
        bundle.putString("deviceNumber", mPrinterInfo.device_number);
        startActivity(new Intent(this, PrintTicketsSettingActivity.class).putExtras(bundle));
    }
}
