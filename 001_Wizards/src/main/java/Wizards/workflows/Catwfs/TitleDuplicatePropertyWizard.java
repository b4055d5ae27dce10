/*
 * Supplies the property set for the wizard named Wizards.workflows.Catwfs.TitleDuplicate.
 * createBasicProperty hands back a TitleDup, and its initializeProperty installs three sub
 * objects: a behavior, a defaults and a helpers sub object. Each sub object is an anonymous
 * subclass whose mapIndeces override pairs the sub object's own keys with PROP_TITLEDUP_ keys in
 * wizards.properties. Some pairs are made only under a runtime condition, either the _CFG_MULTI
 * configuration switch or a UTF8 station character set, so the set of mapped keys can differ
 * between installations and stations.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Only createBasicProperty is overridden here; all other property wizard behavior comes from
 * PropertyWizardAdapter.
 */
public class TitleDuplicatePropertyWizard extends PropertyWizardAdapter
{


    /**
      * This method returns the basic property.
      * @return the basic property.
      */
    protected BasicProperty createBasicProperty()
    {
        // A new TitleDup is built on every call, and each one creates its own behavior, defaults
        // and helpers objects when initializeProperty runs.
        return new TitleDup();
    }

    /**
      * This is an inner class that defines the basic property.
      * It maps the wizard's behavior, default and helper keys to wizards.properties keys.
      */
    private class TitleDup extends BasicProperty
    {
        /**
          * The constructor defines which wizard you are defining properties for.
          */
        TitleDup()
        {
            // Identifies the wizard by a fully qualified name in the Catwfs package, in the same
            // form the TitleModify property wizard uses for its wizard class.
            super("Wizards.workflows.Catwfs.TitleDuplicate");
        }


