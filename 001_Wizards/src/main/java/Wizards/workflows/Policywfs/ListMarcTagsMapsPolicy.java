/*
 * Description policy list for the "ZTGS" type, with one folder titled by the marc_tags_maps text
 * key.
 */
package Wizards.workflows.Policywfs;

public class ListMarcTagsMapsPolicy extends ListDescriptionPolicy
{
	public static final int MARC_TAGS_MAPS_ID = 1;
	
	public ListMarcTagsMapsPolicy()
	{
		super("ZTGS");
	}
	
	protected void addFolders()
	{
		addFolder(MARC_TAGS_MAPS_ID,"$<marc_tags_maps>");
	}
}
