package com.velsanix.hatwrapper.adapters;

import com.velsanix.cat.shared.util.ArrayUtilities;
import com.velsanix.cat.shared.util.ObjectUtilities;
import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.Coded;
import com.velsanix.hatwrapper.policies.Fixed;
import com.velsanix.hatwrapper.policies.Format;
import com.velsanix.hatwrapper.policies.Layout;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.DefaultRecord;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordCodedField;
import com.velsanix.hatwrapper.record.MarcRecordControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordDataFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordField;
import com.velsanix.hatwrapper.record.MarcRecordFieldCodedSubField;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicator;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicators;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordLeader;
import com.velsanix.hatwrapper.record.event.CatalogRecordAddElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordEventAdapter;
import com.velsanix.hatwrapper.record.event.CatalogRecordModifyElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordMoveElementEvent;
import com.velsanix.hatwrapper.record.event.CatalogRecordRemoveElementEvent;
import com.velsanix.hatwrapper.record.event.MarcRecordEventAdapter;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.standard.UnimarcStandard;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The abstract class for creating an adapter that can handle basically any
 * document (record) type, with special handling for MARC and UNIMARC records.
 * <p>
 * This super class (base class) has a m_record member variable that holds the
 * record (document) internally. Its type depends on whether the underlying
 * record format is MARC, UNIMARC, or some other kind of document.
 */
public abstract class RecordAdapter extends DataSpaceAdapter
{
    private String m_recordType = null;
    private String m_recordFormat = null;
    private CatalogRecord m_record = null;
    /**
     * Pending changes since the last successful save. Elements are held and compared by identity.
     */
    private ArrayList m_listFieldsAdded = new ArrayList();
    private ArrayList m_listFieldsMoved = new ArrayList();
    private ArrayList m_listFieldsRemoved = new ArrayList();
    private ArrayList m_listFieldsModified = new ArrayList();
    private ArrayList m_listPositionsModified = new ArrayList();
    /**
     * The last Absolute Tag ID known for the record; AddSavingAction counts up from it when it
     * assigns IDs to added fields.
     */
    private short m_lastAbsTagId = 0;
    IRecordSetElement m_hitlistRecord = null;
    private Policy m_fixedPolicyList = null;
    private Policy m_codedPolicyList = null;

    /**
     * Creates an adapter for the record held in the given DataSpace.
     */
    public RecordAdapter(DataSpace dataSpaceFlat)
    {
        this(dataSpaceFlat, false, false, null);
    }

    /**
     * Creates an adapter for the record held in the given DataSpace. The
     * remaining parameters are handed to preparePairedFieldsForDisplay for
     * MARC records.
     * 
     * @param dataSpaceFlat the flat that contains the record data
     * @param multipleFooterFixedFieldRows passed to preparePairedFieldsForDisplay
     * @param pairedFieldEditingAllowed passed to preparePairedFieldsForDisplay
     * @param rowText passed to preparePairedFieldsForDisplay, may be null
     */
    public RecordAdapter(DataSpace dataSpaceFlat, boolean multipleFooterFixedFieldRows, boolean pairedFieldEditingAllowed,
                         String rowText)
    {
        // The hooks called below run during construction, before any subclass field initializers.
        // These are getDefaultRecordFormat, the data code getters, prependDefaultSubfild and
        // preparePairedFieldsForDisplay, so overrides must not depend on subclass state.
        super(dataSpaceFlat);

        // get the record format and type from dataSpaceFlat
        String recordFormatOverride = getDefaultRecordFormat();
        // A non-null default record format from a subclass takes precedence over the value in
        // dataSpaceFlat.
        if (recordFormatOverride == null)
        {
            m_recordFormat = getStringSafe(dataSpaceFlat, getRecordFormatDataCode());
        }
        else
        {
            m_recordFormat = recordFormatOverride;
        }
        // Both an absent and an empty format end construction with IllegalArgumentException.
        if (StringUtilities.length(m_recordFormat) == 0)
        {
            throw new IllegalArgumentException("no record format");
        }

        m_recordType = getStringSafe(dataSpaceFlat, getRecordTypeDataCode());
        // An empty or OTHER record type is replaced by the format policy's record type when that
        // lookup succeeds. Otherwise it stays as read, and unless it equals MARC or UNIMARC the
        // record becomes a DefaultRecord.
        if (StringUtilities.length(m_recordType) == 0 || m_recordType.equals(OTHER_RECORD_TYPE))
        {
            Policies policies = HatWrapper.getPolicies(null);
            Format format = null;

            try
            {
                format = policies.getFormat(m_recordFormat);
            }
            catch (Exception ex)
            {
                // the format lookup is optional
            }

            if (format != null)
            {
                // fall back to the record type of the format policy
                m_recordType = format.getRecordType();
            }
        }

        // construct the record
        if (Clib.strEqual(m_recordType, MARC_RECORD_TYPE))
        {
            // The listener is attached only after the record is initialized and
            // preparePairedFieldsForDisplay has run, so loading fields from the DataSpace puts
            // nothing on the added, modified or position lists.
            m_record = new MarcRecord();
            ((MarcRecord) m_record).setRecordFormat(m_recordFormat);
            // initialize the record from data in dataSpaceFlat
            initializeMarcRecord((MarcRecord) m_record, dataSpaceFlat);

            // let subclasses prepare paired fixed fields for display
            preparePairedFieldsForDisplay(multipleFooterFixedFieldRows, pairedFieldEditingAllowed, rowText);

            // hook up to the MarcRecord's record event handling
            m_record.addEventListener(new MarcRecordEventHandler());
        }
        else if (Clib.strEqual(m_recordType, "UNIMARC"))
        {
            // UNIMARC records are built as MarcRecord(true) and skip
            // preparePairedFieldsForDisplay; the same MarcRecordEventHandler tracks their changes.
            m_record = new MarcRecord(true);
            ((MarcRecord) m_record).setRecordFormat(m_recordFormat);
            // initialize the record from data in dataSpaceFlat
            initializeMarcRecord((MarcRecord) m_record, dataSpaceFlat);

            // hook up to the MarcRecord's record event handling
            m_record.addEventListener(new MarcRecordEventHandler());
        }
        else
        {
            m_record = new DefaultRecord();
            // initialize the record from data in dataSpaceFlat
            initializeDefaultRecord((DefaultRecord) m_record, dataSpaceFlat);

            // hook up to the DefaultRecord's event handling of records
            m_record.addEventListener(new DefaultRecordEventHandler());
        }
    }

    /**
     * Gets the last Absolute Tag ID known for the current in-memory record.
     * Defaults to 0 if none has been read or assigned.
     * <p>
     * Package Private: Not for general use.
     * 
     * @return the last Absolute Tag ID known for the current record.
     */
    short getLastAbsTagID()
    {
        return m_lastAbsTagId;
    }

    /**
     * Sets the last Absolute Tag ID assigned to a field of the current
     * in-memory record. Package Private: Not for general use.
     * 
     * @param tagId the last Absolute Tag ID assigned to the fields in the
     *        current in-memory record.
     */
    void setLastAbsTagID(short tagId)
    {
        m_lastAbsTagId = tagId;
    }

    /**
     * Returns the underlying MarcStandard for the current MARC or UNIMARC
     * record.
     * 
     * @return the MarcStandard, as defined by
     *         MarcRecordUtilities.getMarcStandard(MarcRecord), that is used for
     *         the current MARC or UNIMARC record, or null if the underlying
     *         record is not a MARC or UNIMARC type.
     */
    protected MarcStandard getMarcStandard()
    {
        return m_record instanceof MarcRecord ? MarcRecordUtilities.getMarcStandard((MarcRecord) m_record) : null;
    }

    /**
     * Returns true if the tag represented by the given string is a control
     * field tag.
     * 
     * @param tag the string containing the control field tag
     * @return true if the tag represented by the given string is a control
     *         field tag, or false otherwise.
     * @see MarcStandard#isControlFieldTag(String, String)
     */
    protected boolean isControlFieldTag(String tag)
    {
        MarcStandard marcStandard = getMarcStandard();
        return marcStandard != null ? marcStandard.isControlFieldTag(m_recordFormat, tag) : false;
    }

    /**
     * Initializes the DefaultRecord from the entries list of the given
     * DataSpace instance.
     */
    private void initializeDefaultRecord(DefaultRecord record, DataSpace dataSpaceFlat)
    {
        FieldInfoList listFieldInfo = new FieldInfoList();
        ListData listLT = dataSpaceFlat.findlist(getEntriesListCode());
        if (listLT != null)
        {
            int count = listLT.size();
            for (int i = 0; i < count; ++i)
            {
                DataList entry = listLT.getEntry(i);
                if (entry != null)
                {
                    // Entries without NH carry no field. One with NK sets the last Absolute Tag
                    // ID, and a later such entry overrides an earlier one.
                    String tag = getStringData(entry, "NH", null);
                    if (tag == null)
                    {
                        // check to see if we have a "special" entry in listLT
                        SimpleData nkdata = entry.finddata("NK");

                        if (nkdata != null)
                        {
                            // remember the last Absolute Tag ID
                            m_lastAbsTagId = nkdata.getShort();
                        }
                    }
                    else
                    {
                        String contents = getStringData(entry, "NE", null);
                        // ND defaults to 0 when absent. The property is still set, so isNewField
                        // treats such a field as existing.
                        short absTagNum = getShortData(entry, "ND", ABSOLUTE_TAG_NUMBER_DEFAULT);
                        listFieldInfo.add(new DefaultFieldInfo(tag, contents, absTagNum));
                    }
                }
            }
        }

        int count = listFieldInfo.size();
        for (int i = 0; i < count; ++i)
        {
            DefaultFieldInfo fieldInfo = (DefaultFieldInfo) listFieldInfo.get(i);
            record.addField(fieldInfo.getTag(), fieldInfo.getContents());
            // m_record is already this record here, since the constructor assigns it before
            // calling this method. The field just added is taken from the last index, which relies
            // on addField appending.
            CatalogRecordField field = record.getField(m_record.getFieldCount() - 1);
            field.setProperty(ABSOLUTE_TAG_NUMBER_PROPERTY_NAME, new Short(fieldInfo.getAbsTagNum()));
            // Null contents mark an empty template field, which isEmptyTemplateField reports as
            // empty until the field is modified.
            if (fieldInfo.getContents() == null)
            {
                field.setProperty(EMPTY_TEMPLATE_FIELD_PROPERTY_NAME, new Boolean(true));
            }
        }
    }

