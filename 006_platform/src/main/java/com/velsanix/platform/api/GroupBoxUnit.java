/*
 * Wraps a GroupBox in a grid unit that stretches horizontally, and tracks the next free grid cell
 * (x, y) for units placed inside it; callers move that cell with incrementPosition or newline and
 * read it with the getters.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.graphics.GroupBox;

import java.awt.Color;

public class GroupBoxUnit extends GraphicsUnit {

	private int x = 0;
	private int y = 0;

	public GroupBoxUnit(String label, int separatorType) {
		this(label, separatorType, null);
	}

	public GroupBoxUnit(String label, int separatorType, Color labelColor) {
		super();
		gbc.weightx = 1;
		setComponent(new GroupBox(label, separatorType, labelColor));
	}

	/**
	 * Puts the next cell right after the given unit on its row, e.g. a unit at x=2 with width 3
	 * gives x=5.
	 */
	public void incrementPosition(GraphicsUnit unit) {
		this.x = unit.getGridPositionX(); 
		this.x += unit.getGridWidth();
        this.y = unit.getGridPositionY();
	}
	
	public void newline() {
		y = y + 1;
		x = 0;
	}

	protected void setLine(int line) {
		y = line;
	}

	public void setNextPositionX(int nextX) {
		x = nextX;
	}
	
	public void setNextPositionY(int nextY) {
		y = nextY;
	}
	
	public int getNextPositionX() {
		return x;
	}

	public int getNextPositionY() {
		return y;
	}
		
	public void setDisplayType(int intval) {
		((GroupBox)getComponent()).setDisplayType(intval);
	}

	public void setBackground(Color c) {
		((GroupBox)getComponent()).setBackground(c);
	}

}
