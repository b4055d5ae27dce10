package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Configure/accesslist: the names of the wizards this workstation's user may run, one name a
 * line. Subroutine.allowedToRunByWizardName checks it while online.
 */
public class AccessListFile extends FileManipulation {
    private ArrayList accessList;

    public AccessListFile() {
        super("Configure", "accesslist");
        // readEntry appends to accessList, so the list has to exist before readFile runs.
        accessList = new ArrayList();
        readFile();
    }

    protected void writeEntry(BufferedWriter file) throws IOException {
    }

    protected void readEntry(String entry) throws Exception {
        ScanToken tk = new ScanToken(entry);
        if (tk.more()) {
            accessList.add(tk.getString());
        }
    }

    /**
     * True when the wizard name is in the list; names match exactly.
     */
    public boolean hasAccess(String wizardName) {
        return accessList.contains(wizardName);
    }
}
