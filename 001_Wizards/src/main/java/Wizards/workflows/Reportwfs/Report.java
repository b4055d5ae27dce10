/*
 * Holds the constants the report wizards share, a table of tool codes with their title tokens, and
 * two lookups keyed by those codes. Gadget constants hold class names as plain text. The $<...>
 * constants are label tokens. The validation constants join "label;value" entries with
 * DISPLAY_DELIMITER. The int and byte constants number folders, actions, helpers and modes.
 * getDisplayString scans the tools rows for a code and returns its token, or the code itself when
 * no row matches. getScreen runs the same kind of code through an else-if chain and builds a new
 * screen from the caller's DataList, falling back to an EmptyTool. The table and the chain are
 * kept apart, so a new tool needs an entry in both.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.EmptyTool;
import Screens.workflows.Reportwfs.custom.CustomAckDate;
import Screens.workflows.Reportwfs.custom.CustomAcqLoad;
import Screens.workflows.Reportwfs.custom.CustomActReserve;
import Screens.workflows.Reportwfs.custom.CustomAddRemove;
import Screens.workflows.Reportwfs.custom.CustomAddress;
import Screens.workflows.Reportwfs.custom.CustomAllBills;
import Screens.workflows.Reportwfs.custom.CustomAllCharges;
import Screens.workflows.Reportwfs.custom.CustomAssumedLost;
import Screens.workflows.Reportwfs.custom.CustomAuthFile;
import Screens.workflows.Reportwfs.custom.CustomAuthorityIds;
import Screens.workflows.Reportwfs.custom.CustomBarcodes;
import Screens.workflows.Reportwfs.custom.CustomBibLabel;
import Screens.workflows.Reportwfs.custom.CustomBibSpinePocket;
import Screens.workflows.Reportwfs.custom.CustomBookingLabel;
import Screens.workflows.Reportwfs.custom.CustomBreakOpt;
import Screens.workflows.Reportwfs.custom.CustomBulkReceive;
import Screens.workflows.Reportwfs.custom.CustomBulletinFile;
import Screens.workflows.Reportwfs.custom.CustomCallNum;
import Screens.workflows.Reportwfs.custom.CustomCallNumber;
import Screens.workflows.Reportwfs.custom.CustomCancelOrderLines;
import Screens.workflows.Reportwfs.custom.CustomCdDocType;
import Screens.workflows.Reportwfs.custom.CustomCdNumber;
import Screens.workflows.Reportwfs.custom.CustomCheckNumber;
import Screens.workflows.Reportwfs.custom.CustomCheckOrder;
import Screens.workflows.Reportwfs.custom.CustomChronType;
import Screens.workflows.Reportwfs.custom.CustomClassification;
import Screens.workflows.Reportwfs.custom.CustomClosedDay;
import Screens.workflows.Reportwfs.custom.CustomCollectionsToIndex;
import Screens.workflows.Reportwfs.custom.CustomCompareDb;
import Screens.workflows.Reportwfs.custom.CustomCompletion;
import Screens.workflows.Reportwfs.custom.CustomConfigFile;
import Screens.workflows.Reportwfs.custom.CustomCycle;
import Screens.workflows.Reportwfs.custom.CustomDatabase;
import Screens.workflows.Reportwfs.custom.CustomDateDue;
import Screens.workflows.Reportwfs.custom.CustomDaysOld;
import Screens.workflows.Reportwfs.custom.CustomDelivDate;
import Screens.workflows.Reportwfs.custom.CustomDestroyDate;
import Screens.workflows.Reportwfs.custom.CustomDevice;
import Screens.workflows.Reportwfs.custom.CustomDiscardPrt;
import Screens.workflows.Reportwfs.custom.CustomDocLoad;
import Screens.workflows.Reportwfs.custom.CustomDocType;
import Screens.workflows.Reportwfs.custom.CustomDrolsFile;
import Screens.workflows.Reportwfs.custom.CustomDueDate;
import Screens.workflows.Reportwfs.custom.CustomDumpOpt;
import Screens.workflows.Reportwfs.custom.CustomEffectDate;
import Screens.workflows.Reportwfs.custom.CustomEntryId;
import Screens.workflows.Reportwfs.custom.CustomEntryList;
import Screens.workflows.Reportwfs.custom.CustomEnviron;
import Screens.workflows.Reportwfs.custom.CustomExpireDate;
import Screens.workflows.Reportwfs.custom.CustomExport;
import Screens.workflows.Reportwfs.custom.CustomExportFile;
import Screens.workflows.Reportwfs.custom.CustomExtInfo;
import Screens.workflows.Reportwfs.custom.CustomFcPo;
import Screens.workflows.Reportwfs.custom.CustomField;
import Screens.workflows.Reportwfs.custom.CustomFiscalCycle;
import Screens.workflows.Reportwfs.custom.CustomFiveDigitTotal;
import Screens.workflows.Reportwfs.custom.CustomFormat;
import Screens.workflows.Reportwfs.custom.CustomFormatChoice;
import Screens.workflows.Reportwfs.custom.CustomFormatFees;
import Screens.workflows.Reportwfs.custom.CustomFormatOutput;
import Screens.workflows.Reportwfs.custom.CustomFormatUpdate;
import Screens.workflows.Reportwfs.custom.CustomFundId;
import Screens.workflows.Reportwfs.custom.CustomGateway;
import Screens.workflows.Reportwfs.custom.CustomGroupIds;
import Screens.workflows.Reportwfs.custom.CustomGroupLinkUpdateMode;
import Screens.workflows.Reportwfs.custom.CustomGroupOpt;
import Screens.workflows.Reportwfs.custom.CustomHandFund;
import Screens.workflows.Reportwfs.custom.CustomHoldCode;
import Screens.workflows.Reportwfs.custom.CustomHoldCount;
import Screens.workflows.Reportwfs.custom.CustomHoldRatio;
import Screens.workflows.Reportwfs.custom.CustomHoldRequest;
import Screens.workflows.Reportwfs.custom.CustomHoldingCode;
import Screens.workflows.Reportwfs.custom.CustomHomeLocation;
import Screens.workflows.Reportwfs.custom.CustomIbasedbFile;
import Screens.workflows.Reportwfs.custom.CustomIbaseftFile;
import Screens.workflows.Reportwfs.custom.CustomIbistroListUrl;
import Screens.workflows.Reportwfs.custom.CustomImportFile;
import Screens.workflows.Reportwfs.custom.CustomIndex;
import Screens.workflows.Reportwfs.custom.CustomInvoiceWarn;
import Screens.workflows.Reportwfs.custom.CustomItem;
import Screens.workflows.Reportwfs.custom.CustomItemId;
import Screens.workflows.Reportwfs.custom.CustomItemIds;
import Screens.workflows.Reportwfs.custom.CustomItemList;
import Screens.workflows.Reportwfs.custom.CustomLabel;
import Screens.workflows.Reportwfs.custom.CustomLibrString;
import Screens.workflows.Reportwfs.custom.CustomLibrary;
import Screens.workflows.Reportwfs.custom.CustomLoad;
import Screens.workflows.Reportwfs.custom.CustomLoaded;
import Screens.workflows.Reportwfs.custom.CustomLoanPeriod;
import Screens.workflows.Reportwfs.custom.CustomLocation;
import Screens.workflows.Reportwfs.custom.CustomLocationAll;
import Screens.workflows.Reportwfs.custom.CustomLocationList;
import Screens.workflows.Reportwfs.custom.CustomLogType;
import Screens.workflows.Reportwfs.custom.CustomLongOverdue;
import Screens.workflows.Reportwfs.custom.CustomMarc;
import Screens.workflows.Reportwfs.custom.CustomMarcFile;
import Screens.workflows.Reportwfs.custom.CustomMetadataOAI;
import Screens.workflows.Reportwfs.custom.CustomMinAmount;
import Screens.workflows.Reportwfs.custom.CustomMinAmount2;
import Screens.workflows.Reportwfs.custom.CustomMultiLibr;
import Screens.workflows.Reportwfs.custom.CustomNasaFile;
import Screens.workflows.Reportwfs.custom.CustomNativeFile;
import Screens.workflows.Reportwfs.custom.CustomNewAmount;
import Screens.workflows.Reportwfs.custom.CustomNewContract;
import Screens.workflows.Reportwfs.custom.CustomNewFiscal;
import Screens.workflows.Reportwfs.custom.CustomNewLocation;
import Screens.workflows.Reportwfs.custom.CustomNitemId;
import Screens.workflows.Reportwfs.custom.CustomNotice;
import Screens.workflows.Reportwfs.custom.CustomNoticeFile;
import Screens.workflows.Reportwfs.custom.CustomNoticeForm;
import Screens.workflows.Reportwfs.custom.CustomNtcCount;
import Screens.workflows.Reportwfs.custom.CustomNtcFee;
import Screens.workflows.Reportwfs.custom.CustomNumberOfCopies;
import Screens.workflows.Reportwfs.custom.CustomOclcDeletions;
import Screens.workflows.Reportwfs.custom.CustomOldFiscal;
import Screens.workflows.Reportwfs.custom.CustomOrder;
import Screens.workflows.Reportwfs.custom.CustomOrderFile;
import Screens.workflows.Reportwfs.custom.CustomOrderFund;
import Screens.workflows.Reportwfs.custom.CustomOrderList;
import Screens.workflows.Reportwfs.custom.CustomOrderLoad;
import Screens.workflows.Reportwfs.custom.CustomOrderLoaded;
import Screens.workflows.Reportwfs.custom.CustomOrdering;
import Screens.workflows.Reportwfs.custom.CustomOrgAttribute;
import Screens.workflows.Reportwfs.custom.CustomOrgaUnitId;
import Screens.workflows.Reportwfs.custom.CustomOverride;
import Screens.workflows.Reportwfs.custom.CustomPackingList;
import Screens.workflows.Reportwfs.custom.CustomPerLibrary;
import Screens.workflows.Reportwfs.custom.CustomPostload;
import Screens.workflows.Reportwfs.custom.CustomPrepUserFile;
import Screens.workflows.Reportwfs.custom.CustomPrintForm;
import Screens.workflows.Reportwfs.custom.CustomPrintItem;
import Screens.workflows.Reportwfs.custom.CustomPrintNoVendor;
import Screens.workflows.Reportwfs.custom.CustomPrintUser;
import Screens.workflows.Reportwfs.custom.CustomProcess;
import Screens.workflows.Reportwfs.custom.CustomPrtCard;
import Screens.workflows.Reportwfs.custom.CustomPrtForm;
import Screens.workflows.Reportwfs.custom.CustomPrtNotice;
import Screens.workflows.Reportwfs.custom.CustomPrtStInfo;
import Screens.workflows.Reportwfs.custom.CustomPurge;
import Screens.workflows.Reportwfs.custom.CustomRebuild;
import Screens.workflows.Reportwfs.custom.CustomReceiptNumber;
import Screens.workflows.Reportwfs.custom.CustomRecords;
import Screens.workflows.Reportwfs.custom.CustomRegNumber;
import Screens.workflows.Reportwfs.custom.CustomReload;
import Screens.workflows.Reportwfs.custom.CustomRemoveLocation;
import Screens.workflows.Reportwfs.custom.CustomRenewalDate;
import Screens.workflows.Reportwfs.custom.CustomReorg;
import Screens.workflows.Reportwfs.custom.CustomRequisitNumber;
import Screens.workflows.Reportwfs.custom.CustomReserveDesk;
import Screens.workflows.Reportwfs.custom.CustomReview;
import Screens.workflows.Reportwfs.custom.CustomRoute;
import Screens.workflows.Reportwfs.custom.CustomRouteLibr;
import Screens.workflows.Reportwfs.custom.CustomSchool;
import Screens.workflows.Reportwfs.custom.CustomSchoolCode;
import Screens.workflows.Reportwfs.custom.CustomSearchLibr;
import Screens.workflows.Reportwfs.custom.CustomSearchList;
import Screens.workflows.Reportwfs.custom.CustomSearchString;
import Screens.workflows.Reportwfs.custom.CustomSelCash;
import Screens.workflows.Reportwfs.custom.CustomSelectBibLoaded;
import Screens.workflows.Reportwfs.custom.CustomSelectListBib;
import Screens.workflows.Reportwfs.custom.CustomSelectLoad;
import Screens.workflows.Reportwfs.custom.CustomSelectionListFile;
import Screens.workflows.Reportwfs.custom.CustomSession;
import Screens.workflows.Reportwfs.custom.CustomSetIds;
import Screens.workflows.Reportwfs.custom.CustomSetsOpts;
import Screens.workflows.Reportwfs.custom.CustomShiftDate;
import Screens.workflows.Reportwfs.custom.CustomSlipRouting;
import Screens.workflows.Reportwfs.custom.CustomSnapshot;
import Screens.workflows.Reportwfs.custom.CustomSource;
import Screens.workflows.Reportwfs.custom.CustomStage;
import Screens.workflows.Reportwfs.custom.CustomStatType;
import Screens.workflows.Reportwfs.custom.CustomSubfield;
import Screens.workflows.Reportwfs.custom.CustomTaxFund;
import Screens.workflows.Reportwfs.custom.CustomTempFile;
import Screens.workflows.Reportwfs.custom.CustomTocLabel;
import Screens.workflows.Reportwfs.custom.CustomTrackList;
import Screens.workflows.Reportwfs.custom.CustomTranMethod;
import Screens.workflows.Reportwfs.custom.CustomTrapHold;
import Screens.workflows.Reportwfs.custom.CustomUacsString;
import Screens.workflows.Reportwfs.custom.CustomUpdateBCHWithUserGroup;
import Screens.workflows.Reportwfs.custom.CustomUpdateClient;
import Screens.workflows.Reportwfs.custom.CustomUser;
import Screens.workflows.Reportwfs.custom.CustomUserAccess;
import Screens.workflows.Reportwfs.custom.CustomUserField;
import Screens.workflows.Reportwfs.custom.CustomUserFile;
import Screens.workflows.Reportwfs.custom.CustomUserGroupList;
import Screens.workflows.Reportwfs.custom.CustomUserId;
import Screens.workflows.Reportwfs.custom.CustomUserIdList;
import Screens.workflows.Reportwfs.custom.CustomUserIds;
import Screens.workflows.Reportwfs.custom.CustomUserList;
import Screens.workflows.Reportwfs.custom.CustomUserName;
import Screens.workflows.Reportwfs.custom.CustomUserProfile;
import Screens.workflows.Reportwfs.custom.CustomUserStatus;
import Screens.workflows.Reportwfs.custom.CustomVendor;
import Screens.workflows.Reportwfs.custom.CustomVendorIds;
import Screens.workflows.Reportwfs.custom.CustomVendorLibr;
import Screens.workflows.Reportwfs.custom.CustomVendorList;
import Screens.workflows.Reportwfs.custom.CustomWritePOA;
import Screens.workflows.Reportwfs.custom.CustomX12InvoiceLine;
import Screens.workflows.Reportwfs.custom.CustomZipCode;
import Screens.workflows.Reportwfs.custom.SelMarcHolding;
import Screens.workflows.Reportwfs.edit.EditAuthority;
import Screens.workflows.Reportwfs.edit.EditBill;
import Screens.workflows.Reportwfs.edit.EditCalendar;
import Screens.workflows.Reportwfs.edit.EditCallNumber;
import Screens.workflows.Reportwfs.edit.EditCatalog;
import Screens.workflows.Reportwfs.edit.EditCatalogAcnt;
import Screens.workflows.Reportwfs.edit.EditCharge;
import Screens.workflows.Reportwfs.edit.EditChargeHist;
import Screens.workflows.Reportwfs.edit.EditClaim;
import Screens.workflows.Reportwfs.edit.EditCourse;
import Screens.workflows.Reportwfs.edit.EditDist;
import Screens.workflows.Reportwfs.edit.EditFund;
import Screens.workflows.Reportwfs.edit.EditFundCyc;
import Screens.workflows.Reportwfs.edit.EditFundCycApi;
import Screens.workflows.Reportwfs.edit.EditFunding;
import Screens.workflows.Reportwfs.edit.EditHold;
import Screens.workflows.Reportwfs.edit.EditInvoice;
import Screens.workflows.Reportwfs.edit.EditInvoiceLine;
import Screens.workflows.Reportwfs.edit.EditInvoiceLink;
import Screens.workflows.Reportwfs.edit.EditItem;
import Screens.workflows.Reportwfs.edit.EditItemAcnt;
import Screens.workflows.Reportwfs.edit.EditMail;
import Screens.workflows.Reportwfs.edit.EditOrder;
import Screens.workflows.Reportwfs.edit.EditOrderline;
import Screens.workflows.Reportwfs.edit.EditOutreachHist;
import Screens.workflows.Reportwfs.edit.EditOutreachInt;
import Screens.workflows.Reportwfs.edit.EditOutreachUser;
import Screens.workflows.Reportwfs.edit.EditRequest;
import Screens.workflows.Reportwfs.edit.EditReserve;
import Screens.workflows.Reportwfs.edit.EditReserveBrowse;
import Screens.workflows.Reportwfs.edit.EditReserveCtl;
import Screens.workflows.Reportwfs.edit.EditRestrict;
import Screens.workflows.Reportwfs.edit.EditReview;
import Screens.workflows.Reportwfs.edit.EditRevise;
import Screens.workflows.Reportwfs.edit.EditSerialCtl;
import Screens.workflows.Reportwfs.edit.EditUser;
import Screens.workflows.Reportwfs.edit.EditUserAcnt;
import Screens.workflows.Reportwfs.edit.EditVendCyc;
import Screens.workflows.Reportwfs.edit.EditVendor;
import Screens.workflows.Reportwfs.misc.CreateBarcodes;
import Screens.workflows.Reportwfs.misc.MiscActivity;
import Screens.workflows.Reportwfs.misc.MiscAddlX12Opts;
import Screens.workflows.Reportwfs.misc.MiscBarcodeFormats;
import Screens.workflows.Reportwfs.misc.MiscBisacpo;
import Screens.workflows.Reportwfs.misc.MiscCleanSvadb;
import Screens.workflows.Reportwfs.misc.MiscFixedFile;
import Screens.workflows.Reportwfs.misc.MiscFlipHeadings;
import Screens.workflows.Reportwfs.misc.MiscFormatLabels;
import Screens.workflows.Reportwfs.misc.MiscFundOrderList;
import Screens.workflows.Reportwfs.misc.MiscFundUserDistList;
import Screens.workflows.Reportwfs.misc.MiscFundUserReqList;
import Screens.workflows.Reportwfs.misc.MiscGateSearchUtil;
import Screens.workflows.Reportwfs.misc.MiscGatestat;
import Screens.workflows.Reportwfs.misc.MiscGenerate;
import Screens.workflows.Reportwfs.misc.MiscLogSchedule;
import Screens.workflows.Reportwfs.misc.MiscMailerCirc;
import Screens.workflows.Reportwfs.misc.MiscMailerTest;
import Screens.workflows.Reportwfs.misc.MiscMoveItem;
import Screens.workflows.Reportwfs.misc.MiscNotifyVia;
import Screens.workflows.Reportwfs.misc.MiscReserveName;
import Screens.workflows.Reportwfs.misc.MiscSorting;
import Screens.workflows.Reportwfs.misc.MiscSpineNew;
import Screens.workflows.Reportwfs.misc.MiscSpinePocket;
import Screens.workflows.Reportwfs.misc.MiscSpinePocketNew;
import Screens.workflows.Reportwfs.misc.MiscSpinePocketReplace;
import Screens.workflows.Reportwfs.misc.MiscTranstat;
import Screens.workflows.Reportwfs.misc.MiscX12Edi;
import Screens.workflows.Reportwfs.ntc.NtcBill;
import Screens.workflows.Reportwfs.ntc.NtcBooking;
import Screens.workflows.Reportwfs.ntc.NtcCancelHold;
import Screens.workflows.Reportwfs.ntc.NtcCharge;
import Screens.workflows.Reportwfs.ntc.NtcCirc;
import Screens.workflows.Reportwfs.ntc.NtcClaim;
import Screens.workflows.Reportwfs.ntc.NtcDist;
import Screens.workflows.Reportwfs.ntc.NtcFavorite;
import Screens.workflows.Reportwfs.ntc.NtcGeneral;
import Screens.workflows.Reportwfs.ntc.NtcHold;
import Screens.workflows.Reportwfs.ntc.NtcOrderId;
import Screens.workflows.Reportwfs.ntc.NtcOrderUser;
import Screens.workflows.Reportwfs.ntc.NtcOrderVendor;
import Screens.workflows.Reportwfs.ntc.NtcOutreach;
import Screens.workflows.Reportwfs.ntc.NtcPcredit;
import Screens.workflows.Reportwfs.ntc.NtcReserve;
import Screens.workflows.Reportwfs.ntc.NtcSelector;
import Screens.workflows.Reportwfs.ntc.NtcSerialClaim;
import Screens.workflows.Reportwfs.ntc.NtcUserPin;
import Screens.workflows.Reportwfs.prt.PrtAuthority;
import Screens.workflows.Reportwfs.prt.PrtBill;
import Screens.workflows.Reportwfs.prt.PrtClaim;
import Screens.workflows.Reportwfs.prt.PrtContent;
import Screens.workflows.Reportwfs.prt.PrtCourse;
import Screens.workflows.Reportwfs.prt.PrtFund;
import Screens.workflows.Reportwfs.prt.PrtInvoice;
import Screens.workflows.Reportwfs.prt.PrtItem;
import Screens.workflows.Reportwfs.prt.PrtLink;
import Screens.workflows.Reportwfs.prt.PrtMail;
import Screens.workflows.Reportwfs.prt.PrtMarc;
import Screens.workflows.Reportwfs.prt.PrtNtctyp_fc;
import Screens.workflows.Reportwfs.prt.PrtNtctyp_fcr;
import Screens.workflows.Reportwfs.prt.PrtNtctyp_pn;
import Screens.workflows.Reportwfs.prt.PrtOrder;
import Screens.workflows.Reportwfs.prt.PrtOrderFund;
import Screens.workflows.Reportwfs.prt.PrtOrgAttr;
import Screens.workflows.Reportwfs.prt.PrtOrgUnit;
import Screens.workflows.Reportwfs.prt.PrtQuery;
import Screens.workflows.Reportwfs.prt.PrtRefdb;
import Screens.workflows.Reportwfs.prt.PrtRequest;
import Screens.workflows.Reportwfs.prt.PrtReserve;
import Screens.workflows.Reportwfs.prt.PrtReserveCtl;
import Screens.workflows.Reportwfs.prt.PrtSelection;
import Screens.workflows.Reportwfs.prt.PrtSerctl;
import Screens.workflows.Reportwfs.prt.PrtSet;
import Screens.workflows.Reportwfs.prt.PrtUrlChecker;
import Screens.workflows.Reportwfs.prt.PrtUser;
import Screens.workflows.Reportwfs.prt.PrtUserChargeSummary;
import Screens.workflows.Reportwfs.prt.PrtUserSummary;
import Screens.workflows.Reportwfs.prt.PrtVendor;
import Screens.workflows.Reportwfs.prt.PrtVendorAddr;
import Screens.workflows.Reportwfs.sel.SelArchiveTrans;
import Screens.workflows.Reportwfs.sel.SelAuthority;
import Screens.workflows.Reportwfs.sel.SelBill;
import Screens.workflows.Reportwfs.sel.SelBooking;
import Screens.workflows.Reportwfs.sel.SelBound;
import Screens.workflows.Reportwfs.sel.SelCalendar;
import Screens.workflows.Reportwfs.sel.SelCallNumber;
import Screens.workflows.Reportwfs.sel.SelCancel;
import Screens.workflows.Reportwfs.sel.SelCatalog;
import Screens.workflows.Reportwfs.sel.SelCatalogAcnt;
import Screens.workflows.Reportwfs.sel.SelCharge;
import Screens.workflows.Reportwfs.sel.SelChargeHist;
import Screens.workflows.Reportwfs.sel.SelClaim;
import Screens.workflows.Reportwfs.sel.SelCommunication;
import Screens.workflows.Reportwfs.sel.SelContact;
import Screens.workflows.Reportwfs.sel.SelCourse;
import Screens.workflows.Reportwfs.sel.SelDecision;
import Screens.workflows.Reportwfs.sel.SelDist;
import Screens.workflows.Reportwfs.sel.SelExtractVed;
import Screens.workflows.Reportwfs.sel.SelFavorite;
import Screens.workflows.Reportwfs.sel.SelFund;
import Screens.workflows.Reportwfs.sel.SelFundCyc;
import Screens.workflows.Reportwfs.sel.SelFunding;
import Screens.workflows.Reportwfs.sel.SelGroupLink;
import Screens.workflows.Reportwfs.sel.SelHistory;
import Screens.workflows.Reportwfs.sel.SelHold;
import Screens.workflows.Reportwfs.sel.SelHoldBlanket;
import Screens.workflows.Reportwfs.sel.SelInvoice;
import Screens.workflows.Reportwfs.sel.SelInvoiceLine;
import Screens.workflows.Reportwfs.sel.SelInvoiceLink;
import Screens.workflows.Reportwfs.sel.SelItem;
import Screens.workflows.Reportwfs.sel.SelItemAcnt;
import Screens.workflows.Reportwfs.sel.SelLink;
import Screens.workflows.Reportwfs.sel.SelListline;
import Screens.workflows.Reportwfs.sel.SelMail;
import Screens.workflows.Reportwfs.sel.SelMyBistro;
import Screens.workflows.Reportwfs.sel.SelNotice;
import Screens.workflows.Reportwfs.sel.SelOpacXmlOut;
import Screens.workflows.Reportwfs.sel.SelOrder;
import Screens.workflows.Reportwfs.sel.SelOrderline;
import Screens.workflows.Reportwfs.sel.SelOrgForOAI;
import Screens.workflows.Reportwfs.sel.SelOrgUnit;
import Screens.workflows.Reportwfs.sel.SelOutreachHist;
import Screens.workflows.Reportwfs.sel.SelOutreachInt;
import Screens.workflows.Reportwfs.sel.SelOutreachUser;
import Screens.workflows.Reportwfs.sel.SelPcredit;
import Screens.workflows.Reportwfs.sel.SelPrediction;
import Screens.workflows.Reportwfs.sel.SelQuery;
import Screens.workflows.Reportwfs.sel.SelReceipt;
import Screens.workflows.Reportwfs.sel.SelRequest;
import Screens.workflows.Reportwfs.sel.SelReservation;
import Screens.workflows.Reportwfs.sel.SelReserve;
import Screens.workflows.Reportwfs.sel.SelReserveBrowse;
import Screens.workflows.Reportwfs.sel.SelReserveCtl;
import Screens.workflows.Reportwfs.sel.SelRestrict;
import Screens.workflows.Reportwfs.sel.SelReview;
import Screens.workflows.Reportwfs.sel.SelRevise;
import Screens.workflows.Reportwfs.sel.SelRouting;
import Screens.workflows.Reportwfs.sel.SelSelectiondist;
import Screens.workflows.Reportwfs.sel.SelSelectionfunding;
import Screens.workflows.Reportwfs.sel.SelSelectionlist;
import Screens.workflows.Reportwfs.sel.SelSerialClaim;
import Screens.workflows.Reportwfs.sel.SelSerialCtl;
import Screens.workflows.Reportwfs.sel.SelSerialDist;
import Screens.workflows.Reportwfs.sel.SelSet;
import Screens.workflows.Reportwfs.sel.SelShipPack;
import Screens.workflows.Reportwfs.sel.SelSuspension;
import Screens.workflows.Reportwfs.sel.SelText;
import Screens.workflows.Reportwfs.sel.SelTransaction;
import Screens.workflows.Reportwfs.sel.SelTransit;
import Screens.workflows.Reportwfs.sel.SelTranstat;
import Screens.workflows.Reportwfs.sel.SelUrlChecker;
import Screens.workflows.Reportwfs.sel.SelUser;
import Screens.workflows.Reportwfs.sel.SelUserAcnt;
import Screens.workflows.Reportwfs.sel.SelUserGroup;
import Screens.workflows.Reportwfs.sel.SelUserPassed;
import Screens.workflows.Reportwfs.sel.SelUserStatus;
import Screens.workflows.Reportwfs.sel.SelVendCyc;
import Screens.workflows.Reportwfs.sel.SelVendor;
import Screens.workflows.Reportwfs.sel.SelVendorInfo;
import Screens.workflows.Reportwfs.sel.SelXAddItems;
import Screens.workflows.Reportwfs.sel.SelXExchange;
import Screens.workflows.Reportwfs.sel.SelXIncomplete;
import Screens.workflows.Reportwfs.sel.SelXItem;
import Screens.workflows.Reportwfs.sel.SelXLibrary;
import Screens.workflows.Reportwfs.sel.SelXProfile;
import Screens.workflows.Reportwfs.sel.SelXSet;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * This class serves as a repository for a number of useful constants that are
 * used by more than one wizard.
 */
