/*
 * Robolectric test of the agencies map held by AppData. It checks that each map key comes from the
 * agency's id field rather than its position in the JSON, and that later bad input leaves the same
 * map object in place.
 */
package com.dralania.autoreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dralania.autoreference.model.PubInfo;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6: the agencies map the new cars are joined with. */
@RunWith(RobolectricTestRunner.class)
public class AgencyMapTest {

    @Test
    public void agenciesAreKeyedByTheirOwnIdAndABadEntryKeepsThePreviousMap() throws Exception {
        PromoResponseListener listener = new PromoResponseListener(null);
        listener.a(new JSONObject("{'0':{id:649,name:Nice,phone:P,address:A,cid:12},'1':{id:3309,name:Antibes,phone:Q,address:B,cid:37}}"));
        HashMap map = AppData.getInstance().getPubMap();
        assertEquals(Set.of("649", "3309"), map.keySet());
        assertEquals("Antibes", ((PubInfo) map.get("3309")).getName());

        // The second entry lacks phone, address and cid, so neither this input nor the null after
        // it may replace the map read above.
        listener.a(new JSONObject("{'0':{id:1,name:N,phone:P,address:A,cid:1},'1':{id:2,name:M}}"));
        listener.a(null);
        assertSame(map, AppData.getInstance().getPubMap());
    }
}
