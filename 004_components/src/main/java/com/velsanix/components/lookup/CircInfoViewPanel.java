/*
 * Shows one catalog item's record in a left and a right field panel, plus an optional notes
 * section, and hides them all for call-number or title selections. createAdapter fetches an item's
 * DataSpace, and displayItemInfo pushes it into both panels. The notes section appears only when
 * some "LC" entry has a scope that m_defaults enables, and it is then rebuilt from those entries.
 * When the system setting "useprevioususerid_global" is "Y", the right panel gains a previous-user
 * field; focusing that field sets the current user, and removeListeners detaches it. addToParent
 * flattens the visible labels and fields into printable rows.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.ChildPanel;
import com.velsanix.uiextensions.controls.ReadOnlyTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CircInfoViewPanel extends ChildPanel implements TitleVolumeCopiesViewer
{

    /**
     * Built from codesLeft. Its visibility is the flag that displayItemInfo and the hide methods
     * test, and they show or hide the right panel and notes together with it.
     */
    private RecordViewPanel m_pnlLeft;
    /**
     * Built from codesRight, or from codesRightWithUserId when the previous-user setting is on.
     */
    private CircRecordViewPanel m_pnlRight;
    /**
     * Grid of note rows, emptied and refilled on every displayNotesInfo call.
     */
    private JPanel m_pnlNotes;
    /**
     * Titled wrapper around m_pnlNotes, hidden unless hasExtendedData finds a matching note.
     */
    private JPanel m_pnlExtendedInfo;
    /**
     * Bitmask of FLAG_STAFF_NOTE and FLAG_PUBLIC_NOTE. For example, 3 shows both note scopes, 2
     * only public ones and 0 none, which keeps the notes section always hidden.
     */
    private int m_defaults;

    //Item Code
    private static String codesLeft[] = {
      "IP", // $<cat_btn_call_number>
	  "IN", // $<s534:c>
	  "NX", // $<d532:c>
	  "Ie", // $<tb_tm_item_market_grp_box:c> (Material Type)
	  "Ij", // $<D336_NAME:c>
	  "Id", // $<D248:c>
	  "Ih", // $<cat_pref_call_no_range_col_name:c>
	  "Ii"  // $<D330:c>
    };

	private static String codesRight[] = {
	  "IG", // $<D260:c>
	  "IL", // $<tb_tm_item_chg_grp_box:c>
      "NY", // $<circlib.circ_text_1:c>
	  "I8", // $<tb_br_volume_grp_box:c>
	  "IO", // $<tb_br_last_used_user_id:c>
	  "If", // Replacement Cost
	  "Ig"  // whether this item visible for public
	};
	
	/**
	 * Same codes as codesRight with "UO" inserted before "IO". The constructor renames whatever
	 * element sits at USERIDCD_INDEX, so moving "UO" means updating that index too.
	 */
	private static String codesRightWithUserId[] = {
	  "IG", // $<D260:c>
	  "IL", // $<tb_tm_item_chg_grp_box:c>
      "NY", // $<circlib.circ_text_1:c>
	  "I8", // $<tb_br_volume_grp_box:c>
	  "UO", // $<cat_vcn_previous_user_id:c>
	  "IO", // $<tb_br_last_used_user_id:c>
	  "If", // Replacement Cost
	  "Ig"  // whether this item visible for public
	};
	
	// this is the index of the UserID field
	// in the codesRightWithUserId array above
	private static int USERIDCD_INDEX = 4;

	/**
	 * Bit values tested against m_defaults; they can be OR-ed together.
	 */
	public static final int FLAG_STAFF_NOTE = 1;
	public static final int FLAG_PUBLIC_NOTE = 2;

	/**
	 * Compared with each note's "nK" value to decide which flag applies to it.
	 */
	private static final String EntryType_PUBLIC = "n";
	private static final String EntryType_STAFF = "s";

    public CircInfoViewPanel()
    {
      // With no flags set, no note passes the filter, so the extended info panel never becomes
      // visible.
      this(0);
    }
	
    /**
     *  Stores the visible labels and text fields of this panel in the
     *  supplied printable objects list. Nested containers are walked
     *  recursively; labels go to the first column and text fields to the
     *  second one.
     *  @param  printableObjects  The printable objects list where necessary
     *                           objects will be stored.
     *  @param  layoutManager     Not used.
     */
    public void addToParent(ArrayList printableObjects, LayoutManager layoutManager) {
        // The constraints object only serves as a moving row and column cursor shared across the
        // recursive walk; its anchor is passed through unchanged.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;

        addComponent(this, printableObjects, gbc);
    }

    private void addComponent(Component comp, ArrayList printableObjects, GridBagConstraints gbc)
    {
        // JLabel and JTextField are Containers themselves, so they must be tested before the
        // Container branch or they would be walked as children instead of printed.
        if (comp instanceof JLabel)
        {

            // A label that finds the cursor in column 1 starts a new row. Trace: label A goes to
            // (0,0), its field to (1,0), and label B finds gridx 1 and goes to (0,1).
            if (gbc.gridx == 1)
            {
                gbc.gridx = 0;
                gbc.gridy++;
            }

            printableObjects.add(new PrintableObjectInfo(gbc.gridx,
                    gbc.gridy,
                    1,
                    1,
                    gbc.anchor,
                    (gbc.gridx == 0) ?
                            ((JLabel) comp).getText():
                            ((JLabel) comp).getText()));
            gbc.gridx = 1;

        } else if (comp instanceof JTextField)
        {

            // A field always lands in column 1 of the current row, so two fields in a row share
            // the same cell coordinates.
            gbc.gridx = 1;
            printableObjects.add(new PrintableObjectInfo(gbc.gridx,
                    gbc.gridy,
                    1,
                    1,
                    gbc.anchor,
                    ((JTextField) comp).getText()));

        } else if (comp instanceof Container)
        {
            for (int i = 0; i < ((Container) comp).getComponentCount(); i++)
            {
                Component inComp = ((Container) comp).getComponent(i);
                // Hidden components are skipped along with their whole subtree, so hidden panels
                // do not print.
                if (inComp.isVisible()) {
                    addComponent(inComp, printableObjects, gbc);
                }
            }
        }
    }
	

	public CircInfoViewPanel(int defaultFlags)
	{
		m_defaults = defaultFlags;
		setLayout(new GridBagLayout());
      
		JPanel pnlItemInfo = new JPanel(new GridBagLayout());
		JPanel pnlNoteInfoSplit = new JPanel(new BorderLayout());
		  
		m_pnlLeft = new RecordViewPanel(DisplayPolicy.createDisplayPolicy(codesLeft));
        
		List displayPolicy;
		if (Clib.strEqual(ConfigLib.getSystem("useprevioususerid_global"), "Y")) {
			displayPolicy=    DisplayPolicy.createDisplayPolicy(codesRightWithUserId);
			if (codesRightWithUserId.length > USERIDCD_INDEX) {
				// The element gets the same translated text that CircRecordViewPanel.addListeners
				// compares against, which is how the focus listener finds this field.
				DisplayPolicyElement element = (DisplayPolicyElement) displayPolicy.get(USERIDCD_INDEX);
				element.setName(Translation.translate("$<cat_vcn_previous_user_id>"));
			}
		}
		else {
			displayPolicy= DisplayPolicy.createDisplayPolicy(codesRight);
		}
        
		m_pnlRight = new CircRecordViewPanel(displayPolicy);
	  
		
		// Create the notes panel
		m_pnlExtendedInfo = new JPanel();
		m_pnlExtendedInfo.setLayout(new BorderLayout());
		m_pnlExtendedInfo.setBorder(BorderFactory.createTitledBorder(Translation.translate("$<cattb_tm_comments_grp_box:c>")));
		// Stays hidden until displayItemInfo finds matching notes.
		m_pnlExtendedInfo.setVisible(false);
  
		m_pnlNotes = new JPanel();
		m_pnlNotes.setLayout(new GridBagLayout());
		m_pnlNotes.setBorder( BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder( 0, 10, 10, 10 ),
			BorderFactory.createLoweredBevelBorder()));
		m_pnlExtendedInfo.add(m_pnlNotes, BorderLayout.CENTER);
		
		// Create the call number info panel
		pnlItemInfo.add(m_pnlLeft, 
				 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 
										0, 0));
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the right panel takes the rest
		// of the row, and weight 1.0 gives it the spare width.
		pnlItemInfo.add(m_pnlRight,
										new GridBagConstraints(1, 0, 0, 1, 1.0, 0.0,
										GridBagConstraints.WEST,
										GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 
										0, 0));
		
		pnlNoteInfoSplit.add(m_pnlExtendedInfo, BorderLayout.CENTER);
		
		// Overridable hook; subclasses can arrange the two sub-panels differently.
		addToPanel(pnlItemInfo, pnlNoteInfoSplit);
	}
	
	protected void addToPanel(JPanel itemInfo, JPanel noteInfo){
		addToPanel(this, itemInfo, noteInfo);
	}
	
	/**
	 * Row 0 holds the item fields, row 1 the notes stretched horizontally, and row 2 an empty
	 * panel. With REMAINDER spans and weights of 1.0, that empty panel absorbs leftover space and
	 * keeps the content pinned top-left.
	 */
	protected void addToPanel(JPanel panel, JPanel itemInfo, JPanel noteInfo){
		panel.add(itemInfo, 
				new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
									GridBagConstraints.NORTHWEST,
									GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 
									0, 0));
		panel.add(noteInfo, 
				new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0,
										GridBagConstraints.NORTHWEST,
										GridBagConstraints.HORIZONTAL,
										new Insets(0, 0, 0, 0), 
										0, 0));
		panel.add(new JPanel(), 
				new GridBagConstraints(0, 2, 0, 0, 1.0, 1.0,
									GridBagConstraints.NORTHWEST,
									GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 
									0, 0));
	}

	/**
	 * data is cast to DataSpace, and both panels are updated before the null test. A null result,
	 * such as from a failed fetch, only skips the notes check and hides the notes section.
	 */
	public void displayItemInfo(Object data){
		if (!m_pnlLeft.isVisible()){
			m_pnlLeft.setVisible(true);
			m_pnlRight.setVisible(true);
		}
		m_pnlLeft.update((DataSpace)data);
		m_pnlRight.update((DataSpace)data);
		
		if ((data != null) && hasExtendedData((DataSpace)data) ){
			m_pnlExtendedInfo.setVisible(true);
			displayNotesInfo((DataSpace)data);
		}else{
			m_pnlExtendedInfo.setVisible(false);
		}
		revalidate();
		repaint();
	}
	
	/**
	 * data is ignored; the item view is simply hidden.
	 */
	public void displayCallNumberInfo(Object data){
		if (m_pnlLeft.isVisible()){
			m_pnlLeft.setVisible(false);
			m_pnlRight.setVisible(false);
			m_pnlExtendedInfo.setVisible(false);
		}
	}
	
    /**
     * Sends a display request for the item and returns the DataSpace, or null if the request
     * throws, after printing the stack trace.
     */
    public Object createAdapter(CatalogingTreeItemElement itemElement) {
        DataSpace data = null;
        ItemIdentifier identifier = itemElement.createItemIdentifier();
		Display2Item itemDisplay = new Display2Item(identifier);
		try {
			data = itemDisplay.sendAndReceive();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}
	
    public Object createAdapter(CatalogingTreeCallNumberElement callNumberElement) {
		return "";
	}
	
    public Object createAdapter(CatalogingTreeTitleElement titleElement) {
		return null;
	}
	
	public void displayTitleInfo(Object data){
		if (m_pnlLeft.isVisible()){
			m_pnlLeft.setVisible(false);
			m_pnlRight.setVisible(false);
			m_pnlExtendedInfo.setVisible(false);
		}
	}
  
	/**
	 * The view is read-only, so there is never unsaved state.
	 */
	public boolean isDirty() {
		return false;
	}
	
	/**
	 * Lays out a two-column grid: a header row, then one row per accepted note with the "NH" type
	 * as a label and the "NE" value, or empty text, in a read-only field. A spacer row closes the
	 * grid.
	 */
	private void displayNotesInfo(DataSpace data){
		
		m_pnlNotes.removeAll();
		//Create headers
		JPanel tag_panel = new JPanel(new BorderLayout());
		tag_panel.setBorder(BorderFactory.createRaisedBevelBorder());
		tag_panel.add(new JLabel(Translation.translate("$<tag:c>")), BorderLayout.CENTER);
		
		JPanel content_panel = new JPanel(new BorderLayout());
		content_panel.setBorder(BorderFactory.createRaisedBevelBorder());
		content_panel.add(new JLabel(Translation.translate("$<contents:c>")), BorderLayout.CENTER);
		
		JLabel tag_label = new JLabel();
		// Zero-text spacer placed in the last row; its fixed 95-pixel width keeps the tag column
		// at least that wide.
		tag_label.setMinimumSize(new Dimension(95, 1));
		tag_label.setMaximumSize(new Dimension(95, 1));
		tag_label.setPreferredSize(new Dimension(95, 1));
		
		
		JLabel content_label = new JLabel();
		
		
		//Lay out the constraints
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = 1;
		
		//Add the headers
		m_pnlNotes.add(tag_panel, gbc);
		gbc.weightx = 1.0;
		// REMAINDER closes the row, so the next cell added starts a new row in column 0.
		gbc.gridwidth= GridBagConstraints.REMAINDER;
		m_pnlNotes.add(content_panel, gbc);
		
		// Cells after the headers keep their natural size and align left, instead of filling like
		// the headers.
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		
		//Add notes
		ListData entrySet = data.findlist( "LC" );
		if (entrySet != null){
			JLabel label;
			JTextField text;
			int entries_count;
			entries_count = entrySet.size();
			for (int i = 0; i < entries_count; ++i)
			{
			  DataList temp_list = entrySet.getEntry( i );
			  if( temp_list != null ){
				  SimpleData type = temp_list.finddata("NH");
				  SimpleData scope = temp_list.finddata("nK");
				  SimpleData value = temp_list.finddata("NE");
				  
				  // This is the same scope and flag test as in hasExtendedData, but here the "NH"
				  // type must also be present.
				  if( (type != null) && (scope != null) && (
				   ( ( scope.getData().equals( EntryType_PUBLIC ) == true ) && ( (m_defaults & FLAG_PUBLIC_NOTE) != 0) )
				    || ( ( scope.getData().equals( EntryType_STAFF ) == true ) && ((m_defaults & FLAG_STAFF_NOTE) != 0) 
			       ))){
					gbc.gridwidth = 1;
					gbc.weightx = 0.0;
					label = new JLabel(type.getData());
					m_pnlNotes.add(label, gbc);
 
					gbc.gridwidth = GridBagConstraints.REMAINDER;
					gbc.weightx = 1.0;
					// A missing "NE" value shows as empty text rather than dropping the row.
					text = new ReadOnlyTextField((value != null) ? value.getData() : "");
					text.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));
					m_pnlNotes.add(text, gbc);	
				  }
			    }
			}
		  }
		
		// Spacer row, sized by tag_label's fixed width in column 0 next to an empty label.
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		m_pnlNotes.add(tag_label, gbc);
		gbc.weightx = 0.0;
		m_pnlNotes.add(content_label, gbc);
		
	}
	
	/**
	 * Returns true as soon as one "LC" entry passes the scope filter. For example, with m_defaults
	 * of 1 (staff only) and entries whose "nK" values are all "n", the result is false.
	 */
	private boolean hasExtendedData(DataSpace data){
		
		JLabel label = null;
		boolean ret = false;
		
		ListData entrySet = data.findlist( "LC" );
		if (entrySet != null){
			int entries_count = entrySet.size();
			for (int i = 0; i < entries_count; ++i)
			{
			  if(ret) break;
			  DataList temp_list = entrySet.getEntry( i );
			  if( temp_list != null )
			  {
			    SimpleData scope = temp_list.finddata("nK");
				
				if( (scope !=null ) 
				  && ( ( ( scope.getData().equals( EntryType_PUBLIC ) == true ) 
					 && ( (m_defaults & FLAG_PUBLIC_NOTE) != 0) )
					|| ( ( scope.getData().equals( EntryType_STAFF ) == true ) 
					 && ((m_defaults & FLAG_STAFF_NOTE) != 0) 
				   ))){
						ret = true;
				} 
			  }
			}
		}
		
		return ret;	
	
	}
	
	/**
	 * Tells the host container this panel can be placed in a scroll view.
	 */
	public boolean isScrollable()
	{
		return true;
	}

	/**
	 * Right-hand panel that tracks at most one previous-user field and listens for focus on it.
	 */
	private class CircRecordViewPanel extends RecordViewPanel implements FocusListener {
		private ReadOnlyTextField m_tfUserID=null;
		public CircRecordViewPanel(List c) {
			super(c,null,null);
		}

		@Override
		protected void addListeners(String codeDesc, String codeValue, ReadOnlyTextField tfData) {
			if (Clib.strEqual(codeDesc, Translation.translate("$<cat_vcn_previous_user_id>"))) {
				if (codeValue!=null&&codeValue.length()>0) {
					tfData.addFocusListener(this);	
					if (m_tfUserID!=null) m_tfUserID.removeFocusListener(this);
					m_tfUserID=tfData;
				}
			}
		}


		/**
		 * Entering a non-empty previous-user field sets that user ID as the current user through
		 * CurrentAPI.
		 */
		public void focusGained(FocusEvent evt) {
			Object obj = evt.getSource();
			if (obj!=null&&obj instanceof ReadOnlyTextField) {
				String userID = ((ReadOnlyTextField)obj).getText();	
				if (userID!=null&&userID.length()>0) {
					// Set the current user to the item.
					CurrentAPI.updateCurrentUser(userID,null,"",null);
				}
			}
		}
		  
		public void focusLost(FocusEvent evt) {
		}
		
		/**
		 * Detaches the tracked field and forgets it; calling this again does nothing.
		 */
		public void removeListeners() {
			if (m_tfUserID!=null) {
				m_tfUserID.removeFocusListener(this);
				m_tfUserID=null;
			}
		}
	}
	
	/**
	 * Lets the owner release the focus listener when this view is discarded.
	 */
	public void removeListeners() {
		m_pnlRight.removeListeners();		
	}
	
}
