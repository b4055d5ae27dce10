package com.velsanix.uiextensions.controls;

import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Base panel. Subclasses override addToParent, which does nothing here.
 */
public class ChildPanel extends JPanel {

	
	public ChildPanel() {
		super();
	}
	
	public ChildPanel(LayoutManager layout) {
		super(layout);
	}
	
	/**
	 * Does nothing by default; subclasses override this method.
	 */
	public void addToParent(ArrayList controls, LayoutManager parent) {
	}
	
}
