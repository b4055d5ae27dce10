package Wizards.workflows.Outreachwfs;

/**
 * Constants shared by the interest workflows: search codes, option lists and class names.
 */
public class InterestDef {
    public static final String[] SearchOptions = new String[]{"wa", "wb", "k0", "UM"};
    public static final String CreateInterest = "Wizards.workflows.Outreachwfs.CreateInterestState";
    public static final String CreateInterestProperty = "Wizards.workflows.Outreachwfs.CreateInterestProperty";
    public static final String DisplayInterest = "Wizards.workflows.Outreachwfs.DisplayInterestState";
    public static final String DisplayInterestProperty = "Wizards.workflows.Outreachwfs.DisplayInterestProperty";
    public static final String ModifyInterest = "Wizards.workflows.Outreachwfs.ModifyInterestState";
    public static final String ModifyInterestProperty = "Wizards.workflows.Outreachwfs.ModifyInterestProperty";
    public static final String DeleteInterest = "Wizards.workflows.Outreachwfs.DeleteInterestState";
    public static final String DeleteInterestProperty = "Wizards.workflows.Outreachwfs.DeleteInterestProperty";
    /**
     * Fully qualified class names; they must track any rename or move of these classes.
     */
    public static final String SearchInterest = "Wizards.workflows.Outreachwfs.SearchInterestState";
    public static final String SearchInterestProperty = "Wizards.workflows.Outreachwfs.SearchInterestProperty";
    /**
     * Sort entries are separated by "|" and each starts with "+".
     */
    public static final String VERIFYLOOKUPSORTENTRIES = "+-PBYR|+AU|+PBYR|+SU|+TI";
    /**
     * Each option is "label;VALUE", where the label is a localized key and VALUE is what gets
     * returned.
     */
    public static final String VERIFY_SELECT = "+$<select:U>;SELECT|+$<reject:U>;REJECT|+$<ignore:U>;IGNORE|";
    /**
     * The flow class name follows the "FLOW:" prefix.
     */
    public static final String VERIFY_KIND = "FLOW:Wizards.workflows.Outreachwfs.BuildOutreachIndexList";
    public static final String ACTION = "$<select_all>;SELECT|$<reject_all>;REJECT|$<individual>;INDIV|";
    public static final String DSIPLAY = "$<all_cs>;Y|$<active_cs>;A|$<inactive_cs>;I|";

    public InterestDef() {
    }
}
