package Screens.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.CollectionCategory;
import com.velsanix.hatwrapper.policies.CollectionMaterialCategory;
import com.velsanix.hatwrapper.policies.CollectionMaterialCategoryPolicy;
import com.velsanix.hatwrapper.policies.CollectionMaterialType;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The collection categories of each material type: the material types (XMATERIALTYPE), and for
 * the one picked every collection category (XCATEGORY), checked when the type has it
 * (XMATERIALCATEGORY). Save adds and removes the material categories checked or unchecked and
 * saves the policy; cancel drops the changes.
 */
public class TypeAndCategoryConfigScreen extends CEScreen {

	private Policies policies;
	private CollectionMaterialCategoryPolicy materialCategories;
	private Policy categories;
	private JList types;
	private CategoriesModel model = new CategoriesModel();
	/**
	 * The material categories to add and those to remove, as [type, category] pairs.
	 */
	private ArrayList added = new ArrayList();
	private ArrayList removed = new ArrayList();

	protected void drawRows(CERows r) {
		DefaultListModel typeModel = new DefaultListModel();
		try {
			policies = HatWrapper.getPolicies(r.stack());
			materialCategories = policies.getCollectionMaterialCategoryList(true);
			categories = policies.getCollectionCategoryList(true);
			Policy list = policies.getCollectionMaterialTypeList(true);
			for (int i = 0; i < list.size(); i++)
				typeModel.addElement(list.get(i));
		} catch (HatWrapperException e) {
			e.printStackTrace();
		}
		types = new JList(typeModel);
		types.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				model.fireTableDataChanged();
			}
		});
		r.labelled("$<material_type:3u>", new javax.swing.JScrollPane(types));
		r.table(model);
		if (typeModel.size() > 0)
			types.setSelectedIndex(0);
	}

	private CollectionMaterialType type() {
		return (CollectionMaterialType) types.getSelectedValue();
	}

	private static int indexOf(ArrayList pairs, Object type, Object category) {
		for (int i = 0; i < pairs.size(); i++) {
			Object[] pair = (Object[]) pairs.get(i);
			if (pair[0] == type && pair[1] == category)
				return i;
		}
		return -1;
	}

	private boolean has(CollectionMaterialType type, CollectionCategory category) {
		if (indexOf(added, type, category) >= 0)
			return true;
		return indexOf(removed, type, category) < 0 && materialCategories != null
			&& materialCategories.getCollectionMaterialCategory(type, category) != null;
	}

	/**
	 * Sends the changes and saves the material categories.
	 */
	public void save() {
		if (added.isEmpty() && removed.isEmpty())
			return;
		try {
			for (int i = 0; i < removed.size(); i++) {
				Object[] pair = (Object[]) removed.get(i);
				policies.removePolicy(materialCategories, materialCategories.getCollectionMaterialCategory(
					(CollectionMaterialType) pair[0], (CollectionCategory) pair[1]));
			}
			for (int i = 0; i < added.size(); i++) {
				Object[] pair = (Object[]) added.get(i);
				CollectionMaterialCategory element = new CollectionMaterialCategory((CollectionCategory) pair[1]);
				element.setMaterialType((CollectionMaterialType) pair[0]);
				policies.addPolicy(materialCategories, element);
			}
			policies.savePolicy(materialCategories);
		} catch (HatWrapperException e) {
			JOptionPane.showMessageDialog(null, Translation.translate(e.getMessage()));
		}
		cancel();
	}

	public void cancel() {
		added.clear();
		removed.clear();
	}

	/**
	 * A row a collection category: whether the type picked has it, and its name.
	 */
	private class CategoriesModel extends AbstractTableModel {

		public int getRowCount() {
			return categories == null || type() == null ? 0 : categories.size();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return Translation.translate(column == 0 ? "$<select:u>" : "$<collection_category:u>");
		}

		public Class getColumnClass(int column) {
			return column == 0 ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return column == 0;
		}

		public Object getValueAt(int row, int column) {
			CollectionCategory category = (CollectionCategory) categories.get(row);
			return column == 0 ? (Object) Boolean.valueOf(has(type(), category)) : category.toString();
		}

		public void setValueAt(Object value, int row, int column) {
			CollectionCategory category = (CollectionCategory) categories.get(row);
			CollectionMaterialType type = type();
			boolean checked = ((Boolean) value).booleanValue();
			if (checked == has(type, category))
				return;
			ArrayList undo = checked ? removed : added;
			int index = indexOf(undo, type, category);
			if (index >= 0)
				undo.remove(index);
			else
				(checked ? added : removed).add(new Object[] {type, category});
		}
	}
}
