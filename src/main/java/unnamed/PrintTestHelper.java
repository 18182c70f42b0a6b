/*
 * Supplies fixed test data for printing: createSampleOrder parses a hard-coded JSON literal into
 * an Order, and buildSampleReceipt assembles a sample ticket as an unmerged list of GBK-encoded
 * text pieces and PrintCommands sequences. The ticket is 32 columns wide: separators are 32
 * dashes, item rows pad the name to 16 bytes and right-align quantity and amount in 8 columns
 * each, and fee and total rows pad with spaces so label plus value fill 32 bytes. Only the shop
 * name comes from outside, through AccountManager; every other value is a literal.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrintTestHelper {

	public static Order createSampleOrder()
	{
		JSONObject object;
		Order order = null;
		try {
			// Items, discounts, tip lists and nested logistics contacts are all inline literals,
			// so changing the sample means editing this string and keeping its JSON valid.
			object = new JSONObject("{\n" + 
					"   \"agreeBtn\": 0,\n" + 
					"   \"rejectBtn\": 0,\n" + 
					"   \"apply_refund_type\": 0,\n" + 
					"   \"pay_status\": 0,\n" + 
					"   \"payExpireTime\": 0,\n" + 
					"   \"orderDescription\": \"\",\n"+
					"   \"pay_status_desc\": \"商家同意退款\",\n" +
					"   \"applyRefundTime\": 1451525508,\n" +
					"   \"apply_reason\": \"买多了 买多了 买多了 买多了 买多了 买多了 买多了 买多了 买多了 买多了买多了 买多了买多了 买多了\",\n" +
					"   \"rejectRefundTime\":\"12-17 18:02\",\n" +
					"   \"reject_reason\": \"菜做了 菜做了 菜做了 菜做了 菜做了 菜做了菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了 菜做了菜做\",\n" +
					"   \"appealRefundTime\": 1451525608,\n" +
					"   \"appealReason\": \"我就要退 我就要退 我就要退 我就要退 我就要退 我就要退我就要退 我就要退 我就要退 我就要退 我就要退 我就要退 我就要退 我就要退 我就要退 我就要退我就要退 我就要退\",\n" +
					"   \"refundFinishTime\":\"12-17 18:04\",\n" +
					"   \"logistics\": {\n" + 
					"       \"id\": 6,\n" + 
					"       \"type\": 1,\n" + 
					"       \"icon\": \"\",\n" + 
					"       \"name\": \"自建\",\n" + 
					"       \"status\": 100,\n" + 
					"       \"statusDesc\": \"1订单配送取消\",\n" + 
					"       \"sendTime\": 1446084815,\n" + 
					"       \"confirmTime\": 1446086928,\n" + 
					"       \"fetchTime\": -1,\n" + 
					"       \"completedTime\": -1,\n" + 
					"       \"cancelTime\": 1446095940,\n" + 
					"       \"timeOut\": 600,\n" + 
					"       \"code\": \"1002\",\n" + 
					"       \"valid\": 1,\n" + 
					"       \"dispatchOrderId\" : 7001,\n" +
					"       \"dispatcher\": {\n" + 
					"           \"name\": \"配送员\",\n" + 
					"           \"mobile\": \"13333333333\",\n" + 
					"           \"icon\": \"\",\n" + 
					"           \"role\": \"配送员\"\n" + 
					"       },\n" + 
					"       \"dispatchMaster\": {\n" + 
					"           \"name\": \"站长\",\n" + 
					"           \"mobile\": \"13333333333\",\n" + 
					"           \"icon\": \"\",\n" + 
					"           \"role\": \"站长\"\n" + 
					"       },\n" + 
					"       \"dispatchAssistant\": {\n" + 
					"           \"name\": \"站长助理\",\n" + 
					"           \"mobile\": \"13333333333\",\n" + 
					"           \"icon\": \"\",\n" + 
					"           \"role\": \"站长助理\"\n" + 
					"       }\n" + 
					"   },\n" + 
					"   \"id\": 6122060,\n" + 
					"   \"wm_poi_id\": 6422,\n" + 
					"   \"wm_poi_order_dayseq\": 1,\n" + 
					"   \"wm_order_id_view\": 64221935564018,\n" + 
					"   \"num\": 1,\n" + 
					"   \"poi_name\": \"xx餐厅\",\n" + 
					"   \"order_source\": 3,\n" + 
					"   \"order_source_desc\": \"web下单\",\n" + 
					"   \"shipping_fee\": 0,\n" + 
					"   \"recipient_name\": \"李先生\",\n" + 
					"   \"recipient_phone\": \"15600000000\",\n" + 
					"   \"recipient_address\": \"示例路一号示例园区正门四楼\",\n" + 
					"   \"total_after\": 517,\n" + 
					"   \"total_before\": 617,\n" + 
					"   \"boxpriceTotal\": 0,\n" + 
					"   \"remark\": \"少放辣，多加饭！\",\n" + 
					"   \"status\": 4,\n" + 
					"   \"status_desc\": \"等待商家确认\",\n" + 
					"   \"order_time\": 1439428147,\n" + 
					"   \"order_time_fmt\": \"2015-08-13 09:09:07\",\n" + 
					"   \"details\": [\n" + 
					"               {\n" + 
					"               \"id\": 465119,\n" + 
					"               \"food_name\": \"宫保鸡丁\",\n" + 
					"               \"food_price\": 7,\n" + 
					"               \"unit\": \"份\",\n" + 
					"               \"count\": 1,\n" + 
					"               \"box_num\": 0,\n" + 
					"               \"box_price\": 0,\n" + 
					"               \"cartId\": 0,\n" + 
					"               \"cartName\": \"1号口袋\",\n" + 
					"               \"upcCode\": \"\",\n" + 
					"               \"skuCode\": \"\",\n" + 
					"               \"locatorCode\": \"\",\n" + 
					"               \"discountPoint\": \"1.0折\",\n" + 
					"               \"discountRemark\": \"[1.0折，原价70]\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"id\": 465120,\n" + 
					"               \"food_name\": \"青椒肉丝\",\n" + 
					"               \"food_price\": 4,\n" + 
					"               \"unit\": \"份\",\n" + 
					"               \"count\": 1,\n" + 
					"               \"box_num\": 0,\n" + 
					"               \"box_price\": 0,\n" + 
					"               \"cartId\": 0,\n" + 
					"               \"cartName\": \"1号口袋\",\n" + 
					"               \"upcCode\": \"\",\n" + 
					"               \"skuCode\": \"\",\n" + 
					"               \"locatorCode\": \"\",\n" + 
					"               \"discountPoint\": \"\",\n" + 
					"               \"discountRemark\": \"\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"id\": 465121,\n" + 
					"               \"food_name\": \"黄瓜炒香肠\",\n" + 
					"               \"food_price\": 2,\n" + 
					"               \"unit\": \"份\",\n" + 
					"               \"count\": 3,\n" + 
					"               \"box_num\": 0,\n" + 
					"               \"box_price\": 0,\n" + 
					"               \"cartId\": 1,\n" + 
					"               \"cartName\": \"2号口袋\",\n" + 
					"               \"upcCode\": \"\",\n" + 
					"               \"skuCode\": \"\",\n" + 
					"               \"locatorCode\": \"\",\n" + 
					"               \"discountPoint\": \"1.9折\",\n" + 
					"               \"discountRemark\": \"[1.9折，原价10.5]\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"id\": 465116,\n" + 
					"               \"food_name\": \"清炒冬瓜+炖牛肉+1份鸡蛋汤+1份米饭+1瓶可乐\",\n" + 
					"               \"food_price\": 6,\n" + 
					"               \"unit\": \"份\",\n" + 
					"               \"count\": 100,\n" + 
					"               \"box_num\": 0,\n" + 
					"               \"box_price\": 0,\n" + 
					"               \"cartId\": 2,\n" + 
					"               \"cartName\": \"3号口袋\",\n" + 
					"               \"upcCode\": \"\",\n" + 
					"               \"skuCode\": \"\",\n" + 
					"               \"locatorCode\": \"\",\n" + 
					"               \"discountPoint\": \"9.0折\",\n" + 
					"               \"discountRemark\": \"[9.0折，原价6.6]\"\n" + 
					"               }\n" + 
					"               ],\n" + 
					"   \"discounts\": [\n" + 
					"               {\n" + 
					"               \"info\": \"北冰洋1瓶\",\n" + 
					"               \"type\": \"免费赠\",\n" + 
					"               \"category\": 1,\n" + 
					"               \"hiddenType\": 1\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"info\": \"-100\",\n" + 
					"               \"type\": \"满1000减100\",\n" + 
					"               \"category\": 1,\n" + 
					"               \"hiddenType\": 1\n" + 
					"               }\n" + 
					"   ],\n" + 
					"   \"tips\": [\n" + 
					"            \"该订单为餐到付款订单，送餐后请收取用户的现金\"\n" + 
					"            ],\n" + 
					"   \"tipsVos\": [\n" + 
					"               {\n" + 
					"               \"category\": 13,\n" + 
					"               \"type\": \"货到付款\",\n" + 
					"               \"info\": \"该订单为餐到付款订单，送餐后请收取用户的现金\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"category\": 14,\n" + 
					"               \"type\": \"大众点评\",\n" + 
					"               \"info\": \"此订单为大众点评订单\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"category\": 3,\n" + 
					"               \"type\": \"大额订单\",\n" + 
					"               \"info\": \"此订单为大额订单\"\n" + 
					"               }\n" + 
					"               ],\n" + 
					"   \"userTips\": [\n" + 
					"               {\n" + 
					"               \"category\": 15,\n" + 
					"               \"type\": \"门店新客\",\n" + 
					"               \"info\": \"该用户第一次在店里吃\"\n" + 
					"               },\n" + 
					"               {\n" + 
					"               \"category\": 16,\n" + 
					"               \"type\": \"收藏店铺\",\n" + 
					"               \"info\": \"该用户收藏了店铺\"\n" + 
					"               }\n" + 
					"               ],\n" + 
					"   \"canBeCancelled\": 1,\n" + 
					"   \"cancel_reason\": \"\",\n" + 
					"   \"is_pre_order\": 0,\n" + 
					"   \"delivery_btime\": 0,\n" + 
					"   \"delivery_btime_fmt\": \"\",\n" + 
					"   \"pay_utime\": 0,\n" + 
					"   \"pay_utime_fmt\": \"1970-01-01 08:00:00\",\n" + 
					"   \"online_paid_info\": \"\",\n" + 
					"   \"pre_order_remind\": 0,\n" + 
					"   \"pre_order_tip\": \"预订单：期望送达时间\",\n" + 
					"   \"overtime_paid_info\": \"\",\n" + 
					"   \"invoice_title\": \"示例测试连锁餐饮连锁公司\",\n" + 
					"   \"wm_order_pay_type\": 1,\n" + 
					"   \"actual_pay_type\": 1,\n" + 
					"   \"dispatch_code\": \"\",\n" + 
					"   \"longitude\": 114269156,\n" + 
					"   \"latitude\": 30452914,\n" + 
					"   \"inArea\": 1,\n" + 
					"   \"orderDistance\": 396.67661498084533,\n" + 
					"   \"addressLongitude\": 114269156,\n" + 
					"   \"addressLatitude\": 30452914,\n" + 
					"   \"riderPayment\" : \"19.9\"\n" + 
					"}");
			
			
			// Mapping the parsed object into an Order is left entirely to Order.createFromJSON.
			order = Order.createFromJSON(object);
		} catch (JSONException e) {
			// A JSONException is only printed, so the method returns null rather than throwing.
			e.printStackTrace();
		}
		
		// Callers receive null whenever the literal fails to parse.
		return order;
	}
	
	/**
	 * Builds one copy of the sample ticket; retryType is the zero-based copy number, shown
	 * one-based in the header. Pieces are returned as-is for the caller to send or merge, and any
	 * exception, including an unsupported GBK charset, yields null.
	 */
	public static ArrayList<byte[]> buildSampleReceipt(int retryType) {
        // Each element is one write: either an encoded text segment or a command array.
        ArrayList<byte[]> commands = new ArrayList<byte[]>();
        try {
            // Read inside the try, so a failure here also ends in the null return.
            String shopName = AccountManager.getShopName();
            // 打印格式设置
            commands.add(PrintCommands.DOUBLE_WIDTH_OFF);
            // GBK encodes each Chinese character as two bytes and ASCII as one, which is the unit
            // all the width arithmetic below counts in.
            commands.add(("***** #1 示例外卖打印测试 *****").getBytes("gbk"));
            // Two line feeds leave a blank line under the title.
            commands.add(PrintCommands.LINE_FEED);		
            commands.add(PrintCommands.LINE_FEED);
            
            // 店铺名及联次
            commands.add((shopName + "(第" + (retryType + 1) + "联)").getBytes("gbk"));				
            commands.add(PrintCommands.LINE_FEED);
            // Both operands are the same constant, so the pre-order block is always emitted.
            boolean isPreOrder = "1".equals("1");
            if (isPreOrder) {
                // A run of 32 dashes spans the full print width used throughout the ticket.
                commands.add("--------------------------------".getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
                commands.add(("***********  预订单   **********").getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
                String deliveryBtime = "16:00";
                commands.add(("期望送达时间: [" + deliveryBtime + "]").getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
            }
            
            // 下单时间和备注
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            // The order time is a fixed literal rather than a value read from an order.
            commands.add(("下单时间:" + "01-01 12:00").getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            String orderRemark = "别太辣";
            // The remark row is skipped when the text is empty; with this literal it always
            // prints.
            if (!TextUtils.isEmpty(orderRemark)) {
                commands.add(("备注:" + orderRemark).getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
            }
            
            // 商品列表
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            // The first column of the header comes from ResourceFormatter filling %1$s with
            // argument 4.
            String nameText = ResourceFormatter.format("%1$s                数量    小计", 4);
            commands.add(nameText.getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            
            // 商品明细
            String quantity = "x1";
            // Price times count gives the row amount; 12 × 1 = 12.0, which NumberFormatter then
            // turns into text.
            Double price = Double.valueOf("12");
            Double amount = Double.valueOf("1");
            String mount = NumberFormatter.format(price * amount);
            
            // 格式化数量和金额
            if (!TextUtils.isEmpty(quantity)) {
                // Left-pads to 8 columns: "x1" has length 2, so 6 spaces are prepended. Values
                // longer than 8 characters stay unpadded and widen the row beyond 32.
                int space = 8 - quantity.length();
                if (space > 0) {
                	for (int j = 0; j < space; j++) {
                		quantity = " " + quantity;
                	}
                }
            }
            if (!TextUtils.isEmpty(mount)) {
                // Same 8-column right alignment for the formatted amount; String length matches
                // printed width only for ASCII text, which digits are.
                int space = 8 - mount.length();
                if (space > 0) {
                	for (int j = 0; j < space; j++) {
                		mount = " " + mount;
                	}
                }
            }
            
            // 处理商品名称
            String foodName = "红烧肉";
            // Width is measured in GBK bytes: 红烧肉 is 3 characters, 6 bytes.
            byte[] b = foodName.getBytes("gbk");
            // A name over 16 bytes gets its own line, and quantity and amount follow on the next
            // line after 16 spaces so they stay in their columns.
            if (b.length > 16) {
                commands.add("红烧肉".getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
                commands.add(("                " + quantity + mount).getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
            } else {
                // Pads the name to 16 bytes: 16 - 6 = 10 spaces, then quantity and amount add 8 +
                // 8 for a 32-column row.
                int space = 16 - b.length;
                String s = "";
                for (int j = 0; j < space; j++) {
                    s += " ";
                }
                // The literal is encoded here rather than foodName, so the two must change
                // together to keep the padding right.
                commands.add(("红烧肉" + s).getBytes("gbk"));
                commands.add((quantity + mount).getBytes("gbk"));
                commands.add(PrintCommands.LINE_FEED);
            }
            
            // 商品费用汇总
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            // The label 配送费 is 3 GBK characters, 6 bytes, hence the 6 subtracted; value "5" is 1
            // byte, giving 32 - 6 - 1 = 25 spaces and a 32-byte row.
            byte[] buffer = "5".getBytes("gbk");
            int length = 32 - 6 - buffer.length;
            StringBuilder data = new StringBuilder();
            // A value wider than 26 bytes gives a non-positive length and no padding at all.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    data.append(" ");
                }
            }
            commands.add(("配送费" + data + "5").getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            
            // The packaging row repeats the same arithmetic; subtracting 6 fills the row exactly
            // only when the label from ResourceFormatter is 6 bytes wide.
            String packageFeeText = "1";
            buffer = "1".getBytes("gbk");
            length = 32 - 6 - buffer.length;
            data = new StringBuilder();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    data.append(" ");
                }
            }
            commands.add((ResourceFormatter.format("%1$s费", 3) + data + packageFeeText).getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            
            // isPriceAbnormal is a literal true, so this note always prints.
            boolean isPriceAbnormal = true;
            if (isPriceAbnormal) {
                commands.add("[超时赔付] -详见订单".getBytes("gbk"));
                commands.add(PrinterCommands.newline);
            }

            commands.add(("可口可乐: x1").getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            String allTotal = "18";
            // 合计价格
            buffer = allTotal.getBytes();
            // 合计 is 4 bytes but 6 is subtracted, and 元 adds 2 bytes after the value, so 4 + 24 + 2
            // + 2 = 32 and the row still fills the width.
            length = 32 - 6 - buffer.length;
            data = new StringBuilder();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    data.append(" ");
                }
            }
            // The amount printed is the literal 18, not allTotal, so the padding source and this
            // text must be changed together.
            commands.add(("合计" + data + "18" + "元").getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);

            // 客户信息
            commands.add("--------------------------------".getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            String recipientName = "张*";
            String recipientPhone = "18312345678";
            // Name and phone share one line; the address follows on its own line.
            commands.add((recipientName + " " + recipientPhone).getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            String customerAddress = "地址信息";
            commands.add(customerAddress.getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            // The extra line feed leaves a blank line before the closing banner.
            commands.add(PrintCommands.LINE_FEED);
            
            commands.add(("***** 1 示例外卖打印测试 *****").getBytes("gbk"));
            commands.add(PrintCommands.LINE_FEED);
            // Double width is switched off again at the end, matching the state set at the start.
            commands.add(PrintCommands.DOUBLE_WIDTH_OFF);
            commands.add(PrintCommands.LINE_FEED);

            // StatsConstants.feedLines trailing feeds push the last text out; it is the same count
            // buildOrderPrintBytes puts between its two receipts.
            for (int i = 0; i < StatsConstants.feedLines; i++) {
                commands.add(PrintCommands.LINE_FEED);
            }
        } catch (Exception e) {
            // Any failure is printed and reported as null, discarding the pieces built so far.
            e.printStackTrace();
            return null;
        }

        return commands;
    }

}
