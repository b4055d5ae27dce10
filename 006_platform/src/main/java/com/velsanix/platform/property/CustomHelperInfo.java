/*
 * Plain holder for one helper record: a helper state, a parent state, a numeric id, an image
 * string, balloon help text and a flag for using the parent dataspace. Every field has a getter
 * and a setter with no checks. toString() writes the six values, each followed by "|", with the
 * flag as Y or N and a null string as "null", so a full record gives "A|B|7|img|help|Y|".
 */
package com.velsanix.platform.property;

public class CustomHelperInfo 
{
	private String					helperState ;
	private String					parentState ;
	/**
	 * CustomHelperListFile stores each record under this id after converting it to text with
	 * Ulib.itoa.
	 */
	private int						id ;
	private String					image ;
	private String					balloonHelp ;
	private boolean					useParentDataspace ;
	
	public String getHelperState()
	{
		return helperState ;
	}
	
	public String getParentState()
	{
		return parentState ;
	}
	
	public int getID()
	{
		return id ;
	}
	
	public String getImage()
	{
		return image ;
	}
	
	public String getBalloonHelp()
	{
		return balloonHelp ;
	}
	
	public boolean shouldUseParentDataspace()
	{
		return useParentDataspace ;
	}
	
	public void setHelperState( String v )
	{
		helperState = v ;
	}
	
	public void setParentState( String v )
	{
		parentState = v ;
	}
	
	public void setID( int v )
	{
		id = v ;
	}
	
	public void setImage( String v )
	{
		image = v ;
	}
	
	public void setBalloonHelp( String v )
	{
		balloonHelp = v ;
	}
	
	public void setUseParentDataspace( boolean v )
	{
		useParentDataspace = v ;
	}

	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append( helperState ) ;
		sb.append( "|" ) ;
		sb.append( parentState ) ;
		sb.append( "|" ) ;
		sb.append( id ) ;
		sb.append( "|" ) ;
		sb.append( image ) ;
		sb.append( "|" ) ;
		sb.append( balloonHelp ) ;
		sb.append( "|" ) ;
		sb.append( ( useParentDataspace ? "Y" : "N" ) ) ;
		sb.append( "|" ) ;
		return sb.toString();
	}

}
