package com.velsanix.hatwrapper.record.event;

import com.velsanix.cat.shared.util.StringUtilities;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordDataFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicator;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicators;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlFieldContents;
import com.velsanix.hatwrapper.record.except.CatalogRecordInvalidAddFieldException;
import com.velsanix.hatwrapper.record.except.CatalogRecordInvalidContentsLengthException;
import com.velsanix.hatwrapper.record.except.CatalogRecordInvalidMoveFieldException;
import com.velsanix.hatwrapper.record.except.CatalogRecordInvalidRemoveFieldException;
import com.velsanix.hatwrapper.record.except.CatalogRecordInvalidTagException;
import com.velsanix.hatwrapper.record.except.MarcRecordInvalidIndicatorException;
import com.velsanix.hatwrapper.record.except.MarcRecordInvalidIndicatorsLengthException;
import com.velsanix.hatwrapper.record.except.MarcRecordInvalidPositionException;
import com.velsanix.hatwrapper.record.except.MarcRecordInvalidSubFieldCodeException;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.CatalogRecordUtilities;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

/**
 * MARC standard-based catalog record validator.
 */
public class MarcRecordStandardValidator extends MarcRecordValidator {
	// CatalogRecordValidator
	/**
	 * Validates the add field operation.
	 * @param evt Event
	 * @param fld Field
	 * @param pos Position
	 */
	public void validateAddField(CatalogRecordAddElementEvent evt, CatalogRecordField fld, int pos) {
		if (fld == null) {
			throw new IllegalArgumentException("field is null");
		}
		String tag = fld.getTag().getValue();
		// The record comes from the field itself, so the field must already reference its target
		// record before it is inserted; field counts below are that record's.
		MarcRecord rec = (MarcRecord) fld.getRecord();
		MarcStandard std = getMarcStandard(fld);
		boolean isLeaderTag = std.isLeaderTag(rec.getRecordFormat(), tag);
		// Valid positions run from 0 to the field count inclusive, so a field may be appended:
		// with 5 fields, pos 5 passes and 6 fails. The standard is asked about the count after the
		// add, one more than the fields with this tag now. Position 0 is reserved for the leader
		// tag, and the leader tag for position 0, in both directions.
		if (pos < 0 || pos > rec.getFieldCount() || 
				!std.canAddField(rec.getRecordFormat(), tag, rec.getFieldCount(tag) + 1) || 
				(isLeaderTag && (pos != 0)) || (!isLeaderTag && (pos == 0))) {
			throw new CatalogRecordInvalidAddFieldException(evt);
		}
	}

	/**
	 * Validates the move field operation.
	 * @param evt Event
	 * @param fld Field
	 * @param offset Offset
	 */
	public void validateMoveField(CatalogRecordMoveElementEvent evt, CatalogRecordField fld, int offset) {
		if (fld == null) {
			throw new IllegalArgumentException("field is null");
		}
		String tag = fld.getTag().getValue();
		MarcRecord rec = (MarcRecord) fld.getRecord();
		// The target index is relative to the field's current index: a field at index 3 with
		// offset -2 lands at 1.
		int pos = offset + rec.getFieldIndex(fld);
		// Index 0 is never a valid target, keeping that slot for the leader as validateAddField
		// does, and the target must be an existing index. With 5 fields only 1 through 4 pass, so
		// offset -3 from index 3 fails.
		if (pos <= 0 || pos >= rec.getFieldCount() || 
				!getMarcStandard(fld).canMoveField(rec.getRecordFormat(), tag)) {
			throw new CatalogRecordInvalidMoveFieldException(evt);
		}
	}

	/**
	 * Validates the remove field operation.
	 * @param evt Event
	 * @param fld Field
	 */
	public void validateRemoveField(CatalogRecordRemoveElementEvent evt, CatalogRecordField fld) {
		if (fld == null) {
			throw new IllegalArgumentException("field is null");
		}
		MarcRecord rec = (MarcRecord) fld.getRecord();
		String tag = fld.getTag().getValue();
		// Removal is decided by record format and tag alone; the field's position is not checked.
		if (!getMarcStandard(fld).canRemoveField(rec.getRecordFormat(), tag)) {
			throw new CatalogRecordInvalidRemoveFieldException(evt);
		}
	}
	
	/**
	 * Validates the tag value modification operation.
	 * @param evt Event
	 * @param tag Tag
	 * @param value New value
	 */
	public void validateTag(CatalogRecordEvent evt, CatalogRecordFieldTag tag, String value) {
		if (tag == null) {
			throw new IllegalArgumentException("tag is null");
		}
		MarcRecord rec = (MarcRecord) tag.getRecord();
		CatalogRecordField fld = tag.getField();
		MarcStandard std = getMarcStandard(tag);
		int fldPos = rec.getFieldIndex(fld);
		// The leader test is made on the proposed tag value, so the field at index 0 cannot take a
		// non-leader tag and no other field can take the leader tag.
		boolean isLeaderTag = std.isLeaderTag(rec.getRecordFormat(), value);
		if (!std.isFieldTag(rec.getRecordFormat(), value) || 
				(isLeaderTag && (fldPos != 0)) || (!isLeaderTag && (fldPos == 0))) {
			throw new CatalogRecordInvalidTagException(evt, value);
		}
	}

