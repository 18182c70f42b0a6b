/*
 * A data holder with only a display name. The form identifies the chosen category by its position.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean;

/**
 * A kind of feedback the merchant can choose.
 */
public class FeedbackCategory {
    public String name;
}
