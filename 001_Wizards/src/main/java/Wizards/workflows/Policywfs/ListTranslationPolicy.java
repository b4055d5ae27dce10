package Wizards.workflows.Policywfs;

/**
 * Lists TRAN policies; modify and display both open ModifyTranslationPolicy, differing only in the
 * boolean flag.
 */
public class ListTranslationPolicy extends ListPolicies
{
    /**
     * TRANSLATION_ID: the folder ID associated with the edit translation
     * policy template.
     */
    public final static int TRANSLATION_ID = 1;

    /**
     * ListTranslationPolicy: constructor.
     */
    public ListTranslationPolicy()
    {
        super("TRAN");
    }

    protected void addFolders()
    {
        // This list has one folder, so its ID is 1.
        addFolder(TRANSLATION_ID, "$<character_translation:c>");
    }

    protected void modify()
    {
        call(new ModifyTranslationPolicy(true));
    }

    protected void display()
    {
        call(new ModifyTranslationPolicy(false));
    }
}
