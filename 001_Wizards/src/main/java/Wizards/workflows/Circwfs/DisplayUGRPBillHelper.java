/*
 * Sets up the shared user-group tree helper for bills. The constructors pass false and 3 to
 * UGRPTreeHelper, and the node info and child lists use the bill field keys. Printing wraps the
 * "P2" value with "B", and setDisplayCode sets "DD" to "Y".
 */
package Wizards.workflows.Circwfs;

import Wizards.workflows.Circwfs.print.UGRPCircInformationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/************************************************************************
* Extends:     UGRPTreeHelper
************************************************************************/
public class DisplayUGRPBillHelper extends UGRPTreeHelper
{
	public DisplayUGRPBillHelper(INewUser userobj)
	{		
		super(false, 3,  userobj); 
	}

	public DisplayUGRPBillHelper(INewUser userobj, String recordType)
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
		displayNodeInfo("UO", "BD", "LF", "AA");
	}

	@Override
	public void addChildren()
	{
		addChildren("LA", "UO", "UI");
	}
	
	@Override
	public boolean isSupported()
  {
      	return true;
  }
	
	public VelsanixScreenPrintTemplate   getPrintTemplate()
	{
		  return new UGRPCircInformationPrintTemplate(getSimpleData("P2"), "B");
	}

	@Override
	protected void setDisplayCode()
	{
	  setSimpleData("DD", "Y");
	}

}
