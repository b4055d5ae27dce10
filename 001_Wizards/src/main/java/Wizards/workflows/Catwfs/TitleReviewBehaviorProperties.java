package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;

/**
 * Behavior properties for the Title Review wizard.
 */
public class TitleReviewBehaviorProperties extends ConfigureProperties
{
    /**
     * This is the same key string, "ISXNWarnings", that the Title Modify and Title Duplicate
     * behaviors use.
     */
    static public final String ISXN_WARNINGS = "ISXNWarnings";

    /**
     * Constructor with all fields to display
     */
    public TitleReviewBehaviorProperties()
    {
        add(ISXN_WARNINGS, "$<isxn_valid_dialog>",
                           "$<>",
                           "$<isxn_valid_dialog>");
    }
}
