/*
 * A BARL policy element that carries one synonyms string, written to and read from the "ue" data
 * code alongside the inherited fields. It also holds a lock flag that is kept only in memory.
 */
package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

public final class BarcodePolicy extends PolicyElement
{
	/**
	 * Neither addValues nor getValues touches this flag, so it never travels with a request or a
	 * data list.
	 */
	private boolean bLocked = false;
	private String	m_synonyms;

	public String getSynonyms()
	{
		return m_synonyms;
	}
	
	public void	setSynonyms(String synonyms)
	{
		m_synonyms = synonyms;
	}
	
    public String toString() {
        return getDescription();
    }

    public boolean isLocked() {
        return bLocked;
    }
    
    public void setLocked(boolean locked) {
        bLocked = locked;
    }

    public void addValues(Request request) {
        super.addValues(request);
        
        request.addNode("ue", m_synonyms);
    }
    
    public void getValues(Policies policies, DataList dataList) throws HatWrapperException {
        super.getValues(policies, dataList);
        
        // Reads the raw data with finddata rather than the getString helper, using the same "ue"
        // code that addValues writes.
        m_synonyms = dataList.finddata("ue").getData();
    }

    public String getPolicyType() {
        return "BARL";
    }
}
