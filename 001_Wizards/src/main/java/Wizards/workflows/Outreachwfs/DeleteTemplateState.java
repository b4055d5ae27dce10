package Wizards.workflows.Outreachwfs;

/**
 *  Class <code>DeleteTemplateState</code> is the primary state for deleting templates.
 *	The list is shown under the title "Delete Template".
 */
public class DeleteTemplateState extends TemplateState {

    public DeleteTemplateState ()
    {
        super ("Wizards.workflows.Outreachwfs.DeleteTemplateState");
        screenTitle = "$<delete_template>";

        // Same property name that DeleteTemplateProperty stores under "wa", so the remove-all
        // setting chosen there reaches this state.
        removeAllProperty =
            "PROP_ORCHTEMPREMOVE_ALL_OR_SEL_RBD";    // Remove All Templates property
    }


/**
    Adds the buttons for this state.
*/
    protected void addButtons ()
    {
        removeNextStepButtons ();
        addNextStep (10007, "$<remove_template>");
        addNextStep (10009, "$<nsbutton_close:u>");
        updateButtons ();
    }


/**
    Updates the buttons for this state.
*/
    protected void updateButtons ()
    {
        setNextStepEditable (10009, true);

        // Remove is enabled only while the hit list has entries. Close stays enabled either way.
        if (!isListEmpty (hitList))
        {
            setNextStepEditable (10007, true);
        }
        else
        {
            setNextStepEditable (10007, false);
        }

        setDismissButton (10009);
        setDefaultButton (10007);
    }


/**
    Handles the selected command for this state.
*/
    protected void handleTableDoubleClick ()
    {
        if (!isListEmpty (hitList))
        {
            // Nothing happens on an empty hit list. A double-click with selection 10008 only
            // switches it to 10003; removal waits for the next double-click.
            if (selection == 10003)
            {
                selection = removeSelectedTemplates ();
            }
            else if (selection == 10008)
            {
                selection = 10003;
            }
        }
    }

}
