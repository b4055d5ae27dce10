package Wizards.workflows.Catwfs.VolumeCallNumber;

import Wizards.workflows.Catwfs.AbstractCatWizardWSearch;
import Wizards.workflows.Catwfs.TitleModifiableView;

import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.StateObject;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Wizard for maintaining call numbers and items. It searches through the base class, then opens a
 * TitleModifiableView from the Modify step button.
 */
public class VolumeCallNumbersMaintenanceWizard extends AbstractCatWizardWSearch
{
	protected static final int MODIFY_BUTTON = 1;
	
	/**
	 * Null until startWizard runs and again after dispose, so every use outside the button action
	 * checks for null first.
	 */
	private TitleModifiableView m_titleView = null;
	
	private class VolumeCallNumberMaintenanceAdapter extends ItemInfoAdapter {
		
		public boolean isSupported()
		{ return true; }
	}
	
	
	protected StateObject wizardStart()
	{
		// create the initial momento
		m_State = new VolumeCallNumberMaintenanceAdapter();
		
		// set this momento to be returned once we exit the wizard
		setReturnState( m_State );
		
		// return the momento so it can be used
		return m_State;
	}
	
	protected void startWizard()
	{
		// The base wizard is started before the view is built on top of it.
		super.startWizard();
		m_titleView = new TitleModifiableView( 
				this, 
				"$<cat_vcn_wizard_title>", 
				283, 
				8, 
				3, 
				true,						// include library in search options? 
				false,						// Can switch from controlled headings to free text? 
				"MainScreen" );
	}
	
	/**
	 * Copies the behavior and default properties into tProp, one setter for each mapped key.
	 */
	public void initCallNumItemBehaviorFromProperties( TitleProperties tProp ) {
		
		tProp.setAddCallNumber( getBehaviorValue( "AddCallNum" ) );
		
		if( ConfigLib.isConfiguredToOne ( "_CFG_MULTI" ) ) {
			
			tProp.setLibPromptWithNewCallNum( getBehaviorValue( "PromptForLib" ) );
		} else {
			
			// A single-library setup never prompts for a library, whatever the stored behavior
			// says.
			tProp.setLibPromptWithNewCallNum( false );  // no prompt for lib in single lib environment
		}
		
		tProp.setAutoGenCallNum( getBehaviorValue( "AutoGenCallNum" ) );
		tProp.setAddItemWithNewCallNum( getBehaviorValue( "AddItemWithNewCallNum" ) );		
		tProp.setAddItem( getBehaviorValue( "AddItem" ) );		
		tProp.setAutoGenItemIdWithNewItem( getBehaviorValue( "AutoGenerateItemId" ) );
		tProp.setAllowModifyItems( getBehaviorValue( "MODIFY_ITEM" ) );
		tProp.setAllowModifyCallNumbers( getBehaviorValue( "MODIFY_CALL_NUMBER" ) );
		tProp.setAllowDeleteItems( getBehaviorValue( "DelCallNumItem" ) );
		tProp.setAllowDeleteCallNumbers( getBehaviorValue( "DelCallNum" ) );
		tProp.setCEAllowModifyOrigLibrary( getBehaviorValue( "ModifyOriginatingLocation" ) );
		tProp.setRemItemWithChargeHistory( getBehaviorValue( "RemItemsWithChargeHist" ) );
		
		tProp.setDisplayStaffNote( getDefaultValueAsBoolean( "DSN" ) );
		tProp.setDisplayPublicNote( getDefaultValueAsBoolean( "DPN" ) );
		tProp.setOriginatingLocation( getDefaultValue("DEFAULT_ORIGINATING_LIBRARY") );
			
		tProp.setAvailableSoon( getBehaviorValue( "AvailableSoon" ) );
	}
	
	protected void addNextStepButtons( List list )
	{
		setActionButton( MODIFY_BUTTON );
		list.add( new NextStepButtonAction( MODIFY_BUTTON, "$<cat_vcn_modify>", "$<cat_vcn_tt_modify>", "$<cat_vcn_mnm_modify>", false )
		{
			public void actionPerformed( ActionEvent evt  )
			{
				try
				{				
					// The name and display options must be set before display(), because the view
					// uses them while it is shown.
					m_titleView.setWizardName( VolumeCallNumbersMaintenanceWizard.this.getTitle() );
					
					// set the display item options within the TitleModifiableView, so that it may display
					// the details of the item if the helper properties tell us to do so
					m_titleView.setDisplayItemOptions( VolumeCallNumbersMaintenanceWizard.this.getLastSearchDisplayOptions() );
					
					m_titleView.display( evt );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public void updateFont()
	{
		super.updateFont();
		if( m_titleView != null )
		{
			m_titleView.updateFont();
		}
	}
	
	protected void dispose()
	{

		if( m_titleView != null )
		{
			// The view is cleaned up and cleared before the base class disposes. Later font or
			// theme updates then skip it.
			m_titleView.cleanup();
			m_titleView = null;
		}
				
		super.dispose();
	}
	public void updateTheme()
	{
		super.updateTheme();
		if( m_titleView != null )
		{
			m_titleView.updateTheme();
		}
	}
	
} // End of Class VolumeCallNumbersMaintenanceWizard
