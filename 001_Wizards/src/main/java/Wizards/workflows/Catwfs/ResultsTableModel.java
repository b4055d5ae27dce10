package Wizards.workflows.Catwfs;

import com.velsanix.platform.translation.Translation;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * An abstract class used by ResultsDialog to construct the table contents. The constructor calls
 * initRelativeColumnWidths() and initColumnNames() to let subclasses set up the column layout.
 */
public abstract class ResultsTableModel extends AbstractTableModel
{
    protected List data = null;

    protected double[] relativeColumnWidths = null;

    protected String[] columnNames = null;

    /**
     * columnCount is kept apart from the arrays. It must not exceed columnNames' length, because
     * getColumnName indexes that array with no range check.
     */
    protected int columnCount = 0;

    /**
     * This method initializes the values of relativeColumnWidths with the relative width of each column in the table.
     * The values are applied to the overall table width preference for each column. Additionally, a reasonable
     * columnCount should be set.
     */
    protected abstract void initRelativeColumnWidths();

    /**
     * This method initializes columnNames with the names of the columns.
     */
    protected abstract void initColumnNames();

    /**
     * The init methods run from this constructor, which is before any subclass field initializers.
     * They must not rely on subclass fields, although data is already set.
     */
    protected ResultsTableModel(List data)
    {
        this.data = data;
        initRelativeColumnWidths();
        initColumnNames();
    }

    /**
     * Returns the relative width of the column at index col. Returns 0 if the column index is invalid (out of range).
     */
    public double getRelativeColumnWidth(int col)
    {
        double width = 0;
        if(col >= 0 && col < relativeColumnWidths.length)
        {
            width = relativeColumnWidths[col];
        }
        return width;
    }

    /*
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return columnCount;
    }

    /*
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount()
    {
        // getRowCount dereferences data, so the list passed to the constructor must not be null.
        return data.size();
    }

    /*
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int column)
    {
        return Translation.translate(columnNames[column]);
    }
}
