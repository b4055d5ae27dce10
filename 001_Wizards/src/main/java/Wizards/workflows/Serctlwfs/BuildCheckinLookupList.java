package Wizards.workflows.Serctlwfs;

/**
 * Workflow specific build search method state.
 */
public class BuildCheckinLookupList extends BuildSerctlDispLookupList {  

    /**
     * Build list of code/description combos for verify in this state.
     */
    public Object buildVerifyList() {
        // The base entries come first. Each appended entry is "+" plus a label, closed by "|",
        // giving "+HR SICI|+Bar SICI|".
        super.buildVerifyList();
        searchMethodVerifyList.append("+");         // HRID SISAC
        searchMethodVerifyList.append("HR SICI");
        searchMethodVerifyList.append("|+");        // BarCode SISAC
        searchMethodVerifyList.append("Bar SICI");
        searchMethodVerifyList.append("|");

        return searchMethodVerifyList.toString();
    }

}
