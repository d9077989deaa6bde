/*
 * Supplies 527 named int constants and nothing else: no methods, no instance state and no logic.
 * Each value is 0x7f09 in the upper sixteen bits plus a counter in the lower sixteen bits. The
 * counter starts at 0x0000 for ALT and rises by one per declaration to 0x020e for zxy, so no two
 * constants share a value. As static final fields set from literals, they are compile-time
 * constants: Java copies the numbers into any class that reads them and allows them as switch case
 * labels. A changed or renumbered value therefore reaches only code rebuilt against the new class.
 */
package com.fenrivan.ringtoqer;

/**
 * Declared final so no subclass can be made. With the private constructor below, the class can be
 * used only through its static fields, as a plain namespace of numbers.
 */
public final class R$id {
  /**
   * Empty because there is no per-instance state to set up. It is private to block new R$id() from
   * outside, since a class with no declared constructor gets a default one with the class's own
   * access, which here would be public.
   */
  private R$id() {}

  /**
   * The counter begins here. ALT holds 0x7f090000, and the constant N places further down holds
   * 0x7f090000 + N, so CTRL is 0x7f090001 and SYM, ten places on, is 0x7f09000a.
   */
  public static final int ALT = 0x7f090000;

  public static final int CTRL = 0x7f090001;

  public static final int FUNCTION = 0x7f090002;

  /**
   * The five Format_ constants form one unbroken run, 0x7f090003 through 0x7f090007, for aac,
   * flac, m4a, mp3 and wav in that order. A new constant declared between them, or anywhere above
   * them, would push each later value up by one. Classes that inlined the old numbers would keep
   * using those until rebuilt.
   */
  public static final int Format_aac = 0x7f090003;

  public static final int Format_flac = 0x7f090004;

  public static final int Format_m4a = 0x7f090005;

  public static final int Format_mp3 = 0x7f090006;

  public static final int Format_wav = 0x7f090007;

  public static final int META = 0x7f090008;

  public static final int SHIFT = 0x7f090009;

  public static final int SYM = 0x7f09000a;

  /**
   * Worked check of the counter: action0 is the twelfth declaration, eleven places after ALT, so
   * its low half is 11, written 0x000b, giving 0x7f09000b.
   */
  public static final int action0 = 0x7f09000b;

  public static final int action_bar = 0x7f09000c;

  public static final int action_bar_activity_content = 0x7f09000d;

  public static final int action_bar_container = 0x7f09000e;

  public static final int action_bar_root = 0x7f09000f;

  public static final int action_bar_spinner = 0x7f090010;

  public static final int action_bar_subtitle = 0x7f090011;

  public static final int action_bar_title = 0x7f090012;

  public static final int action_close = 0x7f090013;

  public static final int action_container = 0x7f090014;

  public static final int action_context_bar = 0x7f090015;

  public static final int action_divider = 0x7f090016;

  public static final int action_image = 0x7f090017;

  public static final int action_menu_divider = 0x7f090018;

  public static final int action_menu_presenter = 0x7f090019;

  public static final int action_mix = 0x7f09001a;

  public static final int action_mode_bar = 0x7f09001b;

  public static final int action_mode_bar_stub = 0x7f09001c;

  public static final int action_mode_close_button = 0x7f09001d;

  public static final int action_save = 0x7f09001e;

  public static final int action_search = 0x7f09001f;

  public static final int action_setting = 0x7f090020;

  public static final int action_text = 0x7f090021;

  public static final int actions = 0x7f090022;

  public static final int activity_chooser_view_content = 0x7f090023;

  public static final int add = 0x7f090024;

  public static final int agreen = 0x7f090025;

  public static final int aiv_audio_cut = 0x7f090026;

  public static final int aiv_audio_extract = 0x7f090027;

  public static final int aiv_audio_merge = 0x7f090028;

  public static final int aiv_audio_mix = 0x7f090029;

  public static final int alertTitle = 0x7f09002a;

  public static final int alipay_select = 0x7f09002b;

  public static final int all = 0x7f09002c;

  public static final int always = 0x7f09002d;

  public static final int app_intent = 0x7f09002e;

  public static final int appbar = 0x7f09002f;

  public static final int async = 0x7f090030;

  public static final int audio_change = 0x7f090031;

  public static final int audio_edit_view = 0x7f090032;

