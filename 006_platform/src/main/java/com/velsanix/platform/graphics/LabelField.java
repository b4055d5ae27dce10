package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.GlossaryListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** 
 * Visible component - label field.
 */
public class LabelField extends JLabel implements DisableIf, Glossary, CustomizeLabel, PrintableObject {
    private Object glossary = null;
    private Cursor cursor;
	private DisableComparator comparator = null;
	// Display types: 1 and 3 show normally, 2 shows disabled.
	private int displayType = 1;
	/**
	 * Holds the untranslated text. getText returns the translated form.
	 */
	protected String label;
	
    private void init(boolean bold) {
        cursor = getCursor();
        
        Font font = getFont();
        // displayType is still 1 here, so the label starts in the normal color.
        setColor();
        setRequestFocusEnabled(false);
        
        // Create a bold font in case it is needed.
        if (bold) {
            new Font(font.getName(),font.getStyle()|Font.BOLD,font.getSize());
        }

		// Listen for the Change Label menu item event.
		addMouseListener(new ChangeLabelListener());
    }

    /**
     * Default constructor.
     */
    public LabelField() {
    	super();
    	init(false);
    }
    
    /**
     * Construct to create a bold label field.
     */
    public LabelField(boolean bold) {
    	super();
    	init(bold);
    }
    
    /**
	 * Construct to set the label text.
	 */
	public LabelField(String text) {
		super();
		init(false);
		setText(text);
	}
	
	/**
	 * Construct to set the label text and create a new bold font.
	 */
	public LabelField(String text, boolean bold) {
		super();
		init(bold);
		setText(text);
	}
	
	/**
     * Set the text for the label.
     */
    public void setText(String str) {
        this.label = str;
        // The source string is kept in label, so resetLabel and printing can translate it again.
        super.setText(Translation.translate(str));
    }
    
    /**
     * Set the glossary value.
     */
    public void setGlossary(Object obj, StackSpace space) {
        // Each call adds another GlossaryListener, and earlier ones are not removed.
        glossary = obj;
        
        // Set up the mouse listener for the glossary processing.
        addMouseListener(new GlossaryListener(space,glossary));
    }
    
    /**
     * Get the glossary object.
     */
    public Object getGlossary() {
        return glossary;
    }
    
    /**
     *  Return the location of this component on the screen.
     */
    public Point getLocationOnScreen() {
        return super.getLocationOnScreen();
    }

    private void setColor() {
		// Values other than 1, 2 and 3 leave the foreground color as it was.
		switch (displayType) {
			case 1:
			case 3:
				setForeground(SystemColor.textText);
				break;
			case 2:
				setForeground(Color.gray); // The Label appears disabled.
				break;
		}
	}
	
	/**
	 * Only the color changes. The JLabel's own enabled state is left alone, and a display type of
	 * 3 is replaced.
	 */
	public void setEnabled(boolean enabled) {
		if(enabled) {
			displayType = 1;
		} else {
			displayType = 2;
		}
		setColor();
	}

	public void setDisplayType(int t) {
		displayType = t;
		setColor();
	}
	
	/**
	 * Ask if this field has a glossary.
	 */
	public boolean glossaryDefined() {
		if (glossary != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Enable or disable the screen item based on the result of the
	 * assigned comparator.
	 */
	public void disableIf() {
		// Without a comparator the current display type is kept.
		if (comparator != null) {
			if (comparator.disable()) {
                setDisplayType(2);
			} else {
				setDisplayType(1);
			}
		}
	}
	
	/**
	 * Set the comparator that decides whether this field is disabled.
	 */
	public void disableIf(DisableComparator c) {
		comparator = c;
	}

	/**
	 * Set the horizontal alignment.
	 */
	public void setAlignment(int horizontalAlignment) {
		setHorizontalAlignment(horizontalAlignment);
	}

	/**
	 * Call setToolTipText to set the balloon help information.
	 */
	public void setBalloonHelp(String text) {
		setToolTipText(Translation.translate(text));
	}	

    /**
     * Paint the text and then underline it if glossary defined.
     */
    public void paint(Graphics g) {
        // The underline is drawn after the normal painting so it sits on top of the text.
        super.paint(g);
        if (glossary != null) {
            underlineText(g);
        }
    }
	
	/**
     * Draw a dotted underline beneath the label text.
	 */
    protected void underlineText(Graphics g) {
		Insets i = getInsets();
		FontMetrics metrics = g.getFontMetrics();
		Rectangle iconRect = new Rectangle();        
		Rectangle textRect = new Rectangle();

		// Create the rectangle that surrounds the text.
		Rectangle viewRect = new Rectangle( i.left,
											i.top,
											getWidth()-(i.right+i.left),
											getHeight()-(i.bottom+i.top));

		// Compute where the text is laid out.
		SwingUtilities.layoutCompoundLabel(
							(JComponent)this, 
							metrics, 
							getText(), 
							null, 
							SwingConstants.CENTER, 
							getHorizontalAlignment(), 
							SwingConstants.CENTER, 
							0, 
							viewRect, 
							iconRect, 
							textRect, 
							getText() == null ? 0 : ((Integer)UIManager.get("Button.textIconGap")).intValue() );

		// This is half the space below the baseline. For example, a height of 16 with an ascent of
		// 12 puts the dots 2 pixels below the baseline. Button.textShiftOffset and
		// Button.textIconGap must exist in UIManager as Integers, or the unboxing fails.
		int pixelsUnderText = (metrics.getHeight()-metrics.getAscent())/2;

		// Draw the dotted underline.
		HighLightButtonUI.drawDottedHorizontalLine(
			g,
			textRect.x + ((Integer)UIManager.get("Button.textShiftOffset")).intValue(),
			textRect.y + metrics.getAscent() + 
				((Integer)UIManager.get("Button.textShiftOffset")).intValue() + 
					pixelsUnderText,
			textRect.width);
	}

	/**
	 * Return the current label text.
	 *
	 * @return label
	 */
	public String getCurrentLabel() {
		return label;
	}

	/**
	 * Reset the label text to the original value, translating it again.
	 */
	public void resetLabel() {
		setText(label);
		repaint();
	}

	/**
	 * Return the information about the panel that we want to print.
	 *
	 * @return return information necessary to perform the printing of this object
	 */
	public PrintableObjectInfo getPrintableObjectInfo(LayoutManager m){
		// Returns null unless the layout is a GridBagLayout with positive grid width and height.
		// REMAINDER (0) and RELATIVE (-1) are therefore excluded.
		PrintableObjectInfo returnValue = null;
		
		if (m instanceof GridBagLayout) {
			GridBagConstraints c = ((GridBagLayout)m).getConstraints(this);
			if (c.gridheight > 0 && c.gridwidth > 0) {
				// The print text is translated from the source label, not taken from getText.
				returnValue = new PrintableObjectInfo(
						c.gridx,
						c.gridy,
						c.gridwidth,
						c.gridheight,
						c.anchor,
						Translation.translate(label));
			}
		}
		return (returnValue);
	}

}
