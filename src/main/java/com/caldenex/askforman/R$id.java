/*
 * Maps a large set of names to fixed int identifiers, one public static final int per name, each
 * set only by a hexadecimal literal, with no methods, no mutable state and no required call order.
 * Every value lies between 0x7f0b0000 and 0x7f0b0304. Each value is a compile-time constant, so
 * Java copies it into any class that names it rather than reading it here at run time. Changing or
 * renumbering a value therefore reaches only code that is recompiled along with this class.
 * Because every entry is a plain int, the type system cannot tell one name from another.
 */
package com.caldenex.askforman;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so nothing here
 * needs an instance. Reading one of these fields does not trigger initialization of the class,
 * because Java does not initialize a class when code reads only its constant variables; the class
 * has no static initializer code to run anyway. All values share the upper half 0x7f0b, which is
 * 2131427328 in decimal, so the decimal form of any entry is 2131427328 plus its low four hex
 * digits. That helps when a log prints the number instead of the name.
 */
public final class R$id {
  /**
   * Worked example of the decimal form: the low part 0x02a4 is 2 * 256 + 164 = 676, so this field
   * equals 2131427328 + 676 = 2131428004. Every literal in this class starts with 0x7f and so
   * stays below 0x7fffffff, which means no value wraps to a negative int.
   */
  public static final int Activate_the_account_btn = 0x7f0b02a4;
  /**
   * Field order and value order are unrelated: this entry follows one holding 0x02a4 yet holds
   * 0x01be. Finding the name for a given value therefore needs a scan of the whole class. Placing
   * a new name beside similar names implies nothing about which number it should take.
   */
  public static final int Btn_layout = 0x7f0b01be;
  public static final int Busnumber = 0x7f0b0236;
  public static final int ChangePasswordBtn = 0x7f0b02e8;
  /**
   * ConsultBtn holds 0x0082 and Consult_ConsultBtn holds 0x0048; likewise PlusAskBtn holds 0x0083
   * and Consult_PlusAskBtn holds 0x0049. These are four separate entries. Since all of them are
   * ints, passing one where another was meant still compiles and only the resulting lookup
   * differs, so the compiler gives no help when choosing between similar names.
   */
  public static final int ConsultBtn = 0x7f0b0082;
  /**
   * ConsultRecordlist holds 0x005f and ConsultRecordlist_layout holds 0x005e, one lower. Neither
   * is computed from the other; each is its own literal, so code should read both fields by name
   * rather than adding or subtracting offsets.
   */
  public static final int ConsultRecordlist = 0x7f0b005f;
  public static final int ConsultRecordlist_layout = 0x7f0b005e;
  public static final int Consult_ConsultBtn = 0x7f0b0048;
  public static final int Consult_PlusAskBtn = 0x7f0b0049;
  public static final int Consult_buttomBtn_layout = 0x7f0b0047;
  public static final int CurrentTopics_btn = 0x7f0b0147;
  public static final int EditBtn = 0x7f0b00f9;
  public static final int FeedbackBtn = 0x7f0b029c;
  /**
   * HospitalName 0x027c, HospitalGrade 0x027d and HospitalAddress 0x027e run consecutively, while
   * the lower-case hospitalName 0x02d4, hospitallevel 0x02d5 and hospitalAddress 0x02d6 further
   * down form a separate run. Java names are case-sensitive, so HospitalAddress and
   * hospitalAddress are two constants with different values, and changing the case of one letter
   * silently selects the other.
   */
  public static final int HospitalAddress = 0x7f0b027e;
  public static final int HospitalGrade = 0x7f0b027d;
  public static final int HospitalName = 0x7f0b027c;
  public static final int HospitalendImage = 0x7f0b0226;
  public static final int HospitalstartImage = 0x7f0b0225;
  public static final int IDcard = 0x7f0b00fe;
  public static final int IllInfo = 0x7f0b02d8;
  public static final int IllName = 0x7f0b02d7;
  public static final int ItemImage = 0x7f0b015f;
  public static final int ItemText = 0x7f0b0160;
  public static final int Message_icon = 0x7f0b0199;
  public static final int NewVersionBtn = 0x7f0b0297;
  /**
   * PasswordEditText 0x019d, NewpasswordEditText 0x019e and SurepasswordEditText 0x019f are
   * consecutive. The lower-case passwordEditText further down is a different constant holding
   * 0x0244, so the leading capital decides which of the two values a caller gets.
   */
  public static final int NewpasswordEditText = 0x7f0b019e;
  public static final int PasswordEditText = 0x7f0b019d;
  public static final int PlusAskBtn = 0x7f0b0083;
  public static final int Program = 0x7f0b0235;
  public static final int QQ_icon = 0x7f0b0195;
  public static final int QuestionLayout = 0x7f0b0064;
  public static final int RecommendedBtn = 0x7f0b029a;
  /**
   * Search_List 0x0058 and search_list 0x02fe differ only in letter case and hold unrelated
   * values. Renaming either one to match the other would not compile, since Java does not allow
   * two fields with the same name in one class.
   */
  public static final int Search_List = 0x7f0b0058;
  public static final int SetiingBtn = 0x7f0b029f;
  public static final int ShareForMessageBtn = 0x7f0b0198;
  public static final int ShareForQQBtn = 0x7f0b0194;
  public static final int ShareForWechatBtn = 0x7f0b0196;
  public static final int SurepasswordEditText = 0x7f0b019f;
  public static final int WX_icon = 0x7f0b0197;
  public static final int Weekday = 0x7f0b0273;
  /**
   * From here to the end every name starts with a lower-case letter. The upper-case names above
   * span values from 0x0047 to 0x02e8, which overlaps the lower-case ones, so the case of the
   * first letter does not separate ranges of numbers.
   */
  public static final int aboutUsBtn = 0x7f0b02ea;
  public static final int activatelayout = 0x7f0b02a2;
  public static final int activity_lead = 0x7f0b0144;
  public static final int activity_time = 0x7f0b0143;
  public static final int addition_layout = 0x7f0b0288;
  public static final int address = 0x7f0b0033;
  /**
   * addressLayout 0x0185, addresslayout 0x0184 and address_layout 0x0030 are three distinct
   * constants whose names differ only by one capital or one underscore. The compiler accepts any
   * of them wherever an int is expected, so a slip between them produces a lookup for the wrong
   * number rather than an error.
   */
  public static final int addressLayout = 0x7f0b0185;
  public static final int addresslayout = 0x7f0b0184;
  public static final int address_layout = 0x7f0b0030;
  public static final int address_text1 = 0x7f0b0031;
  public static final int addressedit = 0x7f0b0186;
  public static final int ageLayout = 0x7f0b002e;
  public static final int ageedit = 0x7f0b002f;
  public static final int anonymousedit = 0x7f0b0189;
  public static final int appBtn = 0x7f0b0256;
  public static final int appIntroText = 0x7f0b0258;
  public static final int appNameText = 0x7f0b0257;
  public static final int ask_doc_detial_loading = 0x7f0b016c;
  public static final int ask_doctor_portrait = 0x7f0b0163;
  public static final int ask_layout = 0x7f0b00bb;
  public static final int ask_plusCertificate = 0x7f0b0270;
  public static final int askquestionPrompt = 0x7f0b0180;
  public static final int askscroll = 0x7f0b0181;
  public static final int asksucceed_faildLayout = 0x7f0b0013;
  public static final int asksucceed_nodataLayout = 0x7f0b0012;
  /**
   * backBtn 0x016f, backBtn_layout 0x0170 and back_layout 0x016e take three adjacent values.
   * Because these fields are constant expressions, they can serve as case labels in a switch over
   * an int. Two fields holding the same value would compile here without complaint, but listing
   * both in one switch would fail with a duplicate case label.
   */
  public static final int backBtn = 0x7f0b016f;
  public static final int backBtn_layout = 0x7f0b0170;
  public static final int back_layout = 0x7f0b016e;
  public static final int background = 0x7f0b02ef;
  public static final int badgemyComment = 0x7f0b0295;
  public static final int badgemyPlus = 0x7f0b0291;
  public static final int basicDataLayout = 0x7f0b01f4;
  public static final int beauty_count = 0x7f0b0017;
  public static final int beauty_details_linearLayout = 0x7f0b0015;
  public static final int beauty_details_title = 0x7f0b018f;
  public static final int beauty_iv = 0x7f0b001c;
  public static final int beauty_num = 0x7f0b0016;
  public static final int beautylistView = 0x7f0b00b1;
  public static final int birthDay = 0x7f0b01c8;
  public static final int bmapsView = 0x7f0b00da;
  public static final int bodylayout = 0x7f0b0071;
  public static final int bodylayout_view = 0x7f0b0286;
  public static final int bottom = 0x7f0b0136;
  public static final int bt_load = 0x7f0b025a;
  public static final int bt_load_Linearlayout = 0x7f0b0259;
  public static final int bt_text = 0x7f0b025b;
  /**
   * btnFaces 0x013a, btnTopic 0x013b, btnFrom 0x013c and btnSend 0x013d form a contiguous block,
   * but the fields are listed in a different order from their values. Code should name each one
   * rather than step from one to the next by adding 1, since the position of a field gives no clue
   * to its number.
   */
  public static final int btnFaces = 0x7f0b013a;
  public static final int btnFrom = 0x7f0b013c;
  public static final int btnSend = 0x7f0b013d;
  public static final int btnTopic = 0x7f0b013b;
  public static final int btn_cancel = 0x7f0b02e2;
  public static final int btn_pick_photo = 0x7f0b02e4;
  public static final int btn_share_wechat = 0x7f0b02e0;
  public static final int btn_share_weibo = 0x7f0b02e1;
  public static final int btn_take_photo = 0x7f0b02e3;
  public static final int buttonRecommended = 0x7f0b0171;
  public static final int buttonSearch = 0x7f0b0175;
  public static final int caiAnim = 0x7f0b023f;
  public static final int caiBtn = 0x7f0b023c;
  public static final int cameraBtn = 0x7f0b018d;
  public static final int cancle_btn = 0x7f0b02bc;
  public static final int cancle_plus = 0x7f0b00cd;
  public static final int category_scrollview = 0x7f0b0062;
  public static final int category_title = 0x7f0b019a;
  public static final int center_frame = 0x7f0b019b;
  public static final int changeBtn = 0x7f0b01a0;
  public static final int checkBtn = 0x7f0b0010;
  public static final int checkUpdate = 0x7f0b02f9;
  public static final int checkUpdateBtn = 0x7f0b026f;
  public static final int cleanHistory = 0x7f0b011f;
  public static final int clinicTime = 0x7f0b00ce;
  public static final int clinicType = 0x7f0b00cf;
  public static final int collect_layout = 0x7f0b00e8;
  public static final int commentEdt = 0x7f0b00e6;
  /**
   * The complaints entries fill one unbroken span of values. complaints_title 0x01a9,
   * complaints_doctor 0x01aa and complaints_radiogroup 0x01ab come first, then the four reason
   * groups, then complaints_detail_layout 0x01b8 and complaintcontext 0x01b9. That is 17 values
   * from 0x01a9 to 0x01b9 inclusive, with the four radio fields further down holding some of them.
   */
  public static final int complaintcontext = 0x7f0b01b9;
  public static final int complaints_detail_layout = 0x7f0b01b8;
  public static final int complaints_doctor = 0x7f0b01aa;
  public static final int complaints_radiogroup = 0x7f0b01ab;
  /**
   * complaints_reason1 0x01ac, radio1 0x01ad and complaints_reason_text1 0x01ae take three
   * consecutive values, and each later index repeats the pattern three higher. For example reason2
   * is 0x01af, radio2 0x01b0 and reason_text2 0x01b1, up to reason4 0x01b5, radio4 0x01b6 and
   * reason_text4 0x01b7. A group that shares an index is therefore spread across two places in
   * this class.
   */
  public static final int complaints_reason1 = 0x7f0b01ac;
  public static final int complaints_reason2 = 0x7f0b01af;
  public static final int complaints_reason3 = 0x7f0b01b2;
  public static final int complaints_reason4 = 0x7f0b01b5;
  public static final int complaints_reason_text1 = 0x7f0b01ae;
  public static final int complaints_reason_text2 = 0x7f0b01b1;
  public static final int complaints_reason_text3 = 0x7f0b01b4;
  public static final int complaints_reason_text4 = 0x7f0b01b7;
  public static final int complaints_title = 0x7f0b01a9;
  public static final int consultAskPrompt = 0x7f0b01ca;
  public static final int consultDetail_loadingBar = 0x7f0b004b;
  public static final int consultLayout = 0x7f0b01c0;
  public static final int consultNextBtn = 0x7f0b01c3;
  public static final int consultNextLayout = 0x7f0b01c4;
  public static final int consultask_redtext = 0x7f0b0043;
  /**
   * The numbered consultask slots interleave with the dropImage fields further down. Slot 1 is
   * consultaskImagelayout1 0x003a, consultaskImage1 0x003b and dropImage1 0x003c; slot 2 takes
   * 0x003d to 0x003f and slot 3 takes 0x0040 to 0x0042 in the same roles. consultaskText 0x0038
   * and the unnumbered consultaskImage 0x0039 sit just before slot 1, and consultask_redtext
   * 0x0043 sits just after slot 3.
   */
  public static final int consultaskImage = 0x7f0b0039;
  public static final int consultaskImage1 = 0x7f0b003b;
  public static final int consultaskImage2 = 0x7f0b003e;
  public static final int consultaskImage3 = 0x7f0b0041;
  public static final int consultaskImagelayout1 = 0x7f0b003a;
  public static final int consultaskImagelayout2 = 0x7f0b003d;
  public static final int consultaskImagelayout3 = 0x7f0b0040;
  public static final int consultaskText = 0x7f0b0038;
  public static final int consultaskTitle = 0x7f0b01c2;
  public static final int consult_replyNum = 0x7f0b0053;
  public static final int consultimage = 0x7f0b01f2;
  public static final int contentText = 0x7f0b0025;
  public static final int content_layout = 0x7f0b0045;
  public static final int copyright = 0x7f0b02a1;
  public static final int counselingrecordlistImage = 0x7f0b01ce;
  public static final int currentTopic_list = 0x7f0b0061;
  public static final int current_expertlist = 0x7f0b0146;
  public static final int cursor = 0x7f0b012d;
  public static final int cutView_btn = 0x7f0b0287;
  public static final int data_adress = 0x7f0b01f5;
  public static final int date_text = 0x7f0b0282;
  public static final int department = 0x7f0b01fc;
  public static final int departmentCategoryname = 0x7f0b01dd;
  public static final int department_loadingBar = 0x7f0b0067;
  public static final int department_parentlbg = 0x7f0b01dc;
  public static final int departmentlist_child = 0x7f0b01e7;
  public static final int departmentlist_parent = 0x7f0b01e6;
  public static final int departmentlist_view = 0x7f0b01e5;
  public static final int departments_gridlist = 0x7f0b0285;
  public static final int departments_loading = 0x7f0b01e8;
  public static final int departmentslist_layout = 0x7f0b01e4;
  public static final int description_text = 0x7f0b0281;
  public static final int detail_text = 0x7f0b026c;
  public static final int detailsEditText = 0x7f0b0183;
  public static final int dialog_closed = 0x7f0b01df;
  public static final int dialog_doctorinfo_faild = 0x7f0b006d;
  public static final int dialog_doctorinfo_progressbar = 0x7f0b006e;
  public static final int dingAnim = 0x7f0b023e;
  public static final int dingBtn = 0x7f0b023b;
  public static final int distance = 0x7f0b0237;
  public static final int distinceText = 0x7f0b027f;
  public static final int doc_job = 0x7f0b01d5;
  public static final int doc_layout = 0x7f0b01d3;
  public static final int doc_names = 0x7f0b01d4;
  public static final int doc_text = 0x7f0b012b;
  public static final int docdetail_layout = 0x7f0b0162;
  public static final int doctor_departments = 0x7f0b0166;
  public static final int doctor_hospital = 0x7f0b01bc;
  public static final int doctor_name = 0x7f0b0164;
  public static final int doctor_portrait = 0x7f0b01bb;
  public static final int doctor_post = 0x7f0b0165;
  public static final int doctor_synopsis = 0x7f0b016b;
  public static final int doctorinfo_doctorHospital = 0x7f0b006a;
  public static final int doctorinfo_doctorIllness = 0x7f0b006b;
  public static final int doctorinfo_doctorJob = 0x7f0b0069;
  public static final int doctorinfo_doctorName = 0x7f0b0068;
  public static final int doctorinfo_doctorabout = 0x7f0b006c;
  public static final int dropBtn = 0x7f0b018e;
  /**
   * Each dropImage value is one above the matching consultaskImage value: 0x003b to 0x003c, 0x003e
   * to 0x003f and 0x0041 to 0x0042. That relation holds only because of the literals written here,
   * so a caller should name dropImage2 rather than compute consultaskImage2 + 1.
   */
  public static final int dropImage1 = 0x7f0b003c;
  public static final int dropImage2 = 0x7f0b003f;
  public static final int dropImage3 = 0x7f0b0042;
  public static final int eduHistory = 0x7f0b01f8;
  public static final int expandable_list = 0x7f0b0127;
  public static final int expert = 0x7f0b0052;
  public static final int expertBtn_layout = 0x7f0b0081;
  public static final int expertDepartment = 0x7f0b0051;
  public static final int expertDepartments = 0x7f0b0272;
  public static final int expertDetail_headerImg = 0x7f0b0076;
  public static final int expertHospital = 0x7f0b00d3;
  public static final int expertImage = 0x7f0b0262;
  /**
   * expertInfo_layout 0x0075 and expertinfo_layout 0x0074 differ only in one capital, as do
   * expertList 0x0005 and expertlist 0x000b. In each pair the names are separate fields with
   * separate values, and either can be used where the other was meant without any compile error.
   */
  public static final int expertInfo_layout = 0x7f0b0075;
  public static final int expertLayout = 0x7f0b020f;
  public static final int expertList = 0x7f0b0005;
  public static final int expertName = 0x7f0b004e;
  public static final int expertPhoto = 0x7f0b004c;
  public static final int expertReplyNum = 0x7f0b01eb;
  public static final int expertTeach = 0x7f0b0050;
  public static final int expertTitle = 0x7f0b004f;
  public static final int expert_RegRequire_layout = 0x7f0b007f;
  public static final int expert_asknum = 0x7f0b007c;
  public static final int expert_asknum_layout = 0x7f0b007b;
  public static final int expert_cityText = 0x7f0b0009;
  public static final int expert_history = 0x7f0b0078;
  public static final int expert_hospital = 0x7f0b0079;
  public static final int expert_info = 0x7f0b01ec;
  public static final int expert_info_image_layout = 0x7f0b01f1;
  public static final int expert_info_layout = 0x7f0b004d;
  public static final int expert_nodata = 0x7f0b0060;
  public static final int expert_plusnum = 0x7f0b007a;
  public static final int expert_remark_layout = 0x7f0b0086;
  /**
   * Values 0x0005 through 0x000b belong, in order, to expertList, searchFailure, expert_searchBtn,
   * expert_titleText, expert_cityText, expert_search_layout and expertlist. This is a run of seven
   * consecutive numbers whose fields are scattered across this class by name.
   */
  public static final int expert_searchBtn = 0x7f0b0007;
  public static final int expert_search_layout = 0x7f0b000a;
  public static final int expert_speciality_layout = 0x7f0b007d;
  public static final int expert_synopsis_layout = 0x7f0b0084;
  public static final int expert_title = 0x7f0b0077;
  public static final int expert_titleText = 0x7f0b0008;
  public static final int expert_view = 0x7f0b000e;
  public static final int expertdetail_layout = 0x7f0b0073;
  public static final int expertinfo_layout = 0x7f0b0074;
  public static final int expertlib_backBtn = 0x7f0b01ff;
  public static final int expertlib_homeBtn = 0x7f0b0201;
  public static final int expertlib_illness_expert_btn = 0x7f0b0202;
  public static final int expertlib_illness_expert_image = 0x7f0b0203;
  public static final int expertlib_titleText = 0x7f0b0200;
  public static final int expertlist = 0x7f0b000b;
  public static final int expertlist_faildLayout = 0x7f0b0210;
  public static final int expertlist_loadingLayout = 0x7f0b0211;
  public static final int facorites_top_prompt = 0x7f0b025d;
  public static final int faildLayout = 0x7f0b0019;
  public static final int faild_img = 0x7f0b01a1;
  public static final int faild_text = 0x7f0b01a2;
  public static final int failding = 0x7f0b004a;
  public static final int favorable_comment = 0x7f0b0167;
  public static final int feedBackEdt = 0x7f0b0204;
  public static final int feedBack_Line = 0x7f0b029e;
  public static final int feedbackBadge = 0x7f0b029d;
  public static final int feedbackList = 0x7f0b0206;
  public static final int feedlayout = 0x7f0b00e5;
  public static final int firstNotice = 0x7f0b02cc;
  public static final int floodMsgView = 0x7f0b0205;
  public static final int forgotLayout = 0x7f0b0207;
  public static final int forgotNextLayout = 0x7f0b019c;
  public static final int forgotPasswordPrompt = 0x7f0b020e;
  public static final int forgotpasswordPhoneNum = 0x7f0b0208;
  public static final int forgotpassword_login_btn = 0x7f0b0248;
  public static final int getNewWordsBtn = 0x7f0b0125;
  public static final int gifView = 0x7f0b0024;
  public static final int goBackBtn = 0x7f0b0279;
  public static final int goForwardBtn = 0x7f0b027a;
  public static final int good_disease = 0x7f0b016a;
  /**
   * gridView 0x0139 and gridview 0x02dc hold unrelated values even though their names match when
   * case is ignored. The same holds for viewPager and viewpager and for webView and webview near
   * the end. A search that ignores case will find both names, and the caller must choose by exact
   * spelling.
   */
  public static final int gridView = 0x7f0b0139;
  public static final int gridview = 0x7f0b02dc;
  public static final int haveContentScroll = 0x7f0b02f4;
  /**
   * head_contentLayout 0x0213, head_arrowImageView 0x0214, head_progressBar 0x0215 and
   * head_tipsTextView 0x0216 are consecutive. The home_viewpager and home_header fields below
   * continue the run from 0x0217.
   */
  public static final int head_arrowImageView = 0x7f0b0214;
  public static final int head_contentLayout = 0x7f0b0213;
  public static final int head_progressBar = 0x7f0b0215;
  public static final int head_tipsTextView = 0x7f0b0216;
  public static final int homeBtn = 0x7f0b0173;
  public static final int homeBtn_layout = 0x7f0b0174;
  /**
   * home_viewpager_image 0x0217, home_viewpager_title 0x0218, home_viewpager_context 0x0219,
   * home_header_image 0x021a, jump_AskQuestion 0x021b, home_headerMap 0x021c, home_headerContext
   * 0x021d and home_welcomeContext 0x021e are consecutive, and tabs_layout 0x021f, tv_tab_label
   * 0x0220 and home_viewPager 0x0221 follow them. home_headerText 0x008d, home_nearMap 0x008e and
   * home_search 0x008f lie far below that range, so the home_ prefix does not mark one block of
   * values.
   */
  public static final int home_headerContext = 0x7f0b021d;
  public static final int home_headerMap = 0x7f0b021c;
  public static final int home_headerText = 0x7f0b008d;
  public static final int home_header_image = 0x7f0b021a;
  public static final int home_layout = 0x7f0b0172;
  public static final int home_nearMap = 0x7f0b008e;
  public static final int home_search = 0x7f0b008f;
  public static final int home_viewPager = 0x7f0b0221;
  public static final int home_viewpager_context = 0x7f0b0219;
  public static final int home_viewpager_image = 0x7f0b0217;
  public static final int home_viewpager_title = 0x7f0b0218;
  public static final int home_welcomeContext = 0x7f0b021e;
  public static final int hongdianLayout = 0x7f0b0266;
  public static final int hospital = 0x7f0b01fb;
  public static final int hospitalAddress = 0x7f0b02d6;
  public static final int hospitalInfoBar = 0x7f0b0276;
  public static final int hospitalInformation = 0x7f0b0277;
  public static final int hospitalLayout = 0x7f0b01fa;
  public static final int hospitalName = 0x7f0b02d4;
  public static final int hospitalPosBtn = 0x7f0b022b;
  public static final int hospitallevel = 0x7f0b02d5;
  public static final int hospitallist = 0x7f0b0128;
  public static final int hospitallist_layout = 0x7f0b0222;
  public static final int hospitalmap_list = 0x7f0b0228;
  public static final int hospitalmap_loadingLayout = 0x7f0b0234;
  public static final int hospital_lodding = 0x7f0b0223;
  public static final int hospital_text = 0x7f0b012c;
  /**
   * The eight hospitaldetails_ fields cover 0x0094 to 0x009b without a gap: backBtn, titleText,
   * homeBtn, hospitalmap, infolayout, contactus, intro and hospitaldoctor, in that value order,
   * which differs from the order the fields are listed in.
   */
  public static final int hospitaldetails_backBtn = 0x7f0b0094;
  public static final int hospitaldetails_contactus = 0x7f0b0099;
  public static final int hospitaldetails_homeBtn = 0x7f0b0096;
  public static final int hospitaldetails_hospitaldoctor = 0x7f0b009b;
  public static final int hospitaldetails_hospitalmap = 0x7f0b0097;
  public static final int hospitaldetails_infolayout = 0x7f0b0098;
  public static final int hospitaldetails_intro = 0x7f0b009a;
  public static final int hospitaldetails_titleText = 0x7f0b0095;
  public static final int ill = 0x7f0b01db;
  public static final int illCategoryname = 0x7f0b01e1;
  public static final int illDetail = 0x7f0b0027;
  public static final int illLayout = 0x7f0b01d9;
  public static final int illList = 0x7f0b01da;
  public static final int illSearch_historylist = 0x7f0b005a;
  public static final int ill_searchHistory = 0x7f0b0059;
  public static final int ill_searchHistory_btn = 0x7f0b005b;
  public static final int ill_searchNodata = 0x7f0b005c;
  public static final int ill_text = 0x7f0b012a;
  public static final int illcatgorybg = 0x7f0b01e0;
  /**
   * illdetailschild_text 0x009c and the fourteen illdetails_ fields fill 0x009c to 0x00aa without
   * a gap. illDetail holds 0x0027, far outside that span, so a shared stem in the name is no guide
   * to a value.
   */
  public static final int illdetails_doctorbutton = 0x7f0b009e;
  public static final int illdetails_doctorlist = 0x7f0b00a5;
  public static final int illdetails_faildLayout = 0x7f0b00a8;
  public static final int illdetails_foodbutton = 0x7f0b009f;
  public static final int illdetails_foodlayout = 0x7f0b00a6;
  public static final int illdetails_foodtext = 0x7f0b00a7;
  public static final int illdetails_illdetailsbutton = 0x7f0b00a2;
  public static final int illdetails_introbutton = 0x7f0b009d;
  public static final int illdetails_jianjieLayout = 0x7f0b00a0;
  public static final int illdetails_jianjietext = 0x7f0b00a1;
  public static final int illdetails_loadingBar = 0x7f0b00aa;
  public static final int illdetails_nodataLayout = 0x7f0b00a9;
  public static final int illdetails_pathogenesisbutton = 0x7f0b00a4;
  public static final int illdetails_therapiesbutton = 0x7f0b00a3;
  public static final int illdetailschild_text = 0x7f0b009c;
  public static final int illlayout_lv = 0x7f0b01e2;
  public static final int illname = 0x7f0b01e3;
  public static final int illnessTitleImage = 0x7f0b017e;
  public static final int illnessTitleLayout = 0x7f0b017c;
  public static final int illnessTitleText = 0x7f0b017d;
  public static final int illness_expert_btn = 0x7f0b0176;
  public static final int illness_expert_image = 0x7f0b0177;
  /**
   * The illnesslist_ fields continue straight on from 0x00aa: infoLayout 0x00ab, pinyinlist
   * 0x00ac, sideBar 0x00ad, faildLayout 0x00ae, nodataLayout 0x00af and loadingBar 0x00b0. The
   * partsymptom_ fields further down use the same suffixes in the same value order, but at 0x00eb
   * to 0x00ef and without an infoLayout entry.
   */
  public static final int illnesslist_faildLayout = 0x7f0b00ae;
  public static final int illnesslist_infoLayout = 0x7f0b00ab;
  public static final int illnesslist_loadingBar = 0x7f0b00b0;
  public static final int illnesslist_nodataLayout = 0x7f0b00af;
  public static final int illnesslist_pinyinlist = 0x7f0b00ac;
  public static final int illnesslist_sideBar = 0x7f0b00ad;
  public static final int image = 0x7f0b00c1;
  public static final int imageFrame = 0x7f0b01d1;
  public static final int imageLayout = 0x7f0b0187;
  public static final int imageView = 0x7f0b0192;
  public static final int imageView1 = 0x7f0b01a4;
  public static final int imageViewLayout = 0x7f0b02be;
  public static final int image_back = 0x7f0b00bf;
  public static final int image_item = 0x7f0b02de;
  public static final int image_jian = 0x7f0b0093;
  public static final int image_layout = 0x7f0b02c4;
  public static final int image_mei = 0x7f0b0091;
  public static final int image_nei = 0x7f0b0092;
  public static final int image_send = 0x7f0b00c0;
  public static final int image_wen = 0x7f0b0090;
  public static final int inspectionDepartments_btn = 0x7f0b0070;
  public static final int inspectionPart_btn = 0x7f0b006f;
  public static final int inspection_partlist = 0x7f0b023a;
  public static final int introclosbtn = 0x7f0b022f;
  public static final int introtext = 0x7f0b022e;
  public static final int introview = 0x7f0b022d;
  public static final int isExpendImage = 0x7f0b0238;
  public static final int isSolveImage = 0x7f0b0261;
  public static final int item_content = 0x7f0b0191;
  public static final int item_image = 0x7f0b0190;
  public static final int jiantou = 0x7f0b0032;
  public static final int jiantouLayout = 0x7f0b0268;
  public static final int jokelistView = 0x7f0b00b2;
  public static final int jump_AskQuestion = 0x7f0b021b;
  public static final int keywordLayout = 0x7f0b0124;
  public static final int keywordView = 0x7f0b0126;
  public static final int layout = 0x7f0b0014;
  public static final int layout_bj = 0x7f0b0241;
  public static final int layout_listview = 0x7f0b008b;
  public static final int layout_root = 0x7f0b02cb;
  public static final int left_layout = 0x7f0b01d0;
  public static final int linearLayout1 = 0x7f0b0089;
  public static final int list = 0x7f0b00df;
  public static final int listLayout = 0x7f0b00de;
  public static final int listView = 0x7f0b0022;
  public static final int listparent = 0x7f0b01a3;
  public static final int loading = 0x7f0b000d;
  public static final int loadingBar = 0x7f0b001b;
  public static final int loading_progressbar = 0x7f0b01a7;
  public static final int loading_text = 0x7f0b01a8;
  public static final int loadingbar_fl = 0x7f0b01a5;
  public static final int loadingbar_rl = 0x7f0b01a6;
  public static final int logActionBtn = 0x7f0b02a0;
  /**
   * loginEditText 0x0243, passwordEditText 0x0244 and loginBtn 0x0245 are followed by four
   * consecutive *_login_btn fields at 0x0246 to 0x0249, ending with forgotpassword_login_btn
   * 0x0248 and registerAccount_login_btn 0x0249.
   */
  public static final int loginBtn = 0x7f0b0245;
  public static final int loginEditText = 0x7f0b0243;
  public static final int mList = 0x7f0b0011;
  public static final int mailShareBtn = 0x7f0b0232;
  public static final int man_icon = 0x7f0b0029;
  public static final int man_layout = 0x7f0b0028;
  public static final int man_text = 0x7f0b002a;
  public static final int mapBtnbar = 0x7f0b0229;
  public static final int mapSwitchBtn = 0x7f0b0233;
  public static final int mapView = 0x7f0b00d9;
  public static final int messageShareBtn = 0x7f0b0231;
  public static final int messageText = 0x7f0b008c;
  public static final int message_image1 = 0x7f0b02c5;
  public static final int message_image2 = 0x7f0b02c6;
  public static final int message_image3 = 0x7f0b02c7;
  public static final int messagedetail_row_date = 0x7f0b0240;
  public static final int messagedetail_row_layout = 0x7f0b02bd;
  public static final int messagedetail_row_text = 0x7f0b0242;
  public static final int moreBtn = 0x7f0b02b1;
  public static final int myCommentBtn = 0x7f0b0294;
  public static final int myFavoritesBtn = 0x7f0b0293;
  public static final int myPlusBtn = 0x7f0b0290;
  public static final int myPlus_Line = 0x7f0b0292;
  public static final int myPosBtn = 0x7f0b022c;
  public static final int myQuestionBadge = 0x7f0b028e;
  public static final int myQuestionBtn = 0x7f0b028d;
  public static final int myQuestion_Line = 0x7f0b028f;
  public static final int mycollecttextlayout = 0x7f0b0263;
  /**
   * The mycomment_ fields fall into two separate runs. mycomment_list, feedlayout, commentEdt,
   * subBtn, nodataLayout, faildLayout and loadingLayout take 0x00b3 to 0x00b9. mycomment_photo,
   * name, time, content, replycontent and reply take 0x014a to 0x014f.
   */
  public static final int mycomment_commentEdt = 0x7f0b00b5;
  public static final int mycomment_content = 0x7f0b014d;
  public static final int mycomment_faildLayout = 0x7f0b00b8;
  public static final int mycomment_feedlayout = 0x7f0b00b4;
  public static final int mycomment_list = 0x7f0b00b3;
  public static final int mycomment_loadingLayout = 0x7f0b00b9;
  public static final int mycomment_name = 0x7f0b014b;
  public static final int mycomment_nodataLayout = 0x7f0b00b7;
  public static final int mycomment_photo = 0x7f0b014a;
  public static final int mycomment_reply = 0x7f0b014f;
  public static final int mycomment_replycontent = 0x7f0b014e;
  public static final int mycomment_subBtn = 0x7f0b00b6;
  public static final int mycomment_time = 0x7f0b014c;
  public static final int myconsultdetail_infoviewlayout = 0x7f0b01de;
  public static final int myfavolist = 0x7f0b025e;
  /**
   * The myfavorites_ fields also fall into two runs. myquestionBtn 0x00c4, mynewsBtn 0x00c5,
   * infolist 0x00c6, nodataLayout 0x00c7, faildlayout 0x00c8 and loadingLayout 0x00c9 form one
   * run. The eight item_ fields form the other, at 0x0150 to 0x0157. In this group the failure
   * entry is spelled faildlayout with a lower-case l, unlike the faildLayout entries of other
   * groups.
   */
  public static final int myfavorites_faildlayout = 0x7f0b00c8;
  public static final int myfavorites_infolist = 0x7f0b00c6;
  public static final int myfavorites_item_myquestionLayout = 0x7f0b0150;
  public static final int myfavorites_item_newsImage = 0x7f0b0154;
  public static final int myfavorites_item_newsLayout = 0x7f0b0153;
  public static final int myfavorites_item_newsdate_text = 0x7f0b0157;
  public static final int myfavorites_item_newsdescription_text = 0x7f0b0156;
  public static final int myfavorites_item_newstitle_text = 0x7f0b0155;
  public static final int myfavorites_item_questionTime = 0x7f0b0152;
  public static final int myfavorites_item_questionTitle = 0x7f0b0151;
  public static final int myfavorites_loadingLayout = 0x7f0b00c9;
  public static final int myfavorites_mynewsBtn = 0x7f0b00c5;
  public static final int myfavorites_myquestionBtn = 0x7f0b00c4;
  public static final int myfavorites_nodataLayout = 0x7f0b00c7;
  /**
   * myplusdetail_infoLayout 0x00ca and myplusdetail_loadingBar 0x00d4 are near each other in
   * value, but myplusdetail_loadingLayout holds 0x0278. The names differ only in their last word,
   * so a caller must take care which of the two loading entries it names.
   */
  public static final int myplusdetail_infoLayout = 0x7f0b00ca;
  public static final int myplusdetail_loadingBar = 0x7f0b00d4;
  public static final int myplusdetail_loadingLayout = 0x7f0b0278;
  public static final int mypluslist_faildLayout = 0x7f0b00d6;
  public static final int mypluslist_item_dcotorimage = 0x7f0b0158;
  public static final int mypluslist_item_name = 0x7f0b0159;
  public static final int mypluslist_item_status = 0x7f0b015b;
  public static final int mypluslist_item_time = 0x7f0b015a;
  public static final int mypluslist_loadingBar = 0x7f0b00d8;
  public static final int mypluslist_nodataLayout = 0x7f0b00d7;
  /**
   * mypluslist_pluslist 0x00d5, faildLayout 0x00d6, nodataLayout 0x00d7 and loadingBar 0x00d8
   * follow directly after myplusdetail_loadingBar. The four mypluslist_item_ fields sit at 0x0158
   * to 0x015b instead, right after the myfavorites_item_ run.
   */
  public static final int mypluslist_pluslist = 0x7f0b00d5;
  public static final int myquestionlist = 0x7f0b00c2;
  public static final int name = 0x7f0b02f2;
  public static final int nameinfo = 0x7f0b01f6;
  public static final int nearbyhospital_loadingLayout = 0x7f0b00e1;
  public static final int nearbyhospital_searchFailure = 0x7f0b00e0;
  public static final int netfaild = 0x7f0b000c;
  public static final int newVersionString = 0x7f0b02f6;
  public static final int newVersion_Line = 0x7f0b0299;
  public static final int newVwesion = 0x7f0b02fc;
  public static final int new_Icon = 0x7f0b0267;
  public static final int new_imageView = 0x7f0b02c0;
  public static final int newpasswordEdt = 0x7f0b020b;
  public static final int newsImage = 0x7f0b0280;
  public static final int news_collect = 0x7f0b00e9;
  public static final int news_share = 0x7f0b00ea;
  public static final int news_tabs = 0x7f0b0283;
  public static final int news_tb = 0x7f0b02e6;
  public static final int news_tip_Btn = 0x7f0b02e5;
  public static final int nextBtn = 0x7f0b0209;
  public static final int nickName = 0x7f0b0138;
  public static final int nick_name_text = 0x7f0b00f6;
  public static final int nickname_btn = 0x7f0b00f5;
  public static final int nickname_delete_image = 0x7f0b00f7;
  public static final int nickname_editext = 0x7f0b00f8;
  public static final int noContent = 0x7f0b0121;
  public static final int noDateText = 0x7f0b005d;
  public static final int noFacorite = 0x7f0b025f;
  public static final int noUpdate_first = 0x7f0b02fa;
  public static final int noUpdate_second = 0x7f0b02fb;
  public static final int nodata = 0x7f0b0066;
  public static final int nodataLayout = 0x7f0b001a;
  public static final int noonStr = 0x7f0b0274;
  public static final int noquestion = 0x7f0b00c3;
  public static final int notes = 0x7f0b0087;
  public static final int noticeStr = 0x7f0b02b0;
  public static final int nowVersionString = 0x7f0b02f5;
  public static final int numTextView = 0x7f0b01ba;
  public static final int orderNum = 0x7f0b01c1;
  public static final int order_account = 0x7f0b00cb;
  public static final int order_status_cell = 0x7f0b0284;
  public static final int order_status_date = 0x7f0b02aa;
  public static final int order_status_list = 0x7f0b0271;
  public static final int partlistitem_text = 0x7f0b0239;
  public static final int partsymptom_faildLayout = 0x7f0b00ed;
  public static final int partsymptom_loadingBar = 0x7f0b00ef;
  public static final int partsymptom_nodataLayout = 0x7f0b00ee;
  public static final int partsymptom_pinyinlist = 0x7f0b00eb;
  public static final int partsymptom_sideBar = 0x7f0b00ec;
  public static final int passWord_line = 0x7f0b02e7;
  public static final int passwordEditText = 0x7f0b0244;
  public static final int pathDriverBtn = 0x7f0b027b;
  public static final int pathTransitBtn = 0x7f0b022a;
  public static final int patientCondition = 0x7f0b00fb;
  public static final int patientIll = 0x7f0b0026;
  public static final int patientInformation = 0x7f0b0182;
  public static final int patientName = 0x7f0b00fc;
  public static final int patientNo = 0x7f0b02ac;
  public static final int patientYes = 0x7f0b02ab;
  public static final int patientman = 0x7f0b01c6;
  public static final int patientrelation = 0x7f0b01c9;
  public static final int patientwoman = 0x7f0b01c7;
  public static final int personal_infoBtn = 0x7f0b028a;
  public static final int personal_info_layout = 0x7f0b00f0;
  public static final int personal_photo = 0x7f0b00f4;
  public static final int personcenter_settingBtn = 0x7f0b017a;
  public static final int personcenter_setting_layout = 0x7f0b0179;
  public static final int pg = 0x7f0b025c;
  public static final int phnum_text = 0x7f0b0035;
  public static final int phone = 0x7f0b0036;
  public static final int phoneEditText = 0x7f0b02a8;
  public static final int phoneNum = 0x7f0b00fd;
  public static final int phoneNumLayout = 0x7f0b01f9;
  public static final int phone_layout = 0x7f0b0034;
  public static final int photo = 0x7f0b02bf;
  public static final int photoBtn = 0x7f0b018c;
  public static final int photoImage = 0x7f0b01d2;
  public static final int photo_text = 0x7f0b00f2;
  public static final int photo_url = 0x7f0b01e9;
  public static final int pic_text = 0x7f0b0188;
  public static final int picture_btn = 0x7f0b00f1;
  /**
   * plus 0x0108, pluslist 0x0109, plustimeText 0x010a, plusweekText 0x010b, plusnoonText 0x010c
   * and pluslistImage 0x010d run straight into the plustimelist_ fields at 0x010e to 0x0117. In
   * that group the empty-result entry is spelled plustimelist_noDataLayout with a capital D, so it
   * must be typed exactly that way.
   */
  public static final int plus = 0x7f0b0108;
  public static final int plusAdress = 0x7f0b00d1;
  public static final int plusCertificate = 0x7f0b00d2;
  public static final int plus_btn = 0x7f0b01ea;
  public static final int plus_btn_layout = 0x7f0b026e;
  public static final int plus_claim = 0x7f0b01bd;
  public static final int plusaskImage = 0x7f0b0101;
  public static final int plusaskImage1 = 0x7f0b0103;
  public static final int plusaskImage2 = 0x7f0b0105;
  public static final int plusaskImage3 = 0x7f0b0107;
  public static final int plusaskImagelayout1 = 0x7f0b0102;
  public static final int plusaskImagelayout2 = 0x7f0b0104;
  public static final int plusaskImagelayout3 = 0x7f0b0106;
  public static final int plusaskText = 0x7f0b0100;
  public static final int plusimage = 0x7f0b01f3;
  public static final int pluslist = 0x7f0b0109;
  public static final int pluslistImage = 0x7f0b010d;
  public static final int plusnoonText = 0x7f0b010c;
  public static final int plustimeText = 0x7f0b010a;
  /**
   * plustime_item_time 0x015c, plustime_item_plusam 0x015d and plustime_item_pluspm 0x015e
   * continue the run after the mypluslist_item_ fields rather than sitting next to the
   * plustimelist_ block.
   */
  public static final int plustime_item_plusam = 0x7f0b015d;
  public static final int plustime_item_pluspm = 0x7f0b015e;
  public static final int plustime_item_time = 0x7f0b015c;
  public static final int plustimelist_askednum = 0x7f0b0112;
  public static final int plustimelist_doctorHospitalInfo = 0x7f0b0111;
  public static final int plustimelist_doctorinfo = 0x7f0b0110;
  public static final int plustimelist_doctorphoto = 0x7f0b010e;
  public static final int plustimelist_doctortitle = 0x7f0b010f;
  public static final int plustimelist_faildLayout = 0x7f0b0116;
  public static final int plustimelist_loadingLayout = 0x7f0b0117;
  public static final int plustimelist_noDataLayout = 0x7f0b0115;
  public static final int plustimelist_plusednum = 0x7f0b0113;
  public static final int plustimelist_timelist = 0x7f0b0114;
  public static final int plusweekText = 0x7f0b010b;
  public static final int pointView = 0x7f0b0193;
  public static final int poor = 0x7f0b0168;
  public static final int popPhoneNumber = 0x7f0b02af;
  public static final int popTitle = 0x7f0b02ad;
  public static final int popType = 0x7f0b02ae;
  public static final int pop_layout = 0x7f0b02df;
  public static final int progress = 0x7f0b02c8;
  public static final int progressBar = 0x7f0b017f;
  public static final int progressBar2 = 0x7f0b0260;
  public static final int progress_num = 0x7f0b02c9;
  public static final int qq_login_btn = 0x7f0b0246;
  public static final int ques_ask_btn = 0x7f0b00bc;
  public static final int ques_bad_img = 0x7f0b02bb;
  public static final int ques_bad_layout = 0x7f0b02ba;
  public static final int ques_camera_img = 0x7f0b02b7;
  public static final int ques_camera_layout = 0x7f0b02b6;
  public static final int ques_collect = 0x7f0b00bd;
  public static final int ques_good_img = 0x7f0b02b9;
  public static final int ques_good_layout = 0x7f0b02b8;
  public static final int ques_more_layout = 0x7f0b02b3;
  public static final int ques_picture_img = 0x7f0b02b5;
  public static final int ques_picture_layout = 0x7f0b02b4;
  public static final int ques_text = 0x7f0b0129;
  public static final int questionContent = 0x7f0b01d7;
  public static final int questionDetail_loadingBar = 0x7f0b02ca;
  public static final int questionDetails = 0x7f0b0264;
  public static final int questionList = 0x7f0b0065;
  public static final int questionText = 0x7f0b01cc;
  public static final int questionTitle = 0x7f0b01d6;
  public static final int question_numText = 0x7f0b01cf;
  /**
   * radio1 to radio4 are not consecutive: each is three above the last, at 0x01ad, 0x01b0, 0x01b3
   * and 0x01b6, and complaint reason fields hold the values between them. radioGroup1 holds
   * 0x01c5, outside that span.
   */
  public static final int radio1 = 0x7f0b01ad;
  public static final int radio2 = 0x7f0b01b0;
  public static final int radio3 = 0x7f0b01b3;
  public static final int radio4 = 0x7f0b01b6;
  public static final int radioGroup1 = 0x7f0b01c5;
  public static final int recommended_Line = 0x7f0b029b;
  public static final int refreshBtn = 0x7f0b0178;
  public static final int refreshView = 0x7f0b00db;
  /**
   * refreshView 0x00db, refreshimage1 0x00dc and refreshimage2 0x00dd are consecutive.
   */
  public static final int refreshimage1 = 0x7f0b00dc;
  public static final int refreshimage2 = 0x7f0b00dd;
  public static final int registerAccount_login_btn = 0x7f0b0249;
  public static final int registerPrompt = 0x7f0b02a9;
  public static final int registerlayout = 0x7f0b02a7;
  public static final int registrationFee = 0x7f0b00d0;
  public static final int requirement = 0x7f0b0080;
  public static final int reservationState = 0x7f0b00cc;
  public static final int right_frame = 0x7f0b02ce;
  public static final int routeBtnbar = 0x7f0b0230;
  public static final int routeView = 0x7f0b0224;
  public static final int routechildListImage = 0x7f0b02cf;
  public static final int routechildText = 0x7f0b02d0;
  public static final int scrollLayout_zhinan = 0x7f0b0303;
  public static final int scrollabletabview = 0x7f0b00e2;
  public static final int searchBack = 0x7f0b0122;
  public static final int searchBtn = 0x7f0b011d;
  public static final int searchContent = 0x7f0b02da;
  public static final int searchFailure = 0x7f0b0006;
  public static final int searchLayout = 0x7f0b011c;
  public static final int searchQuestion = 0x7f0b0123;
  /**
   * searchSuccess 0x0046 and searchsuccess 0x011e differ only in one capital. searchText 0x011b
   * and search_Text 0x008a differ only in an underscore and a capital. Each pair holds unrelated
   * values.
   */
  public static final int searchSuccess = 0x7f0b0046;
  public static final int searchText = 0x7f0b011b;
  public static final int searchTitle = 0x7f0b02d9;
  public static final int search_Text = 0x7f0b008a;
  public static final int search_btn = 0x7f0b0057;
  public static final int search_clearText_iv = 0x7f0b0056;
  public static final int search_delete_image = 0x7f0b011a;
  public static final int search_editext = 0x7f0b0055;
  public static final int search_expert_text = 0x7f0b02d1;
  public static final int search_frame_layout = 0x7f0b0118;
  public static final int search_hospital_text = 0x7f0b02d2;
  public static final int search_icon_image = 0x7f0b0119;
  public static final int search_ill_text = 0x7f0b02d3;
  public static final int search_layout = 0x7f0b0054;
  public static final int search_list = 0x7f0b02fe;
  public static final int search_progressbar = 0x7f0b01d8;
  public static final int searchfail = 0x7f0b0120;
  public static final int searchsuccess = 0x7f0b011e;
  public static final int secondNotice = 0x7f0b02cd;
  public static final int section = 0x7f0b02f0;
  public static final int sectionText = 0x7f0b02f1;
  public static final int selectBtn = 0x7f0b01cb;
  public static final int selectCityBtn = 0x7f0b01ee;
  public static final int selectDepartmentBtn = 0x7f0b01f0;
  public static final int selectHospitalBtn = 0x7f0b01ef;
  public static final int select_concern_text = 0x7f0b02db;
  /**
   * selectcity_searchCity_tv 0x012f, selectcity_hotcityLayout 0x0130, selectcity_hotcity 0x0131,
   * selectcity_searchcityLayout 0x0132 and selectcity_resultcitylist 0x0133 are consecutive, and
   * title 0x0134, wordCount 0x0135, bottom 0x0136, title_bar 0x0137, nickName 0x0138 and gridView
   * 0x0139 follow them.
   */
  public static final int selectcity_hotcity = 0x7f0b0131;
  public static final int selectcity_hotcityLayout = 0x7f0b0130;
  public static final int selectcity_resultcitylist = 0x7f0b0133;
  public static final int selectcity_searchCity_tv = 0x7f0b012f;
  public static final int selectcity_searchcityLayout = 0x7f0b0132;
  /**
   * The twelve selfDialogPic_iv_ fields occupy 0x024a to 0x0255 without a gap. The five mb_
   * entries take 0x024a to 0x024e and the seven mf_ entries take 0x024f to 0x0255, but within each
   * set the value order differs from the listing order. For example, mb_upperlimb is the lowest
   * value at 0x024a, although it is listed fourth among the mb_ entries.
   */
  public static final int selfDialogPic_iv_mb_buttock = 0x7f0b024d;
  public static final int selfDialogPic_iv_mb_head = 0x7f0b024b;
  public static final int selfDialogPic_iv_mb_leg = 0x7f0b024c;
  public static final int selfDialogPic_iv_mb_upperlimb = 0x7f0b024a;
  public static final int selfDialogPic_iv_mb_waist_back = 0x7f0b024e;
  public static final int selfDialogPic_iv_mf_apparatus = 0x7f0b0251;
  public static final int selfDialogPic_iv_mf_chest_front = 0x7f0b0254;
  public static final int selfDialogPic_iv_mf_head = 0x7f0b0253;
  public static final int selfDialogPic_iv_mf_leg = 0x7f0b0250;
  public static final int selfDialogPic_iv_mf_neck = 0x7f0b024f;
  public static final int selfDialogPic_iv_mf_upperlimb = 0x7f0b0252;
  public static final int selfDialogPic_iv_mf_waist_front = 0x7f0b0255;
  public static final int send_again_btn = 0x7f0b02a6;
  public static final int shareBtn = 0x7f0b023d;
  public static final int share_Line = 0x7f0b0296;
  public static final int share_close = 0x7f0b0021;
  public static final int share_pengyouquan = 0x7f0b001e;
  public static final int share_weixin = 0x7f0b001d;
  public static final int share_xinlang = 0x7f0b0020;
  public static final int showImage = 0x7f0b00be;
  public static final int showText = 0x7f0b00fa;
  public static final int showTime = 0x7f0b0265;
  public static final int shownews = 0x7f0b00e4;
  public static final int sina_cancleBtn = 0x7f0b02eb;
  public static final int sina_content = 0x7f0b02ed;
  public static final int sina_login_btn = 0x7f0b0247;
  public static final int sina_subBtn = 0x7f0b02ec;
  public static final int sina_textnum = 0x7f0b02ee;
  public static final int slidingMenu = 0x7f0b013e;
  public static final int speciality = 0x7f0b007e;
  public static final int speciality_layout = 0x7f0b01fd;
  public static final int spring_scrollview = 0x7f0b0289;
  public static final int starBtn = 0x7f0b02dd;
  /**
   * This is the highest value in the class: the low part 0x0304 is 3 * 256 + 4 = 772, so the field
   * equals 2131427328 + 772 = 2131428100. It is not the last field listed, so the end of the class
   * is not where the largest number sits.
   */
  public static final int startApp = 0x7f0b0304;
  public static final int statementBtn = 0x7f0b02e9;
  public static final int station_m = 0x7f0b0212;
  public static final int status_text = 0x7f0b026b;
  public static final int subBtn = 0x7f0b00e7;
  public static final int subImage = 0x7f0b0037;
  public static final int subfailure_image = 0x7f0b02c2;
  public static final int subjectList = 0x7f0b0004;
  public static final int submitBtn = 0x7f0b0044;
  public static final int submitPasswordBtn = 0x7f0b020d;
  public static final int submitbtn = 0x7f0b0169;
  public static final int submitbtn_text = 0x7f0b018b;
  public static final int submitlayout = 0x7f0b018a;
  public static final int succed_layout = 0x7f0b0023;
  public static final int succeed_prompt = 0x7f0b000f;
  public static final int synopsis = 0x7f0b0085;
  public static final int synopsis_layout = 0x7f0b01fe;
  public static final int tableLayout = 0x7f0b01ed;
  public static final int table_adress = 0x7f0b0088;
  public static final int tabs = 0x7f0b02f3;
  public static final int tabs_layout = 0x7f0b021f;
  public static final int targetHospitalText = 0x7f0b0227;
  public static final int text = 0x7f0b0161;
  public static final int text1 = 0x7f0b01bf;
  public static final int textView1 = 0x7f0b0145;
  public static final int textView2 = 0x7f0b02a5;
  public static final int textView3 = 0x7f0b0142;
  public static final int text_progressbar = 0x7f0b02c3;
  public static final int timeLayout = 0x7f0b0269;
  public static final int timeText = 0x7f0b01cd;
  public static final int time_text = 0x7f0b026a;
  /**
   * title 0x0134, title_bar 0x0137, titleText 0x017b and title_text 0x0003 are four separate
   * constants. titleText and title_text differ only by an underscore and a capital, yet their
   * values are far apart.
   */
  public static final int title = 0x7f0b0134;
  public static final int titleText = 0x7f0b017b;
  public static final int title_bar = 0x7f0b0137;
  public static final int title_layout = 0x7f0b016d;
  public static final int title_plusexpert = 0x7f0b026d;
  public static final int title_text = 0x7f0b0003;
  public static final int titletext_layout = 0x7f0b0063;
  public static final int tv_tab_label = 0x7f0b0220;
  public static final int updateContentList = 0x7f0b02f8;
  public static final int updateContentString = 0x7f0b02f7;
  public static final int updateIcon = 0x7f0b0298;
  public static final int updatecontent = 0x7f0b02fd;
  public static final int uploadBtn = 0x7f0b00ff;
  public static final int user_name_jiantou = 0x7f0b00f3;
  public static final int user_name_text = 0x7f0b028b;
  public static final int username_text = 0x7f0b028c;
  public static final int vPager = 0x7f0b012e;
  public static final int verificationCodeEdt = 0x7f0b020a;
  public static final int verificationCodeEditText = 0x7f0b02a3;
  public static final int verifynewpasswordEdt = 0x7f0b020c;
  public static final int versionNum = 0x7f0b0002;
  /**
   * viewPager 0x0072, viewPager1 0x0018 and viewpager 0x00e3 are three unrelated values. The
   * trailing digit and the case of one letter are the only things that tell these names apart.
   */
  public static final int viewPager = 0x7f0b0072;
  public static final int viewPager1 = 0x7f0b0018;
  public static final int viewpager = 0x7f0b00e3;
  public static final int waytext = 0x7f0b0275;
  /**
   * The lowest values go to webProgressBar 0x0000, webView 0x0001, versionNum 0x0002, title_text
   * 0x0003 and subjectList 0x0004. In decimal, webView is 2131427328 + 1 = 2131427329, while
   * webview further down holds 0x0300 = 2131427328 + 768 = 2131428096.
   */
  public static final int webProgressBar = 0x7f0b0000;
  public static final int webView = 0x7f0b0001;
  public static final int webview = 0x7f0b0300;
  public static final int weibo = 0x7f0b02ff;
  public static final int weibo_layout = 0x7f0b001f;
  public static final int woman_icon = 0x7f0b002c;
  public static final int woman_layout = 0x7f0b002b;
  public static final int woman_text = 0x7f0b002d;
  public static final int wordCount = 0x7f0b0135;
  /**
   * yizhenData_rlayout 0x013f, yizhen_theme 0x0140 and yizhen_state 0x0141 start a run that
   * continues through textView3, activity_time, activity_lead, textView1, current_expertlist and
   * CurrentTopics_btn up to yizhen_netfaild 0x0148 and yizhen_loading 0x0149. yizhen_iv 0x0301 and
   * yizhen_nubText 0x0302 lie at the top of the range instead.
   */
  public static final int yizhenData_rlayout = 0x7f0b013f;
  public static final int yizhen_iv = 0x7f0b0301;
  public static final int yizhen_loading = 0x7f0b0149;
  public static final int yizhen_netfaild = 0x7f0b0148;
  public static final int yizhen_nubText = 0x7f0b0302;
  public static final int yizhen_state = 0x7f0b0141;
  public static final int yizhen_theme = 0x7f0b0140;
  public static final int zhicheng = 0x7f0b01f7;
  /**
   * zhuiwen_layout 0x00ba, zhuiwenEdit 0x02b2 and zhuiwenBtn 0x02c1 share a name stem but sit in
   * three unrelated parts of the value range. The last field in the class therefore holds a low
   * value, not the highest one.
   */
  public static final int zhuiwenBtn = 0x7f0b02c1;
  public static final int zhuiwenEdit = 0x7f0b02b2;
  public static final int zhuiwen_layout = 0x7f0b00ba;
}
