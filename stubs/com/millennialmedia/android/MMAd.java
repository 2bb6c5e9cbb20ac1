/*
 * Stand-in for the Millennial Media SDK's ad interface (stubs/).
 */
package com.millennialmedia.android;

public interface MMAd {
	void setApid(String apid);
}
