package com.dralania.autoreference.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One agency of the agencies file: its id (what a new car's showcase_id matches), name, phone,
 * address and cid (the id that the share URL of its new cars carries).
 */
public class PubInfo {

    private final String id;
    private final String address;
    private final String name;
    private final String phone;
    private final String cid;

    /**
     * @throws JSONException when one of the keys id, name, phone, address or cid is missing
     */
    public PubInfo(JSONObject json) throws JSONException {
        // A missing key throws before construction ends, so no half-filled PubInfo is ever
        // returned. All fields are final after that.
        id = json.getString("id");
        name = json.getString("name");
        phone = json.getString("phone");
        address = json.getString("address");
        cid = json.getString("cid");
    }

    public String getId() {
        return id;
    }

    /** The agency's address, which the new car detail hands to Maps. */
    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /** The agency's cid, carried by the share URL. */
    public String getCid() {
        return cid;
    }
}
