/*
 * Verify list fixed to the XCATEGORY type, filled by the inherited ZP query.
 */
package Wizards.workflows.CEwfs;

public class CollectionCategoryVerify extends CEVerifyList
{
	public CollectionCategoryVerify()
	{
		super("XCATEGORY");
	}
}
