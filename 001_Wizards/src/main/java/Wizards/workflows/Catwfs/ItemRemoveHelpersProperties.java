/*
 * Declares one helper option, shown with the bibliographic description helper text and given
 * Wizards.shared.BibliographicDescriptionHelperProperty as its fifth argument.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;

public class ItemRemoveHelpersProperties extends ConfigureProperties
{
	public static final String BIBLIOGRAPHIC_DESCRIPTION = "BIBLIOGRAPHIC_DESCRIPTION";

	public ItemRemoveHelpersProperties()
	{
		add(BIBLIOGRAPHIC_DESCRIPTION,
				"$<display_bibliographic_description_helper>",
				"$<>",
				"$<display_bibliographic_description_helper>",
				"Wizards.shared.BibliographicDescriptionHelperProperty");
	}
}
