/*
 * Checks MoreGames. Load_MoreGames builds the shared WebView once and loads the URL. Its client
 * sets Fenronor_MoreGame_Webview_Load when the page finishes and clears it on error.
 * Show_MoreGames starts the MoreGames Activity only while that flag is set. The Activity hosts the
 * WebView, finishes at once without it, and closes on the exit URL.
 */
package com.fenronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreGamesTest extends GameHost {
	private static final String Url = "https://adnetwork.example/moregames";

	/**
	 * Returns the shared WebView so that a repeated load can be compared by identity.
	 */
	private static WebView Load() {
		MoreGames.Fenronor_MoreGame_Url = Url;
		MoreGames.Load_MoreGames();
		return gameadzonesdk.Fenronor_MoreGame_Webview;
	}

	@Test
	public void Load_Builds_Once_And_Tracks_The_Page() {
		WebView View = Load();
		assertEquals(Url, Loaded_Url(View));
		// A second load must return the same instance, not build a new WebView.
		assertSame(View, Load());
		Client(View).onPageFinished(View, Url);
		assertTrue(MoreGames.Fenronor_MoreGame_Webview_Load);
		// An error after a finish clears the flag again.
		Fail_Page(View);
		assertFalse(MoreGames.Fenronor_MoreGame_Webview_Load);
	}

	@Test
	public void Show_Opens_The_Screen_Once_The_Page_Finished() {
		WebView View = Load();
		MoreGames.Show_MoreGames();
		// The page has not finished yet, so nothing starts.
		assertNull(Next_Started());
		Client(View).onPageFinished(View, Url);
		MoreGames.Show_MoreGames();
		assertEquals(MoreGames.class.getName(), Next_Started().getComponent().getClassName());
	}

	@Test
	public void Screen_Shows_The_WebView_And_Closes_At_Once_Without_One() {
		// Before any load, GameHost leaves the WebView null, so the screen must finish.
		assertTrue(Robolectric.buildActivity(MoreGames.class).setup().get().isFinishing());
		WebView View = Load();
		MoreGames Screen = Robolectric.buildActivity(MoreGames.class).setup().get();
		assertFalse(Screen.isFinishing());
		assertSame(Screen.findViewById(android.R.id.content), View.getParent().getParent());
	}

	@Test
	public void Screen_Exit_Url_Closes_And_Other_Links_Open_Outside() {
		WebView View = Load();
		// Both http and https forms of the exit URL close the screen, and the client reports the
		// link handled.
		for (String Exit : new String[] {"http://adnetwork.example/apis/exitmoreapps", "https://adnetwork.example/apis/exitmoreapps"}) {
			MoreGames Screen = Robolectric.buildActivity(MoreGames.class).setup().get();
			assertTrue(Client(View).shouldOverrideUrlLoading(View, Exit));
			assertTrue(Screen.isFinishing());
		}
		MoreGames Screen = Robolectric.buildActivity(MoreGames.class).setup().get();
		// Other links open outside with ACTION_VIEW while the screen stays open.
		assertTrue(Client(View).shouldOverrideUrlLoading(View, "https://shop.example/game"));
		assertFalse(Screen.isFinishing());
		assertEquals(Intent.ACTION_VIEW, Next_Started().getAction());
	}
}
