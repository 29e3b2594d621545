/*
 * Shows a more-games web page in one shared WebView, gameadzonesdk.Fenronor_MoreGame_Webview,
 * displayed full screen by this Activity. Load_MoreGames builds it only once, and its client sets
 * Fenronor_MoreGame_Webview_Load when a page finishes without a main page error. Show_MoreGames
 * opens the Activity only after that. onCreate moves the WebView into its layout and stores itself
 * in moreGamesInstance, which the link handler uses to close the screen or launch other links.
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

public class MoreGames extends Activity {
	public static Boolean Fenronor_MoreGame_Webview_Load = false;
	public static String Fenronor_MoreGame_Url = "NO";
	private static MoreGames moreGamesInstance;

	public static void Load_MoreGames() {
		// Only the first call builds the WebView; later calls keep the existing page even if
		// Fenronor_MoreGame_Url has changed.
		if(gameadzonesdk.Fenronor_MoreGame_Webview==null){
			try {

				gameadzonesdk.Fenronor_MoreGame_Webview = new WebView(gameadzonesdk.Get_Current_Activity);
				gameadzonesdk.Fenronor_MoreGame_Webview.getSettings().setJavaScriptEnabled(true);
				gameadzonesdk.Fenronor_MoreGame_Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				// The WebView is built and loaded on the calling thread, so that thread must be
				// the UI thread.
				gameadzonesdk.Fenronor_MoreGame_Webview.loadUrl(Fenronor_MoreGame_Url);
				gameadzonesdk.Fenronor_MoreGame_Webview.setScrollContainer(false);

				gameadzonesdk.Fenronor_MoreGame_Webview.setWebViewClient(new WebViewClient() {
					// Per-client flag, cleared after each finished page so one failure doesn't
					// count against the next load.
					boolean Main_Page_Failed = false;

					@Override
					public void onPageFinished(WebView view, String url) {
						// Becomes true when a page finishes without a main page error; subresource
						// errors don't count.
						Fenronor_MoreGame_Webview_Load = !Main_Page_Failed;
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
							Fenronor_MoreGame_Webview_Load =false;
						}

					}


					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						try {
							// The exit URL closes the more-games screen
							if(url.equals("http://adnetwork.example/apis/exitmoreapps") || url.equals("https://adnetwork.example/apis/exitmoreapps")) {

								// Closing leaves the page loaded and the flag true, so
								// Show_MoreGames can reopen it without a reload.
								moreGamesInstance.finish();
							}else {
								// Other links open outside through an ACTION_VIEW intent;
								// returning true keeps the WebView on its page.
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								moreGamesInstance.startActivity(i);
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

	public static void Show_MoreGames() {
		gameadzonesdk.Get_Current_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing until Load_MoreGames has run and a page has finished cleanly.
				if(gameadzonesdk.Fenronor_MoreGame_Webview!=null && Fenronor_MoreGame_Webview_Load) {
					Intent intent = new Intent(gameadzonesdk.Get_Current_Activity, MoreGames.class);
					gameadzonesdk.Get_Current_Activity.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
		moreGamesInstance =MoreGames.this;
		RelativeLayout mainLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

		// Finishes at once when no WebView has been built yet.
		if(mainLayout==null || rParams == null || gameadzonesdk.Fenronor_MoreGame_Webview==null){
			finish();
			return;
		}


			// The WebView is detached from any earlier screen first, since a view can have only
			// one parent.
			if(gameadzonesdk.Fenronor_MoreGame_Webview.getParent()!= null) {
				((ViewGroup) gameadzonesdk.Fenronor_MoreGame_Webview.getParent()).removeView(gameadzonesdk.Fenronor_MoreGame_Webview);
				mainLayout.addView(gameadzonesdk.Fenronor_MoreGame_Webview, rParams);
			}else {
					mainLayout.addView(gameadzonesdk.Fenronor_MoreGame_Webview, rParams);
			}
		addContentView(mainLayout, rParams);
		mainLayout.invalidate();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
}
