package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.DisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Panel representing an Order group of an item aggregate in a 
 * Lookup Query Result.
 */
public class DisplayItemOrderPanel extends DisplayItemPanel
{
	/**
	 * Constructor.
	 * 
	 * @param	displayItemGroup	the display item group for this panel  
	 */
	public 	DisplayItemOrderPanel( 	IDisplayItemGroup	displayItemGroup,
									ArrayList			fireElementActivateListeners )
	{
		super( displayItemGroup, fireElementActivateListeners );
	}
	
	
	/**
	 * Display the fields of a Order group of an item aggregate in a 
	 * Lookup Query Result. 
	 * In addition to the standard heading/data fields there is a Status field.
	 * This field shows the not-received message when the status data is
	 * "NEVER" and the received message otherwise.
	 */
	protected void displayFields()
	{
		Box hBox = Box.createHorizontalBox();


		// Create box for the QuantityField if _CFG_MULTI is set
		int fontHeight = getFontMetrics( getFont() ).getHeight();
		Dimension DISPLAY_ITEM_FIELD_LARGE_DIMENSION = new Dimension(190,fontHeight);
		Dimension DISPLAY_ITEM_FIELD_MEDIUM_DIMENSION = new Dimension(180,fontHeight);
		Dimension DISPLAY_ITEM_FIELD_SMALL_DIMENSION = new Dimension(175,fontHeight);
		Dimension DISPLAY_ITEM_FIELD_EXSMALL_DIMENSION = new Dimension(160,fontHeight);
		if( ConfigLib.isConfiguredToOne("_CFG_MULTI") )
		{
			Box qtBox = 	Box.createHorizontalBox();
			displayField( 	qtBox, 
			 				displayItemGroup.getField( "QT" ) );
			qtBox.setPreferredSize(DISPLAY_ITEM_FIELD_LARGE_DIMENSION);
			qtBox.setMaximumSize(DISPLAY_ITEM_FIELD_LARGE_DIMENSION);
			hBox.add(qtBox);
		}


		// Create box for the PoField
		Box poBox = 		Box.createHorizontalBox();
		displayField( 		poBox, 
		 					displayItemGroup.getField( "sB" ) );
		poBox.setPreferredSize(DISPLAY_ITEM_FIELD_MEDIUM_DIMENSION);
		poBox.setMaximumSize(DISPLAY_ITEM_FIELD_MEDIUM_DIMENSION);
		hBox.add(poBox);


		// Create box for the StatusField
		Box statusBox = 	Box.createHorizontalBox();
		IDisplayItemField statusField = 
			displayItemGroup.getField( "sY" );
		if( statusField != null )
		{
			String statusFieldHeading;
			if( statusField.getData().equals("NEVER") ) 
			{
				statusFieldHeading = Translation.translate("$<D387>");
			}
			else
			{
				statusFieldHeading = Translation.translate("$<RECEIVED>");
			}
			
			displayField( 	statusBox, 
			 				new DisplayItemField( 	Translation.translate("$<Status>"),
				 									statusFieldHeading ) );
			statusBox.setPreferredSize(DISPLAY_ITEM_FIELD_SMALL_DIMENSION);
			statusBox.setMaximumSize(DISPLAY_ITEM_FIELD_SMALL_DIMENSION);
			hBox.add(statusBox);
		}

	
		// Create box for the SiField
		Box siqlBox = 			Box.createHorizontalBox();
		IDisplayItemField si = displayItemGroup.getField( "sI" );
		String siData = ( si != null ) ? si.getData() : "";
		IDisplayItemField ql = displayItemGroup.getField( "Ql" );
		String qlData = ( ql != null ) ? ql.getData() : "";
		if( siData.length() > 0 )
		{
			displayField( 	siqlBox, 
							displayItemGroup.getField( "sI" ) );
			siqlBox.setPreferredSize(DISPLAY_ITEM_FIELD_EXSMALL_DIMENSION);
			siqlBox.setMaximumSize(DISPLAY_ITEM_FIELD_EXSMALL_DIMENSION);
			hBox.add(siqlBox);
		}
	
		hBox.add(Box.createHorizontalGlue());
		vBox.add( hBox );


		// The Ql field goes on its own indented line
		if( qlData.length() > 0 )
		{
			hBox = Box.createHorizontalBox();
			Box indent = Box.createHorizontalBox();
			indent.setPreferredSize(new Dimension(20,fontHeight));
			hBox.add( indent );
			Box qlBox = 		Box.createHorizontalBox();
			displayField( 		qlBox, 
			 					displayItemGroup.getField( "Ql" ) );
			hBox.add( qlBox );
			hBox.add(Box.createHorizontalGlue());
	
			vBox.add(hBox);
		}
	}
	

	/**
	 * This group type does not have subgroups.
	 */
	protected void displayGroups() {}


	public void printComponent(Component aComponent, ArrayList groupCompInfoList, 
			GridBagConstraints c)
	{
		if(aComponent instanceof JLabel)
		{
			groupCompInfoList.add(new PrintableObjectInfo(c.gridx++, c.gridy,
					1, 1, c.anchor, "<b>" + ((JLabel)aComponent).getText() + "</b>"));
		}
		else if(aComponent instanceof JTextField)
		{
			groupCompInfoList.add(new PrintableObjectInfo(c.gridx++, c.gridy,
					1, 1, c.anchor, ((JTextField)aComponent).getText()));
		}
		else if(aComponent instanceof Container)
		{
			Container cont = (Container)aComponent;
			for(int i = 0; i < cont.getComponentCount(); i++)
			{	
				Component comp = cont.getComponent(i);
				printComponent(comp, groupCompInfoList, c);
			}
		}
	}
}
