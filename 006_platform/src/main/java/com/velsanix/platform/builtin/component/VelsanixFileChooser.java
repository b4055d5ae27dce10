package com.velsanix.platform.builtin.component;

import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.WizardWindow;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.DismissAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardActionEvent;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * Extends JFileChooser to automatically cancel the current wizard state
 * when "Cancel" is selected.
 * Also to automatically add [.suffix] to the end of the filename if it
 * is missing.
 */
public class VelsanixFileChooser extends JFileChooser
{
    /**
     * Extension that getSelectedFile appends, without the dot. Only the path/suffix constructor
     * sets it; the FileSystemView constructor leaves it null.
     */
    protected String suffix         = null;

    /**
     * Static initialization block
     */
    static
    {
        // Runs once when the class loads, before any chooser UI is built, so the first instance
        // already shows these labels. UIManager.put changes application-wide defaults, so any
        // other JFileChooser created afterwards shows the same translated texts.
        UIManager.put( "FileChooser.lookInLabelText",
                       Translation.translate( "$<look_in>" ) );
        UIManager.put( "FileChooser.fileNameLabelText",
                       Translation.translate( "$<P411>" ) );
        UIManager.put( "FileChooser.filesOfTypeLabelText",
                       Translation.translate( "$<file_type>" ) );
        UIManager.put( "FileChooser.upFolderToolTipText",
                       Translation.translate( "$<up_balloon_help>" ) );
        UIManager.put( "FileChooser.homeFolderToolTipText",
                       Translation.translate( "$<home_folder_balloon_help>" ) );
        UIManager.put( "FileChooser.newFolderToolTipText",
                       Translation.translate( "$<new_folder_balloon_help>" ) );
        UIManager.put( "FileChooser.listViewButtonToolTipText",
                       Translation.translate( "$<list_view_balloon_help>" ) );
        UIManager.put( "FileChooser.detailsViewButtonToolTipText",
                       Translation.translate( "$<detail_balloon_help>" ) );
        UIManager.put( "FileChooser.saveButtonText",
                       Translation.translate( "$<nsbutton_save:u>" ) );
        UIManager.put( "FileChooser.openButtonText",
                       Translation.translate( "$<open:u>" ) );
        UIManager.put( "FileChooser.cancelButtonText",
                       Translation.translate( "$<nsbutton_cancel:u>" ) );
        UIManager.put( "FileChooser.saveButtonToolTipText",
                       Translation.translate( "$<nsbutton_save:u>" ) );
        UIManager.put( "FileChooser.openButtonToolTipText",
                       Translation.translate( "$<open:u>" ) );
        UIManager.put( "FileChooser.cancelButtonToolTipText",
                       Translation.translate( "$<nsbutton_cancel:u>" ) );
        UIManager.put( "FileChooser.fileNameHeaderText",
                       Translation.translate( "$<name:u>" ) );
        UIManager.put( "FileChooser.fileSizeHeaderText",
                       Translation.translate( "$<size:u>" ) );
        UIManager.put( "FileChooser.fileTypeHeaderText",
                       Translation.translate( "$<type:u>" ) );
        UIManager.put( "FileChooser.fileDateHeaderText",
                       Translation.translate( "$<date_modified:c>" ) );
        UIManager.put( "FileChooser.fileAttrHeaderText",
                       Translation.translate( "$<P67:u>" ) );
    }

    /**
     * Default constructor
     */
    public VelsanixFileChooser()
    {
        // Opens on the workstation base directory with an empty suffix.
        this( WorkstationSettings.getBaseDirectory().getBase(), "" );
    }

    /**
     * Constructor
     * @param path default to show in the dialog
     * @param suffix extension to add if missing
     */
    public VelsanixFileChooser( String path, String suffix )
    {
        this.suffix = suffix;
        setInitialDirectory( path );
        setMultiSelectionEnabled( false );
    }

