package com.velsanix.hatwrapper.record.standard;

import com.velsanix.cat.shared.util.ArrayUtilities;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.Coded;
import com.velsanix.hatwrapper.policies.Fixed;
import com.velsanix.hatwrapper.policies.Layout;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.record.util.MarcRecordUtilities;

import java.util.ArrayList;

/**
 * Methods not declared here are inherited from Marc21Standard. No constructor is declared, so the
 * implicit public one lets callers build instances besides the shared one.
 */
public class UnimarcStandard extends Marc21Standard
{
    private static UnimarcStandard m_instance = null;

    /**
     * This field is static, so every instance shares it. getCodedPolicyList fills it and loads it
     * again when a different context is requested. Null means the list is not loaded yet or
     * loading failed.
     */
    private static Policy m_codedPolicyList = null;

    /**
     * The context for which m_codedPolicyList was loaded.
     */
    private static String m_codedPolicyContext = null;

// marc standard methods
    /**
     * Returns true if the given tag represents a marc standard leader.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a leader at all. In short, don't make
     * any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for leader implications.
     *
     * @return true if the passed in tag is indeed a leader.
     */
    public boolean isLeaderTag(String context, String tag)
    {
        // Entry number 0 marks the leader. A result of -1 (no entry) or any other number is not a
        // leader.
        return (getEntryNumber(context, tag) == 0);
    }

    /**
     * Return the type of field represented by the given tag.
     *
     * @param context   the MARC context whose leader is to be provided.
     * @param tag       the tag for which to return it's field type.
     *
     * @return the field type represented by the tag.
     */
    public int getFieldType(String context, String tag)
    {
        int fieldType;

        // Determine the type of field based on the entry number of the tag.
        // All other fields are considered data fields.
        switch (getEntryNumber(context, tag)) {
            // No entry was found.
            case -1:
                // An unknown tag is typed as data, the same as the default case, so this method
                // never returns FIELD_TYPE_NULL.
                fieldType = FIELD_TYPE_DATA;
                break;

            // The Leader Field.
            case 0:
                fieldType = FIELD_TYPE_LEADER;
                break;

            // Actual Control Fields.
            case 1:
            // Entry 100 is also the fixed control field; see isFixedControlFieldTag.
            case 5:
            case 100:
                fieldType = FIELD_TYPE_CONTROL;
                break;

            // Coded Fields.
            case 105:
            case 110:
            case 115:
            case 116:
            case 117:
            case 120:
            case 121:
            case 122:
            case 125:
            case 126:
            case 130:
            case 135:
            case 140:
                // These entry numbers must match the cases in getCodedFieldLength; a tag listed
                // only here gets length 0 there.
                fieldType = FIELD_TYPE_CODED;
                break;

            // All other data fields are variable length.
            default:
                fieldType = FIELD_TYPE_DATA;
                break;
        }

        // Return the type of the field.
        return fieldType;
    }

    /**
     * Determine whether the entry is a coded field or not.
     *
     * @param format the marc format into which the tag will be checked.
     * @param tag the field tag to check.
     *
     * @return whether the tag represents a coded field or not.
     */
	public boolean isCodedFieldTag(String format, String tag)
	{
		return (getFieldType(format, tag) == FIELD_TYPE_CODED);
	}

     /**
     * Returns true if the given tag represents a marc standard fixed control
     * field.
     * <p>
     * It should be noted this method is only called when the type of field is
     * known, but that type is not sufficiently clear; i.e. it could be any of
     * a number of things, including not a fixed control field at all. In
     * short, don't make any assumptions.
     *
     * @param context   the marc context.
     * @param tag       the tag to check for fixed control field implications.
     *
     * @return true if the passed in tag is indeed a fixed control field.
     */
    public boolean isFixedControlFieldTag(String context, String tag)
    {
        // Of the control entries 1, 5 and 100, only 100 counts as fixed.
        return (isControlFieldTag(context, tag) && (getEntryNumber(context, tag) == 100));
    }

    /**
     * Checks whether the given tag can be moved to a new index within the
     * bounds of a field tag set.
     *
     * @param context   the marc context needed so a determination can be
     *                  made regarding the field index in relation to the total
     *                  number of fields of the type called out by the passed
     *                  in tag.
     * @param tag       the tag for which movability is being checked.
     *
     * @return true if the tag can be moved to another index position.
     */
    public boolean canMoveField(String context, String tag)
    {
        // Only the leader is pinned; control, coded and data fields may all be moved.
        return (!isLeaderTag(context, tag));
    }

