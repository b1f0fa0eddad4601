/*
 * Shows one used car in detail: onCreateView reads recherche_occas and item_id_occas from the
 * arguments, takes the vehicle from AppData's used-car search results or its full used-car list,
 * fills the text views and attaches listeners to the monthly payment, dealer name and phone views.
 * The vehicle's "|"-separated photo ids become image URLs, one thumbnail per id added to a
 * horizontal layout, or a single centred placeholder when the field is empty. mainImageView is a
 * full-size overlay that HideUsedImageListener hides on tap. The share menu item picks a host by
 * partner code and sends the resulting URL through a chooser.
 */
package com.dralania.autoreference.detail;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a_2;
import com.dralania.autoreference.AppData;
import com.dralania.autoreference.R;
import com.dralania.autoreference.model.DealerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A fragment representing a single Item detail screen.
 */
public class UsedCarDetailFragment extends Fragment {
	public static String TAG = "fragment_Detail_Occasion";

    /**
     * Position of the shown vehicle in whichever AppData collection searchMode selects; set only
     * when item_id_occas is present.
     */
    private int itemId;
    private TextView brandView;
    private TextView modelView;
    private TextView mileageView;
    private TextView energyView;
    private TextView mecView;
    private TextView bodyView;
    private TextView seatsView;
    private TextView doorsView;
    private TextView transmissionView;
    private TextView realPowerView;
    private TextView powerView;
    private TextView colorView;
    private TextView warrantyView;
    private TextView priceView;
    private TextView buyForView;
    private TextView equipmentView;
    private TextView dealerView;
    private TextView contactView;
    
    /**
     * Assigned in onCreateView only when item_id_occas is present; the listeners and the share
     * item read it afterwards.
     */
    DealerInfo vehicle;
    /**
     * Full-size image overlay, hidden again by HideUsedImageListener when tapped.
     */
    ImageView mainImageView;

    /**
     * Picks between AppData's used-car search results and its full list; getBoolean yields false
     * when recherche_occas is absent.
     */
    private Boolean searchMode = false;

