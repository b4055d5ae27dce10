/*
 * Creates accountability records. findAccountability loads a record, and Create sends the create
 * command. On success the record is reloaded, the first rows of Li and Lj are filled from stored
 * defaults, and more folders are added. The flags foundAccountability, createdAccountability and
 * modifiedAccountability are shared across methods; they choose the reload command and which
 * buttons and folders are enabled.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityModifyScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class CreateAccountabilityState extends AccountabilityState
{
	/**
	 * The two folder property names are read in addFolders; a null name there means that folder is
	 * never added.
	 */
	public CreateAccountabilityState()
	{
		addBibHelperProperty = "PROP_ACNT_CREATE_BIBDESC_H";
		addItemHelperProperty = "PROP_ACNT_CREATE_ITEM_H";
		accessRestrictionsfolderProperty = "PROP_ACNT_CREATE_ACCESS_FT";
		needToKnowfolderProperty = "PROP_ACNT_CREATE_NEED_TO_KNOW_FT";
	}

	protected void drawAccountabilityScreen()
	{
		drawScreen(new AccountabilityModifyScreen(), true);
	}

	protected void addButtons()
    {
		removeNextStepButtons();
		addNextStep(10013, "$<nsbutton_create:u>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(4, "$<return_to_lookup_btn>");
		addNextStep(3, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
    }

	/**
	 * Before creation, Create is enabled and made the default only once a record was found; after
	 * creation, Create is disabled and Modify becomes the default. The lookup and close buttons
	 * stay enabled in all cases.
	 */
	protected void setEditableButtons()
	{
		setNextStepEditable(4, true);
		setNextStepEditable(3, true);
		setNextStepEditable(10009, true);

		if (createdAccountability)
		{
			setNextStepEditable(10013, false);
			setNextStepEditable(10005, true);
			setDefaultButton(10005);

		}
		else
		{
			if (foundAccountability)
		    {
				setNextStepEditable(10013, true);
				setDefaultButton(10013);
		    }
		    else
		    {
				setNextStepEditable(10013, false);
		    }
		    setNextStepEditable(10005, false);
		}
		setDismissButton(10009);
	}

	/**
	 * Adds no folders without a current screen. Before creation only folder 1 shows; after it,
	 * folders 2 and 3 need their property set to "Y", and folder 4 always appears. Example: access
	 * "Y" and need-to-know "N" gives folders 1, 2 and 4.
	 */
	protected void addFolders()
	{
		removeFolders();
		if (currentScreen != null)
		{
			addFolder(1, "$<D600>");

			if (createdAccountability)
		    {
				if ((accessRestrictionsfolderProperty != null) && (Clib.strEqual(getProperty(accessRestrictionsfolderProperty), "Y")))
				{
					addFolder(2, "$<acnt_access_restrictions_cs>");
				}
				if ((needToKnowfolderProperty != null) && (Clib.strEqual(getProperty(needToKnowfolderProperty), "Y")))
				{
					addFolder(3, "$<need_to_know_cs>");
				}
				addFolder(4, "$<P538_cs>");
		    }
			setTopTab(1);
		}
	}

	/**
	 * status starts at -1, so a missing gE or hm skips both the command and the success block; gE
	 * is checked first, so only one missing-field message shows.
	 */
	protected void onCreate()
    {
		int status = -1;

		createdAccountability = false;

        fetchScreenData();

        if (!missingRequiredSimpleData("gE"))
	    {
	    	if (!missingRequiredSimpleData("hm"))
	    	{
	    		setSimpleData("g3", "Y");
		        status = sendCommandHandleError("Jq");
	    	}
	    	else
	    	{
	    		displayErrorMessage("$<P95:3u>$(22)");
	    	}
	    }
        else
        {
     	    displayErrorMessage("$<classification:3u>$(22)");
        }

	    // Lists are seeded, the tree is redrawn and the folders are rebuilt only if the Ip reload
	    // returns 0; printing is enabled either way.
	    if (status == 0)
	    {
	    	createdAccountability = true;
	    	displayMessage(screenTitle, "$(470)");
	    	updateScreenTitle("$<accountability_created>");

			if (sendCommandHandleError("Ip") == 0) // display accountability
	        {
				initializeAccessRestriction();
				initializeNeedToKnow();
	            createItemAcntTreePanel(); // repaint tree
	        	addFolders();
	        }

	    	enablePrinting();
	    }

	    setEditableButtons();
        refreshScreen();
        setFocus();
    }

	/**
	 * Runs only when Li exists. It adds a first row and fills hA and hE from the stored defaults,
	 * each only when that default is non-empty.
	 */
	private void initializeAccessRestriction()
	{
		if (isListPresent("Li"))
    	{
			addFirstRowToList("Li");
			DataList listEntry = getListEntry("Li", 1);
    		String accessRestrictionlist = getProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION");
    		if (!Clib.strIsEmpty(accessRestrictionlist))
    		{
    			setEntryData(listEntry, "hA", accessRestrictionlist);
    		}
    		String accessRestrictionReviewDate = getProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION_REVIEW_DATE");
    		if (!Clib.strIsEmpty(accessRestrictionReviewDate))
    		{
    			setEntryData(listEntry, "hE", accessRestrictionReviewDate);
    		}
		}
	}

	/**
	 * Does the same as for Li, but on Lj with the need-to-know default in hH and its review date
	 * in hE.
	 */
	private void initializeNeedToKnow()
	{
		if (isListPresent("Lj"))
    	{
			addFirstRowToList("Lj");
			DataList listEntry = getListEntry("Lj", 1);
		    String needToKnowlist = getProperty("PROP_ACNT_CREATE_NEED_TO_KNOW");
    		if (!Clib.strIsEmpty(needToKnowlist))
    		{
    			setEntryData(listEntry, "hH", needToKnowlist);
    		}
    		String needToKnowReviewDate = getProperty("PROP_ACNT_CREATE_NEED_TO_KNOW_REVIEW_DATE");
    		if (!Clib.strIsEmpty(needToKnowReviewDate))
    		{
    			setEntryData(listEntry, "hE", needToKnowReviewDate);
    		}
		}
	}

	/**
	 * Uses Ip once the record was created here, and Jp otherwise. Status 469 triggers a retry with
	 * Ip, and success then sets all three flags. Create defaults apply only after a plain success
	 * before creation. When a record is found, first rows are added to Lj, Lm and Li.
	 */
	protected boolean findAccountability()
	{
		foundAccountability = false;
		int status = -1;

		// Once the accountability was created, reload it using the last version id
		if (createdAccountability)
		{
			status = sendCommandHandleError("Ip"); // display accountability Using Last Version ID command
		}
		else
		{
			status = sendCommandHandleError("Jp"); // display accountability record
		}

	    if(status == 0)
        {
			foundAccountability = true;
			if (!createdAccountability) // only set the defaults if the record hasn't been created
			{
				setCreateDefaults();
			}
        }
	    else if (status == 469) // Error 469: use the last version id if available
	    {
	    	if (sendCommandHandleError("Ip") == 0) //(Display Accountability Using Last VersionID)
	    	{
	    		foundAccountability = true;
				createdAccountability = true;
				modifiedAccountability = true;
	    	}
	    }

		if (foundAccountability)
        {
			addFirstRowToList("Lj");
			addFirstRowToList("Lm");
			addFirstRowToList("Li");
        }
		return foundAccountability;
	}

	public boolean isNewAccountabilityRecord()
	{
		return (createdAccountability == false);
	}

	protected void setCreateDefaults()
	{
		setSimpleData("gE", getProperty("PROP_ACNT_CREATE_CLASSIFICATION"));
		setSimpleData("hm",getProperty("PROP_ACNT_CREATE_BIB_CLASSIFICATION"));
	}

	protected SearchPreferences getSearchPreferences()
	{
		return new SearchPreferences(getProperty("PROP_ACNT_CREATE_LKUP_RBD"), getProperty("PROP_ACNT_CREATE_LKUPTYPE_D"), getProperty("PROP_ACNT_CREATE_LIBR_D"));
	}

	protected ButtonInfo getButtonInfo()
	{
		return new ButtonInfo("$<nsbutton_create:u>", "$<D152:u>", "$<create_accountability_mnm>");
	}

	/**
	 * Only 10013 is handled here; every other button id goes to the base class.
	 */
	protected void handleButtons(ActionObject action)
    {
		switch(getScreenButtonActionId(action))
        {
			case 10013: // Create
				onCreate();
				break;

			default:
                super.handleButtons(action);
                break;
        }
    }
}
