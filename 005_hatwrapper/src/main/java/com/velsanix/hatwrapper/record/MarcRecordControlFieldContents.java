package com.velsanix.hatwrapper.record;

/**
 * <p>{@code MarcRecordControlFieldContents} is the MARC implementation of a
 * <b>control</b> field's contents.</p>
 */

@SuppressWarnings("serial")
public class MarcRecordControlFieldContents extends DefaultRecordFieldElement
		implements CatalogRecordFieldContents {

	/**
	 * <p>Constructs an instance of {@code MarcRecordControlFieldContents}. The
	 * new MARC control field contents is empty.</p>
	 *
	 * @param parent - parent field of the new control field contents
	 */
	MarcRecordControlFieldContents( final MarcRecordControlField parent) {
		// A null value makes the new contents empty, the same as passing null to the two-argument
		// constructor.
		this( parent, null );
	}

	/**
	 * <p>Constructs an instance of {@code MarcRecordControlFieldContents} using
	 * the specified {@code value}.</p>
	 *
	 * @param parent - parent field of the new control field contents
	 * @param value - value of the control field contents
	 */
	MarcRecordControlFieldContents( final MarcRecordControlField parent,
			final String value) {
		// The value is kept as a single string; unlike data field contents, it is never split into
		// sub-fields.
		super( parent, value );
	}
}
