/*
 * Shows one policy on DisplayAuthMap, with the base buttons and one action helper, id 111, added
 * before the screen is drawn. Choosing that helper opens ListAuthFormatPolicy as a child state.
 * Like the thesaurus variant, it returns true from isSupported and builds a new
 * AuthorityMapPrintTemplate on every getPrintTemplate call.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayAuthMap;

import Wizards.workflows.Policywfs.print.AuthorityMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyAuthorityMapPolicy extends ModifyPolicy
{
	public ModifyAuthorityMapPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();
		addHelpers();
		drawScreen( new DisplayAuthMap(), writable );
	}

	protected void addHelpers()
	{
		addActionHelper( 111, "0authorityformat", "$<authority_format:c>" );
	}

	protected void handleActionHelpers(ActionObject action)
	{
		switch (getNextStepActionId(action))
		{
			case 111 :
				// The cached "ug" simple data is flushed before the child list starts; helper ids
				// other than 111 fall through and do nothing.
				flushCacheSimpleData( "ug" );
				startChildState( new ListAuthFormatPolicy() );
				break;
		}
	}

	/**
	 * @return true
	 */
	public boolean isSupported()
	{
		return( true );
	}

	/**
	 * @return a new AuthorityMapPrintTemplate instance
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return( new AuthorityMapPrintTemplate() );
	}
}
