package Wizards.workflows.Catwfs.Authority;

import com.velsanix.components.lookup.RecordViewPanel;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

/**
 * A special Record View Panel for authority cross reference information.
 */
public final class AuthCrossReferencePanel extends RecordViewPanel {

    public AuthCrossReferencePanel() {
        // The display policy lists the two field codes shown below the heading.
        super(null);
        setDisplayPolicy(DisplayPolicy.createDisplayPolicy(new String[] {"ab", "au"}));
    }

    /**
     * Updates Cross Reference Record Panel controls from a DataSpace list of control panel fields.
     * The panel is cleared before the new values are shown.
     *
     * @param dataList a DataSpace list of index fields used for display.
     */
    @Override
    public void update(DataList dataList) {
        // A null list leaves the current content in place.
        if (dataList == null) {
            return;
        }
        clear();

        SimpleData dataItem = dataList.finddata("NE");
        // Example: a value of "X" gives the prefix "X ", so the row reads "X " plus the translated
        // text. With no value there is no prefix.
        String nePrefix = dataItem != null ? dataItem.getData() + " " : "";

        addRow(nePrefix + Translation.translate("$<is_a_crossreference_to_the_following_heading:3>"), false);

        // The heading row is added after clear() and before the record rows, so it always comes
        // first.
        super.update(dataList, false);
    }
}
