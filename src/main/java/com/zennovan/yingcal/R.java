package com.zennovan.yingcal;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int hfb_content_bg=0x7f050000;
        public static final int hfb_sms_info_bg=0x7f050001;
        public static final int hfb_umpay_info=0x7f050002;
        public static final int kkkwan_transparent_background=0x7f050003;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int kkkwan_a=0x7f020001;
        public static final int kkkwan_buy_btn=0x7f020002;
        public static final int kkkwan_buy_btn_off=0x7f020003;
        public static final int kkkwan_buy_btn_on=0x7f020004;
        public static final int kkkwan_cancel_btn=0x7f020005;
        public static final int kkkwan_cancel_btn_off=0x7f020006;
        public static final int kkkwan_cancel_btn_on=0x7f020007;
        public static final int kkkwan_dialog_bg=0x7f020008;
        public static final int tab_button_normal=0x7f020009;
        public static final int tab_button_pressed=0x7f02000a;
    }
    public static final class id {
        public static final int buttonEvents=0x7f080005;
        public static final int buttonOrder=0x7f080004;
        public static final int edit=0x7f080001;
        public static final int edit_event=0x7f080003;
        public static final int edit_id=0x7f080002;
        public static final int edit_number=0x7f080000;
        public static final int kkkwan_buy=0x7f080009;
        public static final int kkkwan_cancel=0x7f080008;
        public static final int kkkwan_content=0x7f080007;
        public static final int kkkwan_title=0x7f080006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int kkkwan_quick_pay=0x7f030001;
    }
    public static final class raw {
        public static final int json_paychannel=0x7f040000;
        public static final int manifest=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060002;
        public static final int button_order=0x7f060000;
        public static final int testText=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070005;
        public static final int dksdk_theme_dialog=0x7f070001;
        public static final int hfb_app_title_style=0x7f070002;
        public static final int hfb_txt_style=0x7f070003;
        public static final int kkkwan_transparent=0x7f070004;
    }
}