  public static final int audio_name = 0x7f090033;

  public static final int auto = 0x7f090034;

  public static final int avi = 0x7f090035;

  public static final int banner = 0x7f090036;

  public static final int barrier = 0x7f090037;

  public static final int beginning = 0x7f090038;

  public static final int blocking = 0x7f090039;

  /**
   * blow_1 to blow_4 take 0x7f09003a to 0x7f09003d, so within this list blow_1 + 2 equals blow_3
   * (0x3a + 2 = 0x3c). Arithmetic over such numbered runs holds only while nothing is declared
   * between the members. The same applies to epv_1 to epv_3 (0x76 to 0x78), im_long_1 to im_long_4
   * (0x98 to 0x9b) and top_1 to top_3 (0x19f to 0x1a1).
   */
  public static final int blow_1 = 0x7f09003a;

  public static final int blow_2 = 0x7f09003b;

  public static final int blow_3 = 0x7f09003c;

  public static final int blow_4 = 0x7f09003d;

  public static final int bold = 0x7f09003e;

  public static final int bottom = 0x7f09003f;

  public static final int bottomLeft = 0x7f090040;

  public static final int bottomPanel = 0x7f090041;

  public static final int bottomRight = 0x7f090042;

  public static final int bsr = 0x7f090043;

  public static final int buttonPanel = 0x7f090044;

  public static final int canNotPaging = 0x7f090045;

  public static final int cancel_action = 0x7f090046;

  public static final int cancel_tv = 0x7f090047;

  public static final int cb_select = 0x7f090048;

  public static final int center = 0x7f090049;

  public static final int center_horizontal = 0x7f09004a;

  public static final int center_vertical = 0x7f09004b;

  public static final int chains = 0x7f09004c;

  /**
   * change_end_time (0x7f09004d) comes before change_start_time (0x7f09004e), so the relative size
   * of the two numbers says nothing about start versus end. Comparisons have to be made against
   * the named constants, not their order.
   */
  public static final int change_end_time = 0x7f09004d;

  public static final int change_start_time = 0x7f09004e;

  public static final int cheak = 0x7f09004f;

  public static final int checkbox = 0x7f090050;

  public static final int chronometer = 0x7f090051;

  public static final int circle = 0x7f090052;

  public static final int clip_horizontal = 0x7f090053;

  public static final int clip_vertical = 0x7f090054;

  public static final int collapseActionView = 0x7f090055;

  public static final int collapsing_toolbar = 0x7f090056;

  public static final int confirm_tv = 0x7f090057;

  public static final int container = 0x7f090058;

  public static final int content = 0x7f090059;

  public static final int contentPanel = 0x7f09005a;

  public static final int coordinator = 0x7f09005b;

  public static final int custom = 0x7f09005c;

  public static final int customPanel = 0x7f09005d;

  /**
   * danChuAdd, danChuSub, danRuAdd, danRuSub, danchu and danru are six separate fields with six
   * values, 0x7f09005e to 0x7f090063. Names that differ only in letter case still name different
   * fields, because Java identifiers are case-sensitive.
   */
  public static final int danChuAdd = 0x7f09005e;

  public static final int danChuSub = 0x7f09005f;

  public static final int danRuAdd = 0x7f090060;

  public static final int danRuSub = 0x7f090061;

  public static final int danchu = 0x7f090062;

  public static final int danru = 0x7f090063;

  public static final int dash_line = 0x7f090064;

  public static final int decor_content_parent = 0x7f090065;

  public static final int default_activity_button = 0x7f090066;

  public static final int delte = 0x7f090067;

  public static final int design_bottom_sheet = 0x7f090068;

  public static final int design_menu_item_action_area = 0x7f090069;

  public static final int design_menu_item_action_area_stub = 0x7f09006a;

  public static final int design_menu_item_text = 0x7f09006b;

  public static final int design_navigation_view = 0x7f09006c;

  public static final int dialog_edit = 0x7f09006d;

  public static final int dimensions = 0x7f09006e;

  public static final int direct = 0x7f09006f;

  public static final int disableHome = 0x7f090070;

  public static final int edit_query = 0x7f090071;

  public static final int end = 0x7f090072;

  public static final int end_padder = 0x7f090073;

  public static final int enterAlways = 0x7f090074;

