/*
 * Typed view of a Facebook graph object carrying an id and a URL.
 */
package com.misatia.puzzle.model.facebook;

import com.facebook.model.GraphObject;

public interface LinkObject extends GraphObject {
	String getId();
	void setId(String id);
	String getUrl();
	void setUrl(String url);
}
