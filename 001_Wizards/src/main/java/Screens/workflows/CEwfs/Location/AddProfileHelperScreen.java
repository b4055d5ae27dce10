package Screens.workflows.CEwfs.Location;

import Screens.workflows.CEwfs.CERows;
import Screens.workflows.CEwfs.CEScreen;

import com.velsanix.hatwrapper.policies.CollectionMaterialType;

import java.util.List;

import javax.swing.JList;

/**
 * The material types a new profile can be made for (those with categories and no profile yet),
 * one to be picked.
 */
public class AddProfileHelperScreen extends CEScreen {

	private List types;
	private JList list;

	public AddProfileHelperScreen(List types) {
		this.types = types;
	}

	protected void drawRows(CERows r) {
		list = r.pick(types.toArray());
	}

	public CollectionMaterialType getSelection() {
		return (CollectionMaterialType) list.getSelectedValue();
	}
}
