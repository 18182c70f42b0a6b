/*
 * Header showing a PoiInfo's logo, name, status text and activity icons. Only the constructor that
 * takes an AttributeSet inflates view_poi_header into this view and injects the child fields. bind
 * reads those fields, so it depends on that constructor having run. bind fills the views and
 * attaches click listeners to the restaurant row, the QR code row and the status row, giving each
 * one this header.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.PoiActIconView;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.RoundImageView;

public class PoiHeaderView extends RelativeLayout {

    @InjectView(R.id.iv_logo)
    RoundImageView mIvLogo;

    @InjectView(R.id.tv_name)
    TextView mTvName;

    @InjectView(R.id.ll_act)
    PoiActIconView mLlAct;

    @InjectView(R.id.rl_restaurant)
    RelativeLayout mRlRestaurant;

    @InjectView(R.id.tv_poi_qr)
    TextView mTvPoiQr;
    Context context;
    @InjectView(R.id.ll_poi_qr)
    LinearLayout mLLPoiQr;

    @InjectView(R.id.tv_status)
    TextView mTvStatus;

    @InjectView(R.id.ll_status)
    LinearLayout mLlStatus;

    /**
     * Neither inflates the layout nor injects views, so every injected field stays null.
     */
    public PoiHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public PoiHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_poi_header, this);
        this.context = context;
        ButterKnife.inject(this, rootView);

    }

    /**
     * poiInfo must be non-null. One drawable serves as both the default and the error image, and
     * it is set directly when logoUrl is empty, so a missing URL shows it too.
     */
    public final void bind(PoiInfo poiInfo) {
        //餐厅logo
        mIvLogo.setDefaultImageResId(R.drawable.default_poi_square_img);
        mIvLogo.setErrorImageResId(R.drawable.default_poi_square_img);
        String logoUrl = poiInfo.logo;
        if (!TextUtils.isEmpty(logoUrl)) {
            mIvLogo.setImageUrl(logoUrl, ImageLoaders.getImageLoader());
        } else {
            mIvLogo.setImageResource(R.drawable.default_poi_square_img);
        }
        //餐厅名称
        mTvName.setText(poiInfo.poiName);
        //餐厅名字点击事件
        mRlRestaurant.setOnClickListener(new HeaderRestaurantClickListener(this));
        // 二维码点击事件
        mLLPoiQr.setOnClickListener(new HeaderQrClickListener(this));
        // 营业状态
        mTvStatus.setText(poiInfo.statusDesc);
        // setOnClickListener replaces any earlier listener, so repeated binds do not stack them.
        mLlStatus.setOnClickListener(new HeaderStatusClickListener(this));
        // 活动图标
        mLlAct.setData(poiInfo, -1);

    }
}
