package com.pelvero;

/*
定义R文件，为了使用各种类的资源名
*/
public final class R
{
	public static final class xml
	{
		public static final int junhai_provider_paths = 2131230720;
		public static final int provider_paths = 2131230721;
	}
	public static final class style
	{
		public static final int jh_activity_container = 2131165184;
		public static final int jh_activity_float = 2131165185;
		public static final int jh_dialog_pay_quit = 2131165186;
		public static final int jh_dialog_pay_quit_btn = 2131165187;
		public static final int jh_dialog_pay_quit_btn_close = 2131165188;
		public static final int jh_dialog_pay_quit_btn_continue = 2131165189;
		public static final int jh_edit_text = 2131165190;
		public static final int jh_forgetpwd_btn_ok = 2131165191;
		public static final int jh_forgetpwd_btn_quick_back = 2131165192;
		public static final int jh_forgetpwd_btn_verify_code = 2131165193;
		public static final int jh_forgetpwd_layout_verify_code = 2131165194;
		public static final int jh_horizon_divider = 2131165195;
		public static final int jh_img_label = 2131165196;
		public static final int jh_img_label_img = 2131165197;
		public static final int jh_img_label_text = 2131165198;
		public static final int jh_label_edit_row = 2131165199;
		public static final int jh_label_edit_row_edit = 2131165200;
		public static final int jh_label_edit_row_label = 2131165201;
		public static final int jh_label_edit_verify_code = 2131165202;
		public static final int jh_login_btn_quick_login = 2131165203;
		public static final int jh_login_btn_quick_sign_up = 2131165204;
		public static final int jh_progress_dialog = 2131165205;
		public static final int jh_quit_btn_continue = 2131165206;
		public static final int jh_quit_btn_quit = 2131165207;
		public static final int jh_quit_layout_row = 2131165208;
		public static final int jh_sign_up_btn_back = 2131165209;
		public static final int jh_sign_up_btn_ok = 2131165210;
		public static final int jh_style_dialog_protocal = 2131165211;
		public static final int jh_title_bar = 2131165212;
		public static final int jh_widget_content_image_btn_account = 2131165213;
		public static final int jh_widget_content_image_btn_activity = 2131165214;
		public static final int jh_widget_content_image_btn_gift = 2131165215;
		public static final int jh_widget_content_image_btn_new_game = 2131165216;
		public static final int jh_widget_content_image_btn_website = 2131165217;
		public static final int jh_widget_content_layout = 2131165218;
		public static final int jh_widget_content_layout_item = 2131165219;
		public static final int jh_widget_image_btn_float = 2131165220;
	}
	
