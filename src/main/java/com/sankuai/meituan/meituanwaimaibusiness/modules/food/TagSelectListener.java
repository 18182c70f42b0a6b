/*
 * Applies the tag picked in a dialog to the product being edited and refreshes the dependent
 * views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class TagSelectListener implements DialogInterface.OnClickListener
{
  final TagListCallback callback;

  TagSelectListener(TagListCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which indexes mTaglist, so index 2 selects the third tag; the second-level tag is reset to 0
    // and an empty name before bindOtherView redraws.
    WmProductTagVo tag = this.callback.activity.mTaglist.get(which);
    this.callback.activity.mSpuVo.tagId = tag.id;
    this.callback.activity.mSpuVo.tagName = tag.name;
    this.callback.activity.mSpuVo.secondTagId = 0L;
    this.callback.activity.mSpuVo.secondTagName = "";
    this.callback.activity.bindOtherView(this.callback.activity.mSpuVo);
  }
}
