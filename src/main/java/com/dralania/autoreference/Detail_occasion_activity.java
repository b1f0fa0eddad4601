package com.dralania.autoreference;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.dralania.autoreference.detail.UsedCarDetailFragment;

/**
 * Shows one used car's detail by adding UsedCarDetailFragment with the "bundle_id_occas" bundle,
 * which VuePrincipale.openOccasionDetail fills with "item_id_occas" and "recherche_occas". Closing
 * reverses the opening slide.
 */
public class Detail_occasion_activity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_occasion);
        getActionBar().setDisplayHomeAsUpEnabled(true);

		// Fresh start only, so recreation does not add a duplicate fragment.
		if (savedInstanceState == null) {
			UsedCarDetailFragment detailFragment = new UsedCarDetailFragment();
			detailFragment.setArguments(getIntent().getBundleExtra(
					"bundle_id_occas"));

			getFragmentManager()
					.beginTransaction()
					.add(R.id.detailOccasionFragmentContainer, detailFragment)
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean hasHandled;
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow reuses the back path, so both exits share the same animation.
			onBackPressed();
			hasHandled = true;
			break;
		default:
			hasHandled = super.onOptionsItemSelected(item);
		}

		return hasHandled;
	}
}
