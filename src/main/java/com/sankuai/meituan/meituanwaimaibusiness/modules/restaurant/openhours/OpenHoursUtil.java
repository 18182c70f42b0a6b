/*
 * Static helpers that turn opening-hours data into TimeRange objects and display text, parsing and
 * printing times with the HH:mm pattern. A week is a JSON array of day arrays, each day a list of
 * "begin-end" strings. parseTimeRanges instead reads a flat array of objects with beginTime and
 * endTime fields. Failures surface differently: extractFirstDayHours swallows them and returns
 * null, while the two TimeRange parsers rethrow them unchecked through sneakyThrow.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OpenHoursUtil {
    /**
     * Returns the first day in array order that has any entries, joined with commas: [[],
     * ["09:00-12:00","14:00-20:00"], ...] gives "09:00-12:00,14:00-20:00". It returns null for
     * empty input, an array whose length is not seven, all days empty, or any JSON error.
     */
    public static String extractFirstDayHours(String operating) {
        int index = 0;
        if (TextUtils.isEmpty(operating)) {
            return null;
        }
        try {
            JSONArray operatingArray = new JSONArray(operating);
            if (operatingArray == null || operatingArray.length() != 7) {
                return null;
            }
            int weekDays = operatingArray.length();
            for (int i = 0; i < weekDays; i++) {
                JSONArray dayStringArray = operatingArray.optJSONArray(i);
                if (dayStringArray != null && dayStringArray.length() > 0) {
                    int count = dayStringArray.length();
                    StringBuilder builder = new StringBuilder();
                    // index is set to zero only once, which is enough because the method returns
                    // right after joining the first non-empty day.
                    while (index < count) {
                        builder.append(dayStringArray.optString(index));
                        if (index != count - 1) {
                            builder.append(",");
                        }
                        index++;
                    }
                    return builder.toString();
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Joins ranges with commas and adds a line break after the second one: three ranges give
     * "a,b,\nc" and two give "a,b\n". Null or empty input yields an empty string.
     */
    public static String formatTimeRanges(ArrayList<TimeRange> timeRanges) {
        if (timeRanges == null || timeRanges.size() <= 0) {
            return "";
        }
        int count = timeRanges.size();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < timeRanges.size(); i++) {
            result.append(timeRanges.get(i).toString());
            if (i != count - 1) {
                result.append(",");
            }
            if (i == 1) {
                result.append("\n");
            }
        }
        return result.toString();
    }

    /**
     * Produces one list per day in input order; an empty or missing day becomes a null entry, not
     * an empty list, so callers must check each day. The argument must not be null.
     */
    public static ArrayList<ArrayList<TimeRange>> parseWeekTimeRanges(JSONArray operatingTimeStringArray) {
        int dayCount = operatingTimeStringArray.length();
        ArrayList<ArrayList<TimeRange>> result = new ArrayList();
        for (int i = 0; i < dayCount; i++) {
            result.add(parseTimeRangeArray(operatingTimeStringArray.optJSONArray(i)));
        }
        return result;
    }

    /**
     * Reads objects like {"beginTime":"08:00","endTime":"24:00"}, which gives the range
     * 08:00-23:59. Empty text or an empty array returns null.
     */
    public static ArrayList<TimeRange> parseTimeRanges(String operatingTimeString) {
        try {
            if (TextUtils.isEmpty(operatingTimeString)) {
                return null;
            }
            JSONArray operatingTimeStringArray = new JSONArray(operatingTimeString);
            if (operatingTimeStringArray == null || operatingTimeStringArray.length() == 0) {
                return null;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            int hourCount = operatingTimeStringArray.length();
            ArrayList<TimeRange> delivery_timeRanges = new ArrayList();
            for (int hourIndex = 0; hourIndex < hourCount; hourIndex++) {
                JSONObject hourObject = operatingTimeStringArray.optJSONObject(hourIndex);
                String beginTimeString = hourObject.optString("beginTime");
                String endTimeString = hourObject.optString("endTime");
                // A 24:00 value is mapped to 23:59 before parsing, so it is read as the last
                // minute of the day.
                if (beginTimeString.equals("24:00")) {
                    beginTimeString = "23:59";
                }
                if (endTimeString.equals("24:00")) {
                    endTimeString = "23:59";
                }
                delivery_timeRanges.add(new TimeRange(dateFormat.parse(beginTimeString), dateFormat.parse(endTimeString)));
            }
            return delivery_timeRanges;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static ArrayList<TimeRange> parseTimeRangeArray(JSONArray operatingTimeStringArray) {
        try {
            if (operatingTimeStringArray == null || operatingTimeStringArray.length() == 0) {
                return null;
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            int dayCount = operatingTimeStringArray.length();
            ArrayList<TimeRange> dayOperatingTime = new ArrayList();
            for (int i = 0; i < dayCount; i++) {
                // Each entry is split on '-', so "09:00-21:30" gives begin 09:00 and end 21:30. A
                // missing entry becomes an empty string, whose parse exception propagates.
                String[] dayOperatingTimeString = operatingTimeStringArray.optString(i, "").split("-");
                Date beginTime = dateFormat.parse(dayOperatingTimeString[0]);
                Date endTime = dateFormat.parse(dayOperatingTimeString[1]);
                dayOperatingTime.add(new TimeRange(beginTime, endTime));
            }
            return dayOperatingTime;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked parse exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
