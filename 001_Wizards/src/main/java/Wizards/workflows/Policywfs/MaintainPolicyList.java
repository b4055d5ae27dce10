/*
 * Wizard for the "POLICY_TYPE" list: its first state is the inner MaintainPolicyListState, with
 * one folder labelled "Policy Groups", whose display and modify open the inner ModifyPolicyType
 * read-only or writable. ModifyPolicyType adds its buttons and then draws
 * MaintainPolicyListScreen, passing the writable flag on to drawScreen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.MaintainPolicyListScreen;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class MaintainPolicyList extends BasicWizard
{
	protected StateObject wizardStart()
	{
		return ( new MaintainPolicyListState() );
	}

	class MaintainPolicyListState extends ListPolicies
	{
		public MaintainPolicyListState()
		{
			super( "POLICY_TYPE" );
		}

		protected void addFolders()
		{
			addFolder( 1, "Policy Groups" );
		}
		
		protected void display()
		{
			call( new ModifyPolicyType( false ) );
		}

		protected void modify()
		{
			call( new ModifyPolicyType( true ) );
		}

	}	

	class ModifyPolicyType extends ModifyPolicy
	{
		public ModifyPolicyType( boolean writable )
		{
			super( writable );
		}

		protected void startState()
		{
			// Buttons are added before the screen is drawn, in the same order as the other Modify
			// states.
			addButtons();
			drawScreen( new MaintainPolicyListScreen(), writable );
		}
	}	
}
