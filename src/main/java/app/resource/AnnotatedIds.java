/*
 * Declares the integers 1 through 155 as constants in nine nested holder classes. Each holder
 * covers one contiguous run and tags its fields with the matching annotation, such as GroupFiveId
 * in GroupFiveIds. Every name is ID_ plus its own value and no value appears twice, so each number
 * maps to exactly one field and one group. The holders are declared in an order unrelated to their
 * ranges: five, four, three, two, one, eight, seven, six, nine.
 */
package app.resource;

import app.annotation.GroupEightId;
import app.annotation.GroupFiveId;
import app.annotation.GroupFourId;
import app.annotation.GroupNineId;
import app.annotation.GroupOneId;
import app.annotation.GroupSevenId;
import app.annotation.GroupSixId;
import app.annotation.GroupThreeId;
import app.annotation.GroupTwoId;

/**
 * Has no fields or methods of its own and only scopes the static holders, so callers write
 * AnnotatedIds.GroupThreeIds.ID_100 without any instance.
 */
public final class AnnotatedIds {
    /**
     * Runs 48 through 95, 48 values, the longest run; it starts right after GroupSixIds ends at
     * 47.
     */
    public static final class GroupFiveIds {
        /**
         * As static final ints set from literals these are constant variables: javac copies each
         * value into every class that uses it, so a changed value reaches those classes only when
         * they are recompiled. They can also serve as switch case labels, where two equal values
         * would not compile.
         */
        @GroupFiveId
        public static final int ID_48 = 48;
        /**
         * Holder and annotation are kept in step by hand field by field; nothing in this file
         * checks that a field in GroupFiveIds carries GroupFiveId.
         */
        @GroupFiveId
        public static final int ID_49 = 49;
        @GroupFiveId
        public static final int ID_50 = 50;
        @GroupFiveId
        public static final int ID_51 = 51;
        @GroupFiveId
        public static final int ID_52 = 52;
        @GroupFiveId
        public static final int ID_53 = 53;
        @GroupFiveId
        public static final int ID_54 = 54;
        @GroupFiveId
        public static final int ID_55 = 55;
        @GroupFiveId
        public static final int ID_56 = 56;
        @GroupFiveId
        public static final int ID_57 = 57;
        @GroupFiveId
        public static final int ID_58 = 58;
        @GroupFiveId
        public static final int ID_59 = 59;
        @GroupFiveId
        public static final int ID_60 = 60;
        @GroupFiveId
        public static final int ID_61 = 61;
        @GroupFiveId
        public static final int ID_62 = 62;
        @GroupFiveId
        public static final int ID_63 = 63;
        @GroupFiveId
        public static final int ID_64 = 64;
        @GroupFiveId
        public static final int ID_65 = 65;
        @GroupFiveId
        public static final int ID_66 = 66;
        @GroupFiveId
        public static final int ID_67 = 67;
        @GroupFiveId
        public static final int ID_68 = 68;
        @GroupFiveId
        public static final int ID_69 = 69;
        @GroupFiveId
        public static final int ID_70 = 70;
        @GroupFiveId
        public static final int ID_71 = 71;
        @GroupFiveId
        public static final int ID_72 = 72;
        @GroupFiveId
        public static final int ID_73 = 73;
        @GroupFiveId
        public static final int ID_74 = 74;
        @GroupFiveId
        public static final int ID_75 = 75;
        @GroupFiveId
        public static final int ID_76 = 76;
        @GroupFiveId
        public static final int ID_77 = 77;
        @GroupFiveId
        public static final int ID_78 = 78;
        @GroupFiveId
        public static final int ID_79 = 79;
        @GroupFiveId
        public static final int ID_80 = 80;
        @GroupFiveId
        public static final int ID_81 = 81;
        @GroupFiveId
        public static final int ID_82 = 82;
        @GroupFiveId
        public static final int ID_83 = 83;
        @GroupFiveId
        public static final int ID_84 = 84;
        @GroupFiveId
        public static final int ID_85 = 85;
        @GroupFiveId
        public static final int ID_86 = 86;
        @GroupFiveId
        public static final int ID_87 = 87;
        @GroupFiveId
        public static final int ID_88 = 88;
        @GroupFiveId
        public static final int ID_89 = 89;
        @GroupFiveId
        public static final int ID_90 = 90;
        @GroupFiveId
        public static final int ID_91 = 91;
        @GroupFiveId
        public static final int ID_92 = 92;
        @GroupFiveId
        public static final int ID_93 = 93;
        @GroupFiveId
        public static final int ID_94 = 94;
        /**
         * Last of the run; 96 belongs to GroupFourIds.
         */
        @GroupFiveId
        public static final int ID_95 = 95;
    }

