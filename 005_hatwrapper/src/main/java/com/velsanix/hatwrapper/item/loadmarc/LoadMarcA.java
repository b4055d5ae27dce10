package com.velsanix.hatwrapper.item.loadmarc;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * The Class LoadMarcA.
 */
public class LoadMarcA extends Transaction
{
	/* REQUEST DATA */    
	private String m_format;
	private String m_formatFamily;
	private String m_flxKeyOpt;
	private String m_callNumberTags;
	private String m_itemLibrary;   
	private short m_loadAuthority;
	private String m_uploadFile;
	private Flag m_stripJunkTags;
	private String m_stripSubjectHeadings;
	private String m_indexMatchOpt;
	private Flag m_strictMatch;
	private String m_callNumber;
	private String m_itemID;
	private String m_authorityId;
	private Flag m_convertMarc;
	private int m_splCharCoding;
	private String m_scriptName;



	/**
	 * Instantiates a new load marc a.
	 */
	public LoadMarcA()
	{
		// Uses no stack space and the same "dO" code that the other constructor always passes to
		// the superclass.
		this(null, "dO");
	}


	/**
	 * Instantiates a new load marc a.
	 *
	 * @param space the space
	 * @param id the id
	 */
	public LoadMarcA(StackSpace space, String id)
	{
		// The "dO" code and 3 are fixed here; the caller's id is passed through, but it does not
		// change the code sent to the superclass.
		super(space, id, "dO", 3);		
		
	}	
	
	
	/**
	 * Allows to set the profile name.
	 *
	 * @param format the profile name.
	 */
	public void setFormat(String format)
	{
		// A null argument throws IllegalArgumentException rather than clearing the field, so the
		// only way back to "not sent" is reset().
		if (format != null)
			m_format = format;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the profile name.
	 *
	 * @return the string
	 */
	public String getFormat()
	{
		return m_format;
	}


	/**
	 * Allows to set the profile family.
	 *
	 * @param formatFamily the new format family
	 */
	public void setFormatFamily(String formatFamily)
	{
		if (formatFamily != null)
			m_formatFamily = formatFamily;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the profile family.
	 *
	 * @return the format family
	 */
	public String getFormatFamily()
	{
		return m_formatFamily;
	}



	/**
	 * Flexible Key.
	 *
	 * @param flxKeyOpt the new flexible key options
	 */
	public void setFlexibleKeyOptions(String flxKeyOpt)
	{
		if (flxKeyOpt != null)
			m_flxKeyOpt = flxKeyOpt;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Retrieve Keys.
	 *
	 * @return the flexible key options
	 */
	public String getFlexibleKeyOptions()
	{
		return m_flxKeyOpt;
	}

	/**
	 * Allows to set the call no. Tags.
	 *
	 * @param callNumberTags the new call number tags
	 */
	public void setCallNumberTags(String callNumberTags)
	{
		if (callNumberTags != null)
			m_callNumberTags = callNumberTags;
		else
			throw new IllegalArgumentException(); 
	}

	/**
	 * Allows to retrieve the call no. Tags.
	 *
	 * @return the call number tags
	 */
	public String getCallNumberTags()
	{
		return m_callNumberTags;
	}


	/**
	 * Allows to set the item library.
	 *
	 * @param itemLibrary the new item library
	 */
	public void setItemLibrary(String itemLibrary)
	{
		if (itemLibrary != null)
			m_itemLibrary = itemLibrary;
		else
			throw new IllegalArgumentException();
	}



	/**
	 * Allows to retrieve the item library.
	 *
	 * @return the item library
	 */
	public String getItemLibrary()
	{
		return m_itemLibrary;
	}


	/**
	 * Allows to set the value to check whether to load authority or not.
	 *
	 * @param loadAuthority the new load authority
	 */
	public void setLoadAuthority(short loadAuthority)
	{
		// No range check. -1 means the value is left out of the request; every other value,
		// including 0, is sent as I7.
		m_loadAuthority = loadAuthority;
	}

	/**
	 * Allows to retrieve the value to check whether to load authority or not.
	 *
	 * @return the load authority
	 */
	public short getLoadAuthority()
	{
		return m_loadAuthority;
	}




	/**
	 * Allows to set the name of the file to be uploaded.
	 *
	 * @param uploadfile the new upload file
	 */
	public void setUploadFile(String uploadfile)
	{
		if (uploadfile != null)
			m_uploadFile = uploadfile;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the name of the file to be uploaded.
	 *
	 * @return the upload file
	 */
	public String getUploadFile()
	{
		return m_uploadFile;
	}


	/**
	 * Allows to set the value to check whether to strip junk tags or not.
	 *
	 * @param stripJunkTags the new strip junk tags
	 */
	public void setStripJunkTags(Flag stripJunkTags)
	{
		if (stripJunkTags != null)
			m_stripJunkTags = stripJunkTags;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the value to check whether to strip junk tags or not.
	 *
	 * @return the strips the junk tags
	 */
	public Flag getStripJunkTags()
	{
		return m_stripJunkTags;
	}



	/**
	 * Allows to set the string of subject headings that have to be stripped.
	 *
	 * @param stripSubjectHeadings the new strip subject headings
	 */
	public void setStripSubjectHeadings(String stripSubjectHeadings)
	{
		// Unlike most setters here, null is accepted and simply leaves Az out of the request.
		m_stripSubjectHeadings = stripSubjectHeadings;
	}

	/**
	 * Allows to rerieve the string of subject headings that have to be stripped.
	 *
	 * @return the strips the subject headings
	 */
	public String getStripSubjectHeadings()
	{
		return m_stripSubjectHeadings;
	}


    /**
     * Sets the index match options.
     *
     * @param indexMatchOpt the new index match options
     */
    public void setIndexMatchOpt(String indexMatchOpt)
    {
        // Null is accepted and leaves Jo out of the request.
        m_indexMatchOpt = indexMatchOpt;
    }


	/**
	 * Allows to retrieve the index match options.
	 *
	 * @return the index match opt
	 */
	public String getIndexMatchOpt()
	{
		return m_indexMatchOpt;
	}



	/**
	 * Allows to set the value to check whether the matching is strict or not.
	 *
	 * @param strictMatch the new strict match
	 */
	public void setStrictMatch(Flag strictMatch)
	{
		if (strictMatch != null)
			m_strictMatch = strictMatch;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the value to check whether the matching is strict or not.
	 *
	 * @return the strict match
	 */
	public Flag getStrictMatch()
	{
		return m_strictMatch;
	}


	/**
	 * Allows to set the call number which is used as identification key while loading items.
	 *
	 * @param callNumber the new call number
	 */
	public void setCallNumber(String callNumber)
	{
		if (callNumber != null)
			m_callNumber = callNumber;
		else
			throw new IllegalArgumentException();
	}
	
	

	/**
	 * Allows to retrieve the call number which is used as identification key while loading items.
	 *
	 * @return the call number
	 */

	public String getCallNumber()
	{
		return m_callNumber;
	}


	/**
	 * Sets the item id which is used as identification key while loading items.
	 *
	 * @param itemID the new item id
	 */
	public void setItemID(String itemID)
	{
		if (itemID != null)
			m_itemID = itemID;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the item id which is used as identification key while loading items.
	 *
	 * @return the item id
	 */
	public String getItemID()
	{
		return m_itemID;
	}



	/**
	 * Allows to set the authority id for the authority.
	 *
	 * @param authid the new authority id
	 */
	public void setAuthorityId(String authid)
	{
		if (authid != null)
			m_authorityId = authid;
		else
			throw new IllegalArgumentException();
	}


	/**
	 * Allows to retrieve the authority id for teh authority.
	 *
	 * @return the authority id
	 */
	public String getAuthorityId()
	{
		return m_authorityId;
	}


	/**
	 * Allows to set the marc conversion format.
	 *
	 * @param convertMarc the new convert marc
	 */
	public void setConvertMarc(Flag convertMarc)
	{
		if (convertMarc != null)
			m_convertMarc = convertMarc;
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Allows to retrieve the marc conversion format.
	 *
	 * @return the convert marc
	 */
	public Flag getConvertMarc()
	{
		return m_convertMarc;
	}


	/**
	 * Allows to set the special character coding.
	 *
	 * @param splCharCoding the new spl char coding
	 */
	public void setSplCharCoding(int splCharCoding)
	{
		// -1 means the value is left out of the request; any other value is sent as S4.
		m_splCharCoding = splCharCoding;
	}

	/**
	 * Allows to retrieve the special character coding.
	 *
	 * @return the spl char coding
	 */
	public int getSplCharCoding()
	{
		return m_splCharCoding;
	}


	/**
	 * Allows to set the script name.
	 *
	 * @param scriptname the new script name
	 */
	public void setScriptName(String scriptname)
	{
		if (scriptname != null)
			m_scriptName = scriptname;
		else
			throw new IllegalArgumentException();
	}


	/**
	 * Allows to retrieve the script name.
	 *
	 * @return the script name
	 */
	public String getScriptName()
	{
		return m_scriptName;
	}


	/**
	 * Adds the set fields to the request.
	 *
	 * @param request the request
	 */
	protected void addToRequest(Request request)
	{    	
		// Only set fields become nodes: null strings and -1 numbers are skipped. Nodes are added
		// in this fixed order.
		if (m_format != null)
			request.addNode("IK", m_format);
		if (m_formatFamily != null)
			request.addNode("Jz", m_formatFamily);
		if (m_flxKeyOpt != null)
			request.addNode("I2", m_flxKeyOpt);
		if (m_callNumberTags != null)
			request.addNode("I3", m_callNumberTags);    	
		if (m_itemLibrary != null)
			request.addNode("NS", m_itemLibrary);
		// -1 is the unset marker for both numeric fields, matching what reset() stores.
		if (m_loadAuthority != -1)
			request.addNode("I7", m_loadAuthority);
		if (m_uploadFile != null)
			request.addNode("Fk", m_uploadFile);
		if (m_stripJunkTags != null)
			request.addNode("Jq", m_stripJunkTags);
		if (m_stripSubjectHeadings != null)
			request.addNode("Az", m_stripSubjectHeadings);
		if (m_indexMatchOpt != null)
			request.addNode("Jo", m_indexMatchOpt);
		if (m_strictMatch != null)
			request.addNode("Jp", m_strictMatch);        
		if (m_callNumber != null)
			request.addNode("IQ", m_callNumber);
		if (m_itemID != null)
			request.addNode("NQ", m_itemID);
		if (m_authorityId != null)
			request.addNode("ab", m_authorityId);
		if (m_convertMarc != null)
			request.addNode("S2", m_convertMarc);
		if (m_splCharCoding != -1)
			request.addNode("S4", m_splCharCoding);
		if (m_scriptName != null)
			request.addNode("dS", m_scriptName);
	}


	/**
	 * Reset.
	 */
	public void reset()
	{    		
		// Numeric fields go back to -1, not 0, because addToRequest sends 0 but skips -1.
		m_format = null;
		m_formatFamily = null;
		m_flxKeyOpt = null;
		m_callNumberTags = null;		
		m_itemLibrary = null;
		m_loadAuthority = -1;
		m_uploadFile = null;
		m_stripJunkTags = null;
		m_indexMatchOpt = null;
		m_strictMatch = null;
		m_stripSubjectHeadings = null;
		m_indexMatchOpt = null;
		m_strictMatch = null;
		m_callNumber = null;
		m_itemID = null;
		m_authorityId = null;
		m_convertMarc = null;
		m_splCharCoding = -1;
		m_scriptName = null;
	}

	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	public boolean equals(Object obj)
	{
		LoadMarcA val;

		if ((obj != null) && (obj.getClass() == this.getClass()))
		{
			val = (LoadMarcA)obj;

			// The exact class must match, so a subclass instance never equals a LoadMarcA.
			// Superclass state is compared before every request field.
			return ((super.equals(obj)) &&
					(Utils.equals(m_format, val.m_format)) &&
					(Utils.equals(m_formatFamily, val.m_formatFamily)) &&
					(Utils.equals(m_flxKeyOpt, val.m_flxKeyOpt)) &&                    
					(Utils.equals(m_callNumberTags, val.m_callNumberTags)) &&
					(Utils.equals(m_itemLibrary, val.m_itemLibrary)) &&   					
					m_loadAuthority == val.m_loadAuthority &&
					Utils.equals(m_uploadFile, val.m_uploadFile) &&
					Utils.equals(m_stripJunkTags, val.m_stripJunkTags) &&
					Utils.equals(m_stripSubjectHeadings, val.m_stripSubjectHeadings) &&
					Utils.equals(m_indexMatchOpt, val.m_indexMatchOpt) &&
					Utils.equals(m_strictMatch, val.m_strictMatch) &&
					Utils.equals(m_callNumber, val.m_callNumber) &&
					Utils.equals(m_itemID, val.m_itemID) &&
					Utils.equals(m_authorityId, val.m_authorityId) &&
					Utils.equals(m_convertMarc, val.m_convertMarc) &&
					m_splCharCoding == val.m_splCharCoding &&
					Utils.equals(m_scriptName, val.m_scriptName));

		}
		else
			return false;
	}

	/**
	 * Clone.
	 *
	 * @return the object
	 */
	public Object clone()
	{
		// Fields are copied by reference, so the clone shares the same Flag and String instances
		// with this object.
		LoadMarcA o = (LoadMarcA)super.clone();

		o.m_format = m_format;
		o.m_formatFamily = m_formatFamily;
		o.m_flxKeyOpt = m_flxKeyOpt; 
		o.m_callNumberTags = m_callNumberTags;
		o.m_itemLibrary = m_itemLibrary;    	
		o.m_loadAuthority = m_loadAuthority;
		o.m_uploadFile = m_uploadFile;
		o.m_stripJunkTags = m_stripJunkTags;
		o.m_stripSubjectHeadings=m_stripSubjectHeadings;
		o.m_indexMatchOpt=m_indexMatchOpt;
		o.m_strictMatch=m_strictMatch;
		o.m_callNumber=m_callNumber;
		o.m_itemID=m_itemID;
		o.m_authorityId=m_authorityId;
		o.m_convertMarc=m_convertMarc;
		o.m_splCharCoding=m_splCharCoding;
		o.m_scriptName=m_scriptName;
		
		return o;
	}
}
