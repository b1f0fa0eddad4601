package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.R;
import com.dralania.autoreference.adapter.UsedCarAdapter;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.model.DealerInfo;

import java.util.ArrayList;
import java.util.Date;

/**
 * Fragment d'affichage de la liste des VE avec la possibilite de filtrer la liste.
 */
public class UsedCarsFragment extends Fragment{
	/** Identifiant pour reprendre ce fragment. */
	public static String FRAGMENT_TAG = "fragment_Liste_Occasion";
	/** Liste des vehicules d'occasion. */
    ListView listView;
    /** Adapteur qui peuple la listView avec les vehicules d'occasion. */
    UsedCarAdapter adapter = null;
    /** Indique si une recherche est en cours. */
    boolean searching = false;
    /** Indique si le chargement de la liste est en cours. */
    boolean loading = false;
    /** Indique si on revient sur le fragment à partir de la fiche détail. */
    boolean returningFromDetail = false;
    /** Objet d'appel du web service. */
    AQuery serviceQuery;
    /** Barre de progression pour le chargement initial des donnees. */
    ProgressBar progressBar;
    /** Barre de saisie pour la recherche d'un VE. */
    EditText searchText;
    /**
     *  Determinant pour savoir s'il faut rappeler le web service ou utiliser les donnees existantes
     */
    Date lastLoadTime;
    /**
     * Tache de chargement des derniers VE avec l'objet web service.
     */
    private UsedCarsLoadTask loadTask;

    /**
     * Alimente la listview avec tous les VE en cours de communication chargee.
     */
	public void showAllCars() {
		searching = false;
		// The adapter wraps the shared list itself, so a later clear-and-refill followed by
		// notifyDataSetChanged updates the view.
		adapter = new UsedCarAdapter(getActivity(), AppData.getInstance().getUsedCars());
		listView.setAdapter(adapter);
	}
	
	/**
	 * Alimente la listview avec les VE selectionnes dans la liste de communications en cours de chargement.
	 * @param filter chaine recherchee pour le filtrage des VE
	 */
	
	public void filterCars(String filter) {
		searching = true;
		// The filtered result is stored in the shared search list, which is replaced on every
		// call.
		AppData.getInstance().setUsedSearchResults(new ArrayList<DealerInfo>());
		for (DealerInfo car : AppData.getInstance().getUsedCars()) {
			// Matching is a case-insensitive substring test on brand or model. An empty
			// filter matches every vehicle.
			if (car.getBrand().toLowerCase().contains(filter.toLowerCase()) 
					|| car.getModel().toLowerCase().contains(filter.toLowerCase())) {
				AppData.getInstance().getUsedSearchResults().add(car);
			}
		}
		adapter = new UsedCarAdapter(getActivity(), AppData.getInstance().getUsedSearchResults());
		listView.setAdapter(adapter);
	}

	/**
     * Ajouter le clic listener dans la liste des vehicules.
     * @param savedInstanceState
     *      If non-null, this fragment is being re-constructed
     *      from a previous saved state as given here.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // listView is only set in onCreateView, so this must run after the view is created, which
        // onActivityCreated guarantees.
        listView.setOnItemClickListener(new UsedCarItemClickListener(UsedCarsFragment.this));
    }
    
    /**
     * Preparer le menu de l'application.
     *
     * @param savedInstanceState
     *      If non-null, this fragment is being re-constructed
     *      from a previous saved state as given here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before getUsedCars() below is read.
        AppData.getInstance().ensureUsedCars();
        
        // Autoriser l'action bar à répondre à l'objet "Up" : application logo
    	getActivity().getActionBar().setHomeButtonEnabled(true);
    	
        // Definir le titre de l'action bar
        getActivity().setTitle("AutoRéférence");
        
        // Charger la liste des occasions, si elle n'est pas déja chargée
        if (AppData.getInstance().getUsedCars().size() <= 0) {
        	// lastLoadTime is only set when a load starts here or when a response parses fully, so
        	// it stays null if the list was already loaded, and a reload is then allowed. loadTask
        	// also stays null in that case.
        	lastLoadTime = new Date();
            loadTask = new UsedCarsLoadTask(UsedCarsFragment.this);
            loadTask.execute(new Void[0]);
        }
        
        setHasOptionsMenu(true);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.liste_occasion_menu, menu);
      super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Mise en place de la liste des VE et de la banniere de publicite.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_liste_occasion,
                container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarOccas);
        //Afficher la barre de progression de base si le chargement des donneres est en cours
        if (loading) {
        	progressBar.setVisibility(View.VISIBLE);
        } else {
        	progressBar.setVisibility(View.GONE);
        }
        
        /** Chargement de la pub affichee dans le bandeau. */  
		AQuery pubBandeauOccasion = new AQuery(rootView);
			
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		String extens = "";
		int densiteEcran = metrics.densityDpi;
		if (densiteEcran == DisplayMetrics.DENSITY_MEDIUM)
			extens = ".png";
		else
			if (densiteEcran >= DisplayMetrics.DENSITY_HIGH)
				extens="@2x.png";

