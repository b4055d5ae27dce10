/*
 * Builds the toolbar verify list. It starts with two fixed entries, for all and none, then adds
 * one display-name;file-name entry for each toolbar held in the ToolBarListFile table after both
 * toolbar sets are loaded.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.wizard.BuildVerifyList;

public class ToolbarFileList extends BuildVerifyList{

    public Object buildVerifyList() {
        StringBuffer toolList = new StringBuffer();
        // These instances are created only for their side effect. The result is read back from the
        // static getToolbarTable, not from the objects themselves.
        new ToolBarListFile("Toolbar");
        new ToolBarListFile("Toolcust");
        Object[] tbFiles = ToolBarListFile.getToolbarTable().values().toArray();

        toolList.append("+$<all:u>;ALL");
        toolList.append("||");
		toolList.append("+$<none:u>;NONE");
        toolList.append("|");

        for (int i = 0; i < tbFiles.length; i++ ) {
            ToolBarInfo tbFile = (ToolBarInfo)tbFiles[i];
            toolList.append("|");
            toolList.append("+");
            toolList.append(tbFile.getDisplayName());
            toolList.append(";");
            toolList.append(tbFile.getFileName());
        }
        return toolList.toString();
    }
}
