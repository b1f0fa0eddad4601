/*
 * List adapter that renders each DealerInfo in the given list as a liste_item_occasion row,
 * recycling rows through a UsedCarViewHolder kept in the view's tag. Brand with model, first
 * registration, the price prefixed with "Prix: " and the monthly payment fill the text views. The
 * partner code must be non-null, since equals is called on it. Image handling mirrors the new-car
 * adapter, using the occasion progress bar.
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
import com.dralania.autoreference.model.DealerInfo;

import java.util.ArrayList;

public class UsedCarAdapter extends BaseAdapter {

	private ArrayList cars;
	private LayoutInflater inflater;
	
	public UsedCarAdapter(Context context, ArrayList cars) {
		this.cars = cars;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int i) {
		return cars.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids move when the list changes.
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg) {
		UsedCarViewHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.liste_item_occasion,  null);
			holder = new UsedCarViewHolder();
			
		     holder.brandText = (TextView) v.findViewById(R.id.marque);
		     holder.mecText = (TextView) v.findViewById(R.id.mec);
		     holder.startingPriceLabel = (TextView)v.findViewById(R.id.prixAPartirDe);
	         holder.fromLabel = (TextView)v.findViewById(R.id.aPartirDe);
		     holder.priceText = (TextView) v.findViewById(R.id.prix);
		     holder.imageView = (ImageView) v.findViewById(R.id.imageVoiture);
		     
		     v.setTag(holder);
			
		} else {
			holder = (UsedCarViewHolder) v.getTag();
		}
	
		DealerInfo di = (DealerInfo)cars.get(i);
		// For example, brand Peugeot and model 208 show as "Peugeot 208"; a null part prints as
		// "null".
		holder.brandText.setText(di.getBrand()+" "+di.getModel());
		holder.mecText.setText(di.getFirstRegistration());
		holder.priceText.setText("Prix: "+di.getPrice());
		holder.startingPriceLabel.setText(di.getMonthlyPayment());
		// Pour la valeur "autoreference", le prix de départ n'est pas affiché
        if (di.getPartnerCode().equals("autoreference")) {
            holder.startingPriceLabel.setVisibility(View.INVISIBLE);
            holder.fromLabel.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set in both branches because a recycled row may come from an
            // autoreference item whose labels were hidden.
            holder.startingPriceLabel.setVisibility(View.VISIBLE);
            holder.fromLabel.setVisibility(View.VISIBLE);
        }
        if (holder.imageView != null) {
            a_2 aq = new a_2(v);
            // Without an image URL the placeholder is shown and the spinner hidden.
            if (di.getImageUrl() != null) {
                // If aq.a returns true, the chargement bitmap is applied at 0.75f and no URL call
                // is made. Otherwise the URL is passed with the progress bar, 160 and the
                // vignettecartegrise fallback.
                if (aq.a(i, v, vg, di.getImageUrl())) {
                    Bitmap bm = aq.b(R.drawable.chargement);
                    aq.a(R.drawable.chargement).a(bm, 0.75f);
                } else {
                    aq.a(holder.imageView)
                            .a((Object) (v.findViewById(R.id.progressBarListe_occasion)))
                            .a(di.getImageUrl(), true, true, 160, R.drawable.vignettecartegrise, null, -1);
                }
            } else {
                holder.imageView.setImageResource(R.drawable.vignettecartegrise);
                v.findViewById(R.id.progressBarListe_occasion).setVisibility(View.INVISIBLE);
            }
        }
		
		return v;
	}

}
