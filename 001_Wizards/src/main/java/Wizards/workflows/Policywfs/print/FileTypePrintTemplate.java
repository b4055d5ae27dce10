package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for File Type Profile entry screen.<br>
 * </p>
 *
 *
 */

public class FileTypePrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        super.prepareDocument(document);

        document.addLabelledData("$<file_type:1>", "ue");
        // Full text retrieval maps stored Y or N to yes or no; file type prints as stored.
        document.addLabelledData("$<full_text_retrieve:1>", "uf",
                            "+$<yes:u>;Y|+$<no:u>;N");
    }
}