public class Report {
    //
    // Gadget Names
    //
    public static final String GADGET_AMOUNT_RANGE = "com.velsanix.platform.builtin.gadgets.Wizards.AmountRangeWizard";

    /**
     * Gadget names are full class names held as plain strings. The compiler does not check that
     * the class exists, so renaming or moving a gadget class has to be mirrored here by hand. As
     * compile-time constants, their text is copied into every class that reads them, and those
     * classes need recompiling after a change. Names under com.velsanix.platform.builtin point at
     * platform gadgets; the others point under Wizards.workflows.
     */
    public static final String GADGET_AUTHORITY_LIST = "Wizards.workflows.Gadgets.AuthorityList";

    public static final String GADGET_AUTHORIZATION_TYPE = "Wizards.workflows.Gadgets.AuthorizationType";

    public static final String GADGET_BOOKING_STATUS = "Wizards.workflows.Gadgets.BookingStatus";

    public static final String GADGET_BOUND_WITH = "Wizards.workflows.Gadgets.BoundWith";

    /**
     * The browse gadgets below mostly end in "Wizard" in their class names, but
     * GADGET_BROWSE_SINGLE_USER does not. Search for a class by the string value rather than by
     * the constant name.
     */
    public static final String GADGET_BROWSE_DISTRIBUTION = "Wizards.workflows.Gadgets.BrowseDistributionWizard";
    
    public static final String GADGET_BROWSE_FUND = "Wizards.workflows.Gadgets.BrowseFundWizard";
    
    public static final String GADGET_BROWSE_INVOICE = "Wizards.workflows.Gadgets.BrowseInvoiceWizard";

    public static final String GADGET_BROWSE_INVOICE_LINE = "Wizards.workflows.Gadgets.BrowseInvoiceLineWizard";

    public static final String GADGET_BROWSE_ORDER_LINE = "Wizards.workflows.Gadgets.BrowseOrderLineWizard";

    public static final String GADGET_BROWSE_ORDER = "Wizards.workflows.Gadgets.BrowseOrderWizard";

    /**
     * This points at BrowseSingleUser. It is a different class from the SingleUserWizard that
     * GADGET_VERIFY_USER names further down, so the two constants are not interchangeable even
     * though both deal with one user.
     */
    public static final String GADGET_BROWSE_SINGLE_USER = "Wizards.workflows.Gadgets.BrowseSingleUser";
    
    public static final String GADGET_BROWSE_USER = "Wizards.workflows.Gadgets.BrowseUserWizard";

    public static final String GADGET_BROWSE_USERGROUP = "Wizards.workflows.Gadgets.BrowseUserGroupWizard";

    public static final String GADGET_BROWSE_VENDOR = "Wizards.workflows.Gadgets.BrowseVendorWizard";

    public static final String GADGET_CALL_NUMBER_LOAD_RULE = "Wizards.workflows.Gadgets.CallNumberLoadRuleWizard";

    /**
     * This call-number range gadget comes from the platform's builtin package.
     * GADGET_TRANSTAT_CALL_NUMBER below names a local CallNumberRangeListWizard, which is a
     * separate class with a separate name.
     */
    public static final String GADGET_CALL_NUMBER_RANGE = "com.velsanix.platform.builtin.gadgets.Wizards.CallNumberRangeWizard";

    public static final String GADGET_CHG_HIST_RULE = "Wizards.workflows.Gadgets.ChargeHistoryRule";

    /**
     * GADGET_DATES names the platform's DateRangeWizard, while GADGET_DATE_RANGE further down
     * names the local TransactionDateRange class. The two constant names are close but lead to
     * different gadgets.
     */
    public static final String GADGET_DATES = "com.velsanix.platform.builtin.gadgets.Wizards.DateRangeWizard";

    public static final String GADGET_DATE_TIME="com.velsanix.platform.builtin.gadgets.Wizards.DateTime";

    /**
     * The single birth-date range is a platform gadget, and the list form on the next constant is
     * a local class. GADGET_TRANSTAT_BIRTHYEAR names yet another local class,
     * BirthYearRangeListWizard.
     */
    public static final String GADGET_BIRTH_DATES = "com.velsanix.platform.builtin.gadgets.Wizards.BirthDateRangeWizard";

    public static final String GADGET_BIRTH_DATE_LIST = "Wizards.workflows.Gadgets.BirthDateRangeListWizard";

    /**
     * FixedDateWithToday is local to this workflow tree, while GADGET_FIXED_DATE on the next line
     * names the platform's Calendar gadget. A wizard that needs a date choice picks one of the two
     * by constant.
     */
    public static final String GADGET_FIXED_DATE_WITH_TODAY = "Wizards.workflows.Gadgets.FixedDateWithToday";
    public static final String GADGET_FIXED_DATE="com.velsanix.platform.builtin.gadgets.Wizards.Calendar";

    public static final String GADGET_NUMBER_RANGE = "com.velsanix.platform.builtin.gadgets.Wizards.NumberRangeWizard";

    public static final String GADGET_CLAIM_STATUS = "Wizards.workflows.Gadgets.ClaimStatus";

    public static final String GADGET_COPY_PROCESSING = "Wizards.workflows.Gadgets.CopyProcessing";

    public static final String GADGET_CYCLE_TYPE = "Wizards.workflows.Gadgets.CycleType";

    public static final String GADGET_DATA_STRING = "Wizards.workflows.Gadgets.DataString";

    public static final String GADGET_DATE_RANGE = "Wizards.workflows.Gadgets.TransactionDateRange";

    public static final String GADGET_DISCOUNT_TYPE = "Wizards.workflows.Gadgets.DiscountType";

    public static final String GADGET_DISTRIBUTION_TYPE = "Wizards.workflows.Gadgets.DistributionType";

    public static final String GADGET_ITEM_LIST = "Wizards.workflows.Gadgets.ItemList";

    public static final String GADGET_SET_LIST = "Wizards.workflows.Gadgets.SetList";

    /**
     * Despite its name, GADGET_LEVEL resolves to PolicyList_HIER, so it belongs to the same family
     * of PolicyList classes as the GADGET_POLICY_LIST_ constants further down.
     */
    public static final String GADGET_LEVEL = "Wizards.workflows.Gadgets.PolicyList_HIER";

    public static final String GADGET_LINK_TYPE = "Wizards.workflows.Gadgets.LinkType";

    public static final String GADGET_MARC_LIST_REC_TYPE = "Wizards.workflows.Gadgets.MarcListRecType";

    public static final String GADGET_MARC_TAG_HIERARCHY = "Wizards.workflows.Gadgets.MarcTagHierarchy";

    public static final String GADGET_NAME_IN_CATALOG = "Wizards.workflows.Gadgets.NameInCatalog";

    public static final String GADGET_NUMBER_NOTICES = "Wizards.workflows.Gadgets.NumberNotices";

    public static final String GADGET_OUTREACH_STATUS = "Wizards.workflows.Gadgets.OutreachStatus";

    public static final String GADGET_PATRON_TYPE = "Wizards.workflows.Gadgets.PatronType";

    public static final String GADGET_PRINT_OPTION = "Wizards.workflows.Gadgets.PrintOption";

    /**
     * The constant name says only REASON, but the value names the CancelReason class. Callers that
     * want a cancellation reason gadget reach it through this constant.
     */
    public static final String GADGET_REASON = "Wizards.workflows.Gadgets.CancelReason";

    public static final String GADGET_RECALL_STATUS = "Wizards.workflows.Gadgets.RecallStatus";

    public static final String GADGET_RESERVE_CTL_STATUS = "Wizards.workflows.Gadgets.ReserveControlStatus";

    /**
     * Unlike the constants around it, this value points into the Policywfs package, not the
     * Gadgets package. Moving IndicatorList would need this string changed by hand.
     */
    public static final String GADGET_SECOND_INDICATOR = "Wizards.workflows.Policywfs.IndicatorList";

    public static final String GADGET_SELECTION_DISTRIBUTION_TYPE = "Wizards.workflows.Gadgets.SelectionDistributionType";

    public static final String GADGET_SELECT_FORMAT = "Wizards.workflows.Gadgets.SelectFormat";

    public static final String GADGET_SET_TITLE_INFO = "Wizards.workflows.Gadgets.SetTitleInfo";

    public static final String GADGET_SPINE_IDS = "Wizards.workflows.Gadgets.SpineIDs";

    /**
     * GADGET_STAGE resolves to ReserveStage. Do not confuse it with the "stage" tool code in the
     * tools table, which getScreen maps to a CustomStage screen.
     */
    public static final String GADGET_STAGE = "Wizards.workflows.Gadgets.ReserveStage";

    public static final String GADGET_STANDARD_CONTROL_NUMBER = "Wizards.workflows.Gadgets.StandardControlNumber";

    /**
     * This value names the plural Subfields class. The "subfield" tool code handled by getScreen
     * builds a CustomSubfield screen, which is a separate class reached by a separate route.
     */
    public static final String GADGET_SUBFIELD = "Wizards.workflows.Gadgets.Subfields";

    public static final String GADGET_SUBJECT_SOURCE = "Wizards.workflows.Gadgets.SubjectSource";

    public static final String GADGET_TITLE_CONTROL_KEY = "Wizards.workflows.Gadgets.TitleControlKey";

    public static final String GADGET_TITLE_CONTROL_NUMBER = "Wizards.workflows.Gadgets.TitleControlNumber";

    public static final String GADGET_TRANSIT_REASON = "Wizards.workflows.Gadgets.TransitReason";

    /**
     * The column and row gadgets for transtat are two classes, TranstatColumn and TranstatRow,
     * each named by its own constant.
     */
    public static final String GADGET_TRANSTAT_COLUMN = "Wizards.workflows.Gadgets.TranstatColumn";

