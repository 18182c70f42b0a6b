package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean;

/**
 * One feedback thread of the merchant.
 */
public class Feedback {
    public String feedbackId;
}
