/*
 * Property set for the global copy edit helper. It maps each behavior and default property of the
 * global copy edit wizard to a PROP_SR_ counterpart, so the helper can be configured apart from
 * the wizard. The constructor runs initializeProperty at once, and the library entries are mapped
 * only when _CFG_MULTI is configured to one.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Catwfs.BasicProperty;
import Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditBehaviorProperties;
import Wizards.workflows.Catwfs.CopyMaintenance.GlobalCopyEditDefaultPropertiesPanel;

import com.velsanix.platform.subroutine.ConfigLib;

public class GlobalCopyEditHelperProperty extends BasicProperty
{
   public GlobalCopyEditHelperProperty()
   {
      // Properties are defined right after the null base is built, so an instance is ready as soon
      // as it is constructed.
      super(null);
      initializeProperty();
   }
   
   /**
    * Always reports that no helpers are present for this property set.
    */
   public boolean isPresentHelpers(){
   	return false;
   }
   
   public void initializeProperty()
   {
      // define behavior properties
      setBehavior( new GlobalCopyEditBehaviorProperties()
      {
         // Each mapIndex call pairs a wizard property name with the PROP_SR_ name to read in its
         // place.
         protected void mapIndeces()
         {
            mapIndex("PROP_GLOBALCOPYEDIT_EDITHOMELOCN_NS", "PROP_SR_GLOBALCOPYEDIT_EDITHOMELOCN_NS"); //change to read from a different indexes
            mapIndex("PROP_GLOBALCOPYEDIT_EDITICT1_NS", "PROP_SR_GLOBALCOPYEDIT_EDITICT1_NS");
            mapIndex("PROP_GLOBALCOPYEDIT_EDITICT2_NS", "PROP_SR_GLOBALCOPYEDIT_EDITICT2_NS");
            mapIndex("PROP_GLOBALCOPYEDIT_EDITITYP_NS", "PROP_SR_GLOBALCOPYEDIT_EDITITYP_NS");
            // Without this setting the library edit property gets no mapping.
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
            {
               mapIndex("PROP_GLOBALCOPYEDIT_EDITLIBR_NS", "PROP_SR_GLOBALCOPYEDIT_EDITLIBR_NS");
            }
            mapIndex("PROP_GLOBALCOPYEDIT_EDITPRICE_NS", "PROP_SR_GLOBALCOPYEDIT_EDITPRICE_NS");
            mapIndex("PROP_GLOBALCOPYEDIT_EDITSHADOWED_NS", "PROP_SR_GLOBALCOPYEDIT_EDITSHADOWED_NS");
            mapIndex("PROP_GLOBALCOPYEDIT_PERMANENT_NS", "PROP_SR_GLOBALCOPYEDIT_PERMANENT_NS");
            mapIndex("PROP_GLOBALCOPYEDIT_CIRCULATE_NS", "PROP_SR_GLOBALCOPYEDIT_CIRCULATE_NS");
         }
      });

      // define default properties
      setDefaults( new GlobalCopyEditDefaultPropertiesPanel()
      {
         // Same mapping for default values, with the library default again mapped only under
         // _CFG_MULTI.
         protected void mapIndeces()
         {
            mapIndex("PROP_GLOBALCOPYEDIT_HOMELOC_D", "PROP_SR_GLOBALCOPYEDIT_HOMELOC_D");
            mapIndex("PROP_GLOBALCOPYEDIT_ICT1_D", "PROP_SR_GLOBALCOPYEDIT_ICT1_D");
            mapIndex("PROP_GLOBALCOPYEDIT_ICT2_D", "PROP_SR_GLOBALCOPYEDIT_ICT2_D");
            mapIndex("PROP_GLOBALCOPYEDIT_ITYP_D", "PROP_SR_GLOBALCOPYEDIT_ITYP_D");
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
            {
               mapIndex("PROP_GLOBALCOPYEDIT_LIBR_D", "PROP_SR_GLOBALCOPYEDIT_LIBR_D");
            }
            mapIndex("PROP_GLOBALCOPYEDIT_EDITSHADOWED_D", "PROP_SR_GLOBALCOPYEDIT_EDITSHADOWED_D");
            mapIndex("PROP_GLOBALCOPYEDIT_PRICE_D", "PROP_SR_GLOBALCOPYEDIT_PRICE_D");
            mapIndex("PROP_GLOBALCOPYEDIT_PERM_D", "PROP_SR_GLOBALCOPYEDIT_PERM_D");
            mapIndex("PROP_GLOBALCOPYEDIT_CIRC_D", "PROP_SR_GLOBALCOPYEDIT_CIRC_D");
         }
      });
   }
}
