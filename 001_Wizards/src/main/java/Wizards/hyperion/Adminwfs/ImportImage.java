/*
 * Imports an image file into the current record at a position Cf, either from this PC or from the
 * file host. In startState, unless cre is create, aB supplies Cd and Cf defaults to Cd+1; then the
 * screen is drawn. On OK, handleUserAction checks the file and the position. When the file's
 * suffix is listed in le with a companion suffix, the file exists and the user agrees, a
 * same-named index file is imported as well. PC files go up through an asynchronous transfer that
 * ends in an ACTION_FILE_TRANSFER action; server files are registered with Eh directly. Every
 * successful path finishes in sendTransactionMserverandClose.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.ImportImageScreen;

import com.velsanix.platform.communication.ArchiveFileUpload;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

class ImportImage extends StateObject {
	/**************************************************************************************/
	//Variables
	boolean multipleUpload;
	
	/**************************************************************************************/
	//State Implementation
	public ImportImage(){}
	
	protected void startState(){
		// These defaults cover the create case, where aB is not sent: Cd 0 and position Cf 1.
		multipleUpload=false;
		int error = 0;
		int newCS = 0;
		setSimpleData("Cd", "0");
		setSimpleData("Cf", "1");
		if(!Clib.strEqual(getSimpleData("cre"), "create")){
			setSimpleData("Pl", getSimpleData("key"));		
			// Cd is cleared before aB; on success it is read back below.
			clearSimpleData("Cd");
			error = sendCommand("aB");
			if(error != 0){
				displayExceptionMessage(error);
				setSimpleData("can", "importcancel");
				close();
			}else{
				// The proposed position is one past Cd, e.g. Cd 4 gives Cf 5; the OK handler uses
				// the same Cd+1 as its upper bound.
				setSimpleData("Cf", Ulib.itoa(Ulib.atoi(getSimpleData("Cd"))+1));			
				newCS = Ulib.atoi(getSimpleData("Cd"));			
			}
		}
		
		if(error == 0){
			if (Clib.strEqual(getSimpleData("imp"), "pc")){
				setScreenTitle("$<import_image_pc:u>");
				// The PC path starts from the last saved PC import path; the server file name
				// starts empty.
				setSimpleData("Wfp",  getProperty("PROP_IMPORTIMAGE_IMPORT_PC_DIR"));
			}else{
				setScreenTitle("$<import_image_server:u>");
				clearSimpleData("Wfs");
			}
			clearSimpleData("Cs");			
			clearSimpleData("Ha");
			addButtons();
			drawScreen(new ImportImageScreen(),true);
		}
	}
	
	/**
	 * Any imp value other than pc, including an empty one, gives the _Server context.
	 */
	@Override
	public String getContext(){
		if (Clib.strEqual(getSimpleData("imp"), "pc"))
			return this.getClass().getName()+"_PC";
		else
			return this.getClass().getName()+"_Server";
	}
	
	private void addButtons(){
		// These two ids are the ones handleUserAction dispatches on.
		addNextStep(10003, "$<nsbutton_ok:u>");
    addNextStep(10008, "$<nsbutton_cancel:u>");
	}

	/**************************************************************************************/
	//Event Handling
	public void handleUserAction(ActionObject actionObject){
		int error = 0;
		// Holds the two file names handed to ImportImageUpload: the image first, then its index
		// file.
		String[] ckn = {"", ""};
		switch(getActionType(actionObject)){
			case ActionObject.ACTION_NEXT_STEP_BUTTON:				
				switch(getNextStepActionId(actionObject)){					
					case 10003:
						multipleUpload=false;
						fetchScreenData();	
						if (Clib.strEqual(getSimpleData("imp"), "pc")){
							// For pc the file is tested on this machine with java.io.File; a
							// missing file ends the OK handling and leaves the dialog open.
							if (!checkFileExists(getSimpleData("Wfp"))){
								displayExceptionMessage(17473);
								break;
							}
							setSimpleData("Wf", getSimpleData("Wfp"));
							// The whole entered path, not just its directory, is saved as the next
							// default.
							setProperty("PROP_IMPORTIMAGE_IMPORT_PC_DIR", getSimpleData("Wfp"));
						}else if (Clib.strEqual(getSimpleData("imp"), "server")){
							setSimpleData("Wf", getSimpleData("Wfs"));
						}
						// Covers both sources, since Wf was just copied from Wfp or Wfs.
						if (isSimpleDataEmpty("Wf") || Clib.strEqual(getSimpleData("Wf"), "")){
							displayMessage ("$<info:u>", "$<please_enter_filename:u>");
							break;
						}
						// The position must lie in 1..Cd+1; with Cd 4, 0 and 6 are rejected, and 5
						// appends.
						if (Ulib.atoi(getSimpleData("Cf")) < 1 || Ulib.atoi(getSimpleData("Cf")) > Ulib.atoi(getSimpleData("Cd"))+1){
							displayMessage ("$<info:u>", "$<please_enter_valid_position:u>");
							break;
						}
						// A match in list le also copies that entry's companion suffix into Hb.
						if(checkFullTextIndexable(Subroutine.getFileSuffix(getSimpleData("Wf"),"."))){
							// With no companion suffix the user is still asked and Ci is set, but
							// multipleUpload stays false, so a single upload follows.
							if (Clib.strEqual(getSimpleData("Hb"), "")){
								displayDialog();
							}else{
								//Remove the suffix and append the fulltext index file suffix
								int dot = getSimpleData("Wf").lastIndexOf(".");
								// Keeps everything up to and including the last dot, e.g. scan.tif
								// with Hb txt gives scan.txt; with no dot, lastIndexOf is -1 and
								// ckb becomes Hb alone.
								String ckb = getSimpleData("Wf").substring(0,dot+1);
								ckb = ckb + getSimpleData("Hb");						
								setSimpleData("Cn", getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR")+"/"+ckb);
								// The question is asked only when the companion file exists;
								// otherwise Ci is set to 0 and the image goes up alone.
								if (checkFileExists(ckb)){
									displayDialog();
									if (Clib.strEqual(getSimpleData("Ci"), "1")){
										multipleUpload= true;
										if (Clib.strEqual(getSimpleData("imp"), "pc")){
											// The PC path is split at the last backslash or slash, e.g.
											// C:\img\scan.tif gives C:\img and scan.tif.
											int lastIdx = Math.max(getSimpleData("Wf").lastIndexOf("\\"), getSimpleData("Wf").lastIndexOf("/"));
											String ckn_dir = getSimpleData("Wf").substring(0,lastIdx);
											ckn[0] = getSimpleData("Wf").substring(lastIdx+1);	
											dot = ckn[0].lastIndexOf(".");
											String s =ckn[0].substring(0, dot+1);
											ckn[1] = s+getSimpleData("Hb");
											try{
												// Both names are uploaded from ckn_dir by
												// ImportImageUpload.startMultipleUpload; the result
												// arrives later as an ACTION_FILE_TRANSFER action.
												transfer = new ImportImageUpload(stack, getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), 
														Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT")),
														ckn_dir, ckn);
												startProgressBar("$<uploading_file:u9>", "$<uploading:9>");
												startTimer(new TimerListener(1));
												startRunning(transfer);								
											}catch(UnknownHostException e){
										    error = 3822;
											}catch(com.velsanix.platform.communication.LoginException e){
										    error = 13367;	
											} catch(IOException e){
										    error = 1089;
											}
											if (error != 0)
												displayExceptionMessage(error);
										}else if (Clib.strEqual(getSimpleData("imp"), "server")){
											// On the server the image and the index file are
											// registered by two Eh calls, each over a fresh
											// connection; a nonzero reply in Cm is shown offset by
											// 17470.
											setSimpleData("Ck", "AUTO");
											setSimpleData("Cp", "N");
											String origCKN = getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR")+"/"+ckb;
											String fileCKN = getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR")+"/"+getSimpleData("Wf");
											setSimpleData("Cn", fileCKN);
											setSimpleData("Cr", Subroutine.getFileSuffix(getSimpleData("Wf"),".").toLowerCase());
											// Coo keeps the user's Co so it can be set per file;
											// when the image and index paths are equal (Hb equals
											// the image suffix), Co is forced to N for the first
											// registration.
											setSimpleData("Coo", getSimpleData("Co"));
											if (Clib.strEqual(getSimpleData("Coo"), "Y") && Clib.strEqual(fileCKN, origCKN))
												setSimpleData("Co", "N");
											sendCommandWithConnection (openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))), "Eh");
											error = Ulib.atoi(getSimpleData("Cm"));
											if (error != 0){
												displayExceptionMessage(error + 17470);
												break;
											}
											// The image's Ck and Cq are parked in Ckk and Cqq
											// because the second Eh may overwrite them, and Ck is
											// set back to AUTO for the index file.
											setSimpleData("Ckk", getSimpleData("Ck"));
											setSimpleData("Cqq", getSimpleData("Cq"));
											setSimpleData("Ck", "AUTO");
											String indexCKN = getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR")+"/"+ckb;
											setSimpleData("Cn", indexCKN);
											setSimpleData("Cr", Subroutine.getFileSuffix(indexCKN, ".").toLowerCase());
											// indexCKN is built the same way as origCKN, so this
											// step restores the saved Coo value for the index
											// registration.
											setSimpleData("Co", "N");
											if (Clib.strEqual(getSimpleData("Coo"), "Y") && Clib.strEqual(indexCKN, origCKN))
												setSimpleData("Co", "Y");
											sendCommandWithConnection (openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))), "Eh");
											error = Ulib.atoi(getSimpleData("Cm"));
											if (error != 0){
												displayExceptionMessage(error + 17470);
												break;
											}
											// The index file's Ck goes to Cs and the image's
											// values come back before Ek and Ep run.
											setSimpleData("Cs", getSimpleData("Ck"));
											setSimpleData("Ck", getSimpleData("Ckk"));
											setSimpleData("Cq", getSimpleData("Cqq"));
											setSimpleData("Ha", "0");
											if (sendTransactionMserverandClose() != 0)
												break;
										}
									}
								}else{
									setSimpleData("Ci", "0");
								}	
							}
						}else{
							setSimpleData("Ci", "0");
						}	
						// Also reached after a declined or skipped index question; for pc the
						// upload starts here and completes in the ACTION_FILE_TRANSFER branch.
						if (!multipleUpload){							
							if (Clib.strEqual(getSimpleData("imp"), "pc")){								
								error = fileUpload();
								if (error != 0)
									displayExceptionMessage(error);
							}else if(Clib.strEqual(getSimpleData("imp"), "server")){
								// Ek and Ep run only when the Eh registration returned zero.
								if(sendTransactionFileServer() == 0){								
									if (sendTransactionMserverandClose() != 0)
										break;
								}
							}
						}
						break;
					case 10008:						
						setSimpleData("can", "importcancel");
						close();
						break;
				}	
				break;
			case ActionObject.ACTION_FILE_TRANSFER:
				switch(getFileTransferActionId(actionObject)){
					case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:						
						// ImportImageUpload saved the first file's Ck and Cq into Ckk and Cqq,
						// while Ck now holds the second file's value.
						if (multipleUpload){
							setSimpleData("Cs", getSimpleData("Ck"));
							setSimpleData("Ck", getSimpleData("Ckk"));
							setSimpleData("Cq", getSimpleData("Cqq"));
							setSimpleData("Ha", "0");
						}
						if (sendTransactionMserverandClose() != 0)
							break;
						// With Co Y, the local file named by Wf is deleted only after the server
						// steps succeed.
						if (Clib.strEqual(getSimpleData("Co"), "Y")){
							FileLib.fileDelete (getSimpleData("Wf"));														
						}
						break;
				}
				break;
		}		
	}
	
	/**
	 * Single-file PC upload. It only starts the transfer, so a zero return means the transfer
	 * started; completion comes as an ACTION_FILE_TRANSFER action.
	 */
	@Override
	protected int fileUpload(){
		int error = 0;
		try{
			transfer = new ArchiveFileUpload(stack, getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), 
					Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT")));
			startProgressBar("$<uploading_file:u9>", "$<uploading:9>");
			startTimer(new TimerListener(1));
			startRunning(transfer);
	    }catch(UnknownHostException e){
	    	error = 3822;
      }catch(IOException e){
    	  error = 1089;
      }
		return error;
	}
	
	private int sendTransactionMserverandClose (){
		// Cf is lowered by one before Ek, e.g. screen position 5 is sent as 4.
		setSimpleData("Cf", Ulib.itoa(Ulib.atoi(getSimpleData("Cf"))-1));											
		// Ek must succeed before Ep is sent; either failure shows its code, returns 1 and leaves
		// the dialog open.
		int ekError = sendCommand("Ek");									
		if (ekError != 0){
			displayExceptionMessage(ekError);
			return 1;										
		}									
		int epError = sendCommand("Ep");									
		if (epError != 0){
			displayExceptionMessage(epError);
			return 1;
		}
		displayStatusMessage ("$<file_uploaded:u>");
		close();
		return 0;
	}
	
	private int sendTransactionFileServer (){
		// Registers Wf under the host import directory with Ck AUTO, using the file's lower-cased
		// suffix as Cr.
		setSimpleData("Ck", "AUTO");
		setSimpleData("Cp", "N");
		setSimpleData("Cn", getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR")+"/"+getSimpleData("Wf"));
		setSimpleData("Cr", Subroutine.getFileSuffix(getSimpleData("Wf"),".").toLowerCase());
		sendCommandWithConnection (openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))), "Eh");
		// Cm carries the reply code; a nonzero value is shown offset by 17470 and the method
		// returns 1.
		int error = Ulib.atoi(getSimpleData("Cm"));
		if (error != 0){
			displayExceptionMessage(error + 17470);
			return 1;
		}
		return 0;
	}
	
	private void displayDialog(){
		// Ci is 1 only when the answer exactly equals the localized yes label; any other answer
		// gives 0.
		if ("$<yes:u>".equals(displayYesNoMessage("$<wanna_index_file:u>"))){
			setSimpleData("Ci", "1");
		}else{
			setSimpleData("Ci", "0");
		}
	}
	
	//MAKE SURE THE FILE ACTUALLY EXISTS
	private boolean checkFileExists(String ck){
		// The pc check looks at the local file system. The server check sends sd and treats Cm 0
		// as found. Any other imp value gives false.
		if (Clib.strEqual(getSimpleData("imp"), "pc")){	
			if ((new File(ck)).exists())
				return true;
	  }else if (Clib.strEqual(getSimpleData("imp"), "server")){
	  	sendCommandWithConnection(openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))), "sd");
			if(Ulib.atoi(getSimpleData("Cm")) == 0)
				return true;
	  }
	  return false;
	}
	
	//CHECK IF THE FILE TYPE IS ON THE LIST OF APPROVED FILES TO INDEX
	private boolean checkFullTextIndexable(String suffix){
		// The suffix comparison ignores case and the first matching entry wins; an empty list
		// gives false and leaves Hb unchanged.
		int listSize = getListSize("le");
		for(int i = 0; listSize > i; i++){
			DataList dl = getListEntry("le", i);
			String entrySuffix = getEntryData(dl, "Cr");
			if (Clib.strEqual(suffix.toLowerCase(), entrySuffix.toLowerCase())){
				setSimpleData("Hb",getEntryData(dl, "Hb"));
				return true;
			}
		}
		return false;
	}
}
