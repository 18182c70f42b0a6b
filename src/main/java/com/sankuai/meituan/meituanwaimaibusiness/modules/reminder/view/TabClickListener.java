/*
 * Click handler tied to one tab position: it selects that tab in its PageTab first, then tells the
 * PageTab's listener, if set, which position was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final PageTab tab;
    final int position;

    TabClickListener(PageTab pageTab, int i) {
        tab = pageTab;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        tab.setSelection(position);
        if (tab.tabListener != null)
            tab.tabListener.onTabSelected(position);
    }
}
