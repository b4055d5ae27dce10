/*
 * Shows each entry of the lc data list as a check box on its own line, labelled with the entry's
 * wc data and carrying its wa entry code.
 */
package com.velsanix.platform.builtin.common.Screens;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;

public class LoadedCharacterSetScreen extends BasicScreen {

	public LoadedCharacterSetScreen() {
		super();
	}

	/*
	 * @see com.velsanix.platform.screen.Screen#drawScreen()
	 */
	protected void drawScreen() {
		DataList dl;
		CheckBoxUnit checkBox;
		for (int i=0; i<getListSize("lc");i++)
		{
			dl = getListEntry("lc",i);	
			checkBox = createCheckBox("N");
			setLabelCheckBox(checkBox,getEntryData(dl,"wc"));
			setEntryCodeCheckBox(checkBox,dl,"wa");
			addCheckBox(checkBox);
			newline();
		}
	}

}
