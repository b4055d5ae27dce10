/*
 * Lists "LIBR" policies in one folder and calls ModifyLibraryPolicy to modify or display an entry.
 * The set of buttons depends on a configuration flag.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.ConfigLib;

public class ListLibraryPolicy extends ListPolicies
{
    public static final int LIBRARY_ID = 1;

    public ListLibraryPolicy()
    {
        super("LIBR");
    }


    protected void addFolders()
    {
        addFolder(LIBRARY_ID, "$<library:u>");
    }
    
    
    /*
     * The create, copy and remove buttons are only offered when
     * _CFG_NEW_COPY_POLICY is configured.
     */
    protected void addButtons()
    {

        // The flag is checked twice so that create comes before display and modify, while copy and
        // remove come after modify. With the flag off, only display, modify and close remain.
        if (ConfigLib.isConfiguredToOne("_CFG_NEW_COPY_POLICY")) 
        {       
            addNextStep(10013, "$<nsbutton_create:u>");
        }
        addNextStep(1, "$<display:c>");
        addNextStep(10005, "$<nsbutton_modify:u>");
    
        if (ConfigLib.isConfiguredToOne("_CFG_NEW_COPY_POLICY"))
        {
            addNextStep(10001, "$<nsbutton_copy:u>");
            addNextStep(10007, "$<nsbutton_remove:u>");
        }
        addNextStep(10009, "$<nsbutton_close:u>");
        
        // Modify is the default button and close is the dismiss button, whatever the
        // configuration.
        setDefaultButton(10005);
        setDismissButton(10009);
  
    }


    protected void modify()
    {
        call(new ModifyLibraryPolicy(true));
    }

    protected void display()
    {
        call(new ModifyLibraryPolicy(false));
    }
}
