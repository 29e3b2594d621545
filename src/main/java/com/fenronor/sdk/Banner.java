/*
 * Shows one banner at a time over the current activity: either the Admob_Banner view or the web
 * banner held in gameadzonesdk.Fenronor_Banner_Webview, each placed in a new RelativeLayout added
 * with addContentView. Load_Banner builds each view once and starts it loading. The AdMob listener
 * sets Admob_banner_Show, or Load_Banner does when AdMob is off, and that flag picks which branch
 * Banner_Show takes and which view Banner_Height and Banner_Width measure. Banner_Hiden detaches
 * both views without destroying them. Every view change is posted to the UI thread of
 * gameadzonesdk.Get_Current_Activity.
 */
package com.fenronor.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.g;

public class Banner {
	/**
	 * Each switch is tested with equals("Yes"), so any other value, including the default "NO" or
	 * "yes", counts as off.
	 */
	public static String Active_Admob_Banner = "NO";
	public static String Active_Fenronor_Banner = "NO";
	public static String Admob_Banner_Adunit = "NO";
	public static String Fenronor_Banner_url = "NO";
	private static g Admob_Banner;
	/**
	 * True selects Admob_Banner and false selects the web banner in Banner_Show, Banner_Height and
	 * Banner_Width. Only Load_Banner and the AdMob listener write it.
	 */
	private static Boolean Admob_banner_Show =false;
	/**
	 * Top is checked first, so it wins when both flags are true; with neither set, no alignment
	 * rule is added to the layout params.
	 */
	public static Boolean Banner_Top_Call = false;
	public static Boolean Banner_Bottom_Call = false;
	/**
	 * Read only by the AdMob listener: while it is true, a load result no longer calls
	 * Banner_Show, so a late result can't put the banner back.
	 */
	public static Boolean Banner_Hiden_Method_Call =false;

