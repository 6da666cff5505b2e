/*
 * A CircleImageView subclass with no added behaviour; its two constructors let it be created in
 * code or inflated from layout XML.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewCircleImageView extends CircleImageView {

    public NewCircleImageView(Context context) {
        super(context);
    }

    public NewCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
