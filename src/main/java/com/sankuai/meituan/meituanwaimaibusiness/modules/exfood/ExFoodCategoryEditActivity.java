/*
 * Screen for creating or editing a food category in a two-level tree, where a parent ID of 0 marks
 * a first-level category. onCreate reads the intent and sets up the form. In edit mode it fetches
 * the tag's detail through LoadDetailListener, which then calls updateView. Each onStart refreshes
 * the full category list into mFoodCategories for the chooser dialog. The working tag
 * mWmProductTagVo is shared with the listeners, which replace or read it. Saving, deleting and
 * moving go to TagApi, and their listeners close the screen on success.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.dialog.ExFoodCategoryChoseDialog;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.guide.GuideHelper;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.TagApi;

import java.util.ArrayList;

import unnamed.DialogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class ExFoodCategoryEditActivity extends BaseBackActionBarActivity {
  public static final String FOOD_CATEGORY_NAME = "food_category_name";
  public static final String FOOD_CATEGORY_PARENT_ID = "food_category_parent_id";
  public static final String FOOD_CATEGORY_IS_NEW = "is_new_category";
  /**
   * Request codes for startActivityForResult. When the result is OK, onActivityResult reloads the
   * detail for the first code and finishes the screen for the second.
   */
  private static final int FIRST_CATEGORY_CHANGE = 0;
  private static final int SECOND_CATEGORY_CHANGE = 1;
  @InjectView(R.id.txt_category_parent_des) TextView txtCategoryParentDes;
  @InjectView(R.id.txt_category_parent) TextView txtCategoryParent;
  @InjectView(R.id.txt_category_child_des) TextView txtCategoryChildDes;
  @InjectView(R.id.edit_category_second) EditText editCategorySecond;
  @InjectView(R.id.btn_category_delete) TextView btnCategoryDelete;
  @InjectView(R.id.btn_category_change) TextView btnCategoryChange;
  @InjectView(R.id.ll_btn_bottom) LinearLayout llBtnBottom;
  @InjectView(R.id.text_category_description) TextView textCategoryDescription;
  @InjectView(R.id.rl_root) RelativeLayout rlRoot;

  /**
   * Working copy of the category. It starts as an empty object for new categories, becomes the
   * intent's parcel while editing, and is then replaced by the server copy in LoadDetailListener.
   */
  WmProductTagVo mWmProductTagVo = new WmProductTagVo();
  /**
   * Full category list filled in by LoadCategoriesListener after each onStart; it is null until a
   * load completes.
   */
  ArrayList<WmProductTagVo> mFoodCategories;

  String mParentGategoryName = "";
  private long mFoodCategoryId;
  private long mFoodCategoryParentId = 0;
  private boolean isNewCategory = false;


  @OnClick({R.id.btn_category_delete, R.id.btn_category_change}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_category_delete:
        deleteCategory(mFoodCategoryId);
        break;
      case R.id.btn_category_change:
        // A first-level category (parent 0) gets the chooser so it can move under a parent. A
        // second-level category is asked whether it should become first-level.
        if (mWmProductTagVo.parentId == 0) {
          showChooseCategoryDialog(SECOND_CATEGORY_CHANGE);
        } else {
          changeFirstCategory();
        }
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case FIRST_CATEGORY_CHANGE:
        if (resultCode == Activity.RESULT_OK) {
          //重新加载本页面数据
          getDetailData(mFoodCategoryId);
        }
        break;
      // A confirmed move from the chooser closes the screen without reloading.
      case SECOND_CATEGORY_CHANGE:
        if (resultCode == Activity.RESULT_OK) {
          finish();
        }
        break;
    }
  }

  private void getDetailData(long tagId) {
    showProgress("数据加载中...");
    TagApi.getTag(this, tagId, new LoadDetailListener(this, this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exfood_category_edit);
    ButterKnife.inject(this);
    // handleIntent must run before initData, which branches on the isNewCategory flag and the tag
    // that handleIntent sets.
    handleIntent();
    initData();

    editCategorySecond.setOnFocusChangeListener(new SecondCategoryFocusListener(this));
  }

  private void handleIntent() {
    Bundle intentBundle = getIntent().getExtras();

    // The extras bundle must be present. Missing keys give false, null and 0, so an intent without
    // the flag is treated as an edit.
    isNewCategory = intentBundle.getBoolean(FOOD_CATEGORY_IS_NEW);
    // 外卖分类
    mParentGategoryName = intentBundle.getString(FOOD_CATEGORY_NAME);
    mFoodCategoryParentId = intentBundle.getLong(FOOD_CATEGORY_PARENT_ID);
    // Tag 对象分类
    if (!isNewCategory) {
      // In edit mode the parcel under "product_tag" is required, because its id is read at once.
      mWmProductTagVo = intentBundle.getParcelable("product_tag");
      mFoodCategoryId = mWmProductTagVo.id;
    } else {
      expandSoftKeyboard();
    }
  }

  /**
   * 创建菜单
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.food_edit, menu);
    MenuItem menuItem = menu.findItem(R.id.action_submit);
    menuItem.setTitle("保存");

    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onStart() {
    super.onStart();
    // Runs on every start, including the return from the chooser, so the list handed to the
    // chooser is reloaded each time.
    loadCateGorayData();
  }

  /**
   * 处理菜单点击事件
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_submit) {
      saveCategory();
    } else if (id == android.R.id.home) {
      // 如果数据有改动，提示退出
      if (this.isDataChange()) {
        DialogUtil.showExitDialog(this);
        return true;
      }
      finish();
    } else {
      return super.onOptionsItemSelected(item);
    }

    return true;
  }

  private void initData() {
    if (isNewCategory) {
      // A non-empty parent name from the intent selects the second-level title and label;
      // otherwise the first-level ones are used.
      if (!StringUtils.isEmpty(mParentGategoryName)) {
        //新建二级分类
        getSupportActionBar().setTitle("新建二级分类");
        txtCategoryChildDes.setText("二级分类名称");
      } else {
        //新建一级分类
        getSupportActionBar().setTitle("新建一级分类");
        txtCategoryChildDes.setText("一级分类名称");
      }
      txtCategoryParentDes.setVisibility(View.GONE);
      txtCategoryParent.setVisibility(View.GONE);
      llBtnBottom.setVisibility(View.GONE);
      textCategoryDescription.setVisibility(View.GONE);
    } else {
      //编辑分类
      if (mWmProductTagVo.parentId == 0) {
        //编辑一级分类
        getSupportActionBar().setTitle("编辑一级分类");
        txtCategoryChildDes.setText("一级分类名称");
        GuideHelper.showGuide(this, 3);
      } else {
        //编辑二级分类
        getSupportActionBar().setTitle("编辑二级分类");
        txtCategoryChildDes.setText("二级分类名称");
        GuideHelper.showGuide(this, 4);
      }
      getDetailData(mFoodCategoryId);
    }
  }

  /**
   * Called by LoadDetailListener with the freshly fetched tag. The subcategory check below reads
   * the mWmProductTagVo field rather than the argument, so the field must already hold the same
   * tag, which that listener ensures.
   */
  final void updateView(WmProductTagVo wmProductTagVo) {
    // 设置编辑框输入规则
    FoodUtil.applyMaxLength(editCategorySecond, 1);
    //设置一级和二级的分类名称展示
    editCategorySecond.setText(wmProductTagVo.name);
    // Parent 0 is first-level and a positive parent is second-level. A negative parent ID matches
    // neither branch and leaves those views as they were.
    if (wmProductTagVo.parentId == 0) {
      //编辑一级分类
      txtCategoryParentDes.setVisibility(View.GONE);
      txtCategoryParent.setVisibility(View.GONE);
      getSupportActionBar().setTitle("编辑一级分类");
      txtCategoryChildDes.setText("一级分类名称");
    } else if (wmProductTagVo.parentId > 0) {
      //编辑二级分类
      txtCategoryParentDes.setVisibility(View.VISIBLE);
      txtCategoryParent.setVisibility(View.VISIBLE);
      txtCategoryParent.setText(wmProductTagVo.parentName);
      getSupportActionBar().setTitle("编辑二级分类");
      txtCategoryChildDes.setText("二级分类名称");
      txtCategoryParent.setOnClickListener(new ChooseCategoryClickListener(this));
    }
    // A category with children cannot be moved, so the change button is hidden. For example, a
    // first-level tag with two subtags shows the have-subcategory text and no change button.
    if (null != mWmProductTagVo.subWmProductTagVos && mWmProductTagVo.subWmProductTagVos.size() > 0) {
      //有下属分类，不能更改分类
      textCategoryDescription.setText(getString(R.string.exfood_category_description_have_subcategory));
      btnCategoryChange.setVisibility(View.GONE);
    } else {
      if (mWmProductTagVo.parentId == 0) {
        //无下属分类的一级分类，可更改分类
        textCategoryDescription.setText(getString(R.string.exfood_category_description_first));
        btnCategoryChange.setVisibility(View.VISIBLE);
      } else {
        //无下属分类的二级分类，可更改分类
        textCategoryDescription.setText(getString(R.string.exfood_category_description_second));
        btnCategoryChange.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 软键盘展开
   */
  public void expandSoftKeyboard() {
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  private boolean isDataChange() {
    // A null stored name counts as empty, so a new category with a blank box reports no change.
    return !editCategorySecond.getText().toString().equals(mWmProductTagVo.name == null ? "" : mWmProductTagVo.name);
  }

  /**
   * 获取当前分类的Vo
   */
  private WmProductTagVo getCurrentCategoryVo() {
    mWmProductTagVo.name = editCategorySecond.getText().toString();
    return mWmProductTagVo;
  }

  private void deleteCategory(final long tagId) {
    AlertDialog alertDialog = DialogUtil.createDialog(this);
    alertDialog.setTitle("确认删除");
    alertDialog.setMessage("是否要删除该分类?");
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DeleteTagConfirmListener(this, tagId));
    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new DialogDismissListener(this));
    alertDialog.show();
  }

  private void changeFirstCategory() {
    AlertDialog alertDialog = DialogUtil.createDialog(this);
    alertDialog.setMessage("是否调整为一级分类?");
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "是", new ClearParentConfirmListener(this));
    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "否", new FinishActivityListener(this));
    alertDialog.show();
  }

  /**
   * The current box text is written into the working tag before it is parcelled, so the chooser
   * sees the unsaved name. The category list may still be null if its load has not finished.
   */
  final void showChooseCategoryDialog(int reqCode) {
    mWmProductTagVo.name = editCategorySecond.getText().toString();
    Intent intent = new Intent(this, ExFoodCategoryChoseDialog.class);
    intent.putExtra("product_tag", mWmProductTagVo);
    intent.putParcelableArrayListExtra("product_tag_list", mFoodCategories);
    startActivityForResult(intent, reqCode);
  }

  final void saveCategoryChanged(WmProductTagVo wmProductTagVo) {
    // Unlike saveCategory, this shows no progress dialog. SaveCategoryChangedListener finishes the
    // screen on success and shows a toast on failure.
    TagApi.saveTag(this, wmProductTagVo, new SaveCategoryChangedListener(this, this));
  }

  private void saveCategory() {
    boolean hasError = hasError();

    if (hasError) {
      ToastUtil.show(this, R.string.exfood_save_category_has_error_hint);
    } else {
      // For a new category, the parent ID from the intent is applied here. It is 0 when none was
      // passed, which gives a first-level category.
      WmProductTagVo wmProductTagVo = this.getCurrentCategoryVo();
      if (isNewCategory) {
        wmProductTagVo.parentId = mFoodCategoryParentId;
      }

      String categoryName = editCategorySecond.getText().toString();
      wmProductTagVo.name = categoryName;
      //保存到服务器上
      showProgress("保存中..");
      TagApi.saveTag(this, wmProductTagVo, new SaveCategoryListener(this, this));
    }
  }

  /**
   * 是否有错误，有错误则返回true
   */
  private boolean hasError() {
    // Clearing focus first lets the focus-change listener set in onCreate run before the error
    // flag is read.
    editCategorySecond.clearFocus();

    return editCategorySecond.getError() != null;
  }

  private void loadCateGorayData() {
    TagApi.getAllTag(this, -1, 0, new LoadCategoriesListener(this, this));
  }
}
