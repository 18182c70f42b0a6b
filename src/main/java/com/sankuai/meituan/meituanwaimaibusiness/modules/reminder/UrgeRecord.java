/*
 * Two text fields for one urge. The class is Serializable, so a record can go through Java
 * serialization.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import java.io.Serializable;

/**
 * One urge of a reminder: when it came (HH:mm) and the store's reply, empty until answered.
 */
public class UrgeRecord implements Serializable {
    public String urgeTime;
    public String replyContent;
}
