/*
 * Builds one order receipt as GBK-encoded bytes for a printer whose lines are 32 bytes wide.
 * buildReceipt drives the layout from top to bottom and appends each piece to a list: header, shop
 * line, delivery notice, order details, food groups, fees and discounts, total, customer details,
 * payment banner and the header again. The private helpers append to that same list and do their
 * own right-alignment by padding with spaces to the 32-byte width. joinBytes then merges the list
 * into a single array. Any exception thrown along the way makes buildReceipt return null.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Favorable;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Food;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.controller.OrderController;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReceiptBuilder {
    // Prepends count spaces; used to right-align text on a 32-byte GBK line.
    private static String padLeftSpaces(String s, int count) {
        // A zero or negative count returns s unchanged, so text already too wide for its line is
        // printed unpadded rather than cut. For example, ("12.5", 3) gives "   12.5".
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                s = " " + s;
            }
        }
        return s;
    }

    /**
     * Returns a one-element list holding the whole receipt, or null on any exception. detailMode
     * and barcodeMode together select the pick-list layout.
     */
    public static ArrayList<byte[]> buildReceipt(Order order, int copies, boolean detailMode, boolean barcodeMode) {
        ArrayList out = new ArrayList();
        try {
            out.add(PrintCommands.DOUBLE_WIDTH_OFF);

            // copies is zero-based, so passing 0 prints "第1联" in the header and shop line.
            int copyNumber = copies + 1;
            printOrderHeader(order, out, copyNumber, 0, detailMode, barcodeMode);
            addLine(out, 0);
            addLine(out, 0);

            String shopName = AccountManager.getShopName();
            // The pick-list variant prints a fixed placeholder instead of the shop name and copy
            // number.
            if (detailMode && barcodeMode) {
                try {
                    out.add("(商家预留)".getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    out.add((shopName + "(第" + copyNumber + "联)").getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            addLine(out, 0);
            if (OrderSyncManager.hasDeliveryStarted(order)) {
                printDivider(out);
                addLine(out, 0);
                try {
                    out.add(new StringBuilder("预订单送达时间[").append(order.delivery_btime_fmt).append("]").toString().getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                addLine(out, 0);
                // Both timestamps are turned from seconds into milliseconds. customer_order_time
                // is cast to long first so the multiplication by 1000 is done in long and cannot
                // overflow int. The date notice appears only when delivery and order fall on
                // different days.
                if (!DateUtil.isSameDay(order.delivery_btime * 1000, ((long) order.customer_order_time) * 1000)) {
                    // This line sits outside the inner try, so an encoding failure here reaches
                    // the outer catch and the whole receipt becomes null.
                    out.add("--------------------------------".getBytes("gbk"));
                    addLine(out, 0);
                    try {
                        // The validity check chooses between a "do not deliver twice" note that
                        // shows both dates and a note that only asks for delivery on the requested
                        // date.
                        if (DateUtil.isDeliveryDateValid(order.delivery_btime * 1000)) {
                            out.add(new StringBuilder("备注:该订单的下单日期为[").append(DateUtil.formatTime(((long) order.customer_order_time) * 1000)).append("],用户期望送达日期为[").append(DateUtil.formatTime(order.delivery_btime * 1000)).append("],请注意不要重复配送!").toString().getBytes("gbk"));
                        } else {
                            out.add(new StringBuilder("备注:该订单期望送达时间为[").append(DateUtil.formatTime(order.delivery_btime * 1000)).append("],请于要求日期配送!").toString().getBytes("gbk"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    addLine(out, 0);
                }
            }

            printDivider(out);
            addLine(out, 0);
            try {
                out.add(new StringBuilder("下单时间:").append(order.customer_order_time_fmt).toString().getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            addLine(out, 0);
            if (!TextUtils.isEmpty(order.invoice_title)) {
                try {
                    out.add(new StringBuilder("发票:").append(order.invoice_title).toString().getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                addLine(out, 0);
            }
            if (!TextUtils.isEmpty(order.customer_message)) {
                try {
                    out.add(new StringBuilder("备注:").append(order.customer_message).toString().getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                addLine(out, 0);
            }

            printDivider(out);
            addLine(out, 0);
            if (order.foodList != null && order.foodList.size() > 0) {
                printFoodItems(order.foodList, out, 0, detailMode, barcodeMode);
            }

            boolean hasDelivery = false;
            boolean hasBoxFee = false;
            // A fee line is printed only when its parsed value is non-zero.
            try {
                float delivery = Float.valueOf(order.price_shipping_fee).floatValue();
                float box = Float.valueOf(order.price_box_price_total).floatValue();
                hasDelivery = delivery != 0.0f;
                hasBoxFee = box != 0.0f;
            } catch (NumberFormatException e) {
                // If either fee fails to parse, both fee lines are printed, even if the other
                // value parsed as zero.
                hasBoxFee = true;
                hasDelivery = true;
                e.printStackTrace();
            }
            if (hasDelivery) {
                printDeliveryFee(order, out);
                out.add(PrintCommands.LINE_FEED);
            }
            if (hasBoxFee) {
                printBoxFee(order, out);
                out.add(PrintCommands.LINE_FEED);
            }
            boolean hasOvertimePay = false;
            if (!TextUtils.isEmpty(order.overtime_paid_info)) {
                try {
                    out.add("[超时赔付] -详见订单".getBytes("gbk"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                out.add(PrinterCommands.newline);
                hasOvertimePay = true;
            }
            boolean hasFavorables = false;
            if (order.favorableList != null && order.favorableList.size() > 0) {
                printFavorables(order.favorableList, out, 0);
                hasFavorables = true;
            }
            // The closing divider appears only if at least one of the fee, overtime or discount
            // sections printed something.
            if (hasDelivery || hasBoxFee || hasOvertimePay || hasFavorables) {
                printDivider(out);
                addLine(out, 0);
            }
            // Without detail mode, or with no foods, a single right-aligned total is printed. For
            // example, online total "25.5" gives "(已付款) 25.5" (13 bytes), plus "合计" (4) and "元"
            // (2), so there are 13 pad spaces and the line totals 32 bytes.
            if (!detailMode || order.foodList == null || order.foodList.size() <= 0) {
                try {
                    String total = order.total_after;
                    String totalStr = total;
                    if (OrderController.isOnlinePay(order)) {
                        totalStr = "(已付款) " + total;
                    }
                    int totallen = totalStr.getBytes("gbk").length;
                    int labellen = "合计".getBytes("gbk").length;
                    int yuan = "元".getBytes("gbk").length;
                    out.add(("合计" + padLeftSpaces(totalStr, 32 - (totallen + labellen + yuan)) + "元").getBytes("gbk"));
                    out.add(PrintCommands.LINE_FEED);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    out.add(PrintCommands.LINE_FEED);
                }
            } else {
                // Detail mode with foods prints the total together with the item count instead.
                printFoodSummary(order.foodList, order, out);
                out.add(PrintCommands.LINE_FEED);
            }
            if (!TextUtils.isEmpty(order.riderPayment)) {
                printRiderPayment(order.riderPayment, out);
                out.add(PrintCommands.LINE_FEED);
            }
            printDivider(out);
            out.add(PrintCommands.LINE_FEED);
            try {
                String name = order.customer_name;
                // A non-empty name is cut to its first character plus "* ", so "张三" becomes "张* ",
                // followed by the phone number.
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 1) {
                        name = name.substring(0, 1);
                    }
                    name = name + "* ";
                }
                out.add((name + order.customer_phone).getBytes("gbk"));
                addLine(out, 0);
                out.add(order.customer_address.getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            out.add(PrintCommands.LINE_FEED);
            if (!TextUtils.isEmpty(order.dispatch_code)) {
                // The dispatch code and its check instruction are printed only for orders that are
                // not paid online.
                if (!OrderController.isOnlinePay(order)) {
                    try {
                        out.add((order.dispatch_code + ResourceFormatter.format("    (若用户收%1$s时使用在线支付,请当面核对用户手机端取货码,一致则付款成功)", 2)).getBytes("gbk"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    out.add(PrintCommands.LINE_FEED);
                }
            }
            out.add(PrintCommands.DOUBLE_WIDTH_OFF);
            printDivider(out);
            out.add(PrintCommands.LINE_FEED);
            try {
                if (OrderController.isOnlinePay(order)) {
                    out.add("  *****   在线支付订单   *****  ".getBytes("gbk"));
                    addLine(out, 0);
                } else {
                    out.add(ResourceFormatter.format("  *****   %1$s到付款订单   *****  ", 2).getBytes("gbk"));
                    addLine(out, 0);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            out.add(PrintCommands.LINE_FEED);

            // The header is repeated at the bottom, using the same copy number and mode as the
            // top.
            printOrderHeader(order, out, copyNumber, 0, detailMode, barcodeMode);
            out.add(PrintCommands.LINE_FEED);
            out.add(PrintCommands.DOUBLE_WIDTH_OFF);
            out.add(PrintCommands.LINE_FEED);
            // Extra blank feeds are added after the footer; their count comes from
            // StatsConstants.feedLines.
            for (int i = 0; i < StatsConstants.feedLines; i++) {
                out.add(PrintCommands.LINE_FEED);
            }
            return joinBytes(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges all chunks into one array in list order and wraps it in a one-element list. The first
     * pass sums the lengths to size the array, and the second copies each chunk at a running
     * offset. For example, chunks of 3 and 5 bytes give an 8-byte array with the second chunk
     * starting at offset 3.
     */
    private static ArrayList<byte[]> joinBytes(ArrayList<byte[]> mBytes) {
        int i;
        int size = mBytes.size();
        int len = 0;
        for (i = 0; i < size; i++) {
            len += mBytes.get(i).length;
        }
        // An empty list, or chunks that are all empty, yield null instead of an empty array.
        if (len == 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        int pos = 0;
        for (i = 0; i < size; i++) {
            System.arraycopy(mBytes.get(i), 0, bytes, pos, mBytes.get(i).length);
            pos += mBytes.get(i).length;
        }
        ArrayList<byte[]> rst = new ArrayList();
        rst.add(bytes);
        return rst;
    }

    private static void printDeliveryFee(Order order, ArrayList<byte[]> mBytes) {
        try {
            String price = order.price_shipping_fee;
            // "配送费" is 6 GBK bytes, so 26 is the room left on the 32-byte line. Price "5" gets 25
            // spaces.
            mBytes.add(("配送费" + padLeftSpaces(price, 26 - price.getBytes("gbk").length)).getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * copies here is already the one-based copy number. Pick-list mode shows it in a "拣货单" banner;
     * otherwise the banner shows only the order number.
     */
    private static void printOrderHeader(Order order, ArrayList<byte[]> mBytes, int copies, int initPose, boolean detailMode, boolean barcodeMode) {
        if (detailMode && barcodeMode) {
            try {
                mBytes.add(new StringBuilder("******** #").append(order.order_num).append(" 拣货单（第").append(copies).append("联） *********").toString().getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mBytes.add(new StringBuilder("********* ").append(order.order_num).append(" 示例平台*********").toString().getBytes("gbk"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private static void printRiderPayment(String rp, ArrayList<byte[]> mBytes) {
        try {
            // The label is 10 GBK bytes, so rp "8.0" (3 bytes) is preceded by 19 spaces, pushing
            // it to the right edge.
            mBytes.add(("骑手应付款" + padLeftSpaces(rp, 32 - ("骑手应付款".getBytes("gbk").length + rp.getBytes("gbk").length))).getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 appends PrintCommands.LINE_FEED and mode 1 appends PrinterCommands.newline. Any other
     * mode appends nothing. Every call in this class passes 0.
     */
    private static void addLine(ArrayList<byte[]> mBytes, int mode) {
        if (mode == 0) {
            mBytes.add(PrintCommands.LINE_FEED);
        } else if (mode == 1) {
            mBytes.add(PrinterCommands.newline);
        }
    }

    private static void printFoodSummary(ArrayList<Food> foods, Order order, ArrayList<byte[]> mBytes) {
        try {
            int small_count = 0;
            // Sums food_count over all foods, skipping empty counts. A non-numeric count throws
            // NumberFormatException, which is not caught here and reaches buildReceipt's outer
            // catch.
            Iterator it = foods.iterator();
            while (it.hasNext()) {
                Food food = (Food) it.next();
                if (!TextUtils.isEmpty(food.food_count)) {
                    small_count += Integer.valueOf(food.food_count).intValue();
                }
            }
            String smallcountStr = new StringBuilder("总件数 ").append(small_count).toString();
            String totalAfter = order.total_after;
            String totalStr = totalAfter;
            if (OrderController.isOnlinePay(order)) {
                totalStr = "(已付款) " + totalAfter;
            }
            // With items counted, the total goes on the left and "总件数 N" on the right. For an
            // offline total "30" with 3 items, "合计: 30元" is 10 bytes and "总件数 3" is 8 bytes,
            // leaving 14 spaces between them.
            if (small_count != 0) {
                totalStr = "合计" + ": " + totalStr + "元";
                int totallen = totalStr.getBytes("gbk").length;
                int countlen = smallcountStr.getBytes("gbk").length;
                mBytes.add((totalStr + padLeftSpaces(smallcountStr, 32 - (totallen + countlen))).getBytes("gbk"));
                return;
            }
            // With a zero count, only the total is printed, right-aligned after the "合计: " label
            // and before "元".
            totalStr = padLeftSpaces(totalStr, 32 - (totalStr.getBytes("gbk").length + ("合计" + ": ").getBytes("gbk").length + "元".getBytes("gbk").length));
            mBytes.add(("合计" + ": " + totalStr + "元").getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each discount prints its type left-aligned and its info right-aligned on the next line. An
     * empty field is skipped together with its line feed.
     */
    private static void printFavorables(ArrayList<Favorable> favorables, ArrayList<byte[]> mBytes, int mode) {
        try {
            Iterator it = favorables.iterator();
            while (it.hasNext()) {
                Favorable favorable = (Favorable) it.next();
                if (!TextUtils.isEmpty(favorable.type)) {
                    mBytes.add(favorable.type.getBytes("gbk"));
                    addLine(mBytes, 0);
                }
                if (!TextUtils.isEmpty(favorable.info)) {
                    String info = favorable.info;
                    mBytes.add(padLeftSpaces(info, 32 - info.getBytes("gbk").length).getBytes("gbk"));
                    addLine(mBytes, 0);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void printFoodItems(ArrayList<Food> foods, ArrayList<byte[]> mBytes, int maxWidth, boolean detailMode, boolean barcodeMode) {
        try {
            int i;
            // LinkedHashMap groups foods by cartName while keeping the order in which each cart
            // first appears. Foods with an equal cartName share one group.
            Map<String, ArrayList<Food>> rst = new LinkedHashMap();
            for (i = 0; i < foods.size(); i++) {
                Food f = foods.get(i);
                if (!rst.containsKey(f.cartName)) {
                    ArrayList<Food> food_list = new ArrayList();
                    food_list.add(f);
                    rst.put(f.cartName, food_list);
                } else {
                    ((ArrayList) rst.get(f.cartName)).add(f);
                }
            }
            for (String cartName : rst.keySet()) {
                // The column titles are 12 GBK bytes, which leaves 20 bytes for the cart name.
                int maxContentLen = 32 - "数量    小计".getBytes("gbk").length;
                byte[] cartNameBytes = cartName.getBytes("gbk");
                // For a name longer than 20 bytes, the padding is computed from the byte length of
                // the formatted replacement string. The printed text is still the full cartName.
                if (cartNameBytes.length > maxContentLen) {
                    cartNameBytes = ResourceFormatter.format("%1$s", 0).getBytes("gbk");
                }
                mBytes.add((cartName + padLeftSpaces("数量    小计", maxContentLen - cartNameBytes.length)).getBytes("gbk"));
                printDivider(mBytes);
                addLine(mBytes, 0);
                ArrayList<Food> itemList = (ArrayList) rst.get(cartName);
                for (i = 0; i < itemList.size(); i++) {
                    Food food = itemList.get(i);
                    String discountRemark = food.discountRemark;
                    // The subtotal is price times count. A non-numeric price or count throws
                    // NumberFormatException, which reaches buildReceipt's outer catch.
                    String subtotal = NumberFormatter.format(Double.valueOf(food.food_price).doubleValue() * Double.valueOf(food.food_count).doubleValue());
                    String countText = "x" + food.food_count;
                    if (!TextUtils.isEmpty(subtotal)) {
                        // Right-aligns the subtotal in an 8-byte column, so "12.5" gets 4 leading
                        // spaces.
                        subtotal = padLeftSpaces(subtotal, 8 - subtotal.getBytes("gbk").length);
                    }
                    // With a discount remark, the food name gets its own line. The remark then
                    // fills the left of the next line, with count and subtotal on the right.
                    if (!TextUtils.isEmpty(discountRemark)) {
                        mBytes.add(food.food_name.getBytes("gbk"));
                        addLine(mBytes, 0);
                        mBytes.add((discountRemark + padLeftSpaces(countText, ((32 - discountRemark.getBytes("gbk").length) - countText.getBytes("gbk").length) - subtotal.getBytes("gbk").length) + subtotal).getBytes("gbk"));
                    } else {
                        String name = food.food_name;
                        byte[] name_byptes = name.getBytes("gbk");
                        // A name that cannot share the line with count and subtotal is printed
                        // alone, followed by a right-aligned count and subtotal line. With "x2"
                        // and an 8-byte subtotal, the name must fit in 22 bytes, which is 11
                        // Chinese characters.
                        if (name_byptes.length > 32 - (countText + subtotal).getBytes("gbk").length) {
                            mBytes.add(name_byptes);
                            addLine(mBytes, 0);
                            mBytes.add((padLeftSpaces(countText, 32 - (countText.getBytes("gbk").length + subtotal.getBytes("gbk").length)) + subtotal).getBytes("gbk"));
                        } else {
                            mBytes.add((name + padLeftSpaces(countText, 32 - (name.getBytes("gbk").length + countText.getBytes("gbk").length + subtotal.getBytes("gbk").length)) + subtotal).getBytes("gbk"));
                        }
                    }
                    addLine(mBytes, 0);
                    // Only pick-list mode adds the UPC, SKU and locator codes, and each code is
                    // printed only when non-empty.
                    if (detailMode && barcodeMode) {
                        if (!TextUtils.isEmpty(food.upcCode)) {
                            mBytes.add(new StringBuilder("  UPC码  ").append(food.upcCode).toString().getBytes("gbk"));
                            addLine(mBytes, 0);
                        }
                        if (!TextUtils.isEmpty(food.skuCode)) {
                            mBytes.add(new StringBuilder("  SKU码  ").append(food.skuCode).toString().getBytes("gbk"));
                            addLine(mBytes, 0);
                        }
                        if (!TextUtils.isEmpty(food.locatorCode)) {
                            mBytes.add(new StringBuilder("  料位码  ").append(food.locatorCode).toString().getBytes("gbk"));
                            addLine(mBytes, 0);
                        }
                    }
                }
                // Each cart group is closed by its own divider.
                printDivider(mBytes);
                addLine(mBytes, 0);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void printBoxFee(Order order, ArrayList<byte[]> mBytes) {
        try {
            String title = ResourceFormatter.format("%1$s费", 3);
            String price = order.price_box_price_total;
            // The title's width is estimated as two bytes per character, rather than measured with
            // getBytes as in the other helpers. The fee amount is then right-aligned in the
            // remaining space.
            mBytes.add((ResourceFormatter.format("%1$s费", 3) + padLeftSpaces(price, (32 - (title.length() * 2)) - price.getBytes("gbk").length)).getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 32 dashes fill exactly one line. No line feed is included, so callers add their own.
     */
    private static void printDivider(ArrayList<byte[]> mBytes) {
        try {
            mBytes.add("--------------------------------".getBytes("gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
