package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.platform.dataspace.DataSpace;

/**
 * Adapter for simple transactions used to get basic catalog record information.
 */
public final class BasicTitleInfoAdapter extends DataSpaceAdapter {

    private EditItemPartB m_transactionEditItemPartB = null;

    private String m_titleControlNumber;

    private String m_recordFormat;

    private short m_numberOfVolumes;

    private String m_createdBy;

    private String m_dateCataloged;

    private String m_dateCreated;

    private String m_modifiedBy;

    private String m_dateModified;

    private String m_previouslyModifiedBy;

    private ItemIdentifier m_itemIdentifier;

    private String m_catalogKey;

    private String m_reviewStatus;

    private String m_reviewDateModified;

    private String m_loadReport;

    private String m_catalogingLibrary;

    /**
     * Constructor.
     * 
     * @param dataSpace
     *            represents a record.
     */
    public BasicTitleInfoAdapter(DataSpace dataSpace) {
        super(dataSpace);

        // A non-empty "N2" marks a review record, and the two branches read different fields. For
        // review records the item identifier, title control number, date cataloged and volume
        // count are not read, so they stay null or 0. For other records the review-only fields
        // stay null. isReviewRecord calls length() on this value, so it must not be null.
        m_reviewStatus = getStringSafe("N2");

        if (m_reviewStatus.length() > 0) {
            m_recordFormat = getStringSafe("IK");

            m_createdBy = getStringSafe("Ik");
            m_dateCreated = getStringSafe("Il");

            m_modifiedBy = getStringSafe("Io");
            m_dateModified = getStringSafe("In");
            m_previouslyModifiedBy = getStringSafe("Ip");

            m_catalogKey = getStringSafe("tJ");
            m_reviewDateModified = getStringSafe("N5");
            m_loadReport = getStringSafe("N4");
            m_catalogingLibrary = getStringSafe("N3");
        } else {
            m_recordFormat = getStringSafe("IK");
            m_itemIdentifier = new ItemIdentifier(dataSpace);
            m_titleControlNumber = getStringSafe("IU");
            m_dateCataloged = getStringSafe("Im");
            m_createdBy = getStringSafe("Ik");
            m_dateCreated = getStringSafe("Il");
            // A volume count of zero or less is ignored, and the field stays at 0.
            short numberOfVolumes = getShortSafe("IC");
            if (numberOfVolumes > 0) {
                m_numberOfVolumes = numberOfVolumes;
            }

            m_modifiedBy = getStringSafe("Io");
            m_dateModified = getStringSafe("In");
            m_previouslyModifiedBy = getStringSafe("Ip");

            m_catalogKey = getStringSafe("tJ");
        }

        // The edit transaction is built after the fields are read so that it receives the item
        // identifier. For review records that identifier is null.
        initAssociatedTransactions();
    }

    void initAssociatedTransactions() {
        // Each call starts a fresh transaction. Setter calls made before a successful send are
        // therefore not carried into the next one.
        m_transactionEditItemPartB = new EditItemPartB();
        m_transactionEditItemPartB.setItemIdentifier(m_itemIdentifier);
    }

    /**
     * Sends modifications that have been made to this catalog record back to the server using the edit item
     * transaction.
     * 
     * @return error returned from server.
     */
    public String sendModificationsToServer() {
        String strError = "";

        try {
            strError = getMessageFromDataSpace(m_transactionEditItemPartB.sendAndReceive());

        } catch (HatWrapperException edwException) {
            // An exception is turned into "code message" text, so callers always receive a single
            // string, with the empty string meaning success.
            strError = edwException.getErrorCode() + " " + edwException.getMessage();
        }

        // The transaction is replaced only on success. After a failure the values already set on
        // it are kept, and they go out again on the next send.
        if (strError.length() == 0) {
            initAssociatedTransactions();
        }

        return strError;
    }

    /**
     * Returns title control number.
     * 
     * @return title control number.
     */
    public String getTitleControlNumber() {
        return m_titleControlNumber;
    }

    /**
     * Sets title control number.
     * 
     */
    public void setTitleControlNumber(String titleControlNumber) {
        m_titleControlNumber = titleControlNumber;
        m_transactionEditItemPartB.setCatalogFlexibleKey(m_titleControlNumber);
    }

    /**
     * Returns record format.
     * 
     * @return record format.
     */
    public String getRecordFormat() {
        return m_recordFormat;
    }

    /**
     * Sets record format.
     * 
     */
    public void setRecordFormat(String recordFormat) {
        m_recordFormat = recordFormat;
        m_transactionEditItemPartB.setFormat(m_recordFormat);
    }

    /**
     * Returns number of volumes.
     * 
     * @return number of volumes.
     */
    public short getNumberOfVolumes() {
        return m_numberOfVolumes;
    }