  public static final int enterAlwaysCollapsed = 0x7f090075;

  public static final int epv_1 = 0x7f090076;

  public static final int epv_2 = 0x7f090077;

  public static final int epv_3 = 0x7f090078;

  public static final int et_content = 0x7f090079;

  public static final int et_newFileName = 0x7f09007a;

  public static final int et_search = 0x7f09007b;

  public static final int exitUntilCollapsed = 0x7f09007c;

  public static final int expand_activities_button = 0x7f09007d;

  public static final int expanded_menu = 0x7f09007e;

  public static final int fab = 0x7f09007f;

  public static final int fill = 0x7f090080;

  public static final int fill_horizontal = 0x7f090081;

  public static final int fill_vertical = 0x7f090082;

  public static final int filled = 0x7f090083;

  public static final int fixed = 0x7f090084;

  public static final int forever = 0x7f090085;

  public static final int fromCoverToCover = 0x7f090086;

  public static final int fromCoverToCoverLoop = 0x7f090087;

  public static final int get_code = 0x7f090088;

  public static final int ghost_view = 0x7f090089;

  public static final int glide_custom_view_target_tag = 0x7f09008a;

  public static final int gone = 0x7f09008b;

  public static final int group_divider = 0x7f09008c;

  public static final int groups = 0x7f09008d;

  public static final int home = 0x7f09008e;

  public static final int homeAsUp = 0x7f09008f;

  public static final int icon = 0x7f090090;

  public static final int icon_group = 0x7f090091;

  public static final int ifRoom = 0x7f090092;

  public static final int im_add = 0x7f090093;

  public static final int im_close = 0x7f090094;

  public static final int im_end_add = 0x7f090095;

  public static final int im_end_reduce = 0x7f090096;

  public static final int im_in = 0x7f090097;

  public static final int im_long_1 = 0x7f090098;

  public static final int im_long_2 = 0x7f090099;

  public static final int im_long_3 = 0x7f09009a;

  public static final int im_long_4 = 0x7f09009b;

  public static final int im_out = 0x7f09009c;

  public static final int im_pic = 0x7f09009d;

  public static final int im_play = 0x7f09009e;

  public static final int im_search = 0x7f09009f;

  public static final int im_selected = 0x7f0900a0;

  public static final int im_start_add = 0x7f0900a1;

  public static final int im_start_reduce = 0x7f0900a2;

  public static final int im_sub = 0x7f0900a3;

  public static final int im_web = 0x7f0900a4;

  public static final int image = 0x7f0900a5;

  public static final int img_icon = 0x7f0900a6;

  public static final int indexBar = 0x7f0900a7;

  public static final int infiniteLoop = 0x7f0900a8;

  public static final int info = 0x7f0900a9;

  public static final int invisible = 0x7f0900aa;

  public static final int italic = 0x7f0900ab;

  public static final int item_check_number = 0x7f0900ac;

  public static final int item_next = 0x7f0900ad;

  public static final int item_touch_helper_previous_elevation = 0x7f0900ae;

  public static final int iv_app_icon = 0x7f0900af;

  public static final int iv_detail_back = 0x7f0900b0;

  public static final int iv_fullscreen = 0x7f0900b1;

  public static final int iv_mute = 0x7f0900b2;

  public static final int iv_play = 0x7f0900b3;

  public static final int iv_privacy_back = 0x7f0900b4;

  public static final int iv_src = 0x7f0900b5;

  public static final int iv_vip_tag = 0x7f0900b6;

  public static final int labeled = 0x7f0900b7;

  public static final int largeLabel = 0x7f0900b8;

  public static final int layout_audio_edit = 0x7f0900b9;

  public static final int left = 0x7f0900ba;

  public static final int line = 0x7f0900bb;

  /**
   * There is a line1 and a line3 but no line2. The values do not skip, so line1 is 0x7f0900bc and
   * line3 is the very next number, 0x7f0900bd.
   */
  public static final int line1 = 0x7f0900bc;

  public static final int line3 = 0x7f0900bd;

  public static final int listMode = 0x7f0900be;

  public static final int list_item = 0x7f0900bf;

  public static final int listen = 0x7f0900c0;

  public static final int listitem_layout = 0x7f0900c1;

