package Wizards.workflows.Fundwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.wizard.GlossaryObject;

/**
 * FundAlertsState represents the screen displaying the information that is displayed for fund alerts on the banner.
 */
public class FundAlertsState extends GlossaryObject {

	/**
	 * Starts the state for fund alerts by drawing the screen that displays the information.
	 */
	protected void startGlossary() {
		drawScreen(new FundAlertsScreen());
	}
    
    /**
	 * Screen class used to display funds' alert information.
	 */
	class FundAlertsScreen extends BasicGlossaryScreen {
  
		/**
		 * Default constructor.
		 */
		public FundAlertsScreen() {
			super();
		}
        
		/**
		 * Displays the fund alert information
		 */
		protected void drawScreen() {
			// One expandable box with no title holds the alert text.
			GroupBoxUnit box = createGroupBox("", GROUPBOX_STYLE_NONE);
			setExpandableGroupBox(box);
			addGroupBox(box);
			// The text is read from data code oz when the screen is drawn, so it has to be set
			// before the glossary starts.
			addLabeledComponentToGroupBox(box, getSimpleData("oz"), LEFT, null, null, new LabelFieldUnit(""));
		}
	}
}
