package com.velsanix.workflows.configuration;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * PreferenceMiscellaneous allows produtct to read or write the state of the
 * preference. The preference determines whether a local file should be
 * used for miscellaneous definitions.
 */
public class PreferenceMiscellaneous implements WizardMacro
{
   public String getValue()
   {
      if( WorkflowsPreference.getLocalMiscellaneous() ) {
         return "Y";
      } else {
         return "N";
      }
   }

   /**
    * Only the exact string "Y" turns the preference on. Null, lowercase "y" or any other value
    * turns it off, and each call saves the preference immediately.
    */
   public void setValue( String value )
   {
      if( value != null && value.equals( "Y" ) ) {
         WorkflowsPreference.setLocalMiscellaneous( true );
      } else {
         WorkflowsPreference.setLocalMiscellaneous( false );
      }
      Subroutine.saveApplicationPreference();
   }

   public void runMacro()
   {
   }
}
