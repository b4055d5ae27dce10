package com.velsanix.platform.subroutine;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

public class AvailableFonts {
	/**
	 * Returns the list of available font names.
	 * 
	 * @return Array of available font names.
	 */
	public static String[] getAvailableFontNames() {
		// Get all available fonts.
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// Family names only, not individual font faces, for the local graphics environment.
		return environment.getAvailableFontFamilyNames();
	}

	/**
	 * Returns the list of available fonts.
	 * 
	 * @return Array of fonts decoded from the available font names.
	 */
	public static Font[] getAvailableFonts() {
		String[] availableFontNames = getAvailableFontNames();
		Font[] fonts = new Font[availableFontNames.length];
		for (int i = 0; i < availableFontNames.length; i++) {
			// A bare family name decodes to a plain, 12-point font of that family, in the same
			// order as the names.
			fonts[i] = Font.decode(availableFontNames[i]);
		}
		return fonts;
	}
}