	public static final class string
	{
		public static final int app_name = 2131099648;
		public static final int gy_camera_select_failed = 2131099649;
		public static final int gy_camera_snap_failed = 2131099650;
		public static final int gy_cancel = 2131099651;
		public static final int gy_confirm = 2131099652;
		public static final int gy_continue = 2131099653;
		public static final int gy_datail = 2131099654;
		public static final int gy_hint = 2131099655;
		public static final int gy_login_no_network = 2131099656;
		public static final int gy_no_storage = 2131099657;
		public static final int gy_quit = 2131099658;
		public static final int gy_quit_ask_desc = 2131099659;
		public static final int gy_share_auth_failed = 2131099660;
		public static final int gy_share_cancelled = 2131099661;
		public static final int gy_share_failed = 2131099662;
		public static final int gy_share_no_picture = 2131099663;
		public static final int gy_share_success = 2131099664;
		public static final int gy_update_connect_failed = 2131099665;
		public static final int gy_update_create_file_error = 2131099666;
		public static final int gy_update_download_error = 2131099667;
		public static final int gy_update_msg = 2131099668;
		public static final int gy_update_no_apk = 2131099669;
		public static final int gy_update_prepare_error = 2131099670;
		public static final int gy_update_title = 2131099671;
		public static final int gy_update_url_error = 2131099672;
		public static final int jh_dialog_pay_quit_btn_close = 2131099673;
		public static final int jh_dialog_pay_quit_btn_continue = 2131099674;
		public static final int jh_dialog_pay_quit_text_detail = 2131099675;
		public static final int jh_dialog_pay_quit_text_title = 2131099676;
		public static final int jh_dialog_protocol = 2131099677;
		public static final int jh_forgetpwd_btn_back = 2131099678;
		public static final int jh_forgetpwd_btn_ok = 2131099679;
		public static final int jh_forgetpwd_btn_verify_code = 2131099680;
		public static final int jh_forgetpwd_edit_text_new_password_hint = 2131099681;
		public static final int jh_forgetpwd_edit_text_tel_hint = 2131099682;
		public static final int jh_forgetpwd_edit_text_verify_code_hint = 2131099683;
		public static final int jh_forgetpwd_text_view_new_password = 2131099684;
		public static final int jh_forgetpwd_text_view_tel = 2131099685;
		public static final int jh_login_btn_click_sign_up = 2131099686;
		public static final int jh_login_btn_quick_login = 2131099687;
		public static final int jh_login_checkbox_keep_pwd = 2131099688;
		public static final int jh_login_text_view_account = 2131099689;
		public static final int jh_login_text_view_forget_pwd = 2131099690;
		public static final int jh_login_text_view_game_protocol = 2131099691;
		public static final int jh_login_text_view_password = 2131099692;
		public static final int jh_protocol_btn_back = 2131099693;
		public static final int jh_quit_btn_continue = 2131099694;
		public static final int jh_quit_btn_quit = 2131099695;
		public static final int jh_quit_layout_activity_text = 2131099696;
		public static final int jh_quit_layout_gift_text = 2131099697;
		public static final int jh_quit_text_activity = 2131099698;
		public static final int jh_quit_text_gift = 2131099699;
		public static final int jh_sign_up_btn_back = 2131099700;
		public static final int jh_sign_up_btn_ok = 2131099701;
		public static final int jh_sign_up_edit_text_password_hint = 2131099702;
		public static final int jh_sign_up_text_view_account = 2131099703;
		public static final int jh_sign_up_text_view_game_protocol = 2131099704;
		public static final int jh_sign_up_text_view_password = 2131099705;
		public static final int jh_title_bar_text = 2131099706;
		public static final int jh_widget_content_image_btn_account = 2131099707;
		public static final int jh_widget_content_image_btn_activity = 2131099708;
		public static final int jh_widget_content_image_btn_gift = 2131099709;
		public static final int jh_widget_content_image_btn_new_game = 2131099710;
		public static final int jh_widget_content_image_btn_website = 2131099711;

		public static final int permission_audio_record = 2131099712;
		public static final int permission_camera = 2131099713;
		public static final int permission_cancel = 2131099714;
		public static final int permission_deny_content = 2131099715;
		public static final int permission_deny_content_necessary = 2131099716;
		public static final int permission_deny_title = 2131099717;
		public static final int permission_goset = 2131099718;
		public static final int permission_phone_state = 2131099719;
		public static final int permission_read_memory = 2131099720;
		public static final int permission_write_memory = 2131099721;
	}
	
	public static final class mipmap
	{
		public static final int ic_launcher = 2131034112;

	}
	
	public static final class layout
	{
		public static final int demo_activity = 2130968576;
		public static final int ifly_layout_mnotice_image = 2130968577;
		public static final int jh_activity_container = 2130968578;
		public static final int jh_dialog_pay_quit = 2130968579;
		public static final int jh_dialog_protocol = 2130968580;
		public static final int jh_float_widget = 2130968581;
		public static final int jh_fragment_forgetpwd = 2130968582;
		public static final int jh_fragment_login = 2130968583;
		public static final int jh_fragment_protocol = 2130968584;
		public static final int jh_fragment_quit = 2130968585;
		public static final int jh_fragment_sign_up = 2130968586;
		public static final int jh_title_bar = 2130968587;
		public static final int splash = 2130968588;

	}
	
