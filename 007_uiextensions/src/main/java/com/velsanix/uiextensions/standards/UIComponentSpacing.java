package com.velsanix.uiextensions.standards;

/**
 * Supplies the spaces, in pixels, that panels leave between and around their components. A
 * space is picked by its slot number; TablePanel documents the slots it uses.
 */
public interface UIComponentSpacing {
	public int getSpace(int nSpace);
}
