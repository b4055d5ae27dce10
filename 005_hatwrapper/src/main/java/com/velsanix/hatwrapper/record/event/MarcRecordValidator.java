package com.velsanix.hatwrapper.record.event;

import com.velsanix.hatwrapper.record.CatalogRecordElement;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldContents;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordControlFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordDataFieldContents;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicator;
import com.velsanix.hatwrapper.record.MarcRecordFieldIndicators;
import com.velsanix.hatwrapper.record.MarcRecordFieldPosition;
import com.velsanix.hatwrapper.record.MarcRecordFieldSubField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlFieldContents;
import com.velsanix.hatwrapper.record.standard.MarcStandard;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

/**
 * Base catalog record validator.
 */
public abstract class MarcRecordValidator extends MarcRecordEventAdapter implements CatalogRecordValidator {
	/**
	 * Does nothing after a change.
	 * @param evt Event
	 */
	public void afterChange(CatalogRecordEvent evt) {
	}

	/**
	 * Validates the add field operation.
	 * @param evt Event
	 * @param fld Field
	 * @param pos Position
	 * @return Whether to continue with operation
	 */
	public boolean beforeAddField(CatalogRecordAddElementEvent evt, CatalogRecordField fld, int pos) {
		// Every before* hook rejects only by throwing from a validate* method and otherwise
		// returns true. A null field fails here with NullPointerException from getTag(), before
		// validateAddField's own null check is reached.
		CatalogRecordFieldTag tag = fld.getTag();
		// Checks run in the order tag, indicators, contents, then placement, so the first failing
		// check decides which exception is thrown.
		validateTag(evt, tag, tag.getValue());
		// Only data fields carry indicators; other fields skip this check.
		if (fld instanceof MarcRecordDataField) {
			MarcRecordFieldIndicators ind = ((MarcRecordDataField) fld).getIndicators();
			validateIndicators(evt, ind, ind.getValue());
		}
		CatalogRecordFieldContents cont = fld.getContents();
		// cont has the static type CatalogRecordFieldContents, so this call goes through the
		// general overload, which picks the specific one by runtime type.
		validateContents(evt, cont, cont.getValue());
		// Placement is checked last, after the field's own tag, indicators and contents have
		// passed.
		validateAddField(evt, fld, pos);
		return true;
	}
	
	/**
	 * Validates the move field operation.
	 * @param evt Event
	 * @param fld Field
	 * @param offset Offset
	 * @param pos Position
	 * @return Whether to continue with operation
	 */
	public boolean beforeMoveField(CatalogRecordMoveElementEvent evt, CatalogRecordField fld, int offset, int pos) {
		// The move target is computed from offset and the field's current index.
		validateMoveField(evt, fld, offset);
		return true;
	}
	
	/**
	 * Validates the remove field operation.
	 * @param evt Event
	 * @param fld Field
	 * @param pos Position
	 * @return Whether to continue with operation
	 */
	public boolean beforeRemoveField(CatalogRecordRemoveElementEvent evt, CatalogRecordField fld, int pos) {
		validateRemoveField(evt, fld);
		return true;
	}
	
	/**
	 * Validates the tag value modification operation.
	 * @param evt Event
	 * @param tag Tag
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyTag(CatalogRecordModifyElementEvent evt, CatalogRecordFieldTag tag, 
			String oldValue, String newValue) {
		validateTag(evt, tag, oldValue);
		return true;
	}
	
	/**
	 * Validates the field indicator modification operation.
	 * @param evt Event
	 * @param ind Indicator
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyIndicator(CatalogRecordModifyElementEvent evt, MarcRecordFieldIndicator ind, 
			String oldValue, String newValue) {
		validateIndicator(evt, ind, oldValue);
		return true;
	}
	
	/**
	 * Validates the field indicators modification operation.
	 * @param evt Event
	 * @param ind Indicators
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyIndicators(CatalogRecordModifyElementEvent evt, MarcRecordFieldIndicators ind, 
			String oldValue, String newValue) {
		validateIndicators(evt, ind, oldValue);
		return true;
	}
	
	/**
	 * Validates the subfield add operation.
	 * @param evt Event
	 * @param sf Subfield
	 * @param pos Position
	 * @return Whether to continue with operation
	 */
	public boolean beforeAddSubField(CatalogRecordAddElementEvent evt, MarcRecordFieldSubField sf, int pos) {
		validateSubField(evt, sf, sf.getValue());
		return true;
	}
	
