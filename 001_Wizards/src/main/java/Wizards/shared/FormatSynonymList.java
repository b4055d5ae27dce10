package Wizards.shared;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyTypeInterface;
import com.velsanix.platform.wizard.BuildVerifyList;

import java.util.Arrays;

/**
 * FormatSynonymList.java
 * This class builds a verify list of any values in the ENID field for a given purpose.  It allows
 * the wizard to display a single code, the code and its alias or code, its alias, and an alias type.
 *
 */
public class FormatSynonymList extends BuildVerifyList implements VerifyTypeInterface
{
  private String  purpose;
  private int     type;

  /**
   * Values for the constructor's wantSynonyms. Any other value is treated like
   * SYNONYM_LIST_TEMPLATE, both when picking the WP source and in getTypeString.
   */
  public final static int SYNONYM_LIST_FULL             = 1;
  public final static int SYNONYM_LIST_BRIEF            = 2;
  public final static int SYNONYM_LIST_TEMPLATE         = 3;

/**
 * Constructor taking the purpose and the kind of synonym list
 *
 */
  public FormatSynonymList (String purpose, int wantSynonyms){
    super();
    this.purpose = purpose;
    type = wantSynonyms;
  }

/**
 * buildVerifyList
 * Given a purpose, retrieve all values from the ENID field and format as pipe delim list of all ENID values
 *
 */
  public Object buildVerifyList(){

    // Stays empty, and an empty string is returned, if either command returns non-zero or no entry
    // has ua equal to ENID.
    StringBuffer finalList = new StringBuffer();

    // Get all the possible values for the ENID field
    setSimpleData("WQ", "FORM");
    setSimpleData("Wn", "PURPOSE");
    setSimpleData("ui", purpose);
    clearSimpleData("Wb");
    // The ENID lookup runs only when this first command succeeds, since its results supply the WP
    // value chosen by type.
    if (sendCommand("gp") == 0){
      setSimpleData("WQ", "ENID");
      if (type == SYNONYM_LIST_FULL){
        setSimpleData("WP", getSimpleData("uf"));
      }
      else if (type == SYNONYM_LIST_BRIEF){
        setSimpleData("WP", getSimpleData("ug"));
      }
      else{  // Template 
        setSimpleData("WP", getSimpleData("uh"));
      }
      setSimpleData("ue", purpose);
      setSimpleData("Wz", "POLDESC");
      if (sendCommand("hB") == 0){

        // Only ENID entries are wanted.
        // First, determine number of items we really want
        int validItems = 0;
        // Two passes over the same list. The first sizes the array exactly, so no null slot
        // reaches Arrays.sort.
        for (int ii = 0; ii < getListSize("Lp"); ii++){
          DataList listEntry = getListEntry("Lp", ii);
          if (Clib.strEqual(getEntryData(listEntry, "ua"), "ENID")){
            validItems++;
          }
        }

        // Then, fill an object array and sort it
        if (validItems > 0){
          Object items[] = new Object[validItems];
          int ob = 0;
          for (int ii = 0; ii < getListSize("Lp"); ii++){
            DataList listEntry = getListEntry("Lp", ii);
            if (Clib.strEqual(getEntryData(listEntry, "ua"), "ENID")){
              // With _CFG_DISP_POLDESC set to 1, an entry with a non-empty ud is displayed by it.
              // Otherwise the display falls back to uc.
              if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")){
                if (Clib.strLength(getEntryData(listEntry, "ud")) > 0){
                  items[ob] = new VerifyItem(getEntryData(listEntry, "ud"), getEntryData(listEntry, "uc"));
                }
                else{
                  items[ob] = new VerifyItem(getEntryData(listEntry, "uc"));
                }
              }
              else{
                items[ob] = new VerifyItem(getEntryData(listEntry, "uc"));
              }
              ob++;
            }
          }
          // Sorts with this object as the Comparator, so the order follows its comparison, not the
          // order of Lp.
          Arrays.sort(items, 0, items.length, this);

          // Now, put them all in a pipe delimited list with a plus sign before the value
          for (int ii = 0; ii < items.length; ii++){
            finalList.append("+");
            finalList.append(((VerifyItem)items[ii]).getDisplay());
            finalList.append(";");
            finalList.append(((VerifyItem)items[ii]).getValue());
            finalList.append("|");
          }
        }
      }
    }

    return finalList.toString();
  }

/**
 * getTypeString
 * Implementing the Comparator type interface in VerifyTypeInterface.  The following getTypeString
 * provide each verify list in the current wizard with knowledge so that it may link itself with its 
 * own comparator when sorting the verify items.
 *
 * @return String label for type of verify data.
 */
  public String getTypeString(){
    // The key joins class name, purpose and list kind. For example, purpose P with
    // SYNONYM_LIST_BRIEF gives "Wizards.shared.FormatSynonymList_P_BRIEF".
    StringBuffer typeStr = new StringBuffer(getClass().getName());
    typeStr.append("_");
    typeStr.append(purpose);
    typeStr.append("_");
    if (type == SYNONYM_LIST_FULL){
      typeStr.append("FULL");
    }
    else if (type == SYNONYM_LIST_BRIEF){
      typeStr.append("BRIEF");
    }
    else{
      typeStr.append("TEMPLATE");
    }
    return (typeStr.toString());
  }
}
