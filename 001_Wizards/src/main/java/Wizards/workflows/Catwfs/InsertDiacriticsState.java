package Wizards.workflows.Catwfs;

import Screens.workflows.Catwfs.InsertDiacriticsScreen;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * The following state allows a user to open up special characters and diacritics that are not recognized by the editor directly.
 * 
 **/
public class InsertDiacriticsState extends StateObject
{
	/**
	 * Dismissing the window is mapped to step 10009, so it discards changes just as the Close
	 * button does.
	 */
	private CatalogEditor editor;	
	private static final String INSERT_AND_CLOSE = "$<insert_and_close:u>";
	
	public InsertDiacriticsState(CatalogEditor editor)
	{
		this.editor = editor;
	}

	/**
	 * Only step 10003 fetches screen data and writes the font property file before closing; step
	 * 10009 closes without saving.
	 */
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				if(getNextStepActionId(action) == 10009)
					close();
				else if(getNextStepActionId(action) == 10003)
				{
					//get data from screen
					fetchScreenData();
					//save font properties
					FontPropertyFile.instance().writeFile();
					close();
				}
				break;
		}
	}
	

	protected void startState()
	{		
		addNextStep(10003, INSERT_AND_CLOSE);
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);		
		setScreenTitle("$<special_char_table:c>");				
		drawScreen(new InsertDiacriticsScreen(editor), true);

	}

}
