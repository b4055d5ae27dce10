/*
 * Lets the user pick one of seven Unicode bidirectional formatting characters from a combo box and
 * insert it, with a button, at the caret of the catalog editor's focused text area. The
 * constructor fills the combo with FormattingChar entries, each holding a translated name and a
 * char value. It installs a renderer that draws a small glyph beside each name, and orders the
 * combo and button by the station's text direction. On a click, actionPerformed takes the
 * selection through getSelectedFormattingChar and asks the editor for its focused component. It
 * inserts only into a JTextArea whose text Clib.strContainsRLM accepts; in every other case it
 * just hands focus back to that component.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.platform.graphics.ComboBoxAlignmentRenderer;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.WindowsVistaComboBoxUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class AddUnicodeFormattingCharsPanel extends JPanel implements ActionListener {
	/**
	 * Holds FormattingChar items; the current selection is what actionPerformed inserts.
	 */
	private JComboBox formattingChars = new JComboBox();
	private JButton button = new JButton();
	/**
	 * May be null, in which case actionPerformed does nothing; setEditor replaces it.
	 */
	private CatalogEditor editor;

	public AddUnicodeFormattingCharsPanel(CatalogEditor editor) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.editor = editor;
		// icon is the normal button image and also sets the button's size; icon1 is the rollover
		// image and is used only when it loads.
		ImageIcon icon = Subroutine.loadImage(this, "Images/Helpers", "0insuniformats1.gif");
		ImageIcon icon1 = Subroutine.loadImage(this, "Images/Helpers", "0insuniformats2.gif");
		// Each name is a translation key that the FormattingChar constructor translates; the char
		// is the code point inserted into the text.
		formattingChars.addItem(new FormattingChar("$<lrm_left_to_right_mark>", '\u200E'));
		formattingChars.addItem(new FormattingChar("$<rlm_right_to_left_mark>", '\u200F'));
		formattingChars.addItem(new FormattingChar("$<lre_start_of_left_to_right_embedding>", '\u202A'));
		formattingChars.addItem(new FormattingChar("$<rle_start_of_right_to_left_embedding>", '\u202B'));
		formattingChars.addItem(new FormattingChar("$<lro_start_of_left_to_right_override>", '\u202D'));
		formattingChars.addItem(new FormattingChar("$<rlo_start_of_right_to_left_override>", '\u202E'));
		// Pop directional formatting is listed last even though its code point falls between the
		// embedding and override characters.
		formattingChars.addItem(new FormattingChar("$<pdf_pop_directional_formatting>", '\u202C'));
		if (VelsanixProperties.isWindowsVista()) {
			formattingChars.setUI(new WindowsVistaComboBoxUI());
		}
		formattingChars.setRenderer(new FormattingCharsComboRenderer());
		// Pinning the maximum to the preferred size keeps box-style layouts from stretching the
		// combo.
		formattingChars.setMaximumSize(formattingChars.getPreferredSize());
		formattingChars.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		button.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		button.setMaximumSize(button.getPreferredSize());
		button.setToolTipText(Translation.translate("$<insert_unicode_formatting_char>"));
		button.addActionListener(this);
		button.setIcon(icon);
		if (icon1 != null) {
			button.setRolloverEnabled(true);
			button.setRolloverIcon(icon1);
			button.setRolloverSelectedIcon(icon1);
		}
		// On left-to-right stations the combo comes before the button and the panel's maximum size
		// is pinned; on right-to-left stations the button comes first and the maximum size is left
		// unpinned.
		if (StationPreference.getLeftToRight()) {
			add(formattingChars);
			add(button);
			setMaximumSize(getPreferredSize());
		} else {
			add(button);
			add(formattingChars);
		}
	}

	public void enableControls(boolean b) {
		button.setEnabled(b);
		formattingChars.setEnabled(b);
	}

	/**
	 * Wraps the selected char in a one-character String; returns null when nothing is selected,
	 * which actionPerformed treats as a no-op.
	 */
	private String getSelectedFormattingChar() {
		String value = null;
		StringBuffer stringBuffer = new StringBuffer();
		FormattingChar formattingChar = (FormattingChar)formattingChars.getSelectedItem();
		if (formattingChar != null) {
			stringBuffer.append(formattingChar.getCharValue());
			value = stringBuffer.toString();
		}
		return (value);
	}

	public void actionPerformed(ActionEvent e) {
		String value = getSelectedFormattingChar();
		if (value != null && editor!=null) {
			Component component = editor.getFocusedComponent();
			// Insertion needs both a JTextArea and a true result from Clib.strContainsRLM on its
			// full current text; any other focused component only gets focus back.
			if ((component instanceof JTextArea) && Clib.strContainsRLM(((JTextArea)component).getText())) {
				Document d = ((JTextComponent)component).getDocument();
				int pos = ((JTextComponent)component).getCaretPosition();
				if (pos >= 0) {
					try {
						// With "abcd" and the caret at 3, the mark lands at index 3 and the caret
						// moves to 4, just after the one-character insert.
						d.insertString(pos, value, null);
						((JTextComponent)component).setCaretPosition(pos + value.length());
						component.requestFocus();
					} catch (BadLocationException ex) {
						component.requestFocus();
						Subroutine.printException(ex);
					}
				}
			} else {
				component.requestFocus();
			}
		}
	}

	public void setEditor(CatalogEditor editor) {
		this.editor = editor;
	}

	/**
	 * Only gives keyboard focus to the combo; it does not show the popup list.
	 */
	public void openListOfFormattingChars() {
		if (formattingChars != null) {
			formattingChars.requestFocus();
		}
	}

	private class FormattingCharsComboRenderer extends ComboBoxAlignmentRenderer {

		public Component getListCellRendererComponent(JList list, Object value, int index,  boolean isSelected,  boolean cellHasFocus) {
			// The cast relies on the superclass renderer producing a JLabel.
			JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		    // Values that are not FormattingChar keep the superclass text and get no glyph.
		    if (value instanceof FormattingChar) {
				label.setIcon(new FormattingCharIcon(((FormattingChar)value).getCharValue()));
				label.setIconTextGap(5);
                label.setText(((FormattingChar)value).getCharName());
			}
		    return this;
		}

		public void paint(Graphics g) {
			super.paint(g);
		}

		/**
		 * Draws a 10x10 glyph chosen by the character value; the renderer creates a new one for
		 * each rendered cell.
		 */
		private class FormattingCharIcon implements Icon {
			private char formattingChar;

			public FormattingCharIcon(char formattingChar) {
				this.formattingChar = formattingChar;
			}

			public void paintIcon(Component c, Graphics g, int x, int y) {
				Graphics2D g2 = (Graphics2D)g;
				// The 4x4 box is centred on the stem. With x=0, y=0: xPos = 0+5-2 = 3 and yPos =
				// -1, so the box spans x 3..7, around the stem at x 5, and starts one pixel above
				// the icon's top.
				int xPos = x + getIconWidth() / 2 - 2;
				int yPos = y - 1;
				int width = 4;
				int height = 4;
				// All glyphs share a vertical stem at x+5 that starts two pixels below the nominal
				// 10px height. The marks add an arrow, the embeddings add a bare arm pointing
				// their way, PDF has a filled box, and the overrides have a box open on one side.
				switch (formattingChar) {
					case '\u200E' : {
						g2.setColor(Color.BLACK);
						GeneralPath path = new GeneralPath();
						// With x=0, y=0: the stem runs from (5,12) to (5,0), the arm to (9,0), and
						// two head strokes go from (9,0) to (7,-2) and (7,2).
						path.moveTo(x + getIconWidth() / 2, y + getIconHeight() + 2);
						path.lineTo(x + getIconWidth() / 2, y);
						path.lineTo(x + getIconWidth() / 2 + 4, y);
						path.lineTo(x + getIconWidth() / 2 + 2, y - 2);
						path.moveTo(x + getIconWidth() / 2 + 4, y);
						path.lineTo(x + getIconWidth() / 2 + 2, y + 2);
						g2.draw(path);
						break;
					}
					case '\u200F' : {
						g2.setColor(Color.BLACK);
						GeneralPath path = new GeneralPath();
						path.moveTo(x + getIconWidth() / 2, y + getIconHeight() + 2);
						path.lineTo(x + getIconWidth() / 2, y);
						path.lineTo(x + getIconWidth() / 2 - 4, y);
						path.lineTo(x + getIconWidth() / 2 - 2, y - 2);
						path.moveTo(x + getIconWidth() / 2 - 4, y);
						path.lineTo(x + getIconWidth() / 2 - 2, y + 2);
						g2.draw(path);
						break;
					}
					case '\u202A' : {
						g2.setColor(Color.BLACK);
						GeneralPath path = new GeneralPath();
						path.moveTo(x + getIconWidth() / 2, y + getIconHeight() + 2);
						path.lineTo(x + getIconWidth() / 2, y);
						path.lineTo(x + getIconWidth() / 2 + 4, y);
						g2.draw(path);
						break;
					}
					case '\u202B' : {
						g2.setColor(Color.BLACK);
						GeneralPath path = new GeneralPath();
						path.moveTo(x + getIconWidth() / 2, y + getIconHeight() + 2);
						path.lineTo(x + getIconWidth() / 2, y);
						path.lineTo(x + getIconWidth() / 2 - 4, y);
						g2.draw(path);
					}
					break;
					case '\u202C':
						g2.setColor(Color.BLACK);
						// The stem stops at y+3, which is yPos+height, the bottom edge of the
						// filled box.
						g2.drawLine(x + getIconWidth() / 2, y + getIconHeight() + 2,x + getIconWidth() / 2, y + 3);
						g2.drawRect(xPos, yPos, width, height);
						g2.fillRect(xPos, yPos, width, height);
						break;
					case '\u202D':
						g2.setColor(Color.BLACK);
						g2.drawLine(xPos, yPos, xPos + width, yPos);
						// Top, bottom and left edges only, leaving the box open on the right; the
						// right-to-left override below omits the left edge instead.
						g2.drawLine(xPos + width, yPos + height, xPos + 1, yPos + height);
						g2.drawLine(xPos, yPos + height, xPos, yPos );
						g2.drawLine(x + getIconWidth() / 2, y + getIconHeight() + 2,x + getIconWidth() / 2, y + 3);
						break;
					case '\u202E':
						g2.setColor(Color.BLACK);
						g2.drawLine(xPos, yPos, xPos + width, yPos);
						g2.drawLine(xPos + width, yPos + height, xPos, yPos + height);
						g2.drawLine(xPos + width, yPos + height,xPos + width, yPos);
						g2.drawLine(x + getIconWidth() / 2, y + getIconHeight() + 2,x + getIconWidth() / 2, y + 3);
						break;
					// Any other character draws nothing.
					default:;
				}
			}

			/**
			 * The fixed 10 also feeds the centring arithmetic in paintIcon.
			 */
			public int getIconWidth() {
				return 10;
			}

			public int getIconHeight() {
				return 10;
			}
		}
	}

	private class FormattingChar {
		private String charName;
		private char charValue;

		public FormattingChar(String charName, char charValue) {
			// Names are translated once here, so they stay in the language active when the panel
			// was built.
			this.charName = Translation.translate(charName);
			this.charValue = charValue;
		}

		public String getCharName() {
			return (charName);
		}
		
		public char getCharValue() {
			return (charValue);
		}
	}
}
