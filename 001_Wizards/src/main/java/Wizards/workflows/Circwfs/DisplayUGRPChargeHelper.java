/*
 * Sets up the shared user-group tree helper for charges. The constructors pass false and 5 to
 * UGRPTreeHelper, and the node info and child lists use the charge field keys. Printing wraps the
 * "P2" value with "C", and setDisplayCode sets "DF" to "Y".
 */
package Wizards.workflows.Circwfs;

import Wizards.workflows.Circwfs.print.UGRPCircInformationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/************************************************************************
* Extends:     UGRPTreeHelper
************************************************************************/
public class DisplayUGRPChargeHelper extends UGRPTreeHelper
{
  public DisplayUGRPChargeHelper(INewUser userobj)
  {
    super(false, 5, userobj);
  }

  public DisplayUGRPChargeHelper(INewUser userobj, String recordType)
  {
    // Chains to the one-argument constructor first, so recordType is set only after the superclass
    // is built.
    this(userobj);
    this.recordType = recordType;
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
    displayNodeInfo("UO", "IB", "LE", "AA");
  }

  @Override
  public void addChildren()
  {
    addChildren("LA", "UO", "UH");
  }

  @Override
  public boolean isSupported()
  {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate()
  {
    return new UGRPCircInformationPrintTemplate(getSimpleData("P2"), "C");
  }

  @Override
  protected void setDisplayCode()
  {
    setSimpleData("DF", "Y");
  }

}
