package com.velsanix.hatwrapper.workform;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

public class WorkformField
{
	private int sequence;
	private String name;
	private boolean required;
	private boolean visible;
	private String defaultValue;
	/**
	 * Set only when required, visible or the default value really changes, and never cleared.
	 * setSequence does not set it, so a change to the sequence alone is not sent by
	 * Workform.updateField.
	 */
	private boolean modified = false;

	//---------------------------------------------------------------------------
	public String getName()
	{
		//Returns the name of this field
		return name;
	}
	
	//---------------------------------------------------------------------------
	public String getDisplayName()
	{
		//Returns the translated name for this field.
		return Translation.translate(name);
	}
	
	//---------------------------------------------------------------------------
	public int getSequence()
	{
		//Returns the sequence of this field
		return sequence;
	}
	
	//---------------------------------------------------------------------------
	public void setSequence(int sequence)
	{
		//Changes the sequence of this field
		this.sequence = sequence;
	}

	//---------------------------------------------------------------------------
	public boolean isRequired()
	{
		//Returns if this field is required
		return required;
	}

	//---------------------------------------------------------------------------
	public void setRequired(boolean required)
	{
		//Changes if this field is required
		if (this.required != required)
		{
			this.required = required;
			modified = true;
		}
	}

	//---------------------------------------------------------------------------
	public boolean isVisible()
	{
		//Returns if this field is visible or editable.
		return visible;
	}
	
	//---------------------------------------------------------------------------
	public void setVisible(boolean visible)
	{
		//Changes if this field is visible or editable.
		if (this.visible != visible)
		{
			this.visible = visible;
			modified = true;
		}
	}
	
	//---------------------------------------------------------------------------
	public String getDefaultValue()
	{
		//Returns the default value associated to this field
		return defaultValue;
	}
	
	//---------------------------------------------------------------------------
	public void setDefaultValue(String value)
	{
		//Changes the default value associated to this field
		if (!Utils.equals(defaultValue, value))
		{
			// Utils.equals does the comparison, so assigning the same value leaves the flag alone.
			defaultValue = value;
			modified = true;
		}
	}
	
	//---------------------------------------------------------------------------
	public boolean isModified()
	{
		//Has this field been modified?
		return modified;
	}

	//---------------------------------------------------------------------------
	WorkformField(DataList dl)
	{
		// All five nodes are read from the response entry; modified starts false.
		name = dl.finddata("fn").getData();
		sequence = dl.finddata("fx").getInteger();
		required = dl.finddata("fr").getBoolean();
		visible = dl.finddata("fs").getBoolean();
		defaultValue = dl.finddata("fv").getData();
	}

	//---------------------------------------------------------------------------
	WorkformField(String name)
	{
		this.name = name;
		sequence = 0;
		required = false;
		visible = false;
		// Starts with an empty string rather than null, and this value is sent as fv when the
		// field is added.
		defaultValue = "";
	}
}
