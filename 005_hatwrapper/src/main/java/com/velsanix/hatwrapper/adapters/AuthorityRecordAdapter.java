package com.velsanix.hatwrapper.adapters;

import com.velsanix.cat.shared.util.ObjectUtilities;
import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityFixedFields;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityVED;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.Iterator;

/**
 * An adapter for authority records.
 */
public class AuthorityRecordAdapter extends RecordAdapter {
    private String m_strID;

    /**
     * Creates an authority record adapter.
     * 
     * @param dataSpace
     *            represents the record.
     */
    public AuthorityRecordAdapter(DataSpace dataSpace) {
        // A position of -1 and a null tag mean that no template field is inserted.
        this(dataSpace, -1, null);
    }

    /**
     * Creates an adapter for a data space. This adapter will include an empty field based on the passed in template.
     * 
     * @param dataSpace
     *            represents the record.
     */
    public AuthorityRecordAdapter(DataSpace dataSpace, int nPositionToInsertNewField, String strTagWithTemplate) {
        super(dataSpace);

        // A template field is added only when the position is non-negative and the tag is
        // non-empty. Records that are not MarcRecord never get one.
        if (nPositionToInsertNewField >= 0 && strTagWithTemplate != null && strTagWithTemplate.length() > 0) {
            CatalogRecord catRecord = getRecord();
            if (catRecord instanceof MarcRecord) {
                MarcRecord marcRecord = (MarcRecord) catRecord;
                marcRecord.addField("003", strTagWithTemplate, nPositionToInsertNewField);
            }
        }
    }

