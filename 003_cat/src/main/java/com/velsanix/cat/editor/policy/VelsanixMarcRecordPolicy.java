package com.velsanix.cat.editor.policy;

import com.velsanix.cat.editor.util.VelsanixPolicyUtilities;
import com.velsanix.hatwrapper.marcplcy.MarcStandardPolicy;
import com.velsanix.hatwrapper.policies.Entry;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The policy of a MARC record: tag labels and read-only tags from the MARC standard policy
 * (Definitions/MarcDefinitions of the installed directory), entry types and deletability from
 * the record format's entry policy.
 */
public class VelsanixMarcRecordPolicy extends CatalogRecordPolicy
{
    private final Map m_cache = new HashMap();
    private int m_marcFormat = 1;
    private String m_recordFormat;

    /**
     * The record format (policy name) and MARC format (1 bibliographic, 2 authority, 4 holdings;
     * 0, a record without leader, is taken as bibliographic).
     */
    public void setFormat(String recordFormat, int marcFormat)
    {
        if (marcFormat == 0)
            marcFormat = 1;
        if (marcFormat != m_marcFormat || (recordFormat == null ? m_recordFormat != null : !recordFormat.equals(m_recordFormat)))
            m_cache.clear();
        m_recordFormat = recordFormat;
        m_marcFormat = marcFormat;
    }

    public PolicyInfo getFieldPolicyInfo(String tag)
    {
        if (!m_cache.containsKey(tag))
            m_cache.put(tag, readPolicyInfo(tag));
        return (PolicyInfo) m_cache.get(tag);
    }

    private PolicyInfo readPolicyInfo(String tag)
    {
        String label = null;
        boolean readOnly = false;
        try
        {
            MarcStandardPolicy.Info info =
                MarcStandardPolicy.getInstance(Subroutine.installedDirectory()).getTagInfo(m_marcFormat, tag);
            if (info != null)
            {
                label = info.getDescription();
                readOnly = info.isReadOnly();
            }
        }
        catch (Exception ex)
        {
            // no MARC definitions for this tag
        }
        Entry entry = VelsanixPolicyUtilities.getEntryFormatPolicy(m_recordFormat, tag);
        if (label == null && entry == null)
            return null;
        return new PolicyInfo(label, entry == null ? "" : entry.getEntryType(), readOnly || (entry != null && entry.isReadOnly()),
            entry == null || !entry.getRequired());
    }

    public String getNewFieldTag()
    {
        return "500";
    }

    /** Indicator values of an entry policy ("01#", or "0,1,#"): one value each. */
    public static ArrayList parseIndicatorValues(String values)
    {
        return parseCodes(values);
    }

    /** Subfield codes of an entry policy ("abc", "a,b,x*"): one code each, a "*" kept with its code. */
    public static ArrayList parseSubFieldCodes(String codes)
    {
        return parseCodes(codes);
    }

    private static ArrayList parseCodes(String s)
    {
        ArrayList list = new ArrayList();
        if (s == null)
            return list;
        if (s.indexOf(',') >= 0)
        {
            String[] parts = s.split(",");
            for (int i = 0; i < parts.length; i++)
                if (parts[i].trim().length() > 0)
                    list.add(parts[i].trim());
            return list;
        }
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == ' ' && s.trim().length() > 0)
                continue;
            if (i + 1 < s.length() && s.charAt(i + 1) == '*')
                list.add(s.substring(i, ++i + 1));
            else
                list.add(s.substring(i, i + 1));
        }
        return list;
    }

    /** Help texts of valid values, "help;value^help;value", as value to help text. */
    public static HashMap createHashMapValidValues(String helpTexts)
    {
        HashMap map = new HashMap();
        if (helpTexts == null || helpTexts.length() == 0)
            return map;
        String[] entries = helpTexts.split("\\^");
        for (int i = 0; i < entries.length; i++)
        {
            int sep = entries[i].lastIndexOf(';');
            if (sep >= 0)
                map.put(entries[i].substring(sep + 1), entries[i].substring(0, sep));
        }
        return map;
    }
}
