package com.dralania.autoreference;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.u;
import com.dralania.autoreference.detail.ContactFragment;
import com.dralania.autoreference.detail.NewListFragment;
import com.dralania.autoreference.detail.SellFragment;
import com.dralania.autoreference.detail.ShopFragment;
import com.dralania.autoreference.detail.UsedCarsFragment;
import com.dralania.autoreference.utilitaires.NetworkUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.util.view.TaskCleaner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class VuePrincipale extends Activity {
	
	ActionBar.Tab tabOccasion;
	ActionBar.Tab tabNeuf;
	ActionBar.Tab tabVendre;
	ActionBar.Tab tabSav;
	ActionBar.Tab tabActu;
	
	boolean backPressedOnce = false;
	
	/**
	 * Created with the activity, and each one is handed to its tab's listener in onCreate.
	 */
	Fragment occasionFragment = new UsedCarsFragment();
	
	Fragment neufFragment = new NewListFragment();
	
	Fragment vendreFragment = new SellFragment();
	
	Fragment savFragment = new ContactFragment();
	
	Fragment actuFragment = new ShopFragment();

	/** SenderId for GCM registration */
	String senderId = "YOUR_GCM_SENDER_ID";
	
	GoogleCloudMessaging gcm;
	AtomicInteger messageCounter = new AtomicInteger();
	String registrationId;
	
	Context appContext;
	
	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		boolean success;
		
		// Returns false both when a resolution dialog is shown and when the error is unrecoverable
		// and the activity finishes.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				// PLAY_SERVICES_RESOLUTION_REQUEST is the request code the dialog's result comes
				// back with.
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
				success = false;
			} else {
				finish();
				success = false;
			}
		} else {
			success = true;
		}

		return success;
	}
	
	/**
	 * Gets the current registration ID for application on GCM service, if there is one.
	 * <p>
	 * If result is empty, the application needs to register.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		String registrationId2;
		
		if (registrationId.isEmpty()) {
			registrationId2 = "";
		} else {
			// Check if app was updated; if so, it must clear the registration ID
			// since the existing regID is not guaranteed to work with the new
			// app version.
			int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
					Integer.MIN_VALUE);
			int currentVersion = getAppVersion(context);
			
			// A missing stored version reads as Integer.MIN_VALUE, so an ID saved without a
			// version also forces re-registration unless versionCode equals it.
			if (registeredVersion != currentVersion) {
				registrationId2 = "";
			} else {
				registrationId2 = registrationId;
			}				
		}

		return registrationId2;
	}
	
	private void fetchAgencies() {
		// When offline nothing is queued, and the user only sees a toast.
		if (NetworkUtils.getConnectionStatus(this) == NetworkUtils.STATUS_CONNECTED) {
			com.dralania.autoreference.utilitaires.RequestQueueProvider.getInstance(this).getRequestQueue().a(this);
			
			final com.a.a.a.n jsonRequest = new PromoRequest(this, 0, "http://dealer.example/carvista/ws/agencesCarvista.json", new JSONObject(), new PromoResponseListener(this),
					new ServerErrorListener(this));
	
			// Access the RequestQueue through the singleton class.
			u queue = com.dralania.autoreference.utilitaires.RequestQueueProvider.getInstance(this).getRequestQueue();
			jsonRequest.a(this);
			queue.a(jsonRequest);
		} else {
			Toast.makeText(this, "Veuillez verifier votre connection Internet", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Stores the current registration id for application on GCM service, plus
	 * the current application's version code.
	 */
	void storeRegistrationId(Context context, String regId) {
		// Storing versionCode beside the ID lets getRegistrationId discard the ID after an app
		// update.
		final SharedPreferences prefs = getAppPreferences(context);
		int appVersion = getAppVersion(context);
		final SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// commit writes synchronously, so both values are on disk before this returns.
		editor.commit();
	}
	
	private SharedPreferences getGcmPreferences(Context context) {
		// Must name the same file getAppPreferences writes. Both use the class's simple name, so
		// renaming VuePrincipale loses the stored ID.
		return getSharedPreferences(VuePrincipale.class.getSimpleName(),
            Context.MODE_PRIVATE);
	}
	
	/**
	 * Registers the application with GCM servers asynchronously.
	 */
	private void registerInBackground() {
		new GcmRegisterTask(this).execute(null, null, null);
	}
	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is installed, so this is not expected to happen; it is
			// rethrown unchecked.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	final void sendRegistrationToServer() {
		final Map<String, String> params = new HashMap<String, String>();

		params.put("regId", registrationId);

		// THREAD_POOL_EXECUTOR runs this in parallel instead of queuing it behind other AsyncTasks
		// on the default serial executor.
		new RegistrationSenderTask(this, "http://ipad.dealer.example/notification/carvista/android/register.php")
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Map[]{params});
	}
	
	private SharedPreferences getAppPreferences(Context context) {
		return getSharedPreferences(VuePrincipale.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}
	
	/**
	 * Opens the detailed view of the selected used car.
	 * @param iD the ID of the used car to display
	 * @param isSearch if the ID was returned by a search
	 */
	public void openOccasionDetail(final int iD, final boolean isSearch) {
        final Intent intent = new Intent(this, Detail_occasion_activity.class);
        final Bundle bundle = new Bundle();
        
        // Keys carry the _occas suffix because Detail_occasion_activity unwraps "bundle_id_occas"
        // for UsedCarDetailFragment.
        bundle.putBoolean("recherche_occas", isSearch);
        bundle.putInt("item_id_occas", iD);
        intent.putExtra("bundle_id_occas", bundle);
        // Detail_occasion_activity.onBackPressed plays the reverse transition.
        startActivity(intent);

        // Right to left transition
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
	/**
	 * Opens the detailed view of the selected new car.
	 * @param iD the ID of the new car to display
	 * @param isSearch if the ID was returned by a search
	 */
	public void openNeufDetail(final int iD, final boolean isSearch) {
		final Intent intent = new Intent(this, Detail_neuf_activity.class);
        final Bundle bundle = new Bundle();
        
        // Keys have no suffix; Detail_neuf_activity reads them back through the "bundle_id" extra.
        bundle.putBoolean("recherche", isSearch);
        bundle.putInt("item_id", iD);
        intent.putExtra("bundle_id", bundle);
        startActivity(intent);

        // Right to left transition
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
	@Override
	public void onBackPressed() {
		
		// Exits only if an earlier press left backPressedOnce set. The first press just warns and
		// sets the flag.
		if (backPressedOnce) {
			super.onBackPressed();
		} else {
			backPressedOnce = true;
			Toast.makeText(this, "Retour encore une fois pour quitter Carvista", Toast.LENGTH_SHORT).show();

			// new Handler() binds to the main looper, since back presses arrive on the UI thread.
			// The runnable fires 2000 ms later.
			new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
		}
	}
	
	/**
	 * Sets up the tabs, registers for push notifications if needed, asks once
	 * whether the user wants a discount voucher by e-mail and fetches the agencies.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);
		
		appContext = getApplicationContext();
		
		TextView tabTextView;
		ImageView tabImageView;

		// Each tab inflates its own tabbar view, because a single view can have only one parent.
		final View tabViewOccasion = getLayoutInflater().inflate(R.layout.tabbar, null);
		tabTextView = (TextView) tabViewOccasion.findViewById(R.id.textTab);
		tabTextView.setText("Occasion");
		tabImageView = (ImageView) tabViewOccasion.findViewById(R.id.imageTab);
		tabImageView.setImageDrawable(getResources().getDrawable(R.drawable.iconeoccasion));
		
		final View tabViewNeuf = getLayoutInflater().inflate(R.layout.tabbar, null);
		tabTextView = (TextView) tabViewNeuf.findViewById(R.id.textTab);
		tabTextView.setText("Neuf");
		tabImageView = (ImageView) tabViewNeuf.findViewById(R.id.imageTab);
		tabImageView.setImageDrawable(getResources().getDrawable(R.drawable.iconeneuf));
		
		final View tabViewVendre = getLayoutInflater().inflate(R.layout.tabbar, null);
		tabTextView = (TextView) tabViewVendre.findViewById(R.id.textTab);
		tabTextView.setText("Vendre");
		tabImageView = (ImageView) tabViewVendre.findViewById(R.id.imageTab);
		tabImageView.setImageDrawable(getResources().getDrawable(R.drawable.iconevendre));
		
		final View tabViewSav = getLayoutInflater().inflate(R.layout.tabbar, null);
		tabTextView = (TextView) tabViewSav.findViewById(R.id.textTab);
		tabTextView.setText("Sav");
		tabImageView = (ImageView) tabViewSav.findViewById(R.id.imageTab);
		tabImageView.setImageDrawable(getResources().getDrawable(R.drawable.iconesav));
		
		final View tabViewActu = getLayoutInflater().inflate(R.layout.tabbar, null);
		tabTextView = (TextView) tabViewActu.findViewById(R.id.textTab);
		tabTextView.setText("Actu");
		tabImageView = (ImageView) tabViewActu.findViewById(R.id.imageTab);
		tabImageView.setImageDrawable(getResources().getDrawable(R.drawable.iconeboutique));
		
		final ActionBar vPactionbar = getActionBar();
		
		vPactionbar.setDisplayShowHomeEnabled(true);
		vPactionbar.setDisplayShowTitleEnabled(true);
		
		// Tabs mode is required for the tabs added below to appear.
		vPactionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		tabOccasion = vPactionbar.newTab().setCustomView(tabViewOccasion);
		tabNeuf = vPactionbar.newTab().setCustomView(tabViewNeuf);
		tabSav = vPactionbar.newTab().setCustomView(tabViewSav);
		tabVendre = vPactionbar.newTab().setCustomView(tabViewVendre);
		tabActu = vPactionbar.newTab().setCustomView(tabViewActu);
		
		tabOccasion.setTabListener(new j(occasionFragment));
		tabNeuf.setTabListener(new j(neufFragment));
		tabSav.setTabListener(new j(savFragment));
		tabVendre.setTabListener(new j(vendreFragment));
		tabActu.setTabListener(new j(actuFragment));
		
		// Display order follows these addTab calls, so Sav comes before Vendre whatever the field
		// order.
		vPactionbar.addTab(tabOccasion);
		vPactionbar.addTab(tabNeuf);
		vPactionbar.addTab(tabSav);
		vPactionbar.addTab(tabVendre);
		vPactionbar.addTab(tabActu);
		
		
		//PushNotificationLogic
		// Check device for Play Services APK.
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			registrationId = getRegistrationId(appContext);
			
			// Registers only when no usable ID is stored, which includes an ID dropped after a
			// version change. Without Play Services nothing is registered.
			if (registrationId.isEmpty()) {
				registerInBackground();
			}
		}
		
		final SharedPreferences shPref = getSharedPreferences(
									"com.dralania.autoreference", MODE_PRIVATE);
		final int alreadySentMail = shPref.getInt(
									"com.dralania.autoreference.emailEnvoye", -1); 
		
		// -1 means the question has never been asked.
		if (alreadySentMail == -1) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Bienvenue");
			// Not cancelable, so the user has to choose one of the two buttons.
			builder.setMessage(
					"Je souhaiterai recevoir un bon de réduction pour un futur achat dans la boutique.")
					.setCancelable(false)
					.setPositiveButton("Accepter", new EmailRequestClickListener(this))
					.setNegativeButton("Annuler", new CancelClickListener(this));

			final AlertDialog alert = builder.create();

			alert.show();
			// The flag is written as soon as the dialog shows, before any answer, so the question
			// is asked at most once even if the app closes first.
			shPref.edit().putInt(
					"com.dralania.autoreference.emailEnvoye", 1).commit();
		}
		
		// Runs on every creation, including configuration changes.
		fetchAgencies();
	}
	
	/**
	 * Request code that identifies the result of the Play Services resolution dialog.
	 */
	static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// cleanUp runs only when this is the task's root activity, as it is once the splash screen
		// has finished.
		if (isTaskRoot()) {
			TaskCleaner.cleanUp(this);
		}
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    // Re-checked on every resume, so the dialog can show again or the activity can finish. The
	    // result is ignored here.
	    checkPlayServices();
	}
}
