/*
 * Builds one order's print payload: the receipt from ReceiptBuilder twice (last flag true, then
 * false) with StatsConstants.feedLines line feeds between them. The pieces are then concatenated
 * by mergeBytes into a list holding a single byte array, or null when nothing was produced.
 */
package unnamed;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;

import java.util.ArrayList;

/**
 * 订单打印构建类
 * 
 */
public final class OrderPrintBuilder {

	/**
	 * 构建订单打印数据
	 * @param context 上下文
	 * @param order 订单对象
	 * @param retryType 联次序号（从0开始）
	 * @return 打印数据列表
	 */
	public static ArrayList<byte[]> buildOrderPrintBytes(Context context, Order order, int retryType) {
		ArrayList<byte[]> receiptData = new ArrayList<>();
		// 构建小票内容
		receiptData.addAll(ReceiptBuilder.buildReceipt(order, retryType, true, true));
		// 添加换行
		for (int i = 0; i < StatsConstants.feedLines; i++) {
			receiptData.add(PrintCommands.LINE_FEED);
		}
		receiptData.addAll(ReceiptBuilder.buildReceipt(order, retryType, true, false));
		return mergeBytes(receiptData);
	}

	/**
	 * 合并字节数组
	 * @param data 要合并的数据列表
	 * @return 合并后的数据列表
	 */
	private static ArrayList<byte[]> mergeBytes(ArrayList<byte[]> data) {
		int totalLength = 0;
		for (int i = 0, size = data.size(); i < size; i++) {
			totalLength += data.get(i).length;
		}
		
		// A zero total length returns null instead of an empty list, so callers must check for it.
		if (totalLength == 0) {
			return null;
		}
		
		// 直接创建一个完整的字节数组
		byte[] mergedBytes = new byte[totalLength];
		int currentPosition = 0;
		
		// 复制所有数据到新数组
		for (int i = 0, size = data.size(); i < size; i++) {
			// Each piece is copied in at the running offset; pieces of 2, 1 and 3 bytes go to
			// offsets 0, 2 and 3 of a 6-byte array.
			System.arraycopy(data.get(i), 0, mergedBytes, currentPosition, data.get(i).length);
			currentPosition += data.get(i).length;
		}
		
		// 返回包含单个合并后字节数组的列表
		ArrayList<byte[]> result = new ArrayList<byte[]>();
		result.add(mergedBytes);
		return result;
	}
}
