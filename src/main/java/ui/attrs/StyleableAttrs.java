/*
 * Holds fixed lookup tables for UI attributes, with no methods and no behaviour of its own. Each
 * ATTRS_ array is an ordered list of int ids, and each ATTR_ constant is a zero-based position for
 * reading one slot of such a list. The code does not say which array a given position belongs to,
 * so every caller has to pair the two correctly. All fields are static final and are set once when
 * the class is initialised. Every array shown lists its values in ascending order, so slot 0
 * always holds the smallest value.
 */
package ui.attrs;

/**
 * Attribute resource id arrays and attribute index constants.
 */
public final class StyleableAttrs {

  /**
   * Each ATTR_ field is a compile-time constant, so Java copies its number into every class that
   * reads it. Changing a value here has no effect on those callers until they are recompiled as
   * well.
   */
  public static final int ATTR_1 = 0;

  /**
   * Positions count from zero, so 1 selects the second slot. Read against ATTRS_5 it gives
   * 2130903119, and read against ATTRS_6 it gives 2130903616.
   */
  public static final int ATTR_2 = 1;

  public static final int ATTR_3 = 2;

  /**
   * Values repeat across constants: this one and ATTR_2 both hold 1, and ATTR_1 and ATTR_5 both
   * hold 0. Equal positions therefore do not mean equal entries, because the result depends
   * entirely on which array the caller pairs the number with.
   */
  public static final int ATTR_4 = 1;

  public static final int ATTR_5 = 0;

  public static final int ATTR_6 = 2;

  public static final int ATTR_7 = 3;

  /**
   * A position of 14 needs an array of at least 15 entries. ATTRS_1 has 29, and its slot 14 holds
   * 2130903580. In the 8-entry ATTRS_7 the same read throws ArrayIndexOutOfBoundsException at run
   * time.
   */
  public static final int ATTR_8 = 14;

  public static final int ATTR_9 = 7;

  public static final int ATTR_10 = 4;

  public static final int ATTR_11 = 5;

  public static final int ATTR_12 = 6;

  /**
   * No constant in this class is negative, so a read can only fail when the position is at or past
   * the array length. For example, 8 is valid in the 9-entry ATTRS_11, whose slot 8 is 2130904060,
   * but one past the end of the 8-entry ATTRS_7.
   */
  public static final int ATTR_13 = 8;

  public static final int ATTR_14 = 9;

  public static final int ATTR_15 = 11;

  public static final int ATTR_16 = 10;

  public static final int ATTR_17 = 12;

  public static final int ATTR_18 = 13;

  /**
   * Declaration order does not follow the numbers: nearby fields hold 14, 7, 4, 5, 6, then 18, 16,
   * 15. A new position therefore cannot be worked out by counting neighbouring fields. The only
   * reliable source is where the entry actually sits in its array.
   */
  public static final int ATTR_19 = 18;

  public static final int ATTR_20 = 16;

  public static final int ATTR_21 = 15;

  public static final int ATTR_22 = 17;

  public static final int ATTR_23 = 19;

  public static final int ATTR_24 = 21;

  /**
   * 23 is the highest value among the first twenty-five constants. It fits the 24-entry ATTRS_24,
   * where slot 23 is that array's final value, 2130903999.
   */
  public static final int ATTR_25 = 23;

  /**
   * Slot 0 is in range for every non-empty array here and, since the arrays are ascending, it
   * reads the smallest value. It is out of range only for the empty ATTRS_4 and ATTRS_14.
   */
  public static final int ATTR_26 = 0;

  public static final int ATTR_27 = 1;

  public static final int ATTR_28 = 2;

  public static final int ATTR_29 = 4;

  public static final int ATTR_30 = 3;

  public static final int ATTR_31 = 5;

  public static final int ATTR_32 = 6;

  /**
   * 52 needs an array of at least 53 entries, which only the long arrays such as ATTRS_19,
   * ATTRS_38, ATTRS_66 or ATTRS_132 have. Counted in ATTRS_19, slot 52 holds 2130903286.
   */
  public static final int ATTR_33 = 52;

  public static final int ATTR_34 = 19;

  public static final int ATTR_35 = 39;

  public static final int ATTR_36 = 29;

  public static final int ATTR_37 = 26;

  public static final int ATTR_38 = 27;

  public static final int ATTR_39 = 28;

  public static final int ATTR_40 = 31;

  public static final int ATTR_41 = 30;

  public static final int ATTR_42 = 32;

  public static final int ATTR_43 = 33;

  public static final int ATTR_44 = 34;

  public static final int ATTR_45 = 36;

  public static final int ATTR_46 = 37;

  /**
   * Reading position 1 from a single-entry array such as ATTRS_2, ATTRS_3 or ATTRS_25 throws,
   * because those arrays have only slot 0.
   */
  public static final int ATTR_47 = 1;

  public static final int ATTR_48 = 40;

  public static final int ATTR_49 = 0;

  public static final int ATTR_50 = 1;

  public static final int ATTR_51 = 2;

  public static final int ATTR_52 = 35;

  public static final int ATTR_53 = 41;

  public static final int ATTR_54 = 0;

  public static final int ATTR_55 = 0;

  public static final int ATTR_56 = 0;

  public static final int ATTR_57 = 1;

  public static final int ATTR_58 = 2;

  public static final int ATTR_59 = 0;

  /**
   * 25 is in range for the 29-entry ATTRS_1, whose slot 25 is 2130904071, but past the end of the
   * 24-entry ATTRS_24. Bounds are checked only at run time, so pairing a position with the wrong
   * array still compiles.
   */
  public static final int ATTR_60 = 25;

  public static final int ATTR_61 = 1;

  public static final int ATTR_62 = 0;

  public static final int ATTR_63 = 1;

  public static final int ATTR_64 = 4;

  public static final int ATTR_65 = 3;

