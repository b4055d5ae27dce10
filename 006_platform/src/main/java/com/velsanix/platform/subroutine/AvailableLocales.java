package com.velsanix.platform.subroutine;

import java.util.Locale;

public class AvailableLocales {
	/**
	 * Get the display names of the available locales.
	 * 
	 * @return String array of available locale names.
	 */
	public static String[] getAvailableLocaleNames() {
		Locale[] availableLocales = getAvailableLocales();

		String[] localeNames = new String[availableLocales.length];
		for (int i = 0; i < availableLocales.length; i++) {
			// Display names are in the default locale's language, one per locale, in the same
			// order as getAvailableLocales.
			localeNames[i] = availableLocales[i].getDisplayName();
		}
		return localeNames;
	}

	/**
	 * Get the available locales for this environment.
	 * 
	 * @return Array of available locales.
	 */
	public static Locale[] getAvailableLocales() {
		return Locale.getAvailableLocales();
	}
}
