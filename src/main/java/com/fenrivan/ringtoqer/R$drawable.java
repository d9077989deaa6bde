/*
 * Maps each drawable name to a fixed int id, so code can name a drawable by a constant instead of
 * a raw number. The class holds only data: 250 public static final int fields and a private
 * constructor, with no methods and no mutable state. Values start at 0x7f080006 and rise by
 * exactly one per field, in ASCII order of the names, up to 0x7f0800ff, so no two fields share an
 * id. A caller passes one of these ints to an Android API that takes a drawable resource id, and
 * the platform resolves it to the matching image.
 */
package com.fenrivan.ringtoqer;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated; it serves only as
 * a static namespace for the constants below, and being public they can be read from any package.
 */
public final class R$drawable {
  /**
   * Each initializer is a literal, so every field is a compile-time constant that javac copies
   * into the bytecode of each class that reads it; if a value here changes, callers compiled
   * earlier keep the old number until they are rebuilt. Worked number: 0x7f080006 is 0x7f08 ×
   * 65536 + 6 = 32520 × 65536 + 6 = 2131230726 in decimal, the int a log or debugger would show
   * for this field.
   */
  public static final int a_zoom_in = 0x7f080006;

  /**
   * Exactly one above a_zoom_in; this one-step rise holds for every adjacent pair in the table,
   * which is what keeps every id distinct.
   */
  public static final int a_zoom_out = 0x7f080007;

  /**
   * The aar_ entries, from here to aar_ic_stop, run 0x7f080008 to 0x7f08000e, seven consecutive
   * ids; because they are constant variables, they can serve directly as case labels in a switch
   * over a drawable id.
   */
  public static final int aar_ic_check = 0x7f080008;

  public static final int aar_ic_clear = 0x7f080009;

  public static final int aar_ic_pause = 0x7f08000a;

  public static final int aar_ic_play = 0x7f08000b;

  public static final int aar_ic_rec = 0x7f08000c;

  public static final int aar_ic_restart = 0x7f08000d;

  public static final int aar_ic_stop = 0x7f08000e;

  /**
   * The abc_ block is the longest run in the table, from 0x7f08000f to abc_vector_test at
   * 0x7f080062, that is 0x62 − 0x0f + 1 = 98 − 15 + 1 = 84 ids.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;

  public static final int abc_action_bar_item_background_material = 0x7f080010;

  public static final int abc_btn_borderless_material = 0x7f080011;

  public static final int abc_btn_check_material = 0x7f080012;

  /**
   * Names that differ only by a suffix such as _000 or _015 are separate constants with separate
   * ids (0x7f080013 and 0x7f080014 here), not one drawable with a parameter.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;

  public static final int abc_btn_colored_material = 0x7f080015;

  public static final int abc_btn_default_mtrl_shape = 0x7f080016;

  public static final int abc_btn_radio_material = 0x7f080017;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;

  public static final int abc_cab_background_internal_bg = 0x7f08001c;

  public static final int abc_cab_background_top_material = 0x7f08001d;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;

  public static final int abc_control_background_material = 0x7f08001f;

  public static final int abc_dialog_material_background = 0x7f080020;

  public static final int abc_edit_text_material = 0x7f080021;

  public static final int abc_ic_ab_back_material = 0x7f080022;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;

  public static final int abc_ic_clear_material = 0x7f080024;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_go_search_api_material = 0x7f080026;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;

  public static final int abc_ic_menu_overflow_material = 0x7f080029;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_search_api_material = 0x7f08002d;

  public static final int abc_ic_star_black_16dp = 0x7f08002e;

  public static final int abc_ic_star_black_36dp = 0x7f08002f;

  public static final int abc_ic_star_black_48dp = 0x7f080030;

  public static final int abc_ic_star_half_black_16dp = 0x7f080031;

  public static final int abc_ic_star_half_black_36dp = 0x7f080032;

  public static final int abc_ic_star_half_black_48dp = 0x7f080033;

  public static final int abc_ic_voice_search_api_material = 0x7f080034;

  public static final int abc_item_background_holo_dark = 0x7f080035;

  public static final int abc_item_background_holo_light = 0x7f080036;

  public static final int abc_list_divider_material = 0x7f080037;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080038;

  public static final int abc_list_focused_holo = 0x7f080039;

  public static final int abc_list_longpressed_holo = 0x7f08003a;

  public static final int abc_list_pressed_holo_dark = 0x7f08003b;

  public static final int abc_list_pressed_holo_light = 0x7f08003c;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080040;

  public static final int abc_list_selector_holo_dark = 0x7f080041;

  public static final int abc_list_selector_holo_light = 0x7f080042;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;

  public static final int abc_popup_background_mtrl_mult = 0x7f080044;

  public static final int abc_ratingbar_indicator_material = 0x7f080045;

  public static final int abc_ratingbar_material = 0x7f080046;

  public static final int abc_ratingbar_small_material = 0x7f080047;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;

  public static final int abc_seekbar_thumb_material = 0x7f08004d;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004e;

  public static final int abc_seekbar_track_material = 0x7f08004f;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;

  public static final int abc_spinner_textfield_background_material = 0x7f080051;

  public static final int abc_switch_thumb_material = 0x7f080052;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080053;

  public static final int abc_tab_indicator_material = 0x7f080054;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080055;

  public static final int abc_text_cursor_material = 0x7f080056;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080057;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080058;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080059;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005a;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005b;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005c;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;

  public static final int abc_textfield_search_material = 0x7f080061;

  public static final int abc_vector_test = 0x7f080062;

  /**
   * The abc_ prefix ends here but the numbering does not restart: it picks up at 0x7f080063, right
   * after abc_vector_test, because ids run across the whole sorted table and not per prefix.
   */
  public static final int aic_close_36dp = 0x7f080063;

