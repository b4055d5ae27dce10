/*
 * Turns a group of related catalog records, keyed by record type, into an ordered list of labelled
 * display values, following an ordered list of selected elements. Each element names a record
 * type, a field and, for MARC data, a subfield with instance ranges and separators.
 * extractDisplayableData walks the elements in order and emits one DisplayableEntryElement for
 * each element whose record is present. Call number, copy, serials check-in and user records are
 * read as named properties, and a user photo can pass through as an image. Other types are read as
 * MARC fields and subfields, with instance specifications expanded by identifyInstancesToGet.
 */
package com.velsanix.cat.displaypolicy;

import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.cat.shared.util.ObjectUtilities;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordControlField;
import com.velsanix.hatwrapper.record.MarcRecordControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.platform.printframework.PFImage;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DisplayPolicy {
    /**
     * Holds DPElement objects only; their order is the order of the output elements, and
     * extractDisplayableData casts every item to DPElement.
     */
    private List m_SelectedEntries;
    
    public DisplayPolicy() {
        m_SelectedEntries = new ArrayList();
    }
    
    public boolean addElement(DPElement anElement) {
        return m_SelectedEntries.add(anElement);
    }
    
    /**
     * Wraps the entry so the list keeps holding DPElement objects only.
     */
    public boolean addElement(DPEntry anEntry) {
        return m_SelectedEntries.add(new DPElement(anEntry));
    }
    
    public void removeAllEntries() {
    	m_SelectedEntries.clear();
    }
    
    /**
     * aRecords maps a RecordType to its MarcRecord. An element whose type has no record is skipped
     * entirely, so the result can hold fewer elements than the policy does. An empty map gives an
     * empty entry.
     */
    public DisplayableEntry extractDisplayableData(Map aRecords) {
        DisplayableEntry dispEntry = new DisplayableEntry();
        // value and image carry each element's result to the add step below and are reset after
        // it, so one element's data never leaks into the next.
        String value = "";
        Object image = null;
        for (int i = 0; i < m_SelectedEntries.size(); i++) {
            DPElement currentElement = (DPElement) m_SelectedEntries.get(i);
            RecordType currentType = currentElement.getType();
            
            MarcRecord aRecord = (MarcRecord) aRecords.get(currentType);
            if (aRecord != null) {
                if ((currentType == RecordType.TYPE_CALLNUMBER) || 
                    (currentType == RecordType.TYPE_COPY) ||
                    (currentType == RecordType.TYPE_SERIALS_CHECKIN)) {
                    // The property is turned into a string first, because getDisplayableValue
                    // compares it against "Y" for the IX and IT flags.
                    String fieldValue = ObjectUtilities.asString(aRecord.getProperty(currentElement.getField()));
                    value = getDisplayableValue(currentElement.getField(), fieldValue);
                }
                else if (currentType == RecordType.TYPE_USER) {
                    if ("USERPHOTO".equals(currentElement.getField())) {
                        // Kept raw, and used as an image below only if it is a PFImage; otherwise
                        // the element gets an empty value, because value still holds "" from the
                        // last reset.
                        image = aRecord.getProperty(currentElement.getField());
                    }
                    else {
                        String fieldValue = ObjectUtilities.asString(aRecord.getProperty(currentElement.getField()));
                        value = getDisplayableValue(currentElement.getField(), fieldValue);
                    }
                }
                else {
                    // The open range "1-" needs the record's count of this field to know where to
                    // stop.
                    Integer[] fieldInstanceIntegers = identifyInstancesToGet(currentElement.getFieldInstances(), aRecord.getFieldCount(currentElement.getField()));
                    StringBuffer data = new StringBuffer();
                    for (int j = 0; j < fieldInstanceIntegers.length; j++) {
                        int fieldInstance = fieldInstanceIntegers[j].intValue();
                        CatalogRecordField field = aRecord.getField(currentElement.getField(), fieldInstance);
                        if (field instanceof MarcRecordDataField) {
                            MarcRecordDataField dataField = (MarcRecordDataField) field;
                            // Subfield instances are expanded against the count of the named
                            // subfield within this one field instance.
                            Integer[] subFieldInstanceIntegers = identifyInstancesToGet(currentElement.getSubfieldInstances(), dataField.getSubFieldCount(currentElement.getSubfield()));  
                            for (int k = 0; k < subFieldInstanceIntegers.length; k++) {
                                MarcRecordFieldSubField subField = dataField.getSubField(currentElement.getSubfield(), subFieldInstanceIntegers[k].intValue());
                                if (subField != null) {
                                    data.append(subField.getData());
                                    // The subfield separator goes after every listed instance
                                    // except the last; for example, instances 1-3 holding x, y and
                                    // z with separator ";" give "x;y;z".
                                    if (k < subFieldInstanceIntegers.length - 1) {
                                        data.append(currentElement.getSubfieldSeparator());
                                    }
                                }
                            }
                            // The field separator is only added in the data-field branch; control
                            // fields are appended with no separator.
                            if (j < fieldInstanceIntegers.length - 1) {
                                data.append(currentElement.getFieldSeparator());
                            }
                        }
                        else if (field instanceof MarcRecordControlField) {
                            MarcRecordControlField controlField = (MarcRecordControlField) field;
                            // A control field has no subfields, so the subfield settings are
                            // ignored and its whole contents are appended.
                            MarcRecordControlFieldContents controlFieldContents = controlField.getControlFieldContents();
                            if (controlFieldContents != null) {
                                data.append(controlFieldContents.getValue());
                            }
                        }
                    }
                    value = data.toString();
                    data.setLength(0);
                }
                
                // An image wins over text; instanceof is already false for null.
                if ((image != null) && (image instanceof PFImage)) {
                    dispEntry.add(new DisplayableEntryElement(currentElement.getKey(), currentElement.getLabel(), (PFImage) image));
                }
                else {
                    // A null value, for example from asString on a missing property, is shown as
                    // an empty string so every element still gets an entry.
                    if (value != null) {
                        dispEntry.add(new DisplayableEntryElement(currentElement.getKey(), currentElement.getLabel(), value));
                    }
                    else {
		              dispEntry.add(new DisplayableEntryElement(currentElement.getKey(), currentElement.getLabel(), ""));
                    }
                }
                value = "";
                image = null;
            }
        }
        return dispEntry;
    }
    
    /**
     * True once any copy element has getLabelEndsWithAsterisk false; the loop stops at the first
     * such element and gives false for an empty policy.
     */
    public boolean isItemInfoRequested() {
        boolean itemInfoRequested = false;
        for (int i = 0; ((i < m_SelectedEntries.size()) && (itemInfoRequested == false)); i++) {
            DPElement currentElement = (DPElement) m_SelectedEntries.get(i);
            if ((currentElement.getType() == RecordType.TYPE_COPY) && (currentElement.getLabelEndsWithAsterisk() == false)) {
                itemInfoRequested = true;
            }
        }
        return itemInfoRequested;
    }
    
    /**
     * recordFieldName holds the field's value, not a name. For IX and IT, "Y" maps to the
     * translated positive text and any other value maps to the negative text; other fields are
     * returned unchanged.
     */
    private String getDisplayableValue(String fieldName, String recordFieldName) {
        String dispFieldValue = recordFieldName;
        if (fieldName.equals("IX")) {
            if (recordFieldName.equals("Y")) {
                dispFieldValue = Translation.translate("$<copies_Circulates>");
            }
            else {
                dispFieldValue = Translation.translate("$<copies_DoesNotCirculate>");
            }
        }
        else if (fieldName.equals("IT")) {
            if (recordFieldName.equals("Y")) {
                dispFieldValue = Translation.translate("$<copies_Permanent>");
            }
            else {
                dispFieldValue = Translation.translate("$<copies_NotPermanent>");
            }   
        }
        return dispFieldValue;
    }
    
    /**
     * Expands an instance specification into 1-based positions. "1-" gives 1 to fieldCount, or
     * nothing when the count is 0, and a blank string gives [1]. Otherwise each comma token is
     * read as a single-character number or as a "low-high" range; for example, "1,3-5" gives
     * [1,3,4,5]. info must be non-null.
     */
    private Integer[] identifyInstancesToGet(String info, int fieldCount) {
        List aList = new ArrayList();
        if (info.equals("1-")) {
             for (int j = 1; j <= fieldCount; j++) {
                aList.add(new Integer(j));
            }   
        }
        else if (info.trim().length() == 0) {
            aList.add(new Integer(1));
        }
        else {
            StringTokenizer st1 = new StringTokenizer(info, ",");
            while(st1.hasMoreTokens()) {
                String name = st1.nextToken();
                // Only one-character tokens are parsed alone, so a token such as "12" splits into
                // a single dash token and is dropped; a non-digit character throws
                // NumberFormatException.
                if (name.length() == 1) {
                    aList.add(new Integer(name));                
                }
                else {
                    StringTokenizer st2 = new StringTokenizer(name, "-");
                    if (st2.countTokens() == 2) {
                        int range1 = new Integer(st2.nextToken()).intValue();
                        int range2 = new Integer(st2.nextToken()).intValue();
                        // A reversed range such as "5-3" adds nothing.
                        for (int j = range1; j <= range2; j++) {
                            aList.add(new Integer(j));
                        }
                    }
                }
            }
        }
         
        return (Integer[]) aList.toArray(new Integer[0]);
    } 
}