    public static final String GADGET_TRANSTAT_ROW = "Wizards.workflows.Gadgets.TranstatRow";
    
    /**
     * In the TRANSTAT_ constants that follow, the constant names carry a TRANSTAT prefix that the
     * class names do not share. For example, GADGET_TRANSTAT_ZIP_CODE resolves to ZipCodeList and
     * GADGET_TRANSTAT_USER_STATUS resolves to UserStatus.
     */
    public static final String GADGET_TRANSTAT_BIRTHYEAR = "Wizards.workflows.Gadgets.BirthYearRangeListWizard";

    public static final String GADGET_TRANSTAT_CALL_NUMBER = "Wizards.workflows.Gadgets.CallNumberRangeListWizard";

    public static final String GADGET_TRANSTAT_FLEXKEY = "Wizards.workflows.Gadgets.FlexkeyRangeListWizard";

    public static final String GADGET_TRANSTAT_TIME = "Wizards.workflows.Gadgets.TimeRangeListWizard";

    public static final String GADGET_TRANSTAT_ZIP_CODE = "Wizards.workflows.Gadgets.ZipCodeList";

    public static final String GADGET_TRANSTAT_USER_STATUS = "Wizards.workflows.Gadgets.UserStatus";

    public static final String GADGET_TRANSTAT_USER_STATUS_TYPE = "Wizards.workflows.Gadgets.UserStatusType";

    /**
     * This is the "Num" variant, SelectPoliciesNum_STAT. It is a different class from
     * SelectPolicies_STAT, named by GADGET_POLICY_LIST_NO_OPERATOR_STAT further down.
     */
    public static final String GADGET_POLICY_NUM_LIST_NO_OPERATOR_STAT = "Wizards.workflows.Gadgets.SelectPoliciesNum_STAT";

    /**
     * The NO_OPERATOR constants resolve to SelectPolicies_XXXX classes. The GADGET_POLICY_LIST_
     * constants below resolve to PolicyList_XXXX classes, so a suffix such as CAT1 appears in both
     * families but names two separate classes.
     */
    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CAT1 = "Wizards.workflows.Gadgets.SelectPolicies_CAT1";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CAT2 = "Wizards.workflows.Gadgets.SelectPolicies_CAT2";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CAT3 = "Wizards.workflows.Gadgets.SelectPolicies_CAT3";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CAT4 = "Wizards.workflows.Gadgets.SelectPolicies_CAT4";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CAT5 = "Wizards.workflows.Gadgets.SelectPolicies_CAT5";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CLRN = "Wizards.workflows.Gadgets.SelectPolicies_CLRN";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_CLAS = "Wizards.workflows.Gadgets.SelectPolicies_CLAS";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_GELM = "Wizards.workflows.Gadgets.SelectPolicies_GELM";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_ICT1 = "Wizards.workflows.Gadgets.SelectPolicies_ICT1";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_ICT2 = "Wizards.workflows.Gadgets.SelectPolicies_ICT2";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_ITYP = "Wizards.workflows.Gadgets.SelectPolicies_ITYP";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_LIBR = "Wizards.workflows.Gadgets.SelectPolicies_LIBR";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_LOCN = "Wizards.workflows.Gadgets.SelectPolicies_LOCN";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_STAT = "Wizards.workflows.Gadgets.SelectPolicies_STAT";

    public static final String GADGET_POLICY_LIST_NO_OPERATOR_UPRF = "Wizards.workflows.Gadgets.SelectPolicies_UPRF";

    /**
     * The PolicyList_ family starts here. Many of these suffixes also appear as the tag after "*"
     * in the VALID_MULTIPLE_POLICY_ strings further down, for example PolicyList_ACMD and "*ACMD".
     */
    public static final String GADGET_POLICY_LIST_ACMD = "Wizards.workflows.Gadgets.PolicyList_ACMD";

    public static final String GADGET_POLICY_LIST_ACRN = "Wizards.workflows.Gadgets.PolicyList_ACRN";

    public static final String GADGET_POLICY_LIST_ATAX = "Wizards.workflows.Gadgets.PolicyList_ATAX";

    public static final String GADGET_POLICY_LIST_BKIN = "Wizards.workflows.Gadgets.PolicyList_BKIN";

    public static final String GADGET_POLICY_LIST_BKSP = "Wizards.workflows.Gadgets.PolicyList_BKSP";

    /**
     * BKST_TYPE carries an underscore suffix, unlike the four-letter suffixes around it. The class
     * name is PolicyList_BKST_TYPE exactly as written.
     */
    public static final String GADGET_POLICY_LIST_BKST_TYPE = "Wizards.workflows.Gadgets.PolicyList_BKST_TYPE";

    public static final String GADGET_POLICY_LIST_BNDG = "Wizards.workflows.Gadgets.PolicyList_BNDG";

    public static final String GADGET_POLICY_LIST_BRSN = "Wizards.workflows.Gadgets.PolicyList_BRSN";

    public static final String GADGET_POLICY_LIST_CAT1 = "Wizards.workflows.Gadgets.PolicyList_CAT1";

    public static final String GADGET_POLICY_LIST_CAT2 = "Wizards.workflows.Gadgets.PolicyList_CAT2";

    public static final String GADGET_POLICY_LIST_CAT3 = "Wizards.workflows.Gadgets.PolicyList_CAT3";

    public static final String GADGET_POLICY_LIST_CAT4 = "Wizards.workflows.Gadgets.PolicyList_CAT4";

    public static final String GADGET_POLICY_LIST_CAT5 = "Wizards.workflows.Gadgets.PolicyList_CAT5";

    public static final String GADGET_POLICY_LIST_CIRC = "Wizards.workflows.Gadgets.PolicyList_CIRC";

    public static final String GADGET_POLICY_LIST_CITZ = "Wizards.workflows.Gadgets.PolicyList_CITZ";

    public static final String GADGET_POLICY_LIST_CLAS = "Wizards.workflows.Gadgets.PolicyList_CLAS";

    public static final String GADGET_POLICY_LIST_CLRN = "Wizards.workflows.Gadgets.PolicyList_CLRN";

    public static final String GADGET_POLICY_LIST_CLSS = "Wizards.workflows.Gadgets.PolicyList_CLSS";

    public static final String GADGET_POLICY_LIST_COMM_STATUS = "Wizards.workflows.Gadgets.PolicyList_COMM_STATUS";

    public static final String GADGET_POLICY_LIST_CTRM = "Wizards.workflows.Gadgets.PolicyList_CTRM";

    public static final String GADGET_POLICY_LIST_CURR = "Wizards.workflows.Gadgets.PolicyList_CURR";

    /**
     * In the ENID constants the number in the constant name does not appear in the class name; the
     * class names use words instead. ENID_2 resolves to UserExtENID, ENID_7_0 to CatalogSimpleENID
     * and ENID_7 to CatalogENID.
     */
    public static final String GADGET_POLICY_LIST_ENID_2 = "Wizards.workflows.Gadgets.PolicyList_UserExtENID";

    public static final String GADGET_POLICY_LIST_ENID_7_0 = "Wizards.workflows.Gadgets.PolicyList_CatalogSimpleENID";

    public static final String GADGET_POLICY_LIST_ENID_7 = "Wizards.workflows.Gadgets.PolicyList_CatalogENID";
    
    public static final String GADGET_POLICY_LIST_ENID_7_LIMITED = "Wizards.workflows.Gadgets.PolicyList_CatalogENID_Limited";

    /**
     * The holding variant exists only in a Limited form here, HoldingENID_Limited. The catalog
     * ENID has both a full and a Limited form, on the constant above and the one before it.
     */
    public static final String GADGET_POLICY_LIST_ENID_23_LIMITED = "Wizards.workflows.Gadgets.PolicyList_HoldingENID_Limited";
    
    public static final String GADGET_POLICY_LIST_ENVN = "Wizards.workflows.Gadgets.PolicyList_ENVN";

    public static final String GADGET_POLICY_LIST_ESUB = "Wizards.workflows.Gadgets.PolicyList_ESUB";

    public static final String GADGET_POLICY_LIST_FLV1 = "Wizards.workflows.Gadgets.PolicyList_FLV1";

    public static final String GADGET_POLICY_LIST_FLV2 = "Wizards.workflows.Gadgets.PolicyList_FLV2";

    public static final String GADGET_POLICY_LIST_FLV3 = "Wizards.workflows.Gadgets.PolicyList_FLV3";

    public static final String GADGET_POLICY_LIST_FLV4 = "Wizards.workflows.Gadgets.PolicyList_FLV4";

    /**
     * FORM_7 and FORM_8 resolve to the catalog and authority FORM classes, and plain FORM resolves
     * to PolicyList_FORM. The validation strings below use the tags "*FORM:7" and "*FORM:8" for
     * the numbered cases.
     */
    public static final String GADGET_POLICY_LIST_FORM_7 = "Wizards.workflows.Gadgets.PolicyList_CatalogFORM";

    public static final String GADGET_POLICY_LIST_FORM_8 = "Wizards.workflows.Gadgets.PolicyList_AuthorityFORM";

    public static final String GADGET_POLICY_LIST_FORM = "Wizards.workflows.Gadgets.PolicyList_FORM";

    public static final String GADGET_POLICY_LIST_GATE = "Wizards.workflows.Gadgets.PolicyList_GATE";

    public static final String GADGET_POLICY_LIST_HLDC = "Wizards.workflows.Gadgets.PolicyList_HLDC";

    public static final String GADGET_POLICY_LIST_HOLD_RANGE = "Wizards.workflows.Gadgets.PolicyList_HOLD_RANGE";

    public static final String GADGET_POLICY_LIST_HOLD_STATUS = "Wizards.workflows.Gadgets.PolicyList_HOLD_STATUS";

    public static final String GADGET_POLICY_LIST_ICT1 = "Wizards.workflows.Gadgets.PolicyList_ICT1";

    public static final String GADGET_POLICY_LIST_ICT2 = "Wizards.workflows.Gadgets.PolicyList_ICT2";

    public static final String GADGET_POLICY_LIST_ITYP = "Wizards.workflows.Gadgets.PolicyList_ITYP";

    public static final String GADGET_POLICY_LIST_KIND = "Wizards.workflows.Gadgets.PolicyList_KIND";

    public static final String GADGET_POLICY_LIST_LANG = "Wizards.workflows.Gadgets.PolicyList_LANG";

    public static final String GADGET_POLICY_LIST_LIBI = "Wizards.workflows.Gadgets.PolicyList_LIBI";

    public static final String GADGET_POLICY_LIST_LIBR = "Wizards.workflows.Gadgets.PolicyList_LIBR";
    
    /**
     * ACQ_LIBR resolves to PolicyList_AcqLIBR, which is a separate class from PolicyList_LIBR on
     * the constant before it.
     */
    public static final String GADGET_POLICY_LIST_ACQ_LIBR = "Wizards.workflows.Gadgets.PolicyList_AcqLIBR";

    public static final String GADGET_POLICY_LIST_LIBG = "Wizards.workflows.Gadgets.PolicyList_LIBG";

    public static final String GADGET_POLICY_LIST_LOCN = "Wizards.workflows.Gadgets.PolicyList_LOCN";

    /**
     * Three location gadgets exist: plain LOCN, NonHoldableLOCN here, and HoldableLOCN on the next
     * constant. Each is its own class, so a wizard chooses the filter by choosing the constant.
     */
    public static final String GADGET_POLICY_LIST_LOCN_NOT_HOLDABLE = "Wizards.workflows.Gadgets.PolicyList_NonHoldableLOCN";

    public static final String GADGET_POLICY_LIST_LOCN_HOLDABLE = "Wizards.workflows.Gadgets.PolicyList_HoldableLOCN";

    public static final String GADGET_POLICY_LIST_LST1 = "Wizards.workflows.Gadgets.PolicyList_LST1";

    public static final String GADGET_POLICY_LIST_LST2 = "Wizards.workflows.Gadgets.PolicyList_LST2";

    public static final String GADGET_POLICY_LIST_LSTS = "Wizards.workflows.Gadgets.PolicyList_LSTS";

    public static final String GADGET_POLICY_LIST_MDSK = "Wizards.workflows.Gadgets.PolicyList_MDSK";

    public static final String GADGET_POLICY_LIST_MSRV = "Wizards.workflows.Gadgets.PolicyList_MSRV";

    public static final String GADGET_POLICY_LIST_NDTK = "Wizards.workflows.Gadgets.PolicyList_NDTK";

    public static final String GADGET_POLICY_LIST_NOTICE_STATUS = "Wizards.workflows.Gadgets.PolicyList_NOTICE_STATUS";

    public static final String GADGET_POLICY_LIST_NOTICE_TYPE = "Wizards.workflows.Gadgets.PolicyList_NOTICE_TYPE";

    public static final String GADGET_POLICY_LIST_ORGA = "Wizards.workflows.Gadgets.PolicyList_ORGA";

    public static final String GADGET_POLICY_LIST_ORRT = "Wizards.workflows.Gadgets.PolicyList_ORRT";

    /**
     * The Basic, Recurring and Dated OTYP variants and plain OTYP on the lines that follow are
     * four separate classes.
     */
    public static final String GADGET_POLICY_LIST_BASIC_OTYP = "Wizards.workflows.Gadgets.PolicyList_BasicOTYP";

    public static final String GADGET_POLICY_LIST_RECURRING_OTYP = "Wizards.workflows.Gadgets.PolicyList_RecurringOTYP";

    public static final String GADGET_POLICY_LIST_DATED_OTYP = "Wizards.workflows.Gadgets.PolicyList_DatedOTYP";

    public static final String GADGET_POLICY_LIST_OTYP = "Wizards.workflows.Gadgets.PolicyList_OTYP";

    public static final String GADGET_POLICY_LIST_PDEC = "Wizards.workflows.Gadgets.PolicyList_PDEC";

    public static final String GADGET_POLICY_LIST_PTYP = "Wizards.workflows.Gadgets.PolicyList_PTYP";

    public static final String GADGET_POLICY_LIST_RCMD = "Wizards.workflows.Gadgets.PolicyList_RCMD";

    public static final String GADGET_POLICY_LIST_RSPB = "Wizards.workflows.Gadgets.PolicyList_RSPB";

    public static final String GADGET_POLICY_LIST_RPRF = "Wizards.workflows.Gadgets.PolicyList_RPRF";

    public static final String GADGET_POLICY_LIST_RQST = "Wizards.workflows.Gadgets.PolicyList_RQST";

    public static final String GADGET_POLICY_LIST_RSRV = "Wizards.workflows.Gadgets.PolicyList_RSRV";
    
    public static final String GADGET_POLICY_LIST_RSTR = "Wizards.workflows.Gadgets.PolicyList_RSTR";

    public static final String GADGET_POLICY_LIST_RTYP = "Wizards.workflows.Gadgets.PolicyList_RTYP";
    
    /**
     * RVST_2 resolves to ApproveRVST. The suffix 2 does not appear in the class name.
     */
    public static final String GADGET_POLICY_LIST_RVST_2 = "Wizards.workflows.Gadgets.PolicyList_ApproveRVST";

    public static final String GADGET_POLICY_LIST_RVST = "Wizards.workflows.Gadgets.PolicyList_RVST";

    public static final String GADGET_POLICY_LIST_SCLR = "Wizards.workflows.Gadgets.PolicyList_SCLR";

    public static final String GADGET_POLICY_LIST_SCRN = "Wizards.workflows.Gadgets.PolicyList_SCRN";

    public static final String GADGET_POLICY_LIST_SCST = "Wizards.workflows.Gadgets.PolicyList_SCST";

    public static final String GADGET_POLICY_LIST_SCT1 = "Wizards.workflows.Gadgets.PolicyList_SCT1";

    public static final String GADGET_POLICY_LIST_SCT2 = "Wizards.workflows.Gadgets.PolicyList_SCT2";

    public static final String GADGET_POLICY_LIST_SHIP = "Wizards.workflows.Gadgets.PolicyList_SHIP";

    public static final String GADGET_POLICY_LIST_SLST = "Wizards.workflows.Gadgets.PolicyList_SLST";

    public static final String GADGET_POLICY_LIST_SRNT= "Wizards.workflows.Gadgets.PolicyList_SRNT";

    public static final String GADGET_POLICY_LIST_STAT = "Wizards.workflows.Gadgets.PolicyList_STAT";

    public static final String GADGET_POLICY_LIST_TMAP = "Wizards.workflows.Gadgets.PolicyList_TMAP";

    public static final String GADGET_POLICY_LIST_UACS = "Wizards.workflows.Gadgets.PolicyList_UACS";

    public static final String GADGET_POLICY_LIST_UPRF = "Wizards.workflows.Gadgets.PolicyList_UPRF";

    /**
     * The Limited UPRF variant is a separate class from PolicyList_UPRF on the constant above.
     */
    public static final String GADGET_POLICY_LIST_UPRF_LIMITED = "Wizards.workflows.Gadgets.PolicyList_UPRF_Limited";
    
    public static final String GADGET_POLICY_LIST_USUS = "Wizards.workflows.Gadgets.PolicyList_USUS";

    public static final String GADGET_POLICY_LIST_VGR1 = "Wizards.workflows.Gadgets.PolicyList_VGR1";

    public static final String GADGET_POLICY_LIST_VGR2 = "Wizards.workflows.Gadgets.PolicyList_VGR2";

    public static final String GADGET_POLICY_LIST_VGR3 = "Wizards.workflows.Gadgets.PolicyList_VGR3"; 

    public static final String GADGET_POLICY_LIST_VRES = "Wizards.workflows.Gadgets.PolicyList_VRES";

    /**
     * The X-prefixed policy gadgets follow, and all of them resolve to PolicyList_X classes. The
     * validation constants for XEXCHANGETYPE and XEXCHANGECAT are built as FLOW: strings rather
     * than "*" tag lists.
     */
    public static final String GADGET_POLICY_LIST_XLOCATIONSTATUS = "Wizards.workflows.Gadgets.PolicyList_XLocationStatus";

    public static final String GADGET_POLICY_LIST_XITEMSTATUS = "Wizards.workflows.Gadgets.PolicyList_XItemStatus";

    public static final String GADGET_POLICY_LIST_XLOCATIONTYPE = "Wizards.workflows.Gadgets.PolicyList_XLocationType";

    public static final String GADGET_POLICY_LIST_XEXCHANGETYPE = "Wizards.workflows.Gadgets.PolicyList_XExchangeType";

    public static final String GADGET_POLICY_LIST_XEXCHANGECAT= "Wizards.workflows.Gadgets.PolicyList_XExchangeCat";

    public static final String GADGET_POLICY_LIST_XCONTACT_TYPE = "Wizards.workflows.Gadgets.PolicyList_XContactType";

    /**
     * MLR_PRINTOPT resolves to PolicyList_MLRCIRC_PRINTOPT; the class name carries the extra CIRC.
     */
    public static final String GADGET_POLICY_LIST_MLR_PRINTOPT = "Wizards.workflows.Gadgets.PolicyList_MLRCIRC_PRINTOPT";

    /**
     * Although it is named as a policy list, this constant resolves to SelectInterface, not to a
     * PolicyList_ class.
     */
    public static final String GADGET_POLICY_LIST_INTERFACE = "Wizards.workflows.Gadgets.SelectInterface";

    /**
     * The constant name ends in CLSS, but the value names the PolicyList_Alt_CLRN class. Go by the
     * value when locating the class.
     */
    public static final String GADGET_POLICY_LIST_ALT_CLSS = "Wizards.workflows.Gadgets.PolicyList_Alt_CLRN";

