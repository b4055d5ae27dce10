/*
 * Holds one barcode subformat rule loaded from a DataList row, and uses it both to validate
 * barcode strings and to build new barcode ids from a number. populateFields must run first: it
 * stores raw policy strings and the check digit settings, which go to the inherited
 * BarcodeCheckDigit. The required-character, character-set, removal and addition policies are
 * parsed lazily into cached lists and maps the first time they are used. generateBarcodeID formats
 * the number and pads it to max_length. It then applies required characters and letter positions,
 * overlays a checked prefix, fixes the check digit through the inherited methods, and finally
 * removes and inserts characters.
 */
package com.velsanix.platform.barcode;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * The <code>BarcodeBARFEntry</code> class is the base class for barcode format entries.
 */
public class BarcodeBARFEntry extends BarcodeCheckDigit
{
	// Constants

	private static Logger log = Logger.getLogger( BarcodeBARFEntry.class );

	/**
	 * Codes accepted after the colon in the character set policy; BarcodeCharacterSet maps any
	 * other code to CHAR_SET_NONE.
	 */
	private static final String CHARACTER_SET_NUMERIC_VALUE = "N";
	private static final String CHARACTER_SET_ALPHA_VALUE = "A";
	private static final String CHARACTER_SET_ALPHANUMERIC_VALUE = "AN";
	private static final String CHARACTER_SET_SPECIAL_VALUE = "S";

	/**
	 * Characters a CHAR_SET_SPECIAL position accepts besides letters and digits;
	 * specail_characters lists the same seven characters for the check digit search.
	 */
	public static final String SPECIAL_CHARACTER_STRING = "-.$/+% ";

	/**
	 * Values of the "ue" column that populateFields maps to BarcodeType; anything else leaves the
	 * type UNDEFINED.
	 */
	public static final String UNDEFINED = "UNDEFINED";
	public static final String PATRON = "PATRON";
	public static final String ITEM = "ITEM";

	/**
	 * Values of the "uj" column that populateFields maps to BarcodePreprocessingType.
	 */
	public static final String NONE = "NONE";
	public static final String SPECIAL_ASTERISK = "SPECIAL_ASTERISK";
	public static final String SPECIAL_STRIP_ALPHA = "SPECIAL_STRIP_ALPHA";

	private String barcodeSubformatName;
	private String description;

