package com.velsanix.hatwrapper.record.util;

import com.velsanix.cat.shared.util.ArrayUtilities;
import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordField;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.hatwrapper.record.standard.MarcStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 *  A collection of utility functions commonly used by MARC record classes.
 *
 */
public class MarcRecordUtilities {

    /**
     *  Extracts the MARC standard from the specified record, otherwise the standard is from
     *  <code>MarcRecord.DEFAULT_MARC_STANDARD</code>
     *
     * @param oRecord the MARC record
     * @return the MARC standard of the record if specified; the default MARC standard otherwise
     */
    public static MarcStandard getMarcStandard(MarcRecord oRecord)  {
    	// A null record falls back to MarcRecord.DEFAULT_MARC_STANDARD, so callers always get a
    	// standard to query.
    	return (oRecord != null ? oRecord.getMarcStandard() : MarcRecord.DEFAULT_MARC_STANDARD);
    }

    /**
     *  Gets the fixed fields length for the specified record.
     *
     * @param oField the fixed fields record
     * @return the length in characters of the fixed fields
     */
    public static int getFixedFieldLength(MarcRecordFixedControlField oField) {
        // The material type is taken from the field's current stored contents before the length is
        // looked up.
        return getFixedFieldLength(oField, getFixedFieldMaterialTypeDependency(oField));
    }

    /**
     *  Gets the fixed fields length for the specified record.
     *
     * @param oField the fixed fields record
     * @param sMatTypeId the material type identifier
     * @return the length in characters of the fixed fields
     */
    public static int getFixedFieldLength(MarcRecordFixedControlField oField, String sMatTypeId) {
        // Returns 0 when the field is null.
        int iLength = 0;

        if (oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            MarcStandard oStandard = getMarcStandard(oRecord);
            iLength = oStandard.getFixedFieldLength(oRecord.getMarcFormat(), oRecord.getRecordFormat(), oField.getTag().getValue(), sMatTypeId);
        }

        return iLength;
    }

    /**
     *  Gets the fixed fields positions for the specified record.
     *
     * @param oField the fixed fields record
     * @return the fixed fields positions and defaults
     */
    public static MarcStandard.Position[] getFixedFieldPositions(MarcRecordFixedControlField oField) {
        // The material type comes from the field's stored contents. Pass it explicitly to use
        // other contents.
        return getFixedFieldPositions(oField, getFixedFieldMaterialTypeDependency(oField));
    }

    /**
     *  Gets the fixed fields positions for the specified record.
     *
     * @param oField the fixed fields record
     * @param sMatTypeId the material type identifier
     * @return the fixed fields positions and defaults
     */
    public static MarcStandard.Position[] getFixedFieldPositions(MarcRecordFixedControlField oField, String sMatTypeId) {
        // Null when the field is null.
        MarcStandard.Position[] oPositions = null;

        if (oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            MarcStandard oStandard = getMarcStandard(oRecord);
            oPositions = oStandard.getFixedFieldPositions(oRecord.getMarcFormat(), oRecord.getRecordFormat(), oField.getTag().getValue(), sMatTypeId);
        }

        return oPositions;
    }

    /**
     *  Gets the fixed fields material type dependency positions for the specified record.
     *
     * @param oField the fixed fields record
     * @return the fixed fields material type positions
     */
    public static MarcStandard.Position[] getFixedFieldMaterialTypePositions(MarcRecordFixedControlField oField) {
        MarcStandard.Position[] oPositions = null;

        if (oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            MarcStandard oStandard = getMarcStandard(oRecord);
            oPositions = oStandard.getFixedFieldMaterialTypePositions(oRecord.getMarcFormat(), oRecord.getRecordFormat(), oField.getTag().getValue());
        }

        return oPositions;
    }

    /**
     *  Gets the tag of the field the material type depends on.
     *
     * @param oField the fixed fields record
     * @return the material type dependency tag; <code>null</code> if field f/f not specified
     */
    public static String getFixedFieldMaterialTypeDependencyTag(MarcRecordFixedControlField oField) {
        String sTag = null;

        if (oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            MarcStandard oStandard = getMarcStandard(oRecord);
            sTag = oStandard.getFixedFieldMaterialTypeDependencyTag(oRecord.getMarcFormat(), oRecord.getRecordFormat(), oField.getTag().getValue());
        }

        return sTag;
    }