  public static final int ATTR_66 = 5;

  public static final int ATTR_67 = 1;

  public static final int ATTR_68 = 0;

  public static final int ATTR_69 = 2;

  public static final int ATTR_70 = 3;

  /**
   * The same number 20 reads 2130903755 from ATTRS_1 and 2130904118 from the 22-entry ATTRS_18.
   * The number carries no meaning until it is paired with an array.
   */
  public static final int ATTR_71 = 20;

  public static final int ATTR_72 = 4;

  public static final int ATTR_73 = 9;

  public static final int ATTR_74 = 6;

  public static final int ATTR_75 = 5;

  public static final int ATTR_76 = 7;

  public static final int ATTR_77 = 8;

  public static final int ATTR_78 = 11;

  public static final int ATTR_79 = 10;

  public static final int ATTR_80 = 12;

  public static final int ATTR_81 = 14;

  public static final int ATTR_82 = 13;

  public static final int ATTR_83 = 15;

  public static final int ATTR_84 = 16;

  public static final int ATTR_85 = 8;

  public static final int ATTR_86 = 2;

  public static final int ATTR_87 = 0;

  public static final int ATTR_88 = 20;

  public static final int ATTR_89 = 1;

  public static final int ATTR_90 = 3;

  public static final int ATTR_91 = 1;

  public static final int ATTR_92 = 2;

  public static final int ATTR_93 = 4;

  public static final int ATTR_94 = 3;

  public static final int ATTR_95 = 6;

  /**
   * This field and the next both hold 9, but they are separate fields. A change to one array can
   * move one of them without the other, which would not be possible if a single shared constant
   * stood for both.
   */
  public static final int ATTR_96 = 9;

  public static final int ATTR_97 = 9;

  public static final int ATTR_98 = 0;

  public static final int ATTR_99 = 1;

  public static final int ATTR_100 = 4;

  public static final int ATTR_101 = 2;

  public static final int ATTR_102 = 5;

  public static final int ATTR_103 = 6;

  public static final int ATTR_104 = 9;

  public static final int ATTR_105 = 7;

  public static final int ATTR_106 = 6;

  public static final int ATTR_107 = 2;

  public static final int ATTR_108 = 0;

  public static final int ATTR_109 = 3;

  public static final int ATTR_110 = 4;

  public static final int ATTR_111 = 7;

  public static final int ATTR_112 = 8;

  public static final int ATTR_113 = 9;

  public static final int ATTR_114 = 10;

  public static final int ATTR_115 = 1;

  public static final int ATTR_116 = 0;

  public static final int ATTR_117 = 0;

  public static final int ATTR_118 = 1;

  public static final int ATTR_119 = 1;

  public static final int ATTR_120 = 1;

  public static final int ATTR_121 = 0;

  public static final int ATTR_122 = 2;

  public static final int ATTR_123 = 1;

  public static final int ATTR_124 = 2;

  public static final int ATTR_125 = 3;

  public static final int ATTR_126 = 2;

  public static final int ATTR_127 = 4;

  public static final int ATTR_128 = 0;

  /**
   * 10 reads slot 10 of whichever array it is paired with; in ATTRS_1 that is 2130903419.
   * Inserting one entry before slot 10 in that array would make the same read return the value
   * that used to sit at slot 9.
   */
  public static final int ATTR_129 = 10;

  public static final int ATTR_130 = 0;

  public static final int ATTR_131 = 0;

  public static final int ATTR_132 = 1;

  /**
   * Slot 11 of ATTRS_1 is 2130903420, one past the 2130903419 at slot 10. Adjacent positions often
   * hold ids that differ by one, but gaps elsewhere in the same array show this cannot be assumed.
   */
  public static final int ATTR_133 = 11;

  public static final int ATTR_134 = 3;

  public static final int ATTR_135 = 2;

  public static final int ATTR_136 = 4;

  public static final int ATTR_137 = 5;

  public static final int ATTR_138 = 7;

  public static final int ATTR_139 = 6;

  public static final int ATTR_140 = 8;

  public static final int ATTR_141 = 9;

  public static final int ATTR_142 = 2;

  public static final int ATTR_143 = 8;

  public static final int ATTR_144 = 5;

  public static final int ATTR_145 = 4;

  public static final int ATTR_146 = 3;

  public static final int ATTR_147 = 5;

  public static final int ATTR_148 = 6;

  public static final int ATTR_149 = 0;

  public static final int ATTR_150 = 2;

  public static final int ATTR_151 = 1;

  public static final int ATTR_152 = 3;

  public static final int ATTR_153 = 4;

  public static final int ATTR_154 = 12;

  public static final int ATTR_155 = 7;

  public static final int ATTR_156 = 6;

  public static final int ATTR_157 = 8;

  public static final int ATTR_158 = 9;

  public static final int ATTR_159 = 0;

  public static final int ATTR_160 = 2;

  public static final int ATTR_161 = 1;

  public static final int ATTR_162 = 3;

  public static final int ATTR_163 = 4;

  public static final int ATTR_164 = 6;

  public static final int ATTR_165 = 5;

  public static final int ATTR_166 = 7;

  public static final int ATTR_167 = 0;

  /**
   * This run of positions reads 10, 12, 14, 16, 15. Position 16 comes before 15 in declaration
   * order, so sorting these fields by value would not match how they are declared.
   */
  public static final int ATTR_168 = 10;

  public static final int ATTR_169 = 12;

  public static final int ATTR_170 = 14;

  public static final int ATTR_171 = 16;

  public static final int ATTR_172 = 15;

  public static final int ATTR_173 = 2;

  public static final int ATTR_174 = 3;

  public static final int ATTR_175 = 4;

  public static final int ATTR_176 = 5;

  public static final int ATTR_177 = 1;

  public static final int ATTR_178 = 6;

  public static final int ATTR_179 = 7;