	/**
	 * Validates the field position modification operation.
	 * @param evt Event
	 * @param pos Position
	 * @param value New value
	 */
	public void validatePosition(CatalogRecordEvent evt, MarcRecordFieldPosition pos, String value) {
		if (pos == null) {
			throw new IllegalArgumentException("position is null");
		}
		String tag = pos.getField().getTag().getValue();
		int start = pos.getStart();
		int length = pos.getLength();
		// Only the length is checked, and it must match exactly; the start offset only feeds the
		// exception message.
		if (StringUtilities.length(value) != length) {
			throw new MarcRecordInvalidPositionException(evt, tag, value, start, length);
		}
	}

	/**
	 * Validates the field indicator modification operation.
	 * @param evt Event
	 * @param ind Indicator
	 * @param value New value
	 */
	public void validateIndicator(CatalogRecordEvent evt, MarcRecordFieldIndicator ind, String value) {
		if (ind == null) {
			throw new IllegalArgumentException("indicator is null");
		}
		// The length test comes first so that charAt(0) is reached only for a one-character value.
		if (StringUtilities.length(value) != 1 || 
				!getMarcStandard(ind).isFieldIndicator(value.charAt(0))) {
			throw new MarcRecordInvalidIndicatorException(evt, 
					ind.getField().getTag().getValue(), value, ind.getPosition());
		}
	}

	/**
	 * Validates the field indicators modification operation.
	 * @param evt Event
	 * @param ind Indicators
	 * @param value New value
	 */
	public void validateIndicators(CatalogRecordEvent evt, MarcRecordFieldIndicators ind, String value) {
		if (ind == null) {
			throw new IllegalArgumentException("indicators is null");
		}
		String tag = ind.getField().getTag().getValue();
		MarcStandard std = getMarcStandard(ind);
		int length = StringUtilities.length(value);
		int indCount = std.getFieldIndicatorCount();
		// The length must equal the standard's indicator count before any character is checked, so
		// the loop reads exactly that many indicators.
		if (length != indCount) {
			throw new MarcRecordInvalidIndicatorsLengthException(evt, tag, value, indCount);
		}
		for (int i = 0; i < length; i++) {
			char c = value.charAt(i);
			if (!std.isFieldIndicator(c)) {
				// The reported position is the character's offset within the value, starting at 0.
				throw new MarcRecordInvalidIndicatorException(evt, tag, String.valueOf(c), i);
			}
		}
	}
	
	/**
	 * Validates the subfield modification operation.
	 * @param evt Event
	 * @param sf Subfield
	 * @param value New value
	 */
	public void validateSubField(CatalogRecordEvent evt, MarcRecordFieldSubField sf, String value) {
		if (sf == null) {
			throw new IllegalArgumentException("subfield is null");
		}
		// The code is split from the value using the record's subfield delimiter and the
		// standard's identifier length.
		String sfCode = getSubFieldCode(sf, value);
		if (!getMarcStandard(sf).isSubFieldCode(sfCode)) {
			throw new MarcRecordInvalidSubFieldCodeException(
					evt, sf.getField().getTag().getValue(), sfCode);
		}
	}

	/**
	 * Validates the contents of a control field modification operation.
	 * @param evt Event
	 * @param cont Control field contents
	 * @param value New value
	 */
	public void validateContents(CatalogRecordEvent evt, MarcRecordControlFieldContents cont, String value) {
		// Control field contents accept any value; only the null check applies.
		if (cont == null) {
			throw new IllegalArgumentException("contents is null");
		}
	}
	
	/**
	 * Validates the contents of a fixed control field modification operation.
	 * @param evt Event
	 * @param cont Control field contents
	 * @param value New value
	 */
	public void validateContents(CatalogRecordEvent evt, MarcRecordFixedControlFieldContents cont, String value) {
		if (cont == null) {
			throw new IllegalArgumentException("contents is null");
		}
		int length = StringUtilities.length(value);
		// The expected length is computed from the field and is also given the value, so it may
		// depend on the value's own contents. The cast requires the contents to belong to a
		// MarcRecordFixedControlField.
		int contLength = MarcRecordUtilities.getFixedFieldLength(
				(MarcRecordFixedControlField) cont.getField(), value);
		if (length != contLength) {
			throw new CatalogRecordInvalidContentsLengthException(
					evt, cont.getField().getTag().getValue(), value, contLength);
		}
	}
	
	/**
	 * Validates the contents of a data field modification operation.
	 * @param evt Event
	 * @param cont Datafield contents
	 * @param value MarcRecordDataField contents
	 */
	public void validateContents(CatalogRecordEvent evt, MarcRecordDataFieldContents cont, String value) {
		if (cont == null) {
			throw new IllegalArgumentException("contents is null");
		}
		MarcStandard std = getMarcStandard(cont);
		String[] sfs = CatalogRecordUtilities.parseTokens(value, 
				MarcRecordUtilities.getSubFieldDelimiter(
						(MarcRecord) cont.getRecord()), true);
		// Contents that yield no tokens pass without any subfield check.
		if (sfs != null && sfs.length > 0) {
			for (int i = 0; i < sfs.length; i++) {
				// Tokens are checked in order, and the first unknown code rejects the whole value.
				String sfCode = getSubFieldCode(cont, sfs[i]);
				if (!std.isSubFieldCode(sfCode)) {
					throw new MarcRecordInvalidSubFieldCodeException(
							evt, cont.getField().getTag().getValue(), sfCode);
				}
			}
		}
	}
}
