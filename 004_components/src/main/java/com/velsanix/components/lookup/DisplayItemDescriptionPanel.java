package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.IDisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.uiextensions.controls.ReadOnlyTextField;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DisplayItemDescriptionPanel extends DisplayItemPanel
{
	private GridBagConstraints gbc;
	/**
	 * constructor
	 */
	DisplayItemDescriptionPanel( IDisplayItemGroup displayGroup, ArrayList vectJumpStack)
	{
		super(displayGroup,vectJumpStack);
	}

	/**
	 * Create fully rendered record of Item
	 */
	protected void initialize()
	{
		setLayout( new GridBagLayout() );
		displayFields();
	}

	/**
	 * render the fields of the item as a grid of labels and values
	 */
	public void displayFields()
	{
		int fieldCount = displayItemGroup.getFieldCount();
		if( fieldCount > 0 )
		{
			//--------------------------------------------------------------------
			// set up a grid for the labels and fields to ensure the applications
			// are aligned with themselves
			//--------------------------------------------------------------------
			JPanel buildingPanel = new JPanel(new GridBagLayout());
			boolean searchEnabled = isSearchEnabled();
			//
			// Must apply component ordering rules
			//
			buildingPanel.applyComponentOrientation( StationPreference.getLeftToRight() ?
			ComponentOrientation.LEFT_TO_RIGHT :
			ComponentOrientation.RIGHT_TO_LEFT );

			//------------------
			// set up the group
			//------------------
			gbc = new GridBagConstraints(
						 -1,				// x
						 0,					// y
						 1, 1,				// width, height
						 0,0,				// wx, wy
						 GridBagConstraints.WEST,
						 GridBagConstraints.NONE,
						 new Insets(0,0,0,0),
						 0,0 );

			int index = 0;
			for (index = 0; index < fieldCount; index++)
				displayField(buildingPanel, displayItemGroup.getField(index), index, searchEnabled);

			//-----------
			// add gravy
			//-----------
			buildingPanel.add(new JPanel(),
							new GridBagConstraints(
								0,index,
								2,1,	// width, height
								1,1,	// wx, wy
								GridBagConstraints.LINE_START,
								GridBagConstraints.BOTH,
								new Insets(0,0,0,0),
								0,0 ) );

			//----------------------------------
			// now add the panel to the item
			//----------------------------------
			add( buildingPanel,
				 new GridBagConstraints(
						 0, 0,				// x, y
						 1, 1,				// width, height
						 1, 1,				// wx, wy
						 GridBagConstraints.PAGE_START,
						 GridBagConstraints.BOTH,
						 new Insets(5,5,5,5),
						 0,0 ) );

		}
	}

	private void displayField( JPanel fieldPanel, IDisplayItemField itemField, int index, boolean searchEnabled )
	{
		if( itemField != null )
		{
			boolean bSearchable = itemField.isSearchable() && searchEnabled;
			boolean bhasURL = itemField.hasURL();
			String sLabel = itemField.getLabel();

			JComponent dataLabel;

			gbc.gridy = index;

			if( sLabel.length() > 0 )
			{
				JLabel fieldLabel = new JLabel(sLabel + " ");
				fieldLabel.setFont(fieldLabel.getFont().deriveFont(Font.BOLD) );
				fieldLabel.setMaximumSize(fieldLabel.getPreferredSize());
				gbc.weightx = 0;
				gbc.fill = GridBagConstraints.NONE;
				gbc.anchor = GridBagConstraints.LINE_START;
				fieldPanel.add(fieldLabel,gbc);
			}
			gbc.weightx = 1;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			if( bSearchable || bhasURL  )
			{
				dataLabel =  new LabelField( itemField.getData(), true);
				if( dataLabel.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT ){
					gbc.anchor = GridBagConstraints.EAST;
				}
				fieldPanel.add(dataLabel,gbc);
			}
			else
			{
				ReadOnlyTextField fieldLabel = new ReadOnlyTextField(itemField.getData());
				//
				// If the record is UTF8, the LTR/RTL property must be determined by the field that is being worked with,
				// not the station preference LTR/RTL.
				//
				if( Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")){
					fieldLabel.setComponentOrientation( Clib.strContainsRLM(itemField.getData()) ?
						ComponentOrientation.RIGHT_TO_LEFT :
						ComponentOrientation.LEFT_TO_RIGHT );
				}
				else {
					fieldLabel.setComponentOrientation( StationPreference.getLeftToRight() ?
						ComponentOrientation.LEFT_TO_RIGHT :
						ComponentOrientation.RIGHT_TO_LEFT );
				}

				fieldLabel.setCursor( Cursor.getPredefinedCursor( Cursor.TEXT_CURSOR ) );
				if( fieldLabel.getComponentOrientation() ==  ComponentOrientation.RIGHT_TO_LEFT ){
					gbc.anchor = GridBagConstraints.EAST;
				}
				fieldPanel.add(fieldLabel,gbc);
				dataLabel = fieldLabel;
			}

			//
			// If the field is searchable or has a URL, install the mouse
			// listeners etc. to handle the clicks and animate the cursor.
			//
			if( bSearchable || bhasURL  )
			{
				final Cursor currentCursor = getCursor();

				((LabelField)dataLabel).addActionListener(new ActionListener()
					{
						//---------------
						// process button
						//---------------
						public void actionPerformed( ActionEvent e )
						{
							setCursor( new Cursor(Cursor.WAIT_CURSOR) );
							if( bSearchable )
							{
								fireElementActivated(itemField);
							}
							setCursor( Cursor.getDefaultCursor()  );
						}
					}
				);

				((LabelField)dataLabel).addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent me)
					{
						if (me.getSource() == dataLabel)
						{
							setCursor( new Cursor(Cursor.WAIT_CURSOR) );
							// a searchable field's search is started by the action listener
							if( !bSearchable && bhasURL && me.getClickCount() == 1)
							{
								if( VelsanixProperties.isWindowsOS() ) {
									StringBuffer command = new StringBuffer( "cmd /c start \"\" \"");
									command.append( encodeForQuotedArgument( itemField.getURL() ) );
									command.append( "\"");
									// The empty "" is the window title, so start does not
									// take the quoted URL as its title.
									ShellLib.executeCommand( command.toString() );
								}
								else{
									ShellLib.openDocument( itemField.getURL() );
								}
							}
							setCursor( Cursor.getDefaultCursor() );
						}
					}

					public void mouseEntered(MouseEvent me)
					{
						if (me.getSource() == dataLabel)
						{
							setCursor( new Cursor(Cursor.HAND_CURSOR) );
						}
					}

					public void mouseExited(MouseEvent me)
					{
						if (me.getSource() == dataLabel)
						{
							setCursor( currentCursor );
						}
					}
				});
			}
		}
		else
		{
            System.out.println("Received null display item field");
		}
	}

	/**
	 * Percent-encode the characters that would end a quoted argument on the
	 * command line, so the URL stays a single quoted argument.
	 */
	private static String encodeForQuotedArgument( String sUrl )
	{
		if( sUrl == null ) return null;
		return sUrl.replace( "\"", "%22" ).replace( "\r", "%0D" ).replace( "\n", "%0A" );
	}

	/**
	 * no child groups are rendered for the description.
	 */
	public void displayGroups()
	{
	}
}
