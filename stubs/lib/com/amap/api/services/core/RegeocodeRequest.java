package com.amap.api.services.core;

import android.content.Context;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.StreetNumber;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the search SDK's reverse geocode request: a point (and search radius) to its address. */
public final class RegeocodeRequest extends BaseApiRequest<RegeocodeQuery, RegeocodeAddress> {
    public RegeocodeRequest(Context context, RegeocodeQuery query) {
        super(context, query);
        url = ConfigManager.getInstance().host() + "/v3/geocode/regeo";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        LatLonPoint point = requestData.getPoint();
        params.put("location", point.getLongitude() + "," + point.getLatitude());
        params.put("radius", String.valueOf(requestData.getRadius()));
        return params;
    }

    @Override
    protected RegeocodeAddress parseText(String text) {
        RegeocodeAddress address = new RegeocodeAddress();
        try {
            JSONObject regeocode = new JSONObject(text).getJSONObject("regeocode");
            // The reply's pois, roads, road crossings and areas of interest are not read in this
            // stub, whereas the real search SDK also fills them into RegeocodeAddress when the
            // reply carries them.
            address.setFormatAddress(regeocode.optString("formatted_address"));
            JSONObject c = regeocode.optJSONObject("addressComponent");
            if (c != null) {
                address.setProvince(c.optString("province"));
                address.setCity(c.optString("city"));
                address.setDistrict(c.optString("district"));
                address.setTownship(c.optString("township"));
                address.setAdcode(c.optString("adcode"));
                address.setCitycode(c.optString("citycode"));
                JSONObject n = c.optJSONObject("streetNumber");
                if (n != null) {
                    StreetNumber number = new StreetNumber();
                    number.setStreet(n.optString("street"));
                    number.setNumber(n.optString("number"));
                    number.setLocation(GeocodeRequest.point(n.optString("location")));
                    number.setDistance((float) n.optDouble("distance"));
                    address.setStreetNumber(number);
                }
            }
        } catch (JSONException e) {
            CoreUtil.logError(e, "RegeocodeRequest", "parseText");
        }
        return address;
    }
}
