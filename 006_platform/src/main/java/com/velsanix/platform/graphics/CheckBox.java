package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableCheckboxInfo;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Class that extends the checkbox functionality of Java.
 *
 */

public class CheckBox extends JCheckBox
                  implements FetchData,
                             Transparency,
                             DisableIf,
							 RemapWindow,
							 FocusField,
                             CustomizeLabel,
                             RefreshComponent,
                             PrintableObject {

    private   SimpleData        datacode = null;
    private   String            checkedValue, uncheckedValue;
    private   String            defaultValue;
    private   DisableComparator disableComparator = null;
    private   int               displayType = 1;
    private   String            label;

    /**
     * Checked and unchecked values default to "Y" and "N". The mouse listener provides label
     * customizing.
     */
    private void init() {
	    setBackground(ColorPropertyFile.get("wizardscreen.background"));
	    checkedValue = "Y";
	    uncheckedValue = "N";
	    addMouseListener(new ChangeLabelListener());
	}

    /**
     * Constructor that calls JCheckBox(null, selected)
     */
    public CheckBox(boolean selected) {
        this(null, selected);
    }

    /**
     * Constructor that creates a checkbox with text.
     */
    public CheckBox(String label , boolean selected) {
        super(label, selected);
        init();
        // defaultValue is captured from the initial selection using the "Y"/"N" defaults. Later
        // setCheckedValue or setUncheckedValue calls do not update it.
        if (selected) {
            defaultValue = checkedValue;
    	} else {
    	    defaultValue = uncheckedValue;
    	}
    }

    /**
     * Calls CheckBox(label, false)
     */
    public CheckBox(String label ) {
        this(label, false);
    }

    /**
     * Only the enabled state changes, not the colour; values other than 1 to 3 are ignored.
     */
    private void setColor() {
        switch (displayType) {
            case 1:
                setEnabled(true);
                break;
            case 2:
            case 3:
                setEnabled(false);
        }
    }

    public void setDisplayType(int type) {
        displayType = type;
        setColor();
    }
    
    public void disableIf() {
        if (disableComparator != null) {
            if (disableComparator.disable()) {
                setDisplayType(2);
            } else {
                setDisplayType(1);
            }
        }
    }

    public void disableIf(DisableComparator dc) {
        disableComparator = dc;
    }


    /**
     * Set the (Simpledata) data from the checkbox.
     * Two steps, first fetch, then pop in appropriate event.
     * 
     * @see #fetch
     */
    public void setData() {
        if (datacode != null) {
            // fetch already stores the value in datacode, so this writes the same value a second
            // time.
            String checked = fetch();
            datacode.setData(checked);
        }
    }

    public void setTransparent(Object top) {
        // The listener captures datacode as it is now, so setDataCode must be called first for it
        // to be used.
        addActionListener(new TransparencyListener(top , datacode));
    }

    /**
     * Return checkbox value (String), also storing it in the attached
     * data object if there is one.
     * 
     * @return the checked or unchecked value, depending on the selection.
     */
    public String fetch() {
        // Side effect: the returned value is also written to the attached data object.
        if (isSelected()) {
            if (datacode != null) {
                datacode.setData(checkedValue);
            }
            return checkedValue;
        }
        else {
            if (datacode != null) {
                datacode.setData(uncheckedValue);
            }
            return uncheckedValue;
        }
    }

    /**
     * Identical to fetch().
     * 
     * @return see fetch
     */
    public String getSelected() {
        return (fetch());
    }

	/*
	 * Sets the alignment of the checkbox.
	 */
    public void setAlignment(int alignment) {
        // In right-to-left languages LEFT becomes RIGHT, and any other value becomes LEFT.
        if (StationPreference.getLeftToRight()) {
        	setHorizontalTextPosition(alignment);
        }
        else {
        	if (alignment == SwingConstants.LEFT) {
        		setHorizontalTextPosition(SwingConstants.RIGHT);
        	}
        	else {
        		setHorizontalTextPosition(SwingConstants.LEFT);
        	}
        }
    }

    public void setText(String label) {
	    	// Keeps the untranslated label for getCurrentLabel and resetLabel.
	    	this.label = label;
	    	super.setText(Translation.translate(label));
	    }

    public void setDataCode(SimpleData dataCode) {
        datacode = dataCode;
    }

    public SimpleData getDataCode() {
        return datacode;
    }

    public void setUncheckedValue(String value) {
        uncheckedValue = value;
    }

    public String getUncheckedValue() {
        return uncheckedValue;
    }

    public void setCheckedValue(String value) {
        checkedValue = value;
    }

    public String getCheckedValue() {
        return checkedValue;
    }

    public void setSelected(String value) {
        // Only an exact, case-sensitive match with checkedValue selects; null or any other value
        // clears the box.
        if (value != null && value.equals(checkedValue)) {
            super.setSelected(true);
        } else {
            super.setSelected(false);
        }
    }

    public void setAction(ActionListener al) {
        addActionListener(al);
    }

	public void setBalloonHelp(String text) {
	    setToolTipText(Translation.translate(text));
	}

	public void remap() {
		if (datacode != null) {
		    // The data value becomes the label, and setText translates it.
		    setText(datacode.getData());
		}
	}

	public Component isFocused(SimpleData simpleData) {
		if (datacode != null && datacode.equals(simpleData)) {
			requestFocus();
			return this;
		}
		return null;
	}
	
	public String getCurrentLabel() {
	    	return label;
	}
	
	/**
	 * Set label to previous value
	 */
	public void resetLabel() {
        setText(label);
        repaint();
	}

	/**
	 * Overridden to return correct horizontal alignment based upon language.
	 */
	public int getHorizontalAlignment() {
	    if (StationPreference.getLeftToRight()) {
	        return SwingConstants.LEFT;
	    }
	    else {
	        return SwingConstants.RIGHT;
	    }
	}

	/**
	 * Overridden to return correct horizontal text alignment based upon language.
	 */
	public int getHorizontalTextPosition() {
	    // Depends only on language direction, so values set through setAlignment are not returned
	    // here.
	    if (StationPreference.getLeftToRight()) {
	        return SwingConstants.RIGHT;
	    }
	    else {
	        return SwingConstants.LEFT;
	    }
	}

    /**
     * Clear the data for the SimpleData object attached to this checkbox.
     */
    public void clearData() {
        if (datacode != null) {
            datacode.clearData();
        }
        // Selects only if the captured default still equals checkedValue. After the checked value
        // is changed from "Y", this clears to unchecked.
        setSelected (Clib.strEqual(defaultValue, checkedValue));
    }
    
    /**
     * Update the display for the checkbox, based upon values in the 
     * attached SimpleData object.
     */
    public void refreshData() {
        if (datacode != null) {
            setSelected(Clib.strEqual(datacode.getData(), checkedValue));
        }
    }
    
    /**
	*  Gets the information needed to print the printable object
	*  @return the printable object
	*/
	public PrintableObjectInfo getPrintableObjectInfo(LayoutManager mgr) {
	    PrintableCheckboxInfo grid = null;
		// Only GridBagLayout positions can be printed; any other layout returns null.
		if (mgr instanceof GridBagLayout) {
			GridBagLayout gridbag = (GridBagLayout)mgr;
			GridBagConstraints gridparts = gridbag.getConstraints(this);
			grid = new PrintableCheckboxInfo(gridparts.gridx,gridparts.gridy,
										 gridparts.gridwidth,gridparts.gridheight,
										 gridparts.anchor,
									     getText(),
									     this.isSelected());
		}
		return grid;
	}
}
