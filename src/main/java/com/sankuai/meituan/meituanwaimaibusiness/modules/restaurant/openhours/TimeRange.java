/*
 * Mutable pair of begin and end times of day. toString renders both as HH:mm joined by a hyphen,
 * e.g. 09:00-21:30. The no-argument constructor leaves both null until the setters fill them.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeRange {
    private Date beginTime;
    private Date endTime;

    public TimeRange() {
    }

    public TimeRange(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final Date getBeginTime() {
        return this.beginTime;
    }

    public final void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public final String toString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(this.beginTime) + "-" + dateFormat.format(this.endTime);
    }
}