  public static final int avd_hide_password = 0x7f080064;

  public static final int avd_show_password = 0x7f080065;

  public static final int background_splash = 0x7f080066;

  /**
   * The three banner entries sort by spelling as bannerone, bannerthree, bannertwo, giving
   * 0x7f080067, 0x7f080068 and 0x7f080069; code should not derive one banner id from another by
   * adding an offset, since the order follows the letters and not the numbers the words suggest.
   */
  public static final int bannerone = 0x7f080067;

  public static final int bannerthree = 0x7f080068;

  public static final int bannertwo = 0x7f080069;

  /**
   * bg_edittext, bg_edittext_focused and bg_edittext_normal are three independent ids; nothing in
   * this table links the plain name to its two suffixed variants.
   */
  public static final int bg_edittext = 0x7f08006a;

  public static final int bg_edittext_focused = 0x7f08006b;

  public static final int bg_edittext_normal = 0x7f08006c;

  public static final int bg_gary = 0x7f08006d;

  public static final int bg_left = 0x7f08006e;

  public static final int bg_right = 0x7f08006f;

  public static final int blue_bg = 0x7f080070;

  public static final int btn_black = 0x7f080071;

  public static final int btn_blue = 0x7f080072;

  public static final int btn_write = 0x7f080073;

  public static final int btn_write_f = 0x7f080074;

  public static final int circle_orange = 0x7f080075;

  public static final int default_record_album = 0x7f080076;

  /**
   * The design_ entries occupy 0x7f080077 to 0x7f08007c, six ids between default_record_album and
   * dialog_top_bg.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080077;

  public static final int design_fab_background = 0x7f080078;

  public static final int design_ic_visibility = 0x7f080079;

  public static final int design_ic_visibility_off = 0x7f08007a;

  public static final int design_password_eye = 0x7f08007b;

  public static final int design_snackbar_background = 0x7f08007c;

  public static final int dialog_top_bg = 0x7f08007d;

  public static final int dio_vip_go = 0x7f08007e;

  public static final int dio_vip_top = 0x7f08007f;

  public static final int edit_cursor_color = 0x7f080080;

  public static final int editor_top = 0x7f080081;

  /**
   * The gdt_ run spans 0x7f080082 to 0x7f08009d, that is 0x9d − 0x82 + 1 = 157 − 130 + 1 = 28 ids;
   * the express_ and native_ variants of a name are distinct ids with no numeric relation to the
   * plain variant.
   */
  public static final int gdt_ic_back = 0x7f080082;

  public static final int gdt_ic_browse = 0x7f080083;

  public static final int gdt_ic_download = 0x7f080084;

  public static final int gdt_ic_enter_fullscreen = 0x7f080085;

  public static final int gdt_ic_exit_fullscreen = 0x7f080086;

  public static final int gdt_ic_express_back_to_port = 0x7f080087;

  public static final int gdt_ic_express_close = 0x7f080088;

  public static final int gdt_ic_express_enter_fullscreen = 0x7f080089;

  public static final int gdt_ic_express_pause = 0x7f08008a;

  public static final int gdt_ic_express_play = 0x7f08008b;

  public static final int gdt_ic_express_volume_off = 0x7f08008c;

  public static final int gdt_ic_express_volume_on = 0x7f08008d;

  public static final int gdt_ic_gesture_arrow_down = 0x7f08008e;