    /**
     * Initializes the MarcRecord from the entries, fixed entries and coded
     * entries lists of the given DataSpace instance.
     */
    private void initializeMarcRecord(MarcRecord record, DataSpace dataSpaceFlat)
    {
        // The leader's info is always first in this list (see FieldInfoList.add). It is therefore
        // added to the record before any fixed control field reads record.getLeader() below.
        FieldInfoList listFieldInfo = new FieldInfoList();
        MarcStandard marcStandard = MarcRecordUtilities.getMarcStandard(record);
        char positionFiller = MarcRecordUtilities.getDefaultPositionValue(record);
        char subFieldDelim = MarcRecordUtilities.getSubFieldDelimiter(record);
        String defaultSubfield = MarcRecordUtilities.getDefaultSubFieldCode(record);
        ListData listLT = dataSpaceFlat.findlist(getEntriesListCode());
        if (listLT != null)
        {
            int count = listLT.size();
            for (int i = 0; i < count; ++i)
            {
                DataList entry = listLT.getEntry(i);
                if (entry != null)
                {
                    // the data space element tag is "NH"
                    String tag = getStringData(entry, "NH", null);
                    if (tag == null)
                    {
                        // check to see if we have a "special" entry in listLT
                        SimpleData nkdata = entry.finddata("NK");

                        if (nkdata != null)
                        {
                            // remember the last Absolute Tag ID
                            m_lastAbsTagId = nkdata.getShort();
                        }
                    }
                    else
                    {
                        String indicators = getStringData(entry, "NG", null);
                        // Indicators are padded to two characters: null or "" becomes two blanks,
                        // and "1" becomes "1 ". Longer values are kept as they are.
                        if (indicators != null)
                        {
                            StringBuffer indicatorsBuffer = new StringBuffer(indicators);
                            if (indicatorsBuffer.length() == 0)
                            {
                                indicatorsBuffer.append(' ');
                                indicatorsBuffer.append(' ');
                            }
                            else if (indicatorsBuffer.length() == 1)
                            {
                                indicatorsBuffer.append(' ');
                            }
                            indicators = indicatorsBuffer.toString();
                        }
                        else
                        {
                            indicators = "  ";
                        }
                        // the data space element contents are "NE"
                        String contents = getStringData(entry, "NE", null);
                        // On a non-English station the **REQUIRED FIELD** placeholder in the
                        // contents is replaced by its translation.
                        if (Clib.strEqual(StationPreference.getLanguage(), "ENGLISH") == false)
                        {
                            if (contents != null && contents.length() > 0)
                                if (contents.indexOf("**REQUIRED FIELD**") >= 0)
                                    contents = contents.replace("**REQUIRED FIELD**", Translation.translate("$<required_field>"));
                        }

                        // Subclass hook; the base version returns the contents unchanged.
                        contents = prependDefaultSubfild(tag, contents);
                        String strHasURLData = getStringData(entry, "nH", null);
                        // Any non-empty nH value marks the field as having URL data.
                        boolean bHasURL = strHasURLData == null || strHasURLData.length() == 0 ? false : true;
                        short absTagNum = getShortData(entry, "ND", ABSOLUTE_TAG_NUMBER_DEFAULT);
                        String entryType = getStringData(entry, "nK", null);

                        // Entries from this list are appended in list order, not sorted; only the
                        // leader is moved to the front.
                        listFieldInfo.add(new MarcFieldInfo(tag, indicators, contents, absTagNum, bHasURL, entryType));
                    }
                }
            }
        }

        // Fixed entries are grouped into one FixedFieldInfo per entry id and ND, with each value
        // placed at its policy start and length. Entries without Ni, or without a matching policy
        // element or entry id, are dropped.
        ListData listLtUc = dataSpaceFlat.findlist(getFixedEntriesListCode());
        if (listLtUc != null)
        {
            FieldInfoList listTmpFieldInfo = new FieldInfoList();
            int count = listLtUc.size();
            for (int i = 0; i < count; ++i)
            {
                DataList entry = listLtUc.getEntry(i);
                if (entry != null)
                {
                    String fixedId = getStringData(entry, "Ni", null);
                    if (fixedId != null)
                    {
                        short absTagNum = getShortData(entry, "ND", ABSOLUTE_TAG_NUMBER_DEFAULT);
                        // With a positive ND only policy elements of 006 match (see
                        // getFixedPolicyElement), so such entries build separate 006 fields.
                        Fixed fixedElement = getFixedPolicyElement(fixedId, absTagNum);
                        if (fixedElement != null)
                        {
                            String entryId = fixedElement.getEntryId();
                            if (StringUtilities.length(entryId) > 0)
                            {
                                FixedFieldInfo fieldInfo = (FixedFieldInfo) listTmpFieldInfo.find(entryId, absTagNum);
                                if (fieldInfo == null)
                                {
                                    fieldInfo = new FixedFieldInfo(entryId, absTagNum, positionFiller);
                                    listTmpFieldInfo.add(fieldInfo);
                                }
                                // A missing Nj value becomes the empty string, which is filled out
                                // to the position length when the contents are built.
                                String value = getStringData(entry, "Nj", "");
                                short start = fixedElement.getPosition();
                                short length = fixedElement.getLength();
                                fieldInfo.addPositionInfo(new PositionInfo(fixedId, value, start, length));
                            }
                        }
                    }
                }
            }

            count = listTmpFieldInfo.size();
            for (int i = 0; i < count; ++i)
            {
                FixedFieldInfo fieldInfo = (FixedFieldInfo) listTmpFieldInfo.get(i);
                // only add the field if listFieldInfo doesn't already hold it
                if (listFieldInfo.find(fieldInfo.getTag(), fieldInfo.getAbsTagNum()) == null)
                {
                    // A field already read from the entries list wins. Only missing ones are
                    // inserted, sorted by tag and ND.
                    listFieldInfo.add(fieldInfo, true);
                }
            }
        }

        // Coded entries depend on their order. An entry with a non-zero ND starts or extends a
        // field and sets the current tag and subfield. Each following entry with ND 0 is a
        // position of that tag and subfield, so position entries must follow their field entry.
        ListData listUL6 = dataSpaceFlat.findlist(getUniMarcCodedListCode());
        if (listUL6 != null)
        {
            FieldInfoList listTmpFieldInfo = new FieldInfoList();
            String tag = null;
            short absTagNum = ABSOLUTE_TAG_NUMBER_DEFAULT;
            String subFieldId = null;
            CodedFieldInfo fieldInfo = null;

            int count = listUL6.size();
            for (int i = 0; i < count; ++i)
            {
                DataList entry = listUL6.getEntry(i);
                if (entry != null)
                {
                    absTagNum = getShortData(entry, "ND", ABSOLUTE_TAG_NUMBER_DEFAULT);

                    if (absTagNum != ABSOLUTE_TAG_NUMBER_DEFAULT)
                    {
                        // a field entry: starts or extends a coded field
                        tag = getStringData(entry, "NH", null);
                        String indicators = getStringData(entry, "NG", null);
                        if (indicators != null)
                        {
                            StringBuffer indicatorsBuffer = new StringBuffer(indicators);
                            if (indicatorsBuffer.length() == 0)
                            {
                                indicatorsBuffer.append(' ');
                                indicatorsBuffer.append(' ');
                            }
                            else if (indicatorsBuffer.length() == 1)
                            {
                                indicatorsBuffer.append(' ');
                            }
                            indicators = indicatorsBuffer.toString();
                        }
                        else
                        {
                            indicators = "  ";
                        }
                        subFieldId = getStringData(entry, "aB", null);
                        // A repeated tag and ND with another subfield adds that subfield code to
                        // the same field info instead of creating a new one.
                        fieldInfo = (CodedFieldInfo) listTmpFieldInfo.find(tag, absTagNum);
                        if (fieldInfo == null)
                        {
                            fieldInfo = new CodedFieldInfo(tag, subFieldId, absTagNum, positionFiller, indicators);
                            listTmpFieldInfo.add(fieldInfo);
                        }
                        else
                        {
                            fieldInfo.addSubFieldCode(subFieldId);
                        }
                    }
                    else
                    {
                        // a position entry of the current coded field and subfield
                        String fixedId = getStringData(entry, "Ni", null);
                        String name = getStringData(entry, "nZ", null);
                        String value = getStringData(entry, "Nj", null);

                        Coded codedElement = getCodedPolicyElement(tag, subFieldId, fixedId);
                        // entries without a matching policy element or without a value are dropped
                        if (codedElement == null || value == null)
                        {
                            continue;
                        }

                        short start = codedElement.getPosition();
                        short length = codedElement.getLength();
                        // Short values are padded to the policy length with the position filler:
                        // for length 3, "a" becomes "a" plus two fillers. Longer values are kept
                        // here.
                        if (value.length() < length)
                            value = StringUtilities.pad(value, length, positionFiller);
                        fieldInfo.addPositionInfo(new CodedPositionInfo(fixedId, name, subFieldId, value, start, length));
                    }
                }
            }

            count = listTmpFieldInfo.size();
            for (int i = 0; i < count; ++i)
            {
                CodedFieldInfo tmpFieldInfo = (CodedFieldInfo) listTmpFieldInfo.get(i);
                // only add the field if listFieldInfo doesn't already hold it
                if (listFieldInfo.find(tmpFieldInfo.getTag(), tmpFieldInfo.getAbsTagNum()) == null)
                {
                    // As with fixed fields, a field already read from the entries list wins.
                    listFieldInfo.add(tmpFieldInfo, true);
                }
            }
        }

        int count = listFieldInfo.size();
        for (int i = 0; i < count; ++i)
        {
            MarcFieldInfo fieldInfo = (MarcFieldInfo) listFieldInfo.get(i);
            String tag = fieldInfo.getTag();
            Position[] positions = null;
            // Defaults for the leader and for fields that aren't fixed: matFormat 0 and no
            // material type.
            int matFormat = 0;
            String matType = null;

            if (marcStandard.isLeaderTag(m_recordFormat, tag))
            {
                // With matFormat 0 and no material type, only fixed policy elements without added
                // material types apply. Contents are cut with policy offsets, and the positions
                // are then converted to leader offsets for the record field.
                Position[] posArray = getPolicyPositions(matFormat, tag, matType);
                String contents = extractPositions(fieldInfo.getContents(), posArray, positionFiller);
                posArray = (Position[]) adjustPositions(tag, posArray, true);
                record.addField(tag, contents, posArray);
                positions = posArray;
            }
            else if (marcStandard.isFixedControlFieldTag(m_recordFormat, tag))
            {
                MarcRecordLeader recordLeader = record.getLeader();
                String contents = fieldInfo.getContents();
                String leaderContents = recordLeader != null ? recordLeader.getContents().getValue() : null;
                // matFormat comes from the leader, which is already in the record; 0 skips the
                // material type derivation.
                matFormat = marcStandard.getMarcFormat(leaderContents);
                if (matFormat != 0)
                {
                    // Check to see if we need to compute matType, and if we do,
                    // do it right here before trying to get fixed positions
                    String matTypeDerivationTag = marcStandard.getFixedFieldMaterialTypeDependencyTag(matFormat,
                                                                                                      record.getRecordFormat(),
                                                                                                      tag);
                    // When the standard names a dependency tag, the material type is the text at
                    // its positions. That text comes from the leader, from this field itself, or
                    // from the first collected field with that tag. If that field is absent, the
                    // material type stays null.
                    if (StringUtilities.length(matTypeDerivationTag) != 0)
                    {
                        String matTypeContents = null;
                        MarcStandard.Position[] matTypePositions = marcStandard
                                        .getFixedFieldMaterialTypePositions(matFormat, record.getRecordFormat(), matTypeDerivationTag);
                        if (marcStandard.isLeaderTag(m_recordFormat, matTypeDerivationTag))
                        {
                            matTypeContents = leaderContents;
                        }
                        else if (matTypeDerivationTag.equals(tag))
                        {
                            matTypeContents = contents;
                            matTypePositions = adjustPositions(matTypeDerivationTag, matTypePositions, false);
                        }
                        else
                        {
                            // take the contents from the collected field with the dependency tag
                            MarcFieldInfo matTypeFieldInfo = (MarcFieldInfo) listFieldInfo.find(matTypeDerivationTag);
                            matTypeContents = matTypeFieldInfo != null ? matTypeFieldInfo.getContents() : null;
                            matTypePositions = adjustPositions(matTypeDerivationTag, matTypePositions, false);
                        }
                        matType = extractPositions(matTypeContents, matTypePositions, positionFiller);
                    }
                }

                // The material type selects which policy elements with added material types apply
                // (see getPolicyPositions).
                Position[] posArray = getPolicyPositions(matFormat, tag, matType);
                contents = extractPositions(contents, posArray, positionFiller);
                posArray = (Position[]) adjustPositions(tag, posArray, true);
                record.addField(tag, contents, posArray);
                positions = posArray;
            }
            else if ((marcStandard instanceof UnimarcStandard) &&
                     ((UnimarcStandard) marcStandard).isCodedFieldTag(m_recordFormat, tag))
            {
                String contents = ((CodedFieldInfo) fieldInfo).getContents(subFieldDelim, defaultSubfield);
                // Coded fields always look up their positions with matFormat 1 and an empty
                // material type.
                positions = getPolicyPositions(1, tag, "");
                record.addField(tag, fieldInfo.getIndicators(), contents, positions);
            }
            else
            {
                // All other fields keep indicators, contents, URL flag and entry type as read.
                record.addField(tag, fieldInfo.getIndicators(), fieldInfo.getContents(), fieldInfo.hasURL(),
                                fieldInfo.getEntryType());
                if (fieldInfo.getContents() == null)
                {
                    record.getField(record.getFieldCount() - 1).setProperty(EMPTY_TEMPLATE_FIELD_PROPERTY_NAME,
                                                                            new Boolean(true));
                }
            }
            // The field just added is taken from the last index, which relies on addField
            // appending.
            CatalogRecordField field = record.getField(record.getFieldCount() - 1);
            field.setProperty(ABSOLUTE_TAG_NUMBER_PROPERTY_NAME, new Short(fieldInfo.getAbsTagNum()));
            // setup properties for field positions of fixed fields
            if (positions != null &&
                (field instanceof MarcRecordFixedControlField || field instanceof MarcRecordCodedField))
            {
                // The map keys are position starts only, so for coded fields a later subfield with
                // the same start replaces the earlier id. Positions the field doesn't have are
                // left out of the map.
                HashMap map = new HashMap();
                for (int j = 0; j < positions.length; ++j)
                {
                    Position pos = positions[j];
                    if (pos != null)
                    {
                        int start = pos.getStart();
                        MarcRecordFieldPosition fieldPosition = null;
                        if (field instanceof MarcRecordFixedControlField)
                        {
                            fieldPosition = ((MarcRecordFixedControlField) field).getPosition(start);
                        }
                        else if (field instanceof MarcRecordCodedField)
                        {
                            String subFieldId = pos.getSubfieldCode();
                            fieldPosition = ((MarcRecordCodedField) field).getPosition(subFieldId, start);
                        }
                        if (fieldPosition != null)
                        {
                            String fixedId = pos.getId();
                            fieldPosition.setProperty(FIXED_POSITION_ID_PROPERTY_NAME, fixedId);
                            map.put(new Integer(start), fixedId);
                        }
                    }
                }
                field.setProperty(FIXED_POSITION_ID_MAP_PROPERTY_NAME, map);
            }
        }
    }

