/*
 * Stand-in for the AdMob banner sizes (stubs/).
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
