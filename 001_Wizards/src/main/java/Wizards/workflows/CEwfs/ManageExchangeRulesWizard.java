package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ManageExchangeRulesScreen;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.collectionexchange.ExchangeRules;
import com.velsanix.hatwrapper.collectionexchange.ExchangeRules.ExchangeRule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.policies.ExchangeGroupPolicy;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.treetable.TreeTableModel;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The ManagExchangeRulesState will used to add and remove exchange rules
 * among collection exchange groups and non group libraries
 * 
 */
public class ManageExchangeRulesWizard extends BasicWizard {
	public ManageExchangeRulesWizard() {
		super();
	}

	protected StateObject wizardStart() {
		return new ManageExchangeRulesState();
	}

	/**
	 * Holds the edit state for one session. Three tree-table models are built for each "from"
	 * library: groups it belongs to, groups it does not belong to, and libraries in no group. All
	 * rows share one list of working rules, and save writes only the rules that were modified.
	 */
	public static class ManageExchangeRulesState extends StateObject {
	
		private ManageExchangeRulesScreen screen;
		private ExchangeRules rules;
		// Maintain a list of the working rules so that we may apply changes
		// to group exchanges to all members of the group easily
		private ArrayList workingRules = new ArrayList();
		// Set when a rule could not be written, so the wizard stays open
		private boolean saveFailed = false;
	
		private Policy groups;
		private ArrayList exLibs;
	
		// MemberGroup Models for member, non-member groups, and no group
		private HashMap memberGroups = new HashMap();
		private HashMap nonMemberGroups = new HashMap();
		private HashMap noGroup = new HashMap();
	
		// constructor
		public ManageExchangeRulesState() {
			super();
		}
	
		/**
		 * @see StateObject#startState()
		 */
		protected void startState() {
	
			// Action mappings for the buttons
			addNextStep(10002, "$<nsbutton_save:u>");
			setDefaultButton(10002);
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);
	
			try {
				// Get the current rules, groups and exchange locations
				rules = CEModule.getExchangeRules(stack);
				// workingRules starts with the fetched rules, and the find*WorkingRule helpers
				// append any rule they create on demand. The list can therefore hold more rules
				// than were fetched.
				workingRules.addAll(rules);
	
				groups = HatWrapper.getPolicies(stack).getExchangeGroupList();
	
				exLibs = CEModule.getExchangeLocationList(stack)
						.getLocationsArrayList();
	
				// Draw the Screen
				screen = new ManageExchangeRulesScreen();
				drawScreen(screen, true);
	
				// lock the exchange rules policy
				Policies.lock("XRULESGROUP");
			} catch (HatWrapperException e1) {
				displayErrorMessage(e1.getMessage());
				e1.printStackTrace();
			}
		}
	