  public static final int gdt_ic_gesture_arrow_right = 0x7f08008f;

  public static final int gdt_ic_gesture_hand = 0x7f080090;

  public static final int gdt_ic_native_back = 0x7f080091;

  public static final int gdt_ic_native_download = 0x7f080092;

  public static final int gdt_ic_native_volume_off = 0x7f080093;

  public static final int gdt_ic_native_volume_on = 0x7f080094;

  public static final int gdt_ic_pause = 0x7f080095;

  public static final int gdt_ic_play = 0x7f080096;

  public static final int gdt_ic_progress_thumb_normal = 0x7f080097;

  public static final int gdt_ic_replay = 0x7f080098;

  public static final int gdt_ic_seekbar_background = 0x7f080099;

  public static final int gdt_ic_seekbar_progress = 0x7f08009a;

  public static final int gdt_ic_video_detail_close = 0x7f08009b;

  public static final int gdt_ic_volume_off = 0x7f08009c;

  public static final int gdt_ic_volume_on = 0x7f08009d;

  public static final int gray_bg = 0x7f08009e;

  public static final int gray_text = 0x7f08009f;

  /**
   * The ic_ entries sort character by character, so ic_launcher lands at 0x7f0800b3, between
   * ic_done_all_black_24dp and ic_library_music_black_24dp, rather than at the start of the group.
   */
  public static final int ic_autorenew_black_24dp = 0x7f0800a0;

  public static final int ic_baseline_add_circle_outline_24 = 0x7f0800a1;

  public static final int ic_baseline_check_circle_24 = 0x7f0800a2;

  public static final int ic_baseline_check_circle_outline_24 = 0x7f0800a3;

  public static final int ic_baseline_clear_24 = 0x7f0800a4;

  public static final int ic_baseline_expand_less_24 = 0x7f0800a5;

  public static final int ic_baseline_expand_more_24 = 0x7f0800a6;

  public static final int ic_baseline_folder_special_24 = 0x7f0800a7;

  public static final int ic_baseline_format_size_24 = 0x7f0800a8;

  public static final int ic_baseline_navigate_next_24 = 0x7f0800a9;

  public static final int ic_baseline_remove_circle_outline_24 = 0x7f0800aa;

  public static final int ic_baseline_save_24 = 0x7f0800ab;

  public static final int ic_baseline_search_24 = 0x7f0800ac;

  public static final int ic_beach_access_black_24dp = 0x7f0800ad;

  public static final int ic_check_36dp = 0x7f0800ae;

  public static final int ic_check_circle_black_24dp = 0x7f0800af;

  public static final int ic_delete_forever_black_24dp = 0x7f0800b0;

  public static final int ic_delete_sweep_black_24dp = 0x7f0800b1;

  public static final int ic_done_all_black_24dp = 0x7f0800b2;

  public static final int ic_launcher = 0x7f0800b3;

  public static final int ic_library_music_black_24dp = 0x7f0800b4;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800b5;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800b6;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800b7;

  public static final int ic_pause_circle_outline_black_24dp = 0x7f0800b8;

  public static final int ic_play_arrow_black_24dp = 0x7f0800b9;

  public static final int ic_remove_circle_black_24dp = 0x7f0800ba;

  public static final int ic_search_black_24dp = 0x7f0800bb;

  public static final int ic_share_black_24dp = 0x7f0800bc;

  public static final int ic_volume_up_black_24dp = 0x7f0800bd;

  /**
   * icon_empty comes after every ic_ name because '_' (0x5f) is lower than 'o' (0x6f) at the third
   * character, which places it at 0x7f0800be, after ic_volume_up_black_24dp.
   */
  public static final int icon_empty = 0x7f0800be;

  public static final int image_avatar = 0x7f0800bf;

  /**
   * The im-prefixed names from imchange to imzhuanh fill ten consecutive ids, 0x7f0800c0 to
   * 0x7f0800c9.
   */
  public static final int imchange = 0x7f0800c0;

  public static final int imdan = 0x7f0800c1;

  public static final int imger = 0x7f0800c2;

  public static final int imheb = 0x7f0800c3;

  public static final int imhunh = 0x7f0800c4;

  public static final int imjianj = 0x7f0800c5;

  public static final int imluz = 0x7f0800c6;

  public static final int imtiq = 0x7f0800c7;

  public static final int imwod = 0x7f0800c8;

  public static final int imzhuanh = 0x7f0800c9;

  public static final int line_shape = 0x7f0800ca;

  public static final int login_bg = 0x7f0800cb;

  public static final int login_text_bg = 0x7f0800cc;

  public static final int main_web = 0x7f0800cd;

