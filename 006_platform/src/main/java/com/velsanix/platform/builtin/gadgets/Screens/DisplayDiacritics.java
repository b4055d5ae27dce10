/*
 * Shows a table of special characters for one character translation set, lets the user choose the
 * set and a display font, and sends the chosen character to a text field through
 * Subroutine.enterTextField. drawScreen picks the starting set, then builds the code-set combo and
 * the font field. When set 13 is active at draw time it also builds the character and language
 * combos, then the SymbolTable inside a scroll pane, and it attaches listeners last. The listeners
 * share characterSet, table, codeTable and the combos, and they branch on whether characterSet is
 * 13. A character is entered on a double click, on Enter in the table or the character combo, or
 * after the font chooser returns.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.builtin.component.SymbolTable;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.builtin.gadgets.Wizards.FontChooser;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.CharacterSet;
import com.velsanix.platform.property.CharsetInfo;
import com.velsanix.platform.property.CodeInfo;
import com.velsanix.platform.property.CodeTable;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

public class DisplayDiacritics extends BasicGadgetScreen
{
	/**
	 * Starting cell size only; drawDiacritics overwrites both with the font's line height, so
	 * cells end up square.
	 */
	private int							cellWidth = 30;
	private int							cellHeight = 26;
	private VerifyFieldUnit				codeSet;
	private com.velsanix.platform.api.ComponentUnit component;
	private SymbolTable					table;	
	private FontChooser					fontChooser;
	private WriteField					fontField;

	private LabelFieldUnit						characterLabel;
	private VerifyFieldUnit						characterVerify;
	private LabelFieldUnit						languageLabel;
	private VerifyFieldUnit						languageVerify;
	/**
	 * The last VerifyItem picked in the language combo, or null when a non-item entry was picked;
	 * CharacterSelectionListener clears the table highlighting on deselect only while this is
	 * null.
	 */
	private VerifyItem							lastLanguageSelected = null;
	private CodeTable							codeTable = null;
	/**
	 * Defaults to 13 until setInitialCharacterSet or CodeSetListener replaces it; it decides which
	 * widgets are enabled and which listener branches run.
	 */
	private int									characterSet = 13;
	private VerifyList							verifyList;
	/**
	 * Both listeners are kept in fields so mouseClicked can detach the character listener while it
	 * resets the combo, then attach it again.
	 */
	private ItemListener						characterItemListener = null;
	private ItemListener						languageItemListener = null;


	public DisplayDiacritics ()
	{
		super ();
		// The language list is shared through the cache under "*ST_LANG", so it is built and
		// cached only when no earlier screen has cached it.
		verifyList = VerifyListCache.find("*ST_LANG");
		if (verifyList == null)
		{
			verifyList = new LanguageList();
			VerifyListCache.add(verifyList);
		}
	}
	
	/**
	 * Prefers set 13 when it is among the loaded sets, otherwise takes the first loaded set, and
	 * keeps the current value when none are loaded. Loaded {"3","13"} gives 13; {"3","5"} gives 3.
	 */
	private void setInitialCharacterSet ()
	{
		boolean foundUnicode = false;
		String []	codeTableList = StationPreference.getLoadedCharacterTranslationSets();
		if (codeTableList != null && codeTableList.length > 0)
		{
			// The !foundUnicode test stops the loop at the first match.
			for (int i=0; !foundUnicode && i < codeTableList.length; i++)
				if (Ulib.atoi(codeTableList[i]) == 13)
					foundUnicode = true;
		
			if (foundUnicode)
				characterSet = 13;
			else
				characterSet = Ulib.atoi(codeTableList[0]);
		}
	}
	
	protected void drawScreen()
	{
		setInitialCharacterSet();
		GroupBoxUnit horizontalBox = createGroupBox (null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(horizontalBox, CENTER);

		addGroupBox(horizontalBox);
		
		drawCodeSet(horizontalBox);
		
		drawFont(horizontalBox);
		newline();	
		
		// This must follow setInitialCharacterSet so the table matches the chosen set; the result
		// may be null, which drawCharacterSelector and the listeners check.
		codeTable = Subroutine.getMarc8TranslationTable().getCodeTable(characterSet);
		// The character and language selectors exist only when set 13 is active at draw time;
		// otherwise their fields stay null, which CodeSetListener null-checks before enabling
		// them.
		if (characterSet == 13)
		{
			GroupBoxUnit groupBox = createGroupBox (null, GROUPBOX_STYLE_NONE);
			setExpandableGroupBox(groupBox);
			drawLineInGroupBox(groupBox, false);	
	
			addGroupBox(groupBox);
			
			drawCharacterSelector(groupBox);
			drawLanguageSelector(groupBox);
			newline();
		}
		drawDiacritics();
		
		// This must run last, because it uses codeSet and table, which the draw methods above
		// create.
		setListeners ();		
	}
	
	/**
	 * Creates the combo box that choose the character set to be used.
	 * @param groupBox the group box where the character set selector combo box will be draw.
	 */
	private void drawCodeSet (GroupBoxUnit groupBox)
	{
		ArrayList codeSetList = CharacterSet.getCharacterSetTable();
		StringBuffer version = new StringBuffer();
		boolean selected = false;
		String []	codeTableList = StationPreference.getLoadedCharacterTranslationSets();
		
		// Keeps only the charsets whose type is among the loaded sets, each as "+label;type|". A
		// loaded charset of type 3 adds "+<its name>;3|".
		for (int i=0; i< codeSetList.size(); i++)
		{
			selected = false;
			CharsetInfo cset = (CharsetInfo) codeSetList.get(i);
			if (codeTableList != null)
				for (int j = 0; !selected && j < codeTableList.length; j++)
					selected = (cset.getType() == Ulib.atoi(codeTableList[j]));
			if (selected)
				version.append("+" + cset.toString() + ";" + cset.getType() + "|");
		}
		
		LabelFieldUnit selectCodeSetLabel = createLabelFieldInGroupBox(groupBox, "$<select_code_set:u>");
		setAnchorLabelField(selectCodeSetLabel, LEFT);
		addLabelField(selectCodeSetLabel);
		
		codeSet = createVerifyFieldInGroupBox(groupBox, version.toString(), 25, 25, false);
		setAnchorVerifyField(codeSet, LEFT);
		// Preselects the starting set so the combo agrees with the table.
		setValueVerifyField(codeSet, Integer.toString(characterSet));
		addVerifyField(codeSet);
		newlineToGroupBox(groupBox);
	}
	
	/**
	 * Creates the wizard that choose the font to be used.
	 * @param groupBox the group box where the font will be selected.
	 */
	private void drawFont (GroupBoxUnit groupBox)
	{
		Font font = FontPropertyFile.getSpecialCharacterFont();
		fontChooser = new FontChooser(font);
		LabelFieldUnit fontLabel = createLabelFieldInGroupBox(groupBox, "$<customize_font:u>");
		setAnchorLabelField(fontLabel, LEFT);
		addLabelField(fontLabel);
		fontField = new FontWriteField (20, 20);
		// The field shows "size name" only for a non-null font other than the system default;
		// otherwise it stays empty.
		if (font != null && !font.equals(FontPropertyFile.SYSTEM_DEFAULT_FONT))
			fontField.setText(font.getSize() + " " + font.getName());
		fontField.setEditable(false);
		// The field is read-only, so the font can be changed only through the FontChooser gadget.
		fontField.setGadget(stack, fontChooser);
		addComponent(createComponentInGroupBox(groupBox, fontField));
		newlineToGroupBox(groupBox);		
	}
	
	/**
	 * Draws the diacritics table.
	 *
	 */
	private void drawDiacritics ()
	{	
		boolean foundUnicode = false;
		String []	codeTableList = StationPreference.getLoadedCharacterTranslationSets();
		// The table is built only when at least one translation set is loaded; otherwise table
		// stays null and setListeners skips it.
		if (codeTableList != null && codeTableList.length > 0)
		{
			table = new SymbolTable(characterSet)
			{
				// Enter reads the value on KEY_PRESSED. Other Enter events are not passed to super
				// either, so the table never acts on Enter.
				public void processKeyEvent(KeyEvent keyEvent)
				{
					// Enter reads the selected character instead of being passed to the table.
					if (keyEvent.getKeyChar() == '\n')
					{
						if (keyEvent.getID() == KeyEvent.KEY_PRESSED)
  						{
  							DisplayDiacritics.this.readValue();
  							keyEvent.consume();
  						}
					}
					else
						super.processKeyEvent(keyEvent);
				}
			};
			Font font = FontPropertyFile.getSpecialCharacterFont();
			// Cell height comes from the special-character font's metrics, and width copies it.
			// For a height of 20 and a table size of 200x100, cols is 11 and rows is 6, so the
			// preferred size is 220x120.
			FontMetrics fm = table.getFontMetrics(font);
			cellHeight = fm.getHeight(); 
			cellWidth = cellHeight;
			// Calculate the number of columns and rows in visible portion of table. Add 1 for partially drawn.
			Dimension size = table.getSize();
			int cols = (size.width / cellWidth + 1);
			int rows = (size.height / cellHeight + 1);
			
			JScrollPane scrollPane = new JScrollPane(table);
			scrollPane.setPreferredSize(new Dimension(cols * cellWidth, rows * cellHeight));
			scrollPane.getViewport().setBackground(Color.white);
			
			component = createComponent (scrollPane);
			setAnchorComponent(component, CENTER);
			addComponent(component);
	
			newline ();
		}
	}
	

	/**
	 * Adds listeners to the different components in this screen.
	 *
	 */
	private void setListeners ()
	{
		CharacterTableListener listener = new CharacterTableListener ();
		
		codeSet.addItemListener(new CodeSetListener());
		
		if (table != null)
		{
			table.addMouseListener(listener);
			table.addKeyListener(listener);
		}
	}
	
	class FontWriteField extends WriteField
	{
		FontWriteField (int cols, int rows)
		{
			super (cols, rows);
		}
		
		/**
		 * When the font chooser returns, the font is saved and the selected character entered
		 * through readValue, then the screen is redrawn through the StateObject.
		 */
		public void propagate (Object propagatingObject)
		{
			super.propagate(propagatingObject);
			DisplayDiacritics.this.readValue();
			((StateObject) DisplayDiacritics.this.state).refreshScreen();
		}
	}
	
	private void updateTable ()
	{
	}
	
	protected Object getGadgetReturnData()
	{
		return null;
	}
	
	/**
	 * Stores the chooser's current font as the special-character font used by drawFont and
	 * drawDiacritics.
	 */
	public void readFontSetting ()
	{
		FontPropertyFile.setSpecialCharacterFont(fontChooser.getSelectedFont());		
	}

	/**
	 * Saves the font first, then enters the selected cell's character, trimmed. The bounds check
	 * skips the lookup when the table has no selection, where both indexes are -1.
	 */
	public void readValue()
	{
		readFontSetting();
		
		int col = table.getSelectedColumn();
		int row = table.getSelectedRow();
		if (col > -1 && col < table.getColumnCount() && row > -1 && row < table.getRowCount())
		{
			Object value = table.getModel().getValueAt(row, col);
			if (value != null && value instanceof CodeInfo)
				Subroutine.enterTextField(new String(((CodeInfo) value).getUnicodeCharacter()).trim());
		}
	}

	/**
	 * Draws the combo box of characters.
	 *
	 */
	private void drawCharacterSelector (GroupBoxUnit groupBox)
	{
		// Because this is false, the last argument below is true.
		boolean mayNotBeEmpty = false;
		StringBuffer comboItems = new StringBuffer();
		
		GroupBoxUnit horizontalBox = createGroupBoxInGroupBox (groupBox, null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(horizontalBox, CENTER);
		addGroupBox(horizontalBox);
		
		characterLabel = createLabelFieldInGroupBox(horizontalBox, "$<character:u1>");
		setAnchorLabelField(characterLabel, LEFT);
		if (characterSet != 13)
			characterLabel.setEnabled(false);
		addLabelField(characterLabel);
		newlineToGroupBox(horizontalBox);
		
		if (codeTable != null)
		{
			// Each code becomes an entry whose label and value are both its toString text,
			// "+x;x|", so CharacterSelectionListener can match the combo text against
			// code.toString().
			ArrayList list = codeTable.getOrderedTable();
			for (int i = 0; i < list.size(); i++)
			{
				CodeInfo code = (CodeInfo) list.get(i);
				comboItems.append("+");
				comboItems.append(code.toString());
				comboItems.append(";");
				comboItems.append(code.toString());
				comboItems.append("|");
			}
		}
		characterVerify = createVerifyFieldInGroupBox(horizontalBox, comboItems.toString(), 15, 15, !mayNotBeEmpty);
		characterVerify.populate();
		// Set 13 starts at index 1; any other set leaves the combo disabled.
		if (characterSet == 13)
			((VerifyField) characterVerify.getComponent()).setSelectedIndex(1);
		else
			characterVerify.setEnabled(false);
		characterItemListener = new CharacterSelectionListener ();
		characterVerify.addItemListener(characterItemListener);
		((VerifyField) characterVerify.getComponent()).addKeyListener(new CharacterKeyListener ());
		addVerifyField(characterVerify);
		packGroupBox(horizontalBox);
	}
	
	/**
	 * Draws the language verify.
	 * @param groupBox the group box where the language combo box will be draw.
	 */
	private void drawLanguageSelector (GroupBoxUnit groupBox)
	{		
		GroupBoxUnit horizontalBox = createGroupBoxInGroupBox (groupBox, null, GROUPBOX_STYLE_NONE);
		addGroupBox(horizontalBox);
		languageLabel = createLabelFieldInGroupBox(horizontalBox, "$<language:u>");
		setAnchorLabelField(languageLabel, LEFT);
		if (characterSet != 13)
			languageLabel.setEnabled(false);
		addLabelField(languageLabel);
		newlineToGroupBox(horizontalBox);

		languageVerify = createVerifyFieldInGroupBox(horizontalBox, verifyList.buildVerifyList(true), 15);
		languageVerify.populate();
		if (characterSet != 13)
			languageVerify.setEnabled(false);
		languageItemListener = new LanguageSelectionListener ();
		languageVerify.addItemListener(languageItemListener);
		addVerifyField(languageVerify);
		packGroupBox(horizontalBox);
	}
	class LanguageSelectionListener implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent e)
		{
			// The current cell is captured before the selection is refreshed, and restored at the
			// end, so the user's cell stays selected across tableChanged.
			int row = table.getSelectedRow();
			int col = table.getSelectedColumn();
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			{
				Object obj = ((VerifyField) e.getSource()).getSelectedItem();
				if (obj instanceof VerifyItem)
				{
					lastLanguageSelected = (VerifyItem) obj;
					if (codeTable != null)
					{
						// The language's value picks its characters. When there are some, each is
						// highlighted by its Unicode character; when there are none, highlighting
						// is cleared and the next steps are enabled.
						ArrayList list = codeTable.charactersForLanguage(((VerifyItem) obj).getValue());
						if (list != null)
						{
							table.setCurrentCharacterSelection(list);
							for (int i = 0; i < list.size(); i++)
							{
								CodeInfo code = (CodeInfo) list.get(i);
								table.selectCellByUnicode(code.getUnicodeCharacter());
							}
						}
						else
						{
							table.setCurrentCharacterSelection(null);
							table.tableChanged(new TableModelEvent(table.getModel()));
							enableNextStepButtons(true);
						}
					}
				}
				else
				{
					lastLanguageSelected = null;
					table.setCurrentCharacterSelection(null);
					table.tableChanged(new TableModelEvent(table.getModel()));
					enableNextStepButtons(true);
				}
			}
			if (col >= 0 && row >= 0)
			{
				table.setColumnSelectionInterval(col, col);
				table.setRowSelectionInterval(row, row);
			}
		}
	}
	
	class CharacterTableListener implements MouseListener, KeyListener
	{
		public void mousePressed(java.awt.event.MouseEvent e)
		{
		}

		public void mouseReleased(java.awt.event.MouseEvent e)
		{
		}

		public void mouseClicked (java.awt.event.MouseEvent mouseEvent)
		{
			// The source table is used, not the outer field, though in this screen both are the
			// same table.
			SymbolTable table = (SymbolTable) mouseEvent.getSource();

			int row = table.rowAtPoint(mouseEvent.getPoint());
			int col = table.columnAtPoint(mouseEvent.getPoint());
			Object value = table.getModel().getValueAt(row, col);
			if (value != null && value instanceof CodeInfo)
			{
				// A double click enters the character at once. A single click under set 13 only
				// copies it into the character combo.
				if (mouseEvent.getClickCount() == 2)
					Subroutine.enterTextField(new String(((CodeInfo) value).getUnicodeCharacter()).trim());
				else if (mouseEvent.getClickCount() == 1 && characterSet == 13)
				{
					// Enter the selected character into the Character verify field.
					table = (SymbolTable)mouseEvent.getSource();
					// The listener is detached only around the reset to index 0, so the reset does
					// not trigger it. It is attached again before setValue, so the new value still
					// highlights the matching cell.
					if (((VerifyField)characterVerify.getComponent()).isEnabled())
					{
						((VerifyField) characterVerify.getComponent()).removeItemListener(characterItemListener);
						((VerifyField) characterVerify.getComponent()).setSelectedIndex(0);
						((VerifyField) characterVerify.getComponent()).addItemListener(characterItemListener);
						characterVerify.setValue(value.toString());
					}
				}
			}
			else
			{
				// A click on a cell without a CodeInfo moves the selection back to cell 0,0 and
				// resets the character combo to index 0.
				if (characterSet == 13)
				{
					table.setColumnSelectionInterval(0, 0);
					table.setRowSelectionInterval(0, 0);
					if (((VerifyField)characterVerify.getComponent()).isEnabled())
						((VerifyField) characterVerify.getComponent()).setSelectedIndex(0);
				}
			}
		}
		
		public void mouseEntered(java.awt.event.MouseEvent mouseEvent)
		{
		}

		public void mouseExited(java.awt.event.MouseEvent mouseEvent)
		{
		}

		public void keyPressed(java.awt.event.KeyEvent keyEvent)
		{
		}

		public void keyReleased(java.awt.event.KeyEvent keyEvent)
		{
			// Arrow-key moves are mirrored into the character combo only under set 13. Landing on
			// a cell without a CodeInfo resets the selection to 0,0 and the combo to index 1.
			if (characterSet == 13)
			{
				SymbolTable table = (SymbolTable) keyEvent.getSource();
				int row = -1;
				int col = -1;
				row = table.getSelectedRow();
				col = table.getSelectedColumn();
				Object value = table.getModel().getValueAt(row, col);
				if (value != null && value instanceof CodeInfo)
				{
					if (((VerifyField)characterVerify.getComponent()).isEnabled())
						characterVerify.setValue(value.toString());
				}
				else
				{
					table.setColumnSelectionInterval(0, 0);
					table.setRowSelectionInterval(0, 0);
					if (((VerifyField)characterVerify.getComponent()).isEnabled())
					((VerifyField) characterVerify.getComponent()).setSelectedIndex(1);
				}
			}
		}
		public void keyTyped(java.awt.event.KeyEvent keyEvent)
		{
		}
	}
	
	/**
	 * Builds the language entries once from a request carrying WQ=ST_LANG. getPolicyList adds one
	 * entry per "Lp" line, using "ud" as the label and "ub" as the value, and empties the list
	 * when no "Lp" list comes back.
	 */
	class LanguageList extends VerifyList
	{
		public LanguageList()
		{
			super("*ST_LANG");
			StackSpace stackSpace = new StackSpace(DisplayDiacritics.this.stack);
			stackSpace.addSimpleData(new SimpleData ("WQ", "ST_LANG"));
			buildVerifyList(stackSpace);
		}

		protected String getCommandCode ()
		{
			return "gq";
		}

		protected void getPolicyList(StackSpace tempStack, String policy)
		{
			ListData arrayList = tempStack.findlist("Lp");
			if (arrayList != null)
			{
				for (int i = 0; i < arrayList.size(); i++)			
				{
					DataList dataLine = (DataList) arrayList.get(i);
					SimpleData code = dataLine.finddata("ub");
					SimpleData label = dataLine.finddata("ud");
					add(label.getData(), code.getData());
				}
			} 
			else
				removeRange(0, size());			
		}
	}

	class CharacterKeyListener implements KeyListener
	{
		public void keyPressed (KeyEvent keyEvent)
		{
		}
		
		public void keyReleased (KeyEvent keyEvent)
		{
		}
		
		/**
		 * Enter typed in the character combo enters the selected table cell, just as Enter does in
		 * the table.
		 */
		public void keyTyped(KeyEvent keyEvent)
		{
			if (keyEvent.getKeyChar() == '\n')
				readValue();
		}
	}
	
	class CharacterSelectionListener implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent e)
		{
			// On selection it enables the next steps and highlights every code whose text equals
			// the combo text. On deselection it clears highlighting only when no language is
			// chosen, so a language's highlighting survives.
			if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			{
				enableNextStepButtons(true);
				VerifyField source = (VerifyField) e.getSource();
				if (Clib.strLength(source.getText()) > 0 && codeTable != null)
				{
					ArrayList list = codeTable.getOrderedTable();
					for (int i = 0; i < list.size(); i++)
					{
						CodeInfo code = (CodeInfo) list.get(i);
						if (Clib.strEqual (code.toString(), source.getText()))
							table.selectCellByUnicode(code.getUnicodeCharacter());
					}
				}
			}
			else
			{
				if (lastLanguageSelected == null)
				{
					table.setCurrentCharacterSelection(null);
					table.tableChanged(new TableModelEvent(table.getModel()));
				}
			}
		}
	}
	class CodeSetListener implements ItemListener
	{		
		public void itemStateChanged (ItemEvent itemEvent)
		{
			if (itemEvent.getStateChange() == ItemEvent.SELECTED)
			{
				VerifyField source = (VerifyField) itemEvent.getSource();	
				// The combo text is parsed as the set number, and the table is rebuilt for it. The
				// character and language widgets are enabled only for set 13.
				characterSet = Ulib.atoi(source.getText());
				table.refresh(characterSet);
				if (characterSet == 13)
				{
					if (characterLabel != null)
						characterLabel.setEnabled(true);
					if (characterVerify != null)
						characterVerify.setEnabled(true);
					if (languageLabel != null)
						languageLabel.setEnabled(true);
					if (languageVerify != null)
						languageVerify.setEnabled(true);
				}
				else
				{
					if (characterLabel != null)
						characterLabel.setEnabled(false);
					if (characterVerify != null)
						characterVerify.setEnabled(false);
					if (languageLabel != null)
						languageLabel.setEnabled(false);
					if (languageVerify != null)
						languageVerify.setEnabled(false);
				}
			}
		}
	}
	/**
	 * Toggles next steps 1 and 10003 together, and only when state is a StateObject; otherwise it
	 * does nothing.
	 */
	private void enableNextStepButtons (boolean enable)
	{
		if (state instanceof StateObject)
		{
			((StateObject) state).setNextStepEditable(1, enable);
			((StateObject) state).setNextStepEditable(10003, enable);
		}
	}
}
