/*
 * Lets the merchant add another opening-hours range. The new range starts where the adapter's last
 * range ends and runs to 23:59, and it is appended to OpenHoursActivity.mAdapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * The opening-hours screen's logic: the stored hours (seven days, Monday first) are shown as the
 * open days and one list of ranges; saving writes those ranges for every open day. It holds no
 * anonymous class, so javac's names never meet the top-level OpenHoursController$10.
 */
final class OpenHoursController {
    /**
     * The weekday labels in index order. They must stay at seven entries, because every loop here
     * runs over indices 0 to 6.
     */
    static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void init(OpenHoursActivity activity) {
        // Starts with an empty list; refresh fills it later.
        activity.mAdapter = new AdapterOpenHours(new ArrayList<TimeRange>(), activity);
        activity.mListOpenHours.setAdapter(activity.mAdapter);
        activity.mBtnAddOpenHour.setOnClickListener(new AddOpenHourClickListener(activity));
    }

    /** Loads the stored hours; the first open day's ranges stand for all. */
    static void refresh(OpenHoursActivity activity) {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // A missing PoiInfo or an empty shippingTime is read as "[]". That gives an empty week,
        // every day closed, no ranges, and the label showing the not-set text.
        String stored = poiInfo == null ? null : poiInfo.shippingTime;
        ArrayList<TimeRange> hours = new ArrayList<TimeRange>();
        try {
            activity.mTimeArray = new JSONArray(TextUtils.isEmpty(stored) ? "[]" : stored);
            activity.mOpenHours = OpenHoursUtil.parseWeekTimeRanges(activity.mTimeArray);
        } catch (JSONException e) {
            activity.mOpenHours = new ArrayList<ArrayList<TimeRange>>();
        }
        for (int i = 0; i < 7; i++) {
            // A day counts as open only when the parsed list has a non-null entry for it. Indices
            // past the list's end count as closed.
            ArrayList<TimeRange> day = i < activity.mOpenHours.size() ? activity.mOpenHours.get(i) : null;
            activity.mOpenDays[i] = day != null;
            // Only the first open day's ranges are loaded, because hours stops being empty after
            // that.
            if (day != null && hours.isEmpty()) {
                hours.addAll(day);
            }
        }
        activity.mAdapter.setHours(hours);
        showOpenDays(activity);
        // The snapshot is taken after setHours and after mOpenDays is filled, so it equals what
        // toJson returns until the merchant changes something.
        activity.mTime = toJson(activity);
    }

    static void showOpenDays(OpenHoursActivity activity) {
        StringBuilder days = new StringBuilder();
        int count = 0;
        for (int i = 0; i < 7; i++) {
            if (activity.mOpenDays[i]) {
                // The separator goes before every name except the first. With Monday and Wednesday
                // open the text is "周一、周三".
                days.append(count++ == 0 ? "" : "、").append(DAYS[i]);
            }
        }
        // Seven open days show the every-day label instead of the full list; none shows the
        // not-set label.
        activity.mTxtOpenDay.setText(count == 7 ? "每天" : count == 0 ? "未设置" : days.toString());
    }

    static void showOpenDayPicker(OpenHoursActivity activity) {
        OpenDayPickListener listener = new OpenDayPickListener(activity);
        // The listener's cloned array seeds the ticks, so the dialog starts from the current
        // mOpenDays.
        new AlertDialog.Builder(activity).setTitle("营业日").setMultiChoiceItems(DAYS, listener.checked, listener)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }

    static String toJson(OpenHoursActivity activity) {
        JSONArray week = new JSONArray();
        for (int i = 0; i < 7; i++) {
            JSONArray day = new JSONArray();
            // Closed days still add an empty array, so the week always has seven entries in
            // Monday-first order.
            if (activity.mOpenDays[i]) {
                for (TimeRange range : activity.mAdapter.getHours()) {
                    // Every open day gets the same ranges in the adapter's order, each as its
                    // TimeRange.toString form.
                    day.put(range.toString());
                }
            }
            week.put(day);
        }
        return week.toString();
    }

    /**
     * The hours to save, or null (with a toast) when no day is open, no range is given, a range
     * does not end after it begins, or two ranges overlap.
     */
    static String collectHours(OpenHoursActivity activity) {
        String error = null;
        boolean anyDay = false;
        for (boolean open : activity.mOpenDays) {
            // anyDay becomes true as soon as one day is open.
            anyDay |= open;
        }
        ArrayList<TimeRange> hours = activity.mAdapter.getHours();
        if (!anyDay) {
            error = "请至少选择一个营业日";
        } else if (hours.isEmpty()) {
            error = "请至少添加一个营业时间段";
        }
        // error == null in the condition stops the loop at the first problem, so only that one is
        // shown.
        for (int i = 0; error == null && i < hours.size(); i++) {
            TimeRange range = hours.get(i);
            // An end time equal to the begin time fails too, because after is strict.
            if (!range.getEndTime().after(range.getBeginTime())) {
                error = "结束时间需晚于开始时间";
            } else if (i > 0 && range.getBeginTime().before(hours.get(i - 1).getEndTime())) {
                error = "营业时间段不能重叠";
            }
        }
        if (error != null) {
            ToastUtil.show(activity, error);
            return null;
        }
        return toJson(activity);
    }

    static void saveHours(OpenHoursActivity activity, String hours) {
        // Null means collectHours refused the input and has already shown its toast, so nothing is
        // sent.
        if (hours == null) {
            return;
        }
        activity.showProgress("正在保存");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shippingTime", hours);
        // The response goes to OpenHoursController$10, which is built with the activity passed
        // twice.
        AdApi.updatePoiInfo(params, activity.toString(), new OpenHoursController$10(activity, activity));
    }

    /** Leaves at once when nothing changed; otherwise asks whether to save first. */
    static void goBack(OpenHoursActivity activity) {
        // This is a plain string comparison with the snapshot from refresh, so reordering the
        // ranges also counts as a change.
        if (toJson(activity).equals(activity.mTime)) {
            activity.finish();
            return;
        }
        // One listener serves both buttons and tells them apart by which.
        SaveHoursDialogListener listener = new SaveHoursDialogListener(activity);
        new AlertDialog.Builder(activity).setMessage("营业时间已修改，是否保存？").setPositiveButton("保存", listener)
                .setNegativeButton("不保存", listener).show();
    }

    static final class SaveHoursDialogListener implements DialogInterface.OnClickListener {
        final OpenHoursActivity activity;

        SaveHoursDialogListener(OpenHoursActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // If validation fails, saveHours returns early and the screen stays open so the
                // merchant can fix the hours.
                saveHours(activity, collectHours(activity));
            } else {
                activity.finish();
            }
        }
    }
}
