/*
 * Click handler for one adapter row, bound to the row position when it is created.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  final NormalRecyclerViewAdapter adapter;

  final int position;
  
  ItemClickListener(NormalRecyclerViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The item is read at click time, reported to the listener if one is set, then recorded as
    // disabled before the list redraws.
    String item = this.adapter.items.get(this.position);
    if (this.adapter.listener != null)
      this.adapter.listener.onStringSelected(item);
    this.adapter.disabledItems.add(item);
    this.adapter.notifyDataSetChanged();
  }
}
