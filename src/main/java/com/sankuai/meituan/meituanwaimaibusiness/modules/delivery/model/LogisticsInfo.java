/*
 * A model with public fields. Only the nested LogisticScope is Parcelable, and it goes through
 * Gson in both directions, so its whole object graph, lists included, travels as one JSON string.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The store's delivery setup: services, auto dispatch, position (micro-degrees) and delivery
 * areas (plan).
 */
public class LogisticsInfo {
    public int auto_push;
    public int allowModify;
    /**
     * Boxed Double, so a missing position stays null instead of becoming 0.
     */
    public Double latitude;
    public Double longitude;
    public List<Delivery> third;
    public List<Delivery> crowd;
    public List<Delivery> self_run;
    public List<LogisticScope> plan;

    /**
     * One delivery area with its prices and audit state (1 auditing, 2 passed, 3 refused).
     * Parcelled as its JSON form.
     */
    public static class LogisticScope implements Parcelable {
        public long spAreaId;
        /**
         * type and auditStatus are boxed, so absent values are null rather than 0.
         */
        public Integer type;
        public Integer auditStatus;
        public String auditTip;
        public String auditRemark;
        public List<String> changeInfo;
        public String minPrice;
        public String shippingFee;
        public int dynamicShippingFee;
        public String periodName;
        public String periodRemark;
        public List<ScopePosition> effectivePosition;
        public List<ScopePosition> invalidPosition;

        /** A corner of the area: x latitude, y longitude, in micro-degrees. */
        public static class ScopePosition {
            public int x;
            public int y;
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the whole scope, nested ScopePosition lists included, as a single JSON
            // string; flags is ignored.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<LogisticScope> CREATOR = new Creator<LogisticScope>() {
            @Override
            public LogisticScope createFromParcel(Parcel source) {
                // Reads the single string written by writeToParcel, so the two methods must stay
                // in step.
                return new Gson().fromJson(source.readString(), LogisticScope.class);
            }

            @Override
            public LogisticScope[] newArray(int size) {
                return new LogisticScope[size];
            }
        };
    }
}
