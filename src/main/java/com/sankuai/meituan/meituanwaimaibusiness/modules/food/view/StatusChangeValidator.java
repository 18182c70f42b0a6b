/*
 * Asked by StatusClickListener before the header's status is toggled; a false result keeps the
 * current status.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

public interface StatusChangeValidator {
    boolean canChangeStatus();
}
