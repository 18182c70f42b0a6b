/*
 * Answers delivery and store-setting questions from the PoiInfo held in PreferenceStore, reading
 * it again on every call instead of caching it. getDelivery picks one Delivery from the stored
 * Logistics lists. Most predicates compare that delivery's code with fixed strings or with
 * LogisticsCodes.isActiveCode, so each of them returns false when no store info or no delivery is
 * stored. hasPlatformDelivery and needsSelfDeliveryTip instead only check whether whole lists are
 * non-empty, whatever codes they hold.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.control.task.TaskScheduler;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCodes;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Logistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import unnamed.PreferenceStore;

public final class PoiDeliveryUtils {
    public static void scheduleSync(Context context) {
        TaskScheduler.schedule(5, 0);
    }

    public static boolean isFirstTagSet() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo == null) {
            return false;
        }
        // Flags are stored as Integer values, and only exactly 1 counts as set, so 0 and 2 both
        // give false.
        return poiInfo.firstTag.intValue() == 1;
    }

    public static boolean isNeedPre() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo == null) {
            return false;
        }
        return poiInfo.needPre.intValue() == 1;
    }

    // First delivery of the first non-empty list: third, then crowd, then self_run.
    public static Delivery getDelivery() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo == null) {
            return null;
        }
        Logistics logisticsObj = poiInfo.logisticsObj;
        if (logisticsObj == null) {
            return null;
        }
        if (logisticsObj.third != null && logisticsObj.third.size() > 0) {
            return logisticsObj.third.get(0);
        }
        if (logisticsObj.crowd != null && logisticsObj.crowd.size() > 0) {
            return logisticsObj.crowd.get(0);
        }
        // Reached only when both earlier lists are null or empty; an empty self_run list also
        // gives null.
        if (logisticsObj.self_run == null || logisticsObj.self_run.size() <= 0) {
            return null;
        }
        return logisticsObj.self_run.get(0);
    }

    public static boolean isShippingTimeXEnabled() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        Delivery delivery = getDelivery();
        if (delivery == null) {
            return false;
        }
        // True only when the delivery code is 2002 (the code isThirdPartyDelivery checks) and the
        // store's shippingTimeXSwitch also equals 1.
        return "2002".equals(delivery.code) && poiInfo.shippingTimeXSwitch.intValue() == 1;
    }

    public static boolean isDispatchAvailable() {
        Delivery delivery = getDelivery();
        // Wider than isDispatchDelivery: code 2002 passes here even when
        // LogisticsCodes.isActiveCode rejects it.
        return delivery != null && (LogisticsCodes.isActiveCode(delivery.code) || "2002".equals(delivery.code));
    }

    public static boolean isDispatchDelivery() {
        Delivery delivery = getDelivery();
        return delivery != null && LogisticsCodes.isActiveCode(delivery.code);
    }

    public static boolean isPlatformDelivery() {
        // Each branch calls getDelivery again, so the stored info can be read up to twice.
        return isThirdPartyDelivery() || isCrowdDelivery();
    }

    public static boolean isCrowdDelivery() {
        Delivery delivery = getDelivery();
        return delivery != null && "1003".equals(delivery.code);
    }

    public static boolean isThirdPartyDelivery() {
        Delivery delivery = getDelivery();
        return delivery != null && "2002".equals(delivery.code);
    }

    public static boolean hasDelivery() {
        return getDelivery() != null;
    }

    public static boolean isRetail() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        return poiInfo != null && poiInfo.poiRetail.intValue() == 1;
    }

    /** The store has a delivery service of the platform (third or crowd), not only its own riders. */
    public static boolean hasPlatformDelivery() {
        // Unlike isPlatformDelivery, this ignores codes. A third list holding one delivery with
        // any code gives true, even when that code is neither 2002 nor 1003.
        Logistics l = storedLogistics();
        return l != null && (used(l.third) || used(l.crowd));
    }

    /** Beside the platform's service the store also runs its own riders. */
    public static boolean needsSelfDeliveryTip() {
        Logistics l = storedLogistics();
        // True whenever self_run is non-empty, even if third or crowd also has entries; in that
        // case getDelivery still returns the third or crowd entry.
        return l != null && used(l.self_run);
    }

    /** Only crowd delivery waits a chosen delay before it dispatches by itself. */
    public static boolean supportsAutoDeliveryTime() {
        return isCrowdDelivery();
    }

    private static Logistics storedLogistics() {
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        return poiInfo == null ? null : poiInfo.logisticsObj;
    }

    private static boolean used(java.util.List<Delivery> list) {
        return list != null && !list.isEmpty();
    }
}
