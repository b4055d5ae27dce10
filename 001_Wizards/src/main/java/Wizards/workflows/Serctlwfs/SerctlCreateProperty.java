/*
 * Property page for the serial create workflow that mirrors each PROP_CONTROLNEW_ property into a
 * screen field and back. initializeProperty copies the properties into simple data fields.
 * handleUserAction checks the two required fields before passing OK on to the base class.
 * finalizeProperty writes every field back under the property it came from. Screen buttons open
 * child states for the bibliographic description and replace-patterns settings.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCreatePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.LookupPropertiesConversion;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SerctlCreateProperty extends SubroutineProperty 
{

    public SerctlCreateProperty(StateObject parentObject)
	{
		
	}

    ////////////////////////////////////////////////////////////////////
    // isPresent ()
    //
    ////////////////////////////////////////////////////////////////////

	public boolean isPresentDefaults()
	{
		return true;
	}
	
	public boolean isPresentHelpers()
	{
		return true;
	}
	
	public boolean isPresentBehaviors()
	{
		return true;
	}

    ////////////////////////////////////////////////////////////////////
    // initializeProperty ()
    //
    ////////////////////////////////////////////////////////////////////

	public void initializeProperty()
	{
		// The stored lookup type goes through LookupPropertiesConversion.convertOldIndexValue
		// before reaching wf. finalizeProperty saves wf as-is, so the converted value replaces the
		// stored one at the next save.
		String convertPNTPE = LookupPropertiesConversion.convertOldIndexValue(getProperty("PROP_CONTROLNEW_LKUPTYPE_D"));
		
		// Each field here has a matching setProperty in finalizeProperty; adding a property means
		// adding it in both places under the same field name.
		setSimpleData("wa",getProperty("PROP_CONTROLNEW_DIST_D"));
		setSimpleData("wb",getProperty("PROP_CONTROLNEW_NAMETYPE_D"));
		setSimpleData("w4",getProperty("PROP_CONTROLNEW_FINDHLDC_LIBR_D"));
		setSimpleData("we",getProperty("PROP_CONTROLNEW_LKUP_RBD"));
		setSimpleData("wf",convertPNTPE);
		setSimpleData("wh",getProperty("PROP_CONTROLNEW_CPYTREC_D"));
		setSimpleData("wl",getProperty("PROP_CONTROLNEW_LIB_PROMPT_NS"));
		setSimpleData("wm",getProperty("PROP_CONTROLNEW_BIBDESC_H"));
		setSimpleData("wn",getProperty("PROP_CONTROLNEW_CAT1_D"));
		setSimpleData("wo",getProperty("PROP_CONTROLNEW_CAT2_D"));
		setSimpleData("wp",getProperty("PROP_CONTROLNEW_STATUS_D"));
		setSimpleData("wq",getProperty("PROP_CONTROLNEW_HLDC_D"));
		setSimpleData("wr",getProperty("PROP_CONTROLNEW_ADDTOBIB_D"));
		setSimpleData("ws",getProperty("PROP_CONTROLNEW_LATESTISS_D"));
		setSimpleData("wt",getProperty("PROP_CONTROLNEW_FORMOFNAME_D"));
		setSimpleData("wu",getProperty("PROP_CONTROLNEW_AUTOID_D"));
		setSimpleData("wv",getProperty("PROP_CONTROLNEW_LIBR_D"));
		setSimpleData("wy",getProperty("PROP_CONTROLNEW_REPLACEPATTERNS_H"));
		setSimpleData("ya",getProperty("PROP_CONTROLNEW_MOD_MHLD_NS"));
		setSimpleData("ys",getProperty("PROP_CONTROLNEW_ISXNDIALOG_NS"));
		setSimpleData("yu",getProperty("PROP_CONTROLNEW_LOADPATTERN"));
		setSimpleData("yb",getProperty("PROP_CONTROLNEW_AUTOUPDATE_MHLD_D"));
		setSimpleData("yc",getProperty("PROP_CONTROLNEW_AUTO_PREDICT_D"));
		setSimpleData("yd",getProperty("PROP_CONTROLNEW_MOD_BIB_H"));
		setSimpleData("yj",getProperty("PROP_CONTROLNEW_LKUP_LIBR_D"));
		setSimpleData("yk",getProperty("PROP_CONTROLNEW_NUMISSUES_D"));
		setSimpleData("w1",getProperty("PROP_CONTROLNEW_ORDISSUES_RBD"));
		setSimpleData("wz",getProperty("PROP_CONTROLNEW_SORTISSUES_RBD"));
	}

    ////////////////////////////////////////////////////////////////////
    // drawPropertyScreen ()
    //
    ////////////////////////////////////////////////////////////////////

	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new SerctlCreatePropertyScreen(), true );
	}

    ////////////////////////////////////////////////////////////////////
    // finalizeProperty ()
    //
    ////////////////////////////////////////////////////////////////////

	protected boolean finalizeProperty()
	{
		// Writes every field back under the property it was loaded from. It always returns true,
		// so nothing here can stop the save.
		setProperty("PROP_CONTROLNEW_DIST_D",getSimpleData("wa"));
		setProperty("PROP_CONTROLNEW_NAMETYPE_D",getSimpleData("wb"));
		setProperty("PROP_CONTROLNEW_FINDHLDC_LIBR_D",getSimpleData("w4"));
		setProperty("PROP_CONTROLNEW_LKUP_RBD",getSimpleData("we"));
		setProperty("PROP_CONTROLNEW_LKUPTYPE_D",getSimpleData("wf"));
		setProperty("PROP_CONTROLNEW_CPYTREC_D",getSimpleData("wh"));
		setProperty("PROP_CONTROLNEW_LIB_PROMPT_NS",getSimpleData("wl"));
		setProperty("PROP_CONTROLNEW_BIBDESC_H",getSimpleData("wm"));
		setProperty("PROP_CONTROLNEW_CAT1_D",getSimpleData("wn"));
		setProperty("PROP_CONTROLNEW_CAT2_D",getSimpleData("wo"));
		setProperty("PROP_CONTROLNEW_STATUS_D",getSimpleData("wp"));
		setProperty("PROP_CONTROLNEW_HLDC_D",getSimpleData("wq"));
		setProperty("PROP_CONTROLNEW_ADDTOBIB_D",getSimpleData("wr"));
		setProperty("PROP_CONTROLNEW_LATESTISS_D",getSimpleData("ws"));
		setProperty("PROP_CONTROLNEW_FORMOFNAME_D",getSimpleData("wt"));
		setProperty("PROP_CONTROLNEW_AUTOID_D",getSimpleData("wu"));
		setProperty("PROP_CONTROLNEW_LIBR_D",getSimpleData("wv"));
		setProperty("PROP_CONTROLNEW_REPLACEPATTERNS_H",getSimpleData("wy"));
		setProperty("PROP_CONTROLNEW_MOD_MHLD_NS",getSimpleData("ya"));
		setProperty("PROP_CONTROLNEW_ISXNDIALOG_NS",getSimpleData("ys"));
		setProperty("PROP_CONTROLNEW_LOADPATTERN",getSimpleData("yu"));
		setProperty("PROP_CONTROLNEW_AUTOUPDATE_MHLD_D",getSimpleData("yb"));
		setProperty("PROP_CONTROLNEW_AUTO_PREDICT_D",getSimpleData("yc"));
		setProperty("PROP_CONTROLNEW_MOD_BIB_H",getSimpleData("yd"));
		setProperty("PROP_CONTROLNEW_LKUP_LIBR_D",getSimpleData("yj"));
		setProperty("PROP_CONTROLNEW_NUMISSUES_D",getSimpleData("yk"));
		setProperty("PROP_CONTROLNEW_ORDISSUES_RBD",getSimpleData("w1"));
		setProperty("PROP_CONTROLNEW_SORTISSUES_RBD",getSimpleData("wz"));
		
		return true;
	}

    ////////////////////////////////////////////////////////////////////
    // handleUserAction ()
    //
    ////////////////////////////////////////////////////////////////////

	protected void handleUserAction(ActionObject userAction)
	{
		// Screen data is fetched before any branch so the required-field checks and the base
		// handling see the user's latest entries.
		fetchScreenData();
		
		switch (getActionType(userAction))
		{
			case ActionObject.ACTION_FOLDER:
				// Folder actions switch to the folder whose id the action carries.
				changeFolder(getFolderActionId(userAction));
				break;

			case ActionObject.ACTION_SCREEN_BUTTON:
				switch (getScreenButtonActionId(userAction))
				{
					// Screen button 1 opens the bibliographic description helper and 4 the
					// replace-patterns helper; other button ids do nothing.
					case 1:
						startChildState(new BibliographicDescriptionHelperProperty());
						break;

					case 4:	
						startChildState(new ReplacePatternsOptionsHelperPropertyState());
						break;
				}
				break;
			
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(userAction))
				{
					case 10003:
						boolean missingCat1parm = false;
						int error = -1;
						String focusField = "";

						// Only the first missing field is reported: wq is checked before wh, so
						// with both empty the user sees 17134 and the cursor goes to wq.
						if (missingRequiredSimpleData("wq"))
						{
							missingCat1parm = true;
							error = 17134;
							focusField = "wq";
						} 
						else if	(missingRequiredSimpleData("wh"))
						{
							missingCat1parm = true;
							error = 17079;
							focusField = "wh";
						} 
				
						
						// Only a page with both fields filled reaches the base class handling.
						// Otherwise the error is shown, tab 2 is brought to the top, the missing
						// field gets focus and the action goes no further.
						if (missingCat1parm == false)
							super.handleUserAction(userAction);
						else
						{
							displayExceptionMessage(error);
							setTopTab(2);
							refreshScreen();
							focusSimpleDataField(focusField);
						}	
						
						break;
						
					// Other next-step buttons, like all remaining action types, go straight to the
					// base class.
					default:
						super.handleUserAction(userAction);
						break;
				}
				break;
			
			default:
				super.handleUserAction(userAction);
				break;
		}
	}
}
