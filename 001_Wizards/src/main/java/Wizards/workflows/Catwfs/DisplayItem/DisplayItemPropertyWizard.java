/*
 * Builds the property wizard for item display by returning a basic property keyed to the wizard's
 * class-name string. The property's setup attaches panels: a behavior panel only when the
 * "_CFG_MULTI" setting is on, a defaults panel that maps short keys to item-display property
 * names, and a helpers panel that maps helper actions to property names. Loading and saving give
 * the behavior panel special handling for two library properties, and every other panel goes to
 * the inherited logic.
 */
package Wizards.workflows.Catwfs.DisplayItem;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BehaviorPropertyPanel;
import Wizards.workflows.Catwfs.PropertyWizardAdapter;

import com.velsanix.platform.subroutine.ConfigLib;

public class DisplayItemPropertyWizard extends PropertyWizardAdapter {

    /**
     * Key for the library search value; loadProperties reads it into the behavior panel and save
     * writes it back.
     */
    public static final String LIBRSEARCH_PROPERTY = "PROP_ITEMDISPLAY_LIBRSEARCH_D";
    /**
     * Key for the library scope value, handled in the same load and save pair as the search key.
     */
    public static final String LIBRSCOPE_PROPERTY = "PROP_ITEMDISPLAY_LIBRSCOPE_NS";

    @Override
    protected BasicProperty createBasicProperty() {

        return new BasicProperty("Wizards.workflows.Catwfs.DisplayItem.DisplayItemWizard") {

            @Override
            public boolean isPresentBehaviors() {
                // The same setting also gates the library and tree default mappings below, so the
                // behavior panel and those defaults appear together.
                return ConfigLib.isConfiguredToOne("_CFG_MULTI");
            }

            @Override
            public void initializeProperty() {
                // With the setting off no behavior panel is attached, so only the defaults and
                // helpers panels are set up here.
                if (isPresentBehaviors()) {
                    setBehavior(new DisplayItemBehaviorPropertiesPanel(this));
                }

                setDefaults(new DisplayItemDefaultPropertiesPanel(this) {
                    protected void mapIndeces() {

                        // Each mapIndex pairs a key used by the panel with the stored property
                        // name it reads and writes.
                        mapIndex("SEARCH_TYPE", "PROP_ITEMDISPLAY_LOOKUP_SEARCH_MODIFIER_D");
                        // Library and tree display defaults only apply to multi-library setups
                        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                            mapIndex("SEARCH_LIBRARY", "PROP_ITEMDISPLAY_LOOKUP_LIBR_D");
                            mapIndex("TREECOLLAPSED", "PROP_ITEMDISPLAY_TREE_DISPLAY_COLLAPSED_D");
                            mapIndex("TREEEXPANDED", "PROP_ITEMDISPLAY_TREE_DISPLAY_EXPANDED_D");
                        }
                        mapIndex("SEARCH_INDEX", "PROP_ITEMDISPLAY_LOOKUP_SEARCH_BY_D");
                        mapIndex("MV", "PROP_ITEMDISPLAY_MARC_VIEW_D");
                        mapIndex("DV", "PROP_ITEMDISPLAY_DESCR_VIEW_D");
                        mapIndex("DL", "PROP_ITEMDISPLAY_DESCR_LBLS_D");
                        mapIndex("FF", "PROP_ITEMDISPLAY_BIB_FIXEDFLDS_D");
                        mapIndex("SSK", "PROP_ITEMDISPLAY_SHOW_SHELVING_KEY_D");
                        mapIndex("DSN", "PROP_ITEMDISPLAY_DISPLAY_STAFF_NOTE_D");
                        mapIndex("DPN", "PROP_ITEMDISPLAY_DISPLAY_PUBLIC_NOTE_D");
                    }
                });
                setHelpers(new DisplayItemHelpersProperties() {

                    protected void mapIndeces() {
                        // Helper entries use property names ending in _H, apart from the
                        // bibliographic description helper, which ends in _S.
                        mapIndex("BIBLIOGRAPHIC_DESCRIPTION", "PROP_ITEMDISPLAY_SHOW_BIB_DESC_HELPER_S");
                        mapIndex("PRINT_LABELS", "PROP_ITEMDISPLAY_SPINELABEL_H");
                        mapIndex("PRINT_PREVIEW_LABELS", "PROP_ITEMDISPLAY_SPINELABEL_PREVIEW_H");
                        mapIndex("LOOKUP_SET_OPTIONS", "PROP_ITEMDISPLAY_ITEM_LOOKUP_OPTIONS_H");
                        mapIndex("ADVANCED_SEARCH", "PROP_ITEMDISPLAY_ADVANCED_SEARCH_H");
                    }
                });

            }

            @Override
            protected void loadProperties(BehaviorPropertyPanel panel) {

                // Any panel that is not the item-display behavior panel, including null, falls
                // through to the superclass loader.
                if (panel != null && panel instanceof DisplayItemBehaviorPropertiesPanel) {

                    DisplayItemBehaviorPropertiesPanel behaviorPanel = (DisplayItemBehaviorPropertiesPanel) panel;

                    // Both values are looked up under the current wizard name held in
                    // m_strWizardName.
                    String librSearchProperty = getProperty(m_strWizardName, DisplayItemPropertyWizard.LIBRSEARCH_PROPERTY);

                    String librScopeProperty = getProperty(m_strWizardName, DisplayItemPropertyWizard.LIBRSCOPE_PROPERTY);
                    behaviorPanel.setLibrSearchPropertyValue(librSearchProperty);
                    behaviorPanel.setLibrScopePropertyValue(librScopeProperty);

                    // update runs only after both values are set on the panel.
                    panel.update();
                } else {
                    super.loadProperties(panel);
                }
            }

            @Override
            protected void save(BehaviorPropertyPanel panel) {

                if (panel != null && panel instanceof DisplayItemBehaviorPropertiesPanel) {

                    DisplayItemBehaviorPropertiesPanel behaviorPanel = (DisplayItemBehaviorPropertiesPanel) panel;
                    // Save writes the scope value first, then the search value, taking each from
                    // the panel's default-value getters.
                    setProperty(DisplayItemPropertyWizard.LIBRSCOPE_PROPERTY, behaviorPanel.getLibrScopeDefaultValue());
                    setProperty(DisplayItemPropertyWizard.LIBRSEARCH_PROPERTY, behaviorPanel.getLibrSearchDefaultValue());

                } else {
                    super.save(panel);
                }
            }
        };

    }
}
