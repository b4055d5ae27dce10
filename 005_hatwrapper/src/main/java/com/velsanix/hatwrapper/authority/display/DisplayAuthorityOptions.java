package com.velsanix.hatwrapper.authority.display;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

/**
 * The purpose of this class is to hold the Authority Display options.
 */

public final class DisplayAuthorityOptions implements Cloneable{

	private Flag m_DisplayFixedFields;
	private Flag m_DisplayExtendedInformation;
	
	public DisplayAuthorityOptions() {
		// Both flags start null, meaning neither JD nor de is sent.
		reset();
	}	
	
	public void initialize(DataSpace ds) {
		// A null data space is tolerated here, unlike the transaction classes, which call
		// ds.finddata directly.
		if (ds == null)
			return;
		SimpleData sd = ds.finddata("JD");
		// An absent tag leaves the existing flag unchanged.
		if (sd != null)
			setDisplayFixedFields(sd.getBoolean() ? Flag.YES : Flag.NO);
		sd = ds.finddata("de");
		if (sd != null)
			setDisplayExtendedInformation(sd.getBoolean() ? Flag.YES : Flag.NO);
	}
	
	/**
	 * Flag to indicate that you want to display fixed fields
	 * @param f MFM:JD Display Fixed Field Information Flag
	 */
	public void setDisplayFixedFields(Flag f){
		m_DisplayFixedFields = f;
	}	
	
	public Flag getDisplayFixedFields(){
		return m_DisplayFixedFields;
	}
	
	/**
	 * Flag to indicate that you want to display Extended Information
	 * @param f MFM:de Display Extended Information Flag
	 */	
	public void setDisplayExtendedInformation(Flag f)
	{
		m_DisplayExtendedInformation = f;
	}
	
	public Flag getDisplayExtendedInformation()
	{
		return m_DisplayExtendedInformation;
	}	
	
	public void addToRequest(Request request) 
	{
		// A null flag means "not specified", and its tag is left out of the request entirely.
		if (m_DisplayFixedFields != null)  
			request.addNode("JD", m_DisplayFixedFields); 

		if (m_DisplayExtendedInformation != null) 
			request.addNode("de", m_DisplayExtendedInformation); 
	}
	
	public void reset() 
	{
		m_DisplayFixedFields = null;
		m_DisplayExtendedInformation = null;	
	} 

	public boolean equals(Object o)
	{
		boolean rc = false;
		if (o != null && o.getClass() == getClass())
		{
			DisplayAuthorityOptions clone = (DisplayAuthorityOptions)o;
			rc = Utils.equals(m_DisplayFixedFields, clone.m_DisplayFixedFields)
			&& Utils.equals(m_DisplayExtendedInformation, clone.m_DisplayExtendedInformation);
		}
		return rc;		
	}
	
	public Object clone()
	{
		Object clone = null;
		
		try 
		{
			// super.clone already copies both references. The setters reassign the same Flag
			// objects, so the flags are shared.
			clone = super.clone();
			
			((DisplayAuthorityOptions)clone).setDisplayFixedFields(m_DisplayFixedFields);
			((DisplayAuthorityOptions)clone).setDisplayExtendedInformation(m_DisplayExtendedInformation);	
		} catch (CloneNotSupportedException e) {
			// This path is not reached in practice because the class implements Cloneable. If it
			// were, callers would receive null.
			clone = null;
			e.printStackTrace();
		}
		
		return clone;
	}	
}
