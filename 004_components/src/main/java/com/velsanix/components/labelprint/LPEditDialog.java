/*
 * Modal editor that shows a label's text as a one-column table with one row per physical line, and
 * on OK rebuilds the label's logical lines from those rows. The constructor flattens the label,
 * its data objects and their logical lines into row strings held by ListTableModel. Insert, Edit,
 * Append and Delete act on the single selected row and can also be triggered by keys or a
 * double-click. enableButtons switches among three enabled sets, and the model allows editing of
 * only the one cell that Edit marked. Cancel only hides the dialog, so the label changes only when
 * OK is pressed.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;
import com.velsanix.platform.printframework.PFUnit;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

public class LPEditDialog extends JDialog {

    /**
     * Modes for enableButtons: NORMAL_MODE enables every button, EDIT_MODE is used while a cell
     * editor is open, and EMPTY_LIST is used when there are no rows to act on.
     */
    private static final int  NORMAL_MODE       = 0;
    private static final int  EDIT_MODE         = 1;
    private static final int  EMPTY_LIST        = 2;

    private ListTableModel    m_tableModel      = null;
    private JTable            m_table           = null;
    private JScrollPane       m_ScrollPane;
    private JButton           m_okButton;
    private JButton           m_cancelButton;
    private JButton           m_insertButton;
    private JButton           m_editButton;
    private JButton           m_appendButton;
    private JButton           m_deleteButton;

    private LPLabel           m_label          = null;
    private Graphics2D        m_graphics2D     = null;
    private JFrame            m_pagePanel      = null;
    /**
     * Escape handler created on the first Edit and reused for every later edit.
     */
    private KeyAdapter        m_editorEscListener = null;

    // Constructor
    public LPEditDialog(LPLabel label, JFrame pagePanel, Graphics2D graphics2D) {
	super(pagePanel, true);
	// init must run first, because the loops below fill m_tableModel and read m_table, which are
	// both created there.
	init();
	m_label = label;
	m_graphics2D = graphics2D;
	m_pagePanel = pagePanel;
	// Parse the label and fill in the table
	ListIterator dataIter = m_label.getPrintObjectsIterator();
	while (dataIter.hasNext()) {
	    LPLabelData labelData = (LPLabelData) dataIter.next();
	    ListIterator lineIter = labelData.getPrintObjectsIterator();
	    while (lineIter.hasNext()) {
		LPLogicalLine logicalLine = (LPLogicalLine) lineIter.next();
		List printlines = logicalLine.getPhysicalLines();
		ListIterator printlineIter = printlines.listIterator();
		while (printlineIter.hasNext()) {
		    String line = (String) printlineIter.next();
		    m_tableModel.addRow(line);
		}
	    }
	}
	// Select the first row if needed. Enable the right buttons
	if (m_table.getRowCount() > 0)
	    m_table.setRowSelectionInterval(0, 0);
	else
	    enableButtons(EMPTY_LIST);
    }

    // Initialization
    private void init() {
	// Set up the table and the table model
	m_tableModel = new ListTableModel();
	m_table = new ListTable(m_tableModel);
	// Preferred viewport size in pixels: 500 wide and 70 high.
	m_table.setPreferredScrollableViewportSize(new Dimension(500, 70));
	m_table.setRowSelectionAllowed(true);
	// Row height is set to the line height of the look-and-feel's table font, so each row fits one
	// line of text.
	int genericHeight = getFontMetrics((Font) (UIManager.get("Table.font"))).getHeight();
	m_table.setRowHeight(genericHeight);
	JTableHeader header = m_table.getTableHeader();
	header.setResizingAllowed(false);
	header.setReorderingAllowed(false);
	// Single selection means getSelectedRow names the one row that every button acts on.
	m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_ScrollPane = new JScrollPane(m_table);

	// Define KeyListener to listen keyPressed KEYBOARD for table.
	m_table.addKeyListener(new KeyAdapter() {
	    // F2 is consumed so JTable does not also start its own edit. Down on the last row appends
	    // a blank row and opens it for editing instead of moving the selection. Insert and Delete
	    // are passed on unconsumed.
	    public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_F2:
		    m_editButton.doClick();
		    e.consume();
		    break;
		case KeyEvent.VK_INSERT:
		    m_insertButton.doClick();
		    break;
		case KeyEvent.VK_DELETE:
		    m_deleteButton.doClick();
		    break;
		case KeyEvent.VK_DOWN:
		    if (m_table.getSelectedRow() == m_table.getRowCount() - 1) {
			m_appendButton.doClick();
			e.consume();
		    }
		    break;
		default:
		    break;
		}
	    }
	});

	// Define the MouseListener to listen mouse event for table.
	m_table.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
		    m_editButton.doClick();
	    }
	});

	// Set up the Buttons
	m_okButton = new JButton(Translation.translate("$<nsbutton_ok:u>"));
	m_okButton.setToolTipText(Translation.translate("$<labelprint_tt_ok:u>"));
	// As the root pane's default button, OK responds to Enter when no focused component consumes
	// the key.
	getRootPane().setDefaultButton(m_okButton);
	m_okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Delete all the existing paragraphs in the label
		ListIterator dataIter = m_label.getPrintObjectsIterator();
		while (dataIter.hasNext()) {
		    LPLabelData labelData = (LPLabelData) dataIter.next();
		    ListIterator lineIter = labelData.getPrintObjectsIterator();
		    while (lineIter.hasNext()) {
			LPLogicalLine logicalLine = (LPLogicalLine) lineIter.next();
			ListIterator printLineIter = logicalLine.getPrintObjectsIterator();
			while (printLineIter.hasNext()) {
			    printLineIter.next();
			    printLineIter.remove();
			}
			lineIter.remove();
		    }
		}
		// Create new line from lines in the table
		LPLogicalLine prevParent = null;
		// Stop the form cell edit if any
		if (m_table.isEditing()) {
		    DefaultCellEditor cellEditor = (DefaultCellEditor) m_table.getDefaultEditor(m_table.getColumnClass(0));
		    cellEditor.stopCellEditing();
		}
		// Add new lines to the Data
		for (int i = 0; i < m_tableModel.getRowCount(); i++) {
		    // Create a new logical line
		    LPLogicalLine logicalLine = new LPLogicalLine(prevParent, m_graphics2D);
		    // Every new line goes into the first data object the label returns, so the label must
		    // have at least one.
		    LPLabelData labelData = (LPLabelData) m_label.getPrintObjectsIterator().next();
		    labelData.add(logicalLine);
		    labelData.computePositionAndSize();
		    // Each later line starts at the previous line's Y plus its height, and its height is
		    // the parent height minus the previous height only. For example, with parent height
		    // 300, a previous line at Y 40 with height 50 gives a new line at Y 90 with height
		    // 250.
		    if (prevParent != null) {
			prevParent.computePositionAndSize();
			PFUnit heightUnit = prevParent.getSize().getHeight();
			logicalLine.setPosition(new PFPoint(new PFTenthmmUnit(0.0), prevParent.getPosition().getY().add(heightUnit)));
			logicalLine.setSize(new PFSize(logicalLine.getParent().getDrawingSize().getWidth(), logicalLine.getParent()
				.getDrawingSize().getHeight().substract(heightUnit)));
		    } else {
			// The first line sits at the data's origin and initially fills the parent's whole
			// drawing area.
			logicalLine.setPosition(new PFPoint(new PFTenthmmUnit(0.0), new PFTenthmmUnit(0.0)));
			logicalLine.setSize(logicalLine.getParent().getDrawingSize());
		    }
		    logicalLine.computePositionAndSize();
		    prevParent = logicalLine;
		    // Add the first paragraph to the logical line
		    LPPrintableElement printlineArgument = new LPPrintableElement(null, m_graphics2D);
		    printlineArgument.setFont(labelData.getFont());
		    logicalLine.add(printlineArgument);
		    printlineArgument.setPosition(new PFPoint(new PFTenthmmUnit(0.0), new PFTenthmmUnit(0.0)));
		    String line = m_tableModel.getRow(i);
		    // An empty row is stored as a single space, so every element carries non-empty text.
		    if (line.length() == 0)
			line = " ";
		    printlineArgument.setText(line);
		    // The element is as wide as its line and as tall as its measured text height.
		    printlineArgument.setSize(new PFSize(printlineArgument.getParent().getDrawingSize().getWidth(), printlineArgument
			    .getTextHeight(m_graphics2D)));
		    printlineArgument.computePositionAndSize();
		    // The line's height is cut down to where the next paragraph would begin. The next row
		    // is stacked using this height.
		    logicalLine.setSize(new PFSize(logicalLine.getParent().getDrawingSize().getWidth(), printlineArgument
			    .getNextParagraphPosition(m_graphics2D).getY()));
		    logicalLine.computePositionAndSize();
		}
		// The dialog is hidden rather than disposed, and the owner is repainted to show the
		// rebuilt label.
		setVisible(false);
		m_pagePanel.repaint();
	    }
	});

	m_cancelButton = new JButton(Translation.translate("$<nsbutton_cancel:u>"));
	m_cancelButton.setToolTipText(Translation.translate("$<labelprint_tt_cancel:u>"));
	m_cancelButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		setVisible(false);
		m_pagePanel.repaint();
	    }
	});

	m_insertButton = new JButton(Translation.translate("$<labelprint_lbl_insert:u>"));
	m_insertButton.setMnemonic(Translation.translate("$<labelprint_mnm_insert>").charAt(0));
	m_insertButton.setToolTipText(Translation.translate("$<labelprint_tt_insert:u>"));
	m_insertButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Inserts a blank row before the selected row, or at 0 in an empty table. For example,
		// with row 2 selected, the blank row takes index 2, the old row 2 moves to 3, and row 2 is
		// reselected and opened for editing.
		int selectedRow = 0;
		if (m_table.getRowCount() == 0)
		    selectedRow = 0;
		else
		    selectedRow = m_table.getSelectedRow();
		m_tableModel.addRow(selectedRow, "");
		// A row now exists, so the state leaves EMPTY_LIST.
		enableButtons(NORMAL_MODE);
		m_table.setRowSelectionInterval(selectedRow, selectedRow);
		m_table.requestFocus();
		// go into edit mode
		m_editButton.doClick();
	    }
	});

	m_editButton = new JButton(Translation.translate("$<labelprint_lbl_modify:u>"));
	m_editButton.setMnemonic(Translation.translate("$<labelprint_mnm_modify>").charAt(0));
	m_editButton.setToolTipText(Translation.translate("$<labelprint_tt_modify:u>"));
	m_editButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// The cell must be marked editable before editCellAt, because editCellAt opens no editor
		// when isCellEditable returns false.
		enableButtons(EDIT_MODE);
		m_tableModel.setCellEditable(m_table.getSelectedRow(), 0);
		m_table.editCellAt(m_table.getSelectedRow(), 0);
		Component editorComponent = m_table.getEditorComponent();
		// stop the cell edit if user press ESC
		if (m_editorEscListener == null)
		    m_editorEscListener = new KeyAdapter() {
		    public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_ESCAPE:
			    // Escape clears the editable cell, so reopening the row needs Edit again, and it
			    // restores the normal button set.
			    m_tableModel.setCellEditable(-1, -1);
			    enableButtons(NORMAL_MODE);
			    break;
			default:
			    break;
			}
		    }
		};
		// Removing before adding keeps a single registration even when the table returns the same
		// editor component on a later edit.
		editorComponent.removeKeyListener(m_editorEscListener);
		editorComponent.addKeyListener(m_editorEscListener);
		editorComponent.requestFocus();
	    }
	});

	m_appendButton = new JButton(Translation.translate("$<labelprint_lbl_append:u>"));
	m_appendButton.setMnemonic(Translation.translate("$<labelprint_mnm_append>").charAt(0));
	m_appendButton.setToolTipText(Translation.translate("$<labelprint_tt_append:u>"));
	m_appendButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// Adds a blank row at the end, selects it and opens it for editing.
		m_tableModel.addRow("");
		enableButtons(NORMAL_MODE);
		m_table.setRowSelectionInterval(m_tableModel.getRowCount() - 1, m_tableModel.getRowCount() - 1);
		m_table.requestFocus();
		// go into edit mode
		m_editButton.doClick();
	    }
	});

	m_deleteButton = new JButton(Translation.translate("$<labelprint_lbl_remove:u>"));
	m_deleteButton.setMnemonic(Translation.translate("$<labelprint_mnm_remove>").charAt(0));
	m_deleteButton.setToolTipText(Translation.translate("$<labelprint_tt_remove:u>"));
	m_deleteButton.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		// After a removal, the selection stays at the same index, which now holds the following
		// row, or moves up when the last row was removed. For example, deleting row 2 of 3 selects
		// row 1, and deleting row 0 selects the former row 1 at index 0.
		int selectedRow = m_table.getSelectedRow();
		m_tableModel.removeRow(selectedRow);
		if (m_tableModel.getRowCount() == 0)
		    enableButtons(EMPTY_LIST);
		else {
		    if (selectedRow >= m_tableModel.getRowCount())
			m_table.setRowSelectionInterval(m_tableModel.getRowCount() - 1, m_tableModel.getRowCount() - 1);
		    else
			m_table.setRowSelectionInterval(selectedRow, selectedRow);
		    m_table.requestFocus();
		}
	    }
	});

	// Layout the dialog
	GridBagLayout layout = new GridBagLayout();
	// The scroll pane sits in column 0, spans seven grid rows and takes all the extra space.
	// Buttons fill column 1, rows 0 to 5, with no weight, so they share one width.
	getContentPane().setLayout(layout);
	GridBagConstraints constraints = new GridBagConstraints();

	// Layout the Scroll pane
	constraints.insets = new Insets(5, 5, 5, 5);
	constraints.weightx = 100;
	constraints.weighty = 100;
	constraints.fill = GridBagConstraints.BOTH;
	add(m_ScrollPane, constraints, 0, 0, 1, 7);

	// Layout the button
	constraints.insets = new Insets(3, 10, 3, 10);
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.weightx = 0;
	constraints.weighty = 0;
	add(m_okButton, constraints, 1, 0, 1, 1);
	add(m_cancelButton, constraints, 1, 1, 1, 1);
	add(m_insertButton, constraints, 1, 2, 1, 1);
	add(m_editButton, constraints, 1, 3, 1, 1);
	add(m_appendButton, constraints, 1, 4, 1, 1);
	add(m_deleteButton, constraints, 1, 5, 1, 1);
    }

    // add(component, constraints, x, y, width, height )
    private void add(Component c, GridBagConstraints constraints, int x, int y, int width, int height) {
	// One constraints object is reused for every add. This works because GridBagLayout stores a
	// copy of the constraints for each component.
	constraints.gridx = x;
	constraints.gridy = y;
	constraints.gridwidth = width;
	constraints.gridheight = height;
	getContentPane().add(c, constraints);
    }

    // Enable different buttons for different mode
    private void enableButtons(int mode) {
	// OK and Cancel stay enabled in every mode. EDIT_MODE blocks a second row action while an
	// editor is open. An unknown mode only dumps a stack and changes nothing.
	switch (mode) {
	case NORMAL_MODE:
	    m_okButton.setEnabled(true);
	    m_cancelButton.setEnabled(true);
	    m_insertButton.setEnabled(true);
	    m_editButton.setEnabled(true);
	    m_appendButton.setEnabled(true);
	    m_deleteButton.setEnabled(true);
	    break;
	case EDIT_MODE:
	    m_okButton.setEnabled(true);
	    m_cancelButton.setEnabled(true);
	    m_insertButton.setEnabled(false);
	    m_editButton.setEnabled(false);
	    m_appendButton.setEnabled(false);
	    m_deleteButton.setEnabled(false);
	    break;
	case EMPTY_LIST:
	    m_okButton.setEnabled(true);
	    m_cancelButton.setEnabled(true);
	    m_insertButton.setEnabled(true);
	    m_editButton.setEnabled(false);
	    m_appendButton.setEnabled(true);
	    m_deleteButton.setEnabled(false);
	    break;
	default:
	    Thread.dumpStack();
	}
    }

    // define editdialog's tablemodel
    class ListTableModel extends AbstractTableModel {
	/**
	 * Rows are plain strings. A row and column pair of -1 and -1 means no cell is editable.
	 */
	private List m_labelLines      = new ArrayList();
	private int  m_editableCellRow = -1;
	private int  m_editableCellCol = -1;

	// Constructor
	ListTableModel() {
	}

	public void addRow(String row) {
	    m_labelLines.add(row);
	    // Listeners are notified after the list changes, using the new row's index.
	    fireTableRowsInserted(m_labelLines.size() - 1, m_labelLines.size() - 1);
	}

	public void addRow(int nextIndex, String row) {
	    m_labelLines.add(nextIndex, row);
	    fireTableRowsInserted(nextIndex, nextIndex);
	}

	public void removeRow(int index) {
	    m_labelLines.remove(index);
	    fireTableRowsDeleted(index, index);
	}

	public String getRow(int rowIndex) {
	    return (String) m_labelLines.get(rowIndex);
	}

	public int getColumnCount() {
	    return 1;
	}

	public int getRowCount() {
	    return m_labelLines.size();
	}

	public String getColumnName(int column) {
	    // Every column gets the same translated header, and the model has only one column.
	    return Translation.translate("$<label_data>");
	}

	public Object getValueAt(int r, int c) {
	    // An anonymous Assertion subclass runs the check in its initializer. A column other than 0
	    // only prints a message before the row is returned.
	    new Assertion() {
		{
		    check(c == 0, "Invalid column number: must be 0");
		}
	    };
	    return m_labelLines.get(r);
	}

	/**
	 * At most one cell, the one recorded by setCellEditable, can be edited at a time.
	 */
	public boolean isCellEditable(int row, int col) {
	    if (row == m_editableCellRow && col == m_editableCellCol)
		return true;
	    else
		return false;
	}

	public void setCellEditable(int row, int col) {
	    m_editableCellRow = row;
	    m_editableCellCol = col;
	}

	public void setValueAt(Object value, int r, int c) {
	    new Assertion() {
		{
		    check(c == 0, "Invalid column number: must be 0");
		}
	    };
	    // Committing a value ends the edit permission and returns the buttons to normal mode. OK
	    // relies on this when it stops an open editor.
	    m_labelLines.set(r, value);
	    m_editableCellRow = -1;
	    m_editableCellCol = -1;
	    fireTableCellUpdated(r, c);
	    enableButtons(NORMAL_MODE);
	}
    }

    /**
     * A JTable over ListTableModel whose only change is reporting that it does not manage focus.
     */
    class ListTable extends JTable {
	public ListTable(ListTableModel model) {
	    super(model);
	}

	public boolean isManagingFocus() {
	    return false;
	}
    }
}
