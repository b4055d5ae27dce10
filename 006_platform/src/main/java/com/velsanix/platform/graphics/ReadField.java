package com.velsanix.platform.graphics;

import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.GlossaryListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A Read-only Text Field that extends the VelsanixTextField class
 * @see com.velsanix.platform.graphics.VelsanixTextField
 */

public class ReadField extends VelsanixTextField implements DisableIf, Glossary, RemapWindow, FlushVerifyCache, DataSpaceAssociation, MouseListener, RefreshComponent, PrintableObject {
	/**
	 * The glossary object associated with this field
	 */
    private Object glossary = null;
    /**
	 * The SimpleData item associated with this field
	 */
	private SimpleData datacode;
	
    /**
	 * The cursor for the textarea
	 */
	private Cursor cursor;
    
	/**
	 * The DisableComparator associated with this field
	 * @see com.velsanix.platform.graphics.DisableComparator
	 */
	private DisableComparator comparator = null;
	
	/**
     * The display type for the field
     */
    private int displayType = 1;

    /**
     * A flag to indicate if the field has a tooltip text that displays the 
     * policy description
     */
    private boolean policyDescriptionTooltip = false;
	/**
     * True until the dots have been added to the text of the field
     */
    private boolean addDots = true;
    /**
     * The stack needed to find a description
     */
    private StackSpace stack = null;
    /**
     * The policy type
     */
    private String policyType = null;
    
    private String toolTipText = null;
  
    /**
	 * Initialize the read field
     * @param maxLength int, the maxium field length
	 */
	 private void init(int maxLength) {
    	
    	  cursor = getCursor();
		  
		  addMouseListener(new HighLightListener());
		  
	}
    
	/**
	 * Constructor.  Initializes the field but does not 
	 * pre-load the value.  Makes the field non-editable and sets the color
	 * according to the display type.
	 * @param maxLength int, the maximum field length
	 */
    public ReadField(int maxLength) {
    	 // The constructor's maxLength is passed on to VelsanixTextField; init does not use it.
    	 super(maxLength);
    	setBorder(new EmptyBorder(0, 0, 0, 0));
    	 
	    init(maxLength);
	    
	    super.setEditable(false);
	    
	    setColor();
	    
	    // VelsanixDefaultCaret never scrolls the field to keep the caret in view, so caret moves
	    // leave the visible part of the text where it is.
	    setCaret(new VelsanixDefaultCaret());
	    
	}
	/**
     * Specify the field to update.  Called in the constructor of process lists.
     * @param simpleData com.velsanix.platform.dataspace.SimpleData
     */
    public void setDataCode(SimpleData simpleData) {
      datacode = simpleData;
    }
  
    /**
     * return the simple data item associated with this field
     * @return com.velsanix.platform.dataspace.SimpleData
     */
    public SimpleData getDataCode() {
      return datacode;
    }
     
    /**
	 * Sets the color of the field according to the display type
	 */
    private void setColor() {
		
		// Types 1 and 3 use the normal text colour and type 2 is grey. Any other value leaves the
		// foreground as it was, but the background is always set again.
		switch (displayType) {
			case 1:
			case 3:
				setForeground(SystemColor.textText);
				break;
			case 2:
				setForeground(Color.gray);
				break;
			default:
				break;
		}
		
		if (StationPreference.isVelsanixClassicLookAndFeel()) {
        	setBackground(SystemColor.control);		    
		} else {
			setBackground(ColorPropertyFile.get("wizardscreen.background"));
		}
	}
	
	/**
	 * Sets the display type for the field 
	 * @param displayTypeInt, int
	 */
    public void setDisplayType(int displayTypeInt) {
		displayType = displayTypeInt;
		setColor();
	}
	
	/**
	 * Called by the Subroutine execute after setting command.  Enabled or 
	 * disables the field based on the DisableComparator.
	 * @see com.velsanix.platform.graphics.DisableComparator
	 */
	public void disableIf() {
		//if there is a comparator, run it and decide what display type to use
		if (comparator != null) {
			// A true result from the comparator shows the field greyed out (type 2). A false
			// result gives the normal colour (type 1). Without a comparator, nothing changes.
			if (comparator.disable()) {
				setDisplayType(2);
			} else {
				setDisplayType(1);
			}
		}
	}
	   
	
	
	/**
	 * Sets the disablecomparator for this field.
	 * @see com.velsanix.platform.graphics.DisableComparator
	 * @param comparatorInput DisableComparator
	 */
	public void disableIf(DisableComparator comparatorInput) {
		comparator = comparatorInput;
	}

