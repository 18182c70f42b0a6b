/*
 * A read-only holder: the reason text has a getter and no setter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

/**
 * A reason label offered when a delivery gets a low rating.
 */
public class LogisticsEvaluation {
    private String reason;

    public String getReason() {
        return reason;
    }
}
