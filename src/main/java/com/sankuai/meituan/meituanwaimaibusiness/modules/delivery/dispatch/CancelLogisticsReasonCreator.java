/*
 * Parcelable creator that rebuilds each CancelLogisticsReason through its Parcel constructor and
 * allocates arrays of that type.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

final class CancelLogisticsReasonCreator implements Parcelable.Creator<CancelLogisticsReason> {
   public final CancelLogisticsReason createFromParcel(Parcel source) {
      return new CancelLogisticsReason(source);
   }

   /**
    * Each slot of the returned array is null until filled.
    */
   public final CancelLogisticsReason[] newArray(int size) {
      return new CancelLogisticsReason[size];
   }
}
