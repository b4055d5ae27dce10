/*
 * Shows the RQST glossary entry for a row's KE value. It sets WQ to RQST and WP to that value,
 * then sends command ZP. It draws requestStatusGlossaryScreen unless the result is positive.
 */
package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.requestStatusGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Displays the Glossary of RQST codes KE
 *
 */
public class requestStatusGlossary extends TableGlossaryObject
{

    protected void startGlossary(DataList data)
    {
        setSimpleData("WQ", "RQST");
        setSimpleData("WP", getEntryData(data, "KE"));

        int result = sendCommand("ZP");
        // Zero or negative counts as success, and errors are only printed.
        if (result > 0) {
            if (isSimpleDataPresent("MA")) {
                System.out.println("requestStatusGlossary error: " + getSimpleData("MA"));
            } else {
                System.out.println("requestStatusGlossary error: " + result);
            }
        } else {
            drawScreen(new requestStatusGlossaryScreen());
        }
    }
}