    /**
     * Most Alt_ENID classes end in "_0", but the ENID_7 and ENID_23 versions a few constants below
     * do not. The string has to be copied exactly.
     */
    public static final String GADGET_POLICY_LIST_ALT_ENID_13 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_13_0";

    public static final String GADGET_POLICY_LIST_ALT_ENID_18 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_18_0";

    public static final String GADGET_POLICY_LIST_ALT_ENID_19 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_19_0";

    public static final String GADGET_POLICY_LIST_ALT_ENID_2 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_2_0";

    public static final String GADGET_POLICY_LIST_ALT_ENID_33 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_33_0";

    public static final String GADGET_POLICY_LIST_ALT_ENID_7 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_7";
    public static final String GADGET_POLICY_LIST_ALT_ENID_23 = "Wizards.workflows.Gadgets.PolicyList_Alt_ENID_23";

    public static final String GADGET_POLICY_LIST_ALT_LOCN = "Wizards.workflows.Gadgets.PolicyList_Alt_LOCN";

    /**
     * ALT_SRDB resolves to PolicyList_Alt_UnionSRDB.
     */
    public static final String GADGET_POLICY_LIST_ALT_SRDB = "Wizards.workflows.Gadgets.PolicyList_Alt_UnionSRDB";

    /**
     * The number in each StringList class name is part of that class's name, and each number is
     * its own class. The constants are declared in the order 100, 10, 20, 50, 80, not in numeric
     * order.
     */
    public static final String GADGET_STRING_LIST_100 = "Wizards.workflows.Gadgets.StringList_100";
    public static final String GADGET_STRING_LIST_10 = "Wizards.workflows.Gadgets.StringList_10";
    public static final String GADGET_STRING_LIST_20 = "Wizards.workflows.Gadgets.StringList_20";
    public static final String GADGET_STRING_LIST_50 = "Wizards.workflows.Gadgets.StringList_50";
    public static final String GADGET_STRING_LIST_80 = "Wizards.workflows.Gadgets.StringList_80";

    /**
     * The WithOperator family has its own set of numbers, including 1, 4, 11, 14, 30, 40 and 60,
     * which the plain StringList family does not have. Adding a new number means adding both the
     * class and a constant.
     */
    public static final String GADGET_STRING_LIST_OPERATOR_100 = "Wizards.workflows.Gadgets.StringListWithOperator_100";
    public static final String GADGET_STRING_LIST_OPERATOR_10 = "Wizards.workflows.Gadgets.StringListWithOperator_10";
    public static final String GADGET_STRING_LIST_OPERATOR_11 = "Wizards.workflows.Gadgets.StringListWithOperator_11";
    public static final String GADGET_STRING_LIST_OPERATOR_14 = "Wizards.workflows.Gadgets.StringListWithOperator_14";
    public static final String GADGET_STRING_LIST_OPERATOR_1 = "Wizards.workflows.Gadgets.StringListWithOperator_1";
    public static final String GADGET_STRING_LIST_OPERATOR_20 = "Wizards.workflows.Gadgets.StringListWithOperator_20";
    public static final String GADGET_STRING_LIST_OPERATOR_30 = "Wizards.workflows.Gadgets.StringListWithOperator_30";
    public static final String GADGET_STRING_LIST_OPERATOR_40 = "Wizards.workflows.Gadgets.StringListWithOperator_40";
    public static final String GADGET_STRING_LIST_OPERATOR_4 = "Wizards.workflows.Gadgets.StringListWithOperator_4";
    public static final String GADGET_STRING_LIST_OPERATOR_60 = "Wizards.workflows.Gadgets.StringListWithOperator_60";

    /**
     * The number in each VED constant name does not appear in its class name. ADDR_13, ADDR_21 and
     * ADDR_22 resolve to UserAddr1, UserAddr2 and UserAddr3.
     */
    public static final String GADGET_VED_ADDR_13 = "Wizards.workflows.Gadgets.VEDList_UserAddr1";

    public static final String GADGET_VED_ADDR_21 = "Wizards.workflows.Gadgets.VEDList_UserAddr2";
    
    public static final String GADGET_VED_ADDR_22 = "Wizards.workflows.Gadgets.VEDList_UserAddr3";

    public static final String GADGET_VED_ADDR_16 = "Wizards.workflows.Gadgets.VEDList_VendorAddr";

    /**
     * GADGET_VED_24 resolves to VEDList_VendorEDIAddr. The ExtInfo constants that follow each name
     * a separate ExtInfo class.
     */
    public static final String GADGET_VED_24 = "Wizards.workflows.Gadgets.VEDList_VendorEDIAddr";

    public static final String GADGET_VED_11 = "Wizards.workflows.Gadgets.VEDList_InvlineExtInfo";

    public static final String GADGET_VED_12 = "Wizards.workflows.Gadgets.VEDList_OrdlineExtInfo";

    public static final String GADGET_VED_18 = "Wizards.workflows.Gadgets.VEDList_CourseExtInfo";

    public static final String GADGET_VED_19 = "Wizards.workflows.Gadgets.VEDList_ResctlExtInfo";

    public static final String GADGET_VED_28 = "Wizards.workflows.Gadgets.VEDList_SerialsExtInfo";

    public static final String GADGET_VED_2 = "Wizards.workflows.Gadgets.VEDList_UserExtInfo";

    public static final String GADGET_VED_3 = "Wizards.workflows.Gadgets.VEDList_VendorExtInfo";

    public static final String GADGET_VED_4 = "Wizards.workflows.Gadgets.VEDList_FundExtInfo";

    public static final String GADGET_VED_5 = "Wizards.workflows.Gadgets.VEDList_OrderExtInfo";

    public static final String GADGET_VED_6 = "Wizards.workflows.Gadgets.VEDList_InvoiceExtInfo";
    
    public static final String GADGET_VED_29 = "Wizards.workflows.Gadgets.VEDList_BookingExtInfo";
    
    public static final String GADGET_VED_33 = "Wizards.workflows.Gadgets.VEDList_SelectionlistExtInfo";
    
    public static final String GADGET_VED_34 = "Wizards.workflows.Gadgets.VEDList_ListlineExtInfo";
    
    public static final String GADGET_VED_35 = "Wizards.workflows.Gadgets.VEDList_DecisionExtInfo";
    
    public static final String GADGET_VED_36 = "Wizards.workflows.Gadgets.VEDList_ItemExtInfo";
    
    /**
     * This holds the same text as GADGET_BROWSE_VENDOR, so both resolve to BrowseVendorWizard.
     * They are separate constants, and changing one leaves the other unchanged.
     */
    public static final String GADGET_VENDOR_LIST = "Wizards.workflows.Gadgets.BrowseVendorWizard";

    /**
     * The three VERIFY_ constants resolve to Single*Wizard classes, which are separate from the
     * Browse* classes for the same kind of record.
     */
    public static final String GADGET_VERIFY_FUND = "Wizards.workflows.Gadgets.SingleFundWizard";
    
    public static final String GADGET_VERIFY_USER = "Wizards.workflows.Gadgets.SingleUserWizard";

    public static final String GADGET_VERIFY_VENDOR = "Wizards.workflows.Gadgets.SingleVendorWizard";
    
    /**
     * SelectFileWizard is a platform builtin gadget, like the other values under
     * com.velsanix.platform.builtin.
     */
    public static final String GADGET_OPEN_FILE = "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard";

    /**
     * Both exchange-library gadgets point into the CEwfs package rather than Gadgets.
     */
    public static final String GADGET_LIST_XLIBRARIES = "Wizards.workflows.CEwfs.SelectExchangeLibraries";

    public static final String GADGET_LIST_XLIBRARY_NAMES = "Wizards.workflows.CEwfs.SelectExchangeLibraryNames";

    public static final String GADGET_LIST_PRINT = "Wizards.workflows.Gadgets.ListPrintOptions";

    /**
     * PROP_DEFAULTS is not a class name. It is a $<...> token like the label strings below.
     */
    public static final String PROP_DEFAULTS = "$<defaults:u>";

    //
    // Helper relate constants.
    //

    /*
     * These are one based to be compatible with the Helper.
     */
    public static final int FILTER_HELPER = 1;
    /**
     * The helper numbers run from 1 through 4 with no gap and no zero.
     */
    public static final int STATUS_HELPER = 2;
    public static final int REFRESH_HELPER = 3;
    public static final int FIXED_FORMAT_HELPER = 4;

    /*
     * These are Strings so they can be translated.
     * WARNING!!!!
     * These should *never be altered*.  They appear in the saved values of the FREQUENCY cols.
     * and are necessarily interpreted based on the idea that they are the given values.
     */
    public static final String ONCE = "$<P797>";
    public static final String DAILY = "$<P226>";
    public static final String WEEKLY = "$<P1262>";
    /**
     * MONTHLY carries a ":u" inside its token, which the other three do not. The whole string is
     * stored, so that suffix is part of the saved value.
     */
    public static final String MONTHLY = "$<P641:u>";

    /**
     * These four codes, 1 to 4, run in the same order as the ONCE, DAILY, WEEKLY and MONTHLY
     * tokens above.
     */
    public static final int SCHEDULE_ONCE = 1;
    public static final int SCHEDULE_DAILY = 2;
    public static final int SCHEDULE_WEEKLY = 3;
    public static final int SCHEDULE_MONTHLY = 4;

    /**
     * These map to the position in the FOLDER_LIST DataList.  It is
     * important that they continue to start with 1.  The SYSTEM_TEMPLATE_FOLDER_START
     * will assume that the system Template Folder is always in position 3.
     */
    public static final int USER_TEMPLATE_FOLDER = 1;
    public static final int USER_SCHEDULED_FOLDER = 2;
    public static final int USER_FINISHED_FOLDER = 3;
    /**
     * SYSTEM_TEMPLATE_FOLDER_START has the same value, 3, as USER_FINISHED_FOLDER. A switch that
     * used both constants as case labels would not compile because of the duplicate label.
     */
    public static final int SYSTEM_TEMPLATE_FOLDER_START = 3;

    /* These are the list Strings */
    public static final String USER_SCHEDULED = "$<P1029>";
    /**
     * The three list tokens are declared in the order scheduled, templates, finished. That differs
     * from the folder numbers, where templates is 1 and scheduled is 2, so declaration order gives
     * no folder position.
     */
    public static final String USER_TEMPLATES = "$<P1222>";
    public static final String USER_FINISHED = "$<P423>";

    /**
     * The next-step action codes run from 1 to 11 in declaration order with no gaps. A new action
     * would take 12 to keep the sequence.
     */
    public static final int NEXT_STEP_ACTION_SCHEDULE = 1;
    public static final int NEXT_STEP_ACTION_TEMPLATE = 2;
    public static final int NEXT_STEP_ACTION_VIEW = 3;
    public static final int NEXT_STEP_ACTION_REMOVE_ALL = 4;
    public static final int NEXT_STEP_ACTION_EXTRA = 5;
    public static final int NEXT_STEP_ACTION_EMAIL = 6;
    public static final int NEXT_STEP_ACTION_CHANGE_OWNER = 7;
    public static final int NEXT_STEP_ACTION_SUSPEND = 8;
    public static final int NEXT_STEP_ACTION_UNSUSPEND = 9;
    public static final int NEXT_STEP_ACTION_CHANGE_FORMAT = 10;
    public static final int NEXT_STEP_ACTION_RUN_NOW = 11;

    /**
     * The button label tokens that follow are plain $<...> strings. Several differ only in the
     * suffix after the colon, such as SUSPEND_9 and SUSPEND, and that suffix is part of the text
     * passed on.
     */
    public static final String SCHEDULE_SETUP = "$<nsbutton_schedule:u>";
    public static final String SCHEDULE = "$<P1028>";
    public static final String RESCHEDULE = "$<nsbutton_reschedule:u>";
    public static final String SAVE_AS_TEMPLATE = "$<nsbutton_template_save:u>";
    public static final String VIEW = "$<view:u>";
    public static final String OWNERSHIP = "$<nsbutton_ownership:u>";
    public static final String REMOVE_ALL = "$<nsbutton_removeall>";
    public static final String ADVANCED = "$<nsbutton_advanced:9>";
    public static final String EMAIL = "$<nsbutton_email>";
    public static final String REMOVE = "$<nsbutton_remove:u9>";
    /**
     * SUSPEND_9 and SUSPEND on the next line share the key nsbutton_suspend. They differ only in
     * the suffix, ":u9" against ":u".
     */
    public static final String SUSPEND_9= "$<nsbutton_suspend:u9>";
    public static final String SUSPEND= "$<nsbutton_suspend:u>";
    public static final String UNSUSPEND = "$<nsbutton_unsuspend:u>";
    public static final String CHANGE_FORMAT = "$<nsbutton_change_format>";
    public static final String RUN_NOW = "$<run_now:c>";

    //
    // Various constant Strings (so that we don't have to keep having the
    // intl routines parse out this String).
    public static final String YES_STRING = "Y";
    /**
     * These single letters are the same values that the "Y" and "N" entries in RADIO_YES_NO_BOTH
     * and VERIFY_YES_NO carry after their semicolons.
     */
    public static final String NO_STRING = "N";
    /**
     * "NEVER" also appears as the value of the never entry in VALID_DATE_VALUES.
     */
    public static final String DATE_TIME_NEVER = "NEVER";

    //
    // The delimiter within a display string (used for extracting the raw
    // data values).
    //
    public static final String DISPLAY_DELIMITER = "|";

    //
    // The list of validation strings which are created one per gadget.  Each
    // holds several entries separated by DISPLAY_DELIMITER.
    //
    public static final String RADIO_YES_NO_BOTH = "$<yes:u>;Y" + Report.DISPLAY_DELIMITER + "$<no:u>;N" + Report.DISPLAY_DELIMITER + "$<both:u>;";
    /**
     * This expands to "+$<yes:u>;Y|+$<no:u>;N", which holds two entries. Each entry starts with
     * "+", unlike the three unprefixed entries of RADIO_YES_NO_BOTH.
     */
    public static final String VERIFY_YES_NO = "+$<yes:u>;Y" + Report.DISPLAY_DELIMITER + "+$<no:u>;N";

    /**
     * The seven weekday entries hold full upper-case day names as their values, for example
     * "+$<monday:u>;MONDAY". The string ends with a delimiter after SUNDAY, which VERIFY_YES_NO
     * does not, so splitting on "|" may yield an empty final piece depending on the splitter used.
     */
    public static final String VERIFY_WEEKDAYS =
          "+$<monday:u>;MONDAY"         + Report.DISPLAY_DELIMITER
        + "+$<tuesday:u>;TUESDAY"       + Report.DISPLAY_DELIMITER
        + "+$<wednesday:u>;WEDNESDAY"   + Report.DISPLAY_DELIMITER
        + "+$<thursday:u>;THURSDAY"     + Report.DISPLAY_DELIMITER
        + "+$<friday:u>;FRIDAY"         + Report.DISPLAY_DELIMITER
        + "+$<saturday:u>;SATURDAY"     + Report.DISPLAY_DELIMITER
        + "+$<sunday:u>;SUNDAY" + Report.DISPLAY_DELIMITER;

    /**
     * Four entries, TODAY, NEVER, NO CHANGE and ANY. The value "NO CHANGE" contains a space, so
     * any parser of these entries must not split on whitespace. No delimiter follows the last
     * entry.
     */
    public static final String VALID_DATE_VALUES =
          "+$<today:u>;TODAY"       + Report.DISPLAY_DELIMITER
        + "+$<never:u>;NEVER"       + Report.DISPLAY_DELIMITER
        + "+$<no_change>;NO CHANGE" + Report.DISPLAY_DELIMITER
        + "+$<any:u>;ANY";

    public static final String VALID_MULTIPLE_POLICY = "+$<invalid:u>;INVALID" + Report.DISPLAY_DELIMITER + "+$<none:u>;EMPTY";

    public static final String VALID_MULTIPLE_POLICY_ACMD = "*ACMD" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ACRN = "*ACRN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ATAX = "*ATAX" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_BKIN = "*BKIN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_BKSP = "*BKSP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_BNDG = "*BNDG" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_BRSN = "*BRSN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CAT1 = "*CAT1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CAT2 = "*CAT2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CAT3 = "*CAT3" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CAT4 = "*CAT4" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CAT5 = "*CAT5" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CIRC = "*CIRC" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CITZ = "*CITZ" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_CLRN = "*CLRN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CLAS = "*CLAS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CLSS = "*CLSS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    /**
     * Tags are not always four letters: COMM_STATUS, HOLD_RANGE, NOTICE_TYPE and others carry
     * underscores, and the text after "*" must match exactly.
     */
    public static final String VALID_MULTIPLE_POLICY_COMM_STATUS = "*COMM_STATUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_CTRM = "*CTRM" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_CURR = "*CURR" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ENVN = "*ENVN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ESUB = "*ESUB" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_FLV1 = "*FLV1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_FLV2 = "*FLV2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_FLV3 = "*FLV3" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_FLV4 = "*FLV4" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_FORM = "*FORM" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    /**
     * The FORM variants put a colon and a number after the tag, for example "*FORM:7|...", rather
     * than using a separate tag name.
     */
    public static final String VALID_MULTIPLE_POLICY_FORM_7 = "*FORM:7" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_FORM_8 = "*FORM:8" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_GATE = "*GATE" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_HLDC = "*HLDC" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_HOLD_RANGE = "*HOLD_RANGE" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_HOLD_STATUS = "*HOLD_STATUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ICT1 = "*ICT1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ICT2 = "*ICT2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_ITYP = "*ITYP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_KIND = "*KIND" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_LANG = "*LANG" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_LIBG = "*LIBG" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_LIBR = "*LIBR" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_LOCN = "*LOCN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_LST1 = "*LST1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_LST2 = "*LST2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_LSTS = "*LSTS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_MDSK = "*MDSK" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_MSRV = "*MSRV" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_NDTK = "*NDTK" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_NOTICE_STATUS = "*NOTICE_STATUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_NOTICE_TYPE = "*NOTICE_TYPE" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_ORGA = "*ORGA" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_ORRT = "*ORRT" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_OTYP = "*OTYP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_PDEC = "*PDEC" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_PTYP = "*PTYP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_RCMD = "*RCMD" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RPRF = "*RPRF" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RQST = "*RQST" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RSRV = "*RSRV" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RSPB = "*RSPB" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RSTR = "*RSTR" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_RTYP = "*RTYP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_RVST = "*RVST" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_SCLR = "*SCLR" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_SCRN = "*SCRN" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_SCST = "*SCST" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_SCT1 = "*SCT1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_SCT2 = "*SCT2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_SHIP = "*SHIP" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    public static final String VALID_MULTIPLE_POLICY_SRNT = "*SRNT" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_STAT = "*STAT" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    /**
     * FLOW: strings hold no delimiter entries. They carry a class name straight after the prefix,
     * here BuildStationNumVerifyList, instead of a "*" tag and a list.
     */
    public static final String VALID_MULTIPLE_NUM_POLICY_STAT = "FLOW:" + "Wizards.workflows.Verifywfs.BuildStationNumVerifyList";
    public static final String VALID_MULTIPLE_POLICY_TMAP = "*TMAP" + Report.DISPLAY_DELIMITER + "+$<invalid:u>;INVALID" + Report.DISPLAY_DELIMITER + "+$<empty:u>;EMPTY";
    public static final String VALID_MULTIPLE_POLICY_UACS = "*UACS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_UPRF = "*UPRF" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_USUS = "*USUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_VGR1 = "*VGR1" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_VGR2 = "*VGR2" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_VGR3 = "*VGR3" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_VRES = "*VRES" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    /**
     * The exchange category, exchange type and both exchange-library validators are FLOW: strings
     * that name CEwfs classes. Only the item status, location status, location type and contact
     * type entries use "*" tag lists.
     */
    public static final String VALID_MULTIPLE_POLICY_XEXCHANGECAT = "FLOW:" + "Wizards.workflows.CEwfs.CollectionCategoryVerify";
    public static final String VALID_MULTIPLE_POLICY_XITEMSTATUS = "*XITEMSTATUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_XEXCHANGETYPE = "FLOW:" + "Wizards.workflows.CEwfs.MatTypeVerify";
    public static final String VALID_MULTIPLE_POLICY_XLIBRARY = "FLOW:" + "Wizards.workflows.CEwfs.ExchangeLibraryVerifyField";
    public static final String VALID_MULTIPLE_POLICY_XLIBRARY_NAME = "FLOW:" + "Wizards.workflows.CEwfs.ExchangeLibraryNameVerifyField";
    public static final String VALID_MULTIPLE_POLICY_XLOCATIONSTATUS = "*XLOCATIONSTATUS" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_XLOCATIONTYPE = "*XLOCATIONTYPE" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;
    public static final String VALID_MULTIPLE_POLICY_XCONTACT_TYPE = "*XCONTACT_TYPE" + Report.DISPLAY_DELIMITER + VALID_MULTIPLE_POLICY;

