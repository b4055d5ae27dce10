package Screens.hyperion.Adminwfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.subroutine.Ulib;

import javax.swing.JTextField;

/**
 * The top pane of OrgunitManager: the selected org unit's metadata and, for its attached file, the
 * number of images (Cd) and the image position, with view (screen button 1), previous (2) and next
 * (3).
 */
public class MetadataScreen2 extends SearchDisplayScreen {

	private int imagePosition = 0;
	private JTextField position;

	protected void drawRows() {
		addReadRow(box, "$<images:3c>", "Cd", 5);
		LabelFieldUnit label = createLabelFieldInGroupBox(box, "$<image_position:3c>");
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		position = new JTextField(Integer.toString(imagePosition), 5);
		ComponentUnit unit = createComponentInGroupBox(box, position);
		setAnchorComponent(unit, LEFT);
		addComponent(unit);
		addButton(createButtonInGroupBox(box, 1, "$<view_image:u>"));
		addButton(createButtonInGroupBox(box, 2, "$<previous:u>"));
		addButton(createButtonInGroupBox(box, 3, "$<next:u>"));
		newlineToGroupBox(box);
	}

	/**
	 * The position typed in the field, or the one last set.
	 */
	public int getImagePosition() {
		if (position != null)
			imagePosition = Ulib.atoi(position.getText().trim());
		return imagePosition;
	}

	public void setImagePosition(int imagePosition) {
		this.imagePosition = imagePosition;
		if (position != null)
			position.setText(Integer.toString(imagePosition));
	}

	public void setImagePosition(String imagePosition) {
		setImagePosition(Ulib.atoi(imagePosition));
	}
}
