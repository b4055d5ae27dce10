/*
 * Glossary popup showing how one orderline entry is funded. startGlossary clears current data,
 * copies the whole entry in, and titles the window with QA, the line value SA and a funding label.
 * It then chooses a server request by the entry's AC value. When AC is "$<multiple>" it sends fB
 * with three flags and draws MultipleFundEntryGlossaryScreen from the returned Ls list; otherwise
 * it sends eU and shows FundBasicInfoGlossaryScreen. On a positive error with MA present, the
 * message is printed and the glossary closed.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Fundwfs.FundBasicInfoGlossaryScreen;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.EntryGlossaryScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class OrderFundIDTableGlossary extends TableGlossaryObject {

    protected void startGlossary(DataList entry) {
        // A null entry leads to no request and no screen.
        if (entry != null) {
            int err = -1;
            // All simple data and the Ls list are cleared first, so the title and the fB reply
            // start only from this entry's values.
            deleteSimpleDataExcept((String) null);
            removeList("Ls");

            copyFromEntry(entry, "_ALL");

            StringBuffer title = new StringBuffer(getSimpleData("QA"));
            title.append(",  ");
            title.append("$<line:u> ");
            title.append(getSimpleData("SA"));
            title.append("  ");
            title.append("$<funding:u>");
            setTitle(title.toString());

            // AC is compared as a literal string, so only an entry carrying exactly "$<multiple>"
            // takes the fB path.
            if (Clib.strEqual(getEntryData(entry, "AC"), "$<multiple>")) {
                setSimpleData("df", "Y");
                setSimpleData("dg", "Y");
                setSimpleData("di", "Y");
                err = sendCommand("fB");
                // With err > 0 but no MA, nothing is drawn and the glossary stays open; an err of
                // zero or below draws the screen.
                if (err > 0) {
                    if (isSimpleDataPresent("MA")) {
                        System.out.println("OrderFundIDTableGlossary error: " + getSimpleData("MA"));
                        close();
                    }
                } else {
                    drawScreen(new MultipleFundEntryGlossaryScreen(entry));
                }
            } else {
                setSimpleData("dm", "Y");
                err = sendCommand("eU");
                if (err > 0) {
                    if (isSimpleDataPresent("MA")) {
                        System.out.println("OrderFundIDTableGlossary error: " + getSimpleData("MA"));
                        close();
                    }
                } else {
                    drawScreen(new FundBasicInfoGlossaryScreen());
                }
            }
        }
    }

    class MultipleFundEntryGlossaryScreen extends EntryGlossaryScreen {

        public MultipleFundEntryGlossaryScreen(DataList entry) {
            super(entry);
        }

        /**
         * Each Ls entry is drawn by its SV kind, and an entry matching none of the four SV strings
         * adds nothing. Split rows are indented by a blank label and show sb or sc instead of the
         * funded quantity sa.
         */
        protected void drawScreen() {
            if (!isListEmpty("Ls")) {
                DataList listEntry;
                int numEntries = getListSize("Ls");
                ReadFieldUnit glossRead;
                LabelFieldUnit labelField = null;
                for (int i = 0; i < numEntries; i++) {
                    listEntry = getListEntry("Ls", i);
                    // Single and split rows link the fund id to a SingleFundIDGlossaryState for
                    // that entry. The MULTI_FUNDING row shows a fixed label bound to an empty key,
                    // with no glossary link.
                    if (Clib.strEqual(getEntryData(listEntry, "SV"), "SINGLE_FUNDING")) {
                        glossRead = new ReadFieldUnit(20);
                        glossRead.setGridSize(5, 1);
                        addLabeledComponent("$<fundID:3u>", 17, listEntry, "AC", glossRead);
                        setGlossaryReadField(glossRead, new SingleFundIDGlossaryState(listEntry));
                        addLabeledComponent("$<quantity_funded:3u>", 17, listEntry, "sa", new ReadFieldUnit(5));
                        newline();
                    }

                    if (Clib.strEqual(getEntryData(listEntry, "SV"), "MULTI_FUNDING")) {
                        labelField = new LabelFieldUnit("$<multiple:u>");
                        labelField.setGridSize(5, 1);
                        addLabeledComponent("$<fundID:3u>", 17, listEntry, "", labelField);
                        addLabeledComponent("$<quantity_funded:3u>", 17, listEntry, "sa", new ReadFieldUnit(10));
                        newline();
                    }

                    if (Clib.strEqual(getEntryData(listEntry, "SV"), "PERCENT_SPLIT")) {
                        addLabelField(createLabelField("   "));
                        glossRead = new ReadFieldUnit(20);
                        addLabeledComponent("$<fundID:3u>", 17, listEntry, "AC", glossRead);
                        setGlossaryReadField(glossRead, new SingleFundIDGlossaryState(listEntry));
                        addLabeledComponent("$<P855:3u>", 17, listEntry, "sb", new ReadFieldUnit(10));
                        newline();
                    }

                    if (Clib.strEqual(getEntryData(listEntry, "SV"), "AMOUNT_SPLIT")) {
                        addLabelField(createLabelField("   "));
                        glossRead = new ReadFieldUnit(20);
                        addLabeledComponent("$<fundID:3u>", 17, listEntry, "AC", glossRead);
                        setGlossaryReadField(glossRead, new SingleFundIDGlossaryState(listEntry));
                        addLabeledComponent("$<amount:3u>", 17, listEntry, "sc", new ReadFieldUnit(10));
                        // The bracketed sg value follows the amount only when sg is present; for
                        // example, sg "X" adds a label "(X)".
                        if (!missingRequiredEntryData(listEntry, "sg")) {
                            StringBuffer buff = new StringBuffer("(");
                            buff.append(getEntryData(listEntry, "sg"));
                            buff.append(")");
                            addLabelField(createLabelField(buff.toString()));
                        }
                        newline();

                    }
                }
            }
        }
    }

}
