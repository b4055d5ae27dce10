/*
 * Lays out Swing controls described by grid positions into a table layout, pairing each control
 * with a translated label and drawing titled etched panels around groups of controls. A caller
 * hands border titles and Control descriptors to init, which registers the titles as numbered
 * CtrlBorder entries, stores the controls in a Grid and calls layoutControls. That method first
 * expands the grid into table rows and columns. Then, border by border from top to bottom and left
 * to right, it inserts margin rows and columns and has the Grid shift the controls' table
 * coordinates. Only after that does it add every control, label and border panel, with the
 * StationPreference text direction deciding column order and justification throughout.
 */
package com.velsanix.uiextensions.panels;

import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.CustomObject;
import com.velsanix.uiextensions.controls.NumberEdit;
import com.velsanix.uiextensions.standards.JLFSpacing;
import com.velsanix.uiextensions.standards.UIComponentSpacing;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.tablelayout.TableLayout;
import com.velsanix.util.tablelayout.TableLayoutConstraints;

import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**Creates a panel with the given controls and labels, laid out in a table grid
 * and optionally grouped within titled borders. For right-to-left languages
 * the label and control columns are mirrored.
 * All spaces are taken from the UIComponentSpacing class.
 */
public class TablePanel extends JPanelEx implements CustomObject
{
	public static final int SPAN_1_COLUMN = 1;
	public static final int SPAN_2_COLUMN = 2;
	/**
	 * Matches the -1 border id that Control uses for a control outside any border.
	 */
	public static final int NO_BORDER = -1;
	protected static final int LABEL_WIDTH = 140;
	protected static final int CONTROL_WIDTH = 150;
	protected static final int CONTROL_HIGHT = 20;
	protected static final int DIALOG_BOX_BORDER_SPACE = 12;
	protected static final int HORIZONTAL_SPACE_BETWEEN_COMPONENTS = 12;
	protected static final int VERTICAL_SPACE_BETWEEN_COMPONENTS = 5;
	protected static final int VERTICAL_SPACE_ABOVE_BOTTOM_IN_TITLED_BORDERS = 11;
	protected static final int VERTICAL_SPACE_TITLE_IN_TITLED_BORDERS = 12;
	protected static final int CONTROL_DEFAULT_NUM_OF_COLUMNS = 12;

	/**
	 * Each grid column becomes four table columns (label, gap, control, trailing space), so the
	 * next pair starts four columns on; calcInitTableX(1) = 1 + 4 = 5.
	 */
	public static final int NEXT_PAIR_COL_OFFSET = 4;
	/**
	 * Each grid row becomes a control row plus a spacing row, so consecutive grid rows are two
	 * table rows apart.
	 */
	public static final int NEXT_ROW_OFFSET = 2;

	/**
	 * Read by calcInitTableY each time a Control is built or its Y is set, so changing this public
	 * non-final value only affects controls positioned afterwards.
	 */
	public static int CONTROL_ROW_OFFSET = NEXT_ROW_OFFSET;

	/**
	 * Created by init(double[][]) and null until then, which setFont checks before scaling.
	 */
	protected TableLayout m_tableLayout;
	/**
	 * Reference size for setFont's scaling: the first call from init scales row and column sizes
	 * from this 12-point size to the new font's size.
	 */
	protected Font m_font = new Font("Arial", Font.PLAIN, 12);

	/**
	 * Supplies every spacing size used in the layout, chosen by index through getSpace.
	 */
	protected UIComponentSpacing m_jlf = new JLFSpacing();
	private final int CONTROL_COL_OFFSET = 2;
	/**
	 * Next id handed out by addBorder(String); starts at 0 and grows by one per registered title.
	 */
	private int m_id = 0;
	private Grid m_grid = new Grid();
	/**
	 * CtrlBorder entries in registration order; the final border panels are added in this order,
	 * while margins are inserted in a sorted copy's order.
	 */
	private ArrayList m_borders = new ArrayList();
	/**
	 * When true, layoutControls prints the table after each stage.
	 */
	private boolean m_debug = false;

	/**
	 * Must run before any add with string coordinates and before setControlColumnWidth or setFont
	 * can touch the table.
	 */
	protected void init(double[][] size)
	{
		m_tableLayout = new TableLayout(size);
		setLayout(m_tableLayout);

	}

	public boolean sameLine()
	{
		return true;
	}

	/**
	 * The anonymous ChildPanel, when asked to add itself to a list under a TableLayout parent,
	 * contributes a PrintableObjectInfo placed at its own first column and row and carrying the
	 * border title between bold tags; under any other layout it adds nothing.
	 */
	protected void addBorder(String title, String coords)
	{
		Border line =
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				Translation.translate(title),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				null);

		JPanel boxed = new ChildPanel()
		{
			public void addToParent(ArrayList inList, LayoutManager parentLayout)
			{
				if(parentLayout instanceof TableLayout)
				{
					TableLayoutConstraints tlc =
						((TableLayout)parentLayout).getConstraints(this);
					Border border = getBorder();
					if (border instanceof javax.swing.border.TitledBorder)
					{
						inList.add(
							new PrintableObjectInfo(
								tlc.col1,
								tlc.row1,
								4,
								1,
								17,
								"<b>"
									+ ((TitledBorder)border).getTitle()
									+ "</b>"));
					}
				}
			}
		};

