/*
 * Reapplies look-and-feel fonts and themed background colors across a Swing component tree, and
 * gives the buttons of a container one common size. Each public walk handles a component through a
 * private JComponent overload, then recurses into its children. Fonts come from UIManager keys and
 * colors from ColorPropertyFile keys, both read at call time, so a walk reflects whatever those
 * sources hold then. The type checks form an if-else chain, so each component gets at most one
 * branch.
 */
package com.velsanix.platform.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class WFUIManager
{
    /**
     * Vertical padding added above and below each table row: row height is the font height plus
     * twice this, e.g. 15 + 4 = 19 pixels.
     */
    private static final int    CELL_Y_MARGIN   = 2;
    
    /**
     * Null is ignored. Children are visited after the component itself, depth first. Components
     * that are not JComponents get no font, but their children are still walked.
     */
    public static void updateFont (Component currentComponent )
    {
        if (currentComponent == null)
            return;
        // The cast selects the private JComponent overload; without it this call would resolve to
        // this method again and recurse forever.
        if (currentComponent instanceof JComponent)
            updateFont( (JComponent) currentComponent );
        Component[] comps = null;
        // A JMenu keeps its items in its popup menu, so getMenuComponents is used instead of
        // getComponents to reach them.
        if (currentComponent instanceof JMenu)
        {
            comps = ((JMenu) currentComponent).getMenuComponents();
        }
        else if (currentComponent instanceof Container)
        {
            comps = ((Container) currentComponent).getComponents();
        }
		if (comps != null)
			for (int i = 0; i < comps.length; i++)
				updateFont( comps[i] );
        
   }
    
    private static void updateFont (JComponent currentComponent )
    {
        if (currentComponent == null)
            return;
        // Keeps the label's current style, such as bold, and takes only name and size from
        // Label.font; e.g. a bold label with Label.font Dialog 12 becomes Dialog bold 12.
        if (currentComponent instanceof JLabel)
        {
            Font font = (Font)UIManager.get("Label.font");
            String FontName = font.getName();
            int FontStyle = currentComponent.getFont().getStyle();
            int FontSize = font.getSize();
            currentComponent.setFont (new Font (FontName, FontStyle, FontSize));
        }
        else if (currentComponent instanceof JRadioButton)
        {
            currentComponent.setFont ((Font)UIManager.get("RadioButton.font"));
        }
        else if (currentComponent instanceof JComboBox)
        {
            // updateUI reinstalls the look-and-feel delegate, so the editor and its current item
            // are captured first and put back afterwards to keep the shown value.
            ComboBoxEditor cbe = ((JComboBox)currentComponent).getEditor();
            Object obj = cbe.getItem();
            currentComponent.setFont ((Font)UIManager.get("ComboBox.font"));
            currentComponent.updateUI();
            ((JComboBox)currentComponent).setEditor (cbe);
            if (obj != null)
                cbe.setItem (obj);
        }
        else if (currentComponent instanceof JCheckBox)
        {
            currentComponent.setFont ((Font)UIManager.get("CheckBox.font"));
        }
        else if (currentComponent instanceof JTree)
        {
            currentComponent.setFont ((Font)UIManager.get("Tree.font"));
            JTree tree = (JTree) currentComponent;
            TreeCellRenderer renderer = tree.getCellRenderer();
            // Row height is reset only when the renderer is a JComponent; otherwise the tree keeps
            // its current row height.
            if (renderer instanceof JComponent )
            {
                updateFont ((JComponent) renderer);
                tree.setRowHeight(currentComponent.getFontMetrics((Font)UIManager.get("Tree.font")).getHeight());
            }
        }
        else if (currentComponent instanceof JTable)
        {
            currentComponent.setFont ((Font)UIManager.get("Table.font"));
            JTable table = (JTable) currentComponent;
			int columns = table.getColumnCount();
			// A column with no header renderer of its own returns null here, which fails the
			// instanceof test and is skipped.
			for( int i = 0; i < columns; i++ )
			{
				TableCellRenderer renderer = table.getColumnModel().getColumn(i).getHeaderRenderer();
				if( renderer instanceof JComponent )
					updateFont( (JComponent)renderer );
			}
			// The header is updated directly through the JTableHeader branch; a null header
			// returns early there.
			JTableHeader header = table.getTableHeader();
			updateFont( header );
			table.setRowHeight( currentComponent.getFontMetrics((Font)UIManager.get("Table.font")).getHeight()+2*CELL_Y_MARGIN);
			// revalidate makes the table lay out again with the new row height.
			table.revalidate();
        }
        else if (currentComponent instanceof JButton)
        {
            currentComponent.setFont ((Font)UIManager.get("Button.font"));
        }
        else if (currentComponent instanceof JList)
        {
            currentComponent.setFont ((Font)UIManager.get("List.font"));
        }
        else if (currentComponent instanceof JTabbedPane)
        {
            currentComponent.setFont ((Font)UIManager.get("TabbedPane.font"));
        }
        else if (currentComponent instanceof JTableHeader)
        {
            currentComponent.setFont ((Font)UIManager.get("TableHeader.font"));
        }
        else if (currentComponent instanceof JTextField)
        {
            currentComponent.setFont ((Font)UIManager.get("TextField.font"));
        }
        else if (currentComponent instanceof JTextArea)
        {
            currentComponent.setFont ((Font)UIManager.get("TextArea.font"));
        }
        else if (currentComponent instanceof JPanel)
        {
            currentComponent.setFont ((Font)UIManager.get("Panel.font"));
        }
    }

    
/**
 * Sets equal size for all buttons which are located in the container
 */
	public static void setEqualButtonsSize(Container container)
	{
		// Every counted button gets a 2-pixel margin on each side, and these insets also enter the
		// width computed below.
		Insets insets = new Insets( 2, 2, 2, 2 );
		int componentCount = container.getComponentCount();
		if( componentCount==0 )
			return;
		int canvasWidth = 0;
		FontMetrics fontMetrics = container.getFontMetrics((Font)UIManager.get("Button.font"));
		for( int i=0; i<componentCount; i++ )
		{
			Component component = container.getComponent(i);
			// Only plain and toggle buttons count. Check boxes and radio buttons are toggle
			// buttons too, and are excluded so they keep their own size.
			if( component instanceof JButton || ((component instanceof JToggleButton) && !(component instanceof JCheckBox) && !(component instanceof JRadioButton)) )
			{
				AbstractButton button = (AbstractButton)component;
				button.setMargin( insets );
				String buttonText = button.getText();
				// Width is text width plus left and right insets plus 10; e.g. text 50 pixels wide
				// gives 50 + 2 + 2 + 10 = 66, and the widest button sets the common width.
				int buttonWidth = SwingUtilities.computeStringWidth(fontMetrics, buttonText)+insets.left+insets.right+10;
				if( canvasWidth < buttonWidth )
					canvasWidth = buttonWidth;
			}
		}

		// Height is the Button.font line height plus its ascent, e.g. 15 + 12 = 27, whatever the
		// buttons' text.
		int canvasHeight = fontMetrics.getHeight()+fontMetrics.getAscent();
		Dimension dimension = new Dimension( canvasWidth, canvasHeight );
		// This second pass runs once the maximum is known and gives every counted button the same
		// preferred size, including those with shorter text.
		for(int i=0;i<componentCount; i++)
		{
			Component component = container.getComponent(i);
			if( component instanceof JButton || ((component instanceof JToggleButton) && !(component instanceof JCheckBox) && !(component instanceof JRadioButton)) )
				((AbstractButton)component).setPreferredSize( dimension );
		}
	}

    /**
     * Same depth-first walk as updateFont, with the component handled before its children and
     * JMenu items reached through getMenuComponents.
     */
    public static void updateTheme (Component currentComponent )
    {
        if (currentComponent == null)
            return;
        if (currentComponent instanceof JComponent) 
            updateTheme(( JComponent ) currentComponent );
        Component[] comp = null;
        if (currentComponent instanceof JMenu )
        {
            comp = ((JMenu) currentComponent).getMenuComponents();
        }
        else if ( currentComponent instanceof Container )
        {            
			// A basic look-and-feel split pane divider is a Container but not a JComponent, so the
			// private overload never sees it; its background is therefore set here.
			if (currentComponent instanceof javax.swing.plaf.basic.BasicSplitPaneDivider)
				((Container) currentComponent).setBackground( com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
            comp = ((Container) currentComponent).getComponents();
        }
		if (comp != null)
		{
            for( int i = 0; i < comp.length; i++ )
                updateTheme( comp[i] );
		}
        
   }
    
    /**
     * Most types get wizardscreen.background and JTabbedPane gets folders.background. Combo boxes,
     * trees, tables and lists match empty branches and keep their color.
     */
    private static void updateTheme( JComponent currentComponent )
    {
        if (currentComponent == null)
            return;
        if (currentComponent instanceof JLabel)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JRadioButton)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JComboBox)
        {
        }
        else if (currentComponent instanceof JCheckBox)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JTree)
        {
        }
        else if (currentComponent instanceof JTable)
        {
        }
        else if (currentComponent instanceof JButton)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JList)
        {
           
        }
        else if (currentComponent instanceof JTabbedPane)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("folders.background"));
        }
        else if (currentComponent instanceof JTableHeader)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JTextField)
        {
            // Editable text fields keep their own background and only read-only ones take the
            // screen color; JTextArea follows the same rule.
            if (!((JTextField)currentComponent).isEditable())
                currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JTextArea)
        {
            if (!((JTextArea)currentComponent).isEditable())
                currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JPanel)
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JViewport )
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JToolBar )
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JSplitPane )
        {
			currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof JToggleButton )
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else if (currentComponent instanceof Box )
        {
            currentComponent.setBackground (com.velsanix.platform.multimedia.color.ColorPropertyFile.get("wizardscreen.background"));
        }
        else
        {
            System.out.println( currentComponent.getClass().getName() );
            return;
        }
    }

            
}