    /**
     * Set the initial directory displayed in the dialog box.
     * @param path initial path 
     */
    protected void setInitialDirectory( String path )
    {
        // A path that is not an existing directory, including one that does not exist at all, is
        // treated as a file name to preselect. For example "/data/out/list.txt" opens in
        // "/data/out" with "list.txt" selected.
        File file = new File( path );

        if ( !file.isDirectory() )
        {
            // Have to set the directory first, then look if there is a
            // file in the directory that is to be looked at/saved/opened

            String s = file.getParent();
            // A bare name such as "list.txt" has no parent, so the chooser keeps its default
            // directory and only preselects the name.
            if ( s != null )
            {
                setCurrentDirectory( new File( s ) );
            }
            setSelectedFile( file );
        }
        else
        {
            setCurrentDirectory( file );
        }

    }

    /**
     * Constructor
     * @param fsv file system view
     */
    public VelsanixFileChooser( FileSystemView fsv )
    {
        // This constructor sets neither an initial directory nor a suffix.
        super( fsv );
        setMultiSelectionEnabled( false );
    }

    /**
     * Find the current state of the wizard containing this chooser.
     * @return StateObject the current wizard state, or null
     */
    protected StateObject findCurrentState()
    {

        StateObject wizardState = null;
        // Null when the chooser is not inside a wizard window; the chooser is then taken to sit in
        // a wizard dialog.
        WizardWindow window = Subroutine.getWizardFrame( this );
        BasicWizard wizard = null;

        if ( window == null )
        {
            // the wizard is a dialog
            wizard = Subroutine.getWizardDialog( this ).getWizard();
        }
        else
        { // the wizard is a window
            wizard = (BasicWizard) window.getWizard();
        }

        // The wizard may not be attached yet, in which case there is no state and the caller does
        // nothing.
        if ( wizard != null )
        { // the wizard has been set
            wizardState = wizard.getCurrentState();
        }

        return wizardState;
    }

    /**
     * Overridden to send a "cancel" action to the wizard state.
     */
    public void cancelSelection()
    {
        // super.cancelSelection() is not called, so JFileChooser fires no CANCEL_SELECTION event
        // and closing is left to the wizard state. With no current state the click has no effect.
        StateObject currentState = findCurrentState();

        if ( currentState != null )
        {
            WizardActionEvent dismissEvent = new WizardActionEvent( new DismissAction() );
            currentState.gotAction( dismissEvent );
        }
    }

    /**
     * Overridden to send an "OK" action to the wizard state.
     */
    public void approveSelection()
    {
        // super.approveSelection() is not called either, so no APPROVE_SELECTION event reaches
        // listeners.
        StateObject currentState = findCurrentState();

        if ( currentState != null )
        {
            // The command is the untranslated key, the same one getApproveButtonText translates
            // for display, so the state sees the same command in every language.
            WizardActionEvent okEvent = new WizardActionEvent( "$<nsbutton_ok:u>" );
            currentState.gotAction( okEvent );
        }
    }

    /**
     * Fetch "ok" button text.
     * @return String
     */
    public String getApproveButtonText()
    {
        return Translation.translate( "$<nsbutton_ok:u>" );
    }

    /**
     * Fetch "ok" button mnemonic.
     * @return int
     */
    public int getApproveButtonMnemonic()
    {
        // Equals the character code of 'O' (79), which matches KeyEvent.VK_O.
        return new Integer( 'O' ).intValue();
    }

    /**
     * Returns the selected file.
     * @return File
     */
    public File getSelectedFile()
    {

        // Recomputed on every call. The stored selection stays as typed, and a new File with "."
        // plus suffix is returned when a non-empty suffix is set and the name does not end with it.
        // Example with suffix "txt": "/data/list" comes back as "/data/list.txt".
        File file = super.getSelectedFile();
        if ( file != null && suffix != null && suffix.length() > 0
             && !file.getName().endsWith( "." + suffix ) )
        {
            file =
                new File( file.getAbsolutePath() + "." + suffix );
        }

        return file;
    }
}
