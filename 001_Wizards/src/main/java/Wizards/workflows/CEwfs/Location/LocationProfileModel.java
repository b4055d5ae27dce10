package Wizards.workflows.CEwfs.Location;

import Screens.workflows.CEwfs.Location.EditProfileCategoryDlg;
import Screens.workflows.CEwfs.Location.LocationProfileCellRenderer;
import Screens.workflows.CEwfs.Location.ProfileConfirmationDlg;

import Wizards.workflows.CEwfs.ModifyLocationState;

import com.velsanix.cat.shared.exptable.ExpandableTableNode;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.CollectionCategory;
import com.velsanix.hatwrapper.policies.CollectionMaterialCategory;
import com.velsanix.hatwrapper.policies.CollectionMaterialType;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.hatwrapper.profiles.LocationProfiles;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JComboBoxEx;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

public class LocationProfileModel extends AbstractLocationProfileModel
{
	public final static int COLLECTION_CATEGORY = 0;
	public final static int TARGET_PERCENT = 1;
	public final static int TARGET_QUANTITY = 2;
	public final static int EXCHANGE_RATE = 3;
	public final static int EXCHANGE_QUANTITY = 4;
	
	/**
	 * Each column's ID equals its index in this array. Target and exchange columns share the same
	 * header tokens.
	 */
	private final static AbstractLocationProfileModel.ProfileColumn[] columns = {
		new AbstractLocationProfileModel.ProfileColumn("$<collection_category>", COLLECTION_CATEGORY, String.class), 
		new AbstractLocationProfileModel.ProfileColumn("$<percent_sign>", TARGET_PERCENT, Number.class),
		new AbstractLocationProfileModel.ProfileColumn("$<quantity>", TARGET_QUANTITY, Double.class),
		new AbstractLocationProfileModel.ProfileColumn("$<percent_sign>", EXCHANGE_RATE, Number.class),
		new AbstractLocationProfileModel.ProfileColumn("$<quantity>", EXCHANGE_QUANTITY, Double.class)
	};
	
	/**
	 * ArrayList of collection profile categories that have been deleted but not yet saved
	 */
	private ArrayList removedProfileCategoryList = new ArrayList();
	
	/**
	 * If true, then the Target Percent and Target Quantity cells are editable out side
	 * of the Edit Profile category sparse.  If false, then those 
	 * values can only be in the Edit Profile category dialog and not in place
	 */
	private boolean allowInPlaceEdit = false;
	
	/**
	 * Comparator for sorting the collection categories added to a profile.
	 * Sorts lexicographically by their string form.
	 */
	private static final Comparator comp = new Comparator() {
		// Rows sort by toString(), which for category nodes is the category element's string form.
		public int compare(Object o1, Object o2) {
			return o1.toString().compareTo(o2.toString());
		}
	};

	/**
	 * Constructor for a collection profile that already exists
	 * @param profiles a pointer to the profiles manager
	 * @param prof the collection profile whose values will be edited
	 * @param useWholeNumber whether to calculate with decimal precision or full integer rounding
	 * @param allowSparse whether the in-place editor will allow editing on custom values
	 */
	public LocationProfileModel(LocationProfiles profiles, LocationProfileInfo prof, 
	boolean useWholeNumber, boolean allowSparse)
	{
		super(profiles, prof, useWholeNumber);
		
		// save whether we can edit the custom rows
		allowInPlaceEdit = allowSparse;
	}
	
	/**
	 * Constructor for a new collection profile; this is used when duplicating a profile
	 * @param profiles a pointer to the profiles manager
	 * @param prof the collection profile to gather the custom values from
	 * @param useWholeNumber whether to calculate with decimal precision or full integer rounding
	 * @param allowSparse whether the in-place editor will allow editing on custom values
	 */
	public LocationProfileModel(LocationProfiles profiles, LocationProfileInfo prof, ArrayList catList, 
		boolean useWholeNumber, boolean allowSparse)
	{
		super(profiles, prof, catList, useWholeNumber);
		
		// save whether we can edit the custom rows
		allowInPlaceEdit = allowSparse;
	}

