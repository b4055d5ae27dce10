package com.velsanix.workflows.configuration;

import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * PreferenceScreen allows produtct to read or write the state of the
 * preference. The preference determines whether a local file should be
 * used for screen definitions.
 */
public class PreferenceScreen implements WizardMacro
{
   public String getValue()
   {
      if( WorkflowsPreference.getLocalScreen() ) {
         return "Y";
      } else {
         return "N";
      }
   }

   /**
    * Any value other than exactly "Y", including null, clears the preference. Every call saves the
    * application preference, even when the value is unchanged.
    */
   public void setValue( String value )
   {
      if( value != null && value.equals( "Y" ) ) {
         WorkflowsPreference.setLocalScreen( true );
      } else {
         WorkflowsPreference.setLocalScreen( false );
      }
      Subroutine.saveApplicationPreference();
   }

   public void runMacro()
   {
   }
}
