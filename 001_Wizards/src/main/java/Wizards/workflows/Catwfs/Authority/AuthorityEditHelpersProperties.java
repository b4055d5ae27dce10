package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * This class registers the authority edit helper property set.
 * 
 */

public class AuthorityEditHelpersProperties extends ConfigureProperties
{
	
	public AuthorityEditHelpersProperties()
	{
		// The default constructor registers both the global change and the subfield delimiter
		// entries.
		this(true, true);
	}
	
	/* This property set contains the following :
	* 1. Global Change and View Global Change
	* 2. Preference to add subfield delimiter
	* 3. Show/Hide and add Unicode formatting characters (UTF8 only)
	*/
	public AuthorityEditHelpersProperties(boolean bShowGlobalChange, boolean bShowSubfieldDelimiter)
	{
		super();
		// Global change registers a property set, naming its class as the last argument, followed
		// by a plain view property.
		if(bShowGlobalChange==true)
		{
			//  Register the Global Change property set
			add(	GLOBAL_CHANGE,
					"$<hdgchange_helper>",
					"c",
					"$<hdgchange_helper>",
					"Wizards.workflows.Catwfs.Authority.ViewGlobalChangeDefaultProperties");
			// View Global Change property
			add(	VIEW_GLOBAL_CHANGE,
					"$<view_hdgchanges_helper>",
					"v",
					"$<view_hdgchanges_helper>");
		}
		// Preference to add subfield delimiter
		if(bShowSubfieldDelimiter==true)
		{
			// Registered only on request and given an empty third argument.
			add(	ADD_SUBFIELD_DELIMITER_CODE,
					"$<add_subfield_delimiter>",
					"",
					"$<choose_to_display_add_new_subfield>");
		}
		// Show/Hide and add Unicode formatting characters
		String charSet = StationPreference.getCharacterSet();
		// The Unicode formatting entries depend only on the station character set being exactly
		// "UTF8", not on the constructor flags.
		if(Clib.strEqual(charSet,"UTF8"))
		{
			add(	SHOW_HIDE_UNICODE_FORMATTING_CHARS,
					"$<show_hide_unicode_formatting_chars>",
					"",
					"$<choose_to_display_show_hide_unicode_formatting_chars>",
					"Wizards.workflows.Catwfs.ShowHideFormattingCharsHelperProperty");
			add(	ADD_UNICODE_FORMATTING_CHARS,
					"$<add_unicode_formatting_chars>",
					"",
					"$<choose_to_display_add_unicode_formatting_chars>");
		}
	}
	// Global change property set name
	public static final String GLOBAL_CHANGE = "GlobalChange";

	// View global change property name
	public static final String VIEW_GLOBAL_CHANGE = "ViewGlobalChange";
	
	// Preference to add subfield delimiter
	public static final String ADD_SUBFIELD_DELIMITER_CODE = "AddSubfieldDelimiterCode";
	
	public static final String SHOW_HIDE_UNICODE_FORMATTING_CHARS = "ShowHideUnicodeFormattingChars";
	public static final String ADD_UNICODE_FORMATTING_CHARS = "AddUnicodeFormattingChars";
}
