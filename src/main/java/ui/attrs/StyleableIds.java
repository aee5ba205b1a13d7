/*
 * Holds fixed int arrays of ids in public static final fields, for code that reads styled
 * attributes to look up by position. Nothing here computes or changes them. Within every array the
 * values are in ascending order, and several ids appear in more than one array. The position of an
 * id is its index, so inserting, removing or reordering entries shifts the index of every later
 * entry in that array.
 */
package ui.attrs;

// Attribute id arrays used when reading styled attributes.
public abstract class StyleableIds {

    /**
     * 19 ids. The last two also make up all of group R and appear in groups B, L and CapB;
     * 16843039 also appears in groups B, Y and CapB.
     */
    public static final int[] attrIdsGroupA = {
            16843039,
            16843040,
            16843840,
            2130903113,
            2130903127,
            2130903128,
            2130903129,
            2130903130,
            2130903131,
            2130903133,
            2130903134,
            2130903135,
            2130903495,
            2130903793,
            2130903795,
            2130903796,
            2130903799,
            2130903872,
            2130903875
    };

    /**
     * 42 ids, the smallest values first and then the larger ones, each half in ascending order
     * like every other array here.
     */
    public static final int[] attrIdsGroupB = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903196,
            2130903197,
            2130903200,
            2130903201,
            2130903203,
            2130903204,
            2130903205,
            2130903207,
            2130903208,
            2130903209,
            2130903210,
            2130903211,
            2130903212,
            2130903213,
            2130903218,
            2130903219,
            2130903220,
            2130903222,
            2130903236,
            2130903237,
            2130903238,
            2130903239,
            2130903240,
            2130903241,
            2130903242,
            2130903411,
            2130903507,
            2130903520,
            2130903524,
            2130903854,
            2130903872,
            2130903875,
            2130903882,
            2130904021,
            2130904036
    };

    /**
     * 7 ids. Two of them, 2130903869 and 2130903889, are shared with group M, so editing one array
     * does not change the other.
     */
    public static final int[] attrIdsGroupC = {
            2130903195,
            2130903214,
            2130903215,
            2130903216,
            2130903869,
            2130903888,
            2130903889
    };

    /**
     * Two ids that are not consecutive; 2130903233, which lies between them, sits in group E
     * instead.
     */
    public static final int[] attrIdsGroupD = {
            2130903232,
            2130903235
    };

    /**
     * 3 ids. 2130903709 is also the only entry of group V.
     */
    public static final int[] attrIdsGroupE = {
            2130903233,
            2130903709,
            2130903870
    };

    /**
     * Its first id is also the only id in group G, so index 0 refers to the same id in both
     * arrays.
     */
    public static final int[] attrIdsGroupF = {
            2130903125,
            2130903126
    };

    public static final int[] attrIdsGroupG = {
            2130903125
    };

    public static final int[] attrIdsGroupH = {
            2130903568,
            2130903661
    };

    /**
     * The trailing comma after the last value adds no element, so this array holds 3 ids.
     */
    public static final int[] attrIdsGroupI = {
            16843017,
            16843264,
            2130903492,
    };

    public static final int[] attrIdsGroupJ = {
            2130903106,
            2130903107,
            2130903108,
            2130903109
    };

    public static final int[] attrIdsGroupK = {
            16843296
    };

    /**
     * 21 ids. The four consecutive 1684319x values at indices 1 to 4 also open group O.
     */
    public static final int[] attrIdsGroupL = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903113,
            2130903114,
            2130903327,
            2130903397,
            2130903519,
            2130903521,
            2130903522,
            2130903523,
            2130903525,
            2130903526,
            2130903854,
            2130903872,
            2130903875,
            2130903923,
            2130903924
    };

    /**
     * Shares its second and third ids with group C, but its first id, 2130903194, is one below the
     * smallest entry of C.
     */
    public static final int[] attrIdsGroupM = {
            2130903194,
            2130903869,
            2130903889
    };

    public static final int[] attrIdsGroupN = {
            16843277,
            2130903352,
            2130903353,
            2130903354,
            2130903355,
            2130903780,
            2130903840,
            2130904140,
            2130904141,
            2130904142
    };

    public static final int[] attrIdsGroupO = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903549,
            2130903561,
            2130903562,
            2130903569,
            2130903570,
            2130903574
    };

    /**
     * Holds the same two ids, in the same order, as group Q; the arrays are separate objects, so a
     * change to one is not seen in the other.
     */
    public static final int[] attrIdsGroupP = {
            2130903169,
            2130904108
    };

    public static final int[] attrIdsGroupQ = {
            2130903169,
            2130904108
    };

    /**
     * Matches the last two entries of group A and also appears near the end of groups B, L and
     * CapB.
     */
    public static final int[] attrIdsGroupR = {
            2130903872,
            2130903875
    };

    /**
     * Differs from group T only in its first id; the last two ids are the same in both arrays.
     */
    public static final int[] attrIdsGroupS = {
            16843958,
            16844159,
            2130903660
    };

    public static final int[] attrIdsGroupT = {
            16842804,
            16844159,
            2130903660
    };

    public static final int[] attrIdsGroupU = {
            2130903774,
            2130903932,
            2130904062
    };

    /**
     * Its single id is also the middle entry of group E.
     */
    public static final int[] attrIdsGroupV = {
            2130903709
    };

    public static final int[] attrIdsGroupW = {
            2130903132
    };

    public static final int[] attrIdsGroupX = {
            2130903322,
            2130903323,
            2130903324,
            2130903325,
            2130903326,
            2130903328,
            2130903329,
            2130903330,
            2130903331,
            2130903332
    };

    /**
     * 8 ids; the trailing comma after the last value adds no element.
     */
    public static final int[] attrIdsGroupY = {
            16843039,
            2130903076,
            2130903089,
            2130903110,
            2130903113,
            2130903114,
            2130903397,
            2130903719,
    };

    /**
     * 16 ids, of which 12 are smaller values followed by 4 larger ones.
     */
    public static final int[] attrIdsGroupZ = {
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
            2130903480,
            2130903489,
            2130903976,
            2130904031
    };

    public static final int[] attrIdsGroupCapA = {
            2130904026
    };

    /**
     * The largest array here; the trailing comma after the last value adds no element. 2130903872
     * and 2130903875 are shared with groups A, B, L and R.
     */
    public static final int[] attrIdsGroupCapB = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130903146,
            2130903147,
            2130903148,
            2130903149,
            2130903150,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903156,
            2130903333,
            2130903334,
            2130903335,
            2130903336,
            2130903337,
            2130903338,
            2130903403,
            2130903404,
            2130903405,
            2130903406,
            2130903407,
            2130903408,
            2130903412,
            2130903413,
            2130903414,
            2130903415,
            2130903416,
            2130903417,
            2130903418,
            2130903421,
            2130903502,
            2130903503,
            2130903504,
            2130903505,
            2130903510,
            2130903511,
            2130903512,
            2130903513,
            2130903803,
            2130903804,
            2130903805,
            2130903806,
            2130903807,
            2130903816,
            2130903817,
            2130903818,
            2130903826,
            2130903827,
            2130903828,
            2130903872,
            2130903875,
            2130903909,
            2130903910,
            2130903911,
            2130903912,
            2130903913,
            2130903936,
            2130903937,
            2130903938,
    };

    /**
     * 3 ids; the trailing comma adds no element. 16842804 is also the first id of groups B and T.
     */
    public static final int[] attrIdsGroupCapC = {
            16842804,
            2130903409,
            2130903410,
    };

}
