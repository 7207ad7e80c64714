/*
 * Formats picker values with a single-quote character and translates picker positions between two
 * numbering schemes. The formatter half passes each value string and a single quote to
 * ExploreUtils.appendChar, the same call SingleQuoteFormatter makes. The static mapIndex is a pure
 * lookup over inputs 1 to 276. It shifts each input by a fixed offset that depends on its band:
 * minus one, zero, plus one or plus two. Input 276 is a special end value, and inputs outside 1 to
 * 276 do not return at all.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import com.cytevex.widget.picker.NumberPickerView;
import com.cylalor.explore.module.ExploreUtils;

/**
 * Exposes mapIndex as a static helper as well as formatting, so callers can translate positions
 * without an instance.
 */
public final class IndexMapper implements NumberPickerView.Formatter {


    /**
     * Has no fields, so this shared instance can be handed to any picker that needs the
     * single-quote suffix.
     */
    public static final IndexMapper INSTANCE = new IndexMapper();


    /**
     * Instances carry no state, so one created here behaves exactly like INSTANCE.
     */
    public IndexMapper() {
    }

    @Override
    public String format(String num) {

        int defaultValue = HeightPickerView.DEFAULT_VALUE;


        // Passes the value and a single quote to ExploreUtils.appendChar exactly as
        // SingleQuoteFormatter.format does, so both formatters give identical text for the same
        // input.
        return ExploreUtils.appendChar(num, '\'');
    }