	/**
	 * If a glossary object has been set return true
     * @return true if a glossary object has been set
	 */
	public boolean glossaryDefined() {

		if (glossary != null)
			return true;
		else
			return false;
			
    }
	/**
	 * Set the translated toolTipText
	 * @param initialText String
	 */
	public void setBalloonHelp(String initialText) {
		setToolTipText(Translation.translate(initialText));
	}
	
	/**
	 * Set the policy type and the stack
	 */
	public void setBalloonHelp(String policyTypeCode, StackSpace initialStack) {
		// The policy tooltip is turned on only if the data code is already set and holds non-blank
		// text. Otherwise this call does nothing, so setDataCode and its data must come first.
		// Each call that passes registers this field again as a mouse listener.
		if (policyTypeCode != null && datacode!=null && datacode.getData()!=null && datacode.getData().trim().length() > 0){
		    policyDescriptionTooltip = true;
		    addMouseListener(this);
		    stack = initialStack;
		    policyType = policyTypeCode; 
		}
	}
	/**
	 * Sets the autoglossary Object
	 * @param autoObject Object
	 * @param stack StackSpace
	 */
	public void setGlossary(Object autoObject, StackSpace stack) {
		glossary = autoObject;
		// Each call adds another GlossaryListener, while the stored glossary is replaced.
		addMouseListener(new GlossaryListener(stack, autoObject));
	}
        
    
    /**
     * return the glossary object associated with this field
     * @return this.glossary Object
     */
	public Object getGlossary() {
        return glossary;
    }
	
		
	/**
	 * @see java.awt.Component#getLocationOnScreen()
	 * 
	 */
	@Override
	public Point getLocationOnScreen() {
        return super.getLocationOnScreen();
    }
	/**
	 * Checks to set alignment if the Station locale is from right to left
	 * @param alignment
	 */
	public void setAlignment(int alignment) {
        if (StationPreference.getLeftToRight()) {
            this.setHorizontalAlignment(alignment);
        } else {
            // For right-to-left stations LEFT and RIGHT are swapped, so "left" means the reading
            // start. CENTER and any other value pass through unchanged.
            switch (alignment) {
                case SwingConstants.LEFT:
        		    setHorizontalAlignment(SwingConstants.RIGHT);
        		    break;
        		    
                case SwingConstants.RIGHT:
                    setHorizontalAlignment(SwingConstants.LEFT);
                    break;
                        
        		default:
        		    setHorizontalAlignment(alignment);   
        		    break;
        	}
    }
    
	}
	/**
	 * Override paint to add Autoglos and Policy tool tip
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		// When a glossary is set, the field is underlined and the policy dots are never added.
		if (glossary != null) {
			underlineText(g);		
		}
		else {
			// The dots are added only once, on the first paint that finds non-empty text. For
			// example, "Fine" becomes "Fine..." left to right or "...Fine" right to left. setText
			// here causes another paint, and clearing addDots stops that from repeating. addDots
			// is never set back to true, so text set later by remap or refreshData shows without
			// dots.
			if(policyDescriptionTooltip && addDots) {	
				String descr = getText();
				if (descr!= null && descr.length() > 0) {
					if (StationPreference.getLeftToRight()) {
						descr = descr + "...";
					} else {
					    descr = "..." + descr;
					}
				     setText((Object) descr);
				     addDots = false;
				}
			}
				
		}
	}
     /**
     * Underline the text to indicate a glossary is available
     * @param g Graphics
     */
    protected void underlineText(Graphics g) {
        Insets insets = getInsets();
        FontMetrics fm = g.getFontMetrics();

        // layout the text and icon
        Rectangle vr = new Rectangle();
        Rectangle ir = new Rectangle();
        Rectangle tr = new Rectangle();
        vr.x = insets.left;
        vr.y = insets.top;
        vr.width = getWidth() - (insets.right + insets.left);
        vr.height = getHeight() - (insets.bottom + insets.top);

        // The label is laid out with no icon and the field's own horizontal alignment, only to get
        // the text rectangle tr that the underline follows.
        SwingUtilities.layoutCompoundLabel(this, fm, getText(), null,
        			SwingConstants.CENTER, getHorizontalAlignment(),
        			SwingConstants.CENTER, SwingConstants.CENTER, vr, ir, tr,
        			((getText() == null) ? 0 : ((Integer) UIManager.get("Button.textIconGap")).intValue()));
        
        // Get the bottom position of text in the control
        int height = (fm.getHeight() - fm.getAscent()) / 2;

        HighLightButtonUI.drawDottedHorizontalLine(g, tr.x + ((Integer) UIManager
                .get("Button.textShiftOffset")).intValue(), tr.y
                + fm.getAscent() + ((Integer) UIManager
                .get("Button.textShiftOffset")).intValue() + height, tr.width);
    }
    /**
	 * Reset the data code back to the default value.  Refreshes the 
	 * field with the value taken from the recalled stack
	 */
	public void remap() {
		if (datacode != null) {
			setText((Object) datacode.getData());
		}
    }
    /**
	 * Verifies that this field has been set to a valid entry.  
	 * Refreshes the field with the value taken from the recalled stack.
	 */
	@Override
	public void setValid(StackSpace stack, Object field, String AC)
	{
		super.setValid(stack, field, AC);

		if (datacode != null) {
			setText((Object) datacode.getData());
		}
	}
	
