/*
 * Builds the seven tab labels for the pre-order date pager from a given instant. getDateLabels
 * formats that instant as a yyyy-MM-dd day. The first two labels are fixed strings. For offsets 2
 * through 6 it re-parses the day with addDays, formats only the day-of-month with formatDay, and
 * appends a suffix.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PreOrderDateUtils {

    private static String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat formattedDate = new SimpleDateFormat("dd");
        return formattedDate.format(date);
    }

    private static Date addDays(String date, int days) {
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        Date today = null;
        try {
            today = formattedDate.parse(date);
        } catch (ParseException parseexception) {
            parseexception.printStackTrace();
            return null;
        }
        // Parsing the yyyy-MM-dd string first drops the time of day, so the result falls at
        // midnight in the default time zone. The offset is multiplied in int, and six days is
        // 518,400,000 ms, so it stays within int range.
        return new Date(today.getTime() + (long) (days * 24 * 60 * 60 * 1000));
    }

    public static List<String> getDateLabels(long time) {
        SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
        String today = formattedDate.format(new Date(time));
        List<String> labels = new ArrayList<String>();
        labels.add("\u4eca\u65e5");
        labels.add("\u660e\u65e5");
        // Example: for a time on the 28th of a 30-day month, offset 2 gives 30 and offset 3 rolls
        // over to 01.
        labels.add(formatDay(addDays(today, 2)) + "\u65e5");
        labels.add(formatDay(addDays(today, 3)) + "\u65e5");
        labels.add(formatDay(addDays(today, 4)) + "\u65e5");
        labels.add(formatDay(addDays(today, 5)) + "\u65e5");
        labels.add(formatDay(addDays(today, 6)) + "\u65e5");
        return labels;
    }

}
