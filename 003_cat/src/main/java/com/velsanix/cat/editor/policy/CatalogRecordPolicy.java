package com.velsanix.cat.editor.policy;

/** What a record's policy says of its fields: label, entry type, read-only, deletable. */
public abstract class CatalogRecordPolicy
{
    /** The policy's word on one field tag. */
    public static class PolicyInfo
    {
        private final String m_label;
        private final String m_entryType;
        private final boolean m_readOnly;
        private final boolean m_deletable;

        public PolicyInfo(String label, String entryType, boolean readOnly, boolean deletable)
        {
            m_label = label;
            m_entryType = entryType;
            m_readOnly = readOnly;
            m_deletable = deletable;
        }

        public String getLabel()
        {
            return m_label;
        }

        public String getEntryType()
        {
            return m_entryType;
        }

        public boolean isReadOnly()
        {
            return m_readOnly;
        }

        public boolean isDeletable()
        {
            return m_deletable;
        }
    }

    /** The policy of the field with the given tag, or null when the policy has none. */
    public abstract PolicyInfo getFieldPolicyInfo(String tag);

    /** The tag a new field takes when there is no field to repeat. */
    public abstract String getNewFieldTag();
}
