/*
 * Shows details for one selected request row. startGlossary copies UO, Uk, KA and KF from the
 * chosen entry, clears KE and K0, and sends command Zg. A positive result prints MA, or the
 * numeric code when MA is absent, and otherwise requestIDGlossaryScreen is drawn.
 */
package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.requestIDGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Displays the glossary for a selected request
 *
 */
public class requestIDGlossary extends TableGlossaryObject
{

    protected void startGlossary(DataList data)
    {
        setSimpleData("UO", getEntryData(data, "UO"));
        setSimpleData("Uk", getEntryData(data, "Uk"));
        setSimpleData("KA", getEntryData(data, "KA"));
        setSimpleData("KF", getEntryData(data, "KF"));
        
        // Proceeds when either UO or KA is present; with both missing, nothing is sent or drawn.
        if (!missingRequiredSimpleData("UO") || !missingRequiredSimpleData("KA")) {
            clearSimpleData("KE");
	        clearSimpleData("K0");
	        int result = sendCommand("Zg");
	        if (result > 0) {
	            if (isSimpleDataPresent("MA")) {
	                System.out.println("requestIDGlossary error: " + getSimpleData("MA") );
	            } else {
	                System.out.println("requestIDGlossary error: " + result );
	            }
	        } else {
	            // send succeeded		
	            drawScreen(new requestIDGlossaryScreen());
	        }
        }
    }
}
