/*
 * Shows one new car in detail: onCreateView reads a list index and a search flag from the
 * arguments, takes the vehicle from AppData's new-car search results or its full new-car list,
 * fills the text views and attaches tap listeners to the price, dealer and phone views. The
 * vehicle and mainImageView fields are package-visible because those listeners read them after the
 * view is built. A tap on the report thumbnail copies its picture into mainImageView, and a tap
 * there hides it again. The share menu item builds a page URL from the vehicle's showcase id and
 * sends it through a chooser.
 */
package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a_2;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.R;
import com.dralania.autoreference.model.DealerVehicle;

public class NewCarDetailFragment extends Fragment {
	public static String TAG = "fragment_Detail_neuf";
	/**
	 * Position of the shown vehicle in whichever AppData collection searchMode selects; set only
	 * when the arguments carry item_id.
	 */
	private int itemId;
	private TextView brandView;
	private TextView modelView;
	private TextView detailView;
	private TextView energyView;
	private TextView engineView;
	private TextView categoryPriceView;
	private TextView discountView;
	private TextView bodyView;
	private TextView doorsView; 
	private TextView transmissionView;
	private TextView powerView;
	private TextView colorView;
	private TextView priceView;
	private TextView equipmentView;
	private TextView dealerView;
	private TextView contactView;
	
	/**
	 * Assigned in onCreateView only when the arguments carry item_id; the call, maps and share
	 * code all read it afterwards.
	 */
	DealerVehicle vehicle;
	/**
	 * Full-size image overlay: NewImageListener fills and shows it, HideNewImageListener hides it.
	 */
	ImageView mainImageView; 

	/**
	 * Picks between AppData's new-car search results and its full new-car list; getBoolean yields
	 * false when the recherche key is absent.
	 */
	private Boolean searchMode = false;

	/**
	 * Asks the PackageManager for the maps package; NameNotFoundException means it is missing.
	 * getActivity() is dereferenced, so the fragment must be attached.
	 */
	public boolean isMapsInstalled() {
		boolean installed = false;
		try {   	
			getActivity().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 ); 
			installed = true;
		}
		catch( PackageManager.NameNotFoundException e ) {
			installed = false;
		} 
		return installed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placeholder title; onCreateView replaces it with brand and model once a vehicle is
		// loaded.
		getActivity().setTitle("Autoréférence");

		//Active le menu contextuel (actionbar)
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds the share item that onOptionsItemSelected handles.
		inflater.inflate(R.menu.detail_neuf_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_neuf_detail_3,
				container, false);

		mainImageView = (ImageView) rootView.findViewById(R.id.imageViewDetailNeuf);
		mainImageView.setOnClickListener(new HideNewImageListener(this));
		
