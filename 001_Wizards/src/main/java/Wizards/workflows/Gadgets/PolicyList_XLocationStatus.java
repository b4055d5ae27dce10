package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Gadget for the XLOCATIONSTATUS policy type that builds its own verify list rather than the base
 * class one.
 */
public class PolicyList_XLocationStatus extends MultiplePolicy
{
  public PolicyList_XLocationStatus()
  {
    super("$<lib_status>", "XLOCATIONSTATUS", null);
  }

  protected GadgetStateObject gadgetStart()
  {
    return new PolicyList_XLocationStatusStart();
  }

  protected class PolicyList_XLocationStatusStart extends MultiplePolicyStart
  {
    public PolicyList_XLocationStatusStart()
    {
      super();
    }

    protected void getPolicyList()
    {
      StringBuffer list = new StringBuffer();
      DataList entry;
      int i;

      // Get the list of policies of this type
      setSimpleData("WQ", type);
      // Wb is cleared when there is no extra info, so a value left from an earlier request is not
      // sent with this one.
      if (extraInfo != null)
      {
        setSimpleData("Wb", extraInfo);
      }
      else
      {
        clearSimpleData("Wb");
      }
      // Only a zero return fills the list; any other result leaves verifyList empty.
      if (sendGetPolicy() == 0)
      {
        for (i = 0; i < getListSize("Lp"); i++)
        {
          entry = getListEntry("Lp", i);
          if (includeEntry(entry)) // See if the base class wants to include this
                                    // entry or not
          {
            // A kept entry becomes "+desc;key|" when "ud" holds a description, or else "+"
            // followed by the display string and then the internal string, with no separator
            // between them.
            list.append("+");
            // Add the description if one is found
            if (Clib.strLength(getEntryData(entry, "ud")) > 0)
            {
              list.append(getEntryData(entry, "ud"));
              list.append(";");
              list.append(getInternalString(entry));
            }
            // Else just add the key to the list
            else
            {
              list.append(getDisplayString(entry));
              list.append(getInternalString(entry));
            }
            list.append("|");
          }
        }
      }
      verifyList = list.toString();
    }
  }
}
