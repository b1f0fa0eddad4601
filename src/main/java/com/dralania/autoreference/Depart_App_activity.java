package com.dralania.autoreference;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

/**
 * Activity at application start to show advertising.
 */
public class Depart_App_activity extends Activity {

	/** The last created instance of this activity. */
	private static Activity currentActivity;
	
	/** Whether the PubImageFragment has been shown. */
	private boolean fragmentShown = false;
	
	static Bitmap splashBitmap = null;

	final transient Handler callbackHandler = new DepartHandler(this);
	
	/**
	 * Open the advertising web view.
	 */
	public static void openPubDepart() {
        // Relies on currentActivity being set. It is null after the last instance's onDestroy, so
        // call this only while an instance is alive.
        final Intent intent = new Intent(currentActivity, Activity_pubWeb.class);
        final Bundle idPub = new Bundle();
        
        // This id makes Activity_pubWeb send back presses to VuePrincipale, because this activity
        // finishes just below.
        idPub.putString("idPub", "pubDepart");
        intent.putExtra("bundle_id_pub", idPub);
        currentActivity.startActivity(intent);
		currentActivity.finish();
	}
	
    /**
     * Open the main screen and terminate the advertising activity.
     */
	public static void openVuePrincipale() {
		// Same precondition as openPubDepart: currentActivity must not be null.
		final Intent intent = new Intent(currentActivity, VuePrincipale.class);
		
		currentActivity.startActivity(intent);
		currentActivity.finish();

        currentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
	/**
	 * Toggle between the DepartImageFragment and the PubImageFragment.
	 */
	final void toggleCardFlip() {

		// A later call pops the back stack, which flips back to the first image with the left
		// animations.
		if (fragmentShown) {
			getFragmentManager().popBackStack();
		} else {
			// The second image fragment is not yet shown
			fragmentShown = true;

			// Start the animation by replacing the current fragment
			getFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.animator.card_flip_right_in,
							R.animator.card_flip_right_out,
							R.animator.card_flip_left_in,
							R.animator.card_flip_left_out)
					.replace(R.id.containerDepart, new PubImageFragment())
					.addToBackStack(null).commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes directly instead of first popping the card-flip back-stack entry.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_splash);
		
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
				.add(R.id.containerDepart, new DepartImageFragment()).commit();
		} else {
			// The FragmentManager restores the flipped state itself, so the flag is derived from
			// its back stack.
			fragmentShown = getFragmentManager().getBackStackEntryCount() > 0;
		}
		
		// Update current activity
		currentActivity = this;
		// Runs on every creation, including recreation after a configuration change.
		new PubImageLoader(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release the finished activity, unless a newer instance has already taken its place
		if (currentActivity == this) {
			currentActivity = null;
		}
	}
}
