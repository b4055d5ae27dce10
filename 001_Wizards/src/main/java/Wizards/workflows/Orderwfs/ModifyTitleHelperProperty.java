/*
 * Builds the property groups for the title-modify helper: behavior flags, bibliographic defaults
 * and helper options. Each group is an anonymous subclass whose mapIndeces pairs a key used in
 * code with a configuration property name. ModifyTitleHelper reads behavior keys such as
 * ShowMarcHoldingsTab, ModifyControlItemInformation and ModifyBibItemInformation through
 * getBehaviorValue.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.BibliographicDefaultProperties;
import Wizards.workflows.Catwfs.TitleModifyBehaviorProperties;
import Wizards.workflows.Catwfs.TitleModifyHelpersProperties;

public class ModifyTitleHelperProperty extends BasicProperty
{
  /**
   * Constructs a new ModifyTitleHelperProperty object.
   * 
   */
  public ModifyTitleHelperProperty()
  {
    // initializeProperty runs here, so the object has its groups as soon as it is constructed.
    super(null);
    initializeProperty();
  }

  /**
   * Always returns true, whatever the configuration.
   */
  public boolean isPresentHelpers()
  {
	return true;
  }

  public void initializeProperty()
  {
    // The behavior group is a ModifyTitleBehaviorProperties, so its constructor registers the two
    // modify-info entries before these keys are mapped to properties.
    setBehavior(new ModifyTitleBehaviorProperties()
    {
      protected void mapIndeces()
      {
        mapIndex("ModifyVolItemInformation",
                "PROP_SR_TITLEEDIT_MODIFY_VOLCOPY_NS");
        mapIndex("ShowMarcHoldingsTab", "PROP_SR_TITLEEDIT_MOD_MHLD_NS");
        mapIndex("ISXNWarnings", "PROP_SR_TITLEEDIT_ISXNDIALOG_NS");
        mapIndex("ModifyControlItemInformation",
                "PROP_SR_TITLEEDIT_MODIFY_CONTROLINFO_NS");
        mapIndex("ModifyBibItemInformation",
                "PROP_SR_TITLEEDIT_MODIFY_BIBINFO_NS");
        mapIndex("DisableShortcuts", "PROP_SR_TITLEEDIT_DISABLE_SHORTCUTS_NS");
      }
    });

    setDefaults(new BibliographicDefaultProperties(277)
    {
      protected void mapIndeces()
      {
        mapIndex("SEARCH_TYPE",
                "PROP_SR_TITLEEDIT_LOOKUP_SEARCH_MODIFIER_D");
        mapIndex("SEARCH_INDEX", "PROP_SR_TITLEEDIT_LOOKUP_SEARCH_BY_D");
        mapIndex("SEARCH_LIBRARY", "PROP_SR_TITLEEDIT_LOOKUP_LIBR_D");
        mapIndex("MV", "PROP_SR_TITLEEDIT_MARC_VIEW");
        mapIndex("DV", "PROP_SR_TITLEEDIT_DESCRIPTIVE_VIEW");
        mapIndex("FF", "PROP_SR_TITLEEDIT_BIB_FIXEDFLDS_D");
        mapIndex("DL", "PROP_SR_TITLEEDIT_BIB_DESCLABELS_S");
        mapIndex("SSK", "PROP_SR_TITLEEDIT_SHOW_SHELVING_KEY_D");
        mapIndex("FC", "PROP_SR_TITLEEDIT_FOUR_CORNER_D");
        mapIndex("FS", "PROP_SR_TITLEEDIT_FIVE_STROKE_D");
        mapIndex("CU", "PROP_SR_TITLEEDIT_CUTTER_D");
        mapIndex("BN", "PROP_SR_TITLEEDIT_BOOK_NUMBER_D");
        mapIndex("DSN", "PROP_SR_TITLEEDIT_DISPLAY_STAFF_NOTE_D");
        mapIndex("DPN", "PROP_SR_TITLEEDIT_DISPLAY_PUBLIC_NOTE_D");
      }
    });

    // The helper group maps four helper keys, including spine label printing and preview, to their
    // properties.
    setHelpers(new TitleModifyHelpersProperties(true, true, true, false, false)
    {
      protected void mapIndeces()
      {
        mapIndex("ValidateHeadings", "PROP_SR_TITLEEDIT_BIB_VALIDATEHEAD_H");
        mapIndex("PrintLabels", "PROP_SR_TITLEEDIT_SPINELABEL_H");
        mapIndex("PrintPreviewLabels", "PROP_SR_TITLEEDIT_SPINELABEL_PREVIEW_H");
        mapIndex("ListCatalogByCallNumber", "PROP_SR_TITLEEDIT_LISTCALLS_H");
      }
    });
  }

  /**
   * Adds two behavior entries, each with three translation keys, to the inherited title-modify
   * behaviors.
   */
  class ModifyTitleBehaviorProperties extends TitleModifyBehaviorProperties
  {
    /**
     * These names must match the keys mapped in initializeProperty and queried in
     * ModifyTitleHelper.
     */
    public static final String MODIFY_CONTROL_ITEM_INFORMATION = "ModifyControlItemInformation";

    public static final String MODIFY_BIB_ITEM_INFORMATION = "ModifyBibItemInformation";

    public ModifyTitleBehaviorProperties()
    {
      add(MODIFY_CONTROL_ITEM_INFORMATION, "$<modify_control_info>",
              "$<modify_control_info_mnm>", "$<modify_control_info>");
      add(MODIFY_BIB_ITEM_INFORMATION, "$<modify_bib_info>",
              "$<modify_bib_info_mnm>", "$<modify_bib_info>");
    }
  }// class ModifyTitleBehaviorProperties
}
