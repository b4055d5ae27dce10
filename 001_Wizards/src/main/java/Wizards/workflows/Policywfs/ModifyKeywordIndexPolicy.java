/*
 * Edits a keyword index policy and draws the DisplayKeywordIndex screen. errorChecking chooses the
 * required fields from the index type in uf. createPolicy fills an empty uh from uc once the base
 * create succeeds.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayKeywordIndex;

import Wizards.workflows.Policywfs.print.KeywordIndexPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

public class  ModifyKeywordIndexPolicy  extends  ModifyPolicy
{

	public  ModifyKeywordIndexPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		drawScreen(new  DisplayKeywordIndex(), writable);
	}

	protected boolean errorChecking()
	{
		boolean isError = false;


		// SYN_LIST requires ug, and every other type requires ue. INT_SYNONM also requires uh,
		// which is checked only if the first test passed, so at most one message is set.
		if(!Clib.strEqual(getSimpleData("uf"), "SYN_LIST"))
		{
			if(missingRequiredSimpleData("ue"))
			{
				isError = true;
				setSimpleData("MA", "$<internal_name> $(22)");//missing internal name  
			}
		}
		else
		{
			if(missingRequiredSimpleData("ug"))
			{
				isError = true;
				setSimpleData("MA", "$<synonyms:1> $(22)");//missing Synonyms1 Name  
			}
		}
				

		if(!isError)
		{
			if(Clib.strEqual(getSimpleData("uf"), "INT_SYNONM"))
			{
				if(missingRequiredSimpleData("uh"))
				{
					isError = true;
					setSimpleData("MA", "$<sort_index:1> $(22)");//missing sort index
				}
			}
			
		}

		return !isError;
	}
	
	protected int createPolicy()
	{
		int err = super.createPolicy();

		// For SEARCHABLE, SYN_LIST or NON_SRCHBL with uh empty, uh takes uc and gs is sent again,
		// and its result becomes the returned value.
		if(err == 0 
			&& (Clib.strEqual(getSimpleData("uf"), "SEARCHABLE") 
				|| Clib.strEqual(getSimpleData("uf"), "SYN_LIST")
				|| Clib.strEqual(getSimpleData("uf"), "NON_SRCHBL"))
			&& missingRequiredSimpleData("uh"))
		{
			setSimpleData("uh",
				getSimpleData("uc"));
			err = sendCommand("gs");
		}

		return err;
	}

	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new KeywordIndexPrintTemplate();
	}

}
