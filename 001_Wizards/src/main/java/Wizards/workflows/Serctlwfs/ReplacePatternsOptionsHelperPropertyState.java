package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.ReplacePatternsOptionsHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * A subroutine used to set the property PROP_SR_REPLACEPATTERNS_LOADPATTERN_D and its default values.
 *
 */

public class ReplacePatternsOptionsHelperPropertyState extends SubroutineProperty {


	/**
	 * Indicates default value properties.
	 * @return Returns true.
	 * @see Wizards.shared.SubroutineProperty#isPresentDefaults()
	 */
	 public boolean isPresentDefaults() {
	   // Only defaults are offered; helpers and behaviors report false.
	   return true;
	  }

	/**
	 * Indicates no helper value properties.
	 * @return Returns false.
	 * @see Wizards.shared.SubroutineProperty#isPresentHelpers()
	 */
	 public boolean isPresentHelpers() {
		  return false;
	  }

	/**
	 * Indicates no behavior value properties.
	 * @return Returns false.
	 * @see Wizards.shared.SubroutineProperty#isPresentBehaviors()
	 */
	 public boolean isPresentBehaviors() {
		  return false;
	 }

	/**
	 * Initializes the current users property.
	 * @see Wizards.shared.SubroutineProperty#initializeProperty()
	 */
	 public void initializeProperty() {
			// "wb" is the only link between the screen and the property: it is loaded here and
			// written back unchanged in finalizeProperty.
			String currProp = this.getProperty("PROP_SR_REPLACEPATTERNS_LOADPATTERN_D");
			this.setSimpleData("wb",currProp);
	 }

	/**
	 * Opens the Replace Patterns property screen.
	 * @see Wizards.shared.SubroutineProperty#drawPropertyScreen()
	 */
	 protected void drawPropertyScreen() {
	       StringBuffer sb = new StringBuffer("");
	       sb.append(" $<set_properties>");
	       this.setScreenTitle(sb.toString());
		   this.drawScreen(new ReplacePatternsOptionsHelperPropertyScreen(), true);
	}

	/**
	 * Updates the Replace Patterns checkbox default property.
	 * @return Returns true.
	 * @see Wizards.shared.SubroutineProperty#finalizeProperty()
	 */
	 protected boolean finalizeProperty() {
		 // Whatever "wb" holds at this point is stored, including an empty value. This always
		 // returns true.
		 this.setProperty("PROP_SR_REPLACEPATTERNS_LOADPATTERN_D",this.getSimpleData("wb"));
		 return true;
	 }
}