	public static final class id
	{
		public static final int buy = 2130903040;
		public static final int exit = 2130903041;
		public static final int ifly_mnotice_image_container = 2130903042;
		public static final int jh_container_layout_main_frame = 2130903043;
		public static final int jh_dialog_pay_quit_btn_close = 2130903044;
		public static final int jh_dialog_pay_quit_btn_continue = 2130903045;
		public static final int jh_forgetpwd_btn_back = 2130903046;
		public static final int jh_forgetpwd_btn_ok = 2130903047;
		public static final int jh_forgetpwd_btn_verify_code = 2130903048;
		public static final int jh_forgetpwd_edit_text_new_password = 2130903049;
		public static final int jh_forgetpwd_edit_text_tel = 2130903050;
		public static final int jh_forgetpwd_edit_text_verify_code = 2130903051;
		public static final int jh_forgetpwd_layout_new_password = 2130903052;
		public static final int jh_forgetpwd_layout_tel = 2130903053;
		public static final int jh_forgetpwd_layout_verify_code = 2130903054;
		public static final int jh_login_btn_quick_login = 2130903055;
		public static final int jh_login_btn_quick_sign_up = 2130903056;
		public static final int jh_login_checkbox_keep_pwd = 2130903057;
		public static final int jh_login_edit_text_password = 2130903058;
		public static final int jh_login_edit_text_user_name = 2130903059;
		public static final int jh_login_layout_password = 2130903060;
		public static final int jh_login_layout_username = 2130903061;
		public static final int jh_login_text_view_forget_pwd = 2130903062;
		public static final int jh_login_text_view_keep_pwd = 2130903063;
		public static final int jh_protocol_btn_back = 2130903064;
		public static final int jh_protocol_scroll_view = 2130903065;
		public static final int jh_quit_btn_continue = 2130903066;
		public static final int jh_quit_btn_quit = 2130903067;
		public static final int jh_quit_layout_activity = 2130903068;
		public static final int jh_quit_layout_gift = 2130903069;
		public static final int jh_sign_up_btn_back = 2130903070;
		public static final int jh_sign_up_btn_ok = 2130903071;
		public static final int jh_sign_up_checkbox_game_protocol = 2130903072;
		public static final int jh_sign_up_edit_text_password = 2130903073;
		public static final int jh_sign_up_edit_text_user_name = 2130903074;
		public static final int jh_sign_up_layout_password = 2130903075;
		public static final int jh_sign_up_layout_username = 2130903076;
		public static final int jh_sign_up_textview_game_protocol = 2130903077;
		public static final int jh_title_bar_layout = 2130903078;
		public static final int jh_widget_content_image_btn_account = 2130903079;
		public static final int jh_widget_content_image_btn_activity = 2130903080;
		public static final int jh_widget_content_image_btn_gift = 2130903081;
		public static final int jh_widget_content_image_btn_new_game = 2130903082;
		public static final int jh_widget_content_image_btn_website = 2130903083;
		public static final int jh_widget_content_layout = 2130903084;
		public static final int jh_widget_content_layout_account = 2130903085;
		public static final int jh_widget_content_layout_activity = 2130903086;
		public static final int jh_widget_content_layout_gift = 2130903087;
		public static final int jh_widget_content_layout_new_game = 2130903088;
		public static final int jh_widget_content_layout_website = 2130903089;
		public static final int jh_widget_content_text_account = 2130903090;
		public static final int jh_widget_content_text_activity = 2130903091;
		public static final int jh_widget_content_text_gift = 2130903092;
		public static final int jh_widget_content_text_new_game = 2130903093;
		public static final int jh_widget_content_text_website = 2130903094;
		public static final int jh_widget_image_btn_float = 2130903095;
		public static final int jh_widget_layout_float = 2130903096;
		public static final int linearLayout = 2130903097;
		public static final int loading_bg = 2130903098;
		public static final int login = 2130903099;
		public static final int logout = 2130903100;
		public static final int upload_user_data = 2130903101;
	}
	
