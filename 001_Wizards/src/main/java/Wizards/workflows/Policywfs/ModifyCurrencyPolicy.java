/*
 * Edits a currency policy whose rate is stored as two integer fields, "uj" over "uk", while the
 * screen shows it as one decimal value in "ww". startState turns the stored pair into that decimal
 * before drawing the screen, and processDataAction turns the edited decimal back into a numerator
 * and a power-of-ten denominator. saveAction may reset the "ui" flag to "N" after a uniqueness
 * check and then hands over to the inherited save. errorChecking requires five fields and the rate
 * pair, reporting only the first one missing.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCurrency;

import Wizards.workflows.Policywfs.print.CurrencyPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * This wizard is responsible for displaying modifying an existing Currency papa
 * policy.
**/

public class ModifyCurrencyPolicy
   extends ModifyPolicy
{
   //--------------------------------------------------------------------------

   public ModifyCurrencyPolicy(boolean writable)
   {
      super(writable);
   }

   //--------------------------------------------------------------------------

   protected void startState()
   {
      // "ww" is cleared first so that no value from an earlier run stays on the screen.
      clearSimpleData("ww");

      // Numerator and denominator are read as floats, so the ratio is a decimal value rather than
      // an integer quotient.
      float numerator   = Ulib.atof(getSimpleData("uj"));
      float denominator = Ulib.atof(getSimpleData("uk"));

      float ratio;
      // A zero or unparsed denominator shows a rate of 1 instead of dividing by zero.
      if (denominator == 0.0)
      {
         ratio = 1.0f;
      }
      else
      {
         ratio = numerator / denominator;
      }

      // The decimal value is stored in "ww" before drawScreen, so the screen opens with it.
      setSimpleData("ww", Ulib.ftoa(ratio));

      addButtons();
      drawScreen(new DisplayCurrency(), writable);
   }

   //--------------------------------------------------------------------------

   protected void processDataAction()
   {
      // Reverses startState: the decimal text in "ww" is split at the point into an integer
      // numerator over a power of ten.
      String value = getSimpleData("ww");

      if (Clib.strLength(value) > 0)
      {
         // strIndex gives a negative index when there is no point, which selects the whole-number
         // branch below.
         int index = Clib.strIndex(value,".");
         if (index >= 0)
         {
            int numerator   = Ulib.atoi(Clib.substring(value, 0, index));
            int denominator = 1;
            
            // One factor of ten for each character after the point; for "1.25" the loop runs
            // twice, giving a denominator of 100.
            for( int i=index+1; i<Clib.strLength(value); i++)
            {
               denominator *= 10;
            }
            
            // The whole part is scaled to the denominator before the digits after the point are
            // added; for "1.25" this gives 100 at this step.
            numerator = numerator*denominator;
            numerator += Ulib.atoi(Clib.substring(value,index+1,-1));
            
            setSimpleData("uj", Ulib.itoa(numerator));
            setSimpleData("uk", Ulib.itoa(denominator));
         }
         else
         {
            // A whole number is stored over 10, so "3" becomes 30/10.
            setSimpleData("uj", Ulib.itoa(Ulib.atoi(value)*10));
            setSimpleData("uk", "10");
         }
      }
      else
      {
         // An empty value falls back to 1/10.
         setSimpleData("uj", "1");
         setSimpleData("uk", "10");
      }
   }

   //--------------------------------------------------------------------------

   protected void saveAction()
   {
      // The uniqueness check only runs when the "ui" flag is "Y".
      if (Clib.strEqual(getSimpleData("ui"), "Y"))
      {
         // When checkUniqueness reports false, "ui" is set to "N" and the save still goes ahead.
         if (!checkUniqueness(getSimpleData("WP"), "NATIVE|Y", "ui", "N", "$(18188)")) 
         {
            setSimpleData("ui", "N");
         }
      }
      // The inherited save runs on every path, after any change to "ui".
      super.saveAction();
   }

   //--------------------------------------------------------------------------

   protected boolean errorChecking()
   {
      // Error code 22 is used for every missing field, and each later check runs only while
      // errorCode is still 0, so only the first missing field is reported.
      int    errorCode    = 0;
      String errorMessage = null;

      if (missingRequiredSimpleData("ue"))
      {
         errorCode    = 22;
         errorMessage = "$<acronym>";
      }

      if ( ( errorCode == 0 ) && ( missingRequiredSimpleData("uf") ) )
      {
         errorCode    = 22;
         errorMessage = "$<symbol>";
      }

      if ( ( errorCode == 0 ) && ( missingRequiredSimpleData("ug") ) )
      {
         errorCode    = 22;
         errorMessage = "$<decimal>";
      }

      if ( ( errorCode == 0 ) && ( missingRequiredSimpleData("uh") ) )
      {
         errorCode    = 22;
         errorMessage = "$<comma>";
      }

      // The rate counts as missing if either part of the pair is missing.
      if ( ( errorCode == 0) && (   ( missingRequiredSimpleData("uj") ) 
                                 || ( missingRequiredSimpleData("uk") ) ) )
      {
         errorCode    = 22;
         errorMessage = "$<P396>";
      }

      if ( errorCode > 0 )
      {
         // The message takes the form "$(22) : " followed by the field's text reference.
         setSimpleData("MA", "$(" + errorCode + ") : " + errorMessage);
      }

      // Returns true only when no required field is missing.
      return ( errorCode == 0 );
   }

   //--------------------------------------------------------------------------

   public boolean isSupported()
   {
      return true;
   }

   //--------------------------------------------------------------------------

   public VelsanixScreenPrintTemplate getPrintTemplate()
   {
      return new CurrencyPrintTemplate();
   }

   //--------------------------------------------------------------------------


} // ModifyCurrencyPolicy

//------------------------------------------------------------------------------
