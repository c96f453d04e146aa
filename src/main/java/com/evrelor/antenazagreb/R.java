package com.evrelor.antenazagreb;

/**
 * Application resources, such as strings, colors and layouts.
 */
public final class R {
    /**
     * Application resources for mipmap-drawable directories.
     */
    public static final class mipmap {
        /**
         * Launcher icon.
         */
        public static final int ic_launcher = 0x7f0f0000;
        /**
         * Launcher icon background.
         */
        public static final int ic_launcher_background = 0x7f0f0001;
        /**
         * Launcher icon foreground.
         */
        public static final int ic_launcher_foreground = 0x7f0f0002;
        /**
         * Round launcher icon.
         */
        public static final int ic_launcher_round = 0x7f0f0003;

        private mipmap() {
        }
    }

    /**
     * Application string resources.
     */
    public static final class string {
        /**
         * Application name.
         */
        public static final int app_name = 0x7f12001c;
        public static final int catch_up = 0x7f120024;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120029;
        /**
         * Google OAuth 2.0 client ID.
         */
        public static final int default_web_client_id = 0x7f12003d;
        public static final int exclusive = 0x7f120040;
        /**
         * Sender ID for Google Cloud Messaging.
         */
        public static final int gcm_defaultSenderId = 0x7f12004f;
        /**
         * Google API Key.
         */
        public static final int google_api_key = 0x7f120050;
        /**
         * Google App ID.
         */
        public static final int google_app_id = 0x7f120051;
        /**
         * API Key for Google Crash Reporting.
         */
        public static final int google_crash_reporting_api_key = 0x7f120052;
        /**
         * Default FirebaseStorage bucket name.
         */
        public static final int google_storage_bucket = 0x7f120053;
        public static final int kanali = 0x7f120057;
        public static final int live = 0x7f120058;
        public static final int playlist = 0x7f1200be;
        /**
         * Firebase Project ID.
         */
        public static final int project_id = 0x7f1200c0;

        private string() {
        }
    }

    /**
     * Application style resources.
     */
    public static final class style {
        public static final int Theme_App_Starting = 0x7f130228;
        public static final int Theme_RadioApp = 0x7f13028f;
        public static final int roundedImageView10 = 0x7f130476;
        public static final int roundedImageView20 = 0x7f130477;

        private style() {
        }
    }

    /**
     * Application color resources.
     */
    public static final class color {
        /**
         * Black
         */
        public static final int black = 0x7f060021;
        /**
         * Background color for Launcher Icon.
         */
        public static final int ic_launcher_background = 0x7f060069;
        public static final int icon_bright = 0x7f06006a;
        public static final int icon_dark = 0x7f06006b;
        public static final int purple_200 = 0x7f060280;
        public static final int purple_500 = 0x7f060281;
        public static final int purple_700 = 0x7f060282;
        public static final int teal_200 = 0x7f06028f;
        public static final int teal_700 = 0x7f060290;
        public static final int text_black = 0x7f060291;
        public static final int white = 0x7f060294;

        private color() {
        }
    }

    /**
     * Application array resources.
     */
    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 0x7f030000;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static final int preloaded_fonts = 0x7f030003;

