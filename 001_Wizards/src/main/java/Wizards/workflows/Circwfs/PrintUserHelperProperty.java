/*
 * Edits the nine default section selections used when printing a user record. initializeProperty
 * copies each PROP_SR_PRINTUSER_* property into a two-letter data code. The screen edits those
 * codes, and finalizeProperty writes each one back and always returns true. Only the behaviors
 * section is presented.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PrintUserHelperScreen;

import Wizards.shared.SubroutineProperty;

public class PrintUserHelperProperty extends SubroutineProperty 
{
   public void initializeProperty() 
   {
      setSimpleData("wi", getProperty("PROP_SR_PRINTUSER_SUMMARY"));
      setSimpleData("wa", getProperty("PROP_SR_PRINTUSER_ADDRESSES"));  
      setSimpleData("we", getProperty("PROP_SR_PRINTUSER_EXTINFO"));  
      setSimpleData("wc", getProperty("PROP_SR_PRINTUSER_CHECKOUTS"));  
      setSimpleData("wb", getProperty("PROP_SR_PRINTUSER_BILLS"));
      setSimpleData("wh", getProperty("PROP_SR_PRINTUSER_HOLDS"));
      setSimpleData("ws", getProperty("PROP_SR_PRINTUSER_SUSPENSIONS"));  
      setSimpleData("wk", getProperty("PROP_SR_PRINTUSER_BOOKINGS"));
      setSimpleData("wl", getProperty("PROP_SR_PRINTUSER_ROUTINGS"));
   }                            

   /**
    * Each property must use the same code as in initializeProperty and
    * PrintUserHelperState.startState; a mismatched code would store one section's choice under
    * another section's property.
    */
   protected boolean finalizeProperty() 
   {
      setProperty("PROP_SR_PRINTUSER_SUMMARY", getSimpleData("wi"));  
      setProperty("PROP_SR_PRINTUSER_ADDRESSES", getSimpleData("wa"));  
      setProperty("PROP_SR_PRINTUSER_EXTINFO", getSimpleData("we"));  
      setProperty("PROP_SR_PRINTUSER_CHECKOUTS", getSimpleData("wc"));  
      setProperty("PROP_SR_PRINTUSER_BILLS", getSimpleData("wb"));  
      setProperty("PROP_SR_PRINTUSER_HOLDS", getSimpleData("wh"));
      setProperty("PROP_SR_PRINTUSER_SUSPENSIONS", getSimpleData("ws"));  
      setProperty("PROP_SR_PRINTUSER_BOOKINGS", getSimpleData("wk"));
      setProperty("PROP_SR_PRINTUSER_ROUTINGS", getSimpleData("wl"));
      return (true);
   }

   protected void drawPropertyScreen() 
   {
      setScreenTitle("$<set_properties>");
      // Passes true to the screen constructor, whereas the print state draws the screen with the
      // no-argument constructor.
      drawScreen(new PrintUserHelperScreen(true), true);
   }

   protected boolean isPresentDefaults() 
   {
      return false;
   }

   protected boolean isPresentBehaviors() 
   {
      return true;
   }

   protected boolean isPresentHelpers() 
   {
      return false;
   }
}
