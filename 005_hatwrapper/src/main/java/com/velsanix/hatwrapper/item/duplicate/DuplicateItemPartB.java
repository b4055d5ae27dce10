/*
 * Collects the settings of a duplicate-item request and writes them into a Request as coded nodes.
 * Callers fill the fields through the setters, then addToRequest emits the identifier, new call
 * number and core objects, followed by each optional value that has been set. reset() returns
 * every field except the entry list to its unset state and recreates the three composite objects.
 * clone() gives a copy whose composite objects are separate from this one. Null, or -1 for the
 * copy count, marks a value as unset and keeps its node out of the request.
 */
package com.velsanix.hatwrapper.item.duplicate;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

public class DuplicateItemPartB extends Transaction {
    private ItemIdentifier m_itemIdentifier;
    private CallNumber m_newCallNumber;
    private ItemPartBCore m_itemCore;
    /**
     * -1 is the unset marker for this field; reset() stores it, and addToRequest omits IS while it
     * holds.
     */
    private short m_copyCount;
    private String m_publicationYear;
    private String m_newCopyNumber;
    private String m_uniqueId;
    private Flag m_addEmptyTags;
    private String m_itemLibrary;
    private String m_catalogFlexibleKey;
    private String m_format;
    /**
     * Starts as ALL and no method in this class changes it, not even reset(), so the Nf node
     * carries ALL on every request.
     */
    private String m_entryList = "ALL";
    private Flag m_catalogShadow;
    private String m_itemMediaDesk;
    private Flag m_sort880s;
    private Flag m_availableSoon;

    public DuplicateItemPartB() {
        // Passes no diff space and KV as the session code.
        this(null, "KV");
    }

    public DuplicateItemPartB(StackSpace diffSpace, String code) {
        super(diffSpace, code, "IV", 3);
    }

    public void setCore(ItemPartBCore core) {
        // A null core is ignored rather than stored, so the previous core stays in place and this
        // setter never leaves addToRequest with a null to dereference.
        if (core != null) {
            m_itemCore = core;
        }
    }

    public ItemPartBCore getCore() {
        return m_itemCore;
    }

    public void setItemIdentifier(ItemIdentifier itemIdentifier) {
        // Same null-ignoring rule as setCore: the earlier identifier is kept.
        if (itemIdentifier != null) {
            m_itemIdentifier = itemIdentifier;
        }
    }

    public ItemIdentifier getItemIdentifier() {
        return m_itemIdentifier;
    }

    public void setNewCallNumber(CallNumber newCallNumber) {
        m_newCallNumber = newCallNumber;
    }

    public CallNumber getNewCallNumber() {
        return m_newCallNumber;
    }

    public short getCopyCount() {
        return m_copyCount;
    }

    public void setGetCopyCount(short copyCount) {
        m_copyCount = copyCount;
    }

    public String getPublicationYear() {
        return m_publicationYear;
    }

    public void setPublicationYear(String publicationYear) {
        m_publicationYear = publicationYear;
    }

    public void setNewCopyNumber(String newCopyNumber) {
        // Unlike setCore and setItemIdentifier, the string and flag setters reject null with
        // IllegalArgumentException; the only way back to the unset state is reset().
        if (newCopyNumber == null) {
            throw new IllegalArgumentException();
        }

        m_newCopyNumber = newCopyNumber;
    }

    public String getNewCopyNumber() {
        return m_newCopyNumber;
    }

    public void setUnique(String uniqueId) {
        if (uniqueId == null) {
            throw new IllegalArgumentException();
        }

        m_uniqueId = uniqueId;
    }

    public String getUnique() {
        return m_uniqueId;
    }

    public Flag getAddEmptyTags() {
        return m_addEmptyTags;
    }

    public void setAddEmptyTags(Flag flag) {
        if (flag == null) {
            throw new IllegalArgumentException();
        }

        m_addEmptyTags = flag;
    }

    public String getItemLibrary() {
        return m_itemLibrary;
    }

    public void setItemLibrary(String itemLibrary) {
        if (itemLibrary == null) {
            throw new IllegalArgumentException();
        }

        m_itemLibrary = itemLibrary;
    }

    public String getCatalogFlexibleKey() {
        return m_catalogFlexibleKey;
    }

