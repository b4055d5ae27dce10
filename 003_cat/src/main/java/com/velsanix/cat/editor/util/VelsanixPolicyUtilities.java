package com.velsanix.cat.editor.util;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Entry;

/** Look-ups in the policies the client holds, for the catalog editor. */
public final class VelsanixPolicyUtilities
{
    private VelsanixPolicyUtilities()
    {
    }

    /** The entry policy of a tag in a record format, or null when the format has none. */
    public static Entry getEntryFormatPolicy(String recordFormat, String tag)
    {
        try
        {
            return recordFormat == null ? null : HatWrapper.getPolicies(null).getEntryFormat(recordFormat, tag);
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