		/**
		 * @see StateObject#handleUserAction(ActionObject)
		 */
		protected void handleUserAction(ActionObject anAction) {
	
			// Only next-step button actions are handled. Its ids are the ones registered with addNextStep in
			// startState.
			switch (getActionType(anAction)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(anAction)) {
				case 10002:
					// save() runs before close() so the rules are written while the policy lock is
					// still held.
					save();
					if (!saveFailed)
						close();
					break;
				case 10008:
					close();
					break;
				}
			}
		}
	
		/**
		 * Models are built lazily and cached per library key. createModels fills all three maps
		 * together, so checking memberRules alone is enough. The array order is member,
		 * non-member, no group.
		 */
		public RulesTableModel[] getRulesModel(String library) {
			RulesTableModel memberRules = (RulesTableModel) memberGroups.get(library);
			RulesTableModel nonMemberRules = (RulesTableModel) nonMemberGroups.get(library);
			RulesTableModel noGroupRules = (RulesTableModel) noGroup.get(library);
			if(memberRules == null) {
				RulesTableModel[] models = createModels(library);
				memberRules = models[0];
				memberGroups.put(library, memberRules);
				nonMemberRules = models[1];
				nonMemberGroups.put(library, nonMemberRules);
				noGroupRules = models[2];
				noGroup.put(library, noGroupRules);
			}
			return new RulesTableModel[] {memberRules, nonMemberRules, noGroupRules};
		}
	
		/**
		 * library must be an integer key in text form. Integer.valueOf throws
		 * NumberFormatException otherwise.
		 */
		private RulesTableModel[] createModels(String library) {
			// create the root nodes
			DefaultMutableTreeNode root1 = new DefaultMutableTreeNode("Group Root");
			DefaultMutableTreeNode root2 = new DefaultMutableTreeNode("Non Group Root");
			DefaultMutableTreeNode root3 = new DefaultMutableTreeNode("No Group Root");
			RulesTableModel[] newModels = new RulesTableModel[3];
			DefaultMutableTreeNode groupNode;
			StringBuffer buffer;
			// Keyed by library name. A library that appears in several groups reuses one
			// RulesEntry, so every group node shows the same rules. It also marks which libraries
			// are left out of the no-group list.
			HashMap mapped = new HashMap();
	
			ArrayList entries = new ArrayList();
	
			// get the currently working from library
	
			int fromLibrary = Integer.valueOf(library).intValue();
			RulesEntry entry;
	
			// Deal with all groups first
			boolean isMember;
			for (Iterator iter = groups.iterator(); iter.hasNext();) {
				ExchangeGroupPolicy group = (ExchangeGroupPolicy) iter.next();
				buffer = new StringBuffer(group.getName());
				buffer.append(" - ");
				buffer.append(group.getDescription());
				isMember = false;
	
				// Find the From & To group rules
				ExchangeRule fromGroupRule = findFromGroupWorkingRule(group,
						fromLibrary);
				ExchangeRule toGroupRule = findToGroupWorkingRule(fromLibrary, group);
	
				this.exchangesWithinGroup(fromLibrary, group);
	
				// Create the RulesEntry and DefaultTreeNode
				entry = new RulesEntry(buffer.toString(), fromGroupRule, toGroupRule,
						false);
				groupNode = new DefaultMutableTreeNode(entry);
	
				// add each lib in the group
				try {
					for (Iterator iter2 = group.getLocations().iterator(); iter2
							.hasNext();) {
						ExchangeLibraryHeading lib = (ExchangeLibraryHeading) iter2
								.next();
	
						// Is this library in the group?
						if (lib.getKey() == fromLibrary) {
							isMember = true;
						}
	
						// Create and add the library
						entry = (RulesEntry) mapped.get(lib.getName());
						if (entry == null) {
	
							// set the fromRule
							fromGroupRule = findWorkingRule(lib.getKey(),
									fromLibrary);
	
							toGroupRule = findWorkingRule(fromLibrary, lib
									.getKey());
	
							// create and add the new node
							entry = new RulesEntry(lib.getName(), fromGroupRule,
									toGroupRule, lib.getKey() == fromLibrary);
	
							// add it and the exchange location to the map
							mapped.put(lib.getName(), entry);
						}
						entries.add(entry);
					}
				}
				catch (HatWrapperException exp) {
					exp.printStackTrace();
					displayErrorMessage(exp.getMessage());
				}
	
				// sort the manually created entry list and then create the nodes
				Collections.sort(entries);
				for (Iterator iter3 = entries.iterator(); iter3.hasNext();) {
					RulesEntry rule = (RulesEntry) iter3.next();
					groupNode.add(new DefaultMutableTreeNode(rule));
				}
				entries.clear();
	
				// add the node based on whether the current library is a member
				// of the group
				if (isMember)
					root1.add(groupNode);
				else
					root2.add(groupNode);
			}
	
			// end of groups
	
			// create a list of all non-grouped locations
			entries.clear();
			int key;
			for (Iterator iter3 = exLibs.iterator(); iter3.hasNext();) {
				ExchangeLibraryHeading lib = (ExchangeLibraryHeading) iter3
						.next();
				key = lib.getKey();
				// Skip the from library itself and any library already listed under some group.
				if ((key != fromLibrary) && !mapped.containsKey(lib.getName())) {
	
					// find the to and from rules
					ExchangeRule fromRule = findWorkingRule(key, fromLibrary);
					ExchangeRule toRule = findWorkingRule(fromLibrary, key);
	
					entries.add(new RulesEntry(lib.getName(), fromRule, toRule,
							false));
				}
			}
	
			// Add the sorted not-grouped list to the root node
			Collections.sort(entries);
			for (Iterator iter4 = entries.iterator(); iter4.hasNext();) {
				RulesEntry rule = (RulesEntry) iter4.next();
				root3.add(new DefaultMutableTreeNode(rule));
			}
	
			entries.clear();
			mapped.clear();
	
			// return the three table models for each root
			newModels[0] = new RulesTableModel(root1, Translation.translate("$<ce_groups_member>"));
			newModels[1] = new RulesTableModel(root2, Translation.translate("$<ce_groups_non_member>"));
			newModels[2] = new RulesTableModel(root3, Translation.translate("$<ce_no_group>"));
	
			return newModels;
		}
	
		/**
		 * This method will write out all the rules that have been modified and do a rule update.
		 * Otherwise, the working rule will be removed.
		 */
		private void save() {
	
			boolean canDelete;
			ExchangeGroupPolicy G_Policy;
			saveFailed = false;
	
			// loop through any modified rules
			for (Iterator iter = ((ArrayList) workingRules.clone()).iterator(); iter.hasNext();) {
				ExchangeRule r = (ExchangeRule) iter.next();
	
				if (r.isModified()) {
	
					canDelete = false;
	
					// the from/to rules may belong to a group exchange, check for that
					if (r.isGroupExchange()) {
	
						// Where are we exchanging from - is it to or from a group?
						String G_Name;
						int location;
	
						// From a library?
						if (r.isFromLibraryExchange()) {
							location = r.getFromLibrary();
						} else {
							location = r.getToLibrary();
						}
	
						// From a group?
						if (r.isFromGroupExchange()) {
							G_Name = r.getFromGroup();
						} else {
							G_Name = r.getToGroup();
						}
	
						// Get a group from the list of current groups
						G_Policy = (ExchangeGroupPolicy) groups.find(G_Name);
	
						/**
						 * If exchanging within this group the working rules and current rules
						 * can be merged into a single rule
						 */
	
						// can remove the working rule since it matches what is in the regular
						// has map
						if (exchangesWithinGroup(location, G_Policy) == r.getAllowExchange())
							canDelete = true;
	
					} else {
	
						// can remove the working rule since it matches what is in the regular
						// has map
						if (exchangesAsPartOfGroup(r.getFromLibrary(), r.getToLibrary()) == r
								.getAllowExchange())
							canDelete = true;
					}
	
					try {
						// Nothing to update - the rule will remain or be deleted as it is
						// a member of a group exchange
						if (canDelete)
							rules.removeRule(r);
	
						// Need to update the regular rule
						else
							rules.updateRule(r);
	
					} catch (HatWrapperException e) {
						displayErrorMessage(e.getMessage());
						e.printStackTrace();
						saveFailed = true;
						return;
					}
				}
			}
		}
	
		/**
		 * @param g
		 * @param to
		 * @return An ExchangeRule between the supplied group and library. The rule will always be a "from"
		 */
		private ExchangeRule findFromGroupWorkingRule(ExchangeGroupPolicy g,
				int to) {
			ExchangeRule working_Rule = null;
	
			// Loop through the working rules, trying to find one that is a from group and matches
			// the supplied group name and to library
			for (Iterator iter = workingRules.iterator(); iter.hasNext()
					&& working_Rule == null;) {
				ExchangeRule r = (ExchangeRule) iter.next();
	
				if (Utils.equals(r.getFromGroup(), g.getName())
						&& r.getToLibrary() == to)
					working_Rule = r;
			}
	
			// Not found - create it
			if (working_Rule == null) {
	
				/**
				 * See if we are exchanging within here - no other reason to have a to group.
				 */
				working_Rule = new ExchangeRule(g.getName(), to,
						this.exchangesWithinGroup(to, g));
				workingRules.add(working_Rule);
			}
			return working_Rule;
		}
	
		/**
		 * This behaves in a similar way to findFromGroupWorkingRule.
		 * @param to
		 * @param g
		 * @return An ExchangeRule from the supplied library to the supplied group
		 */
		private ExchangeRule findToGroupWorkingRule(int to, ExchangeGroupPolicy g) {
			ExchangeRule working_Rule = null;
	
			for (Iterator iter = workingRules.iterator(); iter.hasNext()
					&& working_Rule == null;) {
				ExchangeRule r = (ExchangeRule) iter.next();
	
				if (r.getFromLibrary() == to && Utils.equals(r.getToGroup(), g.getName()))
					working_Rule = r;
			}
	
			// Not found - create it
			if (working_Rule == null) {
				working_Rule = new ExchangeRule(to, g.getName(),
						this.exchangesWithinGroup(to, g));
				workingRules.add(working_Rule);
			}
			return working_Rule;
		}
	
		/**
		 * findWorkingRule finds in the exchange rule in the list of working, if it can't
		 * find it, it creates the rule, adds it to the list, and returns it.
		 * 
		 * @param fKey
		 *                key of Primary
		 * @param tKey
		 *                key of library to be added to Primary's collection
		 * @return ExchangeRule found in workingRules or a newly created one
		 */
		private ExchangeRule findWorkingRule(int fKey, int tKey) {
			ExchangeRule working_Rule = null;
	
			for (Iterator iter = workingRules.iterator(); iter.hasNext()
					&& working_Rule == null;) {
				ExchangeRule r = (ExchangeRule) iter.next();
	
				if (r.getFromLibrary() == fKey && r.getToLibrary() == tKey) {
					working_Rule = r;
				}
			}
	
			// Not found - create it
			if (working_Rule == null) {
				working_Rule = new ExchangeRule(fKey, tKey, exchangesAsPartOfGroup(fKey, tKey));
				workingRules.add(working_Rule);
			}
			return working_Rule;
		}
	
		/**
		 * Can two libraries within this group exchange
		 * @param t
		 * @param g
		 * @return true if after checking the group and rule, we are exchanging
		 */
		private boolean exchangesWithinGroup(int t, ExchangeGroupPolicy g) {
			return (g.isExchangingWithin() && this.isPartOfGroup(t, g));
		}
	
		/**
		 * Can two libraries that belong to a group exchange
		 * @param f
		 * @param t
		 * @return true if after checking groups and rules, we are exchanging
		 */
		private boolean exchangesAsPartOfGroup(int f, int t) {
			boolean found = false;
	
			/**
			 * Get all the groups. This is a rather crude approach but I see no way other
			 * than a brute force approach.
			 */
			for (Iterator iter = groups.iterator(); iter.hasNext() && !found;) {
				ExchangeGroupPolicy g = (ExchangeGroupPolicy) iter.next();
	
				// Check first with the current from library being a part of this group
				// given them that test
				if (isPartOfGroup(f, g)) {
					found = findFromGroupWorkingRule(g, t).getAllowExchange();
				}
				if (!found) {
					// try again, but check the current to library being part of the group
					// now
					if (isPartOfGroup(t, g)) {
						found = findToGroupWorkingRule(f, g).getAllowExchange();
					}
				}
			}
	
			return found;
		}
	
		/**
		 * isPartOfGroup does exactly what it implies - see if the "to" library is a
		 * part of the groups
		 * 
		 * @param to
		 *                int matching a library key
		 * @return true if "to" is part of the group, false otherwise
		 */
		private boolean isPartOfGroup(int to, ExchangeGroupPolicy g) {
			boolean found = false;
			try {
				for (Iterator iter = g.getLocations(true).iterator(); iter
						.hasNext()
						&& !found;) {
					if (((ExchangeLibraryHeading) iter.next()).getKey() == to)
						found = true;
				}
			} catch (HatWrapperException exp) {
				displayErrorMessage(exp.getMessage());
				exp.printStackTrace();
			}
			return found;
		}
	
		/**
		 * When the "from" column is check and the row is for a group item, all of
		 * the group members in that "to" libraries row will be checked/unchecked too.
		 * @param r
		 * @param value
		 */
		private void modifyFromRule(ExchangeRule r, boolean value) {
			r.setAllowExchange(value);
			if (r.isFromGroupExchange()) {
				ExchangeGroupPolicy G_Policy = (ExchangeGroupPolicy) groups.find(r.getFromGroup());
				int l = r.getToLibrary();
				for (Iterator iter = exLibs.iterator(); iter.hasNext();) {
					ExchangeLibraryHeading lib = (ExchangeLibraryHeading) iter.next();
					int t = lib.getKey();
					if (t != l)
						if (isPartOfGroup(t, G_Policy))
							findWorkingRule(t, l).setAllowExchange(value);
				}
			}
		}
	
		/**
		 * This works on the same idea as modified from Rule, except it is active
		 * the to Row when this is a "to" group rule.
		 * @param r
		 * @param value
		 */
		private void modifyToRule(ExchangeRule r, boolean value) {
			r.setAllowExchange(value);
			if (r.isToGroupExchange()) {
				int f_lib = r.getFromLibrary();
				ExchangeGroupPolicy G_Policy = (ExchangeGroupPolicy)groups.find(r.getToGroup());
				for (Iterator iter = exLibs.iterator(); iter.hasNext();) {
					ExchangeLibraryHeading lib = (ExchangeLibraryHeading) iter.next();
					int t_lib = lib.getKey();
					if (f_lib != t_lib)
						if (isPartOfGroup(t_lib, G_Policy))
							findWorkingRule(f_lib, t_lib).setAllowExchange(
									value);
				}
			}
		}
	
		/**
		 * Unlock the policy when done.
		 * 
		 * @see com.velsanix.platform.wizard.StateObject#close()
		 */
		public synchronized void close() {
	
			// Unlock any locked policies
			try {
				Policies.unlock("XRULESGROUP");
			} catch (HatWrapperException e) {
				displayErrorMessage(e.getMessage());
				e.printStackTrace();
			}
			super.close();
		}
	
		/**
		 * One tree row. fromRule runs from this row's library or group into the current from
		 * library. toRule runs from the current from library to this row.
		 */
		private class RulesEntry implements Comparable {
			private String name;
			private ExchangeRule fromRule;
			private ExchangeRule toRule;
			private boolean readOnly;
	
			public RulesEntry(String name, ExchangeRule fRule, ExchangeRule tRule, boolean readOnly) {
				this.name = name;
				fromRule = fRule;
				toRule = tRule;
				this.readOnly = readOnly;
			}
	
			public String getName() {
				return name;
			}
	
			public synchronized void setFromRule(boolean v) {
				fromRule.setAllowExchange(v);
			}
	
			public synchronized void setToRule(boolean v) {
				toRule.setAllowExchange(v);
			}
	
			public String toString() {
				return name;
			}
	
			public ExchangeRule getFromRule() {
				return fromRule;
			}
	
			public ExchangeRule getToRule() {
				return toRule;
			}
	
			public boolean exchangesFrom() {
				return fromRule.getAllowExchange();
			}
	
			public boolean exchangesTo() {
				return toRule.getAllowExchange();
			}
	
			public boolean isReadOnly() {
				return readOnly;
			}
	
			public int compareTo(Object arg0) {
				RulesEntry o = (RulesEntry) arg0;
				int ret = 1;
				if (!o.readOnly)
					ret = name.compareTo(o.name);
				return ret;
			}
		}
	
		/**
		 * Three columns: the tree column for names, "To" (toRule) at index 1, and "From"
		 * (fromRule) at index 2.
		 */
		public class RulesTableModel implements TreeTableModel {
	
			private String[] columns = { Translation.translate("$<exchange_library_group>"), 
					Translation.translate("$<to:u>"), 
					Translation.translate("$<from:u>") };
			private Class[] columnsClass = { TreeTableModel.class, Boolean.class,
					Boolean.class };
			private DefaultMutableTreeNode root;
			private EventListenerList listenerList = new EventListenerList();
	
			/**
			 * columns is a per-instance array, so overwriting entry 0 does not change the headers
			 * of the other models.
			 */
			public RulesTableModel(DefaultMutableTreeNode nRoot, String rootName) {
				root = nRoot;
				columns[0] = rootName;
			}
	
			/**
			 * @see javax.swing.tree.TreeModel#getChildCount(Object)
			 */
			public int getChildCount(Object object) {
				return ((DefaultMutableTreeNode) object).getChildCount();
			}
	
			/**
			 * @see javax.swing.tree.TreeModel#getChild(Object, int)
			 */
			public Object getChild(Object object, int i) {
				return ((DefaultMutableTreeNode) object).getChildAt(i);
			}
	
			/**
			 * @see javax.swing.tree.TreeModel#isLeaf(Object)
			 */
			public boolean isLeaf(Object object) {
				return ((DefaultMutableTreeNode) object).isLeaf();
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getColumnCount()
			 */
			public int getColumnCount() {
				return columns.length;
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getColumnClass(int)
			 */
			public Class getColumnClass(int arg0) {
				return columnsClass[arg0];
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getColumnName(int)
			 */
			public String getColumnName(int arg0) {
				return columns[arg0];
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#isCellEditable(Object,
			 *          int)
			 */
			public boolean isCellEditable(Object arg0, int arg1) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) arg0;
				RulesEntry entry = (RulesEntry) node.getUserObject();
				boolean ret;
				try {
					// The tree column is always editable. Read-only rows allow no other column to
					// be edited.
					ret = ((arg1 == 0) || (!entry.readOnly));
				} catch (NullPointerException exp) {
					exp.printStackTrace();
					ret = false;
				}
				return ret;
			}
	
			public void addTreeModelListener(TreeModelListener arg0) {
				listenerList.add(TreeModelListener.class, arg0);
			}
	
			public void removeTreeModelListener(TreeModelListener arg0) {
				listenerList.remove(TreeModelListener.class, arg0);
			}
	
			public void valueForPathChanged(TreePath arg0, Object arg1) {
				// ignore
			}
	
			protected void fireTreeNodesChanged(Object src, Object[] path,
					int[] childIndices, Object[] obj) {
				Object[] listeners = listenerList.getListenerList();
				TreeModelEvent e = null;
	
				// Process the listeners last to first, notifying
				// those that are interested in this event
				for (int i = listeners.length - 2; i >= 0; i -= 2) {
					if (listeners[i] == TreeModelListener.class) {
						if (e == null)
							e = new TreeModelEvent(src, path, childIndices, obj);
	
						((TreeModelListener) listeners[i + 1])
								.treeNodesChanged(e);
					}
				}
			}
	
			/**
			 * @see javax.swing.tree.TreeModel#getIndexOfChild(Object, Object)
			 */
			public int getIndexOfChild(Object obj, Object obj1) {
				for (int i = 0; i < getChildCount(obj); i++)
					if (getChild(obj, i).equals(obj1))
						return i;
	
				return -1;
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#getValueAt(Object,
			 *          int)
			 */
			public Object getValueAt(Object o1, int i) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) o1;
				RulesEntry entry;
				Object ret = null;
	
				try {
					entry = (RulesEntry) node.getUserObject();
					switch (i) {
					case 0:
						ret = node.toString();
						break;
					case 1:
						// A read-only row returns null, so no checkbox value is shown.
						ret = (entry.readOnly) ? null : (Object)Boolean.valueOf(entry.exchangesTo());
						break;
					case 2:
						ret = (entry.readOnly) ? null : (Object)Boolean.valueOf(entry.exchangesFrom());
						break;
					}
				} catch (NullPointerException exp) {
					exp.printStackTrace();
					ret = null;
				}
				return ret;
			}
	
			/**
			 * @see javax.swing.tree.TreeModel#getRoot()
			 */
			public Object getRoot() {
				return root;
			}
	
			/**
			 * @see com.velsanix.uiextensions.treetable.TreeTableModel#setValueAt(Object,
			 *          Object, int)
			 */
			public void setValueAt(Object value, Object p, int index) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) p;
				RulesEntry entry = (RulesEntry) node.getUserObject();
	
				Object[] nodes = { node };
				// The change is fanned out to group members first, then the row's own rule is set.
				if (index == 2) {
	
					// update from rule
					modifyFromRule(entry.getFromRule(), ((Boolean) value).booleanValue());
					entry.setFromRule(((Boolean) value).booleanValue());
	
					fireTreeNodesChanged(this, node.getPath(), null, nodes);
				} else if (index == 1) {
	
					// update to rule
					modifyToRule(entry.getToRule(), ((Boolean) value).booleanValue());
					entry.setToRule(((Boolean) value).booleanValue());
	
					fireTreeNodesChanged(this, node.getPath(), null, nodes);
				}
			}
		}
	}
}
