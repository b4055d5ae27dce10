/*
 * Supplies a status table model for location profiles in which each collection-category row
 * compares an expected quantity with the quantity in exchange, showing the difference, the
 * percentage, an adjustment count and a local collection count. Category nodes expand into a child
 * row holding the same figures for new items, and a total node expands into a total-new row. The
 * model forwards each cell read, write and editability check to whichever node sits at the row,
 * cast to ILocationProfileNode. Total rows rebuild their figures by looping over every category on
 * each read instead of caching them.
 */
package Wizards.workflows.CEwfs.Location;

import Screens.workflows.CEwfs.Location.LocationProfileCellRenderer;

import com.velsanix.cat.shared.exptable.ExpandableTableNode;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.hatwrapper.profiles.LocationProfiles;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

public class LocationProfileStatusModel extends AbstractLocationProfileModel {
    public static final int COLLECTION_CATEGORY = 0;
    public static final int TOTAL_QUANTITY = 1;
    public static final int TOTAL_IN_EXCHANGE = 2;
    public static final int TOTAL_DIFFERENCE = 3;
    public static final int TOTAL_DIFFERENCE_PERCENT = 4;
    public static final int TOTAL_DIFFERENCE_ADJUSTMENT = 5;
    public static final int LOCAL_COLLECTION = 6;
    /**
     * Each column's array index equals its ID. Category and new rows switch on the raw column
     * index, while total rows switch on columns[col].getID(), so reordering this array would shift
     * the category rows but not the totals.
     */
    private static final ProfileColumn[] columns = {new ProfileColumn("$<collection_category:u>"
                                                                      ,COLLECTION_CATEGORY, String.class)
                                                    ,new ProfileColumn("$<ce_total:u>"
                                                                      ,TOTAL_QUANTITY, Number.class)
                                                    ,new ProfileColumn("$<inexchange:u>"
                                                                      ,TOTAL_IN_EXCHANGE, Number.class)
                                                    ,new ProfileColumn("$<difference:u>"
                                                                      ,TOTAL_DIFFERENCE, Number.class)
                                                    ,new ProfileColumn("$<difference_percent:u>"
                                                                      ,TOTAL_DIFFERENCE_PERCENT, Number.class)
                                                    ,new ProfileColumn("$<adjustment:u>"
                                                                      ,TOTAL_DIFFERENCE_ADJUSTMENT, Number.class)
                                                    ,new ProfileColumn("$<local_collection:u>"
                                                                      ,LOCAL_COLLECTION, Number.class)};
    /**
     * Stored from the constructor and only handed back through getViewDifferenceAs; no value
     * calculation in this model reads it.
     */
    private String viewDiffAs;

    public LocationProfileStatusModel(LocationProfiles locProfiles, LocationProfileInfo locProfileInfo, ArrayList lockTotals, boolean wholeNumSetting, String viewDiff) {
        super(locProfiles, locProfileInfo, lockTotals, wholeNumSetting);
        this.viewDiffAs = viewDiff;
    }

    public int getColumnCount() {
        return columns.length;
    }

    public Class getColumnClass(int columnIndex) {
        return columns[columnIndex].getColClass();
    }

    /**
     * Each node type built here implements ILocationProfileNode, so the cast holds for every row
     * this model creates.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((ILocationProfileNode)getNodeAt(rowIndex)).getValue(columnIndex);
    }

    /**
     * Every node's setValue here ignores its input, so this call changes no data, yet it still
     * fires a full table refresh rather than a single-cell update.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ((ILocationProfileNode)getNodeAt(rowIndex)).setValue(value, columnIndex);
        fireTableDataChanged();
    }

    public String getColumnName(int index) {
        return columns[index].getName();
    }

    public boolean isCellEditable(int row, int col) {
        // Passes false for the expanded flag; the nodes here ignore that flag and allow only
        // column 0.
        return ((ILocationProfileNode)getNodeAt(row)).isCellEditable(col, false);
    }

    public String getViewDifferenceAs() {
        return viewDiffAs;
    }

    /**
     * Category rows get a LocationProfileStatusNode, which expands into a
     * LocationProfileStatusNewNode over the same category info.
     */
    protected ExpandableTableNode createNode(LocationProfileCategoryInfo cat) {
        return new LocationProfileStatusNode(cat);
    }