		// The border panel follows the station's text direction, like each control placed by
		// addLabelControlPair.
		if (StationPreference.getLeftToRight())
			boxed.setComponentOrientation(
				java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		else
			boxed.setComponentOrientation(
				java.awt.ComponentOrientation.RIGHT_TO_LEFT);

		boxed.setBorder(line);

		// Called from layoutControls after all controls are added, so the bordered panel covers
		// cells that already hold controls.
		add(boxed, coords);
	}
	/**
	 * Only check boxes, radio buttons and buttons get text and mnemonic here, since they show
	 * their own label. For text fields and NumberEdit the flag sets editability, and a
	 * non-editable one gets the system control background. For any other component type the flag
	 * has no effect here.
	 */
	protected void initializeControlInPair(
		JComponent control,
		String label,
		String mnemonic,
		boolean enableControl)
	{
		if (control instanceof JCheckBox)
		{
			setMnemonic(control, mnemonic);
			setText(control, label);
		}
		else if (control instanceof JRadioButton)
		{
			setMnemonic(control, mnemonic);
			setText(control, label);
		}
		else if (control instanceof JButton)
		{
			setMnemonic(control, mnemonic);
			setText(control, label);
		}
		else if (control instanceof JTextField)
		{
			((JTextField)control).setEditable(enableControl);
			if (!enableControl)
			{
				control.setBackground(
					javax.swing.UIManager.getColor(SystemColor.control));
			}
		}
		else if (control instanceof NumberEdit)
		{
			((NumberEdit)control).setEditable(enableControl);
			if (!enableControl)
			{
				control.setBackground(
					javax.swing.UIManager.getColor(SystemColor.control));
			}
		}

	}

	/**
	 * Sets the translated text on a button or label.
	 * @param control JComponent
	 * @param text String
	 */
	private void setText(JComponent control, String text)
	{
		// Components that are neither buttons nor labels are left untouched, though the text is
		// still translated.
		String transLabel = Translation.translate(text);

		if (control instanceof AbstractButton)
		{
			((AbstractButton) control).setText(transLabel);
		}
		else if (control instanceof JLabel)
		{
			((JLabel) control).setText(transLabel);
		}
	}

	/**
	 * Takes the first character of the translated mnemonic, so a mnemonic translating to "Save"
	 * gives 'S'; nothing is set when the mnemonic is null or empty before or after translation.
	 */
	private void setMnemonic(JComponent control, String mnemonic)
	{
		char mne = 0;
		if (mnemonic != null && mnemonic.length() > 0)
		{
			mnemonic = Translation.translate(mnemonic);
			if (mnemonic != null && mnemonic.length() > 0)
				mne = mnemonic.charAt(0);
			if (mne != 0) //valid mnemonic?
			{
				if (control instanceof AbstractButton)
					((AbstractButton) control).setMnemonic(
						mne);
				else if (control instanceof JLabel)
					((JLabel) control).setDisplayedMnemonic(mne);

			}
		}

	}

	/**
	 * Adds a control with its label; check boxes, radio buttons and buttons
	 * are added without a separate label.
	 * @param control JComponent
	 */

