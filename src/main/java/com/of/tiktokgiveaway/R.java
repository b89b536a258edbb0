package com.of.tiktokgiveaway;

public final class R {

    public static final class anim {
        public static int slide_in_left = 2130772004;
        public static int slide_in_right = 2130772005;
        public static int slide_up = 2130772006;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int black_40 = 2131099682;
        public static int black_80 = 2131099683;
        public static int black_blue = 2131099684;
        public static int dark = 2131099709;
        public static int dark_grey = 2131099710;
        public static int gradient_center_color = 2131099765;
        public static int gradient_end_color = 2131099766;
        public static int gradient_start_color = 2131099767;
        public static int gray_2 = 2131099768;
        public static int gray_white = 2131099769;
        public static int grey = 2131099770;
        public static int grey2 = 2131099771;
        public static int grey3 = 2131099772;
        public static int grey_light = 2131099773;
        public static int ic_launcher_ig_background = 2131099776;
        public static int light_pink = 2131099777;
        public static int overlay_color = 2131100247;
        public static int overlay_color_transparent = 2131100248;
        public static int pink = 2131100249;
        public static int purple_200 = 2131100258;
        public static int purple_500 = 2131100259;
        public static int purple_700 = 2131100260;
        public static int teal_200 = 2131100274;
        public static int teal_700 = 2131100275;
        public static int track_selector = 2131100281;
        public static int transparent = 2131100282;
        public static int white = 2131100283;

        private color() {
        }
    }

    public static final class drawable {
        public static int app_name = 2131230806;
        public static int bottom_sheet_bg = 2131230809;
        public static int circle = 2131230818;
        public static int colors = 2131230819;
        public static int cursor = 2131230841;
        public static int custom_thumb = 2131230842;
        public static int custom_track = 2131230843;
        public static int discount_rectangle = 2131230849;
        public static int divider = 2131230850;
        public static int gradient = 2131230932;
        public static int hero_img = 2131230933;
        public static int hom_to_make_bg = 2131230934;
        public static int how_to_make_top_shape = 2131230935;
        public static int ic_app_badge = 2131230936;
        public static int ic_arrow_right = 2131230937;
        public static int ic_baseline_add_24 = 2131230938;
        public static int ic_baseline_add_24_grey = 2131230939;
        public static int ic_baseline_arrow_back_ios_24 = 2131230940;
        public static int ic_baseline_comment_24 = 2131230941;
        public static int ic_baseline_favorite_24 = 2131230942;
        public static int ic_baseline_help_24 = 2131230943;
        public static int ic_baseline_remove_24 = 2131230944;
        public static int ic_baseline_remove_24_grey = 2131230945;
        public static int ic_bolt = 2131230946;
        public static int ic_boost = 2131230947;
        public static int ic_close = 2131230949;
        public static int ic_coin = 2131230950;
        public static int ic_comment_white = 2131230951;
        public static int ic_cup = 2131230952;
        public static int ic_cup_black = 2131230953;
        public static int ic_cup_pack = 2131230954;
        public static int ic_delete = 2131230955;
        public static int ic_diamond = 2131230956;
        public static int ic_empty_history = 2131230957;
        public static int ic_fav_white = 2131230958;
        public static int ic_gift_box = 2131230959;
        public static int ic_help = 2131230960;
        public static int ic_help_for_url_view = 2131230961;
        public static int ic_history = 2131230962;
        public static int ic_king = 2131230964;
        public static int ic_launcher_ig_foreground = 2131230965;
        public static int ic_mail_new = 2131230969;
        public static int ic_placeholder = 2131230974;
        public static int ic_screenshot_icon = 2131230975;
        public static int ic_share_icon = 2131230976;
        public static int ic_splash_foreground = 2131230977;
        public static int ic_ss_black = 2131230978;
        public static int logo = 2131230981;
        public static int new_logo = 2131231011;
        public static int overlay = 2131231024;
        public static int pp_place_holder = 2131231025;
        public static int rectangle = 2131231026;
        public static int rectangle_3dp_radius_color_pink = 2131231027;
        public static int rectangle_3dp_radius_color_white = 2131231028;
        public static int rectangle_bg = 2131231029;
        public static int rectangle_border_with_4dp_corner = 2131231030;
        public static int rectangle_button_bg = 2131231031;
        public static int rectangle_button_bg_pink = 2131231032;
        public static int rectangle_button_grey_bg = 2131231033;
        public static int rectangle_for_animation = 2131231034;
        public static int rectangle_round_50 = 2131231035;
        public static int splash_bg = 2131231036;

