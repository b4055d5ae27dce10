package com.velsanix.cat.shared.exptable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Edits the expandable table cell's expand button and most interestingly
 * it listens to the expand button selections and terminates any current edit
 * processing.
 * <p>
 * This editor allows for a label renderer to be set in the table cell.
 * It also exposes the cellEditorValue as being the underlying label
 * value that's available.
 * <p>
 * The cell editor may be arbitrarily made "focusable" or not via the
 * <code>setFocusable(boolean focusable)</code> method. This has the
 * effect of reflecting the current editor component focus state for painting
 * when the cell component is active.
 *
 * @see ExpandableTableCell
 */
public class ExpandableTableLabelCellEditor
        extends ExpandableTableCellEditor {

	// ------------------------------------------------------------------
    // Data Members
	//

	// focus painting flag and label cell component renderer
    private boolean m_focusable;
    private DefaultTableCellRenderer m_renderer;

	// list of added listeners
	private EventListenerList m_listenerList;

	// ------------------------------------------------------------------
	// Construction
	//

	/**
	 * Constructs an expandable table label cell editor.
	 * <p>
	 * @see #ExpandableTableLabelCellEditor(boolean)
	 */
	public ExpandableTableLabelCellEditor() {
		this(false);
	}

	/**
	 * Constructs an expandable table label cell editor that maybe
	 * either "focusable" or not determining whether or not the
	 * editor component draws its focus state.
	 * Internally, the editor uses a <code>DefaultTableCellRenderer</code>
	 * to do the rendering.
	 * <p>
	 * @param focusable indicates the editor component should
	 *  paint in it focus state when active
	 *
	 * @see DefaultTableCellRenderer
	 * @see #ExpandableTableLabelCellEditor()
	 */
	public ExpandableTableLabelCellEditor(boolean focusable) {
        // Only stores the flag, which isFocusable then returns instead of the component's own
        // focusability. It runs before the renderer exists because it touches no other field.
        setFocusable(focusable);
        m_renderer = new DefaultTableCellRenderer();
		// The label renderer is the cell component, laid out beside the expand button.
		add(m_renderer);

        // add action listener to halt edits when the expand button
        // action is received
        addExpandActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // An expand or collapse click ends the edit, because the model may add or
                    // remove rows under the editor.
                    stopCellEditing();
                }
			}
        );
	}

	// ------------------------------------------------------------------
	// ExpandableTableCellEditor Interface
	//
	/** Determines whether or not the editor component draws its focus state. */
    public boolean isFocusable() { return m_focusable; }

    /**
     * Sets whether or not the editor component should draw its focus state,
     * when the editor component is active.
     */
    public void setFocusable(boolean focusable) { m_focusable = focusable; }

	/** Retrieves the cell renderer's label instance. */
    public Component getCellComponent() { return m_renderer; }

	// ------------------------------------------------------------------
	// CellEditor Interface
	//

	/** Returns the underlying label's text. */
	public Object getCellEditorValue() {
		// The value is the displayed text, not the original cell object.
		return m_renderer.getText();
	}

	/** Fires the editing stopped event. Always returns true. */
    public boolean stopCellEditing() {
        fireEditingStopped(false);
        // There is no validation, so stopping always succeeds.
        return true;
    }

	/** Fires the editing canceled event. */
	public void cancelCellEditing() {
		fireEditingStopped(true);
	}

	/**
	 * Adds the specified editor listener.
	 * <p>
	 * @see #removeCellEditorListener
	 */
    public void addCellEditorListener(CellEditorListener listener) {
		// Created lazily; null means no listeners.
		if (m_listenerList == null)
			m_listenerList = new EventListenerList();
        m_listenerList.add(CellEditorListener.class, listener);
    }

	/**
	 * Removes the specified editor listener.
	 * <p>
	 * @see #addCellEditorListener
	 */
    public void removeCellEditorListener(CellEditorListener listener) {
		if (getCellEditorListenerCount() == 0)
			return;
		else {
			// The list is dropped once empty, keeping the null-means-none rule.
			m_listenerList.remove(CellEditorListener.class, listener);
			if (m_listenerList.getListenerCount() == 0)
				m_listenerList = null;
		}
	}

	// retrieves the number of defined editor listeners
	public int getCellEditorListenerCount() {
		return (m_listenerList != null ? m_listenerList.getListenerCount() : 0);
	}

	// ------------------------------------------------------------------
	// TableCellEditor Interface
	//

	// prepares the label renderer, then returns the super
	// getTableCellEditorComponent result
	public Component getTableCellEditorComponent(JTable table,
	                                             Object value,
	                                             boolean isSelected,
	                                             int row,
	                                             int column) {
		// The focusable flag is passed as hasFocus, so the label paints its focus look only when
		// the flag is set.
		m_renderer.getTableCellRendererComponent(table, value, isSelected, isFocusable(), row, column);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	// ------------------------------------------------------------------
	//  Implementation
	//

    // fires the editing canceled/stopped events to all listeners
    // based on the boolean argument.
    protected void fireEditingStopped(boolean canceled) {
		if (getCellEditorListenerCount() == 0)
			return;

        // notify listeners last to first
		Object[] list = m_listenerList.getListenerList();
		// EventListenerList stores (class, listener) pairs. Stepping back by two from the end
		// notifies the last added listener first; three listeners give length 6 and visits at 4, 2
		// and 0.
		for (int index = list.length-2 ; index >= 0 ; index-=2) {
			if (list[index] == CellEditorListener.class) {
				CellEditorListener listener = (CellEditorListener)list[index+1];
				// Each listener gets its own event, with this editor as the source.
				ChangeEvent event = new ChangeEvent(this);
				if (!canceled)
					listener.editingStopped(event);
				else
					listener.editingCanceled(event);
			}
		}
	}
}
