/*
 * Loads and stores the create-accountability defaults, copying each PROP_ACNT_CREATE_ property
 * into a simple data field when the screen opens and back again on finalize. Both methods use the
 * same twelve property and field pairs, so a new default must be added to both or it will not
 * survive the round trip. Passing true to the base constructor selects the accountability-settings
 * form of the shared screen.
 */
package Wizards.workflows.Accountabilitywfs;

public class CreateAccountabilityProperty extends AccountabilityProperty
{
	public CreateAccountabilityProperty()
	{
		super(true);
	}

	public void initializeProperty()
    {
	    setSimpleData("gE", getProperty("PROP_ACNT_CREATE_CLASSIFICATION"));
		setSimpleData("hm", getProperty("PROP_ACNT_CREATE_BIB_CLASSIFICATION"));

		// CreateAccountabilityState later copies the access-restriction and need-to-know values
		// and their review dates into the first row of lists Li and Lj once a record is created.
		setSimpleData("hA", getProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION"));
		setSimpleData("wv", getProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION_REVIEW_DATE"));

		setSimpleData("hH", getProperty("PROP_ACNT_CREATE_NEED_TO_KNOW"));
		setSimpleData("ww", getProperty("PROP_ACNT_CREATE_NEED_TO_KNOW_REVIEW_DATE"));

		setSimpleData("we", getProperty("PROP_ACNT_CREATE_LKUP_RBD"));  //Restrict Search to: radio button default
		setSimpleData("wf", getProperty("PROP_ACNT_CREATE_LKUPTYPE_D")); //Lookup Type: default
		setSimpleData("wg", getProperty("PROP_ACNT_CREATE_LIBR_D"));     //Limit Search to Library: default
		setSimpleData("wl", getProperty("PROP_ACNT_CREATE_BIBDESC_H"));  // Bib Description Helper
		// wq and wr hold the "Y" switches that CreateAccountabilityState reads to decide whether
		// the access-restriction and need-to-know folders are added.
		setSimpleData("wq", getProperty("PROP_ACNT_CREATE_ACCESS_FT")); // Access Restriction folder too
		setSimpleData("wr", getProperty("PROP_ACNT_CREATE_NEED_TO_KNOW_FT")); // Need to Know folder too
    }

    protected boolean finalizeProperty()
    {
	    setProperty("PROP_ACNT_CREATE_CLASSIFICATION", getSimpleData("gE"));
		setProperty("PROP_ACNT_CREATE_BIB_CLASSIFICATION", getSimpleData("hm"));

		setProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION", getSimpleData("hA"));
		setProperty("PROP_ACNT_CREATE_ACCESS_RESTRICTION_REVIEW_DATE", getSimpleData("wv"));

		setProperty("PROP_ACNT_CREATE_NEED_TO_KNOW", getSimpleData("hH"));
		setProperty("PROP_ACNT_CREATE_NEED_TO_KNOW_REVIEW_DATE", getSimpleData("ww"));

		setProperty("PROP_ACNT_CREATE_LKUP_RBD", getSimpleData("we"));
		setProperty("PROP_ACNT_CREATE_LKUPTYPE_D", getSimpleData("wf"));
		setProperty("PROP_ACNT_CREATE_LIBR_D", getSimpleData("wg"));
		setProperty("PROP_ACNT_CREATE_BIBDESC_H", getSimpleData("wl"));
		setProperty("PROP_ACNT_CREATE_ACCESS_FT", getSimpleData("wq"));
		setProperty("PROP_ACNT_CREATE_NEED_TO_KNOW_FT", getSimpleData("wr"));

		// Reports success every time; no value is checked before it is stored.
		return true;
    }
}