    /**
     *  Gets the material type id from the dependency field.
     *
     * @param oField the fixed fields record
     * @return the material type id; <code>null</code> if field f/f not specified
     */
    public static String getFixedFieldMaterialTypeDependency(MarcRecordFixedControlField oField) {
        String sMatTypeId = null;

        if (oField != null) {
            sMatTypeId = getFixedFieldMaterialTypeDependency(oField, oField.getContents().getValue());
        }

        return sMatTypeId;
    }

    /**
     *  Gets the material type id from the dependency field.
     *
     * @param oField the fixed fields record
     * @param sContents the content of the fixed field to parse
     * @return the material type id; <code>null</code> if field f/f not specified
     */
    public static String getFixedFieldMaterialTypeDependency(MarcRecordFixedControlField oField, String sContents) {
        // Resolves the material type id in three cases. If the standard names no dependency tag,
        // the result is null. If the dependency tag is this field's own tag, sContents is read
        // instead of the stored value, so callers can test contents not yet applied. Otherwise it
        // names another field, which must exist in the record or null is returned.
        String sMatTypeId = null;

        if (oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            if (oRecord != null) {
                MarcStandard oStandard = getMarcStandard(oRecord);
                int iMarcFormat = oRecord.getMarcFormat();
                String sTag = oField.getTag().getValue();
                String sMatTypeDepTag = oStandard.getFixedFieldMaterialTypeDependencyTag(iMarcFormat, oRecord.getRecordFormat(), sTag);

                if (StringUtilities.length(sMatTypeDepTag) != 0) {

                    // find the source of the dependency
                    MarcRecordField oField2 = null;
                    String sMatTypeSrc = null;
                    if (sMatTypeDepTag.equals(sTag)) {
                        sMatTypeSrc = sContents;
                    } else {
                        oField2 = oRecord.getMarcField(sMatTypeDepTag);
                        if (oField2 == null) {
                            return null;
                        }
                        sMatTypeSrc = oField2.getContents().getValue();
                    }

                    // Positions are looked up under the dependency tag, since they index into that
                    // field's contents, not this one's.
                    MarcStandard.Position[] oPositions = oStandard.getFixedFieldMaterialTypePositions(iMarcFormat, oRecord.getRecordFormat(), sMatTypeDepTag);

                    sMatTypeId = extractPositions(sMatTypeSrc, oPositions);
                }
            }
        }

        return sMatTypeId;
    }

    /**
     *  Extracts the value at the specified positions.
     *
     * @param sValue the string buffer is extracted from
     * @param oaPositions the positions within the string to extract
     * @return the characters extracted from the buffer
     */
    public static String extractPositions(String sValue, MarcStandard.Position[] oaPositions)  {
        // Null positions return the value untouched, and an empty value or empty array gives "".
        // Null entries are skipped, as are positions with a negative start, a zero length or an
        // end past the value. Pieces are joined in array order, so "abcdef" with (start 4, length
        // 1) then (1, 2) gives "ebc".
        String sResult = null;

        if (oaPositions == null) {
            sResult = sValue;

        } else if (StringUtilities.length(sValue) == 0 || oaPositions.length == 0) {
            sResult = "";

        } else {
            StringBuffer sbText = new StringBuffer();
            int iMaxLen = sValue.length();
            for (int i = 0; i < oaPositions.length; i++) {
                MarcStandard.Position oPos = oaPositions[i];
                if (oPos != null) {
                    int iBeg = oPos.getStart();
                    int iLen = oPos.getLength();
                    int iEnd = iBeg + iLen;
                    if (iBeg >= 0 && iLen >= 1 && iEnd <= iMaxLen) {
                        sbText.append(sValue.substring(iBeg, iEnd));
                    }
                }
            }
            sResult = sbText.toString();
        }

        return sResult;
    }