	/**
	 * Saves the profile and all custom values back to the database
	 * @return whether or not the save succeeded
	 */
	public boolean save(ModifyLocationState state)
	{
		boolean ret = false;
		
		if(canSave(state))
		{
			try
			{
				LocationProfileInfo prof = getProfileInfo();
				
				// First, make sure the collection profile is either updated or added
				if(prof.isModified())
				{
					// The profile is stored before any category, because category calls are passed
					// the stored profile info.
					prof = profiles.updateProfile(prof);
				}
				else if(prof.isNew())
				{
					// it is a new profile, so we have to save it first
					if(prof.getLocation() == -1)
						prof.setLocation(state.getLocation());
					// A location of -1 means none was set, so the location from the wizard state
					// is used.
					prof = profiles.addProfile(prof);
				}
				
				// stash the returned saved profile info
				setProfileInfo(prof);
				
				// then check for removed values
				LocationProfileCategoryInfo remCategory = null;
				// Removals run before category adds and updates, so a name removed in this edit is
				// deleted before any row with that name is added again. Each entry leaves the list
				// once processed. If an exception occurs, the remaining entries stay for the next
				// save.
				for(Iterator iter = removedProfileCategoryList.iterator(); iter.hasNext();)
				{
					remCategory = (LocationProfileCategoryInfo)iter.next();
					
					// A category that was never stored has nothing to delete in the database, so
					// it is only dropped from the list.
					if(!remCategory.isNew())
						profiles.removeProfileCategory(getProfileInfo(), remCategory);
					iter.remove();
				}
				
				// now check for added or modified values and save or add them
				for(int i = 0; i < getCategoryCount(); i++)
				{
					LocationProfileCategoryInfo cat = getCategoryInfo(i);
					
					if(cat.isModified())
					{
						cat = profiles.updateProfileCategory(getProfileInfo(), cat);
						// The row takes the object returned by the profiles manager in place of
						// the edited one.
						setCategoryInfo(i, cat);
					}
					else if(cat.isNew())
					{
						cat = profiles.addProfileCategory(getProfileInfo(), cat);
						setCategoryInfo(i, cat);
					}
				}
				
				// Reached only if no exception occurred. On failure, steps already done, such as
				// the profile or earlier categories, are not undone.
				ret = true;
			}
			catch(HatWrapperException e)
			{
				state.displayErrorMessage(e.getMessage());
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	/**
	 * Determines if the profile can be save (and with an option of bypassing 
	 * the check)
	 * @param state the dialog state
	 * @return whether or not the profile and its custom values can be saved
	 */
	private boolean canSave(ModifyLocationState state)
	{
		boolean ret = true;
	
		LocationProfileInfo prof = getProfileInfo();
		
		// Pending removals count as changes, even when no row or profile field was modified.
		boolean hasChanges = (prof.isModified() || prof.isNew() || removedProfileCategoryList.size() > 0);
		
		// check each category row
		for(int i = 0; i < getCategoryCount() && ret; i++)
		{
			ExpandableTableNode node = getRootNode().getChild(i);
			LocationProfileCategoryInfo cat = (LocationProfileCategoryInfo)node.getValue();
			
			// if row changed, then we have to hgave error check
			if(cat.isModified() || cat.isNew())
			{
				// Only new or modified rows are checked, and the loop stops at the first row
				// error.
				hasChanges = true;
				ret = !((ILocationProfileNode)node).hasError(getRootNode());
			}
		}
		
		// check the total row
		boolean totErr = false;
		if(ret && hasChanges)
		{
			// The total row sits at index getCategoryCount(), right after the last category.
			ExpandableTableNode node = getRootNode().getChild(getCategoryCount());
			
			totErr = ((ILocationProfileNode)node).hasError(getRootNode());
			ret = !totErr;
		}
		
		// if no changes or there are no errors, then go ahead and save
		
		// if there are changes, then allow the user to choose to save the
		// invalid values anyway or not.  				
		if(hasChanges && !ret)
		{
			// We want to bring the pane to the surface first since if the
			// pane is in List mode, then it will switch panes reducing the
			// height and may cause the confirmation dialog to go off the screen.
			state.switchToProfile(prof);
			
			// A row error, such as a duplicate category name, always blocks the save with a
			// message. Only a total mismatch can be overridden by the user. After a row error the
			// total check is skipped, so totErr stays false and this branch is taken.
			if(!totErr)
			{
				state.displayErrorMessage("$(17594)");
			}
			else
			{
				// With yes-to-all already set, a total mismatch is saved without asking.
				if(!state.isYesToAll())
				{
					StringBuffer message = new StringBuffer();
					
					// If the material type lookup fails, the message is shown without it.
					message.append("$<confirmation> ").append(state.getTitle());
	
					try
					{
						message.append(CollectionMaterialType.getMaterialType(null, prof.getMaterialType()));
					}
					catch (HatWrapperException e)
					{
						e.printStackTrace();
					}
					
					ProfileConfirmationDlg dlg = new ProfileConfirmationDlg(state.getWizardPanel(), 
						message.toString());
					dlg.setVisible(true);
					int sel = dlg.getResponse();
					
					// YES_OPTION saves this profile. YES_NO_CANCEL_OPTION also saves it and turns
					// on yes-to-all, so later profiles in the same state skip this prompt.
					ret = (sel == JOptionPane.YES_OPTION || sel == JOptionPane.YES_NO_CANCEL_OPTION);
					state.setYesToAll((sel == JOptionPane.YES_NO_CANCEL_OPTION));
				}
				else
				{
					ret = true;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * From the TableModel interface
	 */
	public int getColumnCount() 
	{
		return columns.length;
	}

	/**
	 * From the TableModel interface
	 */
	public Class getColumnClass(int col) 
	{
		return (columns[col]).getColClass();
	}

	/**
	 * From the TableModel interface
	 */
	public Object getValueAt(int row, int col) 
	{
		return ((ILocationProfileNode)getNodeAt(row)).getValue(col);
	}
	
	/**
	 * Constructs a new combo box for displaying all of the possible
	 * Collection Categories
	 * @return the populated combo box
	 */
	public JComboBoxEx createCategoryComboBox()
	{
		JComboBoxEx ret = new JComboBoxEx();

		// Items are added in the order of the collection category list.
		ArrayList colList = getCollectionCategoryList();
		for(Iterator iter = colList.iterator(); iter.hasNext();)
		{
			CollectionMaterialCategory cat = (CollectionMaterialCategory)iter.next();
			ret.addItem(cat.getCollectionCategory());
		}
		
		return ret;
	}

	/**
	 * From the TableModel interface
	 */
	public String getColumnName(int col) 
	{
		return (columns[col]).getName();
	}

	/**
	 * From the TableModel interface
	 */
	public boolean isCellEditable(int row, int col) 
	{
		return ((ILocationProfileNode)getNodeAt(row)).isCellEditable(col, allowInPlaceEdit);
	}

	/**
	 * From the TableModel interface
	 */
	public void setValueAt(Object value, int row, int col) 
	{
		((ILocationProfileNode)getNodeAt(row)).setValue(value, col);
		// The whole table is refreshed, because one cell change alters the total rows and
		// quantities derived from the total.
		fireTableRowsUpdated(0, getRowCount());
	}
	
	/**
	 * Edits the given row's properties 
	 * @param parent the parent object of the dialog
	 * @param row the row number to edit
	 * @param col the column number that is being edited
	 * @return true if the dialog was confirmed
	 */
	public boolean editCategory(JComponent parent, int row, int col)
	{
		Container topLevel = SwingUtilities.getAncestorOfClass(JFrame.class, parent);
		LocationProfileCategoryInfo catInfo = getRowCategoryInfo(row);
		
		// stash away the key properties so we can reset them
		String keyName = catInfo.getName();
				
		EditProfileCategoryDlg dlg = new EditProfileCategoryDlg(this, row, col, (JFrame)topLevel, true);
		dlg.setLocationRelativeTo(parent);
		dlg.setVisible(true);
		// On OK, a changed name is handled as a delete plus an add. The original object goes to
		// the removed list so save() can delete it, and a clone takes its row. The total row is
		// taken off before sorting and added back after, so it stays the last child.
		if(dlg.isOK())
		{			
			// if the key property for the new value is different than before, then we
			// have to setup this category as new
			if(!catInfo.getName().equals(keyName))
			{
				// indicate that this is being removed
				removedProfileCategoryList.add(catInfo);
				
				// now create a new category 
				catInfo = (LocationProfileCategoryInfo)catInfo.clone();
				setCategoryInfo(row, catInfo);
				
				// get rid of total row
				getRootNode().removeChild(getRootNode().getChildCount()-1);

				// now we have to sort because the key for the collection profile category
				// changed so it might be positioned in a different order
				getRootNode().sort(comp);
				
				// readd the total child node
				getRootNode().addChild(createTotalNode());
			}
			
			fireTableDataChanged();
		}
		
		return dlg.isOK();
	}
	
	/**
	 * Edits the given profile category value from the super class
	 */
	public boolean editCategory(JComponent parent, LocationProfileCategoryInfo cat)
	{
		Container topLevel = SwingUtilities.getAncestorOfClass(JFrame.class, parent);
				
		EditProfileCategoryDlg dlg = new EditProfileCategoryDlg(this, (JFrame)topLevel, true, cat);
		dlg.setLocationRelativeTo(parent);
		dlg.setVisible(true);
		// On OK the edited category is added as a new row and placed in sorted order. On cancel
		// nothing is added.
		if(dlg.isOK())
		{			
			// get rid of total row
			getRootNode().removeChild(getRootNode().getChildCount()-1);
			
			// now add the edited category
			addCategory(cat);

			// now we have to sort because the key for the collection profile category
			// changed so it might be positioned in a different order
			getRootNode().sort(comp);
				
			// readd the total child node
			getRootNode().addChild(createTotalNode());
			
			fireTableDataChanged();
		}
		
		return dlg.isOK();
	}
	
	/**  
	 * Creates a new custom collection category profile information object
	 * @return the new category, or null if every category is already added
	 */
	public LocationProfileCategoryInfo addNewCategory()
	{
		ArrayList colList = getCollectionCategoryList();
				
		// find the first one from the category list that doesn't match 
		// any of the already added categories
		boolean valFound = false;
		CollectionMaterialCategory selCat = null;

		// valFound is true while the current candidate's name is not used by any existing row. The
		// loop stops at the first such candidate.
		for(Iterator catIter = colList.iterator(); catIter.hasNext() && !valFound;)
		{
			selCat = (CollectionMaterialCategory)catIter.next();
			
			// assume this one is unused until a match is found
			valFound = true;
			
			// walk through the list of already added collection category profiles
			// to make sure this value isn't already there
			for(int i = 0; i < getCategoryCount() && valFound; i++)
			{
				valFound = (!getCategoryInfo(i).getName().equals(
						selCat.getCollectionCategory().getName()));
			}
		}
		
		// Returns null when the category list is empty or every category is already used.
		if(!valFound || selCat == null)
		{
			return null;
		}

		// The new info is not added to the model here. The caller decides whether to add it.
		return new LocationProfileCategoryInfo(selCat.getCollectionCategory().getName());
	}
	
	/**
	 * Adds the Collection Category information to the list
	 * @param catInfo the new information object
	 */
	private void addCategory(LocationProfileCategoryInfo catInfo)
	{
		getRootNode().addChild(createNode(catInfo));
	}
	
	/**
	 * @see AbstractLocationProfileModel#removeCategory(ExpandableTableNode)
	 */
	public void removeCategory(ExpandableTableNode node)
	{
		// add the removed value to the removed array to save
		removedProfileCategoryList.add(node.getValue());
		
		// remove it from the model
		getRootNode().removeChild(node);
		
		// The removed value is deleted from the database only on save, and only if it was stored
		// before.
		fireTableDataChanged();
	}
	
	/**
	 * @return true if the number of custom collection categories is less than the size
	 * of the collection category list and in which case we can add another custom
	 * collection category value
	 */
	public boolean canAddCategory()
	{
		// Compares counts only, which assumes each row uses a distinct category.
		return (getCategoryCount() < getCollectionCategoryList().size());
	}
	
	/**
	 * Determines if the row at the specified index can be deleted
	 * @param row the specified index
	 * @return true if we can delete the row
	 */
	public boolean canDeleteRow(int row)
	{
		boolean ret = false;
		
		// Rows out of range return false instead of throwing.
		if(row >= 0 && row < getRowCount())
		{
			ret = ((ILocationProfileNode)getNodeAt(row)).canDelete();
		}
		
		return ret;
	}
	
	/**
	 * Determines if the row at the specified index can be edited
	 * @param row the specified index
	 * @return true if we can edit the row
	 */
	public boolean canEditRow(int row)
	{
		boolean ret = false;
		
		// Rows out of range return false instead of throwing.
		if(row >= 0 && row < getRowCount())
		{
			ret = ((ILocationProfileNode)getNodeAt(row)).canEdit();
		}
		
		return ret;
	}
	
	/**
	 * @return if in-place editing is allowed on all columns
	 */
	public boolean isAllowInPlaceEdit()
	{
		return allowInPlaceEdit;
	}
	
	protected ExpandableTableNode createNode(LocationProfileCategoryInfo cat)
	{
		return new LocationProfileNode(cat);
	}
	
	/**
	 * @see AbstractLocationProfileModel#createTotalNode()
	 */
	protected ExpandableTableNode createTotalNode()
	{
		return new LocationProfileTotalNode(getRootNode());
	}
	
	/**
	 * Expandable table node that represents a custom collection category value
	 * with other child values. 
	 */
	protected class LocationProfileNode extends ExpandableTableNode implements ILocationProfileNode
	{
		/**
		 * @param cinfo the profile category information for this row
		 */
		public LocationProfileNode(LocationProfileCategoryInfo cinfo)
		{
			super(cinfo, true);	
		}

		/**
		 * @return the profile category information object for this row
		 */
		protected LocationProfileCategoryInfo getRowInfo()
		{
			return (LocationProfileCategoryInfo)getValue();
		}
		
		/**
		 * @return the name of the custom collection category profile
		 */
		public String toString()
		{
			// This string is the sort key used by the comparator when rows are re-sorted.
			return ((PolicyElement)getValue(COLLECTION_CATEGORY)).toString();
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public Object getValue(int col)
		{
			// Unknown column IDs yield an empty string.
			Object ret = "";

			int colID = columns[col].getID();
			
			switch(colID)
			{
				case COLLECTION_CATEGORY:
					ret = getCategoryElement(getRowInfo().getName());
					break;
				case TARGET_PERCENT:
					ret = getPercent(getRowInfo().getCorePercent());
					break;
				case TARGET_QUANTITY:
					ret = new Double(getRowInfo().getCoreQuantity(
							getTotal(), useWholeNumber));
					break;
				case EXCHANGE_RATE:
					ret = getPercent(getRowInfo().getExchangeRate());
					break;
				case EXCHANGE_QUANTITY:
					ret = new Double(getRowInfo().getExchangeQuantity(
						getTotal(), useWholeNumber));
					break;
			}
			
			return ret;
		}
		
		/**
		 * Sets a value for the cell of this row at the specified column
		 * @param value the new value to set
		 * @param col the column number to set
		 */
		public void setValue(Object value, int col)
		{
			String valStr = (value != null ? value.toString() : ""); 
			Double dbl = new Double(0.0);
			try
			{
				// Null or unparseable input silently becomes 0.0. For example, "abc" sets the
				// percent or quantity to zero.
				dbl = Double.valueOf(valStr);
			}
			catch(NumberFormatException e)
			{
			}
			
			switch(columns[col].getID())
			{
				// if the collection category changes
				case COLLECTION_CATEGORY:
					// Only a CollectionCategory value changes the name. Anything else, or the same
					// name, leaves the row unchanged.
					if(value != null && value instanceof CollectionCategory)
					{
						String newVal = ((CollectionCategory)value).getName();
						String keyName = getRowInfo().getName();
	
						// if the name has changed, then we have to create a new
						// profile category
						if(!newVal.equals(keyName))
						{
							// add the original to the removed array
							LocationProfileModel.this.removedProfileCategoryList.add(getRowInfo());
							
							// now create a new copy
							LocationProfileCategoryInfo catInfo = (LocationProfileCategoryInfo)getRowInfo().clone();
							catInfo.setName(newVal);
								
							// overwrite this one in the model so that it persists through the sorting 
							// and firing of update events
							setValue(catInfo);
						}
					}
					break;
				case TARGET_PERCENT:
					getRowInfo().setCorePercent(dbl);
					break;
				case TARGET_QUANTITY:
					getRowInfo().setCoreQuantity(dbl, getTotal());
					break;
				case EXCHANGE_RATE:
					getRowInfo().setExchangeRate(dbl);
					break;
				case EXCHANGE_QUANTITY:
					getRowInfo().setExchangeQuantity(dbl, getTotal());
					break;
			}
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public TableCellRenderer getCellRenderer(int col, boolean isError)
		{
			TableCellRenderer ret = null;
			
			if(col == COLLECTION_CATEGORY)
			{
				ret = LocationProfileCellRenderer.getExpandableCellInstance(isError);
			}
			else
			{
				if(isError)
				{
					ret = LocationProfileCellRenderer.getErrorInstance();
				}
				else
				{
					ret = LocationProfileCellRenderer.getInstance();
				}
			}
			
			return ret;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public ExpandableTableNode createChild()
		{
			return new LocationProfileNewNode(getRowInfo());
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean isCellEditable(int col,  boolean allowInPlace)
		{
			// The category column is always editable. The other columns are editable only when
			// in-place editing is allowed.
			return (col == COLLECTION_CATEGORY || allowInPlace);
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean canEdit()
		{
			return true;
		}
		 
		/**
		 * From ILocationProfileNode
		 */
		public boolean canDelete()
		{
			return true;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean hasError(ExpandableTableNode rootNode)
		{
			boolean ret = false;
			
			LocationProfileCategoryInfo catInfo = (LocationProfileCategoryInfo)getValue();
			
			for(int i = 0; i < getCategoryCount() && !ret; i++)
			{
				// The row itself is skipped, and so is the parent when this is a "new" child row,
				// so a row never matches its own name. Any other category row with the same name
				// marks a duplicate.
				if(!(this == rootNode.getChild(i) || getParent() == rootNode.getChild(i)))
				{
					ret = ((LocationProfileCategoryInfo)rootNode.getChild(i).getValue()).getName().equals(
						catInfo.getName());
				}
			}
			
			return ret;
		}
	}
	
	/**
	 * Expandable table node that represents a new category beneath 
	 * a category node with other child values. 
	 */
	class LocationProfileNewNode extends LocationProfileNode
	{
		/**
		 * @param cinfo the profile category information of the parent row
		 */
		public LocationProfileNewNode(LocationProfileCategoryInfo cinfo)
		{
			super(cinfo);	
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public Object getValue(int col)
		{
			Object ret = "";

			int colID = columns[col].getID();
			
			switch(colID)
			{
				case COLLECTION_CATEGORY:
					ret = Translation.translate("$<new:u>");
					break;
				case TARGET_PERCENT:
					ret = getPercent(getRowInfo().getNewPercent());
					break;
				case TARGET_QUANTITY:
					ret = new Double(getRowInfo().getNewQuantity(getTotal(), useWholeNumber));
					break;
				case EXCHANGE_RATE:
					ret = getPercent(getRowInfo().getExchangeRate());
					break;
				case EXCHANGE_QUANTITY:
					ret = new Double(getRowInfo().getNewExchangeQuantity(getTotal(), useWholeNumber));
					break;
			}
			
			return ret;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean isCellEditable(int col, boolean allowInPlace)
		{
			// Exchange columns on a "new" row are always read-only, matching the read-only
			// renderer chosen for them below.
			return (!(columns[col].getID() == EXCHANGE_RATE || 
				columns[col].getID() == EXCHANGE_QUANTITY) && 
				super.isCellEditable(col, allowInPlace));
		}
		
		/**
		 * @see LocationProfileNode#setValue(Object, int)
		 */
		public void setValue(Object value, int col)
		{
			String valStr = (value != null ? value.toString() : ""); 
			Double dbl = new Double(0.0);
			try
			{
				dbl = Double.valueOf(valStr);
			}
			catch(NumberFormatException e)
			{
			}
			
			// Only target percent and target quantity are stored for a "new" row. Other columns
			// are ignored.
			switch(columns[col].getID())
			{				
				case TARGET_PERCENT:
					getRowInfo().setNewPercent(dbl);
					break;
				case TARGET_QUANTITY:
					getRowInfo().setNewQuantity(dbl, getTotal());
					break;
			}
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public TableCellRenderer getCellRenderer(int col, boolean isError)
		{
			TableCellRenderer ret = null;
			
			if(columns[col].getID() == EXCHANGE_RATE || 
				columns[col].getID() == EXCHANGE_QUANTITY)
			{
				ret = LocationProfileCellRenderer.getReadOnlyInstance();
			}
			else
			{
				ret = super.getCellRenderer(col, isError);
			}
			
			return ret;
		}
	}
	
	/**
	 * Expandable table node that represents the total row of all
	 * category rows. 
	 */
	protected class LocationProfileTotalNode extends ExpandableTableNode implements ILocationProfileNode
	{
		/**
		 * @param tnode the profile category tree root the totals are computed from
		 */
		public LocationProfileTotalNode(ExpandableTableNode tnode)
		{
			super(tnode, true);	
		}
		
		/**
		 * @return the profile category information at the given row of the root
		 */
		protected LocationProfileCategoryInfo getCategoryInfo(int row)
		{
			ExpandableTableNode node = getRoot().getChild(row);
			return (LocationProfileCategoryInfo)node.getValue();
		}
		
		/**
		 * @return the private profile category tree root
		 */
		protected ExpandableTableNode getRoot()
		{
			return (ExpandableTableNode)getValue();
		}
		
		/**
		 * @return the number of categories in the root node
		 */
		protected int getCategoryCount()
		{
			// The last child of the root is always the total row, so the category count is the
			// child count minus one. Code that sorts or adds rows must keep the total node last.
			return getRoot().getChildCount()-1;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public Object getValue(int col)
		{
			Object ret = "";
			
			switch(columns[col].getID())
			{
				case COLLECTION_CATEGORY:
					ret = Translation.translate("$<total:u>");
					break;
				case TARGET_PERCENT:
					{
						double perc = 0.0;
						
						for(int i =0; i < getCategoryCount(); i++)
						{
							LocationProfileCategoryInfo cat = getCategoryInfo(i);
							perc += cat.getCorePercent();
						}
						ret = getPercent(perc);
					}
					break;
					
				case TARGET_QUANTITY:
					int qty = 0;
					
					for(int i =0; i < getCategoryCount(); i++)
					{
						LocationProfileCategoryInfo cat = getCategoryInfo(i);
						// Whole-number quantities are always summed here, whatever useWholeNumber
						// is, so the total is an integer count.
						qty += cat.getCoreQuantity(getTotal(), true);
					}
					// The total quantity is returned as an Integer, not a Double.
					ret = new Integer(qty);
					break;
				case EXCHANGE_RATE:
					{
						int exchgQty = 0;
						int coreQty = 0;
						double perc = 0.0;
						
						for(int i =0; i < getCategoryCount(); i++)
						{
							LocationProfileCategoryInfo cat = getCategoryInfo(i);
							exchgQty += cat.getExchangeQuantity(getTotal(), true);
							coreQty += cat.getCoreQuantity(getTotal(), true);
						}
						if(coreQty != 0)
						{
							// The total exchange rate is weighted by quantity, not a sum of row
							// rates. For example, 30 exchange items over 120 core items gives
							// 0.25. With no core quantity the rate stays 0.
							perc = ((double)exchgQty)/((double)coreQty);
						}
						ret = getPercent(perc);
					}
					break;
				case EXCHANGE_QUANTITY:
					qty = 0;
				
					for(int i =0; i < getCategoryCount(); i++)
					{
						LocationProfileCategoryInfo cat = getCategoryInfo(i);
						qty += cat.getExchangeQuantity(getTotal(), true);
					}
					ret = new Integer(qty);
					break;
			}
			
			return ret;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public void setValue(Object value, int col)
		{ }
		
		/**
		 * Returns a renderer based on whether or not the column shows the expandable
		 * icon or not
		 */
		public TableCellRenderer getCellRenderer(int col, boolean isError)
		{
			TableCellRenderer ret = null;
			if(col == COLLECTION_CATEGORY)
			{
				ret = LocationProfileCellRenderer.getExpandableCellTotalInstance(isError);
			}
			else
			{
				if(isError)
				{
					ret = LocationProfileCellRenderer.getTotalErrorInstance();
				}
				else
				{
					ret = LocationProfileCellRenderer.getTotalInstance();
				}
			}
			return ret;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public ExpandableTableNode createChild()
		{
			return new LocationProfileTotalNewNode(getRoot());
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean isCellEditable(int col, boolean allowInPlace)
		{
			// Only the category column can be edited on the total row.
			return (col == COLLECTION_CATEGORY);
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean canEdit()
		{
			return false;
		}
		 
		/**
		 * From ILocationProfileNode
		 */
		public boolean canDelete()
		{
			return false;
		}
		
		/**
		 * From ILocationProfileNode
		 */
		public boolean hasError(ExpandableTableNode rootNode)
		{
			// Core quantities are rounded to whole numbers before summing, so fractional parts
			// never count toward the total.
			int valCheck = 0;
			
			for(int i = 0; i < getCategoryCount(); i++)
			{
				// The total row is in error unless the whole-number core quantities of all
				// category rows add up exactly to the profile total. For example, three rows that
				// round to 33 each give 99 against a total of 100, which is an error.
				valCheck += (int)((LocationProfileCategoryInfo)rootNode.getChild(i).getValue()).getCoreQuantity(getTotal(), true);
			}

			// if the total is under or over, then it is an error and we 
			// need to report
			return (valCheck != getTotal());
		}
	}
	
	/**
	 * Expandable table node that represents the new totals beneath 
	 * the total row. 
	 */
	protected class LocationProfileTotalNewNode extends LocationProfileTotalNode
	{
		/**
		 * @param tnode the profile category tree root the totals are computed from
		 */
		public LocationProfileTotalNewNode(ExpandableTableNode tnode)
		{
			super(tnode);	
		}

		/**
		 * From ILocationProfileNode
		 */
		public Object getValue(int col)
		{
			Object ret = "";
			
			switch(columns[col].getID())
			{
				case COLLECTION_CATEGORY:
					ret = Translation.translate("$<total_new:u>");
					break;
				case TARGET_PERCENT:
					{
						double perc = 0.0;
						
						for(int i =0; i < super.getCategoryCount(); i++)
						{
							LocationProfileCategoryInfo cat = getCategoryInfo(i);
							// Each row's new percent is weighted by its core percent. For example,
							// 0.5 × 0.4 + 0.2 × 0.6 gives 0.32.
							perc += (cat.getNewPercent() * cat.getCorePercent());
						}
						ret = getPercent(perc);
					}
					break;
					
				case TARGET_QUANTITY:
					double qty = 0.0;
					
					for(int i =0; i < super.getCategoryCount(); i++)
					{
						LocationProfileCategoryInfo cat = getCategoryInfo(i);
						// Unlike the total row, new quantities are summed with useWholeNumber, so
						// the result can be fractional.
						qty += cat.getNewQuantity(getTotal(), useWholeNumber);
					}
					ret = new Double(qty);
					break;
				case EXCHANGE_RATE:
					{
						int exchgQty = 0;
						int coreQty = 0;
						double perc = 0.0;
						
						for(int i =0; i < getCategoryCount(); i++)
						{
							LocationProfileCategoryInfo cat = getCategoryInfo(i);
							// Uses current, not new, quantities, so this matches the exchange rate
							// on the total row.
							exchgQty += cat.getExchangeQuantity(getTotal(), true);
							coreQty += cat.getCoreQuantity(getTotal(), true);
						}
						if(coreQty != 0)
						{
							perc = ((double)exchgQty)/((double)coreQty);
						}
						ret = getPercent(perc);
					}
					break;
				case EXCHANGE_QUANTITY:
					qty = 0.0;
				
					for(int i =0; i < super.getCategoryCount(); i++)
					{
						LocationProfileCategoryInfo cat = getCategoryInfo(i);
						qty += cat.getNewExchangeQuantity(getTotal(), useWholeNumber);
					}
					ret = new Double(qty);
					break;
			}
			
			return ret;
		}
	}
}
