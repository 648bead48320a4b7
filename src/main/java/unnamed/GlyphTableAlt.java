/*
 * Builds the same 57 rows as GlyphTable, code points 1569 to 1625 with the same type byte on each
 * row, but writes the five forms as character literals and passes each row to a GlyphEntryAlt
 * constructor.
 */
package unnamed;

public final class GlyphTableAlt {

    /**
     * Starting code point; each row's code point is base plus its offset from 0 to 56, computed as
     * an int and narrowed to char, so the last row is 1625.
     */
    public short base = 1569;
    /**
     * Type bytes with the same values as GlyphTable's; here 16 rows use typeOne, 24 use typeThree,
     * 1 uses typeZero, 5 use typeFour and 11 use typeEleven, in the same code-point order as
     * GlyphTable.
     */
    public byte typeOne = 1;
    public byte typeThree = 3;
    /**
     * typeZero tags row 1569 alone, whose five literals are one repeated character.
     */
    public byte typeZero = 0;
    /**
     * typeFour tags rows 1595 to 1599, the only rows given (char) 0 for all five forms.
     */
    public byte typeFour = 4;
    /**
     * typeEleven tags rows 1611 to 1621; in each of these rows the first four literals are the
     * same character.
     */
    public byte typeEleven = 11;

    /**
     * Instance field initializers run before this body, so base and the type bytes already hold
     * their values when the rows compute their code points and types.
     */
    public GlyphTableAlt() {
        // Each row passes this table, its code point, its type byte and five forms in the order
        // GlyphEntry uses, index 0 first. typeOne rows repeat the second literal as the fourth and
        // the third as the fifth. typeThree rows other than 1600 carry four different literals in
        // positions two to five. Row 1607 alone has a first literal that differs from its second.
        // Rows 1600 and 1619 to 1621 repeat one literal five times.
        GlyphEntryAlt[] entries = new GlyphEntryAlt[] {
            /* 1569 */ new GlyphEntryAlt(this, (char) (base + 0 ), typeZero, (char) 'ﺀ', (char) 'ﺀ', (char) 'ﺀ', (char) 'ﺀ', (char) 'ﺀ'),
            /* 1570 */ new GlyphEntryAlt(this, (char) (base + 1 ), typeOne, (char) 'ﺁ', (char) 'ﺁ', (char) 'ﺂ', (char) 'ﺁ', (char) 'ﺂ'),
            /* 1571 */ new GlyphEntryAlt(this, (char) (base + 2 ), typeOne, (char) 'ﺃ', (char) 'ﺃ', (char) 'ﺄ', (char) 'ﺃ', (char) 'ﺄ'),
            /* 1572 */ new GlyphEntryAlt(this, (char) (base + 3 ), typeOne, (char) 'ﺅ', (char) 'ﺅ', (char) 'ﺆ', (char) 'ﺅ', (char) 'ﺆ'),
            /* 1573 */ new GlyphEntryAlt(this, (char) (base + 4 ), typeOne, (char) 'ﺇ', (char) 'ﺇ', (char) 'ﺈ', (char) 'ﺇ', (char) 'ﺈ'),
            /* 1574 */ new GlyphEntryAlt(this, (char) (base + 5 ), typeThree, (char) 'ﺉ', (char) 'ﺉ', (char) 'ﺊ', (char) 'ﺋ', (char) 'ﺌ'),
            /* 1575 */ new GlyphEntryAlt(this, (char) (base + 6 ), typeOne, (char) 'ﺍ', (char) 'ﺍ', (char) 'ﺎ', (char) 'ﺍ', (char) 'ﺎ'),
            /* 1576 */ new GlyphEntryAlt(this, (char) (base + 7 ), typeThree, (char) 'ﺏ', (char) 'ﺏ', (char) 'ﺐ', (char) 'ﺑ', (char) 'ﺒ'),
            /* 1577 */ new GlyphEntryAlt(this, (char) (base + 8 ), typeOne, (char) 'ﺓ', (char) 'ﺓ', (char) 'ﺔ', (char) 'ﺓ', (char) 'ﺔ'),
            /* 1578 */ new GlyphEntryAlt(this, (char) (base + 9 ), typeThree, (char) 'ﺕ', (char) 'ﺕ', (char) 'ﺖ', (char) 'ﺗ', (char) 'ﺘ'),
            /* 1579 */ new GlyphEntryAlt(this, (char) (base + 10 ), typeThree, (char) 'ﺙ', (char) 'ﺙ', (char) 'ﺚ', (char) 'ﺛ', (char) 'ﺜ'),
            /* 1580 */ new GlyphEntryAlt(this, (char) (base + 11 ), typeThree, (char) 'ﺝ', (char) 'ﺝ', (char) 'ﺞ', (char) 'ﺟ', (char) 'ﺠ'),
            /* 1581 */ new GlyphEntryAlt(this, (char) (base + 12 ), typeThree, (char) 'ﺡ', (char) 'ﺡ', (char) 'ﺢ', (char) 'ﺣ', (char) 'ﺤ'),
            /* 1582 */ new GlyphEntryAlt(this, (char) (base + 13 ), typeThree, (char) 'ﺥ', (char) 'ﺥ', (char) 'ﺦ', (char) 'ﺧ', (char) 'ﺨ'),
            /* 1583 */ new GlyphEntryAlt(this, (char) (base + 14 ), typeOne, (char) 'ﺩ', (char) 'ﺩ', (char) 'ﺪ', (char) 'ﺩ', (char) 'ﺪ'),
            /* 1584 */ new GlyphEntryAlt(this, (char) (base + 15 ), typeOne, (char) 'ﺫ', (char) 'ﺫ', (char) 'ﺬ', (char) 'ﺫ', (char) 'ﺬ'),
            /* 1585 */ new GlyphEntryAlt(this, (char) (base + 16 ), typeOne, (char) 'ﺭ', (char) 'ﺭ', (char) 'ﺮ', (char) 'ﺭ', (char) 'ﺮ'),
            /* 1586 */ new GlyphEntryAlt(this, (char) (base + 17 ), typeOne, (char) 'ﺯ', (char) 'ﺯ', (char) 'ﺰ', (char) 'ﺯ', (char) 'ﺰ'),
            /* 1587 */ new GlyphEntryAlt(this, (char) (base + 18 ), typeThree, (char) 'ﺱ', (char) 'ﺱ', (char) 'ﺲ', (char) 'ﺳ', (char) 'ﺴ'),
            /* 1588 */ new GlyphEntryAlt(this, (char) (base + 19 ), typeThree, (char) 'ﺵ', (char) 'ﺵ', (char) 'ﺶ', (char) 'ﺷ', (char) 'ﺸ'),
            /* 1589 */ new GlyphEntryAlt(this, (char) (base + 20 ), typeThree, (char) 'ﺹ', (char) 'ﺹ', (char) 'ﺺ', (char) 'ﺻ', (char) 'ﺼ'),
            /* 1590 */ new GlyphEntryAlt(this, (char) (base + 21 ), typeThree, (char) 'ﺽ', (char) 'ﺽ', (char) 'ﺾ', (char) 'ﺿ', (char) 'ﻀ'),
            /* 1591 */ new GlyphEntryAlt(this, (char) (base + 22 ), typeThree, (char) 'ﻁ', (char) 'ﻁ', (char) 'ﻂ', (char) 'ﻃ', (char) 'ﻄ'),
            /* 1592 */ new GlyphEntryAlt(this, (char) (base + 23 ), typeThree, (char) 'ﻅ', (char) 'ﻅ', (char) 'ﻆ', (char) 'ﻇ', (char) 'ﻈ'),
            /* 1593 */ new GlyphEntryAlt(this, (char) (base + 24 ), typeThree, (char) 'ﻉ', (char) 'ﻉ', (char) 'ﻊ', (char) 'ﻋ', (char) 'ﻌ'),
            /* 1594 */ new GlyphEntryAlt(this, (char) (base + 25 ), typeThree, (char) 'ﻍ', (char) 'ﻍ', (char) 'ﻎ', (char) 'ﻏ', (char) 'ﻐ'),
            /* 1595 */ new GlyphEntryAlt(this, (char) (base + 26 ), typeFour, (char) 0, (char) 0, (char) 0, (char) 0, (char) 0),
            /* 1596 */ new GlyphEntryAlt(this, (char) (base + 27 ), typeFour, (char) 0, (char) 0, (char) 0, (char) 0, (char) 0),
            /* 1597 */ new GlyphEntryAlt(this, (char) (base + 28 ), typeFour, (char) 0, (char) 0, (char) 0, (char) 0, (char) 0),
            /* 1598 */ new GlyphEntryAlt(this, (char) (base + 29 ), typeFour, (char) 0, (char) 0, (char) 0, (char) 0, (char) 0),
            /* 1599 */ new GlyphEntryAlt(this, (char) (base + 30 ), typeFour, (char) 0, (char) 0, (char) 0, (char) 0, (char) 0),
            /* 1600 */ new GlyphEntryAlt(this, (char) (base + 31 ), typeThree, (char) 'ـ', (char) 'ـ', (char) 'ـ', (char) 'ـ', (char) 'ـ'),
            /* 1601 */ new GlyphEntryAlt(this, (char) (base + 32 ), typeThree, (char) 'ﻑ', (char) 'ﻑ', (char) 'ﻒ', (char) 'ﻓ', (char) 'ﻔ'),
            /* 1602 */ new GlyphEntryAlt(this, (char) (base + 33 ), typeThree, (char) 'ﻕ', (char) 'ﻕ', (char) 'ﻖ', (char) 'ﻗ', (char) 'ﻘ'),
            /* 1603 */ new GlyphEntryAlt(this, (char) (base + 34 ), typeThree, (char) 'ﻙ', (char) 'ﻙ', (char) 'ﻚ', (char) 'ﻛ', (char) 'ﻜ'),
            /* 1604 */ new GlyphEntryAlt(this, (char) (base + 35 ), typeThree, (char) 'ﻝ', (char) 'ﻝ', (char) 'ﻞ', (char) 'ﻟ', (char) 'ﻠ'),
            /* 1605 */ new GlyphEntryAlt(this, (char) (base + 36 ), typeThree, (char) 'ﻡ', (char) 'ﻡ', (char) 'ﻢ', (char) 'ﻣ', (char) 'ﻤ'),
            /* 1606 */ new GlyphEntryAlt(this, (char) (base + 37 ), typeThree, (char) 'ﻥ', (char) 'ﻥ', (char) 'ﻦ', (char) 'ﻧ', (char) 'ﻨ'),
            /* 1607 */ new GlyphEntryAlt(this, (char) (base + 38 ), typeThree, (char) 'ﻫ', (char) 'ﻩ', (char) 'ﻪ', (char) 'ﻫ', (char) 'ﻬ'),
            /* 1608 */ new GlyphEntryAlt(this, (char) (base + 39 ), typeOne, (char) 'ﻭ', (char) 'ﻭ', (char) 'ﻮ', (char) 'ﻭ', (char) 'ﻮ'),
            /* 1609 */ new GlyphEntryAlt(this, (char) (base + 40 ), typeOne, (char) 'ﻯ', (char) 'ﻯ', (char) 'ﻰ', (char) 'ﻯ', (char) 'ﻰ'),
            /* 1610 */ new GlyphEntryAlt(this, (char) (base + 41 ), typeThree, (char) 'ﻱ', (char) 'ﻱ', (char) 'ﻲ', (char) 'ﻳ', (char) 'ﻴ'),
            /* 1611 */ new GlyphEntryAlt(this, (char) (base + 42 ), typeEleven, (char) 'ﹰ', (char) 'ﹰ', (char) 'ﹰ', (char) 'ﹰ', (char) 'ﹱ'),
            /* 1612 */ new GlyphEntryAlt(this, (char) (base + 43 ), typeEleven, (char) 'ﹲ', (char) 'ﹲ', (char) 'ﹲ', (char) 'ﹲ', (char) 'ﹲ'),
            /* 1613 */ new GlyphEntryAlt(this, (char) (base + 44 ), typeEleven, (char) 'ﹴ', (char) 'ﹴ', (char) 'ﹴ', (char) 'ﹴ', (char) 'ﹴ'),
            /* 1614 */ new GlyphEntryAlt(this, (char) (base + 45 ), typeEleven, (char) 'ﹶ', (char) 'ﹶ', (char) 'ﹶ', (char) 'ﹶ', (char) 'ﹷ'),
            /* 1615 */ new GlyphEntryAlt(this, (char) (base + 46 ), typeEleven, (char) 'ﹸ', (char) 'ﹸ', (char) 'ﹸ', (char) 'ﹸ', (char) 'ﹹ'),
            /* 1616 */ new GlyphEntryAlt(this, (char) (base + 47 ), typeEleven, (char) 'ﹺ', (char) 'ﹺ', (char) 'ﹺ', (char) 'ﹺ', (char) 'ﹻ'),
            /* 1617 */ new GlyphEntryAlt(this, (char) (base + 48 ), typeEleven, (char) 'ﹼ', (char) 'ﹼ', (char) 'ﹼ', (char) 'ﹼ', (char) 'ﹽ'),
            /* 1618 */ new GlyphEntryAlt(this, (char) (base + 49 ), typeEleven, (char) 'ﹾ', (char) 'ﹾ', (char) 'ﹾ', (char) 'ﹾ', (char) 'ﹿ'),
            /* 1619 */ new GlyphEntryAlt(this, (char) (base + 50 ), typeEleven, (char) 'ٓ', (char) 'ٓ', (char) 'ٓ', (char) 'ٓ', (char) 'ٓ'),
            /* 1620 */ new GlyphEntryAlt(this, (char) (base + 51 ), typeEleven, (char) 'ٔ', (char) 'ٔ', (char) 'ٔ', (char) 'ٔ', (char) 'ٔ'),
            /* 1621 */ new GlyphEntryAlt(this, (char) (base + 52 ), typeEleven, (char) 'ٕ', (char) 'ٕ', (char) 'ٕ', (char) 'ٕ', (char) 'ٕ'),
            /* 1622 */ new GlyphEntryAlt(this, (char) (base + 53 ), typeOne, (char) 'ﻻ', (char) 'ﻻ', (char) 'ﻼ', (char) 'ﻻ', (char) 'ﻼ'),
            /* 1623 */ new GlyphEntryAlt(this, (char) (base + 54 ), typeOne, (char) 'ﻷ', (char) 'ﻷ', (char) 'ﻸ', (char) 'ﻷ', (char) 'ﻸ'),
            /* 1624 */ new GlyphEntryAlt(this, (char) (base + 55 ), typeOne, (char) 'ﻹ', (char) 'ﻹ', (char) 'ﻺ', (char) 'ﻹ', (char) 'ﻺ'),
            /* 1625 */ new GlyphEntryAlt(this, (char) (base + 56 ), typeOne, (char) 'ﻵ', (char) 'ﻵ', (char) 'ﻶ', (char) 'ﻵ', (char) 'ﻶ'),
        };
    }

}
