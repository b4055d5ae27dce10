package Screens.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.workform.Workform;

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
		Workform[] list = new Workform[0];
		try {
			list = CEModule.getWorkformList(r.stack()).getWorkforms();
		} catch (HatWrapperException e) {
			e.printStackTrace();
		}
		workforms = r.pick(list);
		for (int i = 0; i < list.length; i++)
			if (list[i].getKey() == current)
				workforms.setSelectedIndex(i);
	}

	/**
	 * The key of the workform picked, -1 for none.
	 */
	public int getSelectedWorkform() {
		Workform workform = (Workform) workforms.getSelectedValue();
		return workform == null ? -1 : workform.getKey();
	}
}
