/*
 * Builds a fixed lookup of 57 entries for the consecutive code points 1569 to 1625, each with a
 * type byte and five form characters, and answers lookups by code point. The constructor creates
 * every entry, and each GlyphEntry constructor stores itself into glyphs at its offset from base,
 * so after construction every slot from 0 to 56 is filled. get subtracts base from a char and
 * returns that slot, or null outside the range.
 */
package unnamed;

public final class GlyphTable {

    /**
     * Lowest code point in the table; both the entry constructors and get subtract it, so changing
     * it after construction shifts get's lookups away from the slots where the entries were
     * stored.
     */
    public short base = 1569;
    /**
     * Type codes passed to the entries: 16 entries use typeOne, 24 use typeThree, 1 uses typeZero,
     * 5 use typeFour and 11 use typeEleven. These are instance fields, so each table carries its
     * own copy.
     */
    public byte typeOne = 1;
    public byte typeThree = 3;
    public byte typeZero = 0;
    /**
     * typeFour tags only the five rows 1595 to 1599, whose five forms are all zero.
     */
    public byte typeFour = 4;
    /**
     * typeEleven tags rows 1611 to 1621; in each of them indices 0 to 3 share one value, and index
     * 4 differs only in rows 1611 and 1614 to 1618.
     */
    public byte typeEleven = 11;
    // the entries by code point, from base on
    public GlyphEntry[] glyphs = new GlyphEntry[57];