  /**
   * The ll_ names form a contiguous block of twelve values, from ll_audio_change at 0x7f0900c2 to
   * ll_wode at 0x7f0900cd.
   */
  public static final int ll_audio_change = 0x7f0900c2;

  public static final int ll_audio_recorde = 0x7f0900c3;

  public static final int ll_change = 0x7f0900c4;

  public static final int ll_danru = 0x7f0900c5;

  public static final int ll_download = 0x7f0900c6;

  public static final int ll_handle = 0x7f0900c7;

  public static final int ll_ing = 0x7f0900c8;

  public static final int ll_login = 0x7f0900c9;

  public static final int ll_mine_center = 0x7f0900ca;

  public static final int ll_select = 0x7f0900cb;

  public static final int ll_sore = 0x7f0900cc;

  public static final int ll_wode = 0x7f0900cd;

  public static final int masked = 0x7f0900ce;

  public static final int media_actions = 0x7f0900cf;

  public static final int message = 0x7f0900d0;

  public static final int message_tv = 0x7f0900d1;

  public static final int mhh = 0x7f0900d2;

  public static final int middle = 0x7f0900d3;

  public static final int mini = 0x7f0900d4;

  public static final int more = 0x7f0900d5;

  public static final int mtrl_child_content_container = 0x7f0900d6;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0900d7;

  public static final int multiply = 0x7f0900d8;

  public static final int music_format = 0x7f0900d9;

  /**
   * Several names pair a base with a _t twin whose value is exactly one higher. Here music_name is
   * 0x7f0900da and music_name_t is 0x7f0900db; music_seek and music_voice below follow the same
   * pattern, as do seekBar and seekBar_t. That adjacency holds only as the list stands, and
   * nothing in the code enforces it.
   */
  public static final int music_name = 0x7f0900da;

  public static final int music_name_t = 0x7f0900db;

  public static final int music_play = 0x7f0900dc;

  public static final int music_seek = 0x7f0900dd;

  public static final int music_seek_t = 0x7f0900de;

  public static final int music_src = 0x7f0900df;

  public static final int music_time = 0x7f0900e0;

  public static final int music_voice = 0x7f0900e1;

  public static final int music_voice_t = 0x7f0900e2;

  public static final int music_years = 0x7f0900e3;

  public static final int my_tablayout = 0x7f0900e4;

  public static final int my_viewpager = 0x7f0900e5;

  public static final int navigation_header_container = 0x7f0900e6;

  public static final int nested_scroll_child = 0x7f0900e7;

  public static final int never = 0x7f0900e8;

  public static final int noIndicator = 0x7f0900e9;

  public static final int none = 0x7f0900ea;

  public static final int normal = 0x7f0900eb;

  public static final int notification_background = 0x7f0900ec;

  public static final int notification_main_column = 0x7f0900ed;

  public static final int notification_main_column_container = 0x7f0900ee;

  public static final int ok_tv = 0x7f0900ef;

  public static final int outline = 0x7f0900f0;

  public static final int packed = 0x7f0900f1;

  public static final int paly_start_time = 0x7f0900f2;

  public static final int parallax = 0x7f0900f3;

  public static final int parent = 0x7f0900f4;

  public static final int parentPanel = 0x7f0900f5;

  public static final int parent_matrix = 0x7f0900f6;

  public static final int percent = 0x7f0900f7;

  public static final int permission_list = 0x7f0900f8;

  public static final int pin = 0x7f0900f9;

  public static final int pitch_seek = 0x7f0900fa;

  public static final int pitch_show = 0x7f0900fb;

  public static final int play = 0x7f0900fc;

  public static final int play_end_time = 0x7f0900fd;

  public static final int play_seekbar = 0x7f0900fe;

  public static final int playingTime = 0x7f0900ff;

  public static final int privacy_webview = 0x7f090100;

  public static final int progressBar = 0x7f090101;

  public static final int progressBar1 = 0x7f090102;

  public static final int progress_circular = 0x7f090103;

  public static final int progress_horizontal = 0x7f090104;

  public static final int progress_view = 0x7f090105;

  public static final int radio = 0x7f090106;

  public static final int radioButton_fast = 0x7f090107;

  public static final int radioButton_long = 0x7f090108;

  public static final int radioButton_short = 0x7f090109;

  public static final int radioButton_stable = 0x7f09010a;

  public static final int record = 0x7f09010b;

