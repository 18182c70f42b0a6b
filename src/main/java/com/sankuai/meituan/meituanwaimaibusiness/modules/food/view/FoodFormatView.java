/*
 * Editable list of a food's specs (SKUs), with one inflated row per WmProductSkuVo. setData stores
 * the list, fills each row's fields from its SKU and attaches the focus, switch and delete
 * listeners. getSkus writes the on-screen values back into the stored SKU objects. hasErrors
 * cycles focus through each row's fields so their focus listeners run their checks, then points to
 * the first row with an error. The locked flag and the retail check from PoiDeliveryUtils decide
 * which sections and labels a row shows, and lock affects only rows built by a later setData.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSkuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import java.util.ArrayList;
import java.util.List;

import org.jraf.android.backport.switchwidget.Switch;

import unnamed.Logger;

public class FoodFormatView extends LinearLayout {

    /**
     * SKUs last passed to setData. getSkus indexes this list by child position, so it must hold at
     * least as many entries as there are rows.
     */
    List<WmProductSkuVo> skus;

    /**
     * Listener that SpecFocusListener notifies with 1 or 0 as a spec name field gains or loses
     * focus; it may be null.
     */
    FormatFocusListener focusListener;

    public FoodFormatView(Context context) {
        super(context);
        initInflater();
    }

    public FoodFormatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    public FoodFormatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInflater();
    }

    /**
     * Every constructor calls this so that setData can inflate rows.
     */
    private void initInflater() {
        this.inflater = LayoutInflater.from(getContext());
    }

    private LayoutInflater inflater;


    /**
     * When true, setData hides each row's UPC and detail sections. It is read only while rows are
     * being built.
     */
    private boolean locked;

    /**
     * Copies one row's fields into sku and returns that same object. Empty numeric fields keep
     * their old value: for example, price "12.5" sets price to 12.5, while an empty stock field
     * leaves the previous stock. A checked limit switch stores limitStock 0, and an unchecked one
     * stores 1. A parse failure, such as "abc" in stock, is logged and ends the copy at that
     * field, so every field read after it keeps its old value.
     */
    private static WmProductSkuVo readSku(View v, WmProductSkuVo sku) {
        v.findViewById(R.id.tv_food_spec_index);
        EditText formatRemark = (EditText) v.findViewById(R.id.ed_food_format);
        EditText price = (EditText) v.findViewById(R.id.tv_food_current_price);
        Switch capSwitch = (Switch) (Object) v.findViewById(R.id.switch_limit_food_stock);
        EditText stock = (EditText) v.findViewById(R.id.ed_food_stock);
        EditText packNum = (EditText) v.findViewById(R.id.ed_food_pack_num);
        EditText packPrice = (EditText) v.findViewById(R.id.ed_food_pack_price);
        EditText upcCode = (EditText) v.findViewById(R.id.ed_food_upc);
        EditText weight = (EditText) v.findViewById(R.id.ed_food_weight);

        try {
            String priceStr = price.getText().toString();
            if (!TextUtils.isEmpty(priceStr)) {
                sku.price = Double.valueOf(priceStr);
            }
            sku.spec = formatRemark.getText().toString();
            if (capSwitch.isChecked()) {
                sku.limitStock = 0;
            } else {
                sku.limitStock = 1;
            }
            String stockStr = stock.getText().toString();
            if (!TextUtils.isEmpty(stockStr)) {
                sku.stock = Integer.valueOf(stockStr);
            }
            String packNumStr = packNum.getText().toString();
            if (!TextUtils.isEmpty(packNumStr)) {
                sku.boxNum = Integer.valueOf(packNumStr);
            }
            String packPriceStr = packPrice.getText().toString();
            if (!TextUtils.isEmpty(packPriceStr)) {
                sku.boxPrice = Double.valueOf(packPriceStr);
            }
            sku.upcCode = upcCode.getText().toString();
            String weightStr = weight.getText().toString();
            if (!TextUtils.isEmpty(weightStr)) {
                sku.weight = Integer.valueOf(weightStr);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return sku;
    }

    /**
     * Returns a new list holding the stored SKU objects, updated in place from their rows and kept
     * in row order. The field itself is not replaced here, so callers such as
     * DeleteSpecClickListener assign the result back.
     */
    public final List<WmProductSkuVo> getSkus() {
        List<WmProductSkuVo> result = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            WmProductSkuVo vo = skus.get(i);
            vo = readSku(getChildAt(i), vo);
            result.add(vo);
        }
        return result;
    }

    /**
     * Affects only rows built by later setData calls.
     */
    public final void lock(boolean lock) {
        locked = lock;
    }

    /**
     * Returns false when no data was set. Otherwise, for each row it requests focus on each field
     * in turn and then clears it, so each field's focus listener validates it and sets or clears
     * its error. The first row with an error gets focus on the failing field, and the scan stops
     * there.
     */
    public final boolean hasErrors() {
        if (skus == null) {
            return false;
        }

        boolean hasError = false;
        for (int i = 0; i < getChildCount(); i++) {//遍历所有格式。
            View view = getChildAt(i);
            EditText etRemark = (EditText) view.findViewById(R.id.ed_food_format);
            EditText etPrice = (EditText) view.findViewById(R.id.tv_food_current_price);
            EditText etStock = (EditText) view.findViewById(R.id.ed_food_stock);
            EditText etPackNum = (EditText) view.findViewById(R.id.ed_food_pack_num);
            EditText etPackPrice = (EditText) view.findViewById(R.id.ed_food_pack_price);
            view.findViewById(R.id.tv_food_spec_index);

            LinearLayout llStock = (LinearLayout) view.findViewById(R.id.ll_limit_stock);
            LinearLayout llDetail = (LinearLayout) view.findViewById(R.id.ll_detail);
            // Each requestFocus takes focus off the previous field and fires its lose-focus check.
            // The final clearFocus then triggers the box-price check.
            etRemark.requestFocus();
            etPackNum.requestFocus();
            etStock.requestFocus();
            etPackNum.requestFocus();
            etPrice.requestFocus();
            etPackPrice.requestFocus();
            etPackPrice.clearFocus();

            // Errors are checked in this order: stock, spec name, price, box count, box price.
            // Stock and spec name count only while their sections are visible, so an error left on
            // a hidden field is ignored.
            if (llStock.getVisibility() == VISIBLE && etStock.getError() != null) {
                etStock.requestFocus();
                hasError = true;
            } else if (llDetail.getVisibility() == VISIBLE && etRemark.getError() != null) {
                etRemark.requestFocus();
                hasError = true;
            } else if (etPrice.getError() != null) {
                etPrice.requestFocus();
                hasError = true;
            } else if (etPackNum.getError() != null) {
                etPackNum.requestFocus();
                hasError = true;
            } else if (etPackPrice.getError() != null) {
                etPackPrice.requestFocus();
                hasError = true;
            }

            if (hasError) {
                break;
            }
        }
        return hasError;

    }

    /**
     * Rebuilds all rows from skus; a null list leaves the view empty. Numbers are shown only when
     * non-negative, so a price of -1, for example, leaves the price box blank.
     */
    public void setData(List<WmProductSkuVo> skus) {
        this.skus = skus;
        removeAllViews();
        if (this.skus != null) {

            for (int i = 0; i < this.skus.size(); i++) {
                // Inflated without a parent; the addView call at the end of the loop attaches each
                // row.
                final View v = this.inflater.inflate(R.layout.list_item_food_spec, null);

                WmProductSkuVo sku = this.skus.get(i);
                LinearLayout upcCodeContainer = (LinearLayout) v.findViewById(R.id.ll_upc);
                LinearLayout upcContainer = (LinearLayout) v.findViewById(R.id
                        .ll_upc_code);
                LinearLayout llWeight = (LinearLayout) v.findViewById(R.id.ll_weight);
                EditText edUpcCode = (EditText) v.findViewById(R.id.ed_food_upc);
                TextView tvIndex = (TextView) v.findViewById(R.id.tv_food_spec_index);
                final EditText edRemark = (EditText) v.findViewById(R.id.ed_food_format);
                final EditText etPrice = (EditText) v.findViewById(R.id.tv_food_current_price);
                Switch limitSwitch = (Switch) (Object) v.findViewById(R.id.switch_limit_food_stock);
                EditText etStock = (EditText) v.findViewById(R.id.ed_food_stock);
                EditText etPackNum = (EditText) v.findViewById(R.id.ed_food_pack_num);
                EditText etPackPrice = (EditText) v.findViewById(R.id.ed_food_pack_price);
                TextView deleteTv = (TextView) v.findViewById(R.id.tv_delete_spec);
                LinearLayout llStock = (LinearLayout) v.findViewById(R.id.ll_limit_stock);
                LinearLayout llDetail = (LinearLayout) v.findViewById(R.id.ll_detail);
                EditText etWeight = (EditText) v.findViewById(R.id.ed_food_weight);
                TextView tvPrice = (TextView) v.findViewById(R.id.textView_title_price);
                TextView tvPackNum = (TextView) v.findViewById(R.id.textView_title_pack_num);
                TextView tvPackPrice = (TextView) v.findViewById(R.id.textView_title_pack_price);

                // Retail stores get packaging labels plus the UPC and weight sections, while other
                // stores get meal-box labels and neither section.
                if (PoiDeliveryUtils.isRetail()) {
                    tvPrice.setText("售价");
                    tvPackNum.setText("包装盒数量");
                    tvPackPrice.setText("包装盒价格");
                } else {
                    tvPrice.setText("价格");
                    tvPackNum.setText("餐盒数量");
                    tvPackPrice.setText("餐盒价格");
                }

                if (locked) {
                    upcCodeContainer.setVisibility(GONE);
                    llDetail.setVisibility(GONE);
                } else {
                    upcCodeContainer.setVisibility(VISIBLE);
                    llDetail.setVisibility(VISIBLE);
                }

                // Each length code here matches the one the field's focus listener passes to
                // validateText: for example, 11 for price, 8 for spec name and 14 for box price.
                FoodUtil.applyMaxLength(etPrice, 11);
                FoodUtil.applyMaxLength(edRemark, 8);
                FoodUtil.applyMaxLength(etStock, 12);
                FoodUtil.applyMaxLength(etPackNum, 13);
                FoodUtil.applyMaxLength(etPackPrice, 14);

                // Row labels are 1-based, so index 0 is labelled 规格1.
                tvIndex.setText("规格" + (i + 1));
                edRemark.setText(sku.spec);
                edRemark.setOnFocusChangeListener(new SpecFocusListener(this, edRemark));

                if (PoiDeliveryUtils.isRetail()) {
                    upcContainer.setVisibility(VISIBLE);
                    edUpcCode.setText(sku.upcCode);
                } else {
                    upcContainer.setVisibility(GONE);
                }

                if (sku.price >= 0) {
                    etPrice.setText(String.valueOf(sku.price));
                }
                etPrice.setOnFocusChangeListener(new PriceFocusListener(this, etPrice));
                // limitStock 0 turns the switch on and hides the stock row. Any other value turns
                // it off and shows the row.
                if (sku.limitStock == 0) {
                    limitSwitch.setChecked(true);
                    llStock.setVisibility(GONE);
                } else {
                    limitSwitch.setChecked(false);
                    llStock.setVisibility(VISIBLE);
                }
                limitSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, llStock));
                if (sku.stock >= 0) {
                    etStock.setText(String.valueOf(sku.stock));
                }
                etStock.setOnFocusChangeListener(new StockFocusListener(this, etStock));
                if (sku.boxNum >= 0) {
                    etPackNum.setText(String.valueOf(sku.boxNum));
                }
                etPackNum.setOnFocusChangeListener(new BoxNumFocusListener(this, etPackNum));
                if (sku.boxPrice >= 0) {
                    etPackPrice.setText(String.valueOf(sku.boxPrice));
                }
                etPackPrice.setOnFocusChangeListener(new BoxPriceFocusListener(this, etPackPrice));
                if (PoiDeliveryUtils.isRetail()) {
                    llWeight.setVisibility(VISIBLE);
                    // Weight is written without the non-negative check used for the other numbers.
                    etWeight.setText(sku.weight + "");
                } else {
                    llWeight.setVisibility(GONE);
                }

                // The first row is never given a delete listener, and each later row's listener
                // captures that row's index.
                if (i == 0) {
                    deleteTv.setText("");
                } else {
                    deleteTv.setText("删除");
                    deleteTv.setOnClickListener(new DeleteSpecClickListener(this, i, v));
                }
                addView(v);
            }

        }
    }

    /**
     * SpecFocusListener reads this field on every focus change, so a listener set later still
     * takes effect.
     */
    public void setFocusListener(FormatFocusListener listener) {
        this.focusListener = listener;
    }
}
