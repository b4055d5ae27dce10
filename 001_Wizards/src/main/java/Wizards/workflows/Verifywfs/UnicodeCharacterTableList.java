/*
 * Lists the .chartrans files found under charsetsdir and shows each name without its extension.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class UnicodeCharacterTableList extends FileList {
    public UnicodeCharacterTableList() {
        super("charsetsdir", null, "*.chartrans");
    } 
    protected String getFileName(DataList list) {
        String sname = getEntryData(list, "WN");
        // The name is cut at the dot position that Clib.strIndex reports, which drops the
        // .chartrans suffix from the WN value.
        int length = Clib.strIndex(sname, ".");
        return Clib.substring(sname, 0, length);
    }
}