  /**
   * recyclerView (0x7f09010c) and recyclerview (0x7f09010d) differ only in the case of one letter
   * yet are distinct constants. Choosing the wrong spelling compiles without complaint and yields
   * the other number.
   */
  public static final int recyclerView = 0x7f09010c;

  public static final int recyclerview = 0x7f09010d;

  public static final int rename = 0x7f09010e;

  public static final int repeatPlay = 0x7f09010f;

  public static final int restart = 0x7f090110;

  public static final int rgFormat = 0x7f090111;

  public static final int rg_bt = 0x7f090112;

  public static final int rg_level = 0x7f090113;

  public static final int rg_voice = 0x7f090114;

  public static final int rg_way = 0x7f090115;

  public static final int right = 0x7f090116;

  public static final int right_icon = 0x7f090117;

  public static final int right_side = 0x7f090118;

  /**
   * The rl_ names run unbroken from rl_alipay at 0x7f090119 to rl_zhuxiao at 0x7f090133,
   * twenty-seven values. rl_qq, rl_qq_dwon and rl_qq_file inside that run are three independent
   * numbers, not one value with variants.
   */
  public static final int rl_alipay = 0x7f090119;

  public static final int rl_click = 0x7f09011a;

  public static final int rl_half = 0x7f09011b;

  public static final int rl_item = 0x7f09011c;

  public static final int rl_kg_dwon = 0x7f09011d;

  public static final int rl_kw_dwon = 0x7f09011e;

  public static final int rl_luyin_file = 0x7f09011f;

  public static final int rl_mg_dwon = 0x7f090120;

  public static final int rl_month = 0x7f090121;

  public static final int rl_multiple = 0x7f090122;

  public static final int rl_play = 0x7f090123;

  public static final int rl_qq = 0x7f090124;

  public static final int rl_qq_dwon = 0x7f090125;

  public static final int rl_qq_file = 0x7f090126;

  public static final int rl_ring = 0x7f090127;

  public static final int rl_setting = 0x7f090128;

  public static final int rl_tim_file = 0x7f090129;

  public static final int rl_user = 0x7f09012a;

  public static final int rl_vip = 0x7f09012b;

  public static final int rl_wechat = 0x7f09012c;

  public static final int rl_works = 0x7f09012d;

  public static final int rl_wx_file = 0x7f09012e;

  public static final int rl_wy_dwon = 0x7f09012f;

  public static final int rl_xm_dwon = 0x7f090130;

  public static final int rl_years = 0x7f090131;

  public static final int rl_yinsi = 0x7f090132;

  public static final int rl_zhuxiao = 0x7f090133;

  public static final int round = 0x7f090134;

  public static final int row1 = 0x7f090135;

  public static final int rv_video_list = 0x7f090136;

  public static final int save_image_matrix = 0x7f090137;

  public static final int save_non_transition_alpha = 0x7f090138;

  public static final int save_scale_type = 0x7f090139;

  public static final int sb_voice_step = 0x7f09013a;

  public static final int sb_volume = 0x7f09013b;

  public static final int scan_view = 0x7f09013c;

  public static final int screen = 0x7f09013d;

  public static final int scroll = 0x7f09013e;

  public static final int scrollIndicatorDown = 0x7f09013f;

  public static final int scrollIndicatorUp = 0x7f090140;

  public static final int scrollView = 0x7f090141;

  public static final int scrollable = 0x7f090142;

  public static final int search = 0x7f090143;

  public static final int search_badge = 0x7f090144;

  public static final int search_bar = 0x7f090145;

  public static final int search_button = 0x7f090146;

  public static final int search_close_btn = 0x7f090147;

  public static final int search_edit_frame = 0x7f090148;

  public static final int search_file = 0x7f090149;

  public static final int search_go_btn = 0x7f09014a;

  public static final int search_mag_icon = 0x7f09014b;

  public static final int search_plate = 0x7f09014c;

  public static final int search_src_text = 0x7f09014d;

  public static final int search_voice_btn = 0x7f09014e;

  public static final int seekBar = 0x7f09014f;

  public static final int seekBar_t = 0x7f090150;

  public static final int select_checkbox = 0x7f090151;

  public static final int select_dialog_listview = 0x7f090152;

  public static final int selected = 0x7f090153;

  public static final int share = 0x7f090154;

  public static final int shortcut = 0x7f090155;

