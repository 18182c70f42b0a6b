/*
 * Empty interface that declares no methods or constants, so implementing it adds no behavior.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

public interface PreOrderMarker {
}
