/*
 * Builds the helper field list for title wizards, adding each helper only when the constructor
 * flags ask for it. The three shorter constructors all delegate to the five-flag one. Only the
 * no-argument form turns on the Unicode formatting helpers, and those still need a UTF8 station
 * character set. The constant values are repeated as literal strings in the property wizards'
 * mapIndeces code, so the two have to stay in step.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * Relates helpers in TitleModify to their associated properties.
 */
public class TitleModifyHelpersProperties extends ConfigureProperties
{
    static public final String VALIDATE_HEADINGS = "ValidateHeadings";
    static public final String PRINT_LABELS = "PrintLabels";
    static public final String PRINT_PREVIEW_LABELS = "PrintPreviewLabels";
    static public final String LIST_CATALOG_BY_CALL_NUMBER = "ListCatalogByCallNumber";
    static public final String ADD_SUBFIELD_DELIMITER_CODE = "AddSubfieldDelimiterCode";
    static public final String SHOW_HIDE_UNICODE_FORMATTING_CHARS = "ShowHideUnicodeFormattingChars";
    static public final String ADD_UNICODE_FORMATTING_CHARS = "AddUnicodeFormattingChars";

    public TitleModifyHelpersProperties()
    {
        // All five flags are on; on a UTF8 station this yields seven fields, otherwise five.
        this(true, true, true, true, true);
    }

     /**
     * Constructs a set of Helpers properties that optionally includes ValidateHeadings.
     */
    public TitleModifyHelpersProperties(boolean validateHeadings)
    {
        // Leaves the Unicode helpers off, so a caller passing true gets five fields on any
        // station.
        this(validateHeadings, true, true, true, false);
    }

     /**
     * Constructs a set of Helpers properties that optionally includes ValidateHeadings
     * and ListCatalogByCallNumber.
     */
    public TitleModifyHelpersProperties(boolean validateHeadings, boolean listCatalogByCallNumber)
    {
        // With both flags false, three fields remain: the two label printing helpers and the
        // subfield delimiter helper.
        this(validateHeadings, listCatalogByCallNumber, true, true, false);
    }



    /**
     * Constructor with control of which fields are added
     */
    public TitleModifyHelpersProperties(boolean validateHeadings, boolean listCatalogByCallNumber, boolean printLabels,
                                        boolean addSubfieldDelimiter, boolean unicodeFormattingChars)
    {
        if (validateHeadings)
        {
            // Besides the three resource references, a fifth argument gives a fully qualified
            // class name in this package.
            add(VALIDATE_HEADINGS, "$<cattb_tmprop_validate_headings>", "$<cattb_tmprop_validate_headings>", "$<cattb_tmprop_tt_validate_headings>",
                    "Wizards.workflows.Catwfs.ValidateHeadingsBasicProperty" );
        }

        // One flag controls both print and print preview, so the two are always added as a pair.
        if (printLabels)
        {
            add(PRINT_LABELS,         "$<cattb_tmprop_print_labels>",         "$<cattb_tmprop_mnm_print_labels>",         "$<cattb_tmprop_tt_print_labels>");
            add(PRINT_PREVIEW_LABELS, "$<cattb_tmprop_print_preview_labels>", "$<cattb_tmprop_mnm_print_preview_labels>", "$<cattb_tmprop_tt_print_preview_labels>");
        }

        if (listCatalogByCallNumber)
        {
            add(LIST_CATALOG_BY_CALL_NUMBER, "$<cattb_tmprop_list_catalog_by_call_number>",
                                             "$<cattb_tmprop_mnm_list_catalog_by_call_number>",
                                             "$<cat_vcn_tt_list_catalog_by_call_number>");
        }

        if (addSubfieldDelimiter)
        {
            add(ADD_SUBFIELD_DELIMITER_CODE, "$<add_subfield_delimiter>",
                                             "",
                                             "$<choose_to_display_add_new_subfield>");

        }

        //Only add the unicode properties if UTF8 is the character set being used
        if(unicodeFormattingChars && Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
        {
            // Reached only when the flag is set and the station character set equals UTF8, so the
            // result depends on the station preference at construction time.
            add(SHOW_HIDE_UNICODE_FORMATTING_CHARS, "$<show_hide_unicode_formatting_chars>",
                                                    "",
                                                    "$<choose_to_display_show_hide_unicode_formatting_chars>",
                                                    "Wizards.workflows.Catwfs.ShowHideFormattingCharsHelperProperty");
            add(ADD_UNICODE_FORMATTING_CHARS,  "$<add_unicode_formatting_chars>",
                                               "",
                                               "$<choose_to_display_add_unicode_formatting_chars>");
        }
    }



}
