/*
 * Defines 257 shared one-character strings: two named symbols plus one constant for each char code
 * from 1 through 255, all built by casting an int to char and passing it to String.valueOf. Each
 * value is created once, in textual order, when the class is first initialized, and is then read
 * through the static fields. Because the values come from a method call rather than from literals,
 * they are not compile-time constants. They cannot serve as switch case labels, and other classes
 * read them at run time instead of inlining them.
 */
package com.melritix.ct_trip.tk.utils.wxpay;

/**
 * 常用到的ACSII（美国标准信息交换代码）的值，采用十进制值描述
 */
public class Charactor {

	/**
	 * 9794 is U+2642, far above the 0–255 range of the numbered constants. It still fits in a
	 * single char, so the string has length 1, but UTF-8 encodes it as three bytes and ISO-8859-1
	 * cannot encode it at all.
	 */
	public static final String CHAR_MALE = String.valueOf((char) 9794);

	/**
	 * 9792 is U+2640, two code points below the male sign. The same length-1 and three-byte UTF-8
	 * rules apply, so any byte-length limit has to be checked on the encoded form, not on
	 * length().
	 */
	public static final String CHAR_FEMALE = String.valueOf((char) 9792);

	/**
	 * The numbered series starts at code 1 and runs without gaps to 255, so each field's number
	 * equals its char value: CHAR_1.charAt(0) == 1. Compare these strings with equals, because ==
	 * against another string holding the same character is not guaranteed to match.
	 */
	public static final String CHAR_1 = String.valueOf((char) 1);

	/**
	 * Codes 1 through 31 are C0 control characters that show nothing visible or move the cursor.
	 * String.trim() strips them, together with code 32, from both ends of a string.
	 */
	public static final String CHAR_2 = String.valueOf((char) 2);

	public static final String CHAR_3 = String.valueOf((char) 3);

	public static final String CHAR_4 = String.valueOf((char) 4);

	public static final String CHAR_5 = String.valueOf((char) 5);

	public static final String CHAR_6 = String.valueOf((char) 6);

	public static final String CHAR_7 = String.valueOf((char) 7);

	public static final String CHAR_8 = String.valueOf((char) 8);

	/**
	 * Code 9 is the horizontal tab.
	 */
	public static final String CHAR_9 = String.valueOf((char) 9);

	/**
	 * Code 10 is line feed, one of the line terminators that BufferedReader.readLine splits on,
	 * along with code 13.
	 */
	public static final String CHAR_10 = String.valueOf((char) 10);

	public static final String CHAR_11 = String.valueOf((char) 11);

	public static final String CHAR_12 = String.valueOf((char) 12);

	/**
	 * Code 13 is carriage return; CHAR_13 + CHAR_10 forms the two-character CRLF line ending used
	 * between HTTP header lines.
	 */
	public static final String CHAR_13 = String.valueOf((char) 13);

	public static final String CHAR_14 = String.valueOf((char) 14);

	public static final String CHAR_15 = String.valueOf((char) 15);

	public static final String CHAR_16 = String.valueOf((char) 16);

	public static final String CHAR_17 = String.valueOf((char) 17);

	public static final String CHAR_18 = String.valueOf((char) 18);

	public static final String CHAR_19 = String.valueOf((char) 19);

	public static final String CHAR_20 = String.valueOf((char) 20);

	public static final String CHAR_21 = String.valueOf((char) 21);

	public static final String CHAR_22 = String.valueOf((char) 22);

	public static final String CHAR_23 = String.valueOf((char) 23);

	public static final String CHAR_24 = String.valueOf((char) 24);

	public static final String CHAR_25 = String.valueOf((char) 25);

	public static final String CHAR_26 = String.valueOf((char) 26);

	public static final String CHAR_27 = String.valueOf((char) 27);

	public static final String CHAR_28 = String.valueOf((char) 28);

	public static final String CHAR_29 = String.valueOf((char) 29);

	public static final String CHAR_30 = String.valueOf((char) 30);

	public static final String CHAR_31 = String.valueOf((char) 31);

	/**
	 * Code 32 is the space, the first printable ASCII code and the highest code that String.trim()
	 * removes.
	 */
	public static final String CHAR_32 = String.valueOf((char) 32);

	/**
	 * Codes 33 through 47 are punctuation. For example, CHAR_38 is the ampersand, which XML text
	 * must write as &amp;, and CHAR_34 is the double quote, which must be escaped inside a
	 * double-quoted XML attribute.
	 */
	public static final String CHAR_33 = String.valueOf((char) 33);

