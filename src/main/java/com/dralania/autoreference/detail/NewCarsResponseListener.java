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
			AppData.getInstance().getUsedCars().clear();
		try {		
			// The JSON is an object whose keys are "0", "1", ... in order. A missing key throws
			// and stops the loop, leaving a partial list.
			for (int i=0; i < json.length(); i++) {		
				DealerVehicle dealer = new DealerVehicle();	
		
				fields=json.getJSONObject(Integer.toString(i));			
				dealer.setReference(fields.getString("name"));
				dealer.setModelName(fields.getString("make_name"));
				dealer.setBrandName(fields.getString("carmodel_name"));
				dealer.setFuelType(fields.getString("price") + " €");
				//mileage est utilisé pour la couleur
				dealer.setMileage(fields.getString("colour_alias"));
				//bodyTYpe pour le prix catalogue 
				dealer.setBodyType(fields.getString("catalog_price"));
				dealer.setGearbox(fields.getString("customer_bonus"));
				try {
					// Dealer data comes from the pub map keyed by showcase_id. An unknown id makes
					// the cast or lookup fail, which fills the catch branch with empty strings,
					// and the warranty is then left unset.
					dealer.setImageUrl(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getAddress());
					dealer.setDealerName(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getName());
					dealer.setDealerPhone(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getPhone());
					dealer.setWarranty(((PubInfo)AppData.getInstance().getPubMap().get(fields.getString("showcase_id"))).getCid());  
				} catch (Exception e) {
					dealer.setImageUrl("");
					dealer.setDealerName("");
					dealer.setDealerPhone("");
				}
				// Any missing vehicle field throws, which ends the whole parse loop and keeps only
				// the vehicles already added.
				dealer.setPower(fields.getJSONObject("vehicle").getString("body_type"));
				dealer.setPrice(fields.getJSONObject("vehicle").getString("primary_fuel_type"));
				dealer.setEngineSize(fields.getJSONObject("vehicle").getString("doors_count"));
				dealer.setColor(fields.getJSONObject("vehicle").getString("transmission_type"));
				dealer.setYear(fields.getJSONObject("vehicle").getString("fiscal_horse_power"));
				dealer.setDescription(fields.getJSONObject("vehicle").getString("name"));
				
				dealer.setCategory(fields.getJSONObject("vehicle").getString("engine_capacity"));
				dealer.setDoors(fields.getString("code"));
				dealer.setDealerAddress(fields.getString("vehicle_id"));
				dealer.setEquipment(fields.getString("showcase_id"));

				//note: on ajoute le début de l'url vers l'image, le webservice ne renvoie que le chemin de l'image
				dealer.setEmissions("http://www.neowebcar.com" + fields.getString("image"));
				
				
				// Each option name is HTML-decoded and followed by a newline. For example, two
				// options "A" and "B" give "A\nB\n". No options gives null.
				if(fields.getJSONObject("options").length() > 0){
					String seat = new String();
					for (int j=0; j < fields.getJSONObject("options").length(); j++) {
						
						seat += Html.fromHtml(fields.getJSONObject("options").getJSONObject(Integer.toString(j)).getString("name")) .toString() + "\n" ;
	
					} 				
					
					//pour les vn on affiche à la place de "sieges", la liste des équipements
					dealer.setSeats(seat);	
				}
				else{
					//pour les vn on affiche à la place de "sieges", la liste des équipements
					dealer.setSeats(null);
				}
				AppData.getInstance().getUsedCars().add(dealer);			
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
