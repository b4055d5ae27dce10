/*
 * Shows the item's fields with codes "I4" and "IB" in one row, then a bold translated heading,
 * then the inherited child-group rendering one indent level deeper, padded by 8-pixel vertical
 * struts. Its printComponent combines the sibling panels' rules. Labels print bold at column 0 of
 * their own row, and text fields fill successive columns. Nested DisplayItemBoundWithChildrenPanel
 * children start a fresh row and print with their own method.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.DisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * DisplayItemBoundWithParentPanel renders a cs dump of an Item record including any Group fields.
 */
public class DisplayItemBoundWithParentPanel extends DisplayItemPanel
{

	//------------
	// constructor
	//------------
	public DisplayItemBoundWithParentPanel( IDisplayItemGroup displayGroup, ArrayList vectJumpStack)
	{
		super( displayGroup, vectJumpStack );
	}

	//----------------
	// user overrides
	//----------------

	protected void displayFields()
	{
		Box hBox = new Box(BoxLayout.LINE_AXIS);

		// The looked-up value goes into a new field with an empty label, so only the data is
		// displayed.
		IDisplayItemField fcn = displayItemGroup.getField("I4");
		displayField( hBox, new DisplayItemField("", fcn.getData()) );
		hBox.add( Box.createHorizontalStrut(15) );

		IDisplayItemField od = displayItemGroup.getField("IB");
		displayField( hBox, new DisplayItemField("", od.getData()) );
		hBox.add( Box.createHorizontalStrut(15) );

		hBox.add( Box.createHorizontalGlue() );

		vBox.add( hBox );
	}

	/**
	 * render the child groups for the item one indent level deeper, under a bold heading.
	 */
	protected void displayGroups()
	{
		// The level is raised before super.displayGroups runs and is not lowered afterwards, so
		// each call adds one more level. Starting from 0, the first call renders the groups at
		// level 1.
		setGroupIndentLevel( getGroupIndentLevel() + 1 );

		// name tag label
		Box hBox = new Box(BoxLayout.LINE_AXIS);
		// This strut goes into vBox before the heading row and gives 8 pixels above it. The
		// matching strut after super.displayGroups pads the end of the section.
		vBox.add(Box.createVerticalStrut(8));
		JLabel boundInLbl = new JLabel( Translation.translate("$<children_cs:3>") );
		boundInLbl.setFont( boundInLbl.getFont().deriveFont(Font.BOLD) );
		boundInLbl.setMaximumSize(boundInLbl.getPreferredSize());
		hBox.add(boundInLbl);
		hBox.add(Box.createHorizontalGlue());
		vBox.add(hBox);

		super.displayGroups();
		vBox.add(Box.createVerticalStrut(8));
	}


	public void printComponent(Component c, ArrayList vpiInfo, GridBagConstraints gbc)
	{
		 if (c instanceof JLabel)
		 {
			// A row advance happens only when the current row already holds a cell, so a label at
			// the start of a row stays on that row.
			if (gbc.gridx != 0)
			{
				gbc.gridx = 0;
				gbc.gridy++;
			}
			/*
			 * Label for Bound With item
			 * Put it on its line and make it bold.
			 */
			vpiInfo.add( new PrintableObjectInfo( gbc.gridx, gbc.gridy, 1, 1, gbc.anchor, "<b>" + ((JLabel)c).getText() + "</b>"));
		 }
		 else if (c instanceof JTextField)
		 {
			// Advancing before adding means text fields on a row that started at column 0 go to
			// columns 1, 2, and so on.
			gbc.gridx++;
			vpiInfo.add( new PrintableObjectInfo( gbc.gridx, gbc.gridy, 1, 1, gbc.anchor, ((JTextField)c).getText()));
		 }
		 else if (c instanceof Container)
		 {
			int nKids = ((Container)c).getComponentCount();
			for (int i = 0; i < nKids; i++)
			{
				Component child = ((Container)c).getComponent(i);
				if (child instanceof DisplayItemBoundWithChildrenPanel)
				{
					// Resetting to column 0 on the next row keeps the nested panel's cells from
					// trailing the current row.
					gbc.gridx = 0;
					gbc.gridy++;
					((DisplayItemBoundWithChildrenPanel)child).printComponent(child, vpiInfo, gbc);
				}
				else
				{
					printComponent(child, vpiInfo, gbc);
				}
			}
		 }
	}

}
