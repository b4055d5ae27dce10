package com.velsanix.platform.graphics;

import java.awt.Rectangle;

import javax.swing.text.DefaultCaret;

/**
 * A caret that does not scroll the component to keep itself visible.
 */
public class VelsanixDefaultCaret extends DefaultCaret {
	/**
	 * Left empty, so caret moves never scroll the component.
	 */
	@Override
	protected void adjustVisibility(Rectangle r){
		
	}
}
