package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.R;
import com.dralania.autoreference.adapter.NewCarAdapter;
import com.dralania.autoreference.info_activity;
import com.dralania.autoreference.model.DealerVehicle;

import java.util.ArrayList;

/**
 * Fragment d'affichage de la liste des VN avec la possibilite de filtrer la liste.
 */
public class NewListFragment extends Fragment {
    /** Liste des vehicules neufs. */
    ListView listView;
    /** Adapteur qui peuple la listView avec les vehicules neufs. */
    NewCarAdapter adapter = null;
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
    /** Barre de saisie pour la recherche d'un VN. */
    EditText searchField;

    /**
     * Alimente la listview avec tous les VN.
     */
    public void showAllCars() {
        // Rebuilds the adapter over the full list and clears searching, whatever filter was
        // showing before.
        searching = false;
        adapter = new NewCarAdapter(getActivity(), AppData.getInstance().getNewCars());
        listView.setAdapter(adapter);
    }

    /**
     * Alimente la listview avec les VN dont la marque ou le modele contient le filtre.
     * @param filter chaine recherchee pour le filtrage des VN
     */
    public void filterCars(String filter) {
        searching = true;
        // A fresh list on every call, so results from an earlier filter never pile up in AppData.
        AppData.getInstance().setNewSearchResults(new ArrayList<DealerVehicle>());
        for (DealerVehicle vehicle : AppData.getInstance().getNewCars()) {
            // This is a case-insensitive substring match on brand or model, so "clio" matches
            // model "Clio IV". An empty filter keeps every car.
            if (vehicle.getBrand().toLowerCase().contains(filter.toLowerCase())
                    || vehicle.getModel().toLowerCase().contains(filter.toLowerCase())) {
                AppData.getInstance().getNewSearchResults().add(vehicle);
            }
        }
        adapter = new NewCarAdapter(getActivity(), AppData.getInstance().getNewSearchResults());
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because onCreateView, which assigns listView, always runs before
        // onActivityCreated.
        listView.setOnItemClickListener(new NewCarItemClickListener(NewListFragment.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.getInstance().ensureNewCars();
        getActivity().getActionBar().setHomeButtonEnabled(true);
        getActivity().setTitle("AutoRéférence");

        // Charger la liste des neufs, si elle n'est pas déja chargée
        if (AppData.getInstance().getNewCars().size() <= 0) {
            new NewCarsLoadTask(NewListFragment.this).execute();
        }
        // Without this, the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.liste_neuf_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_liste_neuf, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarNeuf);
        // Reflects loading at the moment the view is built, so a view rebuilt during a load still
        // shows the bar.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

        rootView.findViewById(R.id.pubBandeauNeuf).setOnClickListener(new NeufPubClickListener(NewListFragment.this));

        listView = (ListView) rootView.findViewById(R.id.listViewNeuf);
        // Needs listView assigned just above. A new view always starts on the full list.
        showAllCars();

        searchField = (EditText) rootView.findViewById(R.id.searchTextNeuf);
        // Every text change refilters, including the setText("") in closeSearch.
        searchField.addTextChangedListener(new NewSearchTextWatcher(NewListFragment.this));
        searchField.setOnEditorActionListener(new KeyboardDismissListener(NewListFragment.this));
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(getActivity(), info_activity.class));
                return true;
            case R.id.menu_neuf_search:
                // The search item toggles: a second tap hides the field and restores the full
                // list.
                if (searchField.getVisibility() == View.VISIBLE) {
                    closeSearch();
                } else {
                    searchField.setVisibility(View.VISIBLE);
                    searchField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Called after requestFocus because the keyboard attaches to the focused view.
                    imm.showSoftInput(searchField, 0);
                }
                return true;
            default:
                // Returning false lets the activity handle items this fragment does not own.
                return false;
        }
    }

    /**
     * Masque la barre de recherche et revient sur la liste complete.
     */
    private void closeSearch() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // setText("") first runs the watcher, which fills the search results with every car.
        // showAllCars at the end then puts the full list back and clears searching.
        searchField.setText("");
        searchField.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        showAllCars();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search stays while a detail is open, so the filtered positions stay valid for it.
        if (searchField.getVisibility() == View.VISIBLE && !returningFromDetail) {
            closeSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag only spares the search during the one pause that
        // follows.
        returningFromDetail = false;
    }
}
