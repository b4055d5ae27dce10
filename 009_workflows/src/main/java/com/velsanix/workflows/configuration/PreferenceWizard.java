package com.velsanix.workflows.configuration;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * PreferenceWizard allows produtct to read or write the state of the
 * preference. The preference determines whether a local file should be
 * used for wizard definitions.
 */
public class PreferenceWizard implements WizardMacro
{
   public String getValue()
   {
      if( WorkflowsPreference.getLocalWizard() ) {
         return "Y";
      } else {
         return "N";
      }
   }

   /**
    * Null or anything but "Y" sets the flag to false. The preference is saved on each call,
    * whether or not it changed.
    */
   public void setValue( String value )
   {
      if( value != null && value.equals( "Y" ) ) {
         WorkflowsPreference.setLocalWizard( true );
      } else {
         WorkflowsPreference.setLocalWizard( false );
      }
      Subroutine.saveApplicationPreference();
   }

   public void runMacro()
   {
   }
}
