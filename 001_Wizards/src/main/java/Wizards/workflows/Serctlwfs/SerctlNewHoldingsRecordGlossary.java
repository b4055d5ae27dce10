/*
 * Glossary object that, when started, only draws SerctlNewHoldingsRecordGlossaryScreen.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlNewHoldingsRecordGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class SerctlNewHoldingsRecordGlossary extends GlossaryObject {

    protected void startGlossary() {
        drawScreen(new SerctlNewHoldingsRecordGlossaryScreen());
    }
    
}
