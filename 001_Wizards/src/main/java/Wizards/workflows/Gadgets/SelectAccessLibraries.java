package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.HashMap;

/**
 * Library picker that lists only the libraries belonging to a library group that contains the
 * station's library.
 */
public class SelectAccessLibraries extends SelectPolicies
{
  public static final String LIST_LIBRARY_GROUP = "lg";

  public SelectAccessLibraries()
  {
    super("$<library:u>", "LIBR", null);
  }

  protected GadgetStateObject gadgetStart()
  {
    return new SelectAccessLibrariesStart();
  }

  protected class SelectAccessLibrariesStart extends SelectPoliciesStart
  {
    public SelectAccessLibrariesStart()
    {
      super();
    }

    protected void getPolicyList()
    {
      HashMap librariesInGroup = new HashMap();
      String currentLibrary = StationPreference.getStationLibrary();
      StringBuffer list = new StringBuffer();
      DataList entry;
      HashMap libraryList;
      int error;
      int i;

      // First get the HashMap of Group Libraries
      setSimpleData("WQ", "LIBG");
      error = sendCommand("gq");
      if (error == 0)
      {
        // The groups are copied out of "Lp" because the second "gq" query reuses "Lp" for the
        // libraries.
        copyList("Lp", LIST_LIBRARY_GROUP);
        // Now get the list of Libraries
        setSimpleData("WQ", type);
        setSimpleData("Wz", "POLDESC|HOUR_M_LIBR");
        error = sendCommand("gq");
      }
      // At this point error holds the failed group query's result or the library query's result;
      // either failure leaves the list empty.
      if (error == 0)
      {
        // Iterate through the list of Groups
        for (i = 0; i < getListSize(LIST_LIBRARY_GROUP); i++)
        {
          entry = getListEntry(LIST_LIBRARY_GROUP, i);
          // Create a HashMap of the libraries in the list
          libraryList = createHashMap(getEntryData(entry, "ue"));
          // If this library is there, add the group libraries to the HashMap
          if (libraryList.get(currentLibrary) != null)
          {
            // The map is keyed by the group's "uc" code, so a library is matched by looking up its
            // "uW" value.
            librariesInGroup.put(getEntryData(entry, "uc"), libraryList);
          }
        }
        // Iterate through the list of libraries
        for (i = 0; i < getListSize("Lp"); i++)
        {
          entry = getListEntry("Lp", i);
          // Add the library to the list only if it's in the group
          if (librariesInGroup.get(getEntryData(entry, "uW")) != null)
          {
            list.append("+");
            // The label is the "ud" description only when _CFG_DISP_POLDESC is "1" and the
            // description is non-empty. The key after ";" is always "uc", for example "+Main
            // Library;MAIN|".
            if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1"))
            {
              // Add the policy description, if found
              if (Clib.strLength(getEntryData(entry, "ud")) > 0)
              {
                list.append(getEntryData(entry, "ud"));
              }
              else
              {
                list.append(getEntryData(entry, "uc"));
              }
            }
            else
            {
              list.append(getEntryData(entry, "uc"));
            }
            list.append(";");
            list.append(getEntryData(entry, "uc"));
            list.append("|");
          }
        }
      }
      verifyList = list.toString();
    }
  }

  /**
   * Turns a comma-separated list into a map of each token to itself, used as a set, so duplicate
   * tokens collapse into one entry.
   */
  private static HashMap createHashMap(String list)
  {
    HashMap hash = new HashMap();
    ScanToken tokens;
    String token;

    tokens = new ScanToken(list, ",");
    while (tokens.more())
    {
      token = tokens.getString();
      hash.put(token, token);
    }

    return hash;
  }
}