    /**
     * A single value, 96, the only holder with just one constant.
     */
    public static final class GroupFourIds {
        @GroupFourId
        public static final int ID_96 = 96;
    }

    /**
     * Runs 97 through 107, eleven values; for example 100 lands here because 97 ≤ 100 ≤ 107.
     */
    public static final class GroupThreeIds {
        @GroupThreeId
        public static final int ID_97 = 97;
        @GroupThreeId
        public static final int ID_98 = 98;
        @GroupThreeId
        public static final int ID_99 = 99;
        @GroupThreeId
        public static final int ID_100 = 100;
        @GroupThreeId
        public static final int ID_101 = 101;
        @GroupThreeId
        public static final int ID_102 = 102;
        @GroupThreeId
        public static final int ID_103 = 103;
        @GroupThreeId
        public static final int ID_104 = 104;
        @GroupThreeId
        public static final int ID_105 = 105;
        @GroupThreeId
        public static final int ID_106 = 106;
        /**
         * Ends the run; 108 starts GroupTwoIds.
         */
        @GroupThreeId
        public static final int ID_107 = 107;
    }

    /**
     * Runs 108 through 150, 43 values, the second longest after GroupFiveIds.
     */
    public static final class GroupTwoIds {
        @GroupTwoId
        public static final int ID_108 = 108;
        @GroupTwoId
        public static final int ID_109 = 109;
        @GroupTwoId
        public static final int ID_110 = 110;
        @GroupTwoId
        public static final int ID_111 = 111;
        @GroupTwoId
        public static final int ID_112 = 112;
        @GroupTwoId
        public static final int ID_113 = 113;
        @GroupTwoId
        public static final int ID_114 = 114;
        @GroupTwoId
        public static final int ID_115 = 115;
        @GroupTwoId
        public static final int ID_116 = 116;
        @GroupTwoId
        public static final int ID_117 = 117;
        @GroupTwoId
        public static final int ID_118 = 118;
        @GroupTwoId
        public static final int ID_119 = 119;
        @GroupTwoId
        public static final int ID_120 = 120;
        @GroupTwoId
        public static final int ID_121 = 121;
        @GroupTwoId
        public static final int ID_122 = 122;
        @GroupTwoId
        public static final int ID_123 = 123;
        @GroupTwoId
        public static final int ID_124 = 124;
        @GroupTwoId
        public static final int ID_125 = 125;
        @GroupTwoId
        public static final int ID_126 = 126;
        @GroupTwoId
        public static final int ID_127 = 127;
        @GroupTwoId
        public static final int ID_128 = 128;
        @GroupTwoId
        public static final int ID_129 = 129;
        @GroupTwoId
        public static final int ID_130 = 130;
        @GroupTwoId
        public static final int ID_131 = 131;
        @GroupTwoId
        public static final int ID_132 = 132;
        @GroupTwoId
        public static final int ID_133 = 133;
        @GroupTwoId
        public static final int ID_134 = 134;
        @GroupTwoId
        public static final int ID_135 = 135;
        @GroupTwoId
        public static final int ID_136 = 136;
        @GroupTwoId
        public static final int ID_137 = 137;
        @GroupTwoId
        public static final int ID_138 = 138;
        @GroupTwoId
        public static final int ID_139 = 139;
        @GroupTwoId
        public static final int ID_140 = 140;
        @GroupTwoId
        public static final int ID_141 = 141;
        @GroupTwoId
        public static final int ID_142 = 142;
        @GroupTwoId
        public static final int ID_143 = 143;
        @GroupTwoId
        public static final int ID_144 = 144;
        @GroupTwoId
        public static final int ID_145 = 145;
        @GroupTwoId
        public static final int ID_146 = 146;
        @GroupTwoId
        public static final int ID_147 = 147;
        @GroupTwoId
        public static final int ID_148 = 148;
        @GroupTwoId
        public static final int ID_149 = 149;
        /**
         * Ends the run; 151 starts GroupOneIds.
         */
        @GroupTwoId
        public static final int ID_150 = 150;
    }

