package com.dralania.autoreference.detail;

import android.text.Html;
import android.util.Log;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.model.DealerVehicle;
import com.dralania.autoreference.model.PubInfo;

import org.json.JSONObject;

/**
 * Traitement de la liste des VN renvoyee par le webservice.
 */
class NewCarsResponseListener extends AjaxCallback<JSONObject>{
	
	/**
	 * The parent task gives access to the fragment and to refreshAdapter.
	 */
	final NewCarsLoadTask task;

    NewCarsResponseListener(NewCarsLoadTask parentTask) {
        super();
        task = parentTask;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus error) {   	
        parseNewCars(url, response, error);  
    }    
    
    public void parseNewCars(String url, JSONObject json, AjaxStatus error) {
		JSONObject fields = null;
		
		// The load is over whether or not it succeeded.
		task.fragment.loading = false;
		if (json != null) {
			// Cleared only when a response is present, so a failed request keeps the earlier list.
			AppData.getInstance().getNewCars().clear();
		try {		
			// The JSON is an object whose keys are "0", "1", ... in order. A missing key throws
			// and stops the loop, leaving a partial list.
			for (int i=0; i < json.length(); i++) {		
				DealerVehicle car = new DealerVehicle();	
		
				fields=json.getJSONObject(Integer.toString(i));			
				car.setName(fields.getString("name"));
				car.setBrand(fields.getString("make_name"));
				car.setModel(fields.getString("carmodel_name"));
				car.setPrice(fields.getString("price") + " €");
				car.setColor(fields.getString("colour_alias"));
				car.setCatalogPrice(fields.getString("catalog_price"));
				car.setCustomerBonus(fields.getString("customer_bonus"));
				try {
					// Dealer data comes from the agency map keyed by showcase_id. An unknown id makes
					// the cast or lookup fail, which fills the catch branch with empty strings,
					// and the cid is then left unset.
					car.setDealerAddress(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getAddress());
					car.setDealerName(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getName());
					car.setDealerPhone(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getPhone());
					car.setDealerCid(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getCid());  
				} catch (Exception e) {
					car.setDealerAddress("");
					car.setDealerName("");
					car.setDealerPhone("");
				}
				// Any missing vehicle field throws, which ends the whole parse loop and keeps only
				// the vehicles already added.
				car.setBodyType(fields.getJSONObject("vehicle").getString("body_type"));
				car.setFuel(fields.getJSONObject("vehicle").getString("primary_fuel_type"));
				car.setDoors(fields.getJSONObject("vehicle").getString("doors_count"));
				car.setTransmission(fields.getJSONObject("vehicle").getString("transmission_type"));
				car.setFiscalPower(fields.getJSONObject("vehicle").getString("fiscal_horse_power"));
				car.setDescription(fields.getJSONObject("vehicle").getString("name"));
				
				car.setEngineSize(fields.getJSONObject("vehicle").getString("engine_capacity"));
				car.setCode(fields.getString("code"));
				car.setVehicleId(fields.getString("vehicle_id"));
				car.setShowcaseId(fields.getString("showcase_id"));

				//note: on ajoute le début de l'url vers l'image, le webservice ne renvoie que le chemin de l'image
				car.setImageUrl("http://www.neowebcar.com" + fields.getString("image"));
				
				
				// Each option name is HTML-decoded and followed by a newline. For example, two
				// options "A" and "B" give "A\nB\n". No options gives null.
				if(fields.getJSONObject("options").length() > 0){
					String equipment = new String();
					for (int j=0; j < fields.getJSONObject("options").length(); j++) {
						
						equipment += Html.fromHtml(fields.getJSONObject("options").getJSONObject(Integer.toString(j)).getString("name")) .toString() + "\n" ;
	
					} 				
					
					car.setEquipment(equipment);	
				}
				else{
					car.setEquipment(null);
				}
				AppData.getInstance().getNewCars().add(car);			
			}
		} catch (Exception e) {
			Log.i("AutoReference", "Erreur "+ e.getMessage());
		}   
		}
		else {
			System.out.println("Erreur recup json "+error.toString());			
		}
		// Appeller adapter.notifyDadaSetChanged via refreshAdapter
		task.refreshAdapter(null);	
	}
}
