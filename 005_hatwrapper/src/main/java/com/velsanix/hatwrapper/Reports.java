package com.velsanix.hatwrapper;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Provides REPORTS functionality.
 */
public final class Reports {

    /**
     * Simple class to represent a report object.
     */
    public final class Report {
        private String name;
        private String id;
        private String script;

        /**
         * "NEVER" stays when the response lacks "of" or "oe".
         */
        private String lastRun = "NEVER";
        private String dateTime = "NEVER";

        /** Constructor */
        public Report(DataList dl) {
            // Each code is optional. A missing "oc", "oa" or "ob" leaves that field null.
            SimpleData s = dl.finddata("oc");
            if (s != null) {
                name = s.getData();
            }

            s = dl.finddata("oa");
            if (s != null) {
                id = s.getData();
            }

            s = dl.finddata("ob");
            if (s != null) {
                script = s.getData();
            }

            s = dl.finddata("of");
            if (s != null) {
                lastRun = s.getData();
            }

            s = dl.finddata("oe");
            if (s != null) {
                dateTime = s.getData();
            }
        }

        /** {@inheritDoc} */
        public String toString() {
            return this.getName();
        }

        /** Get the name of the report
         * @return The name of the report.
         */
        public String getName() {
            return Translation.translate(name);
        }

        /** Get the script of the report.
         * @return the script of the report.
         */
        public String getScript() {
            return script;
        }

        /** Get the report id (for the particular library).
         * @return The report id (for the particular library).
         */
        public String getId() {
            return id;
        }

        /** Add this report's data to the given stack.
         * @param stack The stack for the current user's workstation session.
         * @param library The library to get the report id for.
         * @throws HatWrapperException A HAT error occurred.
         */
        public void setSimpleData(StackSpace stack, ExchangeLibrary library) throws HatWrapperException {
            String id = this.id;

            // If we're looking for another library, find the proper report id.
            if (library != null) {
                // For another library, the id is looked up with a "selxlibrary" option request
                // carrying the library name in "p8". If the reply has no "oa", this report's own
                // id is used.
                Reports r = new Reports(stack);
                DataSpace d = r.setReportOption(this, "selxlibrary", "p8", library.getName());
                SimpleData s = d.finddata("oa");
                if (s != null) {
                    id = s.getData();
                }
            }

            String name = this.name;
            // Names over 30 characters keep only the first 29. A 35-character name is cut to 29
            // characters, while a 30-character name is kept whole.
            if (name != null && name.length() > 30) {
                name = name.substring(0, 29);
            }

            // All fields go onto the caller's stack. The "oa" value is the id chosen above, not
            // necessarily this report's own.
            stack.addSimpleData(new SimpleData("kc", "Y"));
            stack.addSimpleData(new SimpleData("kd", "Y"));
            stack.addSimpleData(new SimpleData("oa", id));
            stack.addSimpleData(new SimpleData("ob", script));
            stack.addSimpleData(new SimpleData("oc", name));
            stack.addSimpleData(new SimpleData("oe", dateTime));
            stack.addSimpleData(new SimpleData("of", lastRun));
            stack.addSimpleData(new SimpleData("oR", "N"));
            stack.addSimpleData(new SimpleData("ok", "N"));
            stack.addSimpleData(new SimpleData("oI", ""));
        }

        /** {@inheritDoc} */
        public boolean equals(Object o) {
            boolean equal = false;
            if (o instanceof Report) {
                Report r = (Report) o;
                // Reports match on script and id; name and run times are ignored.
                equal = Utils.equals(script, r.getScript()) && Utils.equals(id, r.getId());
            }
            return equal;
        }

    } // End of inner class Report.

    private StackSpace stack;

    /**
     * Shared by every Reports instance. The template list is requested once and reused, and is
     * requested again only while it is still null.
     */
    private static ListData list; // cache it

    /** Constructor */
    public Reports(StackSpace stack) {
        this.stack = stack;
    }

    /** Get an array list of ALL the available report templates.
     * @return ArrayList The list of REPORT templates.
     * @throws HatWrapperException A HAT error occurred.
     */
    public ArrayList getTemplateReports() throws HatWrapperException {
        return getTemplateReports(null);
    }

    /** Get an array list of the available report templates; filtered by script.
     * @param module The script to filter on, or <code>null</code> for all.
     * @return ArrayList The list of REPORT templates for the script.
     * @throws HatWrapperException A HAT error occurred.
     */
    public ArrayList getTemplateReports(String module) throws HatWrapperException {
        ArrayList v = new ArrayList();

        if (list == null) {
            Request r = new Request(stack, "gf", "", 6);
            r.addNode("FF", "VELSANIX");
            r.addNode("os", "n");

            list = r.sendAndReceive().findlist("lB");
        }

        if (list != null) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                DataList l = (DataList) i.next();
                // Each call builds new Report objects from the cached list.
                Report err = new Report(l);

                // A null module keeps every template; otherwise only reports with that script are
                // kept.
                if (module == null || Utils.equals(module, err.getScript())) {
                    v.add(err);
                }
            }
        }

        return v;
    }

    /** Send a "go" request that sets a report option.
     * @param report The Report object to set the options for.
     * @param code The selector code.
     * @param envKey The environment key to set.
     * @param newValue The value to set for the specified key.
     * @return The response data.
     * @throws HatWrapperException A HAT error occurred.
     */
    public DataSpace setReportOption(Report report, String code, String envKey, String newValue) throws HatWrapperException {
        // Built with no stack, so this request does not use the stack held by this object. The
        // user id and station name identify the session sending the option.
        Request r = new Request((StackSpace) null, "go", 15);
        r.addNode("o6", "Y");
        r.addNode("oa", report.getId());
        r.addNode("ob", report.getScript());
        r.addNode("ox", code);
        r.addNode("FW", WorkstationSettings.getUserID());
        r.addNode("FD", StationPreference.getStationName());
        r.addNode(envKey, newValue);

        return r.sendAndReceive();
    }
}