        /**
          * This method is called to initialize this property.
          * Three sub objects are defined here - the behaviors, the defaults and the helpers sub objects.
          */
        public void initializeProperty()
        {
             // Behaviors reuse TitleAddBehaviorProperties, so the left-hand keys below have to
             // match the keys that class defines, not those of TitleModifyBehaviorProperties.
             setBehavior(new TitleAddBehaviorProperties()
                {
                    /**
                      * Maps wizard.properties keys to the keys of this sub object.
                      */
                    protected void mapIndeces()
                    {
                        mapIndex("AddCallNum",        "PROP_TITLEDUP_ADD_VOL_NS");
                        // The library prompt key is mapped only when ConfigLib reports _CFG_MULTI
                        // configured to one; otherwise PromptForLib gets no wizards.properties key
                        // here.
                        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                        {
                            mapIndex("PromptForLib",      "PROP_TITLEDUP_LIB_PROMPT_ON_ADD_CALL_NS");
                        }
                        mapIndex("AutoGenCallNum",    "PROP_TITLEDUP_ACCEPT_AUTO_CALL_NS");
                        mapIndex("AddItemWithNewCallNum", "PROP_TITLEDUP_ADD_COPY_ON_ADD_CALL_NS");
                        mapIndex("AddItem",           "PROP_TITLEDUP_ADD_COPY_NS");
                        mapIndex("AutoGenerateItemId","PROP_TITLEDUP_ACCEPT_AUTOID_NS");
                        mapIndex("DelCallNum",        "PROP_TITLEDUP_DELETE_CALLNUM_H");
                        mapIndex("DelCallNumItem",    "PROP_TITLEDUP_DELETE_ITEM_H");
                        mapIndex("ShowMarcHoldingsTab", "PROP_TITLEDUP_MOD_MHLD_NS");
                        mapIndex("ISXNWarnings", "PROP_TITLEDUP_ISXNDIALOG_NS");
                        mapIndex("DisableShortcuts", "PROP_TITLEDUP_DISABLE_SHORTCUTS_NS");
                        mapIndex("AvailableSoon", "PROP_TITLEDUP_AVAILSOON");
                      }
                });

            // The constructor arguments go straight to BibliographicDefaultProperties; this
            // anonymous subclass adds no fields of its own, only mappings.
            setDefaults(new BibliographicDefaultProperties(2383, false, true)
                {
                    /**
                      * Maps wizard.properties keys to the keys of this sub object.
                      */
                protected void mapIndeces()
                {
                        mapIndex("SEARCH_TYPE",  "PROP_TITLEDUP_LOOKUP_SEARCH_MODIFIER_D");
                        mapIndex("SEARCH_INDEX", "PROP_TITLEDUP_LOOKUP_SEARCH_BY_D");
                        // Search library, library and both tree display keys share one _CFG_MULTI
                        // check, so an installation without that setting maps none of the four.
                        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                        {
                            mapIndex("SEARCH_LIBRARY", "PROP_TITLEDUP_LOOKUP_LIBR_D");
                            mapIndex("LI", "PROP_TITLEDUP_LIBRARY_D");
                            mapIndex("TREEEXPANDED", "PROP_TITLEDUP_TREE_DISPLAY_EXPANDED_D");
                            mapIndex("TREECOLLAPSED", "PROP_TITLEDUP_TREE_DISPLAY_COLLAPSED_D");
                        }
                        // The short codes on the left are used exactly as given; DSN and DPN are
                        // the same codes the TitleModify wizard reads with
                        // getDefaultValueAsBoolean.
                        mapIndex("FM", "PROP_TITLEDUP_FORMAT_D");
                        mapIndex("ET", "PROP_TITLEDUP_BIB_ENTRIES_D");
                        mapIndex("EN", "PROP_TITLEDUP_ENTRIES");
                        mapIndex("ST", "PROP_TITLEDUP_TITLSHAD_D");
                        mapIndex("SC", "PROP_TITLEDUP_CALL_SHADOW_D");
                        mapIndex("SI", "PROP_TITLEDUP_COPY_SHADOW_D");
                        mapIndex("MV", "PROP_TITLEDUP_MARC_VIEW");
                        mapIndex("DV", "PROP_TITLEDUP_DESCRIPTIVE_VIEW");
                        mapIndex("FF", "PROP_TITLEDUP_BIB_FIXEDFLDS_D");
                        mapIndex("DL", "PROP_TITLEDUP_BIB_DESCLABELS_S");
                        mapIndex("AI", "PROP_TITLEDUP_ADD_COPY_ON_DUP_NS");
                        mapIndex("SSK", "PROP_TITLEDUP_SHOW_SHELVING_KEY_D");
                        mapIndex("CS", "PROP_TITLEDUP_CALL_CLASSSCHEME_D");
                        mapIndex("TP", "PROP_TITLEDUP_ITEMTYPE_D");
                        mapIndex("HL", "PROP_TITLEDUP_HOMELOCN_D");
                        mapIndex("PM", "PROP_TITLEDUP_PERM_D");
                        mapIndex("CI", "PROP_TITLEDUP_CIRC_D");
                        mapIndex("PR", "PROP_TITLEDUP_COPY_PRICE_D");
                        mapIndex("MD", "PROP_TITLEDUP_COPY_MEDIADESK_D");
                        mapIndex("I1", "PROP_TITLEDUP_ICAT1_D");
                        mapIndex("I2", "PROP_TITLEDUP_ICAT2_D");
                        mapIndex("FC", "PROP_TITLEDUP_FOUR_CORNER_D");
                        mapIndex("FS", "PROP_TITLEDUP_FIVE_STROKE_D");
                        mapIndex("CU", "PROP_TITLEDUP_CUTTER_D");
                        mapIndex("BN", "PROP_TITLEDUP_BOOK_NUMBER_D");
                        mapIndex("DSN", "PROP_TITLEDUP_DISPLAY_STAFF_NOTE_D");
                        mapIndex("DPN", "PROP_TITLEDUP_DISPLAY_PUBLIC_NOTE_D");
                    }
                });

            // The helpers reuse TitleModifyHelpersProperties through its no-argument constructor,
            // which adds every helper field, the two Unicode ones only on a UTF8 station.
            setHelpers(new TitleModifyHelpersProperties()
                   {
                        /**
                         * Maps wizard.properties keys to the keys of this sub object.
                         */
                       protected void mapIndeces()
                       {
                           // Each left-hand string equals a TitleModifyHelpersProperties constant
                           // written out as a literal, so renaming a constant there needs the
                           // matching change here.
                           mapIndex("ValidateHeadings", "PROP_TITLEDUP_BIB_VALIDATEHEAD_H");
                           mapIndex("PrintLabels", "PROP_TITLEDUP_SPINELABEL_H");
                           mapIndex("PrintPreviewLabels", "PROP_TITLEDUP_SPINELABEL_PREVIEW_H");
                           mapIndex("ListCatalogByCallNumber", "PROP_TITLEDUP_LISTCALLS_H");
                           mapIndex("AddSubfieldDelimiterCode", "PROP_TITLEDUP_ADDSUBFIELD_H");
                           // Repeats the UTF8 test from the helpers constructor, so the two
                           // Unicode keys are mapped exactly when their fields were added.
                           if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                           {
                               mapIndex("ShowHideUnicodeFormattingChars", "PROP_TITLEDUP_SHOWHIDEUNIFORMATTING_H");
                               mapIndex("AddUnicodeFormattingChars", "PROP_TITLEDUP_ADDUNIFORMATTING_H");
                           }
                       }
                   });
        }
    }
}
