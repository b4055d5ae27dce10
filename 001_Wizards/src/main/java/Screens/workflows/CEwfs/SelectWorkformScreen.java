package Screens.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.workform.Workform;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The exchange library workforms (templates) the server lists, one to be picked: the current one
 * of the library when it has one, else the first.
 */
public class SelectWorkformScreen extends CEScreen {

	private int current;
	private JList workforms;

	public SelectWorkformScreen(int current) {
		this.current = current;
	}

	protected void drawRows(CERows r) {
		DefaultListModel model = new DefaultListModel();
		try {
			Workform[] list = CEModule.getWorkformList(r.stack()).getWorkforms();
			for (int i = 0; i < list.length; i++)
				model.addElement(list[i]);
		} catch (HatWrapperException e) {
			e.printStackTrace();
		}
		workforms = r.list(model);
		for (int i = 0; i < model.size(); i++)
			if (((Workform) model.get(i)).getKey() == current)
				workforms.setSelectedIndex(i);
		if (workforms.getSelectedIndex() < 0 && model.size() > 0)
			workforms.setSelectedIndex(0);
	}

	/**
	 * The key of the workform picked, -1 for none.
	 */
	public int getSelectedWorkform() {
		Workform workform = (Workform) workforms.getSelectedValue();
		return workform == null ? -1 : workform.getKey();
	}
}
