/*
 * Checks the banner flow on the plain Activity that GameHost sets up. Each test sets Banner's
 * static flags, calls Load_Banner, then runs the main looper with Idle so that the AdMob view's
 * posted answer arrives before the content view is inspected. An AdMob banner appears only after
 * that answer. A refused id leads instead to the shared web banner WebView, and with AdMob off the
 * WebView is attached at once. Every check reads the view that Attached_Banner finds.
 */
package com.fenronor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.g;

import org.junit.Test;

public class BannerTest extends GameHost {
	/**
	 * Served_Id matches the ca-app-pub-digits/digits form that d_2.Serves accepts, so g loads an
	 * ad; Refused_Id "NO" does not match, so g reports onAdFailedToLoad.
	 */
	private void Admob(String Id) {
		Banner.Active_Admob_Banner = "Yes";
		Banner.Admob_Banner_Adunit = Id;
	}

	private void Web() {
		Banner.Active_Fenronor_Banner = "Yes";
		Banner.Fenronor_Banner_url = "https://adnetwork.example/banner";
	}

	/**
	 * A RelativeLayout rule reads RelativeLayout.TRUE when set and 0 when unset; the cast relies
	 * on the banner's layout params being RelativeLayout ones.
	 */
	private static int Rule(View Shown, int Verb) {
		return ((RelativeLayout.LayoutParams) Shown.getLayoutParams()).getRules()[Verb];
	}

	@Test
	public void Admob_Banner_Loads_At_The_Bottom() {
		Admob(Served_Id);
		Banner.Banner_Bottom_Call = true;
		Banner.Load_Banner();
		// Still null here because g reports onAdLoaded only from a message posted to the main
		// looper.
		assertNull(Attached_Banner());
		Idle();
		View Shown = Attached_Banner();
		assertTrue(Shown instanceof g);
		assertEquals(RelativeLayout.TRUE, Rule(Shown, RelativeLayout.ALIGN_PARENT_BOTTOM));
		int[] Where = new int[2];
		Shown.getLocationInWindow(Where);
		// The bottom edge (y plus height) must equal the window height, so the banner ends exactly
		// at the bottom of the window.
		assertEquals(Shown.getRootView().getHeight(), Where[1] + Shown.getHeight());
	}

	@Test
	public void Top_Wins_Over_Bottom() {
		Admob(Served_Id);
		Banner.Banner_Top_Call = Banner.Banner_Bottom_Call = true;
		Banner.Load_Banner();
		Idle();
		assertEquals(RelativeLayout.TRUE, Rule(Attached_Banner(), RelativeLayout.ALIGN_PARENT_TOP));
		// With both flags set, only the top rule may be present.
		assertEquals(0, Rule(Attached_Banner(), RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	@Test
	public void Admob_Failure_Falls_Back_To_The_Web_Banner() {
		Admob(Refused_Id);
		Web();
		Banner.Load_Banner();
		// The failure arrives only on Idle, so the web banner is not attached yet either.
		assertNull(Attached_Banner());
		Idle();
		assertSame(gameadzonesdk.Fenronor_Banner_Webview, Attached_Banner());
		assertEquals(Banner.Fenronor_Banner_url, Loaded_Url(gameadzonesdk.Fenronor_Banner_Webview));
	}

	@Test
	public void Web_Banner_Alone_Shows_At_Once() {
		Web();
		// Both spellings count as AdMob off, and the web banner is attached with no Idle, as
		// nothing is awaited.
		for (String Off : new String[] {"NO", "No"}) {
			Banner.Active_Admob_Banner = Off;
			Banner.Load_Banner();
			assertSame(gameadzonesdk.Fenronor_Banner_Webview, Attached_Banner());
			assertEquals(Banner.Fenronor_Banner_url, Loaded_Url(gameadzonesdk.Fenronor_Banner_Webview));
		}
	}

	@Test
	public void Hide_Keeps_The_View_And_Show_Puts_It_Back() {
		Admob(Served_Id);
		Banner.Load_Banner();
		Idle();
		View Shown = Attached_Banner();
		// Banner_Hiden detaches the view, and Banner_Show must reattach that same instance without
		// a new load.
		Banner.Banner_Hiden();
		assertNull(Shown.getParent());
		assertNull(Attached_Banner());
		Banner.Banner_Show();
		assertSame(Shown, Attached_Banner());
	}

	@Test
	public void A_Late_Load_Shows_Nothing_While_Hidden() {
		Admob(Served_Id);
		// The hidden flag is set before the load, so the answer that arrives later must attach
		// nothing.
		Banner.Banner_Hiden_Method_Call = true;
		Banner.Load_Banner();
		Idle();
		assertNull(Attached_Banner());
	}

	@Test
	public void Size_Is_The_Shown_Banners_Or_Zero() {
		// With no banner shown, both sizes are the string "0".
		assertEquals("0", Banner.Banner_Height());
		assertEquals("0", Banner.Banner_Width());
		Admob(Served_Id);
		Banner.Load_Banner();
		Idle();
		View Shown = Attached_Banner();
		// g's loaded height is e_2.g's 50 dp times density, rounded; at density 1.0 that gives
		// "50". A width of -1 takes the parent's full width, which here equals the root width.
		int Dp50 = Math.round(50 * Game.getResources().getDisplayMetrics().density);
		assertEquals(String.valueOf(Dp50), Banner.Banner_Height());
		assertEquals(String.valueOf(Shown.getRootView().getWidth()), Banner.Banner_Width());
	}

	@Test
	public void Web_Banner_Opens_Links_Outside_And_Leaves_On_Error() {
		Banner.Active_Admob_Banner = "No";
		Web();
		Banner.Load_Banner();
		WebView View = gameadzonesdk.Fenronor_Banner_Webview;
		// Returning true keeps the link out of the banner: it opens as an ACTION_VIEW intent, and
		// the last URL the WebView loaded stays the banner URL.
		assertTrue(Client(View).shouldOverrideUrlLoading(View, "https://shop.example/game"));
		Intent Opened = Next_Started();
		assertEquals(Intent.ACTION_VIEW, Opened.getAction());
		assertEquals("https://shop.example/game", Opened.getDataString());
		assertEquals(Banner.Fenronor_Banner_url, Loaded_Url(View));

		// With checkActivities(true), an intent that no activity resolves fails to start; the
		// client must still return true and start nothing.
		shadowOf(Game.getApplication()).checkActivities(true);
		assertTrue(Client(View).shouldOverrideUrlLoading(View, "nothing-handles:this"));
		assertNull(Next_Started());

		assertNotNull(View.getParent());
		// A page error must remove the web banner from its parent.
		Fail_Page(View);
		assertNull(View.getParent());
	}
}
