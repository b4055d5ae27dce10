/*
 * Reuses the library policy list to show library hours, with its own folder, buttons and fetch
 * sequence.
 */
package Wizards.workflows.Policywfs;

public class ListLibraryHoursPolicy extends ListLibraryPolicy
{
    /**
     * Empty on purpose, so no helpers are added.
     */
    protected void addHelpers()
    {
    }


    protected void addFolders()
    {
        addFolder(1, "$<library_calendar:c>");
    }


    /**
     * Offers only display, modify and close, with modify as the default button and close as the
     * dismiss button.
     */
    protected void addButtons()
    {
        addNextStep(1, "$<display:c>");
        addNextStep(10005, "$<nsbutton_modify:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10005);
        setDismissButton(10009);
    }


    protected void modify()
    {
        call(new ModifyLibraryHoursPolicy(true));
    }

    protected void display()
    {
        call(new ModifyLibraryHoursPolicy(false));
    }


    /**
     * After the inherited setup, copies "FE" into "WP".
     */
    protected void setDataForListRetrieval(String str)
    {
        super.setDataForListRetrieval(str);
        setSimpleData("WP", getSimpleData("FE"));
    }


    /**
     * Sends "gp" first. Only if that returns 0 does it set "WQ" to "LIBG", copy "uW" into "WP" and
     * send "hB". It returns the first nonzero code, or the code from "hB".
     */
    protected int getPolicyList(String str)
    {
        setDataForListRetrieval(str);
        int retVal = sendCommand("gp");
        if (retVal == 0)
        {
            setSimpleData("WQ", "LIBG");
            setSimpleData("WP", getSimpleData("uW"));
            retVal = sendCommand("hB");
        }
        return retVal;
    }
}