	/**
	 * Validates the subfield modification operation.
	 * @param evt Event
	 * @param sf Subfield
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifySubField(CatalogRecordModifyElementEvent evt, MarcRecordFieldSubField sf, 
			String oldValue, String newValue) {
		validateSubField(evt, sf, oldValue);
		return true;
	}

	/**
	 * Validates the field position modification operation.
	 * @param evt Event
	 * @param pos Position
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyPosition(CatalogRecordModifyElementEvent evt, MarcRecordFieldPosition pos, 
			String oldValue, String newValue) {
		validatePosition(evt, pos, oldValue);
		return true;
	}
	
	/**
	 * Validates the contents of a data field modification operation.
	 * @param evt Event
	 * @param cont Datafield contents
	 * @param oldValue Old value
	 * @param newValue MarcRecordDataField contents
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent evt, MarcRecordDataFieldContents cont, 
			String oldValue, String newValue) {
		validateContents(evt, cont, oldValue);
		return true;
	}
	
	/**
	 * Validates the contents of a control field modification operation.
	 * @param evt Event
	 * @param cont Control field contents
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent evt, MarcRecordControlFieldContents cont, 
			String oldValue, String newValue) {
		validateContents(evt, cont, oldValue);
		return true;
	}
	
	/**
	 * Validates the contents of a fixed control field modification operation.
	 * @param evt Event
	 * @param cont Fixed control field contents
	 * @param oldValue Old value
	 * @param newValue New value
	 * @return Whether to continue with operation
	 */
	public boolean beforeModifyContents(CatalogRecordModifyElementEvent evt, MarcRecordFixedControlFieldContents cont, 
			String oldValue, String newValue) {
		validateContents(evt, cont, oldValue);
		return true;
	}
	
	// MarcRecordValidator
	/**
	 * Validates the field position modification operation.
	 * @param evt Event
	 * @param pos Position
	 * @param value New value
	 */
	public abstract void validatePosition(CatalogRecordEvent evt, MarcRecordFieldPosition pos, String value);

	/**
	 * Validates the field indicator modification operation.
	 * @param evt Event
	 * @param ind Indicator
	 * @param value New value
	 */
	public abstract void validateIndicator(CatalogRecordEvent evt, MarcRecordFieldIndicator ind, String value);

	/**
	 * Validates the field indicators modification operation.
	 * @param evt Event
	 * @param ind Indicators
	 * @param value New value
	 */
	public abstract void validateIndicators(CatalogRecordEvent evt, MarcRecordFieldIndicators ind, String value);

	/**
	 * Validates the subfield modification operation.
	 * @param evt Event
	 * @param sf Subfield
	 * @param value New value
	 */
	public abstract void validateSubField(CatalogRecordEvent evt, MarcRecordFieldSubField sf, String value);

	/**
	 * Validates the contents of a data field modification operation.
	 * @param evt Event
	 * @param cont Datafield contents
	 * @param value MarcRecordDataField contents
	 */
	public abstract void validateContents(CatalogRecordEvent evt, MarcRecordDataFieldContents cont, String value);

	/**
	 * Validates the contents of a control field modification operation.
	 * @param evt Event
	 * @param cont Control field contents
	 * @param value New value
	 */
	public abstract void validateContents(CatalogRecordEvent evt, MarcRecordControlFieldContents cont, String value);

	/**
	 * Validates the contents of a fixed control field modification operation.
	 * @param evt Event
	 * @param cont Fixed control field contents
	 * @param value New value
	 */
	public abstract void validateContents(CatalogRecordEvent evt, MarcRecordFixedControlFieldContents cont, String value);
	
	/**
	 * Validates the contents of a field modification operation.
	 * @param evt Event
	 * @param cont Field contents
	 * @param value New value
	 */
	public void validateContents(CatalogRecordEvent evt, 
			CatalogRecordFieldContents cont, String value) {
		// Java chooses an overload by static type, so the casts below are what route to the
		// specific overloads. A call without a cast would re-enter this method and recurse until
		// the stack overflows.
		if (cont == null) {
			throw new IllegalArgumentException("contents is null");
		}
		// Contents of any other type fall through with no check at all.
		if (cont instanceof MarcRecordControlFieldContents) {
			validateContents(evt, (MarcRecordControlFieldContents) cont, value);
		} else if (cont instanceof MarcRecordFixedControlFieldContents) {
			validateContents(evt, (MarcRecordFixedControlFieldContents) cont, value);
		} else if (cont instanceof MarcRecordDataFieldContents) {
			validateContents(evt, (MarcRecordDataFieldContents) cont, value);
		}
	}
	
	/**
	 * Returns subfield code.
	 * @param elem Record element
	 * @param value New value
	 * @return String Subfield code
	 */
	protected static String getSubFieldCode(CatalogRecordElement elem, String value) {
		// The delimiter comes from the record and the identifier length from its standard, so the
		// same value can yield different codes in records with different settings.
		return MarcRecordUtilities.getSubFieldCode(value, MarcRecordUtilities.getSubFieldDelimiter(
						(MarcRecord) elem.getRecord()), getMarcStandard(elem).getSubFieldIdentifierLength());
	}
	
	/**
	 * Returns subfield data.
	 * @param elem Record element
	 * @param value New value
	 * @return String Subfield data
	 */
	protected static String getSubFieldData(CatalogRecordElement elem, String value) {
		return MarcRecordUtilities.getSubFieldData(value, MarcRecordUtilities.getSubFieldDelimiter(
						(MarcRecord) elem.getRecord()), getMarcStandard(elem).getSubFieldIdentifierLength());
	}

	/**
	 * Returns MARC standard for specified record element.
	 * @param elem Record element
	 * @return MARC standard for specified record element
	 */
	protected static MarcStandard getMarcStandard(CatalogRecordElement elem) {
		// The element's record must be a MarcRecord; any other record type fails the cast with
		// ClassCastException.
		return MarcRecordUtilities.getMarcStandard((MarcRecord) elem.getRecord());
	}
}
