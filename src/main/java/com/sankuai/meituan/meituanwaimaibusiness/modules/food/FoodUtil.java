package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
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

/**
 * Static helpers for the food screens: tag chips, checked-item filtering, image loading,
 * navigation intents and per-code input rules read from PreferenceStore.
 */
public final class FoodUtil {
  /**
   * Rebuilds the flow layout from scratch, so repeated calls do not stack chips.
   */
  public static void addFlowTags(Context paramContext, ArrayList<String> paramArrayList, int paramInt1, int paramInt2, FlowLayout paramFlowLayout)
  {
    int i = paramArrayList.size();
    if (paramFlowLayout.getChildCount() != 0)
      paramFlowLayout.removeAllViews();
    int j = paramContext.getResources().getDimensionPixelSize(2131165334);
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so k is 2dp in pixels, e.g. 4px at density 2.0. The
    // padding and the vertical margin use k; the horizontal margin uses 2k.
    int k = (int)TypedValue.applyDimension(1, 2.0F, paramContext.getResources().getDisplayMetrics());
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      // at most two tags are shown
      if (paramArrayList.size() > 2)
        i = 2;
      // i starts as the list size and is capped at 2, so a list of 5 shows its first two entries.
      // An empty list leaves the layout empty.
      for (int n = 0; n < i; n++)
      {
        String str = paramArrayList.get(n);
        int i1 = paramContext.getResources().getColor(2131427416);
        FlowItemBuilder localFlowItemBuilder1 = new FlowItemBuilder(paramContext);
        localFlowItemBuilder1.textColor = i1;
        localFlowItemBuilder1.background = 2130837623;
        localFlowItemBuilder1.text = str;
        FlowItemBuilder localFlowItemBuilder2 = localFlowItemBuilder1.setPaddingH(k);
        localFlowItemBuilder2.marginH = k * 2;
        localFlowItemBuilder2.marginV = k;
        localFlowItemBuilder2.textSize = j;
        paramFlowLayout.addView(FlowTagViewFactory.createView(paramContext, localFlowItemBuilder2.build()));
      }
    }
  }

  /**
   * Returns a new list of the checked entries in their original order; the input is not modified.
   */
  public static ArrayList<WmProductSpuVo> filterChecked(List<WmProductSpuVo> paramList)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      WmProductSpuVo localWmProductSpuVo = (WmProductSpuVo)localIterator.next();
      if (localWmProductSpuVo.isChecked)
        localArrayList.add(localWmProductSpuVo);
    }
    return localArrayList;
  }

  public static void loadSpuImage(Context paramContext, WmProductSpuVo paramWmProductSpuVo, ImageView paramImageView)
  {
    // Only the first picture is shown, at 55dp square. With no pictures a placeholder drawable is
    // set instead.
    if ((paramWmProductSpuVo.wmProductPicVos != null) && (paramWmProductSpuVo.wmProductPicVos.size() > 0))
    {
      String str = paramWmProductSpuVo.wmProductPicVos.get(0).picUrl;
      paramImageView.setTag(str);
      DisplayUtils.loadImage(paramContext, paramImageView, str, DisplayUtils.dip2px(paramContext, 55.0F), DisplayUtils.dip2px(paramContext, 55.0F));
      return;
    }
    paramImageView.setImageResource(2130837847);
  }

  /**
   * One group name per label, in the same order; null names are kept.
   */
  public static ArrayList<String> labelGroupNames(List<WmProductLabelVo> paramList)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
      localArrayList.add(((WmProductLabelVo)localIterator.next()).groupName);
    return localArrayList;
  }

  /**
   * Opens the category editor with parent id 0.
   */
  public static void openCategoryEdit(Context paramContext, WmProductTagVo paramWmProductTagVo, String paramString, boolean paramBoolean)
  {
    openExCategoryEdit(paramContext, paramWmProductTagVo, 0L, paramString, paramBoolean);
  }

  /**
   * When the flag is true no category id is passed, so the editor opens without one.
   */
  public static void openEditCategory(Context paramContext, long paramLong, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      paramContext.startActivity(new Intent(paramContext, EditFoodCategoryActivity.class));
      return;
    }
    Intent localIntent = new Intent(paramContext, EditFoodCategoryActivity.class);
    localIntent.putExtra("food_category_id", paramLong);
    paramContext.startActivity(localIntent);
  }

  /**
   * Opens the food editor with edit type 1 for the given tag. A null tag is only logged, and
   * nothing opens.
   */
  public static void openEditFood(Context paramContext, WmProductTagVo paramWmProductTagVo)
  {
    if (paramWmProductTagVo != null)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("food_tag", paramWmProductTagVo);
      localIntent.putExtra("edit_food_type", 1);
      localIntent.setClass(paramContext, EditFoodAcitivty.class);
      paramContext.startActivity(localIntent);
      return;
    }
    Logger.log("FoodUtil", "intentNewFoodManuActivity WmProductTagVo is null");
  }

  public static void openExCategoryEdit(Context paramContext, WmProductTagVo paramWmProductTagVo, long paramLong, String paramString, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramContext, ExFoodCategoryEditActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("food_category_parent_id", paramLong);
    localBundle.putString("food_category_name", paramString);
    localBundle.putBoolean("is_new_category", paramBoolean);
    // A new category carries no product tag; only an edit passes it under "product_tag".
    if (paramBoolean)
    {
      localIntent.putExtras(localBundle);
      paramContext.startActivity(localIntent);
      return;
    }
    localBundle.putParcelable("product_tag", paramWmProductTagVo);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }

  /**
   * A null tag is only logged, and the scan screen does not open.
   */
  public static void openScanFood(Context paramContext, WmProductTagVo paramWmProductTagVo)
  {
    if (paramWmProductTagVo != null)
    {
      Intent localIntent = new Intent(paramContext, ScanFoodActivity.class);
      Bundle localBundle = new Bundle();
      localBundle.putParcelable("food_tag", paramWmProductTagVo);
      localIntent.putExtras(localBundle);
      paramContext.startActivity(localIntent);
      return;
    }
    Logger.log("FoodUtil", "intentNewFoodScanActivity WmProductTagVo is null");
  }

  public static void openSearchFood(Context paramContext, int paramInt)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("status_product", paramInt);
    localIntent.setClass(paramContext, SearchFoodActivity.class);
    paramContext.startActivity(localIntent);
  }

  /**
   * Passes the large URL of the first picture. With no pictures nothing opens.
   */
  public static void openUploadFood(Context paramContext, WmProductSpuVo paramWmProductSpuVo)
  {
    if ((paramWmProductSpuVo.wmProductPicVos != null) && (paramWmProductSpuVo.wmProductPicVos.size() > 0))
    {
      WmProductPicVo localWmProductPicVo = paramWmProductSpuVo.wmProductPicVos.get(0);
      Intent localIntent = new Intent(paramContext, FoodUploadActivity.class);
      localIntent.putExtra("url", localWmProductPicVo.picLargeUrl);
      paramContext.startActivity(localIntent);
    }
  }

  /**
   * Empty entries are skipped. Each other entry is parsed by Gson, so a malformed entry throws
   * JsonSyntaxException out of this method.
   */
  public static ArrayList<WmProductTagVo> parseTagList(JSONArray paramJSONArray)
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < paramJSONArray.length(); i++)
    {
      String str = paramJSONArray.optString(i);
      if (!StringUtils.isEmpty(str))
        localArrayList.add(new Gson().fromJson(str, WmProductTagVo.class));
    }
    return localArrayList;
  }

  /**
   * Serialises ids as a JSON array of strings, e.g. ids 12 and 34 give ["12","34"]. An empty list
   * gives [], and a null list gives the empty string.
   */
  public static String spuIdsToJson(List<WmProductSpuVo> paramList)
  {
    if ((paramList != null) && (paramList.size() >= 0))
    {
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        WmProductSpuVo localWmProductSpuVo = (WmProductSpuVo)localIterator.next();
        localArrayList.add(String.valueOf(localWmProductSpuVo.id));
      }
      return new Gson().toJson(localArrayList);
    }
    return "";
  }

  // Applies the configured max length for the given code; returns it, or 0 if none applies.
  public static int applyMaxLength(EditText paramEditText, int paramInt) {
      List<ValidArg> localList = PreferenceStore.getInstance().getList(ValidArg.class);
      if ((localList != null) && (localList.size() != 0)) {
          for (ValidArg localValidArg : localList) {
              // Only the first entry with a matching code is used. The loop stops there whether or
              // not that entry sets a length.
              if (localValidArg.code != paramInt) {
                  continue;
              }
              // Bit 0x1 of type marks a length rule. The new filter replaces any filters already
              // on the field.
              if ((0x1 & localValidArg.type) != 0) {
                  paramEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(localValidArg.maxLength) });
                  return localValidArg.maxLength;
              }
              break;
          }
          return 0;
      }
      return 0;
  }

  // Checks the text against the configured numeric range for the given code.
  public static boolean validateText(EditText paramEditText, int paramInt) {
      List<ValidArg> localList = PreferenceStore.getInstance().getList(ValidArg.class);
      if ((localList != null) && (localList.size() != 0)) {
          for (ValidArg localValidArg : localList) {
              if (localValidArg.code == paramInt) {
                  boolean bool;
                  // Bit 0x2 of type marks a numeric range; a matching rule without it always
                  // passes.
                  if ((localValidArg.type & 0x2) != 0) {
                      try {
                          Double localDouble = Double.valueOf(paramEditText.getText().toString());
                          // Both bounds are inclusive. With min 1 and max 99, the values 1 and 99
                          // pass, while 0 and 100 get the rule's tips as the field error.
                          if (!(localDouble < localValidArg.regionMin) && !(localDouble > localValidArg.regionMax)) {
                              paramEditText.setError(null);
                              bool = true;
                          } else {
                              paramEditText.setError(localValidArg.tips);
                              bool = false;
                          }
                      } catch (NumberFormatException localNumberFormatException) {
                          // Text that is not a number, including an empty field, counts as valid
                          // and leaves any existing error in place.
                          localNumberFormatException.printStackTrace();
                          return true;
                      }
                  } else {
                      bool = true;
                  }
                  return bool;
              }
          }
      }
      // With no stored rules, or no rule for this code, the text is valid.
      return true;
  }
  
}
