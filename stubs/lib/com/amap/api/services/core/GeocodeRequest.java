package com.amap.api.services.core;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the search SDK's geocode request: an address (and city) to the places that match it. */
public final class GeocodeRequest extends BaseApiRequest<GeocodeKey, List<GeocodeAddress>> {
    public GeocodeRequest(Context context, GeocodeKey key) {
        super(context, key);
        url = ConfigManager.getInstance().host() + "/v3/geocode/geo";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (requestData.getAddress() != null) {
            params.put("address", requestData.getAddress());
        }
        if (requestData.getCity() != null) {
            params.put("city", requestData.getCity());
        }
        return params;
    }

    @Override
    protected List<GeocodeAddress> parseText(String text) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        try {
            JSONArray geocodes = new JSONObject(text).optJSONArray("geocodes");
            for (int i = 0; geocodes != null && i < geocodes.length(); i++) {
                JSONObject g = geocodes.getJSONObject(i);
                // Only formatted_address, adcode and location are read from each geocode in this
                // stub, whereas the real search SDK also fills the province, city, district and
                // level of a GeocodeAddress.
                addresses.add(new GeocodeAddress(g.optString("formatted_address"), g.optString("adcode"), point(g.optString("location"))));
            }
        } catch (JSONException e) {
            CoreUtil.logError(e, "GeocodeRequest", "parseText");
        }
        return addresses;
    }

    // "longitude,latitude", as the web service writes a location
    static LatLonPoint point(String location) {
        String[] parts = location.split(",");
        return parts.length == 2 ? new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])) : null;
    }
}
