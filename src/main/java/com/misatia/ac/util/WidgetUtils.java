package com.misatia.ac.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class WidgetUtils {

	private static final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	/**
	 * Sets the font of the assets folder on the view, when it shows text, and on every view that
	 * shows text under it.
	 *
	 * @param fontFile the font's file name in the assets folder
	 */
	public static void applyFonts(View view, String fontFile) {
		Typeface typeface = typefaces.get(fontFile);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(view.getContext().getAssets(), fontFile);
			typefaces.put(fontFile, typeface);
		}
		applyTypeface(view, typeface);
	}

	private static void applyTypeface(View view, Typeface typeface) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyTypeface(group.getChildAt(i), typeface);
			}
		}
	}
}
