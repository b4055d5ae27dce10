/*
 * Builds and refreshes a tabbed view of one authority record: a control tab, a record editor tab,
 * and optional cross-reference and extended-information tabs. Each load path first calls
 * initialize, which throws away and rebuilds every tab from the display flags. It then fetches
 * data spaces from the server through request objects and hands them to the control panel, to a
 * new AuthorityRecordAdapter bound to the record editor, and to the extended-info panel.
 * saveRecord writes in a fixed order: the control panel first, which yields the record ID, then
 * extended info, then the adapter's modifications. Action events from child panels are re-fired to
 * this panel's listeners only when it was built editable.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.shared.util.ArrayUtilities;
import com.velsanix.cat.wizard.panes.RecordEditorPanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.AuthorityRecordAdapter;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.hatwrapper.authority.duplicate.DuplicateAuthorityPartA;
import com.velsanix.hatwrapper.authority.duplicate.DuplicateAuthorityPartB;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityPartA;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.JTabbedPaneEx;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

/**
 * Panel which displays a tabbed authority panel.
 */
public final class AuthTabbedPanel extends JPanelEx
{
   /**
    * Holds every tab; initialize empties and refills it on each load, and cleanup sets it to null.
    */
   private JTabbedPaneEx         m_pnlTabbed = new JTabbedPaneEx();
   /**
    * Created only when the panel is read-only and a cross-reference tab is requested; otherwise
    * null.
    */
   private AuthCrossReferencePanel   m_pnlCrossRef;
   private AuthControlPanel          m_pnlControl;
   private RecordEditorPanel         m_pnlRecordEditor;
   private ExtendedInfoPanel         m_pnlExtendedInfo;

   /**
    * Replaced on every successful load and set to null when a server request throws; saveRecord
    * sends no record modifications while it is null.
    */
   private AuthorityRecordAdapter    m_RecordAdapter;

   /**
    * Set by the last initialize; while false, isModified reports false, so a read-only view never
    * blocks canClose.
    */
   private boolean                           m_bEditable;

   /**
    * Starts with no tabs; they appear only after a load method calls initialize.
    */
   public AuthTabbedPanel()
   {
      setLayout(new BorderLayout());
      add(m_pnlTabbed);
   }

   /**
    * Null until a load has created the control panel.
    */
   public String getRecordID()
   {
      return (m_pnlControl != null) ? m_pnlControl.getID() : null;
   }

   public String getAuthoritativeTerm()
   {
      return (m_pnlControl != null) ? m_pnlControl.getAuthTerm() : null;
   }

   /**
    * Ends any cell edit still in progress before checking for changes; returns true only when
    * nothing is modified.
    */
   public boolean canClose()
   {
      if (m_pnlRecordEditor != null)
      {
         m_pnlRecordEditor.getEditor().stopCellEditing();
      }
      return (!isModified());
   }

