/*
 * Unit tests of MorphologicalParser.parseAll, compared through the toString of the list it
 * returns.
 */
package com.torrilio.greekinterlinearbible;

import com.torrilio.greekinterlinearbible.morphology.MorphologicalParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MorphologyTest {

    private static String parsed(final String code) {
        return MorphologicalParser.parseAll(code).toString();
    }

    @Test
    public void greekAndHebrewCodesParseIntoTheirCategories() {
        assertEquals("[V-AIA-3S]", parsed("V-AIA-3S"));
        assertEquals("[V-PPA-NMS]", parsed("V-PPA-NMS"));
        assertEquals("[PPro-AM3S]", parsed("PPro-AM3S"));
        // Pieces are split on " | " and their letters come out in upper case, so "Prep-b" becomes
        // Prep-B.
        assertEquals("[Prep-B, N-FS]", parsed("Prep-b | N-fs"));
        assertEquals("[Cj-W, DirObjM]", parsed("Cj-w | DirObjM"));
        assertEquals("[V-Qal-P-3MS]", parsed("V-Qal-P-3ms"));
        assertEquals("[V-Qal-Prtcpl-MSD]", parsed("V-Qal-Prtcpl-msd"));
    }

    @Test
    public void piecesWithoutAPartOfSpeechFallBackAndUnknownOnesAreSkipped() {
        // A comma also splits pieces, and "3ms" has no part of speech but is still kept, as 3MS.
        assertEquals("[3MS, Pn]", parsed("3ms, Pn"));
        // "Xyz" parses to nothing and is left out, leaving only N-MP.
        assertEquals("[N-MP]", parsed("N-mp | Xyz"));
    }
}
