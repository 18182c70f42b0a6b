/*
 * A plain data holder with public fields and no behavior. ctime is kept as a string and is not
 * parsed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback.bean;

/**
 * One feedback thread of the merchant: its category, first text and time, and whether a reply is
 * unread.
 */
public class Feedback {
    public String feedbackId;
    public String category;
    public String content;
    public String ctime;
    public boolean unread;
}
