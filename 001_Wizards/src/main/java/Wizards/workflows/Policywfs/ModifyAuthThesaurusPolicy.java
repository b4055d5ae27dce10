/*
 * Shows one policy on DisplayAuthThesaurus, editable or read-only according to the constructor
 * flag, after the base buttons are added. It reports itself as supported and returns a fresh
 * AuthThesaurusPrintTemplate on every getPrintTemplate call.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayAuthThesaurus;

import Wizards.workflows.Policywfs.print.AuthThesaurusPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyAuthThesaurusPolicy extends ModifyPolicy
{
	public ModifyAuthThesaurusPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();
		drawScreen( new DisplayAuthThesaurus(), writable );
	}
	/**
	 * @return true
	 */
	public boolean isSupported()
	{
		return( true );
	}
	/**
	 * @return a new AuthThesaurusPrintTemplate instance
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return( new AuthThesaurusPrintTemplate() );
	}
}