	public static final String CHAR_34 = String.valueOf((char) 34);

	public static final String CHAR_35 = String.valueOf((char) 35);

	public static final String CHAR_36 = String.valueOf((char) 36);

	public static final String CHAR_37 = String.valueOf((char) 37);

	public static final String CHAR_38 = String.valueOf((char) 38);

	public static final String CHAR_39 = String.valueOf((char) 39);

	public static final String CHAR_40 = String.valueOf((char) 40);

	public static final String CHAR_41 = String.valueOf((char) 41);

	public static final String CHAR_42 = String.valueOf((char) 42);

	public static final String CHAR_43 = String.valueOf((char) 43);

	public static final String CHAR_44 = String.valueOf((char) 44);

	public static final String CHAR_45 = String.valueOf((char) 45);

	public static final String CHAR_46 = String.valueOf((char) 46);

	public static final String CHAR_47 = String.valueOf((char) 47);

	/**
	 * Codes 48 through 57 are the digits 0 to 9, so a digit's value is its code minus 48: CHAR_55
	 * holds '7', and 55 − 48 = 7.
	 */
	public static final String CHAR_48 = String.valueOf((char) 48);

	public static final String CHAR_49 = String.valueOf((char) 49);

	public static final String CHAR_50 = String.valueOf((char) 50);

	public static final String CHAR_51 = String.valueOf((char) 51);

	public static final String CHAR_52 = String.valueOf((char) 52);

	public static final String CHAR_53 = String.valueOf((char) 53);

	public static final String CHAR_54 = String.valueOf((char) 54);

	public static final String CHAR_55 = String.valueOf((char) 55);

	public static final String CHAR_56 = String.valueOf((char) 56);

	public static final String CHAR_57 = String.valueOf((char) 57);

	public static final String CHAR_58 = String.valueOf((char) 58);

	public static final String CHAR_59 = String.valueOf((char) 59);

	/**
	 * Code 60 is '<', which XML text must escape as &lt;, and code 62 is '>'.
	 */
	public static final String CHAR_60 = String.valueOf((char) 60);

	/**
	 * Code 61 is '=', which together with code 38 '&' joins the pairs of a query string such as
	 * a=1&b=2.
	 */
	public static final String CHAR_61 = String.valueOf((char) 61);

	public static final String CHAR_62 = String.valueOf((char) 62);

	public static final String CHAR_63 = String.valueOf((char) 63);

	public static final String CHAR_64 = String.valueOf((char) 64);

	/**
	 * Codes 65 through 90 are the uppercase letters A to Z, and each lowercase letter's code is 32
	 * higher: CHAR_65 is 'A' and CHAR_97 is 'a' because 65 + 32 = 97.
	 */
	public static final String CHAR_65 = String.valueOf((char) 65);

	public static final String CHAR_66 = String.valueOf((char) 66);

	public static final String CHAR_67 = String.valueOf((char) 67);

	public static final String CHAR_68 = String.valueOf((char) 68);

	public static final String CHAR_69 = String.valueOf((char) 69);

	public static final String CHAR_70 = String.valueOf((char) 70);

	public static final String CHAR_71 = String.valueOf((char) 71);

	public static final String CHAR_72 = String.valueOf((char) 72);

	public static final String CHAR_73 = String.valueOf((char) 73);

	public static final String CHAR_74 = String.valueOf((char) 74);

	public static final String CHAR_75 = String.valueOf((char) 75);

	public static final String CHAR_76 = String.valueOf((char) 76);

	public static final String CHAR_77 = String.valueOf((char) 77);

	public static final String CHAR_78 = String.valueOf((char) 78);

	public static final String CHAR_79 = String.valueOf((char) 79);

	public static final String CHAR_80 = String.valueOf((char) 80);

	public static final String CHAR_81 = String.valueOf((char) 81);

	public static final String CHAR_82 = String.valueOf((char) 82);

	public static final String CHAR_83 = String.valueOf((char) 83);

	public static final String CHAR_84 = String.valueOf((char) 84);

	public static final String CHAR_85 = String.valueOf((char) 85);

	public static final String CHAR_86 = String.valueOf((char) 86);

	public static final String CHAR_87 = String.valueOf((char) 87);

	public static final String CHAR_88 = String.valueOf((char) 88);

	public static final String CHAR_89 = String.valueOf((char) 89);

	public static final String CHAR_90 = String.valueOf((char) 90);