   /**
    * Rebuilds the whole tab set for one display mode; old child panels have their listeners
    * removed before they are replaced, and the record editor is always recreated.
    */
   private void initialize(boolean editable, boolean showCrossRef, boolean showFixedFields, boolean showLabels, boolean showExtendedInfo, boolean showFullFF, boolean bMarcFlag)
   {
      m_bEditable = editable;

      // Tabs are cleared first so repeated loads never stack duplicate tabs.
      m_pnlTabbed.removeAll();
      
      // The cross-reference tab can appear only in read-only mode; in editable mode any earlier
      // cross-reference panel is dropped.
      if (!editable && showCrossRef)
      {
	      m_pnlCrossRef = new AuthCrossReferencePanel();

	      JScrollPane scrollXRef = new JScrollPane(m_pnlCrossRef); 
	      // The scroll pane's orientation follows the station's text-direction preference.
	      if (StationPreference.getLeftToRight())
	      {
	         scrollXRef.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	      }
	      else
	      {
	         scrollXRef.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	      }
	      scrollXRef.setBorder(null);

	      m_pnlTabbed.addTab(Translation.translate("$<cat_cendi_XR:u>"), null, scrollXRef);
      }
      else
      {
          m_pnlCrossRef = null;
      }
      
      
      // The previous control panel is detached before being replaced, so it stops forwarding
      // events to this panel.
      if (m_pnlControl != null)
      {
         m_pnlControl.removeListeners();
      }
      
      m_pnlControl = new AuthControlPanel(editable,bMarcFlag);
      

      // Maps the two flags to an int: showFixedFields false gives 1, true gives 0, and true with
      // showFullFF gives 2; showFullFF alone has no effect.
      int nShowFixedFields    = 1;
      if (showFixedFields)
      {
         nShowFixedFields = 0;

         if (showFullFF)
         {
            nShowFixedFields = 2;
         }
      }
         
      // ReadOnly, ShowColumnHeader and ShowStatusBar all follow the editable flag, so a read-only
      // view hides the header and status bar.
      Map mapEditorOptions = ArrayUtilities.asMap(new Object[][]
      {
         { "ShowLabels", Boolean.valueOf(showLabels) },
         { "ShowFixedFields", new Integer(nShowFixedFields) },
         { "ReadOnly", Boolean.valueOf(!editable) },
         { "ShowColumnHeader", Boolean.valueOf(editable) }, 
         { "ShowStatusBar", Boolean.valueOf(editable) } 
      });

      if (m_pnlRecordEditor != null) 
      {
         m_pnlRecordEditor.removeListeners();
         m_pnlRecordEditor.removeAll();
      }

      // Have to recreate it even if there is one there already since we are changing
      // the record adapter.
      m_pnlRecordEditor = new RecordEditorPanel(mapEditorOptions);

      JScrollPane scrollControl = new JScrollPane(m_pnlControl);
      if (StationPreference.getLeftToRight())
      {
         scrollControl.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
      }
      else
      {
         scrollControl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
      }
      scrollControl.setBorder(null);
      
      m_pnlTabbed.addTab(Translation.translate("$<control:u>"), null, scrollControl);
      // Both branches add the same editor; only the tab title differs by mode.
      if (editable)
      {
         m_pnlTabbed.addTab(Translation.translate("$<auth:u>"), null, m_pnlRecordEditor);
      }
      else
      {
         m_pnlTabbed.addTab(Translation.translate("$<description:u>"), null, m_pnlRecordEditor);
      }
      
      // The record editor is selected by default; the record-set overload of loadRecord later
      // restores the earlier tab by title.
      m_pnlTabbed.setSelectedComponent(m_pnlRecordEditor);

      // Extended Information Panel
      if (m_pnlExtendedInfo != null)
      {
         m_pnlExtendedInfo.removeListeners();
         m_pnlExtendedInfo = null;
      }
      if (showExtendedInfo)
      {
         m_pnlExtendedInfo = new ExtendedInfoPanel();
         m_pnlExtendedInfo.setEditable(editable);
         m_pnlTabbed.addTab(Translation.translate("$<ext_info_s:u>"), null, m_pnlExtendedInfo);
      }
      else
      {
         m_pnlExtendedInfo = null;
      }

      // Only editable child panels report actions here; actionPerformed re-fires them to this
      // panel's own listeners.
      if (editable)
      {
         m_pnlControl.addActionListener(this);
         m_pnlRecordEditor.addActionListener(this);
         if (m_pnlExtendedInfo != null)
         {
            m_pnlExtendedInfo.addActionListener(this);
         }
      }

   }

   /**
    * Validation covers only the control panel, and it requires a prior load because initialize
    * creates that panel.
    */
   public boolean isDataValid()
   {
      return m_pnlControl.isDataValid();
   }

