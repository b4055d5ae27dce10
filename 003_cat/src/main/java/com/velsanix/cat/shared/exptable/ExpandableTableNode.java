package com.velsanix.cat.shared.exptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * An expandable table node. <P>This class is designed to be used with <B><CODE>ExpandableTableModel</CODE></B>.</P> <P>Object properties will not be synchronized. It is recommended that
 * you access all properties from the AWT event dispatch thread when working with UI components.  You can usually determine if you're part of an AWT event sequence if you are processing a UI event.</P>
 *
 * @see ExpandableTableModel
 *
 */
public class ExpandableTableNode
{
    //
    // Properties
    //

    /*** Level of this node */
    private int m_level;


    /*** Value associated with this node */
    private Object m_value;


    /*** Indicates whether this node is considered to be open */
    private boolean m_expanded;


    /*** Indicates whether this node is a "leaf" or "terminal" */
    private boolean m_terminal;


    /*** Children of this node, which may have their own children */
    private ArrayList m_children;


    /*** Number of descendants of this node */
    private int m_descendantCount;


    /*** Parent of this node; may be null */
    private ExpandableTableNode m_parent;

    /** 
     * Default constructor. 
     * <ul> <li><code>expanded</code> defaults to <code>false</code>.</li>
     *  <li><code>terminal</code> defaults to
     * <code>false</code>.</li> </ul>
     */
    public ExpandableTableNode()
    {
	// Starts a detached node with a null value, not terminal, and link type UNKNOWN.
	this(null, false, UNKNOWN);
    }


    /** 
     * Value constructor.
     * This sets the node's value to the specified value.
     * <ul>
     *  <li><code>expanded</code> defaults to <code>false</code>.</li>
     *  <li><code>terminal</code> defaults to <code>false</code>.</li>
     * </ul>
     * @param value initial value of this node
     */
    public ExpandableTableNode(Object value)
    {
	this(value, false, UNKNOWN);
    }


    /** 
     * Value and terminal constructor. This method sets the node's value to the specified value and sets the node's terminal state.
     * <ul>
     *  <li><code>expanded</code> defaults to <code>false</code>.</li>
     * </ul>
     * @param value initial value of this node
     * @param terminal initial terminal state of this node
     */
    public ExpandableTableNode(Object value, boolean terminal)
    {
	 this(value, terminal, UNKNOWN);
    }


    /**
     * Link type constructor: Value and link type.
     * This method sets the node's value to the specified value and sets the node's link type.
     * <ul>
     *  <li><code>expanded</code> defaults to <code>false</code>.</li>
     *  <li><code>terminal</code> defaults to <code>false</code></li>
     * </ul>
     * @param value initial value of this node
     * @param linkType this node's "link type" relative to its siblings (<code>FIRST_IN_LINK</code> or <code>LAST_IN_LINK</code>)
     * @see ExpandableTableModel
     * @see #setLinkType
     */
    public ExpandableTableNode(Object value, int linkType)
    {
	this(value, false, linkType);
    }


    /**
     * Link type and terminal constructor.
     * This method sets the node's value to the specified value, sets the node's terminal state, and its link type.
     * <ul>
     *  <li><code>expanded</code> defaults to <code>false</code>.</li>
     * </ul>
     * @param value initial value of this node
     * @param terminal initial terminal state of this node
     * @param linkType this node's "link type" relative to its siblings (<code>FIRST_IN_LINK</code> or <code>LAST_IN_LINK</code>)
     * @see ExpandableTableModel
     * @see #setLinkType
     */
    public ExpandableTableNode(Object value, boolean terminal, int linkType)
    {
	// Level, parent, children and descendant count keep their defaults (0, null, null, 0), so
	// every new node starts as a detached root with no descendants.
	setValue(value);
	setTerminal(terminal);
	// Assigned directly so no propagation logic runs during construction; a new node has no
	// children to pass the type to.
	m_linkType = linkType; // set this without propagating
    }


    /**
     * Checks if this node is terminal.
     * @return <code>true</code> if this node is terminal; otherwise <code>false</code> is returned.
     */
    public boolean isTerminal()
    {
	return m_terminal;
    }


