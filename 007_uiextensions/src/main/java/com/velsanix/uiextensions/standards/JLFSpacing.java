package com.velsanix.uiextensions.standards;

/**
 * The spaces of the Java look and feel design guidelines. Slots:
 * 0 - between a dialog (or a titled border) edge and its components, 12;
 * 3 - between two columns of components, 12;
 * 4 - between two rows of components, 5;
 * 7 - between a label and its control, 12;
 * 17 - the title line of a titled border, 12;
 * 18 - below the last row inside a titled border, 11.
 * Other slots have no space.
 */
public class JLFSpacing implements UIComponentSpacing {
	public int getSpace(int nSpace) {
		switch (nSpace) {
			case 0:
			case 3:
			case 7:
			case 17:
				return 12;
			case 4:
				return 5;
			case 18:
				return 11;
			default:
				return 0;
		}
	}
}
