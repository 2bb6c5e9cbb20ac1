/*
 * Month checks on the default calendar: December counts as Christmas, February as Valentine's.
 */
package com.misatia.puzzle.util;

import java.util.Calendar;

public class ThemeUtils {

	public static boolean isChristmas() {
		return Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER;
	}
	
	public static boolean isValentines() {
		return Calendar.getInstance().get(Calendar.MONTH) == Calendar.FEBRUARY;
	}
}
