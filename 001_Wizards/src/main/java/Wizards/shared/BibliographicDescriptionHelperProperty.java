/*
 * Loads eleven station defaults for the bibliographic display into working data codes za to zk,
 * shows them on a property screen that has only a defaults tab, and writes them back when the
 * property is finalized. initializeProperty copies each PROP_SR_BIBDISP_*_D property into its own
 * data code, the screen's fields and check boxes are bound to those same codes, and
 * finalizeProperty copies every code back to the property it came from. Adding a default therefore
 * means touching all three places with the same code. The copy-levels check box depends on the
 * item-information code zd through DisableAllItems.
 */
package Wizards.shared;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The Bibliographic Description Helper has a set of defaults that users
 * modify based on the station they work at. This property subroutine
 * sets these defaults.
 * 
 * <p>
 * 
 * For this property only the defaults are set up.
 * 
 */
public class BibliographicDescriptionHelperProperty extends SubroutineProperty {

    /**
     * @return true, there is a defaults tab.
     */
    public boolean isPresentDefaults() {
        // Returning true offers the defaults tab, which is the only content the screen below
        // draws; helpers and behaviors report false.
        return true;
    }

    /**
     * The Bibliographic Description Helper does not have a helpers tab.
     * @return false, there is no helpers tab.
     */
    public boolean isPresentHelpers() {
        return false;
    }
    
