package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

//=================================================
// class: KeywordIndexConfiguration
//=================================================
public class KeywordIndexConfiguration extends BasicWizard {
  /**
   * The wizard opens on the ListKeywordIndexPolicy list state, and every later step runs from
   * there.
   */
  protected StateObject wizardStart() {
    return new ListKeywordIndexPolicy();
  }
}