    public void setCatalogFlexibleKey(String flexKey) {
        if (flexKey == null) {
            throw new IllegalArgumentException();
        }

        m_catalogFlexibleKey = flexKey;
    }

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String format) {
        if (format == null) {
            throw new IllegalArgumentException();
        }

        m_format = format;
    }

    public String getEntryList() {
        return m_entryList;
    }

    public Flag getCatalogShadow() {
        return m_catalogShadow;
    }

    public void setCatalogShadow(Flag catalogShadow) {
        if (catalogShadow == null) {
            throw new IllegalArgumentException();
        }

        m_catalogShadow = catalogShadow;
    }

    public String getItemMediaDesk() {
        return m_itemMediaDesk;
    }

    public void setItemMediaDesk(String itemMediaDesk) {
        if (itemMediaDesk == null) {
            throw new IllegalArgumentException();
        }

        this.m_itemMediaDesk = itemMediaDesk;
    }

    public void setSort880s() {
        // Sets YA only when the station character set is UTF8 and the system setting
        // paired_fields_global is Y. Otherwise the field keeps its current value, which after
        // reset() is null, so YA stays out of the request.
        if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")
            && Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y")) {

            m_sort880s = Flag.YES;
        }
    }

    public void setAvailableSoon() {
        // One-way switch: apart from reset() nothing sets this back to null.
        m_availableSoon = Flag.YES;
    }

    @Override
    public void reset() {
        // These three objects are dereferenced unconditionally by addToRequest, equals and clone,
        // so they are rebuilt here rather than nulled.
        m_itemIdentifier = new ItemIdentifier();
        m_newCallNumber = new CallNumber();
        m_itemCore = new ItemPartBCore();
        m_copyCount = (short) -1;
        // The scalar fields go back to null, which addToRequest reads as not set and skips.
        m_publicationYear = null;
        m_newCopyNumber = null;
        m_uniqueId = null;
        m_addEmptyTags = null;
        m_itemLibrary = null;
        m_catalogFlexibleKey = null;
        m_format = null;
        m_catalogShadow = null;
        m_itemMediaDesk = null;
        m_sort880s = null;
        m_availableSoon = null;
    }

    @Override
    protected void addToRequest(Request request) {
        // The composite objects write their own nodes first; the optional nodes below follow in a
        // fixed order. For example, after reset() and setItemLibrary("MAIN") only the three
        // composite blocks, NS with MAIN and Nf with ALL are added.
        m_itemIdentifier.addToRequest(request);
        m_newCallNumber.addToRequest(request);
        m_itemCore.addToRequest(request);

        // Any count other than -1 is sent, including 0.
        if (m_copyCount != (short) -1) {
            request.addNode("IS", m_copyCount);
        }

        if (m_publicationYear != null) {
            request.addNode("IF", m_publicationYear);
        }

        if (m_newCopyNumber != null) {
            request.addNode("NB", m_newCopyNumber);
        }

        if (m_uniqueId != null) {
            request.addNode("DY", m_uniqueId);
        }

        if (m_addEmptyTags != null) {
            request.addNode("Ne", m_addEmptyTags);
        }

        if (m_itemLibrary != null) {
            request.addNode("NS", m_itemLibrary);
        }

        if (m_catalogFlexibleKey != null) {
            request.addNode("IU", m_catalogFlexibleKey);
        }

        if (m_format != null) {
            request.addNode("IK", m_format);
        }

        if (m_entryList != null) {
            request.addNode("Nf", m_entryList);
        }

        if (m_catalogShadow != null) {
            request.addNode("JE", m_catalogShadow);
        }

        if (m_itemMediaDesk != null) {
            request.addNode("I8", m_itemMediaDesk);
        }

        if (m_sort880s != null) {
            request.addNode("YA", m_sort880s);
        }

        if (m_availableSoon != null) {
            request.addNode("XH", m_availableSoon);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Requiring the exact same class keeps a subclass instance from comparing equal to this
        // one.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        DuplicateItemPartB duplicateItemPartB = (DuplicateItemPartB) obj;
        // Compares the superclass state, then the three composite objects by their own equals,
        // then every scalar field; the copy count and the sort flag are compared with ==.
        return (
               super.equals(obj)
            && m_itemIdentifier.equals(duplicateItemPartB.m_itemIdentifier)
            && m_newCallNumber.equals(duplicateItemPartB.m_newCallNumber)
            && m_itemCore.equals(duplicateItemPartB.m_itemCore)
            && m_copyCount == duplicateItemPartB.m_copyCount
            && Utils.equals(m_publicationYear, duplicateItemPartB.m_publicationYear)
            && Utils.equals(m_newCopyNumber, duplicateItemPartB.m_newCopyNumber)
            && Utils.equals(m_uniqueId, duplicateItemPartB.m_uniqueId)
            && Utils.equals(m_addEmptyTags, duplicateItemPartB.m_addEmptyTags)
            && Utils.equals(m_itemLibrary, duplicateItemPartB.m_itemLibrary)
            && Utils.equals(m_catalogFlexibleKey, duplicateItemPartB.m_catalogFlexibleKey)
            && Utils.equals(m_format, duplicateItemPartB.m_format)
            && Utils.equals(m_entryList, duplicateItemPartB.m_entryList)
            && Utils.equals(m_catalogShadow, duplicateItemPartB.m_catalogShadow)
            && Utils.equals(m_itemMediaDesk, duplicateItemPartB.m_itemMediaDesk)
            && m_sort880s == duplicateItemPartB.m_sort880s
            && Utils.equals(m_availableSoon, duplicateItemPartB.m_availableSoon)
        );
    }

    @Override
    public Object clone() {
        DuplicateItemPartB duplicate = (DuplicateItemPartB) super.clone();
        // The composite objects are cloned so that changing the copy's identifier, call number or
        // core leaves this instance untouched; the strings and flags that follow are shared by
        // reference.
        duplicate.m_itemIdentifier = (ItemIdentifier) m_itemIdentifier.clone();
        duplicate.m_newCallNumber = (CallNumber) m_newCallNumber.clone();
        duplicate.m_itemCore = (ItemPartBCore) m_itemCore.clone();
        duplicate.m_copyCount = m_copyCount;
        duplicate.m_publicationYear = m_publicationYear;
        duplicate.m_newCopyNumber = m_newCopyNumber;
        duplicate.m_uniqueId = m_uniqueId;
        duplicate.m_addEmptyTags = m_addEmptyTags;
        duplicate.m_itemLibrary = m_itemLibrary;
        duplicate.m_catalogFlexibleKey = m_catalogFlexibleKey;
        duplicate.m_format = m_format;
        duplicate.m_entryList = m_entryList;
        duplicate.m_catalogShadow = m_catalogShadow;
        duplicate.m_itemMediaDesk = m_itemMediaDesk;
        duplicate.m_sort880s = m_sort880s;
        duplicate.m_availableSoon = m_availableSoon;
        return duplicate;
    }

}
