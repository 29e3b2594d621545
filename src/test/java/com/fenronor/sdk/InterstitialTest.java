/*
 * Checks Interstitial's two sources. Load_Interstitial requests an AdMob interstitial (j) and
 * holds back the web page until that request fails, or loads the page at once when AdMob is off.
 * Show_Interstitial uses a ready AdMob ad; otherwise it starts the Interstitial Activity, but only
 * after the web page finished. The Activity hosts the shared WebView, finishes at once without
 * one, and its client closes it on the exit campaign URL. Page events are fed by calling the
 * WebView's client directly.
 */
package com.fenronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InterstitialTest extends GameHost {
	private static final String Url = "https://adnetwork.example/interstitial";

	/**
	 * Any value other than "Yes" for Admob_Active is expected to skip AdMob, so no j is created.
	 */
	private static void Load(String Admob_Active, String Id) {
		Interstitial.Admob_Interstitial_Active = Admob_Active;
		Interstitial.Admob_Interstitial_ID = Id;
		Interstitial.Fenronor_Interstitial_Active = "Yes";
		Interstitial.Fenronor_Interstitial_Url = Url;
		Interstitial.Load_Interstitial();
	}

	/**
	 * Page state changes only through these client calls, since the tests load nothing for real.
	 */
	private static void Finish_Page() {
		WebView View = gameadzonesdk.Fenronor_Interstitial_Webview;
		Client(View).onPageFinished(View, Url);
	}

	@Test
	public void Load_Requests_Admob_And_Keeps_The_Web_Page_Back() {
		Load("Yes", Served_Id);
		// The AdMob answer has not arrived before Idle, and with a served id it never fails, so
		// the page stays unloaded after Idle too.
		assertNull(Loaded_Url(gameadzonesdk.Fenronor_Interstitial_Webview));
		Idle();
		assertTrue(Interstitial.Admob_Interstitial.a());
		assertNull(Loaded_Url(gameadzonesdk.Fenronor_Interstitial_Webview));
	}

	@Test
	public void Web_Page_Loads_After_An_Admob_Failure_Or_At_Once_Without_Admob() {
		Load("Yes", Refused_Id);
		Idle();
		assertEquals(Url, Loaded_Url(gameadzonesdk.Fenronor_Interstitial_Webview));
		// Cleared so that the loop can show that a load with AdMob off creates no j.
		Interstitial.Admob_Interstitial = null;
		for (String Off : new String[] {"No", "NO"}) {
			Load(Off, Refused_Id);
			assertNull(Interstitial.Admob_Interstitial);
			assertEquals(Url, Loaded_Url(gameadzonesdk.Fenronor_Interstitial_Webview));
		}
	}

	@Test
	public void Show_Uses_A_Ready_Admob_Ad_And_Requests_The_Next() {
		Load("Yes", Served_Id);
		Idle();
		Finish_Page();
		// j.b uses up the ready ad and reports opened then closed; no Activity may start, and
		// after Idle a new ad is ready, so closing requests the next.
		Interstitial.Show_Interstitial();
		assertFalse(Interstitial.Admob_Interstitial.a());
		assertNull(Next_Started());
		Idle();
		assertTrue(Interstitial.Admob_Interstitial.a());
	}

	@Test
	public void Show_Without_A_Ready_Ad_Opens_The_Web_Page_Once_It_Finished() {
		for (String Admob_Active : new String[] {"Yes", "No"}) {
			Load(Admob_Active, Refused_Id);
			Idle();
			Interstitial.Show_Interstitial();
			assertNull(Next_Started());
			// A finish that follows a load error must not count as loaded; only the further finish
			// below lets Show_Interstitial start the Activity.
			Fail_Page(gameadzonesdk.Fenronor_Interstitial_Webview);
			Finish_Page();
			Interstitial.Show_Interstitial();
			assertNull(Next_Started());
			Finish_Page();
			Interstitial.Show_Interstitial();
			assertEquals(Interstitial.class.getName(), Next_Started().getComponent().getClassName());
			// Clears the loaded flag so that the second pass starts like a fresh load.
			Interstitial.Fenronor_Interstitial_Load = false;
		}
	}

	@Test
	public void Screen_Shows_The_WebView_And_Closes_At_Once_Without_One() {
		// GameHost leaves the WebView null, so the screen must finish at once.
		assertTrue(Robolectric.buildActivity(Interstitial.class).setup().get().isFinishing());
		Load("No", Refused_Id);
		Interstitial Screen = Robolectric.buildActivity(Interstitial.class).setup().get();
		assertFalse(Screen.isFinishing());
		WebView View = gameadzonesdk.Fenronor_Interstitial_Webview;
		// The WebView sits in a wrapper inside the content view, at full height.
		assertSame(Screen.findViewById(android.R.id.content), View.getParent().getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, View.getLayoutParams().height);
	}

	@Test
	public void Screen_Exit_Url_Reloads_And_Closes_And_Other_Links_Open_Outside() {
		Load("No", Refused_Id);
		WebView View = gameadzonesdk.Fenronor_Interstitial_Webview;
		for (String Exit : new String[] {"http://adnetwork.example/apis/exitcampaigns", "https://adnetwork.example/apis/exitcampaigns"}) {
			Interstitial Screen = Robolectric.buildActivity(Interstitial.class).setup().get();
			// Loading about:blank first makes the last loaded URL show that the exit reloaded Url.
			View.loadUrl("about:blank");
			assertTrue(Client(View).shouldOverrideUrlLoading(View, Exit));
			assertTrue(Screen.isFinishing());
			assertEquals(Url, Loaded_Url(View));
		}
		Interstitial Screen = Robolectric.buildActivity(Interstitial.class).setup().get();
		// Any other link opens outside with ACTION_VIEW and leaves the screen open.
		assertTrue(Client(View).shouldOverrideUrlLoading(View, "https://shop.example/game"));
		assertFalse(Screen.isFinishing());
		assertEquals(Intent.ACTION_VIEW, Next_Started().getAction());
	}
}
