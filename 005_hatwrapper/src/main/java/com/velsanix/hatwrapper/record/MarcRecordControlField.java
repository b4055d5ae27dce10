package com.velsanix.hatwrapper.record;

/**
 * <p>{@code MarcRecordControlField} is the MARC implementation of <b>control</b>
 * fields, also called <b>fixed</b> fields.  Each control field contains two
 * elements:</p>
 *
 * <ol>
 *   <li>{@link MarcRecordFieldTag tag} The definition of the {@code tag} for a
 *       control field is the same as that for a {@link MarcRecordDataField data}
 *       field</li>
 *   <li>{@link MarcRecordControlFieldContents contents} A control field contents
 *       is the portion of the field past the {@code tag}.</li>
 * </ol>
 */

@SuppressWarnings("serial")
public class MarcRecordControlField extends MarcRecordField {

	/**
	 * <p>The number of elements in the MARC control field.</p>
	 */

	public static final int FIELD_ELEMENT_COUNT = 2;

	/**
	 * <p>Index of {@link MarcRecordControlFieldContents contents} element within
	 * MARC control field.</p>
	 */

	public static final int CONTENTS_ELEMENT_INDEX = FIELD_ELEMENT_COUNT - 1;

	/**
	 * <p>Constructs an empty control field owned by the specified record.</p>
	 *
	 * @param parent - {@code MarcRecord} object
	 */
	protected MarcRecordControlField( final MarcRecord parent) {
		super( parent );
	}

	/**
	 * <p>Creates a {@code MarcRecordControlField} with the specified
	 * {@code tag}.</p>
	 *
	 * @param parent - {@code MarcRecord} object
	 * @param tag - tag of the new control field
	 */
	MarcRecordControlField( final MarcRecord parent, final String tag) {
		// A null contents gives an empty contents element; the tag and contents slots still exist.
		this( parent, tag, null );
	}

	/**
	 * <p>Creates a {@code MarcRecordControlField} with the specified
	 * {@code tag} and {@code contents}.</p>
	 *
	 * @param parent - {@code MarcRecord} object
	 * @param tag - tag of the new control field
	 * @param contents - contents of the new control field
	 */
	MarcRecordControlField( final MarcRecord parent,
			final String tag, final String contents) {

		super( parent );
		// The tag must be added first and the contents last: getTag reads element 0 and
		// getContents reads the last element, so this order makes CONTENTS_ELEMENT_INDEX 1 hold
		// the contents.
		this._ensureElementCapacity( FIELD_ELEMENT_COUNT );
		this._addElement( new MarcRecordFieldTag( this, tag ));
		this._addElement(
				new MarcRecordControlFieldContents( this, contents ));
	}

	/**
	 * <p>Returns the elements representing the contents of this MARC field.</p>
	 *
	 * @return <b>contents</b> element of this MARC field
	 */
	public MarcRecordControlFieldContents getControlFieldContents() {
		// This cast holds for fields built by the tag constructors, which always put a
		// MarcRecordControlFieldContents in the last slot.
		return ( MarcRecordControlFieldContents ) this.getContents();
	}

}