        private drawable() {
        }
    }

    public static final class font {
        public static int nova_bold = 2131296256;
        public static int nova_regular = 2131296257;
        public static int nova_semi_bold = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int action_giveAwayFragment_to_giveAwayResultFragment = 2131361862;
        public static int action_giveAwaySettingsFragment_to_fetchingCommentsFragment = 2131361863;
        public static int action_giveAwayStartingFragment_to_giveAwayFragment = 2131361864;
        public static int action_global_moveAppDialog = 2131361865;
        public static int action_historyFragment_to_historyDetailFragment = 2131361866;
        public static int action_homeFragment_to_giveAwaySettingsFragment = 2131361867;
        public static int action_homeFragment_to_historyFragment = 2131361868;
        public static int action_homeFragment_to_howToMakeBottomSheet = 2131361869;
        public static int action_homeFragment_to_inAppPurchaseFragment = 2131361870;
        public static int action_homeFragment_to_profileFragment = 2131361871;
        public static int action_inAppPurchaseFragment_to_bottomSheetDialog = 2131361873;
        public static int action_profileFragment_to_giveAwaySettingsFragment = 2131361879;
        public static int animation_view = 2131361894;
        public static int appCompatButton = 2131361897;
        public static int appImageView = 2131361898;
        public static int appNameTextView = 2131361899;
        public static int app_name_image_view = 2131361900;
        public static int backButton = 2131361909;
        public static int backPressButton = 2131361910;
        public static int before_give_away_nav_graph = 2131361913;
        public static int boostImageView = 2131361918;
        public static int boostImageView2 = 2131361919;
        public static int bottomSheetDialog = 2131361921;
        public static int cancelButton = 2131361929;
        public static int cardView = 2131361932;
        public static int circleImageView = 2131361948;
        public static int closeButton = 2131361954;
        public static int coinLayout = 2131361956;
        public static int coinTextView = 2131361957;
        public static int commentCountTextView = 2131361959;
        public static int congLinearLayout = 2131361962;
        public static int congratulationsLinearLayout = 2131361963;
        public static int congratulationsRootLayout = 2131361964;
        public static int congratulationsUserNameTextView = 2131361965;
        public static int congratulations_profile_image = 2131361966;
        public static int countDownAddRemoveLayout = 2131361975;
        public static int countDownCountTextView = 2131361976;
        public static int countDownMinusImageButton = 2131361977;
        public static int countDownPlusImageButton = 2131361978;
        public static int cupImageView = 2131361980;
        public static int cupImageView2 = 2131361981;
        public static int dateTextView = 2131361987;
        public static int dateTextViewForSS = 2131361988;
        public static int deleteImageView = 2131361994;
        public static int descTextView = 2131361997;
        public static int descTextViewForSS = 2131361998;
        public static int descriptionTextView = 2131361999;
        public static int discountTextView = 2131362012;
        public static int dividerView = 2131362014;
        public static int downloadButton = 2131362015;
        public static int emptyState = 2131362031;
        public static int enter_url_text_layout = 2131362037;
        public static int fetchingCommentsFragment = 2131362091;
        public static int findButton = 2131362096;
        public static int giveAwayFragment = 2131362109;
        public static int giveAwayLayout = 2131362110;
        public static int giveAwayResultFragment = 2131362111;
        public static int giveAwaySettingsFragment = 2131362112;
        public static int giveAwayStartingFragment = 2131362113;
        public static int give_away_nav_graph = 2131362114;
        public static int gridLayoutForSubsForSS = 2131362123;
        public static int gridLayoutForWinnersForSS = 2131362124;
        public static int guideline = 2131362128;
        public static int guideline2 = 2131362129;
        public static int guideline3 = 2131362130;
        public static int guideline4 = 2131362131;
        public static int guideline5 = 2131362132;
        public static int guideline6 = 2131362133;
        public static int guideline7 = 2131362134;
        public static int guideline8 = 2131362135;
        public static int historyDetailFragment = 2131362139;
        public static int historyFragment = 2131362140;
        public static int historyLayout = 2131362141;
        public static int homeFragment = 2131362144;
        public static int howToMakeBottomSheet = 2131362147;
        public static int imageView = 2131362155;
        public static int imageView2 = 2131362156;
        public static int imageView3 = 2131362157;
        public static int imageView3ForSS = 2131362158;
        public static int imageView4 = 2131362159;
        public static int imageView5 = 2131362160;
        public static int imageView6 = 2131362161;
        public static int inAppPurchaseFragment = 2131362163;
        public static int likeCountTextView = 2131362178;
        public static int linearLayout = 2131362182;
        public static int linearLayout2 = 2131362183;
        public static int linearLayoutForItem = 2131362184;
        public static int linearLayoutForSubs = 2131362185;
        public static int linearLayoutForWinners = 2131362186;
        public static int moveAppDialog = 2131362226;
        public static int navHostFragment = 2131362251;
        public static int nextStepButton = 2131362264;
        public static int opacityView = 2131362277;
        public static int overlayLayout = 2131362280;
        public static int pasteTextView = 2131362289;
        public static int postImageView = 2131362296;
        public static int priceTextView = 2131362298;
        public static int profileFragment = 2131362299;
        public static int profileLayout = 2131362300;
        public static int profileLayoutForSS = 2131362301;
        public static int profile_image = 2131362302;
        public static int progress_loader = 2131362305;
        public static int questionImageView = 2131362306;
        public static int rankTextView = 2131362308;
        public static int recordGiveAwayLayout = 2131362310;
        public static int recordGiveAwaySwitchButton = 2131362311;
        public static int recordGiveAwayTitle = 2131362312;
        public static int recyclerView = 2131362314;
        public static int relativeLayout = 2131362315;
        public static int rootLayout = 2131362323;
        public static int rootLayoutForSS = 2131362324;
        public static int rootView = 2131362325;
        public static int screenShotButton = 2131362334;
        public static int scrollLayout = 2131362338;
        public static int scrollView = 2131362339;
        public static int sendMailButton = 2131362354;
        public static int shareButton = 2131362355;
        public static int ssButton = 2131362387;
        public static int subsText = 2131362400;
        public static int subsTextForSS = 2131362401;
        public static int substitutesAddRemoveLayout = 2131362402;
        public static int substitutesCountTextView = 2131362403;
        public static int substitutesMinusImageButton = 2131362404;
        public static int substitutesPlusImageButton = 2131362405;
        public static int substitutesRecyclerView = 2131362406;
        public static int textView = 2131362434;
        public static int textView10 = 2131362435;
        public static int textView11 = 2131362436;
        public static int textView12 = 2131362437;
        public static int textView2 = 2131362438;
        public static int textView3 = 2131362439;
        public static int textView4 = 2131362440;
        public static int textView5 = 2131362441;
        public static int textView6 = 2131362442;
        public static int textView7 = 2131362443;
        public static int textView8 = 2131362444;
        public static int textView9 = 2131362445;
        public static int textViewComp = 2131362446;
        public static int textViewCong = 2131362447;
        public static int textViewCount = 2131362448;
        public static int textViewLoading = 2131362449;
        public static int textViewPercentage = 2131362450;
        public static int textViewPrivacyPolice = 2131362451;
        public static int textViewTermsOfUse = 2131362452;
        public static int titleTextView = 2131362466;
        public static int titleTextViewForSS = 2131362467;
        public static int toolBar = 2131362470;
        public static int toolBarTextView = 2131362471;
        public static int touchLayout = 2131362474;
        public static int updateLayout = 2131362488;
        public static int updateText = 2131362489;
        public static int urlEditText = 2131362490;
        public static int userInteractionClose = 2131362492;
        public static int userName = 2131362493;
        public static int userNameTextView = 2131362494;
        public static int userOnceGiveAwayLayout = 2131362495;
        public static int userOnceGiveAwayTitle = 2131362496;
        public static int userOnceSwitchButton = 2131362497;
        public static int videoview = 2131362500;
        public static int view = 2131362501;
        public static int view2 = 2131362502;
        public static int view3 = 2131362503;
        public static int view4 = 2131362504;
        public static int webView = 2131362513;
        public static int winnerAddRemoveLayout = 2131362517;
        public static int winnerListLayout = 2131362518;
        public static int winnerMinusImageButton = 2131362519;
        public static int winnerPlusImageButton = 2131362520;
        public static int winnerRecyclerView = 2131362521;
        public static int winnerTextForSS = 2131362522;
        public static int winnersCountTextView = 2131362523;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_before_give_away = 2131558428;
        public static int activity_give_away = 2131558429;
        public static int alert_dialog_move_app = 2131558430;
        public static int bottom_sheet = 2131558431;
        public static int bottom_sheet_how_to_make = 2131558432;
        public static int fragment_fetching_comments = 2131558461;
        public static int fragment_give_away = 2131558462;
        public static int fragment_give_away_result = 2131558463;
        public static int fragment_give_away_settings = 2131558464;
        public static int fragment_give_away_starting = 2131558465;
        public static int fragment_history = 2131558466;
        public static int fragment_history_detail = 2131558467;
        public static int fragment_home = 2131558468;
        public static int fragment_in_app_purchase = 2131558469;
        public static int fragment_profile = 2131558470;
        public static int item_for_history_detail = 2131558471;
        public static int item_for_history_detail_ss = 2131558472;
        public static int item_for_result_screen = 2131558473;
        public static int item_history = 2131558474;
        public static int item_loading = 2131558475;
        public static int item_profile = 2131558476;
        public static int item_purchase = 2131558477;
        public static int item_winner = 2131558478;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher_ig = 2131623936;
        public static int ic_launcher_ig_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int before_give_away_nav_graph = 2131689472;
        public static int give_away_nav_graph = 2131689473;

