/*
 * Runs a wizard state that shows report view and format options and then calls
 * ViewGlobalChangeHelperState. On start it copies report properties into screen data codes,
 * registers two next-step buttons and draws the inner ViewGlobalChangeOptionScreen, whose fields
 * bind to those same data codes. When step 10003 is chosen, handleUserAction pulls the edited
 * screen values back, saves two of them as properties and calls the helper state with the filter
 * name given at construction. Step 10008 closes the state.
 */
package Wizards.workflows.Catwfs.Authority;

import Screens.workflows.Reportwfs.ReportFormatScreenBlock;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ViewGlobalChangeOptionState extends StateObject
{
    /**
     * Passed unchanged to ViewGlobalChangeHelperState on step 10003; stays null when the
     * no-argument constructor is used.
     */
    private String filterByName = null;
    /**
     * Defaults to this class's name and is replaced by pContext in the two-argument constructor;
     * getContext returns it.
     */
    private   String helpContext = ViewGlobalChangeOptionState.class.getName();

    public ViewGlobalChangeOptionState()
    {
    }

    public ViewGlobalChangeOptionState(String pFilterByName, String pContext)
    {
        filterByName = pFilterByName;
        helpContext = pContext;
    }

    public String getContext()
    {
        return helpContext;
    }

    /**
     * Data codes are filled before the screen is drawn, so the fields bound to them show the
     * stored property values when the screen first appears.
     */
    protected void startState()
    {
        retrieveReportPropertyValues();
        addButtons();
        drawScreen(new ViewGlobalChangeOptionScreen(), true);
    }

    /**
     * Read report properties and fill screen data.
     */
    protected void retrieveReportPropertyValues()
    {
        // Each data code set here is one a screen field binds to; "wa" alone is read with the
        // extra true argument, matching the true passed when it is saved in handleUserAction.
        setSimpleData("wa", getProperty("PROP_REPORT_VIEW_EXEC", true));
        setSimpleData("wc", getProperty("PROP_REPORT_DISP_FORMAT"));
        setSimpleData("o0", getProperty("PROP_REPORT_FORMAT_RESULT"));
        setSimpleData("o7", getProperty("PROP_REPORT_OWNER_FILTER"));
        setSimpleData("oW", getProperty("PROP_REPORT_PAGE_LENGTH"));
        setSimpleData("oX", getProperty("PROP_REPORT_PAGE_WIDTH"));
        setSimpleData("oY", getProperty("PROP_REPORT_TOP_MARGIN"));
        setSimpleData("oZ", getProperty("PROP_REPORT_BOTTOM_MARGIN"));
        setSimpleData("kc", getProperty("PROP_REPORT_DISTRIBUTE_LOG"));
        setSimpleData("kd", getProperty("PROP_REPORT_DISTRIBUTE_RESULT"));
        setSimpleData("ke", getProperty("PROP_REPORT_CHAR_TABLE"));
    }

    protected void addButtons()
    {
        // These ids are the ones handleUserAction switches on, so changing one here means changing
        // it there too.
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
    }

    protected void handleUserAction(ActionObject action)
    {
        // Only next-step button actions are handled. Any other type, or a step id other than the two below,
        // does nothing.
        switch (getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action))
                {
                    case 10003:
                        // Screen data is fetched first so getSimpleData returns what the user
                        // entered rather than the values loaded in startState.
                        fetchScreenData();
                        // Only "wa" and "wc" are written back in this branch; the other data codes
                        // filled at start are not saved here.
                        setProperty("PROP_REPORT_VIEW_EXEC", getSimpleData("wa"),true);
                        setProperty("PROP_REPORT_DISP_FORMAT", getSimpleData("wc"));
                        // Hands control to the helper state with the same filterByName, which may
                        // be null.
                        call(new ViewGlobalChangeHelperState(filterByName));
                        break;

                    case 10008:
                        close();
                        break;
                }
        }
    }

    /**
     * Non-static inner screen whose fields each bind to a data code through a setDatacode call, so
     * they show what retrieveReportPropertyValues filled and feed what handleUserAction reads.
     */
    final class ViewGlobalChangeOptionScreen extends BasicScreen
    {
        protected void drawScreen()
        {
            LabelFieldUnit label;
            WriteFieldUnit write;
            CheckBoxUnit check;
            GroupBoxUnit groupOptions;

            // view report using:
            label = createLabelField("$<app_to_view_report:1u>");
            setAnchorLabelField(label, LEFT);
            addLabelField(label);

            write = createWriteField(30, 256);
            setDatacodeWriteField(write, "wa");
            setGadgetWriteField(write, "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard");
            addWriteField(write);
            newline();

            // ---- format options
            groupOptions = createGroupBox("$<format_options:c>", GROUPBOX_STYLE_FLAT);
            // The group spans two grid columns and one row, matching the 2-by-1 size given to each
            // check box placed inside it.
            setGridSizeGroupBox(groupOptions, 2, 1);
            setExpandableGroupBox(groupOptions);
            addGroupBox(groupOptions);

            // display format:
            check = createCheckBoxInGroupBox(groupOptions, "N");
            setGridSizeCheckBox(check, 2, 1);
            setLabelCheckBox(check, "$<display_format_page>");
            setDatacodeCheckBox(check, "wc");
            addCheckBox(check);
            newlineToGroupBox(groupOptions);

            // format:
            check = createCheckBoxInGroupBox(groupOptions, "Y");
            setGridSizeCheckBox(check, 2, 1);
            setLabelCheckBox(check, "$<format_report>");
            setDatacodeCheckBox(check, "o0");
            addCheckBox(check);
            newlineToGroupBox(groupOptions);

            // Start Embedded Screen Block
            ReportFormatScreenBlock block = new ReportFormatScreenBlock();
            // The shared ReportFormatScreenBlock is embedded inside the options group, between the
            // "o0" check box and the separator line.
            addScreenBlock(createScreenBlockInGroupBox(groupOptions, block));
            newlineToGroupBox(groupOptions);

            drawLineInGroupBox(groupOptions, false);

            // distribute log:
            check = createCheckBoxInGroupBox(groupOptions, "Y");
            setGridSizeCheckBox(check, 2, 1);
            setLabelCheckBox(check, "$<P611>");
            setDatacodeCheckBox(check, "kc");
            addCheckBox(check);
            newlineToGroupBox(groupOptions);

            // distribute result log:
            check = createCheckBoxInGroupBox(groupOptions, "Y");
            setGridSizeCheckBox(check, 2, 1);
            setLabelCheckBox(check, "$<P1005>");
            setDatacodeCheckBox(check, "kd");
            addCheckBox(check);
            newlineToGroupBox(groupOptions);
        }   /// end drawScreen
    }       // end ViewGlobalChangeOptionScreen
}
