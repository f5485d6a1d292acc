package com.minezo.wpp.game.mwxxl;

public final class R {

    public static final class color {
        public static final int gc_black = 2131034116;
        public static final int gc_gray = 2131034115;
        public static final int gc_green = 2131034112;
        public static final int gc_light_green = 2131034113;
        public static final int gc_white = 2131034114;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class id {
        public static final int action_settings = 2131361848;
        public static final int game = 2131361793;
        public static final int new_fragment = 2131361834;
        public static final int normal = 2131361792;
        public static final int notification_content = 2131361821;
        public static final int notification_img = 2131361820;
        public static final int realtabcontent = 2131361835;
        public static final int simple_fragment = 2131361833;
        public static final int umeng_example_analytics_duration = 2131361827;
        public static final int umeng_example_analytics_ekv = 2131361825;
        public static final int umeng_example_analytics_event = 2131361824;
        public static final int umeng_example_analytics_event_cc = 2131361832;
        public static final int umeng_example_analytics_fragment_stack = 2131361830;
        public static final int umeng_example_analytics_fragment_tabs = 2131361831;
        public static final int umeng_example_analytics_game_bonus = 2131361844;
        public static final int umeng_example_analytics_game_buy = 2131361842;
        public static final int umeng_example_analytics_game_fail = 2131361838;
        public static final int umeng_example_analytics_game_finish = 2131361839;
        public static final int umeng_example_analytics_game_orderid = 2131361847;
        public static final int umeng_example_analytics_game_pay = 2131361840;
        public static final int umeng_example_analytics_game_paynbuy = 2131361841;
        public static final int umeng_example_analytics_game_signin = 2131361845;
        public static final int umeng_example_analytics_game_signoff = 2131361846;
        public static final int umeng_example_analytics_game_start = 2131361837;
        public static final int umeng_example_analytics_game_use = 2131361843;
        public static final int umeng_example_analytics_js_analytic = 2131361829;
        public static final int umeng_example_analytics_make_crash = 2131361828;
        public static final int umeng_example_analytics_signin = 2131361822;
        public static final int umeng_example_analytics_signoff = 2131361823;
        public static final int umeng_example_analytics_social = 2131361826;
        public static final int webview = 2131361836;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int notification_message_pic = 2130903047;
        public static final int umeng_example_analytics = 2130903048;
        public static final int umeng_example_analytics_fragment_stack = 2130903049;
        public static final int umeng_example_analytics_fragment_tabs = 2130903050;
        public static final int umeng_example_analytics_webview = 2130903051;
        public static final int umeng_example_game = 2130903052;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class raw {
        public static final int opening_sound = 2130968576;
    }

    public static final class string {
        public static final int ana_name = 2131099964;
        public static final int event_cc = 2131099954;
        public static final int event_duration = 2131099945;
        public static final int flush_cache = 2131099950;
        public static final int game_bonus = 2131099962;
        public static final int game_buy = 2131099960;
        public static final int game_fail = 2131099956;
        public static final int game_finish = 2131099957;
        public static final int game_name = 2131099965;
        public static final int game_pay = 2131099958;
        public static final int game_paynbuy = 2131099959;
        public static final int game_start = 2131099955;
        public static final int game_use = 2131099961;
        public static final int js_in_webview = 2131099949;
        public static final int kv_event = 2131099943;
        public static final int make_crash = 2131099942;
        public static final int normal_event = 2131099944;
        public static final int online_config = 2131099941;
        public static final int orderid = 2131099953;
        public static final int page_stack = 2131099946;
        public static final int page_tabs = 2131099947;
        public static final int signin = 2131099951;
        public static final int signoff = 2131099952;
        public static final int social_analytics = 2131099948;
        public static final int webview_tv = 2131099963;
    }

    public static final class style {
        public static final int app_theme = 2131165188;
    }
}
