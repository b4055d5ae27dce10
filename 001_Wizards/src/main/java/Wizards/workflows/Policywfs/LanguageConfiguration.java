package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: LanguageConfiguration
//=================================================
public class LanguageConfiguration extends BasicWizard {
  /**
   * The wizard opens on the ListLanguagePolicy list state, and every later step runs from there.
   */
  protected StateObject wizardStart() {
    return new ListLanguagePolicy();
  }
}
