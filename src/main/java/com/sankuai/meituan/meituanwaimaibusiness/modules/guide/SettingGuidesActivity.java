package com.sankuai.meituan.meituanwaimaibusiness.modules.guide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.PollingController;
import com.sankuai.meituan.meituanwaimaibusiness.control.polling.SettingGuide;

/**
 * The phone's settings that keep new orders from arriving now (PollingController's effective
 * guides), each with a button to the system screen where it is changed.
 */
public class SettingGuidesActivity extends BaseBackActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_guides);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_setting_guides);
        list.removeAllViews();
        for (SettingGuide guide : PollingController.getEffectiveSettingGuides()) {
            View row = getLayoutInflater().inflate(R.layout.item_setting_guide, list, false);
            ((TextView) row.findViewById(R.id.tv_setting_guide_name)).setText(guide.name);
            row.findViewById(R.id.tv_setting_guide_go).setTag(settingAction(guide.settingCode));
            row.findViewById(R.id.tv_setting_guide_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent((String) v.getTag()));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }
            });
            list.addView(row);
        }
        findViewById(R.id.tv_setting_guides_none).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    static String settingAction(String settingCode) {
        if ("100".equals(settingCode)) {
            return Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS;
        } else if ("101".equals(settingCode)) {
            return Settings.ACTION_BATTERY_SAVER_SETTINGS;
        } else if ("102".equals(settingCode)) {
            return Settings.ACTION_WIFI_SETTINGS;
        } else if ("107".equals(settingCode)) {
            return Settings.ACTION_SOUND_SETTINGS;
        }
        return Settings.ACTION_SETTINGS;
    }
}
