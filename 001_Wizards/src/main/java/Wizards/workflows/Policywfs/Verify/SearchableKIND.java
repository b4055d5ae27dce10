package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> SearchableKIND.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of KIND policies of type SEARCHABLE </p>
 * <p><b>NEEDS:</b> none </p>
 ***********************************************
 *
 */

public class SearchableKIND extends PolicyVerifyList
{

	/**
	 * SearchableKIND constructor
	 */
	public SearchableKIND()
	{
		// Only KIND policies of type SEARCHABLE are listed, filtered by library.
		super("KIND", "TYPE|SEARCHABLE");
	}

}
