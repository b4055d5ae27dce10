/*
 * Lists "LANG" policies in one folder and calls ModifyLanguagePolicy to modify or display an
 * entry. Copying also runs one extra command after the inherited copy.
 */
package Wizards.workflows.Policywfs;

public class ListLanguagePolicy extends ListPolicies
{
    public static final int LANGUAGE_ID = 1;

    public ListLanguagePolicy()
    {
        super("LANG");
    }

    protected void addFolders()
    {
        addFolder(LANGUAGE_ID, "$<language:u>");
    }

    protected void modify()
    {
        call(new ModifyLanguagePolicy(true));
    }

    protected void display()
    {
        call(new ModifyLanguagePolicy(false));
    }

    /**
     * Runs the extra step only when the inherited copy returns 0. It pushes the stack, copies "ui"
     * into "WQ", sends "gx" and pops the stack, so the caller's data is restored afterwards. The
     * method returns the copy's result, not the result of "gx".
     */
    protected int copyPolicy()
    {
        int retVal = super.copyPolicy();
        if (retVal == 0)
        {
            pushStack();
            setSimpleData("WQ", getSimpleData("ui"));
            sendCommand("gx");
            popStack();
        }
        return retVal;
    }
}