    protected ExpandableTableNode createTotalNode() {
        return new LocationProfileStatusTotalNode();
    }

    /**
     * Child row for a category's new items; it mirrors LocationProfileStatusNode's columns but
     * uses the new-item accessors of the same category info.
     */
    class LocationProfileStatusNewNode extends ExpandableTableNode implements ILocationProfileNode {
        public LocationProfileStatusNewNode(LocationProfileCategoryInfo cat) {
            super(cat, true);
        }

        protected LocationProfileCategoryInfo getRowInfo() {
            return (LocationProfileCategoryInfo)getValue();
        }

        public Object getValue(int col) {
            // Any column outside the seven IDs falls through and shows an empty string.
            Object obj = "";
            switch (col) {
                case COLLECTION_CATEGORY: {
                    obj = Translation.translate("$<new:u>");
                    break;
                }
                case TOTAL_QUANTITY: {
                    obj = new Double(getRowInfo().getNewQuantity(getTotal(), useWholeNumber));
                    break;
                }
                case TOTAL_IN_EXCHANGE: {
                    obj = new Integer(getRowInfo().getTotalNew());
                    break;
                }
                case TOTAL_DIFFERENCE: {
                    // Example: a new quantity of 3.0 against 5 new in exchange gives -2.0, which
                    // the clamp below turns into 0.0, so this row never shows a shortfall.
                    double diff = getRowInfo().getNewQuantity(getTotal(), useWholeNumber) - getRowInfo().getTotalNew();
                    // If diff is negative, then return zero
                    if (diff < 0.0)
                        diff = 0.0;
                    obj = new Double(diff);
                    break;
                }
                case TOTAL_DIFFERENCE_PERCENT: {
                    // Reads the already clamped difference, so the percentage is never negative
                    // either.
                    double diff = ((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    double percent = getRowInfo().getNewQuantity(getTotal(), useWholeNumber);
                    // Only an exact 0.0 quantity avoids the division; the category row uses a
                    // 1e-06 threshold instead.
                    obj = getPercent((percent == 0.0) ? 0.0 : diff / percent);
                    break;
                }
                case TOTAL_DIFFERENCE_ADJUSTMENT: {
                    // The double is truncated to int before the integer division. Example: a
                    // difference of 7.9 becomes 7, and with an adjustment of 3 the result is 2; an
                    // adjustment of 0 yields 0 instead of a divide-by-zero error.
                    int diff = (int)((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    int adj = getProfileAdjustment();
                    obj = new Integer((adj != 0) ? diff / adj : 0);
                    break;
                }
                case LOCAL_COLLECTION: {
                    int total = getRowInfo().getTotalNewCollection();
                    obj = new Integer(total);
                    break;
                }
            }
            return obj;
        }

        public void setValue(Object obj, int col) {
            // Do nothing
        }

        /**
         * Column 0 gets the expandable renderer for the current state. Other columns switch to the
         * error renderer whenever the row is expanded, even though hasError always reports false.
         */
        public TableCellRenderer getCellRenderer(int col, boolean isExpanded) {
            TableCellRenderer renderer = null;
            if (col == COLLECTION_CATEGORY) {
                renderer = LocationProfileCellRenderer.getExpandableCellTotalInstance(isExpanded);
            } else if (isExpanded) {
                renderer = LocationProfileCellRenderer.getTotalErrorInstance();
            } else {
                renderer = LocationProfileCellRenderer.getTotalInstance();
            }
            return renderer;
        }

        /**
         * Returning null leaves the new row as a leaf with nothing under it.
         */
        public ExpandableTableNode createChild() {
            return null;
        }

        /**
         * Column 0 stays editable whatever the expanded flag says, while canEdit and canDelete
         * still refuse row edits.
         */
        public boolean isCellEditable(int col, boolean expanded) {
            return ((col == 0) ? true : false);
        }

        public boolean canEdit() {
            return false;
        }

        public boolean canDelete() {
            return false;
        }

        public boolean hasError(ExpandableTableNode child) {
            return false;
        }
    }

    /**
     * Category row; its value comes from the LocationProfileCategoryInfo passed to the constructor
     * and is read back through getRowInfo.
     */
    class LocationProfileStatusNode extends ExpandableTableNode implements ILocationProfileNode {
        public LocationProfileStatusNode(LocationProfileCategoryInfo cat) {
            super(cat);
        }

        protected LocationProfileCategoryInfo getRowInfo() {
            return (LocationProfileCategoryInfo)getValue();
        }

        public Object getValue(int col) {
            Object obj = "";
            switch (col) {
                case COLLECTION_CATEGORY: {
                    obj = getCategoryElement(getRowInfo().getName());
                    break;
                }
                case TOTAL_QUANTITY: {
                    double total = getRowInfo().getCoreQuantity(getTotal(), useWholeNumber);
                    obj = new Double(total);
                    break;
                }
                case TOTAL_IN_EXCHANGE: {
                    // Only the displayed in-exchange figure is clamped at zero. TOTAL_DIFFERENCE
                    // below subtracts the raw total, so a core quantity of 10 against a total of
                    // -2 shows 0 here but a difference of 12.
                    int total = getRowInfo().getTotal();
                    if (total < 0)
                        obj = new Integer(0);
                    else
                        obj = new Integer(total);
                    break;
                }
                case TOTAL_DIFFERENCE: {
                    // Unlike the new row, this difference keeps its sign, so a surplus shows as a
                    // negative value.
                    double diff = getRowInfo().getCoreQuantity(getTotal(), useWholeNumber) - getRowInfo().getTotal();
                    obj = new Double(diff);
                    break;
                }
                case TOTAL_DIFFERENCE_PERCENT: {
                    double diff = ((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    double percent = getRowInfo().getCoreQuantity(getTotal(), useWholeNumber);
                    // Quantities at or below 1e-06 count as zero, so a near-zero base yields 0
                    // rather than a huge percentage.
                    obj = getPercent((percent > 1e-06) ? diff/percent : 0.0);
                    break;
                }
                case TOTAL_DIFFERENCE_ADJUSTMENT: {
                    double diff = ((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    int adj = getProfileAdjustment();
                    // The cast binds to diff before the division, so the step is integer division
                    // that truncates toward zero: -7.5 becomes -7, and divided by 3 gives -2.
                    obj = new Integer((adj != 0) ? (int)diff/adj : 0);
                    break;
                }
                case LOCAL_COLLECTION: {
                    int total = getRowInfo().getTotalCoreCollection();
                    obj = new Integer(total);
                    break;
                }
            }
            return obj;
        }

        public void setValue(Object obj, int col) {
            // Do nothing
        }

        public TableCellRenderer getCellRenderer(int col, boolean isExpanded) {
            TableCellRenderer renderer = null;
            if (col == COLLECTION_CATEGORY) {
                renderer = LocationProfileCellRenderer.getExpandableCellTotalInstance(isExpanded);
            } else if (isExpanded) {
                renderer = LocationProfileCellRenderer.getTotalErrorInstance();
            } else {
                renderer = LocationProfileCellRenderer.getTotalInstance();
            }
            return renderer;
        }

        public ExpandableTableNode createChild() {
            // The child wraps the same category info, so both rows read one object through
            // different accessors.
            return new LocationProfileStatusNewNode(getRowInfo());
        }

        public boolean isCellEditable(int col, boolean expanded) {
            return ((col == 0) ? true : false);
        }

        public boolean canEdit() {
            return false;
        }

        public boolean canDelete() {
            return false;
        }

        public boolean hasError(ExpandableTableNode child) {
            return false;
        }
    }

    /**
     * Summary row built with a null category. It overrides every column of getValue, so it never
     * goes through getRowInfo, while inheriting the renderer, editability and delete rules of the
     * category row.
     */
    class LocationProfileStatusTotalNode extends LocationProfileStatusNode {
        public LocationProfileStatusTotalNode() {
            super(null);
        }

        public Object getValue(int col) {
            Object obj = "";
            // Goes through the column ID, so this switch would still pick the right figure if the
            // array were reordered.
            switch (columns[col].getID()) {
                case COLLECTION_CATEGORY: {
                    obj = Translation.translate("$<total:u>");
                    break;
                }
                case TOTAL_QUANTITY: {
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getCoreQuantity(getTotal(), true);
                    obj = new Double(total);
                    break;
                }
                case TOTAL_IN_EXCHANGE: {
                    int total = 0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getTotal();
                    obj = new Integer(total);
                    break;
                }
                case TOTAL_DIFFERENCE: {
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++) {
                        LocationProfileCategoryInfo catInfo = getCategoryInfo(i);
                        // With no categories every loop here adds nothing, giving totals of 0 and,
                        // through the guards below, a percentage and adjustment of 0.
                        total += catInfo.getCoreQuantity(getTotal(), true) - catInfo.getTotal();
                    }
                    obj = new Double(total);
                    break;
                }
                case TOTAL_DIFFERENCE_PERCENT: {
                    double diff = ((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getCoreQuantity(getTotal(), true);
                    // Recomputes the quantity sum instead of reading the TOTAL_QUANTITY cell.
                    // Example: a difference of 5 over a total of 20 passes 0.25 to getPercent.
                    obj = getPercent((total > 0) ? diff/total : 0.0);
                    break;
                }
                case TOTAL_DIFFERENCE_ADJUSTMENT: {
                    // The summed difference is truncated before dividing, as in the category row.
                    int diff = (int)((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    int adj = getProfileAdjustment();
                    obj = new Integer((adj != 0) ? diff/adj : 0);
                    break;
                }
                case LOCAL_COLLECTION: {
                    int total = 0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getTotalCoreCollection();
                    obj = new Integer(total);
                    break;
                }
            }
            return obj;
        }

        public ExpandableTableNode createChild() {
            // Expanding the total row adds a total-new row built the same way.
            return new LocationProfileStatusTotalNewNode();
        }
    }

    /**
     * Summary of the new-item figures across all categories, also built with a null category.
     */
    class LocationProfileStatusTotalNewNode extends LocationProfileStatusNode {
        public LocationProfileStatusTotalNewNode() {
            super(null);
        }

        public Object getValue(int col) {
            Object obj = "";
            switch (columns[col].getID()) {
                case COLLECTION_CATEGORY: {
                    obj = Translation.translate("$<total_new:u>");
                    break;
                }
                case TOTAL_QUANTITY: {
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getNewQuantity(getTotal(), true);
                    obj = new Double(total);
                    break;
                }
                case TOTAL_IN_EXCHANGE: {
                    int total = 0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getTotalNew();
                    obj = new Integer(total);
                    break;
                }
                case TOTAL_DIFFERENCE: {
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++) {
                        LocationProfileCategoryInfo catInfo = getCategoryInfo(i);
                        // Each category's new difference is added with its sign. New rows clamp
                        // their own cell at zero, so rows showing 4 and 0 (from -2) can sum to 2
                        // here.
                        total += catInfo.getNewQuantity(getTotal(), true) - catInfo.getTotalNew();
                    }
                    obj = new Double(total);
                    break;
                }
                case TOTAL_DIFFERENCE_PERCENT: {
                    double diff = ((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    double total = 0.0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getNewQuantity(getTotal(), true);
                    // Same guard as the total row: a non-positive sum gives 0 instead of a
                    // division.
                    obj = getPercent((total > 0) ? diff/total : 0.0);
                    break;
                }
                case TOTAL_DIFFERENCE_ADJUSTMENT: {
                    int diff = (int)((Double)getValue(TOTAL_DIFFERENCE)).doubleValue();
                    int adj = getProfileAdjustment();
                    // Truncates the summed difference first, then applies the zero-adjustment
                    // guard used by every node type.
                    obj = new Integer((adj != 0) ? diff/adj : 0);
                    break;
                }
                case LOCAL_COLLECTION: {
                    int total = 0;
                    for (int i = 0; i < getCategoryCount(); i++)
                        total += getCategoryInfo(i).getTotalNewCollection();
                    obj = new Integer(total);
                    break;
                }
            }
            return obj;
        }

        /**
         * Null keeps the total-new row a leaf, ending the expansion chain below the total row.
         */
        public ExpandableTableNode createChild() {
            return null;
        }
    }
}
