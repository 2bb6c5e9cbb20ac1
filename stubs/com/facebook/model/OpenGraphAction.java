/*
 * Stand-in for the Facebook SDK's Open Graph action (stubs/).
 */
package com.facebook.model;

public interface OpenGraphAction extends GraphObject {
}