   /**
    * Returns false without saving when the control data fails validation or the server reports an
    * error; if the editor will not stop cell editing, record changes are not sent and true is
    * still returned.
    */
   public boolean saveRecord() throws HatWrapperException
   {
      if (!isDataValid())
      {
         return false;
      }

      // The ID returned here is handed to both the extended-info panel and the adapter, so all
      // three writes target the same record.
      String sID = m_pnlControl.save();

      // Make sure we send the extended info first.
      if (m_pnlExtendedInfo != null)
      {
         m_pnlExtendedInfo.save(sID);
         m_pnlExtendedInfo.updateModified();
      }

      if (m_RecordAdapter != null && m_pnlRecordEditor.getEditor().stopCellEditing())
      {
         m_RecordAdapter.setID(sID);
         String sError = m_RecordAdapter.sendModificationsToServer();

         // An empty string means success; any text is shown as an error, and the editor stays
         // marked modified because the reset below is skipped.
         if (sError.length() > 0)
         {
            BuiltinDialog.displayErrorMessage(this, "$<Error>", sError);
            return false;
         }
         // Clearing the modified flags lets a following canClose succeed.
         m_pnlRecordEditor.getEditor().setRecordModified(false);
         m_pnlRecordEditor.updateModified();
      }
      return true;
   }

   /**
    * Always builds an editable layout with no cross-reference tab, whatever bEditable says;
    * bEditable is used only as the second argument of the control panel's initialize.
    */
   public void duplicateRecordAndLoad(String sID, boolean bEditable, String sLevel, String sSource, boolean bFixedFields, boolean bShowLabels, boolean bExtendedInfo, boolean fullFF) throws HatWrapperException
   {
      initialize(true, false, bFixedFields, bShowLabels, bExtendedInfo, fullFF,false);

      DuplicateAuthorityPartA duplicatePartA = new DuplicateAuthorityPartA();
      duplicatePartA.setID(sID);
      // For the ID then try to get their template from the server  parse it and 
      // send it back.
      DuplicateAuthorityPartB duplicatePartB = new DuplicateAuthorityPartB();
      duplicatePartB.initialize(duplicatePartA.sendAndReceive());
      duplicatePartB.setID(sID);
      duplicatePartB.getOptions().setLevel(sLevel);
      duplicatePartB.getOptions().setSource(sSource);

      // A null result leaves the freshly rebuilt tabs empty and the previous adapter field
      // untouched.
      DataSpace  dspData = duplicatePartB.sendAndReceive();

      if (dspData != null)
      {
         m_pnlControl.initialize(dspData, bEditable);   // Need this for AB

         // The copy's own ID is read from the ab field of the response, so extended info below is
         // fetched for the new record rather than the source.
         String sNewID = dspData.finddata("ab").getData();
         m_RecordAdapter = new AuthorityRecordAdapter(dspData);

         m_pnlRecordEditor.setAdapter(m_RecordAdapter);

         CurrentAPI.updateCurrentAuthority(dspData);

         // Extended Information Panel
         if (m_pnlExtendedInfo != null)
         {
            // Extended info comes from a separate edit request with fixed fields turned off, not
            // from the duplicate response.
            EditAuthorityPartA editAuthPartA = new EditAuthorityPartA();
            editAuthPartA.setID(sNewID);
            editAuthPartA.getDisplayOptions().setDisplayFixedFields(Flag.NO);
            editAuthPartA.getDisplayOptions().setDisplayExtendedInformation(bExtendedInfo ? Flag.YES : Flag.NO);
            dspData = editAuthPartA.sendAndReceive();
            m_pnlExtendedInfo.initialize(dspData);
         }
      }

   }

