/*
 * Glossary table that shows the DataList it is started with on a SerctlCheckinListGlossaryScreen.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCheckinListGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SerctlCheckinListGlossary extends TableGlossaryObject
{

	
    protected void startGlossary(DataList dataList)
    { 
        drawScreen(new SerctlCheckinListGlossaryScreen(dataList) );
    }
}
