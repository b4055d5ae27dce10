/*
 * Adds one wizard to each entry of the inherited access table that does not already hold it, after
 * setting its own screen title and then running the parent's start-up.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

import java.util.Enumeration;
import java.util.Hashtable;

public class AddGlobalWizardAccess extends ManageGlobalWizardAccess
{
  public AddGlobalWizardAccess(Hashtable table)
  {
    super(table);
  }

  /** Start up this state. */
  protected void startState()
  {
    setScreenTitle("$<add_to_uacs>");

    super.startState();
  }

  /**
   * Perform the work for an wizard selection and return a
   * function return code.
   */
  protected int performAction(String wizardName)
  {
    int status = 0;

    // remove already existing wizards first
    Hashtable copy = (Hashtable)accessTable.clone();
    for (int i = 0; i < getListSize("Lp"); i++)
    {
      DataList entry = getListEntry("Lp", i);
      if ( existingWizard( getEntryData(entry, "uc") ) )
        copy.remove( getEntryData(entry, "uc") );
    }

    Enumeration elements = copy.elements();
    // Stops at the first non-zero status from addWizard and returns it. pushStack and popStack
    // bracket each entry's copied codes around its own addWizard call.
    while (status == 0 && elements.hasMoreElements())
    {
      DataList entry = (DataList)elements.nextElement();

      pushStack();
      copyFromEntry(entry, ACCESS_LIST_ENTRYCODES);
      status = addWizard(wizardName, getEntryData(entry, "uc"));
      popStack();
    }

    return status;
  }
}
