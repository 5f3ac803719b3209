/*
 * Holds Android resource ids as int constants in nine holder classes. Fields named ID_ plus eight
 * hex digits carry literal values in the 0xPPTTEEEE layout: package byte 0x7f, a type byte shared
 * by all literals of one holder, and a 16-bit entry index. The camelCase fields copy ids from the
 * generated R class, so their values come from the build rather than from the holder they sit in.
 * By holder the type bytes run 0x01, 0x05, 0x06, 0x07, 0x09, 0x08, 0x0b, 0x10, 0x11, and within
 * each holder the literals rise in declared order.
 */
package app.resource;

import com.zalrelia.podstool.R;

// Resource ids, each named by its hexadecimal value, and the ids the island screens bind by name.
public final class AppResources {

    /**
     * Five literals of type 0x01; 0x7f01001c splits into package 0x7f, type 0x01 and entry 0x001c,
     * which is 28.
     */
    public static final class AttrIds {
        /**
         * Name and value stay in step: the suffix is the value in upper-case hex, so a changed
         * value needs a renamed field.
         */
        public static final int ID_7F01001C = 0x7f01001c;

        /**
         * With the next three fields this forms four consecutive entries, 48 to 51.
         */
        public static final int ID_7F010030 = 0x7f010030;

        public static final int ID_7F010031 = 0x7f010031;

        public static final int ID_7F010032 = 0x7f010032;

        public static final int ID_7F010033 = 0x7f010033;
    }

    /**
     * Twelve literals of type 0x05, then one named field taken from R.color.
     */
    public static final class ColorIds {
        public static final int ID_7F05002D = 0x7f05002d;

        public static final int ID_7F050086 = 0x7f050086;

        /**
         * Entry 0x0321 is 801, from 3 × 256 + 2 × 16 + 1.
         */
        public static final int ID_7F050321 = 0x7f050321;

        public static final int ID_7F050323 = 0x7f050323;

        public static final int ID_7F050328 = 0x7f050328;

        public static final int ID_7F050329 = 0x7f050329;

        public static final int ID_7F050334 = 0x7f050334;

        public static final int ID_7F050335 = 0x7f050335;

        public static final int ID_7F050336 = 0x7f050336;

        public static final int ID_7F050349 = 0x7f050349;

        public static final int ID_7F05034A = 0x7f05034a;

        public static final int ID_7F050354 = 0x7f050354;

        /**
         * A static final int set from a literal is always a compile-time constant, usable as a
         * switch case label; this field is one only if R.color.green_common is.
         */
        public static final int switchChecked = R.color.green_common;
    }

    /**
     * Nine literals of type 0x06: entry 0x65, which is 101, then two runs of four, 0x9c to 0x9f
     * and 0x340 to 0x343.
     */
    public static final class DrawableIds {
        public static final int ID_7F060065 = 0x7f060065;

        public static final int ID_7F06009C = 0x7f06009c;

        public static final int ID_7F06009D = 0x7f06009d;

        public static final int ID_7F06009E = 0x7f06009e;

        public static final int ID_7F06009F = 0x7f06009f;

        public static final int ID_7F060340 = 0x7f060340;

        public static final int ID_7F060341 = 0x7f060341;

        public static final int ID_7F060342 = 0x7f060342;

        public static final int ID_7F060343 = 0x7f060343;
    }

    /**
     * Twenty-one literals of type 0x07 with entries from 0x77 (119) to 0x211 (529), then
     * permissionIcon, whose type byte is whatever the build gives R.drawable entries.
     */
    public static final class DimenIds {
        public static final int ID_7F070077 = 0x7f070077;

        public static final int ID_7F070078 = 0x7f070078;

        public static final int ID_7F0700B8 = 0x7f0700b8;

        public static final int ID_7F0700BD = 0x7f0700bd;

        public static final int ID_7F0700C5 = 0x7f0700c5;

        public static final int ID_7F0700C8 = 0x7f0700c8;

        public static final int ID_7F0700F9 = 0x7f0700f9;

