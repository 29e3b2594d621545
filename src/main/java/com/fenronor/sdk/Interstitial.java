/*
 * Serves full-screen interstitials from two sources: the Admob_Interstitial object and a web page
 * in gameadzonesdk.Fenronor_Interstitial_Webview, which this Activity shows. Load_Interstitial
 * must run first: it builds both and starts loading. The WebView client keeps
 * Fenronor_Interstitial_Load in step with whether the page finished without a main page error.
 * Show_Interstitial tries AdMob first and opens this Activity for the web page only when AdMob is
 * off or not ready. onCreate moves the shared WebView into its layout and stores itself in
 * InterstitialInstance, which the link handler uses to finish the screen or start intents.
 */
package com.fenronor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.j;

public class Interstitial extends Activity {
	public static j Admob_Interstitial;
	/**
	 * Set in onCreate to the most recently created screen, and used by the WebView client's link
	 * handler.
	 */
	private static Interstitial InterstitialInstance;
	public static String Admob_Interstitial_ID = "NO";
	public static String Admob_Interstitial_Active ="NO";
	public static String Fenronor_Interstitial_Url ="NO";
	public static String Fenronor_Interstitial_Active = "NO";
	public static boolean Fenronor_Interstitial_Load = false;


	/**
	 * The AdMob object is created once, but the WebView is rebuilt on every call and the old one
	 * destroyed. Unlike the AdMob part, the WebView is built on the calling thread, so that thread
	 * must be the UI thread.
	 */
	public static void Load_Interstitial() {
		// Built only once, so repeat calls skip the AdMob part entirely.
		if(Admob_Interstitial_Active.equals("Yes") && Admob_Interstitial == null) {

			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
						Admob_Interstitial = new j(gameadzonesdk.Get_Current_Activity);
						Admob_Interstitial.a(Admob_Interstitial_ID);
						Admob_Interstitial.a(new d_2.a_2().a());

						Admob_Interstitial.a(new b_2() {
							@Override
							public void onAdClosed() {
								// After each close a new request is passed in, so a later
								// Show_Interstitial can use the next ad.
								Admob_Interstitial.a(new d_2.a_2().a());
							}

							@Override
							public void onAdFailedToLoad(int errorCode) {

								// With AdMob on, this failure path is what first loads the web
								// page, which lets onPageFinished set Fenronor_Interstitial_Load.
								if (gameadzonesdk.Fenronor_Interstitial_Webview!=null) {

									gameadzonesdk.Fenronor_Interstitial_Webview.loadUrl(Fenronor_Interstitial_Url);
								}
							}

							@Override
							public void onAdLeftApplication() {
							}

							@Override
							public void onAdLoaded() {}

							@Override
							public void onAdOpened() {}
						});

				}
			});
		}

		if(Fenronor_Interstitial_Active.equals("Yes")) {
			try {
				// The previous WebView is destroyed before a new one replaces it, so each call
				// starts with Fenronor_Interstitial_Load driven by a fresh load.
				if(gameadzonesdk.Fenronor_Interstitial_Webview!=null)
					gameadzonesdk.Fenronor_Interstitial_Webview.destroy();
				gameadzonesdk.Fenronor_Interstitial_Webview = new WebView(gameadzonesdk.Get_Current_Activity);
				gameadzonesdk.Fenronor_Interstitial_Webview.getSettings().setJavaScriptEnabled(true);
				gameadzonesdk.Fenronor_Interstitial_Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				gameadzonesdk.Fenronor_Interstitial_Webview.setScrollContainer(false);
				// With AdMob on, the web page loads only after an AdMob failure. With AdMob off,
				// it loads now.
				if(!Admob_Interstitial_Active.equals("Yes") && gameadzonesdk.Fenronor_Interstitial_Webview!=null) {
					gameadzonesdk.Fenronor_Interstitial_Webview.loadUrl(Fenronor_Interstitial_Url);
				}

				gameadzonesdk.Fenronor_Interstitial_Webview.setWebViewClient(new WebViewClient() {
					// Per-client flag, reset after each finished page. A main page error sets it,
					// the following onPageFinished writes false and clears it, and the next clean
					// load writes true.
					boolean Main_Page_Failed = false;

					@Override
					public void onPageFinished(WebView view, String url) {

						// Show_Interstitial opens the web interstitial only while this is true.
						// A main page error keeps it false; subresource errors don't count.
						Fenronor_Interstitial_Load =!Main_Page_Failed;
						Main_Page_Failed = false;
					}

					@Override
					public void onReceivedError(
						WebView view,
						WebResourceRequest request,
						WebResourceError error) {
						super.onReceivedError(view, request, error);
						Log.e("onReceivedError","onReceivedError :"+error);
						if(request.isForMainFrame()) {
							Main_Page_Failed = true;
							Fenronor_Interstitial_Load =false;
						}
					}


					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						try {
							// The exit URL closes the ad and reloads it for the next show
							if(url.equals("http://adnetwork.example/apis/exitcampaigns") || url.equals("https://adnetwork.example/apis/exitcampaigns")) {
								if (gameadzonesdk.Fenronor_Interstitial_Webview!=null)
								gameadzonesdk.Fenronor_Interstitial_Webview.loadUrl(Fenronor_Interstitial_Url);
								InterstitialInstance.finish();
							}else {
								// Any other link opens outside through the interstitial screen;
								// returning true keeps the WebView on the ad page.
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								InterstitialInstance.startActivity(i);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}
				});

			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static void Show_Interstitial() {
		if(Admob_Interstitial_Active.equals("Yes")) {
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(Admob_Interstitial!=null) {
						// When a() returns true, b() is called. Otherwise a new request is passed
						// in and the web interstitial opens only if it is active, built and
						// loaded.
						if (Admob_Interstitial.a()) {
							Admob_Interstitial.b();
						}else {
							Admob_Interstitial.a(new d_2.a_2().a());
							if (Fenronor_Interstitial_Active.equals("Yes") && gameadzonesdk.Fenronor_Interstitial_Webview!=null && Fenronor_Interstitial_Load) {
								Intent intent = new Intent(gameadzonesdk.Get_Current_Activity, Interstitial.class);
								gameadzonesdk.Get_Current_Activity.startActivity(intent);
							}
						}
					}
				}
			});
			// Returning here means that with AdMob on, the web page can only be reached through
			// the fallback above.
			return;
		}
		if(Fenronor_Interstitial_Active.equals("Yes")) {
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Opens the screen only after the page finished without a main page error;
					// otherwise the call does nothing.
					if(gameadzonesdk.Fenronor_Interstitial_Webview!=null && Fenronor_Interstitial_Load) {
						Intent intent = new Intent(gameadzonesdk.Get_Current_Activity, Interstitial.class);
						gameadzonesdk.Get_Current_Activity.startActivity(intent);
					}
				}
			});
			return;
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

		InterstitialInstance =Interstitial.this;
		RelativeLayout mainLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// Finishes at once when Load_Interstitial has not built the WebView yet.
		if(mainLayout==null || rParams == null || gameadzonesdk.Fenronor_Interstitial_Webview==null){
			finish();
			return;
		}

			// The shared WebView may still sit in the layout of an earlier screen, and a view can
			// have only one parent, so it is detached before it is added here.
			if(gameadzonesdk.Fenronor_Interstitial_Webview.getParent()!= null) {
				((ViewGroup) gameadzonesdk.Fenronor_Interstitial_Webview.getParent()).removeView(gameadzonesdk.Fenronor_Interstitial_Webview);
				mainLayout.addView(gameadzonesdk.Fenronor_Interstitial_Webview,rParams);
			}else {
				mainLayout.addView(gameadzonesdk.Fenronor_Interstitial_Webview,rParams);
			}
		addContentView(mainLayout, rParams);
		mainLayout.invalidate();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
}
