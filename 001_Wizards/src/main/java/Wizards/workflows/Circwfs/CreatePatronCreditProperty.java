/*
 * Edits the patron credit settings and supports tests through CircUnitTestInterface.
 * initializeProperty copies eight stored properties into screen data codes, the screen edits them,
 * and finalizeProperty copies them back unchanged, one code per property. For tests,
 * initProperties maps the same eight property names to their current values and initDataCodes maps
 * them to their data codes. Screen buttons open helper states for user lookup, manual refunds,
 * manual withdrawals and the credit slip.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CreatePatronCreditPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;

import java.util.HashMap;

public class CreatePatronCreditProperty extends SubroutineProperty implements CircUnitTestInterface
{
    /**
     * Builds a standalone setup for tests: the wizard and its associated wizard, then the property
     * sets. loadProperty runs first because the base directory is built from getHomeDirectory plus
     * "/Velsanix/Workflows". System, site and local properties are registered in that order.
     */
    public void initUnitTest()
    {
        this.wizard = new CreatePatronCreditPropertyWizard();
        ((PropertyWizard) this.wizard).setAssociatedWizard(new CreatePatronCredit());
        VelsanixProperties.loadProperty();
        WorkstationSettings.setBaseDirectory(new BaseDirectory(VelsanixProperties.getHomeDirectory() + "/Velsanix/Workflows"));

        new WizardProperties("system", WizardProperties.SYSTEM_PROPERTY);
        new WizardProperties("site", WizardProperties.SITE_PROPERTY);
        new WizardProperties("property", WizardProperties.LOCAL_PROPERTY);
    }

    /**
     * Runs the property on the given stack space, the one the test fills.
     */
    public void initTest(StackSpace sp)
    {
        this.stack = sp;
    }

    /**
     * Its keys match initDataCodes one for one, so a test can join the two maps on property name.
     * For example, PROP_PATRONCREDIT_PAYMENT_TYPE pairs its value with "z1".
     */
    public HashMap initProperties()
    {
        HashMap hashMap = new HashMap();
        hashMap.put("PROP_PATRONCREDIT_DISP_HISTORY", getProperty("PROP_PATRONCREDIT_DISP_HISTORY"));
        hashMap.put("PROP_USERDISP_LOOKUP_H", getProperty("PROP_USERDISP_LOOKUP_H"));
        hashMap.put("PROP_USERDISP_LOOKUP_FIRST", getProperty("PROP_USERDISP_LOOKUP_FIRST"));
        hashMap.put("PROP_PATRONCREDIT_SLIP_PRT", getProperty("PROP_PATRONCREDIT_SLIP_PRT"));
        hashMap.put("PROP_PATRONCREDIT_PAYMENT_TYPE", getProperty("PROP_PATRONCREDIT_PAYMENT_TYPE"));
        hashMap.put("PROP_PATRONCREDIT_CREDIT_REASON", getProperty("PROP_PATRONCREDIT_CREDIT_REASON"));
        hashMap.put("PROP_PATRONCREDIT_MANUAL_REFUND_H", getProperty("PROP_PATRONCREDIT_MANUAL_REFUND_H"));
        hashMap.put("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H", getProperty("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H"));
        return hashMap;

    }

    /**
     * Lists the same codes that initializeProperty and finalizeProperty use; if a code changes
     * there but not here, a test compares the wrong data.
     */
    public HashMap initDataCodes()
    {
        HashMap hashMap = new HashMap();
        hashMap.put("PROP_PATRONCREDIT_DISP_HISTORY", "wx");
        hashMap.put("PROP_USERDISP_LOOKUP_H", "wy");
        hashMap.put("PROP_USERDISP_LOOKUP_FIRST", "zl");
        hashMap.put("PROP_PATRONCREDIT_SLIP_PRT", "wz");
        hashMap.put("PROP_PATRONCREDIT_PAYMENT_TYPE", "z1");
        hashMap.put("PROP_PATRONCREDIT_CREDIT_REASON", "z2");
        hashMap.put("PROP_PATRONCREDIT_MANUAL_REFUND_H", "y1");
        hashMap.put("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H", "y2");
        return hashMap;
    }

    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");
        drawScreen(new CreatePatronCreditPropertyScreen(), true);
    }

    /**
     * Copies straight across with no translation, unlike the copy-user property, and always
     * returns true, so no value is rejected here.
     */
    public boolean finalizeProperty()
    {
        setProperty("PROP_PATRONCREDIT_DISP_HISTORY", getSimpleData("wx"));
        setProperty("PROP_USERDISP_LOOKUP_H", getSimpleData("wy"));
        setProperty("PROP_USERDISP_LOOKUP_FIRST", getSimpleData("zl"));
        setProperty("PROP_PATRONCREDIT_SLIP_PRT", getSimpleData("wz"));
        setProperty("PROP_PATRONCREDIT_PAYMENT_TYPE", getSimpleData("z1"));
        setProperty("PROP_PATRONCREDIT_CREDIT_REASON", getSimpleData("z2"));
        setProperty("PROP_PATRONCREDIT_MANUAL_REFUND_H", getSimpleData("y1"));
        setProperty("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H", getSimpleData("y2"));
        return (true);
    }

    /**
     * Mirrors finalizeProperty: running this and then finalizeProperty with no edits writes each
     * property back with the value it had.
     */
    public void initializeProperty()
    {
        setSimpleData("wx", getProperty("PROP_PATRONCREDIT_DISP_HISTORY"));
        setSimpleData("wy", getProperty("PROP_USERDISP_LOOKUP_H"));
        setSimpleData("zl", getProperty("PROP_USERDISP_LOOKUP_FIRST"));
        setSimpleData("wz", getProperty("PROP_PATRONCREDIT_SLIP_PRT"));
        setSimpleData("z1", getProperty("PROP_PATRONCREDIT_PAYMENT_TYPE"));
        setSimpleData("z2", getProperty("PROP_PATRONCREDIT_CREDIT_REASON"));
        setSimpleData("y1", getProperty("PROP_PATRONCREDIT_MANUAL_REFUND_H"));
        setSimpleData("y2", getProperty("PROP_PATRONCREDIT_MANUAL_WITHDRAWAL_H"));
    }

    public boolean isPresentDefaults()
    {
        return true;
    }

    public boolean isPresentHelpers()
    {
        return true;
    }

    public boolean isPresentBehaviors()
    {
        return true;
    }

    /**
     * The base handler runs first, and screen data is fetched before the button switch so helpers
     * start after the latest edits are stored. Ids 1, 110, 111 and 100 open the four helpers; any
     * other id only fetches the data.
     */
    protected void handleUserAction(ActionObject anAction)
    {
        super.handleUserAction(anAction);

        switch (getActionType(anAction))
        {
            // screen button pressed
            case ActionObject.ACTION_SCREEN_BUTTON:

                // get the entered data
                fetchScreenData();

                switch (getScreenButtonActionId(anAction))
                {
                    // start the User Lookup helper
                    case 1:
                        startChildState(new LookupUserHelperProperty());
                        break;

                    // start the manual refunds helper
                    case 110:
                        startChildState(new PatronCreditManualRefundHelperProperty());
                        break;

                    // start the manual withdrawals helper
                    case 111:
                        startChildState(new PatronCreditManualWithdrawalHelperProperty());
                        break;

                    // start the patron credit slip helper
                    case 100:
                        startChildState(new PatronCreditSlipProperty());
                        break;

                }
                break;

            // screen field exited
            case ActionObject.ACTION_TRANSPARENT:

                // Turning off the lookup helper flag wy also clears lookup-first zl, and the
                // screen is redrawn to show it. Unlike the copy-user property, initializeProperty
                // here does not force wy back on.
                if (Clib.strEqual(getSimpleData("wy"), "N") && Clib.strEqual(getSimpleData("zl"), "Y"))
                {
                    setSimpleData("zl", "N");
                    refreshScreen();
                }
                break;
        }

    }

}
