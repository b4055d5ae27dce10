package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataType;
import com.velsanix.platform.subroutine.DataTypeAmount;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.DataTypeNumber;
import com.velsanix.platform.subroutine.DataTypeTime;
import com.velsanix.platform.translation.Translation;

import java.util.Comparator;

/**
  * Comparator for tablecolumns.  Will sort row data by the object in the
  * sortcol and return ascending or descending based on the sort pattern.
  */
public class TableColumnComparator implements Comparator {

    /**
     * Column index into each row. compare may lower it to fit a shorter row, and the lowered value
     * is kept for all later comparisons.
     */
    protected int m_sortCol;
    protected boolean m_sortAsc;

    /**
     * Constructor.
     */
    public TableColumnComparator(int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
    }

    /**
     * Override Compare.
     */
    public int compare(Object a, Object b) {
        int comparison = 0;
        SimpleData sdx, sdy;
        String x = null, y = null;

	// TableRows must be of the same class.
	if(! a.getClass().equals(b.getClass())) {
	    // Rows of different classes compare equal, so mixed lists keep no defined order between
	    // them.
	    return comparison;
	}

        // Sorting just strings
        if (a instanceof String) {
            comparison = ((String) a).compareTo((String) b);

        // Sorting TableRow objects
        } else if (a instanceof VelsanixTableRow) {
            // Fix bad column
            if(((VelsanixTableRow) a).size() <= m_sortCol) {
            	// Clamp to the last cell. For example, size 3 with column 5 gives column 2.
            	m_sortCol = ((VelsanixTableRow) a).size() - 1;
            } 
            if(((VelsanixTableRow) b).size() <= m_sortCol) { 
                m_sortCol = ((VelsanixTableRow) b).size() - 1; 
            } 
            VelsanixTableCell cella = (VelsanixTableCell) ((VelsanixTableRow) a).get(m_sortCol);
            VelsanixTableCell cellb = (VelsanixTableCell) ((VelsanixTableRow) b).get(m_sortCol);

            sdx = cella.getDatacode();
            sdy = cellb.getDatacode();
            if(sdx != null)
                x = sdx.getData();
            if(sdy != null)
                y = sdy.getData();
            // A missing value sorts after a present one in ascending order. The magnitude is the
            // translated length, so a value that translates to an empty string ties with null.
            if (x==null && y ==null) {
                comparison=0;
            } else if (x==null) {
                comparison = Translation.translate(y).length();
            } else if (y==null) {
                comparison = -Translation.translate(x).length();
            } else if(cella.getCellType() == cellb.getCellType()) {
                switch (cella.getCellType()) {
                    case 0:
                    case 8:
                        comparison = compareString(x, y);
                        break;
                    case 1:
                        // Cells of this type are left unsorted
                        break;
                    case 4:
                        comparison = compareCurrency(x, y);
                        break;
                    case 5:
                        comparison = compareDate(x, y);
                        break;
                    case 6:
                        comparison = compareTime(x, y);
                        break;
                    case 7:
                        comparison = compareDateTime(x, y);
                        break;
                    default:
                        // Every type code not listed, including 2 and 3, is compared as a number.
                        comparison = compareNumber(x, y);
                }
            }
        }
        // Descending order negates every result, including the null and mixed-type cases.
        if(!m_sortAsc)
            comparison = -comparison;
        return comparison;
    }

    /**
      * Compare and sort Strings
      */
    public static int compareString(String x, String y) {
        return Clib.strCompare(x, y);
    }
    /**
      * Compare and sort generice data strings.
      * @param x1 DataType object for a
      * @param x String of length dt type lenght
      * @param y1 DataType object for b
      * @param y String of length dt type lenght
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareData(DataType x1, String x, DataType y1, String y) {
        // Parsed values are compared only when both validate. A valid value sorts after an invalid
        // one, and two invalid values fall back to a string compare.
        boolean xv, yv;
        int comparison=0;

        xv = x1.validateData(x);
        yv = y1.validateData(y);

        if (xv && yv) {
            // parseData loads the value into the DataType, so compareTo must follow both parses.
            x1.parseData(x);
            y1.parseData(y);
            comparison = x1.compareTo(y1);
        } else if(xv) {
            comparison = 1;
        } else if(yv){
            comparison = -1;
        } else { // Neither value is valid, fall back to a string compare
            comparison = compareString(x,y);
        }
        return comparison;
    }
    /**
      * Compare and sort Times.
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareTime(String x, String y) {
        // Fresh instances are made on each call, because parsing stores the value in the object.
        return compareData(new DataTypeTime(), x, new DataTypeTime(), y);
    }
    /**
      * Compare and sort Dates.
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareDate(String x, String y) {
        return compareData(new DataTypeDate(), x, new DataTypeDate(), y);
    }
    /**
      * Compare and sort DateTimes.
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareDateTime(String x, String y) {
        return compareData(new DataTypeDateTime(), x, new DataTypeDateTime(), y);
    }
    /**
      * Compare and sort Numbers.
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareNumber(String x, String y) {
        return compareData(new DataTypeNumber(), x, new DataTypeNumber(), y);
    }
    /**
      * Compare and sort $0.00 Currency.
      * @return -1 if x < y, 0 if x = y, 1 if x > y
      */
    public static int compareCurrency(String x, String y) {
        return compareData(new DataTypeAmount(), x, new DataTypeAmount(), y);
    }

}
