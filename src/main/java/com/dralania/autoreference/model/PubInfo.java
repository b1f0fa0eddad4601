package com.dralania.autoreference.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One agency of the agencies file: its id (what a new car's showcase_id matches), name, phone,
 * address and cid (the id that the share URL of its new cars carries).
 */
public class PubInfo {

    private final String id;
    private final String imageUrl;
    private final String dealerName;
    private final String dealerPhone;
    private final String warranty;

    /**
     * @throws JSONException when one of the keys id, name, phone, address or cid is missing
     */
    public PubInfo(JSONObject json) throws JSONException {
        id = json.getString("id");
        dealerName = json.getString("name");
        dealerPhone = json.getString("phone");
        imageUrl = json.getString("address");
        warranty = json.getString("cid");
    }

    public String getId() {
        return id;
    }

    /** The agency's address, which the new car detail hands to Maps. */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    /** The agency's cid, carried by the share URL. */
    public String getWarranty() {
        return warranty;
    }
}
