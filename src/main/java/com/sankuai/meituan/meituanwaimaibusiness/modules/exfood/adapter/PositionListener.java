/*
 * Callback that receives a new integer position through onPositionChanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

public interface PositionListener {
    void onPositionChanged(int position);
}
