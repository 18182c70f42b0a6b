/*
 * Lets the user edit a list of spec rows held by FoodFormatView, which owns the rows; this
 * activity reads them back with getSkus whenever it adds a row, greys out suggestions or checks
 * for duplicates. onCreate loads the rows from the extra and asks the server for suggested names,
 * and the reply ($3) fills mList and the horizontal suggestion list. Saving is left to the menu
 * listener. Focus, suggestion taps, the add button and keyboard changes go to separate listener
 * classes that call back into this activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSkuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.view.FoodFormatView;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.SoftKeyboardWatcher;

/**
 * Edits a food's specs (the food_format_list extra, handed back under the same name): name, price,
 * stock, boxes and, for retail, barcode and weight, with suggested spec names.
 */
public class EditFoodFormatActivity extends BaseBackActionBarActivity {
    FoodFormatView mFoodFormatView;
    ScrollView mListAttrs;
    TextView mTvAddAttr;
    LinearLayout mLlAddNew;
    RecyclerView mRcvTag;
    NormalRecyclerViewAdapter mAdapter;
    boolean mIsKeyboardShow;
    /**
     * Replaced as a whole by the suggestion reply and empty until then.
     */
    List<String> mList = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_food_format);
        getSupportActionBar().setTitle("编辑规格");
        mFoodFormatView = (FoodFormatView) findViewById(R.id.food_format_view);
        mListAttrs = (ScrollView) findViewById(R.id.sr_attribute);
        mTvAddAttr = (TextView) findViewById(R.id.tv_add_attr);
        mLlAddNew = (LinearLayout) findViewById(R.id.ll_add_new);
        mRcvTag = (RecyclerView) findViewById(R.id.rcv_tag);
        List<WmProductSkuVo> skus = (List<WmProductSkuVo>) getIntent().getSerializableExtra("food_format_list");
        // A missing or empty extra still gives one blank row, so the editor never opens with
        // nothing to fill in.
        if (skus == null || skus.isEmpty()) {
            skus = new ArrayList<>();
            skus.add(new WmProductSkuVo());
        }
        mFoodFormatView.setData(skus);
        mFoodFormatView.setFocusListener(new FormatTagListener(this));
        mRcvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new NormalRecyclerViewAdapter(this);
        mAdapter.setListener(new FormatSuggestionListener(this));
        mRcvTag.setAdapter(mAdapter);
        mTvAddAttr.setOnClickListener(new FormatClickListener(this));
        new SoftKeyboardWatcher(findViewById(R.id.ll_content)).setListener(new FormatKeyboardListener(this));
        // Tagged with this activity's toString(), the same request tag the category editor uses
        // for its delete.
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/product/spuSpecSug", JSONArray.class)
                .setListener(new EditFoodFormatActivity$3(this)).setTag(toString()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        menu.findItem(R.id.save).setOnMenuItemClickListener(new SaveFormatMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The add button: one more spec row at the bottom.
     */
    final void onClick() {
        List<WmProductSkuVo> skus = mFoodFormatView.getSkus();
        skus.add(new WmProductSkuVo());
        // The whole list is set again rather than one row appended, so the view rebuilds from
        // getSkus plus the new blank row.
        mFoodFormatView.setData(skus);
        // Posted so the scroll runs after layout has added the new row's height.
        mListAttrs.post(new FormatScrollToBottomRunnable(this));
    }

    final void hideSoftKeyboard() {
        // Does nothing when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Greys out the suggestions that already name a spec.
     */
    final void updateDisableList() {
        // Every row's spec goes in as it is, duplicates included, so the adapter sees each name
        // any row already uses.
        List<String> names = new ArrayList<>();
        for (WmProductSkuVo sku : mFoodFormatView.getSkus()) {
            names.add(sku.spec);
        }
        mAdapter.setDisabledItems(names);
    }

    final boolean isRepeatFormat() {
        Set<String> names = new HashSet<>();
        for (WmProductSkuVo sku : mFoodFormatView.getSkus()) {
            // Returns true at the first repeat: for specs A, B, A the third add to the set fails
            // and the loop stops there. A HashSet holds one null, so two rows with no spec also
            // count as a repeat.
            if (!names.add(sku.spec)) {
                return true;
            }
        }
        return false;
    }
}
