/*
 * A one-state wizard that shows a print setup screen and, on OK, writes the chosen print settings
 * into StationPreference. The screen holds the path of the screen-dump application, a radio choice
 * between printing to a printer and printing to an application, a printer picker filled from the
 * print services found on the system, and a print application path. The radio choice switches the
 * picker and the path field on and off, so only one of them can be edited at a time. Cancel closes
 * the wizard without reading the screen.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.awt.print.PrinterJob;

import javax.print.PrintService;

public class VelsanixPrintSetup extends BasicWizard
{
    /**
     * Looked up once, when the class is initialized; printers that appear after that are not
     * offered until the class is loaded again.
     */
    private static final PrintService[] printServices = PrinterJob.lookupPrintServices();

    public VelsanixPrintSetup()
    {
        super();
    }
    /**
     * The wizard always begins in the single setup state.
     */
    protected StateObject wizardStart()
    {
        return new VelsanixPrintSetupState();
    }
    class VelsanixPrintSetupScreen extends BasicScreen
    {
    	/**
    	 * Radio values are "N" for printing to a printer and "Y" for printing to an application;
    	 * both disable comparators and readValue test for "Y".
    	 */
    	private RadioButtonUnit printToApp;
    	private WriteFieldUnit dumpAppField;
    	private WriteFieldUnit printAppField;
    	private VerifyFieldUnit	 printerField;
        /**
         * Holds the verify field's option string, one "+name|" entry per print service, e.g.
         * services named P1 and P2 give "+P1|+P2|".
         */
        private StringBuffer printerList = new StringBuffer();

        public VelsanixPrintSetupScreen()
        {
            super();
            // Fills printerList from the static service array; drawScreen passes it as the printer
            // field's choices.
            initPrinterList();
        }
        protected void drawScreen()
        {
            LabelFieldUnit label = createLabelField("$<app_to_dump_screen:1u>");
            setAnchorLabelField(label, LEFT);
            addLabelField(label);

            dumpAppField = createWriteField(30, 256);
            // The gadget opens a file selection wizard so the path can be browsed instead of
            // typed.
            setGadgetWriteField(dumpAppField, "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard");
            setValueWriteField(dumpAppField, StationPreference.getDumpScreenApplication());
            addWriteField(dumpAppField);
            
            drawLine(false);
            
            // The preselected radio value mirrors the stored preference: "Y" when output currently
            // goes to an application.
            if (StationPreference.getPrintToApplication())
            	printToApp = createRadioButton("$<print_to_printer:u>;N|$<print_to_app:u>;Y", "Y", false);
            else
            	printToApp = createRadioButton("$<print_to_printer:u>;N|$<print_to_app:u>;Y", "N", false);
            setGridSizeRadioButton(printToApp, 1, 2);
            setAnchorRadioButton(printToApp, LEFT);
            setTransparentRadioButton(printToApp);
            addRadioButton(printToApp);

            printerField = createVerifyField(printerList.toString(), 30);
            setGridPositionVerifyField(printerField, 1, 2);
            setValueVerifyField(printerField, StationPreference.getScreenPrinter());
            // DisablePrinter greys out the printer picker while "Print to application" is
            // selected.
            setDisableIfVerifyField(printerField, new DisablePrinter());
            addVerifyField(printerField);
            newline();
            
            printAppField = createWriteField(30, 256);
            setGridPositionWriteField(printAppField, 1, 3);
            setGadgetWriteField(printAppField, "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard");
            setValueWriteField(printAppField, StationPreference.getPrintApplication());
            // DisablePrintApplication is the inverse: the application path can be edited only
            // while "Y" is selected.
            setDisableIfWriteField(printAppField, new DisablePrintApplication());
            addWriteField(printAppField);
            newline();
        }
        
        private void initPrinterList()
        {
        	// A null service array leaves printerList empty, so the picker offers no printers.
        	if (printServices != null)
        	{
        		for (int i=0; i<printServices.length; i++)
    			{
    				printerList.append("+");
    				printerList.append(printServices[i].getName());
    				printerList.append("|");
    			}
        	}
        }
        
    	/**
    	 * The dump application is always saved. The radio value is stored first, and the branch
    	 * then reads that new value, so only the field for the chosen option is saved and the
    	 * other preference keeps its old value.
    	 */
    	public void readValue()
    	{
    		StationPreference.setDumpScreenApplication(getValueWriteField(dumpAppField));
    		StationPreference.setPrintToApplication(getValueRadioButton(printToApp));
    		if (StationPreference.getPrintToApplication())
    			StationPreference.setPrintApplication(getValueWriteField(printAppField));
    		else
            	StationPreference.setScreenPrinter(getValueVerifyField(printerField));
    	}
        
        class DisablePrinter implements DisableComparator
        {
            public boolean disable()
            {
            	if (Clib.strEqual(getValueRadioButton(printToApp), "Y"))
            		return true;
            	else
            		return false;
            }
        }
        class DisablePrintApplication implements DisableComparator
        {
            public boolean disable()
            {
            	if (Clib.strEqual(getValueRadioButton(printToApp), "Y"))
            		return false;
            	else
            		return true;
            }
        }
    }
    /**
     * Shows the setup screen with OK and Cancel buttons and reacts only to next-step button
     * actions.
     */
    class VelsanixPrintSetupState extends StateObject
    {
        public VelsanixPrintSetupState()
        {
            super();
        }
        protected void startState()
        {
            setScreenTitle("$<print_setup:c>");
            addButtons();
            drawScreen(new VelsanixPrintSetupScreen(), true);
        }
        private void addButtons()
        {
            // These ids must match the case labels in handleUserAction; 10003 is OK and 10008 is
            // Cancel.
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");
        }
        protected void handleUserAction(ActionObject theAction)
        {
            switch(getActionType(theAction))
            {
                // next step button pressed
                case ActionObject.ACTION_NEXT_STEP_BUTTON:
                {
                    switch(getNextStepActionId(theAction))
                    {
                        // OK
                        case 10003:
                        {
                            // Only the OK path fetches the screen data before closing; Cancel goes
                            // straight to close.
                            fetchScreenData();
                            close();
                            break;
                        }
                        // Cancel
                        case 10008:
                        {
                            close();
                            break;
                        }
                    } //switch ACTIONID
                    break;
                }
            }
        }
    }
}
