/*
 * Lets the user add or edit a food item's list of WmProductSpuAttrVo attributes. onCreate binds
 * views and reads the current list from the intent, then builds a working list. It sets up a
 * horizontal row of attribute-name suggestions loaded from the server, hands the working list to
 * FoodAttributeView and starts watching the soft keyboard. onClick collects the entries back from
 * the view and appends an empty one, up to ten. The back key and the home button both go through
 * judgeDateChange, and saving is wired to a menu item listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.PropertySug;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuAttrVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodAttributeView;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.DialogUtil;
import unnamed.SoftKeyboardWatcher;
import unnamed.ToastUtil;

public class EditFoodAttributesActivity extends BaseBackActionBarActivity {
    public static final String FOOD_ATTRIBUTES_LIST = "food_attributes_list";
    /**
     * Attributes as received from the intent; null after handleIntent when the extra is absent.
     */
    private List<WmProductSpuAttrVo> mOldSpuAttrVoList = new ArrayList<>();
    /**
     * Working list given to FoodAttributeView; onClick replaces it with what the view collects.
     */
    private List<WmProductSpuAttrVo> mNewSpuAttrVoList = new ArrayList<>();
    @InjectView(R.id.ll_food_attribute_view)
    FoodAttributeView mLlFoodAttributeView;
    @InjectView(R.id.sr_attribute)
    ScrollView mSrAttribute;
    @InjectView(R.id.rcv_tag)
    RecyclerView mRcvTag;
    /**
     * Suggested attribute names in server order, shown by the tag row adapter.
     */
    List<String> mList = new ArrayList<>();
    NormalRecyclerViewAdapter mNormalTextViewHolder;
    @InjectView(R.id.tv_add_attr)
    TextView mTvAddAttr;
    int mTagViewShowStatus = 0;
    @InjectView(R.id.ll_add_new)
    LinearLayout mLlAddNew;
    /**
     * Maps each suggested name to its tab list, filled from the same response as mList.
     */
    Map<String, List<String>> mTagMap = new HashMap();

    /**
     * Builds a new list of clones. An element whose clone throws CloneNotSupportedException is
     * logged and dropped, so the result can be shorter than the input.
     */
    private List<WmProductSpuAttrVo> cloneList(List<WmProductSpuAttrVo> list) {
        List<WmProductSpuAttrVo> newList = new ArrayList<>();
        for (WmProductSpuAttrVo attrVo : list) {
            try {
                newList.add((WmProductSpuAttrVo) attrVo.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return newList;
    }

    private void handleIntent() {
        mOldSpuAttrVoList = getIntent().getParcelableArrayListExtra(FOOD_ATTRIBUTES_LIST);
        mNewSpuAttrVoList = new ArrayList<>();
        // A non-empty list means edit mode, and the view gets the list from cloneList rather than
        // the intent's list. Otherwise the screen starts in add mode with one empty entry to fill.
        if (mOldSpuAttrVoList != null && mOldSpuAttrVoList.size() > 0) {
            mNewSpuAttrVoList = cloneList(mOldSpuAttrVoList);
            getSupportActionBar().setTitle("编辑属性");
        } else {
            getSupportActionBar().setTitle("添加属性");
            mNewSpuAttrVoList.add(WmProductSpuAttrVo.createEmptySpuVo());
        }
    }

    private void initKeybordListener() {

        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(findViewById(R.id.ll_content));
        softKeyboardWatcher.setListener(new AttributesKeyboardListener(this));

    }

    private void initList() {
        mLlFoodAttributeView.setData(mNewSpuAttrVoList);
        mLlFoodAttributeView.setFocusListener(new AttributeTagListener(this));

    }

    private boolean isDataChange(){
        return true;
    }

    /**
     * The back key and the home button both come here instead of finishing; the exit dialog is
     * shown whenever isDataChange returns true.
     */
    private void judgeDateChange() {

        if(isDataChange()){
            DialogUtil.showExitDialog(this);
        }
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if(getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) EditFoodAttributesActivity.this
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(EditFoodAttributesActivity.this
                    .getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    @OnClick(R.id.tv_add_attr)
    public void onClick() {
        Analytics.logEvent(EditFoodAttributesActivity.this,"30000052","click_add_food_attribute");

        // The entries are read back from the view first, so the count and the redraw below use
        // what the view currently holds.
        mNewSpuAttrVoList = mLlFoodAttributeView.collectAttrVos();
        // At most ten entries: with 9 a click adds the tenth, with 10 the toast is shown and
        // nothing is added.
        if (mNewSpuAttrVoList.size() >= 10) {
            ToastUtil.show(this, R.string.food_attr_size_error);
            return;
        }
        WmProductSpuAttrVo vo = new WmProductSpuAttrVo();
        mNewSpuAttrVoList.add(vo);
        mLlFoodAttributeView.setData(mNewSpuAttrVoList);
        // Posted to the scroll view's queue, so the scroll runs after this handler and setData
        // have returned.
        mSrAttribute.post(new AttributesScrollToBottomRunnable(this));
    }

    @Override
    public void onBackPressed() {
        judgeDateChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_food_attributes);
        // Views must be bound before initRecycleView and initList, which use them.
        ButterKnife.inject(this);
        handleIntent();

        initRecycleView();
        initList();
        initKeybordListener();
        mTvAddAttr.requestFocus();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRcvTag.setLayoutManager(layoutManager);

        AttributeSuggestionListener tagListener = new AttributeSuggestionListener(this);

        mNormalTextViewHolder = new NormalRecyclerViewAdapter(this);

        mRcvTag.setAdapter(mNormalTextViewHolder);
        mNormalTextViewHolder.setListener(tagListener);

        // The request is sent only after the adapter is set, because onSuccess writes into
        // mNormalTextViewHolder.
        initTagList();
    }

    private void initTagList() {
        showProgress("加载中");
        Request tagRequest = new JsonRequest(ApiHost.getBaseUrl() + "api/product/spuPropertySug", JsonArray.class)
                .setListener(new BaseListener(this) {

                    private Map<String, List<String>> getTagMap(ArrayList<PropertySug> list) {
                        Map<String, List<String>> map = new HashMap<>();
                        for (PropertySug sug : list) {
                            // put overwrites on a repeated specs value, so the last tab list for a
                            // name wins.
                            map.put(sug.specs, sug.tab);
                        }
                        return map;
                    }

                    @Override
                    public void onError(VolleyError e) {

                        super.onError(e);
                        hideProgress();
                    }

                    private List<String> getTagSpecs(ArrayList<PropertySug> list) {
                        List<String> list1 = new ArrayList<>();
                        for (PropertySug sug : list) {
                            list1.add(sug.specs);
                        }
                        return list1;
                    }

                    @Override
                    public void onSuccess(JsonResponse response) {
                        super.onSuccess(response);
                        hideProgress();
                        Gson gson = new Gson();
                        // The response data is turned back into a string and parsed as a list of
                        // PropertySug, using the type from AttributeNameTypeToken.
                        ArrayList<PropertySug> list = gson.fromJson(response.data.toString(), new AttributeNameTypeToken(this).getType());
                        mList = getTagSpecs(list);
                        mTagMap = getTagMap(list);
                        // mList and mTagMap are replaced before this check; with more than ten
                        // names, say 11, the row keeps its old items.
                        if (mList == null || mList.size() > 10) {

                            return;
                        }

                        mNormalTextViewHolder.setItems(mList);
                    }
                }).setTag(this.toString());
        RequestManager.getInstance().sendRequest(tagRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_food_attributes, menu);
        // The save listener is attached only on Honeycomb or later; on older versions this code
        // sets no listener on the save item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MenuItem item = menu.findItem(R.id.save_attribute);
            if (item != null) {
                item.setOnMenuItemClickListener(new SaveAttributesMenuListener(this));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through the same exit check as the back key, and the event is
        // reported as handled.
        if (id == android.R.id.home) {
            judgeDateChange();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
