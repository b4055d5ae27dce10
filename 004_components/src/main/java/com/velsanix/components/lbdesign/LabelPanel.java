/*
 * Builds and drives a Swing editor for a label's lines and each line's elements. A list of JLabel
 * entries mirrors the LabelInfo's lines, and selecting one loads that LabelLine into a read-only
 * text field that shows its elements as "<...>" segments. Two parallel arrays map each element to
 * its character range, so mouse clicks and arrow keys can be turned into element selections.
 * Buttons and keys add, delete and reorder lines and elements, and every change is applied to the
 * model before the list text and icons are rebuilt. setLabel must be called first: until then most
 * actions do nothing.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JListEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class LabelPanel extends BaseLDPanel
{
	/**
	 * Caps how many lines a label may hold; the Add Line button is disabled at this count.
	 */
	static final int MAX_NUMBER_OF_LINES = 20;
	/**
	 * Caps elements per line and sizes the two position arrays, so adding an element is refused
	 * once a line has this many.
	 */
	static final int MAX_NUMBER_OF_LINE_ELEMENTS = 20;
	/**
	 * Wrap lines allowed per ordinary element; getNumberOfLinesUpperBound multiplies it by the
	 * element count.
	 */
	static final int MAX_PRINT_LINES_PER_ELEMENT = 2;
	/**
	 * Fixed wrap bound used instead of the per-element product as soon as any element of the line
	 * reports IsCallNumber.
	 */
	static final int MAX_PRINT_LINES_PER_CALL_NUMBER_ELEMENT = 99;

	private LDNumberEdit m_neditNumberOfLines = new LDNumberEdit();
	private JTextFieldEx m_tfCurrentLine = new JTextFieldEx();
	private DefaultListModel m_modelLabelLines = new DefaultListModel();
	private JListEx m_listLabelLines = null;
	private JScrollPane m_scrlLineList = null;

	private JButtonEx m_btnAddLine = new JButtonEx(Translation.translate("$<add_line>"));
	private JButtonEx m_btnDeleteLine = new JButtonEx(Translation.translate("$<delete_line>"));
	private JButtonEx m_btnAddElement = new JButtonEx(Translation.translate("$<add_element>"));
	private JButtonEx m_btnDeleteElement = new JButtonEx(Translation.translate("$<delete_element>"));

	private JButtonEx m_btnMoveLineUp = new JButtonEx();
	private JButtonEx m_btnMoveLineDown = new JButtonEx();
	private JButtonEx m_btnMoveLineElementLeft = new JButtonEx();
	private JButtonEx m_btnMoveLineElementRight = new JButtonEx();

	/**
	 * Start offset of each element's "<...>" text inside m_tfCurrentLine, indexed by element
	 * position; only the first getElementsCount entries are meaningful, and they are rebuilt
	 * whenever the line text is rebuilt.
	 */
	private int[] m_nStartLineElementPositions = new int[MAX_NUMBER_OF_LINE_ELEMENTS];
	/**
	 * Length of each element's display text, parallel to the start array; for "<A><Title>" the
	 * starts are 0 and 3 and the lengths 3 and 7.
	 */
	private int[] m_nLineElementLengths = new int[MAX_NUMBER_OF_LINE_ELEMENTS];

	/**
	 * Cleared after a Delete key press deletes something and set again on key release, so repeated
	 * key presses before a release delete only one line or element.
	 */
	private boolean m_bAllowToDelete = true;

	private LabelInfo m_CurrentLabelInfo = null;
	private LabelSize m_CurrentLabelSize = null;
	private LabelLine m_CurrentLabelLine = null;
	private LabelLineElement m_CurrentLabelLineElement = null;
	/**
	 * Index of the selected list row, or -1 when nothing is selected; it tells
	 * displayLabelLineInList which row to replace for the current line.
	 */
	private int m_nCurrentLabelLineIndex = -1;
	/**
	 * Index of the selected element in the current line, or -1 when the line is empty or nothing
	 * is selected.
	 */
	private int m_nCurrentLineElementIndex = -1;

	/**
	 * Line height and ascent of the label font after scaling by getMeasurementPoints; both stay
	 * zero until updateFontHeight runs and are used only for the overflow icons.
	 */
	private float m_fFontHeight = 0.0f;
	private float m_fFontAscent = 0.0f;

	private boolean m_bEditable = true;

	/**
	 * Any exception from jbInit is only printed, so a failure there leaves the panel partly built
	 * rather than stopping construction.
	 */
	public LabelPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	LabelLineElement getCurrentLineElement()
	{
		return m_CurrentLabelLineElement;
	}

	public void jbInit() throws Exception
	{
		// Add gray line
		final JLabel labLabel = new JLabel(Translation.translate("$<ld_label:3>"));
		final JLabel labGrayLine = new JLabel();
		final JLabel labSequence = new JLabel(Translation.translate("$<current_line>"));
		final JLabel labLineElements = new JLabel(Translation.translate("$<elements:3>"));
		final JLabel labMaxNumberOfLines = new JLabel(Translation.translate("$<max_num_of_lines:3>"));
		labGrayLine.setBorder(BorderFactory.createLineBorder(Color.black));

		m_btnAddLine.setToolTipText(Translation.translate("$<tt_add_line>"));
		m_btnAddLine.setMargin(new Insets(2, 2, 2, 2));
		m_btnDeleteLine.setToolTipText(Translation.translate("$<tt_delete_line>"));
		m_btnDeleteLine.setMargin(new Insets(2, 2, 2, 2));
		// Runs before any label is set, so m_CurrentLabelInfo is null and all four line and
		// element buttons start disabled.
		enableButtons();

		m_btnAddElement.setToolTipText(Translation.translate("$<tt_add_element>"));
		m_btnAddElement.setMargin(new Insets(2, 2, 2, 2));
		m_btnDeleteElement.setToolTipText(Translation.translate("$<tt_delete_element>"));
		m_btnDeleteElement.setMargin(new Insets(2, 2, 2, 2));

		m_btnMoveLineUp.setToolTipText(Translation.translate("$<tt_move_line_up>"));
		m_btnMoveLineDown.setToolTipText(Translation.translate("$<tt_move_line_down>"));
		m_btnMoveLineElementLeft.setToolTipText(Translation.translate("$<tt_move_element_left>"));
		m_btnMoveLineElementLeft.setEnabled(false);
		m_btnMoveLineElementRight.setToolTipText(Translation.translate("$<tt_move_element_right>"));
		m_btnMoveLineElementRight.setEnabled(false);

		m_btnAddLine.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				m_btnAddLine_actionPerformed(actionEvent);
			}
		});
		m_btnDeleteLine.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				DeleteCurrentLine();
			}
		});

		// List rows are JLabel objects carrying text and a status icon, so the tooltip and
		// renderer both cast the model element to JLabel.
		m_listLabelLines = new JListEx(m_modelLabelLines)
		{
			// Link tooltip to item in a List table
			public String getToolTipText(MouseEvent me)
			{
				String strTip = null;
				int index = locationToIndex(me.getPoint());
				if (index >= 0)
				{
					JLabel item = (JLabel) getModel().getElementAt(index);
					strTip = item.getText();
				}
				return strTip;
			}
		};
		// Row count only affects the preferred viewport; updateDimensions later overrides the
		// scroll pane's preferred size.
		m_listLabelLines.setVisibleRowCount(9);
		m_listLabelLines.setCellRenderer(new LabelLineSelectRenderer());
		m_listLabelLines.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The selection listener is what loads a line into the element editor, so any
		// setSelectedIndex call, including those in selectLabelLine, also refreshes the element
		// view.
		m_listLabelLines.getSelectionModel().addListSelectionListener(
			new LabelLineListSelectionHandler());
		m_listLabelLines.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent ke)
			{
				m_listLabelLines_keyPressed(ke);
			}

			// Resetting on release allows the next Delete press to act again.
			public void keyReleased(KeyEvent ke)
			{
				m_bAllowToDelete = true;
			}
		});

		m_btnMoveLineUp.setIcon(new ImageIcon(getClass().getResource("resources/moveUp.gif")));
		m_btnMoveLineUp.setMargin(new Insets(1, 1, 1, 1));
		m_btnMoveLineUp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				MoveLine(true);
			}
		});

		m_btnMoveLineDown.setIcon(new ImageIcon(getClass().getResource("resources/moveDown.gif")));
		m_btnMoveLineDown.setMargin(new Insets(1, 1, 1, 1));
		m_btnMoveLineDown.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				MoveLine(false);
			}
		});

		m_btnMoveLineElementLeft
			.setIcon(new ImageIcon(getClass().getResource("resources/moveLeft.gif")));
		m_btnMoveLineElementLeft.setMargin(new Insets(1, 1, 1, 1));
		m_btnMoveLineElementLeft.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				MoveLineElement(true);
			}
		});

		m_btnMoveLineElementRight.setIcon(new ImageIcon(getClass().getResource(
			"resources/moveRight.gif")));
		m_btnMoveLineElementRight.setMargin(new Insets(1, 1, 1, 1));
		m_btnMoveLineElementRight.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				MoveLineElement(false);
			}
		});

		m_btnAddElement.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				m_btnAddElement_actionPerformed(actionEvent);
			}
		});
		m_btnDeleteElement.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				DeleteCurrentLineElement();
			}
		});

		// The field is a rebuilt view of the line, never typed into; the mouse and arrow keys only
		// move the element selection.
		m_tfCurrentLine.setEditable(false);
		m_tfCurrentLine.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent fe)
			{
				m_tfCurrentLine_focusLost(fe);
			}

			public void focusGained(FocusEvent fe)
			{
				m_tfCurrentLine_focusGained(fe);
			}
		});
		m_tfCurrentLine.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent ke)
			{
				m_tfCurrentLine_keyPressed(ke);
			}

			public void keyReleased(KeyEvent ke)
			{
				m_tfCurrentLine_keyReleased(ke);
				m_bAllowToDelete = true;
			}
		});
		// Dragging would otherwise leave an arbitrary character selection, so each drag event
		// snaps the highlight back to the current element's range.
		m_tfCurrentLine.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseDragged(MouseEvent e)
			{
				updateCurrentLineElementSelection();
				m_tfCurrentLine.requestFocus();
			}
		});
		m_tfCurrentLine.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent me)
			{
				m_tfCurrentLine_mousePressed(me);
			}

			public void mouseClicked(MouseEvent me)
			{
				updateCurrentLineElementSelection();
				m_tfCurrentLine.requestFocus();
			}
		});

		m_neditNumberOfLines.setColumns(2);
		m_tfCurrentLine.setColumns(18);

		m_neditNumberOfLines.addEditingListener(new EditingListener()
		{
			// Only focus loss and Enter commit the value to the line; valueChanged is left empty,
			// so typing alone changes nothing.
			public void focusLost(EventObject eo)
			{
				m_neditNumberOfLines_endEditing();
			}

			public void valueChanged(EventObject eo)
			{
			}

			public void enterPressed(EventObject eo)
			{
				m_neditNumberOfLines_endEditing();
			}
		});

		// Layout
		setLayout(new GridBagLayout());
		m_scrlLineList = new JScrollPane(m_listLabelLines);
		m_scrlLineList.setBorder(BorderFactory.createLoweredBevelBorder());
		JPanel panelLabelLines = new JPanel(new GridBagLayout());

		// Each anchor below is mirrored between WEST and EAST by StationPreference.getLeftToRight
		// so the layout follows the station's reading direction.
		if (StationPreference.getLeftToRight())
			panelLabelLines.add(labLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		else
			panelLabelLines.add(labLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The list spans two columns and three rows so the up and down buttons sit beside it in
		// column 2 and the add and delete buttons share the row below.
		panelLabelLines.add(m_scrlLineList, new GridBagConstraints(0, 1, 2, 3, 1.0, 1.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panelLabelLines.add(m_btnMoveLineUp, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
		panelLabelLines.add(m_btnMoveLineDown, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
		panelLabelLines.add(m_btnAddLine, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		if (StationPreference.getLeftToRight())
			panelLabelLines.add(m_btnDeleteLine, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		else
			panelLabelLines.add(m_btnDeleteLine, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		if (StationPreference.getLeftToRight())
			add(panelLabelLines, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		else
			add(panelLabelLines, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));

		JPanel panelLineElements = new JPanel(new GridBagLayout());

		if (StationPreference.getLeftToRight())
		{
			panelLineElements.add(labSequence, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			// A bordered empty label stretched horizontally after the caption serves as the
			// separator rule; the negative padding slims it.
			panelLineElements.add(labGrayLine, new GridBagConstraints(GridBagConstraints.RELATIVE,
				0, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
					5, 10, 0, 5), -1, -1));
			panelLineElements.add(labLineElements, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		else
		{
			panelLineElements.add(labSequence, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			panelLineElements.add(labGrayLine, new GridBagConstraints(GridBagConstraints.RELATIVE,
				0, 0, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5,
					10, 0, 5), -1, -1));
			panelLineElements.add(labLineElements, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}

		// Spans two columns so the element move buttons can occupy columns 2 and 3 on the same
		// row.
		panelLineElements.add(m_tfCurrentLine, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 1));
		panelLineElements.add(m_btnMoveLineElementLeft, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panelLineElements.add(m_btnMoveLineElementRight, new GridBagConstraints(3, 2, 1, 1, 0.0,
			0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		panelLineElements.add(m_btnAddElement, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		if (StationPreference.getLeftToRight())
		{
			panelLineElements.add(m_btnDeleteElement, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
			panelLineElements.add(labMaxNumberOfLines, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		}
		else
		{
			panelLineElements.add(m_btnDeleteElement, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
			panelLineElements.add(labMaxNumberOfLines, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		}

		// Column 3 places the line-count editor under the right-hand move button, after the
		// three-column caption.
		panelLineElements.add(m_neditNumberOfLines, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		add(panelLineElements, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

		// Sets the initial list size once the scroll pane exists.
		updateDimensions();
	}

	/**
	 * Swing can call setFont while the superclass constructor is still running, before the field
	 * initialisers; updateDimensions checks its fields for null for that reason.
	 */
	public void setFont(Font newFont)
	{
		super.setFont(newFont);
		updateDimensions();
	}

	/** Update scroll size based on font sizes */
	private void updateDimensions()
	{
		// Scales the base 230 by 200 size by the designer's font factor; a factor of 1.5 gives 345
		// by 300.
		if (m_scrlLineList != null && m_neditNumberOfLines != null)
			m_scrlLineList.setPreferredSize(new Dimension(
				(int) (230.0 * LabelDesignerPanel.m_fontFactor),
				(int) (200.0 * LabelDesignerPanel.m_fontFactor)));
	}

	/**
	 * Empties the list and drops the current line and element but keeps m_CurrentLabelInfo and
	 * m_CurrentLabelSize.
	 */
	void clearLabel()
	{
		m_modelLabelLines.removeAllElements();
		clearLabelLine();
	}

	/**
	 * A null size or info leaves the previous label displayed. The font metrics are computed
	 * before the list is filled because the row icons depend on them, and selecting row 0 then
	 * loads the first line through the selection listener.
	 */
	void setLabel(LabelSize labelSize, LabelInfo labelInfo)
	{
		if (labelSize == null || labelInfo == null)
			return;

		clearLabel();
		m_CurrentLabelInfo = labelInfo;
		m_CurrentLabelSize = labelSize;
		updateFontHeight();

		updateLabelLineDisplay();
		selectLabelLine(0);
	}

	void clearLabelLine()
	{
		m_CurrentLabelLine = null;
		clearLineElement();
	}

	void clearLineElement()
	{
		m_CurrentLabelLineElement = null;
	}

	/**
	 * The new line's index is getLinesCount() - 1, which equals the list size before the add, so
	 * displayLabelLineInList appends it; selectLabelLine(-1) then selects that last row. Focus
	 * stays on Add Line while it is enabled and otherwise moves to Delete Line.
	 */
	void m_btnAddLine_actionPerformed(ActionEvent e)
	{
		if (m_CurrentLabelInfo != null)
		{
			LabelLine lineNew = m_CurrentLabelInfo.addLine();
			displayLabelLineInList(lineNew, m_CurrentLabelInfo.getLinesCount() - 1);
			selectLabelLine(-1);

			if (m_btnAddLine.isEnabled())
				m_btnAddLine.requestFocus();
			else
				m_btnDeleteLine.requestFocus();
		}

		enableButtons();
	}

	/**
	 * The list row and the model line are removed at the same index to keep them aligned.
	 * Re-selecting the same index picks the line that followed the deleted one, or the new last
	 * line when the last was removed. All rows are then redrawn because each icon depends on the
	 * lines before it.
	 */
	void DeleteCurrentLine()
	{
		int nCurrentIndex = m_listLabelLines.getSelectedIndex();
		if (nCurrentIndex >= 0)
		{
			m_modelLabelLines.removeElementAt(nCurrentIndex);
			m_CurrentLabelInfo.removeLine(nCurrentIndex);
			m_nCurrentLabelLineIndex = -1;
			selectLabelLine(nCurrentIndex);
			updateLabelLineDisplay();

			if (m_btnDeleteLine.isEnabled())
				m_btnDeleteLine.requestFocus();
			else
				m_btnAddLine.requestFocus();
		}

		enableButtons();
	}

	/**
	 * Only looks at the label and the line count: Delete Line needs more than one line so a label
	 * always keeps at least one, and Add Line stops at MAX_NUMBER_OF_LINES.
	 */
	private void enableButtons()
	{
		boolean btnIsEnabled = (m_bEditable && m_CurrentLabelInfo != null);
		int iNumberOfLines = (m_modelLabelLines != null) ? m_modelLabelLines.getSize() : 0;

		m_btnAddLine.setEnabled(btnIsEnabled && iNumberOfLines < MAX_NUMBER_OF_LINES);
		m_btnDeleteLine.setEnabled(btnIsEnabled && iNumberOfLines > 1);
		m_btnAddElement.setEnabled(btnIsEnabled);
		m_btnDeleteElement.setEnabled(btnIsEnabled);
	}

	/**
	 * A value of 1 enables the editor; any other value disables every control, including the list
	 * and the line field. With 1, move up needs a selection below row 0, move down needs one above
	 * the last row, and the element controls also need a current line.
	 */
	void EnableButtons(int iOperationType)
	{
		boolean btnIsEnabled = (iOperationType == 1);
		boolean CurrentLabelLineIsVisible = (m_CurrentLabelLine != null && iOperationType == 1);
		int iLabelLinesCount = 0;
		int iIndex = 0;
		int iElementsCount = 0;
		if (btnIsEnabled)
		{
			iLabelLinesCount = m_modelLabelLines.getSize();
			iIndex = m_listLabelLines.getSelectedIndex();
			if (CurrentLabelLineIsVisible)
				iElementsCount = m_CurrentLabelLine.getElementsCount();
		}

		m_btnAddLine.setEnabled(m_bEditable && btnIsEnabled && iLabelLinesCount < MAX_NUMBER_OF_LINES);
		m_btnDeleteLine.setEnabled(m_bEditable && btnIsEnabled && iLabelLinesCount > 1);
		m_btnMoveLineUp.setEnabled(m_bEditable && btnIsEnabled && iIndex > 0);
		m_btnMoveLineDown.setEnabled(m_bEditable && btnIsEnabled && iIndex >= 0
			&& iIndex < iLabelLinesCount - 1);

		m_btnAddElement.setEnabled(m_bEditable && CurrentLabelLineIsVisible
			&& iElementsCount < MAX_NUMBER_OF_LINE_ELEMENTS);
		m_btnDeleteElement.setEnabled(m_bEditable && CurrentLabelLineIsVisible && iElementsCount > 0);
		m_btnMoveLineElementLeft.setEnabled(m_bEditable && CurrentLabelLineIsVisible
			&& m_nCurrentLineElementIndex > 0);
		// With no element selected the index is -1, so this test still passes whenever the line
		// has any element.
		m_btnMoveLineElementRight.setEnabled(m_bEditable && CurrentLabelLineIsVisible
			&& m_nCurrentLineElementIndex < iElementsCount - 1);

		m_neditNumberOfLines.setEnabled(m_bEditable && CurrentLabelLineIsVisible);

		m_listLabelLines.setEnabled(btnIsEnabled);
		m_tfCurrentLine.setEnabled(btnIsEnabled);
	}

	/**
	 * bLeft true moves the selected line toward row 0 (up), false toward the end; the target must
	 * stay within the list, so the top row cannot move up nor the bottom row down.
	 */
	void MoveLine(boolean bLeft)
	{
		int iPos = m_listLabelLines.getSelectedIndex();
		int iAddedIndex = -1;
		if (bLeft == true)
			iAddedIndex = iPos - 1;
		else
			iAddedIndex = iPos + 1;

		if (iAddedIndex >= 0 && iAddedIndex < m_modelLabelLines.getSize())
		{
			// The list row is moved first and the model line is then swapped with the same pair of
			// indexes so both orders stay identical.
			Object obj = m_modelLabelLines.remove(iPos);
			m_modelLabelLines.add(iAddedIndex, obj);
			m_CurrentLabelInfo.moveElement(iPos + (bLeft ? -1 : 1), iPos);
			// Selecting the new position reloads that line through the selection listener; the
			// full redraw follows because the overflow icons of both swapped rows change.
			selectLabelLine(iAddedIndex);
			updateLabelLineDisplay();

			if (bLeft)
			{
				if (m_btnMoveLineUp.isEnabled())
					m_btnMoveLineUp.requestFocus();
				else
					m_btnMoveLineDown.requestFocus();
			}
			else if (m_btnMoveLineDown.isEnabled())
			{
				m_btnMoveLineDown.requestFocus();
			}
			else
				m_btnMoveLineUp.requestFocus();
		}
	}

	/**
	 * Negative or too large indexes are clamped to the last row, so -1 means select the last line;
	 * with 3 rows, 7 selects row 2. Returns false and selects nothing when the list is empty or no
	 * label is set.
	 */
	boolean selectLabelLine(int nIndex)
	{
		boolean bSelected = false;
		int iLastIndex = m_modelLabelLines.getSize() - 1;
		if (iLastIndex >= 0 && (m_CurrentLabelInfo != null) && m_CurrentLabelSize != null)
		{
			if (nIndex < 0)
				nIndex = iLastIndex;
			else if (nIndex > iLastIndex)
				nIndex = iLastIndex;
			m_listLabelLines.setSelectedIndex(nIndex);
			// Scrolls the list so the chosen row is visible after it was appended or moved.
			m_listLabelLines.scrollRectToVisible(m_listLabelLines.getCellBounds(nIndex, nIndex));
			bSelected = true;
		}
		return bSelected;
	}

	/**
	 * Leaving the field keeps the selected element highlighted in the disabled-text colour so the
	 * user still sees which element the buttons act on.
	 */
	void m_tfCurrentLine_focusLost(FocusEvent fe)
	{
		m_tfCurrentLine.setSelectionColor(m_tfCurrentLine.getDisabledTextColor());
		m_tfCurrentLine.getCaret().setSelectionVisible(true);
	}

	/**
	 * On return the caret is hidden, since the field is not edited, and the normal selection
	 * colour comes back.
	 */
	void m_tfCurrentLine_focusGained(FocusEvent fe)
	{
		m_tfCurrentLine.getCaret().setVisible(false);
		m_tfCurrentLine.setSelectionColor(UIManager.getColor("TextField.selectionBackground"));
		m_tfCurrentLine.repaint();
	}

	// Returns the upper bound value for the max number of lines to wrap. It is generally equal to
	// the number of line elements multiplied by two, however if any of the line elements is
	// a call number, the upper bound becomes 99.
	int getNumberOfLinesUpperBound()
	{
		// With no current line the bound is 2; a line with 3 ordinary elements gets 6, an empty
		// line gets 0, and any call number element gives 99. The loop stops at the first call
		// number found.
		int result = MAX_PRINT_LINES_PER_ELEMENT;
		if (m_CurrentLabelLine != null)
		{
			int nElementCount = m_CurrentLabelLine.getElementsCount();
			boolean bContainsCallNumber = false;
			for (int i = 0; (!bContainsCallNumber) && i < nElementCount; i++)
			{
				LabelLineElement labelLineElement = m_CurrentLabelLine.getLineElement(i);
				if (labelLineElement != null)
					bContainsCallNumber = labelLineElement.IsCallNumber();
			}
			if (bContainsCallNumber)
				result = MAX_PRINT_LINES_PER_CALL_NUMBER_ELEMENT;
			else
				result = m_CurrentLabelLine.getElementsCount() * MAX_PRINT_LINES_PER_ELEMENT;
		}
		return result;
	}

	/**
	 * The new element's text is appended to the field and its range recorded at its index: with
	 * "<A>" shown and a new "<Title>" element, the start is 3, the length 7 and the text becomes
	 * "<A><Title>". The element cap keeps the array index in bounds.
	 */
	void m_btnAddElement_actionPerformed(ActionEvent e)
	{
		if (m_CurrentLabelLine != null
			&& m_CurrentLabelLine.getElementsCount() < MAX_NUMBER_OF_LINE_ELEMENTS)
		{
			int elementCount = m_CurrentLabelLine.getElementsCount();
			LabelLineElement labelLineElement = m_CurrentLabelLine.AddLineElement();

			String currentLineContent = m_tfCurrentLine.getText();
			String lineElementContent = getLineElementDisplay(labelLineElement);
			m_nStartLineElementPositions[elementCount] = currentLineContent.length();
			m_nLineElementLengths[elementCount] = lineElementContent.length();

			currentLineContent = currentLineContent.concat(lineElementContent);

			m_tfCurrentLine.setText(currentLineContent);
			m_tfCurrentLine.setToolTipText(currentLineContent);
			// -1 selects the element just added, which is the last one.
			selectLabelLineElement(-1);

			// This call will allow to produce correct upper bound in case if we tried to add
			// call number
			m_neditNumberOfLines.SetUpperBound(getNumberOfLinesUpperBound(), true);
			m_btnAddElement.requestFocus();
		}
	}

	/**
	 * Asks the enclosing window for its focused component; returns null when the root pane's
	 * parent is not a Window.
	 */
	Component getFocusOwner()
	{
		Component focusOwner = null;
		Container mainWindowContainer = getRootPane().getParent();
		if (mainWindowContainer instanceof Window)
			focusOwner = ((Window) mainWindowContainer).getFocusOwner();
		return focusOwner;
	}

	/**
	 * Clamps like selectLabelLine, so -1 picks the last element. An empty line clears the element
	 * index and the current element. Either way UpdateLDListeners(0) is called afterwards so
	 * listeners see the new element.
	 */
	boolean selectLabelLineElement(int nIndex)
	{
		boolean bSelected = false;
		int lastIndex = m_CurrentLabelLine.getElementsCount() - 1;
		if (lastIndex >= 0 && m_CurrentLabelLine != null)
		{
			if (nIndex < 0)
				nIndex = lastIndex;
			else if (nIndex > lastIndex)
				nIndex = lastIndex;

			m_nCurrentLineElementIndex = nIndex;
			m_CurrentLabelLineElement = m_CurrentLabelLine.getLineElement(m_nCurrentLineElementIndex);
			updateCurrentLineElementSelection();
			bSelected = true;
		}
		else
		{
			m_nCurrentLineElementIndex = -1;
			m_CurrentLabelLineElement = null;
		}
		UpdateLDListeners(0);
		return bSelected;
	}

	// Go to characters belonging to different line elements in the current line buffer
	void m_tfCurrentLine_mousePressed(MouseEvent me)
	{
		// Only a left-button press changes the element selection.
		if (m_CurrentLabelLine != null && (me.getModifiers() & InputEvent.BUTTON1_MASK) > 0)
		{
			int nCaretPosition = m_tfCurrentLine.getCaretPosition();
			int lastIndex = m_CurrentLabelLine.getElementsCount() - 1;
			// Picks the first element whose range ends after the caret; with starts 0 and 3 and
			// lengths 3 and 7, caret 5 gives element 1. A caret beyond every range leaves
			// lastIndex at the final element.
			for (int i = 0; i <= lastIndex; i++)
			{
				if (m_nStartLineElementPositions[i] + m_nLineElementLengths[i] > nCaretPosition)
				{
					lastIndex = i;
					break;
				}
			}
			selectLabelLineElement(lastIndex);
			m_tfCurrentLine.requestFocus();
		}
	}

	// Apply the edited number of lines to the current label line
	void m_neditNumberOfLines_endEditing()
	{
		if (m_CurrentLabelLine == null)
			return;
		// The value is written to the line before the list row is redrawn, since the row text and
		// icon come from the line.
		m_CurrentLabelLine.SetMaxNumberOfLinesToWrap(m_neditNumberOfLines.GetValue()); // update
																						// number of
																						// lines in
																						// current
																						// LabelLine
		displayLabelLineInList(m_CurrentLabelLine, m_nCurrentLabelLineIndex);
		// Redraws every row because a changed wrap count also changes the overflow icons of the
		// rows after it.
		updateLabelLineDisplay();
	}

	// Display label lines in the list
	void displayLabelLineInList(LabelLine labelLine, int nIndex)
	{
		if (labelLine == null)
			return;
		// The icon is resolved from the row's index, so it must be recomputed whenever lines
		// before this row change.
		JLabel labelInfoItem = new JLabel(labelLine.toString(), new ImageIcon(getClass().getResource(
			GetIconFileName(nIndex))), JLabel.LEFT);
		// Indexes outside the list append a new row and valid ones replace the row in place;
		// m_btnAddLine_actionPerformed relies on the append case.
		if (nIndex < 0 || nIndex >= m_modelLabelLines.size())
			m_modelLabelLines.addElement(labelInfoItem);
		else
			m_modelLabelLines.setElementAt(labelInfoItem, nIndex);
	}

	/**
	 * Returns the check icon unless a label is set and nIndex is a valid line. The available space
	 * iH is the label height minus both vertical margins for horizontal text, or the width minus
	 * both horizontal margins otherwise.
	 */
	String GetIconFileName(int nIndex)
	{
		String iconFileName = "resources/check.gif";
		if (m_CurrentLabelSize != null && m_CurrentLabelInfo != null
			&& m_CurrentLabelInfo.getLinesCount() > nIndex)
		{
			int iH = 0;
			float fLabelTextSpace = 0;
			if (m_CurrentLabelInfo.isHorizontalTextOrientation())
				iH = m_CurrentLabelSize.getHeight() - 2 * m_CurrentLabelSize.getInsideVerticalMargin();
			else
				iH = m_CurrentLabelSize.getWidth() - 2 * m_CurrentLabelSize.getInsideHorizontalMargin();

			int iLineCount = 0; // to display 'missed icon'
			int iLinesTotal = 0; // to display 'wrapped labels icon'
			for (int i = 0; i <= nIndex; i++)
			{
				LabelLine labelLine = m_CurrentLabelInfo.getLine(i);
				if (labelLine != null)
				{
					int nLinesToWrap = labelLine.GetMaxNumberOfLinesToWrap();
					if (nLinesToWrap > 0)
					{
						iLinesTotal += nLinesToWrap;
						iLineCount++;
					}
				}
			}
			if (iLinesTotal > 0)
			{
				// The first line needs only the ascent and each extra one a full line height. With
				// height 10, ascent 8, iH 50 and wraps 2, 2 and 3 for the rows up to this one, 7
				// lines need 68, which exceeds 50, so the direction-dependent arrow icon is
				// chosen.
				fLabelTextSpace = (iLinesTotal - 1) * m_fFontHeight + m_fFontAscent;
				if (fLabelTextSpace > iH)
				{
					if (StationPreference.getLeftToRight())
						iconFileName = "resources/forward_nav.gif";
					else
						iconFileName = "resources/backward_nav.gif";
				}
			}
			if (iLineCount > 0)
			{
				// The missed icon is tested last and so overrides the arrow: it means even one
				// line per counted row does not fit. In the same example, 3 rows need 28, which
				// fits, so the arrow stays.
				fLabelTextSpace = (iLineCount - 1) * m_fFontHeight + m_fFontAscent;
				if (fLabelTextSpace > iH)
					iconFileName = "resources/missed.gif";
			}
			return iconFileName;
		}
		else
			return (iconFileName);
	}

	void m_listLabelLines_keyPressed(KeyEvent ke)
	{
		// At least two lines must exist, matching the Delete Line button rule, and
		// m_bAllowToDelete blocks repeated presses before the key is released.
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE && m_modelLabelLines.getSize() > 1
			&& m_bAllowToDelete == true && m_bEditable)
		{
			DeleteCurrentLine();
			m_bAllowToDelete = false;
		}
	}

	void m_tfCurrentLine_keyPressed(KeyEvent ke) // Delete Line Element
	{
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE && m_bAllowToDelete == true
			&& m_bEditable)
		{
			DeleteCurrentLineElement();
			m_bAllowToDelete = false;
		}
	}

	/**
	 * Arrow keys are handled on release and move the selection one element, clamped at both ends;
	 * other keys are ignored.
	 */
	void m_tfCurrentLine_keyReleased(KeyEvent ke)
	{
		if (m_CurrentLabelLine == null)
			return;
		int iPreviousLineElementIndex = m_nCurrentLineElementIndex;
		switch (ke.getKeyCode())
		{
		case KeyEvent.VK_LEFT:
			iPreviousLineElementIndex = m_nCurrentLineElementIndex - 1;
			if (iPreviousLineElementIndex < 0)
				iPreviousLineElementIndex = 0;
			selectLabelLineElement(iPreviousLineElementIndex);
			m_tfCurrentLine.requestFocus();
			break;
		case KeyEvent.VK_RIGHT:
			iPreviousLineElementIndex = m_nCurrentLineElementIndex + 1;
			if (iPreviousLineElementIndex >= m_CurrentLabelLine.getElementsCount())
				iPreviousLineElementIndex = m_CurrentLabelLine.getElementsCount() - 1;
			selectLabelLineElement(iPreviousLineElementIndex);
			m_tfCurrentLine.requestFocus();
			break;
		}
	}

	void m_btnMoveLineElementLeft_actionPerformed(ActionEvent e)
	{
		MoveLineElement(true);
	}

	void m_btnMoveLineElementRight_actionPerformed(ActionEvent e)
	{
		MoveLineElement(false);
	}

	/**
	 * Swaps the current element with its neighbour in the model, then rebuilds the field text and
	 * ranges before selecting the element's new position.
	 */
	void MoveLineElement(boolean bLeft)
	{
		if (m_CurrentLabelLine == null)
			return;
		int iAddedLineElementIndex = m_nCurrentLineElementIndex + (bLeft ? -1 : 1);
		m_CurrentLabelLine.moveElement(iAddedLineElementIndex, m_nCurrentLineElementIndex);
		updateLabelLinelnfo();
		selectLabelLineElement(iAddedLineElementIndex);
		// Focus stays on the pressed move button while it is still enabled and otherwise moves to
		// the opposite one.
		if (bLeft)
		{
			if (m_btnMoveLineElementLeft.isEnabled())
				m_btnMoveLineElementLeft.requestFocus();
			else
				m_btnMoveLineElementRight.requestFocus();
		}
		else if (m_btnMoveLineElementRight.isEnabled())
			m_btnMoveLineElementRight.requestFocus();
		else
			m_btnMoveLineElementLeft.requestFocus();
	}

	/**
	 * After removal, reselecting the same index picks the element that moved into its place, or
	 * the new last one, or none when the line is empty.
	 */
	void DeleteCurrentLineElement()
	{
		if (m_CurrentLabelLine == null || m_nCurrentLineElementIndex < 0)
			return;
		m_CurrentLabelLine.removeLineElement(m_nCurrentLineElementIndex);
		updateLabelLinelnfo();
		selectLabelLineElement(m_nCurrentLineElementIndex);
		// The rebuild resets the editor's upper bound from the remaining elements; when Validate
		// then fails, focus goes to the editor.
		if (!m_neditNumberOfLines.Validate())
			m_neditNumberOfLines.requestFocus();
	}

	/** Update label lines from current label information */
	void updateLabelLineDisplay()
	{
		// Redraws each row in order, which also recomputes every overflow icon.
		if (m_CurrentLabelInfo != null)
		{
			int lineCount = m_CurrentLabelInfo.getLinesCount();
			for (int i = 0; i < lineCount; i++)
			{
				LabelLine labelLine = m_CurrentLabelInfo.getLine(i);
				displayLabelLineInList(labelLine, i);
			}
		}
	}

	/** Update text selection based on currently selected line element */
	void updateCurrentLineElementSelection()
	{
		// Make sure line is in range
		if (m_nCurrentLineElementIndex < 0)
			return;
		// Both values come from the range arrays, so they are only correct after the field text
		// was last rebuilt for the current line.
		int start = m_nStartLineElementPositions[m_nCurrentLineElementIndex];
		int end = start + m_nLineElementLengths[m_nCurrentLineElementIndex];

		// Make sure the selected object is visible
		if (m_tfCurrentLine.getScrollOffset() > start)
		{
			m_tfCurrentLine.setScrollOffset(start);
		}

		m_tfCurrentLine.select(start, end);
	}

	/** Get line element display string */
	String getLineElementDisplay(LabelLineElement labelLineElement)
	{
		// A null element yields an empty string, so it takes up no characters in the field.
		String lineElementContent = "";
		if (labelLineElement != null)
			lineElementContent = "<" + labelLineElement.toString() + ">";
		return lineElementContent;
	}

	// Display current line elements
	void updateLabelLinelnfo()
	{
		// Rebuilds the field text and both range arrays from scratch, refreshes the current line's
		// list row and resets the editor's upper bound; needed after any move or delete because
		// the offsets shift.
		if (m_CurrentLabelLine != null)
		{
			int lineElementCount = m_CurrentLabelLine.getElementsCount();
			StringBuffer strBuff = new StringBuffer();
			for (int i = 0; i < lineElementCount; i++)
			{
				LabelLineElement labelLineElement = m_CurrentLabelLine.getLineElement(i);
				String lineElementContent = getLineElementDisplay(labelLineElement);
				m_nStartLineElementPositions[i] = strBuff.length();
				m_nLineElementLengths[i] = lineElementContent.length();
				strBuff.append(lineElementContent);
			}
			String currentLineContent = strBuff.toString();
			m_tfCurrentLine.setText(currentLineContent);
			displayLabelLineInList(m_CurrentLabelLine, m_nCurrentLabelLineIndex);
			m_neditNumberOfLines.SetUpperBound(getNumberOfLinesUpperBound(), true);
		}
	}

	/**
	 * Scales by 254 / 72, so 7.2 becomes 25.4.
	 */
	private float getMeasurementPoints(float fInch)
	{
		return ((fInch * 254) / (72));
	}

	// Calculation of the font height (and ascent) in label line elements
	void updateFontHeight()
	{
		// Measures "W" with a render context taken from a 1 by 1 image with antialiasing on, so no
		// visible component is needed. Height is ascent plus descent plus leading, and both
		// results are scaled by getMeasurementPoints.
		if (m_CurrentLabelInfo == null)
			return;
		BufferedImage tmpImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = tmpImage.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		FontRenderContext frc = g.getFontRenderContext();
		TextLayout tmpLayout = new TextLayout("W", m_CurrentLabelInfo.getFont(), frc);
		m_fFontHeight = getMeasurementPoints(tmpLayout.getAscent() + tmpLayout.getDescent()
			+ tmpLayout.getLeading());
		m_fFontAscent = getMeasurementPoints(tmpLayout.getAscent());
	}

	/**
	 * Only stores the flag; the controls follow it the next time enableButtons or EnableButtons
	 * runs.
	 */
	void setEditable(boolean b)
	{
		m_bEditable = b;
	}

	// List label lines
	class LabelLineSelectRenderer extends DefaultListCellRenderer
	{
		/**
		 * The default renderer sets colours and borders for the row, then the icon and text are
		 * copied from the JLabel stored in the model.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
		{
			JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);

			JLabel labelLineSelect = ((JLabel) value);
			setIcon(labelLineSelect.getIcon());
			setText(labelLineSelect.getText());

			return comp;
		}
	}

	class LabelLineListSelectionHandler implements ListSelectionListener
	{
		/**
		 * A cleared selection (-1) is ignored, so the current line stays loaded. Otherwise the
		 * line is loaded, its text rebuilt, the editor seeded with its wrap count, the computed
		 * bound and the low and high messages, and its first element selected.
		 */
		public void valueChanged(ListSelectionEvent lse)
		{
			m_nCurrentLabelLineIndex = m_listLabelLines.getSelectedIndex();
			if (m_nCurrentLabelLineIndex >= 0)
			{
				m_CurrentLabelLine = m_CurrentLabelInfo.getLine(m_nCurrentLabelLineIndex);
				updateLabelLinelnfo();
				m_neditNumberOfLines.Init(m_CurrentLabelLine.GetMaxNumberOfLinesToWrap(), 1,
					getNumberOfLinesUpperBound(), 0, true, (byte) 0,
					Translation.translate("$<msg_low_max_num_of_lines>"),
					Translation.translate("$<msg_high_max_num_of_lines>"));
				selectLabelLineElement(0);
				m_listLabelLines.requestFocus();
			}
		}
	}
}
