// Stand-in for the IM SDK's io.rong.message.LocationMessage ("RC:LBSMsg"): a place; JSON {"latitude", "longitude", "poi"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;

    public LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        lat = json.optDouble("latitude");
        lng = json.optDouble("longitude");
        poi = json.optString("poi", null);
    }

    public static LocationMessage obtain(double lat, double lng, String poi) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        return m;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    /**
     * This stub writes no "extra" field and no base64 map image under "content", unlike the SDK's
     * LocationMessage, which takes that image in obtain and sends both.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", lat);
            json.put("longitude", lng);
            json.putOpt("poi", poi);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<LocationMessage> CREATOR = creator(LocationMessage::new, new LocationMessage[0]);
}
