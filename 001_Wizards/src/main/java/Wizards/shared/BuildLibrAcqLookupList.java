package Wizards.shared;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * Builds a verify list of acquisitions libraries. This class is used by two separate verify list constructors.
 * The libr_lkup_type determines which list it is building. It can generate either:
 * 
 * 1: libraries from the "li" list
 * 2: libraries from the "lj" list
 * 
 */
public abstract class BuildLibrAcqLookupList extends BuildVerifyList {

    /**
     * The final list buffer.
     */
    private StringBuffer libr_lkup_verify_list = new StringBuffer();
    
    /**
     * Indication of what list this is to display.
     */
    private int libr_lkup_type;
    
    /**
     * Constructor given what type of list you want.
     * @param libr_lkup_type 1 for the "li" list, otherwise the "lj" list.
     */
    public BuildLibrAcqLookupList(int libr_lkup_type) {
        this.libr_lkup_type = libr_lkup_type;
    }
    
    /**
     * This gets the verified list. 
     * @return the final formatted list.
     */
    public Object buildVerifyList() {
        DataList acq_library_entry = null;
        int rc = 0;
        String list_name = null;
               
        // FE is set to the station library only when the caller left it missing, and this happens
        // before Qf is sent.
        if (missingRequiredSimpleData("FE"))
            setSimpleData("FE", StationPreference.getStationLibrary());
        
        rc = sendCommand("Qf");
        // On a nonzero return code no entries are added.
        if(rc == 0) {
            // Any type other than 1 reads the "lj" list.
            if (libr_lkup_type == 1)
                list_name = "li";
            else
                list_name = "lj";
            for (int i=0; i<getListSize(list_name); i++) {
                acq_library_entry = getListEntry(list_name, i);
                processEntry(acq_library_entry);                
            }
        }
        return libr_lkup_verify_list.toString();
    }
    
    /**
     * formats the datalist entry into a string to be added to the verify list.
     * @param acq_library_entry The datalist entry.
     */
    private void processEntry(DataList acq_library_entry) {
        boolean bUseDesc = false;
        //check to see if desc is available. If it is then use it.
        if (! missingRequiredEntryData(acq_library_entry, "ud"))
            bUseDesc = Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1");
              
        addLibraryToList(acq_library_entry, bUseDesc);
    }
    
    /**
     * Adds a library to the list.
     * @param acq_library_entry The <code>DataList</code> entry to add in verify list format to the final buffer.
     * @param bUseDesc The use description flag.
     */
    private void addLibraryToList(DataList acq_library_entry, boolean bUseDesc) {
        // A separator goes before every entry after the first, so two libraries give "+A;A|+B;B"
        // with no trailing "|".
        if (libr_lkup_verify_list.length() == 0) 
            libr_lkup_verify_list.append("+");     
        else
            libr_lkup_verify_list.append("|+");
         
        if (bUseDesc) {
            libr_lkup_verify_list.append(getEntryData(acq_library_entry, "ud"));
            libr_lkup_verify_list.append(";");
            libr_lkup_verify_list.append(getEntryData(acq_library_entry, "uc"));
        }
        else {
            //use code as displayable name
            libr_lkup_verify_list.append(getEntryData(acq_library_entry, "uc"));
            libr_lkup_verify_list.append(";");
            libr_lkup_verify_list.append(getEntryData(acq_library_entry, "uc"));    
        }
    }
}
