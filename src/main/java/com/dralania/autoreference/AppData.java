package com.dralania.autoreference;

import android.util.Log;

import com.dralania.autoreference.model.DealerInfo;
import com.dralania.autoreference.model.DealerVehicle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lazily created process-wide store of the used and new car lists, their search results and the
 * agency map.
 */
public class AppData {

	private final static String TAG = "Autoref";

	/**
	 * Lazy creation is not synchronized, so first access is expected from one thread.
	 */
	private static AppData instance = null;

	// Stockage des données à des fins de réutilisation de la vue à la vue Principale
    private Date lastUsedCarsUpdate = new Date();
    private Date lastNewCarsUpdate = new Date();
    private ArrayList<DealerInfo> usedCars = new ArrayList<DealerInfo>();

	private ArrayList<DealerVehicle> newCars = new ArrayList<DealerVehicle>();
	private ArrayList<DealerVehicle> newSearchResults = new ArrayList<DealerVehicle>();
    /**
     * Static, unlike the other fields, so the agency map is shared even across instances.
     */
    private static HashMap pubMap;
    /**
     * Left null until set, unlike the lists above, so its callers must handle null.
     */
    private ArrayList<DealerInfo> usedSearchResults;

	private AppData() {
	    Log.d(TAG, "Creation SG");
	}

    public static AppData getInstance() {
		if (instance == null) {
			instance = new AppData();
		}
    	return instance;
	}

    public void setNewSearchResults(ArrayList<DealerVehicle> newSearchResults) {
        this.newSearchResults = newSearchResults;
    }

    public void setPubMap(HashMap pubMap) {
        AppData.pubMap = pubMap;
    }

    public ArrayList<DealerInfo> getUsedCars() {
        return usedCars;
    }

    public void setUsedSearchResults(ArrayList<DealerInfo> usedSearchResults) {
        this.usedSearchResults = usedSearchResults;
    }

    /**
     * Restores an empty list if a null was stored, so callers can iterate without a null check.
     */
    public void ensureUsedCars() {
        if (usedCars == null) {
            usedCars = new ArrayList();
        }
    }

    public ArrayList<DealerVehicle> getNewCars() {
        return newCars;
    }

    public void ensureNewCars() {
        if (newCars == null) {
            newCars = new ArrayList();
        }
    }

    public HashMap getPubMap() {
        return pubMap;
    }

    public ArrayList<DealerVehicle> getNewSearchResults() {
        return newSearchResults;
    }

    public ArrayList<DealerInfo> getUsedSearchResults() {
        return usedSearchResults;
    }

}
