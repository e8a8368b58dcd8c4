package com.evvetec;

public final class R {
	
    public static final class anim {
        public static final int b_l_line_anim=0x7f040000;
        public static final int b_r_line_anim=0x7f040001;
        public static final int h_line_anim=0x7f040002;
        public static final int t_l_line_anim=0x7f040003;
        public static final int t_r_line_anim=0x7f040004;
        public static final int txtbkanim=0x7f040005;
        public static final int v_line_anim=0x7f040006;
    }
    public static final class array {
        public static final int game_maps=0x7f060027;
        public static final int game_msg=0x7f060000;
        public static final int menu_items=0x7f060001;
        public static final int sns=0x7f060003;
        public static final int sound_setup=0x7f060002;
        public static final int txt1=0x7f060004;
        public static final int txt10=0x7f06000d;
        public static final int txt11=0x7f06000e;
        public static final int txt12=0x7f06000f;
        public static final int txt13=0x7f060010;
        public static final int txt14=0x7f060011;
        public static final int txt15=0x7f060012;
        public static final int txt16=0x7f060013;
        public static final int txt17=0x7f060014;
        public static final int txt18=0x7f060015;
        public static final int txt19=0x7f060016;
        public static final int txt2=0x7f060005;
        public static final int txt20=0x7f060017;
        public static final int txt21=0x7f060018;
        public static final int txt22=0x7f060019;
        public static final int txt23=0x7f06001a;
        public static final int txt24=0x7f06001b;
        public static final int txt25=0x7f06001c;
        public static final int txt26=0x7f06001d;
        public static final int txt27=0x7f06001e;
        public static final int txt28=0x7f06001f;
        public static final int txt29=0x7f060020;
        public static final int txt3=0x7f060006;
        public static final int txt30=0x7f060021;
        public static final int txt31=0x7f060022;
        public static final int txt32=0x7f060023;
        public static final int txt33=0x7f060024;
        public static final int txt34=0x7f060025;
        public static final int txt35=0x7f060026;
        public static final int txt4=0x7f060007;
        public static final int txt5=0x7f060008;
        public static final int txt6=0x7f060009;
        public static final int txt7=0x7f06000a;
        public static final int txt8=0x7f06000b;
        public static final int txt9=0x7f06000c;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070001;
        public static final int clarity=0x7f070000;
        public static final int white=0x7f070002;
        public static final int white1=0x7f070003;
        public static final int white2=0x7f070004;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int android=0x7f020001;
        public static final int b_l_line=0x7f020002;
        public static final int b_r_line=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bg1=0x7f020005;
        public static final int btn_default=0x7f020006;
        public static final int btn_default_normal=0x7f020007;
        public static final int btn_default_normal_disable=0x7f020008;
        public static final int btn_default_normal_disable_focused=0x7f020009;
        public static final int btn_default_pressed=0x7f02000a;
        public static final int btn_default_selected=0x7f02000b;
        public static final int feng=0x7f02000c;
        public static final int h_line=0x7f02000d;
        public static final int ic_menu_revert=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int listbg=0x7f020010;
        public static final int max=0x7f020011;
        public static final int point=0x7f020012;
        public static final int send=0x7f020013;
        public static final int sound=0x7f020014;
        public static final int star=0x7f020015;
        public static final int t_l_line=0x7f020016;
        public static final int t_r_line=0x7f020017;
        public static final int title=0x7f020018;
        public static final int titlebg=0x7f020019;
        public static final int tools_clear=0x7f02001a;
        public static final int tools_clear_down=0x7f02001b;
        public static final int tools_clear_up=0x7f02001c;
        public static final int tools_help=0x7f02001d;
        public static final int tools_help_down=0x7f02001e;
        public static final int tools_help_up=0x7f02001f;
        public static final int tools_restart=0x7f020020;
        public static final int tools_restart_down=0x7f020021;
        public static final int tools_restart_up=0x7f020022;
        public static final int tools_return=0x7f020023;
        public static final int tools_return_down=0x7f020024;
        public static final int tools_return_up=0x7f020025;
        public static final int tools_sound=0x7f020026;
        public static final int tools_sound_down=0x7f020027;
        public static final int tools_sound_up=0x7f020028;
        public static final int tools_tag=0x7f020029;
        public static final int tools_time=0x7f02002a;
        public static final int tools_time_down=0x7f02002b;
        public static final int tools_time_up=0x7f02002c;
        public static final int txt=0x7f02002d;
        public static final int txt1=0x7f02002e;
        public static final int txtbk=0x7f02002f;
        public static final int txtbk1=0x7f020030;
        public static final int txtbk2=0x7f020031;
        public static final int v_line=0x7f020032;
        public static final int what=0x7f020033;
    }
    public static final class id {
        public static final int Button01=0x7f0a000d;
        public static final int Button02=0x7f0a000e;
        public static final int Button03=0x7f0a000f;
        public static final int Button04=0x7f0a0010;
        public static final int Button05=0x7f0a0011;
        public static final int Edit01=0x7f0a0012;
        public static final int TableLayout01=0x7f0a000c;
        public static final int adViewLayout=0x7f0a0001;
        public static final int adview_ayout=0x7f0a0002;
        public static final int gshow=0x7f0a000a;
        public static final int pb=0x7f0a000b;
        public static final int pointText=0x7f0a0008;
        public static final int status_bar=0x7f0a0009;
        public static final int tools_clear=0x7f0a0005;
        public static final int tools_help=0x7f0a0004;
        public static final int tools_restart=0x7f0a0014;
        public static final int tools_return=0x7f0a0003;
        public static final int tools_sound=0x7f0a0007;
        public static final int tools_time=0x7f0a0006;
        public static final int tv1=0x7f0a0013;
        public static final int update_progress=0x7f0a0000;
    }
    public static final class layout {
        public static final int appupdate_progress=0x7f030000;
        public static final int game=0x7f030001;
        public static final int help=0x7f030002;
        public static final int list=0x7f030003;
        public static final int main=0x7f030004;
        public static final int search=0x7f030005;
        public static final int test=0x7f030006;
    }
    public static final class raw {
        public static final int bg1=0x7f050000;
        public static final int bg2=0x7f050001;
        public static final int bg3=0x7f050002;
        public static final int bg4=0x7f050003;
        public static final int boom=0x7f050004;
        public static final int end=0x7f050005;
        public static final int link=0x7f050006;
        public static final int refresh=0x7f050007;
        public static final int sel=0x7f050008;
        public static final int start=0x7f050009;
        public static final int win=0x7f05000a;
    }
    public static final class string {
        public static final int about=0x7f080006;
        public static final int about_content=0x7f080002;
        public static final int about_title=0x7f080001;
        public static final int alert_dialog_cancel=0x7f080013;
        public static final int alert_dialog_ok=0x7f080012;
        public static final int alert_dialog_player=0x7f080014;
        public static final int app_name=0x7f080000;
        public static final int app_update_cancel=0x7f08002f;
        public static final int app_update_info=0x7f08002b;
        public static final int app_update_later=0x7f08002d;
        public static final int app_update_no=0x7f080029;
        public static final int app_update_title=0x7f08002a;
        public static final int app_update_updatebtn=0x7f08002c;
        public static final int app_updating=0x7f08002e;
        public static final int end_dialog_cancel=0x7f080011;
        public static final int end_dialog_ok=0x7f080010;
        public static final int end_msg=0x7f08001a;
        public static final int end_msg_noroad=0x7f08001b;
        public static final int exit=0x7f080007;
        public static final int game_pause_msg=0x7f08001c;
        public static final int game_str1=0x7f08000c;
        public static final int game_str2=0x7f08000d;
        public static final int help_about=0x7f080034;
        public static final int help_action=0x7f080035;
        public static final int help_li_1=0x7f080030;
        public static final int help_li_2=0x7f080031;
        public static final int help_li_3=0x7f080032;
        public static final int help_li_4=0x7f080033;
        public static final int help_point=0x7f080036;
        public static final int history_menu=0x7f080016;
        public static final int history_title=0x7f080017;
        public static final int list_str1=0x7f08000a;
        public static final int list_str2=0x7f08000b;
        public static final int loading=0x7f080008;
        public static final int menu_title=0x7f080004;
        public static final int search_warn=0x7f080018;
        public static final int send=0x7f080015;
        public static final int setup_success=0x7f080019;
        public static final int setup_title=0x7f080003;
        public static final int start_dialog_ok=0x7f08000f;
        public static final int start_msg=0x7f08000e;
        public static final int task_started=0x7f080009;
        public static final int tools_clear=0x7f080021;
        public static final int tools_clear_caption=0x7f080022;
        public static final int tools_help=0x7f08001f;
        public static final int tools_help_caption=0x7f080020;
        public static final int tools_restart=0x7f080027;
        public static final int tools_restart_caption=0x7f080028;
        public static final int tools_return=0x7f08001d;
        public static final int tools_return_caption=0x7f08001e;
        public static final int tools_sound=0x7f080025;
        public static final int tools_sound_caption=0x7f080026;
        public static final int tools_time=0x7f080023;
        public static final int tools_time_caption=0x7f080024;
        public static final int warn_title=0x7f080005;
    }
    public static final class style {
        public static final int Button=0x7f090000;
    }
}
