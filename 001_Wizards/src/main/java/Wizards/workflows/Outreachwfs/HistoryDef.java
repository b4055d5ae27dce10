/*
 * Constants for the outreach history workflows: search option codes, two option strings, and the
 * class names of the create, display, modify and delete history states and their property states.
 */
package Wizards.workflows.Outreachwfs;

public class HistoryDef {
    public static final String[] SearchOptions = new String[]{"wa", "wb", "k0", "UM"};
    /**
     * Entries are separated by '|'. Each entry is a '+'-prefixed label token, then ';', then its
     * value: SELECT, REJECT or UNSELECT.
     */
    public static final String VERIFYSELECTED = "+$<select_uc:U>;SELECT|+$<reject_uc:U>;REJECT|+$<unselect_uc:U>;UNSELECT";
    /**
     * Uses the same label;value format without '+', and ends with a '|'. The values are Y, R, S
     * and N.
     */
    public static final String DISPLAY_RADIO_BUTTON = "$<all_cs>;Y|$<rejections>;R|$<selection:c>;S|$<none_cs>;N|";
    public static final String CreateHistory = "Wizards.workflows.Outreachwfs.CreateHistoryState";
    public static final String CreateHistoryProperty = "Wizards.workflows.Outreachwfs.CreateHistoryProperty";
    public static final String DisplayHistory = "Wizards.workflows.Outreachwfs.DisplayHistoryState";
    public static final String DisplayHistoryProperty = "Wizards.workflows.Outreachwfs.DisplayHistoryProperty";
    public static final String ModifyHistory = "Wizards.workflows.Outreachwfs.ModifyHistoryState";
    public static final String ModifyHistoryProperty = "Wizards.workflows.Outreachwfs.ModifyHistoryProperty";
    public static final String DeleteHistory = "Wizards.workflows.Outreachwfs.DeleteHistoryState";
    public static final String DeleteHistoryProperty = "Wizards.workflows.Outreachwfs.DeleteHistoryProperty";

    public HistoryDef() {
    }
}
