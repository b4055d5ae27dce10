/*
 * Edits a language policy together with its article list Lp. startState loads Lp unless the
 * workflow is creating, splits the uj locale into q1 and q2, and draws DisplayLanguage;
 * processDataAction joins them back. The add and remove buttons change Lp through the screen.
 * startOver applies the marked removals and additions, and saving first checks that only one
 * language is the default.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLanguage;

import Wizards.workflows.Policywfs.print.LanguagePrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

public class  ModifyLanguagePolicy  extends  ModifyPolicy
{
	public static final int BUTTON_ACTION_ADD =	1;
	public static final int BUTTON_ACTION_REMOVE =	2;

	private DisplayLanguage	screen;

	public  ModifyLanguagePolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();

		// retrieve the language list
		if(!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
			getArticleList();
		else
			createList("Lp");

		initLocale();

		screen = new DisplayLanguage();

		drawScreen(screen, writable);
	}
	
	private void initLocale()
	{
		String locale = getSimpleData("uj");
		String language = null;
		String country = null;

		// If uj is empty, q1 and q2 are both null. "en-GB" gives q1 "en" and q2 "GB", and "en"
		// leaves q2 null.
		if(Clib.strLength(locale) > 0)
		{

			ScanToken parser = new ScanToken(locale, "-");

			// get the language
			language = parser.getString();

			if(parser.more())
				country = parser.getString();
		}

		setSimpleData("q1", language);
		setSimpleData("q2", country);
	}


	protected void processDataAction()
	{
		String language = getSimpleData("q1");
		String country = getSimpleData("q2");

		// Nothing changes while q1 is empty, and uj is written only when the joined text differs.
		// For example, "fr" and "CA" give "fr-CA".
		if(Clib.strLength(language) > 0)
		{
			StringBuffer buffer = new StringBuffer();

			buffer.append(language);

			if(Clib.strLength(country) > 0)
			{
				buffer.append("-");
				buffer.append(country);
			}

			if(!Clib.strEqual(getSimpleData("uj"), buffer.toString()))
				setSimpleData("uj", buffer.toString());
		}
	}


	private void getArticleList()
	{
		int ret = 0;

		// The gq lookup is keyed on ui. If it fails, the error is shown and Lp starts empty. In
		// every case WQ is then reset to LANG and q0 is cleared.
		setSimpleData("WQ", getSimpleData("ui"));
		ret = sendCommand("gq");
		if(ret != 0)
		{
			displayExceptionMessage(ret);
			createList("Lp");
		}
		setSimpleData("WQ", "LANG");
		clearSimpleData("q0");
	}

	protected void handleScreenButtonAction(ActionObject object)
	{
		fetchScreenData();

		switch(getScreenButtonActionId(object))
		{
			case BUTTON_ACTION_ADD:
				// If q0 is empty, message 22 is shown instead of adding an item. q0 is cleared
				// either way, and the field gets focus again after the refresh.
				if(!missingRequiredSimpleData("q0"))
					screen.addItem();
				else
					displayExceptionMessage(22);
				clearSimpleData("q0");
				break;

			case BUTTON_ACTION_REMOVE:	
				screen.removeItems();
				break;
		}
		refreshScreen();
		focusSimpleDataField("q0");
	}


	protected void saveAction()
	{
		checkDefaultLanguage();

		setSimpleData("WQ", "LANG");
		super.saveAction();
	}


	public void startOver()
	{
		saveArticles();
		super.startOver();
	}


	protected void cancelAction()
	{
		discardPolicy();
		unlockPolicy();
		super.startOver();
	}


	private int  removePolicy()
	{
		int ret = sendCommand("Zc");

		if(ret != 0)
			displayExceptionMessage(ret);

		return ret;
	}


	private void  saveArticles()
	{
		int ret = 0;
		DataList data;

		setSimpleData("WQ", getSimpleData("ui"));

		// Entries marked R are removed with Zc and entries marked N are added with Za, each with
		// WP set to the entry's uc. The first nonzero result stops the loop, and then the policy
		// is discarded instead of saved.
		for(int i = 0; ret == 0 && i < this.getListSize("Lp"); i++)
		{
			data = getListEntry("Lp", i);

			if(Clib.strEqual(getEntryData(data, "wa"), 
					"R"))
			{
	 			setSimpleData("WP", getEntryData(data,"uc")); 
				ret = removePolicy();
			}
			else if(Clib.strEqual(getEntryData(data, "wa"), 
					"N"))
			{
				setSimpleData("WP", getEntryData(data,"uc"));
				ret = sendCommand("Za");
			}
		}

		// save the instance data
		if(ret == 0)
			savePolicy();
		else
			discardPolicy();
	}


	private void checkDefaultLanguage()
	{
		// If uf is Y and checkUniqueness returns false for DEFAULT_LANG|Y, uf is set back to N
		// before the save.
		if(Clib.strEqual(getSimpleData("uf"), "Y") && !checkUniqueness(
			getSimpleData("WP"),
			"DEFAULT_LANG|Y",
			"uf",
			"N",
			"$(18178)"))
		{
			setSimpleData("uf", "N");
		}
	}

	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new LanguagePrintTemplate();
	}
	
	protected int  createPolicy()
	{
		
		int ret = super.createPolicy(); 

		// gx runs only after a successful create. WQ is set to ui inside pushStack/popStack, and
		// gx's result leaves the returned value unchanged.
		if (ret == 0)
		{
			pushStack();
			setSimpleData("WQ", getSimpleData("ui"));
			sendCommand("gx");
			popStack();				
		}

		return ret;
	}

}
