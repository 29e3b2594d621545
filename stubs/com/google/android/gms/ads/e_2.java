// Stand-in for the Google Mobile Ads SDK (no registry serves it): an ad size.
package com.google.android.gms.ads;

public class e_2 {
	/** The banner size: full width, 50 dp high. */
	public static final e_2 g = new e_2(-1, 50);

	/** Width and height in dp; a width of -1 takes the full width that the parent offers. */
	final int Width_Dp;
	final int Height_Dp;

	e_2(int Width_Dp, int Height_Dp) {
		this.Width_Dp = Width_Dp;
		this.Height_Dp = Height_Dp;
	}
}
