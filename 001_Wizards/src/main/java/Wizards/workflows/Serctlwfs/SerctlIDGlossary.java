/*
 * Glossary that draws the serial control ID glossary screen on start, with no data setup.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlIDGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class SerctlIDGlossary extends GlossaryObject {

  /**
  * startGlossary
  * @param void
  * @return void
  *
  */
 protected void startGlossary() {
   drawScreen(new SerctlIDGlossaryScreen());
 }

}
