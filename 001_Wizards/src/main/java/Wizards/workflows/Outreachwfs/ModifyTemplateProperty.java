package Wizards.workflows.Outreachwfs;

/**
 * ModifyTemplateProperty - A PropertyObject to hold session properties for ModifyTemplatePropertyWizard
 *
 */

public class ModifyTemplateProperty extends TemplateProperty
{
	/**
	 * The SimpleData codes which define which fields are available on the present system
	 * for this property set.
	 */
	protected String dataCodeList[] = {"wn"};

	/**
	 * The System Properties (identifiers) which define the default values for each
	 * of this property set's data fields.
	 */
	protected String propertyList[] = new String[] 
			{
				"PROP_ORCH_USER_ID"
			};

	/**
	 * Load the ModifyTemplateProperty values.
	 *
	 */
	public void initializeProperty()

	{
		// dataCodeList and propertyList are parallel arrays: code "wn" takes its default from
		// PROP_ORCH_USER_ID. Keep both arrays the same length and order.
		getProperties(dataCodeList, propertyList);
	} /* ModifyTemplateProperty.initializeProperty */

	/**
	 * Consume the ModifyTemplateProperty.
	 * @return a flag indicating which branch should be followed for the next state
	 */
	protected boolean finalizeProperty ()

	{
		setProperties(dataCodeList, propertyList);
		// This always returns true, so only one next branch is ever taken.
		return true;
	} /* ModifyTemplateProperty.finalizeProperty */

} /* end class ModifyTemplateProperty  */
