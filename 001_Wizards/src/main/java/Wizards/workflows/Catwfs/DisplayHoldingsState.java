/*
 * Runs a catalog wizard state that shows, edits or creates one holdings record for an item in a
 * record editor inside the state's internal frame. startState picks a title, draws a base screen,
 * then either fetches an existing record (displayHoldings) or asks the server for a new one
 * (addHoldings). Both paths end in displayEditorDialog, which builds the wizard panel, toolbar
 * helpers and listeners and activates it. Save sends editor changes to the server, and close leads
 * to dispose, which deletes a created record that was never saved or otherwise refreshes the
 * holdings hitlist. holdId, removeRecOnCancel and saved carry state between these steps, and the
 * setters must run before startState to take effect.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.shared.util.ArrayUtilities;
import com.velsanix.cat.wizard.panes.ControlPanel;
import com.velsanix.cat.wizard.panes.HoldingsPanel;
import com.velsanix.cat.wizard.panes.LocationHelperDialog;
import com.velsanix.cat.wizard.panes.RecordEditorPanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.BasicTitleInfoAdapter;
import com.velsanix.hatwrapper.adapters.HoldingsRecordAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordField;
import com.velsanix.hatwrapper.record.MarcRecordFieldTag;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.uiextensions.utils.JPanelEx;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class DisplayHoldingsState extends StateObject
{
    /**
     * Optional holdings list panel. When it is a HoldingsPanel, the record to show is read from
     * its selected row and its hitlist is refreshed and reselected on dispose; dispose clears this
     * reference.
     */
    private Container m_holdingsPanel = null;
    /**
     * Optional panel that receives the modified date and user after a save, used only when it is a
     * ControlPanel.
     */
    private Container m_controlPanel = null;
    
    /**
     * Settings handed to RecordEditorPanel. displayEditorDialog writes a "ReadOnly" entry into a
     * caller-supplied map, so the caller's map is changed in place.
     */
    Map editorConfiguration = null;
    /**
     * Non-modal subfield-code dialog opened from the toolbar; kept so a click while it is visible
     * opens no second one, and closed when the frame deactivates or the state is disposed.
     */
    VelsanixDialog subfieldDlg;
    String title;
    /**
     * Mode codes; the constructor turns any other value into DISPLAY_HOLDINGS.
     */
    public static final int MODIFY_HOLDINGS = 1;
    public static final int ADD_HOLDINGS = 2;
    public static final int DISPLAY_HOLDINGS = 3;
    
    /**
     * Wizard button IDs, passed to addButton and parsed back from the action command string in the
     * wizard listener.
     */
    private static final int SAVE_BUTTON               = 1;
    private static final int CLOSE_BUTTON              = 2;

    /**
     * Toolbar helper IDs; handleUserAction also uses them as menu action IDs to find and click the
     * matching toolbar component.
     */
    private static final int LOCATION_HELPER           = 1;
    private static final int APPEND_FIELD_HELPER       = 2;
    private static final int INSERT_FIELD_HELPER       = 3;
    private static final int ADD_FIELD_HELPER          = 4;
    private static final int REMOVE_FIELD_HELPER       = 5;
    private static final int ADD_SUBFIELD_DELIMITER_CODE = 6;    
    private static final int SHOW_HIDE_UNICODE_FORMATTING = 7;
    
    
    /**
     * Helper flags read while the toolbar is built, so they must be set before startState; all
     * apply only to an editable record, and the two formatting flags only when the station
     * character set is UTF8.
     */
    boolean bShowAddSubfHelper = false;
    boolean bShowHideFormattingCharsHelper = false;
    boolean bAddFormattingCharsHelper = false;
    
    /**
     * Created only when bAddFormattingCharsHelper is on under UTF8; the Alt+F action checks it for
     * null before use.
     */
    AddUnicodeFormattingCharsPanel formattingCharsHelperPanel;

    int action = DISPLAY_HOLDINGS;
    /**
     * Set once addHoldings has created a server record and cleared by a save that leaves no
     * pending changes; if still true in dispose, the record is deleted.
     */
    boolean removeRecOnCancel = false;
    ItemIdentifier id;
    String library;
    /**
     * Holdings record ID: from setHoldingId, from the selected hitlist row, or from a new record's
     * adapter; dispose uses it to delete the record or to reselect its hitlist row.
     */
    String holdId;
    
    /**
     * Listener references kept so dispose can detach the frame listener and drop the panel
     * listeners.
     */
    ActionListener toolBarListener;
    ActionListener wizardListener;
    InternalFrameAdapter frameListener;
    
    /**
     * Set after a save that left no pending changes; gates the date and user update in
     * updateHitlist.
     */
    boolean saved = false;

    
    /**
     * Uses no holdings or control panel, so the record is found by the ID from setHoldingId.
     */
    public DisplayHoldingsState(ItemIdentifier id, int action)
    {
        this(null, null, id, action);
    }

    public DisplayHoldingsState(Container hc, ItemIdentifier id, int action)
    {
        this(hc, null, id, action);
    }

    
    /**
     * Main constructor; the other two delegate here with null panels.
     */
    public DisplayHoldingsState(Container hc, Container cp, ItemIdentifier id, int action)
    {
        m_holdingsPanel = hc;
        m_controlPanel = cp;
        
        // Stores a clone of the identifier; a null id throws NullPointerException here.
        this.id = (ItemIdentifier)id.clone();
        
        // Example: an action of 7 matches none of the three codes and is stored as
        // DISPLAY_HOLDINGS.
        if ((action == MODIFY_HOLDINGS) || (action == ADD_HOLDINGS) || (action == DISPLAY_HOLDINGS))
        {
            this.action = action;
        }
        else
        {
            this.action = DISPLAY_HOLDINGS;
        }
    }
    
    
    /**
     * Controls whether the editable toolbar gets the add-subfield-delimiter button.
     */
    public void setShowAddSubfieldHelper(boolean show)
    {
        bShowAddSubfHelper = show;
    }
    
    /**
     * The map given here is later modified by displayEditorDialog.
     */
    public void setEditorConfiguration(Map configuration)
    {
        editorConfiguration = configuration;
    }
    
    /**
     * Ignored by displayHoldings when the holdings panel is a HoldingsPanel, since the selected
     * row's ID replaces it.
     */
    public void setHoldingId(String id)
    {
        holdId = id;
    }
    
    public void setLibrary(String library)
    {
        this.library = library;
    }
    
    /**
     * A null or empty title is replaced in startState by a translation key chosen by the action.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setShowHideFormattingCharsHelper(boolean show)
    {
        bShowHideFormattingCharsHelper = show;
    }
    
    public void setAddFormattingCharsHelper(boolean show)
    {
        bAddFormattingCharsHelper = show;
    }

    /**
     * Does nothing at all, not even closing, unless the identifier has a call number or an item
     * ID.
     */
    protected void startState()
    {        
        if ((id != null) && ((id.getCallNumber() != null) || (id.getItemID() != null)))
        {
            if (title == null || title.length() == 0)
            {
                switch(action)
                {    
                    case MODIFY_HOLDINGS: title = "$<cattb_tm_holidngs_title_modify>"; break;
                    case ADD_HOLDINGS: title = "$<cattb_tm_holidngs_title_create>"; break;
                    case DISPLAY_HOLDINGS: title = "$<cattb_tm_holidngs_title_display>"; break;
    
                    default: break;
                }
            }
            
            setScreenTitle(title);

            // Draws a base screen of twenty labeled read-only rows; activate later replaces the
            // frame's content pane with the wizard panel.
            this.drawScreen(new BasicScreen(){ 
                protected void drawScreen()
                {
                    for(int i = 0 ; i < 20 ; ++i)
                    {
                        addLabeledComponent("12345678911234567892",
                                            17,
                                            null,
                                            "",
                                            new ReadFieldUnit("1234567891123456789212345678931234567894"));
                        newline();
                    }
                }}, 
                true
            );
            
            // Modify and display share one path; displayHoldings decides read-only from the action
            // and the selected row.
            switch (action)
            {
                case MODIFY_HOLDINGS:
                case DISPLAY_HOLDINGS:
                    displayHoldings();
                    break;
        
                case ADD_HOLDINGS:
                    addHoldings();
                    break;
    
                default:
                    break;
    
            }
        }
    }
  

    /**
     * Requests a holdings record with the ID "NEW" for the set library, then opens it editable.
     */
    private void addHoldings()
    {
        HoldingsRecordAdapter holdAdapt = null;
  			EditItemPartB ch = new EditItemPartB();

        ch.setItemIdentifier(id);
        ch.setHoldingsRecordID("NEW");
        ch.setHoldingsMarcRecordLibrary(library);
        DataSpace rec;

        try 
        {
            rec = ch.sendAndReceive();
            holdAdapt = new HoldingsRecordAdapter(rec, id);

            // Errors thrown from here on skip setting removeRecOnCancel, so closing after a failed
            // build sends no delete.
            displayEditorDialog(holdAdapt, false);

            removeRecOnCancel = true;
        }
        catch (HatWrapperException hwe) 
        {
            // A server error message is shown and the state closes; any other exception is only
            // printed before closing.
            displayErrorMessage(hwe.getMessage());
            close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            close();
        }
    }


    /**
     * Fetches the item with all entries, fixed fields and the holdings record, then opens the
     * editor read-only or editable.
     */
    public void displayHoldings()
    {
        HoldingsRecordAdapter holdAdapt = null;
        boolean displayReadOnly = false;
		EditItemPartA channel = new EditItemPartA();

        channel.setItemIdentifier(id);
        channel.setEntryList("ALL");
        channel.setDisplayFixedFields(Flag.YES);
		channel.setSendHoldingsRecord(Flag.YES);
        
        // With a HoldingsPanel, the selected row decides both the record ID, from its "nU" field,
        // and read-only, when its "Jm" field equals "Y".
        if (m_holdingsPanel instanceof HoldingsPanel)
        {
            int selIdx = ((HoldingsPanel)m_holdingsPanel).getSelectedRecordIndex();
            IRecordSetElement rcst = ((HoldingsPanel)m_holdingsPanel).getRecordSetElementAt(selIdx);
                
            displayReadOnly = Clib.strEqual(rcst.getField("Jm"), "Y");
                
            holdId = rcst.getField("nU");
            channel.setHoldingsRecordID(holdId);
        }
        else
        {                       
            channel.setHoldingsRecordID(holdId);
        }
        
        DataSpace rec = null;            
        
        try
        {         
            // A failed request is only printed, leaving rec null for the adapter below.
            rec = channel.sendAndReceive();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        holdAdapt = null;               

        try
        {
            holdAdapt = new HoldingsRecordAdapter(rec, id);

            // DISPLAY is always read-only; MODIFY is read-only only when the selected row says so,
            // and editable when no HoldingsPanel is given.
            displayEditorDialog(holdAdapt, (action == DISPLAY_HOLDINGS ? true : displayReadOnly));
        }
        catch (Exception e) 
        {
             // Only IllegalArgumentException messages are shown to the user, but every exception
             // closes the state.
             if (e instanceof IllegalArgumentException)
               displayChildStateErrorMessage(e.getMessage());
            close();
        }
    }
    

    /**
     * Builds the editor and wizard panel around the record, wires the toolbar, button and frame
     * listeners, and shows it in the state's frame.
     */
    private void displayEditorDialog(HoldingsRecordAdapter holdAdapt, final boolean readOnly)
    {
        final String tag852c;
        final RecordEditorPanel recordEditorPanel;

        // Example: an editable record with no map yields {ShowFixedFields=1} with no ReadOnly key;
        // a read-only one adds ReadOnly=TRUE.
        if(editorConfiguration != null)
        {
            if(readOnly)
                editorConfiguration.put("ReadOnly", Boolean.TRUE);
            else 
                editorConfiguration.put("ReadOnly", Boolean.FALSE);
        }
        else
        {
            if(!readOnly)
                editorConfiguration = ArrayUtilities.asMap(new Object[][] 
                { 
                    {"ShowFixedFields", new Integer(1)}
                }); 
            else
                editorConfiguration = ArrayUtilities.asMap(new Object[][] 
                { 
                    {"ShowFixedFields", new Integer(1)},
                    {"ReadOnly", Boolean.TRUE}
                });
        }
        
        // The 852 |c value feeds only the location helper, which exists only in editable mode.
        tag852c = (!readOnly) ? getTag852c(holdAdapt.getRecord()) : null;

        recordEditorPanel = new RecordEditorPanel(editorConfiguration);
        recordEditorPanel.setAdapter(holdAdapt);


        // Anonymous panel whose button and toolbar setup depend on readOnly and the helper flags
        // captured from this state.
        final BasicWizardPanel wizardPanel = new BasicWizardPanel()
        {           
            protected void configureWizardButtons(ButtonsPanel buttonPanel)
            {               
                String str;
                String tip;

                if(!readOnly)
                {
                    str = Translation.translate("$<cattb_tm_save>");
                    // The tip is the first character of the translated label, or empty when the
                    // translation is null or empty.
                    tip = (str != null && str.length() > 0) ? str.substring(0, 1) : "";
        
                    buttonPanel.addButton(SAVE_BUTTON,
                        "$<cattb_tm_save>",
                        tip,
                        "",
                        true);
                }
                      
                str = Translation.translate("$<cattb_tm_close>"); 
                tip = (str != null && str.length() > 0) ? str.substring(0, 1) : "";
                                                            
                buttonPanel.addButton(
                        CLOSE_BUTTON,
                        "$<cattb_tm_close>",
                        tip,
                        "", true);

                // Runs the override below so Save starts disabled until the editor reports a
                // change.
                enableButtons();
            }
            
            protected void configureToolBarButtons(JToolBar toolBar)
            {
                String path;

                // A read-only record gets no toolbar helpers, so menu actions in handleUserAction
                // find no component to click.
                if(!readOnly)
                {
                    path = "Images/Helpers";
        
                    addToolBarButton(LOCATION_HELPER, 
                                     path, "0trsmap", 
                                     "$<show_valid_852_locations>", true);
                    addToolBarButton(INSERT_FIELD_HELPER, 
                                     path, "insertrow-before", 
                                     "$<cattb_tm_insert_field_before>", true);
                    addToolBarButton(ADD_FIELD_HELPER, 
                                     path, "insertrow-after", 
                                     "$<cattb_tm_add_field_after>", true);
                    addToolBarButton(APPEND_FIELD_HELPER, 
                                     path, "FieldAppend", 
                                     "$<cattb_tm_append_field>", true);
                    addToolBarButton(REMOVE_FIELD_HELPER, 
                                     path, "deleterow", 
                                     "$<cattb_tm_remove_current_field>", true);
          
          
                    if (bShowAddSubfHelper)
                    {          
                        addToolBarButton(ADD_SUBFIELD_DELIMITER_CODE, path, 
                            "0addsubfield", 
                            "$<add_new_subfield_delimiter>", 
                            true);
                    }
                    
                    if (Clib.strEqual(StationPreference.getCharacterSet(),"UTF8"))
                    {
                        if (bShowHideFormattingCharsHelper)
                        {
                            // The initial toggle state comes from a wizard property; invokeLater
                            // applies it to the editor after the current event finishes.
                            final boolean pressed = Clib.strEqual(WizardProperties.getProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D", null), "Y");
                            addToolBarToggleButton(
                                    SHOW_HIDE_UNICODE_FORMATTING, 
                                    path, "0dispuniformats", 
                                    "$<show_hide_unicode_formatting_chars>",
                                    pressed);
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                 public void run()
                                 {
                                    if (recordEditorPanel != null && recordEditorPanel.getEditor() != null)
                                    {
                                        recordEditorPanel.getEditor().showUnicodeFormattingChars(pressed);
                                    }
                                 }
                            });

                        }
                        
                        if (bAddFormattingCharsHelper)
                        {
                            // Bound to the editor at build time and added straight to the toolbar
                            // after the buttons.
                            formattingCharsHelperPanel = new AddUnicodeFormattingCharsPanel(recordEditorPanel.getEditor());
                            toolBar.add(formattingCharsHelperPanel);
                        }
                    }
                }
            }
        
            public void enableButtons()
            {
                super.enableButtons();
                
                // Save exists only for editable records; it is enabled exactly while the editor
                // holds unsaved changes.
                if(getWizardButton(SAVE_BUTTON) != null)
                {
                    getWizardButton(SAVE_BUTTON).setEnabled(recordEditorPanel.isModified());
                }
            } 
        };
 
        wizardPanel.addToolBarButtonsActionListener(toolBarListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The action command is the numeric helper ID as a string, so an unknown ID falls
                // through the switch with no effect.
                int actionCommand = Integer.parseInt(e.getActionCommand());

                CatalogEditor editor = recordEditorPanel.getEditor();

                switch(actionCommand)
                {  
                    case LOCATION_HELPER:
                    {
                      // Closes any open subfield dialog before the modal-style location helper
                      // opens.
                      closeAddSubfieldHelper();

                      Frame parentFrame = null;
                      Dialog parentDialog = null;
                      LocationHelperDialog locHelper = null;

                      Window parentWindow = SwingUtilities.getWindowAncestor(recordEditorPanel);

                      // The wait cursor covers building the location dialog and is restored before
                      // it is shown.
                      container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                      // Any parent window that is not a Frame is cast to Dialog, since
                      // LocationHelperDialog is built from one or the other.
                      if (parentWindow instanceof Frame)
                      {
                        parentFrame = (Frame)parentWindow;
                        locHelper = new LocationHelperDialog(parentFrame, tag852c);
                      }
                      else
                      {
                        parentDialog = (Dialog)parentWindow;
                        locHelper = new LocationHelperDialog(parentDialog, tag852c);      
                      }

                      locHelper.setLocationRelativeTo(recordEditorPanel);
                      container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      locHelper.setVisible(true);
                      break;
                    }
                    // Each row command acts on the editor's current position and then returns
                    // focus to the editor.
                    case APPEND_FIELD_HELPER:
                      editor.appendRow();
                      editor.requestFocus();
                      break;
                
                    case INSERT_FIELD_HELPER:
                      editor.addRowBefore();
                      editor.requestFocus();
                      break;
                
                    case ADD_FIELD_HELPER:
                      editor.addRowAfter();
                      editor.requestFocus();
                      break;
                
                    case REMOVE_FIELD_HELPER:
                      editor.removeRow();
                      editor.requestFocus();
                      break;
          
                    // The toggle's new selected state is applied directly to the editor.
                    case SHOW_HIDE_UNICODE_FORMATTING:
                        AbstractButton button = (AbstractButton)e.getSource();
                        recordEditorPanel.getEditor().showUnicodeFormattingChars( button.isSelected() );
                        break;
                        
                    case ADD_SUBFIELD_DELIMITER_CODE:
                    {
                        // A new dialog is built only when none exists or the old one is hidden, so
                        // repeat clicks keep a single visible dialog.
                        if (subfieldDlg == null || !(subfieldDlg.isVisible()))
                        {
                           Window parentWindow = SwingUtilities.getWindowAncestor(recordEditorPanel);
          
                           subfieldDlg = new VelsanixDialog((Frame)parentWindow,
                               false,
                               new StackSpace((StackSpace)null),
                               new Wizards.workflows.Catwfs.AddSubfieldCode())
                           {
                             public void setPosition()
                             {                
                                 // A stored window location is used only when both coordinates are
                                 // non-zero; for example (0, 120) falls back to centering on the
                                 // editor.
                                 Point pos = StationPreference.getWizardWindowLocation("Wizards.workflows.Catwfs.AddSubfieldCode");
                                
                                 if (pos.x != 0 && pos.y != 0)
                                 {
                                   setLocation(pos.x, pos.y);
                                   setVisible(true);
                                 } 
                                 else
                                 {
                                   setLocationRelativeTo(recordEditorPanel);                              
                                   setVisible(true);                                         
                                 }
                             }
                          };

                          recordEditorPanel.requestFocus();
                       }                       
                       break;
                    }
                }
            }
        });


        wizardPanel.addWizardButtonsActionListener(wizardListener = new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {        
                int actionCommand = Integer.parseInt(ae.getActionCommand());                
                switch( actionCommand )
                {
                  case SAVE_BUTTON: 
                  {
                        // Save does nothing without changes; a non-empty error message is shown,
                        // while a send that leaves no pending changes keeps the record and marks
                        // it saved.
                        if(recordEditorPanel.isModified())
                        {                        
                            String errorMessage = recordEditorPanel.sendModificationsToServer();
                            if(errorMessage.length() > 0)
                            {
                                displayErrorMessage(errorMessage);
                            }
                            else if(!recordEditorPanel.isModified())
                            {
                                removeRecOnCancel = false;
                                saved = true;
                            }

              	            // Re-evaluates Save after every attempt, so it stays enabled when
              	            // changes remain.
              	            wizardPanel.enableButtons();
              	        }
                        break;
                  }                
                    
                  // Close ends the state, which triggers dispose and its delete or refresh.
                  case CLOSE_BUTTON:
                  {
                    close();
                    break;
                  }
                }
            }
        });
     
        // Installs the record editor as the panel's main content.
        wizardPanel.setWizardPanel("title", recordEditorPanel, false);

        ((JInternalFrame)container).addInternalFrameListener(frameListener = new InternalFrameAdapter()
        {
           // Leaving the frame closes the subfield dialog so it does not outlive the editor's
           // focus.
           public void internalFrameDeactivated(InternalFrameEvent event)
           {
             closeAddSubfieldHelper();
           }
        });
      	
      	// A new record's server ID is taken from the adapter so dispose can delete it or reselect
      	// it.
      	if(action == ADD_HOLDINGS)
      	{
      	    holdId = holdAdapt.getHoldingsRecId();
      	}
      	
      	if (Clib.strEqual(StationPreference.getCharacterSet(),"UTF8") && bAddFormattingCharsHelper)
  		  {
          // register alt-F keyboard shortcut for inserting a formatting character
          AbstractAction action = new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
                if (formattingCharsHelperPanel != null) formattingCharsHelperPanel.openListOfFormattingChars();
            }
          };

          // WHEN_IN_FOCUSED_WINDOW lets Alt+F open the formatting list from anywhere in the
          // window, not just when the editor has focus.
          recordEditorPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.ALT_MASK, false), "formattingChars");          
  				recordEditorPanel.getActionMap().put("formattingChars", action);
  		  }

      	// Only now is the built panel placed into the frame and shown.
      	this.activate(wizardPanel);
    }
    
    
    // Returns the |c subfield of the last 852 field, or null if there is none.
    private String getTag852c(CatalogRecord rec)
    {
       String str, tag852c = null;
       int indx, endIndx;
       int j;

       // Scans every field, so a later 852 with |c overwrites an earlier one. Example: contents
       // "|aX|cREF|hY" find "|c" at 3 and the next "|" at 8, giving "REF".
       for (j=0; j < rec.getFieldCount(); j++)
       {
           // The record is cast to MarcRecord to reach fields by index.
           MarcRecordField field = ((MarcRecord) rec).getMarcField(j);

           if (((MarcRecordFieldTag)field.getTag()).getValue().equals("852"))
           {
             str = field.getContents().toString();
             indx = str.indexOf("|c");
             if (indx > -1)
             {
               endIndx = str.indexOf("|", indx + 1);
               if (endIndx == -1)
                 tag852c = str.substring(indx + 2);
               else
                 tag852c = str.substring(indx + 2, endIndx);
             }
           }
       }
       
       return tag852c;
    }


    /**
     * Re-fetches the item's data, updates the control panel after a save, reloads the hitlist and
     * reselects the row of holdId.
     */
    protected void updateHitlist()
    {
        if (m_holdingsPanel instanceof HoldingsPanel)
        {
            EditItemPartA channel = new EditItemPartA();
            
		        channel.setItemIdentifier(id);
		        channel.setEntryList("ALL");
		        channel.setDisplayComments(Flag.NO);
		        channel.setDisplayFixedFields(Flag.YES);
        	
            DataSpace rec = null;            
            
            try
            {
                rec = channel.sendAndReceive();
                
                // The date and user are updated only after a save, when the response holds "In",
                // and only with a ControlPanel; "Io" is applied only if "In" was present.
                if(saved && rec != null && m_controlPanel instanceof ControlPanel)
                {
                    SimpleData data = rec.finddata("In");
                    
                    if(data != null)
                    {
                        ((ControlPanel)m_controlPanel).setDateModified(data.getData());
                        
                        SimpleData sd = rec.finddata("Io");
                        
                        if(sd != null)
                        {
                            ((ControlPanel)m_controlPanel).setModifiedBy(sd.getData());
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // Runs even when the request threw, with rec then left null.
            BasicTitleInfoAdapter rcsAdapt = new BasicTitleInfoAdapter(rec);
            
            ((HoldingsPanel)m_holdingsPanel).setAdapter(rcsAdapt);
        	
        	  int numRecords = ((HoldingsPanel)m_holdingsPanel).getHoldingsCount();
        	
        	  int i = 0;
        	  boolean done = false;
    	    // Stops at the first row whose "nU" field equals holdId; with no match, no row is
    	    // selected.
    	    while ((i < numRecords) && !done)
    	    {
          		IRecordSetElement rcst = ((HoldingsPanel)m_holdingsPanel).getRecordSetElementAt(i);
          		if (rcst != null && Clib.strEqual(rcst.getField("nU"), holdId))
          		{
          		   done = true;
          		   ((HoldingsPanel)m_holdingsPanel).getHoldingsHitlistPanel().setRowSelection(i, false);
          		}
          		i++;
          	}
        }
    }
    
    /**
     * Asks the server to remove the given holdings record, recording the station's user access
     * value as the modifier; errors reach the caller.
     */
    private void sendDeleteHoldingsTransaction(String holdingId) throws HatWrapperException
    {
        EditItemPartB channel = new EditItemPartB();
        
		    channel.setItemIdentifier(id);
		    channel.setRemoveHoldings(Flag.YES);
		    channel.setHoldingsRecordID(holdingId);
		    channel.setCatModName(StationPreference.getUserAccess());
		    
        channel.sendAndReceive();                   
    }
    

    /**
     * Menu helper actions click the matching toolbar button, so they run the same listener as a
     * mouse click; next-step action 10008 closes the state.
     */
    protected void handleUserAction(ActionObject action)
    { 
        Container comp = ((JInternalFrame)container).getContentPane();

        if(comp instanceof BasicWizardPanel)
        {
            JComponent item = null;
            int helperActionID = -1;
            
            if(((Object)action) instanceof MenuAction)
            {
                helperActionID = ((MenuAction)(Object)action).getActionId();
                item = ((BasicWizardPanel)comp).getToolBarComponent(helperActionID);

                if(item instanceof JButton)
                    ((JButton)item).doClick();
                else if(item instanceof JToggleButton)
                    ((JToggleButton)item).doClick();
            }
            else if(getActionType(action) == ActionObject.ACTION_NEXT_STEP_BUTTON && getNextStepActionId(action) == 10008)
            {
              close();
            }
        }
    }

    
    /**
     * Swaps keyboard bindings to this state, installs the panel as content, shows and selects the
     * frame, resets helpers and focuses the panel; any exception is only logged.
     */
    private void activate(BasicWizardPanel panel)
    {    
        panel.unregisterKeyboardActions();
        panel.registerKeyboardActions(this);   
        ((JInternalFrame)container).setContentPane(panel);
        
        try
        {
            ((JInternalFrame)container).show();
           container.setVisible(true);
            ((JInternalFrame)container).setSelected(true);
            
            reset();
        
            BasicScreen.requestFocus(panel);
      }
      catch(Exception e)
      {
         Subroutine.printDebug("exception");
         Subroutine.printException(e);
      }
    }
    
    /**
     * For a wizard panel, rebuilds helper menu state from the panel's list and re-evaluates its
     * buttons; other content falls back to the base reset.
     */
    public void reset()
    {
        if(container instanceof JInternalFrame)
        {
            Container comp = ((JInternalFrame)container).getContentPane();

            if(comp instanceof BasicWizardPanel)
            {
                resetFromList(((BasicWizardPanel)comp).getHelpersMenuList());
                ((BasicWizardPanel)comp).enableButtons();
            }
            else
            {
                super.reset();
            }
        }
        else
        {
            super.reset();
        }
    }
    
    /**
     * Order matters: the dialog closes first, then the record is deleted or the hitlist refreshed
     * while panel references are still set, then listeners and content are detached.
     */
    protected void dispose()
    {
        closeAddSubfieldHelper();

        // An unsaved created record is deleted; otherwise only MODIFY and saved ADD refresh the
        // hitlist, and DISPLAY never does.
        if(removeRecOnCancel)
        {
            try
            {
                sendDeleteHoldingsTransaction(holdId);
            }
            catch (HatWrapperException he)
            {
                // A failed delete is shown but does not stop the rest of the teardown.
                displayErrorMessage(he.getMessage());
            }
        }
        else if(action != DISPLAY_HOLDINGS)
        {
            updateHitlist();
        }
        
        if(frameListener != null)
        {
            ((JInternalFrame)container).removeInternalFrameListener(frameListener);
            frameListener = null;
        }
      
        Container c = ((JInternalFrame)container).getContentPane();
        
        if(c instanceof BasicWizardPanel)
        {
            ((BasicWizardPanel)c).removeListeners();
            toolBarListener = null;
            wizardListener = null;
            container.remove(c);
            c = null;
        }
        
        m_holdingsPanel = null;
        m_controlPanel = null;
        
        super.dispose();
    }
  

    private void closeAddSubfieldHelper()
    {
        // Only a visible dialog is disposed and cleared; a hidden one keeps its reference.
        if (subfieldDlg != null && subfieldDlg.isVisible())
        {
            subfieldDlg.dispose();
            subfieldDlg = null;
        }
    }

    /**
     * Delegates printing to the wizard panel; other content prints nothing.
     */
    public void printScreen(BufferedWriter writer) throws Exception
    { 
        Container comp = ((JInternalFrame)container).getContentPane();
        
        if(comp instanceof BasicWizardPanel)
        {
            ((BasicWizardPanel)comp).printScreen(writer);
        }
    }

    /**
     * Unsafe only while the wizard panel's editor has unsaved changes; any other content counts as
     * safe.
     */
    public boolean isSafeToClose()
    {
        boolean safe = true;
        Container comp = ((JInternalFrame)container).getContentPane();
        
        if(comp instanceof BasicWizardPanel)
        {
            JPanelEx editorPanel = (JPanelEx)((BasicWizardPanel)comp).getWizardPanel();
            safe = !editorPanel.isModified();
        }
        
        return safe;
    }

    /**
     * True only for an ADD state whose new record was saved and so will not be deleted on dispose.
     */
    public boolean isAdded()
    {
        return (action == ADD_HOLDINGS) && !removeRecOnCancel;
    }
}
