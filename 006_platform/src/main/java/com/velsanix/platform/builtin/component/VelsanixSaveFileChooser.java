package com.velsanix.platform.builtin.component;

import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

/**
 * Extends JFileChooser to automatically cancel the current
 * wizard state when "Cancel" is selected.
 * Also to automatically add [.suffix] to the end of the filename if it
 * is missing.
 */
public class VelsanixSaveFileChooser extends VelsanixFileChooser
{
    /**
     * Default constructor
     */
    public VelsanixSaveFileChooser()
    {
    }

    /**
     * Constructor
     * @param defaultPath default to show in the dialog
     * @param suffix extension to add if missing
     */
    public VelsanixSaveFileChooser( String defaultPath, String suffix )
    {
        super( defaultPath, suffix );
        // Set after the superclass has placed the initial directory and selection. The no-argument
        // constructor skips this and keeps JFileChooser's dialog type.
        this.setDialogType( VelsanixFileChooser.SAVE_DIALOG );
   }
   
   /**
    * Overridden to send a "Save" action to the wizard state.
    */
   public void approveSelection()
   {
      StateObject currentState = findCurrentState();
        
      if ( currentState != null )
      {
         // Sends the Save key instead of the OK key, so the wizard state has to accept this
         // command.
         WizardActionEvent okEvent = new WizardActionEvent( "$<nsbutton_save:u>" );
         currentState.gotAction( okEvent );
      }
   }
   
   /**
    * Fetch "Save" button text.
    * @return String
    */
   public String getApproveButtonText()
   {
      return Translation.translate( "$<nsbutton_save:u>" );
   }

   /**
    * Fetch "Save" button mnemonic.
    * @return int
    */
   public int getApproveButtonMnemonic()
   {
      // Character code of 'S' (83), matching KeyEvent.VK_S.
      return new Integer( 'S' ).intValue();
   }

}
