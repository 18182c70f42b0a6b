/*
 * Carries one reason for cancelling a delivery, its code and its display text, as a Parcelable so
 * a list of reasons can travel in an intent bundle. The parcel constructor reads the two strings
 * in the order writeToParcel writes them, code first and then content; changing one order without
 * the other swaps the fields.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

/**
*类名:CancelLogisticsReason
*概述:配送取消原因。
*/
public class CancelLogisticsReason  implements Parcelable {

	/**
	 * 取消配送的原因代码
	 */
	public String code;
	/**
	 * 取消理由,用于显示
	 */
	public String content;
	
	public CancelLogisticsReason(String code, String content) {
		super();
		this.code = code;
		this.content = content;
	}
	
	protected CancelLogisticsReason(Parcel in) {
		this.code = in.readString();
		this.content = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(code);
		dest.writeString(content);
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild instances from a parcel.
	 */
	public static final Creator<CancelLogisticsReason> CREATOR = new CancelLogisticsReasonCreator();

}
