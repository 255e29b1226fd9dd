/*
 * A plain TextView subclass that only has the inflation constructor, so layouts can name it; it
 * adds no behavior.
 */
package com.net.speed.indicate.Isi_helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used in layouts by its full name.
 */
public class CustomTextview extends TextView {

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
