/*
 * Lets the user pick the station language. drawScreen shows a prompt and a radio group built from
 * the choice string, with the current StationPreference language preselected, and readValue stores
 * the selected value back into StationPreference.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;

/**
 * This class is for selecting the station language.
 */
public class LanguageChooserScreen extends BasicScreen
{
    private RadioButtonUnit language = null;
    private String choice;
    /**
     * constructor
     */
    public LanguageChooserScreen(String choice)
    {
        this.choice = choice;
    }
    /**
     * @see com.velsanix.platform.screen.BasicScreen#drawScreen()
     */
    protected void drawScreen()
    {
        GroupBoxUnit gbox = createGroupBox(null, GROUPBOX_STYLE_NONE);
        addGroupBox(gbox);
        
        addLabelField(createLabelFieldInGroupBox(gbox, "$<choose_one>"));
		
		newlineToGroupBox(gbox);
        language = createRadioButtonInGroupBox(gbox, choice,StationPreference.getLanguage(), false);
        addRadioButton(language);
    }

    public void readValue()
    {
		// Reads the unit created in drawScreen, so the screen must be drawn first.
		StationPreference.setLanguage(getValueRadioButton(language));
    }
}
