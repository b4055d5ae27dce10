/*
 * Offers a flip-heading report for one authority record. startState copies the constructor's ID
 * and term and two stored defaults into the data space and runs the count4xx search on the ID. If
 * the search succeeds it shows GlobalChangeHelperScreen with OK and Close; otherwise the state
 * closes at once. OK reads the screen back, builds two key lists, submits the report and confirms
 * its name, and both buttons close the state.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class GlobalChangeHelperState extends StateObject {
    private String authID;
    private String authTerm;

    public GlobalChangeHelperState(String authID, String authTerm) {
        this.authID = authID;
        this.authTerm = authTerm;
    }

    protected void startState() {
        setSimpleData("ab", authID);
        setSimpleData("ag", authTerm);
        // These stored defaults seed the screen's radio button (yf) and write field (yg).
        setSimpleData("yf", getProperty("PROP_SR_4XX_TEST_ONLY_D"));
        setSimpleData("yg", getProperty("PROP_SR_4XX_MAXTITLES_D"));

        // When the search fails, the helper methods have already shown the error, so the state
        // closes without drawing a screen.
        if (count4XX())
        {
          addButtons();
          drawScreen(new GlobalChangeHelperScreen(), true);
        }
        else
          close();

    }

    private boolean count4XX()
    {
      // The search runs only if defining it succeeded; the result is true only when both steps
      // return 0.
      int error = setSearchOrder("count4xx", "authority_ids", getSimpleData("ab"));
      if (error == 0)
        error = runSearchOrder();
      return(error == 0);
    }

    private void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        // Close (10009) also serves as the dismiss button.
        setDismissButton(10009);
    }

    /**
     * Defines a named search: it clears oa, puts the label in ob and sends list lD with one entry
     * holding the key data (p0) and key type (ox). A nonzero error code is shown to the user and
     * returned.
     */
    protected int setSearchOrder(String label, String keyType,
            String keyData) {
        clearSimpleData("oa");
        setSimpleData("o6", "Y");
        setSimpleData("ob", label);
        createList("lD");
        DataList entry = createListEntry("lD", 0);
        setEntryData(entry, "p0", keyData);
        setEntryData(entry, "ox", keyType);

        int error = sendListCommand("go", "lD", true);

        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }

    protected int runSearchOrder() {
        // The search to run is named by copying ob into dS.
        setSimpleData("dS", getSimpleData("ob"));

        int error = sendCommand("ec");

        if (error != 0) {
            displayExceptionMessage(error);
        }
        return error;
    }

    protected void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON: {
            int nextstep = getNextStepActionId(action);

            switch (nextstep) {
            case 10003:
              // Screen values are read back first so yf and yg hold the user's choices when the
              // report lists are built.
              fetchScreenData();

              runFlipHeadingReport();
              // falls through: the state closes after the report is queued
            case 10009:
                close();
                break;
            }
            break;
        }
        }
    }

    /**
     * Builds list lD keyed by the authority ID and list lE with the flip options (p0 from yf, p1
     * from yg, p2 "Y"), sends both, then sets the report options and sends ge.
     */
    private void runFlipHeadingReport() {


      clearSimpleData("oa");
      setSimpleData("o6", "Y");
      setSimpleData("ob", "fliphdngbyauth");

      createList("lD");
      DataList entry = createListEntry("lD", LAST);
      setEntryData(entry, "ox", "authority_ids");
      setEntryData(entry, "p0", getSimpleData("ab"));

      createList("lE");
      DataList entry1 = createListEntry("lE", LAST);
      setEntryData(entry1, "ox", "flipheadings");
      setEntryData(entry1, "p0", getSimpleData("yf"));
      setEntryData(entry1, "p1", getSimpleData("yg"));
      setEntryData(entry1, "p2", "Y");

       
    int error = sendListCommand("go", "lD", true);
    // Each step runs only if the previous ones returned 0, so the first failure stops the chain
    // and is displayed.
    if(error==0)
      error = sendListCommand("go", "lE", true);

    if(error==0){
      setSimpleData("od","a");
      // The report name is "global" followed by the authority ID, e.g. ID 123 gives "global123"; a
      // substring filter on oc, such as the one in ViewGlobalChangeHelperState, can select it.
      setSimpleData("oc","global"+getSimpleData("ab"));
      setSimpleData("ok","N");
      setSimpleData("ol","Y");
      setSimpleData("oL","Y");
      setSimpleData("kc","Y");
      setSimpleData("kd","Y");
      setSimpleData("oR","N");
      setSimpleData("oL","Y");
      error=sendCommand("ge");
    }
    if(error==0){
      displayMessage("$<confirmation:u>","$<report_name:c1>"+getSimpleData("oc"));
    }else{
      displayExceptionMessage(error);
    }


     }


    /**
     * Shows the ID and term read-only, the flip choice bound to yf, the maximum titles bound to
     * yg, and a table of list Lx with NE and DO columns.
     */
    class GlobalChangeHelperScreen extends BasicScreen {
        protected void drawScreen() {
          LabelFieldUnit label = createLabelField("$<unauth_head_found_cs>");
          setAnchorLabelField(label, CENTER);
          setGridSizeLabelField(label, 2, 1);
          addLabelField(label);
          drawLine(false);
          LabelFieldUnit label_1 = createLabelField("$<authority_ID:3>");
          addLabelField(label_1);
          ReadFieldUnit readfield = createReadField(16);
          setDatacodeReadField(readfield, "ab");
          addReadField(readfield);
          newline();
          LabelFieldUnit label_3 = createLabelField("$<authoritative_term:3>");
          setAnchorLabelField(label_3, TOP_RIGHT);
          addLabelField(label_3);
          ReadVarlenFieldUnit readvarlenfield = createReadVarlenField(55, 10000);
          setDatacodeReadVarlenField(readvarlenfield, "ag");
          addReadVarlenField(readvarlenfield);
          newline();
          LabelFieldUnit label_2 = createLabelField("$<P1175:3>");
          setAnchorLabelField(label_2, TOP_RIGHT);
          addLabelField(label_2);
          // Options are written as label;value pairs joined by |; N flips entries, Y only tests,
          // and Y starts selected.
          RadioButtonUnit radiobutton = createRadioButton("$<flip_entries>;N|" +
              "$<flip_test_only>;Y", "Y", false);
          setDatacodeRadioButton(radiobutton, "yf");
          addRadioButton(radiobutton);

          newline();
          LabelFieldUnit label_4 = createLabelField("$<max_titles:3>");
          addLabelField(label_4);
          WriteFieldUnit writefield = createWriteField(6, 6);
          setDatacodeWriteField(writefield, "yg");
          addWriteField(writefield);
          drawLine(false);
          TableUnit table2 = createTable("Lx", 0);
          setGridSizeTable(table2, 2, 1);

          addColumnTable(table2, "NE", "$<heading_cs>", 0, false);
          addColumnTable(table2, "DO", "$<P789>", 0, false);
          addTable(table2);

        }
}

}
