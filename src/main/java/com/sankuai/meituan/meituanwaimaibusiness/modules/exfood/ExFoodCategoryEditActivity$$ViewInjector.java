/*
 * Binds the edit screen's views by resource ID onto its package-visible fields and attaches click
 * wrappers to its two buttons. reset nulls the same fields again. inject must run after the layout
 * is set, because every lookup is required and a missing view stops the binding.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class ExFoodCategoryEditActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ExFoodCategoryEditActivity target, Object source) {
    target.txtCategoryParentDes =
        (TextView) finder.findRequiredView(source, R.id.txt_category_parent_des, "field 'txtCategoryParentDes'");
    target.txtCategoryParent =
        (TextView) finder.findRequiredView(source, R.id.txt_category_parent, "field 'txtCategoryParent'");
    target.txtCategoryChildDes =
        (TextView) finder.findRequiredView(source, R.id.txt_category_child_des, "field 'txtCategoryChildDes'");
    target.editCategorySecond =
        (EditText) finder.findRequiredView(source, R.id.edit_category_second, "field 'editCategorySecond'");
    // The delete and change buttons go through a shared local because each needs both the field
    // assignment and a click listener. The message names both uses so the error text covers them.
    View view = finder.findRequiredView(source, R.id.btn_category_delete, "field 'btnCategoryDelete' and method 'onClick'");
    target.btnCategoryDelete = (TextView) view;
    view.setOnClickListener(new CategoryDeleteClickListener(target));
    view = finder.findRequiredView(source, R.id.btn_category_change, "field 'btnCategoryChange' and method 'onClick'");
    target.btnCategoryChange = (TextView) view;
    view.setOnClickListener(new CategoryEditSecondClickListener(target));
    target.llBtnBottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'llBtnBottom'");
    target.textCategoryDescription =
        (TextView) finder.findRequiredView(source, R.id.text_category_description, "field 'textCategoryDescription'");
    target.rlRoot = (RelativeLayout) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
  }

  /**
   * Only the nine view fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(ExFoodCategoryEditActivity target) {
    target.txtCategoryParentDes = null;
    target.txtCategoryParent = null;
    target.txtCategoryChildDes = null;
    target.editCategorySecond = null;
    target.btnCategoryDelete = null;
    target.btnCategoryChange = null;
    target.llBtnBottom = null;
    target.textCategoryDescription = null;
    target.rlRoot = null;
  }
}