  public static final int ATTR_180 = 8;

  public static final int ATTR_181 = 10;

  public static final int ATTR_182 = 11;

  public static final int ATTR_183 = 13;

  public static final int ATTR_184 = 12;

  public static final int ATTR_185 = 14;

  public static final int ATTR_186 = 15;

  public static final int ATTR_187 = 16;

  public static final int ATTR_188 = 9;

  public static final int ATTR_189 = 17;

  /**
   * 28 is the last valid slot of the 29-entry ATTRS_1, holding 2130904222. Any position one higher
   * would run past its end.
   */
  public static final int ATTR_190 = 28;

  public static final int ATTR_191 = 19;

  public static final int ATTR_192 = 9;

  public static final int ATTR_193 = 18;

  public static final int ATTR_194 = 22;

  public static final int ATTR_195 = 21;

  public static final int ATTR_196 = 20;

  public static final int ATTR_197 = 23;

  public static final int ATTR_198 = 25;

  public static final int ATTR_199 = 24;

  public static final int ATTR_200 = 26;

  public static final int ATTR_201 = 33;

  public static final int ATTR_202 = 30;

  public static final int ATTR_203 = 29;

  public static final int ATTR_204 = 31;

  public static final int ATTR_205 = 32;

  public static final int ATTR_206 = 35;

  public static final int ATTR_207 = 34;

  public static final int ATTR_208 = 36;

  public static final int ATTR_209 = 38;

  public static final int ATTR_210 = 37;

  public static final int ATTR_211 = 39;

  public static final int ATTR_212 = 40;

  /**
   * The same value can sit at different positions in related arrays. 16843551 is at slot 13 in
   * ATTRS_38 but at slot 15 in ATTRS_41, because ATTRS_41 inserts 16843189 and 16843190 before it.
   * A position taken from one array is therefore wrong for the other.
   */
  public static final int ATTR_213 = 13;

  public static final int ATTR_214 = 42;

  public static final int ATTR_215 = 41;

  public static final int ATTR_216 = 43;

  public static final int ATTR_217 = 44;

  public static final int ATTR_218 = 45;

  public static final int ATTR_219 = 46;

  public static final int ATTR_220 = 47;

  public static final int ATTR_221 = 49;

  public static final int ATTR_222 = 48;

  public static final int ATTR_223 = 50;

  public static final int ATTR_224 = 51;

  /**
   * 67 is only meaningful for arrays of at least 68 entries, such as ATTRS_19, ATTRS_38, ATTRS_66
   * and ATTRS_132.
   */
  public static final int ATTR_225 = 67;

  public static final int ATTR_226 = 56;

  public static final int ATTR_227 = 53;

  public static final int ATTR_228 = 54;

  public static final int ATTR_229 = 55;

  public static final int ATTR_230 = 57;

  public static final int ATTR_231 = 59;

  public static final int ATTR_232 = 64;

  public static final int ATTR_233 = 63;

  public static final int ATTR_234 = 66;

  /**
   * 71 is the largest position in the class and needs 72 entries. ATTRS_132 has exactly 72, so
   * slot 71 is its last value, 2130904078. In the 127-entry ATTRS_19, slot 71 is 2130903586.
   */
  public static final int ATTR_235 = 71;

  public static final int ATTR_236 = 68;

  public static final int ATTR_237 = 70;

  /**
   * After the long run of positions in the 50s and 60s, this one drops back to 0. Constants that
   * follow it address the start of some array, not a continuation of the entries just indexed.
   */
  public static final int ATTR_238 = 0;

  public static final int ATTR_239 = 1;

  public static final int ATTR_240 = 24;

  public static final int ATTR_241 = 27;

  public static final int ATTR_242 = 21;

  public static final int ATTR_243 = 22;

  public static final int ATTR_244 = 20;

  public static final int ATTR_245 = 21;

  public static final int ATTR_246 = 69;

  public static final int ATTR_247 = 7;

  public static final int ATTR_248 = 62;

  public static final int ATTR_249 = 58;

  public static final int ATTR_250 = 0;

  public static final int ATTR_251 = 2;

  /**
   * Zero appears many times among the positions; each one selects the first and smallest entry of
   * its own array.
   */
  public static final int ATTR_252 = 0;

  public static final int ATTR_253 = 1;

  public static final int ATTR_254 = 17;

  public static final int ATTR_255 = 18;

  public static final int ATTR_256 = 19;

  public static final int ATTR_257 = 65;

  public static final int ATTR_258 = 14;

  public static final int ATTR_259 = 7;

  public static final int ATTR_260 = 0;

  public static final int ATTR_261 = 3;

  public static final int ATTR_262 = 23;

  public static final int ATTR_263 = 8;

  public static final int ATTR_264 = 8;

  /**
   * A three-entry array such as the last one, ATTRS_142, accepts only 0, 1 and 2. Its slot 2 holds
   * its final value, 16842995.
   */
  public static final int ATTR_265 = 2;

  /**
   * The array has 29 entries in ascending order, from 2130903112 to 2130904222. final fixes only
   * the reference, so every reader shares this one array object, created once during class
   * initialisation.
   */
  public static final int[] ATTRS_1 = {
          2130903112, 2130903119, 2130903120, 2130903356, 2130903357, 2130903358, 2130903359,
          2130903360, 2130903361, 2130903400, 2130903419, 2130903420, 2130903451, 2130903572, 2130903580,
          2130903586, 2130903587, 2130903591, 2130903610, 2130903632, 2130903755, 2130903883, 2130903933,
          2130903941, 2130903942, 2130904071, 2130904075, 2130904208, 2130904222
  };

  /**
   * Holds a single entry, so only position 0 is valid. The same value, 16842931, is also the first
   * entry of ATTRS_43 and ATTRS_68.
   */
  public static final int[] ATTRS_2 = {
          16842931
  };

