// Stand-in for the Google Mobile Ads SDK (no registry serves it): the ad listener.
package com.google.android.gms.ads;

public abstract class b_2 {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
}
