/*
 * Edits the two stored defaults that GlobalChangeHelperState reads at start: the test-only flip
 * choice and the maximum number of titles. initializeProperty copies the properties into za and
 * zb, and the Defaults tab binds its radio button and write field to those codes. finalizeProperty
 * writes them back. Only the defaults section is present.
 */
package Wizards.workflows.Catwfs.Authority;

import Screens.shared.PropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * This property manages the default settings used for the global change
 * (flip heading) report.
 */
public class ViewGlobalChangeDefaultProperties extends SubroutineProperty {

  /**
   * Displays the default properties screen
   */
  protected void drawPropertyScreen() {
    setScreenTitle("$<set_properties>");
    drawScreen(new ViewGlobalChangeDefaultPropertyScreen(), true);
    return;
  }

  /**
   * Saves the flip heading test-only and maximum titles settings
   * @return true
   */
  protected boolean finalizeProperty() {
    // Stores whatever za and zb hold at this point and always reports success.
    setProperty("PROP_SR_4XX_TEST_ONLY_D", getSimpleData("za"));
    setProperty("PROP_SR_4XX_MAXTITLES_D", getSimpleData("zb"));
    return true;
  }

  /**
   * Initialize default property values
   */
  public void initializeProperty() {
    // These property keys are the ones GlobalChangeHelperState's startState reads into yf and yg.
    setSimpleData("za", getProperty("PROP_SR_4XX_TEST_ONLY_D"));
    setSimpleData("zb", getProperty("PROP_SR_4XX_MAXTITLES_D"));
  }

  protected boolean isPresentBehaviors() {
	return false;
  }
  
  protected boolean isPresentDefaults() {
	return true;
  }
  
  protected boolean isPresentHelpers() {
	return false;
  }
  
  /**
  * ScreenTaker for saving default properties
  */
  class ViewGlobalChangeDefaultPropertyScreen extends PropertyScreen {

    /**
     * Left empty, so no header is drawn above the tabs.
     */
    protected void drawHeader() {
    	
    }

    protected void drawDefaults() {
       addCenterBlock(new DefaultsTab());
     }

    /** Block for the Defaults Tab */
    class DefaultsTab extends ScreenBlock {

      public DefaultsTab() {
      }

    protected void drawScreen() {
      RadioButtonUnit radiobutton = null;
      LabelFieldUnit label=null;
      WriteFieldUnit writefield=null;
      LabelFieldUnit label_2 = createLabelField("$<P1175:3>");
      setAnchorLabelField(label_2, TOP_RIGHT);
      addLabelField(label_2);
      // Same choices as the helper screen: N flips entries, Y only tests, and Y starts selected.
      radiobutton = createRadioButton("$<flip_entries>;N|" + "$<flip_test_only>;Y", "Y", false);
      setGridSizeRadioButton(radiobutton, 2,1);
      setDatacodeRadioButton(radiobutton, "za");
      addRadioButton(radiobutton);

      newline();
      LabelFieldUnit label_4 = createLabelField("$<max_titles:3>");
      setGridSizeLabelField(label_4, 2,1);
      addLabelField(label_4);
      writefield = createWriteField(6, 6);
      setDatacodeWriteField(writefield, "zb");
      addWriteField(writefield);

    }
  }
}
}
