package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Type-safe set of search operators. The constructor is private, so the constants below are the
 * only instances. toString() returns the operator's name.
 */
public final class LookupOperator
{
    /**This operator performs a logical "And", returning all results that contain all terms.
     * <P>For example: For two words "cat dog", this operator would find <BR>items which contain
     * the words "cat" and "dog" although not necessarily adjacent</P>*/
    public static final LookupOperator AND = new LookupOperator( "And" );
    /**This operator performs a logical "Or", returning all results that contain at least one term.
     * <P>For example: For two words "cat dog", this operator would find <BR>items which contain
     * the words "cat" or "dog"</P>*/
    public static final LookupOperator OR = new LookupOperator( "Or" );
    /**This operator performs a logical Not, returning all results that do not include a term.
     * <P>For example: For two words "cat dog", this operator would find <BR>items which contain
     * the word "cat", but not "dog"</P>*/
    public static final LookupOperator NOT = new LookupOperator( "Not" );
    /**This operator performs a logical "XOr", returning all results that contain one or the other term,
     * but not both.
     * <P>For example: For two words "cat dog", this operator would find <BR>items which contain
     * the word "cat" or the word "dog",  but not items which contain both "cat" and "dog"</P>*/
    public static final LookupOperator XOR = new LookupOperator( "XOr" );
    /**This operator returns all items that contain the listed search terms within
     * the same field.
     * <P>For example: For two words "cat dog", this operator would find records
     * which contain the words "cat" and "dog" in the same MARC tag, although not necessarily
     * in that order.</P>*/
    public static final LookupOperator SAME = new LookupOperator( "Same" );
    /**This operator returns all items that contain the listed search terms with
     * each other within the same field.
     * <P>For example: For two words "cat dog", this operator would find records which contain
     * the words "cat" and "dog" in the same MARC tag, <br>in that order</P>*/
    public static final LookupOperator WITH = new LookupOperator( "With" );
    /**This operator searches for records which contain listed words within proximity 
     * of each other.
     * <P>For example: For two words "cat dog", this operator would find records where the words cat and dog <br>are
     * near each other.</P>*/
    public static final LookupOperator NEAR = new LookupOperator( "Near" );
    /**This operator returns all items that contain the listed search terms in 
     * adjacent fields.
     * <P>For example: For two words "cat dog", this operator would find records which contain the words
     * "cat" and "dog" adjacent to each other within a MARC tag, <br>although not necessarily in that order.
     * If these words exist within the same MARC tag but not adjacent to each other, the record would not 
     * be returned.</P>*/
    public static final LookupOperator ADJ = new LookupOperator( "Adj" );
    /**A field indicating no operator.*/    
    public final static LookupOperator NONE = new LookupOperator("");

	/**
	 * The order here is the order getAvailableValues() returns and the order getElement()
	 * searches. NONE is last.
	 */
	private final static LookupOperator[] PRIVATE_VALUES = {	AND, 
															OR,
															NOT,
															XOR,
															SAME, 
															WITH,
															NEAR,
															ADJ,
															NONE };
    
    private LookupOperator( String name )
	{
		this.name = name;
	}    
    
  	private String name;
  	public String toString()
  	{
  		return name;
  	}
    
	/**	Returns the available values.
	 */
	public static ArrayList getAvailableValues()
	{
		// Each call returns a new modifiable list. Callers can add or remove entries without
		// touching PRIVATE_VALUES.
		return new ArrayList( Arrays.asList( PRIVATE_VALUES ) );
	}    

    /**
     * Finds the constant whose name matches the given text, using Utils.equals. Returns null when
     * no constant matches.
     */
    private static LookupOperator getElement( String element )
    {
    	// Linear scan over the nine constants. The first match wins, and the names are all
    	// distinct.
    	for( int nI = 0, nLen = PRIVATE_VALUES.length; nI < nLen; nI++ )
    	{
    		if ( Utils.equals( element, PRIVATE_VALUES[ nI ].name ) )
    		{
    			return PRIVATE_VALUES[ nI ];
    		}
    	}
    	return null;
    }    
}
