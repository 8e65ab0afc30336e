// Stand-in for the ad SDK's banner view, which no registry serves: a plain empty view that
// layout main inflates. It fetches and shows no ads.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
