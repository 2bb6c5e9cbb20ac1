/*
 * Stand-in for the AdMob ad request (stubs/).
 */
package com.google.ads;

public class AdRequest {
}
