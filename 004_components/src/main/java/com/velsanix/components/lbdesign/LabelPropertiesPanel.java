/*
 * Shows and edits one label's position, size, inside text margins and font within a label
 * template, as a Swing panel. Callers hand it a template with setLabelTemplate, then the label's
 * LabelSize and LabelInfo with setLabel, which runs Update(LABEL_ALL) to load each number field
 * with its stored value and its allowed range. While the user types, each number field's
 * valueChanged only notifies UpdateLDListeners with that field's bit. Focus loss or Enter writes
 * the value into the LabelSize, then re-runs Update for the fields whose ranges depend on it, then
 * notifies. The font button applies a chosen font to every label selected in the enclosing
 * LabelDesignerPanel and refreshes the shown font name and size.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.EditingListener;
import com.velsanix.uiextensions.controls.JButtonEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.utils.FontChooserDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Holds references to the current template, LabelSize and LabelInfo; Update does nothing until all
 * three are set. The number edits, captions and button are owned by this panel and built once in
 * the constructor.
 */
final class LabelPropertiesPanel extends BaseLDPanel
{
  private JTextFieldEx m_tfFontName = null;
  private LDNumberEdit m_neditTop = new LDNumberEdit();
  private LDNumberEdit m_neditLeft = new LDNumberEdit();
  private LDNumberEdit m_neditWidth = new LDNumberEdit();
  private LDNumberEdit m_neditHeight = new LDNumberEdit();
  private LDNumberEdit m_neditHorizontalMargin = new LDNumberEdit();
  private LDNumberEdit m_neditVerticalMargin = new LDNumberEdit();
 
  /**
   * Its text is replaced in setLabel with the translated pattern filled in with the label number.
   */
  private JLabel m_lbLabelNumber = null;
  private JLabel m_lbFontSize = null;
  private JButtonEx m_btnFont = null;

  private LabelSize m_LabelSize = null;
  private LabelInfo m_LabelInfo = null;
	private LabelTemplate m_LabelTemplate = null;
	/**
	 * Set by setLabelTemplate and read only by EnableButtons, so a change takes effect on the next
	 * EnableButtons call.
	 */
	private boolean m_bEditable = true;	// Display in edit mode by default
  
  /**
   * Bit flags for Update and UpdateLDListeners; each is a distinct power of two so several can be
   * ORed, e.g. LABEL_LEFT | LABEL_WIDTH is 6 and selects both the left and width fields.
   */
  static final int LABEL_TOP = 1;
  static final int LABEL_LEFT = 2;
  static final int LABEL_WIDTH = 4;
  static final int LABEL_HEIGHT = 8;
  static final int LABEL_HORIZONTAL_MARGIN = 16;
  static final int LABEL_VERTICAL_MARGIN = 32;
  /**
   * The OR of the six field bits, 1+2+4+8+16+32 = 63; Update treats exactly this value as a
   * request to also refresh the font and orientation display.
   */
  static final int LABEL_ALL = 63;

  /**
   * These bits lie outside LABEL_ALL, so Update returns at once if given only them; LABEL_FONT is
   * sent to listeners after the font dialog changes labels.
   */
  static final int LABEL_FONT = 64;
  static final int LABEL_TEXT_ORIENTATION = 128;

