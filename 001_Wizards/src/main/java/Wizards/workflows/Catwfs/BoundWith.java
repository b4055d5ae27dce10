/*
 * Runs the bound-with wizard. startWizard reads the behavior flags, builds the panel through
 * createBoundWithPanel, seeds its item lookup with stored defaults and lookup options, sets up the
 * record viewer and multi-library settings, and then activates the panel. The panel is held in
 * boundWithPanel, which updateFont and updateTheme pass to WFUIManager and which dispose detaches
 * and clears. Button action 6 calls dispose, so closing goes through that same cleanup.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsViewerPanel;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class BoundWith extends BasicWizardAdapter {
    protected BoundWithWizardPanel boundWithPanel = null;


    @Override
    protected void startWizard() {
        super.startWizard();

        boolean addCallVolume = false;
        boolean promptForLibrary = false;

        new BoundWithBehaviorProperties();
        // Prompting for a library is honored only when adding a call/volume is on; with
        // ADD_CALL_VOLUME off, promptForLibrary stays false whatever PROMPT_FOR_LIBRARY holds.
        if (getBehaviorValue(BoundWithBehaviorProperties.ADD_CALL_VOLUME)) {
            addCallVolume = true;
            if (getBehaviorValue(BoundWithBehaviorProperties.PROMPT_FOR_LIBRARY)) {
                promptForLibrary = true;
            }
        }

        this.boundWithPanel = createBoundWithPanel(addCallVolume);
        // The cast assumes the panel's lookup is an ItemLookupPanel; anything else throws
        // ClassCastException here.
        ItemLookupPanel lookupPanel = (ItemLookupPanel) boundWithPanel.getLookupPanel();

        // Each stored default overrides the lookup only when present; a null leaves the panel's
        // own setting in place.
        String searchType = getDefaultValue("SEARCH_TYPE");
        if (searchType != null) {
            lookupPanel.setLookupType(searchType);
        }

        String searchIndex = getDefaultValue("SEARCH_INDEX");
		if (searchIndex != null) {
			lookupPanel.setLookupIndex(searchIndex);
		}

		String searchLibrary = getDefaultValue("SEARCH_LIBRARY");
		if (searchLibrary != null) {
			lookupPanel.setLibrary(searchLibrary);
		}

        LookupProperties lookupProperties = new LookupProperties();
        lookupProperties.initializeProperty();
        DefaultProperties defaults = lookupProperties.getDefaults();
        // All three option groups are initialized from the one DefaultProperties taken from the
        // freshly initialized LookupProperties.
        lookupPanel.getSearchItemOptions().initialize(defaults);
        lookupPanel.getDisplayItemOptions().initialize(defaults);
        lookupPanel.getBrowseCallNumberOptions().initialize(defaults);

        JPanel recordViewer = boundWithPanel.getLookupResultPanel().getRecordViewer();
        if ((recordViewer != null) && (recordViewer instanceof SpecialCatFunctionsViewerPanel)) {
            SpecialCatFunctionsViewerPanel panel = (SpecialCatFunctionsViewerPanel) recordViewer;
            panel.setDisplayItemOptions(lookupPanel.getDisplayItemOptions(), false);

            boolean treeExpanded = getDefaultValueAsBoolean("TREEEXPANDED");
            boolean treeCollapsed = getDefaultValueAsBoolean("TREECOLLAPSED");

            // if neither property is set, default is expanded
            if (treeExpanded == false && treeCollapsed == false)
                treeExpanded = true;
            // When both flags are true, expanded wins, since only treeExpanded is passed on.
            panel.setTreeExpanded(treeExpanded);
        }

        boundWithPanel.setAddCallVolume(addCallVolume);

        // Library prompting and the default library (stored default LI) apply only when _CFG_MULTI
        // is configured to one; otherwise these panel setters are not called.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
            boundWithPanel.setPromptForLibrary(promptForLibrary);
            boundWithPanel.setDefaultLibrary(getDefaultValue("LI"));
        }

        setTitle(Translation.translate("$<boundwith>"));

        activate(this.boundWithPanel);
    }


    /**
     * Prepare the bound-with panel for display.
     */
    @SuppressWarnings("serial")
    private BoundWithWizardPanel createBoundWithPanel(boolean addCallVolume) {

        // searchMode is a bit set: each enabled option ORs in a flag, e.g. with all three enabled
        // 212 | 1 | 0x8000 | 0x4000 = 49365.
        int lookupMode = 13;

        int searchMode = 212;

        String className = "Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard";
        String defaultValue = "Y";

        // Display-by-item
        if (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ITEM_LOOKUP_OPTIONS_H", className), defaultValue))
            searchMode |= 1;

        // Advanced search
        if (Clib.strEqual(WizardProperties.getProperty("PROP_ITEMDISPLAY_ADVANCED_SEARCH_H", className), defaultValue))
            searchMode |= 0x8000;

        if (addCallVolume) {
            searchMode |= 0x4000;
        }


        BoundWithWizardPanel panel = new BoundWithWizardPanel(getWizardName(), RecordType.BIBLIOGRAPHIC, lookupMode, searchMode, "MainScreen");

        // only leaves Close button active
		panel.enableWizardButton(1, false);
		panel.enableWizardButton(2, false);
		panel.enableWizardButton(3, false);
		panel.enableWizardButton(4, false);
		panel.enableWizardButton(5, false);

		panel.addWizardButtonsActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// parseInt throws NumberFormatException for a non-numeric action command; any
				// number other than 6 is ignored.
				int action = Integer.parseInt(event.getActionCommand());

				switch (action) {
				case 6:
					dispose();
					break;
				}
			}
		});

		return panel;
    }


    @Override
    protected ConfigureProperties createBehaviorsProperties() {
        return new BoundWithBehaviorProperties();
    }


    @Override
    public void updateFont() {
        super.updateFont();
        WFUIManager.updateFont(this.boundWithPanel);
    }


    @Override
    protected void dispose() {
        // The null check makes a second dispose call skip listener removal and go straight to the
        // superclass.
        if (this.boundWithPanel != null) {
            this.boundWithPanel.removeListeners();
            this.boundWithPanel = null;
        }
        super.dispose();
    }


	@Override
	public void updateTheme() {
		super.updateTheme();
		WFUIManager.updateTheme(this.boundWithPanel);
	}
}