    /**
     * Return characteristics of a marc field.
     *
     * @param type          the marc type whose field is examined.
     * @param fieldKey      the marc key for which to return attributes.
     * @param subFieldKey   the key for the subfield for which to return attributes.
     *
     * @return a bitfield indicating all the attributes of the given tag.
     */
    public long getFieldAttributes(int type, String fieldKey, String subFieldKey)
    {
        // The result is a long because FIELD_CONTENT_GENERAL_CHARACTERISTICS is bit 20 of a long.
        // For example, entry 100 yields 2 | 8 | (1 << 20) = 1048586.
        long fieldAttributes = 0;
        int fieldType = getFieldType(fieldKey, subFieldKey);

        // A coded tag (entry numbers 105 to 140) matches none of these branches, so its result
        // stays 0.
        if (fieldType == FIELD_TYPE_LEADER) {
            // Leaders have a fixed length value.
            fieldAttributes |= (FIELD_TYPE_LEADER | FIELD_FORMAT_FIXED_LENGTH);
        }
        else if (fieldType == FIELD_TYPE_CONTROL) {
            // The fixed control field holds fixed length general
            // characteristics.
            fieldAttributes |= FIELD_TYPE_CONTROL;

            // Only entry 100 adds the fixed length and general characteristics bits; entries 1 and
            // 5 carry only FIELD_TYPE_CONTROL.
            switch (getEntryNumber(fieldKey, subFieldKey))
            {
                case 100:
                    fieldAttributes |= (FIELD_FORMAT_FIXED_LENGTH | FIELD_CONTENT_GENERAL_CHARACTERISTICS);
                    break;

                default:
                    break;
            }
        }
        else if (fieldType == FIELD_TYPE_DATA) {
            // Data fields are variable-length fields.
            fieldAttributes |= (FIELD_TYPE_DATA
                                | FIELD_FORMAT_VARIABLE_LENGTH);
        }

        return fieldAttributes;
    }

    /**
     * Returns the Unimarc instance, so that multiple instances aren't created
     * when multiple message types can be processed.
     *
     * @return the unimarc instance.
     */
    public static UnimarcStandard getUnimarcStandardInstance()
    {
        // The shared instance is created on first call and returned on every later call.
        if (m_instance == null) {
            m_instance = new UnimarcStandard();
        }

        return m_instance;
    }

    /**
     * Return the length of the coded field for a given marc tag. No factoring
     * of material type is required for this to return the accurate length.
     * 
     * @param tag           the fixed field tag for which to return lengths.
     * @param subfieldCode  the subfield code of the subfield for which a length
     *                      is being requested.
     *
     * @return the length of a coded subfield .
     */
    public int getCodedFieldLength(String tag, String subfieldCode)
    {
        // Coded tags without a more specific length use this one.
        int tagLength = 18;
        int offset = 0;

        // A leading 'U' is skipped, so "U105" and "105" both resolve to 105. The tag must be
        // non-empty and numeric after that, or charAt or parseInt throws.
        if (tag.charAt(0) == 'U') {
            offset = 1;
        }

        switch (Integer.parseInt(tag.substring(offset))) {
            case 105:
                tagLength = 13;
                break;

            case 110:
                tagLength = 11;
                break;

            // Subfield codes other than "a" and "b" keep the default 18. subfieldCode must be
            // non-null here, and also in 121, 125 and 126.
            case 115:
                if (subfieldCode.equals("a")) {
                    tagLength = 20;
                }
                else if (subfieldCode.equals("b")) {
                    tagLength = 15;
                }

                break;

            // 116 keeps the default 18 for every subfield.
            case 116:
                break;

            case 117:
                tagLength = 9;
                break;

            case 120:
                tagLength = 13;
                break;

            // Subfields "a" and "b" give 9; any other subfield falls through to 122 and gets 11.
            case 121:
                if (subfieldCode.equals("a")) {
                    tagLength = 9;
                    break;
                }
                else if (subfieldCode.equals("b")) {
                    tagLength = 9;
                    break;
                }

                // Other subfields fall through.
            case 122:
                tagLength = 11;
                break;

            // Other subfields fall through 126, whose "a" and "b" checks can no longer match, and
            // on to 130, where they get 11.
            case 125:
                if (subfieldCode.equals("a")) {
                    tagLength = 2;
                    break;
                }
                else if (subfieldCode.equals("b")) {
                    tagLength = 2;
                    break;
                }

                // Other subfields fall through.
            case 126:
                // Other subfields fall through to 130 and get 11.
                if (subfieldCode.equals("a")) {
                    tagLength = 15;
                    break;
                }
                else if (subfieldCode.equals("b")) {
                    tagLength = 3;
                    break;
                }

                // Other subfields fall through.
            case 130:
                tagLength = 11;
                break;

            case 135:
                tagLength = 13;
                break;

            case 140:
                tagLength = 28;
                break;

            // A tag with no coded length gets 0.
            default:
                tagLength = 0;
                break;
        }

        return tagLength;
    }