	/**
	 * Calculates and caches the column width of the field
	 * @return int 
	 */
	@Override
	protected int getColumnWidth() {
		// Zero means the width has not been worked out yet. Once it is non-zero, it is returned as
		// is, even if the text changes. Text longer than maxSize is measured without the text.
		if(columnWidth == 0) {
			//only calc width if the text length <= maxSize
			if(getText().length() <= maxSize)
			  columnWidth = calculateCharWidth(this, isEditable(), getText());
			else
			  columnWidth = calculateCharWidth(this, isEditable());
		}
		
		return columnWidth;
		
	}
	/**
	 * Sets the value of the associated simple data to the passed in value.
	 * @param inputValue String
	 */
  	public void setValue(String inputValue) {	
  		if(datacode != null){
  		   datacode.setData(inputValue);	
  		}
   }
   /**
    * method of MouseListener
    * @param e MouseEvent
    */
   public void mouseClicked(MouseEvent e) {
   
   }
   /**
    * method of MouseListener
    * used to find the tool tip text
    * @param e MouseEvent
    */
   public void mouseEntered(MouseEvent e) {
   		String description = "";
   		// The description is fetched only on the first entry after setBalloonHelp, and the result
   		// is cached in toolTipText. An empty result from an error is cached the same way.
   		if(policyType != null && stack != null){
   		    if(toolTipText == null) {	
				// push and pop enclose the temporary WQ and WP entries, so the request leaves the
				// stack as it found it.
				stack.push();
				
		        stack.addSimpleData(new SimpleData("WQ",policyType));
		        stack.addSimpleData(new SimpleData("WP", datacode.getData()));
		        Request request = new Request();
		        request.addCommand("ZP");
		        request.node(stack, "FF");
		        request.node(stack, "FE");
		        request.node(stack, "Fc");
		        request.node(stack, "Fb");
		        request.node(stack, "WQ");
		        request.node(stack, "WP");
		        request.finishRequest();
		        
				try {
		            // On an error response or any exception the description stays "", and "" is
		            // what gets translated and cached.
		            if(!Session.sendAndReceive(stack, request).errorResponse()) {
		                SimpleData description_sd = stack.finddata("uc");
		                description = description_sd.getData();
		            }
		        } catch(Exception exception) {
		        }
		        stack.pop();
		        toolTipText = Translation.translate(description);
   			}
   			setToolTipText(toolTipText);
	    }
   }
   
   /**
    * method of MouseListener
    * @param e MouseEvent
    */
   public void mouseExited(MouseEvent e) {
   }
   
   /**
    * method of MouseLisener
    * @param e MouseEvent
    */
   public void mousePressed(MouseEvent e) {
   }
   
   /**
    * method of MouseListener
    * @param e MouseEvent
    */
   public void mouseReleased(MouseEvent e) {
   }
   /**
    * clear simpledata field.
	* Sets all data associated with this field to empty.  This includes
	* the text in the field.
	*/
	public void clearData() {
	    	  
		// setValue does nothing when no data code is set, but the displayed text is cleared in
		// every case.
		String nullValue = "";
		setValue(nullValue);
		setText((Object) nullValue);
    }   
  /**
   * set simpledata field. Refreshes the field with its associated value.
   */
  public void refreshData() {
	if(datacode != null){
		setText((Object) datacode.getData());
	}
  }
  
  
  /**
   * get a fully populated printableObjectInfo object from the layoutmanager and the
   * field info.
   * @param layoutManager java.awt.LayoutManager, the layout manager 
   * @return PrintableObjectInfo
   */
  public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layoutManager) {
  	PrintableObjectInfo poi = null;
  	// Only GridBagLayout gives grid positions, so any other layout, including null, returns null.
  	if(layoutManager instanceof GridBagLayout){
  		GridBagLayout gbl = (GridBagLayout)layoutManager;
  		GridBagConstraints gbc = gbl.getConstraints(this);
  		poi = new PrintableObjectInfo(gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, getText());
  	}
  	return poi;
  }
}
