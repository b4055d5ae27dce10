/*
 * Resolves the balloon-help text for a card template through two chained "gp" lookups. The first
 * finds the template named at construction; the second finds the printer keyed by that template's
 * "uf" result and returns its "ud" field. If either lookup fails, the result is null.
 */
package Wizards.shared;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.wizard.BalloonHelpObject;

public class CardPrinterBalloonHelp extends BalloonHelpObject
{
   private String templateName = null;

   public CardPrinterBalloonHelp( StackSpace parent, String template )
   {
      super( parent );
      this.templateName = template;
   }

   protected String resolve()
   {
      String desc = null;
      setSimpleData( "WQ", "PATRON_CARD_TEMPLATE" );
      setSimpleData( "WP", this.templateName );
      int rc = sendCommand( "gp" );
      if ( rc == 0 )
      {
         setSimpleData( "WQ", "PATRON_CARD_PRINTER" );
         setSimpleData( "WP", getSimpleData( "uf" ) );
         rc = sendCommand( "gp" );
         if ( rc == 0 )
         {
            desc = getSimpleData( "ud" );
         }
      }
      return desc;
   }
}
