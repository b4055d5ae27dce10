package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;

/**
 * Marks list entries as selected when their value appears in a previously selected string.
 */
public class FormatSelectedEntry implements ResetListCode {
    private String input;
    private String datacode;
    private String resetcode;

    /**
     * Constructor
     * 
     * @param input string that was previously selected
     * @param datacode entry code identifying data found in a list entry
     * @param resetcode entry code for the buttons value to be set to Y if currently selected
     */
    public FormatSelectedEntry(String input, String datacode, String resetcode) {
        this.input = input;
        this.datacode = datacode;
        this.resetcode = resetcode;
    }

    /**
     * set button - if input string contains the data value identified by the datacode - set button value to Y, if it
     * does not - set it to N
     * 
     * @param entry
     */
    public void reset(DataList entry) {
        String data = StackSpaceAPI.getEntryData(entry, datacode);

        if ((data != null) && (input != null)) {
            // This is a substring test, not a per-value match: input "ABC|DEF" marks "AB" and
            // "C|D" as well as "ABC". An entry with no data, or a null input, gets "N".
            if (input.indexOf(data) >= 0) {
                StackSpaceAPI.setEntryData(entry, resetcode, "Y");
            } else
                StackSpaceAPI.setEntryData(entry, resetcode, "N");
        } else {
            StackSpaceAPI.setEntryData(entry, resetcode, "N");
        }
    }
}
