/*
 * Picks a stored template by two indexes, the first-tag flag of PoiDeliveryUtils and previewType.
 * onStart renders that template with the sample order's data, or shows a no-preview text when none
 * is stored. A DisconnectReceiver, registered in onCreate and unregistered in onDestroy, listens
 * for the Bluetooth disconnect action. The button opens the ticket style screen, and coming back
 * reads the template again because onStart runs again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.PrintTemplateUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.TemplateRenderer;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import unnamed.PrintTestHelper;

/**
 * A receipt preview (int extra previewType: 1 business, 2 cooker, 3 customer, 4 rider): the
 * downloaded preview of that receipt, filled with the sample order; its button picks the ticket
 * style. A lost Bluetooth printer is told in a dialog.
 */
public class PreViewActivity extends BaseBackActionBarActivity implements View.OnClickListener {
    /**
     * Row 1 is used when PoiDeliveryUtils.isFirstTagSet is true and row 0 otherwise; the column is
     * previewType minus 1. Example: previewType 2 with the flag set reads PREVIEW_PICKER.
     */
    private static final String[][] KEYS = {{"PREVIEW_BUSINESS", "PREVIEW_COOKER", "PREVIEW_CUSTOMER", "PREVIEW_RIDER"},
            {"PREVIEW_SUPER_BUSINESS", "PREVIEW_PICKER", "PREVIEW_SUPER_CUSTOMER", "PREVIEW_SUPER_RIDER"}};
    private final BroadcastReceiver mReceiver = new DisconnectReceiver(this);
    private int previewType;
    private TextView mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Defaults to 1. It must lie from 1 to 4, because onStart indexes the four columns of KEYS
        // with previewType minus 1.
        previewType = getIntent().getIntExtra("previewType", 1);
        setTitle(getResources().getStringArray(R.array.preview_titles)[previewType - 1]);
        mPreview = (TextView) findViewById(R.id.tv_preview);
        findViewById(R.id.btn_ticket_style).setOnClickListener(this);
        registerReceiver(mReceiver, new IntentFilter("action_bluetooth_status_disconnect"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so returning from ChooseTicketStyleActivity shows
        // the template as it is stored now.
        String template = PrintTemplateUtil.read(this, KEYS[PoiDeliveryUtils.isFirstTagSet() ? 1 : 0][previewType - 1]);
        mPreview.setText(template == null ? getString(R.string.preview_none)
                : TemplateRenderer.render(template, PrintTemplateUtil.data(PrintTestHelper.createSampleOrder(), previewType), previewType));
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, ChooseTicketStyleActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver stays registered for the
        // activity's whole life, including while it is stopped.
        unregisterReceiver(mReceiver);
    }
}