        public static final int ID_7F070104 = 0x7f070104;

        public static final int ID_7F07010A = 0x7f07010a;

        public static final int ID_7F07010B = 0x7f07010b;

        public static final int ID_7F07010D = 0x7f07010d;

        public static final int ID_7F070115 = 0x7f070115;

        public static final int ID_7F07011C = 0x7f07011c;

        public static final int ID_7F070121 = 0x7f070121;

        public static final int ID_7F07012D = 0x7f07012d;

        public static final int ID_7F070130 = 0x7f070130;

        public static final int ID_7F070131 = 0x7f070131;

        public static final int ID_7F07020A = 0x7f07020a;

        public static final int ID_7F07020D = 0x7f07020d;

        public static final int ID_7F07020F = 0x7f07020f;

        public static final int ID_7F070211 = 0x7f070211;

        /** A drawable, like every id of type 0x07 here. */
        public static final int permissionIcon = R.drawable.ic_dynamic_island;
    }

    /**
     * One literal, type 0x09, entry 5; declared before LayoutIds although its type byte is higher.
     */
    public static final class IntegerIds {
        public static final int ID_7F090005 = 0x7f090005;
    }

    /**
     * Forty-eight literals of type 0x08, then 24 named fields copied from R.id.
     */
    public static final class LayoutIds {
        public static final int ID_7F080066 = 0x7f080066;

        public static final int ID_7F08006E = 0x7f08006e;

        public static final int ID_7F080086 = 0x7f080086;

        public static final int ID_7F08008A = 0x7f08008a;

        public static final int ID_7F080099 = 0x7f080099;

        public static final int ID_7F08009A = 0x7f08009a;

        public static final int ID_7F0800A0 = 0x7f0800a0;

        public static final int ID_7F0800A2 = 0x7f0800a2;

        public static final int ID_7F0800B5 = 0x7f0800b5;

        public static final int ID_7F0800B9 = 0x7f0800b9;

        /**
         * With the next eight fields this forms nine consecutive entries, 0x117 to 0x11f, that is
         * 279 to 287.
         */
        public static final int ID_7F080117 = 0x7f080117;

        public static final int ID_7F080118 = 0x7f080118;

        public static final int ID_7F080119 = 0x7f080119;

        public static final int ID_7F08011A = 0x7f08011a;

        public static final int ID_7F08011B = 0x7f08011b;

        public static final int ID_7F08011C = 0x7f08011c;

        public static final int ID_7F08011D = 0x7f08011d;

        public static final int ID_7F08011E = 0x7f08011e;

        public static final int ID_7F08011F = 0x7f08011f;

        public static final int ID_7F080121 = 0x7f080121;

        public static final int ID_7F08012B = 0x7f08012b;

        public static final int ID_7F080136 = 0x7f080136;

        public static final int ID_7F080137 = 0x7f080137;

        public static final int ID_7F08014E = 0x7f08014e;

        public static final int ID_7F080150 = 0x7f080150;

        public static final int ID_7F080159 = 0x7f080159;

        public static final int ID_7F08015E = 0x7f08015e;

        public static final int ID_7F080162 = 0x7f080162;

        public static final int ID_7F080163 = 0x7f080163;

        public static final int ID_7F080182 = 0x7f080182;

        public static final int ID_7F0801B5 = 0x7f0801b5;

        public static final int ID_7F080201 = 0x7f080201;

        public static final int ID_7F080209 = 0x7f080209;

        public static final int ID_7F08024D = 0x7f08024d;

        public static final int ID_7F08025B = 0x7f08025b;

        public static final int ID_7F080297 = 0x7f080297;

        /**
         * Another run of four consecutive entries, 0x2dc to 0x2df.
         */
        public static final int ID_7F0802DC = 0x7f0802dc;

        public static final int ID_7F0802DD = 0x7f0802dd;

        public static final int ID_7F0802DE = 0x7f0802de;

        public static final int ID_7F0802DF = 0x7f0802df;

