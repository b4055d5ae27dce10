/*
 * Builds a two-level expandable table for one location profile: each profile category becomes a
 * top-level row, a single total row follows them, and expanded rows show their children beneath.
 * Concrete subclasses create the category and total nodes, and every row node is handled as an
 * ILocationProfileNode for rendering, error checks and child creation. Target, ratio and
 * adjustment live in the shared LocationProfileInfo. The cached profileTotal is recomputed from
 * target and ratio by calculateTotal after each change to them. Categories are sorted and resolved
 * through the policy collection category list.
 */
package Wizards.workflows.CEwfs.Location;

import com.velsanix.cat.shared.exptable.ExpandableTableModel;
import com.velsanix.cat.shared.exptable.ExpandableTableNode;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.PolicyElement;
import com.velsanix.hatwrapper.profiles.LocationProfileCategoryInfo;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.hatwrapper.profiles.LocationProfiles;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JOptionPane;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractLocationProfileModel extends ExpandableTableModel 
{
    /**
     * These formatters are static, so every new instance sets the same shared objects to between
     * zero and two fraction digits.
     */
    protected static NumberFormat percentFormat = NumberFormat.getPercentInstance();
    protected static NumberFormat doubleFormat = NumberFormat.getNumberInstance();
    protected LocationProfiles profiles;
    protected boolean useWholeNumber = true;
    private LocationProfileInfo profileInfo;
    
    private int profileTotal;
    private ArrayList collectionCategoryList = null;

    public AbstractLocationProfileModel(LocationProfiles profiles_, LocationProfileInfo profileInfo_, ArrayList categoryList, boolean useWholeNumber_) 
    {
    	percentFormat.setMaximumFractionDigits(2);
    	percentFormat.setMinimumFractionDigits(0);
    	doubleFormat.setMaximumFractionDigits(2);
    	doubleFormat.setMinimumFractionDigits(0);
        useWholeNumber =  useWholeNumber_;
        profileInfo = profileInfo_;
        profiles = profiles_;
        
        ArrayList infoList = categoryList;
        
        // With no list supplied, categories are fetched from the profile and sorted by display
        // text; if the fetch fails, an empty list is used, so the model still ends up with a total
        // row.
        if (infoList == null)
        {
        	try
			{
        		infoList = profiles_.getProfileCategoryList(profileInfo);
        		Collections.sort(infoList, new CompareCategories());
			}
        	
        	catch (HatWrapperException e)
			{
        		JOptionPane.showMessageDialog(null, e.getMessage());
				e.printStackTrace();
				infoList = new ArrayList();
			}
        }
        
        ExpandableTableNode root = getRootNode();
        
        for (int i = 0; i < infoList.size(); i++)
        {
        	root.addChild(createNode((LocationProfileCategoryInfo) infoList.get(i)));
        }
        
        // The total node is added after all categories, so it is always the last root child;
        // getCategoryCount and getCategoryInfo depend on this by excluding the final child.
        root.addChild(createTotalNode());
        // Derives profileTotal from the profile's current target and ratio, so getTotal is valid
        // right after construction.
        calculateTotal();
    }
    
    public AbstractLocationProfileModel(LocationProfiles profiles_, LocationProfileInfo profileInfo_, boolean useWholeNumber_) 
    {
    	this(profiles_, profileInfo_, null, useWholeNumber_);
    }
    
    private final class CompareCategories implements Comparator
    {
        public int compare(Object one, Object two) 
        {
            LocationProfileCategoryInfo catOne = (LocationProfileCategoryInfo) one;
            LocationProfileCategoryInfo catTwo = (LocationProfileCategoryInfo) two;             
            // Orders categories by the text of their policy elements, ignoring case, rather than
            // by the raw category names.
            return getCategoryElement(catOne.getName()).toString().compareToIgnoreCase(getCategoryElement(catTwo.getName()).toString());
        }

        @Override
        public boolean equals(Object one) 
        {
            return (one instanceof CompareCategories);
        }

    }
    
    /**
     * Counts only two levels: root children plus each child's own children. For example, three
     * categories plus the total give 4 rows, and one expanded category with one child makes 5.
     */
    public int getRowCount() 
    {
        int rows = 0;
        ExpandableTableNode root = getRootNode();
        
        if (root != null)
        {
            rows += root.getChildCount();
            for (int i = 0; i < getRootNode().getChildCount(); i++)
            {
                rows += getRootNode().getChild(i).getChildCount();
            }
        }
        
        return rows;
    }
    
    protected int getCategoryCount() 
    {
        return getRootNode().getChildCount() - 1;
    }
    
    public TableCellRenderer getCellRenderer(int row, int col)
    {
        ExpandableTableNode node = getNodeAt(row);
        // The row's error state is passed to the node so it can pick a different renderer for rows
        // in error.
        return ((ILocationProfileNode)node).getCellRenderer(col, (hasError(row, col)));
    }
    
    protected boolean hasError(int row, int col) 
    {
        ExpandableTableNode root = getRootNode();
        ExpandableTableNode node = getNodeAt(row);
        // The column is not used; the node decides its error state itself, given the root so it
        // can check itself against the other rows.
        return ((ILocationProfileNode)node).hasError(root);
    }
    
    /**
     * Expanding adds exactly one child made by the node, so a single inserted row is reported
     * directly below the expanded row.
     */
    public void expandNode(ExpandableTableNode node_, int row, int col)
    {
        ILocationProfileNode node = ((ILocationProfileNode)node_);
        ExpandableTableNode child = node.createChild();
        node_.addChild(child);
        node_.setExpanded(true);
        fireTableRowsInserted(row + 1, row + 1);
    }
    
    public void collapseNode(ExpandableTableNode node, int row, int col)
    {
        // The child count must be read before clearChildren, because the deletion event spans row
        // + 1 through row + childCount; no event is fired when there were no children.
        int childCount = node.getChildCount();
        node.clearChildren();
        node.setExpanded(false);
        if (childCount > 0)
        {
            fireTableRowsDeleted(row + 1, row + childCount);
        }
    }
    
    protected abstract ExpandableTableNode createTotalNode();
    
    protected abstract ExpandableTableNode createNode(LocationProfileCategoryInfo info_);
    
    /**
     * Target and ratio changes both recompute the cached total, so getTotal stays in step with
     * them.
     */
    public void setTarget(int target_) 
    {
        profileInfo.setTarget(target_);
        calculateTotal();
    }
    
    public int getTarget() 
    {
        return profileInfo.getTarget();
    }
    
    public void setRatio(double ratio_) 
    {
        profileInfo.setRatio(ratio_);
        calculateTotal();
    } 
    
    public LocationProfileCategoryInfo getRowCategoryInfo(int row)
    {
        LocationProfileCategoryInfo info = null;
        
        // Rows outside the visible range return null instead of failing.
        if ((row >= 0) && (row < getRowCount()))
        {
            info = (LocationProfileCategoryInfo)getNodeAt(row).getValue();
        }
        
        return info;
    }
    
    public LocationProfileCategoryInfo getCategoryInfo(int index)
    {
        LocationProfileCategoryInfo info = null;
        
        // Valid indexes cover only category rows; the trailing total row is out of range and
        // yields null.
        if ((index >= 0) && (index < getCategoryCount()))
        {
            info = (LocationProfileCategoryInfo)getRootNode().getChild(index).getValue();
        }
        
        return info;
    }
    
    public void setCategoryInfo(int row, LocationProfileCategoryInfo info)
    {
        getNodeAt(row).setValue(info);
    }
    
    public double getRatio() 
    {
        return profileInfo.getRatio();
    }
    
    public int getProfileAdjustment() 
    {
        return profileInfo.getProfileAdjustment();
    }
    
    public void setProfileAdjustment(int adjustment) 
    {
        profileInfo.setProfileAdjustment(adjustment);
    }
    
    /**
     * The total is stored as a ratio of the target and then derived again. For example, target 200
     * and total 50 give ratio 0.25, and calculateTotal gives back 50. A zero target forces ratio
     * 0, so the total becomes 0.
     */
    public void setTotal(int profileTotal) 
    {
        if (profileInfo.getTarget() != 0)
        {
            profileInfo.setRatio((double)profileTotal / profileInfo.getTarget());
        }
        else
        {
            profileInfo.setRatio(0.0);
        }
        calculateTotal();
    }
    
    public int getTotal()
    {
        return profileTotal;
    }
    
    /**
     * Contract each row node in this model must meet; the model casts every node to it for values,
     * editing rules, renderers, error checks and expansion.
     */
    public interface ILocationProfileNode
    {
        public Object getValue(int col);
        public void setValue(Object value, int col);
        public TableCellRenderer getCellRenderer(int col, boolean hasError);
        public ExpandableTableNode createChild();
        public boolean isCellEditable(int col, boolean hasError);
        public boolean canEdit();
        public boolean canDelete();
        public boolean hasError(ExpandableTableNode root);
    }
    
    /**
     * Describes one table column: an identifier, the value class, and a display name translated
     * once at construction.
     */
    protected static class ProfileColumn
    {
        private final String name;
        private final int ID;
        private final Class colClass;
        
        public ProfileColumn(String name_, int id_, Class colClass_)
        {
            name = Translation.translate(name_);
            ID = id_;
            colClass = colClass_;
        }
        
        public int getID()
        {
            return ID;
        }
        
        public String getName()
        {
            return name;
        }
        
        public Class getColClass()
        {
            return colClass;
        }
    }
    
    public LocationProfileInfo getProfileInfo() 
    {
        return profileInfo;
    }
    
    protected ArrayList getCollectionCategoryList()
    {
        try
        {
            // The list is fetched once and cached; if the fetch throws, it stays null and the next
            // call tries again.
            if (collectionCategoryList == null)
            {
                collectionCategoryList = HatWrapper.getPolicies(Subroutine.getApplicationFrame().getStackSpace()).getCollectionMaterialCategoryList(getProfileInfo().getMaterialType(), true);
            }
        }
        
        catch (HatWrapperException e)
        {
            e.printStackTrace();
        }
        
        return collectionCategoryList;
    }
    
    public void setProfileInfo(LocationProfileInfo info_)
    {
        profileInfo = info_;
    }
    
    public void calculateTotal()
    {
        // Truncation to int would turn a product such as 49.9999999 into 49, so a tiny amount is
        // added first; 200 × 0.25 gives 50.
        profileTotal = (int)(profileInfo.getTarget() * profileInfo.getRatio() + 0.000001);
    }
    
    
    public PolicyElement getCategoryElement(String id_)
    {
        PolicyElement element = null;
        
        try
        {
            // Looks up the category by id in the policy collection category list; on failure it
            // shows the error and returns null.
            element = (PolicyElement)HatWrapper.getPolicies(Subroutine.getApplicationFrame().getStackSpace()).getCollectionCategoryList(true).find(id_);
        }
        
        catch (HatWrapperException e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        
        return element;
    }
    
    public boolean isUseWholeNumber() 
    {
    	return useWholeNumber;
    }
    
    /**
     * Uses the shared percent formatter, which multiplies by 100 and keeps at most two fraction
     * digits, so 0.125 formats as 12.5%.
     */
    protected String getPercent(double ratio)
    {
    	return percentFormat.format(ratio);
    }
}