    /**
     *  Replaces the characters at the specified positions with new values.
     *
     * @param sBuffer the string buffer to modify
     * @param oaPositions the positions within the buffer to replace
     * @param sReplacements the replacements for the positions within the buffer
     * @return the string value with the replacements
     */
    public static String replacePositions(String sBuffer, MarcStandard.Position[] oaPositions, String sReplacements)  {
        // Replacement characters are consumed left to right, each in-range position taking the
        // next getLength() of them. Buffer "------" with (1, 2) and (4, 1) and replacements "xyz"
        // gives "-xy-z-". A skipped position consumes nothing, so its characters go to the next
        // valid position.
        String sResult = null;

        // Null or empty positions return the buffer as is, before the empty-buffer check.
        if (oaPositions == null || oaPositions.length == 0) {
            sResult = sBuffer;

        } else if (StringUtilities.length(sBuffer) == 0) {
            sResult = "";

        } else {
            StringBuffer sbText = (new StringBuffer(sBuffer));
            int iOrigLen = sBuffer.length();
            int iSrcIdx = 0;
            int iRepLen = StringUtilities.length(sReplacements);
            int iBeg, iMinLen;
            for (int i = 0; i < oaPositions.length; i++) {
                MarcStandard.Position oPos = oaPositions[i];
                if (oPos != null) {
                    iBeg = oPos.getStart();
                    iMinLen = oPos.getLength();
                    int iEnd = iBeg + iMinLen;
                    // Checking against the original length holds because each span is replaced by
                    // a piece of equal length. Once every replacement character is used, later
                    // positions keep their buffer text.
                    if (iBeg >= 0 && iMinLen >= 1 && iEnd <= iOrigLen && iSrcIdx < iRepLen) {
                        int iCnt = Math.min(iMinLen, iRepLen - iSrcIdx);
                        sbText.replace(iBeg, iBeg + iCnt, sReplacements.substring(iSrcIdx, iSrcIdx + iCnt));
                        iSrcIdx += iCnt;
                    }
                }
            }
            sResult = sbText.toString();
        }

        return sResult;
    }

    /**
     *  Builds a value filled with the fill character that is at least as long as the
     *  minimum length and the length defined by getPositionsLength, and places the
     *  characters of the specified value at the specified positions.
     *
     * @param sValue the value to expand
     * @param oaPositions the positions within the string to extract
     * @param iMinLength the minimum length for the string
     * @param chFillChar the character used for expansion
     * @return the expanded value that is large enough to hold all contents for the specified positions
     */
    public static String expandPositions(String sValue, MarcStandard.Position[] oaPositions, int iMinLength, char chFillChar)  {
        // The fill buffer is long enough for every position, so only a short sValue limits what
        // gets placed. With (0, 2) and (5, 3), iMinLength 6 and fill ' ', the buffer is 8 wide and
        // "abXYZ" becomes "ab   XYZ".
        String sResult = null;

        if (oaPositions == null || oaPositions.length == 0) {
            sResult = sValue;

        } else {
            String sRes = StringUtilities.valueOf(chFillChar, Math.max(getPositionsLength(oaPositions), iMinLength));
            sResult = MarcRecordUtilities.replacePositions(sRes, oaPositions, sValue);
        }

        return sResult;
    }

    /**
     *  Gets the minimum buffer length required for the specified positions.
     *
     * @param oaPositions the fixed position and default values
     * @return the minimum length for the positions
     */
    public static int getPositionsLength(MarcStandard.Position[] oaPositions)  {
        // This is the furthest end, not the sum of lengths: (0, 2) and (5, 3) need 8. Null or
        // empty input gives 0.
        int iLength = 0;
        if (oaPositions != null) {
            for (int i = 0; i < oaPositions.length; i++) {
                MarcStandard.Position oPos = oaPositions[i];
                if (oPos != null) {
                    iLength = Math.max(iLength, oPos.getStart() + oPos.getLength());
                }
            }
        }
        return iLength;
    }

    /**
     *  Converts an array into a list.
     *
     * @param oaPositions the array or null if nothing to convert
     * @return the list of elements in the array; <code>null</code> if array not specified
     */
    public static List asPositionsList(MarcStandard.Position[] oaPositions) {
        List oList = null;
        if (oaPositions != null) {
            oList = ArrayUtilities.asList(oaPositions);
        }
        return oList;
    }

    /**
     *  Converts an list into an array.
     *
     * @param oList the list or null if nothing to convert
     * @return the array of elements in the list; <code>null</code> if list not specified
     */
    public static MarcStandard.Position[] asPositionsArray(List oList) {
        MarcStandard.Position[] oaList = null;
        if (oList != null) {
            oaList = (MarcStandard.Position[]) oList.toArray(new MarcStandard.Position[oList.size()]);
        }
        return oaList;
    }