        public static final int ID_7F0802E4 = 0x7f0802e4;

        public static final int ID_7F0802E8 = 0x7f0802e8;

        public static final int ID_7F0802E9 = 0x7f0802e9;

        public static final int ID_7F0802F2 = 0x7f0802f2;

        public static final int ID_7F080307 = 0x7f080307;

        public static final int ID_7F08030B = 0x7f08030b;

        public static final int ID_7F080327 = 0x7f080327;

        /**
         * Highest type-0x08 literal, entry 0x333, which is 819.
         */
        public static final int ID_7F080333 = 0x7f080333;

        /** View ids (type 0x08), named as the island screens bind them. */
        public static final int tabLayout = R.id.tab_layout;
        /**
         * These R.id references stop the build if an id disappears from the resources, whereas the
         * literal fields above compile whatever R holds.
         */
        public static final int viewPager = R.id.view_pager;
        public static final int btnBack = R.id.btn_back;
        public static final int rvPermissionList = R.id.rv_permission_list;
        public static final int sbSwitch = R.id.sb_switch;
        public static final int tvStatus = R.id.tv_status;
        public static final int sbLandscapeShow = R.id.sb_landscape_show;
        public static final int tvLandscapeStatus = R.id.tv_landscape_status;
        public static final int btnOpenSettings = R.id.btn_open_settings;
        public static final int scrollView = R.id.scroll_view;
        public static final int fsbLeft = R.id.fsb_left;
        public static final int fsbTop = R.id.fsb_top;
        public static final int fsbWidth = R.id.fsb_width;
        public static final int fsbHeight = R.id.fsb_height;
        public static final int fsbRoundConner = R.id.fsb_round_corner;
        public static final int fsbLeftPadding = R.id.fsb_left_padding;
        public static final int fsbRightPadding = R.id.fsb_right_padding;
        public static final int fsbBottomPadding = R.id.fsb_bottom_padding;
        public static final int fsbDisplayDuration = R.id.fsb_display_duration;
        public static final int llSwitch = R.id.ll_switch;
        public static final int sbPanelSwitch = R.id.sb_panel_switch;
        public static final int tvPanelStatus = R.id.tv_panel_status;
        public static final int clickViewOne = R.id.btn_cancel;
        public static final int clickViewTwo = R.id.btn_ok;
    }

    /**
     * Eleven literals of type 0x0b, then four named fields copied from R.layout, whose type byte
     * the build sets.
     */
    public static final class MenuIds {
        public static final int ID_7F0B001C = 0x7f0b001c;

        public static final int ID_7F0B0020 = 0x7f0b0020;

        public static final int ID_7F0B0054 = 0x7f0b0054;

        public static final int ID_7F0B0055 = 0x7f0b0055;

        public static final int ID_7F0B0057 = 0x7f0b0057;

        public static final int ID_7F0B0058 = 0x7f0b0058;

        public static final int ID_7F0B0059 = 0x7f0b0059;

        public static final int ID_7F0B006E = 0x7f0b006e;

        public static final int ID_7F0B0073 = 0x7f0b0073;

        public static final int ID_7F0B0074 = 0x7f0b0074;

        public static final int ID_7F0B00C2 = 0x7f0b00c2;

        /** Layouts (type 0x0b) of the island screens. */
        public static final int fragmentSetting = R.layout.fragment_di_setting;
        public static final int fragmentSettingNav = R.layout.fragment_di_setting_nav;
        public static final int fragmentSettingPanel = R.layout.fragment_di_setting_panel;
        public static final int activityAccessibilityDisclosure = R.layout.activity_accessibility_disclosure;
    }

    /**
     * Forty-three literals of type 0x10, then seven named fields taken from R.string.
     */
    public static final class StringIds {
        /**
         * Starts eight consecutive entries, 0x32 to 0x39, that is 50 to 57.
         */
        public static final int ID_7F100032 = 0x7f100032;

        public static final int ID_7F100033 = 0x7f100033;

        public static final int ID_7F100034 = 0x7f100034;

