/*
 * Turns the used-vehicle JSON from the web service into vehicle objects in the shared used-car
 * list, then asks the owning load task to refresh the list view. The response is an object keyed
 * "0", "1" and so on, one entry per vehicle. Most fields are copied as strings; the image URL,
 * equipment text and phone are derived from pipe-separated fields. Loading is marked over before
 * parsing so that refreshAdapter, called at the end, can hide the progress bar.
 */
package com.dralania.autoreference.detail;

import android.util.Log;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.model.DealerInfo;

import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * Traitement de la liste des VE renvoyee par le webservice.
 */
class UsedCarsResponseListener extends AjaxCallback<JSONObject>{
	
	final UsedCarsLoadTask task;

    UsedCarsResponseListener(UsedCarsLoadTask parentTask) {
        super();
        task = parentTask;
    }

    @Override
    public void callback(String url, JSONObject response, AjaxStatus error) {   	
        parseUsedCars(url, response, error);  
    }    
    
    public void parseUsedCars(String url, JSONObject json, AjaxStatus error) {
		JSONObject fields = null;
		
		// The load is over whether or not it succeeded.
		task.fragment.loading = false;
		// A null response leaves the current list untouched. Otherwise the list is cleared first,
		// so a parse error midway leaves only the vehicles read before it.
		if (json != null) {
			/** Liste de communication de VE en cours de chargement. */
			AppData.getInstance().getUsedCars().clear();
		try {	
			Log.i("Autoreference_log","Date début : "+ json.length());
			for (int i=0; i < json.length(); i++) {		
				DealerInfo car = new DealerInfo();	
		
				// Keys are read as decimal strings from 0 up to the entry count; any missing key
				// or field throws and ends the whole loop.
				fields = json.getJSONObject(Integer.toString(i));
				
				car.setBrand(fields.getString("Marque"));
				car.setModel(fields.getString("Modele")); 
				car.setFuel(fields.getString("EnergieLibelle")); 
				car.setMonthlyPayment(fields.getString("mensualite") + " € / mois");  
				car.setVehicleId(fields.getString("IdentifiantVehicule")); 
				car.setPrice(fields.getString("PrixVenteTTC") + " €"); 
				car.setPartnerCode(fields.getString("partnerCode")); 
				car.setCategory(fields.getString("CategorieLibelle")); 
				car.setDealerName(fields.getString("SocieteNom")); 
				car.setColor(fields.getString("Couleur")); 
				car.setMileage(fields.getString("Kilometrage")); 
				car.setWarranty(fields.getString("GarantieLibelle")); 
				car.setFirstRegistration(fields.getString("Date1Mec")); 
				car.setSeats(fields.getString("NbPlaces")); 
				car.setDoors(fields.getString("NbPortes")); 
				car.setFiscalPower(fields.getString("PuissanceFiscale")); 
				car.setRealPower(fields.getString("PuissanceReelle")); 
				car.setGearbox(fields.getString("BoiteLibelle"));
				car.setDealerAddress(fields.getString("SocieteAdresse") 
									 + " " + fields.getString("SocieteAdresseSuite") 
									 + " " + fields.getString("SocieteCodePostal") 
									 + " " + fields.getString("SocieteVille"));
										
				car.setPartnerCode(fields.getString("partnerCode")); 
				// Only autoreference-partner vehicles get their monthly payment blanked and their
				// directory fields read, and the image URL below is built from those fields.
				if (car.getPartnerCode().equals("autoreference")) {
					car.setMonthlyPayment("");  
					car.setId(fields.getString("id")); 
					car.setRepName(fields.getString("nomRep")); 
					car.setDirectoryName(fields.getString("nomRepertoire")); 
					car.setUbiflowClientNumber(fields.getString("Numéro client Ubiflow")); 
					car.setDirectoryId(fields.getString("idRepertoire")); 
				}
				
				String myPhotos = fields.getString("Photos");
				car.setPhotos(myPhotos);
				if (myPhotos.length() > 0) {		
					if (car.getPartnerCode().equals("autoreference")) {
						car.setImageUrl("http://vendor-site.example/autoreference/"
								+ car.getRepName() + "/"
								+ car.getDirectoryName() + "/"
								+ car.getUbiflowClientNumber() + "/"
								+ myPhotos);	
					} else {
						// Other partners use only the first photo id, so "p1|p2" yields an imgId
						// of p1.
						StringTokenizer str = new StringTokenizer(myPhotos, "|");
						car.setImageUrl("http://www.vendor-images.example/planetvo/bmwGetVo/phpFx/getImg.php?partnerCode="
																		+ car.getPartnerCode()
																		+ "&imgId=" + str.nextToken());
					}							
				}
				else {
					car.setImageUrl(null);
				}
				
				String myEquipments = fields.getString("EquipementsSerieEtOption");
				if (myEquipments.length() > 0){	
					// Each token becomes its own line, so A|B gives the two lines A and B, each
					// ending in a newline.
					StringTokenizer str = new StringTokenizer(myEquipments, "|");
					String equs = new String();
					while (str.hasMoreTokens()) {
						equs += str.nextToken() + "\n";
					}							
					car.setEquipment(equs);
				}
				else {
					car.setEquipment(null);
				}
				
				String myPhones = fields.getString("ContactsTelephones");
				if (myPhones.length() > 0) {		
					StringTokenizer str = new StringTokenizer(myPhones, "|");
					// Only the first of the pipe-separated phone numbers is kept; an empty field
					// gives an empty phone.
					car.setPhone(str.nextToken());
				} else {
					car.setPhone("");
				}
				
				AppData.getInstance().getUsedCars().add(car);
			}
			// The load time is stamped only after every entry has parsed. The fragment's reload
			// menu uses this time to decide whether to call the service again.
			task.fragment.lastLoadTime = new Date();
		} catch (Exception e) {
			Log.i("AutoReference", "Erreur "+ e.getLocalizedMessage());
		}   
		}
		else {
			System.out.println("Erreur recup json "+error.toString());			
		}
		Log.i("AutoReference_log","Fin du chargement");
		task.refreshAdapter(null);
	}
}
