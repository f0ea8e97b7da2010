/*
 * Supplies 171 fixed int arrays through public static fields; no method is declared, so the fields
 * are the whole interface. All fields are declared without initializers and assigned in one static
 * initializer, which the JVM runs once when the class is first initialized, and its
 * class-initialization locking makes every assigned reference visible to any thread that uses the
 * class afterwards. No array refers to another, so the assignment order inside the block carries
 * no dependency. Each array lists its values in strictly ascending order, and each value falls in
 * one of two bands: 16842752 to 16844359, or 2130968576 to 2130969908.
 */
package app.styleables;

/**
 * Marked final, so no subclass can add or hide fields. With no constructor written, Java supplies
 * a public no-argument one, and an instance built through it holds no state, because every field
 * is static.
 */
public final class StyleableIds {
  /**
   * Blank final: the build succeeds only if the static block assigns this field exactly once, so a
   * new field needs exactly one matching assignment below. final fixes the reference, not the
   * elements: attrIdsSet1[0] = 0 compiles, and every reader sees the change, because all readers
   * share this one array instance.
   */
  public static final int[] attrIdsSet1;

  public static final int[] attrIdsSet2;

  public static final int[] attrIdsSet3;

  /**
   * Holds a zero-length array, so any code that indexes into it throws
   * ArrayIndexOutOfBoundsException, while code that loops over it does nothing and throws nothing.
   */
  public static final int[] attrIdsSet4;

  public static final int[] attrIdsSet5;

  public static final int[] attrIdsSet6;

  public static final int[] attrIdsSet7;

  public static final int[] attrIdsSet8;

  public static final int[] attrIdsSet9;

  public static final int[] attrIdsSet10;

  public static final int[] attrIdsSet11;

  public static final int[] attrIdsSet12;

  public static final int[] attrIdsSet13;

  public static final int[] attrIdsSet14;

  public static final int[] attrIdsSet15;

  public static final int[] attrIdsSet16;

  public static final int[] attrIdsSet17;

  public static final int[] attrIdsSet18;

  public static final int[] attrIdsSet19;

  /**
   * The longest array here at 127 elements, so its valid indexes run from 0 to 126.
   */
  public static final int[] attrIdsSet20;

  public static final int[] attrIdsSet21;

  public static final int[] attrIdsSet22;

  public static final int[] attrIdsSet23;

  public static final int[] attrIdsSet24;

  public static final int[] attrIdsSet25;

  public static final int[] attrIdsSet26;

  public static final int[] attrIdsSet27;

  public static final int[] attrIdsSet28;

  public static final int[] attrIdsSet29;

  public static final int[] attrIdsSet30;

  public static final int[] attrIdsSet31;

  public static final int[] attrIdsSet32;

  public static final int[] attrIdsSet33;

  public static final int[] attrIdsSet34;

  public static final int[] attrIdsSet35;

  public static final int[] attrIdsSet36;

  public static final int[] attrIdsSet37;

  public static final int[] attrIdsSet38;

  public static final int[] attrIdsSet39;

  public static final int[] attrIdsSet40;

  public static final int[] attrIdsSet41;

  /**
   * Second-longest array at 124 elements; its first 27 entries come from the lower band.
   */
  public static final int[] attrIdsSet42;

  public static final int[] attrIdsSet43;

  public static final int[] attrIdsSet44;

  public static final int[] attrIdsSet45;

  public static final int[] attrIdsSet46;

  public static final int[] attrIdsSet47;

  public static final int[] attrIdsSet48;

  public static final int[] attrIdsSet49;

  public static final int[] attrIdsSet50;

  public static final int[] attrIdsSet51;

  public static final int[] attrIdsSet52;

  public static final int[] attrIdsSet53;

  public static final int[] attrIdsSet54;

  public static final int[] attrIdsSet55;

  public static final int[] attrIdsSet56;

  public static final int[] attrIdsSet57;

  public static final int[] attrIdsSet58;

  public static final int[] attrIdsSet59;

  public static final int[] attrIdsSet60;

  public static final int[] attrIdsSet61;

  public static final int[] attrIdsSet62;

  public static final int[] attrIdsSet63;

  public static final int[] attrIdsSet64;

  public static final int[] attrIdsSet65;

  public static final int[] attrIdsSet66;

  public static final int[] attrIdsSet67;

  public static final int[] attrIdsSet68;

  public static final int[] attrIdsSet69;

  public static final int[] attrIdsSet70;

  public static final int[] attrIdsSet71;

  public static final int[] attrIdsSet72;

  public static final int[] attrIdsSet73;

  public static final int[] attrIdsSet74;

  public static final int[] attrIdsSet75;

  public static final int[] attrIdsSet76;

  public static final int[] attrIdsSet77;

  public static final int[] attrIdsSet78;

  public static final int[] attrIdsSet79;

  public static final int[] attrIdsSet80;

  public static final int[] attrIdsSet81;

  public static final int[] attrIdsSet82;

  public static final int[] attrIdsSet83;

  public static final int[] attrIdsSet84;

  public static final int[] attrIdsSet85;

  public static final int[] attrIdsSet86;

  public static final int[] attrIdsSet87;

  public static final int[] attrIdsSet88;

  public static final int[] attrIdsSet89;

  public static final int[] attrIdsSet90;

  public static final int[] attrIdsSet91;

  public static final int[] attrIdsSet92;

  public static final int[] attrIdsSet93;

  public static final int[] attrIdsSet94;

  public static final int[] attrIdsSet95;

  public static final int[] attrIdsSet96;

  public static final int[] attrIdsSet97;

  public static final int[] attrIdsSet98;

  public static final int[] attrIdsSet99;

  public static final int[] attrIdsSet100;

  public static final int[] attrIdsSet101;

  public static final int[] attrIdsSet102;

  public static final int[] attrIdsSet103;

  public static final int[] attrIdsSet104;

  public static final int[] attrIdsSet105;

  public static final int[] attrIdsSet106;

  public static final int[] attrIdsSet107;

  public static final int[] attrIdsSet108;

  public static final int[] attrIdsSet109;

  public static final int[] attrIdsSet110;

  public static final int[] attrIdsSet111;

  public static final int[] attrIdsSet112;

  public static final int[] attrIdsSet113;

  public static final int[] attrIdsSet114;

  public static final int[] attrIdsSet115;

  public static final int[] attrIdsSet116;

  public static final int[] attrIdsSet117;

  public static final int[] attrIdsSet118;

  public static final int[] attrIdsSet119;

  public static final int[] attrIdsSet120;

  public static final int[] attrIdsSet121;

  public static final int[] attrIdsSet122;

