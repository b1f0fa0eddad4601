package com.dralania.autoreference;

import android.util.Log;

import com.dralania.autoreference.model.DealerInfo;
import com.dralania.autoreference.model.DealerVehicle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lazily created process-wide store of car lists, search results, favorites and the ad map.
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
    private ArrayList<DealerInfo> newCars = new ArrayList<DealerInfo>();

	private ArrayList<DealerVehicle> usedCars = new ArrayList<DealerVehicle>();
	private ArrayList<DealerVehicle> searchResults = new ArrayList<DealerVehicle>();
    /**
     * Static, unlike the other fields, so the ad map is shared even across instances.
     */
    private static HashMap pubMap;
    /**
     * Left null until set, unlike the lists above, so callers of getFavorites must handle null.
     */
    private ArrayList<DealerInfo> favorites;

	private AppData() {
	    Log.d(TAG, "Creation SG");
	}

    public static AppData getInstance() {
		if (instance == null) {
			instance = new AppData();
		}
    	return instance;
	}

    public void setSearchResults(ArrayList<DealerVehicle> searchResults) {
        this.searchResults = searchResults;
    }

    public void setPubMap(HashMap pubMap) {
        AppData.pubMap = pubMap;
    }

    public ArrayList<DealerInfo> getNewCars() {
        return newCars;
    }

    public void setFavorites(ArrayList<DealerInfo> favorites) {
        this.favorites = favorites;
    }

    /**
     * Restores an empty list if a null was stored, so callers can iterate without a null check.
     */
    public void ensureNewCars() {
        if (newCars == null) {
            newCars = new ArrayList();
        }
    }

    public ArrayList<DealerVehicle> getUsedCars() {
        return usedCars;
    }

    public void ensureUsedCars() {
        if (usedCars == null) {
            usedCars = new ArrayList();
        }
    }

    public HashMap getPubMap() {
        return pubMap;
    }

    public ArrayList<DealerVehicle> getSearchResults() {
        return searchResults;
    }

    public ArrayList<DealerInfo> getFavorites() {
        return favorites;
    }

}
