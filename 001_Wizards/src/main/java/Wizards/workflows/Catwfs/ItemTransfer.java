/*
 * Runs the item transfer wizard around a TransferWizardPanel. startWizard builds the panel,
 * applies the lookup defaults and the transfer behavior settings, then activates it. The panel's
 * wizard buttons 1 to 4 are disabled, and button 5 disposes the wizard. dispose, updateFont and
 * updateTheme pass their work on to the panel held in transferWizardPanel.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsViewerPanel;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class ItemTransfer extends BasicWizardAdapter
{
	protected TransferWizardPanel transferWizardPanel = null;

	protected void startWizard()
	{
		super.startWizard();
		transferWizardPanel = createTransferWizardPanel();
		ItemLookupPanel lookupPanel = (ItemLookupPanel)transferWizardPanel.getLookupPanel();
		//set function specific defaults
		String searchType = getDefaultValue("SEARCH_TYPE");
		// Each lookup default is applied only when set, so a missing SEARCH_TYPE, SEARCH_INDEX or
		// SEARCH_LIBRARY leaves the panel's own setting in place.
		if (searchType != null)
			lookupPanel.setLookupType(searchType);

		String searchByIndex = getDefaultValue("SEARCH_INDEX");
		if (searchByIndex != null)
			lookupPanel.setLookupIndex(searchByIndex);

		String searchLibrary = getDefaultValue("SEARCH_LIBRARY");
		if (searchLibrary != null)
			lookupPanel.setLibrary(searchLibrary);

		// The option panels are initialized from the defaults of a separate LookupProperties, not
		// from this wizard's defaults.
		LookupProperties lookupPropertiesWrapper = new LookupProperties();
		lookupPropertiesWrapper.initializeProperty();
		DefaultProperties lookupPropertiesDefaults = lookupPropertiesWrapper.getDefaults();

		//initialize default values
		lookupPanel.getSearchItemOptions().initialize(lookupPropertiesDefaults);
		lookupPanel.getDisplayItemOptions().initialize(lookupPropertiesDefaults);
		lookupPanel.getBrowseCallNumberOptions().initialize(lookupPropertiesDefaults);

		JPanel recordViewerPanel = transferWizardPanel.getLookupResultPanel().getRecordViewer();
		if (recordViewerPanel != null && recordViewerPanel instanceof SpecialCatFunctionsViewerPanel)
		{

			SpecialCatFunctionsViewerPanel specialCatFunctionsViewerPanel = (SpecialCatFunctionsViewerPanel) recordViewerPanel;

			specialCatFunctionsViewerPanel.setDisplayItemOptions(lookupPanel.getDisplayItemOptions(), false);
			boolean treeExpanded = getDefaultValueAsBoolean("TREEEXPANDED");
			boolean treeCollapsed = getDefaultValueAsBoolean("TREECOLLAPSED");
			// When neither tree flag is set the tree shows expanded; when both are set, expanded
			// still wins because treeExpanded is passed on unchanged.
			if (!treeExpanded && !treeCollapsed)
				treeExpanded = true;
			specialCatFunctionsViewerPanel.setTreeExpanded(treeExpanded);
		}
		// behavior properties
		transferWizardPanel.setAllowTransferAll(getBehaviorValue(ItemTransferBehaviorPropertiesPanel.REWMOVE_TITLE));
		transferWizardPanel.setConfirmTitleRemoval(getBehaviorValue(ItemTransferBehaviorPropertiesPanel.CONFIRM_TITLE_REMOVAL));
		setTitle(Translation.translate("$<transfer_item>"));
		activate(transferWizardPanel);
	}

	private TransferWizardPanel createTransferWizardPanel()
	{
		// 0x8000 is ORed into 213 when the DisplayItem wizard's PROP_ITEMDISPLAY_ADVANCED_SEARCH_H
		// property equals "Y", giving 32981; otherwise 213 is passed unchanged.
		int lookupDataCodes = 213;
		String propertySectionName = WizardProperties.getProperty("PROP_ITEMDISPLAY_ADVANCED_SEARCH_H", "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard");
		if (Clib.strEqual(propertySectionName, "Y"))
			lookupDataCodes |= 0x8000;
		TransferWizardPanel transferWizardPanel = new TransferWizardPanel(getWizardName(), RecordType.BIBLIOGRAPHIC, 13, lookupDataCodes, "MainScreen", this);

		//disable the function buttons
		transferWizardPanel.enableWizardButton(1, false);
		transferWizardPanel.enableWizardButton(2, false);
		transferWizardPanel.enableWizardButton(3, false);
		transferWizardPanel.enableWizardButton(4, false);
		transferWizardPanel.addWizardButtonsActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				// Action commands are read as integers, so a non-numeric command makes parseInt
				// throw NumberFormatException; only 5 is acted on.
				int status = Integer.parseInt(e.getActionCommand());
				switch (status)
				{
				case 5:
					// closes the wizard
					dispose();
					break;
				}
			}

		});

		return transferWizardPanel;
	}

	protected ConfigureProperties createBehaviorsProperties()
	{
		return new ItemTransferBehaviorPropertiesPanel();
	}
	public void updateFont()
	{  
		super.updateFont();
		WFUIManager.updateFont(transferWizardPanel);
	}

	/**
	 * Listeners are removed and the field is set to null before super.dispose. The null check lets
	 * a second call go straight to super.
	 */
	protected void dispose()
	{
		if(transferWizardPanel != null)
		{	
			transferWizardPanel.removeListeners();
			transferWizardPanel = null;
		}
		super.dispose();	
	}

	public void updateTheme()
	{
		super.updateTheme();
		WFUIManager.updateTheme(transferWizardPanel);
	}
}