		String bandeauOccasionUrl = "http://vendor-site.example/autoreference/img/occasion/bandeau" + extens;
		pubBandeauOccasion.id(R.id.pubBandeauOccasion).image(bandeauOccasionUrl, true, true, 0, R.drawable.bandeauarrierepub_a_vendre);

		ImageView bandeauOccasionView = (ImageView) rootView.findViewById(R.id.pubBandeauOccasion);
		bandeauOccasionView.setOnClickListener(new OccasionPubClickListener(UsedCarsFragment.this));	
		
        listView = (ListView) rootView.findViewById(R.id.listViewOccas);
        // Creates the adapter that refreshAdapter later notifies, so the view must exist before
        // the response arrives.
        showAllCars();
        
        searchText = (EditText) rootView.findViewById(R.id.searchText);
        searchText.addTextChangedListener(new SearchTextWatcher(UsedCarsFragment.this));
        searchText.setOnEditorActionListener(new SearchKeyboardDismissListener(UsedCarsFragment.this));
        
        return rootView;
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	startActivity(new Intent(getActivity(), info_activity.class));
	            return true;
	        case R.id.menu_occasion_search: 
	        	// The menu item toggles the search field. Closing it clears the text, hides the
	        	// keyboard and restores the full list.
	        	if (searchText.getVisibility() == View.VISIBLE) {
	        		searchText.setText("");
	        		searchText.setVisibility(View.GONE);
	        		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	        		// revenir sur la liste initiale
	        		showAllCars();
	        	} else {
	        		searchText.setVisibility(View.VISIBLE);
        			searchText.requestFocus();
	        		imm.showSoftInput(searchText, 0);
	        	}
	            return true;
	        case R.id.menu_occasion_recharge: 
	           	// rappel du web service HTTP si le chargement des données date de moins d'une seconde
	           	// ou de plus de 5 minutes (300 secondes).
	           	// A list loaded by an earlier screen has no load time here and counts as old.
	           	long loadedIntervalSeconds = lastLoadTime == null ? 300 : ((new Date().getTime() - lastLoadTime.getTime()) / 1000);
	           	// An interval of 0 covers a press within the same second as the load.
	           	if ((loadedIntervalSeconds) == 0 || (loadedIntervalSeconds) >= 300) {
	           		// Cancelling only stops the AsyncTask. An AQuery request already sent still
	           		// calls its callback.
	           		if (loadTask != null) {
	           			loadTask.cancel(true);
	           		}
	           		loadTask = new UsedCarsLoadTask(UsedCarsFragment.this);
	           		loadTask.execute();
	           		// Shown after execute; refreshAdapter hides it once new data is parsed.
	           		progressBar.setVisibility(View.VISIBLE);
	           	}
	        	return true;
	        default:
	            return false;
	    }
	}
    
    /**
     * Appelle a chaque fois que l'instance du fragment n'est plus active
     * Si la barre de recherche est visible, la masquer et revenir
     * sur la liste complete.
     */
	@Override
	public void onPause() {
		super.onPause();
		// Search is reset on pause unless a detail screen was opened, so the filtered positions
		// stay valid for the detail screen.
		if (searchText.getVisibility() == View.VISIBLE && !returningFromDetail) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        	searchText.setText("");
	        	searchText.setVisibility(View.GONE);
	        	imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	        	// revenir sur la liste initiale
	        	showAllCars();
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        
        // Cleared on return so that a later pause does reset the search.
        returningFromDetail  = false;
    }
}