  /**
   * mtrl_snackbar_background and mtrl_tabs_default_indicator sit apart from
   * design_snackbar_background and ic_mtrl_chip_checked_black, because only the leading characters
   * decide placement.
   */
  public static final int mtrl_snackbar_background = 0x7f0800ce;

  public static final int mtrl_tabs_default_indicator = 0x7f0800cf;

  public static final int music_close = 0x7f0800d0;

  public static final int navigation_empty_icon = 0x7f0800d1;

  /**
   * The notification_ block covers 0x7f0800d2 to 0x7f0800dc, eleven ids;
   * notify_panel_notification_icon_bg follows at 0x7f0800dd because 'notif' followed by 'y' sorts
   * after 'notif' followed by 'i'.
   */
  public static final int notification_action_background = 0x7f0800d2;

  public static final int notification_bg = 0x7f0800d3;

  public static final int notification_bg_low = 0x7f0800d4;

  public static final int notification_bg_low_normal = 0x7f0800d5;

  public static final int notification_bg_low_pressed = 0x7f0800d6;

  public static final int notification_bg_normal = 0x7f0800d7;

  public static final int notification_bg_normal_pressed = 0x7f0800d8;

  public static final int notification_icon_background = 0x7f0800d9;

  public static final int notification_template_icon_bg = 0x7f0800da;

  public static final int notification_template_icon_low_bg = 0x7f0800db;

  public static final int notification_tile_bg = 0x7f0800dc;

  public static final int notify_panel_notification_icon_bg = 0x7f0800dd;

  public static final int queren = 0x7f0800de;

  public static final int quexiao = 0x7f0800df;

  /**
   * radiobutton_background and its _checked and _unchecked forms are three separate ids,
   * 0x7f0800e0 to 0x7f0800e2, like every other base-and-suffix group here.
   */
  public static final int radiobutton_background = 0x7f0800e0;

  public static final int radiobutton_background_checked = 0x7f0800e1;

  public static final int radiobutton_background_unchecked = 0x7f0800e2;

  public static final int red_bf = 0x7f0800e3;

  public static final int red_gradient = 0x7f0800e4;

  public static final int right_black_24dp = 0x7f0800e5;

  public static final int scan_music_note = 0x7f0800e6;

  public static final int seach_cursor = 0x7f0800e7;

  public static final int select_all = 0x7f0800e8;

  public static final int selector_text_color = 0x7f0800e9;

  public static final int shape_loading_dialog = 0x7f0800ea;

  /**
   * tooltip_frame_dark and tooltip_frame_light differ only in their last word and take adjacent
   * ids, 0x7f0800eb and 0x7f0800ec.
   */
  public static final int tooltip_frame_dark = 0x7f0800eb;

  public static final int tooltip_frame_light = 0x7f0800ec;

  /**
   * The tt_appdownloader_ entries run 0x7f0800ed to 0x7f0800f3, seven ids; they precede every
   * ttdownloader_ name because '_' (0x5f) sorts below 'd' (0x64) at the third character.
   */
  public static final int tt_appdownloader_action_bg = 0x7f0800ed;

  public static final int tt_appdownloader_action_new_bg = 0x7f0800ee;

  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0800ef;

  public static final int tt_appdownloader_detail_download_success_bg = 0x7f0800f0;

  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0800f1;

  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0800f2;

  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0800f3;

  /**
   * The ttdownloader_ entries take 0x7f0800f4 to 0x7f0800fe, eleven ids, ending just below the
   * last field in the table.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0800f4;

  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0800f5;

  public static final int ttdownloader_bg_button_blue_corner = 0x7f0800f6;

  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0800f7;

  public static final int ttdownloader_bg_kllk_btn2 = 0x7f0800f8;

  public static final int ttdownloader_bg_transparent = 0x7f0800f9;

  public static final int ttdownloader_bg_white_corner = 0x7f0800fa;

  public static final int ttdownloader_dash_line = 0x7f0800fb;

  public static final int ttdownloader_icon_back_arrow = 0x7f0800fc;

  public static final int ttdownloader_icon_download = 0x7f0800fd;

  public static final int ttdownloader_icon_yes = 0x7f0800fe;

  /**
   * Last and highest id: 0x7f0800ff = 2131230720 + 255 = 2131230975; the table covers 0xff − 0x06
   * + 1 = 250 ids with no gaps, matching its 250 fields.
   */
  public static final int write_bg = 0x7f0800ff;

  /**
   * Private and empty, it stops instantiation, so all access goes through the static fields and
   * there is no instance state to manage.
   */
  private R$drawable() {}
}
