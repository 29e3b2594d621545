// Stand-in for the Google Mobile Ads SDK (no registry serves it): the banner view. A loaded ad
// takes its ad size and draws as one plain solid block.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g extends View {
	private String Ad_Unit_Id;
	private e_2 Ad_Size;
	private b_2 Listener;
	private boolean Loaded = false;

	public g(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(66, 133, 244));
	}

	public void setAdUnitId(String Ad_Unit_Id) {
		this.Ad_Unit_Id = Ad_Unit_Id;
	}

	public void setAdSize(e_2 Ad_Size) {
		this.Ad_Size = Ad_Size;
	}

	public void setAdListener(b_2 Listener) {
		this.Listener = Listener;
	}

	/** Loads an ad; the answer comes later on the main looper. */
	public void a(d_2 Request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Loaded = d_2.Serves(Ad_Unit_Id);
				requestLayout();
				d_2.Report(Listener, Loaded);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!Loaded || Ad_Size == null) {
			setMeasuredDimension(0, 0);
			return;
		}
		float Density = getResources().getDisplayMetrics().density;
		int Width = Ad_Size.Width_Dp < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(Ad_Size.Width_Dp * Density);
		setMeasuredDimension(Width, Math.round(Ad_Size.Height_Dp * Density));
	}
}
