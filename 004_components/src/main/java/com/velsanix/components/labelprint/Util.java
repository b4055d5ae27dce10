package com.velsanix.components.labelprint;

import java.awt.Graphics;

class Util {
	public static final boolean DEBUG = true;
	private static final String GraphicsName = "sun.java2d.SunGraphics2D";

	private Util() {
	}

	/**
	 * @param g
	 *            the graphics context to check
	 * @return true if the graphics context is a screen (preview) context
	 */
	public static boolean isPreviewMode(Graphics g) {
		boolean isPreviewMode = false;
		// Matched by the concrete class name. Any other Graphics class counts as not preview.
		if (GraphicsName.equals(g.getClass().getName())){
			isPreviewMode = true;
		}
		return isPreviewMode;
	}
}
