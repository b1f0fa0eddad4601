/*
 * Shows one new car's detail by adding NewCarDetailFragment with the "bundle_id" bundle, which
 * VuePrincipale.openNeufDetail fills with "item_id" and "recherche". Back and the up arrow both
 * finish with a left-to-right slide, the reverse of the slide used to open it.
 */
package com.dralania.autoreference;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.dralania.autoreference.detail.NewCarDetailFragment;

public class Detail_neuf_activity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_neuf);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Fresh start only; on recreation the fragment manager restores the existing fragment.
		if (savedInstanceState == null) {
			NewCarDetailFragment detailFragment = new NewCarDetailFragment();
			detailFragment.setArguments(getIntent().getBundleExtra(
					"bundle_id"));

			getFragmentManager().beginTransaction()
					.add(R.id.detailNeufFragmentContainer, detailFragment)
					.commit();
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