	public void addLabelControlPair(
		JComponent control,
		String labelString,
		String mnemonicString,
		String toolTip,
		String labelCoords,
		boolean enableControl,
		String controlCoords)
	{
		// Check boxes, radio buttons and buttons get no separate label, since
		// initializeControlInPair puts the label text on the control itself; every other component
		// gets one.
		addLabelControlPair(
			control,
			labelString,
			mnemonicString,
			toolTip,
			labelCoords,
			enableControl,
			controlCoords,
			!(control instanceof JCheckBox
				|| control instanceof JRadioButton
				|| control instanceof JButton));

	}
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
	}

	/**
	 * With addLabel true, the control goes to controlCoords and a new JLabel to labelCoords; both
	 * share the translated tooltip, and setLabelFor binds them so the label's mnemonic reaches the
	 * control. With addLabel false, only the control is added, at labelCoords, and it carries the
	 * mnemonic itself.
	 */
	public void addLabelControlPair(
		JComponent control,
		String labelString,
		String mnemonicString,
		String toolTip,
		String labelCoords,
		boolean enableControl,
		String controlCoords,
		boolean addLabel)
	{
		initializeControlInPair(
			control,
			labelString,
			mnemonicString,
			enableControl);
		JLabel label = new JLabel();
		setText(label, labelString); // make sure gets translated.
		// The component name uses the untranslated label string plus "_control", while the label
		// is named with the bare string.
		control.setName(labelString + "_control");
		if (StationPreference.getLeftToRight())
		{
			control.setComponentOrientation(
				java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		}
		else
			control.setComponentOrientation(
				java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		if(addLabel)
		{
		add(control, controlCoords);
		label.setName(labelString);

			if (toolTip != null && toolTip.length() > 0)
		{
			String transToolTip = Translation.translate(toolTip);
			label.setToolTipText(transToolTip);
			control.setToolTipText(transToolTip);
		}
		setMnemonic(label, mnemonicString);
		add(label, labelCoords);
		label.setLabelFor(control);
	}
		else //no label only control
		{
			if (toolTip != null && toolTip.length() > 0)
			{
				control.setToolTipText(Translation.translate(toolTip));
			}
			setMnemonic(control, mnemonicString);
			// labelCoords is the only position used in this branch; layoutControls passes the same
			// string for both positions when placing check boxes and radio buttons.
			add(control, labelCoords);
		}
	}

	/**
	 * Changes one table column size and re-lays out at once; requires init to have created the
	 * layout.
	 */
	public void setControlColumnWidth(int col, double width)
	{
		m_tableLayout.setColumn(col, width);
		m_tableLayout.layoutContainer(this);
	}

	public void setControlColumnWidth(int col)
	{
		// Width of a text field sized for CONTROL_DEFAULT_NUM_OF_COLUMNS (12) characters under the
		// current look and feel.
		JTextField tf = new JTextField();
		tf.setColumns(CONTROL_DEFAULT_NUM_OF_COLUMNS);
		setControlColumnWidth(col, tf.getPreferredSize().getWidth());
	}

	/**
	 * Scales every positive row and column size by the ratio of the new point size to the stored
	 * one, leaving zero and negative (special) sizes alone. For example, going from 12 to 15
	 * points multiplies a 150 column by 1.25, giving 187.5. Before init, only the font is stored.
	 * Each call scales from the previously stored font, so successive calls scale relative to each
	 * other.
	 */
	public void setFont(Font f)
	{
		if (m_tableLayout != null)
		{
			float osize = m_font.getSize2D();
			float nsize = f.getSize2D();
			float factor = nsize / osize;

			for (int i = 0, num = m_tableLayout.getNumColumn();
				i < num;
				i++)
			{
				double size = m_tableLayout.getColumn(i);
				if (size > 0)
					m_tableLayout.setColumn(
						i,
						size * factor);
			}
			for (int i = 0, num = m_tableLayout.getNumRow(); i < num; i++)
			{
				double size = m_tableLayout.getRow(i);
				if (size > 0)
					m_tableLayout.setRow(
						i,
						size * factor);
			}
		}

		m_font = f;
		super.setFont(f);
	}
	public Font getFont()
	{
		return m_font;
	}
	/**
	 * Table column of a grid column's first cell, behind the leading margin column 0: grid column
	 * 0 gives 1 and grid column 2 gives 9.
	 */
	static int calcInitTableX(int col)
	{
		return 1 + col * NEXT_PAIR_COL_OFFSET;
	}
	/**
	 * Table row of a grid row's control cell using the current CONTROL_ROW_OFFSET; with 2, grid
	 * row 0 gives 1 and grid row 3 gives 7.
	 */
	static int calcInitTableY(int row)
	{
		return 1 + row * CONTROL_ROW_OFFSET;
	}
	/**
	 * Registers a titled border under the next id, which a Control passes as its border id to join
	 * the group; throws IllegalArgumentException for a null or empty title.
	 */
	void addBorder(String title)
	{
		if (title != null && title.length() != 0)
		{
			m_borders.add(new CtrlBorder(m_id, title));
			m_id++;
		}
		else
		{
			throw new IllegalArgumentException(
				"The title border cannot be null or empty!");
		}
	}

	/**
	 * Linear search by id that gives null when no registered border has the id, so every border id
	 * set on a control must come from a registered title.
	 */
	private CtrlBorder getBorderById(int id)
	{
		CtrlBorder toRet = null;
		CtrlBorder bord = null;

		for (int i = 0, size = m_borders.size(); i < size; i++)
		{
			bord = (CtrlBorder) m_borders.get(i);
			if (bord.getId() == id)
			{
				toRet = bord;
				break;
			}
		}
		return toRet;
	}
	/**
	 * Must run once, after all borders and controls are registered, since it mutates both the
	 * table and the controls' table coordinates.
	 */
	private void layoutControls()
	{
		//Each grid cell becomes a label column, a spacing column and a control
		//column, followed by a column space; every grid row becomes a control
		//row followed by a row space.
		boolean left2right = StationPreference.getLeftToRight();
		if(m_debug)
		{
			System.out.println("Initial grid");
			System.out.println(m_tableLayout.toString());
		}

		int colsLen = m_grid.getNumberOfCols();
		int rowsLen = m_grid.getNumberOfRows();
		// Rows start at index 1, after the leading margin row from init; each grid row adds a
		// CONTROL_HIGHT row and a space(4) row, so two grid rows give rows 1 to 4.
		int row = 1;
		for (int i = 0; i < rowsLen; i++)
		{
			m_tableLayout.insertRow(row, CONTROL_HIGHT);
			//Now the spaces
			row++;
			m_tableLayout.insertRow(row, m_jlf.getSpace(4));
			row++;
		}

		//Delete the last row
		row --;
		// Dropping the last spacing row leaves the final control row beside the trailing margin
		// row; two grid rows keep rows 1 to 3.
		m_tableLayout.deleteRow(row);

		if(m_debug)
		{
			System.out.println("Rows ready");
			System.out.println(m_tableLayout.toString());
		}


		//Create the columns !!!
		int col = 1;
		// Right to left puts the -1 column first and the -2 column third, mirroring left to right,
		// so table column tableX holds the control in right-to-left and the label in
		// left-to-right.
		for (int c = 0; c < colsLen; c++)
		{
			if(left2right)
			{
				m_tableLayout.insertColumn(col, -2);
				col++; //left2right
				//Now the horizontal space between control and label
				m_tableLayout.insertColumn(col, m_jlf.getSpace(7));
				col++; //left2right
				m_tableLayout.insertColumn(col, -1);
				col++; //left2right
				//Now the column space
				m_tableLayout.insertColumn(col, m_jlf.getSpace(3));
				col++; //left2right
			}
			else
			{
				m_tableLayout.insertColumn(col, -1);
				col++; //right2left
				//Now the horizontal space between control and label
				m_tableLayout.insertColumn(col, m_jlf.getSpace(7));
				col++; //right2left
				m_tableLayout.insertColumn(col, -2);
				col++; //right2left
				//Now the column space
				m_tableLayout.insertColumn(col, m_jlf.getSpace(3));
				col++; //right2left
			}
		}
		col--;
		// The trailing column space after the last grid column is removed, just as the last row
		// space was.
		m_tableLayout.deleteColumn(col); //The last one


		if(m_debug)
		{
			System.out.println("Rows and columns ready");
			System.out.println(m_tableLayout.toString());
		}


		//Now after all the grid is ready
		//we can set the borders (containers)
		CtrlBorder intro = null;
		int bord_id = -1;
		//Classify the borders according to their control's coordinates!
		for (Iterator it = m_grid.iterator(); it.hasNext();)
		{
			// Each control with a border id widens that border's extreme controls and marks it
			// used; borders no control references stay unused and get neither margins nor a panel.
			Control ctrl = (Control) it.next();
			bord_id = -1;
			if (ctrl != null)
				bord_id = ctrl.getBorderId();
			//Place the controls in their respective border (bounding box)!
			if (bord_id != -1)
			{
				intro = getBorderById(bord_id);
				intro.includeControl(ctrl);
				intro.setUsed(true);
			}
		}

		int left_x = -1;
		int right_x = -1;
		int top_y = -1;
		int bot_y = -1;
		int b_coord = -1;
		//For every container (border) place cols and rows before and rows even after!

		Object[] bordersAr = m_borders.toArray();
		// Sorting by top grid row, then left grid column, processes borders top to bottom, so
		// margins inserted for one border have already shifted the controls that define later
		// ones; unused borders have -1 edges and sort first but are skipped.
		Arrays.sort(bordersAr);
		List bordersForUse = Arrays.asList(bordersAr);


		//Now establish the box by adding the cols and rows needed !
		int TRBL_offsets = 0;

		for (Iterator it = bordersForUse.iterator(); it.hasNext();)
		{
			intro = (CtrlBorder) it.next();


			if (intro.isUsed()) //Is there at least one control in the box?
			{
				left_x = intro.getTableTopX();
				top_y = intro.getTableTopY();
				right_x = intro.getTableBottomX();
				bot_y = intro.getTableBottomY();

				//Sides for which space gets inserted
				TRBL_offsets = 0;
				//left
				b_coord = intro.getTopX();
				// Margins are tracked per grid line and side, so two borders sharing a left grid
				// column share one inserted column, and likewise for the other sides.
				if (!m_grid.isSpaceAlreadyAddedForLine(b_coord, Grid.LEFT))
				{
					// left_x is one column before the leftmost label, so inserting at left_x + 1
					// puts the margin directly before that column and pushes the box's contents
					// right by one.
					m_tableLayout.insertColumn(left_x +1, m_jlf.getSpace(0));
					m_grid.addSpaceForLine(b_coord, Grid.LEFT); //cols before left margin!
					TRBL_offsets |= Grid.LEFT;
				} //right
				b_coord = intro.getBottomX();
				if (!m_grid.isSpaceAlreadyAddedForLine(b_coord, Grid.RIGHT))
				{
					m_tableLayout.insertColumn(right_x + 1, m_jlf.getSpace(0));
					m_grid.addSpaceForLine(b_coord, Grid.RIGHT); //cols after right margin !
					TRBL_offsets |= Grid.RIGHT;
				} //top
				b_coord = intro.getTopY();
				if (!m_grid.isSpaceAlreadyAddedForLine(b_coord, Grid.ABOVE))
				{
					// Inserted at the row just above the top control row, this space(17) row later
					// holds the border title and pushes the box's rows down by one.
					m_tableLayout.insertRow(top_y, m_jlf.getSpace(17));
					m_grid.addSpaceForLine(b_coord, Grid.ABOVE); //rows top margin
					TRBL_offsets |= Grid.ABOVE;
				}
				// bot_y is the spacing row below the bottom control, read before the top row was
				// inserted; for a bottom control at tableY 3, bot_y is 4, the spacing row moves to
				// 5 after the top insert, and the margin lands at 6, just after it.
				b_coord = intro.getBottomY();
				if (!m_grid.isSpaceAlreadyAddedForLine(
					b_coord,
					Grid.BELOW))
				{
					//Skip space (2 rows) between the bottom border and the control above!
					m_tableLayout.insertRow(bot_y + 2,
						m_jlf.getSpace(18));
					m_grid.addSpaceForLine(b_coord, Grid.BELOW); //rows bottom margin
					TRBL_offsets |= Grid.BELOW;
				}

				if(m_debug)
				{
					System.out.println("One border done");
					System.out.println(m_tableLayout.toString());
				}

				//Recalculate the coordinates after the addition of the cols/rows
				//which signified the borders
				m_grid.invalidate(
					intro.getTopX(),
					intro.getTopY(),
					intro.getBottomX(),
					intro.getBottomY(),
					TRBL_offsets);
			}

			if(m_debug)
			{
				System.out.println("After configuring borders");
				System.out.println(m_tableLayout.toString());
			}

		}

			//Place the controls in their new places after the recalculation !
			Control next = null;
			JComponent ctrl_c;
			// This placement pass runs once, after every border has been configured, and adds each
			// control with its final constraints.
			for (Iterator ct = m_grid.iterator(); ct.hasNext();)
			{
				next = (Control) ct.next();
				// The grid iterator can yield null entries, which are skipped here.
				if (next != null)
				{
					ctrl_c = next.getControl();
					String labelPos, controlPos;
					// Everything except check boxes and radio buttons gets a label cell and a
					// control cell; a JButton also comes this way, but the seven-argument overload
					// gives it no separate label and adds it at labelPos.
					if ((!(ctrl_c instanceof JCheckBox))
						&& (!(ctrl_c instanceof JRadioButton)))

					{
						if (left2right)
						{
							if ((next.getSpannedColumns() == 1)
								&& (next.getSpannedRows() == 1)) //single cell control
							{
								// Left to right, the control sits two columns after the label,
								// past the gap column: tableX 1 puts the label at 1 with L,T and a
								// single-cell control at 3 with F,F. A spanning control instead
								// covers from there to its bottom-right table cell.
								controlPos = new TableCoordinates(
								next.getTableX() + 2,
									next.getTableY(),
									1).toString();
							}
							else //control spans several cells
							{
								controlPos =
									new TableCoordinates(next.getTableX() + 2,
										next.getTableY(),
										next.getTableBottomX(),
										next.getTableBottomY()).toString();
							}
							labelPos =
								new TableCoordinates(next.getTableX(), next.getTableY(), 0).toString();

						}
						else
						{
							// Right to left the roles swap: the control takes tableX with R,F
							// justification and the label takes tableX + 2 with R,T.
							if ((next.getSpannedColumns() == 1)
								&& (next.getSpannedRows() == 1)) //single cell control
							{
								controlPos = new TableCoordinates(
								next.getTableX(),
									next.getTableY(),
									1).toString();
							} else { //control spans several cells
								controlPos = new TableCoordinates(next.getTableX(), next.getTableY(), next.getTableBottomX(),
									next.getTableBottomY()).toString();
							}
							labelPos = new TableCoordinates(next.getTableX() +
								2, next.getTableY(), 0).toString();
						}
						addLabelControlPair(
							next.getControl(),
							next.getLabel(),
							next.getMnemonic(),
							next.getTooltip(),
							labelPos,
							next.isEnabled(),
							controlPos);
					}
					else
					{ //Check boxes and radio buttons carry their own text
						//and therefore take the full space
						int x = next.getTableX();
						// Left to right, the check box or radio button spans label, gap and
						// control columns, e.g. "1,3,3,3"; right to left it occupies only tableX,
						// justified right and top.
						int y = next.getTableY();

						String coords;
						if(StationPreference.getLeftToRight())
							coords = new TableCoordinates(x, y, x + 2, y).toString();
						else
						{
							StringBuffer sBuff = new StringBuffer();
							sBuff.append(x); sBuff.append(",");
							sBuff.append(y); sBuff.append(",");
							sBuff.append("R"); sBuff.append(",");
							sBuff.append("T");
							coords = sBuff.toString();
						}

						addLabelControlPair(
							next.getControl(),
							next.getLabel(),
							next.getMnemonic(),
							next.getTooltip(),
							coords,
							next.isEnabled(),
							coords);
					}
				}
		}
		//Now the borders themselves

		for (Iterator it = m_borders.iterator(); it.hasNext();)
		{
			CtrlBorder brd = (CtrlBorder)it.next();
			// Panels are added only for borders holding at least one control. For example, a top
			// control in grid row 1 moves from table row 3 to 4 after the top margin, so the panel
			// starts at row 4 - 1 - 1 = 2, the inserted title row.
			if(brd.isUsed())
			{
				String coord= new TableCoordinates(brd.getTableTopX(),
					//one row higher so the border panel does not overlap the controls
					brd.getTableTopY() - 1,
					brd.getTableBottomX(),
					brd.getTableBottomY()).toString();
				addBorder(brd.getTitle(), coord);
			}
		}
	}

	/**
	 * Every element must be a Control, otherwise System.arraycopy throws ArrayStoreException; the
	 * list itself is copied, not kept.
	 */
	public void init(String[] borders, List inControls)
	{
		int size = inControls.size();
		Control[] ctrls = new Control[size];
		System.arraycopy(inControls.toArray(), 0, ctrls, 0, size);
		init(borders, ctrls);

	}

	/**
	 * Rejects a null or empty control array. The starting table has two space(0) entries per axis,
	 * which become the outer margins around everything layoutControls inserts. Titles get ids in
	 * array order, so with no earlier borders the title at index i has id i. Null entries in the
	 * control array are skipped. Ending with setFont applies the look and feel's panel font, which
	 * scales the finished table.
	 */
	public void init(String[] borders, Control[] ctrls)
	{
		if (ctrls == null || ctrls.length == 0)
			throw new IllegalArgumentException(
				"Cannot create layout without controls");
		double[][] size = {
			{ m_jlf.getSpace(0),
				m_jlf.getSpace(0) },
			{ m_jlf.getSpace(0),
				m_jlf.getSpace(0) } };

		init(size);
		//Add the borders
		for (int i = 0; i < borders.length; i++)
			addBorder(borders[i]); //Borders which have no coords yet
		//Add the controls !
		for (int i = 0; i < ctrls.length; i++)
		{

			if (ctrls[i] != null)
				m_grid.addControl(ctrls[i]);
		}
		//Place the controls within their containers and create the labels
		layoutControls();

		setFont();
	}

	/**
	 * Uses the "Panel.font" entry of UIManager, passing through the scaling in setFont(Font).
	 */
	protected void setFont()
	{
		setFont((Font)UIManager.get("Panel.font"));
	}
	/**
	 * Describes one control: its grid cell, optional border id, column and row span, and the table
	 * coordinates derived from them, which Grid.invalidate later shifts for border margins.
	 */
	public static class Control
	{
		private JComponent m_control;
		private String m_label;
		private String m_mnemonic;
		private String m_tooltip;
		private boolean m_enabled;
		private int m_borderId = -1;
		private int m_x, m_y;
		/**
		 * Spans are counted in grid cells and are 1 for the seven-argument constructor.
		 */
		private int m_spannedColumns, m_spannedRows; //Can be > 1, in case of text area
		/**
		 * Table column and row of the pair's first cell: the label left to right, the control
		 * right to left.
		 */
		private int m_tableX = -1, m_tableY = -1;
		private int m_tableBottomX = -1, m_tableBottomY = -1;
		/**
		 * Single-cell control outside any border; rejects a null control, a null or empty label
		 * and a negative grid position.
		 */
		public Control(
			JComponent control,
			String label,
			String mnemonic,
			String tooltip,
			boolean enabled,
			int x,
			int y)
		{
			if (control == null
				|| label == null
				|| label.length() == 0
				|| x < 0
				|| y < 0)
				throw new IllegalArgumentException();
			init(control, label, mnemonic, tooltip, enabled, x, y, -1, 1, 1); //No border !
		}
		/**Control's constructor with a border and a column span*/
		public Control(
			JComponent control,
			String label,
			String mnemonic,
			String tooltip,
			boolean enabled,
			int x,
			int y,
			int borderId,
			int spanned)
		{
			// Also rejects a column span below 1; the row span is fixed at 1.
			if (control == null
				|| label == null
				|| label.length() == 0
				|| x < 0
				|| y < 0
				|| spanned < 1)
				throw new IllegalArgumentException();

			init(control, label, mnemonic, tooltip, enabled, x, y, borderId,
				spanned, 1);
		}
		public Control( //with a row span as well
			JComponent control,
			String label,
			String mnemonic,
			String tooltip,
			boolean enabled,
			int x,
			int y,
			int borderId,
			int spanned,
			int rowsNum)
		{
			// Also rejects a row span below 1.
			if (control == null
				|| label == null
				|| label.length() == 0
				|| x < 0
				|| y < 0
				|| spanned < 1
				|| rowsNum < 1)
				throw new IllegalArgumentException();

			init(
				control,
				label,
				mnemonic,
				tooltip,
				enabled,
				x,
				y,
				borderId,
				spanned,
				rowsNum);
		}
		private void init(
			JComponent control,
			String label,
			String mnemonic,
			String tooltip,
			boolean enabled,
			int x,
			int y,
			int borderId,
			int spanned,
			int rows_span)
		{
			m_control = control;
			m_label = label;
			m_mnemonic = mnemonic;
			m_tooltip = tooltip;
			m_enabled = enabled;
			m_borderId = borderId;
			m_x = x;
			m_y = y;
			m_spannedColumns = spanned;
			m_spannedRows = rows_span;
			//Here the coordinate calculations are done !!!
			m_tableX =
				TablePanel.calcInitTableX(m_x);
			m_tableY = TablePanel.calcInitTableY(m_y);
			//Since Now you need to deal with the spanned columns problem
			m_tableBottomX = m_tableX + ((m_spannedColumns - 1) * 6);
			m_tableBottomY = m_tableY + ((m_spannedRows - 1) * 2);
		}
		public int getX()
		{
			return m_x;
		}
		/**
		 * Recomputes the table column and right edge from scratch, discarding any shift applied by
		 * invalidate, so it only fits before layout.
		 */
		public void setX(int x)
		{
			m_x = x;
			m_tableX = TablePanel.calcInitTableX(m_x);
			//Now the spanned columns!!
			m_tableBottomX = m_tableX + ((m_spannedColumns - 1) * 6);
		}
		public int getY()
		{
			return m_y;
		}
		/**
		 * Like setX, rebuilds the table row and bottom row from the grid row alone.
		 */
		public void setY(int y)
		{
			m_y = y;
			m_tableY = TablePanel.calcInitTableY(m_y);
			m_tableBottomY = m_tableY + ((m_spannedRows - 1) * 2);
		}
		//Table layout bounding box of the control
		int getTableX()
		{
			return m_tableX;
		}
		int getTableY()
		{
			return m_tableY;
		}
		void setTableX(int x)
		{
			m_tableX = x;
		}
		int getTableBottomX()
		{
			return m_tableBottomX;
		}
		void setTableBottomX(int x)
		{
			m_tableBottomX = x;
		}
		int getTableBottomY()
		{
			return m_tableBottomY;
		}
		void setTableBottomY(int y)
		{
			m_tableBottomY = y;
		}
		void setTableY(int y)
		{
			m_tableY = y;
		}
		int getSpannedColumns()
		{
			return m_spannedColumns;
		}
		int getSpannedRows()
		{
			return m_spannedRows;
		}
		public int getBorderId()
		{
			return m_borderId;
		}
		public void setBorderId(int id)
		{
			m_borderId = id;
		}
		JComponent getControl()
		{
			return m_control;
		}
		String getLabel()
		{
			return m_label;
		}
		String getMnemonic()
		{
			return m_mnemonic;
		}
		String getTooltip()
		{
			return m_tooltip;
		}
		boolean isEnabled()
		{
			return m_enabled;
		}

		/**
		 * Debug text with the translated label, component class, grid cell and table box.
		 */
		public String toString()
		{
			return Translation.translate(m_label)
				+ " : "
				+ m_control.getClass().getName()
				+ "|"
				+ "("
				+ getX()
				+ ","
				+ getY()
				+ ")"
				+ "("
				+ getTableX()
				+ ","
				+ getTableY()
				+ ")"
				+ "("
				+ getTableBottomX()
				+ ","
				+ getTableBottomY()
				+ ")";
		}

	}

	/**
	 * Builds the constraint strings given to add. A single cell reads "x,y,H,V", with
	 * justification letters chosen by text direction and by label or control role. A range reads
	 * "x1,y1,x2,y2".
	 */
	protected class TableCoordinates
	{
		public static final int LABEL = 0;
		public static final int CONTROL = 1;
		public static final char LABEL_HORZ_JUST = 'L';
		public static final char LABEL_HORZ_RIGHT_JUST = 'R';
		public static final char LABEL_VERT_JUST = 'T';
		public static final char CONTROL_HORZ_JUST = 'F';
		public static final char CONTROL_HORZ_RIGHT_JUST = 'R';
		public static final char CONTROL_VERT_JUST = 'F';
		private boolean m_coordinatesOnly = false;
		private int m_x = 0, m_y = 0, m_x2 = 0, m_y2 = 0;
		private char m_horzJust = LABEL_HORZ_JUST;
		private char m_vertJust = LABEL_VERT_JUST;
		/**
		 * For example, (1,3,LABEL) left to right gives "1,3,L,T", and (3,3,CONTROL) gives
		 * "3,3,F,F"; right to left both use R horizontally.
		 */
		public TableCoordinates(int x, int y, int labelOrComponent)
		{
			init(x, y, -1, -1, labelOrComponent, false);
		}
		/**
		 * The justification chosen in init is not part of the range string produced by toString.
		 */
		public TableCoordinates(int x, int y, int x2, int y2)
		{
			init(x, y, x2, y2, -1, true);
		}
		private void init(
			int x,
			int y,
			int x2,
			int y2,
			int labelOrComponent,
			boolean coordinatesOnly)
		{
			m_x = x;
			m_y = y;
			m_coordinatesOnly = coordinatesOnly;
			if (!m_coordinatesOnly)
			{
				if (StationPreference.getLeftToRight())
				{
					m_horzJust = labelOrComponent ==
						LABEL ? LABEL_HORZ_JUST : CONTROL_HORZ_JUST;
				}
				else
				{
					m_horzJust = labelOrComponent ==
						LABEL ? LABEL_HORZ_RIGHT_JUST : CONTROL_HORZ_RIGHT_JUST;

				}
				m_vertJust = labelOrComponent ==
					LABEL ? LABEL_VERT_JUST : CONTROL_VERT_JUST;
			}
			else
			{
				if (StationPreference.getLeftToRight())
					m_horzJust = LABEL_HORZ_JUST;
				else
					m_horzJust = LABEL_HORZ_RIGHT_JUST;
				// in case of 2 coordinates x1,y1 x2,y2
				m_x2 = x2;
				m_y2 = y2;
			}
		}
		public String toString()
		{
			if (m_coordinatesOnly) //only coordinates
			{
				return Integer.toString(m_x)
					+ ","
					+ Integer.toString(m_y)
					+ ","
					+ Integer.toString(m_x2)
					+ ","
					+ Integer.toString(m_y2);
			}
			else
			{
				return Integer.toString(m_x)
					+ ","
					+ Integer.toString(m_y)
					+ ","
					+ m_horzJust
					+ ","
					+ m_vertJust;
			}
		}
	} //End TableCoordinates

	/**
	 * Tracks the four extreme controls of one titled group, so its grid and table edges can be
	 * derived from them; instances order by top grid row, then left grid column.
	 */
	class CtrlBorder implements Comparable
	{
		private int m_id;
		private String m_title;

		private Control m_leftCtrl, m_rightCtrl, m_topCtrl, m_bottomCtrl;
		private boolean m_used = false;

		CtrlBorder(int id, String title)
		{
			m_id = id;
			m_title = title;
		}

		public int compareTo(Object o)
		{
			CtrlBorder c = (CtrlBorder)o;
			int res = getTopY() - c.getTopY();
			if(res != 0)
				return res;
			return getTopX() - c.getTopX();
		}

		boolean isUsed() { return m_used; }
		void setUsed(boolean used) { m_used = used; }
		/**
		 * Keeps the first control that sets a new extreme, since the comparisons are strict. The
		 * right edge uses the control's last spanned column (x + span - 1), but the bottom edge
		 * uses only its start row. Every control passed in is included, and callers do the id
		 * matching.
		 */
		void includeControl(Control ctrl)
		{
			//Note: no id filtering!!!
			int x = ctrl.getX();
			int y = ctrl.getY();
			int sc = ctrl.getSpannedColumns();
			int leftX, rightX, topY, botY;
			leftX = getTopX();
			topY = getTopY();
			rightX = getBottomX();
			botY = getBottomY();
			if(leftX == -1 || leftX > x)
				m_leftCtrl = ctrl;
			if(rightX == -1 || rightX < x+sc-1)
				m_rightCtrl = ctrl;
			if(topY == -1 || topY > y)
				m_topCtrl = ctrl;
			if(botY == -1 || botY < y)
				m_bottomCtrl = ctrl;
		}
		String getTitle() { return m_title; }
		int getId() { return m_id; }
		/**
		 * Returns -1 until a control has been included, as do the other grid-edge getters.
		 */
		int getBottomX()
		{
			int rc = -1;
			if(m_rightCtrl != null)
				rc = m_rightCtrl.getX() + m_rightCtrl.getSpannedColumns() -1;
			return rc;
		}
		int getBottomY()
		{
			int rc = -1;
			if(m_bottomCtrl != null)
				rc = m_bottomCtrl.getY();
			return rc;
		}
		/**
		 * For a single-column right control this is tableX + 3, the trailing column space of that
		 * pair (1 + 3 = 4); for a spanning one it is its right edge + 1 (7 + 1 = 8). Requires at
		 * least one included control.
		 */
		int getTableBottomX()//In case more then one column
		{
			int rc = 0;
			if(m_rightCtrl.getSpannedColumns() == 1)
				rc = m_rightCtrl.getTableX() + NEXT_PAIR_COL_OFFSET - 1;
			else
				rc = m_rightCtrl.getTableBottomX() + 1;
			return rc;
		}
		/**
		 * For a single-row bottom control this is its spacing row, tableY + 1; for a spanning one
		 * it is tableBottomY + 1.
		 */
		int getTableBottomY()
		{
			int rc = 0;
			if(m_bottomCtrl.getSpannedRows() == 1)
				rc = m_bottomCtrl.getTableY() + NEXT_ROW_OFFSET - 1;
			else
				rc = m_bottomCtrl.getTableBottomY() + 1;
			return rc;
		}
		int getTopX()
		{
			int rc = -1;
			if(m_leftCtrl != null)
				rc = m_leftCtrl.getX();
			return rc;
		}
		/**
		 * One column before the leftmost control's first cell, e.g. 5 - 1 = 4, the column space of
		 * the pair to its left, or the leading margin for grid column 0.
		 */
		int getTableTopX()
		{
			return m_leftCtrl.getTableX() - 1;
		}
		/**
		 * One row before the top control row, the spacing row above it, or the leading margin for
		 * grid row 0.
		 */
		int getTableTopY()
		{
			return m_topCtrl.getTableY() - 1;
		}
		int getTopY()
		{
			int rc = -1;
			if(m_topCtrl != null)
				rc = m_topCtrl.getY();
			return rc;
		}
	} //End of CtrlBorder

	/**
	 * Holds the controls in rows of lists, the overall grid size and, per side, the grid lines
	 * that already received a border margin; it also shifts the controls' table coordinates after
	 * margins are inserted.
	 */
	class Grid
	{
		/**
		 * Bit flags that layoutControls combines with OR into the shift mask passed to invalidate.
		 */
		public static final int ABOVE = 1;
		public static final int BELOW = 2;
		public static final int LEFT = 4;
		public static final int RIGHT = 8;
		private ArrayList m_grid = new ArrayList();
		private int m_rows = 0, m_cols = 0, m_numOfControls = 0;
		//Grid lines that already received border spacing on each side
		private Map m_spaceAboveLine = new HashMap();
		private Map m_spaceBelowLine = new HashMap();
		private Map m_spaceLeftOfLine = new HashMap();
		private Map m_spaceRightOfLine = new HashMap();

		/**
		 * An unknown side value throws IllegalArgumentException here, while
		 * isSpaceAlreadyAddedForLine returns false for it.
		 */
		void addSpaceForLine(int line, int where)
		{
			switch (where)
			{
				case ABOVE :
					m_spaceAboveLine.put(new Integer(line), null);
					break;
				case BELOW :
					m_spaceBelowLine.put(new Integer(line), null);
					break;
				case LEFT :
					m_spaceLeftOfLine.put(new Integer(line), null);
					break;
				case RIGHT :
					m_spaceRightOfLine.put(new Integer(line), null);
					break;
				default :
					throw new IllegalArgumentException
						("Position does not exist");
			}
		}

		boolean isSpaceAlreadyAddedForLine(int line, int where)
		{
			boolean res = false;
			switch (where)
			{
				case ABOVE :
					res =
						m_spaceAboveLine.containsKey(new Integer(line));
					break;
				case BELOW :
					res = m_spaceBelowLine.containsKey(new Integer(line));
					break;
				case LEFT :
					res =
						m_spaceLeftOfLine.containsKey(new Integer(line));
					break;
				case RIGHT :
					res =
						m_spaceRightOfLine.containsKey(
							new Integer(line));
					break;
				default :
					break;
			}
			return res;
		}

		/**Shifts the table coordinates of the controls for the border spacing
		 * just inserted; shift holds the side flags of the inserted spaces.*/
		void invalidate(int tx, int ty, int bx, int by, int shift)
		{
			// tx, ty, bx and by are the border's grid edges. Columns are compared by the control's
			// grid span cx to cx + xs. A control ending left of tx is unchanged. One straddling tx
			// only extends a spanning right edge for LEFT. One fully inside shifts by one for
			// LEFT. One starting inside and ending past bx also extends for RIGHT. One wholly
			// right of bx shifts once per inserted column. One covering the whole border extends
			// once per inserted side.
			if(shift != 0)
			{
				int cx, cy, xs;
				for (Iterator it = iterator(); it.hasNext();)
				{
					Control ctr = (Control) it.next();
					if(ctr != null)
					{
						xs = ctr.getSpannedColumns() - 1;
						cx = ctr.getX();
						if(cx < tx && tx <= cx + xs && cx + xs <= bx)//Left
						{
							if((shift & Grid.LEFT) > 0)
							{
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
						} else
						if(tx <= cx + xs && cx + xs <= bx)//middle
						{
							if((shift & Grid.LEFT) > 0)
							{
								ctr.setTableX(ctr.getTableX() + 1);
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
						} else
						if(tx <= cx && cx <= bx && bx < cx + xs)//right
						{
							if((shift & Grid.LEFT) > 0)
							{
								ctr.setTableX(ctr.getTableX() + 1);
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
							if((shift & Grid.RIGHT) > 0)
							{
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
						}
						else
						if (bx < cx)
						{
							// With both side columns inserted, a single-column control at tableX 9
							// moves to 11.
							if((shift & Grid.LEFT) > 0)
							{
								ctr.setTableX(ctr.getTableX() + 1);
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
							if((shift & Grid.RIGHT) > 0)
							{
								ctr.setTableX(ctr.getTableX() + 1);
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
						}//spanning across the whole border
						else
						if (cx < tx && bx <= cx + xs)
						{
							if((shift & Grid.LEFT) > 0)
							{
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
							if((shift & Grid.RIGHT) > 0)
							{
								if(ctr.getSpannedColumns() > 1)
									ctr.setTableBottomX(ctr.getTableBottomX() + 1);
							}
						}
						//Check bottom and top at the end
						int oldTableY = ctr.getTableY();
						// Controls inside rows ty to by move down one if a top row was inserted.
						// Controls below by move by the number of rows inserted, at most 2.
						// Controls above ty stay put.
						cy = ctr.getY();
						//Inside the border rows
						if(ty <= cy && cy <= by)
						{
							if((shift & Grid.ABOVE) > 0)
							{//only the top spacing row lies above
									ctr.setTableY(ctr.getTableY() + 1);
							}
						} else //Control below bottom
						if(cy > by)
						{
							if((shift & Grid.ABOVE) > 0)
							{
								if((shift & Grid.BELOW) > 0) //one for the top border line another one for
								//the below(as a margin) !!
									ctr.setTableY(ctr.getTableY() + 2);
								else
									ctr.setTableY(ctr.getTableY() + 1);
							} else
							{
								if((shift & Grid.BELOW) > 0)
									ctr.setTableY(ctr.getTableY() + 1);
							}
						}
						// The bottom row follows the same delta, so tableY 3 moving to 5 takes a
						// bottom row of 3 to 5.
						ctr.setTableBottomY(ctr.getTableBottomY() + ctr.getTableY() - oldTableY);
					}
				}
			}
		}
		int getNumberOfRows() { return m_rows; }
		int getNumberOfCols() { return m_cols; }
		/**
		 * Grid size grows to the largest x + 1 and y + 1 seen. A new row list is appended whenever
		 * y is at least the stored row count. Within a row, a control is appended when x is at
		 * least the row's length, otherwise it overwrites list index x. Storage therefore matches
		 * grid positions only when controls arrive in row order, while placement always uses each
		 * control's own coordinates.
		 */
		void addControl(Control ctrl)
		{
			// Counts every call, including ones that overwrite an entry, so the iterator may then
			// run past the stored controls and yield null.
			m_numOfControls++;
			int x = ctrl.getX();
			m_cols = (x >= m_cols) ? x + 1 : m_cols;
			int y = ctrl.getY();
			m_rows = (y >= m_rows) ? y + 1 : m_rows;
			ArrayList currRow;
			if(y >= m_grid.size())
			{//New row
				currRow = new ArrayList();
				currRow.add(ctrl);
				m_grid.add(currRow);
			}
			else
			{
				currRow = (ArrayList)m_grid.get(y);
				if(x >= currRow.size())
					currRow.add(ctrl);
				else
					currRow.set(x, ctrl);
			}
		}
		boolean isEmpty()
		{
			return m_grid.size() == 0;
		}
		/**
		 * Visits controls in storage order, row list by row list.
		 */
		Iterator iterator()
		{
			return (Iterator)new ControlsIterator();
		}

		private class ControlsIterator implements Iterator
		{
			private int m_cursor = 0;
			public ControlsIterator()
			{
			}
			public boolean hasNext()
			{
				// Compares the cursor with the live m_numOfControls count, not with the number of
				// stored entries.
				return m_cursor != m_numOfControls;
			}

			/**
			 * Converts a flat position into a row and index by subtracting row lengths: with rows
			 * of lengths 2 and 3, position 3 gives row 1, index 1. A position past the end gives
			 * null.
			 */
			private Control getControlAt(int pos)
			{
				int numOfRows = m_grid.size();
				int curRowLen = 0;
				ArrayList currRow;
				int kp = pos;
				Control toRet = null;
				for (int i = 0; i < numOfRows; i++)
				{
					currRow = (ArrayList)m_grid.get(i);
					curRowLen = currRow.size();
					if ((kp - curRowLen) < 0) //position lies in this row
					{
						toRet = (Control)currRow.get(kp);
						break;
					} //not in this row, skip it
					else
						kp -= curRowLen;
				}
				return toRet;
			}
			public Object next()
			{
				Object toRet = null;
				try
				{
					toRet = getControlAt(m_cursor);
					m_cursor++;
				}
				catch (IllegalArgumentException ex)
				{ //Invalid index !
					throw new java.util.NoSuchElementException();
				}
				return toRet;
			}
			public void remove()
			{
				throw new UnsupportedOperationException();
			}

		} //End of local(internal) iterator class
	} //End of Grid
}
