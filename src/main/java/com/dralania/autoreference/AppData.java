package com.dralania.autoreference;

import android.util.Log;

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
    private ArrayList newCars = new ArrayList();

	private ArrayList usedCars = new ArrayList();
	private ArrayList searchResults = new ArrayList();
    /**
     * Static, unlike the other fields, so the ad map is shared even across instances.
     */
    private static HashMap pubMap;
    /**
     * Left null until set, unlike the lists above, so callers of getFavorites must handle null.
     */
    private ArrayList favorites;

	private AppData() {
	    Log.d(TAG, "Creation SG");
	}

    public static AppData getInstance() {
		if (instance == null) {
			instance = new AppData();
		}
    	return instance;
	}

    public void setSearchResults(ArrayList searchResults) {
        this.searchResults = searchResults;
    }

    public void setPubMap(HashMap pubMap) {
        AppData.pubMap = pubMap;
    }

    public ArrayList getNewCars() {
        return newCars;
    }

    public void setFavorites(ArrayList favorites) {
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

    public ArrayList getUsedCars() {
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

    public ArrayList getSearchResults() {
        return searchResults;
    }

    public ArrayList getFavorites() {
        return favorites;
    }

}