    /**
     * The bibliographic Description Helper does not have behaviors that can be
     * set up.
     * @return false
     */
    public boolean isPresentBehaviors() {
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.wizard.StateObject#initializeProperty()
     */
    public void initializeProperty() {
        // za is the library default; BibliographicDescriptionHelper sends this property as DX and
        // substitutes ALL when it is empty, the same value offered first in the library list
        // below.
        setSimpleData("za",getProperty("PROP_SR_BIBDISP_LIBR_D"));
        // zb is the entries default, sent by the display helper as NF with the same ALL fallback
        // when it is empty.
        setSimpleData("zb",getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
        setSimpleData("zg",getProperty("PROP_SR_BIBDISP_FIXED_D"));
        setSimpleData("zh",getProperty("PROP_SR_BIBDISP_BOUND_D"));
        setSimpleData("zc",getProperty("PROP_SR_BIBDISP_SHADOW_D"));
        // zd and ze work as a pair: the display helper only sends the copies default (NN) when the
        // volumes value (NC) is exactly "Y", and the screen disables the ze check box unless zd is
        // "Y".
        setSimpleData("zd",getProperty("PROP_SR_BIBDISP_VOLS_D"));
        setSimpleData("ze",getProperty("PROP_SR_BIBDISP_COPIES_D"));
        setSimpleData("zi",getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
        setSimpleData("zf",getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
        setSimpleData("zj",getProperty("PROP_SR_BIBDISP_NUMERIC_TAGS_D"));
        setSimpleData("zk",getProperty("PROP_SR_BIBDISP_DESC_LABELS_D"));    
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.property.SubroutineProperty#finalizeProperty()
     */
    protected boolean finalizeProperty() {
        // Each code is written back to the property it was loaded from, so this pairing must
        // mirror initializeProperty exactly; a swapped pair would save one default under another's
        // name.
        setProperty("PROP_SR_BIBDISP_LIBR_D", getSimpleData("za"));
        setProperty("PROP_SR_BIBDISP_ENTRIES_D", getSimpleData("zb"));
        setProperty("PROP_SR_BIBDISP_FIXED_D", getSimpleData("zg"));
        setProperty("PROP_SR_BIBDISP_BOUND_D",  getSimpleData("zh"));
        setProperty("PROP_SR_BIBDISP_SHADOW_D", getSimpleData("zc"));
        setProperty("PROP_SR_BIBDISP_VOLS_D", getSimpleData("zd"));
        setProperty("PROP_SR_BIBDISP_COPIES_D",  getSimpleData("ze"));
        setProperty("PROP_SR_BIBDISP_ORDERSUM_D",getSimpleData("zi"));
        setProperty("PROP_SR_BIBDISP_MARCHOLD_D", getSimpleData("zf"));
        setProperty("PROP_SR_BIBDISP_NUMERIC_TAGS_D", getSimpleData("zj"));
        setProperty("PROP_SR_BIBDISP_DESC_LABELS_D", getSimpleData("zk"));
        // No value is checked before saving, so any content of the codes, empty included, is
        // stored and the method always reports success.
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.velsanix.platform.property.SubroutineProperty#drawPropertyScreen()
     */
    protected void drawPropertyScreen() {
        // The title text is a translation token, resolved when shown, like the other $<...> labels
        // on this screen.
        setScreenTitle(" $<set_properties>");
        drawScreen(new BibliographicDescriptionHelperPropertyScreen(), true);
    }
    
    /** 
     * A basic screen with the defaults tab.
     */
    class BibliographicDescriptionHelperPropertyScreen extends PropertyScreen {
        /**
         * There is no always option.
         */
        public BibliographicDescriptionHelperPropertyScreen() {
    		includeAlwaysOption = false;
        }        

        /* (non-Javadoc)
         * @see Screens.shared.PropertyScreen#drawHeader()
         */
        protected void drawHeader() {
            //Empty
        }
       
        /* (non-Javadoc)
         * @see Screens.shared.PropertyScreen#drawDefaults()
         */
        protected void drawDefaults() {
            // The defaults tab is placed as the center block, the only block added, since
            // drawHeader draws nothing.
            DefaultsTab defaults_tab = new DefaultsTab();
            addCenterBlock(defaults_tab);
        }
        
        /**
         * This <code>DisableComparator</code> has a check to see if all items should show up or not.
         *
         */
        class DisableAllItems implements DisableComparator {
            /**
             * @return true if item information is not selected, false otherwise.
             */
            public boolean disable() {
                // Any zd other than exactly "Y", including an empty or "N" value, disables the
                // dependent copy-levels check box; for example zd = "N" gives disable() = true.
                return !Clib.strEqual(getSimpleData("zd"), "Y");
            }     
        }
            
        /**
         * A <code>ScreenBlock</code> that contains all the default info.   
         *
         */
        class DefaultsTab extends ScreenBlock {
            /**
             * Basic initialization.
             */
            public DefaultsTab() {
                //Empty
            }
            /* 
             * (non-Javadoc)
             * @see com.velsanix.platform.api.ScreenBlock#drawScreen()
             */
            protected void drawScreen() {
                GroupBoxUnit default_box     = null;
                GroupBoxUnit style_group_box = null;
                GroupBoxUnit misc_group_box  = null;

                //----------------Label Display Preference---------------
                default_box = createGroupBox(" $<bibliographic_display_option_defaults> ", GROUPBOX_STYLE_FLAT);
                // The outer box is made expandable so the inner group boxes created in it can take
                // its width.
                setExpandableGroupBox(default_box);
                addGroupBox(default_box);
                
                
                // The first inner box holds the labeled library, entries and shadow fields,
                // anchored to the left edge.
                style_group_box = createGroupBoxInGroupBox(default_box, null, GROUPBOX_STYLE_NONE);
                setAnchorGroupBox(style_group_box, LEFT);
                addGroupBox(style_group_box); 
                
                //load up what libraries are configured to show on startup.
                if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                    // The library field appears only on a multi-library system; when it is absent,
                    // za keeps its loaded value and finalizeProperty saves it unchanged. Each
                    // verify-list choice is "+display;value" with "|" between choices, so
                    // "+$<LIBG_desc_all_libs>;ALL|..." shows the translated label and stores ALL.
                    addLabeledComponentToGroupBox(style_group_box, 
                            						  "$<library:3u>", 
                                                        LEFT, 
                        									null, 
                        				   		   "za", 
                                                   new VerifyFieldUnit(stack,
                                                            			      "+$<LIBG_desc_all_libs>;ALL|*LIBR", 
                                                            			      16));
                     newlineToGroupBox(style_group_box);
                }
                //entries preference
                addLabeledComponentToGroupBox(style_group_box, 
                						          "$<entries:3u>", 
                                                    LEFT, 
                                                    	null, 
                                               "zb", 
                                               new VerifyFieldUnit(stack,
                                                                    		"+$<ALL>;ALL|+$<full_uc>;FULL|+$<brief_uc>;BRIEF", 
                                                                    		16));
                newlineToGroupBox(style_group_box);
                
                //Check to see if shadowing is on, show the shadow option.
                if (ConfigLib.isConfiguredToOne("_CFG_SHADOW_INDEX")) {
                    // The shadow choice appears only when shadow indexing is configured; its radio
                    // values are YES, NO and BOTH, with BOTH given as the default value.
                    addLabeledComponentToGroupBox(style_group_box, 
 										           "$<shadow:3u>", 
 				              					 LEFT,
 				              					 null,
 				              					 "zc", //SHADOW_INDEX
 				              					 new RadioButtonUnit("$<yes:u>;YES|$<no:u>;NO|$<both:u>;BOTH", 
 				              						 				  "BOTH", 
 				              					  true));
                }
                
                // The new line on the outer box places the next inner group box on its own row
                // below the labeled fields.
                newlineToGroupBox(default_box);
                
                //----------- 4) Misc preferences-------
                misc_group_box = createGroupBoxInGroupBox(default_box, null, GROUPBOX_STYLE_NONE);

                setAnchorGroupBox(misc_group_box, LEFT);
                addGroupBox(misc_group_box); 
                
                CheckBoxUnit descriptive_labels_check_box;
                // The descriptive-labels check box is bound to zk and the numeric-tags check box
                // below to zj, so toggling them changes the values finalizeProperty saves.
                descriptive_labels_check_box = createCheckBoxInGroupBox(misc_group_box, "Y");
                setDatacodeCheckBox(descriptive_labels_check_box, "zk");
                descriptive_labels_check_box.setLabel("$<cattb_tmprop_display_descriptive_labels:u>");
                addCheckBox(descriptive_labels_check_box);
                
                newlineToGroupBox(misc_group_box);
                
                CheckBoxUnit display_numeric_tags_check_box;
                display_numeric_tags_check_box = createCheckBoxInGroupBox(misc_group_box, "N");
                setDatacodeCheckBox(display_numeric_tags_check_box, "zj");
                display_numeric_tags_check_box.setLabel(
                        "$<cattb_tmprop_display_numeric_tags>");
                addCheckBox(display_numeric_tags_check_box);
            
                newlineToGroupBox(default_box);
                
                //---------5) Fills  
                GroupBoxUnit fills_group_box = null;
                fills_group_box = createGroupBoxInGroupBox(default_box, null, GROUPBOX_STYLE_NONE);

                setAnchorGroupBox(fills_group_box, LEFT);
                // The outer box's grid size is set before the fills box is added to it.
                default_box.setGridSize(2, 1);
                addGroupBox(fills_group_box);   
                
                CheckBoxUnit item_information_check_box =  createCheckBoxInGroupBox(fills_group_box, "N");
                // Item information is bound to zd; its state is what DisableAllItems reads to
                // enable or disable the copy-levels check box.
                setDatacodeCheckBox(item_information_check_box, "zd");
                setTransparentCheckBox(item_information_check_box);
                item_information_check_box.setLabel("  $<D44:u>");
                item_information_check_box.setGridSize(2, 1);
                addCheckBox(item_information_check_box);
            
                newlineToGroupBox(fills_group_box);
                ReadFieldUnit empty;
                // A blank 15-wide read field with no data code fills horizontally as a spacer cell
                // ahead of the copy-levels check box on this row.
                empty = createReadFieldInGroupBox(fills_group_box, 15);
                empty.setFill(SIZE_HORIZONTAL);
                addReadField(empty);
                
                CheckBoxUnit copy_levels_check_box  = createCheckBoxInGroupBox(fills_group_box, "N");
                // The disable rule is attached before the data code is bound, so the copy-levels
                // box follows zd rather than its own value.
                setDisableIfCheckBox(copy_levels_check_box, new DisableAllItems());
                setDatacodeCheckBox(copy_levels_check_box, "ze");
                copy_levels_check_box.setLabel(" $<D41:u>");
                addCheckBox(copy_levels_check_box);
            
                newlineToGroupBox(fills_group_box);
                CheckBoxUnit marc_holdings_box = createCheckBoxInGroupBox(fills_group_box, "N");
                setDatacodeCheckBox(marc_holdings_box, "zf");
                marc_holdings_box.setGridSize(2,1);
                marc_holdings_box.setLabel(" $<marc_holdings>");
                addCheckBox(marc_holdings_box);
                
                // Another blank spacer sits beside the MARC holdings box, ahead of the
                // fixed-fields check box.
                empty = createReadFieldInGroupBox(fills_group_box, 15);
                empty.setFill(SIZE_HORIZONTAL);
                addReadField(empty);
                
                CheckBoxUnit fixed_field_check_box = createCheckBoxInGroupBox(fills_group_box, "N");
                setDatacodeCheckBox(fixed_field_check_box, "zg");
                fixed_field_check_box.setLabel(" $<fixed_fields:u>");
                addCheckBox(fixed_field_check_box);
                
                newlineToGroupBox(fills_group_box);
                                
                // Bound-with is bound to zh, the property the display helper sends as JK unless
                // only bibliographic information is requested.
                CheckBoxUnit bound_orders_check_box = createCheckBoxInGroupBox(fills_group_box, "N");
                setDatacodeCheckBox(bound_orders_check_box, "zh");
                bound_orders_check_box.setGridSize(2,1);
                bound_orders_check_box.setLabel(" $<bound_with:u>");
                addCheckBox(bound_orders_check_box);
                
                //if there is acquisitions then show the order summary.
                if (ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS")) {
                    empty = createReadFieldInGroupBox(fills_group_box, 15);
                    empty.setFill(SIZE_HORIZONTAL);
                    addReadField(empty);
                    CheckBoxUnit order_fill_check_box = createCheckBoxInGroupBox(fills_group_box, "N");
                    setDatacodeCheckBox(order_fill_check_box, "zi");
                    order_fill_check_box.setLabel(" $<D399:u>");
                    addCheckBox(order_fill_check_box);
                }
            }           
        }
    }
}
