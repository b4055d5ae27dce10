/*
 * Reads the read-only list of property wizards from property.list in the Configure subdirectory
 * into an ordered list, one PropertyWizardInfo per entry. Callers can find one by name or walk the
 * list with a cursor: initWizard resets the cursor, and getNextWizard returns entries in file
 * order, then null.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileManipulation;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * PropertyListfile is used to provides
 * list of wizards (Properties Wizards Only) from platform and applications
 * that can be viewed and edited.
 */
public class PropertyListFile extends FileManipulation {
    private ArrayList propWizardList;
    private int currentIndex;

    public PropertyListFile() {
        super("Configure", "property.list");
        this.setReadOnlyFile(true);
        // The list must exist before readFile runs, since readEntry appends to it.
        this.propWizardList = new ArrayList();
        this.readFile();
    }

    protected void writeEntry(BufferedWriter writer) throws IOException {
    }

    protected void readEntry(String line) throws Exception {
        PropertyWizardInfo propertyWizardInfo = new PropertyWizardInfo(line);
        this.propWizardList.add(propertyWizardInfo);
    }

    /**
     * Returns the first entry with the given name, or null; a null name throws once the list is
     * non-empty.
     */
    public PropertyWizardInfo find(String wizardName) {
        if (this.propWizardList != null) {
            for (int i = 0; i < this.propWizardList.size(); ++i) {
                PropertyWizardInfo propertyWizardInfo = (PropertyWizardInfo)this.propWizardList.get(i);
                if (!wizardName.equals(propertyWizardInfo.getWizardName())) continue;
                return propertyWizardInfo;
            }
        }
        return null;
    }

    public void initWizard() {
        this.currentIndex = 0;
    }

    public PropertyWizardInfo getNextWizard() {
        PropertyWizardInfo propertyWizardInfo = null;
        if (this.currentIndex < this.propWizardList.size()) {
            propertyWizardInfo = (PropertyWizardInfo)this.propWizardList.get(this.currentIndex);
        }
        // The cursor advances even past the end, so repeated calls keep returning null until
        // initWizard is called.
        ++this.currentIndex;
        return propertyWizardInfo;
    }

    public int size() {
        return this.propWizardList.size();
    }

    public static void main(String[] args) {
        BaseDirectory baseDirectory = args.length > 0 ? new BaseDirectory(args[0]) : new BaseDirectory();
        WorkstationSettings.setBaseDirectory(baseDirectory);
        new PropertyListFile();
    }
}
