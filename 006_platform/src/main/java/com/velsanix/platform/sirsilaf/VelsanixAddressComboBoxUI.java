package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * <code>VelsanixAddressComboBoxUI</code> provides the actual rendering
 * for the <code>AddressComboBox</code>.
 */
public class VelsanixAddressComboBoxUI extends BasicComboBoxUI
{

	/**
	 * super.installDefaults is not called. The font and a rounded 1-pixel border are published
	 * under the addressCombobox keys and then installed. The background and foreground keys are
	 * not set here, so they come from whatever the UIManager already holds.
	 */
	protected void installDefaults()
	{
		Font comboFont = 
			FontPropertyFile.getVerifyfieldFont().deriveFont(Font.BOLD);
		Color bookmarkColor =
			ColorPropertyFile.get("addressbarbutton.background");
		UIManager.put("addressCombobox.font", comboFont); //add more properties like background and foreground etc 	
        UIManager.put("addressCombobox.border", new LineBorder(bookmarkColor, 1, true)); //add more properties like background and foreground etc 
        
		LookAndFeel.installColorsAndFont(comboBox, "addressCombobox.background", "addressCombobox.foreground", "addressCombobox.font");
		LookAndFeel.installBorder(comboBox, "addressCombobox.border");        
	}
	
	/**
	 * Paint the rendered current value of the combo box element within
	 * rect.
	 * 
	 * @param g
	 *            graphics context
	 * @param bounds
	 *            bounding rectangle of current value
	 * @param hasFocus -
	 *            does the rectangle bounds the selected item
	 */
	public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)	
	{
	    ListCellRenderer renderer = comboBox.getRenderer();
	    Component c;
	    // When focused with the popup closed, the value is rendered as selected using the list's
	    // selection colors. Otherwise the combo's own colors are used, or the disabled colors when
	    // it is disabled.
	    if(hasFocus && !isPopupVisible(comboBox))
	    {
	        c =
		        renderer.getListCellRendererComponent(listBox,
		        			comboBox.getSelectedItem(),
		                    -1,
		                    true,
		                    false);
	    }
	    else
	    {
	        c = renderer.getListCellRendererComponent(listBox,
	        							comboBox.getSelectedItem(),
		                                -1,
		                                false,
		                                false);
	        c.setBackground(UIManager.getColor("addressCombobox.background"));
	    }
	    c.setFont(comboBox.getFont());
	    if(hasFocus && !isPopupVisible(comboBox))
	    {
	        c.setForeground(listBox.getSelectionForeground());
	        c.setBackground(listBox.getSelectionBackground());
	    }
	    else
	    {
	        if(comboBox.isEnabled())
	        {
	            c.setForeground(comboBox.getForeground());
	            c.setBackground(comboBox.getBackground());
	        }
	        else
	        {
	            c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
	            c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
	        }
	    }
	    boolean shouldValidate = false;
	    // A JPanel renderer is validated before painting so that its children are laid out. Other
	    // renderers are painted as they are.
	    if(c instanceof JPanel)
	    {
	        shouldValidate = true;
	    }
	    currentValuePane.paintComponent(g,
	    		c,
	        	comboBox,
				bounds.x,
				bounds.y,
				bounds.width,
				bounds.height,
				shouldValidate);
	
	}

	
	/**
	 * Paint the combo background rectangle.
	 * 
	 * @param g
	 *            graphics context
	 * @param bounds
	 *            bounding rectangle
	 * @param hasFocus -
	 *            does the rectangle bound the selected item
	 */
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
	{	    
		// The caller's color is saved and restored so later painting is unaffected.
		Color color = g.getColor();
       	if(comboBox.isEnabled())
       	{
       		g.setColor(UIManager.getColor("addressCombobox.background"));
       	}
       	else	
       	{
       		g.setColor(UIManager.getColor("ComboBox.disabledBackground"));                
       	}
       	g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
       	g.setColor(color);        	
	}

	protected void uninstallDefaults()
	{
        LookAndFeel.installColorsAndFont(comboBox, "addressCombobox.background", "addressCombobox.foreground", "addressCombobox.font");       
        LookAndFeel.uninstallBorder(comboBox);       
	}

}
