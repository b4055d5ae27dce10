/*
 * Supplies the property set for the TitleModify wizard. createBasicProperty returns an inner
 * TitleModify property whose initializeProperty installs behavior, defaults and helpers sub
 * objects as anonymous subclasses, each mapping its keys to PROP_TITLEEDIT_ keys in
 * wizards.properties. The behavior and helper objects are also kept in fields until cleanupOnClose
 * clears them. Several mappings depend on runtime checks: _CFG_MULTI for the library and tree
 * defaults, and a UTF8 character set for the Unicode helpers.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Property wizard for Title Modify, mapping its behaviors, defaults and helpers
 * to wizards.properties keys.
 */

public class TitleModifyPropertyWizard extends PropertyWizardAdapter
{
    /**
     * Set as a side effect of initializeProperty; null before that call and after cleanupOnClose.
     */
    private TitleModifyBehaviorProperties m_Behaviors;
    private TitleModifyHelpersProperties m_Helpers;

    protected BasicProperty createBasicProperty()
    {
        // Qualified so that it names the inner property class, not the TitleModify wizard class in
        // the same package.
        return new TitleModifyPropertyWizard.TitleModify();
    }

    /**
     * This private class does all the work of extending the properties.
     */
    private class TitleModify extends BasicProperty
    {
        TitleModify()
        {
            // Names the TitleModify wizard class by its fully qualified name, tying these
            // properties to it.
            super("Wizards.workflows.Catwfs.TitleModify");
        }

        public void initializeProperty()
        {
            // The assignment stores the same object that setBehavior receives.
            setBehavior(m_Behaviors = new TitleModifyBehaviorProperties()
            {
                protected void mapIndeces()
                {
                    // Uses the class constants rather than literals, so these keys stay in step
                    // with the fields TitleModifyBehaviorProperties adds and TitleModify reads.
                    mapIndex(TitleModifyBehaviorProperties.MODIFY_VOL_ITEM_INFORMATION,
                             "PROP_TITLEEDIT_MODIFY_VOLCOPY_NS");
                    mapIndex(TitleModifyBehaviorProperties.SHOW_MARC_HOLDINGS_TAB,
                             "PROP_TITLEEDIT_MOD_MHLD_NS");
                    mapIndex(TitleModifyBehaviorProperties.ISXN_WARNINGS,
                             "PROP_TITLEEDIT_ISXNDIALOG_NS");
                    mapIndex(TitleModifyBehaviorProperties.MODIFY_ORIG_LOC,
                             "PROP_TITLEEDIT_MODIFY_ORIG_LOC_NS");
                    mapIndex(TitleModifyBehaviorProperties.DISABLE_SHORTCUTS,
                             "PROP_TITLEEDIT_DISABLE_SHORTCUTS_NS");
                }
            });
            setDefaults(new BibliographicDefaultProperties(3861)
                    {
                    protected void mapIndeces()
                    {
                        mapIndex("SEARCH_TYPE",  "PROP_TITLEEDIT_LOOKUP_SEARCH_MODIFIER_D");
                        mapIndex("SEARCH_INDEX", "PROP_TITLEEDIT_LOOKUP_SEARCH_BY_D");
                        // Search library and tree display keys are mapped only when _CFG_MULTI is
                        // configured to one.
                        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                        {
                            mapIndex("SEARCH_LIBRARY", "PROP_TITLEEDIT_LOOKUP_LIBR_D");
                            mapIndex("TREECOLLAPSED",  "PROP_TITLEEDIT_TREE_DISPLAY_COLLAPSED_D");
                            mapIndex("TREEEXPANDED",   "PROP_TITLEEDIT_TREE_DISPLAY_EXPANDED_D");
                        }
                        mapIndex("MV", "PROP_TITLEEDIT_MARC_VIEW");
                        mapIndex("DV", "PROP_TITLEEDIT_DESCRIPTIVE_VIEW");
                        mapIndex("FF", "PROP_TITLEEDIT_BIB_FIXEDFLDS_D");
                        mapIndex("DL", "PROP_TITLEEDIT_BIB_DESCLABELS_S");
                        mapIndex("ET", "PROP_TITLEEDIT_BIB_ENTRIES_D");
                        mapIndex("ADD_EMPTY_ENTRIES", "PROP_TITLEEDIT_BIB_ADDEMPTY_D");
                        mapIndex("SSK", "PROP_TITLEEDIT_SHOW_SHELVING_KEY_D");
                        mapIndex("FC", "PROP_TITLEEDIT_FOUR_CORNER_D");
                        mapIndex("FS", "PROP_TITLEEDIT_FIVE_STROKE_D");
                        mapIndex("CU", "PROP_TITLEEDIT_CUTTER_D");
                        mapIndex("BN", "PROP_TITLEEDIT_BOOK_NUMBER_D");
                        // DSN and DPN feed TitleModify's note display flags through
                        // getDefaultValueAsBoolean.
                        mapIndex("DSN", "PROP_TITLEEDIT_DISPLAY_STAFF_NOTE_D");
                        mapIndex("DPN", "PROP_TITLEEDIT_DISPLAY_PUBLIC_NOTE_D");
                        // ACTIVE_TAB is what TitleModify.startWizard reads to choose the first tab
                        // shown.
                        mapIndex("ACTIVE_TAB", "PROP_TITLEEDIT_TAB_DISPLAY_PREFERENCE_D");

                    }
                    });

            // The no-argument helpers constructor adds every helper field; the keys below are
            // literals that must equal its constants.
            setHelpers(m_Helpers = new TitleModifyHelpersProperties()
            {
                protected void mapIndeces()
                {
                    mapIndex("ValidateHeadings", "PROP_TITLEEDIT_BIB_VALIDATEHEAD_H");
                    mapIndex("PrintLabels", "PROP_TITLEEDIT_SPINELABEL_H");
                    mapIndex("PrintPreviewLabels", "PROP_TITLEEDIT_SPINELABEL_PREVIEW_H");
                    mapIndex("ListCatalogByCallNumber", "PROP_TITLEEDIT_LISTCALLS_H");
                    mapIndex("AddSubfieldDelimiterCode", "PROP_TITLEEDIT_ADDSUBFIELD_H");
                    // Mirrors the UTF8 condition under which the helpers constructor adds the two
                    // Unicode fields.
                    if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                    {
                        mapIndex("ShowHideUnicodeFormattingChars", "PROP_TITLEEDIT_SHOWHIDEUNIFORMATTING_H");
                        mapIndex("AddUnicodeFormattingChars", "PROP_TITLEEDIT_ADDUNIFORMATTING_H");
                    }
                }
            });
        }
    }

    /**
     * Releases the references to the behavior and helper properties.
     */
    public void cleanupOnClose()
    {
        // Drops both references before the base class cleanup runs.
        m_Behaviors = null;
        m_Helpers = null;
        super.cleanupOnClose();
    }
}
