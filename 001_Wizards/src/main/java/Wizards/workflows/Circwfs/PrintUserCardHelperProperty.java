/*
 * Edits the user label preview and template settings. initializeProperty copies the two properties
 * into "wa" and "wb" for the screen, and finalizeProperty writes them back and always returns
 * true. The flags below present only the defaults section.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PrintUserCardHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class PrintUserCardHelperProperty extends SubroutineProperty 
{
   public void initializeProperty() 
   {
      setSimpleData("wa", getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW"));
      setSimpleData("wb", getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"));
   }

   protected boolean finalizeProperty() 
   {
      setProperty("PROP_SR_PRINTUSERLABEL_PREVIEW", getSimpleData("wa"));
      setProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE", getSimpleData("wb"));

      return (true);
   }

   protected void drawPropertyScreen() 
   {
      setScreenTitle("$<set_properties>");
      // The screen edits the "wa"/"wb" values that were set in initializeProperty.
      drawScreen(new PrintUserCardHelperPropertyScreen(), true);
   }

   // property display indicators
   protected boolean isPresentDefaults() 
   {
      return true;
   }

   protected boolean isPresentBehaviors() 
   {
      return false;
   }

   protected boolean isPresentHelpers() 
   {
      return false;
   }
}
