package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Uses the longer code SERIAL_LABEL and adds a copy button on top of ListDescriptionPolicy.
 */
public class ListSerialLabelPolicy extends ListDescriptionPolicy
{
    /**
     * SERIAL_LABEL_ID: the folder ID associated with the add name label
     * template.
     */
    public final static int SERIAL_LABEL_ID = 1;

    /**
     * ListSerialLabelPolicy: constructor.
     */
    public ListSerialLabelPolicy()
    {
        super("SERIAL_LABEL");
    }

    protected void addFolders()
    {
        addFolder(SERIAL_LABEL_ID, "$<serial_name_label>");
    }

    protected void modify()
    {
        call(new ModifyNameLabelPolicy(true));
    }

    protected void display()
    {
        call(new ModifyNameLabelPolicy(false));
    }

    /**
     * Only action 10001 (copy) is handled here; every other next-step action goes to the parent.
     */
    protected void handleNextStepButtons(ActionObject currentAction)
    {
        /* process next step buttons */
        switch (getNextStepActionId(currentAction)) {
            case 10001:
                /* make sure current list is in valid condition to copy */
                if (lockPolicy(this.type) == 0 && getCurrentPolicy() != null) {
                    /* set up to duplicate policy */
                    setSimpleData("wc", "$<copy:u>");

                    /* call child state made for copy policy */
                    startActionHelper(new EnterNewSerialLabelPolicyName());
                }
                break;

            default:
                /*
                 * pass to parent for processing if not handled process action
                 * id
                 */
                super.handleNextStepButtons(currentAction);
                break;
        }
    }
}
