/*
 * Callback for focus changes on FoodFormatView's spec name fields, with the state passed as an
 * int: 1 for gained, 0 for lost.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

/**
 * Told when a spec name field of FoodFormatView gains (1) or loses (0) focus.
 */
public interface FormatFocusListener {
    void onFocusChanged(int state);
}
