package Screens.workflows.Serctlwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

import java.util.function.Consumer;

/**
 * The screens of the serial control states that show labelled rows and tables, under the
 * control's header (SerctlHeaderBlock) when header is set.
 */
public abstract class SerctlScreen extends BasicScreen {

	/**
	 * The flag, caption and value codes of each level of the enumeration pattern.
	 */
	private static final String[][] LEVELS = { { "Te", "Tf", "Ta" }, { "Ti", "Tj", "Tb" }, { "Tm", "Tn", "Tc" },
		{ "Tq", "Tr", "Tu" }, { "TG", "TH", "TQ" }, { "tE", "tF", "TS" } };

	private boolean header;

	protected boolean editable;

	protected SerctlScreen(boolean header, boolean editable) {
		this.header = header;
		this.editable = editable;
	}

	protected void drawScreen() {
		if (header) {
			addScreenBlock(createScreenBlock(new SerctlHeaderBlock()));
			newline();
		}
		addScreenBlock(createScreenBlock(new Rows(editable, this::drawRows)));
	}

	/**
	 * Adds the rows of the screen to the block.
	 */
	protected abstract void drawRows(Rows rows);

	/**
	 * The rows of a serial control screen or folder.
	 */
	public static class Rows extends RowBlock {

		private Consumer<Rows> draw;

		public Rows(boolean editable, Consumer<Rows> draw) {
			super(editable);
			this.draw = draw;
		}

		protected void drawRows() {
			draw.accept(this);
		}

		public boolean editable() {
			return editable;
		}

		/**
		 * Labelled fields, each given as its kind (W written when editable, R read), label, data
		 * code and length.
		 */
		public void fields(String[][] fields) {
			for (int i = 0; i < fields.length; i++) {
				int length = Integer.parseInt(fields[i][3]);
				if (fields[i][0].equals("W"))
					write(fields[i][1], fields[i][2], length);
				else
					read(fields[i][1], fields[i][2], length);
			}
		}

		/**
		 * Where the next predictions start: the enumeration, the chronology (none for a
		 * NUMERATION chronology), the predicted and expected dates.
		 */
		public void predictionStart(boolean numeration) {
			write("$<enumeration:3>", "Tz", 40);
			if (!numeration)
				write("$<chronology:3>", "Tw", 40);
			write("$<date_first_prediction:3u>", "tY", 12);
			write("$<date_expected:3u>", "TB", 12);
		}

		/**
		 * The value of each level the enumeration pattern uses (flag Te, Ti, Tm, Tq, TG, tE Y),
		 * under its caption (Tf, Tj, Tn, Tr, TH, tF): Ta, Tb, Tc, Tu, TQ, TS.
		 */
		public void levels() {
			for (int i = 0; i < LEVELS.length; i++) {
				if (Clib.strEqual(getSimpleData(LEVELS[i][0]), "Y"))
					write(getSimpleData(LEVELS[i][1]) + ":", LEVELS[i][2], 10);
			}
		}

		public void group(String title) {
			super.group(title);
		}

		public void write(String label, String code, int length) {
			super.write(label, code, length);
		}

		public void read(String label, String code, int length) {
			super.read(label, code, length);
		}

		public void verify(String label, String code, String list) {
			super.verify(label, code, list);
		}

		public void radio(String label, String code, String choices, String first) {
			row(label, code, new RadioButtonUnit(choices, first, false));
		}

		public void check(String label, String code) {
			super.check(label, code);
		}

		public void markAll(String code) {
			super.markAll(code);
		}

		public void button(int id, String label) {
			super.button(id, label);
		}

		public TableUnit table(String list, String mark, String[] codes, String[] labels, int firstEditable) {
			return super.table(list, mark, codes, labels, firstEditable);
		}

		/**
		 * The table glossary (its class name) that a row's column opens.
		 */
		public void glossary(TableUnit table, int column, String glossary) {
			setTableGlossaryColumn(table, column, glossary);
		}
	}
}