    /**
     * Same check as in the new-car fragment: a NameNotFoundException from the PackageManager means
     * the maps package is missing. It needs an attached fragment.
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
        // Replaced by brand and model in onCreateView once a vehicle is loaded.
        getActivity().setTitle("AutoRéférence");
        //Active le menu contextuel (actionbar)
        setHasOptionsMenu(true);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Adds the share item handled in onOptionsItemSelected.
		inflater.inflate(R.menu.detail_occasion_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_occasion_detail_3, container, false);
        
        mainImageView = (ImageView) rootView.findViewById(R.id.imageViewDetailOccas);
        mainImageView.setOnClickListener(new HideUsedImageListener(this));
        
        //Recupere les arguments de l'item a definir
        Bundle args = this.getArguments();
        //Reponses du demande du vehicule d'ou la recherche vient (fisrt search)
        searchMode = args.getBoolean("recherche_occas");
        // The keys differ from the new-car fragment's; without item_id_occas the bare layout is
        // returned with no data, listeners or images.
        if (args.containsKey("item_id_occas")) {
        	//Verification si ca vient de la recherche
        	itemId = args.getInt("item_id_occas");
            if(searchMode){
            	// The search flag decides which collection itemId indexes, so the same index can
            	// mean different cars.
            	vehicle = AppData.getInstance().getUsedSearchResults().get(itemId);
            }
            else{
            	vehicle = AppData.getInstance().getUsedCars().get(itemId);
            }
            //Ajout du nom a l'action bar
			getActivity().setTitle(vehicle.getBrand() + " " + vehicle.getModel());
            //Liens
            brandView = (TextView)rootView.findViewById(R.id.marqueOccasDetail);
            modelView = (TextView)rootView.findViewById(R.id.modeleOccasDetail);
            mileageView = (TextView)rootView.findViewById(R.id.kmOccasDetail);
            energyView = (TextView)rootView.findViewById(R.id.energieOccasDetail);
            mecView = (TextView)rootView.findViewById(R.id.mecOccasDetail);
            bodyView = (TextView)rootView.findViewById(R.id.carrosserieOccasDetail);
            seatsView = (TextView)rootView.findViewById(R.id.nbPlacesOccasDetail);
            doorsView = (TextView)rootView.findViewById(R.id.nbPortesOccasDetail);
            transmissionView = (TextView)rootView.findViewById(R.id.transmissionOccasDetail);
            realPowerView = (TextView)rootView.findViewById(R.id.puissanceROccasDetail);
            powerView = (TextView)rootView.findViewById(R.id.puissanceFOccasDetail);
            colorView = (TextView)rootView.findViewById(R.id.couleurOccasDetail);
            warrantyView = (TextView)rootView.findViewById(R.id.garantieOccasDetail);
            priceView = (TextView)rootView.findViewById(R.id.prixOccasDetail);
            buyForView = (TextView)rootView.findViewById(R.id.acheterPourOccasDetail);
            equipmentView = (TextView)rootView.findViewById(R.id.equipementOccasDetail);
            dealerView = (TextView)rootView.findViewById(R.id.concessionnaireOccasDetail);
            contactView = (TextView)rootView.findViewById(R.id.contactOccasDetail);
			//Definition des voies
            brandView.setText(vehicle.getBrand());
            modelView.setText(vehicle.getModel());
            mileageView.setText(vehicle.getMileage());
            energyView.setText(vehicle.getFuel());
            mecView.setText(vehicle.getFirstRegistration());
            bodyView.setText(vehicle.getCategory());
            seatsView.setText(vehicle.getSeats());
            doorsView.setText(vehicle.getDoors());
            // Gearbox text is shown unchanged; only the new-car screen strips a prefix from it.
            transmissionView.setText(vehicle.getGearbox());
            realPowerView.setText(vehicle.getRealPower());
            powerView.setText(vehicle.getFiscalPower());
            colorView.setText(vehicle.getColor());
            warrantyView.setText(vehicle.getWarranty());
            priceView.setText(vehicle.getPrice());
            buyForView.setText(vehicle.getMonthlyPayment());
            equipmentView.setText(vehicle.getEquipment());
            dealerView.setText(vehicle.getDealerName());
            contactView.setText(vehicle.getPhone());
			//Ecouteurs
            buyForView.setOnClickListener(new UsedCalculatorListener(this));
            dealerView.setOnClickListener(new UsedMapsListener(this));
            contactView.setOnClickListener(new DealerCallClickListener(this));
			//Scrollview et p.r.rapport
            LinearLayout imagesHorizontalLayout = (LinearLayout)rootView.findViewById(R.id.linearLayoutScrollViewOccasion);
            a_2 mImage = new a_2(rootView);
            // getPhotos holds "|"-separated image ids; empty means no photos and a placeholder is
            // shown. A null value would throw here.
            if(vehicle.getPhotos().length() > 0) {
                //Dimension du linear layout
				imagesHorizontalLayout.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                //Recuperation des images
                StringTokenizer st = new StringTokenizer(vehicle.getPhotos(), "|");
                String Imageurl =  new String();
                List<String> myLinks = new ArrayList<String>();
                // Each pass calls nextToken exactly once, in whichever branch runs; another call
                // inside the loop would skip an id or throw NoSuchElementException on the last
                // one.
                while (st.hasMoreTokens()){
                	// "autoreference" entries build a path-based media URL; all others pass
                	// their partner code to the gallery service.
                	if(vehicle.getPartnerCode().equals("autoreference")){
	                	Imageurl = "http://media.example/autoreference/"+vehicle.getRepName()+"/"+vehicle.getDirectoryName()+"/"+vehicle.getUbiflowClientNumber()+"/"+st.nextToken();
	                }else{
	                	Imageurl = "http://www.gallery.example/planetvo/bmwGetVo/phpFx/getImg.php?partnerCode="+vehicle.getPartnerCode()+"&imgId="+st.nextToken();
	                }
                	// Links keep the order of the ids, which sets the thumbnail order below.
                	myLinks.add(Imageurl);
                }
				Log.i("Autoreference","Taille liste"+myLinks.size());
    			// One new ImageView per link, added to the row in list order; each gets its own
    			// UsedImageListener.
    			for (int i=0; i<myLinks.size();i++) {
	                ImageView imageView = new ImageView(rootView.getContext());
	                imageView.setOnClickListener(new UsedImageListener(this));
	                //Redimensionnement des images
	                DisplayMetrics metrics = new DisplayMetrics();
	    			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    			// Height by density: 160 dpi gives 200, 240 gives 210, 320 and above give 420
	    			// (e.g. 480 dpi gives 420); other values, such as 213, keep 0.
	    			int screenHeight = 0;
	    			if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
	    				screenHeight = 200;
	    			} 
	    			else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH){
	    				screenHeight = 210;
	    			}
	    			else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
	    				screenHeight = 420;
	    			}
	                mImage.a(imageView).a(myLinks.get(i), true, true, screenHeight, R.drawable.vignettecartegrise, null, -1, 0.75f);
	                imagesHorizontalLayout.addView(imageView);
	            }
			}else{
				//Ajout de l'image de la carrosserie
				HorizontalScrollView scroll = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollViewOccasion);
				// Placeholder branch: the scroll view's height is fixed by density: 240 dpi gives
				// 150, 320 and above give 200, others such as 160 keep 100.
				DisplayMetrics metrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int screenHeight = 100;
				if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH){
    				screenHeight = 150;
    			}
    			else if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
    				screenHeight = 200;
    			}
				// New params replace the scroll view's existing ones, so only the width and this
				// height are kept.
				scroll.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenHeight));
				ImageView imageView = new ImageView(rootView.getContext());
				LayoutParams params = imagesHorizontalLayout.getLayoutParams();
				// Full width with centre gravity centres the single placeholder instead of
				// left-aligning it.
				params.width = LayoutParams.MATCH_PARENT;
				imagesHorizontalLayout.setGravity(Gravity.CENTER);
				// The placeholder spans the row and is centred; it has no click listener.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.height = LayoutParams.WRAP_CONTENT;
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
            // Only the share item is handled; any other id leaves returnValue false for the host.
            case R.id.menu_occasion_partage:
            	//Partage d'un vehicule d'occasion
            	Toast.makeText(getActivity(), "Partage", Toast.LENGTH_SHORT).show();
        		// The partner code picks the host; unknown codes fall to the default portal.
        		String co = vehicle.getPartnerCode();
        		// Vehicle id goes into the id parameter of every URL except the autoreference one.
        		String id = vehicle.getVehicleId();
        		//Recuperation de l'url
        		String partageurl = null;
        		// Codes are compared exactly and case-sensitively, e.g. "PL06C1" does not match
        		// here and falls through to the default portal.
        		if(co.equals("pl06c1")) {
        			partageurl = "http://www.partner-five.example/bmwGetVo3/json/vehicule.php?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("bm06c2")) {
        			partageurl = "http://www.partner-four.example/bmwGetVo3/json/vehicule.php?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("ld06c1")) {
        			partageurl = "http://www.partner-six.example/bmwGetVo3/json/vehicule.php?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("fd06c4")) {
        			partageurl = "http://www.partner-seven.example/bmwGetVo3/json/vehicule.php?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("mb12c2") || co.equals("mb47c4") || co.equals("mb46c1") || co.equals("mb47c5") || co.equals("mu82c1")) {
        			partageurl = "http://www.partner-eight.example/vo/vehicule.php5?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("bm93c1")  || co.equals("bm94c1") || co.equals("bm75c6")) {
        			partageurl = "http://www.partner-three.example/vo/vehicule.php5?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("bm94c2")) {
        			partageurl = "http://www.partner-two.example/vo2/vehicule.php5?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("rn6m") || co.equals("hy77c2")) {
        			partageurl = "http://partner-one.example/ws_partner/json/vehiculeoccaspdf.php?pid="+co+"&id="+id+"&pv=1";
        		}
        		else if(co.equals("autoreference")){
        			// The autoreference URL uses different parameters: the client number as pid,
        			// getId() as id and the directory id as idr, with no pv flag.
        			partageurl = "http://portal.example/ws/pdf/pdfVOA.php?pid="+vehicle.getUbiflowClientNumber()+"&id="+vehicle.getId()+"&idr="+vehicle.getDirectoryId();
        		}
        		else {
        			partageurl = "http://portal.example/ws/pdf/pdfVO.php?pid="+co+"&id="+id+"&pv=1";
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
