/*
 * Maps each drawable resource name to a fixed int ID, so code can hand an ID to the platform's
 * resource lookup instead of naming an image or shape file. The class has no methods and no
 * mutable state, so callers need no call order. Every field is public static final with a constant
 * initializer, which makes each one a compile-time constant. javac copies such values into every
 * class that reads them. A class compiled against an older value therefore keeps that old number
 * until it is rebuilt, even if this table changes.
 */
package com.talratra.os.listbottomsheetdialog;

/**
 * The class is final and holds no instance members, so its whole content is the table below.
 * Callers read fields straight off the class name; for example, abc_ic_ab_back_material yields
 * 0x7f08001c wherever an int resource ID is expected.
 */
public final class R$drawable {
  /**
   * Every value in this class shares the high half 0x7f08, and only the low half tells entries
   * apart, from 0x0007 here up to 0x01ce at the end. Because every value is nonzero, a caller that
   * uses 0 as a sentinel can never collide with a real entry.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sit on adjacent values,
   * 0x7f08000c and 0x7f08000d. Each name must keep its own value: the lookup returns one resource
   * per ID, and a switch that used two equal constants as case labels would not compile.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  public static final int abc_star_black_48dp = 0x7f080046;
  public static final int abc_star_half_black_48dp = 0x7f080047;
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static final int abc_text_cursor_material = 0x7f08004c;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_material = 0x7f080054;
  /**
   * abc_vector_test ends the abc_ run at 0x7f080055, and the next entry, alipay, jumps to
   * 0x7f080061, a step of twelve. Values rise as names go down in alphabetical order, but not by
   * one each time. Never derive an ID by adding an offset to a neighbour; read each field by name.
   */
  public static final int abc_vector_test = 0x7f080055;
  public static final int alipay = 0x7f080061;
  public static final int anylayer_toast_bg = 0x7f080062;
  /**
   * avd_hide_password and avd_show_password hold 0x7f08006f and 0x7f080070. They follow
   * anylayer_toast_bg at 0x7f080062 after a step of thirteen, another place where neighbouring
   * names are not neighbouring numbers.
   */
  public static final int avd_hide_password = 0x7f08006f;
  public static final int avd_show_password = 0x7f080070;
  public static final int balance = 0x7f080071;
  public static final int basic_ui_dialog_loading_bg = 0x7f080072;
  public static final int beijinglanse = 0x7f080073;
  public static final int bg_bottom_line = 0x7f080075;
  public static final int bg_color_primary = 0x7f08007a;
  public static final int bg_label_white = 0x7f080084;
  public static final int bg_menu = 0x7f080085;
  public static final int bg_orange_gradient = 0x7f080087;
  public static final int bg_solid_round_color_surface_radius_def = 0x7f080092;
  public static final int bg_stroke_colorprimary = 0x7f080093;
  public static final int bg_top_double_corner_white = 0x7f080096;
  /**
   * brvah_sample_footer_loading and its _progress companion are consecutive, 0x7f080099 and
   * 0x7f08009a. Code that shows one and then the other still needs both fields, because that
   * adjacency only reflects where the two names sort.
   */
  public static final int brvah_sample_footer_loading = 0x7f080099;
  public static final int brvah_sample_footer_loading_progress = 0x7f08009a;
  public static final int btn_checkbox_checked_mtrl = 0x7f08009b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08009d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;
  public static final int btn_radio_off_mtrl = 0x7f08009f;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a0;
  public static final int btn_radio_on_mtrl = 0x7f0800a1;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a2;
  /**
   * In these dark and light pairs the dark entry comes first and the light one is one higher; for
   * example, button_dialog_ios_bottom_dark is 0x7f0800a3 and the light form is 0x7f0800a4. A theme
   * switch should pick between the two fields directly. Computing dark plus one works here only
   * because "dark" sorts before "light".
   */
  public static final int button_dialog_ios_bottom_dark = 0x7f0800a3;
  public static final int button_dialog_ios_bottom_light = 0x7f0800a4;
  public static final int button_dialog_ios_left_dark = 0x7f0800a5;
  public static final int button_dialog_ios_left_light = 0x7f0800a6;
  public static final int button_dialog_ios_right_dark = 0x7f0800a7;
  public static final int button_dialog_ios_right_light = 0x7f0800a8;
  public static final int button_dialog_ios_top_dark = 0x7f0800a9;
  public static final int button_dialog_ios_top_light = 0x7f0800aa;
  public static final int button_menu_ios_bottom_dark = 0x7f0800ab;
  public static final int button_menu_ios_bottom_light = 0x7f0800ac;
  public static final int button_menu_ios_center_dark = 0x7f0800ad;
  public static final int button_menu_ios_center_light = 0x7f0800ae;
  public static final int button_menu_ios_dark = 0x7f0800af;
  public static final int button_menu_ios_light = 0x7f0800b0;
  public static final int button_menu_ios_top_dark = 0x7f0800b1;
  public static final int button_menu_ios_top_light = 0x7f0800b2;
  public static final int button_menu_kongzue = 0x7f0800b3;
  public static final int button_menu_kongzue_dark = 0x7f0800b4;
  public static final int button_selectdialog_kongzue_blue = 0x7f0800b5;
  public static final int button_selectdialog_kongzue_blue_dark = 0x7f0800b6;
  public static final int button_selectdialog_kongzue_gray = 0x7f0800b7;
  public static final int button_selectdialog_kongzue_gray_dark = 0x7f0800b8;
  public static final int button_selectdialog_kongzue_white = 0x7f0800b9;
  public static final int button_selectdialog_miui_blue = 0x7f0800ba;
  public static final int button_selectdialog_miui_blue_dark = 0x7f0800bb;
  public static final int button_selectdialog_miui_gray = 0x7f0800bc;
  public static final int button_selectdialog_miui_gray_dark = 0x7f0800bd;
  /**
   * c_selector_rl_background is 0x7f0800be and the next field, chengsebianxian2, is 0x7f0800c0, so
   * 0x7f0800bf matches no name in this class. A lookup with such an in-between number refers to
   * nothing declared here.
   */
  public static final int c_selector_rl_background = 0x7f0800be;
  public static final int chengsebianxian2 = 0x7f0800c0;
  public static final int close_gray = 0x7f0800c1;
  public static final int close_gray_deep = 0x7f0800c2;
  public static final int design_bottom_navigation_item_background = 0x7f0800c4;
  public static final int design_fab_background = 0x7f0800c5;
  public static final int design_ic_visibility = 0x7f0800c6;
  public static final int design_ic_visibility_off = 0x7f0800c7;
  public static final int design_password_eye = 0x7f0800c8;
  public static final int design_snackbar_background = 0x7f0800c9;
  public static final int editbox_dialog_bkg = 0x7f0800ca;
  public static final int editbox_dialog_bkg_ios = 0x7f0800cb;
  public static final int editbox_dialog_bkg_ios_dark = 0x7f0800cc;
  public static final int editbox_dialog_bkg_miui_dark = 0x7f0800cd;
  public static final int editbox_dialog_bkg_miui_light = 0x7f0800ce;
  /**
   * gouxuan_lv at 0x7f0800cf opens the run of short icon names. Here too the steps vary: ic_back
   * is 0x7f0800d0, but ic_check_white_24dp skips to 0x7f0800d2.
   */
  public static final int gouxuan_lv = 0x7f0800cf;
  public static final int ic_back = 0x7f0800d0;
  public static final int ic_check_white_24dp = 0x7f0800d2;
  public static final int ic_clear_white_24dp = 0x7f0800d3;
  public static final int ic_close = 0x7f0800d4;
  public static final int ic_error_outline_white_24dp = 0x7f0800d7;
  public static final int ic_hire_empty = 0x7f0800d8;
  public static final int ic_info_outline_white_24dp = 0x7f0800da;
  public static final int ic_loading = 0x7f0800de;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800e2;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800e3;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800e4;
  public static final int ic_order_empty = 0x7f0800e6;
  public static final int ic_right = 0x7f0800e7;
  public static final int ic_right_black = 0x7f0800e8;
  public static final int ic_right_gray = 0x7f0800e9;
  public static final int ic_search_empty = 0x7f0800ea;
  public static final int ic_unionpay = 0x7f0800ec;
  public static final int img_notification_ios = 0x7f0800ed;
  public static final int ios_edit_box_bkg = 0x7f0800ee;
  public static final int lansebianxian = 0x7f0800ef;
  /**
   * marker is 0x7f0800f2 and mtrl_tabs_default_indicator is 0x7f080102, a step of sixteen. That
   * shows how far apart two alphabetically adjacent names in this class can land.
   */
  public static final int marker = 0x7f0800f2;
  public static final int mtrl_tabs_default_indicator = 0x7f080102;
  public static final int navigation_empty_icon = 0x7f080103;
  public static final int nodata = 0x7f080104;
  /**
   * The notification_ names form one unbroken run of eleven values, 0x7f080105 through 0x7f08010f,
   * with notify_panel_notification_icon_bg right after at 0x7f080110. It is the longest gapless
   * stretch among the entries that follow the abc_ group.
   */
  public static final int notification_action_background = 0x7f080105;
  public static final int notification_bg = 0x7f080106;
  public static final int notification_bg_low = 0x7f080107;
  public static final int notification_bg_low_normal = 0x7f080108;
  public static final int notification_bg_low_pressed = 0x7f080109;
  public static final int notification_bg_normal = 0x7f08010a;
  public static final int notification_bg_normal_pressed = 0x7f08010b;
  public static final int notification_icon_background = 0x7f08010c;
  public static final int notification_template_icon_bg = 0x7f08010d;
  public static final int notification_template_icon_low_bg = 0x7f08010e;
  public static final int notification_tile_bg = 0x7f08010f;
  public static final int notify_panel_notification_icon_bg = 0x7f080110;
  public static final int permission_shape_wait_background = 0x7f080111;
  /**
   * rc_bg_toast at 0x7f080168 follows permission_shape_wait_background at 0x7f080111. That
   * difference of 0x57, or 87, is the widest jump between neighbours in this table, so the numeric
   * range says nothing about how many names exist.
   */
  public static final int rc_bg_toast = 0x7f080168;
  public static final int rect_bottom_dialog = 0x7f080169;
  public static final int rect_bottom_dialog_dark = 0x7f08016a;
  public static final int rect_dark = 0x7f08016b;
  public static final int rect_dialog_ios_bottom_press_dark = 0x7f08016c;
  public static final int rect_dialog_ios_bottom_press_light = 0x7f08016d;
  public static final int rect_dialog_ios_top_press_dark = 0x7f08016e;
  public static final int rect_dialog_ios_top_press_light = 0x7f08016f;
  public static final int rect_ios_edit_box_bkg_focus = 0x7f080170;
  public static final int rect_ios_edit_box_bkg_normal = 0x7f080171;
  /**
   * rect_light sits at 0x7f080172, right after rect_dark at 0x7f08016b with the rect_dialog_ and
   * rect_ios_ entries in between. So a plain light and dark pair can be several values apart,
   * unlike the button pairs above.
   */
  public static final int rect_light = 0x7f080172;
  public static final int rect_menu_bkg_ios = 0x7f080173;
  public static final int rect_menu_ios_bottom_press_dark = 0x7f080174;
  public static final int rect_menu_ios_bottom_press_light = 0x7f080175;
  public static final int rect_menu_ios_center_press = 0x7f080176;
  public static final int rect_menu_ios_press_dark = 0x7f080177;
  public static final int rect_menu_ios_press_light = 0x7f080178;
  public static final int rect_menu_ios_top_press_dark = 0x7f080179;
  public static final int rect_menu_ios_top_press_light = 0x7f08017a;
  public static final int rect_miui_button_blue_dark_normal = 0x7f08017b;
  public static final int rect_miui_button_blue_dark_press = 0x7f08017c;
  public static final int rect_miui_button_blue_light_normal = 0x7f08017d;
  public static final int rect_miui_button_blue_light_press = 0x7f08017e;
  public static final int rect_miui_button_gray_dark_normal = 0x7f08017f;
  public static final int rect_miui_button_gray_dark_press = 0x7f080180;
  public static final int rect_miui_button_gray_light_normal = 0x7f080181;
  public static final int rect_miui_button_gray_light_press = 0x7f080182;
  public static final int rect_miui_editbox_bkg_dark_focus = 0x7f080183;
  public static final int rect_miui_editbox_bkg_dark_normal = 0x7f080184;
  public static final int rect_miui_editbox_bkg_light_focus = 0x7f080185;
  public static final int rect_miui_editbox_bkg_light_normal = 0x7f080186;
  public static final int rect_selectdialog_ios_bkg_dark = 0x7f080187;
  public static final int rect_selectdialog_ios_bkg_light = 0x7f080188;
  public static final int rect_selectdialog_ios_left = 0x7f080189;
  public static final int rect_selectdialog_ios_left_press_dark = 0x7f08018a;
  public static final int rect_selectdialog_ios_left_press_light = 0x7f08018b;
  public static final int rect_selectdialog_ios_right = 0x7f08018c;
  public static final int rect_selectdialog_ios_right_press_dark = 0x7f08018d;
  public static final int rect_selectdialog_ios_right_press_light = 0x7f08018e;
  public static final int rect_selectdialog_miui_bkg_dark = 0x7f08018f;
  public static final int rect_selectdialog_miui_bkg_light = 0x7f080190;
  public static final int rect_share_material_tab = 0x7f080191;
  public static final int rect_share_material_tab_dark = 0x7f080192;
  /**
   * rotate_progress_bar is 0x7f080193 and scrollbar_vertical_track is 0x7f080195, again skipping
   * one value. The scrollbar track and its _dark form then take 0x7f080195 and 0x7f080196.
   */
  public static final int rotate_progress_bar = 0x7f080193;
  public static final int scrollbar_vertical_track = 0x7f080195;
  public static final int scrollbar_vertical_track_dark = 0x7f080196;
  public static final int select_dialog_item_bg_buttom = 0x7f080197;
  public static final int select_dialog_item_bg_center = 0x7f080198;
  public static final int select_dialog_item_bg_top = 0x7f080199;
  public static final int selector_pickerview_btn = 0x7f08019a;
  /**
   * shape_bg_white_corners_10 at 0x7f08019c and shape_custom_dialog at 0x7f08019f are three apart.
   * The trailing 10 in the first name is part of the identifier, and the code gives it no meaning.
   */
  public static final int shape_bg_white_corners_10 = 0x7f08019c;
  public static final int shape_custom_dialog = 0x7f08019f;
  public static final int shape_dialog_item_bg_only = 0x7f0801a0;
  public static final int shape_load_bg = 0x7f0801a3;
  public static final int shape_point_normal = 0x7f0801a4;
  public static final int shape_point_select = 0x7f0801a5;
  /**
   * toast_frame is 0x7f0801aa and tooltip_frame_dark is 0x7f0801ac. The tooltip dark and light
   * entries follow the same dark-then-light order as the button pairs, ending at 0x7f0801ad.
   */
  public static final int toast_frame = 0x7f0801aa;
  public static final int tooltip_frame_dark = 0x7f0801ac;
  public static final int tooltip_frame_light = 0x7f0801ad;
  /**
   * utils_toast_bg jumps to 0x7f0801c6 from tooltip_frame_light at 0x7f0801ad, a step of
   * twenty-five. Callers that iterate over a range of IDs would step through many numbers with no
   * field here.
   */
  public static final int utils_toast_bg = 0x7f0801c6;
  public static final int wechat = 0x7f0801c8;
  /**
   * The four xupdate_ entries run without a gap from 0x7f0801c9 to 0x7f0801cc. Both background
   * shapes come before both icons because "bg" sorts before "icon".
   */
  public static final int xupdate_bg_app_info = 0x7f0801c9;
  public static final int xupdate_bg_app_top = 0x7f0801ca;
  public static final int xupdate_icon_app_close = 0x7f0801cb;
  public static final int xupdate_icon_app_update = 0x7f0801cc;
  public static final int yuanxingdagou = 0x7f0801cd;
  /**
   * zhanghaowushuju at 0x7f0801ce is the highest value in the class; its low half, 0x01ce, equals
   * 462. No ID declared here exceeds it, and none is below abc_ab_share_pack_mtrl_alpha at
   * 0x7f080007.
   */
  public static final int zhanghaowushuju = 0x7f0801ce;

  /**
   * The constructor is private and empty, and nothing in the class calls it, so no instance is
   * ever created. The fields are reached only as static members.
   */
  private R$drawable() {}
}
