package com.velsanix.platform.graphics;

/*
 * An interface to allow for components that have individual colors to reset to defaults
 * based upon station prefs and user prefs.
 */

public interface ChangeColor {

	/**
	 * The returned string's meaning is set by each implementation.
	 */
	public String resetColor();
}
