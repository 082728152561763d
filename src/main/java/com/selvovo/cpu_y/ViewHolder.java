/*
 * Holds one ImageView and two TextViews together in one object.
 */
package com.selvovo.cpu_y;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView image;
    TextView name;
    TextView description;
}