  public LabelPropertiesPanel()
  {

    // The initial texts are the same translated strings that are later used as MessageFormat
    // patterns, so they show unfilled until setLabel or UpdateDisplayedFontInfo formats them.
    m_tfFontName = new JTextFieldEx(Translation.translate("$<font_name>"));
    m_lbLabelNumber = new JLabel(Translation.translate("$<label_number>"));
    m_lbFontSize = new JLabel(Translation.translate("$<font_size>"));
    m_btnFont = new JButtonEx(Translation.translate("$<font:9>"));
    
		// Layout errors are printed and swallowed, so construction still succeeds, possibly with a
		// partly built panel.
		try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Wires the listeners and builds one grid column at the top of a BorderLayout: row 0 label
   * number, rows 1 to 3 the position, dimension and text-margin groups, rows 4 to 6 font name,
   * font size and font button. Placing it at PAGE_START keeps it at its preferred height at the
   * top.
   */
  private void jbInit() throws Exception
  {
    JLabel lbTop = new JLabel(Translation.translate("$<ld_top:3>"));
    JLabel lbLeft = new JLabel(Translation.translate("$<left:3>"));
    JLabel lbWidth = new JLabel(Translation.translate("$<width:3>"));
    JLabel lbHeight = new JLabel(Translation.translate("$<height:3>"));
    JLabel lbHorizontalMargin = new JLabel(Translation.translate("$<horizontal:3>"));
    JLabel lbVerticalMargin = new JLabel(Translation.translate("$<vertical:3>"));
    setLayout(new BorderLayout());

		JPanel panelAttributes = new JPanel(new GridBagLayout());
    
    m_btnFont.setToolTipText(Translation.translate("$<tt_label_font_configure>"));
    m_btnFont.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        m_btnFont_actionPerformed(event);
      }
    });

    // Each number edit gets the same three callbacks. valueChanged only notifies while the typed
    // value differs from the stored one and does not write to the LabelSize. focusLost and
    // enterPressed commit through the matching endEditing method.
    m_neditTop.addEditingListener(new EditingListener() 
    {

      public void focusLost( EventObject e )
      {
      	endEditingPositionTop();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingPositionTop();
      }

      public void valueChanged( EventObject e )
      {
		// The modified check is false when no LabelSize is set yet, so typing before setLabel
		// sends no notification.
		if (isPositionTopModified())
        	UpdateLDListeners(LabelPropertiesPanel.LABEL_TOP);
      }
 
    });

    m_neditLeft.addEditingListener(new EditingListener() 
    {

      public void focusLost( EventObject e )
      {
      	endEditingPositionLeft();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingPositionLeft();
      }

      public void valueChanged( EventObject e )
      {
        if (isPositionLeftModified())
          UpdateLDListeners(LabelPropertiesPanel.LABEL_LEFT);
      }
 
    });

    m_neditWidth.addEditingListener(new EditingListener() 
    {
      public void focusLost( EventObject e )
      {
      	endEditingDimensionWidth();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingDimensionWidth();
      }

      public void valueChanged( EventObject e )
      {
        if (isDimensionWidthModified())
          UpdateLDListeners( LabelPropertiesPanel.LABEL_WIDTH );
      }
 
    });

    m_neditHeight.addEditingListener(new EditingListener() 
    {
      public void focusLost( EventObject e )
      {
      	endEditingDimensionHeight();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingDimensionHeight();
      }

      public void valueChanged( EventObject e )
      {
        if (isDimensionHeightModified())
          UpdateLDListeners( LabelPropertiesPanel.LABEL_HEIGHT );
      }
 
    });

    m_neditHorizontalMargin.addEditingListener(new EditingListener() 
    {
      public void focusLost( EventObject e )
      {
      	endEditingHorizontalMargin();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingHorizontalMargin();
      }

      public void valueChanged( EventObject e )
      {
        if (isHorizontalMarginModified())
          UpdateLDListeners( LabelPropertiesPanel.LABEL_HORIZONTAL_MARGIN );
      }
 
    });

    m_neditVerticalMargin.addEditingListener(new EditingListener() 
    {
      public void focusLost( EventObject e )
      {
      	endEditingVerticalMargin();
      }

      public void enterPressed( EventObject e )
      {
      	endEditingVerticalMargin();
      }

      public void valueChanged( EventObject e )
      {
        if (isVerticalMarginModified())
          UpdateLDListeners( LabelPropertiesPanel.LABEL_VERTICAL_MARGIN );
      }
 
    });

    // Position and dimension edits use fill NONE, so their width comes from these five columns;
    // the margin edits use HORIZONTAL fill and may stretch.
    m_neditTop.setColumns(5);
    m_neditLeft.setColumns(5);
    m_neditWidth.setColumns(5);
    m_neditHeight.setColumns(5);
    m_neditHorizontalMargin.setColumns(5);
    m_neditVerticalMargin.setColumns(5);

    // Turn field into a label-like display
    m_tfFontName.setEnabled(false);
    m_tfFontName.setBorder(null);
    m_tfFontName.setDisabledTextColor(Color.black);
    m_tfFontName.setEditable(false);
    // Alignment follows the station's reading direction so the start of the font text sits on the
    // reading side.
    if (StationPreference.getLeftToRight())
	    m_tfFontName.setHorizontalAlignment(SwingConstants.LEFT);
    else
  	  m_tfFontName.setHorizontalAlignment(SwingConstants.RIGHT);
    // A scroll offset of 0 shows a long font name from its first character.
    m_tfFontName.setScrollOffset(0);
    // The background is copied from the panel once, at construction, so the field blends with it.
    m_tfFontName.setBackground(this.getBackground());
    
		// Layout panel depending on if we're left to right or right to left
    panelAttributes.add(m_lbLabelNumber,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));

    
    // Layout position objects    
    JPanel panelPosition = new JPanel(new GridBagLayout());
    // Each of the three groups uses the same etched titled border with a white highlight and a
    // fixed grey shadow.
    panelPosition.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
    		Translation.translate("$<positions>")));

		// In each group, column 0 holds captions with weightx 1.0 so they take the spare width,
		// and column 1 holds the edits with weight 0 anchored EAST, so the edits line up at the
		// right edge.
		panelPosition.add(lbTop,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelPosition.add(lbLeft,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelPosition.add(m_neditTop,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		panelPosition.add(m_neditLeft,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

    panelAttributes.add(panelPosition, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    
    // Layout dimension objects
    JPanel panelDimensions = new JPanel(new GridBagLayout());
    panelDimensions.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
    		Translation.translate("$<dimensions>")));
    
		panelDimensions.add(lbWidth,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelDimensions.add(lbHeight,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelDimensions.add(m_neditWidth,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		panelDimensions.add(m_neditHeight,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
        GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		
    panelAttributes.add(panelDimensions, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		
	// Layout margin objects
    JPanel panelTextMargins = new JPanel(new GridBagLayout());
    panelTextMargins.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
    		Translation.translate("$<text_margins>")));

    // Only the margin captions and the font rows switch their anchor between WEST and EAST by
    // reading direction; the position and dimension captions are always anchored WEST.
    if (StationPreference.getLeftToRight())
    {
			panelTextMargins.add(lbHorizontalMargin,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
	        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			panelTextMargins.add(lbVerticalMargin,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
	        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
    else	// Right to left alignment
    {
			panelTextMargins.add(lbHorizontalMargin,  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
	        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			panelTextMargins.add(lbVerticalMargin,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
	        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    
    panelTextMargins.add(m_neditHorizontalMargin,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
    panelTextMargins.add(m_neditVerticalMargin,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
		  
    panelAttributes.add(panelTextMargins, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));


    if (StationPreference.getLeftToRight())
    {
      panelAttributes.add(m_tfFontName, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
      panelAttributes.add(m_lbFontSize, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
      panelAttributes.add(m_btnFont, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    }
    else
    {
      panelAttributes.add(m_tfFontName, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
      panelAttributes.add(m_lbFontSize, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
      panelAttributes.add(m_btnFont, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    }
    
    add(panelAttributes, BorderLayout.PAGE_START);
  }

	/**
	 * A null template is ignored and leaves the previous template and editable flag in place.
	 * Neither Update nor EnableButtons is called here, so the fields and enabled state change only
	 * on the next setLabel or EnableButtons.
	 */
	protected void setLabelTemplate(LabelTemplate lt, boolean b)
	{
		if (lt == null)
			return;
		
		m_bEditable = b;	// Set editable mode
		m_LabelTemplate = lt;
	}


	/**
   * Update the panel based on the modified characteristic(s).
   */
	protected void Update(int iModification)
  {
    // Each selected bit re-initialises one number edit with its stored value, a min and max, the
    // unit style, precision 2 and translated too-low and too-high messages. The max values are
    // derived from the label set's size so the label stays inside the set.
    int iRealMin = 0;
    int iRealMax = 0;
    boolean bInches = false;
    byte iPrecision = 2;

		// Only update if an object exists for which we're displaying data (label)
		// and there is something to update.
    if (m_LabelTemplate == null || m_LabelSize == null || m_LabelInfo == null || (iModification & LABEL_ALL) == 0)
      return;
        
    // Determine whether to display measurements in inches or metric units
    bInches = m_LabelTemplate.getLabelInfoSet().DisplayMeasurementsInInches();
    // One style value per unit choice is passed to every Init call below; what each value means is
    // decided by LDNumberEdit.
    int iStyle = (bInches) ? 1 : 2;
        
    LabelSizeSet labelSizeSet = m_LabelTemplate.getLabelSizeSet();

    // Updating everything?
    if ( (iModification == LABEL_ALL) )
    {
    	// Runs only when the argument is exactly LABEL_ALL. For example, 63 refreshes the font,
    	// but LABEL_TOP | LABEL_HEIGHT (9) does not.
    	UpdateDisplayedFontInfo();
    	UpdateTextOrientation();	// Update display text orientation info
    }
 
		// Update top
    if ( (iModification & LABEL_TOP) > 0)
    {
      // Top may range from 0 to set height minus label height. For example, a set height of 1100
      // and a label height of 300 give a max of 800, so top plus height never exceeds the set
      // height.
      iRealMin = 0;
    	iRealMax = m_LabelTemplate.getLabelSizeSet().getLabelSetHeight() - m_LabelSize.getHeight();
    	m_neditTop.Init(m_LabelSize.getTop(), iRealMin, iRealMax, iStyle, true,  
            iPrecision,
            Translation.translate("$<msg_low_label_top_position>"), 
            Translation.translate("$<msg_high_label_top_position>"));
    }
    
		// Update left
    if ( (iModification & LABEL_LEFT) > 0)
    {
      iRealMin = 0;
    	// Same rule across: a set width of 850 and a label width of 250 allow left from 0 to 600.
    	iRealMax =  labelSizeSet.getLabelSetWidth() - m_LabelSize.getWidth();
    	m_neditLeft.Init(m_LabelSize.getLeft(), iRealMin, iRealMax, iStyle, true,  
            iPrecision,
            Translation.translate("$<msg_low_label_left_position>"), 
            Translation.translate("$<msg_high_label_left_position>"));
    }
    if ( (iModification & LABEL_WIDTH) > 0)
    {
      // Width has a fixed minimum of 100 and may reach the set width minus left. For example, a
      // set width of 850 with left 200 gives a max of 650.
      iRealMin = 100;
    	iRealMax =  labelSizeSet.getLabelSetWidth() - m_LabelSize.getLeft();
    	m_neditWidth.Init(m_LabelSize.getWidth(), iRealMin, iRealMax, iStyle, true,  
            iPrecision,
            Translation.translate("$<msg_low_label_width>"), 
            Translation.translate("$<msg_high_label_width>"));
    }
    if ( (iModification & LABEL_HEIGHT) > 0)
    {
      // Height has the same minimum of 100, and its max is the set height minus top.
      iRealMin = 100;
    	iRealMax = labelSizeSet.getLabelSetHeight() - m_LabelSize.getTop();
    	m_neditHeight.Init(m_LabelSize.getHeight(), iRealMin, iRealMax, iStyle, true,  
            iPrecision,
            Translation.translate("$<msg_low_label_height>"), 
            Translation.translate("$<msg_high_label_height>"));
    }
    if ( (iModification & LABEL_HORIZONTAL_MARGIN) > 0)
    {
    	iRealMin = 0;
    	// The margin max is a third of the width, rounded half up by adding 0.5 before truncating.
    	// For example, width 500 gives 166.67 + 0.5, truncated to 167.
    	iRealMax = (int)((float)m_LabelSize.getWidth() * 0.33333334f + 0.5f);
    	m_neditHorizontalMargin.Init(m_LabelSize.getInsideHorizontalMargin(), iRealMin, 
    			iRealMax, iStyle, true,  iPrecision, 
              Translation.translate("$<msg_low_horiz_text_margin>"), 
              Translation.translate("$<msg_high_horiz_text_margin>"));
    }

    if ( (iModification & LABEL_VERTICAL_MARGIN) > 0)
    {
      iRealMin = 0;
    	// The same one-third rule applies to height. For example, height 300 gives 100.0 + 0.5,
    	// truncated to 100.
    	iRealMax = (int)((float)m_LabelSize.getHeight() * 0.33333334f + 0.5f);
    	m_neditVerticalMargin.Init(m_LabelSize.getInsideVerticalMargin(), iRealMin, 
    			iRealMax, iStyle, true,  iPrecision, 
              Translation.translate("$<msg_low_vert_text_margin>"), 
              Translation.translate("$<msg_high_vert_text_margin>"));
    }
 }

	/**
	 * Stores the label's size and info, then reloads every field. If no template has been set,
	 * Update returns early and the fields keep their old values, but the label number text is
	 * still updated.
	 */
	protected void setLabel(LabelSize ls, LabelInfo li, int iLabel)
	{
		m_LabelSize = ls;
		m_LabelInfo = li;
		
		// Display info for selected label based on dimensions and color of selected label.
		Update(LABEL_ALL);
		
	  MessageFormat msgFmt = new MessageFormat(Translation.translate("$<label_number>"));
	  // The number is passed as a String so MessageFormat applies no number grouping. For example,
	  // 1234 shows as "1234" rather than "1,234".
	  Object[] msgArgs = new Object[] { Integer.toString(iLabel) };
	  // Display label number this info pertains to
	  m_lbLabelNumber.setText(msgFmt.format(msgArgs));
	}

  /**
   * The modified checks all return false while no LabelSize is set, which makes both the live
   * notifications and the commits no-ops before setLabel.
   */
  private boolean isPositionTopModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getTop() != m_neditTop.GetValue());
    return bModified;
  }

  /**
   * Ends the top position edit session
   */
	private void endEditingPositionTop()
	{
		if (isPositionTopModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setTop(m_neditTop.GetValue());	// Modify current
	 		// Top is re-initialised to refresh its value. Height is re-initialised because its max
	 		// is the set height minus top. For example, with a set height of 1100, moving top from
	 		// 100 to 400 lowers the height max from 1000 to 700.
	 		Update(LABEL_TOP | LABEL_HEIGHT);
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_TOP );
		}
	}

  private boolean isPositionLeftModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getLeft() != m_neditLeft.GetValue());
    return bModified;
  }

  /**
   * Ends the left position edit session
   */
	private void endEditingPositionLeft()
	{
		if (isPositionLeftModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setLeft(m_neditLeft.GetValue());	//modify current
	 		// Width's max is the set width minus left, so it must be recomputed when left changes.
	 		Update(LABEL_LEFT | LABEL_WIDTH);
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_LEFT );
		}
	}

  private boolean isDimensionWidthModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getWidth() != m_neditWidth.GetValue());
    return bModified;
  }
  /**
   * Ends the width edit session and modifies the current label size.
   * Update the other edit fields' bounds since the label's area has been changed.
   */
	private void endEditingDimensionWidth()
	{
		if (isDimensionWidthModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setWidth(m_neditWidth.GetValue());
	 		// A new width changes left's max (set width minus width) and the horizontal margin's
	 		// max (a third of width), so those fields are reloaded along with width itself.
	 		Update(LABEL_LEFT | LABEL_WIDTH | LABEL_HORIZONTAL_MARGIN);
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_WIDTH);
		}
	}

  private boolean isDimensionHeightModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getHeight() != m_neditHeight.GetValue());
    return bModified;
  }

	/**
   * Ends the height edit session and modifies the current label size.
   * Update the other edit fields' bounds since the label's area has been changed.
   */
	private void endEditingDimensionHeight()
	{
		if (isDimensionHeightModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setHeight(m_neditHeight.GetValue());
	 		// A new height changes top's max and the vertical margin's max, mirroring the width
	 		// case.
	 		Update(LABEL_TOP | LABEL_HEIGHT | LABEL_VERTICAL_MARGIN);
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_HEIGHT );
		}
	}

  private boolean isHorizontalMarginModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getInsideHorizontalMargin() !=
                   m_neditHorizontalMargin.GetValue());
    return bModified;
  }

	/**
   * Ends the horizontal margin edit session and modifies the current inside label's 
   * margin.  
   */
	private void endEditingHorizontalMargin()
	{
		if (isHorizontalMarginModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setInsideHorizontalMargin(m_neditHorizontalMargin.GetValue());
        	// No other field's range depends on the margins, so no Update is needed before
        	// notifying.
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_HORIZONTAL_MARGIN );
		}
	}

  private boolean isVerticalMarginModified()
  {
    boolean bModified = false;
    if (m_LabelSize != null)
      bModified = (m_LabelSize.getInsideVerticalMargin() !=
                   m_neditVerticalMargin.GetValue());
    return bModified;
  }

	/**
   * Ends the vertical margin edit session and modifies the current inside label's 
   * margin.  
   */
	private void endEditingVerticalMargin()
	{
		if (isVerticalMarginModified())
	 	{
	 		// Only process if the value has changed
	    	m_LabelSize.setInsideVerticalMargin(m_neditVerticalMargin.GetValue());
        	UpdateLDListeners( LabelPropertiesPanel.LABEL_VERTICAL_MARGIN );
		}
	}

	/**
	 * Returns the indices of the selected labels as Integer elements, which the callers cast. It
	 * returns an empty Vector when the walk up the parents meets a Window before a
	 * LabelDesignerPanel.
	 */
	private Vector getSelectedLabels()
	{
			// Find the label designer panel so we can determine which of the labels are selected.
			// Note that there may be many labels selected even while just 1 label is displayed in
			// the property panel.
			// Go up the hierarchy until we find the LabelDesignerPanel
	    Container container = getParent();
	    while (!(container instanceof LabelDesignerPanel) && !(container instanceof Window))
	      container = container.getParent();
	    if (container instanceof LabelDesignerPanel)
	      return ((LabelDesignerPanel)container).getSelectedLabels();
	    else
	      return new Vector();	// Return 0 selected
		
	}

	/**
	 * Starts from the current label's font and returns without change when there is no LabelInfo
	 * or no font. When more than one label is selected it checks each selected label's font: any
	 * different name blanks the name, and any different size sets the size to 0. For example, two
	 * selected labels with the same name at sizes 10 and 12 show the name with an empty size.
	 */
	void UpdateDisplayedFontInfo()
	{
  	int iFontSize = 0;
		Font f = null;
  	
		if (m_LabelInfo != null)
			f = m_LabelInfo.getFont();
		
		if (f == null)
			return;
	
  	iFontSize = f.getSize();
		String sFontName = f.getName();
		
		// If the same for multiple selected labels, use common name. Otherwise leave it blank.
 		Vector vSelectedLabels = getSelectedLabels();
 		int nSelected = vSelectedLabels.size();
		if (nSelected > 1)
		{
			f = null;
 		
			for (int i = 0; i < nSelected; i++)
			{
				int iLabel = ((Integer) vSelectedLabels.get(i)).intValue();
				f = m_LabelTemplate.getLabelInfoSet().getLabelInfo(iLabel).getFont();
				if (!sFontName.equals(f.getName()))
					sFontName = ""; // Diff names, so blank the font name out
			
				if (f.getSize() != iFontSize)	// Diff font size
					iFontSize = 0;
			}
		}
		
  	MessageFormat msgFmt = new MessageFormat(Translation.translate("$<font_name>"));
  	Object[] msgArgs = new Object[] { sFontName };
	
  	// Show font name
  	m_tfFontName.setText(msgFmt.format(msgArgs));
  	// The tooltip holds the bare name without the surrounding pattern text, and it is empty when
  	// the names differ.
  	m_tfFontName.setToolTipText(sFontName);

    // The same MessageFormat is reused by swapping in the size pattern.
    msgFmt.applyPattern(Translation.translate("$<font_size>"));
		// A size of 0, meaning mixed sizes, is shown as an empty string rather than "0".
		Object[] fontSizeArgs = new Object[] { iFontSize > 0 ?  Integer.toString(iFontSize) : "" };

  	// Show font size
    m_lbFontSize.setText(msgFmt.format(fontSizeArgs));
	}
	
	void UpdateTextOrientation()
	{
		// Not implemented
	}
	
  /**
   * Opens a FontChooserDlg owned by the nearest Dialog or Frame, seeded with the current label's
   * font, or with null if there is no LabelInfo. With any other owner, or none, the handler
   * returns without showing a dialog.
   */
  void m_btnFont_actionPerformed(ActionEvent e)
  {
		Font f = null;
		FontChooserDlg fontDlg = null;

		// Font panel can appear modal to either a dialog or frame
	  Window wNearest = SwingUtilities.windowForComponent(this);
	  if (wNearest instanceof Dialog)
	    {
	  	if (m_LabelInfo != null)
	  		f = m_LabelInfo.getFont();
	    	fontDlg = new FontChooserDlg((Dialog)wNearest, f);
	    }
	  else
	    if (wNearest instanceof Frame)
	    {
	    	if (m_LabelInfo != null)
	    		f = m_LabelInfo.getFont();
	      fontDlg = new FontChooserDlg((Frame)wNearest, f);
	    }
 	  else
	    return;	// Unexpected owner for font dialog
	
		// The screen rectangle starts at the origin, so the dialog is centred on the screen size.
		// For example, a 1920x1080 screen and a 400x300 dialog place it at x 760, y 390.
		Rectangle r = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());

		Dimension dim = fontDlg.getSize();
		fontDlg.setBounds(r.x + (r.width - dim.width) / 2, r.y + (r.height - dim.height) / 2, dim.width, dim.height);
		fontDlg.setVisible(true);
		
		// Make font change only if Ok pressed
		if (fontDlg.getReturnValue() == 1)
		{
			// If there are multiple objects selected, apply the name and
			// size to all the labels.
			Vector vSelectedLabels = getSelectedLabels();
			
			// The font is set through the template on each selected label; the current label's
			// LabelInfo is not set directly. If the selection is empty, no label changes, but the
			// display refresh and notification still run.
			int nSelected = vSelectedLabels.size();
			for (int i = 0; i < nSelected; i++)
			{
				// Apply the chosen font to each selected label
				int iLabel = ((Integer) vSelectedLabels.get(i)).intValue();
				m_LabelTemplate.getLabelInfoSet().getLabelInfo(iLabel).setFont(fontDlg.getSelectedFont());
			}
					
			// Update displayed font info for all modified labels
			UpdateDisplayedFontInfo();
			
			// Listeners are notified only after every selected label has the new font and the
			// display is refreshed.
			UpdateLDListeners( LabelPropertiesPanel.LABEL_FONT );
	  }
  }        

	
	/**
	 * The number edits are enabled only when the panel is editable and extenderIsActive is true.
	 * The font button follows only the editable flag, so it stays enabled while the extender is
	 * inactive.
	 */
	protected void EnableButtons(boolean extenderIsActive)
  {
    m_neditTop.setEnabled(m_bEditable && extenderIsActive);
    m_neditLeft.setEnabled(m_bEditable && extenderIsActive);
    m_neditWidth.setEnabled(m_bEditable && extenderIsActive);
    m_neditHeight.setEnabled(m_bEditable && extenderIsActive);
    m_neditHorizontalMargin.setEnabled(m_bEditable && extenderIsActive);
    m_neditVerticalMargin.setEnabled(m_bEditable && extenderIsActive);
        
    m_btnFont.setEnabled(m_bEditable);
  }
}
