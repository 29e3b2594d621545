package com.fenronor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game: a plain Activity that the SDK gets as Get_Current_Activity, with the SDK's
 * static state reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/** An ad unit id that the AdMob stand-in serves, and one that it refuses. */
	static final String Served_Id = "ca-app-pub-3940256099942544/6300978111";
	static final String Refused_Id = "NO";
	Activity Game;

	@Before
	public void Start_Game() throws Exception {
		Game = Robolectric.buildActivity(Activity.class).setup().get();
		gameadzonesdk.Get_Current_Activity = Game;
		gameadzonesdk.Fenronor_Banner_Webview = null;
		gameadzonesdk.Fenronor_Interstitial_Webview = null;
		gameadzonesdk.Fenronor_MoreGame_Webview = null;
		Banner.Active_Admob_Banner = Banner.Active_Fenronor_Banner = Banner.Admob_Banner_Adunit = Banner.Fenronor_Banner_url = "NO";
		Banner.Banner_Top_Call = Banner.Banner_Bottom_Call = Banner.Banner_Hiden_Method_Call = false;
		for (String Name : new String[] {"Admob_Banner", "Admob_banner_Show"}) {
			Field Private = Banner.class.getDeclaredField(Name);
			Private.setAccessible(true);
			Private.set(null, Name.equals("Admob_Banner") ? null : false);
		}
		Interstitial.Admob_Interstitial = null;
		Interstitial.Admob_Interstitial_ID = Interstitial.Admob_Interstitial_Active = "NO";
		Interstitial.Fenronor_Interstitial_Url = Interstitial.Fenronor_Interstitial_Active = "NO";
		Interstitial.Fenronor_Interstitial_Load = false;
		MoreGames.Fenronor_MoreGame_Url = "NO";
		MoreGames.Fenronor_MoreGame_Webview_Load = false;
	}

	/** Lets the main looper run what was posted, such as the AdMob stand-in's answers. */
	static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static WebViewClient Client(WebView View) {
		return shadowOf(View).getWebViewClient();
	}

	static String Loaded_Url(WebView View) {
		return shadowOf(View).getLastLoadedUrl();
	}

	/** Tells the WebView's client that the page failed, as the WebView does. */
	static void Fail_Page(WebView View) {
		WebResourceRequest Request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
			new Class<?>[] {WebResourceRequest.class},
			(Self, Method, Args) -> Method.getReturnType() == boolean.class ? Boolean.TRUE : Method.getName().equals("getUrl") ? Uri.parse("https://adnetwork.example/") : null);
		Client(View).onReceivedError(View, Request, new WebResourceError() {
			@Override
			public int getErrorCode() {
				return WebViewClient.ERROR_HOST_LOOKUP;
			}

			@Override
			public CharSequence getDescription() {
				return "net::ERR_NAME_NOT_RESOLVED";
			}
		});
	}

	Intent Next_Started() {
		return shadowOf(Game).getNextStartedActivity();
	}

	/** The view that a banner wrapper holds in the game's content view, the last one attached. */
	View Attached_Banner() {
		ViewGroup Content = Game.findViewById(android.R.id.content);
		for (int i = Content.getChildCount() - 1; i >= 0; i--) {
			ViewGroup Wrapper = (ViewGroup) Content.getChildAt(i);
			if (Wrapper.getChildCount() > 0)
				return Wrapper.getChildAt(0);
		}
		return null;
	}
}
