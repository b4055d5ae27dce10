/*
 * Runs the title-add step of a cataloging wizard. On start, createTitleTabbedPanel builds a
 * TitleModifiableView and takes the bib editor panel from it. createTitleWizPanel then fills a
 * CreateItemPartB transaction from wizard defaults and the view's title properties, asks the panel
 * to create the record and fetches the wizard panel to activate. So createTitleTabbedPanel must
 * run before createTitleWizPanel, and addAnotherTitle reuses the same view for each further title.
 * wizardStart installs an adapter that prints item info from the panel's current item, and dispose
 * releases the view and panel listeners.
 */
package Wizards.workflows.Catwfs;

import Wizards.shared.ItemInformationPrintTemplate;

import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.create.CreateItemPartB;
import com.velsanix.hatwrapper.policies.item.BibliographicEntryTemplates;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.util.List;

/**Title Add wizard. This class is responsible for initializing the bib editor
* in the wizard UI.
*/
public class TitleAdd extends AbstractCatWizardWSearch
{
	//Local Attributes
	protected CatalogingTabbedPanel m_modifyTitleTabbedPanel = null; //cataloging bib editor
	/**
	 * Re-fetched from m_titleView after every successful record creation, activated by startWizard
	 * and addAnotherTitle, and stripped of listeners in dispose.
	 */
	protected BasicWizardPanel m_modifyTitleWizPanel = null;		//wizard panel for the bib editor
	/**
	 * Produces the tabbed panel and supplies the TitleProperties that
	 * createTransactionBasedOnProperties reads, so it must exist before any record is created.
	 */
	protected TitleModifiableView m_titleView = null;				//wapper for the cataloging tabbed pane

	/** Default constructor */
	public TitleAdd()
	{
		super(false);
	}

	/*=================================
	 * Behavior-Related Methods
	 =================================*/

	/**Creates the bib editor panel and shows any creation warning*/
	protected void startWizard()
	{
		// createTitleTabbedPanel sits outside the try, so its failures are not turned into the
		// dialogs below.
		super.startWizard();
		createTitleTabbedPanel();

		//Create a cataloging wizard panel
		try
		{
			createTitleWizPanel();
			activate(m_modifyTitleWizPanel);

			// A warning from record creation is shown over the wizard's content pane, while errors
			// below are shown over the desktop.
			String s = null;

			if (m_modifyTitleTabbedPanel != null)
				s = m_modifyTitleTabbedPanel.getCreateWarningMessage();

			if (s != null)
				BuiltinDialog.displayMessage(m_Wizard.getContentPane(), s);
		}
		catch(HatWrapperException hatEx)
		{
			// HatWrapperException text is shown as-is; any other exception shows a generic
			// localized message and prints its stack trace.
			BuiltinDialog.displayMessage(m_Desktop, hatEx.getMessage());
		}
		catch(Exception eEx)
		{
			BuiltinDialog.displayMessage(m_Desktop, "$<cattb_ta_serios_creation_error_occured>");
			eEx.printStackTrace();
		}
	}

	protected StateObject wizardStart(){
		// When PROP_DISP_PROPERTY has zero length it is defaulted to "F" under this class's name
		// before the state is built.
		if(Clib.strLength(getProperty("PROP_DISP_PROPERTY"))==0){
			WizardProperties.setProperty("PROP_DISP_PROPERTY", "F", this.getClass().getName());}
		// The same adapter object serves as the return state, so callers get the one that prints
		// item info.
		m_State = new TitleAddAdapter();
		setReturnState(m_State);
		return m_State;
	}

	//=====Private Inner Class=====
	private class TitleAddAdapter extends ItemInfoAdapter
	{
		private TitleAddAdapter(){	}

		public boolean isSupported()
		{
			return true;
		}

		/**
		 * Clears earlier item info, then stores the current item ID under "NQ" and call number
		 * under "IQ"; returns null when the panel has no item identifier or when
		 * sendDisplay1Command returns false.
		 */
		public VelsanixScreenPrintTemplate getPrintTemplate()
		{
			VelsanixScreenPrintTemplate template = null;
			ItemIdentifier itemIDWrapper = m_modifyTitleTabbedPanel.getItemIdentifier();

			clearItemInfo();

			if(itemIDWrapper != null )
			{
				setSimpleData("NQ", itemIDWrapper.getItemID());
				setSimpleData("IQ", itemIDWrapper.getCallNumber());
			}
			else
			{
				return null;
			}

			if(sendDisplay1Command())
				template = new ItemInformationPrintTemplate();
			return (template);
		}
	}

