package com.umeng.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968823;
        public static final int fontProviderAuthority = 2130968825;
        public static final int fontProviderCerts = 2130968826;
        public static final int fontProviderFetchStrategy = 2130968827;
        public static final int fontProviderFetchTimeout = 2130968828;
        public static final int fontProviderPackage = 2130968829;
        public static final int fontProviderQuery = 2130968830;
        public static final int fontStyle = 2130968831;
        public static final int fontWeight = 2130968833;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099880;
        public static final int notification_icon_bg_color = 2131099881;
        public static final int ripple_material_light = 2131099968;
        public static final int secondary_text_default_material_light = 2131099970;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165278;
        public static final int compat_button_padding_vertical_material = 2131165279;
        public static final int compat_control_corner_material = 2131165280;
        public static final int notification_action_icon_size = 2131165400;
        public static final int notification_action_text_size = 2131165401;
        public static final int notification_big_circle_margin = 2131165402;
        public static final int notification_content_margin_start = 2131165403;
        public static final int notification_large_icon_height = 2131165404;
        public static final int notification_large_icon_width = 2131165405;
        public static final int notification_main_column_padding_top = 2131165406;
        public static final int notification_media_narrow_margin = 2131165407;
        public static final int notification_right_icon_size = 2131165408;
        public static final int notification_right_side_padding_top = 2131165409;
        public static final int notification_small_icon_background_padding = 2131165410;
        public static final int notification_small_icon_size_as_large = 2131165411;
        public static final int notification_subtext_size = 2131165412;
        public static final int notification_top_pad = 2131165413;
        public static final int notification_top_pad_large_text = 2131165414;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230986;
        public static final int notification_bg = 2131230987;
        public static final int notification_bg_low = 2131230988;
        public static final int notification_bg_low_normal = 2131230989;
        public static final int notification_bg_low_pressed = 2131230990;
        public static final int notification_bg_normal = 2131230991;
        public static final int notification_bg_normal_pressed = 2131230992;
        public static final int notification_icon_background = 2131230993;
        public static final int notification_template_icon_bg = 2131230994;
        public static final int notification_template_icon_low_bg = 2131230995;
        public static final int notification_tile_bg = 2131230996;
        public static final int notify_panel_notification_icon_bg = 2131230997;
        public static final int umeng_socialize_back_icon = 2131231648;
        public static final int umeng_socialize_btn_bg = 2131231649;
        public static final int umeng_socialize_copy = 2131231650;
        public static final int umeng_socialize_copyurl = 2131231651;
        public static final int umeng_socialize_delete = 2131231652;
        public static final int umeng_socialize_edit_bg = 2131231653;
        public static final int umeng_socialize_fav = 2131231654;
        public static final int umeng_socialize_menu_default = 2131231655;
        public static final int umeng_socialize_more = 2131231656;
        public static final int umeng_socialize_share_music = 2131231657;
        public static final int umeng_socialize_share_video = 2131231658;
        public static final int umeng_socialize_share_web = 2131231659;
        public static final int umeng_socialize_wechat = 2131231660;
        public static final int umeng_socialize_wxcircle = 2131231661;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296283;
        public static final int action_divider = 2131296285;
        public static final int action_image = 2131296286;
        public static final int action_text = 2131296292;
        public static final int actions = 2131296294;
        public static final int async = 2131296307;
        public static final int blocking = 2131296314;
        public static final int chronometer = 2131296395;
        public static final int dataBinding = 2131296427;
        public static final int forever = 2131296509;
        public static final int icon = 2131296536;
        public static final int icon_group = 2131296537;
        public static final int info = 2131296563;
        public static final int italic = 2131296567;
        public static final int line1 = 2131296652;
        public static final int line3 = 2131296653;
        public static final int normal = 2131296742;
        public static final int notification_background = 2131296745;
        public static final int notification_main_column = 2131296746;
        public static final int notification_main_column_container = 2131296747;
        public static final int onAttachStateChangeListener = 2131296756;
        public static final int onDateChanged = 2131296757;
        public static final int progress_bar_parent = 2131296786;
        public static final int right_icon = 2131297111;
        public static final int right_side = 2131297112;
        public static final int root = 2131297145;
        public static final int socialize_image_view = 2131297198;
        public static final int socialize_text_view = 2131297199;
        public static final int text = 2131297230;
        public static final int text2 = 2131297231;
        public static final int textWatcher = 2131297239;
        public static final int time = 2131297251;
        public static final int title = 2131297252;
        public static final int umeng_back = 2131297509;
        public static final int umeng_del = 2131297510;
        public static final int umeng_image_edge = 2131297511;
        public static final int umeng_share_btn = 2131297512;
        public static final int umeng_share_icon = 2131297513;
        public static final int umeng_socialize_follow = 2131297514;
        public static final int umeng_socialize_follow_check = 2131297515;
        public static final int umeng_socialize_share_bottom_area = 2131297516;
        public static final int umeng_socialize_share_edittext = 2131297517;
        public static final int umeng_socialize_share_titlebar = 2131297518;
        public static final int umeng_socialize_share_word_num = 2131297519;
        public static final int umeng_socialize_titlebar = 2131297520;
        public static final int umeng_title = 2131297521;
        public static final int umeng_web_title = 2131297522;
        public static final int webView = 2131297553;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361820;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493118;
        public static final int notification_action_tombstone = 2131493119;
        public static final int notification_template_custom_big = 2131493126;
        public static final int notification_template_icon_group = 2131493127;
        public static final int notification_template_part_chronometer = 2131493131;
        public static final int notification_template_part_time = 2131493132;
        public static final int socialize_share_menu_item = 2131493300;
        public static final int umeng_socialize_oauth_dialog = 2131493306;
        public static final int umeng_socialize_share = 2131493307;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755976;
        public static final int umeng_socialize_sharetodouban = 2131755986;
        public static final int umeng_socialize_sharetolinkin = 2131755987;
        public static final int umeng_socialize_sharetorenren = 2131755988;
        public static final int umeng_socialize_sharetosina = 2131755989;
        public static final int umeng_socialize_sharetotencent = 2131755990;
        public static final int umeng_socialize_sharetotwitter = 2131755991;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820854;
        public static final int TextAppearance_Compat_Notification_Info = 2131820855;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820857;
        public static final int TextAppearance_Compat_Notification_Time = 2131820860;
        public static final int TextAppearance_Compat_Notification_Title = 2131820862;
        public static final int Theme_UMDefault = 2131820939;
        public static final int Widget_Compat_NotificationActionContainer = 2131821033;
        public static final int Widget_Compat_NotificationActionText = 2131821034;
        public static final int umeng_socialize_popup_dialog = 2131821122;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968823, 2130968831, 2130968832, 2130968833, 2130969204};

        private styleable() {
        }
    }
}
