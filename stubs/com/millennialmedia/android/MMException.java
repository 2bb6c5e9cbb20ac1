/*
 * Stand-in for the Millennial Media SDK's error (stubs/).
 */
package com.millennialmedia.android;

@SuppressWarnings("serial")
public class MMException extends Exception {

	public MMException(String message) {
		super(message);
	}
}