    /**
     * Set this node's terminal state.
     * @param terminal <code>true</code> if this node is considered to be terminal; otherwise <code>false</code>
     */
    public void setTerminal(boolean terminal)
    {
	m_terminal = terminal;
    }


    /**
     * Checks if this node is visually expanded.
     * @return  <code>true</code> if this node is visually expanded; otherwise <code>false</code> is returned.
     */
    public boolean isExpanded()
    {
	return m_expanded;
    }


    /**
     * Set this node's expanded (visually open) state.
     * @param expanded <code>true</code> if this node is visually open; otherwise <code>false</code>
     */
    public void setExpanded(boolean expanded)
    {
	m_expanded = expanded;
    }


    /** Toggle this node's expanded state. */
    public void toggleExpanded()
    {
	setExpanded(!isExpanded());
    }


    /**
     * Get the value associated with this node.
     * @return  the value associated with this node
     */
    public Object getValue()
    {
	return m_value;
    }


    /**
     * Set the value associated with this node.
     * @param value the value to associate with this node
     */
    public void setValue(Object value)
    {
	m_value = value;
    }


    /**
     * Get the string representation of this node.
     * This method returns the string value of the node's associated value.  If the node has no value (<code>null</code>), an empty string is returned.
     * @return the string representation of this node
     */
    public String toString()
    {
	Object value = getValue();

	return (value != null ? value.toString() : "");
    }


    /**
     * Get the level of this node.
     * @return  the level of this node; zero (<code>0</code>) is the root node
     */
    public int getLevel()
    {
	return m_level;
    }


    /**
     * Set the level of this node.  This will automatically cascade the new level down the hierarchy.
     * @param level the new level of this node
     */
    protected void setLevel(int level)
    {
	int count, i;

	// A descendant's level is always its parent's level plus one, so a change here is pushed down
	// the whole subtree. Example: attaching under a level-2 parent makes this node 3 and its
	// children 4.
	m_level = level;

	count = getChildCount();
	// Recursion depth equals the height of the subtree below this node.
	for (i = 0; i < count; ++i)
	{
	    ((ExpandableTableNode)m_children.get(i)).setLevel(level + 1);
	}
    }


    /**
     * Get the parent node.
     * @return the parent node, or <code>null</code> if there is no parent
     */
    public ExpandableTableNode getParent()
    {
	return m_parent;
    }


    /**
     * Set the hierarchal position of this node and update its level. This method does not modify any child lists. Use
     * <code>addChild()</code> instead.
     * @param parent the parent of this node, or <code>null</code> to make this the root node
     * @see #addChild
     */
    protected void setParent(ExpandableTableNode parent)
    {
	m_parent = parent;

	// A detached node becomes a root at level 0; otherwise it sits one level below its parent.
	setLevel(m_parent != null ? m_parent.getLevel() + 1 : 0);
    }


    /**
     * Get the number of direct child nodes.  This does not include any of the children's children (<I>deeper descendants</I>).
     * @return the number of direct child nodes
     */
    public int getChildCount()
    {
	// The child list is created lazily and dropped when it empties, so null means no children.
	return (m_children != null ? m_children.size() : 0);
    }


    /**
     * Get the index of a direct child node.
     * @param child the child to search for
     * @return a numeric identifier within the number of child nodes (e.g., 0 <= identifier < childcount), or <code>-1</code> if the node is not a child
     */
    public int getChildIndex(ExpandableTableNode child)
    {
	/* Return the index of the specified child within the child list. */
	return ((isChild(child) && getChildCount() != 0) ? m_children.indexOf(child)
							 : -1);
    }


    /**
     * Get the child node at a certain index.
     * @param index index of the node to retrieve (0 <= identifier < childcount)
     * @return the child node, or <code>null</code> if the index is out of bounds
     */
    public ExpandableTableNode getChild(int index)
    {
	/* Ensure specified index is within the bounds of the child list. */
	if ((index < 0) || (index >= getChildCount()))
	{
	    // Out-of-range indexes return null instead of throwing; removeChild(int) relies on this to
	    // reach its own bounds check.
	    return null;
	}

	/* Return the child node at the specified position. */
	return (ExpandableTableNode)m_children.get(index);
    }