  public static final int showCustom = 0x7f090156;

  public static final int showHome = 0x7f090157;

  public static final int showTitle = 0x7f090158;

  public static final int simple_slider = 0x7f090159;

  public static final int smallLabel = 0x7f09015a;

  public static final int snackbar_action = 0x7f09015b;

  public static final int snackbar_text = 0x7f09015c;

  public static final int snap = 0x7f09015d;

  public static final int snapMargins = 0x7f09015e;

  public static final int spacer = 0x7f09015f;

  public static final int splash_container = 0x7f090160;

  public static final int split_action_bar = 0x7f090161;

  public static final int spread = 0x7f090162;

  public static final int spread_inside = 0x7f090163;

  public static final int src_atop = 0x7f090164;

  public static final int src_in = 0x7f090165;

  public static final int src_over = 0x7f090166;

  public static final int standard = 0x7f090167;

  public static final int start = 0x7f090168;

  public static final int starttext = 0x7f090169;

  public static final int status = 0x7f09016a;

  public static final int status_bar_latest_event_content = 0x7f09016b;

  public static final int stretch = 0x7f09016c;

  public static final int submenuarrow = 0x7f09016d;

  public static final int submit_area = 0x7f09016e;

  public static final int tabMode = 0x7f09016f;

  public static final int tablayout = 0x7f090170;

  public static final int tag_transition_group = 0x7f090171;

  public static final int tag_unhandled_key_event_manager = 0x7f090172;

  public static final int tag_unhandled_key_listeners = 0x7f090173;

  public static final int tempo_seek = 0x7f090174;

  public static final int tempo_show = 0x7f090175;

  /**
   * text is 0x7f090176 and text2 is 0x7f090177, one apart, while text_view further down sits at
   * 0x7f09018e. Similar names give no hint of how close the values are.
   */
  public static final int text = 0x7f090176;

  public static final int text2 = 0x7f090177;

  public static final int textSpacerNoButtons = 0x7f090178;

  public static final int textSpacerNoTitle = 0x7f090179;

  public static final int textStart = 0x7f09017a;

  /**
   * The text_input_ and text_input_layout_ names come in matching pairs for album, artist,
   * composer, disc, genre, img, title, track and years. The pairs are not adjacent:
   * text_input_album is 0x7f09017b while text_input_layout_album is 0x7f090181, six higher, and
   * text_input_title (0x7f09018b) sits four above text_input_layout_title (0x7f090187).
   * text_input_password_toggle, at 0x7f09018a, has no layout twin.
   */
  public static final int text_input_album = 0x7f09017b;

  public static final int text_input_artist = 0x7f09017c;

  public static final int text_input_composer = 0x7f09017d;

  public static final int text_input_disc = 0x7f09017e;

  public static final int text_input_genre = 0x7f09017f;

  public static final int text_input_img = 0x7f090180;

  public static final int text_input_layout_album = 0x7f090181;

  public static final int text_input_layout_artist = 0x7f090182;

  public static final int text_input_layout_composer = 0x7f090183;

  public static final int text_input_layout_disc = 0x7f090184;

  public static final int text_input_layout_genre = 0x7f090185;

  public static final int text_input_layout_img = 0x7f090186;

  public static final int text_input_layout_title = 0x7f090187;

  public static final int text_input_layout_track = 0x7f090188;

  public static final int text_input_layout_years = 0x7f090189;

  public static final int text_input_password_toggle = 0x7f09018a;

  public static final int text_input_title = 0x7f09018b;

  public static final int text_input_track = 0x7f09018c;

  public static final int text_input_years = 0x7f09018d;

  public static final int text_view = 0x7f09018e;

  public static final int textinput_counter = 0x7f09018f;

  public static final int textinput_error = 0x7f090190;

  public static final int textinput_helper_text = 0x7f090191;

  public static final int time = 0x7f090192;

  public static final int time_view = 0x7f090193;

  public static final int timer = 0x7f090194;

  public static final int title = 0x7f090195;

  public static final int titleDividerNoCustom = 0x7f090196;

  public static final int title_bar = 0x7f090197;

  public static final int title_template = 0x7f090198;

  public static final int toolbar = 0x7f090199;

  public static final int tools = 0x7f09019a;

  public static final int top = 0x7f09019b;

