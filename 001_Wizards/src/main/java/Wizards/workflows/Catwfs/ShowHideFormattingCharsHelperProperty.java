/*
 * Helper property that holds one setting: whether Unicode formatting characters are displayed.
 * initializeProperty copies the stored property into simple data wa, and the screen binds a check
 * box to wa. finalizeProperty copies wa back to the property and reports success. Only defaults
 * are reported present, and the screen draws no header.
 */
package Wizards.workflows.Catwfs;

import Screens.shared.PropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ScreenBlock;

import java.awt.GridBagConstraints;

public class ShowHideFormattingCharsHelperProperty extends SubroutineProperty
{

    protected boolean isPresentDefaults()	{ return true; }
    protected boolean isPresentBehaviors()	{ return false; }
    protected boolean isPresentHelpers() 	{ return false; }

    public void initializeProperty(){
        setSimpleData("wa", getProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D"));
    }
    
    protected boolean finalizeProperty() {
        setProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D", getSimpleData("wa"));
        return true;
    }
	
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new ShowHideFormattingCharsHelperScreen(), true);
	}

	private class ShowHideFormattingCharsHelperScreen extends PropertyScreen{

		public ShowHideFormattingCharsHelperScreen(){
		    // includeAlwaysOption is turned off when the screen is built, before it draws.
		    includeAlwaysOption = false;
		}
		
		protected void drawHeader(){}

		protected void drawDefaults() {
			addCenterBlock( new ShowHideFormattingCharsHelperDefaults() );
		}
		
		private class ShowHideFormattingCharsHelperDefaults extends ScreenBlock{

			protected void drawScreen() {
				// The check box is created with "N", then tied to wa, which initializeProperty has
				// already filled from the stored property.
				CheckBoxUnit cboxShowHide = createCheckBox("N");
				setDatacodeCheckBox(cboxShowHide, "wa");
				cboxShowHide.setAnchor(GridBagConstraints.WEST);
				cboxShowHide.setLabel("$<display_unicode_formatting_characters>");
				addCheckBox(cboxShowHide);
			}
			
		}
		
	}

}