    /**
     * Return the coded field position for the specified tag and subfield code.
     *
     * @param context       the marc format that dictates the tag processing.
     * @param fieldKey      the tag for which to return positions.
     * @param subFieldKey   the subfield for which to return the position range.
     *
     * @return the position range of the coded subfield.
     */
	public Position[] getCodedFieldPositions(String context, String fieldKey, String subFieldKey)
	{
	    ArrayList entryList = new ArrayList();
	    Coded coded;
	    Position[] positions;

        getCodedPolicyList(context);

        // This returns null, not an empty array, when the list could not be loaded. A load that
        // succeeds but has no matching entry gives an empty array instead.
        if (m_codedPolicyList == null) {
            return null;
        }

        int entryCount = m_codedPolicyList.size();

        for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
            // Every element is cast to Coded, so an element of any other type throws
            // ClassCastException. The tag and subfield code are compared with equals, so both must
            // be non-null and written exactly as the policy's entry id and subfield.
            coded = (Coded) m_codedPolicyList.get(entryIndex);

            // Skip entries that don't match the field tag and subfield code.
            if ((coded == null) || !(fieldKey.equals(coded.getEntryId())) || !(subFieldKey.equals(coded.getSubField()))) {
                continue;
            }

            // Add the position for this coded entry to the list.
            entryList.add(getPolicyPosition(coded));
        }

        // Return the sorted position information.
        positions = (Position[]) ArrayUtilities.asArray(entryList, new Position[entryList.size()], new MarcRecordUtilities.PositionComparator());

	    // The positions come back sorted by MarcRecordUtilities.PositionComparator, not in policy
	    // order.
	    return positions;
	}

	/**
	 * Loads the coded policy list from the policies for the given context.
	 *
	 * @param context the context for the marc record.
	 */
	protected void getCodedPolicyList(String context)
	{
	    Policies policies = HatWrapper.getPolicies(null);
	    
	    // Once loaded, the list is reloaded only when a different context is passed.
	    if ((m_codedPolicyList != null) && ((context == null) ? (m_codedPolicyContext == null) : context.equals(m_codedPolicyContext))) {
	        return;
	    }
	    
	    m_codedPolicyList = null;
	    
	    if (policies == null) {
	        return;
	    }
	    
	    try {
            // Any exception leaves the list null, and so does a null Policies, so a later call
            // tries the load again.
            m_codedPolicyList = policies.getFormatList(context, "ut");
            m_codedPolicyContext = context;
        }
        catch (Exception exception) {
            // The list stays unset if it cannot be loaded.
        }
	}

	/**
	 * Get the Position from the base class Policy object.
	 *
	 * @param entry the entry from which to create the Position.
	 *
	 * @return the Position object for the entry.
	 */
	protected Position getPolicyPosition(PolicyElement entry)
	{
	    // Each element type puts its own id into the subfield code slot: Fixed gives its fixed id,
	    // Coded its subfield, and Layout its layout id.
	    if (entry instanceof Fixed) {
	        Fixed fixed = (Fixed) entry;
	        
	        return new Position(fixed.getPosition(), fixed.getLength(), fixed.getFixedId());
	    }
	        
    	if (entry instanceof Coded) {
    	    Coded coded = (Coded) entry;
    	    
    	    return new Position(coded.getPosition(), coded.getLength(), coded.getSubField());
    	}
    	
    	if (entry instanceof Layout) {
    	    Layout layout = (Layout) entry;
            
            // NOTE: This definition is not correct, but it's what Layout boils
            // down to. You have to look at the position and length to determine
            // where the sub-indicator is located in a record.
            return new Position(layout.getStart(), layout.getLength(), layout.getLayoutId());
        }
        
	    // Any other element type, and null, gives null.
	    return null;
	}
}
