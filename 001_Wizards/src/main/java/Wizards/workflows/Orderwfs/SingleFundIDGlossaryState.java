package Wizards.workflows.Orderwfs;

import Screens.workflows.Fundwfs.FundBasicInfoGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.GlossaryObject;

/**
 * Shows the basic information of a single fund ID.
 */
public class SingleFundIDGlossaryState extends GlossaryObject {

    private DataList entry = null;


    /**
     * Constructor.
     */
    public SingleFundIDGlossaryState(DataList segment) {
        this.entry = segment;
    }



    /**
     * Loads the fund of the entry and displays it, or closes on error.
     */
    protected void startGlossary() {
        // Without an entry there is nothing to show, so the glossary closes at once.
        if (entry != null) {
            // Replace all simple data with the fields of the entry
            deleteSimpleDataExcept((String) null);
            copyFromEntry(entry, "_ALL");
            setSimpleData("dm", "Y");
            // dm is set before eU is sent, so the command sees it along with the copied entry
            // fields.
            int errCode = sendCommand("eU");

            // Zero or negative means success. A positive code with MA set prints the message and
            // closes.
            if (errCode <= 0) {
                drawScreen(new FundBasicInfoGlossaryScreen());
            }
            else if (isSimpleDataPresent("MA")) {
                System.out.println("OrderFundIDTableGlossary error: " + getSimpleData("MA"));
                close();
            }
            else {
                close();
            }
        }
        else {
            close();
        }
    }

}// end SingleFundIDGlossaryState
