/*
 * Builds a verify list of stylesheet files by requesting server directory listings and joining the
 * matching entries as +name| items. The constructor passes webcatdir to FileList. initialize sets
 * the request fields that stay the same for every listing: GQ, GV and GT. getFileList then changes
 * only GR and WN before each gK request.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FileList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;

public class StyleSheetList extends FileList {

    public StyleSheetList() {
        super("webcatdir", null, null);
    }

    protected void initialize()  {
        // GQ takes the upath value inherited from FileList, while GV and GT get fixed values.
        setSimpleData("GQ", upath);
        setSimpleData("GV", "0");
        setSimpleData("GT", "N");
    }

    // Collects the xsl files from the Default folder of both stylesheet
    // directories for the current language; a directory whose listing
    // fails is skipped.
    protected String getFileList() {
        StringBuffer cats = new StringBuffer();
        StringBuffer path = new StringBuffer();
        String lang = StationPreference.getCurrentLanguage();
        String[] fpath = { "HyperionXSL_deliv", "HyperionXSL_custom" };
        String[] mask = { "*.xsl", "*.XSL"};

        // Two directories times two masks gives four gK requests, and the masks cover both lower-
        // and upper-case extensions. For example, the first request is
        // HyperionXSL_deliv/<lang>/Default with *.xsl, and the second uses the same path with
        // *.XSL.
        for (int i=0; i<fpath.length; i++){
            for (int j=0; j<mask.length; j++){
                // The one buffer is reused, so it is reset on each pass to keep paths from piling
                // up across iterations.
                path.setLength(0);
                path.append(fpath[i]);
                path.append("/");
                path.append(lang);
                path.append("/Default");
                setSimpleData("GR", path.toString());
                setSimpleData("WN", mask[j]);

                if (sendCommand("gK") == 0) { // ignore error
                    // Every entry passes through includeFile and getFileName from FileList.
                    // Nothing checks for duplicates, so a name returned by more than one listing
                    // is appended more than once.
                    for (int k=0; k < getListSize("lf"); k++) {
                        DataList source = getListEntry("lf", k);
                        if (includeFile(source)) {
                            cats.append("+");
                            cats.append(getFileName(source));
                            cats.append("|");
                        }
                    }
                }
            }
        }
        // Returns an empty string when every listing fails or no file matches.
        return cats.toString();
    }
}