  public static final int[] attrIdsSet123;

  public static final int[] attrIdsSet124;

  public static final int[] attrIdsSet125;

  public static final int[] attrIdsSet126;

  public static final int[] attrIdsSet127;

  public static final int[] attrIdsSet128;

  public static final int[] attrIdsSet129;

  public static final int[] attrIdsSet130;

  public static final int[] attrIdsSet131;

  public static final int[] attrIdsSet132;

  public static final int[] attrIdsSet133;

  public static final int[] attrIdsSet134;

  public static final int[] attrIdsSet135;

  public static final int[] attrIdsSet136;

  public static final int[] attrIdsSet137;

  public static final int[] attrIdsSet138;

  public static final int[] attrIdsSet139;

  public static final int[] attrIdsSet140;

  public static final int[] attrIdsSet141;

  public static final int[] attrIdsSet142;

  public static final int[] attrIdsSet143;

  /**
   * Same values in the same order as attrIdsSet9, yet it is a separate object, as the assignments
   * further down show.
   */
  public static final int[] attrIdsSet144;

  public static final int[] attrIdsSet145;

  public static final int[] attrIdsSet146;

  public static final int[] attrIdsSet147;

  public static final int[] attrIdsSet148;

  public static final int[] attrIdsSet149;

  public static final int[] attrIdsSet150;

  public static final int[] attrIdsSet151;

  public static final int[] attrIdsSet152;

  public static final int[] attrIdsSet153;

  public static final int[] attrIdsSet154;

  public static final int[] attrIdsSet155;

  public static final int[] attrIdsSet156;

  public static final int[] attrIdsSet157;

  public static final int[] attrIdsSet158;

  public static final int[] attrIdsSet159;

  public static final int[] attrIdsSet160;

  public static final int[] attrIdsSet161;

  public static final int[] attrIdsSet162;

  public static final int[] attrIdsSet163;

  public static final int[] attrIdsSet164;

  public static final int[] attrIdsSet165;

  public static final int[] attrIdsSet166;

  public static final int[] attrIdsSet167;

  public static final int[] attrIdsSet168;

  public static final int[] attrIdsSet169;

  public static final int[] attrIdsSet170;

  /**
   * Last of the 171 fields. The static block compiles into a single class-initialization method,
   * and the JVM caps a method's bytecode at 65535 bytes, so every element added to any array below
   * enlarges that one method.
   */
  public static final int[] attrIdsSet171;