    /**
     *  Creates a copy of the specified array.
     *
     * @param oaPositions the array of positions to copy
     * @return the newly constructed array
     */
    public static MarcStandard.Position[] copyPositions(MarcStandard.Position[] oaPositions) {
        // A shallow copy: the Position objects are shared with the input array.
        MarcStandard.Position[] oaCopy = null;
        if (oaPositions != null) {
            oaCopy = new MarcStandard.Position[oaPositions.length];
            System.arraycopy(oaPositions, 0, oaCopy, 0, oaPositions.length);
        }
        return oaCopy;
    }

    /**
     *  Sorts the specified array of positions.
     *
     * @param oaPositions the array to sort (does not modify the original array)
     * @return the sorted array
     */
    public static MarcStandard.Position[] sortPositions(MarcStandard.Position[] oaPositions) {
        return sortPositions(oaPositions, null);
    }

    /**
     *  Sorts the specified array of positions with the specified comparator.
     *
     * @param oaPositions the array to sort (does not modify the original array)
     * @param oCompare the position comparator to use when sorting
     * @return the sorted array
     */
    public static MarcStandard.Position[] sortPositions(MarcStandard.Position[] oaPositions, Comparator oCompare) {
        // Sorting a copy leaves the caller's array order intact. Without a comparator, positions
        // are ordered by start. Arrays.sort on objects is stable, so equal starts keep their input
        // order.
        MarcStandard.Position[] oaCopy = null;

        if (oaPositions != null) {
            oaCopy = copyPositions(oaPositions);
            if (oCompare == null) {
                oCompare = new PositionComparator();
            }
            Arrays.sort(oaCopy, oCompare);
        }
        return oaCopy;
    }

    /**
     *  Filters the specified list of positions so that only those fields found
     *  in <code>oaFilter</code> are returned.
     *
     * @param oaPositions the list of position elements to check against the filter
     * @param oaFilter the positions to check against
     * @return the existing positions that are contained in the current positions list
     */
    public static MarcStandard.Position[] filterPositions(MarcStandard.Position[] oaPositions, MarcStandard.Position[] oaFilter) {
        // A position is kept only if some filter entry has the same start and the same length.
        // Overlap alone does not count, and null entries are dropped. If either array is null, the
        // input array itself is returned.
        MarcStandard.Position[] oaResult = null;

        if (oaPositions != null && oaFilter != null) {
            ArrayList oList = new ArrayList();
            for (int i = 0; i < oaPositions.length; i++) {
                MarcStandard.Position oField = oaPositions[i];
                if (oField != null) {
                    int iStart = oField.getStart();
                    int iLength = oField.getLength();
                    boolean bFound = false;

                    // check each field in filter against current structure
                    for (int i2 = 0; i2 < oaFilter.length; i2++) {
                        MarcStandard.Position oCurSrc = oaFilter[i2];
                        if (oCurSrc != null) {
                            if (oCurSrc.getStart() == iStart &&
                                oCurSrc.getLength() == iLength) {
                                bFound = true;
                                break;
                            }
                        }
                    }

                    // this filter matches existing structure, add it
                    if (bFound) {
                        oList.add(oField);
                    }
                }
            }
            oaResult = asPositionsArray(oList);
        } else {
            oaResult = oaPositions;
        }

        return oaResult;
    }

    /**
     *  Removes the items found in <code>oaRemove</code> from <code>oaPositions</code>.
     *
     * @param oaPositions the list of position elements to filter
     * @param oaRemove the positions to remove from the list
     * @return the positions after removing the specified items
     */
    public static MarcStandard.Position[] removePositions(MarcStandard.Position[] oaPositions, MarcStandard.Position[] oaRemove) {
        // Unlike filterPositions, any overlap removes: (0, 4) is removed by (2, 1). Null entries
        // in oaPositions never overlap, so they are kept. A null oaRemove returns the input array
        // itself.
        MarcStandard.Position[] oaResult = null;

        if (oaPositions != null && oaRemove != null) {
            ArrayList oList = new ArrayList();
            MarcStandard.Position oField2;
            for (int i = 0; i < oaPositions.length; i++) {
                MarcStandard.Position oField = oaPositions[i];
                boolean bFound = false;
                for (int i2 = 0; i2 < oaRemove.length; i2++) {
                    oField2 = oaRemove[i2];
                    if (doPositionsOverlap(oField, oField2)) {
                        bFound = true;
                        break;
                    }
                }
                if (! bFound) {
                    oList.add(oField);
                }
            }
            oaResult = asPositionsArray(oList);
        } else {
            oaResult = oaPositions;
        }

        return oaResult;
    }

