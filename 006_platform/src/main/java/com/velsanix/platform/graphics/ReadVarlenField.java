package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.GlossaryListener;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;

/**
 * A Read-only, variable length text area that extends VelsanixTextArea
 * @see com.velsanix.platform.graphics.VelsanixTextArea
 */

public class ReadVarlenField extends VelsanixTextArea implements DisableIf, RemapWindow, FlushVerifyCache, RefreshComponent, PrintableObject {
    /**
	 * The glossary object associated with this field
	 */
    private String glossary = null;
    /**
	 * The SimpleData item associated with this field
	 */
    private SimpleData datacode;
  
    /**
	 * The cursor for the textarea
	 */
    private Cursor cursor;
    
    /**
	 * The DisableComparator associated with this field
	 * @see com.velsanix.platform.graphics.DisableComparator
	 */
	private DisableComparator comparator = null;
	
	/**
     * The display type for the field
     */
    private int displayType = 1;
    
    /**
     * The length of the maximum line for Text area is set in the constructor
     */
    private int length;
    
   /**
    * Initialize the read field 
    */
   private void init(int length, int rows) {
	
	    this.length = length;

		cursor = getCursor();
    
   		addMouseListener(new HighLightListener());
   	}

	
    /**
     * ReadVarlenField constructor.  Sets the field length attributes
     * @param length int, the number of charaters in the field
     * @param rows int
     */
    public ReadVarlenField(int length, int rows) {
    	// rows sets the height. The length becomes the column count, and text wraps at word
    	// boundaries within it.
    	super(rows);
    	this.setColumns(length);
    	setLineWrap(true);
    	setWrapStyleWord(true);
    	init(length, rows);
    	
    	super.setEditable(false);
    	 
    	setColor();
    	// On right-to-left stations the whole area is flipped, so the text starts at the right
    	// edge.
    	if (!StationPreference.getLeftToRight()) {
    		setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    	}
	}

	/**
     * Specify the field to update.  Called in the constructor of process lists.
     * @param simpleData com.velsanix.platform.dataspace.SimpleData
     */
    public void setDataCode(SimpleData simpleData) {
      datacode = simpleData;
    }
  
    /**
     * return the simple data item associated with this field
     * @return com.velsanix.platform.dataspace.SimpleData
     */
    public SimpleData getDataCode() {
      return datacode;
    }
     
    /**
	 * Sets the color of the field according to the display type
	 */
    private void setColor() {
		
		// Types 1 and 3 use the normal text colour and type 2 is grey. Any other value keeps the
		// foreground, but the background is always set again.
		switch (displayType) {
			case 1:
			case 3:
				setForeground(SystemColor.textText);
				break;
			case 2:
				setForeground(Color.gray);
				break;
			default:
				break;
		}

    	if (StationPreference.isVelsanixClassicLookAndFeel()) {
        	setBackground(SystemColor.control);		    
		} else {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
	}
	
	/**
	 * Sets the display type for the field 
	 * @param displayTypeInt, int
	 */
    public void setDisplayType(int displayTypeInt) {
		displayType = displayTypeInt;
		setColor();
	}
	
	/**
	 * Called by the Subroutine execute after setting command.  Enabled or 
	 * disables the field based on the DisableComparator.
	 * @see com.velsanix.platform.graphics.DisableComparator
	 */
	public void disableIf() {
		//if there is a comparator, run it and decide what display type to use
		if (comparator != null) {
			// A true result from the comparator greys the area out (type 2). A false result gives
			// the normal colour (type 1).
			if (comparator.disable()) {
				setDisplayType(2);
			} else {
				setDisplayType(1);
			}
		}
	}
	   
	
	/**
	 * Sets the disablecomparator for this field.
	 * @see com.velsanix.platform.graphics.DisableComparator
	 * @param comparatorInput DisableComparator
	 */
	public void disableIf(DisableComparator comparatorInput) {
		comparator = comparatorInput;
	}

	
	/**
	 * Set the translated toolTipText
	 * @param initialText String
	 */
	public void setBalloonHelp(String initialText) {
		setToolTipText(Translation.translate(initialText));
	}
		

	/**
	 * Set and get the user defined glossary command
	 */
	public void setGlossary(String glossaryInput, StackSpace stack) {
		glossary = glossaryInput;
		// Each call adds another GlossaryListener for the given command.
		addMouseListener(new GlossaryListener(stack, glossary));
	}
	    
	public String getGlossary() {
	    return glossary;
	}
	/**
	 * Reset the data code back to the default value.  Refreshes the 
	 * field with the value taken from the recalled stack
	 */
	public void remap() {
		if (datacode != null) {
                setText((Object) datacode.getData());
        }
        }
    /**
	 * Verifies that this field has been set to a valid entry.  
	 * Refreshes the field with the value taken from the recalled stack.
	 */
	@Override
	public void setValid(StackSpace stack, Object field, String AC)
	{
		super.setValid(stack, field, AC);

		if (datacode != null) {
   			setText((Object) datacode.getData());
		}
	}
	
	
	/**
	 * Flushes all information from the internal cache
	 */
	@Override
	public void flushCache() {
		super.flushCache();
	}
	
	/**
     * NULL the simple data item associated with this field & call super.finalize
     */
    @Override
    public void finalize(){
        // The reference to the data item is dropped before the superclass finalizer runs. Anything
        // thrown by that finalizer is ignored.
        datacode = null;

        try {
            super.finalize();
        } catch (Throwable t) {
        }
    }

    /**
	 * Clears all data associated with this field.  This includes
	 * the text in the field.
	 */
	public void clearData() {
	    
	    String nullValue = "";
        // This empties the data item with clearData, unlike ReadField, which writes "" into it.
        // The text is cleared even when there is no data item.
        if(datacode != null){
            datacode.clearData();
        }
        setText((Object) nullValue);
    }
 
    /**
     * Reloads the data into the field.  When this field is not part of a 
     * process list data is loaded and then removed when a command is 
     * executed.  This reloads the field with its associated value.
     */
    public void refreshData() {
    	if(datacode != null){
    		setText((Object) datacode.getData());
    	}
    }

    /**
	   * Takes in the layout manager and creates a PrintableObjectInfo 
	   * object containing the coordinates of the field in the layout
	   * and the text for the field
	   * @return PrintableObjectInfo
	   */
	  public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layoutManager) {
		PrintableObjectInfo poi = null;
	  	// Positions come only from a GridBagLayout. Any other layout returns null.
	  	if(layoutManager instanceof GridBagLayout){
	  		GridBagLayout gbl = (GridBagLayout)layoutManager;
	  		GridBagConstraints gbc = gbl.getConstraints(this);
	  		poi = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getText());
	  	}
		return poi;
	  }
}