    /**
     * INTERFACE holds only the tag and a trailing delimiter, with no INVALID or EMPTY entries
     * after it.
     */
    public static final String VALID_MULTIPLE_POLICY_INTERFACE = "*INTERFACE" + Report.DISPLAY_DELIMITER;

    /**
     * Three entries with one-letter values "d", "w" and "m", each starting with "+".
     */
    public static final String VALID_CE_PERIODS = "+$<P288:u>;d" + Report.DISPLAY_DELIMITER + "+$<P1263:u>;w" + Report.DISPLAY_DELIMITER + "+$<P642:u>;m";

    /**
     * The array reference cannot change, but its two slots can. Writing to them changes the
     * default buttons for every reader of this field.
     */
    public static final String[] defaultButtons = { "$<nsbutton_ok:u>", "$<nsbutton_cancel:u>" };

    /**
     * The four codes share one sequence: 1 and 2 for the selection buttons, 3 and 4 for the data
     * checks.
     */
    public static final int BUTTON_SELECT_ALL = 1;
    public static final int BUTTON_CLEAR_SELECTION = 2;
    public static final int MISSING_SUGGESTED_DATA = 3;
    public static final int MISSING_REQUIRED_DATA = 4;

    // bitwise modes
    public static final byte REPORT_MODE_CREATE = 1;
    /**
     * Each mode is a power of two, so modes combine with "|" and are tested with "&". For example,
     * MODIFY with SCHEDULED gives 2 | 32 = 34, and (34 & REPORT_MODE_SCHEDULED) != 0 is true. The
     * value 8 is not used here.
     */
    public static final byte REPORT_MODE_MODIFY = 2;
    public static final byte REPORT_MODE_COPY = 4;

    public static final byte REPORT_MODE_TEMPLATE = 16;
    /**
     * A byte holds at most 127, so one more flag of 64 still fits, but 128 would need a cast and
     * would read back as a negative value.
     */
    public static final byte REPORT_MODE_SCHEDULED = 32;

    /**
     * These four flags are not final and all start true. Any code can change them, and a change is
     * seen by every later reader of the same loaded class.
     */
    public static boolean directEmail = true;
    public static boolean directPrint = true;
    public static boolean noticeEmail = true;
    public static boolean useSenderEmail = true;
    
    /**
     * Both values equal tool codes used in the tools table and in getScreen, so they can stand in
     * for those literals.
     */
    public static final String barcode_format_list = "barcode_format_list";
    public static final String createbarcodes = "createbarcodes";
    
    /**
     * Each row is {code, title token}, and getDisplayString reads only index 0 and index 1 of each
     * row. Rows are grouped loosely but not sorted. Several codes share one token, for example
     * entry_id and entry_list, and some codes here, such as editbooking and seldatatypes, have no
     * branch in getScreen.
     */
    public static final String[][] tools =
                  {{"ackdate", "$<P234:c>"},
                {"acqload", "$<load:c>"},
                {"add_remove", "$<P798:c>"},
                {"address", "$<P876:c>"},
                {"all_bills", "$<include_all_bills_heading:c>"},
                {"all_charges", "$<include_all_charges_heading:c>"},
                {"auth_file", "$<P71:c>"},
                {"authority_ids", "$<authority_ids:c>"},
                {"barcode_format_list", "$<barcode_formats:c>"},
                {"barcodes",  "$<find_free_item_id:c>"},
                {"biblabel", "$<P792:c>"},
                {"bibspinepocket", "$<P1078:c>"},
                {"bkglabel", "$<booking_label_options:c>"},
                {"break_opt", "$<P483:c>"},
                {"bulkrecv", "$<P129:c>"},
                {"bultn_file", "$<P130:c>"},
                {"callnum", "$<P140:c>"},
                {"call_number", "$<call_num:c>"},
                {"cancel_ordline", "$<cancellation:c>"},
                {"selcash", "$<count_selection:c>"},
                {"cd_number", "$<P161:c>"},
                {"cd_doctype", "$<P326:c>"},
                {"check_number", "$<P172:c>"},
                {"chk_order", "$<P216:c>"},
                {"chron_type", "$<chronology_type:c>"},
                {"fmt_choice", "$<bookings_info:c>"},
                {"fmt_output", "$<P827:c>"},

                {"classification", "$<class:c>"},
                {"closed_day", "$<closed_day:u>"},
                {"collections_to_index", "$<collections_to_index:c>"},
                {"comparedb", "$<P199:c>"},
                {"completion", "$<P246:c>"},
                {"compress_libr", "$<P580:c>"},
                {"config_file", "$<P202:c>"},
                {"cycle", "$<P428:c>"},
                {"createbarcodes", "$<barcode:c>"},
                {"database", "$<P231:c>"},
                {"datedue", "$<new_due_date:c>"},
                {"days_old", "$<P292:c>"},
                {"delivdate", "$<P300:c>"},
                {"destroydate", "$<P247:c>"},
                {"device", "$<P625:c>"},
                {"discardprt", "$<copy_title_info_to_report:c>"},
                {"docload", "$<P728:c>"},
                {"doctype", "$<P326:c>"},
                {"drols_file", "$<P328:c>"},
                {"due_date", "$<P329:c>"},
                {"dump_opt", "$<P1182:c>"},
                {"effect_date", "$<P375:c>"},
                {"entry_id", "$<P390:c>"},
                {"entry_list", "$<P390:c>"},
                {"environ", "$<P1208:c>"},
                {"expiredate", "$<expiration_date:c>"},
                {"export_file", "$<P399:c>"},
                {"ext_info", "$<booking_info:c>"},
                {"fc_and_po", "$<P427:c>"},
                {"field", "$<P388:c>"},
                {"fiscal_cycle", "$<fiscyc:c>"},
                {"fivedigittotal", "$<fivedigittotal:c>"},
                {"flipheadings", "$<flipheadings_cs>"},
                {"fmt_fees", "$<fee_update_options:c>"},
                {"format", "$<P1047:c>"},
                {"fund_id", "$<P453:c>"},
                {"gateway", "$<gateway:c>"},
                {"generate", "$<generate_delinq_user:c>"},
                {"group_ids", "$<groupID_cs>"},
                {"group_opt", "$<P483:c>"},
                {"hand_fund", "$<P485:c>"},
                {"hold_code", "$<holding_code:c>"},
                {"hold_count", "$<P490:c>"},
                {"holding_code", "$<holding_code:c>"},
                {"hold_ratio", "$<P495:c>"},
                {"hold_request", "$<P493:c>"},
                {"home_loc", "$<P498:c>"},
                {"ibasedb_file", "$<P418:c>"},
                {"ibaseft_file", "$<P418:c>"},
                {"ibistrolist_url", "$<ibistrolist_url:c>"},
                {"import_file", "$<P503:c>"},
                {"index", "$<P508:c>"},
                {"invoicewarn", "$<warnings_cs>"},
                {"item", "$<P534:c>"},
                {"item_id", "$<itemID:c>"},
                {"item_ids", "$<P537:c>"},
                {"itemlist", "$<information_desk:c>"},
                {"label", "$<P927:c>"},
                {"library", "$<library:c>"},
                {"libstring", "$<library:c>"},
                {"load", "$<load:c>"},
                {"loaded", "$<P896:c>"},
                {"loanperiod", "$<P607:c>"},
                {"location", "$<P668:c>"},
                {"locn_all", "$<P668:c>"},
                {"locn_list", "$<holdable_locns:c>"},
                {"log_type", "$<P612:c>"},
                {"long_ovrdu", "$<long_overdue_option:c>"},
                {"marc", "$<P617:c>"},
                {"marc_file", "$<P619:c>"},
                {"min_amt",  "$<P1046:c>"},
                {"min_amt2", "$<min_amt_owed:c>"},
                {"min_holds", "$<minimum_number_of_holds_to_display_title:c>"},
                {"multi_libe", "$<create_separate_reports:c>"},
                {"multiprocess", "$<multiprocess_option:c>"},
                {"nasa_file", "$<P648:c>"},
                {"native_file", "$<P651:c>"},
                {"new_amount", "$<P54:c>"},
                {"new_contract", "$<P662:c>"},
                {"new_fiscal", "$<P663:c>"},
                {"new_location", "$<P668:c>"},
                {"nitem_id", "$<P537:c>"},
                {"notice", "$<notice:c>"},
                {"noticefile", "$<P678:c>"},
                {"noticeform", "$<P679:c>"},
                {"notifyvia", "$<usrx_othr_notify:c>"},
                {"ntccount", "$<P215:c>"},
                {"ntc_fee", "$<notice_fee_options:c>"},
                {"num_of_copies", "$<number_of_copies>"},
                {"oai", "$<OAI_location>"},        
                {"oclc_deletions", "$<oclc_output>"},        
                {"old_fiscal", "$<P796:c>"},
                {"order", "$<P810:c>"},
                {"order_file", "$<order_file_sel:c>"},
                {"order_fund", "$<P816:c>"},
                {"orderload", "$<order_options:c>"},
                {"orderloaded", "$<P905:c>"},
                {"ordering", "$<P814:c>"},
                {"orderlist", "$<P810:c>"},
                {"orgattrib", "$<P817:c>"},
                {"orgunit_id", "$<P820:c>"},
                {"override", "$<P1194:c>"},
                {"packinglist", "$<packlist:c>"},
                {"pc_assumedlost", "$<patron_credit:c>"},
                {"perlibr", "$<library:c>"},
                {"pocket", "$<P865:c>"},
                {"postload", "$<postload:c>"},
                {"prepuser_file", "$<P413:c>"},
                {"printform", "$<P438:c>"},
                {"printitem", "$<print_results:c>"},
                {"printuser", "$<print_user_name_and_id:c>"},
                {"prtcard", "$<P881:c>"},
                {"prtform", "$<P1139:c>"},
                {"prtnotice", "$<P681:c>"},
                {"prtstinfo", "$<P827:c>"},
                {"purge", "$<P939:c>"},
                {"rebuild", "$<P949:c>"},
                {"receipt_num", "$<P951:c>"},
                {"records", "$<records:c>"},
                {"reg_num", "$<P669:c>"},
                {"reload", "$<P964:c>"},
                {"rem_locn", "$<remove_items_by_locn_title:c>"},
                {"renewal_date", "$<P969:c>"},
                {"reorg", "$<reorg_selection>"},              
                {"requisit_num", "$<P987:c>"},
                {"review", "$<P1007:c>"},
                {"route", "$<P1015:c>"},
                {"route_libr", "$<D532:c>"},
                {"rsv_desk", "$<P993:c>"},
                {"school", "$<P1031:c>"},
                {"school_code", "$<P1031:c>"},
                {"session", "$<P1084:c>"},
                {"shiftdate", "$<P1062:c>"},
                {"slprouting", "$<ext_info_s:c>"},
                {"source",  "$<source:c>"},
                {"search_libr", "$<D532:c>"},
                {"search_list", "$<search_string:c>"},
                {"search_string", "$<search_string:c>"},
                {"select_list_bib", "$<selection_options:c>"},
                {"selection_file", "$<selection_file:c>"},
                {"selectionloaded", "$<P905>"},
                {"selectload", "$<load:c>"},
                {"snapshot", "$<snapshot:c>"},
                {"stage", "$<P1081:c>"},
                {"stattype", "$<P471:c>"},
                {"tax_fund", "$<tax:c>"},
                {"temp_file", "$<P412:c>"},
                {"toclabel", "$<P1105:c>"},
                {"tran_method", "$<transmittal_method:c>"},
                {"trap_hold", "$<trap_holds:c>"},
                {"useraccess", "$<user_access:c>"},
                {"uacsstring", "$<user_access:c>"},
                {"fmt_update", "$<update_option:c>"},
                {"upd_bch_ugrp", "$<P1226:c>"},
                {"upd_client", "$<update_staff_client:c>"},
                {"user", "$<P1207:c>"},
                {"user_field", "$<P122:c>"},
                {"user_file", "$<P1210:c>"},
                {"user_id", "$<userID:c>"},
                {"userid_list", "$<P1213:c>"},
                {"user_ids", "$<P1213:c>"},
                {"user_list", "$<P1213:c>"},
                {"user_name", "$<user_names:c>"},
                {"user_prof", "$<P1219:c>"},
                {"user_status", "$<P1221:c>"},
                {"usergroup_list", "$<user_group_IDs:c>"},
                {"vend_libr", "$<P1244:c>"},
                {"vendor", "$<P1247:c>"},
                {"vendor_ids", "$<P1241:c>"},
                {"vendor_list", "$<P1241:c>"},
                {"writePOA", "$<FORM_desc_orderlinx:c>"},
                {"zip_code", "$<route:c>"},

                //editwfs
                {"editauthority", "$<P331:c>"},
                {"editbill", "$<P332:c>"},
                {"editbooking", "$<P374:c>"},
                {"editcalendar", "$<P333:c>"},
                {"editcallnum", "$<P334:c>"},
                {"editcatacnt", "$<P336:c>"},
                {"editcatalog", "$<P335:c>"},
                {"editcharge", "$<P337:c>"},
                {"editchargehist", "$<P1274:c>"},
                {"editcheckin", "$<P338:c>"},
                {"editclaim", "$<P339:c>"},
                {"editcourse", "$<P340:c>"},
                {"editdist", "$<P341:c>"},
                {"editfund", "$<P342:c>"},
                {"editfundcyc", "$<P343:c>"},
                {"editfundcycapi", "$<P343:c>"},
                {"editfunding", "$<P344:c>"},
                {"edithold", "$<P345:c>"},
                {"editinvlin", "$<P347:c>"},
                {"editinvlink", "$<P348:c>"},
                {"editinvoice", "$<P346:c>"},
                {"edititem", "$<P349:c>"},
                {"edititemacnt", "$<P350:c>"},
                {"editlink", "$<P351:c>"},
                {"editmail", "$<P352:c>"},
                {"editorchhist", "$<P356:c>"},
                {"editorchint", "$<P357:c>"},
                {"editorchuser", "$<P358:c>"},
                {"editorder", "$<P354:c>"},
                {"editorderlin", "$<P355:c>"},
                {"editquery", "$<P359:c>"},
                {"editrequest", "$<P360:c>"},
                {"editresctl", "$<P363:c>"},
                {"editreserve", "$<P361:c>"},
                {"editrestrict", "$<P364:c>"},
                {"editreview", "$<P365:c>"},
                {"editrevise", "$<P366:c>"},
                {"editrouting", "$<P367:c>"},
                {"editrsrvbrws", "$<P362:c>"},
                {"editserctl", "$<P368:c>"},
                {"editset", "$<P369:c>"},
                {"edituser", "$<P370:c>"},
                {"edituseracnt", "$<P371:c>"},
                {"editvendcyc", "$<P373:c>"},
                {"editvendor", "$<P372:c>"},

                //misc
                {"activity", "$<activity:c>"},
                {"reservename", "$<pol_rsv:c>"},
                {"actreserve",  "$<new_status:c>"},
                {"addlx12opts", "$<P828:c>"},
                {"bisacpo", "$<P112:c>"},
                {"cleansvadb", "$<sva_clean:c>"},
                {"fixedfile", "$<fixed_file:c>"},
                {"fundorderlst", "$<P460:c>"},
                {"fundusrdistlst", "$<P462:c>"},
                {"fundusrreqlst", "$<P463:c>"},
                {"gatesrchutil", "$<P470:c>"},
                {"logschedule", "$<sva_logs:c>"},
                {"mhld_export", "$<file_form_opt:c>"},
                {"mlrcirc", "$<P177:c>"},
                {"mlrtest", "$<P1111:c>"},
                {"moveitem", "$<P905:c>"},
                {"sorting", "$<sorting:c>"},
                {"spinenew", "$<P1079:c>"},
                {"spinepock", "$<P1079:c>"},
                {"spinepocknew", "$<P1079:c>"},
                {"spinepockrplac", "$<P1079:c>"},
                {"grplnkup", "$<grouplink_up_sel>"},
                {"formatlabels", "$<P1080:c>"},

                //reportwfs

                {"gatestat", "$<P1159:c>"},
                {"transtat", "$<P1159:c>"},
                {"x12edi", "$<P1270:c>"},
                {"x12invline", "$<P816:c>"},

                {"ntcbill", "$<P102:c>"},
                {"ntcbooking", "$<P117:c>"},
                {"ntccancelhold", "$<P474:c>"},
                {"ntccharge", "$<P164:c>"},
                {"ntcclaim", "$<P181:c>"},
                {"ntccirc", "$<P177>"},
                {"ntcdist", "$<P322:c>"},
                {"ntcfavorite", "$<P164:c>"},
                {"ntcgeneral", "$<P474:c>"},
                {"ntchold", "$<P491:c>"},
                {"ntcorderid", "$<P803:c>"},
                {"ntcorderuser", "$<P811:c>"},
                {"ntcorderven", "$<P812:c>"},
                {"ntcoutreach", "$<P831:c>"},
                {"ntcpcredit",  "$<account_statement:c>"},
                {"ntcreserve", "$<P994:c>"},
                {"ntcselector", "$<ntc_selectors:c>"},
                {"ntcserclaim","$<serial_claim_notice:c>"},
                {"ntcuserpin", "$<P1223:c>"},
                {"prtauthority", "$<P877:c>"},
                {"prtbill", "$<P878:c>"},
                {"prtclaim", "$<P882:c>"},
                {"prtcontent", "$<P883:c>"},
                {"prtcourse", "$<P885:c>"},
                {"prtfund", "$<P886:c>"},
                {"prtinvoice", "$<P887:c>"},
                {"prtitem", "$<P888:c>"},
                {"prtlink", "$<P894:c>"},
                {"prtmail", "$<P901:c>"},
                {"prtntctyp_fc", "$<prtnoticetype_fc:c>"},
                {"prtntctyp_fcr", "$<prtnoticetype_fcr:c>"},
                {"prtntctyp_pn", "$<prtnoticetype_pn:c>"},
                {"prtmarc", "$<P902:c>"},
                {"prtorder", "$<P906:c>"},
                {"prtordfund", "$(6680)"},
                {"prtorga", "$<P907:c>"},
                {"prtorgunit", "$<P908:c>"},
                {"prtquery", "$<P910:c>"},
                {"prtrefdb", "$<P911:c>"},
                {"prtrequest", "$<P912:c>"},
                {"prtresctl", "$<P914:c>"},
                {"prtreserve", "$<P913:c>"},
                {"prtselection", "$<print_selection:c>"},
                {"prtset", "$<P916:c>"},
                {"prtserctl", "$<serctl_print:c>"},
                {"prturlchk", "$<urlchecker_prt:c>"},
                {"prtuser", "$<P919:c>"},
                {"prtuserchargesummary", "$<P164>"},
                {"prtusersummary", "$<P102>"},
                {"prtvendadd", "$<P921:c>"},
                {"prtvendor", "$<P920:c>"},
                {"selarchtrans", "$<P62:c>"},
                {"selauthority", "$<P75:c>"},
                {"selbill", "$<P104:c>"},
                {"selbooking", "$<P116:c>"},
                {"selbound", "$<P120:c>"},
                {"selcalendar", "$<P133:c>"},
                {"selcallnum", "$<P141:c>"},
                {"selcancel", "$<P148:c>"},
                {"selcatacnt", "$<P153:c>"},
                {"selcatalog", "$<P157:c>"},
                {"selcharge", "$<P165:c>"},
                {"selchargehist", "$<P1273:c>"},
                {"selcheckin", "$<P175:c>"},
                {"selclaim", "$<P184:c>"},
                {"selcourse", "$<P218:c>"},
                {"selcommunicati", "$<selcommunication_selection:c>"},
                {"seldatatypes", "$<P233:c>"},
                {"seldecision", "$<decision_selection:c>"},
                {"seldist", "$<P323:c>"},
                {"select_mhld","$<marc_holdings_select:c>"},
                {"selextractved", "$<P157:c>"},
                {"selfavorite", "$<favorite_sel:c>"},
                {"selfund", "$<P461:c>"},
                {"selfundcyc", "$<P450:c>"},
                {"selfunding", "$<P465:c>"},
                {"selgrouplink", "$<grouplink_selection:c>"},
                {"selhold", "$<P494:c>"},
                {"selholdblanket", "$<holdblanket_selection:c>"},
                {"selinvline", "$<P522:c>"},
                {"selinvlink", "$<P523:c>"},
                {"selinvoice", "$<P524:c>"},
                {"selitem", "$<P541:c>"},
                {"selitemacnt", "$<P529:c>"},
                {"sellink", "$<P1013:c>"},
                {"sellistline", "$<listline_selection:c>"},
                {"selmail", "$<P614:c>"},
                {"selmybistro", "$<mybistro_sel:c>"},
                {"selnotice", "$<selnotice_selection:c>"},
                {"selopacxmlout", "$<P1200:c>"},
                {"selorchhist", "$<P829:c>"},
                {"selorchint", "$<P830:c>"},
                {"selorchuser", "$<P832:c>"},
                {"selorder", "$<P809:c>"},
                {"selorderlin", "$<P808:c>"},
                {"selorgunit", "$<P823:c>"},
                {"selorgforoai", "$<OAI_selection>"},
                {"selprediction", "$<prediction_selection:c>"},
                {"selquery", "$<P944:c>"},
                {"selreceipt", "$<receipt_selection:c>"},
                {"selrequest", "$<P986:c>"},
                {"selresctl", "$<P992:c>"},
                {"selreserve", "$<P995:c>"},
                {"selrestrict", "$<P1001:c>"},
                {"selreview", "$<P1007:c>"},
                {"selrevise", "$<P1008:c>"},
                {"selrouting", "$<P1018:c>"},
                {"selresvation", "$<ResvationSel:c>"},
                {"selrsrvbrws", "$<P990:c>"},
                {"selpcredit", "$<patron_credit_sel:c>"},
                {"selselectiondist", "$<selectiondist_selection:c>"},
                {"selselectionfunding", "$<selectionfunding_selection:c>"},
                {"selselectionlist", "$<selectlist_selection:c>"},
                {"selserclaim", "$<serclaim_selection:c>"},
                {"selserctl", "$<P1050:c>"},
                {"selserdist", "$<serdist_selection:c>"},
                {"selset", "$<P1056:c>"},
                {"selshippack", "$<shippack_selection:c>"},
                {"selsuspension", "$<user_suspension_selection:c>"},
                {"seltext","$<shadow:c>"},
                {"seltransaction", "$<P1157:c>"},
                {"seltransit", "$<transit_selection:c>"},
                {"seltranstat", "$<P1160:c>"},
                {"selurlchk", "$<url_checker_sel:c>"},
                {"seluser", "$<P1220:c>"},
                {"seluseracnt", "$<P1199:c>"},
                {"selusergroup", "$<ugrp_selection:c>"},
                {"seluserpasswd", "$<user_password_selection:c>"},
                {"seluserstatus", "$<user_status_selection:c>"},
                {"selvendcyc", "$<P1235:c>"},
                {"selvendor", "$<P1247:c>"},
                {"selvendorinfo", "$<P1258:c>"},
                /* These are select and verify questions set up for those oddball
                 * report exits. Sometimes we have only select questions since
                 * each question in the exit hard codes the verify question.
                 */
                {"selxadditems", "$<new_exchange_record:c>"},
                {"selxlibrary", "$<selxlibrary:c>"},
                {"selxexchange", "$<selxexchange:c>"},
                {"selxitem", "$<selxitem:c>"},
                {"selcontact", "$<contact_info:c>"},
                {"selhistory","$<exchange_history:c>"},
                {"selxincomplete", "$<Incomplete_Series:c>"},
                {"selxprofile", "$<select_profile:c>"},
                {"selxsets", "$<ce_series:c>"},
                {"subfield", "$<subfield:u>"},
                {"track_list", "$<tracking_numbers:c>"},
                {"xsetsopts", "$<set_selection:3u>"},
                {"set_ids", "$<ce_set_name:3u>"}
            };