	protected void createTitleTabbedPanel()
	{
		// The MARC holdings behavior ORs in 4, e.g. 27 | 4 = 31; otherwise 27 is passed unchanged.
		int behaviors = 27;

		if( getBehaviorValue("ShowMarcHoldingsTab") == true)
			behaviors |= 4;

		//Create the tabbed panel wrapper
		m_titleView = new TitleModifiableView(this, "$<cattb_ta_add_title_wizard_name>", behaviors, false, "MainScreen");
		// The view is flagged as a new title before the panel is created from it.
		m_titleView.setNewTitle(true);

		m_modifyTitleTabbedPanel = m_titleView.createTitleModifyPanel();
	}

	public void addAnotherTitle() throws HatWrapperException, Exception
	{
		// Replaces the panel with a fresh one from the same view, then rebuilds and activates the
		// wizard panel; unlike startWizard, exceptions reach the caller.
		m_modifyTitleTabbedPanel = m_titleView.createTitleModifyPanel();
		createTitleWizPanel();
		activate(m_modifyTitleWizPanel);
	}

	protected void createTitleWizPanel() throws HatWrapperException, Exception
	{
		try
		{
			boolean autoGenCallNum = getBehaviorValue("AutoGenCallNum");
			boolean autoGenItemId = getBehaviorValue("AutoGenerateItemId")
										&& getDefaultValueAsBoolean("AI"); //autoGenId is prompt for num copies

			//No need to set the behaviors here as they are set from the behavior config
			CreateItemPartB transaction = createTransactionBasedOnProperties();

			//support for using enterprise-provided item barcode formats
			if( autoGenItemId && Clib.strEqual("2", ConfigLib.getConfig("_CFG_BARCODE_VALIDATION")))
			{
				// Applies only with auto item IDs and _CFG_BARCODE_VALIDATION equal to "2"; an
				// empty or missing subformat skips both settings, and a prefix is set only
				// alongside a subformat.
				String subFormat = WizardProperties.getProperty("PROP_BARCODE_CAT_SUBFORMAT_ITEM", null);

				if(subFormat != null && subFormat.length() > 0)
				{
					String prefix = WizardProperties.getProperty("PROP_BARCODE_CAT_PREFIX_ITEM", null);

					transaction.setNewItemSubformat(subFormat);

					if(prefix != null && prefix.length() > 0)
					{
						transaction.setNewItemPrefix(prefix);
					}
				}
			}

			// The wizard panel is taken from the view only after createRecord returns without
			// throwing.
			m_modifyTitleTabbedPanel.createRecord(transaction, false, autoGenCallNum, autoGenItemId);
			m_modifyTitleWizPanel = m_titleView.getBasicWizardPanel();
		}
		catch (HatWrapperException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Copies behavior settings onto the given properties; library prompting is forced off unless
	 * _CFG_MULTI is configured to one, and item and call number edits are always allowed.
	 */
	public void initCallNumItemBehaviorFromProperties( TitleProperties props)
	{
		props.setAddCallNumber(getBehaviorValue("AddCallNum"));

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			props.setLibPromptWithNewCallNum(getBehaviorValue("PromptForLib"));
		else
			props.setLibPromptWithNewCallNum(false);

		props.setAutoGenCallNum(getBehaviorValue("AutoGenCallNum"));
		props.setAddItemWithNewCallNum(getBehaviorValue("AddItemWithNewCallNum"));
		props.setAddItem(getBehaviorValue("AddItem"));
		props.setAutoGenItemIdWithNewItem(getBehaviorValue("AutoGenerateItemId"));
		props.setAllowModifyItems(true);
		props.setAllowModifyCallNumbers(true);
		props.setAllowDeleteItems(getBehaviorValue("DelCallNumItem"));
		props.setAllowDeleteCallNumbers(getBehaviorValue("DelCallNum"));
		props.setAcknowledgeISXNWarnings(getBehaviorValue("ISXNWarnings"));
		props.setCEAllowModifyOrigLibrary(getBehaviorValue("ModifyOriginatingLocation"));
		props.setShortcutsDisabled( getBehaviorValue("DisableShortcuts") );
		props.setNewTitleFlag( true );
		props.setOriginatingLocation( getDefaultValue("DEFAULT_ORIGINATING_LIBRARY"));
		props.setAvailableSoon(getBehaviorValue("AvailableSoon"));
	}

	/** Initialize a transaction with values from the config */
	private CreateItemPartB createTransactionBasedOnProperties()
	{
		// Builds the transaction from AUTO keys plus defaults; the copy fields below depend on the
		// AI default.
		CreateItemPartB transaction = new CreateItemPartB();

		transaction.setCatalogFlexibleKey("AUTO");
		transaction.setFormat(getDefaultValue("FM"));
		// When the ET default equals the SELECT_ENTRIES code, the entry list comes from the EN
		// default instead.
		String entries = getDefaultValue("ET");
		if( entries.compareTo(BibliographicEntryTemplates.SELECT_ENTRIES.getCode() ) == 0 )
			entries = getDefaultValue("EN");
		transaction.setEntryList(entries);
		transaction.setCatalogShadow(getDefaultValueAsBoolean("ST") == true ? Flag.YES : Flag.NO);
		boolean autoGenItemId = getDefaultValueAsBoolean("AI");
		// AI on gives copy number "1", otherwise "NO".
		transaction.setNewCopyNumber(autoGenItemId == true ? "1" : "NO");
		// Library, class scheme and call number shadow come from the view's title properties, so
		// m_titleView must already be set.
		TitleProperties workflowProps = m_titleView.getTitleProperties();
		transaction.setItemLibrary( workflowProps.getCallNumLibrary());
		transaction.setNewCallNumber(new CallNumber("AUTO", workflowProps.getCallNumClassScheme()));
		// The item ID is AUTO in every case; the item-level fields below are filled only when AI
		// is true.
		transaction.setNewItemID("AUTO");
		transaction.setCallNumberShadow(workflowProps.getShadowCallNum() == true ? Flag.YES : Flag.NO);

		if( autoGenItemId == true )
		{
			transaction.setNewItemID("AUTO");
			transaction.setItemType(workflowProps.getItemType());
			transaction.setHomeLocation(workflowProps.getItemHomeLocation());
			transaction.setItemPermanence(workflowProps.getItemPermanent() == true ? Flag.YES : Flag.NO);
			transaction.setItemRecirculate(workflowProps.getItemCirculate() == true ? Flag.YES : Flag.NO);
			transaction.setCopyShadow(workflowProps.getShadowItem() == true ? Flag.YES : Flag.NO);
			transaction.setItemPrice(workflowProps.getItemPrice());
			transaction.setItemMediaDesk(workflowProps.getItemMediaDesk());
			transaction.setItemCategory1(workflowProps.getItemCategory1());
			transaction.setItemCategory2(workflowProps.getItemCategory2());
			transaction.setCEOrigLibrary(workflowProps.getOriginatingLocation());
			// Available soon is only ever switched on here, never explicitly off.
			if(workflowProps.getAvailableSoon()) transaction.setAvailableSoon();
		}

		return(transaction);
	}

	protected void addNextStepButtons(List buttons)
	{
		//override with nothing so this step doesn't have these buttons
	}

	public void updateFont()
	{
		super.updateFont();

		// Either reference may be null before startWizard or after dispose.
		if ( null != m_titleView )
			m_titleView.updateFont();

		if ( null != m_modifyTitleTabbedPanel )
			m_modifyTitleTabbedPanel.updateFont();
	}

	protected void dispose()
	{
		// The view is cleaned up and panel listeners removed before the references are dropped;
		// the base dispose runs last.
		if ( null != m_titleView )
		{
			m_titleView.cleanup();
			m_titleView = null;
		}
		if ( null != m_modifyTitleWizPanel )
		{
			m_modifyTitleWizPanel.removeListeners();
			m_modifyTitleWizPanel = null;
		}
		m_modifyTitleTabbedPanel = null;

		super.dispose();
	}

	public void updateTheme()
	{
		super.updateTheme();

		// The theme goes to the wizard panel first, then to the view and tabbed panel when
		// present.
		WFUIManager.updateTheme(m_modifyTitleWizPanel);

		if ( null != m_titleView )
			m_titleView.updateTheme();

		if ( null != m_modifyTitleTabbedPanel )
			m_modifyTitleTabbedPanel.updateTheme();
	}
}