    /**
     *  Adds the items found in <code>oaAdd</code> that do not overlap the items
     *  in <code>oaPositions</code>.
     *
     * @param oaPositions the list of existing position elements
     * @param oaAdd the positions to add (as long is they do not overlap)
     * @return the sorted positions after adding the specified items
     */
    public static MarcStandard.Position[] addPositions(MarcStandard.Position[] oaPositions, MarcStandard.Position[] oaAdd) {
        // Each candidate is checked only against the original oaPositions, not against candidates
        // added before it, so two overlapping entries in oaAdd are both added. The combined result
        // is sorted by start. When either argument is null, the other is returned unsorted.
        MarcStandard.Position[] oaResult = null;

        if (oaPositions == null) {
            oaResult = oaAdd;
        } else if (oaAdd == null) {
            oaResult = oaPositions;
        } else {
            List oList = asPositionsList(oaPositions);
            MarcStandard.Position oField2;
            for (int i = 0; i < oaAdd.length; i++) {
                MarcStandard.Position oField = oaAdd[i];
                boolean bFound = false;
                for (int i2 = 0; i2 < oaPositions.length; i2++) {
                    oField2 = oaPositions[i2];
                    if (doPositionsOverlap(oField2, oField)) {
                        bFound = true;
                        break;
                    }
                }
                if (! bFound) {
                    oList.add(oField);
                }
            }
            oaResult = sortPositions(asPositionsArray(oList));
        }

        return oaResult;
    }

    /**
     *  Merges the items found in <code>oaMerge</code> into <code>oaPositions</code>,
     *  replacing the existing positions they overlap.
     *
     * @param oaPositions the list of position elements to merge into
     * @param oaMerge the positions to merge
     * @return the positions after merging the specified items
     */
    public static MarcStandard.Position[] mergePositions(MarcStandard.Position[] oaPositions, MarcStandard.Position[] oaMerge) {
        MarcStandard.Position[] oaResult = null;

        // Removing first is what lets merge entries replace the ones they overlap. addPositions
        // alone would reject them for overlapping.
        oaPositions = removePositions(oaPositions, oaMerge);
        // A null oaMerge leaves oaPositions unchanged. A null oaPositions returns oaMerge
        // unsorted.
        oaResult = addPositions(oaPositions, oaMerge);

        return oaResult;
    }

    /**
     *  Checks if the supplied positions overlap.
     *
     * @param oField1 the first element to check
     * @param oField2 the second element to check
     * @return <code>true</code> if the positions do overlap
     */
    public static boolean doPositionsOverlap(MarcStandard.Position oField1, MarcStandard.Position oField2) {
        // Positions are half-open ranges [start, start + length). (0, 2) and (2, 3) touch but do
        // not overlap, while (0, 3) and (2, 1) do. A null argument gives false.
        boolean bResult = false;

        if (oField1 != null && oField2 != null) {
            int iStart1 = oField1.getStart();
            int iEnd1 = iStart1 + oField1.getLength();
            int iStart2 = oField2.getStart();
            int iEnd2 = iStart2 + oField2.getLength();
            bResult = (iStart2 < iEnd1 && iEnd2 > iStart1);
        }

        return bResult;
    }

    /**
     *  Gets the sub-field at the specified position within the field.
     *
     * @param iIndex the position within the field
     * @param oField the data field to extract the position from
     * @return the sub-field or <code>null</code> for an invalid position
     */
    public static MarcRecordFieldSubField getSubFieldAt(int iIndex, MarcRecordDataField oField) {
        // Maps a character offset in the contents to a sub-field index, each sub-field running
        // from one delimiter up to the next. With '|' and "|aFoo|bBar", offsets 0-4 give 0 and
        // offset 5 onward gives 1, and offsets past the end give the last sub-field. Text before a
        // first delimiter counts as sub-field 0.
        MarcRecordFieldSubField oSubField = null;

        // A negative offset or a null field gives null.
        if (iIndex >= 0 && oField != null) {
            MarcRecord oRecord = (MarcRecord) oField.getRecord();
            char chDelim = getSubFieldDelimiter(oRecord);
            String sContents = oField.getContents().getValue();
            int iSubFldIdx = 0;
            int iBeg = 0;
            // A leading delimiter only opens sub-field 0. Starting at 0 instead would close an
            // empty sub-field in front and shift every index by one.
            if (sContents.length() > 0 && sContents.charAt(0) == chDelim) {
                iBeg = -1;
            }
            int iMax = sContents.length();
            for (int i = 0; i < iMax; i++) {
                if (sContents.charAt(i) == chDelim) {
                    if (iBeg >= 0) {
                        if (iIndex >= iBeg && iIndex < i) {
                            break;
                        }
                        iSubFldIdx++;
                    }
                    iBeg = i;
                }
            }
            oSubField = oField.getSubField(iSubFldIdx);
        }

        return oSubField;
    }