        public static final int ID_7F100035 = 0x7f100035;

        public static final int ID_7F100036 = 0x7f100036;

        public static final int ID_7F100037 = 0x7f100037;

        public static final int ID_7F100038 = 0x7f100038;

        public static final int ID_7F100039 = 0x7f100039;

        public static final int ID_7F10003F = 0x7f10003f;

        public static final int ID_7F100060 = 0x7f100060;

        public static final int ID_7F1000A0 = 0x7f1000a0;

        /**
         * Starts eleven consecutive entries, 0xb2 to 0xbc, that is 178 to 188; the next literal
         * resumes at 0xbe.
         */
        public static final int ID_7F1000B2 = 0x7f1000b2;

        public static final int ID_7F1000B3 = 0x7f1000b3;

        public static final int ID_7F1000B4 = 0x7f1000b4;

        public static final int ID_7F1000B5 = 0x7f1000b5;

        public static final int ID_7F1000B6 = 0x7f1000b6;

        public static final int ID_7F1000B7 = 0x7f1000b7;

        public static final int ID_7F1000B8 = 0x7f1000b8;

        public static final int ID_7F1000B9 = 0x7f1000b9;

        public static final int ID_7F1000BA = 0x7f1000ba;

        public static final int ID_7F1000BB = 0x7f1000bb;

        public static final int ID_7F1000BC = 0x7f1000bc;

        public static final int ID_7F1000BE = 0x7f1000be;

        public static final int ID_7F1000CE = 0x7f1000ce;

        public static final int ID_7F1000F9 = 0x7f1000f9;

        public static final int ID_7F1000FD = 0x7f1000fd;

        public static final int ID_7F1000FF = 0x7f1000ff;

        public static final int ID_7F100104 = 0x7f100104;

        /**
         * Two adjacent pairs follow, 0x130 and 0x131 (304, 305), then 0x134 and 0x135 (308, 309).
         */
        public static final int ID_7F100130 = 0x7f100130;

        public static final int ID_7F100131 = 0x7f100131;

        public static final int ID_7F100134 = 0x7f100134;

        public static final int ID_7F100135 = 0x7f100135;

        /**
         * Entries 0x1bd and 0x1be are adjacent, 445 and 446.
         */
        public static final int ID_7F1001BD = 0x7f1001bd;

        public static final int ID_7F1001BE = 0x7f1001be;

        public static final int ID_7F1001D3 = 0x7f1001d3;

        public static final int ID_7F1001EB = 0x7f1001eb;

        public static final int ID_7F1001F5 = 0x7f1001f5;

        public static final int ID_7F100228 = 0x7f100228;

        public static final int ID_7F100234 = 0x7f100234;

        public static final int ID_7F100240 = 0x7f100240;

        public static final int ID_7F100242 = 0x7f100242;

        public static final int ID_7F100279 = 0x7f100279;

        /**
         * Highest type-0x10 literal, entry 0x2a4, which is 676.
         */
        public static final int ID_7F1002A4 = 0x7f1002a4;

        public static final int statusOn = R.string.has_open;
        public static final int statusOff = R.string.has_close;
        public static final int landscapeOff = R.string.landscape_not_show;
        public static final int permissionTitle = R.string.accessibility_service;
        public static final int permissionMessage = R.string.access_service_description;
        public static final int confirm = R.string.confirm;
        public static final int cancel = R.string.cancel;
    }

    /**
     * Five literals of type 0x11: four consecutive entries from 0x12c (300) to 0x12f (303), then
     * one far above them.
     */
    public static final class StyleIds {
        public static final int ID_7F11012C = 0x7f11012c;

        public static final int ID_7F11012D = 0x7f11012d;

        public static final int ID_7F11012E = 0x7f11012e;

        public static final int ID_7F11012F = 0x7f11012f;

        /**
         * Entry 0x2aa is 682, from 2 × 256 + 10 × 16 + 10.
         */
        public static final int ID_7F1102AA = 0x7f1102aa;
    }
}