    /**
     * Set a child to a new node at a certain position.
     * @param index the position within the list of children (0 <= identifier < childcount) to place this node; any child previously occupying this position is deleted
     * @param child the new child to place at the specified position
     */
    public void setChild(ExpandableTableNode child, int index)
    {
	if (child == null)
	{
	    throw new IllegalArgumentException("child is null");
	}
	// Inserting an ancestor would close a loop in the parent chain, and the upward and downward
	// walks (isAncestor, setLevel, setDescendantCount) would never end.
	if (isAncestor(child))
	{
	    throw new IllegalArgumentException("child is a node ancestor");
	}
	if ((index < 0) || (index > getChildCount()))
	{
	    throw new IndexOutOfBoundsException("index is out of bounds");
	}

	// Removing first shifts later children down by one, and addChild then inserts at the same
	// index, so the new node takes the old child's place. The removed child becomes a detached
	// level-0 root.
	removeChild(index);
	addChild(child, index);
    }


    /**
     * Add a new child as the last direct descendant.  This operation transfers descendant ownership.
     * @param child the new child
     */
    public void addChild(ExpandableTableNode child)
    {
	// The current count is always a valid insertion index, so the child is appended.
	addChild(child, getChildCount());
    }


    /**
     * Add a new child at a certain index.  This operation transfers descendant ownership.
     * @param child the new child
     * @param index the index within the list of child nodes (0 <= identifier <= childcount) to set this child; possibly causing a change in direct child ordering
     */
    public void addChild(ExpandableTableNode child, int index)
    {
	ExpandableTableNode oldparent;

	/* Ensure we have a valid node to add. */
	if (child == null)
	{
	    throw new IllegalArgumentException("child is null");
	}
	/* Ensure the new child is not one of our ancestors. */
	if (isAncestor(child))
	{
	    throw new IllegalArgumentException("child is a node ancestor");
	}
	/* Ensure the specified index is within the bounds of the child list. */
	if ((index < 0) || (index > getChildCount()))
	{
	    throw new IndexOutOfBoundsException("index is out of bounds");
	}
	// Re-adding an existing child at the end: its removal below leaves one position fewer.
	if (isChild(child) && (index == getChildCount()))
	{
	    --index;
	}

	/*
	 * If the node has an existing parent, then we must remove it from that old parent's child list.
	 */
	oldparent = child.getParent();
	if (oldparent != null)
	{
	    // Detaching first lowers the old parent's descendant count and those of its ancestors, so
	    // the subtree is counted in one tree only. It also resets the subtree's levels before
	    // setParent(this) recomputes them.
	    oldparent.removeChild(child);
	}

	// The list is recreated here after removeChild(int) discarded it on becoming empty.
	if (m_children == null)
	{
	    m_children = new ArrayList();
	}

	/* Add the child. */
	m_children.add(index, child);

	/* Let the child know who its parent is. */
	child.setParent(this);

	/*
	 * We must increase the number of descendants of this node.  This number includes this added child and the number of descendants of this added child (<I>which might be none</I>).
	 */
	setDescendantCount(getDescendantCount() + child.getDescendantCount()
					   + 1);
    }


    /**
     * Move a child forward or backward within the list of direct descendants. Moving a child in a direction past the index boundaries will result in an <code>Exception</code>.
     * @param child the child to be moved
     * @param move a positive or negative value which is added to the index of the child (i.e., (<I>the rank of the child</I>) + (<I>move</I>)) and then must be within the child list index
     * boundaries
     */
    public void moveChild(ExpandableTableNode child, int move)
    {
	int oldindex, newindex;

	if (child == null)
	{
	    throw new IllegalArgumentException("child is null");
	}
	if (!isChild(child))
	{
	    throw new IllegalArgumentException("child is not a child");
	}
	// A zero move returns before the bounds check, so it never throws for a valid child.
	if (move == 0)
	{
	    return;
	}

	oldindex = getChildIndex(child);
	// Valid targets are 0 to childCount-1. Example: with 4 children, the child at index 1 moved by
	// +2 ends at index 3, the last slot.
	newindex = oldindex + move;

	if ((newindex < 0) || (newindex >= getChildCount()))
	{
	    throw new IndexOutOfBoundsException("move is out of bounds");
	}

	// Removing first shortens the list by one, so inserting at newindex lands exactly there.
	// Parent, level and descendant counts stay as they are because only the order changes.
	m_children.remove(oldindex);
	m_children.add(newindex, child);
    }