    /**
     *  Extracts the sub-field code.  If the sub-field code not explicitly defined, then
     *	apply default.
     *
     * @param sSubFieldIdent the identifier of the sub-field
     * @param oRecord the record for the sub-field identifier
     * @return the sub-field code or the default sub-field code if none could be extracted
     */
    public static String getSubFieldCode(String sSubFieldIdent, MarcRecord oRecord)  {
        // An identifier without a usable code falls back to the record's default code, which is
        // "a" when none is set.
        String sSubFldCode = getSubFieldCode(sSubFieldIdent, getSubFieldDelimiter(oRecord), getMarcStandard(oRecord).getSubFieldIdentifierLength());

        if (sSubFldCode == null || sSubFldCode.length() == 0) {
            // apply default sub-field code
            sSubFldCode = getDefaultSubFieldCode(oRecord);
        }

        return sSubFldCode;
    }

    /**
     *  Extracts the sub-field code that follows the sub-field delimiter.
     *
     * @param sSubFieldIdent the identifier of the sub-field
     * @param chSubFieldDelim the delimiter used to identify sub-field codes
     * @param iSubFieldIdentLen the length of the identifier expected
     * @return the sub-field code or an empty string for invalid specification
     */
    public static String getSubFieldCode(String sSubFieldIdent, char chSubFieldDelim, int iSubFieldIdentLen)  {
        // The code is the characters after the delimiter, up to iSubFieldIdentLen. With '|' and
        // length 2, "|aFoo" gives "a". A length of 1 gives "", as does an identifier that is
        // shorter than the length or does not start with the delimiter.
        if ((sSubFieldIdent == null) || (iSubFieldIdentLen <= 0) || (sSubFieldIdent.length() < iSubFieldIdentLen) ||
            (sSubFieldIdent.charAt(0) != chSubFieldDelim)) {
            sSubFieldIdent = "";
        } else {
            sSubFieldIdent = sSubFieldIdent.substring(1, iSubFieldIdentLen);
        }

        return sSubFieldIdent;
    }

    /**
     *  Extracts the sub-field data without the delimiting sub-field code prefix.
     *
     * @param sSubFieldContent the full content of the sub-field identifier
     * @param oRecord the record for the sub-field identifier
     * @return the sub-field data or the unchanged content for invalid specification
     */
    public static String getSubFieldData(String sSubFieldContent, MarcRecord oRecord)  {
        return getSubFieldData(sSubFieldContent, getSubFieldDelimiter(oRecord), getMarcStandard(oRecord).getSubFieldIdentifierLength());
    }

    /**
     *  Extracts the sub-field data without the delimiting sub-field code prefix, default assumptions if
     *  invalid information supplied.
     *
     * @param sSubFieldContent the full content of the sub-field identifier
     * @param chSubFieldDelim the delimiter used to identify sub-field codes
     * @param iSubFieldIdentLen the length of the identifier expected
     * @return the sub-field data or the unchanged content if an invalid sub-field supplied
     */
    public static String getSubFieldData(String sSubFieldContent, char chSubFieldDelim, int iSubFieldIdentLen)  {
        // The identifier is the delimiter plus code, iSubFieldIdentLen characters in all: with '|'
        // and length 2, "|aFoo" gives "Foo". The empty branch returns invalid content, including
        // null, unchanged.
        if ((sSubFieldContent == null) || (iSubFieldIdentLen <= 0) || (sSubFieldContent.length() < iSubFieldIdentLen) ||
            (sSubFieldContent.charAt(0) != chSubFieldDelim)) {
        } else {
            sSubFieldContent = sSubFieldContent.substring(iSubFieldIdentLen);
        }

        return sSubFieldContent;
    }