   /**
    * Loads a data space that has already been fetched. The control panel receives it unchanged,
    * while the record editor receives a version whose LV list is merged with the LV list of a
    * Display1 request for the same ab ID. A HatWrapperException is printed rather than thrown and
    * leaves the adapter null; a null data space leaves the rebuilt tabs empty.
    */
   public void loadRecord(DataSpace dspAuthority, boolean bClearControlID, boolean bEditable, boolean bFixedFields, boolean bShowLabels, boolean bExtendedInfo, boolean fullFF, boolean bMarcFlag, boolean bReplaceControlID)
   {
      initialize(bEditable, false, bFixedFields, bShowLabels, bExtendedInfo, fullFF,bMarcFlag);
      if (dspAuthority != null)
      {
         try
         {
            m_pnlControl.initialize(dspAuthority, bClearControlID);
            String sAB = DataSpaceAdapter.getStringSafe(dspAuthority, "ab");

            // Call Display 1 to get the list fields that are merged into the record.
            Display1Authority display1 = new Display1Authority();
            display1.setID(sAB);

            DataSpace dspDisplay1 = display1.sendAndReceive();
            
            // Finds the first LV entry whose NH field equals 001 and keeps its 1-based position,
            // so a match at loop index 2 gives 3. The index stays -1 when the system setting is
            // null or empty, when LV is missing or empty, or when nothing matches.
            if (bReplaceControlID) {
                int nEntryIndex = -1;
                String sIDSystem = ConfigLib.getSystem("controlnum_id_global");
                                
                if (sIDSystem != null && sIDSystem.length() > 0) {
                    ListData listLV = dspAuthority.findlist("LV");
                    DataList currentEntry;
                    if (listLV != null && listLV.size() > 0) { 
                        for (int i = 0; (i < listLV.size()) && (nEntryIndex < 0); i++) {
                            currentEntry = listLV.getEntry(i);
                            if (currentEntry != null) {
                                SimpleData data = currentEntry.finddata("NH");
                                if (data != null) {
                                    if (data.getData() != null && data.getData().equals("001")) {
                                        nEntryIndex = (1 + i); //data list index is 1 based. 
                                    }
                                }
                            }
                        }
                    }
                }
                
               // Pass the index of the 001 entry and the control number ID system to the adapter.
               m_RecordAdapter = new AuthorityRecordAdapter(patchDataSpaceEntries(dspAuthority,dspDisplay1),nEntryIndex,sIDSystem);
            } else {
                m_RecordAdapter = new AuthorityRecordAdapter(patchDataSpaceEntries(dspAuthority,dspDisplay1));
            }
           
            m_pnlRecordEditor.setAdapter(m_RecordAdapter);
            // The editor's enabled state follows bEditable, matching the read-only option set in
            // initialize.
            m_pnlRecordEditor.setEnabled(bEditable);

            // Extended Information Panel
            if (m_pnlExtendedInfo != null)
            {
               m_pnlExtendedInfo.initialize(dspAuthority);
            }
         } catch (HatWrapperException hwe)
         {
            m_RecordAdapter = null;
            hwe.printStackTrace();
         }
      }
   }

