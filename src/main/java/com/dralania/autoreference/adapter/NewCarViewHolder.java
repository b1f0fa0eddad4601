/*
 * Holds a new-car row's looked-up views, saved as the row's tag so recycled rows skip
 * findViewById.
 */
package com.dralania.autoreference.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewCarViewHolder {
    TextView brandText;
    TextView modelText;
    TextView energyText;
    TextView priceText;
    ImageView imageView;
}