    /**
     * The record's own format (IK); a record sent without one is in the first authority format of
     * the format policies, as a holdings record is in the first holdings format.
     */
    protected String getDefaultRecordFormat() {
        if (getStringSafe(getRecordFormatDataCode()).length() > 0)
            return null;
        try {
            return ((ICodeValuePair) HatWrapper.getPolicies().getFormatList("PURPOSE|AUTHORITY").get(0)).getCode();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return listCode for the list of VE entries for this type of record.
     */
    public String getEntriesListCode() {
        return "LV";
    }

    /**
     * @return unique record id(ag).
     */
    public String getID() {
        return m_strID;
    }

    /**
     * Sets record id(ag).
     * 
     */
    public void setID(String newID) {
        m_strID = newID;
    }

    /**
     * @return concrete instance of add saving action specific to the type of record.
     */
    protected AddSavingAction createAddSavingAction() {
        return new AuthorityAddSavingAction();
    }

    /**
     * @return concrete instance of delete saving action specific to the type of record.
     */
    protected DeleteSavingAction createDeleteSavingAction() {
        return new AuthorityDeleteSavingAction();
    }

    /**
     * @return concrete instance of modify fixed fields saving action specific to the type of record.
     */
    protected ModifyFixedFieldsSavingAction createModifyFixedFieldsSavingAction() {
        return new AuthorityModifyFixedFieldsSavingAction();
    }

    /**
     * @return concrete instance of modify saving action specific to the type of record.
     */
    protected ModifySavingAction createModifySavingAction() {
        return new AuthorityModifySavingAction();
    }

    /**
     * Merges new entries into existing entries.
     * 
     * @param existingEntries
     *            list of existing entries.
     * @param newEntries
     *            list of entries to merge into existing entries.
     * @return new ListData with merged entries.
     */
    public static ListData mergeEntries(ListData existingEntries, ListData newEntries) {
        // When either list is null, the existing list is returned as it stands, and it may be
        // null. In every other case a new ListData is returned.
        if (existingEntries == null || newEntries == null) {
            return existingEntries;
        }

        ListData mergedEntries = new ListData(null, existingEntries);

        int numNewEntries = newEntries.size();

        for (int i = 0; i < numNewEntries; ++i) {
            DataList newEntry = newEntries.getEntry(i);

            // New entries with no "NH" text are skipped.
            String strEntry = getStringData(newEntry, "NH", null);
            if (strEntry == null) {
                continue;
            }
            int nCount = getIntData(newEntry, "ND", 0);

            boolean bFound = false;

            int numMergedEntries = mergedEntries.size();

            for (int j = 0; j < numMergedEntries; ++j) {
                DataList mergedEntry = mergedEntries.getEntry(j);

                String strMergedEntry = getStringData(mergedEntry, "NH", null);
                if (strMergedEntry == null) {
                    continue;
                }
                int nMergedCount = getIntData(mergedEntry, "ND", 0);

                // This is the duplicate rule: the "NH" text must match, and either the new count
                // is 0 or both counts are equal. New "X"/0 matches existing "X"/5, but new "X"/3
                // does not.
                if (strMergedEntry.equals(strEntry) && (nCount == 0 || nMergedCount == nCount)) {
                    bFound = true;
                    break;
                }
            }

            if (!bFound) {
                int nPositionToInsert = -1;

                numMergedEntries = mergedEntries.size();

                for (int j = 0; j < numMergedEntries; ++j) {
                    DataList mergedEntry = mergedEntries.getEntry(j);

                    String strMergedEntry = getStringData(mergedEntry, "NH", null);
                    if (strMergedEntry == null) {
                        continue;
                    }

                    // The first existing entry whose "NH" text sorts after the new one, by
                    // String.compareTo, gives the insert position. With "A" and "C" present, "B"
                    // goes in at index 1. When no entry sorts after it, the new entry is appended.
                    if (strMergedEntry.compareTo(strEntry) > 0) {
                        nPositionToInsert = j;
                        break;
                    }
                }

                if (nPositionToInsert < 0) {
                    nPositionToInsert = mergedEntries.size();
                }

                DataList newEntryItem = new DataList(newEntry);

                SimpleData newEntryData = newEntryItem.finddata("ag");
                // An unmatched entry that has no "ag" value is dropped. Otherwise "ag" is replaced
                // by "NE" with the same value. Inserted entries count in later duplicate checks,
                // so repeats within newEntries are added only once.
                if (newEntryData != null) {
                    newEntryItem.remove("ag");
                    newEntryItem.add(new SimpleData("NE", newEntryData.getData()));

                    mergedEntries.add(nPositionToInsert, newEntryItem);
                }
            }

        }

        return mergedEntries;
    }

    /**
     * Save will use this class's implementation to send Edit Authority Fixed Fields transaction and handle errors.
     */
    private class AuthorityModifyFixedFieldsSavingAction extends ModifyFixedFieldsSavingAction {
        /**
         * The transaction carries m_strID, so the record id must be set before saving.
         */
        void initializeTransaction() {
            m_transaction = new EditAuthorityFixedFields();
            ((EditAuthorityFixedFields) m_transaction).setID(m_strID);
        }

        /**
         * One transaction is sent for each dirty field. A field leaves the dirty set only when the
         * error string is empty, so failed fields stay dirty for a later save.
         */
        String processField(Iterator dirtyFieldsIterator) {
            MarcRecordFieldPosition field = (MarcRecordFieldPosition) dirtyFieldsIterator.next();

            String strFixedFieldID = ObjectUtilities.asString(field.getProperty("fixed_position_id"));
            String strNewValue = field.getValue();

            EditAuthorityFixedFields editAuthorityFixedFields = (EditAuthorityFixedFields) m_transaction;
            editAuthorityFixedFields.setFixedFieldInfo(strFixedFieldID, strNewValue);

            String strError = super.sendTransaction();
            if (strError.length() == 0) {
                dirtyFieldsIterator.remove();
            }
            return strError;
        }
    }

    /**
     * Save will use this class's implementation to send Edit Authority VED transaction and handle errors.
     */
    private class AuthorityModifySavingAction extends ModifySavingAction {
        void initializeTransaction() {
            m_transaction = new EditAuthorityVED();
            ((EditAuthorityVED) m_transaction).setID(m_strID);
        }

        String processField(Iterator dirtyFieldsIterator) {
            CatalogRecordField field = (CatalogRecordField) dirtyFieldsIterator.next();
            EditAuthorityVED editCatVed = (EditAuthorityVED) m_transaction;
            FieldEntry newFieldEntry = editCatVed.getField();

            String strTag = field.getTag().getValue();
            newFieldEntry.setTag(strTag);
            if (field instanceof MarcRecordDataField) {
                newFieldEntry.setIndicator(trimIndicators(((MarcRecordDataField) field).getIndicators().getValue()));
            }
            // The offsets 0, -1 and +1 fetch the entry numbers for this field and for its
            // neighbours before and after.
            newFieldEntry.setAbsoluteEntryNumber(getAdjacentTagId(field, 0));
            newFieldEntry.setPreviousAbsoluteEntryNumber(getAdjacentTagId(field, -1));
            newFieldEntry.setNextAbsoluteEntryNumber(getAdjacentTagId(field, +1));
            newFieldEntry.setData(field.getContents().getValue());

            String strError = sendTransaction();
            if (strError.length() == 0) {
                dirtyFieldsIterator.remove();

                // The "empty_template_field" property is cleared only after the server accepts the
                // field.
                field.removeProperty("empty_template_field");
            } else {
                // Error text is passed through formatErrorMessage together with the tag only on
                // failure. An empty string still means success.
                strError = formatErrorMessage(strError, strTag);
            }
            return strError;
        }
    }

    /**
     * Save will use this class's implementation to send Delete VED transaction and handle errors.
     */
    private class AuthorityDeleteSavingAction extends DeleteSavingAction {
        void initializeTransaction() {
            m_transaction = new EditAuthorityVED();
            ((EditAuthorityVED) m_transaction).setID(m_strID);
        }

        /**
         * The base save runs first. The collected absolute tag numbers go out in one extra
         * transaction only when that save succeeded and the list is non-empty.
         */
        public String save() {
            String strError = super.save();
            if (strError.length() == 0 && m_absTagNumberListBuffer.length() > 0) {
                String strAbsTagNumberList = m_absTagNumberListBuffer.toString();

                ((EditAuthorityVED) m_transaction).setAbsoluteTagNumberToDelete(strAbsTagNumberList);

                strError = sendTransaction();
            }
            return strError;
        }
    }

    /**
     * Save will use this class's implementation to send Add VED transaction and handle errors.
     */
    private class AuthorityAddSavingAction extends AddSavingAction {
        void initializeTransaction() {
            m_transaction = new EditAuthorityVED();
            ((EditAuthorityVED) m_transaction).setID(m_strID);
        }

        String processField(Iterator dirtyFieldsIterator) {
            CatalogRecordField field = (CatalogRecordField) dirtyFieldsIterator.next();

            String strError = processField(field);
            // The field is removed from the dirty set only when the error string is empty.
            if (strError != null && strError.length() == 0) {
                dirtyFieldsIterator.remove();
            }
            return strError;
        }

        String processField(CatalogRecordField field) {
            EditAuthorityVED editCatVed = (EditAuthorityVED) m_transaction;
            FieldEntry newFieldEntry = editCatVed.getField();

            String strTag = field.getTag().getValue();
            newFieldEntry.setTag(strTag);
            if (field instanceof MarcRecordDataField) {
                newFieldEntry.setIndicator(trimIndicators(((MarcRecordDataField) field).getIndicators().getValue()));
            }
            short newFieldAbsTagNumber = getAdjacentTagId(field, 0);

            newFieldEntry.setAbsoluteEntryNumber(newFieldAbsTagNumber);
            newFieldEntry.setPreviousAbsoluteEntryNumber(getAdjacentTagId(field, -1));
            newFieldEntry.setNextAbsoluteEntryNumber(getAdjacentTagId(field, +1));
            newFieldEntry.setData(field.getContents().getValue());

            String strError = sendTransaction();
            if (strError.length() == 0) {
                // On success the number that was sent is recorded as the field's
                // "absolute_tag_number", and "new_field_absolute_tag_number" is dropped.
                field.setProperty("absolute_tag_number", new Short(newFieldAbsTagNumber));

                field.removeProperty("new_field_absolute_tag_number");
            } else {
                strError = formatErrorMessage(strError, strTag);
            }
            return strError;
        }
    }
}
