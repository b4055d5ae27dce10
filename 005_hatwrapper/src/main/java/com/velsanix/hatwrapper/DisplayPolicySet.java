package com.velsanix.hatwrapper;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;
import com.velsanix.util.UnicornSerializable;
import com.velsanix.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

/** Setting for all the display policies. Allows the client to get the default
 * display policy and all different display policies.
 *
 */
 public class DisplayPolicySet implements Cloneable, UnicornSerializable
 {
	/**
	 * -1 means the set holds no default; removeAll restores it, and getDefaultPolicy then fails
	 * with IndexOutOfBoundsException from ArrayList.get.
	 */
	private int defaultPolicy = -1;
	private ArrayList displayPolicySet = new ArrayList();

	private int version;

	/**
	 * canAddNew compares the current size against this cap, so addNew returns null once 15
	 * policies are held.
	 */
	public static final int MAX_NUMBER_OF_POLICIES = 15;

    /** Creates a new <code>DisplayPolicySet</code> object that contains a
     *      single <code>DisplayPolicy</code> object named after
     *      <code>aDefaultPolicyName</code> and then set it as the default
     *      set of policies. The display policy set will now only contain one
     *      policy - the default.
     *
     * @param aDefaultPolicyName  the base name of the default policy
     */
	public DisplayPolicySet(String aDefaultPolicyName)
	{
		// addNew always appends a numeric suffix, so a base name of "Default" yields a default
		// policy named "Default1".
		addNew(aDefaultPolicyName);
		defaultPolicy = 0; // Set the default policy marker as the first
			// element, which is the only element present at this point
		version = 0;
	}

    /** Returns the number of <code>DisplayPolicy</code> objects
     *      currently contained within <code>DisplayPolicySet</code>.
     *
     * @return the number of elements in the display policy set
     */
    public int size()
    {
    	return displayPolicySet.size();
    }
    
    /** Gets the <code>DisplayPolicy</code> object for the specified index.
     *
     * @param anIndex  the index of the desired <code>DisplayPolicy</code>
     *      object
     *
     * @return the DisplayPolicy object stored at the specified index
     */
    public DisplayPolicy get(int anIndex)
    {
    	return (DisplayPolicy) displayPolicySet.get(anIndex);
    }

    /** Returns <code>true</code> if a new element can be added to the display
     *      policy set, <code>false</code> otherwise. An element can be
     *      added if the <code>MAX_NUMBER_OF_POLICIES</code> limit is not
     *      currently met or exceeded.
     *
     * @return a boolean indicating whether a new <code>DislayPolicy</code>
     * 		can be added to this set of policies
     */
    public boolean canAddNew()
    {
    	return (displayPolicySet.size() < MAX_NUMBER_OF_POLICIES);
    }

    /** Adds a new <code>DisplayPolicy</code> entry based on <code>aName</code>
     *      to the display policy set. The method returns a reference to new
     *      object in order to allow users to add an informal
     *      DesplayPolicy object and modifying it to the point where a
     *      DisplayPolicy object that would not conform to equality
     *      operations would not result. All changes to the returned
     *      DisplayPolicy need to be set so that equality operations are
     *      not broken.
     *
     * @param aName the base name of the <code>DisplayPolicy</code> entry to
     * 		add. A numeric suffix is appended so that the resulting name
     * 		is not used by any other policy in the set.
     *
     * @return a reference to the newly added <code>DisplayPolicy</code>. If
     * 		the new element cannot be added, null is returned.
     */
    public DisplayPolicy addNew(String aName)
    {
    	DisplayPolicy newDisplayPolicy = null;
    	if (canAddNew())
    	{
    		newDisplayPolicy = new DisplayPolicy();
    		newDisplayPolicy.setName(getUniqueName(aName));

			// Add the new DisplayPolicy object to the set
			displayPolicySet.add(newDisplayPolicy);
    	}

		// Return the newly formed DisplayPolicy object reference
		return newDisplayPolicy;
    }

    /** Removes a <code>DisplayPolicy</code> entry at the index indicated
     *      <code>anIndex</code>.  If the entry is the default policy and
     *      was the last one in the set, the default policy index is
     *      decremented.
     *
     * @param anIndex the index of the <code>DisplayPolicy</code> to remove
     */
    public void remove(int anIndex)
	{
		displayPolicySet.remove(anIndex);
		// The default index moves down when an entry before it is removed, or when the removed
		// entry was the default and sat at the end.
		// For example, with size 3 and default 2, remove(2) leaves default 1. Emptying the set
		// this way leaves -1.
		if (anIndex < defaultPolicy || (defaultPolicy == anIndex && defaultPolicy >= displayPolicySet.size()))
			defaultPolicy--;
	}

    /** Removes the specified DisplayPolicy object from the display polic set
     *
     * @param aDisplayPolicy the DisplayPolicy to remove from the set
     */
    public void remove(DisplayPolicy aDisplayPolicy)
	{
    	// The index must be looked up before removal, because indexOf no longer finds the policy
    	// once it is gone. Both calls match by equals, so the first equal entry is the one checked
    	// and removed.
    	int lIndex = displayPolicySet.indexOf(aDisplayPolicy);
    	if ((lIndex >= 0 && lIndex < defaultPolicy) || (lIndex == defaultPolicy &&
    		defaultPolicy == displayPolicySet.size() - 1))
    	{
    		defaultPolicy--;
    	}
    	
		displayPolicySet.remove(aDisplayPolicy);
	}


    /** Renames the <code>DisplayPolicy</code> object at index
     *      <code>anIndex</code> to <code>aNewName</code> if possible.
     *      False is returned if <code>aNewName</code> is already taken or
     *      is <code>null</code> or <code>""</code>, otherwise it is
     *      renamed and true is returned.
     *
     * @param aNewName the new name to use for the <code>DisplayPolicy</code>
     * 		object at <code>anIndex</code>
     *
     * @param anIndex	the index of the <code>DisplayPolicy</code> to rename
     */
    public boolean rename(String aNewName, int anIndex)
    {
    	// Check for param errors: index out of range or an invalid name
        if (anIndex >= displayPolicySet.size() || (aNewName == null) ||
	   		aNewName.length() == 0)
    		return false;
		// A match at the same index means the policy already has this name, so nothing changes.
		int lIndex = indexof(aNewName);
		// if same name, don't bother just say it worked
		if (lIndex == anIndex)
			return true;
		// if different and it exists, return error
		if (lIndex >= 0)
    	    return false;
    	else
    	{
    		// Get the DisplayPolicy to rename
	        DisplayPolicy dp = get(anIndex);

	    	// Rename it
	        dp.setName(aNewName);

	        // Return true stating that the renaming occurred successfully
	        return true;
    	}
    }

    /** Returns the <code>DisplayPolicy</code> object which is set as the
     *      policy used for nearly all records.
     *
     * @return the default policy
     */
    public DisplayPolicy getDefaultPolicy()
    {
    	// This throws IndexOutOfBoundsException when the default index is -1 or past the end.
    	return get(defaultPolicy);
    }

    /** Returns the index within the set of the <code>DisplayPolicy</code>
     *      object which is set as the policy used for nearly all records.
     *
     * @return the index of the default display policy
     */
    public int getDefaultPolicyIndex()
    {
    	return defaultPolicy;
    }


	public boolean setDefaultPolicy(String lNewDefaultName)
	{
		// The first policy with a matching name becomes the default. An unknown name leaves the
		// default unchanged.
		int index = indexof(lNewDefaultName);
		if (index < 0)
			return false;
		defaultPolicy = index;
		return true;
	}

	public boolean setDefaultPolicyIndex(int anIndex)
	{
		// Out-of-range indexes, including negatives, are refused and the current default is kept.
		if (anIndex >= 0 && anIndex < displayPolicySet.size())
		{
			defaultPolicy = anIndex;
			return true;
		}
		return false;
	}


	public int indexof(String lSeachName)
	{
		int size = displayPolicySet.size();
		for (int i=0; i < size; i++)
		{
			// Lookup is a linear scan by name. The first match wins, and -1 means no match.
			if (Utils.equals(lSeachName, get(i).getName()))
				return i;
		}
		return -1;
	}

	public void removeAll()
	{
		displayPolicySet.clear();
		defaultPolicy = -1;
	}

	/**	Returns an Object array of the DisplayPolicy objects in the set.
	 *
	 * @return the array of the DisplayPolicy objects
	 */
	public Object[] toArray()
	{
		return displayPolicySet.toArray();
	}

	// THis method makes sure that the name chosen is unique to the
	// set of display policies.
	private String getUniqueName (String aBaseName)
	{
        // The suffix starts at 1 and is appended even when the base name is free. With Policy1 and
        // Policy2 present, "Policy" yields "Policy3".
        int aSuffix = 1;
        while (indexof(aBaseName + Integer.toString(aSuffix)) >= 0)
            aSuffix++;
        return aBaseName + Integer.toString(aSuffix);
	}

	/** Creates and returns a copy of this object.</br>
	 * 
	 *  This implementation clones the array list of policies.</br>
	 *
	 * @return a copy of this object
	 */
	public Object clone(){
	    DisplayPolicySet dispPolicySet = null;
	    try{
	        dispPolicySet = (DisplayPolicySet)super.clone();
	        dispPolicySet.defaultPolicy = defaultPolicy;
	        // ArrayList.clone is shallow: the copy has its own list, but both sets share the same
	        // DisplayPolicy objects.
	        dispPolicySet.displayPolicySet = (displayPolicySet != null) ? (ArrayList)displayPolicySet.clone() : null;
	    }catch(CloneNotSupportedException e){
	        e.printStackTrace();
	    }
        return dispPolicySet;
	}

	/** Writes out the contents of this object to the specified UnicornOutputStream
	 *
	 * @param ost UnicornOutputStream to write this object to
	 */
	public void writeObject(UnicornOutputStream ost){
	    if (ost == null)
	        return;
	    
	    // The write order must match readObject exactly: version, default index, count, then each
	    // policy.
	    ost.write(version);
	    ost.write(defaultPolicy);
	    
	    // A count of -1 marks a null list, and readObject turns any negative count back into null.
	    int size = (displayPolicySet != null) ? displayPolicySet.size() : -1;	    
	    ost.write(size);
	    for(int i = 0; i < size; i++){
	        DisplayPolicy policy = (DisplayPolicy)displayPolicySet.get(i);
	        policy.writeObject(ost);
	    }
	}
	
	/** Reads in the object from specified input stream
	 *
	 * @param ist UnicornInputStream to read the object from
	 *
	 * @throws IOException if an I/O error occurs while reading from the stream
	 * @throws InstantiationException If the specified class cannot be instantiated
	 * @throws IllegalAccessException If access to a class is not permitted
	 * @throws ClassNotFoundException if the class of this object cannot be found
	 */
	public void readObject(UnicornInputStream ist) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException {
	    if (ist == null)
	        return;
	    version = ist.readInt();
	    defaultPolicy = ist.readInt();
        int size = ist.readInt();
	    // A negative count skips the loop and leaves the list null.
	    displayPolicySet = (size >= 0) ? new ArrayList() : null;
	    for(int i = 0; i < size; i++){
	        DisplayPolicy policy = new DisplayPolicy();
	        policy.readObject(ist);
	        displayPolicySet.add(policy);
	    }
	}

}
