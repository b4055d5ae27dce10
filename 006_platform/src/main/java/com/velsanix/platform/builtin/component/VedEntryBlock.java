package com.velsanix.platform.builtin.component;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.ScreenAPI;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VarlenFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.ScreenButton;
import com.velsanix.platform.graphics.VarlenField;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Create the entry panel for VED entries.
 *  <br>
 *   The list should be set up like this:
 *   <br>
 *        listcode NA "20" NB "Entry data"   List "ROWS"   List "COLS"
 *   <br>
 *                 NA "10" NH "tag code" NE "tag data" ND "row ID" NI "1" Nz "0"
 *   <br>
 *                 NA "20" NH "tag code" NE "tag data" ND "row ID" NI "1" Nz "0"
 *   <br>
 *                 NA "30" NH "tag code" NE "tag data" ND "row ID" NI "1" Nz "0"
 *   <br>
 *                 NE "">
 *                         Nk "Nm" NK "0" NJ ""
 *  <br>
 * Nz  "0"=visible, "2"=hidden
 * (meaning, still active--"os"->"OW" Y: "operator should be warned"
 *                                 N: "no need to warn about field")
 */
public class VedEntryBlock
    extends ScreenBlock
{
    /**
     * List code to contain the display data
     */
    protected String listcode = null;

    /**
     * Verify field lookup
     */
    protected Object verify = null;

    /**
     * Title for group box
     */
    private String title = null;

    /**
     * Current position in list
     */
    private int currentPosition = 0;

    /**
     * Whether to attempt to save ved position in data.
     */
    private boolean setPos = true;

    /**
     * Do the option to display the buttons.
     */
    private boolean displayButtons = true;

    //Actions
    private Action deleteAction;
    private Action addBeforeAction;
    private Action addAfterAction;
    private Action addFirstAction;
    private boolean removeAllAllowed = false;
    protected String focusDataCode;

    public VedEntryBlock (Object state, String listcode, Object verify, String title)
    { this ( state, listcode, verify, title, false ); }

    /** This constructor also allows the optional removal of all rows.
     * If removeAllRowsAllowed is false, the last row can never be deleted.
     */
    public VedEntryBlock (Object state, String listCode, Object verify, String title, boolean removeAllRowsAllowed )
    { super();
      this.listcode = listCode;
      this.verify = verify;
      this.title = title;
      this.state = state;
      this.removeAllAllowed = removeAllRowsAllowed;
      deleteAction = new DeleteRowAction();
      addBeforeAction = new AddRowBeforeAction();
      addAfterAction = new AddRowAfterAction();
      addFirstAction = new AddFirstRowAction();
      // Focus after add, delete or refresh goes to the tag-number field ("NH") of the target row.
      focusDataCode = "NH";
    }

    /**
     * Respond to the panel method signalling the block
     * this block is being displayed on a panel which has
     * some form of position functionality.
     */
    public void setPosition ( boolean yes )
    { this.setPos = yes;
    }

    /**
     * Do we display any buttons at all?
     */
    public void displayButtons ( boolean yes )
    { this.displayButtons = yes;
    }

    /**
     * The buttons of this block are registered with the StateObject in createVedButtonPanel, and
     * the inherited list registration is suppressed.
     */
    @Override
    protected void addButtonToList(ImageButtonUnit button) {
        // do nothing
    }

    /**
     * Draw group box, buttons and scroll pane.
     */
    @Override
    protected void drawScreen()
    {	//Outermost group box
      GroupBoxUnit groupBoxUnit = this.createOuterGroupBox(title);
      if ( this.displayButtons )
      { //Panel to hold buttons
        // The newline is added only after the button panel, so that the entry panel starts on its
        // own line below the buttons.
        this.createVedButtonPanel(groupBoxUnit);
        this.newlineToGroupBox(groupBoxUnit);
      }
      //Panel to hold tag-entry rows
      this.createVedEntryPanel(groupBoxUnit);
    }

    /**
     * Create the outer groupbox to contain the whole panel.
     * Put it on the screen block.
     */
    protected GroupBoxUnit createOuterGroupBox ( String title )
    { GroupBoxUnit groupBoxUnit = this.createGroupBox(title, 0);
      this.addGroupBox(groupBoxUnit);
      return groupBoxUnit;
    }

    /**
     * Create the button panel with the buttons at the top.
     */
    protected void createVedButtonPanel (GroupBoxUnit groupBoxUnit )
    { ImageButtonUnit insertRowAfter = null;
      ImageButtonUnit insertRowBefore = null;
      ImageButtonUnit createFirstRow = null;
      ImageButtonUnit deleteRow = null;

      GroupBoxUnit buttonPanel = this.createGroupBoxInGroupBox(groupBoxUnit, null, 3);
      this.setAnchorGroupBox(buttonPanel, TOP_LEFT);
      this.addGroupBox(buttonPanel);

      //Only the header and trailer entries: the VED has no rows yet
      if ( getListSize ( this.listcode ) == 2 )
      { //For empty VEDs
        createFirstRow = this.createImageButtonInGroupBox ( buttonPanel, 10004, "Images/Menus/createfirstrow1.gif" );
        createFirstRow.addActionListener( addFirstAction );
        if ( state instanceof StateObject )
        { ( (StateObject)state ).addImageButtonToList( (ScreenButton)createFirstRow.getComponent(), this.addFirstAction );
        }
        this.setBalloonHelpImageButton ( createFirstRow, "$<create_first_row:c>" );
        this.addImageButton(createFirstRow);
      }
      else
      { //For multi-row VEDs
        /*Set insertRowAfter button and its action listener.
         * Set balloon help for the button.
         * Add button to buttonList in Stack.
         */
        insertRowAfter = this.createImageButtonInGroupBox(buttonPanel, 10001,  "Images/Menus/insertrow-after1.gif");
        insertRowAfter.addActionListener(addAfterAction);
        if ( state instanceof StateObject )
        { ( (StateObject)state ).addImageButtonToList( (ScreenButton)insertRowAfter.getComponent(), addAfterAction );
        }
        this.setBalloonHelpImageButton(insertRowAfter, "$<insert_after:c>");
        this.addImageButton(insertRowAfter);

        /*Set insertRowBefore button and its action listener.
         * Set balloon help for the button.
         * Add button to buttonList in Stack.
         */
        insertRowBefore = this.createImageButtonInGroupBox(buttonPanel, 10002,  "Images/Menus/insertrow-before1.gif");
        insertRowBefore.addActionListener(addBeforeAction);
        if ( state instanceof StateObject )
        { ( (StateObject)state ).addImageButtonToList( (ScreenButton)insertRowBefore.getComponent(), addBeforeAction );
        }
        this.setBalloonHelpImageButton(insertRowBefore, "$<insert_before:c>");
        this.addImageButton(insertRowBefore);

        /*Set deleteRow button and its action listener.
         * Set balloon help for the button.
         * Add button to buttonList in Stack.
         */
        deleteRow = this.createImageButtonInGroupBox(buttonPanel, 10003, "Images/Menus/deleterow1.gif");
        deleteRow.addActionListener(deleteAction);
        if ( state instanceof StateObject )
        { ( (StateObject)state ).addImageButtonToList( (ScreenButton)deleteRow.getComponent(), deleteAction );
        }
        this.setBalloonHelpImageButton(deleteRow, "$<delete_row:c>");
        this.addImageButton(deleteRow);
      }

      //This section of code sets the buttons and options depending on how many rows the VED has.
      if ( getListSize ( this.listcode ) > 2 )
      { //If the vedlist is > 2 then enable all the ved options
        // A size above 2 means the else branch ran, so the three row buttons are non-null here.
        // The create-first-row button is the only one set when the size is exactly 2.
        insertRowAfter.setEnabled(true);
        insertRowBefore.setEnabled(true);
        if ( this.removeAllAllowed )
        { deleteRow.setEnabled(true);
        }
        else if ( getListSize (this.listcode ) == 3 )
        { //If the vedlist is only one row (but rows above the title and the end of list), disable the delete button
          // A size of 3 is header, one row and trailer. Unless removeAllAllowed is set, the last
          // remaining row cannot be deleted.
          deleteRow.setEnabled(false);
        }
        else
        { deleteRow.setEnabled(true);
        }
      }
      else if ( createFirstRow != null )
      { createFirstRow.setEnabled(true);
      }
    }

    /**
     * Create a panel to hold or most or all of the rows of the VED.
     */
    protected void createVedEntryPanel(GroupBoxUnit groupBoxUnit)
    { //This defines scroll bars since this is the panel for the VED fields.
      ReadVarlenFieldUnit readVarlenFieldUnit = null;
      VarlenFieldUnit varlenFieldUnit = null;

      /**
       * Tag field widths
       */
      final int dTagChWids = 10;

      VerifyField	dummyVerifyFieldForHeight = new VerifyField (this.verify, dTagChWids, this.stack );

      GroupBoxUnit tagDataGroupBoxUnit = this.createGroupBox(null, 3);

      /*loop through each row entry starting with entry 1 because entry 0 contains
       * list header data and not any VED information.
       * The last entry marks the end of the list and is skipped.
       */
      int rows;
      // Rows sit at indices 1 to size-2. For example, size 5 draws entries 1, 2 and 3 and skips
      // the header and the trailer.
      rows = (getListSize(this.listcode) - 1);
      for (int i = 1; i < rows; i++)
      { //fetch the row's entry
        DataList dataList = getListEntry(this.listcode, i);

        // The tag field and the data field are placed side by side, and the newline after them
        // starts the next row.
        this.drawTagNumberField(tagDataGroupBoxUnit, dataList);
        this.drawTagDataField(tagDataGroupBoxUnit, dataList);
        this.newlineToGroupBox(tagDataGroupBoxUnit);
      }
      this.packGroupBox ( tagDataGroupBoxUnit );
      JScrollPane tagDataScrollPane = new JScrollPane( tagDataGroupBoxUnit.getComponent (  ) );

      //Set its preferred size based on the size of the screenBlock
      Dimension preferredSize = calculateBlockSize ();
      //And account for vertical scroll bar thickness in first square panel width
      JScrollBar vsb = tagDataScrollPane.getVerticalScrollBar ();
      // One scroll step moves about one field row, measured from a verify field of the same width
      // as the tag fields.
      vsb.setUnitIncrement ( (int) dummyVerifyFieldForHeight.getPreferredSize().getHeight() );
      int thickness = vsb.getPreferredSize().width;
      // The scroll bar thickness is added on top of the 20 pixels already reserved in
      // calculateBlockSize.
      preferredSize.width = preferredSize.width + thickness;
      tagDataScrollPane.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
      tagDataScrollPane.setPreferredSize( preferredSize );
      ComponentUnit componentUnit = this.createComponentInGroupBox(groupBoxUnit,  tagDataScrollPane);
      this.setAnchorComponent(componentUnit, RIGHT);
      this.addComponent(componentUnit);
    }

    /**
     * Calculate how many rows this varlen is,
     *  if it were displayed here
     * @param prefill label to prefill field
     * @return height in pixels
     */
    private int calculateVarlenFieldHeight ( String prefill )
    { VarlenField	dummyVarlenFieldForHeight = new VarlenField ( 50, 9999 );
      VerifyField	dummyVerifyFieldForHeight = new VerifyField ( this.verify, 10, this.stack );
      
      //(1) determine the height of the varlen field.
      int varlenFieldHeight = dummyVarlenFieldForHeight.getPreferredSize().height;
      if ( varlenFieldHeight < dummyVerifyFieldForHeight.getPreferredSize().height )
      { varlenFieldHeight = dummyVerifyFieldForHeight.getPreferredSize().height;
      }
      // The base height is the taller of the varlen and verify fields plus 2. A prefill that fits
      // on one line keeps this height.
      varlenFieldHeight = varlenFieldHeight + 2;

      //(2) factor in the data needed to be displayed.
      int preferredWidth = 0;
      FontMetrics fMetrics = dummyVarlenFieldForHeight.getFontMetrics( dummyVarlenFieldForHeight.getFont() );
      if ( prefill != null )
      { if ( preferredWidth < fMetrics.stringWidth( prefill ) )
        { preferredWidth = fMetrics.stringWidth( prefill );
        }
      }
      // Wrapped text gets one line per field width, rounded up, each line being the font height
      // plus 2. For example, text 250 px wide in a 100 px field needs 3 lines, giving 3 *
      // (fontHeight + 2). Text exactly 200 px wide needs 2 lines. The wrapped height is not
      // compared with the verify field height.
      if ( preferredWidth > dummyVarlenFieldForHeight.getPreferredSize().width )
      { //handle data lines that are longer than the size of the field
        if ( (preferredWidth % dummyVarlenFieldForHeight.getPreferredSize().width) != 0 )
        { varlenFieldHeight = ( (fMetrics.getHeight() + 2) * ((preferredWidth / dummyVarlenFieldForHeight.getPreferredSize().width) + 1) );
        }
        else
        { varlenFieldHeight = ( (fMetrics.getHeight() + 2) * (preferredWidth / dummyVarlenFieldForHeight.getPreferredSize().width) );
        }
      }
      return varlenFieldHeight;
    }

    /**
     * Calculate the size of the block if all
     * rows were fully exposed.
     * @return block-size
     */
    protected Dimension calculateBlockSize()
    { /**
       * Tag field widths
       */
      final int dTagChWids = 10;
      // Sizes are measured with throwaway fields that are never added to the screen, and match the
      // 10-column tag and 50-column data fields drawn per row.
      Dimension preferredSize = new Dimension ();
      VerifyField	dummyVerifyFieldForHeight = new VerifyField ( this.verify, dTagChWids, this.stack );
      VarlenField	dummyVarlenFieldForHeight = new VarlenField ( 50, 9999 );
      //(1) determine the height of the tag/data fields.
      int tagDataHeight = dummyVarlenFieldForHeight.getPreferredSize().height;
      if ( tagDataHeight < dummyVerifyFieldForHeight.getPreferredSize().height )
      { tagDataHeight = dummyVerifyFieldForHeight.getPreferredSize().height;
      }
      //Calculate the width of the screen block ( +20 for the scroll bar).
      preferredSize.width = dummyVarlenFieldForHeight.getPreferredSize().width
                                + dummyVerifyFieldForHeight.getPreferredSize().width
                                + 20;
      //Calculate an initial height for the screen block unsing the list size and assuming all tag/data fields are only one row.
      if ( (this.getListSize(this.listcode) - 2) > 10)
      { //At most 10 rows high.
        preferredSize.height = (tagDataHeight + 2) * 10;
      }
      else if ( (this.getListSize(this.listcode) - 2) < 4  )
      { preferredSize.height = (tagDataHeight + 2) * 4;
      }
      else
      { preferredSize.height = (tagDataHeight + 2) * (this.getListSize(this.listcode) - 2);
      }
      //Start the process of adjusting this estimate using the actual data that is in the list.
      int rowsHeight = 0;
      // lastRow 11 limits the measuring loop to entries 1 to 10, so a long VED scrolls instead of
      // growing.
      int lastRow = 11;
      //we should only care about calculating 10 or less tag/data fields.
      if ( (this.getListSize(this.listcode) - 2) <= 10)
      { lastRow = this.getListSize(this.listcode) - 1;
      }
      for ( int i = 1; i < lastRow; i++ )
      { String tempData;
        DataList dataList = getListEntry(this.listcode, i);
        tempData = getEntryData(dataList, "NE");
        if( tempData != null )
        { rowsHeight  = rowsHeight + calculateVarlenFieldHeight( tempData );
        }
        else
        { rowsHeight  = rowsHeight + tagDataHeight + 2;
        }
      }
      // The measured height replaces the estimate only when it is larger, so wrapped data can make
      // the panel taller than the row-count estimate.
      if ( rowsHeight > preferredSize.height )
      { preferredSize.height = rowsHeight;
      }
      return preferredSize;
    }
    
    /**
     * Creates tag number field
     * @param groupBoxUnit  group box to add tag to
     * @param dataList data list vector
     */
    protected void drawTagNumberField ( GroupBoxUnit groupBoxUnit, DataList dataList )
    { if ( isEntryDataPresent ( dataList, "nA" ) )
      { // Create a read only tag number field.
        ReadFieldUnit fieldUnit = this.createReadFieldInGroupBox ( groupBoxUnit, 10 );
        this.setEntryCodeReadField( fieldUnit, dataList, "NH" );
        this.setValidReadField(fieldUnit, this.verify, SINGLE_STRING );
        this.setAnchorReadField( fieldUnit, TOP_LEFT );
        this.addReadField ( fieldUnit );
      }
      else
      { //Create a verify field for the tag number.
        VerifyFieldUnit fieldUnit = this.createVerifyFieldInGroupBox(groupBoxUnit, this.verify, 10);
        this.setEntryCodeVerifyField(fieldUnit, dataList, "NH" );
        this.setAnchorVerifyField( fieldUnit, TOP_LEFT );
        this.addVerifyField(fieldUnit);
        this.installKeyboardMapping((JComponent) fieldUnit.getComponent());
      }
    }

    /**
     * Add a VED field data for the given tag number
     * @param groupBoxUnit graphic entity to attach data to
     * @param dataList data list entity to pluck data from
     */
    protected void drawTagDataField (GroupBoxUnit groupBoxUnit, DataList	dataList )
    { if ( isEntryDataPresent ( dataList, "nA" ) )
      { ReadVarlenFieldUnit readVarlenFieldUnit = this.createReadVarlenFieldInGroupBox (groupBoxUnit, 50, 9999);
        this.setEntryCodeReadVarlenField ( readVarlenFieldUnit, dataList, "NE" );
        this.addReadVarlenField(readVarlenFieldUnit);
      }
      else
      { VarlenFieldUnit varlenFieldUnit = this.createVarlenFieldInGroupBox(groupBoxUnit, 50, 9999);
        this.setEntryCodeVarlenField(varlenFieldUnit, dataList, "NE" );
        this.addVarlenField(varlenFieldUnit);
        this.installKeyboardMapping((JComponent) varlenFieldUnit.getComponent());
      }
    }

    /**
     * Install singlekeyCommands
     * @param c component to install keys on
     */
    protected void installKeyboardMapping(JComponent c)
    { // Install keyboard mapping for field
      // The bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while focus is in the
      // field or any of its children. They share the Action objects used by the buttons, so keys
      // and buttons behave the same.
      ActionMap actionMap = c.getActionMap();
      if (actionMap != null)
      { InputMap inputMap = c.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        if (inputMap != null)
        { inputMap.put(ADD_ROW_BEFORE, "addRowBefore");
          actionMap.put("addRowBefore", this.addBeforeAction);
          inputMap.put(ADD_ROW_AFTER, "addRowAfter");
          actionMap.put("addRowAfter", this.addAfterAction);
          inputMap.put(DELETE_ROW, "deleteRow");
          actionMap.put("deleteRow", this.deleteAction);
        }
      }
    }

    /**
     * Fetch current data from screen to the machine memory...
     */
    private void fetchCurrentData()
    { if( this.state instanceof StateObject )
      { ( (StateObject) state ).fetchScreenData ();
      }
    }

    /**
     * Refresh the screen, highlighting the latest
     * addition
     */
    private void refresh ( int position )
    { if( this.state instanceof StateObject )
      { ( (StateObject) state ).refreshScreen ();
        //Force focus into created field
        Component focusComponent = null;
        // The row is looked up again after refreshScreen, by its index, because the screen has
        // been rebuilt. The focus target is the field holding focusDataCode in that row.
        DataList tuple = getListEntry(this.listcode, position);
        focusComponent = ( (StateObject) this.state ).focusEntryDataField ( tuple, this.focusDataCode );
        if ( focusComponent != null )
        { Subroutine.setLastFocusedComponent ( focusComponent );
          // Scrolling is needed because the focused row may lie outside the visible part of the
          // scroll pane.
          Subroutine.scrollComponent ( (JComponent) focusComponent ); //needed in case component needs scrolling into view
        }
      }
    }

    /**
     * Climb ladder of <i>getParent()</i> until
     *  a datum label is found for data in a VED.
     * @param component starting component to look for data
     * @return datum label or null if not found.
     */
    private Object getParentDataObject ( Component component )
    { Object foundLabel = null;
      // Only verify, write and varlen fields carry a data code. Any other component, or a field
      // whose datum has no parent, passes the search to its Swing parent.
      if ( component instanceof VerifyField )
      { SimpleData datum = ((VerifyField)component).getDataCode ();
        if ( datum != null )
        { foundLabel = datum.getParentObject ();
        }
      }
      else if ( component instanceof WriteField  )
      { SimpleData datum = ((WriteField) component).getDataCode ();
        if ( datum != null )
        { foundLabel = datum.getParentObject ();
        }
      }
      else if ( component instanceof VarlenField )
      { SimpleData datum = ((VarlenField)component).getDataCode ();
        if ( datum != null )
        { foundLabel =  datum.getParentObject ();
        }
      }
      // The recursion ends at the top of the component tree (a null parent) and returns null when
      // no field with a parent datum is found.
      if ( foundLabel == null
        && component != null )
      { //Climb ladder
        foundLabel = getParentDataObject ( component.getParent () );
      }
      return foundLabel;
    }

    /**
     * Go up parental lineage of component, looking for a possibility of a
     * DataList entry.
     * @param component focused component
     * @return a DataList entry containing the focused component
     */
    private DataList getListEntry ( Component component )
    { DataList tuple = null;
      // The parent object found may be something other than a DataList. In that case the component
      // is treated as not belonging to a VED row.
      Object findlist = getParentDataObject ( component );
      if ( findlist != null 
        && ( findlist instanceof DataList ) )
      { tuple = (DataList)findlist;

      }
      return tuple;
    }

    /**
     * Find the index position of the DataList entry containing
     * the component.
     * @param component focused component
     * @return index position of the entry, or -1 if none found
     */
    private int getIndexPosition ( Component component )
    { int position = -1;
      // This returns -1 when the focused component is not inside a list entry.
      DataList tuple = this.getListEntry ( component );
      if ( tuple != null )
      { position = tuple.getIndexPosition ();
      }
      return position;
    }

    /**
     * Forward from a child control, a data grouping of label/VED data
     * @param component focused component
     * @return the list data holding the entry of the focused component
     */
    private ListData getListData ( Component component )
    { ListData vedData = null;
      DataList tuple = getListEntry ( component );
      if ( tuple != null )
      { vedData = (ListData)tuple.getParentObject();
      }
      return vedData;
    }

    /**
     * Add a new tuple into an empty or zero-length label/VED data
     * @return index position of new tuple
     */
    public int addFirstVedEntry()
    { //check list
      // This builds the minimal list: header at 0 with "Nk", one blank row at 1 with sequence "ND"
      // 1, and a trailer whose "NK" 1 counts the sequence numbers issued so far. The return value
      // 1 is the index of the new row.
      this.createList(this.listcode);
      DataList tuple = null;
      tuple = this.createListEntry( this.listcode, 0);
      this.setEntryData ( tuple, "Nk", "" );
      tuple = this.createListEntry( this.listcode, 1);
      this.setEntryData ( tuple, "NH", "" );
      this.setEntryData ( tuple, "NE", "" );
      this.setEntryData ( tuple, "NI", "0" );
      this.setEntryData ( tuple, "ND", "1" );
      this.setEntryData ( tuple, "Nz", "0" );
      tuple = this.createListEntry( this.listcode, LAST);
      this.setEntryData ( tuple, "NK", "1" );
      return 1;
    }

    /**
     * Add a new tuple into label/VED data
     * @param bAbove true if new tuple is above focused tuple.
     * @return index position of new tuple or -1 if no addition performed.
     */
    public int addVedEntry ( boolean bAbove )
    { String dataCodes[] =
            { "NH", "NP", "NE", "ND", "NI", "Nz"
            };
      ListData vedData = null;
      DataList vedTuple = null;

      int currentRow = -1;
      Component component = Subroutine.getLastFocusedComponent();
      if ( component != null )
      { currentRow = this.getIndexPosition(component);
        // Index 0 is the header and -1 means no row has focus. In both cases nothing is added and
        // -1 is returned.
        if ( currentRow > 0 )
        { //Expand the existing list
          vedData = initializeList();
          if ( vedData != null )
          { vedTuple = getListEntry(this.listcode, LAST);
            // The trailer's "NK" only grows: each new row takes the incremented value as its "ND"
            // sequence. For example, "NK" 4 becomes 5 and the new row gets "ND" 5, so sequences
            // stay unique even after deletions.
            if ( isEntryDataPresent( vedTuple, "NK") )
            { int quantity = Ulib.atoi ( getEntryData ( vedTuple, "NK" ) );
              ++quantity;
              this.setEntryData ( vedTuple, "NK", Ulib.itoa ( quantity ) );
              //Adjust position
              if ( !bAbove )
              { ++currentRow;
              }
              // Inserting before uses the focused index itself. Inserting after uses the index
              // plus one. For example, with focus on row 3, "after" creates the entry at 4.
              vedTuple = this.createListEntry(this.listcode, currentRow);

              //Mark this sequence for this new one
              this.setEntryData ( vedTuple, "ND", Ulib.itoa( quantity ) );
              if ( setPos )
              { this.setVedEntryPosition(vedData, currentRow, true );
              }
              else if ( this.setPos == false )
              { this.setEntryData ( vedTuple, "wa", "Y" );
              }
            }
            else
            { currentRow = -1;
            }
          }
          else
          { currentRow = -1;
          }
        }
        else
        { currentRow = -1;
        }
      }
      return currentRow;
    }

    /**
     * Initialize list to perform maintenance functions.
     * @return list data vector of zero or more entries
     */
    protected ListData initializeList()
    { return this.stack.findlist(this.listcode);
    }

    /**
     * Delete a tuple by target component.
     * @return index position to focus afterwards or -1 if no deletion performed.
     */
    public int deleteVedEntry()
    { ListData vedData = null;
      DataList vedTuple = null;
      DataList vedTitleTuple = null;
      int currentRow = -1;
      Component component = Subroutine.getLastFocusedComponent();
      if ( component != null )
      { currentRow = this.getIndexPosition ( component );
        vedData = initializeList();
        if ( currentRow > 0 )
        { vedTuple = getListEntry(this.listcode, currentRow);
          if ( vedTuple != null )
          { vedTitleTuple = getListEntry(this.listcode, LAST);
            //Read-only entries are not deleted.
            if ( !isEntryDataPresent( vedTuple, "nA") )
            { int ved_position = Ulib.atoi ( getEntryData ( vedTuple, "ND" ) );
              //Do anything only if position is important to marker list
              if ( ( !this.setPos
                  && !Clib.strEqual ( getEntryData ( vedTuple, "wa" ), "Y" ) )
                || ( this.setPos
                  && ved_position > 0 ) )
              { if ( ! isEntryDataPresent( vedTitleTuple, "NJ" ) )
                { this.setEntryData ( vedTitleTuple, "NJ", "" );
                }
                // The trailer's "NJ" collects the sequence numbers of deleted rows, each followed
                // by a colon. For example, deleting "ND" 3 and then 7 gives "3:7:". With setPos,
                // only positions above 0 are recorded. Without it, only rows not marked "wa" = "Y"
                // are recorded.
                this.setEntryData ( vedTitleTuple, "NJ", ( getEntryData ( vedTitleTuple, "NJ" ) + Ulib.itoa ( ved_position ) +":" ) );
              }
              // From here on, getListSize reflects the removal. The focus target is chosen against
              // the shortened list.
              vedData.removeEntry(currentRow);
              if ( currentRow == 1 )
              { //Put on top row
              }
              else if ( currentRow < ( getListSize ( this.listcode) - 2 ) )
              { //Move up one
                // For example, with rows 1 to 4 left (size 6), removing former row 3 focuses row
                // 2. Removing former row 5 falls through and focuses row 4, the new bottom row.
                currentRow = currentRow - 1;
              }
              else
              { //Put on the bottom of the list
                currentRow = getListSize ( this.listcode) - 2;
              }
            }
            else
            { //Something went wrong
              currentRow = -1;
            }
          }
          else
          { //Something went wrong
            currentRow = -1;
          }
        }
        else
        { //Something went wrong
          currentRow = -1;
        }
      }
      return currentRow;
    }

    /**
     * Sets the focus to the first field of the ved text field.
     * @param focusRow row to put focus, default first
     */
    public void focusVedEntry ( int focusRow )
    { Component component = Subroutine.getLastFocusedComponent();
      // Nothing happens unless some component has had focus. The requested row is clamped into 0
      // to size-1. For example, -1 becomes 0, and 9 becomes 4 on a five-entry list.
      if ( component != null )
      { ListData vedData = initializeList();
        if ( vedData != null
          && vedData.size() > 0 )
        { if ( focusRow < 0 )
          { focusRow = 0;
          }
          else if ( focusRow >= vedData.size() )
          { focusRow = vedData.size() - 1;
          }
          DataList tuple = (DataList)vedData.get ( focusRow );
          SimpleData sData = tuple.finddata ( this.focusDataCode );
          ScreenAPI.focus ( this.panel, sData );
        }
      }
    }

    class AddFirstRowAction
        extends AbstractAction
    { public void actionPerformed ( ActionEvent e )
      { fetchCurrentData();
        currentPosition = addFirstVedEntry ();
        refresh ( currentPosition );
      }
    }

    /**
     * Add a new row into the VED before the current focused line.
     */
    class AddRowBeforeAction
        extends AbstractAction
    { public void actionPerformed ( ActionEvent e )
      { fetchCurrentData();
        currentPosition = addVedEntry ( true );
        refresh ( currentPosition );
      }
    }

    /**
     * Add a new row into the VED after the currently focused line.
     */
    class AddRowAfterAction
        extends AbstractAction
    { public void actionPerformed ( ActionEvent e )
      { fetchCurrentData();
        currentPosition = addVedEntry ( false );
        refresh ( currentPosition );
      }
    }

    /**
     * Delete a row from the VED.
     */
    class DeleteRowAction
        extends AbstractAction
    { public void actionPerformed ( ActionEvent e )
      { if ( !removeAllAllowed && getListSize ( listcode ) <= 3 )
        { return;
        }
        fetchCurrentData();
        currentPosition = deleteVedEntry ();
        refresh ( currentPosition );
      }
    }
}
