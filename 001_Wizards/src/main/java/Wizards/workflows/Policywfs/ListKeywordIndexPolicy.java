/*
 * Lists "KIND" policies in a single folder. Modify and display both call ModifyKeywordIndexPolicy,
 * passing true or false to select the mode.
 */
package Wizards.workflows.Policywfs;

public class ListKeywordIndexPolicy extends ListPolicies
{
    public static final int KEYWORD_INDEX_ID = 1;

    public ListKeywordIndexPolicy()
    {
        super("KIND");
    }

    protected void addFolders()
    {
        addFolder(KEYWORD_INDEX_ID, "$<keyword_index:c>");
    }

    protected void modify()
    {
        call(new ModifyKeywordIndexPolicy(true));
    }

    protected void display()
    {
        call(new ModifyKeywordIndexPolicy(false));
    }
}
