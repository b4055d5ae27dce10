/*
 * Wizard that starts from a new ListImageDirectoryPolicy state; wizardStart builds it on each call
 * and holds nothing else.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: ImageDirectoryConfiguration
//=================================================
public class ImageDirectoryConfiguration extends BasicWizard {
  protected StateObject wizardStart() {
    return new ListImageDirectoryPolicy();
  }
}
