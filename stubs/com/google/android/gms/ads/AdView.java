// Stand-in for the ads SDK's AdView, which no registry here serves; see m1.i_2.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import m1.i_2;

public class AdView extends i_2 {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