        private navigation() {
        }
    }

    public static final class raw {
        public static int circle_white = 2131820544;
        public static int confetti = 2131820545;
        public static int fetching_animate = 2131820546;
        public static int loading = 2131820547;

        private raw() {
        }
    }

    public static final class string {
        public static int _0 = 2131886080;
        public static int _1 = 2131886081;
        public static int _12_coins = 2131886082;
        public static int _1_coin_for_giveaway = 2131886083;
        public static int _3 = 2131886084;
        public static int _3_00 = 2131886085;
        public static int app_name = 2131886114;
        public static int are_you_sure_you_want_to_delete = 2131886116;
        public static int buy_coins = 2131886119;
        public static int can_send_mail = 2131886120;
        public static int cancel = 2131886121;
        public static int choosing_the_1_substitute = 2131886126;
        public static int choosing_the_1_winner = 2131886127;
        public static int coin_error = 2131886130;
        public static int com_crashlytics_android_build_id = 2131886131;
        public static int completed = 2131886150;
        public static int congratulations = 2131886151;
        public static int count_each_user_once = 2131886152;
        public static int count_users_with_multiple_comments_once = 2131886153;
        public static int countdown = 2131886154;
        public static int creates_the_giveaway_clip_with_screen_recording = 2131886155;
        public static int default_web_client_id = 2131886156;
        public static int delete = 2131886157;
        public static int discount = 2131886158;
        public static int do_you_want_end_giveaway = 2131886159;
        public static int download = 2131886160;
        public static int downloading = 2131886161;
        public static int enter_post_link = 2131886162;
        public static int find_post = 2131886220;
        public static int finish_giveaway = 2131886221;
        public static int gcm_defaultSenderId = 2131886222;
        public static int give_permission = 2131886223;
        public static int giveaway_comp = 2131886224;
        public static int giveaway_completed = 2131886225;
        public static int giveaway_settings = 2131886226;
        public static int giveaway_starting = 2131886227;
        public static int google_api_key = 2131886228;
        public static int google_app_id = 2131886229;
        public static int google_crash_reporting_api_key = 2131886230;
        public static int google_storage_bucket = 2131886231;
        public static int help = 2131886232;
        public static int history = 2131886234;
        public static int how_to_make_giveaway = 2131886235;
        public static int images_loading = 2131886237;
        public static int in_app_purchase_success_message = 2131886238;
        public static int is_more_than = 2131886239;
        public static int john_doe = 2131886241;
        public static int less_than_20 = 2131886242;
        public static int less_than_20_for_unique = 2131886243;
        public static int loading_your_post_comments = 2131886244;
        public static int make_fair_giveaways = 2131886270;
        public static int network_error = 2131886330;
        public static int next = 2131886331;
        public static int next_step = 2131886332;
        public static int no_comments = 2131886333;
        public static int no_giveaway_history = 2131886334;
        public static int ok = 2131886335;
        public static int past_giveaways_will_be_kept_here_you_can_see_their_details_even_after_you_re_done = 2131886339;
        public static int paste = 2131886340;
        public static int percentage_0 = 2131886345;
        public static int permission_required = 2131886346;
        public static int please_wait = 2131886347;
        public static int please_wait_giveaway = 2131886348;
        public static int post_detail_not_found = 2131886349;
        public static int preview = 2131886350;
        public static int privacy_police = 2131886351;
        public static int profile = 2131886352;
        public static int project_id = 2131886353;
        public static int record_giveaway = 2131886354;
        public static int save_to_gallery = 2131886355;
        public static int screen_record_saved = 2131886356;
        public static int send_mail = 2131886358;
        public static int start_giveaway = 2131886359;
        public static int starter_package = 2131886360;
        public static int substitutes = 2131886364;
        public static int terms_of_use = 2131886365;
        public static int todo = 2131886366;
        public static int total_coin = 2131886367;
        public static int try_again = 2131886368;
        public static int url_error = 2131886369;
        public static int url_hint = 2131886370;
        public static int use_promotion_code = 2131886371;
        public static int user_full_name = 2131886372;
        public static int winner_substitute = 2131886373;
        public static int winners = 2131886374;
        public static int you_use_1_coin_for_each_giveaway = 2131886375;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogTheme = 2131951624;
        public static int AppModalStyle = 2131951625;
        public static int BodyTextAppearance_MaterialComponents_Body2 = 2131951898;
        public static int CustomBottomSheetDialogTheme = 2131951902;
        public static int CustomBottomSheetStyle = 2131951903;
        public static int Divider = 2131951904;
        public static int Divider_Horizontal = 2131951905;
        public static int MaterialAlertDialog_App = 2131951939;
        public static int MaterialAlertDialog_App_Title_Text = 2131951940;
        public static int ShapeAppearance_App_MediumComponent = 2131951992;
        public static int ThemeOverlay_App_MaterialAlertDialog = 2131952251;
        public static int Theme_TiktokGiveAway = 2131952248;
        public static int Theme_splashScreenTheme = 2131952249;
        public static int Theme_statusBarTransparent = 2131952250;
        public static int Widget_App_ButtonForNegative = 2131952350;
        public static int Widget_App_ButtonForPositive = 2131952351;
        public static int roundedImageView = 2131952699;

        private style() {
        }
    }

    private R() {
    }
}
