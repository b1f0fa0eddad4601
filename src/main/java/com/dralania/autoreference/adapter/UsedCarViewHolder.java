/*
 * Holds a used-car row's looked-up views, saved as the row's tag so recycled rows skip
 * findViewById.
 */
package com.dralania.autoreference.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UsedCarViewHolder {
    TextView brandText;
    TextView mecText;
    TextView startingPriceLabel;
    TextView fromLabel;
    TextView priceText;
    ImageView imageView;
}
