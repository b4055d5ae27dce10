/*
 * Description policy list for the "NDTK" type, with one folder whose title key is "$<D673>".
 */
package Wizards.workflows.Policywfs;

/**
 * Handle the NTK Policy
 */
public class 	ListNeedToKnowPolicy extends ListDescriptionPolicy
{
	public static final int NEED_TO_KNOW_ID = 1;
	
	public ListNeedToKnowPolicy()
	{
		super("NDTK");
	}
	
	protected void addFolders()
	{
		addFolder(NEED_TO_KNOW_ID, "$<D673>");
	}
}
