/*
 * Extends the ItemBrief search criteria with sort order, publication year, format, language and
 * shadow option, and adds its own request nodes after those of ItemBrief. initialize pulls every
 * value, inherited ones included, from the property keys below. reset sets the sort to NONE and
 * the shadow to BOTH. addToRequest writes only the options that are set.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.item.ItemBrief;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.hatwrapper.item.SortingParameter;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.util.Utils;

public final class SearchItemOptions extends ItemBrief
{
    /**
     * Property keys read by initialize, one for each search option.
     */
    public static final String PUB_YEAR = "PROP_SR_ITEM_LOOKUP_PUBYEAR_D";
    public static final String FORMAT = "PROP_SR_ITEM_LOOKUP_FORMAT_D";
    public static final String ITEM_TYPE = "PROP_SR_ITEM_LOOKUP_ITEMTYPE_D";
    public static final String LOCATION = "PROP_SR_ITEM_LOOKUP_ITEMLOCN_D";
    public static final String ITEM_CAT1 = "PROP_SR_ITEM_LOOKUP_ITEMCAT1_D";
    public static final String ITEM_CAT2 = "PROP_SR_ITEM_LOOKUP_ITEMCAT2_D";
    public static final String LANGUAGE = "PROP_SR_ITEM_LOOKUP_LANGUAGE_D";
    public static final String SORT_BY = "PROP_SR_ITEM_LOOKUP_SORTBY_RBD";
    public static final String SHADOW = "PROP_SR_ITEM_LOOKUP_SRCHSHADOW_RBD";

    private SortingParameter sortingParam;
    private String publicationYear;
    private String format;
    private String language;
    private ShadowOption shadow;


    public void initialize( DefaultProperties properties )
    {
        // With no properties, every field keeps its current value.
        if( properties == null ) return;

        setPublicationYear( properties.getValue( PUB_YEAR ) );
        setFormat( properties.getValue( FORMAT ) );
        // Item type, location and both categories are stored through setters inherited from
        // ItemBrief.
        setItemType( properties.getValue( ITEM_TYPE ) );
        setHomeLocation( properties.getValue( LOCATION ) );
        setItemCategory1( properties.getValue( ITEM_CAT1 ) );
        setItemCategory2( properties.getValue( ITEM_CAT2 ) );
        setLanguage( properties.getValue( LANGUAGE ) ) ;
        // Sort and shadow text is turned into option objects through SortingParameter.get and
        // ShadowOption.get before being stored.
        setSortOrder( SortingParameter.get( properties.getValue( SORT_BY ) ) );
        setShadow( ShadowOption.get( properties.getValue( SHADOW ) ) ); 
    }
    
    public String getFormat(){
    	 return format;
    }

    public String getLanguage(){
    	return language;
    }
 
    public String getPublicationYear( )
    {
        return publicationYear;
    }

    public void setPublicationYear( String publicationYear )
    {
        this.publicationYear = publicationYear;
    }
    
    public void setFormat( String format )
    {
        this.format = format;
    }

    public void setLanguage( String language )
    {
        this.language = language;
    }
    
    public void setSortOrder( SortingParameter sortingParam )
    {
    	this.sortingParam = sortingParam;
    }
    
    public SortingParameter getSortOrder( )
    {
        return sortingParam;
    }
        
    public void setShadow( ShadowOption shadow )
    {
        this.shadow = shadow;
    }

    public ShadowOption getShadow( )
    {
        return shadow;
    }

    public void addToRequest( Request req )
    {
        super.addToRequest(req);
        // A sort node is sent for any sort order except NONE, so sortingParam must be non-null
        // here. Publication year, format and language are sent only when non-empty, and shadow
        // only when set. After reset, the request carries the BOTH shadow code and no sort node.
        if(sortingParam != SortingParameter.NONE)
            req.addNode( "cP", sortingParam.getCode() );
        if (publicationYear != null && publicationYear.length() > 0)
            req.addNode( "IF", publicationYear );
        if(format != null && format.length() > 0)
        	req.addNode( "IK", format );    	    
        if(language != null && language.length() > 0)
        	req.addNode( "Ib", language );
        if(shadow != null)
        	req.addNode( "cI", shadow.getCode() );
    }

    public void reset()
    {
        // These are the defaults addToRequest works from; reset touches only this class's fields,
        // not those of ItemBrief.
        sortingParam = SortingParameter.NONE;
        publicationYear = null;
        format = null;
        language = null;
        shadow = ShadowOption.BOTH;
    }
    
    public boolean equals( Object o )
    {
        if( o != null && o.getClass() == this.getClass() )
        {
        	SearchItemOptions other = ( SearchItemOptions ) o;
            // Sort and shadow are compared by identity, so two objects match only when they hold
            // the very same option instances.
            return super.equals( o ) &&
            	   sortingParam == other.sortingParam &&
                   Utils.equals( publicationYear, other.publicationYear ) &&
                   Utils.equals( format, other.format ) &&
                   Utils.equals( language, other.language ) &&
                   shadow == other.shadow;
        }
        else
        {
            return false;
        }
    }

    public Object clone()
    {
    	SearchItemOptions copy = ( SearchItemOptions ) super.clone();
        // Fields are assigned directly on the copy, so it shares the same references as the
        // original.
        copy.sortingParam = sortingParam;
        copy.publicationYear = publicationYear;
        copy.format = format;
        copy.language = language;
        copy.shadow = shadow;
                       
        return copy;        
    }
    
    public void cleanup()
    {
        // Leaves sort and shadow null, so reset or setSortOrder must run before addToRequest,
        // whose sort check calls getCode whenever the value is not NONE.
        sortingParam = null;
        shadow = null;
    }
    
}