    /**
     *  Gets the sub-field delimiter character from the record properties.
     *
     * @param oRecord the record reference
     * @return the value or '|' if no property set
     */
    public static char getSubFieldDelimiter(MarcRecord oRecord) {
        Object oProp = null;
        if (oRecord != null) {
            oProp = oRecord.getProperty("subfield.delimiter");
        }
        // Only a Character property is honoured. Any other type, such as a one-letter String,
        // falls back to '|'.
        return (!(oProp instanceof Character) ? '|' : ((Character) oProp).charValue());
    }

    /**
     *  Gets the default sub-field code to be used when none specified.
     *
     * @param oRecord the record instance or <code>null</code> for none
     * @return the sub-field code or <code>"a"</code> if none supplied
     */
    public static String getDefaultSubFieldCode(MarcRecord oRecord)  {
        Object oProp = null;
        if (oRecord != null) {
            oProp = oRecord.getProperty("default.subfield.code");
        }
        // Here the property must be a String. A Character value falls back to "a".
        return (!(oProp instanceof String) ? "a" : ((String) oProp));
    }

    /**
     *  Gets the default indicator value to be used when nothing specified.
     *
     * @param oRecord the record instance or <code>null</code> for none
     * @return the indicator value or <code>' '</code> if none supplied
     */
    public static char getDefaultIndicatorValue(MarcRecord oRecord)  {
        Object oProp = null;
        if (oRecord != null) {
            oProp = oRecord.getProperty("default.indicator.value");
        }
        // Only a Character property counts; otherwise a space is used.
        return (!(oProp instanceof Character) ? ' ' : ((Character) oProp).charValue());
    }

    /**
     *  Gets the default position value to be used when nothing specified.
     *
     * @param oRecord the record instance or <code>null</code> for none
     * @return the position value or <code>' '</code> if none supplied
     */
    public static char getDefaultPositionValue(MarcRecord oRecord)  {
        Object oProp = null;
        if (oRecord != null) {
            oProp = oRecord.getProperty("default.position.value");
        }
        // Only a Character property counts; otherwise a space is used.
        return (!(oProp instanceof Character) ? ' ' : ((Character) oProp).charValue());
    }

    /**
     *  Gets the value to be used when the fixed fields is to short to represent a position.
     *
     * @param oRecord the record instance or <code>null</code> for none
     * @return the position value or <code>'*'</code> if none supplied
     */
    public static char getMissingPositionValue(MarcRecord oRecord)  {
        Object oProp = null;
        if (oRecord != null) {
            oProp = oRecord.getProperty("missing.position.value");
        }
        // Only a Character property counts; otherwise '*' is used.
        return (!(oProp instanceof Character) ? '*' : ((Character) oProp).charValue());
    }

    /**
     *  Prevent direct instantiation of this class.  Call methods directly; they are static.
     *
     */
    private MarcRecordUtilities() {
        // prevent direct instantiation
    }

    /**
     *  Compares <code>Position</code> objects.
     *
     */
    public static class PositionComparator
        implements Comparator {
        /**
         *  Compares the two specifed objects for order.
         *
         * @param o1 the first object to be compared
         * @param o2 the second object to be compared
         * @return a negative integer, zero, or a positive integer as the first object is
         *     less than, equal to, or greater than the second
         */
        public int compare(Object o1, Object o2)  {
            // Anything that is not a Position is treated as null, and nulls sort before every
            // position.
            MarcStandard.Position p1 = (o1 instanceof MarcStandard.Position ? (MarcStandard.Position) o1 : null);
            MarcStandard.Position p2 = (o2 instanceof MarcStandard.Position ? (MarcStandard.Position) o2 : null);

            // Two nulls or the same instance compare equal. Positions with equal starts also
            // compare equal whatever their lengths, so sortPositions keeps their input order.
            int i = 0;
            if (p1 == p2) {
                i = 0;
            } else if (p1 == null && p2 != null) {
                i = Integer.MIN_VALUE;
            } else if (p1 != null && p2 == null) {
                i = Integer.MAX_VALUE;
            } else {
                // order by start position
                i = p1.getStart() - p2.getStart();
            }

            return i;
        }
    }

}