    /**
     * Sets number of volumes.
     * 
     */
    public void setNumberOfVolumes(short numberOfVolumes) {
        // Only the local value changes. Nothing is set on the edit transaction, so the next send
        // does not include it. setDateCreated, setDateModified, setPreviouslyModifiedBy,
        // setLoadReport and setReviewDateModified behave the same way.
        m_numberOfVolumes = numberOfVolumes;
    }

    /**
     * Returns who created record.
     * 
     * @return who created record.
     */
    public String getCreatedBy() {
        return m_createdBy;
    }

    /**
     * Sets who created record.
     * 
     */
    public void setCreatedBy(String createdBy) {
        m_createdBy = createdBy;
        m_transactionEditItemPartB.setCatCrtnName(m_createdBy);
    }

    /**
     * Returns date cataloged.
     * 
     * @return date cataloged.
     */
    public String getDateCataloged() {
        return m_dateCataloged;
    }

    /**
     * Sets date cataloged.
     * 
     */
    public void setDateCataloged(String dateCataloged) {
        m_dateCataloged = dateCataloged;
        m_transactionEditItemPartB.setDateCataloged(m_dateCataloged);
    }

    /**
     * Returns date created.
     * 
     * @return date created.
     */
    public String getDateCreated() {
        return m_dateCreated;
    }

    /**
     * Sets date created.
     * 
     */
    public void setDateCreated(String dateCreated) {
        m_dateCreated = dateCreated;
    }

    /**
     * Returns who modified the record.
     * 
     * @return who modified the record.
     */
    public String getModifiedBy() {
        return m_modifiedBy;
    }

    /**
     * Sets item information modified by.
     * 
     */
    public void setModifiedBy(String modifiedBy) {
        m_modifiedBy = modifiedBy;
        m_transactionEditItemPartB.setCatModName(m_modifiedBy);
    }

    /**
     * Returns date modified.
     * 
     * @return date modified.
     */
    public String getDateModified() {
        return m_dateModified;
    }

    /**
     * Sets date modified.
     * 
     */
    public void setDateModified(String dateModified) {
        m_dateModified = dateModified;
    }

    /**
     * Returns who modified item/bib pointer last.
     * 
     * @return who modified item/bib pointer last.
     */
    public String getPreviouslyModifiedBy() {
        return m_previouslyModifiedBy;
    }

    /**
     * Sets who modified item/bib pointer last.
     * 
     */
    public void setPreviouslyModifiedBy(String previouslyModifiedBy) {
        m_previouslyModifiedBy = previouslyModifiedBy;
    }

    /**
     * Returns <code>true</code> if this catalog record is a review record.
     * 
     * @return <code>true</code> if this catalog record is a review record, <code>false</code> otherwise.
     */
    public boolean isReviewRecord() {
        // Any non-empty status counts, so a call to setReviewStatus can change the result.
        return m_reviewStatus.length() > 0;
    }

    /**
     * Sets item identifier.
     * 
     */
    public void setItemIdentifier(ItemIdentifier itemIdentifier) {
        m_itemIdentifier = itemIdentifier;
        m_transactionEditItemPartB.setItemIdentifier(m_itemIdentifier);
    }

    /**
     * Returns cataloging institution.
     * 
     * @return cataloging institution.
     */
    public String getCatalogingLibrary() {
        return m_catalogingLibrary;
    }

    /**
     * Sets cataloging institution.
     * 
     */
    public void setCatalogingLibrary(String catalogingLibrary) {
        m_catalogingLibrary = catalogingLibrary;
        m_transactionEditItemPartB.setItemIdentifier(m_itemIdentifier);
    }

    /**
     * Returns load report.
     * 
     * @return load report.
     */
    public String getLoadReport() {
        return m_loadReport;
    }

    /**
     * Sets load report.
     * 
     */
    public void setLoadReport(String loadReport) {
        m_loadReport = loadReport;
    }

    /**
     * @return the reviewDateModified
     */
    public String getReviewDateModified() {
        return m_reviewDateModified;
    }

    /**
     * Sets review date modified.
     * 
     */
    public void setReviewDateModified(String dateModified) {
        m_reviewDateModified = dateModified;
    }

    /**
     * Returns review status.
     * 
     * @return review status.
     */
    public String getReviewStatus() {
        return m_reviewStatus;
    }

    /**
     * Sets review status.
     * 
     */
    public void setReviewStatus(String reviewStatus) {
        m_reviewStatus = reviewStatus;
        m_transactionEditItemPartB.setCatalogReviewStatus(m_reviewStatus);
    }

    /**
     * Returns catalog key.
     * 
     * @return catalog key.
     */
    public String getCatalogKey() {
        return m_catalogKey;
    }

}
