/*
 * Stand-in for the Millennial Media SDK's ad request (stubs/).
 */
package com.millennialmedia.android;

public class MMRequest {
}