    /**
     * Builds the fixed position id map of the given field from policy, sets
     * the ids on its positions and stores the map as a field property.
     * 
     * @return the map, or null if no policy positions apply.
     */
    private Map generateIDMAP(CatalogRecordField field)
    {
        HashMap map = null;
        MarcStandard marcStandard = getMarcStandard();
        // Only reached for MarcRecords, since the handler that calls it is attached only to them.
        MarcRecordLeader recordLeader = ((MarcRecord) getRecord()).getLeader();
        String contents = field.getContents().getValue();
        String leaderContents = recordLeader != null ? recordLeader.getContents().getValue() : null;
        int matFormat = marcStandard.getMarcFormat(leaderContents);
        String tag = field.getTag().getValue();
        // The material type is the first character of the field's own contents, so the contents
        // must not be empty.
        String matType = contents.substring(0, 1);

        Position[] positions = getPolicyPositions(matFormat, tag, matType);
        if (positions != null &&
            (field instanceof MarcRecordFixedControlField || field instanceof MarcRecordCodedField))
        {
            map = new HashMap();
            for (int j = 0; j < positions.length; ++j)
            {
                Position pos = positions[j];
                if (pos != null)
                {
                    int start = pos.getStart();
                    MarcRecordFieldPosition fieldPosition = null;
                    if (field instanceof MarcRecordFixedControlField)
                    {
                        fieldPosition = ((MarcRecordFixedControlField) field).getPosition(start);
                    }
                    else if (field instanceof MarcRecordCodedField)
                    {
                        String subFieldId = pos.getSubfieldCode();
                        fieldPosition = ((MarcRecordCodedField) field).getPosition(subFieldId, start);
                    }
                    if (fieldPosition != null)
                    {
                        String fixedId = pos.getId();
                        fieldPosition.setProperty(FIXED_POSITION_ID_PROPERTY_NAME, fixedId);
                        map.put(new Integer(start), fixedId);
                    }
                }
            }
            field.setProperty(FIXED_POSITION_ID_MAP_PROPERTY_NAME, map);
        }

        return map;
    }

    /**
     * Hook for subclasses to prepend a default subfield designation to field
     * contents read from the entries list. Returns the contents unchanged.
     * 
     * @param tag the field tag with which the contents are associated
     * @param contents the field contents
     */
    protected String prependDefaultSubfild(String tag, String contents)
    {
        return contents;
    }