   /**
    * Overload that always clears the control ID and never replaces it.
    */
   public void loadRecord(DataSpace dspAuthority, boolean bEditable, boolean bFixedFields, boolean bShowLabels, boolean bExtendedInfo, boolean fullFF, boolean bMarcFlag)
   {
      loadRecord(dspAuthority, true, bEditable, bFixedFields, bShowLabels, bExtendedInfo, fullFF,bMarcFlag,false);
   }
   /**
    * Loads an authority from a record set element
    *
    * @param ptrElement       Element which contains the authority ID
    * @param bEditable        Tells if the panel is editable
    * @param bFixedFields     Tells if the fixed fields should be displayed
    * @param bShowLabels      Tells if labels should be shown in the editor
    * @param bExtendedInfo    Tells if the extended information tab should be shown
    * @param fullFF           Tells the record editor to show all fixed fields (fixed field type = 2)
    */
   public void loadRecord(IRecordSetElement ptrElement, boolean bEditable, boolean bFixedFields, boolean bShowLabels, boolean bExtendedInfo, boolean fullFF)
   {
      // Must cache current tab name because it's useless to attempt to do this later...
      String sTabName = "";
      // An XX field equal to ? asks for the cross-reference tab, which still appears only when
      // bEditable is false.
      boolean bXRef = Utils.equals(ptrElement.getField("XX"), "?");

      // The title must be read before initialize removes every tab.
      if (m_pnlTabbed.getSelectedIndex() >= 0)
      {
         sTabName = m_pnlTabbed.getTitleAt(m_pnlTabbed.getSelectedIndex());
      }

      initialize(bEditable, bXRef, bFixedFields, bShowLabels, bExtendedInfo, fullFF,false);
      String sAB = ptrElement.getField("ab");

      // With no ab ID the method ends after the rebuild, leaving the tabs empty and the earlier
      // tab selection lost.
      if (sAB == null) {
         return;
      }
      
      // Two requests for one ID: Display1 supplies the list fields merged into the record, and the
      // edit request supplies the record with fixed fields and optional extended info.
      Display1Authority display1 = new Display1Authority();
      EditAuthorityPartA editPartA = new EditAuthorityPartA();
      display1.setID(sAB);
      editPartA.setID(sAB);
      editPartA.getDisplayOptions().setDisplayFixedFields(Flag.YES);
      editPartA.getDisplayOptions().setDisplayExtendedInformation(bExtendedInfo ? Flag.YES : Flag.NO);

      try
      {
         DataSpace dspDisplay1 =display1.sendAndReceive();
         DataSpace dspEditPartA = editPartA.sendAndReceive();
         
         // If either response is null no panel is loaded, but the tab restore below still runs.
         if ((dspDisplay1 != null) && (dspEditPartA != null))
         {
        	 if (m_pnlCrossRef != null) {
        		 m_pnlCrossRef.update(ptrElement.getData());
        	 }
        	 
            // The control panel is initialized in this order: display data first, then edit data.
            m_pnlControl.initialize(dspDisplay1, true);
            m_pnlControl.initialize(dspEditPartA, true);

            m_RecordAdapter = new AuthorityRecordAdapter(patchDataSpaceEntries(dspEditPartA,dspDisplay1));
            m_pnlRecordEditor.setAdapter(m_RecordAdapter);

            // Extended Information Panel
            if (m_pnlExtendedInfo != null)
            {
               m_pnlExtendedInfo.initialize(dspEditPartA);
            }
            
            CurrentAPI.updateCurrentAuthority(dspDisplay1);
         }

         // Select the tab that was active prior to bringing the data (less confusing)
         int nCount = m_pnlTabbed.getComponentCount();
         // If no tab title matches the saved one, the record editor selected by initialize stays
         // active.
         for (int i = 0; i < nCount; i++)
         {
            if (Utils.equals(m_pnlTabbed.getTitleAt(i), sTabName))
            {
               m_pnlTabbed.setSelectedIndex(i);
               return;
            }
         }
      } catch (HatWrapperException hwe)
      {
         m_RecordAdapter = null;
         hwe.printStackTrace();
      }
   }

   /**
    * A read-only panel is never modified; otherwise any one of the three child panels being
    * modified is enough.
    */
   @Override
   public boolean isModified()
   {
      if (!m_bEditable)
      {
         return false;
      }
      boolean bControl   = ((m_pnlControl != null) && m_pnlControl.isModified());
      boolean bRecord      = ((m_pnlRecordEditor != null) && m_pnlRecordEditor.isModified());
      boolean bExtendedInfo   = ((m_pnlExtendedInfo != null) && m_pnlExtendedInfo.isModified());

      return (bControl || bRecord || bExtendedInfo);
   }

   public void actionPerformed(ActionEvent e)
   {
      fireActionEvent(e);
   }

   public void addChangeListener(ChangeListener listener)
   {
      m_pnlTabbed.addChangeListener(listener);
   }

   public void removeChangeListener(ChangeListener listener)
   {
      m_pnlTabbed.removeChangeListener(listener);
   }

