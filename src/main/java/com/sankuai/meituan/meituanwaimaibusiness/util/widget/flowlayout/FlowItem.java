/*
 * Immutable value. The layout uses text for the label, selected for the first checked state and id
 * for the listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

/**
 * One choice of a choose flow layout: its text, whether it starts chosen, and the id that the
 * layout's listener hears.
 */
public class FlowItem {
    public final String text;
    public final boolean selected;
    public final int id;

    public FlowItem(String text, boolean selected, int id) {
        this.text = text;
        this.selected = selected;
        this.id = id;
    }
}
