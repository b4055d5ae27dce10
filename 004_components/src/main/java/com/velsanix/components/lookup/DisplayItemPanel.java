package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.display.IDisplayItemField;
import com.velsanix.hatwrapper.item.display.IDisplayItemGroup;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.MultiLineButtonUI;
import com.velsanix.uiextensions.controls.MultiLineToolTip;
import com.velsanix.uiextensions.controls.ReadOnlyTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;

/**
 * Abstract panel representing an item aggregate in a Lookup Query Result.
 */
public abstract class DisplayItemPanel extends ChildPanel
{
	/**
	 * Item aggregate being displayed by this panel.
	 */
	protected IDisplayItemGroup     displayItemGroup    = null;
	protected Box                   vBox                = null;
	protected static final int      VERTICAL_SPACING    = 8;
	protected static final int      HORIZONTAL_SPACING  = 15;
	private ArrayList               searchListeners      = new ArrayList();
	private int                     groupIndentLevel    = 0;

	protected DisplayItemPanel( IDisplayItemGroup   displayItemGroup,
	                            ArrayList           fireElementActivateListeners )
	{
	    super();
	    this.displayItemGroup = displayItemGroup;
	    this.searchListeners = fireElementActivateListeners;
	    initialize();
	}

	/**
	 * Initialize the panel.
	 * 
	 * The constructor of this class will initialize this object.
	 * It causes the object's title, fields and subgroups (if any)
	 * to be displayed.
	 */
	protected void initialize()
	{
	    setLayout( new GridLayout() );
	    vBox = Box.createVerticalBox();
	    displayTitle();
	    displayFields();
	    displayGroups();
	    vBox.add(Box.createVerticalGlue());
	    add(vBox);
	}

