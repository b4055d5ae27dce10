/*
 * Description-policy list for type FLV1, shown in one folder with id 1; modify and display come
 * from ListDescriptionPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListFundLevel1Policy extends ListDescriptionPolicy
{
    public static final int FUND_LEVEL1_ID =1;

    public ListFundLevel1Policy() {
        super("FLV1");
    }
	
    protected void addFolders()
    {
        addFolder(FUND_LEVEL1_ID, "$<P455:c>");
    }

}
