/*
 * Modal dialog that shows a ResultsTableModel in a single-selection table with an OK button. Each
 * column's width is the given width scaled by that column's relative width, and the visible table
 * area starts at width by height. On OK or when the window is closing, the current content size
 * minus the button panel and header heights is saved under the wizard name as its window size.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class ResultsDialog extends JDialog implements WindowListener
{
    /**
     * These defaults are overwritten by the constructor before init reads them.
     */
    private int width = 500;

    private int height = 70;

    private JButton okButton;

    private JTable table;

    private ResultsTableModel tableModel = null;

    private String resultsDialogWizardName;

    private Container contentPane = null;

    private JPanel buttonPanel = null;

    private JTableHeader tableHeader = null;

    public ResultsDialog(Frame parent, String resultsDialogWizardName, String title,
                         ResultsTableModel tableModel, int height, int width)
    {
        // The third argument makes the dialog modal.
        super(parent, title, true);
        this.resultsDialogWizardName = resultsDialogWizardName;
        this.tableModel = tableModel;
        this.width = width;
        this.height = height;
        this.addWindowListener(this);
        // The fields are assigned before this call because init reads width, height and
        // tableModel.
        init();
    }

    private void init()
    {
        Dimension tableCapacity = new Dimension(width, height);
        contentPane = this.getContentPane();
        contentPane.setLayout(new BorderLayout());
        okButton = new JButton(Translation.translate("$<nsbutton_ok>"));
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The saved height leaves out the button panel and header. Example: content
                // 520x300 with a 40-pixel button panel and a 20-pixel header saves 520x240.
                Dimension newSize =
                        new Dimension(contentPane.getWidth(), contentPane.getHeight() - buttonPanel.getHeight() - tableHeader.getHeight());
                StationPreference.setWizardWindowSize(resultsDialogWizardName, newSize);
                // dispose closes the window without firing windowClosing, which is why the size is
                // also saved here.
                dispose();
            }
        });
        buttonPanel = new JPanel();
        buttonPanel.add(okButton);

        table = new JTable(tableModel)
        {
            public String getToolTipText(MouseEvent e)
            {
                Point p = e.getPoint();
                // The row comes from the mouse point and the column from its x position; the view
                // column is then converted to a model index before the model is read.
                int rowIndex = rowAtPoint(e.getPoint());
                int colIndex = columnModel.getColumnIndexAtX(p.x);
                int realColumnIndex = columnModel.getColumn(colIndex).getModelIndex();
                // The tooltip is the text of whatever value the model returns for that cell.
                return tableModel.getValueAt(rowIndex, realColumnIndex).toString();
            }
        };

        TableColumnModel columnModel = table.getColumnModel();
        for(int i = 0; i < tableModel.getColumnCount(); i++)
        {
            // Example: width 500 and relative width 0.25 give a preferred width of 125; a column
            // with no relative width entry gets 0.
            columnModel.getColumn(i).setPreferredWidth((int) ((width * tableModel.getRelativeColumnWidth(i))));
        }
        table.setPreferredScrollableViewportSize(tableCapacity);
        table.setRowSelectionAllowed(true);
        tableHeader = table.getTableHeader();
        // Column dragging is turned off, so view and model column order stay the same.
        tableHeader.setReorderingAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        contentPane.add(new JScrollPane(table), BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the dialog around the table's preferred viewport, its header and the button
        // panel.
        pack();
    }

    /**
     * WindowListener implementations
     */
    public void windowActivated(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * Same size calculation as the OK button, used when the user closes the window directly.
     */
    public void windowClosing(WindowEvent e)
    {
        Dimension newSize =
                new Dimension(contentPane.getWidth(), contentPane.getHeight() - buttonPanel.getHeight() - tableHeader.getHeight());
        StationPreference.setWizardWindowSize(resultsDialogWizardName, newSize);
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }
}