	public static final class drawable
	{
		public static final int jh_activity_container = 2130837504;
		public static final int jh_activity_float = 2130837505;
		public static final int jh_button_blue = 2130837506;
		public static final int jh_button_blue_default = 2130837507;
		public static final int jh_button_blue_press = 2130837508;
		public static final int jh_button_orange = 2130837509;
		public static final int jh_button_orange_default = 2130837510;
		public static final int jh_button_orange_press = 2130837511;
		public static final int jh_button_shape = 2130837512;
		public static final int jh_button_white = 2130837513;
		public static final int jh_button_white_default = 2130837514;
		public static final int jh_button_white_press = 2130837515;
		public static final int jh_dialog_pay_quit = 2130837516;
		public static final int jh_dialog_pay_quit_btn = 2130837517;
		public static final int jh_dialog_pay_quit_btn_default = 2130837518;
		public static final int jh_dialog_pay_quit_btn_press = 2130837519;
		public static final int jh_edit_text_cursor = 2130837520;
		public static final int jh_float_widget = 2130837521;
		public static final int jh_forgetpwd_btn_verify_code = 2130837522;
		public static final int jh_horizon_divider = 2130837523;
		public static final int jh_img_label = 2130837524;
		public static final int jh_label_edit_row_bg = 2130837525;
		public static final int jh_label_edit_row_edit = 2130837526;
		public static final int jh_label_edit_verify_code = 2130837527;
		public static final int jh_login_btn_click_sign_up = 2130837528;
		public static final int jh_login_btn_quick_login = 2130837529;
		public static final int jh_quit_layout_activity_img = 2130837530;
		public static final int jh_quit_layout_gift_img = 2130837531;
		public static final int jh_quit_layout_row = 2130837532;
		public static final int jh_quit_layout_row_normal = 2130837533;
		public static final int jh_quit_layout_row_pressed = 2130837534;
		public static final int jh_title_bar_logo = 2130837535;
		public static final int jh_title_bar_text = 2130837536;
		public static final int jh_widget_content_image_btn_account = 2130837537;
		public static final int jh_widget_content_image_btn_activity = 2130837538;
		public static final int jh_widget_content_image_btn_gift = 2130837539;
		public static final int jh_widget_content_image_btn_new_game = 2130837540;
		public static final int jh_widget_content_image_btn_website = 2130837541;
		public static final int jh_widget_content_layout = 2130837542;
		public static final int jh_widget_content_layout_item = 2130837543;
		public static final int jh_widget_content_layout_item_default = 2130837544;
		public static final int jh_widget_content_layout_item_press = 2130837545;
		public static final int jh_widget_image_btn_float = 2130837546;
		public static final int loading_bg = 2130837547;

	}
	
	public static final class color
	{
		public static final int jh_activity_container = 2130771968;
		public static final int jh_btn_blue = 2130771969;
		public static final int jh_btn_orange = 2130771970;
		public static final int jh_btn_text_black = 2130771971;
		public static final int jh_btn_white = 2130771972;
		public static final int jh_button_blue_default = 2130771973;
		public static final int jh_button_blue_press = 2130771974;
		public static final int jh_button_orange_default = 2130771975;
		public static final int jh_button_orange_press = 2130771976;
		public static final int jh_button_white_default = 2130771977;
		public static final int jh_button_white_press = 2130771978;
		public static final int jh_edit_text_color = 2130771979;
		public static final int jh_edit_text_cursor = 2130771980;
		public static final int jh_label_edit_row = 2130771981;
		public static final int jh_test_blue = 2130771982;
		public static final int jh_test_green = 2130771983;
		public static final int jh_test_red = 2130771984;
		public static final int jh_title_bar = 2130771985;
		public static final int jh_white = 2130771986;
		public static final int jh_widget_content_layout_item_default = 2130771987;
		public static final int jh_widget_content_layout_item_press = 2130771988;

	}
	

}
