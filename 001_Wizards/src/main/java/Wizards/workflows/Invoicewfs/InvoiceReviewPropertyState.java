/*
 * Lets a user edit the two invoice review lookup settings. initializeProperty loads the lookup
 * type and RBD properties into wa and wc for the screen, and finalizeProperty writes them back,
 * always returning true. Only the defaults section is offered.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceReviewPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class InvoiceReviewPropertyState extends SubroutineProperty {

   protected void drawPropertyScreen()
   {
      setScreenTitle("$<set_properties>");
      drawScreen(new InvoiceReviewPropertyScreen(), true);
   }

    public boolean isPresentDefaults()  { return true; }
    public boolean isPresentHelpers()   { return false; }
    public boolean isPresentBehaviors() { return false; }

   public void initializeProperty()
   {
      setSimpleData("wa", getProperty("PROP_INVOICEREVIEW_LKUP_TYPE_D"));
      setSimpleData("wc", getProperty("PROP_INVOICEREVIEW_LKUP_RBD"));
   }

   protected boolean finalizeProperty()
   {
      setProperty("PROP_INVOICEREVIEW_LKUP_TYPE_D", getSimpleData("wa"));
      setProperty("PROP_INVOICEREVIEW_LKUP_RBD", getSimpleData("wc"));

      return true;
   }
}
