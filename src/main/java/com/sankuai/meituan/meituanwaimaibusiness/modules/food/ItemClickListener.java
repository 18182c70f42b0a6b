package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  final NormalRecyclerViewAdapter adapter;

  final int position;
  
  ItemClickListener(NormalRecyclerViewAdapter paramNormalRecyclerViewAdapter, int paramInt)
  {
    this.adapter = paramNormalRecyclerViewAdapter;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // After the listener is told, the chosen string is added to the adapter's disabled set and the
    // whole list redraws.
    String str = this.adapter.items.get(this.position);
    if (this.adapter.listener != null)
      this.adapter.listener.onStringSelected(str);
    this.adapter.disabledItems.add(str);
    this.adapter.notifyDataSetChanged();
  }
}
