package com.velsanix.components.labelprint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velsanix.components.lbdesign.LabelInfoSet;
import com.velsanix.components.lbdesign.LabelSize;
import com.velsanix.components.lbdesign.LabelSizeSet;
import com.velsanix.components.lbdesign.LabelTemplate;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LPLabelStockTest {

    /** Label sets are laid row by row, each label at its place and with its margins in the set. */
    @Test
    void placesLabelSetsByRowsAndColumns() {
        LabelSizeSet sizes = new LabelSizeSet();
        sizes.setNumberOfLabelSetsAcross(3);
        sizes.setNumberOfLabelSetsDown(2);
        sizes.setLabelSetWidth(600);
        sizes.setLabelSetHeight(400);
        LabelSize size = sizes.addLabelSize();
        size.setWidth(500);
        size.setHeight(300);
        size.setLeft(20);
        size.setTop(30);
        size.setInsideHorizontalMargin(10);
        size.setInsideVerticalMargin(15);

        LPLabelStock stock = new LPLabelStock(sizes, new LabelInfoSet());
        stock.init(false);

        assertEquals(6, stock.getPrintObjectsCount());
        ListIterator sets = stock.getPrintObjectsIterator();
        for (int i = 0; i < 6; i++) {
            LPLabelSet set = (LPLabelSet) sets.next();
            assertEquals((i % 3) * 600, set.getPosition().getX().getUnits(), 1e-9);
            assertEquals((i / 3) * 400, set.getPosition().getY().getUnits(), 1e-9);
            assertEquals(1, set.getPrintObjectsCount());
            LPLabel label = (LPLabel) set.getPrintObjectsIterator().next();
            assertEquals(20, label.getPosition().getX().getUnits(), 1e-9);
            assertEquals(30, label.getPosition().getY().getUnits(), 1e-9);
            assertEquals(500, label.getSize().getWidth().getUnits(), 1e-9);
            assertEquals(10, label.getRightMargin().getUnits(), 1e-9);
            assertEquals(15, label.getBottomMargin().getUnits(), 1e-9);
        }
    }

    /** A document prepared twice (spine label printing prepares it, then print prepares it again) has one page per label set. */
    @Test
    void preparesTheSamePagesAgain(@TempDir Path dir) throws Exception {
        LabelTemplatePolicy policy = new LabelTemplatePolicy();
        policy.setDescription("spine");
        new LabelTemplate(policy).saveInFile(dir.toString());
        LPPrintManager manager = new LPPrintManager();
        manager.setLabelTemplateSet(new LabelTemplateSet(null, dir.toString(), false, false), policy);
        Path labels = Files.writeString(dir.resolve("labels.txt"), "L|LS\nD|AB|QA76\nZ|\nD|AB|QA77\nZ|\n");

        assertEquals(2, manager.prepareDocument(labels.toString()).getPageCount());
        assertEquals(2, manager.prepareDocument(labels.toString()).getPageCount());
    }
}
