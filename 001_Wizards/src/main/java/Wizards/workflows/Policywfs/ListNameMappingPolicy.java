/*
 * Lists "ZNMP" policies in one folder, fetches its list with its own command and calls
 * ModifyNameMappingPolicy to modify or display an entry.
 */
package Wizards.workflows.Policywfs;

public class ListNameMappingPolicy extends ListPolicies
{
    public static final int NAME_MAPPING_ID = 1;

    public ListNameMappingPolicy()
    {
        super("ZNMP");
    }
    
    
    /**
     * Sets "Wu" to "Y", clears "Wz" and puts the type into "WQ", then sends "gq". A nonzero code
     * is shown through displayExceptionMessage and also returned, so the caller sees the failure
     * as well.
     */
    protected int getPolicyList(String policyType)
    {
        setSimpleData("Wu", "Y");
        clearSimpleData("Wz");
        setSimpleData("WQ", policyType);
        int retVal = sendCommand("gq");
        if(retVal != 0)
        {
            displayExceptionMessage(retVal);
        }
        return retVal;
    }


    protected void addFolders()
    {
        addFolder(NAME_MAPPING_ID, "$<name_mapping>");
    }
    
    
    protected void modify()
    {
        call(new ModifyNameMappingPolicy(true));
    }


    protected void display()
    {
        call(new ModifyNameMappingPolicy(false));
    }
}
