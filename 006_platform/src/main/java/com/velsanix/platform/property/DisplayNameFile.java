/*
 * Loads name and display-name pairs and turns an internal name into its display label. readEntry
 * turns each entry into a NameInfo in groupList, and getDisplayName searches that list.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

public class DisplayNameFile extends FileManipulation{
    private ArrayList groupList;

    public DisplayNameFile(String filepath, String resource) {
        super(filepath, resource);
        // readEntry appends to this list, so it is created before readFile() runs.
        groupList = new ArrayList();
        readFile();
    }

    protected void writeEntry(BufferedWriter file) throws IOException {
    }

    protected void readEntry(String entry) throws Exception {
        NameInfo info = new NameInfo(entry);
        groupList.add(info);
    }

    public String getDisplayName(String name) {
        if (groupList == null) {
            return name;
        }
        // Linear scan where the first matching entry wins. An unknown name is returned unchanged,
        // and name must be non-null.
        for (int i=0 ; i<groupList.size(); i++) {
            NameInfo info = (NameInfo) groupList.get(i);
            if (name.equals(info.name)) {
                return info.display;
            }
        }
        return name;
    }
    class NameInfo {
        public String name;
        public String display;
        /**
         * The first token becomes name and the second becomes display; a missing token leaves its
         * field null.
         */
        NameInfo (String entry) {
            ScanToken tk = new ScanToken(entry);
            if (tk.more()) {
                name = tk.getString();
            }
            if (tk.more()) {
                display = tk.getString();
            }
        }
    }
}