	/**
	 * Codes 91 through 96 sit between the two letter ranges, so a single range check from 65 to
	 * 122 also admits the square brackets, backslash, caret, underscore and backtick.
	 */
	public static final String CHAR_91 = String.valueOf((char) 91);

	/**
	 * Code 92 is the backslash, which a Java char or string literal can only express with the
	 * escape sequence \\.
	 */
	public static final String CHAR_92 = String.valueOf((char) 92);

	public static final String CHAR_93 = String.valueOf((char) 93);

	public static final String CHAR_94 = String.valueOf((char) 94);

	public static final String CHAR_95 = String.valueOf((char) 95);

	public static final String CHAR_96 = String.valueOf((char) 96);

	/**
	 * Codes 97 through 122 are the lowercase letters a to z; subtracting 32 gives the uppercase
	 * code, so 122 − 32 = 90 maps 'z' to 'Z'.
	 */
	public static final String CHAR_97 = String.valueOf((char) 97);

	public static final String CHAR_98 = String.valueOf((char) 98);

	public static final String CHAR_99 = String.valueOf((char) 99);

	public static final String CHAR_100 = String.valueOf((char) 100);

	public static final String CHAR_101 = String.valueOf((char) 101);

	public static final String CHAR_102 = String.valueOf((char) 102);

	public static final String CHAR_103 = String.valueOf((char) 103);

	public static final String CHAR_104 = String.valueOf((char) 104);

	public static final String CHAR_105 = String.valueOf((char) 105);

	public static final String CHAR_106 = String.valueOf((char) 106);

	public static final String CHAR_107 = String.valueOf((char) 107);

	public static final String CHAR_108 = String.valueOf((char) 108);

	public static final String CHAR_109 = String.valueOf((char) 109);

	public static final String CHAR_110 = String.valueOf((char) 110);

	public static final String CHAR_111 = String.valueOf((char) 111);

	public static final String CHAR_112 = String.valueOf((char) 112);

	public static final String CHAR_113 = String.valueOf((char) 113);

	public static final String CHAR_114 = String.valueOf((char) 114);

	public static final String CHAR_115 = String.valueOf((char) 115);

	public static final String CHAR_116 = String.valueOf((char) 116);

	public static final String CHAR_117 = String.valueOf((char) 117);

	public static final String CHAR_118 = String.valueOf((char) 118);

	public static final String CHAR_119 = String.valueOf((char) 119);

	public static final String CHAR_120 = String.valueOf((char) 120);

	public static final String CHAR_121 = String.valueOf((char) 121);

	public static final String CHAR_122 = String.valueOf((char) 122);

	/**
	 * Codes 123 through 126 are the two braces, the vertical bar and the tilde, the last printable
	 * ASCII characters.
	 */
	public static final String CHAR_123 = String.valueOf((char) 123);

	public static final String CHAR_124 = String.valueOf((char) 124);

	public static final String CHAR_125 = String.valueOf((char) 125);

	public static final String CHAR_126 = String.valueOf((char) 126);

	/**
	 * Code 127 is DEL, a control character and the highest code that fits in 7-bit ASCII. Every
	 * numbered constant up to and including this one encodes to one byte in UTF-8, US-ASCII and
	 * ISO-8859-1 alike.
	 */
	public static final String CHAR_127 = String.valueOf((char) 127);

	/**
	 * From code 128 on, the values lie outside 7-bit ASCII. Each char is the Unicode code point of
	 * the same number, so CHAR_128 is U+0080. UTF-8 writes each of codes 128 to 255 as two bytes,
	 * while ISO-8859-1 writes each as one.
	 */
	public static final String CHAR_128 = String.valueOf((char) 128);

	/**
	 * Together with CHAR_128, codes 128 through 159 are C1 control characters with no visible
	 * glyph, even where some single-byte code pages place a printable symbol at the same number.
	 */
	public static final String CHAR_129 = String.valueOf((char) 129);

	public static final String CHAR_130 = String.valueOf((char) 130);

	public static final String CHAR_131 = String.valueOf((char) 131);

	public static final String CHAR_132 = String.valueOf((char) 132);

	public static final String CHAR_133 = String.valueOf((char) 133);

	public static final String CHAR_134 = String.valueOf((char) 134);

	public static final String CHAR_135 = String.valueOf((char) 135);

	public static final String CHAR_136 = String.valueOf((char) 136);

	public static final String CHAR_137 = String.valueOf((char) 137);

