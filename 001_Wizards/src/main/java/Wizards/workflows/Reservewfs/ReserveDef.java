package Wizards.workflows.Reservewfs;

/**
 * Constants only. The verification lists pair a display token with a stored value as
 * "label;VALUE", with entries separated by "|".
 */
public class ReserveDef {                                 
	
	/**
	 * This <CONSTANT> holds the static RID flag to verify extended information
	 * and set the to primary to secondary information
	 */       
	
	public final static String VERIFY_EXTENDED_INFO = "*ENID:19:0";

	/**
	 * This <CONSTANT> holds the static RID flag to verify active list.
	 */
	public final static String VERIFYRESACTIVE = "+$<inactive_uc>;INACTIVE|" +
										"+$<rsv_stage_prepare>;PREPARE|" +
										"+$<active_uc>;ACTIVE";
										
	/**
	 * This <CONSTANT> holds the static RID flag to verify control status list.
	 */
	public final static String VERIFYRESCTLSTATUS = "+$<dormant_uc>;DORMANT|" +
										"+$<return_uc>;RETURN|" +
										"+$<collect_uc>;COLLECT|" +
										"+$<current_uc>;CURRENT";
										
	/**
	 * This <CONSTANT> holds the static RID flag to verify status list.
	 */
	public final static String VERIFYRESSTATUS = "+$<not_on_reserve_uc>;NOT ON RESERVE|" +
										"+$<rsv_item_flagged_uc>;FLAGGED|" +
										"+$<rsv_item_keep_desk_uc>;KEPT AT DESK|" +
										"+$<rsv_item_pickup_uc>;PICKUP|" +
										"+$<on_reserve_uc>;ON RESERVE";
										
	/**
	 * Entries here are separated by "||", not "|" as in the other lists. Its stored values repeat
	 * the text of COURSEID, COURSENAME, INSTRUCTORID and INSTRUCTORNAME below, so changing one
	 * does not change the other.
	 */
	public final static String VALIDRESSEARCH = "+$<course_id:u>;Course ID||" +
												"+$<course_name:c>;Course Name||" +
												"+$<instructor_id:u>;Instructor ID||" +
												"+$<inst_name:c>;Instructor Name";
												

	/**
	 * This <CONSTANT> holds the static RID flag for verify keyword_types list.
	 */         
	public final static String KEYWORD_TYPES = "$<search:c>;Search|$<browse:c>;Browse|" +
												"$<exact:c>;Exact";
	
 	/*----------------------------------------------------------------------
 	 * Constants used in Reserve Workflows
 	 *----------------------------------------------------------------------
 	 */
 	
	public final static String RESERVE_EXPIRES = "+$<never>;NEVER|" +
													"+$<today_uc>;TODAY|" +
													"%.*";
	/**
	 * "all" stores Y and "selected" stores N. The list ends with a trailing "|".
	 */
	public final static String RESERVE_SELECTED = "$<all:c>;Y|$<selected:c>;N|";
	/**
	 * Both FLOW entries name classes by full path in a string, so moving or renaming those classes
	 * means updating these values by hand.
	 */
	public final static String RESERVE_LIBRARIES = "FLOW:Wizards.shared.LookupLibraryUserModifyAll";
	public final static String COURSE_INDEX = "FLOW:Wizards.workflows.Reservewfs.BuildCourseVerifyList";
	
	/**
	 * This <CONSTANT> holds the RMS external name for CourseID.
	 */      
	public static final String COURSEID = "Course ID";
	
	/**
	 * This <CONSTANT> holds the RMS external name for CourseName.
	 */      
	public static final String COURSENAME = "Course Name";
	
	/**
	 * This <CONSTANT> holds the RMS external name for InstructorID.
	 */      
	public static final String INSTRUCTORID = "Instructor ID";
	
	/**
	 * This <CONSTANT> holds the RMS external name for InstructorName.
	 */      
	public static final String INSTRUCTORNAME = "Instructor Name";

	/**
	 * This <CONSTANT> holds the full name of the CourseCreate state.
	 */      
	public static final String COURSECREATE = "Wizards.workflows.Reservewfs.CourseCreateState";
	
	/**
	 * This <CONSTANT> holds the full name of the CourseDisplay state.
	 */      
	public static final String COURSEDISPLAY = "Wizards.workflows.Reservewfs.CourseDisplayState";

	/**
	 * This <CONSTANT> holds the full name of the CourseDuplicate state.
	 */      
	public static final String COURSEDUPLICATE = "Wizards.workflows.Reservewfs.CourseDuplicateState";
	
	/**
	 * This <CONSTANT> holds the full name of the CourseModify state.
	 */      
	public static final String COURSEMODIFY = "Wizards.workflows.Reservewfs.CourseModifyState";