    /**
     * Runs 151 through 155, five values, the highest numbers here; 156 is the first value no field
     * uses.
     */
    public static final class GroupOneIds {
        @GroupOneId
        public static final int ID_151 = 151;
        @GroupOneId
        public static final int ID_152 = 152;
        @GroupOneId
        public static final int ID_153 = 153;
        @GroupOneId
        public static final int ID_154 = 154;
        @GroupOneId
        public static final int ID_155 = 155;
    }

    /**
     * Runs 6 through 17, twelve values, directly above GroupNineIds' 1 through 5 although declared
     * before it.
     */
    public static final class GroupEightIds {
        @GroupEightId
        public static final int ID_6 = 6;
        @GroupEightId
        public static final int ID_7 = 7;
        @GroupEightId
        public static final int ID_8 = 8;
        @GroupEightId
        public static final int ID_9 = 9;
        @GroupEightId
        public static final int ID_10 = 10;
        @GroupEightId
        public static final int ID_11 = 11;
        @GroupEightId
        public static final int ID_12 = 12;
        @GroupEightId
        public static final int ID_13 = 13;
        @GroupEightId
        public static final int ID_14 = 14;
        @GroupEightId
        public static final int ID_15 = 15;
        @GroupEightId
        public static final int ID_16 = 16;
        @GroupEightId
        public static final int ID_17 = 17;
    }

    /**
     * Runs 18 through 26, nine values, between GroupEightIds ending at 17 and GroupSixIds starting
     * at 27.
     */
    public static final class GroupSevenIds {
        @GroupSevenId
        public static final int ID_18 = 18;
        @GroupSevenId
        public static final int ID_19 = 19;
        @GroupSevenId
        public static final int ID_20 = 20;
        @GroupSevenId
        public static final int ID_21 = 21;
        @GroupSevenId
        public static final int ID_22 = 22;
        @GroupSevenId
        public static final int ID_23 = 23;
        @GroupSevenId
        public static final int ID_24 = 24;
        @GroupSevenId
        public static final int ID_25 = 25;
        @GroupSevenId
        public static final int ID_26 = 26;
    }

    /**
     * Runs 27 through 47, 21 values, filling the span up to GroupFiveIds at 48.
     */
    public static final class GroupSixIds {
        @GroupSixId
        public static final int ID_27 = 27;
        @GroupSixId
        public static final int ID_28 = 28;
        @GroupSixId
        public static final int ID_29 = 29;
        @GroupSixId
        public static final int ID_30 = 30;
        @GroupSixId
        public static final int ID_31 = 31;
        @GroupSixId
        public static final int ID_32 = 32;
        @GroupSixId
        public static final int ID_33 = 33;
        @GroupSixId
        public static final int ID_34 = 34;
        @GroupSixId
        public static final int ID_35 = 35;
        @GroupSixId
        public static final int ID_36 = 36;
        @GroupSixId
        public static final int ID_37 = 37;
        @GroupSixId
        public static final int ID_38 = 38;
        @GroupSixId
        public static final int ID_39 = 39;
        @GroupSixId
        public static final int ID_40 = 40;
        @GroupSixId
        public static final int ID_41 = 41;
        @GroupSixId
        public static final int ID_42 = 42;
        @GroupSixId
        public static final int ID_43 = 43;
        @GroupSixId
        public static final int ID_44 = 44;
        @GroupSixId
        public static final int ID_45 = 45;
        @GroupSixId
        public static final int ID_46 = 46;
        @GroupSixId
        public static final int ID_47 = 47;
    }

    /**
     * Runs 1 through 5, the lowest values, yet declared last. The nine run lengths, 48 + 1 + 11 +
     * 43 + 5 + 12 + 9 + 21 + 5, sum to 155, which is why 1 through 155 is covered without a gap;
     * no constant in the file is zero or negative.
     */
    public static final class GroupNineIds {
        @GroupNineId
        public static final int ID_1 = 1;
        @GroupNineId
        public static final int ID_2 = 2;
        @GroupNineId
        public static final int ID_3 = 3;
        @GroupNineId
        public static final int ID_4 = 4;
        /**
         * Ends the run; 6 starts GroupEightIds.
         */
        @GroupNineId
        public static final int ID_5 = 5;
    }
}
