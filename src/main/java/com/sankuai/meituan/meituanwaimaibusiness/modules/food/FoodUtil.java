/*
 * Static helpers for the food screens. Launcher methods build Intents with fixed extra keys and
 * start the target activity from the given Context, list helpers filter, map or serialize product
 * and tag models, and addFlowTags fills a FlowLayout with tag views. applyMaxLength and
 * validateText look up ValidArg rules from PreferenceStore by numeric code and apply them to an
 * EditText.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodCategoryEditActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.ValidArg;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductLabelVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductPicVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan.ScanFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.search.SearchFoodActivity;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowItemBuilder;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowTagViewFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

public final class FoodUtil {
  /**
   * Rebuilds the layout's tag views from the list, styling each one the same way.
   */
  public static void addFlowTags(Context context, ArrayList<String> tags, int textColorRes, int backgroundRes, FlowLayout flowLayout)
  {
    int count = tags.size();
    // Existing children are removed first, so repeated calls replace the tags rather than append
    // to them.
    if (flowLayout.getChildCount() != 0)
      flowLayout.removeAllViews();
    int textSize = context.getResources().getDimensionPixelSize(R.dimen.font_size_label_text);
    // spacing is 2dp in pixels, e.g. 4px at density 2.0.
    // The padding and the vertical margin use spacing; the horizontal margin uses twice that.
    int spacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics());
    if ((tags != null) && (tags.size() > 0))
    {
      // at most two tags are shown
      if (tags.size() > 2)
        count = 2;
      // count starts as the list size and is capped at 2, so a list of 5 shows its first two
      // entries. An empty list leaves the layout empty.
      for (int n = 0; n < count; n++)
      {
        String tag = tags.get(n);
        int textColor = context.getResources().getColor(R.color.world_blue);
        FlowItemBuilder itemBuilder = new FlowItemBuilder(context);
        itemBuilder.textColor = textColor;
        itemBuilder.background = R.drawable.bg_tag_border;
        itemBuilder.text = tag;
        // Padding is set through setPaddingH, and the builder it returns carries the margins and
        // text size into build(), whose result FlowTagViewFactory turns into the added view.
        FlowItemBuilder paddedBuilder = itemBuilder.setPaddingH(spacing);
        paddedBuilder.marginH = spacing * 2;
        paddedBuilder.marginV = spacing;
        paddedBuilder.textSize = textSize;
        flowLayout.addView(FlowTagViewFactory.createView(context, paddedBuilder.build()));
      }
    }
  }

  /**
   * Returns a new list holding the entries whose isChecked flag is set, in their original order;
   * the input list is only read.
   */
  public static ArrayList<WmProductSpuVo> filterChecked(List<WmProductSpuVo> spus)
  {
    ArrayList checked = new ArrayList();
    Iterator iterator = spus.iterator();
    while (iterator.hasNext())
    {
      WmProductSpuVo spu = (WmProductSpuVo)iterator.next();
      if (spu.isChecked)
        checked.add(spu);
    }
    return checked;
  }

  /**
   * Shows the first picture of the product, or the no-picture drawable when the product has none.
   */
  public static void loadSpuImage(Context context, WmProductSpuVo spu, ImageView imageView)
  {
    if ((spu.wmProductPicVos != null) && (spu.wmProductPicVos.size() > 0))
    {
      String url = spu.wmProductPicVos.get(0).picUrl;
      // The URL is stored as the view's tag before loading, and the image is requested at 55dp by
      // 55dp converted to pixels.
      imageView.setTag(url);
      DisplayUtils.loadImage(context, imageView, url, DisplayUtils.dip2px(context, 55.0F), DisplayUtils.dip2px(context, 55.0F));
      return;
    }
    imageView.setImageResource(R.drawable.ic_food_no_pic);
  }

  public static ArrayList<String> labelGroupNames(List<WmProductLabelVo> labels)
  {
    ArrayList names = new ArrayList();
    Iterator iterator = labels.iterator();
    while (iterator.hasNext())
      names.add(((WmProductLabelVo)iterator.next()).groupName);
    return names;
  }

  public static void openCategoryEdit(Context context, WmProductTagVo tag, String parentName, boolean isNewCategory)
  {
    openExCategoryEdit(context, tag, 0L, parentName, isNewCategory);
  }

  /**
   * Opens the category editor; a new category gets no id extra, an existing one is passed as
   * food_category_id.
   */
  public static void openEditCategory(Context context, long categoryId, boolean isNewCategory)
  {
    if (isNewCategory)
    {
      context.startActivity(new Intent(context, EditFoodCategoryActivity.class));
      return;
    }
    Intent intent = new Intent(context, EditFoodCategoryActivity.class);
    intent.putExtra("food_category_id", categoryId);
    context.startActivity(intent);
  }

  /**
   * Opens the food editor for a tag with edit_food_type 1; a null tag only writes a log line and
   * starts nothing.
   */
  public static void openEditFood(Context context, WmProductTagVo tag)
  {
    if (tag != null)
    {
      Intent intent = new Intent();
      intent.putExtra("food_tag", tag);
      intent.putExtra("edit_food_type", 1);
      intent.setClass(context, EditFoodAcitivty.class);
      context.startActivity(intent);
      return;
    }
    Logger.log("FoodUtil", "intentNewFoodManuActivity WmProductTagVo is null");
  }

  public static void openExCategoryEdit(Context context, WmProductTagVo tag, long parentId, String parentName, boolean isNewCategory)
  {
    Intent intent = new Intent(context, ExFoodCategoryEditActivity.class);
    // Parent id, parent name and the new flag are always sent; the tag parcel is added only when
    // editing an existing category.
    Bundle extras = new Bundle();
    extras.putLong("food_category_parent_id", parentId);
    extras.putString("food_category_name", parentName);
    extras.putBoolean("is_new_category", isNewCategory);
    if (isNewCategory)
    {
      intent.putExtras(extras);
      context.startActivity(intent);
      return;
    }
    extras.putParcelable("product_tag", tag);
    intent.putExtras(extras);
    context.startActivity(intent);
  }

  /**
   * Starts the scan screen with the tag as a Parcelable food_tag extra; a null tag is logged and
   * nothing starts.
   */
  public static void openScanFood(Context context, WmProductTagVo tag)
  {
    if (tag != null)
    {
      Intent intent = new Intent(context, ScanFoodActivity.class);
      Bundle extras = new Bundle();
      extras.putParcelable("food_tag", tag);
      intent.putExtras(extras);
      context.startActivity(intent);
      return;
    }
    Logger.log("FoodUtil", "intentNewFoodScanActivity WmProductTagVo is null");
  }

  public static void openSearchFood(Context context, int sellStatus)
  {
    Intent intent = new Intent();
    intent.putExtra("status_product", sellStatus);
    intent.setClass(context, SearchFoodActivity.class);
    context.startActivity(intent);
  }

  /**
   * Opens the upload screen with the first picture's large URL; a product without pictures starts
   * nothing.
   */
  public static void openUploadFood(Context context, WmProductSpuVo spu)
  {
    if ((spu.wmProductPicVos != null) && (spu.wmProductPicVos.size() > 0))
    {
      WmProductPicVo pic = spu.wmProductPicVos.get(0);
      Intent intent = new Intent(context, FoodUploadActivity.class);
      intent.putExtra("url", pic.picLargeUrl);
      context.startActivity(intent);
    }
  }

  /**
   * Parses each array element's string form with Gson into a tag, skipping elements whose string
   * is empty; order is kept.
   */
  public static ArrayList<WmProductTagVo> parseTagList(JSONArray tagsJson)
  {
    ArrayList tags = new ArrayList();
    for (int i = 0; i < tagsJson.length(); i++)
    {
      String tagJson = tagsJson.optString(i);
      if (!StringUtils.isEmpty(tagJson))
        tags.add(new Gson().fromJson(tagJson, WmProductTagVo.class));
    }
    return tags;
  }

  /**
   * Serializes product ids as a JSON array of strings, so ids 12 and 34 give ["12","34"]; a null
   * list gives an empty string.
   */
  public static String spuIdsToJson(List<WmProductSpuVo> spus)
  {
    if ((spus != null) && (spus.size() >= 0))
    {
      ArrayList ids = new ArrayList();
      Iterator iterator = spus.iterator();
      while (iterator.hasNext())
      {
        WmProductSpuVo spu = (WmProductSpuVo)iterator.next();
        ids.add(String.valueOf(spu.id));
      }
      return new Gson().toJson(ids);
    }
    return "";
  }

  // Applies the configured max length for the given code; returns it, or 0 if none applies.
  public static int applyMaxLength(EditText editText, int code) {
      // Rules are read on each call; a null or empty rule list means no limit and a return of 0.
      List<ValidArg> rules = PreferenceStore.getInstance().getList(ValidArg.class);
      if ((rules != null) && (rules.size() != 0)) {
          for (ValidArg rule : rules) {
              // Only the first rule with a matching code is used: if it lacks bit 0x1 the loop
              // stops and 0 is returned, even if a later rule with the same code has it.
              if (rule.code != code) {
                  continue;
              }
              if ((0x1 & rule.type) != 0) {
                  // For example a rule with code 5, type 3 and maxLength 20 installs a
                  // 20-character LengthFilter, replacing the field's filter array, and returns 20.
                  editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(rule.maxLength) });
                  return rule.maxLength;
              }
              break;
          }
          return 0;
      }
      return 0;
  }

  // Checks the text against the configured numeric range for the given code.
  public static boolean validateText(EditText editText, int code) {
      // Returns true whenever no rule applies: no rules, no rule with this code, or a first
      // matching rule without bit 0x2.
      List<ValidArg> rules = PreferenceStore.getInstance().getList(ValidArg.class);
      if ((rules != null) && (rules.size() != 0)) {
          for (ValidArg rule : rules) {
              if (rule.code == code) {
                  boolean valid;
                  if ((rule.type & 0x2) != 0) {
                      try {
                          // Empty or non-numeric text throws NumberFormatException, which is
                          // caught below and counts as valid without touching the field's error.
                          Double value = Double.valueOf(editText.getText().toString());
                          // The range is inclusive: with regionMin 1 and regionMax 99, both 1 and
                          // 99 pass and clear the error, while 0.5 sets the rule's tips as the
                          // error and returns false.
                          if (!(value < rule.regionMin) && !(value > rule.regionMax)) {
                              editText.setError(null);
                              valid = true;
                          } else {
                              editText.setError(rule.tips);
                              valid = false;
                          }
                      } catch (NumberFormatException e) {
                          e.printStackTrace();
                          return true;
                      }
                  } else {
                      valid = true;
                  }
                  return valid;
              }
          }
      }
      return true;
  }
  
}
