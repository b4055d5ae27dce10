package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.text.NumberFormat;

/**
 * Base for numeric text fields. Subclasses convert between the text and a double through setValue
 * and getValue.
 */
public abstract class NumberField
	extends VelsanixTextField
	implements
	DisableIf,
	DataSpaceAssociation,
	FetchData,
	Transparency,
	FocusField,
	PrintableObject {

	protected DisableComparator comparator	= null;
	protected int displayType				= 1;

	protected SimpleData datacode	= null;

	protected Object state	= null;

	protected NumberFormat formatter;

	public NumberField() {
		this(0);
	}

	public NumberField(int columns) {
		super(columns, Integer.MAX_VALUE);
		// Numbers align to the trailing side: right in left-to-right layouts, left otherwise.
		if (StationPreference.getLeftToRight()) {
			setHorizontalAlignment(RIGHT);
		}
		else {
			setHorizontalAlignment(LEFT);
		}
	}

	/**
	 * Set the width of the field by the width of the pattern characters
	 * rather than by the number of columns.
	 * This insures that there is room enough to display the largest number
	 * that this field could contain.
	 */
	protected int getColumnWidth() {
		// Computed once from the widest digit and cached. Zero means not yet computed.
		if (columnWidth == 0) {
			columnWidth	= super.getColumnWidth();
			columnWidth	= calculateCharWidth(this, true, "0123456789");
		}
		return columnWidth;
	}

	/**
	 * Set the display type for this text field according to the comparator
	 */
	public void disableIf() {
		if (comparator != null) {
			if (comparator.disable()) {
				setDisplayType(2);
			}
			else {
				setDisplayType(1);
			}
		}
	}


	/**
	 *	Set the display type of this text field, and set the color accordingly
	 */
	public void setDisplayType(int displayType) {
		this.displayType = displayType;
		setColor();
	}

	/**
	 *	Set the Comparator to be used on this field
	 */
	public void disableIf(DisableComparator c) {
		comparator = c;
	}


	// set the color of this text field, according to its current display type
	private void setColor() {
		// 1 is editable, 2 is disabled and gray, and 3 is read-only with black text on light gray.
		// Other values change nothing.
		switch (displayType) {
			case 1:
				setBackground(SystemColor.text);
				setForeground(SystemColor.textText);
				setEnabled(true);
				setEditable(true);
				break;
			case 2:
				setBackground(new Color(222, 218, 210));	// background gray
				setForeground(Color.gray);
				setEditable(false);
				setEnabled(false);
				break;
			case 3:
				setBackground(new Color( 242, 242, 242 ));		// background light gray
				setForeground(SystemColor.textText); 	// text black
				setEditable(false);
				setEnabled(false);
				break;
		}
	}


	/* Transparency Implementation */

	/**
	 * Set the transparency mode of this text field
	 *
	 * @param state	the transparency state
	 */
	public void setTransparent(Object state) {

		// Only the first state set is kept
		if (this.state == null) {
			this.state = state;
		}

		// A listener is added on every call, with the state passed in, not the kept one. It uses
		// the datacode set at that moment, so setDataCode must come first.
		addKeyListener(new TransparencyListener(state, datacode));
	}

	/**
	 * Set the data value of this screen field into corresponding
	 * place in the data space
	 */
	public void setData() {
		if (datacode != null) {
			String value	= fetch();
			datacode.setData(value);
		}
	}



	/*
	 * DataSpaceAssociation interface implementation
	 */

	/**
	 * Set the datacode associated with this field is the data code
	 * that is to be used as the datacode displayed in this screen field.
	 *
	 * @param simpleData	the datacode to be used as the edit is concerned
	 */
	public void setDataCode(SimpleData simpleData) {
		datacode	= simpleData;
	}

	/**
	 * Get the datacode associated with this screen field
	 * used to see if the StackSpace object for a screen contains
	 * an object to represent the datacode associated with this screen field
	 *
	 */
	public SimpleData getDataCode() {
		return datacode;
	}


	/* FocusField */
	public Component isFocused(SimpleData sd) {
		// Focus is taken only when this field's datacode equals the one sought.
		if (datacode != null && datacode.equals(sd)) {
			requestFocus();
			return this;
		}

		return null;
	}


	/*********************************************************************
	 *                                                                   *
	 *                      Abstract Methods                             *
	 *                                                                   *
	 *********************************************************************/

	/**
	 * Set to specified double value.
	 */
	public abstract void setValue(double value);

	/**
	 * Get entered double value.
	 */
	public abstract double getValue();


	/*********************************************************************
	 *																	 *
	 *						Printable Object Methods					 *
	 *																	 *
	 *********************************************************************/
	/**
	 * Extract on screen data and gridbag information from this component
	 */
	public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {
		PrintableObjectInfo poi = null;
		if(layout instanceof GridBagLayout) {
			GridBagConstraints gbc = ((GridBagLayout)layout).getConstraints(this);
			// Printing uses the displayed text. Non-GridBag layouts yield null.
			poi = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getText());
		}
		return poi;
	}
}