	protected BarcodeType type;
	/**
	 * Read from columns "uf" and "ug"; they are 0 when the column is absent or not an integer, and
	 * max_length is the length generated barcodes are padded to.
	 */
	protected int min_length;
	protected int max_length;
	/**
	 * Comma-separated "offset:characters" sections, parsed on first use into
	 * requiredCharactersList.
	 */
	protected String requiredCharactersPolicy;
	/**
	 * Pools for random padding, random letter substitution and the check digit search; array order
	 * is the order candidates are tried.
	 */
	char[] digits = { '0', '1', '2', '3','4', '5', '6', '7', '8', '9' };
	char[] characters = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
			'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R','S', 'T', 'U', 'V', 'W', 'X',
			'Y', 'Z' };
	char[] specail_characters = { '-', '.', '$', '/', '+', '%', ' ' };
	/**
	 * Shared by padding, required-character choice and letter substitution, so two calls with the
	 * same number can give different barcodes.
	 */
	Random rand = new Random();

	/**
	 * Null means not parsed yet; once built it is reused, even if populateFields later loads a
	 * different policy string.
	 */
	private ArrayList	< RequiredCharacters >requiredCharactersList = null;

	/**
	 * Comma-separated "offset:code" sections, with codes from the CHARACTER_SET constants, parsed
	 * on first use into barcodeCharacterSetList.
	 */
	protected String characterSetPolicy;
	private ArrayList	< BarcodeCharacterSet >barcodeCharacterSetList = null;

	protected	BarcodePreprocessingType preprocessingType;

	private String removeCharacters;
	/**
	 * Offsets to drop, built only inside removeCharacters on its first call with a non-null
	 * removeCharacters string.
	 */
	private HashSet	< Integer >removeCharactersSet = null;

	private String addCharacters;
	/**
	 * Maps an offset to the text inserted before the character at that offset; built on the first
	 * addCharacters call.
	 */
	private HashMap	< Integer, String > addCharactersMap = null;

	// Exposed Methods

	/**
	 * Creates a <code>BarcodeBARFEntry</code>.
	 */
	public
	BarcodeBARFEntry(String bsubformatname )
	{
		barcodeSubformatName = bsubformatname;
	}

	/**
	 * Returns the barcode subformat name.
	 */
	public String
	getBarcodeSubformatName()
	{
		return barcodeSubformatName;
	}

	/**
	 * Returns the barcode subformat description.
	 */
	public String
	getBarcodeSubformatDescription()
	{
		// An empty or null description falls back to the subformat name, so callers always get
		// some label.
		return Clib.strIsEmpty( description ) ? getBarcodeSubformatName() : description;
	}

	/**
	 * Returns the barcode format type.
	 */
	public BarcodeType
	getType()
	{
		return type;
	}

	// Private and Protected Methods

	private String getData( DataList list, String colName )
	{
		String value = null;

		// An empty column counts the same as a missing one, so callers only ever see null or a
		// non-empty string.
		SimpleData data = list.finddata( colName );
		if( data != null && !data.empty() && data.getData().length() > 0 )
		{
			value = data.getData();
		}

		return value;
	}

	/**
	 * Returns 0 both for a missing column and for text that is not an integer (the latter is
	 * logged), so unset lengths and offsets behave as 0.
	 */
	private int getNumber( DataList list, String colName )
	{
		int value = 0;

		String colValue = getData( list, colName );
		if( colValue != null )
		{
			try
			{
				value = Integer.parseInt( colValue );
			}
			catch( NumberFormatException nfe )
			{
				log.error( "NumberFormatException:" + nfe.getMessage() );
			}
		}

		return value;
	}
	
	/**
	 * Loads this entry only when column "uc" equals the subformat name given to the constructor;
	 * on a mismatch it returns false and changes no field. The lazily built lists and maps are not
	 * cleared here, so this must run before any validation or generation call.
	 */
	protected boolean
	populateFields( DataList data )
	{
		boolean valid = false;
		String value = getData( data, "uc" );
		if( value != null && value.equals( barcodeSubformatName ) )
		{
			description = getData( data, "ud" );

			String text = getData( data, "ue" );
			// Unknown or missing type text leaves UNDEFINED and is logged, but the entry still
			// counts as valid.
			type = BarcodeType.UNDEFINED;
			if( text != null )
			{
				if( text.equals( ITEM ) )
					type = BarcodeType.ITEM;
				else if( text.equals( PATRON ) )
					type = BarcodeType.PATRON;
			}
			if( type == BarcodeType.UNDEFINED )
				log.error( "Undefined Barcode Type = (" + text + ')' );

			min_length = getNumber( data, "uf" );
			max_length = getNumber( data, "ug" );

			requiredCharactersPolicy = getData( data, "uh" );

			characterSetPolicy = getData( data, "ui" );

			text = getData( data, "uj" );
			preprocessingType = BarcodePreprocessingType.UNDEFINED;
			if( text != null )
			{
				if( text.equals( NONE ) )
					preprocessingType = BarcodePreprocessingType.NONE;
				else if( text.equals( SPECIAL_ASTERISK ) )
					preprocessingType = BarcodePreprocessingType.SPECIAL_ASTERISK;
				else if( text.equals( SPECIAL_STRIP_ALPHA ) )
					preprocessingType = BarcodePreprocessingType.SPECIAL_STRIP_ALPHA;
			}
			if( preprocessingType == BarcodePreprocessingType.UNDEFINED )
				log.error( "Undefined Barcode Preprocessing Type = (" + text + ')' );

			// Columns "uk" to "un" configure the inherited check digit: the method, where the
			// calculated range begins, how many characters it covers, and where the check digit
			// sits.
			this.setCheckDigitMethod( getData( data, "uk" ) );
			this.setBeginCalcOffset( getNumber( data, "ul" ) );
			this.setNumCharsCalc( getNumber( data, "um" ) );
			this.setCheckDigitOffset( getNumber( data, "un" ) );

			removeCharacters = getData( data, "uo" );
			addCharacters = getData( data, "up" );

			// The entry is accepted whatever the type and preprocessing values turned out to be.
			valid = true;
		}
		else
		{
			log.debug( "mismatch on policy name = (" + value + ')' );
		}

		return valid;
	}

	/**
	 * Returns the string representation of this object.
	 */
	public String
	toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append( "name=" ).append( barcodeSubformatName );
		sb.append( ",desc=" ).append( description );
		sb.append( ",type=" ).append( type );
		sb.append( ",min=" ).append( min_length );
		sb.append( ",max=" ).append( max_length );
		sb.append( ",required=" ).append( requiredCharactersPolicy );
		sb.append( ",charset=" ).append( characterSetPolicy );
		sb.append( ",preprocess=" ).append( preprocessingType );
		sb.append( ",checkdigitmethod=" ).append( this.getCheckDigitMethod() );
		sb.append( ",begincalcoffset=" ).append( this.getBeginCalcOffset() );
		sb.append( ",numcharscalc=" ).append( this.getNumCharsCalc() );
		sb.append( ",checkdigitoffset=" ).append( this.getCheckDigitOffset() );
		sb.append( ",removechars=" ).append( removeCharacters );
		sb.append( ",addchars=" ).append( addCharacters );

		return sb.toString();
	}

	//
	// RequiredCharacters
	//

	private void
	createRequiredCharactersList()
	{
		// Sections must be one or two digits, a colon, then characters: "0:AB,3:9" gives offset 0
		// allowing A or B and offset 3 allowing 9. "123:X" fails the pattern. "4:" passes the
		// pattern, but split drops the trailing empty string and leaves one part, so it is
		// skipped.
		if( requiredCharactersList == null )
		{
			requiredCharactersList = new ArrayList	< RequiredCharacters >();

			ScanToken st = new ScanToken( requiredCharactersPolicy, "," );
			while( st.more() )
			{
				String section = st.getString();

				if( section != null && Pattern.compile( "\\d[\\d]?\\:\\S*" ).matcher( section ).matches() )
				{
					String[]	parsedSection = Pattern.compile( ":" ).split( section );
					if( parsedSection != null && parsedSection.length == 2 )
					{
						// Cannot throw, because the pattern already limited this part to one or
						// two digits.
						int offset = Integer.parseInt( parsedSection[0] );
						String characters = parsedSection[1];
						RequiredCharacters	required = new RequiredCharacters( offset, characters );
						requiredCharactersList.add( required );
					}
				}
			}
		}
	}

	/**
	 * Returns true is barcode contains the required characters, false otherwise.
	 */
	protected boolean
	hasRequiredCharacters( BarcodeBARCEntry	barcodeFormat, String value )
	{
		// Checks every entry until the first failure. Offsets at or past the end of value are
		// ignored, so a short value is not rejected for them. With policy "0:AB", "A12" passes and
		// "C12" fails.
		boolean valid = true;

		if( requiredCharactersList == null )
		{
			createRequiredCharactersList();
		}

		if( requiredCharactersList != null && !requiredCharactersList.isEmpty() )
		{
			Iterator i = requiredCharactersList.iterator();
			while( valid && i.hasNext() )
			{
				RequiredCharacters	required = (RequiredCharacters)i.next();
				if( required != null )
				{
					int offset = required.getOffset();
					// Offsets beyond the value are skipped rather than treated as failures.
					if( offset < value.length() )
					{
						String characters = required.getCharacters();
						if( characters != null && characters.indexOf( value.charAt( offset ) ) == -1 )
						{
							if( log.isDebugEnabled() )
							{
								log.debug( "not valid. "
									+ barcodeFormat.getBarcodeFormatName()
									+ "->" + barcodeSubformatName + ", " + value
									+ ": offset " + offset
									+ " is not part of character set "
									+ '"' + characters + '"' );
							}
							valid = false;
						}
					}
				}
			}
		}
		
		return valid;
	}

	//
	// Barcode Character Matching
	//

	// Create Barcode Character Set List method

	private void
	createBarcodeCharacterSetList()
	{
		// Same section format as the required characters policy, for example "0:A,1:AN", so that
		// offset 0 must be a letter and offset 1 a letter or digit.
		if( barcodeCharacterSetList == null )
		{
			barcodeCharacterSetList = new ArrayList	< BarcodeCharacterSet >();

			ScanToken st = new ScanToken( characterSetPolicy, "," );
			while( st.more() )
			{
				String section = st.getString();

				if( section != null && Pattern.compile( "\\d[\\d]?\\:\\S*" ).matcher( section ).matches() )
				{
					String[] parsedSection = Pattern.compile( ":" ).split( section );
					if( parsedSection != null && parsedSection.length == 2 )
					{
						int offset = Integer.parseInt( parsedSection[0] );
						String lCharacterset = parsedSection[1];
						BarcodeCharacterSet	barcodeCharacterSet = new BarcodeCharacterSet( offset, lCharacterset );
						barcodeCharacterSetList.add( barcodeCharacterSet );
					}
				}
			}
		}
	}

	/**
	 * Returns the character type configured for the given offset, numeric if none is configured.
	 */
	public BarcodeCharacterType
	getBarcodeCharacterType( int offset )
	{
		// Only reads the list and does not build it, so before any parse it answers numeric for
		// every offset. When several entries share an offset, the first one wins.
		BarcodeCharacterType matchType = BarcodeCharacterType.CHAR_SET_NUMERIC;

		if( barcodeCharacterSetList != null && !barcodeCharacterSetList.isEmpty() )
		{
			Iterator	iterator = barcodeCharacterSetList.iterator();
			boolean found = false;
			while( !found && iterator.hasNext() )
			{
				BarcodeCharacterSet	barcodeCharacterSet = (BarcodeCharacterSet)iterator.next();
				if( barcodeCharacterSet != null && offset == barcodeCharacterSet.getOffset() )
				{
					matchType = barcodeCharacterSet.getBarcodeCharacterType();
					found = true;
				}
			}
		}

		return matchType;
	}

	// Has Barcode Match method

	protected boolean
	hasBarcodeCharacterSet( BarcodeBARCEntry barcodeFormat, String value )
	{
		// Walks every position of value. Positions with no configured entry must be digits, so
		// with policy "0:A", "A123" passes and "AB12" fails at offset 1. Stops at the first
		// failing position.
		boolean valid = true;

		if( barcodeCharacterSetList == null )
		{
			createBarcodeCharacterSetList();
		}

		for( int i = 0, len = value.length(); valid && i < len; ++i )
		{
			BarcodeCharacterType matchType = BarcodeCharacterType.CHAR_SET_NUMERIC;

			if( barcodeCharacterSetList != null && !barcodeCharacterSetList.isEmpty() )
			{
				Iterator	iterator = barcodeCharacterSetList.iterator();
				while( valid && iterator.hasNext() )
				{
					BarcodeCharacterSet	barcodeCharacterSet = (BarcodeCharacterSet)iterator.next();
					if( barcodeCharacterSet != null )
					{
						if( i == barcodeCharacterSet.getOffset() )
						{
							matchType = barcodeCharacterSet.getBarcodeCharacterType();
							// The first entry for this offset decides; later entries with the same
							// offset are ignored.
							break;
						}
					}
				}
			}

			try
			{
				if( matchType == BarcodeCharacterType.CHAR_SET_NUMERIC )
				{
					if( !Character.isDigit( value.charAt( i ) ) )
					{
						if( log.isDebugEnabled() )
						{
							log.debug( "not valid. "
								+ barcodeFormat.getBarcodeFormatName()
								+ "->" + barcodeSubformatName + ", " + value
								+ ": offset " + i
								+ " is not a digit." );
						}
						valid = false;
					}
				}
				else if( matchType == BarcodeCharacterType.CHAR_SET_ALPHA )
				{
					if( !Character.isLetter( value.charAt( i ) ) )
					{
						if( log.isDebugEnabled() )
						{
							log.debug( "not valid. "
								+ barcodeFormat.getBarcodeFormatName()
								+ "->" + barcodeSubformatName + ", " + value
								+ ": offset " + i
								+ " is not a letter." );
						}
						valid = false;
					}
				}
				else if( matchType == BarcodeCharacterType.CHAR_SET_ANUM )
				{
					if( !Character.isLetterOrDigit( value.charAt( i ) ) )
					{
						if( log.isDebugEnabled() )
						{
							log.debug( "not valid. "
								+ barcodeFormat.getBarcodeFormatName()
								+ "->" + barcodeSubformatName + ", " + value
								+ ": offset " + i
								+ " is not a letter or a digit." );
						}
						valid = false;
					}
				}
				else if( matchType == BarcodeCharacterType.CHAR_SET_SPECIAL )
				{
					if( !Character.isLetterOrDigit( value.charAt( i ) )
						&& SPECIAL_CHARACTER_STRING.indexOf( value.charAt( i ) ) == -1 )
					{
						if( log.isDebugEnabled() )
						{
							log.debug( "not valid. "
								+ barcodeFormat.getBarcodeFormatName()
								+ "->" + barcodeSubformatName + ", " + value
								+ ": offset " + i
								+ " is not a special character. "
								+ '"' + SPECIAL_CHARACTER_STRING + '"' );
						}
						valid = false;
					}
				}
				else if( matchType == BarcodeCharacterType.CHAR_SET_NONE )
				{
				}
			}
			catch( NullPointerException npe )
			{
			}
		}

		return valid;
	}

	// Remove Characters method

	/**
	 * Appends the barcode to the buffer, leaving out the offsets listed in the remove characters field.
	 */
	protected void
	removeCharacters( String barcode, StringBuffer sb )
	{
		// Without a removal policy the barcode is copied unchanged; otherwise the offsets are
		// parsed once and cached.
		if( removeCharacters == null )
		{
			sb.append( barcode );
		}
		else
		{
			if( removeCharactersSet == null )
			{
				removeCharactersSet = new HashSet	< Integer >();

				ScanToken st = new ScanToken( removeCharacters, "," );
				while( st.more() )
				{
					Integer	i = st.getInteger();
					if( i != null )
					{
						removeCharactersSet.add( i );
					}
				}
			}

			// Offsets are positions in the input barcode: with "0,3" the value "ABCDE" becomes
			// "BCE". Offsets beyond its length have no effect.
			for( int i = 0; i < barcode.length(); ++i )
			{
				if( !( removeCharactersSet.contains( i ) ) )
				{
					sb.append( barcode.charAt( i ) );
				}
			}
		}
	}

	// Add Characters method

	/**
	 * Inserts the characters from the add characters field before their configured offsets.
	 */
	protected void
	addCharacters( StringBuffer barcode )
	{
		// With "2:X", "12345" becomes "12X345". Inserts only before existing positions, so an
		// offset equal to or greater than the length adds nothing, and each offset holds only the
		// last text given for it.
		if( addCharacters != null )
		{
			if( addCharactersMap == null )
			{
				addCharactersMap = new HashMap	< Integer, String >();

				ScanToken st = new ScanToken( addCharacters, "," );
				while( st.more() )
				{
					String section = st.getString();

					if( section != null && Pattern.compile( "\\d[\\d]?\\:\\S*" ).matcher( section ).matches() )
					{
						String[] parsedSection = Pattern.compile( ":" ).split( section );
						if( parsedSection != null && parsedSection.length == 2 )
						{
							int offset = Integer.parseInt( parsedSection[0] );
							addCharactersMap.put( offset, parsedSection[1] );
						}
					}
				}
			}

			StringBuffer sb = new StringBuffer();

			for( int i = 0; i < barcode.length(); ++i )
			{
				Object	obj = addCharactersMap.get( i );
				if( obj != null )
				{
					sb.append( obj.toString() );
				}

				sb.append( barcode.charAt( i ) );
			}

			// Rewrites the caller's buffer in place so the result is visible through the same
			// reference.
			barcode.setLength( 0 );
			barcode.append( sb );
		}
	}

	// Utilities Methods

	// Number of digits of the generated number; the first removed or required offset
	// in the upper half of the barcode limits it

	private int
	getSignificantPosition()
	{
		// Starts from max_length and lowers it to the first removed or required offset found in
		// the upper half of the barcode. With max_length 10, a required offset 6 gives 6, while a
		// required offset 3 leaves 10.
		int	significantPosition = max_length;

		// Stays null until removeCharacters has run once on this object, and until then removed
		// offsets do not shorten the number.
		if( removeCharactersSet != null )
		{
			Iterator	i = removeCharactersSet.iterator();
			while( i.hasNext() )
			{
				Integer onceOnly = (Integer)i.next();
				// 2*offset+1 >= max_length selects offsets in the upper half: for max_length 10,
				// offset 4 gives 9 and is ignored, while offset 5 gives 11 and counts.
				int next_eno = onceOnly.intValue() * 2 + 1;
				if( next_eno >= max_length )
				{
					if( significantPosition > onceOnly.intValue() )
					{
						significantPosition = onceOnly.intValue();
					}
					// Stops at the first qualifying offset in iteration order, which need not be
					// the smallest one.
					break;
				}
			}
		}

		if( requiredCharactersList != null )
		{
			Iterator i = requiredCharactersList.iterator();
			while( i.hasNext() )
			{
				RequiredCharacters required = (RequiredCharacters)i.next();
				if( required.getOffset() < max_length )
				{
					int next_eno = required.getOffset() * 2 + 1;
					if( next_eno >= max_length )
					{
						if( significantPosition > required.getOffset() )
						{
							significantPosition = required.getOffset();
						}
						break;
					}
				}
			}
		}

		// Leaves one position free for the '*' that generateBarcodeID writes into the last
		// character.
		if( preprocessingType == BarcodePreprocessingType.SPECIAL_ASTERISK )
		{
			if( significantPosition == max_length )
			{
				significantPosition--;
			}
		}

		return significantPosition;
	}

	// Theoretical maximum barcode length by type

	private int
	getMaxBarcodeLength()
	{
		// ITEM barcodes are limited to 16 characters and all other types to 20.
		return ( getType() == BarcodeType.ITEM ) ? 16 : 20;
	}

	private void
	setRequiredCharacters( StringBuffer barcode )
	{
		// Each entry picks one random character from its allowed set. If the offset lies inside
		// the barcode, that character overwrites it. Otherwise the same character is appended
		// until the offset exists: a length-8 barcode with "10:X" gets "XXX". Offsets at or beyond
		// getMaxBarcodeLength are skipped.
		if( requiredCharactersList != null )
		{
			// Offsets beyond the maximum barcode length are skipped;
			// offsets past the end of the barcode pad it with the required character

			Iterator i = requiredCharactersList.iterator();

			int maxBarcodeLength = getMaxBarcodeLength();

			while( i.hasNext() )
			{
				int randInt = 0;
				RequiredCharacters	required = (RequiredCharacters)i.next();
				String characters = required.getCharacters();
				if( required.getOffset() < maxBarcodeLength && characters != null && characters.length() > 0 )
				{
					if( characters.length() > 1 )
					{
						randInt = rand.nextInt( characters.length() );
					}

					if( required.getOffset() < barcode.length() )
					{
						barcode.setCharAt( required.getOffset(), characters.charAt( randInt ) );
					}
					else
					{
						while( barcode.length() <= required.getOffset() )
						{
							barcode.append( characters.charAt( randInt ) );
						}
					}
				}
			}
		}
	}

	private void
	setRequiredCharacterSet( StringBuffer barcode )
	{
		// Only positions typed CHAR_SET_ALPHA that currently hold a digit are changed, each to a
		// random upper-case letter. Every other position, and any offset past the end, is left as
		// is.
		if( barcodeCharacterSetList != null )
		{
			for( int i = 0; i < barcode.length(); ++i )
			{
				Iterator iterator = barcodeCharacterSetList.iterator();
				while( iterator.hasNext() )
				{
					BarcodeCharacterSet	barcodeCharacterSet = (BarcodeCharacterSet)iterator.next();
					if( barcodeCharacterSet.getOffset() == i )
					{
						if(     ( barcodeCharacterSet.getBarcodeCharacterType() == BarcodeCharacterType.CHAR_SET_ALPHA )
							&&  ( Character.isDigit( barcode.charAt( i ) ) )
						)
						{
							barcode.setCharAt( i, characters[rand.nextInt( characters.length )] );
						}

						break;
					}
				}
			}
		}
	}

	/**
	 * Returns true if the barcode prefix matches the constraints implemented through its barcode subformat.
	 * <p>A barcode prefix of length zero meets the requirements.
	 * If the barcode prefix is not shorter than the theoretical maximum length for any barcode field, the prefix does not meet the requirements.
	 *
	 * @param validatedBarcodePrefix
	 *        The data from which to verify (matches); the length of the validated barcode prefix must be
	 *        less than the theoretical maximum length of any barcode according to its type.
	 */
	public boolean
	verifyBarcodePrefixMeetsRequirements( String validatedBarcodePrefix )
	{
		// An empty or null prefix passes. Otherwise the prefix must be shorter than the type's
		// maximum length, and each of its positions must match the required characters and
		// character set configured for that offset. Unlike hasBarcodeCharacterSet, positions with
		// no entry here accept anything.
		int maxBarcodeLength = getMaxBarcodeLength();

		boolean valid = true;

		if( requiredCharactersList == null )
		{
			createRequiredCharactersList();
		}

		if( barcodeCharacterSetList == null )
		{
			createBarcodeCharacterSetList();
		}

		//
		// Must Meet Length Requirements
		//

		if( validatedBarcodePrefix != null && validatedBarcodePrefix.length() > 0 )
		{
			if( validatedBarcodePrefix.length() >= maxBarcodeLength )
			{
				valid = false;
			}

			//
			// Must Contain Required Characters
			//

			if( valid )
			{
				if( requiredCharactersList != null )
				{
					// Only offsets inside the prefix are checked; required offsets beyond it are
					// not considered.
					for( int i = 0; valid && i < validatedBarcodePrefix.length(); ++i )
					{
						Iterator iterator = requiredCharactersList.iterator();
						while( valid && iterator.hasNext() )
						{
							RequiredCharacters	required = (RequiredCharacters)iterator.next();

							if( required.getOffset() == i )
							{
								String characters = required.getCharacters();
								if( characters != null )
								{
									if( characters.indexOf( validatedBarcodePrefix.charAt( i ) ) == - 1 )
									{
										valid = false;
									}
								}
							}
						}
					}
				}
			}

			//
			// Must Match Barcode Character Set
			//

			if( valid )
			{
				if( barcodeCharacterSetList != null )
				{
					// Unlike the required characters loop, this outer loop does not stop early,
					// but the inner loop does nothing once valid is false.
					for( int i = 0; i < validatedBarcodePrefix.length(); ++i )
					{
						Iterator iterator = barcodeCharacterSetList.iterator();
						while( valid && iterator.hasNext() )
						{
							BarcodeCharacterSet	barcodeCharacterSet = (BarcodeCharacterSet)iterator.next();

							if( barcodeCharacterSet.getOffset() == i )
							{
								BarcodeCharacterType matchType = barcodeCharacterSet.getBarcodeCharacterType();
								if( matchType == BarcodeCharacterType.CHAR_SET_NUMERIC )
								{
									if( !Character.isDigit( validatedBarcodePrefix.charAt( i ) ) )
									{
										valid = false;
									}
								}
								else if( matchType == BarcodeCharacterType.CHAR_SET_ALPHA )
								{
									if( !Character.isLetter( validatedBarcodePrefix.charAt( i ) ) )
									{
										valid = false;
									}
								}
								else if( matchType == BarcodeCharacterType.CHAR_SET_ANUM )
								{
									if( !Character.isLetterOrDigit( validatedBarcodePrefix.charAt( i ) ) )
									{
										valid = false;
									}
								}
								else if( matchType == BarcodeCharacterType.CHAR_SET_SPECIAL )
								{
									if(     !Character.isLetterOrDigit( validatedBarcodePrefix.charAt( i ) )
										&&  SPECIAL_CHARACTER_STRING.indexOf( validatedBarcodePrefix.charAt( i ) ) == -1 )
									{
										valid = false;
									}
								}
							}
						}
					}
				}
			}
		}

		return valid;
	}

	//
	// Barcode Generation
	//

	/**
	 * Generates a barcode id for the number according to its barcode subformat and returns true if it succeeded.
	 *
	 * @param unprocessedBarcode
	 *        The number (preferably unprocessed by a BARC subroutine).
	 * @param barcode_prefix
	 *        Portion of barcode id before this number
	 * @param barcode
	 *        The string buffer to append the fixed barcode to.
	 */
	public boolean
	generateBarcodeID( String unprocessedBarcode, String barcode_prefix, StringBuffer barcode )
	{
		// Builds the barcode in this order: number, padding, required characters, letter
		// positions, asterisk, prefix overlay, check digit, then removal and insertion. It returns
		// false on a non-numeric number, a rejected prefix, or a check digit that cannot be made
		// valid.
		boolean success = false;

		if( requiredCharactersList == null )
		{
			createRequiredCharactersList();
		}

		if( barcodeCharacterSetList == null )
		{
			createBarcodeCharacterSetList();
		}

		// Only Work with Longs

		long numeric = -1;
		try
		{
			// A null or non-numeric input, and also the input "-1", leaves -1 here, so the method
			// returns false with the buffer untouched.
			numeric = Long.parseLong(  unprocessedBarcode );
		}
		catch( NumberFormatException nfe )
		{
		}

		if( numeric != -1 )
		{
			DecimalFormat df = new DecimalFormat( "#" );

			// Numeric Only Label

			if( ! isCheckDigitMethodConfigured() )
			{
				// Print Numeric Significant Digits
				int	minDigits = getSignificantPosition();
				// Equal minimum and maximum digits fix the width: with 6 digits, 123 prints
				// "000123" and 1234567 keeps only its lowest digits, "234567".
				df.setMinimumIntegerDigits(  minDigits );
				df.setMaximumIntegerDigits(  minDigits );
				barcode.append( df.format( numeric ));
			}
			else // Number With Check Digit
			{
				StringBuffer lZeros = null;

				// Leading Zeros, write if begin calc offset is greater then zero

				if( getBeginCalcOffset() > 0 )
				{
					// Zeros fill the positions before the calculated range, so a begin offset of 2
					// gives "00".
					lZeros = new StringBuffer();

					df.setMinimumIntegerDigits( getBeginCalcOffset() );
					df.setMaximumIntegerDigits( getBeginCalcOffset() );
					lZeros.append( df.format( 0 ));
				}

				// Check digit offset is in the calculated range so lets print to the check digit offset
				if(     getCheckDigitOffset() >= getBeginCalcOffset()
					&&  getCheckDigitOffset() <  getBeginCalcOffset() + getNumCharsCalc()
				)
				{
					// Prints the number only up to the check digit position: begin 2, check offset
					// 9 gives 7 digits, then "00" in front makes 9 characters. Random padding
					// later fills the check digit position.
					int numsToPrint = getCheckDigitOffset() - getBeginCalcOffset();
					df.setMinimumIntegerDigits(  numsToPrint );
					df.setMaximumIntegerDigits(  numsToPrint );
					barcode.append( df.format( numeric ));
				}
				else // Print all the numbers followed by any trailing chars
				{
					// With the check digit outside the range, the number fills the whole
					// calculated range.
					df.setMinimumIntegerDigits(  getNumCharsCalc() );
					df.setMaximumIntegerDigits(  getNumCharsCalc() );
					barcode.append( df.format( numeric ));
				}

				if( lZeros != null )
				{
					barcode.insert(  0, lZeros );
				}
			}

			// Minimum BarcodeSubFormat Length

			if( barcode.length() < max_length )
			{
				// Random digits pad the barcode to max_length; a barcode already that long or
				// longer is not shortened.
				while( barcode.length() < max_length )
				{
					barcode.append( digits[rand.nextInt( digits.length )] );
				}
			}

			// Required characters are applied before letter positions, so a required digit at an
			// ALPHA offset is then replaced by a random letter.
			setRequiredCharacters(  barcode );

			setRequiredCharacterSet(  barcode );

			// Enactments

			if( preprocessingType == BarcodePreprocessingType.SPECIAL_ASTERISK )
			{
				// Overwrites the last character, which getSignificantPosition left free in the
				// numeric-only case.
				barcode.setCharAt( barcode.length() - 1, '*' );
			}

			// Barcode Id Verification

			success = verifyBarcodePrefixMeetsRequirements( barcode_prefix );
			if( success && barcode_prefix != null )
			{
				barcode.replace(  0, barcode_prefix.length(), barcode_prefix );
			}

			// Check Digit Calculations

			if( success )
			{
				// The check digit step runs only when the calculated range starts and ends inside
				// the type's maximum length.
				if(     isCheckDigitMethodConfigured()
					&&  getBeginCalcOffset() < getMaxBarcodeLength()
					&&  getNumCharsCalc() < getMaxBarcodeLength() - getBeginCalcOffset()
				)
				{
					// Check digit inside the calculated range and not yet valid:
					// try 0..9, A..Z and special characters at the check digit offset

					if(     getCheckDigitOffset() >= getBeginCalcOffset()
						&&  getCheckDigitOffset() <  getBeginCalcOffset() + getNumCharsCalc()
						&&  !( validCheckDigit(  barcode.toString() ) )
					)
					{
						boolean found = false;

						// The configured type at the check digit offset limits which candidates
						// are tried, and it defaults to numeric.
						BarcodeCharacterType behavior = getBarcodeCharacterType( getCheckDigitOffset() );

						// Digits are tried first for numeric, alphanumeric and special positions,
						// then letters for alphabetic and alphanumeric ones, then special
						// characters for special ones. A CHAR_SET_NONE offset tries nothing and so
						// makes the call fail.
						if(     behavior == BarcodeCharacterType.CHAR_SET_NUMERIC
							||  behavior == BarcodeCharacterType.CHAR_SET_ANUM
							||  behavior == BarcodeCharacterType.CHAR_SET_SPECIAL
						)
						{
							for( int i = 0; !( found ) && i < digits.length; ++i )
							{
								barcode.setCharAt( getCheckDigitOffset(), digits[i] );
								found = validCheckDigit(  barcode.toString() );
							}
						}

						if( !( found )
							&&  (   behavior == BarcodeCharacterType.CHAR_SET_ALPHA
								||  behavior == BarcodeCharacterType.CHAR_SET_ANUM
							)
						)
						{
							for( int i = 0; !( found ) && i < characters.length; ++i )
							{
								barcode.setCharAt( getCheckDigitOffset(), characters[i] );
								found = validCheckDigit(  barcode.toString() );
							}
						}

						if( ! found && behavior == BarcodeCharacterType.CHAR_SET_SPECIAL )
						{
							for( int i = 0; !( found ) && i < specail_characters.length; ++i )
							{
								barcode.setCharAt( getCheckDigitOffset(), specail_characters[i] );
								found = validCheckDigit(  barcode.toString() );
							}
						}

						if( ! found )
						{
							success = false;
						}
					}
					else
					{
						// Reached when the check digit offset is outside the calculated range, or
						// when the check digit inside it is already valid; in both cases the
						// computed digit is written and checked again.
						char checkDigit = computeCheckDigit(  barcode.toString() );
						barcode.setCharAt( getCheckDigitOffset(), checkDigit );
						if( ! validCheckDigit(  barcode.toString() ) )
						{
							success = false;
						}
					}
				}

				// Barcode Generator Removal Characters and Addition of Characters

				String saCopy = barcode.toString();
				// Removal and insertion run whenever the prefix passed, even if the check digit
				// step has just set success to false. They work on a copy because removeCharacters
				// appends into the same buffer it reads from.
				barcode.setLength( 0 );
				removeCharacters( saCopy, barcode );

				addCharacters( barcode );
			}
		}

		return success;
	}

	/**
	 * The <code>RequiredCharacters</code> class represents required characters.
	 */
	protected class
	RequiredCharacters
	{
		/**
		 * One parsed "offset:characters" section; the character at offset must be one of
		 * characters.
		 */
		int offset;
		String characters;

		public
		RequiredCharacters( int offset, String characters )
		{
			this.offset = offset;
			this.characters = characters;
		}

		/**
		 * Returns the character offset.
		 */
		public int
		getOffset()
		{
			return offset;
		}

		/**
		 * Returns the characters.
		 */
		public String
		getCharacters()
		{
			return characters;
		}
	}

	/**
	 * The <code>BarcodeCharacterType</code> enumeration defines an enumeration of character types.
	 */
	public enum BarcodeCharacterType
	{
		/**
		 * Position types set by the character set policy codes N, A, AN and S; CHAR_SET_NONE is
		 * used for any other code and places no limit on validation.
		 */
		CHAR_SET_NUMERIC,
		CHAR_SET_ALPHA,
		CHAR_SET_ANUM,
		CHAR_SET_SPECIAL,
		CHAR_SET_NONE
	}

	/**
	 * The <code>BarcodeCharacterSet</code> class represents a character set.
	 */
	protected class	BarcodeCharacterSet
	{
		int offset;
		BarcodeCharacterType barcodeCharacterType;

		public
		BarcodeCharacterSet( int offset, String ctype )
		{
			this.offset = offset;

			// Exact, case-sensitive comparison; "an" or "n" therefore maps to CHAR_SET_NONE.
			if( ctype.equals( CHARACTER_SET_NUMERIC_VALUE ) )
				barcodeCharacterType = BarcodeCharacterType.CHAR_SET_NUMERIC;
			else if( ctype.equals( CHARACTER_SET_ALPHA_VALUE ) )
				barcodeCharacterType = BarcodeCharacterType.CHAR_SET_ALPHA;
			else if( ctype.equals( CHARACTER_SET_ALPHANUMERIC_VALUE ) )
				barcodeCharacterType = BarcodeCharacterType.CHAR_SET_ANUM;
			else if( ctype.equals( CHARACTER_SET_SPECIAL_VALUE ) )
				barcodeCharacterType = BarcodeCharacterType.CHAR_SET_SPECIAL;
			else
				barcodeCharacterType = BarcodeCharacterType.CHAR_SET_NONE;
		}

		public int
		getOffset()
		{
			return offset;
		}

		public BarcodeCharacterType
		getBarcodeCharacterType()
		{
			return barcodeCharacterType;
		}
	}
}
