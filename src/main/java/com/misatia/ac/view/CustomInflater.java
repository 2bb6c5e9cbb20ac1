package com.misatia.ac.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.misatia.ac.R;

public class CustomInflater {

	/**
	 * Inflates the layout into the body of the activity's content view (layout main_doblebanner).
	 *
	 * @return the body, holding the inflated layout
	 */
	public static View inflateInBody(Activity activity, int layoutResourceId) {
		ViewGroup body = (ViewGroup) activity.findViewById(R.id.body);
		return activity.getLayoutInflater().inflate(layoutResourceId, body, true);
	}
}
