package com.velsanix.uiextensions.controls;

/**
 * Marks tables that say whether printing covers only visible rows.
 */
public interface CustomTable {
	/** @return True if only visible rows should be printed. */
	public boolean printVisibleRowsOnly();
}
