/*
 * Supplies the property set for the temporary title panel: no helpers, a behavior mapping and a
 * bibliographic defaults mapping, each pairing short keys with PROP_SR_TITLEADD property names.
 * The constructor calls initializeProperty, so both mappings are set as soon as the object exists.
 * Ten behavior keys and twenty-six default keys are always mapped. The two paired-field keys are
 * added only when the station character set is UTF8 and the system setting paired_fields_global is
 * "Y".
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;
import Wizards.workflows.Catwfs.TitleAddBehaviorProperties;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class AddTemporaryTitleProperty extends BasicProperty
{


    public AddTemporaryTitleProperty() {
        // null goes to the parent; initializeProperty then sets behavior and defaults right away.
        super(null);
        this.initializeProperty();
    }
    public boolean isPresentHelpers() {
        // Always false, so this property set reports no helpers.
        return false;
    }
    public void initializeProperty() {
    	// Anonymous subclass whose mapIndeces override supplies the behavior keys.
    	this.setBehavior(new TitleAddBehaviorProperties(false) {
            protected void mapIndeces() {
            	this.mapIndex("AddCallNum", "PROP_SR_TITLEADD_ADD_VOL_NS");
            	this.mapIndex("PromptForLib", "PROP_SR_TITLEADD_LIB_PROMPT_ON_ADD_CALL_NS");
            	this.mapIndex("AutoGenCallNum", "PROP_SR_TITLEADD_ACCEPT_AUTO_CALL_NS");
            	this.mapIndex("AddItemWithNewCallNum", "PROP_SR_TITLEADD_ADD_COPY_ON_ADD_CALL_NS");
            	this.mapIndex("AddItem", "PROP_SR_TITLEADD_ADD_COPY_NS");
            	this.mapIndex("AutoGenerateItemId", "PROP_SR_TITLEADD_ACCEPT_AUTOID_NS");
            	this.mapIndex("DelCallNum", "PROP_SR_TITLEADD_DELETE_CALLNUM_H");
            	this.mapIndex("DelCallNumItem", "PROP_SR_TITLEADD_DELETE_ITEM_H");
            	this.mapIndex("ISXNWarnings", "PROP_SR_TITLEADD_ISXNDIALOG_NS");
            	this.mapIndex("DisableShortcuts", "PROP_SR_TITLEADD_DISABLE_SHORTCUTS_NS");
            	
            }
        });
    	// Defaults are built with the fixed arguments 4174 and true; mapIndeces supplies the field
    	// keys.
    	this.setDefaults(new BibliographicDefaultProperties(4174, true) {
            protected void mapIndeces() {
                this.mapIndex("FM", "PROP_SR_TITLEADD_FORMAT_D");
                this.mapIndex("ET", "PROP_SR_TITLEADD_TEMPLATE_D");
                this.mapIndex("EN", "PROP_SR_TITLEADD_ENTRIES");
                this.mapIndex("ST", "PROP_SR_TITLEADD_TITLSHAD_D");
                this.mapIndex("SC", "PROP_SR_TITLEADD_CALL_SHADOW_D");
                this.mapIndex("SI", "PROP_SR_TITLEADD_COPY_SHADOW_D");
                this.mapIndex("MV", "PROP_SR_TITLEADD_MARC_VIEW");
                this.mapIndex("DV", "PROP_SR_TITLEADD_DESCRIPTIVE_VIEW");
                this.mapIndex("FF", "PROP_SR_TITLEADD_BIB_FIXEDFLDS_D");
                this.mapIndex("DL", "PROP_SR_TITLEADD_BIB_DESCLABELS_S");
                this.mapIndex("AI", "PROP_SR_TITLEADD_ADD_COPY_ON_CREATE_NS");
                this.mapIndex("SSK", "PROP_SR_TITLEADD_SHOW_SHELVING_KEY_D");
                this.mapIndex("LI", "PROP_SR_TITLEADD_LIBRARY_D");
                this.mapIndex("CS", "PROP_SR_TITLEADD_CALL_CLASSSCHEME_D");
                this.mapIndex("TP", "PROP_SR_TITLEADD_ITEMTYPE_D");
                this.mapIndex("HL", "PROP_SR_TITLEADD_HOMELOCN_D");
                this.mapIndex("PM", "PROP_SR_TITLEADD_PERM_D");
                this.mapIndex("CI", "PROP_SR_TITLEADD_CIRC_D");
                this.mapIndex("PR", "PROP_SR_TITLEADD_COPY_PRICE_D");
                this.mapIndex("MD", "PROP_SR_TITLEADD_COPY_MEDIADESK_D");
                this.mapIndex("I1", "PROP_SR_TITLEADD_ICAT1_D");
                this.mapIndex("I2", "PROP_SR_TITLEADD_ICAT2_D");
                this.mapIndex("FC", "PROP_SR_TITLEADD_FOUR_CORNER_D");
                this.mapIndex("FS", "PROP_SR_TITLEADD_FIVE_STROKE_D");
                this.mapIndex("CU", "PROP_SR_TITLEADD_CUTTER_D");
                this.mapIndex("BN", "PROP_SR_TITLEADD_BOOK_NUMBER_D");
                // Both tests must pass: for example a UTF8 station with paired_fields_global "N"
                // maps only the twenty-six keys above.
                if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y")) {
                    this.mapIndex("INCLUDE_PAIRED_FIELDS", "PROP_SR_TITLEADD_INCLUDE_PAIRED_FIELDS_D");
                    this.mapIndex("ENTRIES_TO_PAIR", "PROP_SR_TITLEADD_ENTRIES_TO_PAIR_D");
                }
            }
        });

    }

}
