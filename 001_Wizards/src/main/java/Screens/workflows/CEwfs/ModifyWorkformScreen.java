package Screens.workflows.CEwfs;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.workform.DefaultWorkformField;
import com.velsanix.hatwrapper.workform.Workform;
import com.velsanix.platform.translation.Translation;

import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * An exchange library workform: its name, description and the default fields of an exchange
 * library, each visible and required unless the server fixes it, with its default value. A new
 * workform starts from the server's default workform.
 */
public class ModifyWorkformScreen extends CEScreen {

	private Workform workform;
	private JTextField name = new JTextField(20);
	private JTextField description = new JTextField(40);
	private DefaultWorkformField[] fields;

	public ModifyWorkformScreen() {
	}

	public ModifyWorkformScreen(Workform workform) {
		this.workform = workform;
		name.setText(workform.getName());
		description.setText(workform.getDescription());
	}

	protected void drawRows(CERows r) {
		try {
			if (fields == null)
				fields = workform != null ? workform.getDefaultFields()
					: CEModule.getWorkformList(r.stack()).getDefaultWorkform().getFields();
		} catch (HatWrapperException e) {
			fields = new DefaultWorkformField[0];
		}
		r.labelled("$<name:3u>", name);
		r.labelled("$<description:3u>", description);
		r.table(new FieldsModel());
	}

	public String getWorkformName() {
		return name.getText();
	}

	public String getWorkformDescription() {
		return description.getText();
	}

	public DefaultWorkformField[] getFields() {
		return fields;
	}

	/**
	 * A row a field: its name, visible, required and default value.
	 */
	private class FieldsModel extends AbstractTableModel {

		private final String[] names = {Translation.translate("$<field:u>"), Translation.translate("$<visible:u>"),
			Translation.translate("$<required:u>"), Translation.translate("$<default_value:u>")};

		public int getRowCount() {
			return fields.length;
		}

		public int getColumnCount() {
			return names.length;
		}

		public String getColumnName(int column) {
			return names[column];
		}

		public Class getColumnClass(int column) {
			return column == 1 || column == 2 ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int row, int column) {
			return column == 3 || (column == 1 && !fields[row].isAlwaysVisible())
				|| (column == 2 && !fields[row].isAlwaysRequired());
		}

		public Object getValueAt(int row, int column) {
			DefaultWorkformField field = fields[row];
			switch (column) {
				case 0: return field.getDisplayName();
				case 1: return Boolean.valueOf(field.isVisible());
				case 2: return Boolean.valueOf(field.isRequired());
				default: return field.getDefaultValue();
			}
		}

		public void setValueAt(Object value, int row, int column) {
			if (column == 1)
				fields[row].setVisible(((Boolean) value).booleanValue());
			else if (column == 2)
				fields[row].setRequired(((Boolean) value).booleanValue());
			else if (column == 3)
				fields[row].setDefaultValue((String) value);
		}
	}
}
