package com.fenronor.sdk;

import android.app.Activity;
import android.webkit.WebView;

/**
 * State that Banner, Interstitial and MoreGames share. The game sets Get_Current_Activity to its
 * own Activity before its first call.
 */
public class gameadzonesdk {
	public static Activity Get_Current_Activity;
	public static WebView Fenronor_Banner_Webview;
	public static WebView Fenronor_Interstitial_Webview;
	public static WebView Fenronor_MoreGame_Webview;
}