  /**
   * Holds a single entry, 16843071. The same value appears as slot 0 of ATTRS_27 and as slot 11 of
   * ATTRS_38, so its position differs from array to array.
   */
  public static final int[] ATTRS_3 = {
          16843071
  };

  /**
   * Has length 0: a loop over it runs zero times, and any index, including 0, throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ATTRS_4 = {
  };

  /**
   * The first two entries match the first two of ATTRS_1, but slot 2 differs: 2130903271 here
   * against 2130903120 there. A shared prefix does not let positions carry over between the arrays
   * past that point.
   */
  public static final int[] ATTRS_5 = {
          2130903112, 2130903119, 2130903271, 2130903572, 2130904075, 2130904222
  };

  public static final int[] ATTRS_6 = {
          2130903478, 2130903616
  };

  /**
   * This is the first array to mix the two value ranges. The small id 16842994 comes first, and
   * the seven large ids follow in ascending order.
   */
  public static final int[] ATTRS_7 = {
          16842994, 2130903185, 2130903188, 2130903744, 2130903745, 2130903879, 2130904007,
          2130904015
  };

  /**
   * Holds the same six values in the same order as ATTRS_123, but as a separate array object. A
   * position valid for one reads the same value from the other only while both stay unchanged.
   */
  public static final int[] ATTRS_8 = {
          16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * 16843161 sits at slot 1 here, at slot 0 of ATTRS_10, and is the only entry of ATTRS_124. The
   * same id is therefore reached through three different positions.
   */
  public static final int[] ATTRS_9 = {
          16842960, 16843161
  };

  public static final int[] ATTRS_10 = {
          16843161, 16843849, 16843850, 16843851
  };

  public static final int[] ATTRS_11 = {
          16842964, 16843919, 16844096, 2130903451, 2130903479, 2130903733, 2130903734, 2130903735,
          2130904060
  };

  public static final int[] ATTRS_12 = {
          2130904051, 2130904052, 2130904056, 2130904057
  };

  public static final int[] ATTRS_13 = {
          2130903729, 2130903730, 2130903731
  };

  /**
   * Like ATTRS_4, this array is empty; its length is 0, so any index read from it throws.
   */
  public static final int[] ATTRS_14 = {
  };

  public static final int[] ATTRS_15 = {
          16843033, 2130904040, 2130904205, 2130904206
  };

  public static final int[] ATTRS_16 = {
          16843074, 2130904199, 2130904200, 2130904201
  };

  /**
   * 16842804 leads this array and also ATTRS_18, ATTRS_29, ATTRS_86, ATTRS_113, ATTRS_114,
   * ATTRS_133 and ATTRS_135. It is the smallest value in each of those arrays.
   */
  public static final int[] ATTRS_17 = {
          16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  public static final int[] ATTRS_18 = {
          16842804, 2130903106, 2130903107, 2130903108, 2130903109, 2130903110, 2130903432, 2130903433,
          2130903434, 2130903435, 2130903437, 2130903438, 2130903439, 2130903440, 2130903455, 2130903514,
          2130903550, 2130903559, 2130903658, 2130903737, 2130904118, 2130904173
  };

  /**
   * This is the longest array, with 127 entries: two small ids followed by 125 large ones, all
   * ascending. Any position from 0 to 126 is valid; for example, slot 52 is 2130903286.
   */
  public static final int[] ATTRS_19 = {
          16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
          2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
          2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
          2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
          2130903073, 2130903074, 2130903079, 2130903082, 2130903083, 2130903084, 2130903085, 2130903104,
          2130903158, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903190, 2130903191,
          2130903217, 2130903228, 2130903284, 2130903285, 2130903286, 2130903288, 2130903289, 2130903290,
          2130903291, 2130903316, 2130903318, 2130903340, 2130903371, 2130903416, 2130903417, 2130903418,
          2130903422, 2130903427, 2130903444, 2130903445, 2130903448, 2130903449, 2130903450, 2130903586,
          2130903604, 2130903740, 2130903741, 2130903742, 2130903743, 2130903746, 2130903747, 2130903748,
          2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903909, 2130903910,
          2130903911, 2130903932, 2130903934, 2130903949, 2130903951, 2130903952, 2130903953, 2130903978,
          2130903981, 2130903982, 2130903983, 2130904025, 2130904026, 2130904082, 2130904141, 2130904143,
          2130904144, 2130904145, 2130904147, 2130904148, 2130904149, 2130904150, 2130904161, 2130904162,
          2130904225, 2130904226, 2130904228, 2130904229, 2130904265, 2130904279, 2130904280, 2130904281,
          2130904282, 2130904283, 2130904284, 2130904285, 2130904286, 2130904287, 2130904288
  };

  public static final int[] ATTRS_20 = {
          2130903113, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129,
          2130903130, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137,
          2130903588, 2130903589, 2130903811, 2130903889, 2130903891, 2130904263, 2130904264
  };

  public static final int[] ATTRS_21 = {
          16843065, 2130903577, 2130903611, 2130903823, 2130904000, 2130904002, 2130904237, 2130904240,
          2130904245
  };

  public static final int[] ATTRS_22 = {
          2130903081, 2130903121, 2130903451, 2130903497, 2130903498, 2130903499, 2130903500,
          2130903501, 2130903502, 2130903503, 2130903581, 2130903819, 2130903882, 2130903902, 2130903904,
          2130903905, 2130903963
  };

  public static final int[] ATTRS_23 = {
          16843072, 2130903346, 2130903626
  };

  /**
   * Has 24 entries. Its last seven values, 2130903760 through 2130903908, are exactly ATTRS_60 in
   * the same order, but here they occupy slots 14 to 20. The two arrays do not share positions.
   */
  public static final int[] ATTRS_24 = {
          16843039, 16843040, 16843840, 2130903121, 2130903144, 2130903145, 2130903146, 2130903147,
          2130903148, 2130903150, 2130903151, 2130903152, 2130903153, 2130903566, 2130903760, 2130903761,
          2130903762, 2130903902, 2130903904, 2130903905, 2130903908, 2130903987, 2130903995, 2130903999
  };

  /**
   * Holds one entry, so only position 0 reads it.
   */
  public static final int[] ATTRS_25 = {
          2130903086
  };

  public static final int[] ATTRS_26 = {
          2130903948, 2130903998
  };

  public static final int[] ATTRS_27 = {
          16843071, 16843072, 2130903194, 2130903195, 2130903196, 2130903198, 2130903199, 2130903200,
          2130903362, 2130903363, 2130903365, 2130903366, 2130903368
  };

  public static final int[] ATTRS_28 = {
          16843016, 2130903214, 2130903215, 2130903216
  };

  public static final int[] ATTRS_29 = {
          16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903220,
          2130903221, 2130903225, 2130903226, 2130903229, 2130903230, 2130903231, 2130903233, 2130903234,
          2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903244, 2130903245, 2130903246,
          2130903248, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270,
          2130903467, 2130903578, 2130903592, 2130903596, 2130903965, 2130903987, 2130903995, 2130904004,
          2130904163, 2130904178
  };

  public static final int[] ATTRS_30 = {
          2130903219, 2130903240, 2130903241, 2130903242, 2130903984, 2130904016, 2130904017
  };

  public static final int[] ATTRS_31 = {
          2130903612, 2130903614, 2130903615
  };

  public static final int[] ATTRS_32 = {
          2130903260, 2130903263
  };

  public static final int[] ATTRS_33 = {
          2130903261, 2130903791, 2130903985
  };

  public static final int[] ATTRS_34 = {
          2130903275, 2130903276, 2130903277, 2130903369, 2130903481, 2130903482, 2130903483,
          2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903496, 2130903561, 2130903814,
          2130903972, 2130903974, 2130904061, 2130904208, 2130904210, 2130904211, 2130904218, 2130904221,
          2130904224
  };

  public static final int[] ATTRS_35 = {
          2130903667, 2130903668
  };

  public static final int[] ATTRS_36 = {
          16843173, 16843551, 16844359, 2130903087, 2130903654
  };

  public static final int[] ATTRS_37 = {
          16843015, 2130903182, 2130903192, 2130903193
  };

  /**
   * Shares most of its values with ATTRS_39 and ATTRS_41. Each array inserts or drops a few ids,
   * so every later position shifts by the number of differences before it.
   */
  public static final int[] ATTRS_38 = {
          16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
          16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
          16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903094,
          2130903139, 2130903140, 2130903141, 2130903213, 2130903351, 2130903352, 2130903431, 2130903530,
          2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538,
          2130903539, 2130903540, 2130903541, 2130903542, 2130903544, 2130903545, 2130903546, 2130903547,
          2130903548, 2130903568, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
          2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682,
          2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690,
          2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698,
          2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706,
          2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
          2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723,
          2130903724, 2130903727, 2130903732, 2130903873, 2130903874, 2130903917, 2130903924, 2130903930,
          2130903943, 2130903944, 2130903945, 2130904248, 2130904250, 2130904252, 2130904270
  };

  public static final int[] ATTRS_39 = {
          16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
          16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
          16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903139, 2130903140, 2130903141,
          2130903213, 2130903252, 2130903253, 2130903254, 2130903255, 2130903256, 2130903348, 2130903351,
          2130903352, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534, 2130903535, 2130903536,
          2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903544, 2130903545,
          2130903546, 2130903547, 2130903548, 2130903568, 2130903661, 2130903669, 2130903670, 2130903671,
          2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679,
          2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
          2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695,
          2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703,
          2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711,
          2130903712, 2130903713, 2130903714, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720,
          2130903721, 2130903722, 2130903723, 2130903724, 2130903727, 2130903728, 2130903732
  };

  public static final int[] ATTRS_40 = {
          2130903354, 2130903929
  };

  /**
   * Adds 16843189 and 16843190 after 16843072 compared with ATTRS_38. Every entry from 16843551
   * onward therefore sits two slots later here than there, until later differences shift them
   * again.
   */
  public static final int[] ATTRS_41 = {
          16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
          16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
          16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
          2130903091, 2130903094, 2130903139, 2130903140, 2130903141, 2130903213, 2130903347, 2130903351,
          2130903352, 2130903415, 2130903431, 2130903530, 2130903531, 2130903532, 2130903533, 2130903534,
          2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542,
          2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903568, 2130903669, 2130903670,
          2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678,
          2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686,
          2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695,
          2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703,
          2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903711, 2130903712,
          2130903713, 2130903714, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721,
          2130903722, 2130903723, 2130903724, 2130903727, 2130903732, 2130903873, 2130903874, 2130903917,
          2130903924, 2130903930, 2130903945, 2130904250, 2130904252
  };

  public static final int[] ATTRS_42 = {
          2130903653, 2130904059
  };

  public static final int[] ATTRS_43 = {
          16842931, 2130903664, 2130903665, 2130903666, 2130903715, 2130903725, 2130903726
  };

  public static final int[] ATTRS_44 = {
          2130903102, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399,
          2130903401, 2130903402, 2130903403, 2130903821
  };

  public static final int[] ATTRS_45 = {
          2130903100, 2130903101, 2130903138, 2130903283, 2130903436, 2130903565, 2130904024,
          2130904184
  };

  public static final int[] ATTRS_46 = {
          2130903451
  };

  public static final int[] ATTRS_47 = {
          2130903274, 2130903451, 2130903489, 2130903490, 2130903578, 2130904004, 2130904008
  };

  public static final int[] ATTRS_48 = {
          2130903142, 2130903143
  };

  public static final int[] ATTRS_49 = {
          16842766, 2130903121, 2130903122, 2130903157, 2130903451, 2130903467, 2130903504,
          2130903505, 2130903578, 2130903590, 2130903813, 2130903939, 2130903965, 2130903987, 2130903995,
          2130904004, 2130904259
  };

  public static final int[] ATTRS_50 = {
          2130903142
  };

  public static final int[] ATTRS_51 = {
          2130903643, 2130903738
  };

  public static final int[] ATTRS_52 = {
          2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557
  };

  public static final int[] ATTRS_53 = {
          16844082, 16844083, 16844095, 16844143, 16844144, 2130903549, 2130903558, 2130903559,
          2130903560, 2130904257
  };

  public static final int[] ATTRS_54 = {
          16843017, 16843264, 2130903563
  };

  public static final int[] ATTRS_55 = {
          16842755, 16842960, 16842961
  };

  public static final int[] ATTRS_56 = {
          16842755, 16842961
  };

  public static final int[] ATTRS_57 = {
          16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
          16844049, 16844050, 16844051
  };

  public static final int[] ATTRS_58 = {
          16843173, 16844052
  };

  public static final int[] ATTRS_59 = {
          2130903089, 2130903154, 2130903176, 2130903370, 2130903391, 2130903605, 2130903606,
          2130903607, 2130903608, 2130903900, 2130903967, 2130903968, 2130903969, 2130904272
  };

  /**
   * Has seven entries, so positions 0 to 6 are valid. Slot 0 is 2130903760 and slot 6 is
   * 2130903908.
   */
  public static final int[] ATTRS_60 = {
          2130903760, 2130903761, 2130903762, 2130903902, 2130903904, 2130903905, 2130903908
  };

  public static final int[] ATTRS_61 = {
          16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
          16843560, 16843770, 16843840, 2130903393, 2130903564, 2130903873, 2130903875, 2130904248, 2130904250,
          2130904252
  };

  /**
   * Has 21 entries and matches ATTRS_64 up to slot 15. Slot 16 is 2130904274 here but 2130904273
   * there, and the tails are offset by one from that point on.
   */
  public static final int[] ATTRS_62 = {
          16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
          16843840, 2130903393, 2130903564, 2130903873, 2130903875, 2130904250, 2130904252, 2130904274,
          2130904275, 2130904276, 2130904277, 2130904278
  };

  public static final int[] ATTRS_63 = {
          2130903393, 2130903431, 2130903564, 2130903651, 2130903875, 2130903917, 2130903919,
          2130903920, 2130903921, 2130903922, 2130904018, 2130904250
  };

  /**
   * Ends with 2130904273 to 2130904277, whereas ATTRS_62 ends with 2130904274 to 2130904278. The
   * same position from 16 to 20 reads values that differ by exactly one between the two arrays.
   */
  public static final int[] ATTRS_64 = {
          16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
          16843840, 2130903393, 2130903564, 2130903873, 2130903875, 2130904250, 2130904252, 2130904273,
          2130904274, 2130904275, 2130904276, 2130904277
  };

  public static final int[] ATTRS_65 = {
          2130903564, 2130903875, 2130903876, 2130903877, 2130903892, 2130903894, 2130903895,
          2130904254, 2130904255, 2130904256, 2130904267, 2130904268, 2130904269
  };

  /**
   * Has 76 entries, so every position constant in the class, including the maximum of 71, is in
   * range here. Whether any of them is meant for this array is not shown.
   */
  public static final int[] ATTRS_66 = {
          16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
          2130903139, 2130903140, 2130903141, 2130903213, 2130903351, 2130903352, 2130903568, 2130903669,
          2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
          2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685,
          2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693,
          2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701,
          2130903702, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710,
          2130903711, 2130903712, 2130903713, 2130903714, 2130903716, 2130903717, 2130903718, 2130903719,
          2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903727, 2130903732, 2130903812,
          2130903816, 2130903822, 2130903826
  };

  public static final int[] ATTRS_67 = {
          16842927, 16842948, 16843046, 16843047, 16843048, 2130903420, 2130903425, 2130903817,
          2130904003
  };

  public static final int[] ATTRS_68 = {
          16842931, 16842996, 16842997, 16843137
  };

  public static final int[] ATTRS_69 = {
          2130903609, 2130903613
  };

  public static final int[] ATTRS_70 = {
          16843436, 16843437
  };

  /**
   * The four values are consecutive, 2130903114 to 2130903117, so slot i holds 2130903114 plus i.
   * This holds only for this array and must not be assumed elsewhere.
   */
  public static final int[] ATTRS_71 = {
          2130903114, 2130903115, 2130903116, 2130903117
  };

  public static final int[] ATTRS_72 = {
          2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768
  };

  public static final int[] ATTRS_73 = {
          16843296, 16843916, 2130904011, 2130904012, 2130904013, 2130904014
  };

  public static final int[] ATTRS_74 = {
          16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903121, 2130903122,
          2130903379, 2130903451, 2130903591, 2130903593, 2130903594, 2130903595, 2130903597, 2130903598,
          2130903965, 2130903987, 2130903995, 2130904063, 2130904064, 2130904223
  };

  public static final int[] ATTRS_75 = {
          16842766, 2130903218, 2130903984, 2130904017
  };

  public static final int[] ATTRS_76 = {
          16843277, 2130903404, 2130903405, 2130903406, 2130903407, 2130903888, 2130903950, 2130904289,
          2130904290, 2130904291
  };

  public static final int[] ATTRS_77 = {
          16843191, 16843192, 16843193, 16843194, 2130903624, 2130903636, 2130903637, 2130903644,
          2130903645, 2130903649
  };

  public static final int[] ATTRS_78 = {
          16843237, 2130903197, 2130903220, 2130903222, 2130903223, 2130903224, 2130903225,
          2130903965, 2130903987, 2130903995, 2130904053, 2130904063, 2130904064
  };

  public static final int[] ATTRS_79 = {
          16843015, 2130903182, 2130903184, 2130903186, 2130903187, 2130903192, 2130903212,
          2130903227, 2130903468, 2130903475, 2130904261
  };

  public static final int[] ATTRS_80 = {
          2130904054, 2130904055
  };

  public static final int[] ATTRS_81 = {
          2130903421, 2130903423, 2130903424, 2130903426, 2130903659
  };

  public static final int[] ATTRS_82 = {
          2130903192, 2130904261
  };

  /**
   * 2130903987 and 2130903995 also appear next to each other in ATTRS_24, ATTRS_29, ATTRS_49,
   * ATTRS_116 and ATTRS_132, each time at a different pair of positions.
   */
  public static final int[] ATTRS_83 = {
          2130903987, 2130903995
  };

  public static final int[] ATTRS_84 = {
          2130904187, 2130904188, 2130904189, 2130904241, 2130904242, 2130904243
  };

  /**
   * Differs from ATTRS_86 only in slot 0 (16843958 against 16842804). Slots 1 and 2 read the same
   * two values from either array.
   */
  public static final int[] ATTRS_85 = {
          16843958, 16844159, 2130903737
  };

  public static final int[] ATTRS_86 = {
          16842804, 16844159, 2130903737
  };

  public static final int[] ATTRS_87 = {
          2130903262, 2130903652
  };

  public static final int[] ATTRS_88 = {
          2130903756, 2130903758, 2130903882, 2130904072, 2130904209
  };

  /**
   * All six values also occur in the longer ATTRS_90, but at different slots. For example,
   * 16843156 is slot 2 here and slot 4 there, because ATTRS_90 has 16842754 and 16843014 placed
   * around the shared values.
   */
  public static final int[] ATTRS_89 = {
          16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  public static final int[] ATTRS_90 = {
          16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
          16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903088, 2130903355,
          2130903597, 2130903598, 2130903890, 2130904001, 2130904231
  };

  public static final int[] ATTRS_91 = {
          16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903938,
          2130904065
  };

  public static final int[] ATTRS_92 = {
          2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832
  };

  public static final int[] ATTRS_93 = {
          2130903091, 2130903094, 2130903431, 2130903872, 2130903874, 2130903917, 2130903943,
          2130903944, 2130903945, 2130904250
  };

  public static final int[] ATTRS_94 = {
          2130903893, 2130903896
  };

  public static final int[] ATTRS_95 = {
          2130903098, 2130903392, 2130903661, 2130903833, 2130903873, 2130904005
  };

  public static final int[] ATTRS_96 = {
          2130903408, 2130903662
  };

  public static final int[] ATTRS_97 = {
          2130904115, 2130904116, 2130904117
  };

  public static final int[] ATTRS_98 = {
          16843093, 16843097, 16843173, 2130903759, 2130903987
  };

  public static final int[] ATTRS_99 = {
          2130903121, 2130903451, 2130903622, 2130903623, 2130903628, 2130903629, 2130903633,
          2130903634, 2130903635, 2130903647, 2130903648, 2130903649, 2130903657, 2130903818
  };

  public static final int[] ATTRS_100 = {
          2130903571, 2130903631, 2130903820, 2130903902, 2130903908
  };

  public static final int[] ATTRS_101 = {
          16842931, 16842964, 16842973, 16843039, 2130903160, 2130903423, 2130903424, 2130903442,
          2130903451, 2130903571, 2130903623, 2130903625, 2130903627, 2130903628, 2130903629, 2130903630,
          2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
          2130903646, 2130903649, 2130903650, 2130903818, 2130903987, 2130903995, 2130904066, 2130904067,
          2130904068, 2130904069, 2130904232
  };

  public static final int[] ATTRS_102 = {
          2130903259, 2130904114
  };

  public static final int[] ATTRS_103 = {
          2130903103, 2130903428, 2130903429, 2130903430, 2130903736, 2130903808, 2130903815,
          2130903878, 2130903886, 2130903898, 2130903966, 2130904035, 2130904036, 2130904037, 2130904038,
          2130904039, 2130904233, 2130904234, 2130904235
  };

  public static final int[] ATTRS_104 = {
          16843126, 16843465, 2130903899
  };

  public static final int[] ATTRS_105 = {
          2130904050
  };

  public static final int[] ATTRS_106 = {
          16842972, 16843551, 2130903703, 2130903873, 2130904270
  };

  public static final int[] ATTRS_107 = {
          2130903791
  };

  public static final int[] ATTRS_108 = {
          2130903824, 2130904262
  };

  public static final int[] ATTRS_109 = {
          2130903901, 2130903907
  };

  public static final int[] ATTRS_110 = {
          16842948, 16842987, 16842993, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510,
          2130903663, 2130903964, 2130904023, 2130904041
  };

  public static final int[] ATTRS_111 = {
          2130903617
  };

  public static final int[] ATTRS_112 = {
          2130903149
  };

  public static final int[] ATTRS_113 = {
          16842804, 16843087, 16843088, 2130903409, 2130903411, 2130903451, 2130903562, 2130903579,
          2130903882, 2130904063, 2130904064, 2130904207
  };

  public static final int[] ATTRS_114 = {
          16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903092,
          2130903093, 2130903105, 2130903264, 2130903345, 2130903410, 2130903567, 2130903571, 2130903579,
          2130903599, 2130903660, 2130903946, 2130903947, 2130903975, 2130903976, 2130903977, 2130904070,
          2130904079, 2130904260, 2130904271
  };

  public static final int[] ATTRS_115 = {
          2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903380, 2130903381,
          2130903382, 2130903383, 2130903384
  };

  public static final int[] ATTRS_116 = {
          2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
          2130903987, 2130903995, 2130904063, 2130904064
  };

  public static final int[] ATTRS_117 = {
          16843039, 16843040, 16843840, 2130903121, 2130903144, 2130903373, 2130903987, 2130903995
  };

  public static final int[] ATTRS_118 = {
          16842766, 16842788, 16843078, 16843486, 16843487, 2130903569, 2130903570, 2130903655,
          2130903656, 2130903825, 2130904185, 2130904186, 2130904190, 2130904191, 2130904192, 2130904196,
          2130904197, 2130904198, 2130904202, 2130904203, 2130904204, 2130904237, 2130904238, 2130904239,
          2130904244
  };

  public static final int[] ATTRS_119 = {
          2130904020, 2130904021, 2130904022
  };

  public static final int[] ATTRS_120 = {
          16843039, 2130903076, 2130903096, 2130903118, 2130903121, 2130903122, 2130903451,
          2130903809, 2130903987, 2130903995
  };

  public static final int[] ATTRS_121 = {
          16842930, 16843126, 16843131, 16843362, 2130903933
  };

  /**
   * 2130903353 is at slot 1 here but at slot 0 of ATTRS_138, because this array begins with the
   * smaller id 16842960.
   */
  public static final int[] ATTRS_122 = {
          16842960, 2130903353
  };

  /**
   * Holds the same values in the same order as ATTRS_8, so any position from 0 to 5 reads the same
   * id from either array.
   */
  public static final int[] ATTRS_123 = {
          16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * Holds only 16843161, so only position 0 is valid. Reading 1 here throws, even though 1 reads
   * the same id from ATTRS_9.
   */
  public static final int[] ATTRS_124 = {
          16843161
  };

  public static final int[] ATTRS_125 = {
          2130903412
  };

  public static final int[] ATTRS_126 = {
          16843044, 16843045, 16843074, 2130904006, 2130904034, 2130904080, 2130904081, 2130904083,
          2130904193, 2130904194, 2130904195, 2130904236, 2130904246, 2130904247
  };

  /**
   * Its one value, 2130904261, is also the last entry of ATTRS_79 and ATTRS_82, so it is reached
   * through slot 10 and slot 1 in those arrays.
   */
  public static final int[] ATTRS_127 = {
          2130904261
  };

  public static final int[] ATTRS_128 = {
          16842754, 16842994, 16843087
  };

  /**
   * Has 27 entries, but its values are not simply the first value plus the position: 2130904106
   * and 2130904109 are absent. Slot 22 therefore holds 2130904107, and slot 26 holds 2130904112,
   * so positions have to be counted, not computed.
   */
  public static final int[] ATTRS_129 = {
          2130904084, 2130904085, 2130904086, 2130904087, 2130904088, 2130904089, 2130904090,
          2130904091, 2130904092, 2130904093, 2130904094, 2130904095, 2130904096, 2130904097, 2130904098,
          2130904099, 2130904100, 2130904101, 2130904102, 2130904103, 2130904104, 2130904105, 2130904107,
          2130904108, 2130904110, 2130904111, 2130904112
  };

  public static final int[] ATTRS_130 = {
          16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
          16843108, 16843692, 16844165, 2130903550, 2130903559, 2130904118, 2130904173
  };

  public static final int[] ATTRS_131 = {
          2130904168
  };

  /**
   * Has exactly 72 entries, so 71, the largest position in the class, is its last valid index and
   * reads 2130904078. Any larger position would throw.
   */
  public static final int[] ATTRS_132 = {
          16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903165,
          2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903171, 2130903172, 2130903173,
          2130903174, 2130903175, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390,
          2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464,
          2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903476, 2130903477,
          2130903480, 2130903573, 2130903574, 2130903575, 2130903576, 2130903582, 2130903583, 2130903584,
          2130903585, 2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903926, 2130903927,
          2130903928, 2130903935, 2130903936, 2130903937, 2130903987, 2130903995, 2130904043, 2130904044,
          2130904045, 2130904046, 2130904047, 2130904048, 2130904049, 2130904076, 2130904077, 2130904078
  };

  public static final int[] ATTRS_133 = {
          16842804, 2130903465, 2130903466
  };

  public static final int[] ATTRS_134 = {
          16842927, 16843072, 2130903183, 2130903272, 2130903273, 2130903356, 2130903357, 2130903358,
          2130903359, 2130903360, 2130903361, 2130903755, 2130903757, 2130903810, 2130903818, 2130903880,
          2130903881, 2130903933, 2130904071, 2130904073, 2130904074, 2130904208, 2130904212, 2130904213,
          2130904214, 2130904215, 2130904216, 2130904217, 2130904219, 2130904220
  };

  public static final int[] ATTRS_135 = {
          16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903121
  };

  public static final int[] ATTRS_136 = {
          16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
          16843770, 16843840, 2130904248
  };

  public static final int[] ATTRS_137 = {
          16842960, 2130903111, 2130903349, 2130903350, 2130903446, 2130903662, 2130903870,
          2130903917, 2130904042, 2130904249, 2130904251
  };

  public static final int[] ATTRS_138 = {
          2130903353, 2130903959, 2130903960, 2130903961, 2130903962
  };

  public static final int[] ATTRS_139 = {
          16842752, 16842970, 2130903903, 2130903906, 2130904183
  };

  public static final int[] ATTRS_140 = {
          16842964, 2130903121, 2130903122
  };

  /**
   * Its single value, 16842948, is also the first entry of ATTRS_38, ATTRS_39, ATTRS_41 and
   * ATTRS_66, where it likewise sits at slot 0.
   */
  public static final int[] ATTRS_141 = {
          16842948
  };

  /**
   * The last array has three ascending small ids, 16842960, 16842994 and 16842995, so positions 0
   * to 2 are valid. It is built once at class initialisation like every other array here.
   */
  public static final int[] ATTRS_142 = {
          16842960, 16842994, 16842995
  };

}