  public static final int topLeft = 0x7f09019c;

  public static final int topPanel = 0x7f09019d;

  public static final int topRight = 0x7f09019e;

  public static final int top_1 = 0x7f09019f;

  public static final int top_2 = 0x7f0901a0;

  public static final int top_3 = 0x7f0901a1;

  public static final int totalTime = 0x7f0901a2;

  public static final int touch_outside = 0x7f0901a3;

  public static final int transition_current_scene = 0x7f0901a4;

  public static final int transition_layout_save = 0x7f0901a5;

  public static final int transition_position = 0x7f0901a6;

  public static final int transition_scene_layoutid_cache = 0x7f0901a7;

  public static final int transition_transform = 0x7f0901a8;

  /**
   * The twelve tt_appdownloader_ constants form a contiguous block from 0x7f0901a9 to 0x7f0901b4.
   * As the list stands, a range test between those two bounds would match exactly this group and
   * nothing else.
   */
  public static final int tt_appdownloader_action = 0x7f0901a9;

  public static final int tt_appdownloader_desc = 0x7f0901aa;

  public static final int tt_appdownloader_download_progress = 0x7f0901ab;

  public static final int tt_appdownloader_download_progress_new = 0x7f0901ac;

  public static final int tt_appdownloader_download_size = 0x7f0901ad;

  public static final int tt_appdownloader_download_status = 0x7f0901ae;

  public static final int tt_appdownloader_download_success = 0x7f0901af;

  public static final int tt_appdownloader_download_success_size = 0x7f0901b0;

  public static final int tt_appdownloader_download_success_status = 0x7f0901b1;

  public static final int tt_appdownloader_download_text = 0x7f0901b2;

  public static final int tt_appdownloader_icon = 0x7f0901b3;

  public static final int tt_appdownloader_root = 0x7f0901b4;

  public static final int tvSideBarHint = 0x7f0901b5;

  /**
   * The tv_ names form one run of fifty-three values, from tv_agin at 0x7f0901b6 to tv_years_price
   * at 0x7f0901ea. tvSideBarHint, just above at 0x7f0901b5, sits outside that run.
   */
  public static final int tv_agin = 0x7f0901b6;

  public static final int tv_agree = 0x7f0901b7;

  public static final int tv_app_detail = 0x7f0901b8;

  public static final int tv_app_developer = 0x7f0901b9;

  public static final int tv_app_name = 0x7f0901ba;

  public static final int tv_app_privacy = 0x7f0901bb;

  public static final int tv_app_version = 0x7f0901bc;

  public static final int tv_audio_cut = 0x7f0901bd;

  public static final int tv_buy = 0x7f0901be;

  public static final int tv_c = 0x7f0901bf;

  /**
   * tv_cancel (0x7f0901c0) and tv_cancle (0x7f0901c1) are two distinct fields with different
   * values, not aliases. Each must be referenced by its exact spelling.
   */
  public static final int tv_cancel = 0x7f0901c0;

  public static final int tv_cancle = 0x7f0901c1;

  public static final int tv_copy = 0x7f0901c2;

  public static final int tv_currentPosition_time = 0x7f0901c3;

  public static final int tv_deldet = 0x7f0901c4;

  public static final int tv_else = 0x7f0901c5;

  public static final int tv_empty = 0x7f0901c6;

  public static final int tv_end_time = 0x7f0901c7;

  public static final int tv_extract = 0x7f0901c8;

  public static final int tv_find = 0x7f0901c9;

  public static final int tv_give_up = 0x7f0901ca;

  /**
   * tv_half, tv_half_name and tv_half_price take three consecutive values, 0x7f0901cb to
   * 0x7f0901cd. The same base, _name, _price pattern repeats for tv_month at 0x7f0901d3 to
   * 0x7f0901d5 and for tv_years at 0x7f0901e8 to 0x7f0901ea.
   */
  public static final int tv_half = 0x7f0901cb;

  public static final int tv_half_name = 0x7f0901cc;

  public static final int tv_half_price = 0x7f0901cd;

  public static final int tv_ing = 0x7f0901ce;

  public static final int tv_intent = 0x7f0901cf;

  public static final int tv_login = 0x7f0901d0;

  public static final int tv_logo = 0x7f0901d1;

  public static final int tv_merge = 0x7f0901d2;

