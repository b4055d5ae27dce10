/*
 * Draws the user glossary screen, first sending the zh command when needed. It is sent when the
 * constructor flag is true, or when the associated wizard's name matches one of a fixed set of
 * circulation and request wizard class names. Otherwise the screen is drawn without sending it.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserGlossaryScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.GlossaryObject;

public class UserGlossaryInfo extends GlossaryObject {
        /**
         * Defaults to false, so the no-argument constructor relies only on the wizard-name list.
         */
        private boolean  doSendCommand = false;
        
        public UserGlossaryInfo() { }

        public UserGlossaryInfo(boolean  doSendCommand) {
            this.doSendCommand = doSendCommand;
        }
        protected void startGlossary() {
        // Matching compares exact fully qualified class names, so a wizard that is renamed or
        // moved no longer triggers the command.
        String wizardName = getAssociatedWizard();
        
        // Send the info request when asked to or when called from one of these wizards.
        if (doSendCommand 
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.CheckOutWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.RenewUserWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.PayingBillsWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.ModifyUserHoldWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.CopyUserWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.DischargeWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.DischargeBookdropWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.CreatePatronCredit")
          || Clib.strEqual(wizardName, "Wizards.workflows.Requestwfs.CreateRequestWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Requestwfs.DeleteRequestWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Requestwfs.DisplayRequestWizard")
          || Clib.strEqual(wizardName, "Wizards.workflows.Requestwfs.ModifyRequestWizard"))
            sendCommand("zh");
        // The screen is drawn in both cases, after any zh command has been sent.
        drawScreen(new UserGlossaryScreen());
        }
}
