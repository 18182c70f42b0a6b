/*
 * A LinearLayout row that shows one compensation step of an order: a status dot, a title holding
 * either the status text or a countdown to the application deadline, a reason, an optional time
 * and an optional action button. The constructor that takes lastItem inflates
 * view_order_compensate_item and injects the fields. The other two constructors neither inflate
 * nor inject, so bind and setMarkerType need a view built by the lastItem constructor. bind reads
 * one OrderCompensate plus the row position and sets the marker line type, colours, texts,
 * visibility and the expired flag. setMarkerType can later replace the marker type that bind
 * chose.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderCompensate;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.MarkerLineLayout;

import unnamed.DateUtil;
import unnamed.StringUtils;

public class OrderCompensateItemView extends LinearLayout {
    @InjectView(R.id.img_compensate_point)
    ImageView               imgCompensatePoint;
    @InjectView(R.id.compensate_item_view)
    MarkerLineLayout        compensateItemview;
    @InjectView(R.id.txt_compensate_title)
    TextView                txtCompensateTitle;
    @InjectView(R.id.txt_compensate_time)
    TextView                txtCompensateTime;
    @InjectView(R.id.btn_compensate_action)
    TextView                btnCompensateAction;
    @InjectView(R.id.txt_compensate_desc)
    TextView                txtCompensateDesc;
    @InjectView(R.id.bottom_divider)
    View bottomDivider;
    /**
     * Used by bind to look up colours, colour state lists and strings.
     */
    Context context;
    long currentTime;
    /**
     * Fixed at construction; it picks the marker type for rows after position 0 and hides the
     * bottom divider.
     */
    private boolean lastItem;

    /**
     * Written only by bind when the entry has a deadline, so entries without one keep the previous
     * value (false at first).
     */
    boolean expired = false;

    public OrderCompensateItemView(Context context) {
        super(context);

    }

    public OrderCompensateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public OrderCompensateItemView(Context context, boolean lastItem) {
        super(context, null);
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(R.layout.view_order_compensate_item, this));
        this.context = context;
        this.lastItem = lastItem;

    }

    /**
     * Zero-pads values 0 to 9 (0 -> "00", 7 -> "07"); values of 10 or more come back unchanged,
     * e.g. 36 -> "36" and 120 -> "120".
     */
    private static String padTwoDigits(int n) {
        String result = n + "";
        if (n == 0) {
            result = "00";
        } else if (n < 10) {
            result = "0" + result;
        }
        return result;
    }


    /**
     * Position 0 always gets marker type 0, even when lastItem is true; other rows get 2 if last,
     * otherwise 1.
     */
    public final void bind(long currentTime, final OrderCompensate orderCompensate, int position) {
        if (position == 0) {
            compensateItemview.setType(0);
        } else if (!lastItem) {
            compensateItemview.setType(1);
        } else {
            compensateItemview.setType(2);
        }

        // Status codes 1, 3, 7 and 300 give a white dot, 4 and 8 red, 5 and 9 gray, and any other
        // code green.
        switch (orderCompensate.statusCode) {
            case 1:
            case 3:
            case 7:
            case 300:
                imgCompensatePoint.setImageResource(R.drawable.compensate_point_white);
                break;
            case 4:
            case 8:
                imgCompensatePoint.setImageResource(R.drawable.compensate_point_red);
                break;
            case 5:
            case 9:
                imgCompensatePoint.setImageResource(R.drawable.compensate_point_gray);
                break;
            default:
                imgCompensatePoint.setImageResource(R.drawable.compensate_point_green);
                break;
        }

        this.currentTime = currentTime;
        // Resets the title colour on every bind, so a reused row does not keep the highlight from
        // an earlier entry.
        txtCompensateTitle.setTextColor(getResources().getColor(R.color.order_compensate_item_title));
        // An applyEndTime of -1 means there is no deadline: only the status text is shown
        // (highlighted for 3 and 7), and the button style and expired flag are left as they were.
        if (orderCompensate.applyEndTime == -1) {
            if (orderCompensate.statusCode == 3 || orderCompensate.statusCode == 7) {
                txtCompensateTitle.setTextColor(getResources().getColor(R.color.order_tab_text_color_selected));
            }
            txtCompensateTitle.setText(orderCompensate.statusDes);
        } else {
            // Starts false in this branch, so the countdown block always runs.
            boolean booExpire = orderCompensate.applyEndTime == -1;
            if (!booExpire) {
                // applyEndTime is compared in seconds, e.g. timeLeft 3725 gives hh 1, mm 2, ss 5,
                // which shows as "01:02:05".
                long timeLeft = orderCompensate.applyEndTime - DateUtil.currentTimeMillis() / 1000;
                int hh = (int) (timeLeft / 3600);
                int mm = (int) ((timeLeft % 3600) / 60);
                int ss = (int) ((timeLeft % 3600) % 60);
                String hhStr = padTwoDigits(hh);
                String mmStr = padTwoDigits(mm);
                String ssStr = padTwoDigits(ss);
                String timeLeftStr = null;
                int timeLeftColor = 0;
                // More than a day left shows hours only (90000 s gives "25小时") in the expired
                // colour. Up to a day shows hh:mm:ss in the selected colour. Zero or less counts
                // as expired.
                if (timeLeft > 24 * 3600) {
                    timeLeftStr = hhStr + "小时";
                    timeLeftColor = R.color.order_compensate_wait_expired;
                } else if (timeLeft > 0) {
                    timeLeftStr = hhStr + ":" + mmStr + ":" + ssStr;
                    timeLeftColor = R.color.order_tab_text_color_selected;
                } else {
                    booExpire = true;
                    timeLeftColor = R.color.order_compensate_wait_expired;
                }

                if (booExpire) {
                    txtCompensateTitle.setText("已失效");
                } else {
                    // Passes the countdown string, the full title (countdown plus status text) and
                    // the resolved colour.
                    StringUtils.setColoredText(txtCompensateTitle, timeLeftStr, timeLeftStr + " " + orderCompensate.statusDes
                            , context.getResources().getColor(timeLeftColor));
                }
            }
            expired = booExpire;
            
            // Expired entries get a gray button with green text; open ones get a green button with
            // white text.
            if (expired) {
                btnCompensateAction.setBackgroundResource(R.drawable.btn_app_bg_gray);
                btnCompensateAction.setTextColor(context.getResources().getColorStateList(R.color.text_button_green_color));
            } else {
                btnCompensateAction.setBackgroundResource(R.drawable.btn_app_bg_green);
                btnCompensateAction.setTextColor(context.getResources().getColorStateList(R.color.text_button_white_color));
            }
        }

        txtCompensateDesc.setText(orderCompensate.reason);

        if (lastItem) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // Codes 1, 300, 3 and 7 hide the time; every other code shows statusCtime.
        if (orderCompensate.statusCode == 1 || orderCompensate.statusCode == 300) {
            txtCompensateTime.setVisibility(View.GONE);
        } else {
            if (orderCompensate.statusCode == 3 || orderCompensate.statusCode == 7) {
                txtCompensateTime.setVisibility(View.GONE);
            } else {
                txtCompensateTime.setText(orderCompensate.statusCtime);
                txtCompensateTime.setVisibility(View.VISIBLE);
            }
        }

        // Only codes 1 and 300 show the button, labelled merchant_create or merchant_appeal. Every
        // bind sets a new click listener holding this row and the current entry.
        if (orderCompensate.statusCode == 1 || orderCompensate.statusCode == 300) {
            btnCompensateAction.setVisibility(View.VISIBLE);
            String compensateOpt = "";
            if (orderCompensate.statusCode == 1) {
                compensateOpt = context.getString(R.string.merchant_create);
            } else if (orderCompensate.statusCode == 300) {
                compensateOpt = context.getString(R.string.merchant_appeal);
            }
            btnCompensateAction.setText(compensateOpt);
            btnCompensateAction.setOnClickListener(new CompensateClickListener(this, orderCompensate));
        } else {
           btnCompensateAction.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标记的类型
     */
    public void setMarkerType(boolean currentSeleted) {

        // Selected rows get type 3 and all others type 2, replacing what bind set until the next
        // bind.
        if (currentSeleted) {
            compensateItemview.setType(3);
        } else {
            compensateItemview.setType(2);
        }
    }

}