    /**
     * Returns the more English-like String for the given reportwfs gadget name.
     * @param tool the code name (for example, "item_ids")
     * @return the string used in the title, or the code name itself if it is unknown
     */

    public static String getDisplayString(String tool){
        // The code itself is the fallback. For example, "prtnovend" has no row in tools, so it
        // comes back unchanged as "prtnovend".
        String displayString = tool;

        // The loop checks every row and does not stop at the first hit, so if a code ever appeared
        // twice, the later row's token would win. The cost grows with the size of the table.
        for (int i = 0; i < tools.length; i++){
            // Calling equals on tool means a null tool throws NullPointerException on the first
            // row. Matching is case-sensitive, so "writepoa" does not match "writePOA".
            if (tool.equals(tools[i][0]))
                    displayString = tools[i][1];
        }
        // The result is the raw token, not translated text. For example, "item_ids" returns
        // "$<P537:c>", and "nitem_id" returns the same token.
        return displayString;
    }



    /**
     * Builds a screen for the given tool code, passing rpts to that screen's constructor. Each
     * call creates a new object, so two calls with the same code return two distinct screens. Any
     * exception a constructor throws passes up to the caller.
     */
    public static BasicScreen getScreen(String tool, DataList rpts)
    {
        // This starting null is replaced on every path, because the final else assigns an
        // EmptyTool when no code matches.
        BasicScreen screen = null;

        // Tests use Clib.strEqual rather than String.equals, which getDisplayString uses. The
        // first branch whose test passes builds the screen, and the rest are skipped.
        if(Clib.strEqual(tool, "ackdate")){
            screen = new CustomAckDate(rpts);
        }
        else if(Clib.strEqual(tool, "acqload")){
            screen = new CustomAcqLoad(rpts);
        }
        else if(Clib.strEqual(tool, "add_remove")){
            screen = new CustomAddRemove(rpts);
        }
        else if(Clib.strEqual(tool, "address")){
            screen = new CustomAddress(rpts);
        }
        else if(Clib.strEqual(tool, "all_bills")){
            screen = new CustomAllBills(rpts);
        }
        else if(Clib.strEqual(tool, "all_charges")){
            screen = new CustomAllCharges(rpts);
        }
        else if(Clib.strEqual(tool, "auth_file")){
            screen = new CustomAuthFile(rpts);
        }
        else if(Clib.strEqual(tool, "authority_ids")){
            screen = new CustomAuthorityIds(rpts);
        }
        else if(Clib.strEqual(tool, "biblabel")){
            screen = new CustomBibLabel(rpts);
        }
        else if (Clib.strEqual(tool, "barcodes")) {
            // "barcodes" builds CustomBarcodes. The separate "createbarcodes" code near the end of
            // the chain builds the CreateBarcodes class from the misc package.
            screen = new CustomBarcodes(rpts);
        }

        else if(Clib.strEqual(tool, "bibspinepocket")){
            screen = new CustomBibSpinePocket(rpts);
        }
        else if(Clib.strEqual(tool, "bkglabel")){
            screen = new CustomBookingLabel(rpts);
        }
        else if(Clib.strEqual(tool, "break_opt")){
            screen = new CustomBreakOpt(rpts);
        }
        else if(Clib.strEqual(tool, "bulkrecv")){
            screen = new CustomBulkReceive(rpts);
        }
        else if(Clib.strEqual(tool, "bultn_file")){
            screen = new CustomBulletinFile(rpts);
        }
        else if(Clib.strEqual(tool, "callnum")){
            // "callnum" and "call_number" on the next branch differ only by an underscore, yet
            // they build two different classes, CustomCallNum and CustomCallNumber.
            screen = new CustomCallNum(rpts);
        }
        else if(Clib.strEqual(tool, "call_number")){
            screen = new CustomCallNumber(rpts);
        }
        else if(Clib.strEqual(tool, "cd_number")){
            screen = new CustomCdNumber(rpts);
        }
        else if(Clib.strEqual(tool, "cd_doctype")){
            // cd_doctype and doctype share one title token in the tools table but build separate
            // classes, CustomCdDocType and CustomDocType.
            screen = new CustomCdDocType(rpts);
        }
        else if(Clib.strEqual(tool, "check_number")){
            screen = new CustomCheckNumber(rpts);
        }
        else if (Clib.strEqual(tool, "chk_order")) {
            screen = new CustomCheckOrder(rpts);
        } else if (Clib.strEqual(tool, "chron_type")){
            screen = new CustomChronType(rpts);
        } else if (Clib.strEqual(tool, "fmt_choice")) {
        	// fmt_choice builds CustomFormatChoice. Its title token in tools is
        	// $<bookings_info:c>, not a format token.
        	screen = new CustomFormatChoice(rpts);
        } else if (Clib.strEqual(tool, "fmt_output")) {
        	screen = new CustomFormatOutput(rpts);
        }

        else if(Clib.strEqual(tool, "classification")){
            screen = new CustomClassification(rpts);
        }
        else if(Clib.strEqual(tool, "closed_day")){
            screen = new CustomClosedDay(rpts);
        }
         else if(Clib.strEqual(tool, "collections_to_index")){
            screen = new CustomCollectionsToIndex(rpts);
        }
        else if(Clib.strEqual(tool, "comparedb")){
            screen = new CustomCompareDb(rpts);
        }
        else if(Clib.strEqual(tool, "completion")){
            screen = new CustomCompletion(rpts);
        }
        else if(Clib.strEqual(tool, "config_file")){
            screen = new CustomConfigFile(rpts);
        }
        else if(Clib.strEqual(tool, "cycle")){
            screen = new CustomCycle(rpts);
        }
       else if(Clib.strEqual(tool, "database")){
            screen = new CustomDatabase(rpts);
        }
        else if(Clib.strEqual(tool, "datedue")){
            screen = new CustomDateDue(rpts);
        }
        else if(Clib.strEqual(tool, "days_old")){
            screen = new CustomDaysOld(rpts);
        }
        else if(Clib.strEqual(tool, "delivdate")){
            screen = new CustomDelivDate(rpts);
        }
        else if(Clib.strEqual(tool, "destroydate")){
            screen = new CustomDestroyDate(rpts);
        }
        else if(Clib.strEqual(tool, "device")){
            screen = new CustomDevice(rpts);
        }
        else if(Clib.strEqual(tool, "discardprt")){
            screen = new CustomDiscardPrt(rpts);
        }
        else if(Clib.strEqual(tool, "docload")){
            screen = new CustomDocLoad(rpts);
        }
        else if(Clib.strEqual(tool, "doctype")){
            screen = new CustomDocType(rpts);
        }
        else if(Clib.strEqual(tool, "drols_file")){
            screen = new CustomDrolsFile(rpts);
        }
        else if(Clib.strEqual(tool, "due_date")){
            screen = new CustomDueDate(rpts);
        }
        else if(Clib.strEqual(tool, "dump_opt")){
            screen = new CustomDumpOpt(rpts);
        }
        else if(Clib.strEqual(tool, "effect_date")){
            screen = new CustomEffectDate(rpts);
        }
        else if(Clib.strEqual(tool, "entry_id")){
            screen = new CustomEntryId(rpts);
        }
        else if(Clib.strEqual(tool, "entry_list")){
            screen = new CustomEntryList(rpts);
        }
        else if(Clib.strEqual(tool, "environ")){
            screen = new CustomEnviron(rpts);
        }
        else if(Clib.strEqual(tool, "expiredate")){
            screen = new CustomExpireDate(rpts);
        }
        else if(Clib.strEqual(tool, "mhld_export")){
        // The code mhld_export builds CustomExport. The similar code export_file, on the next
        // branch, builds CustomExportFile.
        screen = new CustomExport(rpts);
        }
        else if(Clib.strEqual(tool, "export_file")){
            screen = new CustomExportFile(rpts);
        }
        else if(Clib.strEqual(tool, "ext_info")){
            screen = new CustomExtInfo(rpts);
        }
        else if(Clib.strEqual(tool, "fc_and_po")){
            screen = new CustomFcPo(rpts);
        }
        else if(Clib.strEqual(tool, "field")){
            screen = new CustomField(rpts);
        }
        else if(Clib.strEqual(tool, "fiscal_cycle")){
            screen = new CustomFiscalCycle(rpts);
        }
        else if(Clib.strEqual(tool, "fivedigittotal")){
            screen = new CustomFiveDigitTotal(rpts);
        }
        else if(Clib.strEqual(tool, "flipheadings")){
            // flipheadings sits among the custom codes but builds MiscFlipHeadings from the misc
            // package.
            screen = new MiscFlipHeadings(rpts);
        }
        else if(Clib.strEqual(tool, "fmt_fees")){
            screen = new CustomFormatFees(rpts);
        }
        else if(Clib.strEqual(tool, "format")){
            screen = new CustomFormat(rpts);
        }
        else if(Clib.strEqual(tool, "fund_id")){
            screen = new CustomFundId(rpts);
        }
        else if(Clib.strEqual(tool, "gateway")){
            screen = new CustomGateway(rpts);
        }
        else if(Clib.strEqual(tool, "group_ids")){
            screen = new CustomGroupIds(rpts);
        }
        else if(Clib.strEqual(tool, "group_opt")){
            screen = new CustomGroupOpt(rpts);
        }
        else if(Clib.strEqual(tool, "grplnkup")){
            // grplnkup builds CustomGroupLinkUpdateMode, and its row in tools sits in the misc
            // group.
            screen = new CustomGroupLinkUpdateMode(rpts);
        }
        else if(Clib.strEqual(tool, "hand_fund")){
            screen = new CustomHandFund(rpts);
        }
        else if(Clib.strEqual(tool, "hold_code")){
            // hold_code and holding_code share the title token $<holding_code:c>, but each builds
            // its own class.
            screen = new CustomHoldCode(rpts);
        }
        else if(Clib.strEqual(tool, "hold_count")){
            screen = new CustomHoldCount(rpts);
        }
        else if(Clib.strEqual(tool, "holding_code")){
            screen = new CustomHoldingCode(rpts);
        }
        else if(Clib.strEqual(tool, "hold_ratio")){
            screen = new CustomHoldRatio(rpts);
        }
        else if(Clib.strEqual(tool, "hold_request")){
            screen = new CustomHoldRequest(rpts);
        }
        else if(Clib.strEqual(tool, "home_loc")){
            screen = new CustomHomeLocation(rpts);
        }
        else if(Clib.strEqual(tool, "ibasedb_file")){
            // ibasedb_file and ibaseft_file share a title token but build separate classes.
            screen = new CustomIbasedbFile(rpts);
        }
        else if(Clib.strEqual(tool, "ibaseft_file")){
            screen = new CustomIbaseftFile(rpts);
        }
        else if(Clib.strEqual(tool, "ibistrolist_url")){
            screen = new CustomIbistroListUrl(rpts);
        }
        else if(Clib.strEqual(tool, "import_file")){
            screen = new CustomImportFile(rpts);
        }
        else if(Clib.strEqual(tool, "index")){
            screen = new CustomIndex(rpts);
        }
        else if(Clib.strEqual(tool, "item")){
            screen = new CustomItem(rpts);
        }
        else if(Clib.strEqual(tool, "item_id")){
            screen = new CustomItemId(rpts);
        }
        else if(Clib.strEqual(tool, "item_ids")){
            screen = new CustomItemIds(rpts);
        }
        else if(Clib.strEqual(tool, "itemlist")){
            screen = new CustomItemList(rpts);
        }
        else if(Clib.strEqual(tool, "label")){
            screen = new CustomLabel(rpts);
        }
        else if(Clib.strEqual(tool, "library")){
            screen = new CustomLibrary(rpts);
        }
        else if(Clib.strEqual(tool, "libstring")){
            // libstring builds CustomLibrString, and library, on the branch above, builds
            // CustomLibrary. Both show the same $<library:c> title.
            screen = new CustomLibrString(rpts);
        }
        else if(Clib.strEqual(tool, "load")){
            screen = new CustomLoad(rpts);
        }
        else if(Clib.strEqual(tool, "loaded")){
            screen = new CustomLoaded(rpts);
        }
        else if(Clib.strEqual(tool, "loanperiod")){
            screen = new CustomLoanPeriod(rpts);
        }
        else if(Clib.strEqual(tool, "location")){
            screen = new CustomLocation(rpts);
        }
        else if(Clib.strEqual(tool, "locn_all")){
            // location, locn_all and locn_list build three different classes. location and
            // locn_all share a title token; locn_list has its own.
            screen = new CustomLocationAll(rpts);
        }
        else if(Clib.strEqual(tool, "locn_list")){
            screen = new CustomLocationList(rpts);
        }
        else if(Clib.strEqual(tool, "log_type")){
            screen = new CustomLogType(rpts);
        }
        else if(Clib.strEqual(tool, "long_ovrdu")){
            screen = new CustomLongOverdue(rpts);
        }
        else if(Clib.strEqual(tool, "marc")){
            screen = new CustomMarc(rpts);
        }
        else if(Clib.strEqual(tool, "marc_file")){
            screen = new CustomMarcFile(rpts);
        }
        else if(Clib.strEqual(tool, "min_amt")){
            screen = new CustomMinAmount(rpts);
        }
        else if(Clib.strEqual(tool, "min_amt2")){
            // min_amt2 is a separate code and class from min_amt, not a second page of it.
            screen = new CustomMinAmount2(rpts);
        }
        else if(Clib.strEqual(tool, "multi_libe")){
            // The code is spelled multi_libe, and it builds CustomMultiLibr. The code must match
            // that spelling exactly.
            screen = new CustomMultiLibr(rpts);
        }
        else if(Clib.strEqual(tool, "nasa_file")){
            screen = new CustomNasaFile(rpts);
        }
        else if(Clib.strEqual(tool, "native_file")){
            screen = new CustomNativeFile(rpts);
        }
        else if(Clib.strEqual(tool, "new_amount")){
            screen = new CustomNewAmount(rpts);
        }
        else if(Clib.strEqual(tool, "new_contract")){
            screen = new CustomNewContract(rpts);
        }
        else if(Clib.strEqual(tool, "new_fiscal")){
            screen = new CustomNewFiscal(rpts);
        }
        else if(Clib.strEqual(tool, "new_location")){
            screen = new CustomNewLocation(rpts);
        }
        else if(Clib.strEqual(tool, "nitem_id")){
            // nitem_id builds CustomNitemId, separate from item_id's CustomItemId. In tools it
            // shares item_ids' title token.
            screen = new CustomNitemId(rpts);
        }
        else if(Clib.strEqual(tool, "notice")){
            screen = new CustomNotice(rpts);
        }
        else if(Clib.strEqual(tool, "noticefile")){
            screen = new CustomNoticeFile(rpts);
        }
        else if(Clib.strEqual(tool, "noticeform")){
            screen = new CustomNoticeForm(rpts);
        }
        else if(Clib.strEqual(tool, "ntccount")){
            screen = new CustomNtcCount(rpts);
        }
        else if(Clib.strEqual(tool, "ntc_fee")){
            screen = new CustomNtcFee(rpts);
        }
        else if(Clib.strEqual(tool, "num_of_copies")){
            screen = new CustomNumberOfCopies(rpts);
        }
        else if(Clib.strEqual(tool, "oai")){
            // oai builds CustomMetadataOAI.
            screen = new CustomMetadataOAI(rpts);
        }
        else if(Clib.strEqual(tool, "oclc_deletions")){
            screen = new CustomOclcDeletions(rpts);
        }
        else if(Clib.strEqual(tool, "old_fiscal")){
            screen = new CustomOldFiscal(rpts);
        }
        else if(Clib.strEqual(tool, "order")){
            screen = new CustomOrder(rpts);
        }
        else if(Clib.strEqual(tool, "order_file")){
            screen = new CustomOrderFile(rpts);
        }
        else if(Clib.strEqual(tool, "orderload")){
            screen = new CustomOrderLoad(rpts);
        }
        else if(Clib.strEqual(tool, "orderloaded")){
            screen = new CustomOrderLoaded(rpts);
        }
        else if(Clib.strEqual(tool, "order_fund")){
            screen = new CustomOrderFund(rpts);
        }
        else if(Clib.strEqual(tool, "ordering")){
            screen = new CustomOrdering(rpts);
        }
        else if(Clib.strEqual(tool, "orderlist")){
            screen = new CustomOrderList(rpts);
        }
        else if(Clib.strEqual(tool, "orgattrib")){
            screen = new CustomOrgAttribute(rpts);
        }
        else if(Clib.strEqual(tool, "orgunit_id")){
            // orgunit_id builds CustomOrgaUnitId.
            screen = new CustomOrgaUnitId(rpts);
        }
        else if(Clib.strEqual(tool, "override")){
            screen = new CustomOverride(rpts);
        }
        else if(Clib.strEqual(tool, "packinglist")){
            screen = new CustomPackingList(rpts);
        }
        else if(Clib.strEqual(tool, "perlibr")){
            screen = new CustomPerLibrary(rpts);
        }
        else if(Clib.strEqual(tool, "postload")){
            screen = new CustomPostload(rpts);
        }
        else if(Clib.strEqual(tool, "prepuser_file")){
            screen = new CustomPrepUserFile(rpts);
        }
        else if(Clib.strEqual(tool, "printform")){
            screen = new CustomPrintForm(rpts);
        }
        else if(Clib.strEqual(tool, "printitem")){
            screen = new CustomPrintItem(rpts);
        }
        else if(Clib.strEqual(tool, "printuser")){
            screen = new CustomPrintUser(rpts);
        }
        else if(Clib.strEqual(tool, "prtcard")){
            screen = new CustomPrtCard(rpts);
        }
        else if(Clib.strEqual(tool, "prtform")){
            screen = new CustomPrtForm(rpts);
        }
        else if(Clib.strEqual(tool, "prtnotice")){
            screen = new CustomPrtNotice(rpts);
        }
        else if(Clib.strEqual(tool, "prtnovend")){
            // prtnovend has a branch here but no row in tools, so getDisplayString returns
            // "prtnovend" itself as its title.
            screen = new CustomPrintNoVendor(rpts);
        }
        else if(Clib.strEqual(tool, "prtstinfo")){
            screen = new CustomPrtStInfo(rpts);
        }
        else if(Clib.strEqual(tool, "purge")){
            screen = new CustomPurge(rpts);
        }
        else if(Clib.strEqual(tool, "rebuild")){
            screen = new CustomRebuild(rpts);
        }
        else if(Clib.strEqual(tool, "receipt_num")){
            screen = new CustomReceiptNumber(rpts);
        }
        else if(Clib.strEqual(tool, "records")){
            screen = new CustomRecords(rpts);
        }
        else if(Clib.strEqual(tool, "reg_num")){
            screen = new CustomRegNumber(rpts);
        }
        else if(Clib.strEqual(tool, "reload")){
            screen = new CustomReload(rpts);
        }
        else if(Clib.strEqual(tool, "rem_locn")){
            screen = new CustomRemoveLocation(rpts);
        }
        else if(Clib.strEqual(tool, "renewal_date")){
            screen = new CustomRenewalDate(rpts);
        }
        else if(Clib.strEqual(tool, "reorg")){
            screen = new CustomReorg(rpts);
        }
        else if(Clib.strEqual(tool, "requisit_num")){
            screen = new CustomRequisitNumber(rpts);
        }
        else if(Clib.strEqual(tool, "review")){
            screen = new CustomReview(rpts);
        }
        else if(Clib.strEqual(tool, "route")){
            screen = new CustomRoute(rpts);
        }
        else if(Clib.strEqual(tool, "route_libr")){
            screen = new CustomRouteLibr(rpts);
        }
        else if(Clib.strEqual(tool, "rsv_desk")){
            screen = new CustomReserveDesk(rpts);
        }
        else if(Clib.strEqual(tool, "xsetsopts")){
            // xsetsopts builds CustomSetsOpts. It sits among the "s" codes here, while its row in
            // tools is at the end of the table.
            screen = new CustomSetsOpts(rpts);
        }
        else if(Clib.strEqual(tool, "school")){
            screen = new CustomSchool(rpts);
        }
        else if(Clib.strEqual(tool, "school_code")){
            screen = new CustomSchoolCode(rpts);
        }
        else if(Clib.strEqual(tool, "select_list_bib")){
            screen = new CustomSelectListBib(rpts);
        }
        else if(Clib.strEqual(tool, "selection_file")){
            screen = new CustomSelectionListFile(rpts);
        }
        else if (Clib.strEqual(tool, "selectionloaded")) {
                // selectionloaded builds CustomSelectBibLoaded.
                screen = new CustomSelectBibLoaded(rpts);
        } else if (Clib.strEqual(tool, "selectload")) {
            screen = new CustomSelectLoad(rpts);
        }else if(Clib.strEqual(tool, "session")){
            screen = new CustomSession(rpts);
        }else if(Clib.strEqual(tool, "set_ids")){
            // set_ids builds CustomSetIds, and its row in tools is the last one in the table.
            screen = new CustomSetIds(rpts);
        }else if(Clib.strEqual(tool, "shiftdate")){
            screen = new CustomShiftDate(rpts);
        }else if(Clib.strEqual(tool, "slprouting")){
            screen = new CustomSlipRouting(rpts);
        }else if(Clib.strEqual(tool, "source")){
            screen = new CustomSource(rpts);
        }
        else if(Clib.strEqual(tool, "search_libr")){
            screen = new CustomSearchLibr(rpts);
        }
        else if(Clib.strEqual(tool, "search_list")){
            screen = new CustomSearchList(rpts);
        }
        else if(Clib.strEqual(tool, "search_string")){
            screen = new CustomSearchString(rpts);
        }else if(Clib.strEqual(tool, "stage")){
            screen = new CustomStage(rpts);
        }else if(Clib.strEqual(tool, "snapshot")){
            screen = new CustomSnapshot(rpts);
        }
        else if(Clib.strEqual(tool, "stattype")){
            screen = new CustomStatType(rpts);
        }
        else if(Clib.strEqual(tool, "tax_fund")){
            screen = new CustomTaxFund(rpts);
        }
        else if(Clib.strEqual(tool, "temp_file")){
            screen = new CustomTempFile(rpts);
        }
        else if(Clib.strEqual(tool, "toclabel")){
            screen = new CustomTocLabel(rpts);
        }
        else if(Clib.strEqual(tool, "tran_method")){
            screen = new CustomTranMethod(rpts);
        }
        else if(Clib.strEqual(tool, "trap_hold")){
            screen = new CustomTrapHold(rpts);
        }
        else if(Clib.strEqual(tool, "useraccess")){
            screen = new CustomUserAccess(rpts);
        }
        else if(Clib.strEqual(tool, "uacsstring")){
            // useraccess and uacsstring share the $<user_access:c> title but build
            // CustomUserAccess and CustomUacsString respectively.
            screen = new CustomUacsString(rpts);
        }
        else if(Clib.strEqual(tool, "fmt_update")){
            screen = new CustomFormatUpdate(rpts);
        } else if (Clib.strEqual(tool, "upd_bch_ugrp")) {
        	// upd_bch_ugrp builds CustomUpdateBCHWithUserGroup.
        	screen = new CustomUpdateBCHWithUserGroup(rpts);
        }
        else if(Clib.strEqual(tool, "upd_client")){
            screen = new CustomUpdateClient(rpts);
        }
        else if(Clib.strEqual(tool, "user")){
            screen = new CustomUser(rpts);
        }
        else if(Clib.strEqual(tool, "user_field")){
            screen = new CustomUserField(rpts);
        }
        else if(Clib.strEqual(tool, "user_file")){
            screen = new CustomUserFile(rpts);
        }
        else if(Clib.strEqual(tool, "user_id")){
            screen = new CustomUserId(rpts);
        }
        else if(Clib.strEqual(tool, "userid_list")){
            // userid_list, user_ids and user_list share the title $<P1213:c>, but each builds its
            // own class.
            screen = new CustomUserIdList(rpts);
        }
        else if(Clib.strEqual(tool, "user_ids")){
            screen = new CustomUserIds(rpts);
        }
        else if(Clib.strEqual(tool, "user_list")){
            screen = new CustomUserList(rpts);
        }
        else if(Clib.strEqual(tool, "user_name")){
            screen = new CustomUserName(rpts);
        }
        else if(Clib.strEqual(tool, "user_prof")){
            screen = new CustomUserProfile(rpts);
        }
        else if(Clib.strEqual(tool, "user_status")){
            screen = new CustomUserStatus(rpts);
        }
        else if(Clib.strEqual(tool, "usergroup_list")){
            screen = new CustomUserGroupList(rpts);
        }
        else if(Clib.strEqual(tool, "vend_libr")){
            screen = new CustomVendorLibr(rpts);
        }
        else if(Clib.strEqual(tool, "vendor")){
            screen = new CustomVendor(rpts);
        }
        else if(Clib.strEqual(tool, "vendor_ids")){
            screen = new CustomVendorIds(rpts);
        }
        else if(Clib.strEqual(tool, "vendor_list")){
            screen = new CustomVendorList(rpts);
        }
        else if(Clib.strEqual(tool, "x12invline")){
            // x12invline builds CustomX12InvoiceLine; in tools its row sits in the reportwfs
            // group.
            screen = new CustomX12InvoiceLine(rpts);
        }
        else if(Clib.strEqual(tool, "zip_code")){
            screen = new CustomZipCode(rpts);
        }

        //editwfs

        else if(Clib.strEqual(tool, "editauthority")){
            // The edit codes follow. Some edit codes in tools, such as editbooking, editcheckin,
            // editlink, editquery, editrouting and editset, have no branch here and fall through
            // to an EmptyTool.
            screen = new EditAuthority(rpts);
        }
        else if(Clib.strEqual(tool, "editbill")){
            screen = new EditBill(rpts);
        }
        else if(Clib.strEqual(tool, "editcalendar")){
            screen = new EditCalendar(rpts);
        }
        else if(Clib.strEqual(tool, "editcallnum")){
            screen = new EditCallNumber(rpts);
        }
        else if(Clib.strEqual(tool, "editcatacnt")){
            screen = new EditCatalogAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "editcatalog")){
            screen = new EditCatalog(rpts);
        }
        else if(Clib.strEqual(tool, "editcharge")){
            screen = new EditCharge(rpts);
        }
        else if(Clib.strEqual(tool, "editchargehist")){
            screen = new EditChargeHist(rpts);
        }
        else if(Clib.strEqual(tool, "editclaim")){
            screen = new EditClaim(rpts);
        }
        else if(Clib.strEqual(tool, "editcourse")){
            screen = new EditCourse(rpts);
        }
        else if(Clib.strEqual(tool, "editdist")){
            screen = new EditDist(rpts);
        }
        else if(Clib.strEqual(tool, "editfund")){
            screen = new EditFund(rpts);
        }
        else if(Clib.strEqual(tool, "editfundcyc")){
            screen = new EditFundCyc(rpts);
        }
        else if(Clib.strEqual(tool, "editfundcycapi")){
            // editfundcycapi builds EditFundCycApi, separate from editfundcyc. Both carry the same
            // title token in tools.
            screen = new EditFundCycApi(rpts);
        }
        else if(Clib.strEqual(tool, "editfunding")){
            screen = new EditFunding(rpts);
        }
        else if(Clib.strEqual(tool, "edithold")){
            screen = new EditHold(rpts);
        }
        else if(Clib.strEqual(tool, "editinvlin")){
            // The abbreviated code editinvlin builds EditInvoiceLine, and editinvlink on the next
            // branch builds EditInvoiceLink.
            screen = new EditInvoiceLine(rpts);
        }
        else if(Clib.strEqual(tool, "editinvlink")){
            screen = new EditInvoiceLink(rpts);
        }
        else if(Clib.strEqual(tool, "editinvoice")){
            screen = new EditInvoice(rpts);
        }
        else if(Clib.strEqual(tool, "edititem")){
            screen = new EditItem(rpts);
        }
        else if(Clib.strEqual(tool, "edititemacnt")){
            screen = new EditItemAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "editmail")){
            screen = new EditMail(rpts);
        }
        else if(Clib.strEqual(tool, "editorchhist")){
            // The orch codes build the Outreach edit classes: hist, int and user.
            screen = new EditOutreachHist(rpts);
        }
        else if(Clib.strEqual(tool, "editorchint")){
            screen = new EditOutreachInt(rpts);
        }
        else if(Clib.strEqual(tool, "editorchuser")){
            screen = new EditOutreachUser(rpts);
        }
        else if(Clib.strEqual(tool, "editorder")){
            screen = new EditOrder(rpts);
        }
        else if(Clib.strEqual(tool, "editorderlin")){
            screen = new EditOrderline(rpts);
        }
        else if(Clib.strEqual(tool, "editrequest")){
            screen = new EditRequest(rpts);
        }
        else if(Clib.strEqual(tool, "editresctl")){
            screen = new EditReserveCtl(rpts);
        }
        else if(Clib.strEqual(tool, "editreserve")){
            screen = new EditReserve(rpts);
        }
        else if(Clib.strEqual(tool, "editrestrict")){
            screen = new EditRestrict(rpts);
        }
        else if(Clib.strEqual(tool, "editreview")){
            screen = new EditReview(rpts);
        }
        else if(Clib.strEqual(tool, "editrevise")){
            screen = new EditRevise(rpts);
        }
        else if(Clib.strEqual(tool, "editrsrvbrws")){
            screen = new EditReserveBrowse(rpts);
        }
        else if(Clib.strEqual(tool, "editserctl")){
            screen = new EditSerialCtl(rpts);
        }
        else if(Clib.strEqual(tool, "edituser")){
            screen = new EditUser(rpts);
        }
        else if(Clib.strEqual(tool, "edituseracnt")){
            screen = new EditUserAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "editvendcyc")){
            screen = new EditVendCyc(rpts);
        }
        else if(Clib.strEqual(tool, "editvendor")){
            screen = new EditVendor(rpts);
        }

        else if(Clib.strEqual(tool, "activity")){
            // The misc codes follow. Most build Misc classes, but actreserve, two branches on,
            // builds CustomActReserve.
            screen = new MiscActivity(rpts);
        }
        else if(Clib.strEqual(tool, "reservename")){
            screen = new MiscReserveName(rpts);
        }
        else if(Clib.strEqual(tool, "actreserve")){
            screen = new CustomActReserve(rpts);
        }
        else if(Clib.strEqual(tool, "addlx12opts")){
            screen = new MiscAddlX12Opts(rpts);
        }
        else if(Clib.strEqual(tool, "bisacpo")){
            screen = new MiscBisacpo(rpts);
        }
        else if(Clib.strEqual(tool, "cleansvadb")){
            screen = new MiscCleanSvadb(rpts);
        }
        else if(Clib.strEqual(tool, "fixedfile")){
            screen = new MiscFixedFile(rpts);
        }
        else if(Clib.strEqual(tool, "fundorderlst")){
            screen = new MiscFundOrderList(rpts);
        }
        else if(Clib.strEqual(tool, "fundusrdistlst")){
            screen = new MiscFundUserDistList(rpts);
        }
        else if(Clib.strEqual(tool, "fundusrreqlst")){
            screen = new MiscFundUserReqList(rpts);
        }
        else if(Clib.strEqual(tool, "gatesrchutil")){
            screen = new MiscGateSearchUtil(rpts);
        }
        else if(Clib.strEqual(tool, "generate")){
            screen = new MiscGenerate(rpts);
        }
        else if(Clib.strEqual(tool, "logschedule")){
            screen = new MiscLogSchedule(rpts);
        }
        else if(Clib.strEqual(tool, "mlrcirc")){
            // mlrcirc and mlrtest build MiscMailerCirc and MiscMailerTest.
            screen = new MiscMailerCirc(rpts);
        }
        else if(Clib.strEqual(tool, "mlrtest")){
            screen = new MiscMailerTest(rpts);
        }
        else if(Clib.strEqual(tool, "moveitem")){
            screen = new MiscMoveItem(rpts);
        }
        else if(Clib.strEqual(tool, "notifyvia")){
            screen = new MiscNotifyVia(rpts);
        }
        else if (Clib.strEqual(tool, "sorting")) {
        	screen = new MiscSorting(rpts);
        }
        else if(Clib.strEqual(tool, "spinenew")){
            screen = new MiscSpineNew(rpts);
        }
        else if(Clib.strEqual(tool, "spinepock")){
            screen = new MiscSpinePocket(rpts);
        }
        else if(Clib.strEqual(tool, "spinepocknew")){
            screen = new MiscSpinePocketNew(rpts);
        }
        else if(Clib.strEqual(tool, "spinepockrplac")){
            screen = new MiscSpinePocketReplace(rpts);
        }
        else if(Clib.strEqual(tool, "formatlabels")){
             screen = new MiscFormatLabels(rpts);
        }

        else if(Clib.strEqual(tool, "gatestat")){
            // gatestat and transtat share the title $<P1159:c> but build MiscGatestat and
            // MiscTranstat.
            screen = new MiscGatestat(rpts);
        }
        else if(Clib.strEqual(tool, "transtat")){
            screen = new MiscTranstat(rpts);
        }
        else if(Clib.strEqual(tool, "x12edi")){
            screen = new MiscX12Edi(rpts);
        }

        else if(Clib.strEqual(tool, "ntcbill")){
            // The ntc codes follow, and each builds an Ntc class. ntccharge and ntcfavorite share
            // a title token, and so do ntccancelhold and ntcgeneral.
            screen = new NtcBill(rpts);
        }
        else if(Clib.strEqual(tool, "ntcbooking")){
            screen = new NtcBooking(rpts);
        }
        else if(Clib.strEqual(tool, "ntccancelhold")){
            screen = new NtcCancelHold(rpts);
        }
        else if(Clib.strEqual(tool, "ntccharge")){
            screen = new NtcCharge(rpts);
        }
        else if(Clib.strEqual(tool, "ntcclaim")){
            screen = new NtcClaim(rpts);
        }
        else if(Clib.strEqual(tool, "ntccirc")){
            // ntccirc's title token in tools, $<P177>, has no ":c" suffix, unlike most rows.
            screen = new NtcCirc(rpts);
        }
        else if(Clib.strEqual(tool, "ntcdist")){
            screen = new NtcDist(rpts);
        }
        else if(Clib.strEqual(tool, "ntcfavorite")){
            screen = new NtcFavorite(rpts);
        }
        else if(Clib.strEqual(tool, "ntcgeneral")){
            screen = new NtcGeneral(rpts);
        }
        else if(Clib.strEqual(tool, "ntchold")){
            screen = new NtcHold(rpts);
        }
        else if(Clib.strEqual(tool, "ntcorderid")){
            screen = new NtcOrderId(rpts);
        }
        else if(Clib.strEqual(tool, "ntcorderuser")){
            screen = new NtcOrderUser(rpts);
        }
        else if(Clib.strEqual(tool, "ntcorderven")){
            screen = new NtcOrderVendor(rpts);
        }
        else if(Clib.strEqual(tool, "ntcoutreach")){
            screen = new NtcOutreach(rpts);
        }
        else if(Clib.strEqual(tool, "ntcpcredit")){
            screen = new NtcPcredit(rpts);
        }
        else if(Clib.strEqual(tool, "ntcreserve")){
            screen = new NtcReserve(rpts);
        }
        else if(Clib.strEqual(tool, "ntcselector")){
            screen = new NtcSelector(rpts);
        }
        else if(Clib.strEqual(tool, "ntcserclaim")){
            screen = new NtcSerialClaim(rpts);
        }
        else if(Clib.strEqual(tool, "ntcuserpin")){
            screen = new NtcUserPin(rpts);
        }
        else if(Clib.strEqual(tool, "prtauthority")){
            // The prt codes follow, and each builds a Prt class.
            screen = new PrtAuthority(rpts);
        }
        else if(Clib.strEqual(tool, "prtbill")){
            screen = new PrtBill(rpts);
        }
        else if(Clib.strEqual(tool, "prtclaim")){
            screen = new PrtClaim(rpts);
        }
        else if(Clib.strEqual(tool, "prtcontent")){
            screen = new PrtContent(rpts);
        }
        else if(Clib.strEqual(tool, "prtcourse")){
            screen = new PrtCourse(rpts);
        }
        else if(Clib.strEqual(tool, "prtfund")){
            screen = new PrtFund(rpts);
        }
        else if(Clib.strEqual(tool, "prtinvoice")){
            screen = new PrtInvoice(rpts);
        }
        else if(Clib.strEqual(tool, "prtitem")){
            screen = new PrtItem(rpts);
        }
        else if(Clib.strEqual(tool, "prtlink")){
            screen = new PrtLink(rpts);
        }
        else if(Clib.strEqual(tool, "prtmail")){
            screen = new PrtMail(rpts);
        }
        else if(Clib.strEqual(tool, "prtmarc")){
            screen = new PrtMarc(rpts);
        }
        else if(Clib.strEqual(tool, "prtntctyp_fc")){
            // The three prtntctyp codes build PrtNtctyp_fc, PrtNtctyp_fcr and PrtNtctyp_pn, each
            // with its own title token.
            screen = new PrtNtctyp_fc(rpts);
        }
        else if(Clib.strEqual(tool, "prtntctyp_fcr")){
            screen = new PrtNtctyp_fcr(rpts);
        }
        else if(Clib.strEqual(tool, "prtntctyp_pn")){
            screen = new PrtNtctyp_pn(rpts);
        }
        else if(Clib.strEqual(tool, "prtorder")){
            screen = new PrtOrder(rpts);
        }
        else if(Clib.strEqual(tool, "prtordfund")){
            // prtordfund's title in tools is written as "$(6680)", in round-bracket form rather
            // than $<...>.
            screen = new PrtOrderFund(rpts);
        }
        else if(Clib.strEqual(tool, "prtorga")){
            screen = new PrtOrgAttr(rpts);
        }
        else if(Clib.strEqual(tool, "prtorgunit")){
            screen = new PrtOrgUnit(rpts);
        }
        else if(Clib.strEqual(tool, "prtquery")){
            screen = new PrtQuery(rpts);
        }
        else if(Clib.strEqual(tool, "prtrefdb")){
            screen = new PrtRefdb(rpts);
        }
        else if(Clib.strEqual(tool, "prtrequest")){
            screen = new PrtRequest(rpts);
        }
        else if(Clib.strEqual(tool, "prtresctl")){
            screen = new PrtReserveCtl(rpts);
        }
        else if(Clib.strEqual(tool, "prtreserve")){
            screen = new PrtReserve(rpts);
        }
        else if(Clib.strEqual(tool, "prtselection")){
            screen = new PrtSelection(rpts);
        }
        else if(Clib.strEqual(tool, "prtserctl")){
            screen = new PrtSerctl(rpts);
        }
        else if(Clib.strEqual(tool, "prtset")){
            screen = new PrtSet(rpts);
        }
        else if(Clib.strEqual(tool, "prturlchk")){
            screen = new PrtUrlChecker(rpts);
        }
        else if(Clib.strEqual(tool, "prtuserchargesummary")){
            // prtuserchargesummary, prtusersummary and prtuser are three distinct codes, and each
            // builds its own class.
            screen = new PrtUserChargeSummary(rpts);
        }
        else if(Clib.strEqual(tool, "prtusersummary")){
            screen = new PrtUserSummary(rpts);
        }
        else if(Clib.strEqual(tool, "prtuser")){
            screen = new PrtUser(rpts);
        }
        else if(Clib.strEqual(tool, "prtvendadd")){
            screen = new PrtVendorAddr(rpts);
        }
        else if(Clib.strEqual(tool, "prtvendor")){
            screen = new PrtVendor(rpts);
        }

        else if(Clib.strEqual(tool, "selarchtrans")){
            // The sel codes follow. A few of them, such as selcash and select_mhld, build classes
            // from the custom package.
            screen = new SelArchiveTrans(rpts);
        }
        else if(Clib.strEqual(tool, "selauthority")){
            screen = new SelAuthority(rpts);
        }
        else if(Clib.strEqual(tool, "selbill")){
            screen = new SelBill(rpts);
        }
        else if(Clib.strEqual(tool, "selbooking")){
            screen = new SelBooking(rpts);
        }
        else if(Clib.strEqual(tool, "selbound")){
            screen = new SelBound(rpts);
        }
        else if(Clib.strEqual(tool, "selcalendar")){
            screen = new SelCalendar(rpts);
        }
        else if(Clib.strEqual(tool, "selcallnum")){
            screen = new SelCallNumber(rpts);
        }
        else if(Clib.strEqual(tool, "selcancel")){
            screen = new SelCancel(rpts);
        }
        else if (Clib.strEqual(tool, "selcash")) {
        	// selcash builds CustomSelCash, and its row in tools sits among the custom codes.
        	screen = new CustomSelCash(rpts);
        } 
        else if(Clib.strEqual(tool, "selcatacnt")){
            screen = new SelCatalogAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "selcatalog")){
            screen = new SelCatalog(rpts);
        }
        else if(Clib.strEqual(tool, "selcharge")){
            screen = new SelCharge(rpts);
        }
        else if(Clib.strEqual(tool, "selchargehist")){
            screen = new SelChargeHist(rpts);
        }
        else if(Clib.strEqual(tool, "selclaim")){
            screen = new SelClaim(rpts);
        }
        else if(Clib.strEqual(tool, "selcourse")){
            screen = new SelCourse(rpts);
        }
        else if(Clib.strEqual(tool, "selcommunicati")){
            // The code is spelled selcommunicati, without a final "on", in both this branch and
            // the tools table. Both must keep that spelling to match.
            screen = new SelCommunication(rpts);
        }
        else if(Clib.strEqual(tool, "seldecision")){
            screen = new SelDecision(rpts);
        }
        else if(Clib.strEqual(tool, "seldist")){
            screen = new SelDist(rpts);
        }
        else if (Clib.strEqual(tool, "select_mhld")) {
        	// select_mhld builds SelMarcHolding, which comes from the custom package.
        	screen = new SelMarcHolding(rpts);
        }
        else if(Clib.strEqual(tool, "selextractved")){
            screen = new SelExtractVed(rpts);
        }
        else if(Clib.strEqual(tool, "selfavorite")){
            screen = new SelFavorite(rpts);
        }
        else if(Clib.strEqual(tool, "selfund")){
            screen = new SelFund(rpts);
        }
        else if(Clib.strEqual(tool, "selfundcyc")){
            screen = new SelFundCyc(rpts);
        }
        else if(Clib.strEqual(tool, "selfunding")){
            screen = new SelFunding(rpts);
        }
        else if(Clib.strEqual(tool, "selgrouplink")){
            screen = new SelGroupLink(rpts);
        }
        else if(Clib.strEqual(tool, "selhold")){
            screen = new SelHold(rpts);
        }
         else if (Clib.strEqual(tool, "selholdblanket")) {
        	screen = new SelHoldBlanket(rpts);
        }
        
        
        else if(Clib.strEqual(tool, "selinvline")){
            screen = new SelInvoiceLine(rpts);
        }
        else if(Clib.strEqual(tool, "selinvlink")){
            screen = new SelInvoiceLink(rpts);
        }
        else if(Clib.strEqual(tool, "selinvoice")){
            screen = new SelInvoice(rpts);
        }
        else if(Clib.strEqual(tool, "selitem")){
            screen = new SelItem(rpts);
        }
        else if(Clib.strEqual(tool, "selitemacnt")){
            screen = new SelItemAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "sellink")){
            screen = new SelLink(rpts);
        }
        else if(Clib.strEqual(tool, "sellistline")){
            screen = new SelListline(rpts);
        }
        else if(Clib.strEqual(tool, "selmail")){
            screen = new SelMail(rpts);
        }
        else if(Clib.strEqual(tool, "selmybistro")){
            screen = new SelMyBistro(rpts);
        }
        else if(Clib.strEqual(tool, "selnotice")){
            screen = new SelNotice(rpts);
        }
        else if(Clib.strEqual(tool, "selopacxmlout")){
            screen = new SelOpacXmlOut(rpts);
        }
        else if(Clib.strEqual(tool, "selorchhist")){
            screen = new SelOutreachHist(rpts);
        }
        else if(Clib.strEqual(tool, "selorchint")){
            screen = new SelOutreachInt(rpts);
        }
        else if(Clib.strEqual(tool, "selorchuser")){
            screen = new SelOutreachUser(rpts);
        }
        else if(Clib.strEqual(tool, "selorder")){
            screen = new SelOrder(rpts);
        }
        else if(Clib.strEqual(tool, "selorderlin")){
            screen = new SelOrderline(rpts);
        }
        else if(Clib.strEqual(tool, "selorgforoai")){
            screen = new SelOrgForOAI(rpts);
        }
        else if(Clib.strEqual(tool, "selorgunit")){
            screen = new SelOrgUnit(rpts);
        }
        else if(Clib.strEqual(tool, "selpcredit")){
            screen = new SelPcredit(rpts);
        }
        else if(Clib.strEqual(tool, "selprediction")){
            screen = new SelPrediction(rpts);
        }else if(Clib.strEqual(tool, "selquery")){
            screen = new SelQuery(rpts);
        }
        else if(Clib.strEqual(tool, "selreceipt")){
            screen = new SelReceipt(rpts);
        }
        else if(Clib.strEqual(tool, "selrequest")){
            screen = new SelRequest(rpts);
        }
        else if(Clib.strEqual(tool, "selresctl")){
            screen = new SelReserveCtl(rpts);
        }
        else if(Clib.strEqual(tool, "selreserve")){
            screen = new SelReserve(rpts);
        }
        else if(Clib.strEqual(tool, "selrestrict")){
            screen = new SelRestrict(rpts);
        }
        else if(Clib.strEqual(tool, "selreview")){
            screen = new SelReview(rpts);
        }
        else if(Clib.strEqual(tool, "selrevise")){
            screen = new SelRevise(rpts);
        }
        else if(Clib.strEqual(tool, "selrouting")){
            screen = new SelRouting(rpts);
        }
        else if(Clib.strEqual(tool, "selresvation")){
            // selresvation builds SelReservation. The code keeps its own spelling, which must
            // match the tools row exactly.
            screen = new SelReservation(rpts);
        }
        else if(Clib.strEqual(tool, "selrsrvbrws")){
            screen = new SelReserveBrowse(rpts);
        }
        else if(Clib.strEqual(tool, "selselectiondist")){
            screen = new SelSelectiondist(rpts);
        }
        else if(Clib.strEqual(tool, "selselectionfunding")){
            screen = new SelSelectionfunding(rpts);
        }
        else if(Clib.strEqual(tool, "selselectionlist")){
            screen = new SelSelectionlist(rpts);
        }
        else if(Clib.strEqual(tool, "selserclaim")){
            screen = new SelSerialClaim(rpts);
        }
        else if(Clib.strEqual(tool, "selserctl")){
            screen = new SelSerialCtl(rpts);
        }
        else if(Clib.strEqual(tool, "selserdist")){
            screen = new SelSerialDist(rpts);
        }
        else if(Clib.strEqual(tool, "selset")){
            screen = new SelSet(rpts);
        }
        else if(Clib.strEqual(tool, "selshippack")){
            screen = new SelShipPack(rpts);
        }
        else if(Clib.strEqual(tool, "selsuspension")){
            screen = new SelSuspension(rpts);
        }
        else if(Clib.strEqual(tool, "seltext")){
            screen = new SelText(rpts);
        }
        else if(Clib.strEqual(tool, "seltransaction")){
            screen = new SelTransaction(rpts);
        }
        else if(Clib.strEqual(tool, "seltransit")){
            screen = new SelTransit(rpts);
        }
        else if(Clib.strEqual(tool, "seltranstat")){
            screen = new SelTranstat(rpts);
        }
        else if(Clib.strEqual(tool, "selurlchk")){
            screen = new SelUrlChecker(rpts);
        }
        else if(Clib.strEqual(tool, "seluser")){
            screen = new SelUser(rpts);
        }
        else if(Clib.strEqual(tool, "seluseracnt")){
            screen = new SelUserAcnt(rpts);
        }
        else if(Clib.strEqual(tool, "selusergroup")){
            screen = new SelUserGroup(rpts);
        }
        else if(Clib.strEqual(tool, "seluserpasswd")){
            // seluserpasswd builds SelUserPassed.
            screen = new SelUserPassed(rpts);
        }
        else if(Clib.strEqual(tool, "seluserstatus")){
            screen = new SelUserStatus(rpts);
        }
        else if(Clib.strEqual(tool, "selvendcyc")){
            screen = new SelVendCyc(rpts);
        }
        else if(Clib.strEqual(tool, "selvendor")){
            screen = new SelVendor(rpts);
        }
        else if(Clib.strEqual(tool, "selvendorinfo")){
            screen = new SelVendorInfo(rpts);
        }
        else if(Clib.strEqual(tool, "selxadditems")){
            // The exchange select codes follow: selxadditems, selxitem, selxlibrary, selxexchange,
            // selcontact, selhistory, selxincomplete, selxprofile and selxsets.
            screen = new SelXAddItems(rpts);
        }
        else if(Clib.strEqual(tool, "selxitem")){
            screen = new SelXItem(rpts);
        }
        else if(Clib.strEqual(tool, "selxlibrary")){
            screen = new SelXLibrary(rpts);
        }
        else if(Clib.strEqual(tool, "selxexchange")){
            screen = new SelXExchange(rpts);
        }
        else if(Clib.strEqual(tool, "selcontact")){
            screen = new SelContact(rpts);
        }
        else if(Clib.strEqual(tool, "selhistory")){
            screen = new SelHistory(rpts);
        }
        else if(Clib.strEqual(tool, "selxincomplete")){
            screen = new SelXIncomplete(rpts);
        }
        else if(Clib.strEqual(tool, "selxprofile")){
            screen = new SelXProfile(rpts);
        }
        else if(Clib.strEqual(tool, "selxsets")){
            screen = new SelXSet(rpts);
        }

        else if(Clib.strEqual(tool, "subfield")){
            // subfield builds CustomSubfield. GADGET_SUBFIELD names the separate Subfields gadget
            // class.
            screen = new CustomSubfield(rpts);
        }
        else if(Clib.strEqual(tool, "track_list")){
            screen = new CustomTrackList(rpts);
        } else if (Clib.strEqual(tool, "multiprocess")){
        	// multiprocess builds CustomProcess.
        	screen = new CustomProcess(rpts);
        } else if (Clib.strEqual(tool, "pc_assumedlost")){
        	// pc_assumedlost builds CustomAssumedLost.
        	screen = new CustomAssumedLost(rpts);
        } else if (Clib.strEqual(tool, "barcode_format_list")) {
        	// This literal equals the barcode_format_list field's value and builds
        	// MiscBarcodeFormats.
        	screen =new MiscBarcodeFormats(rpts);
        } else if (Clib.strEqual(tool, "invoicewarn")) {
        	screen = new CustomInvoiceWarn(rpts);
        } else if ( Clib.strEqual(tool, "cancel_ordline")) {
        	screen = new CustomCancelOrderLines(rpts);
        } else if (Clib.strEqual(tool, "writePOA")) {
        	// writePOA is the only code with capital letters, so the exact case must be used.
        	screen = new CustomWritePOA(rpts);
        } else if (Clib.strEqual(tool, "createbarcodes")) {
        	// This literal equals the createbarcodes field's value and builds CreateBarcodes from
        	// the misc package.
        	screen = new CreateBarcodes (rpts);
        } 
        else{
            // unknown tools get a placeholder screen
            screen = new EmptyTool(tool);
        }
        // Every branch assigns a screen, so the shown paths never return the initial null.
        return screen;
    }
}
