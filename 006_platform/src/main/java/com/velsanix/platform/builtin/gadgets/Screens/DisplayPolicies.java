/*
 * Builds a two-list picker: the source list is filled from the verify source passed to the
 * constructor, and the second list collects the chosen items. Add and remove image buttons sit
 * between the two lists, and their arrow images swap with the station's left-to-right preference.
 * A double click on a list does the same as those buttons. Existing gadget data preselects
 * matching items, and the result is the chosen list's merged data joined with commas. drawScreen
 * creates the source list before the chosen list and fills the chosen list last, and the later
 * steps depend on that order.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.ListBoxUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.graphics.ListBox;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyItem;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;

/**
 * Display policies
 */
public class DisplayPolicies extends BasicGadgetScreen implements MouseListener
{
  
  public static final int POLICY_BROWSE_SIZE = 1000;
  public static final int POLICY_LIST_TOP = 1;
  public static final int POLICY_LIST_BOTTOM = 2;
  /**
   * Used as the row count for both list boxes and as the source list's column size.
   */
  public static final int POLICY_GADGET_ROWS = 20;
  
	// the list of verifies to get the data from
  protected Object verifyString;
  
  // the lists of the data
  protected ListBoxUnit listFrom;
  protected ListBoxUnit listTo;
  
  //  sorted lists by default
  protected boolean listFromSorted = true;
  /**
   * Both flags are read only when the lists are created during drawScreen, so sortListFrom and
   * sortListTo take effect only if they are called before it.
   */
  protected boolean listToSorted = true;
  
  // construct the gadget, accepting a verify string
  public DisplayPolicies(Object verifyString) {
    super();
    this.verifyString = verifyString;
  } 
  
  protected void drawScreen()
  {
    drawMessage();
    drawListSelectFrom();
    drawButtons();
    drawListSelected();
    newline();
    initializeList();
  }
  
  protected void drawMessage() {
    
  }
    
    protected void drawButtons()
  {
    GroupBoxUnit groupBox = createGroupBox(null,GROUPBOX_STYLE_NONE);
    setExpandableGroupBox(groupBox);
    addGroupBox(groupBox);
    
    // Buttons 1 and 2 keep the same add and remove roles in both layouts; only the arrow images
    // swap with the reading direction.
    if (StationPreference.getLeftToRight()) {
      
      ImageButtonUnit buttonAdd = createImageButtonInGroupBox(groupBox,1,"Images/Right.gif");
      setAnchorImageButton(buttonAdd,CENTER);
      addImageButton(buttonAdd);
      
      newlineToGroupBox(groupBox);
      
      ImageButtonUnit buttonRemove = createImageButtonInGroupBox(groupBox,2,"Images/Left.gif");
      setAnchorImageButton(buttonRemove,CENTER);
      addImageButton(buttonRemove);
    }
    else {
      ImageButtonUnit buttonAdd = createImageButtonInGroupBox(groupBox,1,"Images/Left.gif");
      setAnchorImageButton(buttonAdd,CENTER);
      addImageButton(buttonAdd);
      
      newlineToGroupBox(groupBox);
      
      ImageButtonUnit buttonRemove = createImageButtonInGroupBox(groupBox,2,"Images/Right.gif");
      setAnchorImageButton(buttonRemove,CENTER);
      addImageButton(buttonRemove);
      
    }
  }
    
    /**
     * Depends on listFrom already existing; drawListSelectFrom calls it right after creating that
     * list.
     */
    protected void setColumnSize() {
  
      listFrom.setColumnSize(POLICY_GADGET_ROWS);
    
    }

	protected void drawListSelectFrom()
	{
	  GroupBoxUnit groupBox = createGroupBox("$<list_from>",GROUPBOX_STYLE_FLAT);
	  setExpandableGroupBox(groupBox);
	  addGroupBox(groupBox);
	  
	  listFrom = createListBoxInGroupBox(groupBox,verifyString,POLICY_GADGET_ROWS);
	  listFrom.sortList(listFromSorted);
	  listFrom.getComponent().addMouseListener(this);
	  setColumnSize();
	  addListBox(listFrom);
	  
	}
	
