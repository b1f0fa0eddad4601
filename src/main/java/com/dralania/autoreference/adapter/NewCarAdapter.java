/*
 * List adapter that turns each DealerVehicle in the given list into a liste_item_neuf row. It
 * recycles rows through a NewCarViewHolder stored as the view's tag. Name, description and price
 * fill the text views. When the vehicle has an image URL, the URL goes to a_2; otherwise a
 * placeholder is shown. The list is held by reference, not copied.
 */
package com.dralania.autoreference.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a_2;
import com.dralania.autoreference.R;
import com.dralania.autoreference.model.DealerVehicle;

import java.util.ArrayList;

public class NewCarAdapter extends BaseAdapter {

	private Context context;
	private ArrayList vehicles;
	private LayoutInflater inflater;
	
	public NewCarAdapter(Context context, ArrayList vehicles) {
		this.context = context;
		this.vehicles = vehicles;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int i) {
		return vehicles.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		NewCarViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.liste_item_neuf,  null);
			holder = new NewCarViewHolder();
			
		     holder.brandText = (TextView) v.findViewById(R.id.marque);
		     holder.modelText = (TextView) v.findViewById(R.id.modele);
		     holder.energyText = (TextView) v.findViewById(R.id.energie);
		     holder.priceText = (TextView) v.findViewById(R.id.prix);
		     holder.imageView = (ImageView) v.findViewById(R.id.imageVoiture);
		     
		     v.setTag(holder);
			
		} else {
			holder = (NewCarViewHolder) v.getTag();
		}
	
		// The raw list is cast per element, so any entry that is not a DealerVehicle throws
		// ClassCastException here.
		DealerVehicle dv = (DealerVehicle)vehicles.get(i);
		// The brand view shows the car's name and the model view its version; the energy view
		// is never filled.
		holder.brandText.setText(dv.getName());
		holder.modelText.setText(dv.getDescription());
		holder.priceText.setText(dv.getPrice());
		if (holder.imageView != null) {
			a_2 aq = new a_2(v);
			// Without an image URL the placeholder is shown and the spinner hidden.
			if (dv.getImageUrl() != null) {
				// If aq.a returns true, a chargement bitmap is applied with 0.75f and no URL call
				// is made. Otherwise the URL is passed with the progress bar, 160 and the
				// vignettecartegrise fallback.
				if (aq.a(i, v, vg, dv.getImageUrl())) {
					Bitmap bm = aq.b(R.drawable.chargement);
					aq.a(R.drawable.chargement).a(bm, 0.75f);
				} else {
					aq.a(holder.imageView)
							.a((Object) (v.findViewById(R.id.progressBarListe_neuf)))
					.a(dv.getImageUrl(), true, true, 160, R.drawable.vignettecartegrise, null, -1);
				}
				
			} else {
				holder.imageView.setImageResource(R.drawable.vignettecartegrise);
				v.findViewById(R.id.progressBarListe_neuf).setVisibility(View.INVISIBLE);
			}
		}
		
		return v;
	}
}
