/*
 * Edits an authority's extended-info fields in a CatalogEditor and sends the changes to the server
 * with EditAuthorityExtendedInfo. initialize reads the LC list into a baseline record,
 * m_RecordOld, and gives the editor a clone, m_RecordNew, to edit. m_Indeces holds one entry
 * number per row, and m_strToDelete collects the entry numbers of removed rows.
 * ExtendedInfoAdapter keeps these in step with rows added or removed in the editor. save then
 * sends the deletions, then each new or changed row, and makes the edited record the new baseline;
 * initialize must run before save.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.editor.CatalogEditorProperties;
import com.velsanix.cat.editor.event.CatalogEditorEvent;
import com.velsanix.cat.editor.event.CatalogEditorEventListener;
import com.velsanix.cat.editor.policy.DefaultRecordPolicy;
import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityExtendedInfo;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.DefaultRecord;
import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEventAdapter;
import com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.uiextensions.utils.JPanelEx;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

public final class ExtendedInfoPanel extends JPanelEx {
  private CatalogEditor      m_Editor;
  private DefaultRecord      m_RecordOld;
  private DefaultRecord      m_RecordNew;
  /**
   * One Integer per row of m_RecordNew, in row order; -1 marks a row added in the editor and not
   * yet saved, any other value is the entry number read from ND or assigned on save.
   */
  private Vector             m_Indeces;                 // Vector<Integer>
  /**
   * Colon-separated entry numbers of removed saved rows, e.g. removing rows with entries 4 then 7
   * gives "4:7"; null when no deletion is pending.
   */
  private String             m_strToDelete;
  /**
   * True once the cell edit in progress has changed text, so the listener fires an action event
   * only on the first change of an edit and on canceling a changed edit.
   */
  private boolean            m_isEditorModified;

  // * * * constructors * * *

  public ExtendedInfoPanel() {
    final String EXTENDED_AUTHORITY_RECORD_POLICY = "AUTHORITYX"; //$NON-NLS-1$

    m_Editor = new CatalogEditor(CatalogEditorProperties.BASIC_STYLE_EDITOR_PROPERTIES);
    m_Indeces = new Vector();
    m_strToDelete = null;
    m_isEditorModified = false;
    setLayout(new BorderLayout());
    m_Editor.setRecordPolicy(new DefaultRecordPolicy(EXTENDED_AUTHORITY_RECORD_POLICY));
    // editingStarted and editingStopped reset the flag without firing an event; only a change to
    // or from the modified state notifies listeners.
    m_Editor.addEventListener(new CatalogEditorEventListener() {
      public void editingChange(CatalogEditorEvent event) {
        if (!m_isEditorModified) {
          m_isEditorModified = true;
          fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
        }
      }

      public void editingCanceled(CatalogEditorEvent event) {
        if (m_isEditorModified) {
          m_isEditorModified = false;
          fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
        }
      }

      public void editingStarted(CatalogEditorEvent event) {
        m_isEditorModified = false;
      }

      public void editingStopped(CatalogEditorEvent event) {
        m_isEditorModified = false;
      }
    });
    add(m_Editor);
  }

  // * * * public methods * * *

  public void setEditable(boolean editable) {
    if (m_Editor != null) {
      if (editable) {
        CatalogEditorProperties.putProperty(m_Editor, "ReadOnly", Boolean.FALSE); //$NON-NLS-1$
      } else {
        // Read-only text takes the panel's own background and foreground colors.
        CatalogEditorProperties.putProperty(m_Editor, "ReadOnly", Boolean.TRUE); //$NON-NLS-1$
        CatalogEditorProperties.putProperty(m_Editor, "ReadOnlyTextBackgroundColor", //$NON-NLS-1$
          getBackground());
        CatalogEditorProperties.putProperty(m_Editor, "ReadOnlyTextForegroundColor", //$NON-NLS-1$
          getForeground());
      }
    }
  }

  public void initialize(DataSpace authority) {
    ListData lc = authority.findlist("LC"); //$NON-NLS-1$

    // With no LC list the method returns early and keeps the previous records, indices and pending
    // deletions.
    if (lc == null) {
      return;
    }
    m_Indeces.removeAllElements();
    m_strToDelete = null;
    m_RecordOld = new DefaultRecord();

    int size = lc.size();

    for (int i = 0; i < size; ++i) {
      DataList list = lc.getEntry(i);

      if (list != null) {
        SimpleData entryNumber = list.finddata("NH"); //$NON-NLS-1$
        SimpleData ordinal = list.finddata("ND"); //$NON-NLS-1$
        SimpleData fieldData = list.finddata("NE"); //$NON-NLS-1$

        // An entry that lacks any of NH, ND or NE is skipped, so it gets neither a row nor an
        // index, and rows stay aligned with m_Indeces.
        if ((entryNumber != null) && (ordinal != null) && (fieldData != null)) {
          String elementData = fieldData.getData();

          m_RecordOld.addField(entryNumber.getData(), elementData);
          // Integer.valueOf throws NumberFormatException if the ND text is not a decimal integer.
          m_Indeces.add(Integer.valueOf(ordinal.getData()));
        }
      }
    }
    // The editor works on a clone, so m_RecordOld stays the baseline that updateModified and save
    // compare against; the adapter is attached only to the edited record.
    m_RecordNew = (DefaultRecord) m_RecordOld.clone();
    m_RecordNew.addEventListener(new ExtendedInfoAdapter());
    m_Editor.setRecord(m_RecordNew);
    updateModified();
  }

  public CatalogEditor getEditor() {
    return m_Editor;
  }

  public void save(String userID) throws HatWrapperException {
    // stopCellEditing must succeed first so an open cell edit is committed; if it fails or nothing
    // is modified, nothing is sent.
    if ((m_Editor.stopCellEditing()) && (m_Editor.isRecordModified())) {
      EditAuthorityExtendedInfo eai = new EditAuthorityExtendedInfo();

      eai.setID(userID);
      // All pending deletions go out in one request before any update.
      if (m_strToDelete != null) {
        eai.setFieldsToDelete(m_strToDelete);
        eai.sendAndReceive();
        m_strToDelete = null;
      }
      int size = m_Indeces.size();
      // Row i of m_RecordNew, row i of m_RecordOld and m_Indeces[i] must refer to the same field.
      for (int i = 0; i < size; ++i) {
        boolean addField = false;
        CatalogRecordField elementField = m_RecordNew.getField(i);
        String elementData = elementField.getTag().getValue();
        String fieldData = elementField.getContents().getValue();
        int entryNumber = ((Integer) m_Indeces.get(i)).intValue();

        // A new row gets an entry number from createValidAbsEntryNumber over the current list. It
        // is stored back so later new rows in this loop see it and the next save treats the row as
        // existing.
        if (entryNumber == -1) {
          addField = true;
          entryNumber = FieldEntry.createValidAbsEntryNumber(m_Indeces);
          m_Indeces.set(i, new Integer(entryNumber));
        } else {
          CatalogRecordField elementFieldOld = m_RecordOld.getField(i);
          String elementData2 = elementFieldOld.getTag().getValue();
          String fieldData2 = elementFieldOld.getContents().getValue();

          // An existing row is sent only if its tag or contents differ from the baseline row.
          if ((!Utils.equals(elementData2, elementData)) || (!Utils.equals(fieldData2, fieldData))) {
            addField = true;
          }
        }
        if (addField) {
          // The update carries the entry numbers of the neighbouring rows at position i, as
          // returned by the FieldEntry helpers.
          eai.setFieldToUpdate(entryNumber, elementData, fieldData, FieldEntry
            .getPreviousAbsEntryNumber(m_Indeces, i), FieldEntry.getNextAbsEntryNumber(m_Indeces, i));
          eai.sendAndReceive();
        }
      }
      // The baseline is replaced only after every request returns; if a send throws, m_RecordOld
      // keeps its old value.
      m_RecordOld = (DefaultRecord) m_RecordNew.clone();
      updateModified();
    }
  }

  public void updateModified() {
    // A removal also drops the row from m_RecordOld, so the two records can still compare equal;
    // the m_strToDelete term keeps a pending deletion marked as modified.
    m_Editor.setRecordModified((!Utils.equals(m_RecordOld, m_RecordNew)) || (m_strToDelete != null));
    // The panel counts as modified during an unfinished cell change as well as when the record
    // differs.
    setModified((m_isEditorModified) || (m_Editor.isRecordModified()));
  }

  public void actionPerformed(ActionEvent event) {
  }

  // * * * listeners * * *

  private class ExtendedInfoAdapter extends CatalogRecordEventAdapter {
    /**
     * Allows every change to the record.
     */
    public boolean beforeChange(CatalogRecordEvent event) {
      return true;
    }

    public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField addedField, int insertIndex) {
      // An unsaved row gets -1 and an empty baseline row at the same index, so later rows keep
      // matching their entry numbers.
      m_Indeces.add(insertIndex, new Integer(-1));
      m_RecordOld.addField("", "", insertIndex); //$NON-NLS-1$ //$NON-NLS-2$
      fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
    }

    public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField removedField, int fromIndex,
      int toIndex) {
      fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
    }

    public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField removedField, int index) {
      // Only a saved row (entry number not -1) is queued for deletion; an unsaved row is just
      // dropped.
      Integer ordinal = (Integer) m_Indeces.get(index);
      if (ordinal.intValue() != -1) {
        String str = ordinal.toString();

        if (m_strToDelete == null) {
          m_strToDelete = str;
        } else {
          m_strToDelete = m_strToDelete + ":" + str; //$NON-NLS-1$
        }
      }
      // Removing from both m_Indeces and the baseline keeps them aligned with the edited record.
      m_Indeces.removeElementAt(index);
      m_RecordOld.removeElement(index);
      fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
    }

    public void afterModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents,
      String oldValue, String newValue) {
      fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
    }

    public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag tag, String oldValue,
      String newValue) {
      fireActionEvent(new ActionEvent(ExtendedInfoPanel.this, 0, "")); //$NON-NLS-1$
    }
  }
}