	public static final String CHAR_138 = String.valueOf((char) 138);

	public static final String CHAR_139 = String.valueOf((char) 139);

	public static final String CHAR_140 = String.valueOf((char) 140);

	public static final String CHAR_141 = String.valueOf((char) 141);

	public static final String CHAR_142 = String.valueOf((char) 142);

	public static final String CHAR_143 = String.valueOf((char) 143);

	public static final String CHAR_144 = String.valueOf((char) 144);

	public static final String CHAR_145 = String.valueOf((char) 145);

	public static final String CHAR_146 = String.valueOf((char) 146);

	public static final String CHAR_147 = String.valueOf((char) 147);

	public static final String CHAR_148 = String.valueOf((char) 148);

	public static final String CHAR_149 = String.valueOf((char) 149);

	public static final String CHAR_150 = String.valueOf((char) 150);

	public static final String CHAR_151 = String.valueOf((char) 151);

	public static final String CHAR_152 = String.valueOf((char) 152);

	public static final String CHAR_153 = String.valueOf((char) 153);

	public static final String CHAR_154 = String.valueOf((char) 154);

	public static final String CHAR_155 = String.valueOf((char) 155);

	public static final String CHAR_156 = String.valueOf((char) 156);

	public static final String CHAR_157 = String.valueOf((char) 157);

	public static final String CHAR_158 = String.valueOf((char) 158);

	public static final String CHAR_159 = String.valueOf((char) 159);

	/**
	 * Code 160 is the no-break space. It looks like CHAR_32, but String.trim() keeps it, because
	 * trim removes only codes up to 32.
	 */
	public static final String CHAR_160 = String.valueOf((char) 160);

	/**
	 * Codes 161 through 191 are Latin-1 signs and punctuation, such as the inverted exclamation
	 * mark at 161 and the section sign at 167.
	 */
	public static final String CHAR_161 = String.valueOf((char) 161);

	public static final String CHAR_162 = String.valueOf((char) 162);

	public static final String CHAR_163 = String.valueOf((char) 163);

	public static final String CHAR_164 = String.valueOf((char) 164);

	public static final String CHAR_165 = String.valueOf((char) 165);

	public static final String CHAR_166 = String.valueOf((char) 166);

	public static final String CHAR_167 = String.valueOf((char) 167);

	public static final String CHAR_168 = String.valueOf((char) 168);

	public static final String CHAR_169 = String.valueOf((char) 169);

	public static final String CHAR_170 = String.valueOf((char) 170);

	public static final String CHAR_171 = String.valueOf((char) 171);

	public static final String CHAR_172 = String.valueOf((char) 172);

	public static final String CHAR_173 = String.valueOf((char) 173);

	public static final String CHAR_174 = String.valueOf((char) 174);

	public static final String CHAR_175 = String.valueOf((char) 175);

	public static final String CHAR_176 = String.valueOf((char) 176);

	public static final String CHAR_177 = String.valueOf((char) 177);

	public static final String CHAR_178 = String.valueOf((char) 178);

	public static final String CHAR_179 = String.valueOf((char) 179);

	public static final String CHAR_180 = String.valueOf((char) 180);

	public static final String CHAR_181 = String.valueOf((char) 181);

	public static final String CHAR_182 = String.valueOf((char) 182);

	public static final String CHAR_183 = String.valueOf((char) 183);

	public static final String CHAR_184 = String.valueOf((char) 184);

	public static final String CHAR_185 = String.valueOf((char) 185);

	public static final String CHAR_186 = String.valueOf((char) 186);

	public static final String CHAR_187 = String.valueOf((char) 187);

	public static final String CHAR_188 = String.valueOf((char) 188);

	public static final String CHAR_189 = String.valueOf((char) 189);

	public static final String CHAR_190 = String.valueOf((char) 190);

	public static final String CHAR_191 = String.valueOf((char) 191);

	/**
	 * Codes 192 through 255 are mostly accented Latin letters. As in ASCII, an uppercase form from
	 * 192 to 222 sits 32 below its lowercase form; for example, 201 is E with acute and 233 is e
	 * with acute, and 233 − 201 = 32.
	 */
	public static final String CHAR_192 = String.valueOf((char) 192);

	public static final String CHAR_193 = String.valueOf((char) 193);

	public static final String CHAR_194 = String.valueOf((char) 194);

	public static final String CHAR_195 = String.valueOf((char) 195);

	public static final String CHAR_196 = String.valueOf((char) 196);

