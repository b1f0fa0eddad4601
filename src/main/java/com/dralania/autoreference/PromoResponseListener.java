package com.dralania.autoreference;

import com.a.a.aa;
import com.dralania.autoreference.model.PubInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the agencies JSON into a map of PubInfo keyed by each agency's own id, not the JSON key.
 */
class PromoResponseListener implements aa<JSONObject> {

    final VuePrincipale activity;

    PromoResponseListener(VuePrincipale activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        // A null response leaves the previous agency map untouched.
        if (response != null) {
            try {
                HashMap hm = new HashMap<String, PubInfo>();
                Iterator keysItr = response.keys();
                while (keysItr.hasNext()) {
                    String keyString = (String) keysItr.next();
                    // Every value must be an object; a bad entry aborts the whole parse and the
                    // map is not stored.
                    PubInfo pubInfo = new PubInfo((JSONObject) response.get(keyString));
                    hm.put(pubInfo.getId(), pubInfo);
                }

                AppData.getInstance().setPubMap(hm);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
