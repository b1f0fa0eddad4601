/*
 * Fragment that displays the shared Depart_App_activity.splashBitmap and wires two taps. A tap on
 * the image calls openPubDepart, and a tap on the close button calls openVuePrincipale, each
 * through its own listener class.
 */
package com.dralania.autoreference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

public class PubImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View pubImg = inflater.inflate(R.layout.fragment_pub_img_new, container, false);
        final ImageView imagePub = (ImageView)pubImg.findViewById(R.id.imagePub);
        // The bitmap is read only once, when the view is created, so PubImageLoader must already
        // have set it or the image stays empty.
        imagePub.setImageBitmap(Depart_App_activity.splashBitmap);
        imagePub.setOnClickListener(new PubImageClickListener(this));
        final ImageButton ibFermer = (ImageButton)pubImg.findViewById(R.id.ibFermerIMG);
        ibFermer.setOnClickListener(new PubCloseClickListener(this));
        return pubImg;
    }

}