	/**
	 * Factory method for creating an item aggregate panel of the same type as the given group.
	 * 
	 * @param   displayItemGroup the IDisplayItemGroup data model to use in
	 *          creating the panel.
	 * @return  A DisplayItemPanel for the given item aggregate, or null if
	 *          the group type is not supported.
	 */
	public static DisplayItemPanel createDisplayItemPanel(  IDisplayItemGroup   displayItemGroup,
	                                                        ArrayList           fireElementActivateListeners )
	{
	    DisplayItemPanel displayItemPanel = null;
	    
	    int groupType = displayItemGroup.getType();
	    switch( groupType )
	    {
	        case 0:
	        {
	            displayItemPanel =
	                new DisplayItemDescriptionPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 1:
	        {
	            displayItemPanel =
	                new DisplayItemDescriptionPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 2:
	        {
	            displayItemPanel =
	                new DisplayItemBoundWithPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 3:
	        {
	            displayItemPanel =
	                new DisplayItemBoundWithParentPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 4:
	        {
	            displayItemPanel =
	                new DisplayItemBoundWithChildrenPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 5:
	        {
	            displayItemPanel =
	                new DisplayItemOrdersPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 6:
	        {
	            displayItemPanel =
	                new DisplayItemOrderPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        case 7:
	        {
	            displayItemPanel =
	                new DisplayItemHoldingsPanel( displayItemGroup, fireElementActivateListeners );
	            break;
	        }
	        
	        default:
	            System.out.println( "Trying to display an item group that is not yet implemented." );
	            System.out.println( "Group: " + displayItemGroup );
	            break;
	       }

	    return displayItemPanel;
	}

	/**
	 * Alerts listeners when a LabelField or link is activated.
	 * This is used by Subclasses to notify the GUI when something
	 * has been activated.  If the GUI is interested it can start
	 * a search for this data.
	 * 
	 * @param displayItemField the field that was activated.
	 */
	protected void fireElementActivated(IDisplayItemField displayItemField)
	{
	   if (displayItemField != null && displayItemField.isSearchable())
	   {
	       Object[] listeners = searchListeners.toArray();
	       
	       for ( int i = listeners.length - 1; i >= 0; i-- )
	       {
	           LookupQueryListener listener  = (LookupQueryListener)listeners[i];
	          LookupQueryEvent event = new LookupQueryEvent(
	                   this, displayItemField.getSearchExpression(), true);
	          
	          event.setBindName(displayItemField.getBindName());
	          event.setKindName(displayItemField.getKindName());
	          listener.startLookup(event);
	       }
	   }
	}
	
	/**
	 * Displays the title of the item aggregate.
	 * This method guarantees that this instance of DisplayItemPanel
	 * will display the title of this item aggregate.  The default implementation of
	 * this method does nothing.
	 */
	protected void displayTitle() {}

	/**
	 * Displays all the fields of the item aggregate.
	 * This method guarantees that this instance of DisplayItemPanel
	 * will display all fields corresponding to this item aggregate.
	 * This can be overridden by subclassing if extra customizations
	 * are required.
	 */
	protected void displayFields()
	{
	    int fieldCount = displayItemGroup.getFieldCount();

	    if (fieldCount > 0)
	    {
	        Box hBox = null;

	        for (int i = 0; i < fieldCount; i++)
	        {
	            hBox = Box.createHorizontalBox();

	            if (StationPreference.getLeftToRight())
	            {
	                hBox.setAlignmentX(vBox.LEFT_ALIGNMENT);
	                hBox.add(Box.createRigidArea(new Dimension(5,0)));
	            }
	            else
	            {
	                hBox.setAlignmentX(vBox.RIGHT_ALIGNMENT);
	            }

	            displayField(hBox, displayItemGroup.getField(i));

	            if (!StationPreference.getLeftToRight())
	            {
	                hBox.add(Box.createRigidArea(new Dimension(5, 0)));
	            }

	            vBox.add(hBox);
	        }
	    }
	}

	/**
	 * Get the indent level for this group.
	 * 
	 * Used to indent sub-groups. Each level corresponds to HORIZONTAL_SPACING pixels.
	 * Defaults to 0.
	 * 
	 * @return    the group indent level
	 */
	protected int getGroupIndentLevel()
	{
	    return groupIndentLevel;
	}


	/**
	 * Set the indent level for this group.
	 * 
	 * @param   newIndentLevel    the new indent level (must be 0 or greater).
	 */
	protected void setGroupIndentLevel( int newIndentLevel )
	{
	    groupIndentLevel = newIndentLevel;
	}

	/**
	 * Displays all the groups contained within the item aggregate.
	 * This method guarantees that this instance of DisplayItemPanel
	 * will display all subgroups corresponding to this item aggregate.
	 * 
	 */
	protected void displayGroups()
	{
	    int groupCount = displayItemGroup.getGroupCount();

	    for (int i = 0; i < groupCount; i++)
	    {
	        DisplayItemPanel displayItemPanel = null;
	        IDisplayItemGroup diGroup = displayItemGroup.getGroup(i);
	        if (diGroup != null)
	        {
	            Box hBox = new Box(BoxLayout.LINE_AXIS);

	            for ( int j = 0; j < getGroupIndentLevel(); j++ )
	            {
	                hBox.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
	            }

	            displayItemPanel  = createDisplayItemPanel( diGroup, searchListeners );
	            // Unsupported group types yield no panel
	            if (displayItemPanel == null)
	            {
	                continue;
	            }
	            displayItemPanel.setMaximumSize(displayItemPanel.getPreferredSize());
	            hBox.add(displayItemPanel);
	            hBox.add(Box.createHorizontalGlue());
	            vBox.add(hBox);
	        }
	        else
	        {
	            System.out.println( "Received null display item group" );
	        }
	    }
	}

	/**
	 * Adds components of panel to parent location
	 * 
	 * @param    compInfoList - the list of objects to which the components of this
	 *           panel are to be added; its last entry, if a PrintableContainerInfo,
	 *           sets the starting row
	 * @param    layout - the layout of the parent
	 */
	public void addToParent( ArrayList compInfoList,
	                         LayoutManager layout )
	{
	    GridBagConstraints c = new GridBagConstraints();

	    c.gridx = 0;
	    c.gridy = 0;

	    if( compInfoList != null && compInfoList.size() > 0 )
	    {
	        Object compInfo = compInfoList.get(
	            compInfoList.size() - 1 );

	        if( compInfo instanceof PrintableContainerInfo )
	        {
	            c.gridy = ( ( PrintableContainerInfo ) compInfo ).gridY + 1;
	        }
	    }

	    printComponent( this, compInfoList, c );
	}

	/**
	 * Add the specified component to the list
	 * 
	 * @param    aComponent - the component to add
	 * @param    groupCompInfoList - the list of components to add it to 
	 */
	public void printComponent( Component aComponent, ArrayList groupCompInfoList,
	                            GridBagConstraints c )
	{
	    if( aComponent instanceof JLabel )
	    {
	        if( c.gridx == 1 )
	        {
	            c.gridx = 0;
	            c.gridy++;
	        }

	        groupCompInfoList.add( new PrintableObjectInfo( c.gridx, c.gridy,
	                                                        1, 1, c.anchor, 
	                                                        ( c.gridx == 0 ) ?
	                                                        "<b>" + 
	                                                        ( ( JLabel ) aComponent ).getText() +
	                                                        "</b>" : 
	                                                        ( ( JLabel ) aComponent ).getText() ) );
	    }
	    else if( aComponent instanceof JTextField )
	    {
	        c.gridx = 1;
	        groupCompInfoList.add( new PrintableObjectInfo( c.gridx, c.gridy,
	                                                        1, 1, c.anchor, 
	                                                        ( ( JTextField ) aComponent ).getText() ) );
	    }
	    else if( aComponent instanceof JButton )
	    {
	        c.gridx = 1;
	        groupCompInfoList.add( new PrintableObjectInfo( c.gridx, c.gridy,
	                                                        1, 1, c.anchor, 
	                                                        ( ( JButton ) aComponent ).getText() ) );
	    }
	    else if( aComponent instanceof Container )
	    {
	        Container cont = ( Container ) aComponent;
	        for( int i = 0; i < cont.getComponentCount(); i++ )
	        {	
	            Component comp = cont.getComponent( i );
	            printComponent( comp, groupCompInfoList, c );
	        }
	    }
	}

	protected boolean isSearchEnabled()
	{
	    return ( searchListeners != null &&
	             !searchListeners.isEmpty() );
	}

	/**
	 * Displays a DisplayItemField in the given Box.
	 * NOTE: 	The hBox passed in must be an horizontal Box type.
	 *       	Unexpected results can occur if VBox is passed in.
	 * 
	 * @param	hBox	the hBox used to display the field in
	 * @param	field	the field being displayed.
	 */
	protected void displayField(Box hBox, IDisplayItemField field)
	{
	    if (field != null)
	    {
	        final boolean bSearchable = field.isSearchable() && !searchListeners.isEmpty();
	        final boolean bhasURL = field.hasURL();
	        final JComponent cb;
	        
	        if( StationPreference.getLeftToRight() )
	        {
	            String labelText = field.getLabel();

	            if (labelText.length() > 0)
	            {
	                JLabel label = new JLabel(labelText + " ");
	                label.setFont(label.getFont().deriveFont(Font.BOLD));
	                label.setMaximumSize(label.getPreferredSize());
	                hBox.add(label);
	            }

	            if (bSearchable || bhasURL)
	            {
	                cb = new LabelField(field.getData(),
	                                        	bSearchable || bhasURL);
	                hBox.add(cb);

	            }
	            else
	            {
	               	JPanel labelPanel = new JPanel();

	                if (!StationPreference.isVelsanixClassicLookAndFeel())
	                {
	                    labelPanel.setBackground(ColorPropertyFile.get("wizardscreen.background"));
	                }

	                labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	                cb = new ReadOnlyTextField(field.getData());
	                Dimension dim = cb.getPreferredSize();
	                labelPanel.setPreferredSize(dim);
	                labelPanel.setMaximumSize(dim);
	                labelPanel.setMinimumSize(dim);

	                if(Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
	                {
	                    cb.setComponentOrientation((Clib.strContainsRLM(field.getData())) ?
	                        ComponentOrientation.RIGHT_TO_LEFT:
	                        ComponentOrientation.LEFT_TO_RIGHT);
	                }

	                labelPanel.add(cb);

	                ( ( ReadOnlyTextField )cb ).setCursor(
	                    Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

	                hBox.add(labelPanel);
	            }

	        	// Create and add a strut to force the next
                // component on the same line to match the height of
                // the last component
	            hBox.add(Box.createVerticalStrut(cb.getPreferredSize().height));
	        }
	        else
	        {

	            if (bSearchable || bhasURL)
	            {
	                cb = new LabelField(field.getData(),
	                                    bSearchable || bhasURL);
	                hBox.add(cb);

	            }
	            else
	            {
	               	JPanel labelPanel = new JPanel();
	                labelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	                cb = new ReadOnlyTextField(field.getData());    
	                Dimension dim = cb.getPreferredSize();
	                labelPanel.setPreferredSize(dim);
	                labelPanel.setMaximumSize(dim);
	                labelPanel.setMinimumSize(dim);

	                if(Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
	                {
	                    cb.setComponentOrientation((Clib.strContainsRLM(field.getData())) ?
	                        ComponentOrientation.RIGHT_TO_LEFT:
	                        ComponentOrientation.LEFT_TO_RIGHT);
	                }

	                labelPanel.add(cb);

	                ( ( ReadOnlyTextField )cb ).setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
	                hBox.add(labelPanel);
	            }

	            hBox.add(Box.createRigidArea(new Dimension(5, 0)));
	            String labelText = field.getLabel();

	            if (labelText.length() > 0)
	            {
	                JLabel label = new JLabel(labelText + " ");
	                label.setFont(label.getFont().deriveFont(Font.BOLD));
	                label.setMaximumSize(label.getPreferredSize());
	                hBox.add(label);
	            }
	        }

	        if (bSearchable || bhasURL)
	        { 
	            final Cursor origCursor = this.getCursor();

		        	( (LabelField) cb).addActionListener(new ActionListener()
		            {
		                public void actionPerformed(ActionEvent actionEvent)
		                {
		                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		                    if (bSearchable)
		                    {
		                        fireElementActivated( field );
		                    }
		
		                    setCursor(Cursor.getDefaultCursor());
		                }
		            });

		        	( (LabelField) cb).addMouseListener(new MouseAdapter()
		            {
		                public void mouseClicked(MouseEvent event)
		                {
		                    if (event.getSource() == cb)
		                    {
		                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		                        // a searchable field's search is started by the action listener
		                        if (!bSearchable && bhasURL)
		                            {
		                                if (event.getClickCount() == 1)
		                                {
		                                	if (VelsanixProperties.isWindowsOS())
		                                	{	
		    		                			StringBuffer command = 
		                                			new StringBuffer("cmd /c start \"\" \"");
		                                		// Encode quotes so the URL cannot break out of the quoted argument
		                                		command.append(String.valueOf(field.getURL()).replace("\"", "%22"));
		                                		command.append("\"");
		                                		ShellLib.executeCommand(command.toString());
		                                	}
		                                	else
		                                	{
		                                		ShellLib.openDocument(field.getURL());
		                                	}
		                                }
		                            }
		
		                        setCursor(Cursor.getDefaultCursor());
		                    }
		                }
		
		                public void mouseEntered(MouseEvent event)
		                {
		                    if (event.getSource() == cb)
		                    {
		                        setCursor(new Cursor(Cursor.HAND_CURSOR));
		                    }
		                }

		                public void mouseExited (MouseEvent event)
		                {
		                    if (event.getSource() == cb)
		                    {
		                        setCursor(origCursor);
		                    }
		                }
		            });
	        }        
	    }
	    else
	    {
	        System.out.println( "Received null display item field" );
	    }
	}


	/**
	 * Returns the type of the panel.
	 * This is simply a convenience routine that returns the type of
	 * the DisplayItemGroup used for this panel.
	 */
	public int getType()
	{
	    return displayItemGroup.getType();
	}

	/**
	 * The LabelField class is a JButton that is UnderLined and 
	 * Displays information necessary for HTML Links.
	 */
	class LabelField extends JButton
	{
	    LabelField(String text, boolean underLine)
	    {
	        super();
	        MultiLineButtonUI ui = new MultiLineButtonUI();
	        if (underLine)
	        {
	            ui.setDrawUnderlined(true);
	            this.setForeground(Color.BLUE);

	            if (!StationPreference.isVelsanixClassicLookAndFeel())
	            {
	                setBackground(ColorPropertyFile.get("wizardscreen.background"));
	            }
	        }
	        else
	        {
	            setFocusable(false);
	        }

	        setUI(ui);
	        setBorder(null);
	        setMargin(new Insets(0, 0, 0, 0));

	        setText(text);

	        if(Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
	        {
	            // Right-to-left text is aligned to the right
	            setHorizontalAlignment(
	                Clib.strContainsRLM(text) ?
	                LabelField.RIGHT :
	                LabelField.LEFT);
	        }
	        else
	        {
	            setHorizontalAlignment(
	                StationPreference.getLeftToRight() ?
	                LabelField.LEFT :
	                LabelField.RIGHT);
	        }

	        setVerticalAlignment(TOP);

	        setToolTipText(text);
	    }

	    public JToolTip createToolTip()
	    {
	        MultiLineToolTip tip = new MultiLineToolTip();
	        tip.setComponent(this);
	        return tip;
	    }
	}

	// Holdings groups use the default field and group display.
	static class DisplayItemHoldingsPanel extends DisplayItemPanel
	{
	    /**
	     * Constructor.
	     * 
	     * @param	displayItemGroup	the display item group for this panel  
	     */
	    DisplayItemHoldingsPanel( IDisplayItemGroup   displayItemGroup, ArrayList fireElementActivateListeners )
	    {
	        super( displayItemGroup, fireElementActivateListeners );
	    }
	}
}