    /**
     * Remove a child node.
     * @param child the child node to remove
     */
    public void removeChild(ExpandableTableNode child)
    {
	if (child == null)
	{
	    throw new IllegalArgumentException("child is null");
	}

	// A node that is not a child gives index -1, which removeChild(int) rejects with
	// IndexOutOfBoundsException.
	removeChild(getChildIndex(child));
    }


    /**
     * Remove a child node at a certain index. If the index is not a value within the child list boundaries, an <code>Exception</code> will be thrown
     * @param index the index within the list of direct descendants which represents the child to be removed
     * @see #removeChild(ExpandableTableNode)
     */
    public void removeChild(int index)
    {
	// getChild gives null for a bad index; the check below throws before that null is used. The
	// removed child keeps its own subtree and descendant count.
	ExpandableTableNode child = getChild(index);

	/* Ensure child index is valid. */
	if ((index < 0) || (index >= getChildCount()))
	{
	    throw new IndexOutOfBoundsException("index is out of bounds");
	}

	/* Remove the child node. */
	m_children.remove(index);

	/* Clear the child's parent. */
	child.setParent(null);

	/*
	 * We must reduce the number of descendants by the descendant count of the removed child plus one for the child itself.
	 */
	setDescendantCount(getDescendantCount() - child.getDescendantCount()
					   - 1);

	/*
	 * If no children remain, we can free up some memory by freeing the array.
	 */
	if (m_children.size() == 0)
	{
	    // With the list dropped, getChildCount, sort and setLinkType take their null paths;
	    // addChild recreates the list when needed.
	    m_children = null;
	}
    }


    /** Remove all child nodes. */
    public void clearChildren()
    {
	/* Continue to remove children until no children remain. */
	while (getChildCount() > 0)
	{
	    /*
	     * Always remove index position 0.  Each removal shifts down all remaining children...so there is no need to ever concern ourselves with anything but the first index position.
	     */
	    removeChild(0);
	}
    }


    /**
     * Get the number of descendants.
     * @return the number of descendants
     */
    public int getDescendantCount()
    {
	return m_descendantCount;
    }


    /**
     * Set the number of descendants.  This is how we keep the number of descendants up-to-date each time children are added or removed. This method will cascade through the hierarchy to ensure
     * that all node's up the hierarchy from this node remain up to date.
     * @param count the number of descendants
     */
    public void setDescendantCount(int count)
    {
	// The old value is saved before it is overwritten because only the difference is passed to the
	// parent.
	int oldcount = m_descendantCount;

	/* Update the count. */
	m_descendantCount = count;

	/*
	 * Get and update the count of our parent so it can update its parent's count until the hierarchy tree has fully been updated.
	 */
	ExpandableTableNode parent = getParent();
	if (parent != null)
	{
	    // The same delta is added to every ancestor up to the root. Example: adding a child that
	    // has 3 descendants to a node that has 2 sets the node to 2+3+1=6, so 4 is added to its
	    // parent and to each node above.
	    parent.setDescendantCount(parent.getDescendantCount() + count
				      - oldcount);
	}
    }


    /**
     * Is the specified node a child of this node?
     * @param node node to check
     * @return <code>true</code> if the node is a child; <code>false</code> otherwise is returned
     */
    public boolean isChild(ExpandableTableNode node)
    {
	// Membership is decided by the child's parent pointer, not by searching the list.
	return ((node != null) && (node.getParent() == this ? true : false));
    }


