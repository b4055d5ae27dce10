/*
 * Sets up the shared user-group tree helper for holds. The constructors pass false and 1 to
 * UGRPTreeHelper, and the node info and child lists use the hold field keys. Printing wraps the
 * "P2" value with "H", and setDisplayCode sets "DG" to "Y".
 */
package Wizards.workflows.Circwfs;

import Wizards.workflows.Circwfs.print.UGRPCircInformationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/************************************************************************
* Extends:     UGRPTreeHelper
************************************************************************/
public class DisplayUGRPHoldHelper extends UGRPTreeHelper
{
	public DisplayUGRPHoldHelper(INewUser userobj)
	{		
		super(false, 1, userobj); 
	}

	public DisplayUGRPHoldHelper(INewUser userobj, String recordType)
	{
		// Chains to the one-argument constructor first, so recordType is set only after the
		// superclass is built.
		this(userobj); 
	    this.recordType		= recordType;
	}

	@Override
	protected void startState()
	{
		super.startState();  
		
		return; 
	}

	@Override
	protected void displayNodeInfo()
	{
		displayNodeInfo("UO", "IB", "LD", "AA");
	}

	@Override
	public void addChildren()
	{
		addChildren("LA", "UO", "UG");
	}
	
	@Override
	public boolean isSupported()
  {
      	return true;
  }
	
	public VelsanixScreenPrintTemplate   getPrintTemplate()
	{
		  return new UGRPCircInformationPrintTemplate(getSimpleData("P2"), "H");
	}
	
	@Override
	protected void setDisplayCode()
	{
	  setSimpleData("DG", "Y");
	}

  
}