		Bundle args = this.getArguments();
		// getArguments() is dereferenced directly, so the fragment must be created with an
		// arguments Bundle.
		searchMode = args.getBoolean("recherche");
		// Without item_id the layout is returned as inflated: no data, no listeners and no image.
		if (args.containsKey("item_id")) {
			itemId = args.getInt("item_id");
			if(searchMode){
				// The search flag decides which collection itemId indexes; the same index means a
				// different car in each.
				vehicle = AppData.getInstance().getNewSearchResults().get(itemId);
			}
			else{
				vehicle = AppData.getInstance().getNewCars().get(itemId);
			}
			//Ajout du nom a l'action bar
			getActivity().setTitle(vehicle.getBrand()+ " "+ vehicle.getModel());
			//Liens
			brandView = (TextView)rootView.findViewById(R.id.marqueNeufDetail);
			modelView = (TextView)rootView.findViewById(R.id.modeleNeufDetail);
			detailView = (TextView)rootView.findViewById(R.id.detailDetail);
			energyView = (TextView)rootView.findViewById(R.id.energieNeufDetail);
			engineView = (TextView)rootView.findViewById(R.id.cylindreeNeufDetail);
			categoryPriceView = (TextView)rootView.findViewById(R.id.prixCatNeufDetail);
			discountView = (TextView)rootView.findViewById(R.id.remiseNeufDetail);
			bodyView = (TextView)rootView.findViewById(R.id.carrosserieNeufDetail);
			doorsView = (TextView)rootView.findViewById(R.id.nbPortesNeufDetail);
			transmissionView = (TextView)rootView.findViewById(R.id.transmissionNeufDetail);
			powerView = (TextView)rootView.findViewById(R.id.puissanceFNeufDetail);
			colorView = (TextView)rootView.findViewById(R.id.couleurNeufDetail);
			priceView = (TextView)rootView.findViewById(R.id.prixNeufDetail);
			equipmentView = (TextView)rootView.findViewById(R.id.equipementNeufDetail);
			dealerView = (TextView)rootView.findViewById(R.id.concessionnaireNeufDetail);
			contactView = (TextView)rootView.findViewById(R.id.contactNeufDetail);
			//Definition des voies
			brandView.setText(vehicle.getBrand());
			modelView.setText(vehicle.getModel());
			detailView.setText(vehicle.getDescription());
			energyView.setText(vehicle.getFuel());
			engineView.setText(vehicle.getEngineSize());
			bodyView.setText(vehicle.getBodyType());
			categoryPriceView.setText(vehicle.getCatalogPrice());
			doorsView.setText(vehicle.getDoors());
			// Removes every occurrence of the prefix text, e.g. "Boite de vitesse automatique"
			// becomes " automatique" with its leading space kept.
			transmissionView.setText(vehicle.getTransmission().replace("Boite de vitesse", ""));
			discountView.setText(vehicle.getCustomerBonus());
			colorView.setText(vehicle.getColor());
			powerView.setText(vehicle.getFiscalPower());
			priceView.setText(vehicle.getPrice());
			equipmentView.setText(vehicle.getEquipment());
			dealerView.setText(vehicle.getDealerName());
			contactView.setText(vehicle.getDealerPhone());
			//Ecouteurs
			priceView.setOnClickListener(new NewCalculatorListener(this));
			dealerView.setOnClickListener(new NewMapsListener(this));
			contactView.setOnClickListener(new NewCallListener(this));
			
			//Scrollview et p.r.rapport
			LinearLayout imagesHorizontalLayout = (LinearLayout)rootView.findViewById(R.id.linearLayoutScrollViewOccasion);
			a_2 mImage = new a_2(rootView);
			// With an image URL the layout's own image view gets the picture and becomes the
			// tappable thumbnail; without one a centred placeholder ImageView is added to the
			// horizontal layout instead.
			if(vehicle.getImageUrl()!=null){
				//Affichage du lien vers l'image de rapport carrosserie
				ImageView imageView = (ImageView)rootView.findViewById(R.id.imageDetailNeuf);
				imageView.setOnClickListener(new NewImageListener(this));
				//Redimensionnement de la carrosserie
				DisplayMetrics metrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// 300 for every density except medium, which gets 200; e.g. a 240 dpi screen keeps
				// 300, a 160 dpi screen gets 200. The value is passed on with the URL.
				int screenHeight = 300;
				if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					screenHeight = 200;
				} 
				mImage.a(imageView).a(vehicle.getImageUrl(), true, true, screenHeight, R.drawable.vignettecartegrise, null, -1);
			}else{
				// The placeholder gets no click listener, so it cannot be enlarged into
				// mainImageView.
				ImageView imageView = new ImageView(rootView.getContext());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(R.drawable.vignettecartegrise);
				imagesHorizontalLayout.addView(imageView);
			}
		}
		return rootView;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Evenement quand une option est cliquee, et retour de la fonction
		boolean returnValue = false;
		// Handle item selection
		switch (item.getItemId()) {
		// Only the share item is handled; any other id leaves returnValue false so the host can
		// process it.
		case R.id.menu_neuf_partage:
			//Partage d'un vehicule neuf 
			Toast.makeText(getActivity(), "Partage", Toast.LENGTH_SHORT).show();
			// Code and vehicle id become the co and id query parameters of every URL built below.
			String co = vehicle.getCode();
			String id = vehicle.getVehicleId();
			//Recuperation de l'url
			String partageurl = null;
			String showcaseId = vehicle.getShowcaseId();
			// The showcase id picks which site hosts the shared page; unmatched values fall
			// through to the default portal URL, which also carries the agency's cid.
			if(showcaseId.equals("649") || showcaseId.equals("650")) {
				partageurl = "http://partner-four.example/neov/vehicule.php5?co="+co+"&id="+id+"&pv=1";
			}
			else if(showcaseId.equals("3309") || showcaseId.equals("3310") || showcaseId.equals("3312")) {
				partageurl = "http://partner-three.example/neov/vehicule.php5?co="+co+"&id="+id+"&pv=1";
			}
			else if(showcaseId.equals("637") || showcaseId.equals("638") || showcaseId.equals("640") || showcaseId.equals("641")) {
				partageurl = "http://partner-two.example/neov/vehicule.php5?co="+co+"&id="+id+"&pv=1";
			}
			else if(showcaseId.equals("4504") || showcaseId.equals("13963") || showcaseId.equals("13964") || showcaseId.equals("13965")) {
				partageurl = "http://partner-one.example/ws_partner/json/vehiculeneufpdf.php?co="+co+"&id="+id+"&pv=1";
			}
			else {
				partageurl = "http://portal.example/ws/pdf/pdfVN.php?co="+co+"&id="+id+"&pv=1&cid="+vehicle.getDealerCid();
			}
			//Intent de partage
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Partage du véhicule");
			share.putExtra(Intent.EXTRA_TEXT, partageurl);
			startActivity(Intent.createChooser(share, "Share URL"));
			// True marks the menu event as consumed.
			returnValue = true;
			break;
		}
		return returnValue;
	}
}
