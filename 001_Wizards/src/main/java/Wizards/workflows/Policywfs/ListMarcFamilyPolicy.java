/*
 * Description policy list for the "MFAM" type, with one folder titled by the marc_family text key.
 */
package Wizards.workflows.Policywfs;

public class ListMarcFamilyPolicy extends ListDescriptionPolicy
{
	public static final int MARC_FAMILY_ID = 1;
	
	public ListMarcFamilyPolicy()
	{
		super("MFAM");
	}
	
	protected void addFolders()
	{
		addFolder(MARC_FAMILY_ID,"$<marc_family>");
	}
}
