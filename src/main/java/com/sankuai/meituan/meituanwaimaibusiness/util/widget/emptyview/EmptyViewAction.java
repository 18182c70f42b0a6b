package com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview;

/**
 * The action behind the button of an empty view.
 */
public interface EmptyViewAction {
    /**
     * EmptyCategoryView calls this, with no arguments, on each button click once it is set.
     */
    void onAction();
}
