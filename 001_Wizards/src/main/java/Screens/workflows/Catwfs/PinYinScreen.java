package Screens.workflows.Catwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/** The pinyin of an entry beside the entry itself ("lq", text in q0): the user picks one. */
public class PinYinScreen extends BasicScreen
{
    protected void drawScreen()
    {
        TableUnit table = createTable("lq", 0);
        addColumnTable(table, "q0", "$<pinyin:u>", 0, false);
        setExpandableTable(table);
        addTable(table);
    }
}
