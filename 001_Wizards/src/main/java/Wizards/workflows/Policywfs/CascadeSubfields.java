package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCascadeSubfields;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;

/**
 * This gadget lets the user select subfields for a cascading authority.
 * The gadget data holds the selected subfield names, optionally preceded
 * by a minus sign.
 */
public class CascadeSubfields extends Subfields
{
  protected GadgetStateObject gadgetStart ()
  {
    return new CascadeSubfieldsStartState();
  }

  /** Start state for displaying the list of available subfields. */
  protected class CascadeSubfieldsStartState extends SubfieldsStartState
  {
    public CascadeSubfieldsStartState()
    {
      super();
    }

    /**
     * Any nonzero result from getValidSubfields closes the gadget at once, without drawing a
     * screen.
     */
    protected void gadgetStartState()
    {
      // only display the subfields when they could be retrieved
      if (getValidSubfields() == 0)
      {
        setScreenTitle("$<cascade_subfields:c>");
        parseGadgetData();
        drawScreen(new DisplayCascadeSubfields(), true);
      }
      else
        close();
    }

    /** When no gadget data exist, select all subfields. Otherwise, select
        the subfields indicated in the gadget data string. Also, deal with
        the field exclusion operator. */
    protected void parseGadgetData()
    {
      if (isGadgetDataPresent())
      {
        // Any gadget data at all means exclusion mode, whether or not the data begins with a minus
        // sign.
        setSimpleData("q0", "EXCLUDE");
        String subfields = getGadgetData();
        // Only the leading minus is dropped, so "-ab" passes "ab" on to be marked.
        if (Clib.charAt(subfields, 0) == '-')
          subfields = Clib.substring(subfields, 1, -1);
        // This is read back after the set above, so lastOperator is always "EXCLUDE" on this path.
        // Without gadget data the list entries are left unmarked.
        lastOperator = getSimpleData("q0");
        markListEntries("Lp", new InitializeDisplaySubfields(subfields));
      }
      else
        setSimpleData("q0", "ALL");
    }


  }
}
