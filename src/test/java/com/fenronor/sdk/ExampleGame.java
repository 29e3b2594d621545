package com.fenronor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, with Robolectric as the Android host and the AdMob stand-in of stubs/:
 * mvn -B test -Dtest=ExampleGame prints what each SDK call put on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/** The game: it hands the SDK its Activity and sets the flags, ids and URLs. */
	public static class Game extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			gameadzonesdk.Get_Current_Activity = this;
			Banner.Active_Admob_Banner = "Yes";
			Banner.Admob_Banner_Adunit = "ca-app-pub-3940256099942544/6300978111";
			Banner.Active_Fenronor_Banner = "Yes";
			Banner.Fenronor_Banner_url = "https://adnetwork.example/banner";
			Banner.Banner_Bottom_Call = true;
			Interstitial.Admob_Interstitial_Active = "Yes";
			Interstitial.Admob_Interstitial_ID = "ca-app-pub-3940256099942544/1033173712";
			Interstitial.Fenronor_Interstitial_Active = "Yes";
			Interstitial.Fenronor_Interstitial_Url = "https://adnetwork.example/interstitial";
			MoreGames.Fenronor_MoreGame_Url = "https://adnetwork.example/moregames";
		}
	}

	@Test
	public void Play() {
		Game Game = Robolectric.buildActivity(Game.class).setup().get();

		Banner.Load_Banner();
		Idle(); // the AdMob answer arrives on the main looper
		ViewGroup Content = Game.findViewById(android.R.id.content);
		View Shown = ((ViewGroup) Content.getChildAt(Content.getChildCount() - 1)).getChildAt(0);
		int[] Where = new int[2];
		Shown.getLocationInWindow(Where);
		System.out.println("Load_Banner: " + (Shown instanceof WebView ? "web" : "AdMob") + " banner attached, bottom edge at y="
			+ (Where[1] + Shown.getHeight()) + " of a " + Shown.getRootView().getHeight() + " px high window");
		System.out.println("Banner_Width x Banner_Height: " + Banner.Banner_Width() + " x " + Banner.Banner_Height());
		Banner.Banner_Hiden();
		System.out.println("Banner_Hiden: banner on screen: " + (Shown.getParent() != null));
		Banner.Banner_Show();
		System.out.println("Banner_Show: banner on screen: " + (Shown.getParent() != null));

		Interstitial.Load_Interstitial();
		Idle();
		System.out.println("Load_Interstitial: AdMob ad ready: " + Interstitial.Admob_Interstitial.a()
			+ ", web interstitial page loaded: " + shadowOf(gameadzonesdk.Fenronor_Interstitial_Webview).getLastLoadedUrl()
			+ " (it waits for an AdMob failure)");
		Interstitial.Show_Interstitial();
		System.out.println("Show_Interstitial: AdMob ad shown and closed, ready now: " + Interstitial.Admob_Interstitial.a());
		Idle();
		System.out.println("  next AdMob ad ready: " + Interstitial.Admob_Interstitial.a());

		MoreGames.Load_MoreGames();
		WebView More = gameadzonesdk.Fenronor_MoreGame_Webview;
		System.out.println("Load_MoreGames: WebView loaded " + shadowOf(More).getLastLoadedUrl());
		// Robolectric's WebView fetches nothing and never finishes a page, so the example tells
		// the WebView's own client that the page finished, as the WebView would.
		shadowOf(More).getWebViewClient().onPageFinished(More, MoreGames.Fenronor_MoreGame_Url);
		MoreGames.Show_MoreGames();
		Intent Opened = shadowOf(Game).getNextStartedActivity();
		System.out.println("Show_MoreGames: opened " + (Opened == null ? "nothing" : Opened.getComponent().getShortClassName()));
	}

	private static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
