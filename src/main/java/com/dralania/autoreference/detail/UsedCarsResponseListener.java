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
		if (json != null) {
			// Cleared only when a response exists, so a failed request keeps the earlier list.
			/** Liste de communication de VE en cours de chargement. */
			AppData.getInstance().getNewCars().clear();
		try {	
			Log.i("Autoreference_log","Date début : "+ json.length());
			// The JSON keys are "0", "1", ... in order. Any missing field aborts the loop, leaving
			// a partial list, and lastLoadTime is not updated.
			for (int i=0; i < json.length(); i++) {		
				DealerInfo dealer = new DealerInfo();	
		
				fields = json.getJSONObject(Integer.toString(i));
				
				dealer.setSellerCode(fields.getString("Marque"));
				dealer.setCity(fields.getString("Modele")); 
				dealer.setRegion(fields.getString("EnergieLibelle")); 
				dealer.setPostcode(fields.getString("mensualite") + " € / mois");  
				dealer.setOpeningHours(fields.getString("IdentifiantVehicule")); 
				dealer.setPhoneNumber(fields.getString("PrixVenteTTC") + " €"); 
				dealer.setLatitude(fields.getString("partnerCode")); 
				dealer.setHouseNumber(fields.getString("CategorieLibelle")); 
				dealer.setRating(fields.getString("SocieteNom")); 
				dealer.setStatus(fields.getString("Couleur")); 
				dealer.setLongitude(fields.getString("Kilometrage")); 
				dealer.setLogo(fields.getString("GarantieLibelle")); 
				dealer.setStreet(fields.getString("Date1Mec")); 
				dealer.setZipCode(fields.getString("NbPlaces")); 
				dealer.setCountryCode(fields.getString("NbPortes")); 
				dealer.setDealerType(fields.getString("PuissanceFiscale")); 
				dealer.setNotes(fields.getString("PuissanceReelle")); 
				dealer.setManager(fields.getString("BoiteLibelle"));
				dealer.setDealerSite(fields.getString("SocieteAdresse") 
									 + " " + fields.getString("SocieteAdresseSuite") 
									 + " " + fields.getString("SocieteCodePostal") 
									 + " " + fields.getString("SocieteVille"));
										
				dealer.setLatitude(fields.getString("partnerCode")); 
				// Entries whose partnerCode is "autoreference" drop the monthly price and read the
				// directory fields used to build the photo URL.
				if (dealer.getLatitude().equals("autoreference")) {
					dealer.setPostcode("");  
					dealer.setOwnerName(fields.getString("id")); 
					dealer.setFax(fields.getString("nomRep")); 
					dealer.setMobile(fields.getString("nomRepertoire")); 
					dealer.setContactPerson(fields.getString("Numéro client Ubiflow")); 
					dealer.setOwnerPhone(fields.getString("idRepertoire")); 
				}
				
				String myPhotos = fields.getString("Photos");
				dealer.setWebsite(myPhotos);
				if (myPhotos.length() > 0) {		
					if (dealer.getLatitude().equals("autoreference")) {
						// Own vehicles use the full Photos string as the path. Partner vehicles
						// use only the first photo id before "|".
						dealer.setEmail("http://vendor-site.example/autoreference/"
								+ dealer.getFax() + "/"
								+ dealer.getMobile() + "/"
								+ dealer.getContactPerson() + "/"
								+ myPhotos);	
					} else {
						StringTokenizer str = new StringTokenizer(myPhotos, "|");
						dealer.setEmail("http://www.vendor-images.example/planetvo/bmwGetVo/phpFx/getImg.php?partnerCode="
																		+ dealer.getLatitude()
																		+ "&imgId=" + str.nextToken());
					}							
				}
				else {
					dealer.setEmail(null);
				}
				
				String myEquipments = fields.getString("EquipementsSerieEtOption");
				if (myEquipments.length() > 0){	
					// Equipment "A|B" becomes "A\nB\n". An empty string gives null.
					StringTokenizer str = new StringTokenizer(myEquipments, "|");
					String equs = new String();
					while (str.hasMoreTokens()) {
						equs += str.nextToken() + "\n";
					}							
					dealer.setMapUrl(equs);
				}
				else {
					dealer.setMapUrl(null);
				}
				
				String myPhones = fields.getString("ContactsTelephones");
				if (myPhones.length() > 0) {		
					StringTokenizer str = new StringTokenizer(myPhones, "|");
					// Only the first phone number before "|" is kept.
					dealer.setDistance(str.nextToken());
				} else {
					dealer.setDistance("");
				}
				
				AppData.getInstance().getNewCars().add(dealer);
			}
			// Set only when every entry parsed, so the reload rule in the menu measures from the
			// last full success.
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
