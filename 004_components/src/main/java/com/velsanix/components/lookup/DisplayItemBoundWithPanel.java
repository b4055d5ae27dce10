/*
 * Shows none of the item's own fields, only its child groups. Each non-null group gets a bold
 * translated heading row, followed by a row holding a nested panel. When there are no groups, a
 * single translated "none" row is shown instead. Rows are appended to vBox. Printing walks the
 * resulting components and emits PrintableObjectInfo cells into a grid position shared with the
 * caller. Nested DisplayItemBoundWithParentPanel children are handed to their own printComponent.
 */
package com.velsanix.components.lookup;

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

/**
 * DisplayItemBoundWithPanel renders a cs dump of an Item record including any Group fields.
 */
public class DisplayItemBoundWithPanel extends DisplayItemPanel
{
	//------------
	// constructor
	//------------
	public DisplayItemBoundWithPanel( IDisplayItemGroup displayGroup, ArrayList vectJumpStack)
	{
		super( displayGroup, vectJumpStack );
	}


	//-----------
	// HeaderPanel Implementation
	//-----------

	/**
	 * no fields are rendered; only the child groups are shown
	 */
	public void displayFields()
	{
	}


	//----------------
	// user overrides
	//----------------

	/**
	 * render the child groups for the item.
	 */
	public void displayGroups()
	{
		int groupCount = displayItemGroup.getGroupCount();
		// A count of zero or less takes the else branch, which adds only the "none" row.
		if ( groupCount > 0 )
		{
			for ( int index = 0; index < groupCount; index++ )
			{
				IDisplayItemGroup itemGroup = displayItemGroup.getGroup(index);
				if ( itemGroup != null )
				{
					// name tag label
					Box hBox = new Box(BoxLayout.LINE_AXIS);
					JLabel boundInLbl = new JLabel( Translation.translate("$<bound_in_parent_cs:3>") );
					boundInLbl.setFont( boundInLbl.getFont().deriveFont(Font.BOLD) );
					// Capping the maximum at the preferred size stops the box layout from
					// stretching the label, and the glue added next absorbs the spare width.
					boundInLbl.setMaximumSize(boundInLbl.getPreferredSize());
					hBox.add(boundInLbl);
					hBox.add(Box.createHorizontalGlue());
					vBox.add(hBox);


					hBox = new Box(BoxLayout.LINE_AXIS);
					// indent first
					for ( int i = 0; i < getGroupIndentLevel(); i++ )
					{
						// One 15-pixel strut is added per indent level, so level 2 indents the
						// child by 30 pixels.
						hBox.add(Box.createHorizontalStrut(15));
					}

					// The nested panel is built with no jump stack and, like the heading, is
					// capped at its preferred size.
					DisplayItemPanel child = createDisplayItemPanel( itemGroup, null );
					child.setMaximumSize(child.getPreferredSize());
					hBox.add(child);
					hBox.add(Box.createHorizontalGlue());

					vBox.add(hBox);
				}
			}
		}
		else
		{
			//------------------------------
			// Display 'Bound With: <none>'
			//------------------------------
			Box hBox = new Box(BoxLayout.LINE_AXIS);
			JLabel l = new JLabel( Translation.translate("$<bound_with_none:u>") );
			hBox.add( l );
			hBox.add( Box.createHorizontalGlue() );
			vBox.add( hBox );
		}
	}

	public void printComponent(Component c, ArrayList vpiInfo, GridBagConstraints gbc)
	{
		 if (c instanceof JLabel)
		 {
			// A label is always placed at column 0. If the row already holds a cell, the label
			// moves to the next row first. A label does not advance gridx itself.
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
		 else if (c instanceof Container)
		 {
			int nKids = ((Container)c).getComponentCount();

			for (int i = 0; i < nKids; i++)
			{
				Component child = ((Container)c).getComponent(i);
				// A nested parent panel starts on a fresh row and prints with its own
				// printComponent, which also emits its text fields as cells. This class's version
				// emits cells only for labels.
				if (child instanceof DisplayItemBoundWithParentPanel)
				{
					gbc.gridx = 0;
					gbc.gridy++;
					((DisplayItemBoundWithParentPanel)child).printComponent(child, vpiInfo, gbc);
				}
				else
				{
					printComponent(child, vpiInfo, gbc);
				}
			}
		 }
	}

}