  static {
    // 29 values, all in the upper band, running from 2130968652 up to 2130969836. One of them,
    // 2130969023, is the only value held by attrIdsSet53.
    attrIdsSet1 = new int[]{
      2130968652,
      2130968659,
      2130968660,
      2130968908,
      2130968909,
      2130968910,
      2130968911,
      2130968912,
      2130968913,
      2130968954,
      2130968976,
      2130968977,
      2130969023,
      2130969153,
      2130969161,
      2130969167,
      2130969168,
      2130969172,
      2130969191,
      2130969214,
      2130969339,
      2130969482,
      2130969534,
      2130969541,
      2130969542,
      2130969666,
      2130969670,
      2130969822,
      2130969836
    };
    // A single value, so index 0 is the only valid index. The same value 16842931 also sits at
    // index 0 of attrIdsSet49, attrIdsSet81 and attrIdsSet120.
    attrIdsSet2 = new int[]{16842931};
    // The single value 16842931 is not what this holds; it holds 16843071, which also leads
    // attrIdsSet29 and appears inside attrIdsSet42, attrIdsSet43, attrIdsSet46, attrIdsSet47,
    // attrIdsSet157 and attrIdsSet161.
    attrIdsSet3 = new int[]{16843071};
    // new int[]{} yields a non-null array of length 0. It is one of five empty arrays here, with
    // attrIdsSet15, attrIdsSet73, attrIdsSet74 and attrIdsSet75, and each is a distinct instance,
    // so comparing two of them with == gives false.
    attrIdsSet4 = new int[]{};
    // Six values. 2130968652, 2130968659, 2130969153, 2130969670 and 2130969836 also appear in
    // attrIdsSet1, while 2130968823 does not, so this array is not a subset of it.
    attrIdsSet5 = new int[]{
      2130968652,
      2130968659,
      2130968823,
      2130969153,
      2130969670,
      2130969836
    };
    attrIdsSet6 = new int[]{
      2130969050,
      2130969198
    };
    // Three consecutive values, 2130968617 to 2130968619: last minus first plus one equals the
    // length, 3, so there are no gaps.
    attrIdsSet7 = new int[]{
      2130968617,
      2130968618,
      2130968619
    };
    // Eight values, with a single lower-band value at index 0. Ascending order puts it first, so
    // the upper-band entries occupy indexes 1 to 7.
    attrIdsSet8 = new int[]{
      16842994,
      2130968727,
      2130968730,
      2130969328,
      2130969329,
      2130969478,
      2130969608,
      2130969616
    };
    // Six lower-band values, identical in content and order to attrIdsSet144.
    attrIdsSet9 = new int[]{
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
    };
    // Two values. The second, 16843161, is the only value of attrIdsSet145 and also index 0 of
    // attrIdsSet11, so a shift of that value touches three arrays.
    attrIdsSet10 = new int[]{
      16842960,
      16843161
    };
    attrIdsSet11 = new int[]{
      16843161,
      16843849,
      16843850,
      16843851
    };
    // Nine values. The three lower-band values take indexes 0 to 2 and the six upper-band values
    // take indexes 3 to 8, which shows how ascending order groups the bands.
    attrIdsSet12 = new int[]{
      16842964,
      16843919,
      16844096,
      2130969023,
      2130969051,
      2130969317,
      2130969318,
      2130969319,
      2130969655
    };
    // Four values with a gap: 2130969646 and 2130969647, then 2130969651 and 2130969652. Because
    // of the gap, a start value and a length cannot describe the list.
    attrIdsSet13 = new int[]{
      2130969646,
      2130969647,
      2130969651,
      2130969652
    };
    attrIdsSet14 = new int[]{
      2130969313,
      2130969314,
      2130969315
    };
    // The second empty array; it carries the same zero-length behaviour as attrIdsSet4.
    attrIdsSet15 = new int[]{};
    attrIdsSet16 = new int[]{
      16843033,
      2130969634,
      2130969819,
      2130969820
    };
    attrIdsSet17 = new int[]{
      16843074,
      2130969813,
      2130969814,
      2130969815
    };
    // Seven values, all in the lower band. Its first value, 16842804, also leads attrIdsSet19,
    // attrIdsSet33, attrIdsSet101, attrIdsSet132, attrIdsSet133, attrIdsSet159 and attrIdsSet161.
    attrIdsSet18 = new int[]{
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
    };
    // 22 values: one lower-band value, then 21 upper-band ones. 2130969119, 2130969129, 2130969723
    // and 2130969778 reappear as the upper-band tail of attrIdsSet154.
    attrIdsSet19 = new int[]{
      16842804,
      2130968645,
      2130968646,
      2130968647,
      2130968648,
      2130968649,
      2130968998,
      2130968999,
      2130969000,
      2130969001,
      2130969003,
      2130969004,
      2130969005,
      2130969006,
      2130969027,
      2130969083,
      2130969119,
      2130969129,
      2130969242,
      2130969321,
      2130969723,
      2130969778
    };
    // The largest array, 127 values. Two come from the lower band and 125 from the upper band,
    // which runs here from 2130968578 to 2130969905.
    attrIdsSet20 = new int[]{
      16842839,
      16842926,
      2130968578,
      2130968579,
      2130968580,
      2130968581,
      2130968582,
      2130968583,
      2130968584,
      2130968585,
      2130968586,
      2130968587,
      2130968588,
      2130968589,
      2130968590,
      2130968592,
      2130968593,
      2130968594,
      2130968595,
      2130968596,
      2130968597,
      2130968598,
      2130968599,
      2130968600,
      2130968601,
      2130968602,
      2130968603,
      2130968604,
      2130968605,
      2130968606,
      2130968607,
      2130968608,
      2130968609,
      2130968610,
      2130968615,
      2130968620,
      2130968621,
      2130968622,
      2130968623,
      2130968643,
      2130968700,
      2130968719,
      2130968720,
      2130968721,
      2130968722,
      2130968723,
      2130968732,
      2130968733,
      2130968770,
      2130968781,
      2130968836,
      2130968837,
      2130968838,
      2130968840,
      2130968841,
      2130968842,
      2130968843,
      2130968868,
      2130968870,
      2130968892,
      2130968923,
      2130968973,
      2130968974,
      2130968975,
      2130968979,
      2130968984,
      2130969011,
      2130969012,
      2130969015,
      2130969016,
      2130969017,
      2130969167,
      2130969185,
      2130969324,
      2130969325,
      2130969326,
      2130969327,
      2130969330,
      2130969331,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
      2130969337,
      2130969338,
      2130969511,
      2130969512,
      2130969513,
      2130969533,
      2130969535,
      2130969550,
      2130969552,
      2130969553,
      2130969554,
      2130969579,
      2130969580,
      2130969581,
      2130969582,
      2130969626,
      2130969627,
      2130969688,
      2130969746,
      2130969748,
      2130969749,
      2130969750,
      2130969752,
      2130969753,
      2130969754,
      2130969755,
      2130969766,
      2130969767,
      2130969840,
      2130969841,
      2130969843,
      2130969844,
      2130969882,
      2130969896,
      2130969897,
      2130969898,
      2130969899,
      2130969900,
      2130969901,
      2130969902,
      2130969903,
      2130969904,
      2130969905
    };
    // 27 upper-band values. The run from 2130968663 to 2130968679 skips only 2130968668, so the
    // run covers 17 possible values but contributes 16 entries.
    attrIdsSet21 = new int[]{
      2130968641,
      2130968653,
      2130968663,
      2130968664,
      2130968665,
      2130968666,
      2130968667,
      2130968669,
      2130968670,
      2130968671,
      2130968672,
      2130968673,
      2130968674,
      2130968675,
      2130968676,
      2130968677,
      2130968678,
      2130968679,
      2130969169,
      2130969170,
      2130969241,
      2130969409,
      2130969413,
      2130969488,
      2130969490,
      2130969880,
      2130969881
    };
    attrIdsSet22 = new int[]{
      16843065,
      2130969158,
      2130969192,
      2130969197,
      2130969422,
      2130969600,
      2130969602,
      2130969852,
      2130969855,
      2130969862
    };
    // 17 values, including 2130969023, the value attrIdsSet53 holds alone. It shares 2130969503,
    // 2130969505 and 2130969506 with attrIdsSet25 and attrIdsSet70.
    attrIdsSet23 = new int[]{
      2130968616,
      2130968661,
      2130969023,
      2130969069,
      2130969070,
      2130969071,
      2130969072,
      2130969073,
      2130969074,
      2130969075,
      2130969162,
      2130969418,
      2130969481,
      2130969503,
      2130969505,
      2130969506,
      2130969564
    };
    // Five values. The last two, 2130969587 and 2130969595, are exactly the contents of
    // attrIdsSet98.
    attrIdsSet24 = new int[]{
      16843072,
      2130968898,
      2130969208,
      2130969587,
      2130969595
    };
    // 24 values, three of them from the lower band. Its first five values match the first five of
    // attrIdsSet136, and the two arrays part at index 5.
    attrIdsSet25 = new int[]{
      16843039,
      16843040,
      16843840,
      2130968661,
      2130968686,
      2130968687,
      2130968688,
      2130968689,
      2130968690,
      2130968692,
      2130968693,
      2130968694,
      2130968695,
      2130969136,
      2130969356,
      2130969357,
      2130969358,
      2130969503,
      2130969505,
      2130969506,
      2130969510,
      2130969587,
      2130969595,
      2130969599
    };
    attrIdsSet26 = new int[]{2130968624};
    // Ten consecutive values, 2130968736 to 2130968745: 2130968745 − 2130968736 + 1 = 10, which
    // equals the length.
    attrIdsSet27 = new int[]{
      2130968736,
      2130968737,
      2130968738,
      2130968739,
      2130968740,
      2130968741,
      2130968742,
      2130968743,
      2130968744,
      2130968745
    };
    attrIdsSet28 = new int[]{
      2130969549,
      2130969598
    };
    // 13 values, starting with two lower-band entries. Its 2130968914, 2130968915, 2130968917,
    // 2130968918 and 2130968920 form a subset of the run in attrIdsSet135.
    attrIdsSet29 = new int[]{
      16843071,
      16843072,
      2130968746,
      2130968747,
      2130968748,
      2130968750,
      2130968751,
      2130968752,
      2130968914,
      2130968915,
      2130968917,
      2130968918,
      2130968920
    };
    // Eleven consecutive values, 2130968754 to 2130968764, with no gaps.
    attrIdsSet30 = new int[]{
      2130968754,
      2130968755,
      2130968756,
      2130968757,
      2130968758,
      2130968759,
      2130968760,
      2130968761,
      2130968762,
      2130968763,
      2130968764
    };
    attrIdsSet31 = new int[]{
      2130969498,
      2130969499
    };
    attrIdsSet32 = new int[]{
      16843016,
      2130968767,
      2130968768,
      2130968769
    };
    // 42 values: seven lower-band entries at indexes 0 to 6, then 35 upper-band ones starting at
    // 2130968773.
    attrIdsSet33 = new int[]{
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968773,
      2130968774,
      2130968778,
      2130968779,
      2130968782,
      2130968783,
      2130968784,
      2130968786,
      2130968787,
      2130968788,
      2130968789,
      2130968790,
      2130968791,
      2130968792,
      2130968797,
      2130968798,
      2130968799,
      2130968801,
      2130968816,
      2130968817,
      2130968818,
      2130968819,
      2130968820,
      2130968821,
      2130968822,
      2130969039,
      2130969159,
      2130969173,
      2130969177,
      2130969566,
      2130969587,
      2130969595,
      2130969605,
      2130969768,
      2130969783
    };
    attrIdsSet34 = new int[]{
      2130968772,
      2130968793,
      2130968794,
      2130968795,
      2130969584,
      2130969617,
      2130969618
    };
    attrIdsSet35 = new int[]{
      2130969193,
      2130969195,
      2130969196
    };
    attrIdsSet36 = new int[]{
      2130968812,
      2130968815
    };
    // Three values. The middle one, 2130969387, is the single value of attrIdsSet126.
    attrIdsSet37 = new int[]{
      2130968813,
      2130969387,
      2130969585
    };
    // 24 values, all in the upper band, from 2130968827 to 2130969839.
    attrIdsSet38 = new int[]{
      2130968827,
      2130968828,
      2130968829,
      2130968921,
      2130969053,
      2130969054,
      2130969055,
      2130969056,
      2130969057,
      2130969058,
      2130969059,
      2130969060,
      2130969068,
      2130969131,
      2130969412,
      2130969573,
      2130969575,
      2130969656,
      2130969822,
      2130969824,
      2130969825,
      2130969832,
      2130969835,
      2130969839
    };
    attrIdsSet39 = new int[]{
      2130969251,
      2130969252
    };
    // Five values. 16844359 is the largest lower-band value anywhere in this block.
    attrIdsSet40 = new int[]{
      16843173,
      16843551,
      16844359,
      2130968625,
      2130969237
    };
    // Four values. Three of them, 16843015, 2130968724 and 2130968734, also occur in attrIdsSet94,
    // but 2130968735 does not.
    attrIdsSet41 = new int[]{
      16843015,
      2130968724,
      2130968734,
      2130968735
    };
    // 124 values: 27 lower-band values at indexes 0 to 26, then 97 upper-band values from index 27
    // (2130968628) on. The upper band includes the long run from 2130969253 to 2130969298 that
    // attrIdsSet43, attrIdsSet46, attrIdsSet47 and attrIdsSet79 also draw on.
    attrIdsSet42 = new int[]{
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968628,
      2130968631,
      2130968681,
      2130968682,
      2130968683,
      2130968766,
      2130968903,
      2130968904,
      2130968997,
      2130969099,
      2130969100,
      2130969101,
      2130969102,
      2130969103,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969149,
      2130969253,
      2130969254,
      2130969255,
      2130969256,
      2130969257,
      2130969258,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969316,
      2130969472,
      2130969473,
      2130969519,
      2130969526,
      2130969531,
      2130969544,
      2130969545,
      2130969546,
      2130969865,
      2130969867,
      2130969869,
      2130969887
    };
    // 115 values: 25 from the lower band, including 16842965 to 16842969, which attrIdsSet42
    // lacks, and 90 from the upper band. 2130968900 here is also the sole value of attrIdsSet171.
    attrIdsSet43 = new int[]{
      16842948,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842972,
      16842996,
      16842997,
      16842998,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843699,
      16843700,
      16843701,
      16843702,
      16843840,
      16844091,
      16844092,
      2130968681,
      2130968682,
      2130968683,
      2130968766,
      2130968805,
      2130968806,
      2130968807,
      2130968808,
      2130968809,
      2130968900,
      2130968903,
      2130968904,
      2130969099,
      2130969100,
      2130969101,
      2130969102,
      2130969103,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969149,
      2130969245,
      2130969253,
      2130969254,
      2130969255,
      2130969256,
      2130969257,
      2130969258,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969312,
      2130969316
    };
    attrIdsSet44 = new int[]{
      2130969555,
      2130969556,
      2130969557,
      2130969558
    };
    attrIdsSet45 = new int[]{
      2130968906,
      2130969530
    };
    // 108 values. Compared with attrIdsSet42 it lacks 2130968904 and 2130969256 to 2130969258,
    // among others, and adds 2130969474, so neither array contains the other.
    attrIdsSet46 = new int[]{
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968628,
      2130968631,
      2130968681,
      2130968682,
      2130968683,
      2130968766,
      2130968903,
      2130968997,
      2130969099,
      2130969100,
      2130969101,
      2130969102,
      2130969103,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969149,
      2130969253,
      2130969254,
      2130969255,
      2130969259,
      2130969263,
      2130969264,
      2130969265,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969282,
      2130969287,
      2130969288,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969316,
      2130969472,
      2130969473,
      2130969474,
      2130969519,
      2130969526,
      2130969531,
      2130969544,
      2130969545,
      2130969546,
      2130969865,
      2130969867,
      2130969869,
      2130969887
    };
    // 123 values. It adds 16843189 and 16843190, which attrIdsSet42 lacks, and omits 2130969271
    // and 2130969294, which attrIdsSet42 has.
    attrIdsSet47 = new int[]{
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843189,
      16843190,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968628,
      2130968631,
      2130968681,
      2130968682,
      2130968683,
      2130968766,
      2130968899,
      2130968903,
      2130968904,
      2130968970,
      2130968997,
      2130969099,
      2130969100,
      2130969101,
      2130969102,
      2130969103,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969149,
      2130969253,
      2130969254,
      2130969255,
      2130969256,
      2130969257,
      2130969258,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969316,
      2130969472,
      2130969473,
      2130969519,
      2130969526,
      2130969531,
      2130969546,
      2130969644,
      2130969867,
      2130969869
    };
    attrIdsSet48 = new int[]{
      2130969236,
      2130969654
    };
    // Seven values; index 0 is 16842931, the same value attrIdsSet2 holds alone.
    attrIdsSet49 = new int[]{
      16842931,
      2130969248,
      2130969249,
      2130969250,
      2130969299,
      2130969309,
      2130969310
    };
    // Eleven values. The run from 2130968948 to 2130968957 skips 2130968954, even though
    // attrIdsSet1 contains that value.
    attrIdsSet50 = new int[]{
      2130968640,
      2130968948,
      2130968949,
      2130968950,
      2130968951,
      2130968952,
      2130968953,
      2130968955,
      2130968956,
      2130968957,
      2130969420
    };
    attrIdsSet51 = new int[]{
      2130968985,
      2130968986,
      2130968987,
      2130968988,
      2130968989,
      2130968990,
      2130968993,
      2130969543,
      2130969583
    };
    attrIdsSet52 = new int[]{
      2130968636,
      2130968637,
      2130968680,
      2130968835,
      2130969002,
      2130969135,
      2130969625,
      2130969794
    };
    // One value, 2130969023, which also appears in exactly ten other arrays: attrIdsSet1,
    // attrIdsSet12, attrIdsSet23, attrIdsSet56, attrIdsSet58, attrIdsSet89, attrIdsSet118,
    // attrIdsSet120, attrIdsSet132 and attrIdsSet140.
    attrIdsSet53 = new int[]{2130969023};
    // Five consecutive values, 2130969018 to 2130969022.
    attrIdsSet54 = new int[]{
      2130969018,
      2130969019,
      2130969020,
      2130969021,
      2130969022
    };
    attrIdsSet55 = new int[]{
      2130968971,
      2130968972,
      2130969822,
      2130969837
    };
    attrIdsSet56 = new int[]{
      2130968826,
      2130969023,
      2130969061,
      2130969062,
      2130969159,
      2130969605,
      2130969609
    };
    // Two consecutive values. The first, 2130968684, is also the only value of attrIdsSet59.
    attrIdsSet57 = new int[]{
      2130968684,
      2130968685
    };
    attrIdsSet58 = new int[]{
      16842766,
      2130968661,
      2130968662,
      2130968699,
      2130969023,
      2130969039,
      2130969076,
      2130969077,
      2130969159,
      2130969171,
      2130969411,
      2130969540,
      2130969566,
      2130969587,
      2130969595,
      2130969605,
      2130969876
    };
    // Equal in content to attrIdsSet57[0], but it is its own one-element array, so a write to one
    // never shows in the other.
    attrIdsSet59 = new int[]{2130968684};
    attrIdsSet60 = new int[]{
      2130969225,
      2130969322
    };
    // Eight consecutive values, 2130969120 to 2130969127.
    attrIdsSet61 = new int[]{
      2130969120,
      2130969121,
      2130969122,
      2130969123,
      2130969124,
      2130969125,
      2130969126,
      2130969127
    };
    // Ten values, split evenly: five lower-band values from 16844082 up, then five upper-band
    // values.
    attrIdsSet62 = new int[]{
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969118,
      2130969128,
      2130969129,
      2130969130,
      2130969874
    };
    attrIdsSet63 = new int[]{
      16843017,
      16843264,
      2130969133
    };
    // Three lower-band values. attrIdsSet65 holds the same list with the middle value 16842960
    // removed.
    attrIdsSet64 = new int[]{
      16842755,
      16842960,
      16842961
    };
    attrIdsSet65 = new int[]{
      16842755,
      16842961
    };
    // Twelve values, all in the lower band.
    attrIdsSet66 = new int[]{
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };
    attrIdsSet67 = new int[]{
      16843173,
      16844052
    };
    // Eleven consecutive values, 2130969138 to 2130969148.
    attrIdsSet68 = new int[]{
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130969143,
      2130969144,
      2130969145,
      2130969146,
      2130969147,
      2130969148
    };
    attrIdsSet69 = new int[]{
      2130968627,
      2130968696,
      2130968718,
      2130968922,
      2130968943,
      2130969186,
      2130969187,
      2130969188,
      2130969189,
      2130969501,
      2130969568,
      2130969569,
      2130969570,
      2130969889
    };
    attrIdsSet70 = new int[]{
      2130969356,
      2130969357,
      2130969358,
      2130969503,
      2130969505,
      2130969506,
      2130969508,
      2130969510
    };
    // 19 values: twelve lower-band values (16843551 to 16843560, then 16843770 and 16843840) and
    // seven upper-band ones. Every value of attrIdsSet162 also appears here.
    attrIdsSet71 = new int[]{
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968947,
      2130969134,
      2130969472,
      2130969474,
      2130969865,
      2130969867,
      2130969869
    };
    // 21 values. Unlike attrIdsSet71 it omits 16843552, 16843553 and 2130969865, and it ends with
    // the run 2130969891 to 2130969895.
    attrIdsSet72 = new int[]{
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968947,
      2130969134,
      2130969472,
      2130969474,
      2130969867,
      2130969869,
      2130969891,
      2130969892,
      2130969893,
      2130969894,
      2130969895
    };
    // An empty array. The next two assignments also create separate empty arrays, for five empty
    // arrays in all.
    attrIdsSet73 = new int[]{};
    attrIdsSet74 = new int[]{};
    attrIdsSet75 = new int[]{};
    // Twelve values, all in the upper band, from 2130968947 to 2130969867.
    attrIdsSet76 = new int[]{
      2130968947,
      2130968997,
      2130969134,
      2130969234,
      2130969474,
      2130969519,
      2130969521,
      2130969522,
      2130969523,
      2130969524,
      2130969619,
      2130969867
    };
    // 21 values. Indexes 0 to 15 match attrIdsSet72 exactly, and only the last five differ:
    // 2130969890 to 2130969894 here against 2130969891 to 2130969895 there. Arrays.equals on the
    // two therefore returns false, first failing at index 16.
    attrIdsSet77 = new int[]{
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968947,
      2130969134,
      2130969472,
      2130969474,
      2130969867,
      2130969869,
      2130969890,
      2130969891,
      2130969892,
      2130969893,
      2130969894
    };
    attrIdsSet78 = new int[]{
      2130969134,
      2130969474,
      2130969475,
      2130969476,
      2130969491,
      2130969493,
      2130969494,
      2130969871,
      2130969872,
      2130969873,
      2130969884,
      2130969885,
      2130969886
    };
    // 76 values: nine lower-band entries, then 67 upper-band ones ending in 2130969410,
    // 2130969415, 2130969421 and 2130969425.
    attrIdsSet79 = new int[]{
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968681,
      2130968682,
      2130968683,
      2130968766,
      2130968903,
      2130968904,
      2130969149,
      2130969253,
      2130969254,
      2130969255,
      2130969256,
      2130969257,
      2130969258,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969305,
      2130969306,
      2130969307,
      2130969308,
      2130969311,
      2130969316,
      2130969410,
      2130969415,
      2130969421,
      2130969425
    };
    attrIdsSet80 = new int[]{
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130968977,
      2130968982,
      2130969416,
      2130969603
    };
    // Four values, all in the lower band, starting with the value attrIdsSet2 holds.
    attrIdsSet81 = new int[]{
      16842931,
      16842996,
      16842997,
      16843137
    };
    attrIdsSet82 = new int[]{
      2130969190,
      2130969194,
      2130969861
    };
    attrIdsSet83 = new int[]{
      16843436,
      16843437
    };
    attrIdsSet84 = new int[]{
      2130968802,
      2130969183,
      2130969184
    };
    // Twelve consecutive values, 2130969343 to 2130969354.
    attrIdsSet85 = new int[]{
      2130969343,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969348,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969353,
      2130969354
    };
    attrIdsSet86 = new int[]{
      2130968654,
      2130968655,
      2130968656,
      2130968657,
      2130968661
    };
    // Six consecutive values, 2130969359 to 2130969364.
    attrIdsSet87 = new int[]{
      2130969359,
      2130969360,
      2130969361,
      2130969362,
      2130969363,
      2130969364
    };
    attrIdsSet88 = new int[]{
      16843296,
      16843916,
      2130969010,
      2130969612,
      2130969613,
      2130969614,
      2130969615
    };
    // 22 values: six from the lower band, then 16 from the upper band.
    attrIdsSet89 = new int[]{
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968661,
      2130968662,
      2130968931,
      2130969023,
      2130969172,
      2130969174,
      2130969175,
      2130969176,
      2130969178,
      2130969179,
      2130969566,
      2130969587,
      2130969595,
      2130969658,
      2130969659,
      2130969838
    };
    attrIdsSet90 = new int[]{
      16842766,
      2130968771,
      2130969584,
      2130969618
    };
    // Eleven values. The last three, 2130969906 to 2130969908, end with the largest upper-band
    // value in this block.
    attrIdsSet91 = new int[]{
      16843277,
      2130968661,
      2130968959,
      2130968960,
      2130968961,
      2130968962,
      2130969487,
      2130969551,
      2130969906,
      2130969907,
      2130969908
    };
    attrIdsSet92 = new int[]{
      16843191,
      16843192,
      16843193,
      16843194,
      2130969206,
      2130969218,
      2130969219,
      2130969226,
      2130969227,
      2130969232
    };
    attrIdsSet93 = new int[]{
      16843237,
      2130968749,
      2130968773,
      2130968775,
      2130968776,
      2130968777,
      2130968778,
      2130969566,
      2130969587,
      2130969595,
      2130969648,
      2130969658,
      2130969659
    };
    // Eleven values. Its last value, 2130969878, is also the last value of attrIdsSet97 and the
    // only value of attrIdsSet151.
    attrIdsSet94 = new int[]{
      16843015,
      2130968724,
      2130968726,
      2130968728,
      2130968729,
      2130968734,
      2130968765,
      2130968780,
      2130969040,
      2130969047,
      2130969878
    };
    attrIdsSet95 = new int[]{
      2130969649,
      2130969650
    };
    attrIdsSet96 = new int[]{
      2130968978,
      2130968980,
      2130968981,
      2130968983,
      2130969243
    };
    // Both values also occur in attrIdsSet94.
    attrIdsSet97 = new int[]{
      2130968734,
      2130969878
    };
    // The pair 2130969587, 2130969595 appears together in twelve other arrays, always adjacent and
    // in this order, because no value between them occurs anywhere here.
    attrIdsSet98 = new int[]{
      2130969587,
      2130969595
    };
    attrIdsSet99 = new int[]{
      2130969798,
      2130969799,
      2130969800,
      2130969801,
      2130969856,
      2130969857,
      2130969858
    };
    // Three values. It differs from attrIdsSet101 only at index 0: 16843958 here against 16842804
    // there.
    attrIdsSet100 = new int[]{
      16843958,
      16844159,
      2130969321
    };
    attrIdsSet101 = new int[]{
      16842804,
      16844159,
      2130969321
    };
    attrIdsSet102 = new int[]{
      2130968661,
      2130968814,
      2130969235
    };
    attrIdsSet103 = new int[]{
      2130969340,
      2130969342,
      2130969481,
      2130969667,
      2130969823
    };
    attrIdsSet104 = new int[]{
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
    };
    // 23 values: 13 from the lower band at indexes 0 to 12, then 10 from the upper band.
    attrIdsSet105 = new int[]{
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130968591,
      2130968611,
      2130968613,
      2130968626,
      2130968907,
      2130969178,
      2130969179,
      2130969489,
      2130969601,
      2130969846
    };
    attrIdsSet106 = new int[]{
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130969539,
      2130969660
    };
    // One value. attrIdsSet108 on the next line holds the value one above it.
    attrIdsSet107 = new int[]{2130968638};
    attrIdsSet108 = new int[]{2130968639};
    // Six consecutive values, 2130969426 to 2130969431.
    attrIdsSet109 = new int[]{
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430,
      2130969431
    };
    attrIdsSet110 = new int[]{
      2130968628,
      2130968631,
      2130968997,
      2130969471,
      2130969473,
      2130969519,
      2130969544,
      2130969545,
      2130969546,
      2130969867
    };
    // Eight consecutive values, 2130969461 to 2130969468.
    attrIdsSet111 = new int[]{
      2130969461,
      2130969462,
      2130969463,
      2130969464,
      2130969465,
      2130969466,
      2130969467,
      2130969468
    };
    attrIdsSet112 = new int[]{
      2130969492,
      2130969495
    };
    // 25 values: nine from the lower band, then 16 from the upper band.
    attrIdsSet113 = new int[]{
      16842901,
      16842902,
      16842903,
      16842904,
      16842927,
      16843087,
      16843108,
      16843692,
      16844085,
      2130968697,
      2130968698,
      2130969571,
      2130969761,
      2130969762,
      2130969763,
      2130969764,
      2130969765,
      2130969779,
      2130969780,
      2130969781,
      2130969782,
      2130969789,
      2130969790,
      2130969791,
      2130969792
    };
    attrIdsSet114 = new int[]{
      2130968634,
      2130968944,
      2130969245,
      2130969432,
      2130969472,
      2130969606
    };
    attrIdsSet115 = new int[]{
      2130968963,
      2130969246
    };
    attrIdsSet116 = new int[]{
      2130969720,
      2130969721,
      2130969722
    };
    attrIdsSet117 = new int[]{
      16843093,
      16843097,
      16843173,
      2130969355,
      2130969587
    };
    // 16 values, all in the upper band, including the shared 2130969023.
    attrIdsSet118 = new int[]{
      2130968614,
      2130968661,
      2130969023,
      2130969204,
      2130969205,
      2130969210,
      2130969211,
      2130969215,
      2130969216,
      2130969217,
      2130969229,
      2130969230,
      2130969231,
      2130969232,
      2130969240,
      2130969417
    };
    attrIdsSet119 = new int[]{
      2130969152,
      2130969213,
      2130969419,
      2130969503,
      2130969508,
      2130969510,
      2130969587,
      2130969595
    };
    // 36 values. Four lower-band values sit at indexes 0 to 3, and index 4 is 2130968702.
    attrIdsSet120 = new int[]{
      16842931,
      16842964,
      16842973,
      16843039,
      2130968702,
      2130968980,
      2130968981,
      2130969008,
      2130969023,
      2130969152,
      2130969205,
      2130969207,
      2130969209,
      2130969210,
      2130969211,
      2130969212,
      2130969217,
      2130969218,
      2130969219,
      2130969220,
      2130969221,
      2130969222,
      2130969223,
      2130969224,
      2130969228,
      2130969230,
      2130969232,
      2130969233,
      2130969417,
      2130969587,
      2130969595,
      2130969661,
      2130969662,
      2130969663,
      2130969664,
      2130969847
    };
    attrIdsSet121 = new int[]{
      2130968811,
      2130969719
    };
    // 19 values, all in the upper band, from 2130968642 to 2130969850.
    attrIdsSet122 = new int[]{
      2130968642,
      2130968994,
      2130968995,
      2130968996,
      2130969320,
      2130969406,
      2130969414,
      2130969477,
      2130969485,
      2130969497,
      2130969567,
      2130969629,
      2130969630,
      2130969631,
      2130969632,
      2130969633,
      2130969848,
      2130969849,
      2130969850
    };
    attrIdsSet123 = new int[]{
      16843126,
      16843465,
      2130969500
    };
    attrIdsSet124 = new int[]{2130969645};
    // Five values. Every one of them also appears in attrIdsSet42.
    attrIdsSet125 = new int[]{
      16842972,
      16843551,
      2130969287,
      2130969472,
      2130969887
    };
    attrIdsSet126 = new int[]{2130969387};
    attrIdsSet127 = new int[]{
      2130969423,
      2130969879
    };
    attrIdsSet128 = new int[]{
      2130969502,
      2130969509
    };
    // Twelve values: three from the lower band, led by 16842948, then nine from the upper band.
    attrIdsSet129 = new int[]{
      16842948,
      16842987,
      16842993,
      2130969078,
      2130969079,
      2130969080,
      2130969081,
      2130969082,
      2130969247,
      2130969565,
      2130969624,
      2130969635
    };
    attrIdsSet130 = new int[]{2130969199};
    attrIdsSet131 = new int[]{2130968691};
    attrIdsSet132 = new int[]{
      16842804,
      16843087,
      16843088,
      2130968661,
      2130968964,
      2130968966,
      2130969023,
      2130969132,
      2130969160,
      2130969481,
      2130969658,
      2130969659,
      2130969821
    };
    // 29 values: seven from the lower band, then 22 from the upper band.
    attrIdsSet133 = new int[]{
      16842804,
      16842970,
      16843039,
      16843087,
      16843088,
      16843296,
      16843364,
      2130968629,
      2130968630,
      2130968644,
      2130968651,
      2130968661,
      2130968816,
      2130968897,
      2130968965,
      2130969137,
      2130969152,
      2130969160,
      2130969180,
      2130969244,
      2130969547,
      2130969548,
      2130969576,
      2130969577,
      2130969578,
      2130969665,
      2130969674,
      2130969877,
      2130969888
    };
    // Ten values. The span from 2130968926 to 2130968936 covers eleven possible values and skips
    // only 2130968931, so 11 − 1 = 10 equals the length.
    attrIdsSet134 = new int[]{
      2130968926,
      2130968927,
      2130968928,
      2130968929,
      2130968930,
      2130968932,
      2130968933,
      2130968934,
      2130968935,
      2130968936
    };
    // Eleven values. The first seven, 2130968914 to 2130968920, are consecutive.
    attrIdsSet135 = new int[]{
      2130968914,
      2130968915,
      2130968916,
      2130968917,
      2130968918,
      2130968919,
      2130968920,
      2130969587,
      2130969595,
      2130969658,
      2130969659
    };
    attrIdsSet136 = new int[]{
      16843039,
      16843040,
      16843840,
      2130968661,
      2130968686,
      2130968925,
      2130969587,
      2130969595
    };
    attrIdsSet137 = new int[]{
      2130968731,
      2130968876,
      2130969572
    };
    // 30 values: five from the lower band, then 25 from the upper band.
    attrIdsSet138 = new int[]{
      16842766,
      16842788,
      16843078,
      16843486,
      16843487,
      2130969150,
      2130969151,
      2130969238,
      2130969239,
      2130969424,
      2130969795,
      2130969796,
      2130969797,
      2130969802,
      2130969803,
      2130969804,
      2130969808,
      2130969809,
      2130969810,
      2130969811,
      2130969812,
      2130969816,
      2130969817,
      2130969818,
      2130969852,
      2130969853,
      2130969854,
      2130969859,
      2130969860,
      2130969861
    };
    attrIdsSet139 = new int[]{
      2130969621,
      2130969622,
      2130969623
    };
    attrIdsSet140 = new int[]{
      16843039,
      2130968612,
      2130968632,
      2130968658,
      2130968661,
      2130968662,
      2130969023,
      2130969407,
      2130969587,
      2130969595
    };
    attrIdsSet141 = new int[]{
      16842930,
      16843126,
      16843131,
      16843362,
      2130969534
    };
    // Nine values. attrIdsSet170 is this list without its first value (2130968958) and its last
    // (2130969657).
    attrIdsSet142 = new int[]{
      2130968958,
      2130968985,
      2130968986,
      2130968987,
      2130968989,
      2130968990,
      2130968991,
      2130968992,
      2130969657
    };
    attrIdsSet143 = new int[]{
      16842960,
      2130968905
    };
    // Same six values in the same order as attrIdsSet9, but each array literal creates a new
    // object, so attrIdsSet9 == attrIdsSet144 is false while Arrays.equals(attrIdsSet9,
    // attrIdsSet144) is true.
    attrIdsSet144 = new int[]{
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
    };
    // The single value 16843161, also present in attrIdsSet10 and attrIdsSet11.
    attrIdsSet145 = new int[]{16843161};
    attrIdsSet146 = new int[]{2130968967};
    // Five consecutive values, 2130969676 to 2130969680. attrIdsSet148 continues with 2130969681
    // to 2130969685, and attrIdsSet149 holds 2130969675, so the three arrays together cover eleven
    // consecutive values.
    attrIdsSet147 = new int[]{
      2130969676,
      2130969677,
      2130969678,
      2130969679,
      2130969680
    };
    attrIdsSet148 = new int[]{
      2130969681,
      2130969682,
      2130969683,
      2130969684,
      2130969685
    };
    attrIdsSet149 = new int[]{2130969675};
    // 14 values: three from the lower band, then eleven from the upper band.
    attrIdsSet150 = new int[]{
      16843044,
      16843045,
      16843074,
      2130969607,
      2130969628,
      2130969686,
      2130969687,
      2130969689,
      2130969805,
      2130969806,
      2130969807,
      2130969851,
      2130969863,
      2130969864
    };
    // One value, the value that ends both attrIdsSet94 and attrIdsSet97.
    attrIdsSet151 = new int[]{2130969878};
    attrIdsSet152 = new int[]{
      16842754,
      16842994,
      16843087
    };
    // 27 values between 2130969690 and 2130969718. That span covers 29 possible values, and two
    // are skipped, 2130969712 and 2130969715, so 29 − 2 = 27.
    attrIdsSet153 = new int[]{
      2130969690,
      2130969691,
      2130969692,
      2130969693,
      2130969694,
      2130969695,
      2130969696,
      2130969697,
      2130969698,
      2130969699,
      2130969700,
      2130969701,
      2130969702,
      2130969703,
      2130969704,
      2130969705,
      2130969706,
      2130969707,
      2130969708,
      2130969709,
      2130969710,
      2130969711,
      2130969713,
      2130969714,
      2130969716,
      2130969717,
      2130969718
    };
    // 16 values: twelve from the lower band and four from the upper band.
    attrIdsSet154 = new int[]{
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969119,
      2130969129,
      2130969723,
      2130969778
    };
    // 14 values: nine from the lower band, then five from the upper band.
    attrIdsSet155 = new int[]{
      16842901,
      16842902,
      16842903,
      16843087,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      2130968697,
      2130968698,
      2130969769,
      2130969779,
      2130969780
    };
    attrIdsSet156 = new int[]{2130969773};
    // 74 values: seven from the lower band at indexes 0 to 6, then 67 from the upper band,
    // starting at 2130968707.
    attrIdsSet157 = new int[]{
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968707,
      2130968708,
      2130968709,
      2130968710,
      2130968711,
      2130968712,
      2130968713,
      2130968714,
      2130968715,
      2130968716,
      2130968717,
      2130968937,
      2130968938,
      2130968939,
      2130968940,
      2130968941,
      2130968942,
      2130968945,
      2130968946,
      2130969029,
      2130969030,
      2130969031,
      2130969032,
      2130969033,
      2130969034,
      2130969035,
      2130969036,
      2130969041,
      2130969042,
      2130969043,
      2130969044,
      2130969045,
      2130969046,
      2130969048,
      2130969049,
      2130969052,
      2130969154,
      2130969155,
      2130969156,
      2130969157,
      2130969163,
      2130969164,
      2130969165,
      2130969166,
      2130969514,
      2130969515,
      2130969516,
      2130969517,
      2130969518,
      2130969527,
      2130969528,
      2130969529,
      2130969536,
      2130969537,
      2130969538,
      2130969587,
      2130969595,
      2130969637,
      2130969638,
      2130969639,
      2130969640,
      2130969641,
      2130969642,
      2130969643,
      2130969671,
      2130969672,
      2130969673
    };
    // Five consecutive values, 2130969784 to 2130969788.
    attrIdsSet158 = new int[]{
      2130969784,
      2130969785,
      2130969786,
      2130969787,
      2130969788
    };
    attrIdsSet159 = new int[]{
      16842804,
      2130969037,
      2130969038
    };
    // 30 values, with only two from the lower band, at indexes 0 and 1.
    attrIdsSet160 = new int[]{
      16842927,
      16843072,
      2130968725,
      2130968824,
      2130968825,
      2130968908,
      2130968909,
      2130968910,
      2130968911,
      2130968912,
      2130968913,
      2130969339,
      2130969341,
      2130969408,
      2130969417,
      2130969479,
      2130969480,
      2130969534,
      2130969666,
      2130969668,
      2130969669,
      2130969822,
      2130969826,
      2130969827,
      2130969828,
      2130969829,
      2130969830,
      2130969831,
      2130969833,
      2130969834
    };
    attrIdsSet161 = new int[]{
      16842804,
      16842904,
      16842965,
      16842998,
      16843071,
      16843072,
      16843087,
      2130968661,
      2130969604
    };
    // Twelve values: eleven from the lower band and one from the upper band, 2130969865.
    attrIdsSet162 = new int[]{
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969865
    };
    attrIdsSet163 = new int[]{
      16842960,
      2130968650,
      2130968901,
      2130968902,
      2130969013,
      2130969246,
      2130969469,
      2130969519,
      2130969636,
      2130969866,
      2130969868
    };
    attrIdsSet164 = new int[]{
      2130968905,
      2130969560,
      2130969561,
      2130969562,
      2130969563
    };
    // Five values. Index 0, 16842752, is the smallest lower-band value in this block.
    attrIdsSet165 = new int[]{
      16842752,
      16842970,
      2130969504,
      2130969507,
      2130969793
    };
    attrIdsSet166 = new int[]{
      16842964,
      2130968661,
      2130968662
    };
    // One value, 16842948, which is also index 0 of attrIdsSet42, attrIdsSet43, attrIdsSet46,
    // attrIdsSet47, attrIdsSet79 and attrIdsSet129.
    attrIdsSet167 = new int[]{16842948};
    attrIdsSet168 = new int[]{
      16842960,
      16842994,
      16842995
    };
    // 15 values. After the single lower-band entry comes 2130968576, the smallest upper-band value
    // in this block.
    attrIdsSet169 = new int[]{
      16842960,
      2130968576,
      2130968577,
      2130968810,
      2130969013,
      2130969181,
      2130969182,
      2130969469,
      2130969474,
      2130969496,
      2130969519,
      2130969586,
      2130969866,
      2130969875,
      2130969883
    };
    attrIdsSet170 = new int[]{
      2130968985,
      2130968986,
      2130968987,
      2130968989,
      2130968990,
      2130968991,
      2130968992
    };
    // The last assignment. Once it runs, the static block ends, class initialization completes,
    // and every one of the 171 fields holds a non-null array.
    attrIdsSet171 = new int[]{2130968900};
  }
}