    /**
     * Returns the Fixed policy element matching the given Fixed Field ID. When
     * an Absolute Tag Number is given, only elements of 006 fields match.
     */
    protected Fixed getFixedPolicyElement(String fixedId, short absTagNum)
    {
        if (fixedId == null)
        {
            return null;
        }

        Fixed fixed = null;
        getFixedPolicyList();
        if (m_fixedPolicyList == null)
        {
            return null;
        }

        // The first element with the fixed id wins. With a positive absTagNum the element must
        // also belong to 006; otherwise any entry id matches.
        for (int i = 0, count = m_fixedPolicyList.size(); i < count; ++i)
        {
            fixed = (Fixed) m_fixedPolicyList.get(i);
            if (fixed != null)
            {
                if (fixedId.equals(fixed.getFixedId()))
                {
                    if (absTagNum <= 0 || FIELD_006_TAG.equals(fixed.getEntryId()))
                    {
                        return fixed;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Loads the uk format list once and caches it. A failed lookup leaves the cache null, so the
     * next call tries again.
     */
    protected void getFixedPolicyList()
    {
        Policies policies = HatWrapper.getPolicies(null);

        if (m_fixedPolicyList != null)
        {
            return;
        }

        if (policies == null)
        {
            return;
        }

        Policy list = null;

        try
        {
            list = policies.getFormatList(m_recordFormat, "uk");
        }
        catch (Exception ex)
        {
            // the policy list stays unavailable
        }

        m_fixedPolicyList = list;
    }

    /**
     * Returns the Coded policy element.
     */
    protected Coded getCodedPolicyElement(String entryId, String subFieldId, String fixedId)
    {
        // entryId and subFieldId must be non-null, since equals is called on them; a null fixedId
        // returns null before that.
        if (fixedId == null)
        {
            return null;
        }

        Coded coded = null;
        getCodedPolicyList();
        if (m_codedPolicyList == null)
        {
            return null;
        }

        for (int i = 0, count = m_codedPolicyList.size(); i < count; ++i)
        {
            coded = (Coded) m_codedPolicyList.get(i);
            if (coded != null)
            {
                if (entryId.equals(coded.getEntryId()))
                {
                    if (subFieldId.equals(coded.getSubField()))
                    {
                        if (fixedId.equals(coded.getFixedId()))
                        {
                            return coded;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same caching as getFixedPolicyList, for the ut list.
     */
    protected void getCodedPolicyList()
    {
        Policies policies = HatWrapper.getPolicies(null);

        if (m_codedPolicyList != null)
        {
            return;
        }

        if (policies == null)
        {
            return;
        }

        Policy list = null;

        try
        {
            list = policies.getFormatList(m_recordFormat, "ut");
        }
        catch (Exception ex)
        {
            // the policy list stays unavailable
        }

        m_codedPolicyList = list;
    }

    /**
     * Returns the Layout policy list for the 007 material given by the first
     * character of the code.
     */
    protected Policy getLayoutPolicyList(String phd007Code)
    {
        Policies policies = HatWrapper.getPolicies(null);

        if (policies == null)
        {
            return null;
        }

        Policy list = null;

        try
        {
            // Only the first character of the code selects the material. A null or empty code
            // throws inside the try, so null is returned.
            list = policies.getLayoutList(policies.getPhysicalDescription007MaterialIdFromCode(phd007Code.charAt(0)));
        }
        catch (Exception ex)
        {
            return null;
        }

        return list;
    }

    /**
     * Creates a policy position from a Fixed, Coded, or Layout policy element.
     */
    protected Position getPolicyPosition(PolicyElement element)
    {
        // Elements of any other type yield null.
        Position position = null;

        if (element instanceof Fixed)
        {
            Fixed fixed = (Fixed) element;
            position = new Position(fixed.getPosition(), fixed.getLength(), fixed.getFixedId());
        }
        else if (element instanceof Coded)
        {
            Coded coded = (Coded) element;
            // Coded positions also carry their subfield code, which is used to find the position
            // within a coded field.
            position = new Position(coded.getPosition(), coded.getLength(), coded.getFixedId(), coded.getSubField());
        }
        else if (element instanceof Layout)
        {
            Layout layout = (Layout) element;
            position = new Position(layout.getStart(), layout.getLength(), layout.getLayoutId());
        }

        return position;
    }

    /**
     * Returns the sorted positions constructed from Fixed, Coded, or Layout
     * policy data for the given tag.
     */
    private Position[] getPolicyPositions(int matFormat, String tag, String matType)
    {
        if (tag == null)
        {
            return null;
        }

        ArrayList list = new ArrayList();

        // For matFormat 1 or 4, 007 positions come from the layout list chosen by the material
        // type. Any null list means the field gets no policy positions.
        if ((matFormat == 1 || matFormat == 4) && FIELD_007_TAG.equals(tag))
        {
            // get Layout data.
            Policy policy = getLayoutPolicyList(matType);
            if (policy == null)
            {
                return null;
            }
            for (int i = 0, count = policy.size(); i < count; ++i)
            {
                Layout element = (Layout) policy.get(i);
                if (element != null)
                {
                    list.add(getPolicyPosition(element));
                }
            }
        }
        else if (getMarcStandard().getFieldType(m_recordFormat, tag) == 32)
        {
            // get Coded data.
            getCodedPolicyList();
            // Tags of field type 32 take every coded element with that entry id, across all
            // subfields.
            if (m_codedPolicyList == null)
            {
                return null;
            }
            for (int i = 0, count = m_codedPolicyList.size(); i < count; ++i)
            {
                Coded element = (Coded) m_codedPolicyList.get(i);
                if (element != null)
                {
                    if (tag.equals(element.getEntryId()))
                    {
                        list.add(getPolicyPosition(element));
                    }
                }
            }
        }
        else
        {
            // get Fixed data.
            getFixedPolicyList();
            if (m_fixedPolicyList == null)
            {
                return null;
            }
            int matTypeLen = StringUtilities.length(matType);
            for (int i = 0, count = m_fixedPolicyList.size(); i < count; ++i)
            {
                Fixed element = (Fixed) m_fixedPolicyList.get(i);
                if (element != null)
                {
                    String addedMatTypes = element.getAddedMatTypes();
                    int addedMatTypesLen = StringUtilities.length(addedMatTypes);
                    if (tag.equals(element.getEntryId()))
                    {
                        // Elements without added material types always apply. Others apply only
                        // when the material type equals their added material types exactly: "a"
                        // matches "a" but not "ab".
                        if (addedMatTypesLen == 0 || ((matTypeLen > 0) && matType.equals(addedMatTypes)))
                        {
                            list.add(getPolicyPosition(element));
                        }
                    }
                }
            }
        }

        // The result is sorted with PositionComparator; an empty list gives an empty array, not
        // null.
        return (Position[]) ArrayUtilities.asArray(list, new Position[list.size()], new MarcRecordUtilities.PositionComparator());
    }

    /**
     * Translates the start of leader positions between policy offsets and
     * leader offsets. Positions of other fields are left as they are. The
     * elements of the given array are replaced in place.
     * 
     * @param tag the tag of the field the positions belong to
     * @param positions the positions to translate, or null if there is nothing
     *        to do.
     * @param fromPolicy true to translate from policy offsets to leader
     *        offsets, false for the opposite direction.
     * @return the given array.
     */
    private MarcStandard.Position[] adjustPositions(String tag, MarcStandard.Position[] positions, boolean fromPolicy)
    {
        if (positions == null)
        {
            return positions;
        }
        MarcStandard standard = getMarcStandard();
        if (standard != null && standard.isLeaderTag(m_recordFormat, tag))
        {
            for (int i = 0; i < positions.length; ++i)
            {
                MarcStandard.Position pos = positions[i];
                if (pos != null)
                {
                    // unmapped starts become -1
                    int start = -1;
                    // Policy offset to leader offset maps 0→6, 1→7, 2→17, 3→18, 5→5 and 6→8. The
                    // reverse branch undoes exactly these, so a round trip keeps the start. Any
                    // other start, such as policy offset 4, becomes -1.
                    if (fromPolicy)
                    {
                        switch (pos.getStart())
                        {
                            case 0:
                                start = 6;
                                break;

                            case 1:
                                start = 7;
                                break;

                            case 2:
                                start = 17;
                                break;

                            case 3:
                                start = 18;
                                break;

                            case 5:
                                start = 5;
                                break;

                            case 6:
                                start = 8;
                                break;
                        }
                    }
                    else
                    {
                        switch (pos.getStart())
                        {
                            case 5:
                                start = 5;
                                break;

                            case 6:
                                start = 0;
                                break;

                            case 7:
                                start = 1;
                                break;

                            case 8:
                                start = 6;
                                break;

                            case 17:
                                start = 2;
                                break;

                            case 18:
                                start = 3;
                                break;
                        }
                    }
                    // Elements are replaced in place, so the caller's array changes. A Position
                    // keeps its id but not its subfield code.
                    if (pos instanceof Position)
                    {
                        positions[i] = new Position(start, pos.getLength(), ((Position) pos).getId());
                    }
                    else
                    {
                        positions[i] = new MarcStandard.Position(start, pos.getLength());
                    }
                }
            }
        }

        return positions;
    }

    /**
     * Returns the data at the given fixed display positions in str, or str if
     * positions doesn't have any applicable information.
     */
    private String extractPositions(String str, MarcStandard.Position[] positions, char defaultValue)
    {
        if (str != null && positions != null)
        {
            int posLen = str.length();
            int allPosLen = MarcRecordUtilities.getPositionsLength(positions);
            // When the positions need 18 characters and str has 10, str is first padded with 8
            // defaultValue characters.
            if (allPosLen > posLen)
            {
                // str is not long enough for using each of positions, so
                // pad it with defaultValue
                str = StringUtilities.pad(str, allPosLen, defaultValue);
            }
            return MarcRecordUtilities.extractPositions(str, positions);
        }

        return str;
    }

    /**
     * Returns the data at the given fixed display positions in str, or str if
     * positions doesn't have any applicable information.
     */
    private String extractCodedPositions(String subFieldId, String str, MarcStandard.Position[] positions, char defaultValue)
    {
        if (str != null && positions != null)
        {
            return MarcRecordUtilities.extractPositions(str, positions);
        }

        return str;
    }

    public CatalogRecord getRecord()
    {
        return m_record;
    }

    /**
     * Processes the added fields and then the modified fields.
     * 
     * @return error text, if any.
     */
    protected String processAddModifyChanges()
    {
        // Modified fields are sent only once the added fields were saved without error.
        String strActionErrorText = processRecordChanges(createAddSavingAction());

        if (strActionErrorText.length() == 0)
        {
            strActionErrorText = processRecordChanges(createModifySavingAction());
        }

        return strActionErrorText;
    }

    /**
     * Sends the record modifications to the server: non-MARC changes,
     * deletions, additions and modifications, the add 006 transaction and
     * fixed field changes, stopping at the first error. Once the non-MARC
     * changes succeeded, the final transaction is always sent.
     * 
     * @return error text, if any.
     */
    public String sendModificationsToServer()
    {
        // The non-MARC step gates everything. Each later step runs only if the one before returned
        // no error text.
        String strActionErrorText = processRecordChanges(createNonMarcSavingAction());

        if (strActionErrorText.length() == 0)
        {
            strActionErrorText = processRecordChanges(createDeleteSavingAction());

            if (strActionErrorText.length() == 0)
            {
                strActionErrorText = processAddModifyChanges();
                if (strActionErrorText.length() == 0)
                {
                    strActionErrorText = sendAdd006Transaction();

                    if (strActionErrorText.length() == 0)
                    {
                        strActionErrorText = processRecordChanges(createModifyFixedFieldsSavingAction());
                    }
                }
            }

            // The final transaction is sent even after a failed delete, add, modify, 006 or fixed
            // field step, but the earlier error text is the one returned.
            String actionErrorCheckFinalTransaction = sendFinalTransaction();
            if (strActionErrorText.length() == 0)
            {
                strActionErrorText = actionErrorCheckFinalTransaction;
            }
        }

        return strActionErrorText;
    }

    /**
     * Hook for a final transaction after the record changes have been sent.
     * 
     * @return error text, or an empty string on success.
     */
    protected String sendFinalTransaction()
    {
        return "";
    }

    /**
     * Hook for sending an add 006 transaction to the server.
     * 
     * @return error text, or an empty string on success.
     */
    protected String sendAdd006Transaction()
    {
        return "";
    }

    /**
     * Saves the changes handled by the given action and clears its list on
     * success.
     * 
     * @return error text, if any.
     */
    protected String processRecordChanges(SavingAction action)
    {
        // A null action saves nothing and counts as success.
        String strActionErrorText = "";
        if (action != null)
        {
            // On error the list is kept, so the failed changes stay pending for the next save.
            strActionErrorText = action.save();
            if (strActionErrorText.length() == 0)
            {
                action.cleanUp();
            }
        }

        return strActionErrorText;
    }

    /**
     * Returns the highest Absolute Tag ID (ND) found in the fixed entries list
     * 'Lt' of the given DataSpace, or 0 if none is positive.
     * 
     * @param dataSpace the DataSpace from which to extract the data.
     * @throws IllegalArgumentException if the DataSpace has no 'Lt' list.
     */
    protected short getHighest006AbsoluteTagIdFromDataSpace(DataSpace dataSpace)
    {
        ListData listLtUc = dataSpace.findlist("Lt");
        if (listLtUc == null)
        {
            throw new IllegalArgumentException("There are no fixed fields in this DataSpace");
        }

        // maxId starts at 0, so negative ND values never raise it; a list without ND values gives
        // 0.
        short maxId = 0;
        short nD = 0;
        int count = listLtUc.size();
        for (int i = 0; i < count; ++i)
        {
            DataList entry = listLtUc.getEntry(i);
            if (entry != null)
            {
                SimpleData nDsdata = entry.finddata("ND");
                if (nDsdata != null)
                {
                    nD = getShortSafe(nDsdata);
                    maxId = (nD > maxId ? nD : maxId);
                }
            }
        }

        return maxId;
    }

    /**
     * Returns true if the given field is an unmodified empty template field.
     * 006 fields are always treated as empty template fields.
     * 
     * @param field the CatalogRecordField instance that may or may not represent
     *        a field of a template
     */
    private boolean isEmptyTemplateField(CatalogRecordField field)
    {
        boolean bEmpty = false;

        if (field != null)
        {
            bEmpty = field.getProperty(EMPTY_TEMPLATE_FIELD_PROPERTY_NAME) != null;
            // An empty template field stops counting as empty once it is on the modified list.
            if (bEmpty)
            {
                if (getListIndex(m_listFieldsModified, field) != -1)
                {
                    bEmpty = false;
                }
            }

            if (Clib.strEqual(field.getTag().getValue(), FIELD_006_TAG))
            {
                bEmpty = true;
            }
        }

        return bEmpty;
    }

    /**
     * Returns true if the given field was modified since the last time data was
     * saved.
     * 
     * @param field the CatalogRecordField instance that might have been
     *        modified since the last save of data
     */
    protected boolean isFieldModified(CatalogRecordField field)
    {
        return getListIndex(m_listFieldsModified, field) != -1;
    }

    /**
     * Hook for subclasses to skip 880 fields when looking backwards for an
     * adjacent field. Returns false.
     */
    protected boolean skip880(CatalogRecordField field, CatalogRecordField fieldNext)
    {
        return false;
    }

    /**
     * Returns the Absolute Tag ID of the field n positions away from the given
     * field, or 0 if there is no such field. For a non-zero n, empty template
     * fields are skipped in the direction of n.
     */
    protected short getAdjacentTagId(CatalogRecordField field, int n)
    {
        short nToReturn = 0;

        CatalogRecord rec = field.getRecord();
        int index = rec.getFieldIndex(field);
        CatalogRecordField fieldAdjacent = null;

        if (n != 0)
        {
            // Empty template fields, and so every 006 field, are skipped in the direction of n.
            // skip880 is asked only while n is still -1, that is, for the field right before this
            // one. A null field ends the loop, because isEmptyTemplateField returns false for
            // null.
            fieldAdjacent = rec.getField(index + n);
            while (isEmptyTemplateField(fieldAdjacent) || (n == -1 && skip880(field, fieldAdjacent)))
            {
                // With n = -1 and two empty template fields just before, n becomes -2 and then -3.
                n = n < 0 ? n - 1 : n + 1;
                fieldAdjacent = rec.getField(index + n);
            }
        }
        else
        {
            // An n of 0 gives the given field's own id.
            fieldAdjacent = rec.getField(index + n);
        }

        // Without an adjacent field the result stays 0; a field without any id gives -1 from
        // getFieldIdAsShort.
        if (fieldAdjacent != null)
        {
            nToReturn = getFieldIdAsShort(fieldAdjacent);
        }

        return nToReturn;
    }

    /**
     * Returns the Absolute Tag ID of the given field, taken from its absolute
     * tag number property or else from its new field absolute tag number
     * property, or -1 if none is found.
     * 
     * @param fieldAdjacent the field whose Absolute Tag ID is wanted
     */
    public static short getFieldIdAsShort(CatalogRecordField fieldAdjacent)
    {
        short nToReturn = -1;
        String nstr = ObjectUtilities.asString(fieldAdjacent.getProperty(ABSOLUTE_TAG_NUMBER_PROPERTY_NAME));
        if (nstr == null || nstr.length() == 0)
        {
            nstr = ObjectUtilities.asString(fieldAdjacent.getProperty(NEW_FIELD_ABSOLUTE_TAG_NUMBER_PROPERTY_NAME));
        }

        // A value that doesn't parse as a short is reported, and -1 is returned.
        if (nstr != null && nstr.length() > 0)
        {
            try
            {
                nToReturn = Short.parseShort(nstr);
            }
            catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }
        }

        return nToReturn;
    }

    /**
     * Indicates whether the UI components that hold the data for fixed field
     * pairs should be unlocked for user input.
     * 
     * @return true or false
     */
    public boolean pairedFieldsAllowed()
    {
        return false;
    }

    public boolean getPairedFieldsMissingText()
    {
        return false;
    }

    public void setPairedFieldsMissingText(boolean missingText)
    {
    }

    /**
     * Hook for subclasses to prepare paired fixed fields for display. Called
     * for MARC records only.
     */
    protected void preparePairedFieldsForDisplay(boolean multipleFooterFixedFieldRows,
                                                 boolean pairedFieldEditingAllowed, String rowText)
    {
    }

    /**
     * Cleans up the record and releases it.
     */
    public void cleanup()
    {
        if (m_record != null)
        {
            m_record.cleanup();
            m_record = null;
        }
    }

    /**
     * Caches a field that was added to the CatalogRecord by the user.
     * Added fields without an Absolute Tag ID get one assigned by the
     * AddSavingAction.
     * 
     * @param field the field that has just been added to the CatalogRecord.
     */
    protected void onFieldAdded(CatalogRecordField field)
    {
        addToList(m_listFieldsAdded, field);
        // Re-adding a removed field object cancels its pending deletion. Since it keeps its
        // Absolute Tag ID, AddSavingAction assigns it no new one.
        removeFromList(m_listFieldsRemoved, field);
    }

    /**
     * Caches an existing field that was moved within the CatalogRecord by the
     * user.
     * 
     * @param field the field that has just been moved within the
     *        CatalogRecord.
     */
    private void onFieldMoved(CatalogRecordField field)
    {
        // New fields are not recorded as moved, since they are already on the added list.
        if (!isNewField(field))
        {
            addToList(m_listFieldsMoved, field);
        }
    }

    /**
     * Caches an existing field that was removed from the CatalogRecord by the
     * user, and drops the field and its positions from the other lists.
     * 
     * @param field the field that has just been removed from the
     *        CatalogRecord.
     */
    protected void onFieldRemoved(CatalogRecordField field)
    {
        // Removing a new field only drops it from the lists; it is never sent as a deletion.
        if (!isNewField(field))
        {
            addToList(m_listFieldsRemoved, field);
        }

        removeFromList(m_listFieldsAdded, field);
        removeFromList(m_listFieldsMoved, field);
        removeFromList(m_listFieldsModified, field);

        // Clean up any positions if field was MarcRecordFixedControlField
        if (field instanceof MarcRecordFixedControlField)
        {
            // Only positions of fixed control fields are purged here, matched by identity.
            MarcRecordFixedControlFieldContents contents = (MarcRecordFixedControlFieldContents) field.getContents();
            int count = contents.getElementCount();
            for (int i = 0; i < count; ++i)
            {
                removeFromList(m_listPositionsModified, contents.getElement(i));
            }
        }
    }

    /**
     * Caches an existing field that was modified within the CatalogRecord by
     * the user.
     * 
     * @param field the field that has just been modified within the
     *        CatalogRecord.
     */
    protected void onFieldModified(CatalogRecordField field)
    {
        // Changes to new fields are not tracked separately, since the whole field is on the added
        // list.
        if (!isNewField(field))
        {
            addToList(m_listFieldsModified, field);
        }
    }

    /**
     * Caches a fixed field position that was modified by the user. Positions
     * of new 006 fields and of fields other than 007 are cached as positions;
     * an existing 007 field is cached as a modified field instead.
     * 
     * @param position the position of a field that was modified within the
     *        CatalogRecord.
     */
    private void onPositionModified(MarcRecordFieldPosition position)
    {
        // Positions of any field but 007 are tracked as positions, and a modified existing 007 is
        // tracked as a whole field. Positions of a new 007 are not tracked here.
        if (isNewField((MarcRecordField) position.getField()) &&
            ((MarcRecordField) position.getField()).getTag().getValue().equals(FIELD_006_TAG))
        {
            addToList(m_listPositionsModified, position);
        }
        else if (!isNewField((MarcRecordField) position.getField()) &&
                 ((MarcRecordField) position.getField()).getTag().getValue().equals(FIELD_007_TAG))
        {
            addToList(m_listFieldsModified, (MarcRecordField) position.getField());
        }
        else if (!((MarcRecordField) position.getField()).getTag().getValue().equals(FIELD_007_TAG))
        {
            addToList(m_listPositionsModified, position);
        }
    }

    /**
     * Adds an element to the list unless it is already on it.
     * 
     * @param list the list to which we want to add oField.
     * @param oField the element to add to the list.
     */
    protected void addToList(List list, Object oField)
    {
        // Lists compare by identity (==), not equals, so equal but distinct field objects are kept
        // apart.
        if (onList(list, oField))
        {
            // already on the list
            return;
        }
        list.add(oField);
    }

    /**
     * Removes an element from the list if it is on it.
     * 
     * @param list the list from which we want to remove oField.
     * @param oField the element to remove from the list.
     */
    protected void removeFromList(List list, Object oField)
    {
        int index = getListIndex(list, oField);
        if (index < 0)
        {
            return;
        }
        list.remove(index);
    }

    /**
     * Returns true if the field has no Absolute Tag ID, i.e. it was not read
     * from the server.
     * 
     * @param field the CatalogRecordField instance that might be new to
     *        the record.
     */
    protected boolean isNewField(CatalogRecordField field)
    {
        // Only the presence of the property counts; a value of 0 still marks an existing field.
        if (field.getProperty(ABSOLUTE_TAG_NUMBER_PROPERTY_NAME) == null)
        {
            // the field lacks an Absolute Tag ID
            return true;
        }
        return false;
    }

    /**
     * Returns true if oField is present in the list, and false otherwise.
     */
    private boolean onList(List list, Object oField)
    {
        return getListIndex(list, oField) >= 0;
    }

    /**
     * Returns the index of oField on list by identity, which may be -1 if
     * oField is not on the list.
     */
    private int getListIndex(List list, Object oField)
    {
        for (int i = 0, count = list.size(); i < count; ++i)
        {
            if (list.get(i) == oField)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Updates the hit list record with the IA, IB and IF values found in the
     * given DataSpace.
     */
    protected void updateHitlist(DataSpace dataSpaceNew)
    {
        if (m_hitlistRecord != null)
        {
            // Only values present in dataSpaceNew overwrite the hit list record; the others are
            // left as they were.
            if (dataSpaceNew.finddata("IA") != null)
            {
                String str = getStringSafe(dataSpaceNew, "IA");
                m_hitlistRecord.setField("IA", str);
            }

            if (dataSpaceNew.finddata("IB") != null)
            {
                String str = getStringSafe(dataSpaceNew, "IB");
                m_hitlistRecord.setField("IB", str);
            }

            if (dataSpaceNew.finddata("IF") != null)
            {
                String str = getStringSafe(dataSpaceNew, "IF");
                m_hitlistRecord.setField("IF", str);
            }
        }
    }

    /**
     * Returns the record type parsed from the DataSpace instance passed to the
     * constructor, or taken from the format policy.
     * 
     * @return the record type.
     */
    public String getRecordType()
    {
        return m_recordType;
    }

    /**
     * Returns the record format, either the default record format of this
     * adapter or the one parsed from the DataSpace instance passed to the
     * constructor.
     * 
     * @return the record format.
     */
    public String getRecordFormat()
    {
        return m_recordFormat;
    }

    /**
     * Returns the code of the entries list.
     */
    public String getEntriesListCode()
    {
        return "LT";
    }

    /**
     * Returns the code of the fixed entries list.
     */
    public String getFixedEntriesListCode()
    {
        return "Lt";
    }

    /**
     * Returns the code of the UNIMARC coded entries list.
     */
    public String getUniMarcCodedListCode()
    {
        return "L6";
    }

    /**
     * Returns the code of the data element holding the record format.
     */
    public String getRecordFormatDataCode()
    {
        return "IK";
    }

    /**
     * Returns the code of the data element holding the record type.
     */
    public String getRecordTypeDataCode()
    {
        return "Iz";
    }

    protected String getDefaultRecordFormat()
    {
        return null;
    }

    /**
     * Removes trailing blanks from two-character indicators: a blank second
     * indicator is dropped, and then a blank first indicator as well.
     */
    protected String trimIndicators(String indicators)
    {
        if (indicators == null)
        {
            return null;
        }
        StringBuffer buffer = new StringBuffer(indicators);
        // "1 " becomes "1" and "  " becomes "", while " 1", "12" and values of other lengths are
        // unchanged.
        if (indicators.length() == 2 && indicators.charAt(1) == ' ')
        {
            buffer.deleteCharAt(1);
            if (indicators.charAt(0) == ' ')
            {
                buffer.deleteCharAt(0);
            }
        }
        return buffer.toString();
    }

    /**
     * Returns a new ListData holding the entries of list1 plus copies of the
     * tagged (NH) entries of list2 that list1 lacks. An entry of list2 matches
     * an entry of list1 when the tags are equal and, if its ND is not 0, the
     * ND values are equal too. Missing entries are inserted before the first
     * entry with a greater tag, or appended.
     * 
     * @param list1 the first of two ListData to merge.
     * @param list2 the second of two ListData to merge.
     * @return the merged list, or list1 if either list is null.
     */
    public static ListData mergeEntries(ListData list1, ListData list2)
    {
        if (list1 == null || list2 == null)
        {
            return list1;
        }

        ListData result = new ListData(null, list1);

        int countMerge = list2.size();
        for (int i = 0; i < countMerge; ++i)
        {
            DataList entryMerge = list2.getEntry(i);

            String nHmerge = getStringData(entryMerge, "NH", null);

            // Entries of list2 without NH are not merged.
            if (nHmerge != null)
            {
                int ND = getIntData(entryMerge, "ND", 0);
                boolean foundNE = false;
                // The scan includes entries already inserted from list2, so a repeated tag and ND
                // in list2 is added once.
                int countResult = result.size();
                for (int j = 0; j < countResult; ++j)
                {
                    // check for a match of both tag & ND value
                    DataList entryResult = result.getEntry(j);

                    String nHresult = getStringData(entryResult, "NH", null);

                    if (nHresult != null)
                    {
                        int nDresult = getIntData(entryResult, "ND", 0);
                        // An ND of 0 in list2 matches any result entry with the same tag;
                        // otherwise the ND values must agree too.
                        if (nHresult.equals(nHmerge) && (ND == 0 || nDresult == ND))
                        {
                            foundNE = true;
                            break;
                        }
                    }
                }

                if (!foundNE)
                {
                    int index = -1;
                    int size1 = result.size();
                    for (int j = 0; j < size1; ++j)
                    {
                        // insert before the first entry with a greater tag
                        DataList entry1 = result.getEntry(j);
                        String nH1 = getStringData(entry1, "NH", null);
                        if (nH1 != null)
                        {
                            // Tags compare as strings. With result tags 100, 245 and 650, a
                            // missing 500 goes before 650, and a tag greater than all is appended.
                            if (nH1.compareTo(nHmerge) > 0)
                            {
                                index = j;
                                break;
                            }
                        }
                    }
                    index = (index >= 0 ? index : size1);
                    result.add(index, new DataList(entryMerge));
                }
            }
        }

        return result;
    }

    /**
     * May be overridden by subclasses to create a SavingAction that saves
     * non-MARC record changes. Returns null.
     */
    protected SavingAction createNonMarcSavingAction()
    {
        return null;
    }

    /**
     * To be implemented by subclasses: creates the SavingAction that saves
     * removed fields.
     */
    protected abstract DeleteSavingAction createDeleteSavingAction();

    /**
     * To be implemented by subclasses: creates the SavingAction that saves
     * added fields.
     */
    protected abstract AddSavingAction createAddSavingAction();

    /**
     * To be implemented by subclasses: creates the SavingAction that saves
     * modified fields.
     */
    protected abstract ModifySavingAction createModifySavingAction();

    /**
     * To be implemented by subclasses: creates the SavingAction that saves
     * modified fixed field positions.
     */
    protected abstract ModifyFixedFieldsSavingAction createModifyFixedFieldsSavingAction();

    /**
     * Name of the field property holding the field's Absolute Tag ID.
     */
    public static final String ABSOLUTE_TAG_NUMBER_PROPERTY_NAME = "absolute_tag_number";

    /**
     * Name of the position property holding the fixed id of the policy
     * element for that position.
     */
    protected static final String FIXED_POSITION_ID_PROPERTY_NAME = "fixed_position_id";

    /**
     * Name of the field property holding a map from position start (Integer)
     * to the fixed id of that position.
     */
    protected static final String FIXED_POSITION_ID_MAP_PROPERTY_NAME = "fixed_position_id_map";

    // Constants
    private static final short ABSOLUTE_TAG_NUMBER_DEFAULT = (short) 0;
    private static final String FIXED_POSITION_ID_DEFAULT = "";
    private static final String MARC_RECORD_TYPE = "MARC";
    private static final String OTHER_RECORD_TYPE = "OTHER";

    protected static final String FIELD_006_TAG = "006";

    private static final String FIELD_007_TAG = "007";

    /**
     * Name of the field property holding the Absolute Tag ID assigned to a
     * newly added field.
     */
    protected static final String NEW_FIELD_ABSOLUTE_TAG_NUMBER_PROPERTY_NAME = "new_field_absolute_tag_number";

    /**
     * Name of the field property that marks a field read without contents,
     * i.e. an empty template field.
     * 
     * @see #isEmptyTemplateField(CatalogRecordField)
     */
    protected static final String EMPTY_TEMPLATE_FIELD_PROPERTY_NAME = "empty_template_field";

    /**
     * A MarcStandard.Position that also carries the id of the policy element
     * it was created from.
     */
    private static class Position extends MarcStandard.Position
    {
        private final String m_id;

        public Position(int start, int length, String id)
        {
            this(start, length, id, null);
        }

        public Position(int start, int length, String id, String subfieldCode)
        {
            super(start, length, subfieldCode);
            m_id = id;
        }

        public String getId()
        {
            return m_id;
        }
    }

    /**
     * Saves one kind of cached record changes to the server.
     */
    protected abstract class SavingAction
    {
        /**
         * The Transaction object used for sending data to the server.
         */
        protected Transaction m_transaction = null;

        /**
         * The last DataSpace resulting from a server DataSpace transaction.
         */
        protected DataSpace m_lastDataSpace = null;

        abstract ArrayList getAssocList();

        /**
         * processField gets the iterator and must call next() itself once per call, as
         * DeleteSavingAction does, because save() loops only on hasNext().
         */
        abstract String processField(Iterator it);

        abstract void initializeTransaction();

        public String save()
        {
            String strActionErrorText = "";
            ArrayList assocList = getAssocList();
            // initializeTransaction runs only when there is something to send, and the first error
            // ends the save.
            if (assocList.size() > 0)
            {
                initializeTransaction();
                for (Iterator it = assocList.iterator(); it.hasNext();)
                {
                    strActionErrorText = processField(it);
                    if (strActionErrorText.length() != 0)
                    {
                        return strActionErrorText;
                    }
                }
            }

            return strActionErrorText;
        }

        /**
         * Sends the given transaction, keeps the resulting DataSpace and
         * returns its message, or the exception message on failure.
         */
        protected String sendTransaction(Transaction transaction)
        {
            String strActionErrorText = "";

            try
            {
                // The resulting DataSpace stays available to subclasses in m_lastDataSpace.
                m_lastDataSpace = transaction.sendAndReceive();
                strActionErrorText = getMessageFromDataSpace(m_lastDataSpace);
            }
            catch (HatWrapperException ex)
            {
                strActionErrorText = ex.getMessage();
                ex.printStackTrace();
            }
            return strActionErrorText;
        }

        String sendTransaction()
        {
            return sendTransaction(m_transaction);
        }

        String formatErrorMessage(String strActionErrorText, String recordName)
        {
            StringBuffer err = new StringBuffer();
            err.append(recordName);
            err.append(": ");
            err.append(strActionErrorText);
            return err.toString();
        }

        /**
         * Only the list is cleared; the transaction and m_lastDataSpace are left as they are.
         */
        void cleanUp()
        {
            ArrayList assocList = getAssocList();
            if (assocList != null)
            {
                assocList.clear();
            }
        }
    }

    /**
     * Saves the added fields.
     */
    protected abstract class AddSavingAction extends SavingAction
    {
        abstract String processField(CatalogRecordField field);

        ArrayList getAssocList()
        {
            return m_listFieldsAdded;
        }

        public String save()
        {
            String strActionErrorText = "";
            ArrayList assocList = getAssocList();

            // assign Absolute Tag IDs to added fields that have none
            int count = assocList.size();
            if (count > 0)
            {
                // With last ID 12 and two added fields without an ID, they get 13 and 14 as
                // new-field IDs and the last ID becomes 14. Fields that already have an ID keep
                // it.
                short nD = getLastAbsTagID();
                for (Iterator it = assocList.iterator(); it.hasNext();)
                {
                    CatalogRecordField field = (CatalogRecordField) it.next();
                    if (getFieldIdAsShort(field) == -1)
                    {
                        setLastAbsTagID((++nD));
                        field.setProperty(NEW_FIELD_ABSOLUTE_TAG_NUMBER_PROPERTY_NAME, new Short(nD));
                    }
                }
            }

            // Process each field in record order
            if (count > 0)
            {
                initializeTransaction();

                // Fields are sent in record order, not in the order they were added; getFieldCount
                // is read on each pass.
                for (int i = 0; i < m_record.getFieldCount(); ++i)
                {
                    CatalogRecordField field = m_record.getField(i);
                    // contains and remove use equals, unlike the identity checks of addToList and
                    // removeFromList.
                    if (assocList.contains(field))
                    {
                        strActionErrorText = processField(field);
                        // A null result is returned as is. On error, fields already sent are off
                        // the list and the rest stay pending, keeping their new IDs.
                        if (strActionErrorText == null || strActionErrorText.length() != 0)
                        {
                            return strActionErrorText;
                        }
                        assocList.remove(field);
                    }
                }
            }

            return strActionErrorText;
        }
    }

    /**
     * Saves the modified fields.
     */
    protected abstract class ModifySavingAction extends SavingAction
    {
        ArrayList getAssocList()
        {
            return m_listFieldsModified;
        }
    }

    /**
     * Saves the modified fixed field positions.
     */
    protected abstract class ModifyFixedFieldsSavingAction extends SavingAction
    {
        ArrayList getAssocList()
        {
            return m_listPositionsModified;
        }
    }

    /**
     * Collects the removed fields.
     */
    protected abstract class DeleteSavingAction extends SavingAction
    {
        /**
         * The Absolute Tag IDs of the removed fields, each followed by ':'.
         */
        protected StringBuffer m_absTagNumberListBuffer = new StringBuffer();

        ArrayList getAssocList()
        {
            return m_listFieldsRemoved;
        }

        String processField(Iterator it)
        {
            CatalogRecordField field;
            String strActionErrorText = "";

            field = (CatalogRecordField) it.next();

            String absTagNumber = ObjectUtilities.asString(field.getProperty(ABSOLUTE_TAG_NUMBER_PROPERTY_NAME));

            // Removed fields with IDs 5 and 9 give "5:9:". Every field on this list has an ID,
            // since new fields are never put on it.
            m_absTagNumberListBuffer.append(absTagNumber).append(':');

            return strActionErrorText;
        }
    }

    /**
     * Tracks changes of MARC and UNIMARC records.
     * 
     * @see CatalogRecord
     */
    private class MarcRecordEventHandler extends MarcRecordEventAdapter
    {
        /**
         * Activates the onFieldAdded method when a field has been added.
         *
         * @param event the add event.
         * @param field the CatalogRecordField instance that was added.
         * @param index the position that field was added to in the record.
         */
        public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index)
        {
            onFieldAdded(field);
        }

        /**
         * Activates the onFieldMoved method when a field has been moved.
         *
         * @param event the move event.
         * @param field the CatalogRecordField instance that was moved.
         * @param oldPos the old position of field in the record.
         * @param newPos the new position of field in the record.
         */
        public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int oldPos, int newPos)
        {
            onFieldMoved(field);
        }

        /**
         * Activates the onFieldRemoved method when a field has been removed.
         *
         * @param event the remove event.
         * @param field the CatalogRecordField instance that was removed.
         * @param index the position that field was removed from in the
         *        record.
         */
        public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index)
        {
            onFieldRemoved(field);
        }

        /**
         * Activates the onFieldModified method when a tag has been modified.
         *
         * @param event the modify event.
         * @param recordFieldTag the CatalogRecordFieldTag instance that was
         *        modified.
         * @param oldTag the old field tag.
         * @param newTag the modified field tag.
         */
        public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag recordFieldTag, String oldTag,
                                   String newTag)
        {
            onFieldModified(recordFieldTag.getField());
        }

        /**
         * Activates the onFieldModified method when an indicator has been
         * modified.
         *
         * @param event the modify event.
         * @param indicator the MarcRecordFieldIndicator instance that was
         *        modified.
         * @param oldIndicator the old field indicator.
         * @param newIndicator the modified field indicator.
         */
        public void afterModifyIndicator(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicator indicator,
                                         String oldIndicator, String newIndicator)
        {
            onFieldModified(indicator.getField());
        }

        /**
         * Activates the onFieldModified method when indicators have been
         * modified.
         *
         * @param event the modify event.
         * @param indicators the MarcRecordFieldIndicators instance that was
         *        modified.
         * @param oldIndicators the old field indicators.
         * @param newIndicators the modified field indicators.
         */
        public void afterModifyIndicators(CatalogRecordModifyElementEvent event, MarcRecordFieldIndicators indicators,
                                          String oldIndicators, String newIndicators)
        {
            onFieldModified(indicators.getField());
        }

        /**
         * Activates the onFieldModified method when a sub-field has been added.
         *
         * @param event the add event.
         * @param subfield the MarcRecordFieldSubField instance that was added.
         * @param index the position that subfield was added to the field.
         */
        public void afterAddSubField(CatalogRecordAddElementEvent event, MarcRecordFieldSubField subfield, int index)
        {
            onFieldModified(subfield.getField());
        }

        /**
         * Activates the onFieldModified method when a coded sub-field has been
         * added.
         *
         * @param event the add event.
         * @param codedSubfield the MarcRecordFieldCodedSubField instance that
         *        was added.
         * @param index the position that subfield was added to the field.
         */
        public void afterAddCodedSubField(CatalogRecordAddElementEvent event, MarcRecordFieldCodedSubField codedSubfield, int index)
        {
            onFieldModified(codedSubfield.getField());
        }

        /**
         * Activates the onFieldModified method when a sub-field has been
         * moved.
         *
         * @param event the move event.
         * @param subfield the MarcRecordFieldSubField instance that was moved.
         * @param oldPos the old position of subfield in the field.
         * @param newPos the new position of subfield in the field.
         */
        public void afterMoveSubField(CatalogRecordMoveElementEvent event, MarcRecordFieldSubField subfield, int oldPos, int newPos)
        {
            onFieldModified(subfield.getField());
        }

        /**
         * Activates the onFieldModified method when a sub-field has been
         * removed.
         *
         * @param event the remove event.
         * @param subfield the MarcRecordFieldSubField instance that was
         *        removed.
         * @param index the position that subfield was removed from in the
         *        field.
         */
        public void afterRemoveSubField(CatalogRecordRemoveElementEvent event, MarcRecordFieldSubField subfield, int index)
        {
            onFieldModified(subfield.getField());
        }

        /**
         * Activates the onFieldModified method when a sub-field has been
         * modified.
         *
         * @param event the modify event.
         * @param subfield the MarcRecordFieldSubField instance that was
         *        modified.
         * @param oldValue the old sub-field value.
         * @param newValue the modified sub-field value.
         */
        public void afterModifySubField(CatalogRecordModifyElementEvent event, MarcRecordFieldSubField subfield,
                                        String oldValue, String newValue)
        {
            onFieldModified(subfield.getField());
        }

        /**
         * Activates the onPositionModified method when a position has been
         * modified.
         *
         * @param event the modify event.
         * @param position the MarcRecordFieldPosition instance that was
         *        modified.
         * @param oldValue the old position value.
         * @param newValue the modified position value.
         */
        public void afterModifyPosition(CatalogRecordModifyElementEvent event, MarcRecordFieldPosition position,
                                        String oldValue, String newValue)
        {
            onPositionModified(position);
        }

        /**
         * Activates the onFieldModified method when data field contents have
         * been modified.
         *
         * @param event the modify event.
         * @param contents the MarcRecordDataFieldContents instance that was
         *        modified.
         * @param oldValue the old contents value.
         * @param newValue the modified contents value.
         */
        public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordDataFieldContents contents,
                                        String oldValue, String newValue)
        {
            onFieldModified(contents.getField());
        }

        /**
         * Activates the onFieldModified method when control field contents
         * have been modified.
         *
         * @param event the modify event.
         * @param contents the MarcRecordControlFieldContents instance that
         *        was modified.
         * @param oldValue the old contents value.
         * @param newValue the modified contents value.
         */
        public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordControlFieldContents contents,
                                        String oldValue, String newValue)
        {
            onFieldModified(contents.getField());
        }

        /**
         * Handles modified fixed control field contents: a 007 field is
         * tracked as a modified field, for other fields each changed position
         * gets its fixed id and is tracked as a modified position.
         *
         * @param event the modify event.
         * @param contents the MarcRecordFixedControlFieldContents instance
         *        that was modified.
         * @param oldValue the old contents value.
         * @param newValue the modified contents value.
         */
        public void afterModifyContents(CatalogRecordModifyElementEvent event, MarcRecordFixedControlFieldContents contents,
                                        String oldValue, String newValue)
        {
            MarcRecordFixedControlField field = (MarcRecordFixedControlField) contents.getField();
            // A change to a 007 field is tracked as a change of the whole field.
            if (!FIELD_007_TAG.equals(field.getTag().getValue()))
            {
                // A field without an ID map gets one built from policy on its first change.
                Map idMap = (Map) field.getProperty(FIXED_POSITION_ID_MAP_PROPERTY_NAME);
                if (idMap == null)
                {
                    idMap = generateIDMAP(field);
                }
                for (int i = 0, count = contents.getElementCount(); i < count; ++i)
                {
                    MarcRecordFieldPosition position = (MarcRecordFieldPosition) contents.getElement(i);
                    int start = position.getStart();
                    // A position counts as changed when its region differs, and regionMatches also
                    // returns false when the region runs past either string. Old "abcd" and new
                    // "abXd" mark only the position covering index 2.
                    if (!oldValue.regionMatches(start, newValue, start, position.getLength()))
                    {
                        if (idMap != null)
                        {
                            String fixedId = (String) idMap.get(new Integer(start));
                            // Without an id in the map, the position keeps whatever fixed id it
                            // already has.
                            if (fixedId != null)
                            {
                                position.setProperty(FIXED_POSITION_ID_PROPERTY_NAME, fixedId);
                            }
                        }
                        onPositionModified(position);
                    }
                }
            }
            else
            {
                onFieldModified(field);
            }
        }

        /**
         * Activates the onFieldModified method when a field has been modified.
         *
         * @param field the field that was modified.
         */
        public void afterModifyField(CatalogRecordField field)
        {
            onFieldModified(field);
        }
    }

    /**
     * Tracks changes of records that aren't MARC type records.
     */
    private class DefaultRecordEventHandler extends CatalogRecordEventAdapter
    {
        /**
         * Activates the onFieldAdded method when a field has been added.
         *
         * @param event the add event.
         * @param field the CatalogRecordField instance that was added.
         * @param index the position that field was added to in the record.
         */
        public void afterAddField(CatalogRecordAddElementEvent event, CatalogRecordField field, int index)
        {
            onFieldAdded(field);
        }

        /**
         * Activates the onFieldMoved method when a field has been moved.
         *
         * @param event the move event.
         * @param field the CatalogRecordField instance that was moved.
         * @param oldPos the old position of field in the record.
         * @param newPos the new position of field in the record.
         */
        public void afterMoveField(CatalogRecordMoveElementEvent event, CatalogRecordField field, int oldPos, int newPos)
        {
            onFieldMoved(field);
        }

        /**
         * Activates the onFieldRemoved method when a field has been removed.
         *
         * @param event the remove event.
         * @param field the CatalogRecordField instance that was removed.
         * @param index the position that field was removed from in the
         *        record.
         */
        public void afterRemoveField(CatalogRecordRemoveElementEvent event, CatalogRecordField field, int index)
        {
            onFieldRemoved(field);
        }

        /**
         * Activates the onFieldModified method when a tag has been modified.
         *
         * @param event the modify event.
         * @param recordFieldTag the CatalogRecordFieldTag instance that was
         *        modified.
         * @param oldTag the old field tag.
         * @param newTag the modified field tag.
         */
        public void afterModifyTag(CatalogRecordModifyElementEvent event, CatalogRecordFieldTag recordFieldTag, String oldTag,
                                   String newTag)
        {
            onFieldModified(recordFieldTag.getField());
        }

        /**
         * Activates the onFieldModified method when contents have been
         * modified.
         *
         * @param event the modify event.
         * @param contents the CatalogRecordFieldContents instance that was
         *        modified.
         * @param oldContents the old field contents value.
         * @param newContents the modified field contents value.
         */
        public void afterModifyContents(CatalogRecordModifyElementEvent event, CatalogRecordFieldContents contents,
                                        String oldContents, String newContents)
        {
            onFieldModified(contents.getField());
        }
    }

    /**
     * Field info of a UNIMARC coded field: subfield codes plus coded
     * positions of each subfield.
     */
    private static class CodedFieldInfo extends FixedFieldInfo
    {
        protected StringBuffer m_subFields;

        public CodedFieldInfo(String tag, String subFields, short absTagNum, char positionFiller, String indicators)
        {
            super(tag, absTagNum, positionFiller);
            m_indicators = indicators;
            m_subFields = new StringBuffer(subFields);
        }

        public void addSubFieldCode(String subFieldCode)
        {
            m_subFields.append(subFieldCode);
        }

        /**
         * Builds the field contents from the subfields and their positions.
         * The default subfield is written without delimiter and code.
         */
        public String getContents(char delimiter, String defaultSubFieldCode)
        {
            if (m_updateContents)
            {
                StringBuffer buffer = new StringBuffer();
                int length = m_subFields.length();
                // Subfields are written in the order their codes were added; a repeated code
                // writes its positions again.
                for (int i = 0; i < length; ++i)
                {
                    String subFieldCode = String.valueOf(m_subFields.charAt(i));
                    StringBuffer subFieldBuffer = new StringBuffer();
                    int count = getPositionInfoCount();
                    for (int j = 0; j < count; ++j)
                    {
                        CodedPositionInfo positionInfo = getCodedPositionInfo(j);
                        if (subFieldCode.equals(positionInfo.getSubField()))
                        {
                            subFieldBuffer.append(StringUtilities.adjust(positionInfo.getValue(),
                                                                         positionInfo.getLength(), m_positionFiller));
                        }
                    }
                    // A non-default subfield is written as the delimiter, its code, then its
                    // positions. The default subfield is written as its positions only.
                    if (!defaultSubFieldCode.equals(subFieldCode))
                    {
                        buffer.append(delimiter);
                        buffer.append(subFieldCode);
                    }
                    buffer.append(MarcRecordUtilities.expandPositions(subFieldBuffer.toString(), getPositions(subFieldCode), 0,
                                                                      m_positionFiller));
                }
                m_contents = buffer.toString();
                m_updateContents = false;
            }
            return m_contents;
        }

        /**
         * Returns the positions of the given subfield; entries of other
         * subfields are left null.
         */
        public MarcStandard.Position[] getPositions(String subFieldCode)
        {
            int count = getPositionInfoCount();
            MarcStandard.Position[] positions = new MarcStandard.Position[count];
            for (int i = 0; i < count; ++i)
            {
                CodedPositionInfo positionInfo = getCodedPositionInfo(i);
                // Entries of other subfields stay null in the array.
                if (subFieldCode.equals(positionInfo.getSubField()))
                {
                    positions[i] = new MarcStandard.Position(positionInfo.getStart(), positionInfo.getLength(),
                                                             positionInfo.getSubField());
                }
            }
            return positions;
        }

        public CodedPositionInfo getCodedPositionInfo(int index)
        {
            return index >= 0 && index < m_listPositionInfo.size() ? (CodedPositionInfo) m_listPositionInfo.get(index) : null;
        }
    }

    /**
     * A list of field infos, with the leader always kept first.
     */
    private class FieldInfoList
    {
        protected ArrayList m_list = new ArrayList();

        public void add(FieldInfo info)
        {
            add(info, false);
        }

        /**
         * Adds the field info; when sorted is true it is inserted in tag and
         * Absolute Tag ID order, otherwise appended.
         */
        public void add(FieldInfo info, boolean sorted)
        {
            if (info == null)
            {
                throw new IllegalArgumentException("info is null");
            }
            int index = -1;
            int size = m_list.size();
            MarcStandard marcStandard = getMarcStandard();
            // The leader always goes to index 0, whether sorted or not.
            if (marcStandard != null && marcStandard.isLeaderTag(m_recordFormat, info.getTag()))
            {
                index = 0;
            }
            else if (sorted)
            {
                String tag = info.getTag();
                short absTagNum = info.getAbsTagNum();
                for (int i = 0; i < size; ++i)
                {
                    FieldInfo other = get(i);
                    int compare = StringUtilities.compare(tag, other.getTag());
                    // A sorted insert goes before the first entry with a greater tag, or with the
                    // same tag and a greater ND. An ND of 0 or less goes before all entries with
                    // its tag. With 006/3 and 006/7, 006/5 goes between them.
                    if (compare < 0 || compare == 0 && (absTagNum <= 0 || absTagNum < other.getAbsTagNum()))
                    {
                        index = i;
                        break;
                    }
                }
            }
            m_list.add(index >= 0 ? index : size, info);
        }

        public FieldInfo find(String tag)
        {
            return find(tag, (short) 0);
        }

        /**
         * Returns the first field info with the given tag and, if absTagNum is
         * positive, the given Absolute Tag ID.
         */
        public FieldInfo find(String tag, short absTagNum)
        {
            int size = size();
            for (int i = 0; i < size; ++i)
            {
                FieldInfo info = get(i);
                // An absTagNum of 0 or less matches any ND.
                if (StringUtilities.equals(tag, info.getTag()) && (absTagNum <= 0 || absTagNum == info.getAbsTagNum()))
                {
                    return info;
                }
            }
            return null;
        }

        public int size()
        {
            return m_list.size();
        }

        public FieldInfo get(int index)
        {
            // Out-of-range indexes give null.
            return index >= 0 && index < size() ? (FieldInfo) m_list.get(index) : null;
        }
    }

    /**
     * Field info of a fixed field built from position infos.
     */
    private static class FixedFieldInfo extends MarcFieldInfo
    {
        protected char m_positionFiller;
        protected boolean m_updateContents = false;
        protected ArrayList m_listPositionInfo = new ArrayList();

        public FixedFieldInfo(String tag, short absTagNum, char positionFiller)
        {
            // Indicators and contents start null; the contents are built from the position infos.
            super(tag, null, null, absTagNum);
            m_positionFiller = positionFiller;
        }

        public String getContents()
        {
            // Contents are rebuilt only after addPositionInfo changed the positions, and are
            // cached until the next change.
            if (m_updateContents)
            {
                StringBuffer buffer = new StringBuffer();
                int count = getPositionInfoCount();
                for (int i = 0; i < count; ++i)
                {
                    PositionInfo positionInfo = getPositionInfo(i);
                    // Each value is cut or padded to its length with the filler before the
                    // positions are expanded.
                    buffer.append(StringUtilities.adjust(positionInfo.getValue(), positionInfo.getLength(),
                                                         m_positionFiller));
                }
                m_contents = MarcRecordUtilities.expandPositions(buffer.toString(), getPositions(), 0, m_positionFiller);
                m_updateContents = false;
            }
            return m_contents;
        }

        public MarcStandard.Position[] getPositions()
        {
            int count = getPositionInfoCount();
            MarcStandard.Position[] positions = new MarcStandard.Position[count];
            for (int i = 0; i < count; ++i)
            {
                PositionInfo positionInfo = getPositionInfo(i);
                positions[i] = new MarcStandard.Position(positionInfo.getStart(), positionInfo.getLength());
            }
            return positions;
        }

        /**
         * Adds the position info, keeping the list ordered by start.
         */
        public void addPositionInfo(PositionInfo info)
        {
            if (info == null)
            {
                throw new IllegalArgumentException("info is null");
            }
            int index = -1;
            int start = info.getStart();
            int count = getPositionInfoCount();
            for (int i = 0; i < count; ++i)
            {
                // Insertion goes after any entry with an equal start, so infos with the same start
                // keep the order they were added in.
                if (getPositionInfo(i).getStart() > start)
                {
                    index = i;
                    break;
                }
            }
            m_listPositionInfo.add(index >= 0 ? index : count, info);
            m_updateContents = true;
        }

        public PositionInfo findPositionInfo(String id)
        {
            int count = getPositionInfoCount();
            for (int i = 0; i < count; ++i)
            {
                PositionInfo positionInfo = getPositionInfo(i);
                if (StringUtilities.equals(id, positionInfo.getId()))
                {
                    return positionInfo;
                }
            }
            return null;
        }

        public int getPositionInfoCount()
        {
            return m_listPositionInfo.size();
        }

        public PositionInfo getPositionInfo(int index)
        {
            return index >= 0 && index < m_listPositionInfo.size() ? (PositionInfo) m_listPositionInfo.get(index) : null;
        }
    }

    private static class PositionInfo
    {
        protected String m_id;
        protected String m_value;
        protected int m_start;
        protected int m_length;

        public PositionInfo(String id, String value, int start, int length)
        {
            m_id = id;
            m_value = value;
            m_start = start;
            m_length = length;
        }

        public String getId()
        {
            return m_id;
        }

        public String getValue()
        {
            return m_value;
        }

        public int getStart()
        {
            return m_start;
        }

        public int getLength()
        {
            return m_length;
        }
    }

    private static class CodedPositionInfo extends PositionInfo
    {
        protected String m_name;
        protected String m_subField;

        public CodedPositionInfo(String id, String name, String subField, String value, int start, int length)
        {
            super(id, value, start, length);
            m_name = name;
            m_subField = subField;
        }

        public String getSubField()
        {
            return m_subField;
        }
    }

    private static class MarcFieldInfo extends DefaultFieldInfo
    {
        protected String m_indicators;
        protected boolean m_bURL;
        protected String m_entryType;

        public MarcFieldInfo(String tag, String indicators, String contents, short absTagNum)
        {
            this(tag, indicators, contents, absTagNum, false, "");
        }

        public MarcFieldInfo(String tag, String indicators, String contents, short absTagNum, boolean bURL, String entryType)
        {
            super(tag, contents, absTagNum);
            m_indicators = indicators;
            m_bURL = bURL;
            m_entryType = entryType;
        }

        public String getIndicators()
        {
            return m_indicators;
        }

        public boolean hasURL()
        {
            return m_bURL;
        }

        public String getEntryType()
        {
            return m_entryType;
        }
    }

    private static class DefaultFieldInfo extends FieldInfo
    {
        protected String m_contents;

        public DefaultFieldInfo(String tag, String contents, short absTagNum)
        {
            super(tag, absTagNum);
            m_contents = contents;
        }

        public String getContents()
        {
            return m_contents;
        }
    }

    private abstract static class FieldInfo
    {
        protected String m_tag;
        protected short m_absTagNum;

        public FieldInfo(String tag, short absTagNum)
        {
            m_tag = tag;
            m_absTagNum = absTagNum;
        }

        public String getTag()
        {
            return m_tag;
        }

        public short getAbsTagNum()
        {
            return m_absTagNum;
        }

        public abstract String getContents();
    }
}
