package com.dalnofen.gallery;

public final class R {
    public static final class anim {
        public static final int bottom_menu_enter = 2131034122;
        public static final int bottom_menu_exit = 2131034123;
        public static final int icon_anim_fade_in = 2131034139;
        public static final int icon_anim_fade_out = 2131034140;
        public static final int no_animation = 2131034142;
        public static final int popup_in = 2131034147;
        public static final int popup_out = 2131034148;
    }

    public static final class bool {
        public static final int isTablet = 2131427333;
    }

    public static final class color {
        public static final int clr_000000 = 2131558464;
        public static final int divider = 2131558497;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296287;
        public static final int activity_vertical_margin = 2131296345;
    }

    public static final class drawable {
        public static final int bar_selector_style = 2130837601;
        public static final int camera_btn = 2130837639;
        public static final int camera_revert1 = 2130837640;
        public static final int camera_revert2 = 2130837641;
        public static final int checkbig = 2130837650;
        public static final int dialog_center_background = 2130837685;
        public static final int dialog_text_background = 2130837686;
        public static final int dialog_text_bottom_background = 2130837687;
        public static final int flash_auto = 2130837906;
        public static final int flash_off = 2130837907;
        public static final int flash_on = 2130837908;
        public static final int header_shadow = 2130837927;
        public static final int ic_ab_back = 2130837934;
        public static final int ic_ab_other = 2130837935;
        public static final int ic_ab_search = 2130837936;
        public static final int ic_arrow_drop_down = 2130837937;
        public static final int ic_close_white = 2130837938;
        public static final int ic_done = 2130837939;
        public static final int layer_shadow = 2130838043;
        public static final int list_selector = 2130838046;
        public static final int nophotos = 2130838092;
        public static final int photo_crop = 2130838118;
        public static final int photobadge = 2130838119;
        public static final int photobadge_new = 2130838120;
        public static final int photoview_placeholder = 2130838121;
        public static final int popup_fixed = 2130838187;
        public static final int search_carret = 2130838245;
        public static final int search_gif = 2130838246;
        public static final int search_web = 2130838247;
        public static final int selectphoto_large = 2130838253;
        public static final int system = 2130838280;
        public static final int tool_rotate = 2130838289;
        public static final int transparent = 2130838293;
    }

    public static final class id {
        public static final int dialog_cancel = 2131624375;
        public static final int dialog_sure = 2131624376;
        public static final int dialog_text = 2131624374;
        public static final int fl_btn_panel = 2131624725;
        public static final int fl_container = 2131624724;
        public static final int iv_close = 2131624726;
        public static final int mian = 2131624188;
        public static final int view_dialog_content = 2131624723;
    }

    public static final class layout {
        public static final int activity_gallery = 2130968613;
        public static final int dialog_layout = 2130968682;
        public static final int layout_dialog_base = 2130968805;
        public static final int layout_media_loading = 2130968808;
    }

    public static final class string {
        public static final int Album = 2131230747;
        public static final int AllPhotos = 2131230748;
        public static final int AllVideo = 2131230749;
        public static final int AttachPhoto = 2131230750;
        public static final int Cancel = 2131230751;
        public static final int ClearButton = 2131230752;
        public static final int ClearSearch = 2131230753;
        public static final int Crop = 2131230754;
        public static final int MostSelect = 2131230755;
        public static final int NoPhotos = 2131230756;
        public static final int NoRecentGIFs = 2131230757;
        public static final int NoRecentPhotos = 2131230758;
        public static final int NoResult = 2131230759;
        public static final int NoVideo = 2131230760;
        public static final int Of = 2131230761;
        public static final int PickerPhotos = 2131230762;
        public static final int PickerVideo = 2131230763;
        public static final int Preview = 2131230764;
        public static final int SearchGifs = 2131230765;
        public static final int SearchGifsTitle = 2131230766;
        public static final int SearchImages = 2131230767;
        public static final int SearchImagesInfo = 2131230768;
        public static final int SearchImagesTitle = 2131230769;
        public static final int Send = 2131230770;
        public static final int Set = 2131230771;
        public static final int album_read_fail = 2131230772;
        public static final int app_name = 2131231151;
        public static final int capture_video_size_in_kb = 2131231078;
        public static final int capture_video_size_in_mb = 2131231079;
        public static final int is_send_video = 2131231080;
        public static final int over_video_size_in_kb = 2131231081;
        public static final int over_video_size_in_mb = 2131231082;
    }

    public static final class style {
        public static final int ActionBar_Transparent_TMessages_Item = 2131361959;
        public static final int Dialog = 2131362024;
        public static final int PopupAnimation = 2131362039;
        public static final int Theme_TMessages = 2131362173;
        public static final int Theme_TMessages_ListView = 2131362174;
        public static final int bottom_menu_animation = 2131362273;
        public static final int dialog_custom = 2131362279;
        public static final int sdw_79351b = 2131362293;
        public static final int sdw_white = 2131362294;
        public static final int text_15_666666_sdw = 2131362295;
        public static final int text_15_ffffff_sdw = 2131362296;
        public static final int text_16_666666 = 2131362297;
        public static final int text_18_ffffff = 2131362298;
    }
}
