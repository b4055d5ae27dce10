package com.velsanix.hatwrapper.policies;

import java.util.ArrayList;
import java.util.Iterator;

/** Collects policy elements that are added, removed, or updated so that
 *  they can be processed together as a batch. */
public final class PolicyBatchUpdater {
	/**
	 * Changes are made on the policy list at once and also logged in added, removed and modified
	 * for later batch processing.
	 */
	private Policy policy; // Collection of policy elements to update
	private ArrayList added;
	private ArrayList removed;
	private ArrayList modified;
	private PolicyElement policyType;

	public PolicyBatchUpdater(Policy policy, PolicyElement policyType) {
		added = new ArrayList();
		removed = new ArrayList();
		modified = new ArrayList();
		this.policy = policy;
		this.policyType = policyType;
	}

	public Policy getPolicy() {
		return policy;
	}

	/** Gets the policy type for this batch policy updater. */
	public String getPolicyType() {
		return policyType.getPolicyType();
	}

	public PolicyElement getElementType() {
		return policyType;
	}

	/** Adds a new policy to the policy list and records it as added. */
	public boolean addPolicy(PolicyElement element) {
		// An element of another policy type is refused with false, and nothing changes.
		if (!policyType.getPolicyType().equals(element.getPolicyType()))
			return false;
		added.add(element);
		policy.add(element);
		return true;
	}

	/** Removes a policy from the local policy list and records it as removed. */
	public boolean removePolicy(PolicyElement element) {
		if (!policyType.getPolicyType().equals(
				element.getPolicyType()))
			return false;
		// An element added in this batch is simply dropped from added, so no removal is recorded
		// for it.
		Iterator it = findElement(added, element);
		if (it != null)
			it.remove();
		else
			removed.add(element);
		it = findElement(modified, element);
		if (it != null)
			it.remove();
		// Only the first list entry with the same key is removed.
		it = policy.iterator();
		while (it.hasNext())
			if (sameElement((PolicyElement) it.next(), element)) {
				it.remove();
				break;
			}

		return true;
	}

	/** Records a modified policy as updated. */
	public boolean updatePolicy(PolicyElement element) {
		if (!policyType.getPolicyType().equals(
				element.getPolicyType()))
			return false;
		// Unmodified elements are ignored, but true is still returned.
		if (element.isModified()) {
			Iterator it = findElement(added, element);
			if (it == null) {
				// A new element that was never added here has key -1 and is not recorded.
				if (!element.isNew()) {
					it = findElement(modified, element);
					if (it != null)
						it.remove();
					// Re-adding at the end keeps one modified entry per key.
					modified.add(element);
				}
			} else {
				// The added entry is replaced so the later add uses this instance.
				it.remove();
				added.add(element);
			}
		}
		return true;
	}

	Iterator iteratorAdd() {
		return added.iterator();
	}

	Iterator iteratorRemove() {
		return removed.iterator();
	}

	Iterator iteratorUpdate() {
		return modified.iterator();
	}

	void clear() {
		added.clear();
		removed.clear();
		modified.clear();
	}

	void updatePolicy(Policy policy) {
		this.policy = policy;
	}

	String getPolicyInfo() {
		return policy.getPolicyInfo();
	}

	String getFields() {
		return policy.getFields();
	}

	/**
	 * Elements match by key. New elements all share key -1, so they match only the same instance.
	 * The returned iterator sits just past the match, so remove() deletes it.
	 */
	private Iterator findElement(ArrayList list, PolicyElement element) {
		for (Iterator it = list.iterator(); it.hasNext();)
			if (sameElement((PolicyElement) it.next(), element))
				return it;

		return null;
	}

	private static boolean sameElement(PolicyElement candidate, PolicyElement element) {
		return element.isNew() ? candidate == element : candidate.getKey() == element.getKey();
	}
}