	/**
	 * This <CONSTANT> holds the full name of the CourseRemove state.
	 */      
	public static final String COURSEREMOVE = "Wizards.workflows.Reservewfs.CourseRemoveState";
	
	/**
	 * This <CONSTANT> holds the full name of the ReserveRenew state.
	 */      
	public static final String RENEW = "Wizards.workflows.Reservewfs.ReserveRenewState";
	
	/**
	 * This <CONSTANT> holds the full name of the ReserveReceive state.
	 */      
	public static final String RECEIVE = "Wizards.workflows.Reservewfs.ReserveReceiveState";

	/**
	 * This <CONSTANT> holds the full name of the ReserveCreate state.
	 */      
	public static final String CREATE = "Wizards.workflows.Reservewfs.ReserveCreateState";
	
	/**
	 * This <CONSTANT> holds the full name of the ReserveModify state.
	 */      
	public static final String MODIFY = "Wizards.workflows.Reservewfs.ReserveModifyState";

	/**
	 * This <CONSTANT> holds the full name of the ReserveDisplay state.
	 */       
	public static final String DISPLAY = "Wizards.workflows.Reservewfs.ReserveDisplayState";

	/**
	 * This <CONSTANT> holds the full name of the ReserveIndividual state.
	 */       
	public static final String INDIVIDUAL = "Wizards.workflows.Reservewfs.ReserveIndividualState";

	/**
	 * This <CONSTANT> holds the full name of the ReserveRemove state.
	 */
	public static final String REMOVE = "Wizards.workflows.Reservewfs.ReserveRemoveState";
	
	/**
	 * This <CONSTANT> holds the full name of the ReserveRemoveList state.
	 */
	public static final String REMOVELIST = "Wizards.workflows.Reservewfs.ReserveRemoveListState"; 
	
	/**
	 * This <CONSTANT> holds the full name of the ReserveLookupHelper.
	 */       
	public static final String RESERVELOOKUPHELPER = "Wizards.workflows.Reservewfs.ReserveLookupHelper";
	
	/**
	 * This <CONSTANT> indicates the undefined class constant.
	 */       
	public static final int UNDEFINED_CLASS = -1;

	/**
	 * This <CONSTANT> indicates the create course class constant.
	 */       
	public static final int CREATE_COURSE = 1;
	
	/**
	 * This <CONSTANT> indicates the display course class constant.
	 */      
	public static final int DISPLAY_COURSE = 2;
	
	/**
	 * This <CONSTANT> indicates the duplicate course class constant.
	 */      
	public static final int DUPLICATE_COURSE = 3;

	/**
	 * This <CONSTANT> indicates the lookup course class constant.
	 */      
	public static final int LOOKUP_COURSE = 4;
	
	/**
	 * This <CONSTANT> indicates the modify course class constant.
	 */      
	public static final int MODIFY_COURSE = 5;
	
	/**
	 * This <CONSTANT> indicates the remove course class constant.
	 */      
	public static final int REMOVE_COURSE = 6;

	/**
	 * This <CONSTANT> indicates the create reserve class constant.
	 */      
	public static final int CREATE_RESERVE = 7;
	
	/**
	 * This <CONSTANT> indicates the display reserve class constant.
	 */       
	public static final int DISPLAY_RESERVE = 8;
	
	/**
	 * This <CONSTANT> indicates the individual reserve class constant.
	 */       
	public static final int INDIVIDUAL_RESERVE = 9;
	
	/**
	 * This <CONSTANT> indicates the lookup reserve class constant.
	 */       
	public static final int LOOKUP_RESERVE = 10;
	
	/**
	 * This <CONSTANT> indicates the modify reserve class constant.
	 */       
	public static final int MODIFY_RESERVE = 11;
	
	/**
	 * This <CONSTANT> indicates the receive reserve class constant.
	 */       
	public static final int RECEIVE_RESERVE = 12;
	
	/**
	 * This <CONSTANT> indicates the remove reserve class constant.
	 */       
	public static final int REMOVE_RESERVE = 13;
	
	/**
	 * This <CONSTANT> indicates the renew reserve class constant.
	 */       
	public static final int RENEW_RESERVE = 14;
	
	/**
	 * This <CONSTANT> indicates the reserve session class constant.
	 */       
	public static final int RESERVE_SESSION = 15;


	/**
	 * ReserveCreateState compares the screen type with these two values through Clib.strEqual. A
	 * screen set to any other value gets no button enablement and skips the lookup.
	 */
	public static final String ExistingReserve = "ExistingReserveControlRecord";
	public static final String NewReserve = "NewReserveControlRecord";

}        // ReserveDef