	public static final String CHAR_197 = String.valueOf((char) 197);

	public static final String CHAR_198 = String.valueOf((char) 198);

	public static final String CHAR_199 = String.valueOf((char) 199);

	public static final String CHAR_200 = String.valueOf((char) 200);

	public static final String CHAR_201 = String.valueOf((char) 201);

	public static final String CHAR_202 = String.valueOf((char) 202);

	public static final String CHAR_203 = String.valueOf((char) 203);

	public static final String CHAR_204 = String.valueOf((char) 204);

	public static final String CHAR_205 = String.valueOf((char) 205);

	public static final String CHAR_206 = String.valueOf((char) 206);

	public static final String CHAR_207 = String.valueOf((char) 207);

	public static final String CHAR_208 = String.valueOf((char) 208);

	public static final String CHAR_209 = String.valueOf((char) 209);

	public static final String CHAR_210 = String.valueOf((char) 210);

	public static final String CHAR_211 = String.valueOf((char) 211);

	public static final String CHAR_212 = String.valueOf((char) 212);

	public static final String CHAR_213 = String.valueOf((char) 213);

	public static final String CHAR_214 = String.valueOf((char) 214);

	/**
	 * Code 215 is the multiplication sign, not a letter, so the 32-apart case pairing does not
	 * hold for it or for its counterpart 247, the division sign.
	 */
	public static final String CHAR_215 = String.valueOf((char) 215);

	public static final String CHAR_216 = String.valueOf((char) 216);

	public static final String CHAR_217 = String.valueOf((char) 217);

	public static final String CHAR_218 = String.valueOf((char) 218);

	public static final String CHAR_219 = String.valueOf((char) 219);

	public static final String CHAR_220 = String.valueOf((char) 220);

	public static final String CHAR_221 = String.valueOf((char) 221);

	public static final String CHAR_222 = String.valueOf((char) 222);

	/**
	 * Code 223 is the sharp s, a lowercase letter with no single uppercase form in this range;
	 * String.toUpperCase turns it into the two characters "SS".
	 */
	public static final String CHAR_223 = String.valueOf((char) 223);

	public static final String CHAR_224 = String.valueOf((char) 224);

	public static final String CHAR_225 = String.valueOf((char) 225);

	public static final String CHAR_226 = String.valueOf((char) 226);

	public static final String CHAR_227 = String.valueOf((char) 227);

	public static final String CHAR_228 = String.valueOf((char) 228);

	public static final String CHAR_229 = String.valueOf((char) 229);

	public static final String CHAR_230 = String.valueOf((char) 230);

	public static final String CHAR_231 = String.valueOf((char) 231);

	public static final String CHAR_232 = String.valueOf((char) 232);

	public static final String CHAR_233 = String.valueOf((char) 233);

	public static final String CHAR_234 = String.valueOf((char) 234);

	public static final String CHAR_235 = String.valueOf((char) 235);

	public static final String CHAR_236 = String.valueOf((char) 236);

	public static final String CHAR_237 = String.valueOf((char) 237);

	public static final String CHAR_238 = String.valueOf((char) 238);

	public static final String CHAR_239 = String.valueOf((char) 239);

	public static final String CHAR_240 = String.valueOf((char) 240);

	public static final String CHAR_241 = String.valueOf((char) 241);

	public static final String CHAR_242 = String.valueOf((char) 242);

	public static final String CHAR_243 = String.valueOf((char) 243);

	public static final String CHAR_244 = String.valueOf((char) 244);

	public static final String CHAR_245 = String.valueOf((char) 245);

	public static final String CHAR_246 = String.valueOf((char) 246);

	public static final String CHAR_247 = String.valueOf((char) 247);

	public static final String CHAR_248 = String.valueOf((char) 248);

	public static final String CHAR_249 = String.valueOf((char) 249);

	public static final String CHAR_250 = String.valueOf((char) 250);

	public static final String CHAR_251 = String.valueOf((char) 251);

	public static final String CHAR_252 = String.valueOf((char) 252);

	public static final String CHAR_253 = String.valueOf((char) 253);

	public static final String CHAR_254 = String.valueOf((char) 254);

	/**
	 * Code 255 is the largest value an 8-bit byte holds when read as unsigned. Building the same
	 * char from a Java byte needs (char) (b & 0xFF), because casting the byte -1 straight to char
	 * gives 65535 rather than 255.
	 */
	public static final String CHAR_255 = String.valueOf((char) 255);

}
