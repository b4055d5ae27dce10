package com.velsanix.cat.editor.policy;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Entry;

/**
 * The policy of a plain (non-MARC) record: its fields are the entries of the named format
 * policy, read from the policies the client holds.
 */
public class DefaultRecordPolicy extends CatalogRecordPolicy
{
    private final String m_format;
    private final java.util.Map m_cache = new java.util.HashMap();

    public DefaultRecordPolicy(String format)
    {
        m_format = format;
    }

    public PolicyInfo getFieldPolicyInfo(String tag)
    {
        if (!m_cache.containsKey(tag))
            m_cache.put(tag, readPolicyInfo(tag));
        return (PolicyInfo) m_cache.get(tag);
    }

    private PolicyInfo readPolicyInfo(String tag)
    {
        try
        {
            Entry entry = HatWrapper.getPolicies(null).getEntryFormat(m_format, tag);
            if (entry != null)
                return new PolicyInfo(entry.getLongDescription(), entry.getEntryType(), entry.isReadOnly(), !entry.getRequired());
        }
        catch (Exception ex)
        {
            // no policy list: the field has no policy
        }
        return null;
    }

    public String getNewFieldTag()
    {
        return "";
    }
}
