package Screens.workflows.Catwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/** The record's entries ("LT": tag, indicators, text) to which pinyin may be added. */
public class InsertPinyinHelperScreen extends BasicScreen
{
    protected void drawScreen()
    {
        TableUnit table = createTable("LT", 0);
        addColumnTable(table, "NH", "$<tag:u>", 0, false);
        addColumnTable(table, "NG", "$<indicators:u>", 0, false);
        addColumnTable(table, "NE", "$<entry:u>", 0, false);
        addColumnTable(table, "NP", "$<label:u>", 0, false);
        setExpandableTable(table);
        addTable(table);
    }
}