   /**
    * Compares by identity, so it is false while no tabs exist.
    */
   public boolean isRecordEditorActive()
   {
      return (m_pnlTabbed.getSelectedComponent() == m_pnlRecordEditor);
   }

   public boolean isExtendedInfoEditorActive()
   {
      return Utils.equals(m_pnlTabbed.getSelectedComponent(), m_pnlExtendedInfo);
   }

   public CatalogEditor getExtendedInfoEditor()
   {
      return (m_pnlExtendedInfo != null) ? m_pnlExtendedInfo.getEditor() : null;
   }

   public CatalogEditor getEditor()
   {
      return (m_pnlRecordEditor != null) ? m_pnlRecordEditor.getEditor() : null;
   }

   /**
    * Removes only the tabs; child panels, their listeners and the adapter remain, unlike cleanup.
    */
   public void clear()
   {
      m_pnlTabbed.removeAll();
   }

   /**
    * Returns dspOriginal itself when either input is null. Otherwise the result's LV list is the
    * output of AuthorityRecordAdapter.mergeEntries on the original and merge lists, and the
    * original LV list stays in place when the merge returns null.
    */
   private static DataSpace patchDataSpaceEntries(DataSpace dspOriginal, DataSpace dspMerge) throws HatWrapperException
   {
      if ((dspOriginal == null) || (dspMerge == null))
      {
         return dspOriginal;
      }

      ListData listMerging   = dspMerge.findlist("LV");
      ListData listNew;
      // Work on a copy so the original dataspace is left untouched.
      DataSpace  dspReturn   = new DataSpace(dspOriginal);
      ListData   listOriginal =  dspReturn.findlist("LV");

      listNew = AuthorityRecordAdapter.mergeEntries(listOriginal, listMerging);

      if (listNew != null)
      { // remove old list and add new to avoid duplication of LV
         dspReturn.removeList(listOriginal);
         dspReturn.addListData(listNew);
      }

      return dspReturn;
   }

   @Override
   public void requestInitialFocus()
   {
      // Deferred with invokeLater so the request runs after pending Swing events, such as tab
      // changes, have been handled; only a selected JPanelEx tab gets it.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            // Set initial focus when the wizard state is displayed.
            Component activeComponent = m_pnlTabbed.getSelectedComponent();
            if (activeComponent instanceof JPanelEx)
            {
               ((JPanelEx) activeComponent).requestInitialFocus();
            }

         }
      });
   }

   /**
    * Detaches listeners from this panel and each child panel it still holds, then drops the
    * references to the tab pane, editor, control and extended-info panels.
    */
   public void cleanup()
   {
      // Always make sure we empty the listener list.
      removeListeners();

      if (m_pnlTabbed != null)
      {
         m_pnlTabbed.removeListeners();
         m_pnlTabbed.removeAll();
         m_pnlTabbed = null;
      }

      if (m_pnlRecordEditor != null)
      {
         m_pnlRecordEditor.removeListeners();
         m_pnlRecordEditor.removeAll();

         m_pnlRecordEditor = null;
      }

      if (m_pnlControl != null)
      {
         m_pnlControl.removeListeners();

         m_pnlControl = null;
      }

      if (m_pnlExtendedInfo != null)
      {
         m_pnlExtendedInfo.removeListeners();

         m_pnlExtendedInfo = null;
      }
   }

   public void updateTheme()
   {
      // The cross-reference and extended-info panels may be null here, since each exists only for
      // certain display modes.
      WFUIManager.updateTheme(m_pnlCrossRef);
      WFUIManager.updateTheme(m_pnlControl);
      WFUIManager.updateTheme(m_pnlRecordEditor);
      WFUIManager.updateTheme(m_pnlExtendedInfo);
   }

   public void updateFont()
   {
      WFUIManager.updateFont(m_pnlCrossRef);
      WFUIManager.updateFont(m_pnlControl);
      WFUIManager.updateFont(m_pnlRecordEditor);
      WFUIManager.updateFont(m_pnlExtendedInfo);
   }

}