  public static final int tv_month = 0x7f0901d3;

  public static final int tv_month_name = 0x7f0901d4;

  public static final int tv_month_price = 0x7f0901d5;

  public static final int tv_name = 0x7f0901d6;

  public static final int tv_number = 0x7f0901d7;

  public static final int tv_path = 0x7f0901d8;

  public static final int tv_pay_c = 0x7f0901d9;

  public static final int tv_permission_description = 0x7f0901da;

  public static final int tv_permission_title = 0x7f0901db;

  public static final int tv_review = 0x7f0901dc;

  public static final int tv_ring = 0x7f0901dd;

  public static final int tv_saomiao = 0x7f0901de;

  public static final int tv_save = 0x7f0901df;

  public static final int tv_select_all = 0x7f0901e0;

  public static final int tv_select_time = 0x7f0901e1;

  public static final int tv_start_time = 0x7f0901e2;

  public static final int tv_time_size = 0x7f0901e3;

  public static final int tv_title = 0x7f0901e4;

  public static final int tv_voice_step = 0x7f0901e5;

  public static final int tv_voice_volume = 0x7f0901e6;

  public static final int tv_watch = 0x7f0901e7;

  public static final int tv_years = 0x7f0901e8;

  public static final int tv_years_name = 0x7f0901e9;

  public static final int tv_years_price = 0x7f0901ea;

  public static final int unagreen = 0x7f0901eb;

  public static final int uniform = 0x7f0901ec;

  public static final int unlabeled = 0x7f0901ed;

  public static final int up = 0x7f0901ee;

  public static final int useLogo = 0x7f0901ef;

  /**
   * Each videorage thumb-time constant is followed by its _t twin one value higher. The left pair
   * is 0x7f0901f0 and 0x7f0901f1, and the right pair is 0x7f0901f2 and 0x7f0901f3.
   */
  public static final int videorage_leftthumb_time = 0x7f0901f0;

  public static final int videorage_leftthumb_time_t = 0x7f0901f1;

  public static final int videorage_rightthumb_time = 0x7f0901f2;

  public static final int videorage_rightthumb_time_t = 0x7f0901f3;

  /**
   * The names from viewCancel to viewText, eleven in all, run from 0x7f0901f4 to 0x7f0901fe. The
   * underscored view_name, view_offset_helper, view_phone and view_submit follow, starting at
   * 0x7f0901ff.
   */
  public static final int viewCancel = 0x7f0901f4;

  public static final int viewCheck = 0x7f0901f5;

  public static final int viewConfirm = 0x7f0901f6;

  public static final int viewDanChu = 0x7f0901f7;

  public static final int viewDanRu = 0x7f0901f8;

  public static final int viewIm = 0x7f0901f9;

  public static final int viewImg = 0x7f0901fa;

  public static final int viewSet = 0x7f0901fb;

  public static final int viewSetEndTime = 0x7f0901fc;

  public static final int viewSetStartTime = 0x7f0901fd;

  public static final int viewText = 0x7f0901fe;

  public static final int view_name = 0x7f0901ff;

  public static final int view_offset_helper = 0x7f090200;

  public static final int view_phone = 0x7f090201;

  public static final int view_submit = 0x7f090202;

  public static final int viewd = 0x7f090203;

  public static final int viewpager = 0x7f090204;

  public static final int vip_time = 0x7f090205;

  public static final int visible = 0x7f090206;

  /**
   * webView (0x7f090207) and web_view (0x7f090208) are separate constants one apart. As with
   * recyclerView and recyclerview, the names are close but the values are not interchangeable.
   */
  public static final int webView = 0x7f090207;

  public static final int web_view = 0x7f090208;

  public static final int wechat_select = 0x7f090209;

  public static final int withText = 0x7f09020a;

  /**
   * wrap and wrap_content likewise hold different values, 0x7f09020b and 0x7f09020c.
   */
  public static final int wrap = 0x7f09020b;

  public static final int wrap_content = 0x7f09020c;

  public static final int xhr = 0x7f09020d;

  /**
   * zxy is the last declaration and holds the top of the run, 0x7f09020e, whose low half is 526,
   * so the class holds 527 values in total. A constant appended after it would take 0x7f09020f
   * without moving any existing number, unlike one inserted earlier in the list.
   */
  public static final int zxy = 0x7f09020e;
}
