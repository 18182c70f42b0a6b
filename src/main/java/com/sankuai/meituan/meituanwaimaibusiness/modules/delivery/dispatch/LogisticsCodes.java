/*
 * Static checks on the code string of an OrderLogistics; every check returns false for a null
 * object, and comparing from the literal side also gives false for a null code.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;

public final class LogisticsCodes {
   public static boolean isSuccess(OrderLogistics orderLogistics) {
      if(orderLogistics == null) {
         return false;
      } else {
         String code = orderLogistics.code;
         return "0000".equals(code);
      }
   }

   /**
    * True only for the three codes 1001, 1002 and 1004; isActive delegates here.
    */
   public static boolean isActiveCode(String code) {
      if(!"1001".equals(code) && !"1002".equals(code) && !"1004".equals(code)) {
         return false;
      }
      return true;
   }

   /**
    * True only when the code equals 1003.
    */
   public static boolean isPendingDispatch(OrderLogistics orderLogistics) {
      if(orderLogistics == null) {
         return false;
      } else {
         String code = orderLogistics.code;
         return "1003".equals(code);
      }
   }

   /**
    * True only when the code equals 2002.
    */
   public static boolean isCancelled(OrderLogistics orderLogistics) {
      if(orderLogistics == null) {
         return false;
      } else {
         String code = orderLogistics.code;
         return "2002".equals(code)?true:false;
      }
   }

   public static boolean isActive(OrderLogistics orderLogistics) {
      if(orderLogistics == null) {
         return false;
      } else {
         String code = orderLogistics.code;
         return isActiveCode(code)?true:false;
      }
   }
}