    /**
     * Translates a position through a chain of equality tests checked from 1 upward, so a large
     * input walks past every earlier test before it matches: input 276 costs 276 comparisons.
     * Inputs 1 to 53 give index minus one, 54 to 91 give the index itself, 92 to 226 give index
     * plus one, 227 to 275 give index plus two, and 276 gives -1. The method reads no fields and
     * has no side effects, so concurrent calls always agree.
     */
    public static int mapIndex(int index) {

        // Every matching branch assigns this exactly once, and the final else throws instead of
        // assigning. That satisfies Java's definite-assignment rule without an initial value.
        int newIndex;

        if (index == 1) {
            // Bottom of the minus-one band: input 1 becomes 0, so the one-based positions in this
            // band turn into zero-based ones. No branch handles input 0, so it reaches the final
            // else.
            newIndex = 0;
        }
        else if (index == 2) {
            newIndex = 1;
        }
        else if (index == 3) {
            newIndex = 2;
        }
        else if (index == 4) {
            newIndex = 3;
        }
        else if (index == 5) {
            newIndex = 4;
        }
        else if (index == 6) {
            newIndex = 5;
        }
        else if (index == 7) {
            newIndex = 6;
        }
        else if (index == 8) {
            newIndex = 7;
        }
        else if (index == 9) {
            newIndex = 8;
        }
        else if (index == 10) {
            newIndex = 9;
        }
        else if (index == 11) {
            newIndex = 10;
        }
        else if (index == 12) {
            newIndex = 11;
        }
        else if (index == 13) {
            newIndex = 12;
        }
        else if (index == 14) {
            newIndex = 13;
        }
        else if (index == 15) {
            newIndex = 14;
        }
        else if (index == 16) {
            newIndex = 15;
        }
        else if (index == 17) {
            newIndex = 16;
        }
        else if (index == 18) {
            newIndex = 17;
        }
        else if (index == 19) {
            newIndex = 18;
        }
        else if (index == 20) {
            // Mid-band example of the same rule: 20 yields 19, just as 10 yields 9 and 40 yields
            // 39.
            newIndex = 19;
        }
        else if (index == 21) {
            newIndex = 20;
        }
        else if (index == 22) {
            newIndex = 21;
        }
        else if (index == 23) {
            newIndex = 22;
        }
        else if (index == 24) {
            newIndex = 23;
        }
        else if (index == 25) {
            newIndex = 24;
        }
        else if (index == 26) {
            newIndex = 25;
        }
        else if (index == 27) {
            newIndex = 26;
        }
        else if (index == 28) {
            newIndex = 27;
        }
        else if (index == 29) {
            newIndex = 28;
        }
        else if (index == 30) {
            newIndex = 29;
        }
        else if (index == 31) {
            newIndex = 30;
        }
        else if (index == 32) {
            newIndex = 31;
        }
        else if (index == 33) {
            newIndex = 32;
        }
        else if (index == 34) {
            newIndex = 33;
        }
        else if (index == 35) {
            newIndex = 34;
        }
        else if (index == 36) {
            newIndex = 35;
        }
        else if (index == 37) {
            newIndex = 36;
        }
        else if (index == 38) {
            newIndex = 37;
        }
        else if (index == 39) {
            newIndex = 38;
        }
        else if (index == 40) {
            newIndex = 39;
        }
        else if (index == 41) {
            newIndex = 40;
        }
        else if (index == 42) {
            newIndex = 41;
        }
        else if (index == 43) {
            newIndex = 42;
        }
        else if (index == 44) {
            newIndex = 43;
        }
        else if (index == 45) {
            newIndex = 44;
        }
        else if (index == 46) {
            newIndex = 45;
        }
        else if (index == 47) {
            newIndex = 46;
        }
        else if (index == 48) {
            newIndex = 47;
        }
        else if (index == 49) {
            newIndex = 48;
        }
        else if (index == 50) {
            newIndex = 49;
        }
        else if (index == 51) {
            newIndex = 50;
        }
        else if (index == 52) {
            newIndex = 51;
        }
        else if (index == 53) {
            // Last entry of the minus-one band: 53 yields 52. The next band starts with 54 mapping
            // to 54, so no input produces 53.
            newIndex = 52;
        }
        else if (index == 54) {
            // First entry of the identity band covering 54 to 91, where each input comes back
            // unchanged: 54 yields 54, 70 yields 70 and 91 yields 91.
            newIndex = 54;
        }
        else if (index == 55) {
            newIndex = 55;
        }
        else if (index == 56) {
            newIndex = 56;
        }
        else if (index == 57) {
            newIndex = 57;
        }
        else if (index == 58) {
            newIndex = 58;
        }
        else if (index == 59) {
            newIndex = 59;
        }
        else if (index == 60) {
            newIndex = 60;
        }
        else if (index == 61) {
            newIndex = 61;
        }
        else if (index == 62) {
            newIndex = 62;
        }
        else if (index == 63) {
            newIndex = 63;
        }
        else if (index == 64) {
            newIndex = 64;
        }
        else if (index == 65) {
            newIndex = 65;
        }
        else if (index == 66) {
            newIndex = 66;
        }
        else if (index == 67) {
            newIndex = 67;
        }
        else if (index == 68) {
            newIndex = 68;
        }
        else if (index == 69) {
            newIndex = 69;
        }
        else if (index == 70) {
            newIndex = 70;
        }
        else if (index == 71) {
            newIndex = 71;
        }
        else if (index == 72) {
            newIndex = 72;
        }
        else if (index == 73) {
            newIndex = 73;
        }
        else if (index == 74) {
            newIndex = 74;
        }
        else if (index == 75) {
            newIndex = 75;
        }
        else if (index == 76) {
            newIndex = 76;
        }
        else if (index == 77) {
            newIndex = 77;
        }
        else if (index == 78) {
            newIndex = 78;
        }
        else if (index == 79) {
            newIndex = 79;
        }
        else if (index == 80) {
            newIndex = 80;
        }
        else if (index == 81) {
            newIndex = 81;
        }
        else if (index == 82) {
            newIndex = 82;
        }
        else if (index == 83) {
            newIndex = 83;
        }
        else if (index == 84) {
            newIndex = 84;
        }
        else if (index == 85) {
            newIndex = 85;
        }
        else if (index == 86) {
            newIndex = 86;
        }
        else if (index == 87) {
            newIndex = 87;
        }
        else if (index == 88) {
            newIndex = 88;
        }
        else if (index == 89) {
            // Last identity entry: 91 stays 91. The next branch jumps to 93, so no input produces
            // 92.
            newIndex = 89;
        }
        else if (index == 90) {
            newIndex = 90;
        }
        else if (index == 91) {
            newIndex = 91;
        }
        else if (index == 92) {
            // Start of the plus-one band covering 92 to 226: 92 yields 93, 150 yields 151 and 226
            // yields 227.
            newIndex = 93;
        }
        else if (index == 93) {
            newIndex = 94;
        }
        else if (index == 94) {
            newIndex = 95;
        }
        else if (index == 95) {
            newIndex = 96;
        }
        else if (index == 96) {
            newIndex = 97;
        }
        else if (index == 97) {
            newIndex = 98;
        }
        else if (index == 98) {
            newIndex = 99;
        }
        else if (index == 99) {
            // Plus-one example at the two-to-three-digit boundary: 99 yields 100, so the offset
            // does not change there.
            newIndex = 100;
        }
        else if (index == 100) {
            newIndex = 101;
        }
        else if (index == 101) {
            newIndex = 102;
        }
        else if (index == 102) {
            newIndex = 103;
        }
        else if (index == 103) {
            newIndex = 104;
        }
        else if (index == 104) {
            newIndex = 105;
        }
        else if (index == 105) {
            newIndex = 106;
        }
        else if (index == 106) {
            newIndex = 107;
        }
        else if (index == 107) {
            newIndex = 108;
        }
        else if (index == 108) {
            newIndex = 109;
        }
        else if (index == 109) {
            newIndex = 110;
        }
        else if (index == 110) {
            newIndex = 111;
        }
        else if (index == 111) {
            newIndex = 112;
        }
        else if (index == 112) {
            newIndex = 113;
        }
        else if (index == 113) {
            newIndex = 114;
        }
        else if (index == 114) {
            newIndex = 115;
        }
        else if (index == 115) {
            newIndex = 116;
        }
        else if (index == 116) {
            newIndex = 117;
        }
        else if (index == 117) {
            newIndex = 118;
        }
        else if (index == 118) {
            newIndex = 119;
        }
        else if (index == 119) {
            newIndex = 120;
        }
        else if (index == 120) {
            newIndex = 121;
        }
        else if (index == 121) {
            newIndex = 122;
        }
        else if (index == 122) {
            newIndex = 123;
        }
        else if (index == 123) {
            newIndex = 124;
        }
        else if (index == 124) {
            newIndex = 125;
        }
        else if (index == 125) {
            newIndex = 126;
        }
        else if (index == 126) {
            newIndex = 127;
        }
        else if (index == 127) {
            newIndex = 128;
        }
        else if (index == 128) {
            newIndex = 129;
        }
        else if (index == 129) {
            newIndex = 130;
        }
        else if (index == 130) {
            newIndex = 131;
        }
        else if (index == 131) {
            newIndex = 132;
        }
        else if (index == 132) {
            newIndex = 133;
        }
        else if (index == 133) {
            newIndex = 134;
        }
        else if (index == 134) {
            newIndex = 135;
        }
        else if (index == 135) {
            newIndex = 136;
        }
        else if (index == 136) {
            newIndex = 137;
        }
        else if (index == 137) {
            newIndex = 138;
        }
        else if (index == 138) {
            newIndex = 139;
        }
        else if (index == 139) {
            newIndex = 140;
        }
        else if (index == 140) {
            newIndex = 141;
        }
        else if (index == 141) {
            newIndex = 142;
        }
        else if (index == 142) {
            newIndex = 143;
        }
        else if (index == 143) {
            newIndex = 144;
        }
        else if (index == 144) {
            newIndex = 145;
        }
        else if (index == 145) {
            newIndex = 146;
        }
        else if (index == 146) {
            newIndex = 147;
        }
        else if (index == 147) {
            newIndex = 148;
        }
        else if (index == 148) {
            newIndex = 149;
        }
        else if (index == 149) {
            newIndex = 150;
        }
        else if (index == 150) {
            newIndex = 151;
        }
        else if (index == 151) {
            newIndex = 152;
        }
        else if (index == 152) {
            newIndex = 153;
        }
        else if (index == 153) {
            newIndex = 154;
        }
        else if (index == 154) {
            newIndex = 155;
        }
        else if (index == 155) {
            newIndex = 156;
        }
        else if (index == 156) {
            newIndex = 157;
        }
        else if (index == 157) {
            newIndex = 158;
        }
        else if (index == 158) {
            newIndex = 159;
        }
        else if (index == 159) {
            newIndex = 160;
        }
        else if (index == 160) {
            newIndex = 161;
        }
        else if (index == 161) {
            newIndex = 162;
        }
        else if (index == 162) {
            newIndex = 163;
        }
        else if (index == 163) {
            newIndex = 164;
        }
        else if (index == 164) {
            newIndex = 165;
        }
        else if (index == 165) {
            newIndex = 166;
        }
        else if (index == 166) {
            newIndex = 167;
        }
        else if (index == 167) {
            newIndex = 168;
        }
        else if (index == 168) {
            newIndex = 169;
        }
        else if (index == 169) {
            newIndex = 170;
        }
        else if (index == 170) {
            newIndex = 171;
        }
        else if (index == 171) {
            newIndex = 172;
        }
        else if (index == 172) {
            newIndex = 173;
        }
        else if (index == 173) {
            newIndex = 174;
        }
        else if (index == 174) {
            newIndex = 175;
        }
        else if (index == 175) {
            newIndex = 176;
        }
        else if (index == 176) {
            newIndex = 177;
        }
        else if (index == 177) {
            newIndex = 178;
        }
        else if (index == 178) {
            newIndex = 179;
        }
        else if (index == 179) {
            newIndex = 180;
        }
        else if (index == 180) {
            newIndex = 181;
        }
        else if (index == 181) {
            newIndex = 182;
        }
        else if (index == 182) {
            newIndex = 183;
        }
        else if (index == 183) {
            newIndex = 184;
        }
        else if (index == 184) {
            newIndex = 185;
        }
        else if (index == 185) {
            newIndex = 186;
        }
        else if (index == 186) {
            newIndex = 187;
        }
        else if (index == 187) {
            newIndex = 188;
        }
        else if (index == 188) {
            newIndex = 189;
        }
        else if (index == 189) {
            newIndex = 190;
        }
        else if (index == 190) {
            newIndex = 191;
        }
        else if (index == 191) {
            newIndex = 192;
        }
        else if (index == 192) {
            newIndex = 193;
        }
        else if (index == 193) {
            newIndex = 194;
        }
        else if (index == 194) {
            newIndex = 195;
        }
        else if (index == 195) {
            newIndex = 196;
        }
        else if (index == 196) {
            newIndex = 197;
        }
        else if (index == 197) {
            newIndex = 198;
        }
        else if (index == 198) {
            newIndex = 199;
        }
        else if (index == 199) {
            newIndex = 200;
        }
        else if (index == 200) {
            newIndex = 201;
        }
        else if (index == 201) {
            newIndex = 202;
        }
        else if (index == 202) {
            newIndex = 203;
        }
        else if (index == 203) {
            newIndex = 204;
        }
        else if (index == 204) {
            newIndex = 205;
        }
        else if (index == 205) {
            newIndex = 206;
        }
        else if (index == 206) {
            newIndex = 207;
        }
        else if (index == 207) {
            newIndex = 208;
        }
        else if (index == 208) {
            newIndex = 209;
        }
        else if (index == 209) {
            newIndex = 210;
        }
        else if (index == 210) {
            newIndex = 211;
        }
        else if (index == 211) {
            newIndex = 212;
        }
        else if (index == 212) {
            newIndex = 213;
        }
        else if (index == 213) {
            newIndex = 214;
        }
        else if (index == 214) {
            newIndex = 215;
        }
        else if (index == 215) {
            newIndex = 216;
        }
        else if (index == 216) {
            newIndex = 217;
        }
        else if (index == 217) {
            newIndex = 218;
        }
        else if (index == 218) {
            newIndex = 219;
        }
        else if (index == 219) {
            newIndex = 220;
        }
        else if (index == 220) {
            newIndex = 221;
        }
        else if (index == 221) {
            newIndex = 222;
        }
        else if (index == 222) {
            newIndex = 223;
        }
        else if (index == 223) {
            newIndex = 224;
        }
        else if (index == 224) {
            newIndex = 225;
        }
        else if (index == 225) {
            newIndex = 226;
        }
        else if (index == 226) {
            // End of the plus-one band: 226 yields 227. The next branch jumps two ahead, so no
            // input produces 228.
            newIndex = 227;
        }
        else if (index == 227) {
            // Start of the plus-two band covering 227 to 275: 227 yields 229, 250 yields 252 and
            // 275 yields 277. The value 277 is the largest the method returns.
            newIndex = 229;
        }
        else if (index == 228) {
            newIndex = 230;
        }
        else if (index == 229) {
            newIndex = 231;
        }
        else if (index == 230) {
            newIndex = 232;
        }
        else if (index == 231) {
            newIndex = 233;
        }
        else if (index == 232) {
            newIndex = 234;
        }
        else if (index == 233) {
            newIndex = 235;
        }
        else if (index == 234) {
            newIndex = 236;
        }
        else if (index == 235) {
            newIndex = 237;
        }
        else if (index == 236) {
            newIndex = 238;
        }
        else if (index == 237) {
            newIndex = 239;
        }
        else if (index == 238) {
            newIndex = 240;
        }
        else if (index == 239) {
            newIndex = 241;
        }
        else if (index == 240) {
            newIndex = 242;
        }
        else if (index == 241) {
            newIndex = 243;
        }
        else if (index == 242) {
            newIndex = 244;
        }
        else if (index == 243) {
            newIndex = 245;
        }
        else if (index == 244) {
            newIndex = 246;
        }
        else if (index == 245) {
            newIndex = 247;
        }
        else if (index == 246) {
            newIndex = 248;
        }
        else if (index == 247) {
            newIndex = 249;
        }
        else if (index == 248) {
            newIndex = 250;
        }
        else if (index == 249) {
            newIndex = 251;
        }
        else if (index == 250) {
            newIndex = 252;
        }
        else if (index == 251) {
            newIndex = 253;
        }
        else if (index == 252) {
            newIndex = 254;
        }
        else if (index == 253) {
            newIndex = 255;
        }
        else if (index == 254) {
            newIndex = 256;
        }
        else if (index == 255) {
            newIndex = 257;
        }
        else if (index == 256) {
            newIndex = 258;
        }
        else if (index == 257) {
            newIndex = 259;
        }
        else if (index == 258) {
            newIndex = 260;
        }
        else if (index == 259) {
            newIndex = 261;
        }
        else if (index == 260) {
            newIndex = 262;
        }
        else if (index == 261) {
            newIndex = 263;
        }
        else if (index == 262) {
            newIndex = 264;
        }
        else if (index == 263) {
            newIndex = 265;
        }
        else if (index == 264) {
            newIndex = 266;
        }
        else if (index == 265) {
            newIndex = 267;
        }
        else if (index == 266) {
            newIndex = 268;
        }
        else if (index == 267) {
            newIndex = 269;
        }
        else if (index == 268) {
            newIndex = 270;
        }
        else if (index == 269) {
            newIndex = 271;
        }
        else if (index == 270) {
            newIndex = 272;
        }
        else if (index == 271) {
            newIndex = 273;
        }
        else if (index == 272) {
            newIndex = 274;
        }
        else if (index == 273) {
            newIndex = 275;
        }
        else if (index == 274) {
            newIndex = 276;
        }
        else if (index == 275) {
            // Last regular mapping, 275 to 277. Across inputs 1 to 275 the outputs strictly
            // increase, so no two inputs share a result.
            newIndex = 277;
        }
        else if (index == 276) {
            // Only 276 maps to -1 rather than continuing the plus-two pattern, which would give
            // 278. No other input yields a negative value, so a caller can tell this case apart
            // from every regular index.
            newIndex = -1;
        }
        else {
            // Reached for 0, for negative inputs and for anything above 276. In Java, throw null
            // raises a NullPointerException, so these inputs end the call with an unchecked
            // exception instead of a return value.
            throw null;
        }

        // Reachable only after one of the 276 matching branches has assigned newIndex.
        return newIndex;
    }
}