    /**
     * Field initializers run before this body, so base, the type bytes and the 57-slot glyphs
     * array exist by the time each entry is built; without the array in place, the first entry's
     * self-registration would throw. The entries array holds the same objects, and lookups go
     * through glyphs.
     */
    public GlyphTable() {
        // In every row, index 0 equals index 1 except in row 1607, where it equals index 3.
        // typeOne rows repeat index 1 at index 3 and index 2 at index 4, giving two distinct
        // forms. typeThree rows have four distinct forms at indices 1 to 4, except row 1600. Rows
        // 1600 and 1619 to 1621 hold their own code point as all five forms, so a lookup of those
        // hands back the input character.
        GlyphEntry[] entries = new GlyphEntry[] {
            /* 1569 */ new GlyphEntry(this, (char) (base + 0 ), typeZero,  (char) 0xFE80,  (char) 0xFE80,  (char) 0xFE80,  (char) 0xFE80,  (char) 0xFE80 ),
            /* 1570 */ new GlyphEntry(this, (char) (base + 1 ), typeOne,  (char) 0XFE81,  (char) 0XFE81,  (char) 0XFE82,  (char) 0XFE81,  (char) 0XFE82 ),
            /* 1571 */ new GlyphEntry(this, (char) (base + 2 ), typeOne,  (char) 0XFE83,  (char) 0XFE83,  (char) 0XFE84,  (char) 0XFE83,  (char) 0XFE84 ),
            /* 1572 */ new GlyphEntry(this, (char) (base + 3 ), typeOne,  (char) 0XFE85,  (char) 0XFE85,  (char) 0XFE86,  (char) 0XFE85,  (char) 0XFE86 ),
            /* 1573 */ new GlyphEntry(this, (char) (base + 4 ), typeOne,  (char) 0XFE87,  (char) 0XFE87,  (char) 0XFE88,  (char) 0XFE87,  (char) 0XFE88 ),
            /* 1574 */ new GlyphEntry(this, (char) (base + 5 ), typeThree,  (char) 0XFE89,  (char) 0XFE89,  (char) 0XFE8A,  (char) 0XFE8B,  (char) 0XFE8C ),
            /* 1575 */ new GlyphEntry(this, (char) (base + 6 ), typeOne,  (char) 0XFE8D,  (char) 0XFE8D,  (char) 0XFE8E,  (char) 0XFE8D,  (char) 0XFE8E ),
            /* 1576 */ new GlyphEntry(this, (char) (base + 7 ), typeThree,  (char) 0XFE8F,  (char) 0XFE8F,  (char) 0XFE90,  (char) 0XFE91,  (char) 0XFE92 ),
            /* 1577 */ new GlyphEntry(this, (char) (base + 8 ), typeOne,  (char) 0XFE93,  (char) 0XFE93,  (char) 0XFE94,  (char) 0XFE93,  (char) 0XFE94 ),
            /* 1578 */ new GlyphEntry(this, (char) (base + 9 ), typeThree,  (char) 0xFE95,  (char) 0xFE95,  (char) 0xFE96,  (char) 0xFE97,  (char) 0xFE98 ),
            /* 1579 */ new GlyphEntry(this, (char) (base + 10 ), typeThree,  (char) 0xFE99,  (char) 0xFE99,  (char) 0xFE9A,  (char) 0xFE9B,  (char) 0xFE9C ),
            /* 1580 */ new GlyphEntry(this, (char) (base + 11 ), typeThree,  (char) 0xFE9D,  (char) 0xFE9D,  (char) 0xFE9E,  (char) 0xFE9F,  (char) 0xFEA0 ),
            /* 1581 */ new GlyphEntry(this, (char) (base + 12 ), typeThree,  (char) 0xFEA1,  (char) 0xFEA1,  (char) 0xFEA2,  (char) 0xFEA3,  (char) 0xFEA4 ),
            /* 1582 */ new GlyphEntry(this, (char) (base + 13 ), typeThree,  (char) 0xFEA5,  (char) 0xFEA5,  (char) 0xFEA6,  (char) 0xFEA7,  (char) 0xFEA8 ),
            /* 1583 */ new GlyphEntry(this, (char) (base + 14 ), typeOne,  (char) 0XFEA9,  (char) 0XFEA9,  (char) 0XFEAA,  (char) 0XFEA9,  (char) 0XFEAA ),
            /* 1584 */ new GlyphEntry(this, (char) (base + 15 ), typeOne,  (char) 0XFEAB,  (char) 0XFEAB,  (char) 0XFEAC,  (char) 0XFEAB,  (char) 0XFEAC ),
            /* 1585 */ new GlyphEntry(this, (char) (base + 16 ), typeOne,  (char) 0XFEAD,  (char) 0XFEAD,  (char) 0XFEAE,  (char) 0XFEAD,  (char) 0XFEAE ),
            /* 1586 */ new GlyphEntry(this, (char) (base + 17 ), typeOne,  (char) 0XFEAF,  (char) 0XFEAF,  (char) 0XFEB0,  (char) 0XFEAF,  (char) 0XFEB0 ),
            /* 1587 */ new GlyphEntry(this, (char) (base + 18 ), typeThree,  (char) 0xFEB1,  (char) 0xFEB1,  (char) 0xFEB2,  (char) 0xFEB3,  (char) 0xFEB4 ),
            /* 1588 */ new GlyphEntry(this, (char) (base + 19 ), typeThree,  (char) 0xFEB5,  (char) 0xFEB5,  (char) 0xFEB6,  (char) 0xFEB7,  (char) 0xFEB8 ),
            /* 1589 */ new GlyphEntry(this, (char) (base + 20 ), typeThree,  (char) 0xFEB9,  (char) 0xFEB9,  (char) 0xFEBA,  (char) 0xFEBB,  (char) 0xFEBC ),
            /* 1590 */ new GlyphEntry(this, (char) (base + 21 ), typeThree,  (char) 0xFEBD,  (char) 0xFEBD,  (char) 0xFEBE,  (char) 0xFEBF,  (char) 0xFEC0 ),
            /* 1591 */ new GlyphEntry(this, (char) (base + 22 ), typeThree,  (char) 0xFEC1,  (char) 0xFEC1,  (char) 0xFEC2,  (char) 0xFEC3,  (char) 0xFEC4 ),
            /* 1592 */ new GlyphEntry(this, (char) (base + 23 ), typeThree,  (char) 0xFEC5,  (char) 0xFEC5,  (char) 0xFEC6,  (char) 0xFEC7,  (char) 0xFEC8 ),
            /* 1593 */ new GlyphEntry(this, (char) (base + 24 ), typeThree,  (char) 0xFEC9,  (char) 0xFEC9,  (char) 0xFECA,  (char) 0xFECB,  (char) 0xFECC ),
            /* 1594 */ new GlyphEntry(this, (char) (base + 25 ), typeThree,  (char) 0xFECD,  (char) 0xFECD,  (char) 0xFECE,  (char) 0xFECF,  (char) 0xFED0 ),
            /* 1595 */ new GlyphEntry(this, (char) (base + 26 ), typeFour,  (char) 0,  (char) 0,  (char) 0,  (char) 0,  (char) 0 ),
            /* 1596 */ new GlyphEntry(this, (char) (base + 27 ), typeFour,  (char) 0,  (char) 0,  (char) 0,  (char) 0,  (char) 0 ),
            /* 1597 */ new GlyphEntry(this, (char) (base + 28 ), typeFour,  (char) 0,  (char) 0,  (char) 0,  (char) 0,  (char) 0 ),
            /* 1598 */ new GlyphEntry(this, (char) (base + 29 ), typeFour,  (char) 0,  (char) 0,  (char) 0,  (char) 0,  (char) 0 ),
            /* 1599 */ new GlyphEntry(this, (char) (base + 30 ), typeFour,  (char) 0,  (char) 0,  (char) 0,  (char) 0,  (char) 0 ),
            /* 1600 */ new GlyphEntry(this, (char) (base + 31 ), typeThree,  (char) 0x0640,  (char) 0x0640,  (char) 0x0640,  (char) 0x0640,  (char) 0x0640 ),
            /* 1601 */ new GlyphEntry(this, (char) (base + 32 ), typeThree,  (char) 0xFED1,  (char) 0xFED1,  (char) 0xFED2,  (char) 0xFED3,  (char) 0xFED4 ),
            /* 1602 */ new GlyphEntry(this, (char) (base + 33 ), typeThree,  (char) 0xFED5,  (char) 0xFED5,  (char) 0xFED6,  (char) 0xFED7,  (char) 0xFED8 ),
            /* 1603 */ new GlyphEntry(this, (char) (base + 34 ), typeThree,  (char) 0xFED9,  (char) 0xFED9,  (char) 0xFEDA,  (char) 0xFEDB,  (char) 0xFEDC ),
            /* 1604 */ new GlyphEntry(this, (char) (base + 35 ), typeThree,  (char) 0xFEDD,  (char) 0xFEDD,  (char) 0xFEDE,  (char) 0xFEDF,  (char) 0xFEE0 ),
            /* 1605 */ new GlyphEntry(this, (char) (base + 36 ), typeThree,  (char) 0xFEE1,  (char) 0xFEE1,  (char) 0xFEE2,  (char) 0xFEE3,  (char) 0xFEE4 ),
            /* 1606 */ new GlyphEntry(this, (char) (base + 37 ), typeThree,  (char) 0xFEE5,  (char) 0xFEE5,  (char) 0xFEE6,  (char) 0xFEE7,  (char) 0xFEE8 ),
            /* 1607 */ new GlyphEntry(this, (char) (base + 38 ), typeThree,  (char) 0xFEEB,  (char) 0xFEE9,  (char) 0xFEEA,  (char) 0xFEEB,  (char) 0xFEEC ),
            /* 1608 */ new GlyphEntry(this, (char) (base + 39 ), typeOne,  (char) 0XFEED,  (char) 0XFEED,  (char) 0XFEEE,  (char) 0XFEED,  (char) 0XFEEE ),
            /* 1609 */ new GlyphEntry(this, (char) (base + 40 ), typeOne,  (char) 0XFEEF,  (char) 0XFEEF,  (char) 0XFEF0,  (char) 0XFEEF,  (char) 0XFEF0 ),
            /* 1610 */ new GlyphEntry(this, (char) (base + 41 ), typeThree,  (char) 0xFEF1,  (char) 0xFEF1,  (char) 0xFEF2,  (char) 0xFEF3,  (char) 0xFEF4 ),
            /* 1611 */ new GlyphEntry(this, (char) (base + 42 ), typeEleven,  (char) 0xFE70,  (char) 0xFE70,  (char) 0xFE70,  (char) 0xFE70,  (char) 0xFE71 ),
            /* 1612 */ new GlyphEntry(this, (char) (base + 43 ), typeEleven,  (char) 0xFE72,  (char) 0xFE72,  (char) 0xFE72,  (char) 0xFE72,  (char) 0xFE72 ),
            /* 1613 */ new GlyphEntry(this, (char) (base + 44 ), typeEleven,  (char) 0xFE74,  (char) 0xFE74,  (char) 0xFE74,  (char) 0xFE74,  (char) 0xFE74 ),
            /* 1614 */ new GlyphEntry(this, (char) (base + 45 ), typeEleven,  (char) 0xFE76,  (char) 0xFE76,  (char) 0xFE76,  (char) 0xFE76,  (char) 0xFE77 ),
            /* 1615 */ new GlyphEntry(this, (char) (base + 46 ), typeEleven,  (char) 0xFE78,  (char) 0xFE78,  (char) 0xFE78,  (char) 0xFE78,  (char) 0xFE79 ),
            /* 1616 */ new GlyphEntry(this, (char) (base + 47 ), typeEleven,  (char) 0xFE7A,  (char) 0xFE7A,  (char) 0xFE7A,  (char) 0xFE7A,  (char) 0xFE7B ),
            /* 1617 */ new GlyphEntry(this, (char) (base + 48 ), typeEleven,  (char) 0xFE7C,  (char) 0xFE7C,  (char) 0xFE7C,  (char) 0xFE7C,  (char) 0xFE7D ),
            /* 1618 */ new GlyphEntry(this, (char) (base + 49 ), typeEleven,  (char) 0xFE7E,  (char) 0xFE7E,  (char) 0xFE7E,  (char) 0xFE7E,  (char) 0xFE7F ),
            /* 1619 */ new GlyphEntry(this, (char) (base + 50 ), typeEleven,  (char) 0x0653,  (char) 0x0653,  (char) 0x0653,  (char) 0x0653,  (char) 0x0653 ),
            /* 1620 */ new GlyphEntry(this, (char) (base + 51 ), typeEleven,  (char) 0x0654,  (char) 0x0654,  (char) 0x0654,  (char) 0x0654,  (char) 0x0654 ),
            /* 1621 */ new GlyphEntry(this, (char) (base + 52 ), typeEleven,  (char) 0x0655,  (char) 0x0655,  (char) 0x0655,  (char) 0x0655,  (char) 0x0655 ),
            /* 1622 */ new GlyphEntry(this, (char) (base + 53 ), typeOne,  (char) 0XFEFB,  (char) 0XFEFB,  (char) 0XFEFC,  (char) 0XFEFB,  (char) 0XFEFC ),
            /* 1623 */ new GlyphEntry(this, (char) (base + 54 ), typeOne,  (char) 0XFEF7,  (char) 0XFEF7,  (char) 0XFEF8,  (char) 0XFEF7,  (char) 0XFEF8 ),
            /* 1624 */ new GlyphEntry(this, (char) (base + 55 ), typeOne,  (char) 0XFEF9,  (char) 0XFEF9,  (char) 0XFEFA,  (char) 0XFEF9,  (char) 0XFEFA ),
            /* 1625 */ new GlyphEntry(this, (char) (base + 56 ), typeOne,  (char) 0XFEF5,  (char) 0XFEF5,  (char) 0XFEF6,  (char) 0XFEF5,  (char) 0XFEF6 ),
        };
    }

    /** Returns the entry of a code point, or null where the table has none. */
    public GlyphEntry get(char c) {
        // A char widens to a non-negative int, so c - base starts at -1569 for char 0; for
        // example, get((char) 1576) reads slot 7, a typeThree entry, while 1568 gives -1 and 1626
        // gives 57, and both of those return null.
        int i = c - base;
        // Both bounds are checked, so the lookup does not throw for any char; within range it
        // returns a non-null entry, since the constructor fills all 57 slots.
        return (i >= 0 && i < glyphs.length) ? glyphs[i] : null;
    }

}
