/*
 * Holds one mutable static int shared across the process, starting at zero.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

public final class IntHolder {
    public static int count = 0;
}