	protected void drawListSelected()
	{
	  GroupBoxUnit groupBox = createGroupBox("$<list_selected>",GROUPBOX_STYLE_FLAT);
	  setExpandableGroupBox(groupBox);
	  addGroupBox(groupBox);
	  
	  listTo = createListBoxInGroupBox(groupBox,null,POLICY_GADGET_ROWS);
	  // Copies listFrom's size, which is why drawListSelectFrom must run before this method.
	  listTo.setSizeSameAs(listFrom);
	  listTo.sortList(listToSorted);
	  listTo.getComponent().addMouseListener(this);
	  addListBox(listTo);
	}
	
	protected void drawMoveButtons()
	{
	  GroupBoxUnit groupBox = createGroupBox(null,GROUPBOX_STYLE_NONE);
	  setExpandableGroupBox(groupBox);
	  addGroupBox(groupBox);
	  
	  ImageButtonUnit buttonAdd = createImageButtonInGroupBox(groupBox,3,"Images/UpArrow.gif");
	  setAnchorImageButton(buttonAdd,CENTER);
	  addImageButton(buttonAdd);
	  
	  newlineToGroupBox(groupBox);
	  
	  ImageButtonUnit buttonRemove = createImageButtonInGroupBox(groupBox,4,"Images/DownArrow.gif");
	  setAnchorImageButton(buttonRemove,CENTER);
	  addImageButton(buttonRemove);
	  
	}
	
	public void sortListTo(boolean sorted)
	{
	  this.listToSorted = sorted;
	}
	
	public void sortListFrom(boolean sorted)
	{
	  this.listFromSorted = sorted;
	}
	
	/**
	 * Each comma-separated token of the gadget data is looked up in the source list, and tokens
	 * with no matching item are dropped. For example, data A,Z with only A in the source list adds
	 * just A to listTo.
	 */
	protected void initializeList()
	{
	  if (isGadgetDataPresent()) {
	  	String gadgetData = getGadgetData();
	  	ScanToken st = new ScanToken(gadgetData,",");
	  	String data;
	  	while (st.more()) {
	  	  data = st.getString();
	  	  
	  	  VerifyItem item = listFrom.findItem(data);
		  if (item != null) {
	          listTo.addValue(item);
		  }
	  	}
	  }
	}
	
	public void addItems()
	{
	  if (listFrom != null) {
	  	// Adds whatever listFrom.getValues returns; nothing happens while either list is still
	  	// null.
	  	Object[] addArray = listFrom.getValues();
	  	if (listTo != null) {
	  	  listTo.addValues(addArray);
	  	}
	  }
	}
	
	public void removeItems()
	{
	  if (listTo != null) {
	  	listTo.removeSelected();
	  }
	}
	
	public void moveUp()
	{
	  if (listTo != null) {
	  	listTo.moveUp();
	  }
	}
	
	public void moveDown()
	{
	  if (listTo != null) {
	  	listTo.moveDown();
	  }
	}
	
	/**
	 * Returns null if listTo was never created; otherwise returns listTo's merged data joined with
	 * commas.
	 */
	protected Object getGadgetReturnData()
	{
	  String returnData = null;
	  if (listTo != null) {
	  	returnData = listTo.mergeSelectedData(',');
	  }
	  return returnData;
	}

    public void mouseClicked(MouseEvent mouseEvent)
    {
      // Only double clicks act. A double click on the source list's JList adds items, and one on
      // any other list this listener is registered on, which is listTo here, removes them.
      if (mouseEvent.getClickCount() == 2) {
      	JList jlist = (JList)mouseEvent.getSource();
      	if (((ListBox)listFrom.getComponent()).getJList() == jlist) {
      	  addItems();
      	}
      	else {
      	  removeItems();
      	}
      }
    }

    public void mouseEntered(MouseEvent mouseEvent)
    {
    }

    public void mouseExited(MouseEvent mouseEvent)
    {
    }

    public void mousePressed(MouseEvent mouseEvent)
    {
    }

    public void mouseReleased(MouseEvent mouseEvent)
    {
    }
}
