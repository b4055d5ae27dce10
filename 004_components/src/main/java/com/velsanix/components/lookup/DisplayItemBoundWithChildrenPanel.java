/*
 * Lays out the item's fields with codes "I4" and "IB" side by side in one row, 15 pixels apart,
 * and renders no child groups. For printing, it walks its component tree and turns each text field
 * into a cell at a grid position shared with the caller.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.DisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextField;

/**
 * DisplayItemBoundWithChildrenPanel renders a cs dump of an Item record including any Group fields.
 */
public class DisplayItemBoundWithChildrenPanel extends DisplayItemPanel
{

	//------------
	// constructor
	//------------
	public DisplayItemBoundWithChildrenPanel( IDisplayItemGroup displayGroup, ArrayList vectJumpStack)
	{
		super( displayGroup, vectJumpStack );
	}

	//----------------
	// user overrides
	//----------------

	/**
	 * render the fields of the item as a wrapped list of data
	 */
	protected void displayFields()
	{
		Box hBox = new Box(BoxLayout.LINE_AXIS);

		// Each value is wrapped in a new DisplayItemField with an empty label, so only the data of
		// the looked-up field is shown.
		IDisplayItemField fcn = displayItemGroup.getField("I4");
		displayField( hBox, new DisplayItemField("", fcn.getData()) );
		hBox.add( Box.createHorizontalStrut(15) );

		IDisplayItemField od = displayItemGroup.getField("IB");
		displayField( hBox, new DisplayItemField("", od.getData()) );
		hBox.add( Box.createHorizontalStrut(15) );

		// Glue after the struts takes the spare width, which keeps both values at the start of the
		// row.
		hBox.add( Box.createHorizontalGlue() );

		vBox.add( hBox );
	}

	protected void displayGroups()
	{
	}

	public void printComponent(Component c, ArrayList vpiInfo, GridBagConstraints gbc)
	{
		 if (c instanceof JTextField)
		 {
			// The column is advanced before the cell is added, and gbc is the caller's object, so
			// the position carries across calls. Entering at gridx 0, two text fields land in
			// columns 1 and 2 of the current row.
			gbc.gridx++;
			vpiInfo.add( new PrintableObjectInfo( gbc.gridx, gbc.gridy, 1, 1, gbc.anchor, ((JTextField)c).getText()));
		 }
		 else if (c instanceof Container)
		 {
			// Labels and other components that are not containers produce no cell. Containers are
			// walked in child order.
			int nKids = ((Container)c).getComponentCount();

			for (int i = 0; i < nKids; i++)
				printComponent(((Container)c).getComponent(i), vpiInfo, gbc);
		 }
	}

}
