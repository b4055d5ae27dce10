package com.velsanix.platform.graphics;

/*
 * An interface to allow for components that have individual fonts to reset to defaults
 * based upon station prefs and user prefs.
 */

public interface ChangeFont {

	/**
	 * The returned string's meaning is set by each implementation.
	 */
	public String resetFont();
}
