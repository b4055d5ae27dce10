package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;

import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The user's ids in three lists, comma separated in simple data: active (w2), inactive (w1) and
 * discarded (w0), with the default id (w3) and a new id to add (w7). The buttons move the ids
 * chosen: activate (1) and deactivate (2) between active and inactive, discard (3) and undiscard
 * (4) between inactive and discarded, move right (6) and left (7) both ways at once; add (5).
 * The state calls saveData before each redraw, which draws the lists from simple data again.
 */
public class UserIdManagerScreen extends RowScreen {

	/**
	 * The exception shown when the id to add is the user's already.
	 */
	private static final int ID_IN_USE = 30;

	private JList<String> active;
	private JList<String> inactive;
	private JList<String> discarded;

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<user_default_id:3u>", "w3", 20);
		addWriteRow(box, "$<new_id:3u>", "w7", 20);
		addButton(createButtonInGroupBox(box, 5, "$<add:u>"));
		newline();

		GroupBoxUnit lists = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(lists, LEFT);
		addGroupBox(lists);
		active = addList(lists, "$<active:u>", "w2");
		addButtons(lists, 2, "$<deactivate:u>", 1, "$<activate:u>");
		inactive = addList(lists, "$<inactive:u>", "w1");
		addButtons(lists, 3, "$<discard:u>", 4, "$<undiscard:u>");
		discarded = addList(lists, "$<discarded:u>", "w0");
		newlineToGroupBox(lists);
		addButton(createButtonInGroupBox(lists, 6, "$<move_right:u>"));
		addButton(createButtonInGroupBox(lists, 7, "$<move_left:u>"));
	}

	private JList<String> addList(GroupBoxUnit box, String title, String code) {
		DefaultListModel<String> model = new DefaultListModel<String>();
		String ids = getSimpleData(code);
		if (ids != null) {
			for (String id : ids.split(",")) {
				if (id.trim().length() > 0 && !model.contains(id.trim()))
					model.addElement(id.trim());
			}
		}
		JList<String> list = new JList<String>(model);
		JScrollPane pane = new JScrollPane(list);
		pane.setPreferredSize(new Dimension(160, 160));
		addLabelField(createLabelFieldInGroupBox(box, title));
		ComponentUnit unit = createComponentInGroupBox(box, pane);
		addComponent(unit);
		return list;
	}

	private void addButtons(GroupBoxUnit box, int right, String rightLabel, int left,
			String leftLabel) {
		ButtonUnit right_button = createButtonInGroupBox(box, right, rightLabel);
		addButton(right_button);
		ButtonUnit left_button = createButtonInGroupBox(box, left, leftLabel);
		addButton(left_button);
	}

	private static DefaultListModel<String> model(JList<String> list) {
		return (DefaultListModel<String>) list.getModel();
	}

	/**
	 * Moves the ids chosen in from to the end of to; the primary id (UO) stays active.
	 */
	private void move(JList<String> from, JList<String> to) {
		List<String> chosen = from.getSelectedValuesList();
		for (String id : chosen) {
			if (from == active && id.equals(getSimpleData("UO")))
				continue;
			model(from).removeElement(id);
			model(to).addElement(id);
		}
	}

	public void activate() {
		move(inactive, active);
	}

	public int deactivate() {
		move(active, inactive);
		return 0;
	}

	public void discard() {
		move(inactive, discarded);
	}

	public void undiscard() {
		move(discarded, inactive);
	}

	/**
	 * Adds the id to the active ids; an id already in one of the lists is refused.
	 */
	public int addID(String id) {
		if (model(active).contains(id) || model(inactive).contains(id)
				|| model(discarded).contains(id))
			return ID_IN_USE;
		model(active).addElement(id);
		return 0;
	}

	public int activeSize() {
		return model(active).size();
	}

	public int inactiveSize() {
		return model(inactive).size();
	}

	/**
	 * Writes the three lists back to w2, w1 and w0.
	 */
	public void saveData() {
		setSimpleData("w2", join(active));
		setSimpleData("w1", join(inactive));
		setSimpleData("w0", join(discarded));
	}

	private static String join(JList<String> list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < model(list).size(); i++) {
			if (i > 0)
				ids.append(',');
			ids.append(model(list).get(i));
		}
		return ids.toString();
	}
}
