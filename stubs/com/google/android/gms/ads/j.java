// Stand-in for the Google Mobile Ads SDK (no registry serves it): the interstitial ad. Showing a
// ready ad reports it opened and then closed by the player, and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {
	private String Ad_Unit_Id;
	private b_2 Listener;
	private boolean Ready = false;

	public j(Context context) {
	}

	public void a(String Ad_Unit_Id) {
		this.Ad_Unit_Id = Ad_Unit_Id;
	}

	public void a(b_2 Listener) {
		this.Listener = Listener;
	}

	/** Loads an ad; the answer comes later on the main looper. */
	public void a(d_2 Request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Ready = d_2.Serves(Ad_Unit_Id);
				d_2.Report(Listener, Ready);
			}
		});
	}

	public boolean a() {
		return Ready;
	}

	public void b() {
		if (!Ready)
			return;
		Ready = false;
		if (Listener != null) {
			Listener.onAdOpened();
			Listener.onAdClosed();
		}
	}
}