    /**
     * Is the specified node a descendant of this node?
     * @param node node to check
     * @return <code>true</code> if the node is a descendant of this node; otherwise <code>false</code> is returned
     */
    public boolean isDescendant(ExpandableTableNode node)
    {
	// The node is a descendant exactly when this node appears in the node's parent chain.
	return ((node != null) && (node.isAncestor(this)));
    }


    /**
     * Is the specified node an ancestor of this node?
     * @param node the potential ancestor
     * @return <code>true</code> if the specified node is an ancestor; <code>false</code> otherwise is returned
     */
    public boolean isAncestor(ExpandableTableNode node)
    {
	ExpandableTableNode ancestor;

	if (node == null)
	{
	    return false;
	}

	// The walk starts at the parent, so a node is not counted as its own ancestor. It stops at the
	// root, whose parent is null.
	ancestor = getParent();
	while (ancestor != null)
	{
	    // Identity comparison; an equal but distinct node does not count.
	    if (ancestor == node)
		return true;

	    ancestor = ancestor.getParent();
	}

	return false;
    }


    /**
     * Sort this node's children. It will not recurse down to sort the children's own children. If desired,
     * this must be handled separately.
     * @param comp comparator to use for the sort
     */
    public void sort(java.util.Comparator comp)
    {
	if (m_children != null)
	{
	    // Only direct children are reordered. Levels and descendant counts do not depend on order
	    // and stay valid. The comparator receives ExpandableTableNode objects, and the sort is
	    // stable, so equal children keep their relative order.
	    Collections.sort(m_children, comp);
	}
    }


    /**
     * Set the type of linkage of this node. This will automatically propagate the link type into the node's children if it is currently expanded. <P>Valid link types: </P>
     * <ul>
     *  <li><code>ExpandableTableNode.FIRST_IN_LINK</code></li>
     *  <li><code>ExpandableTableNode.LAST_IN_LINK</code></li>
     *  <li><code>ExpandableTableNode.UNKNOWN</code></li>
     * </ul>
     * @param linkType the associated type of link
     * @see ExpandableTableNode
     */
    public void setLinkType(int linkType)
    {
	m_linkType = linkType;

	// Propagation passes only through expanded nodes. A collapsed child still takes the new type
	// but does not pass it further down.
	if (isExpanded() && (m_children != null))
	{
	    ExpandableTableNode child;

	    for(Object obj : m_children)
	    {
		// Each child recurses, so a fully expanded subtree receives the type at every level.
		child = (ExpandableTableNode)obj;

		/* Expanded nodes pass their link type on to their children. */
		child.setLinkType(getLinkType());
	    }
	}
    }


    /**
     * Get the type of linkage of this node.
     * @return the type of link of this node
     * @see ExpandableTableNode
     * @see #setLinkType
     */
    public int getLinkType()
    {
	return m_linkType;
    }


    /**
     * Is a given link type valid? Valid link types are only: <UL> <LI><CODE>FIRST_IN_LINK</CODE></LI> <LI><CODE>LAST_IN_LINK</CODE></LI> <LI><CODE>UNKNOWN</CODE></LI> </UL>
     * @param linkType link type to check
     * @return <code>true</code> if the link type is valid; otherwise <code>false</code>
     */
    public static boolean isLinkTypeValid(int linkType)
    {
	boolean valid = false;

	// The accepted values are 0, 1 and 2, matching UNKNOWN, FIRST_IN_LINK and LAST_IN_LINK.
	if (linkType == UNKNOWN || linkType == FIRST_IN_LINK
	    || linkType == LAST_IN_LINK)
	{
	    valid = true;
	}

	return valid;
    }


    //
    // Fields
    //

    /*** Link type of this node */
    private int m_linkType = UNKNOWN;


    /**
     * Identifies this field as the <B>first</B> field in a parent linkage
     */
    public static final int FIRST_IN_LINK = 1;


    /**
     * Identifies this field as the <B>last</B> field in a parent linkage
     */
    public static final int LAST_IN_LINK = 2;


    /**
     * Identifies this field as unknown
     */
    public static final int UNKNOWN = 0;
}