	/**
	 * Reads the size on the calling thread and gives 0 when the selected view is null or not yet
	 * laid out; a shown AdMob banner 150 px high returns "150".
	 */
	public static String Banner_Height(){
		int Height =0;
		if(Admob_banner_Show){
			if(Admob_Banner!=null){
				Height = Admob_Banner.getHeight();
			}
		}else if(!Admob_banner_Show){
			if(gameadzonesdk.Fenronor_Banner_Webview!=null){
				Height = gameadzonesdk.Fenronor_Banner_Webview.getHeight();
			}
		}
		return String.valueOf(Height);
	}
	/**
	 * Only detaches the views, so the objects and Admob_banner_Show survive and a later
	 * Banner_Show can re-add them without building them again.
	 */
	public static void Banner_Hiden() {
		Log.e("Banner_Hiden", "Banner_Hiden");

		if(Active_Admob_Banner.equals("Yes")){
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (Admob_Banner != null) {
						if(Admob_Banner.getParent()!=null) {
							((ViewGroup) Admob_Banner.getParent()).removeView(Admob_Banner);
						}
					}

				}
			});

		}
		if(Active_Fenronor_Banner.equals("Yes")) {
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (gameadzonesdk.Fenronor_Banner_Webview != null) {
						if(gameadzonesdk.Fenronor_Banner_Webview.getParent()!=null) {
							((ViewGroup) gameadzonesdk.Fenronor_Banner_Webview.getParent()).removeView(gameadzonesdk.Fenronor_Banner_Webview);
						}
					}
				}
			});

		}
	}
	public static void Banner_Show() {
		Log.e("Banner_Show", "Banner_Show");
		gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout BannerParentLayout = null;
				// The AdMob branch first removes the web banner, so only one banner is on screen.
				if(Admob_banner_Show) {
				if(!Active_Admob_Banner.equals("Yes"))
					return;
				if(gameadzonesdk.Fenronor_Banner_Webview!=null){
				if(gameadzonesdk.Fenronor_Banner_Webview.getParent()!=null){
					((ViewGroup)gameadzonesdk.Fenronor_Banner_Webview.getParent()).removeView(gameadzonesdk.Fenronor_Banner_Webview);
				}}


				if (Admob_Banner==null) {
					return;
				}
					// A view can have only one parent, so addView below would throw if the banner
					// were still attached to an earlier wrapper.
					if(Admob_Banner.getParent()!=null) {
						((ViewGroup) Admob_Banner.getParent()).removeView(Admob_Banner);
					}
				BannerParentLayout = new RelativeLayout(gameadzonesdk.Get_Current_Activity);
				// The same params position the banner inside the wrapper and the wrapper inside
				// the activity content.
				RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);


				if(Banner_Top_Call){
					rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
					BannerParentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				}
				else if(Banner_Bottom_Call) {
					rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					BannerParentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				}

					BannerParentLayout.addView(Admob_Banner,rParams);
					gameadzonesdk.Get_Current_Activity.addContentView(BannerParentLayout, rParams);

				}else{
				if(Admob_banner_Show)
					return;
				if(!Active_Fenronor_Banner.equals("Yes"))
					return;
				if(Admob_Banner!=null) {
					if(Admob_Banner.getParent()!=null) {
						((ViewGroup) Admob_Banner.getParent()).removeView(Admob_Banner);
					}
				}

				if (gameadzonesdk.Fenronor_Banner_Webview==null) {
					return;
				}
					if(gameadzonesdk.Fenronor_Banner_Webview.getParent()!=null) {
						((ViewGroup) gameadzonesdk.Fenronor_Banner_Webview.getParent()).removeView(gameadzonesdk.Fenronor_Banner_Webview);
					}
				BannerParentLayout = new RelativeLayout(gameadzonesdk.Get_Current_Activity);
				RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

				if(Banner_Top_Call){
					rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
					BannerParentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				}
				else if(Banner_Bottom_Call) {
					rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					BannerParentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

				}

					BannerParentLayout.addView(gameadzonesdk.Fenronor_Banner_Webview,rParams);
					gameadzonesdk.Get_Current_Activity.addContentView(BannerParentLayout, rParams);
					// The web banner reloads its URL every time it is shown, not only on the first
					// show.
					gameadzonesdk.Fenronor_Banner_Webview.loadUrl(Fenronor_Banner_url);



				}
				if(BannerParentLayout!=null)
					BannerParentLayout.invalidate();
			}
		});

	}

	/**
	 * Same rule as Banner_Height: a null or unmeasured view gives "0".
	 */
	public static String Banner_Width(){
		int Width =0;
		if(Admob_banner_Show){
			if(Admob_Banner!=null){
				Width = Admob_Banner.getWidth();
			}
		}else if(!Admob_banner_Show){
			if(gameadzonesdk.Fenronor_Banner_Webview!=null){
				Width = gameadzonesdk.Fenronor_Banner_Webview.getWidth();
			}
		}
		return String.valueOf(Width);
	}

	/**
	 * Each part runs only when its switch is "Yes"; with both on, the AdMob load result decides
	 * which banner appears.
	 */
	public static void Load_Banner() {
		Log.e("Load_Banner", "Load_Banner");
		if(Active_Admob_Banner.equals("Yes")){
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Admob_Banner is built only once, so later calls do nothing for AdMob and no
					// second request is made.
					if (Admob_Banner == null) {
						Admob_Banner = new g(gameadzonesdk.Get_Current_Activity);
						Admob_Banner.setAdUnitId(Admob_Banner_Adunit);
							Admob_Banner.setAdSize(e_2.g);
						d_2 Banner_adRequest = new d_2.a_2().b("B3EEABB8EE11C2BE770B684D95219ECB").a();
						Admob_Banner.a(Banner_adRequest);
						Admob_Banner.setAdListener(new b_2() {
							@Override
							public void onAdFailedToLoad(int errorCode) {
								if(!Banner_Hiden_Method_Call) {
									// A failed AdMob load falls back to the web banner.
									// Banner_Show returns early unless Active_Fenronor_Banner is
									// "Yes".
									Admob_banner_Show=false;
									Banner_Show();
								}
								Log.e("Banner Not Load", "ADMOB Banner Not Load");
							}

							@Override
							public void onAdLoaded() {
								super.onAdLoaded();
								// While the banner is not hidden, a successful load switches to
								// the AdMob view and shows it at once.
								if(!Banner_Hiden_Method_Call) {
									Admob_banner_Show=true;
									Banner_Show();
								}
							}
						});
						}
				}
			});
		}
		if(Active_Fenronor_Banner.equals("Yes")){
			gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The WebView is built once and kept, so Banner_Show can re-add the same
						// instance after Banner_Hiden.
						if (gameadzonesdk.Fenronor_Banner_Webview == null) {

							gameadzonesdk.Fenronor_Banner_Webview = new WebView(gameadzonesdk.Get_Current_Activity);
							gameadzonesdk.Fenronor_Banner_Webview.getSettings()
								.setJavaScriptEnabled(true);
							gameadzonesdk.Fenronor_Banner_Webview.getSettings()
								.setJavaScriptCanOpenWindowsAutomatically(true);
							gameadzonesdk.Fenronor_Banner_Webview.setBackgroundColor(Color.TRANSPARENT);
							gameadzonesdk.Fenronor_Banner_Webview.setScrollContainer(false);

							// The onReceivedError overload that takes a WebResourceRequest is only
							// called on API 23 and later.
							gameadzonesdk.Fenronor_Banner_Webview.setWebViewClient(new WebViewClient() {
									@Override
									public void onReceivedError(
										WebView view,
										WebResourceRequest request,
										WebResourceError error) {
										super.onReceivedError(view, request, error);
										Log.e("onReceivedError","onReceivedError :"+error);
										// Only a main page error takes the banner off screen until
										// Banner_Show runs again; a failed image leaves it.
										if(request.isForMainFrame() && gameadzonesdk.Fenronor_Banner_Webview!=null) {
											if (gameadzonesdk.Fenronor_Banner_Webview.getParent()!=null)
												((ViewGroup) gameadzonesdk.Fenronor_Banner_Webview.getParent()).removeView(gameadzonesdk.Fenronor_Banner_Webview);
										}
									}

									@Override
									public boolean shouldOverrideUrlLoading(WebView view, String url) {

										// Links clicked in the banner open through an ACTION_VIEW
										// intent. Returning true keeps the WebView on the banner
										// page, and an intent failure is only printed.
										try {
											Intent i = new Intent(Intent.ACTION_VIEW);
											i.setData(Uri.parse(url));
											gameadzonesdk.Get_Current_Activity.startActivity(i);
										} catch (Exception e) {
											e.printStackTrace();
										}
										return true;
									}
								});

						}
						// The web banner is shown at once when the AdMob banner is off. Otherwise
						// it waits for the AdMob callback.
						if(!Active_Admob_Banner.equals("Yes")){
							Admob_banner_Show=false;
							Banner_Show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}

	}
}
