package com.velsanix.hatwrapper.workform;

import com.velsanix.platform.dataspace.DataList;

public final class DefaultWorkformField extends WorkformField
{
	/**
	 * When set from fR or fS, setRequired or setVisible ignore changes, so the inherited value
	 * stays as it was read.
	 */
	private boolean alwaysRequired = false;
	private boolean alwaysVisible = false;

	//---------------------------------------------------------------------------
	public boolean isAlwaysRequired()
	{
		//Returns if this is a required field, and cannot be edited.
		return alwaysRequired;
	}
	
	//---------------------------------------------------------------------------
	public void setRequired(boolean required)
	{
		//Changes the required attribute of this field if it can be changed.
		if (!alwaysRequired)
			super.setRequired(required);
	}
	
	//---------------------------------------------------------------------------
	public boolean isAlwaysVisible()
	{
		//Returns if this is a always a visible field, and cannot be edited.
		return alwaysVisible;
	}
	
	//---------------------------------------------------------------------------
	public void setVisible(boolean visible)
	{
		//Changes the visible attribute of this field if it can be changed.
		if (!alwaysVisible)
			super.setVisible(visible);
	}

	//---------------------------------------------------------------------------
	DefaultWorkformField(DataList dl)
	{
		super(dl);
	
		alwaysRequired = dl.finddata("fR").getBoolean();
		alwaysVisible = dl.finddata("fS").getBoolean();
	}

	//---------------------------------------------------------------------------
	DefaultWorkformField(DataList dl, DefaultWorkformField dwf)
	{
		super(dl);
	
		// The per-workform entry is not read for fR or fS. The locked flags are copied from the
		// matching field of the default workform instead.
		alwaysRequired = dwf.alwaysRequired;
		alwaysVisible = dwf.alwaysVisible;
	}
}
