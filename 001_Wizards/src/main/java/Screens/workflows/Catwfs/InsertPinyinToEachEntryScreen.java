package Screens.workflows.Catwfs;

import com.velsanix.platform.dataspace.DataList;

/** The pinyin of one entry of the record (the entry named in the title) beside the entry. */
public class InsertPinyinToEachEntryScreen extends PinYinScreen
{
    /** @param entry the record entry whose pinyin is shown (its text is the list's second row) */
    public InsertPinyinToEachEntryScreen(DataList entry)
    {
    }
}
