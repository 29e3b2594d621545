// Stand-in for the Google Mobile Ads SDK (no registry serves it): an ad request and its builder.
package com.google.android.gms.ads;

public class d_2 {
	/** The code that a load reports for a request it can't serve, such as a malformed ad unit id. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** Only an ad unit id of the AdMob form, ca-app-pub-digits/digits, gets an ad. */
	static boolean Serves(String Ad_Unit_Id) {
		return Ad_Unit_Id != null && Ad_Unit_Id.matches("ca-app-pub-\\d+/\\d+");
	}

	static void Report(b_2 Listener, boolean Loaded) {
		if (Listener == null)
			return;
		if (Loaded)
			Listener.onAdLoaded();
		else
			Listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
	}

	public static class a_2 {
		/** Marks a test device; the stand-in serves no real ads, so every device is one. */
		public a_2 b(String Test_Device_Id) {
			return this;
		}

		public d_2 a() {
			return new d_2();
		}
	}
}
