// Stand-in for the ads SDK, which no registry here serves: loadAd shows a plain placeholder, no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad size or unit ID is needed here, whereas the SDK's loadAd requires both.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 213, 79));
    }
}
