/*
 * String map that holds, from construction, one entry mapping the key callCenter to the given
 * phone, which is also kept in a field along with the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import java.util.HashMap;

final class CallCenterParams extends HashMap<String, String> {

    final RestaurantPhoneListActivity activity;
    final String phone;

    CallCenterParams(RestaurantPhoneListActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
        this.put("callCenter", phone);
    }
}