        private array() {
        }
    }

    /**
     * Application layout resources.
     */
    public static final class layout {
        public static final int activity_main = 0x7f0d001c;
        public static final int catchup_item = 0x7f0d001d;
        public static final int channels_item = 0x7f0d001e;
        public static final int fragment_catch_up = 0x7f0d0030;
        public static final int fragment_catchup_details = 0x7f0d0031;
        public static final int fragment_catchup_master = 0x7f0d0032;
        public static final int fragment_exclusive = 0x7f0d0033;
        public static final int fragment_kanali = 0x7f0d0034;
        public static final int fragment_live = 0x7f0d0035;
        public static final int fragment_playlist = 0x7f0d0036;
        public static final int fragment_playlist_details = 0x7f0d0037;
        public static final int fragment_playlist_master = 0x7f0d0038;
        public static final int item_last_songs = 0x7f0d003a;
        public static final int playlist_details_item = 0x7f0d007d;
        public static final int playlist_item = 0x7f0d007e;
        public static final int playlist_tab_item = 0x7f0d007f;
        public static final int progress_bar = 0x7f0d0090;
        public static final int tab_bar_item = 0x7f0d0096;
        public static final int top_bar_item = 0x7f0d0097;
        public static final int top_layout_extended = 0x7f0d0098;

        private layout() {
        }
    }

    /**
     * Application drawable resources.
     */
    public static final class drawable {
        public static final int arrow_back = 0x7f080077;
        public static final int back_image = 0x7f08007a;
        public static final int black_transparent_rounded = 0x7f08007b;
        public static final int button_play1 = 0x7f080084;
        public static final int exclusive_background = 0x7f08009f;
        public static final int ic_antena_notification = 0x7f0800a2;
        public static final int ic_catchup = 0x7f0800a5;
        public static final int ic_exclusive = 0x7f0800a8;
        public static final int ic_kanali = 0x7f0800a9;
        public static final int ic_live = 0x7f0800ab;
        public static final int ic_pause = 0x7f0800b3;
        public static final int ic_play = 0x7f0800b4;
        public static final int ic_playlist = 0x7f0800b5;
        public static final int line_divider = 0x7f0800b8;
        public static final int live_background = 0x7f0800b9;
        public static final int live_song_background = 0x7f0800ba;
        public static final int logotip_2 = 0x7f0800bb;
        public static final int pause_red = 0x7f080103;
        public static final int play_white = 0x7f080104;
        public static final int playlist_background = 0x7f080105;
        public static final int rectangle_middle = 0x7f080107;
        public static final int rectangle_top = 0x7f080108;
        public static final int rounded_exclusive_layout = 0x7f080109;
        public static final int rounded_f5f5f5_shape = 0x7f08010a;
        public static final int rounded_gradient_shape = 0x7f08010b;
        public static final int rounded_gray_shape = 0x7f08010c;
        public static final int rounded_layout = 0x7f08010d;
        public static final int switch_state_off = 0x7f08010e;
        public static final int switch_state_on = 0x7f08010f;
        public static final int whatsapp = 0x7f080113;

        private drawable() {
        }
    }

    /**
     * Application font resources.
     */
    public static final class font {
        public static final int montez = 0x7f090000;
        public static final int neris_black = 0x7f090001;
        public static final int neris_light = 0x7f090002;
        public static final int neris_semibold = 0x7f090003;

        private font() {
        }
    }

    /**
     * Application view ID resources.
     */
    public static final class id {
        public static final int artist = 0x7f0a0055;
        public static final int artistName = 0x7f0a0056;
        public static final int backButton = 0x7f0a005d;
        public static final int background = 0x7f0a005e;
        public static final int catchUpLayout = 0x7f0a0070;
        public static final int container = 0x7f0a0086;
        public static final int container_catchUp = 0x7f0a0087;
        public static final int exclusiveLayout = 0x7f0a00be;
        public static final int imageButton_back = 0x7f0a00ea;
        public static final int imageView = 0x7f0a00eb;
        public static final int imageViewCatchUp = 0x7f0a00ec;
        public static final int imageViewCatchUpDetails = 0x7f0a00ed;
        public static final int image_exclusive = 0x7f0a00ee;
        public static final int image_open_one = 0x7f0a00ef;
        public static final int image_open_three = 0x7f0a00f0;
        public static final int image_open_two = 0x7f0a00f1;
        public static final int image_view_logotip = 0x7f0a00f2;
        public static final int image_whatsapp = 0x7f0a00f3;
        public static final int kanaliLayout = 0x7f0a00fe;
        public static final int lastSongsLayout = 0x7f0a0100;
        public static final int listView = 0x7f0a010a;
        public static final int listViewCatchUp = 0x7f0a010b;
        public static final int liveButton = 0x7f0a010d;
        public static final int liveLayout = 0x7f0a010e;
        public static final int live_background = 0x7f0a010f;
        public static final int menuBar_layout = 0x7f0a012f;
        public static final int name = 0x7f0a0152;
        public static final int number = 0x7f0a0165;
        public static final int pink_background = 0x7f0a0178;
        public static final int playButton = 0x7f0a0179;
        public static final int playlistLayout = 0x7f0a017a;
        public static final int playlistName = 0x7f0a017b;
        public static final int playlist_imageView = 0x7f0a017c;
        public static final int playlist_title = 0x7f0a017d;
        public static final int progressBar = 0x7f0a0184;
        public static final int relativiselayout = 0x7f0a018b;
        public static final int root_view = 0x7f0a0191;
        public static final int song = 0x7f0a01ca;
        public static final int songLayout = 0x7f0a01cb;
        public static final int song_name = 0x7f0a01cc;
        public static final int swipe_layout = 0x7f0a01e8;
        public static final int switch_autoplay = 0x7f0a01ea;
        public static final int tabBar = 0x7f0a01eb;
        public static final int tabLayout = 0x7f0a01ec;
        public static final int tab_catchUp = 0x7f0a01ee;
        public static final int tab_exclusive = 0x7f0a01ef;
        public static final int tab_kanali = 0x7f0a01f0;
        public static final int tab_live = 0x7f0a01f1;
        public static final int tab_playlist = 0x7f0a01f2;
        public static final int textViewCatchUpDetailsTitle = 0x7f0a0207;
        public static final int textViewCatchUpMasterTitle = 0x7f0a0208;
        public static final int textViewCatchup = 0x7f0a0209;
        public static final int textViewExclusive = 0x7f0a020a;
        public static final int textViewKanali = 0x7f0a020b;
        public static final int textViewLive = 0x7f0a020c;
        public static final int textViewPlaylist = 0x7f0a020d;
        public static final int textView_email = 0x7f0a020e;
        public static final int textView_facebook = 0x7f0a020f;
        public static final int textView_instagram = 0x7f0a0210;
        public static final int textView_promet = 0x7f0a0211;
        public static final int textView_tiktok = 0x7f0a0212;
        public static final int textView_twitter = 0x7f0a0213;
        public static final int textView_web = 0x7f0a0214;
        public static final int textView_whatsapp = 0x7f0a0215;
        public static final int textView_youtube = 0x7f0a0216;
        public static final int title = 0x7f0a0221;
        public static final int top_bar_toolbar = 0x7f0a0227;
        public static final int tv_song_name = 0x7f0a0231;
        public static final int view_pager = 0x7f0a0239;
        public static final int webView = 0x7f0a0241;

        private id() {
        }
    }

    private R() {
    }
}
