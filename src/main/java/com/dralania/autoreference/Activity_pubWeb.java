/*
 * Hosts an ad web page in a window with no title bar. On first creation it adds PubWebFragment and
 * passes it the "bundle_id_pub" extras bundle. Back and the action-bar home item both leave
 * through onBackPressed, where the "idPub" value in that same bundle picks between moving on to
 * the main screen and simply closing.
 */
package com.dralania.autoreference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import com.dralania.autoreference.detail.PubWebFragment;

/**
 * Open a WebView to show advertising.
 */
public class Activity_pubWeb extends Activity {

	@Override
	public void onBackPressed() {
		final Intent intent = getIntent();
		// Read without a null check, so callers must start this screen with the "bundle_id_pub"
		// bundle set.
		final Bundle idPub = intent.getBundleExtra("bundle_id_pub");
		
		if (idPub.containsKey("idPub")) {
			// Depart_App_activity.openPubDepart sets "pubDepart" and finishes itself, so leaving
			// this ad must open the main screen rather than fall back to nothing.
			if (idPub.getString("idPub").equals("pubDepart")) {
				startActivity(new Intent(this, VuePrincipale.class));
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} else {
				finish();
				overridePendingTransition(R.anim.down_in, R.anim.down_out);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pubweb);

		// Only on a fresh start; after recreation the fragment manager restores the fragment, and
		// adding it again would stack a second copy.
		if (savedInstanceState == null) {
			PubWebFragment pubFragment = new PubWebFragment();
			pubFragment.setArguments(getIntent().getBundleExtra("bundle_id_pub")); 

			getFragmentManager().beginTransaction()
					.add(R.id.eWebPubFragmentContainer, pubFragment).commit();
		
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean hasHandled;

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			hasHandled = true;
			break;
		default:
			hasHandled = super.onOptionsItemSelected(item);
		}

		return hasHandled;
	}
}
