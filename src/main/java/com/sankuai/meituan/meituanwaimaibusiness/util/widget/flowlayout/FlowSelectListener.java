/*
 * clear follows a reset of all choices. addSelected and removeSelected each follow a single click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

/**
 * Hears the ids of the items that a MutilChooseFlowLayout chooses and unchooses.
 */
public interface FlowSelectListener {
    void clear();

    void addSelected(int id);

    void removeSelected(int id);
}
