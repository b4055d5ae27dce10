/*
 * Edits a Z server database policy on one screen, with two helpers that open
 * ListZ3950AttributePolicy and ListMarcTagsMapsPolicy.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayZserverDatabase;

import Wizards.workflows.Policywfs.print.ZserverDatabasePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyZserverDatabasePolicy extends ModifyPolicy {
    public ModifyZserverDatabasePolicy(boolean writable) {
        super(writable);
    }

    protected void startState() {
        addButtons();
        addHelpers();
        drawScreen(new DisplayZserverDatabase(), writable);
    }

    protected void addHelpers() {
        addActionHelper(136, "0ibzattribute", "$<z3950_attributes:c>");
        addActionHelper(137, "0ibmarctags", "$<marc_tags_maps>");
    }

    protected void handleActionHelpers(ActionObject object) {
        // Each id here matches one registered in addHelpers. Case 136 flushes ue and case 137
        // flushes uf before its child list starts, and other ids do nothing.
        switch (getNextStepActionId(object)) {
        case 136:
            flushCacheSimpleData("ue");
            startChildState(new ListZ3950AttributePolicy());
            break;

        case 137:
            flushCacheSimpleData("uf");
            startChildState(new ListMarcTagsMapsPolicy());
            break;
        }
    }

    public boolean isSupported() {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new ZserverDatabasePrintTemplate();
    }
}
