/*
 * Maps each supported language, keyed by a short upper-case constant name, to an English name, a
 * native name and the BibleVersion constants offered in it. Three static lookups scan values() in
 * declaration order and return the first constant whose constant name, UI label or native name
 * equals the argument, or null when none does. The UI label is built by getNameForUI, so
 * getByNameFromUI only finds strings in the form that method produces. The setters change state on
 * the single shared instance of each constant, so any change is seen by every caller and alters
 * what the lookups match.
 */
package com.torrilio.androidcommons.model;

public enum BibleLanguage {

    /**
     * Each constant passes its English name, its native name, then any number of versions; the
     * versions keep the order given here in the array getVersions returns.
     */
    AR("Arabic", "العربية", BibleVersion.ERV_AR, BibleVersion.ALAB),
    AWA("Awadhi", "अवधी", BibleVersion.ERV_AWA),
    BG("Bulgarian", "Български", BibleVersion.BG1940, BibleVersion.BULG, BibleVersion.ERV_BG, BibleVersion.BPB),
    CEB("Cebuano", "Cebuano", BibleVersion.APSD_CEB),
    CS("Czech", "\u010ce\u0161tina", BibleVersion.B21, BibleVersion.SNC),
    DA("Danish", "Dansk", BibleVersion.BPH, BibleVersion.DN1933),
    DE("German", "Deutsch", BibleVersion.HOF, BibleVersion.LUTH1545, BibleVersion.NGU_DE, BibleVersion.SCH1951, BibleVersion.SCH2000),
    EN("English", "English", BibleVersion.KJ21, BibleVersion.ASV, BibleVersion.AMP, BibleVersion.CSB,
            BibleVersion.CEB, BibleVersion.CJB, BibleVersion.CEV, BibleVersion.DARBY, BibleVersion.DRA,
            BibleVersion.ERV, BibleVersion.ESV, BibleVersion.ESVUK, BibleVersion.EXB, BibleVersion.GNV,
            BibleVersion.GW, BibleVersion.GNT, BibleVersion.HCSB, BibleVersion.ICB, BibleVersion.ISV,
            BibleVersion.PHILLIPS, BibleVersion.JUB, BibleVersion.KJV, BibleVersion.AKJV, BibleVersion.LEB,
            BibleVersion.TLB, BibleVersion.MSG, BibleVersion.MEV, BibleVersion.MOUNCE, BibleVersion.NOG,
            BibleVersion.NABRE, BibleVersion.NASB, BibleVersion.NASB1995, BibleVersion.NCB, BibleVersion.NCV,
            BibleVersion.NET, BibleVersion.NIRV, BibleVersion.NIV, BibleVersion.NIVUK, BibleVersion.NKJV,
            BibleVersion.NLV, BibleVersion.NLT, BibleVersion.NRSV, BibleVersion.NRSVA, BibleVersion.NRSVACE,
            BibleVersion.NRSVCE, BibleVersion.OJB, BibleVersion.RSV, BibleVersion.RSVCE, BibleVersion.TLV,
            BibleVersion.VOICE, BibleVersion.WEB, BibleVersion.WE, BibleVersion.WYC, BibleVersion.YLT),
    ES("Spanish", "Español", BibleVersion.LBLA, BibleVersion.JBS, BibleVersion.DHH, BibleVersion.NBLA, BibleVersion.NBV,
            BibleVersion.NTV, BibleVersion.CST, BibleVersion.NVI, BibleVersion.PDT, BibleVersion.BLP, BibleVersion.BLPH,
            BibleVersion.RVA_2015, BibleVersion.RVC, BibleVersion.RVR1960, BibleVersion.RVR1977, BibleVersion.RVR1995,
            BibleVersion.RVA, BibleVersion.TLA),
    FI("Finnish", "Suomi", BibleVersion.R1933),
    FR("French", "Français", BibleVersion.BDS, BibleVersion.LSG, BibleVersion.NEG1979, BibleVersion.SG21),
    GRC("Greek", "Κοινη", BibleVersion.TR1550, BibleVersion.WHNU, BibleVersion.TR1894,
            BibleVersion.SBLGNT),
    HE("Hebrew", "עברית", BibleVersion.HHH, BibleVersion.WLC),
    HI("Hindi", "हिन्दी", BibleVersion.ERV_HI),
    HIL("Hiligaynon", "Ilonggo", BibleVersion.HLGN),
    HR("Croatian", "Hrvatski", BibleVersion.CRO),
    HT("Haitian Creole", "Kreyòl ayisyen", BibleVersion.HCV),
    HU("Hungarian", "Magyar", BibleVersion.KAR, BibleVersion.ERV_HU, BibleVersion.NT_HU),
    HWC("Hawai‘i Pidgin", "Hawai‘i Pidgin", BibleVersion.HWP),
    IS("Icelandic", "Íslenska", BibleVersion.ICELAND),
    IT("Italian", "Italiano", BibleVersion.BDG, BibleVersion.CEI, BibleVersion.LND, BibleVersion.NR1994, BibleVersion.NR2006),
    KO("Korean", "한국어", BibleVersion.KRV),
    LA("Latin", "Latina", BibleVersion.VULGATE),
    MI("Maori", "Māori", BibleVersion.MAORI),
    MK("Macedonian", "Македонски", BibleVersion.MNT),
    MR("Marathi", "मराठी", BibleVersion.ERV_MR),
    NDS("Low German", "Plautdietsch", BibleVersion.REIMER),
    NE("Nepali", "नेपाली", BibleVersion.ERV_NE),
    NL("Dutch", "Nederlands", BibleVersion.HTB),
    NO("Norwegian", "Norsk", BibleVersion.DNB1930, BibleVersion.LB),
    OR("Oriya", "\u0b13\u0b21\u0b3c\u0b3f\u0b06", BibleVersion.ERV_OR),
    PA("Punjabi", "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40", BibleVersion.ERV_PA),
    PL("Polish", "Polski", BibleVersion.NP, BibleVersion.SZ_PL),
    PT("Portuguese", "Português", BibleVersion.AA, BibleVersion.ARC, BibleVersion.NVI_PT, BibleVersion.OL,
            BibleVersion.VFL),
    QU("Quichua", "Quichua", BibleVersion.MTDS),
    QUT("K'iche'", "Quiché", BibleVersion.QUT),
    RO("Romanian", "Română", BibleVersion.RMNN, BibleVersion.NTLR),
    RU("Russian", "Русский", BibleVersion.ERV_RU, BibleVersion.RUSV, BibleVersion.SZ),
    SK("Slovak", "Slovenčina", BibleVersion.NPK),
    SO("Somali", "Somali", BibleVersion.SOM),
    SQ("Albanian", "Shqip", BibleVersion.ALB),
    SR("Serbian", "Српски", BibleVersion.ERV_SR),
    SV("Swedish", "Svenska", BibleVersion.SVL, BibleVersion.SV1917, BibleVersion.SFB),
    SW("Swahili", "Kiswahili", BibleVersion.SNT),
    TA("Tamil", "தமிழ்", BibleVersion.ERV_TA),
    TH("Thai", "ภาษาไทย", BibleVersion.TNCV, BibleVersion.ERV_TH),
    TL("Tagalog", "Tagalog", BibleVersion.SND),
    TWI("Twi", "Twi", BibleVersion.NA_TWI),
    UK("Ukrainian", "Українська", BibleVersion.UKR, BibleVersion.ERV_UK),
    UR("Urdu", "اردو", BibleVersion.ERV_UR),
    VI("Vietnamese", "Ti\u00eang Vi\u00eat", BibleVersion.VIET, BibleVersion.BD2011, BibleVersion.BPT),
    ZH("Chinese", "汉语", BibleVersion.CCB, BibleVersion.ERV_ZH, BibleVersion.CNVT, BibleVersion.CSBS, BibleVersion.CSBT,
            BibleVersion.CUVS, BibleVersion.CUV, BibleVersion.CUVMPS, BibleVersion.CUVMPT);


    /**
     * Also forms the first part of every UI label, and is the value tested against "Oriya" and
     * "Punjabi" when that label is built.
     */
    private String englishName;
    private String nativeName;
    /**
     * Holds the array created from the constructor's varargs; getVersions hands out this same
     * array, not a copy, so writing into it changes the constant for all callers.
     */
    private BibleVersion[] versions;

    BibleLanguage(String englishName, String nativeName, BibleVersion... versions) {
        this.englishName = englishName;
        this.nativeName = nativeName;
        this.versions = versions;
    }

    /**
     * Matches the constant name such as "DE" or "EN" case-sensitively, so "de" returns null; a
     * null argument also gives null because equals(null) is false.
     */
    public static BibleLanguage getByName(String name) {
        for (BibleLanguage bl : BibleLanguage.values()) {
            if (bl.name().equals(name)) { return bl; }
        }

        return null;
    }

    /**
     * Expects the full label from getNameForUI: "German/Deutsch" returns DE, while "German" alone
     * returns null because DE's label carries the native suffix. For Cebuano, whose two names are
     * equal, the label and so the accepted string is just "Cebuano".
     */
    public static BibleLanguage getByNameFromUI(String name) {
        for (BibleLanguage bl : BibleLanguage.values()) {
            if (bl.getNameForUI().equals(name)) { return bl; }
        }

        return null;
    }

    /**
     * Exact match on the stored native name, e.g. "Deutsch" gives DE; the argument must match it
     * character for character.
     */
    public static BibleLanguage getByNameNative(String name) {
        for (BibleLanguage bl : BibleLanguage.values()) {
            if (bl.getNativeName().equals(name)) { return bl; }
        }

        return null;
    }

    /**
     * Prints one line per constant in declaration order, such as "DE, German, Deutsch".
     */
    static public void main(String... args) {
        for (BibleLanguage bl: BibleLanguage.values()) {
            System.out.println( bl.name() + ", " + bl.getEnglishName() + ", " + bl.getNativeName());
        }
    }

    public String getEnglishName() {
        return englishName;
    }

    /**
     * Builds "English/Native", e.g. "German/Deutsch", but returns the English name alone when both
     * names are equal, as for "Tagalog", or when the English name is "Oriya" or "Punjabi", so
     * those two labels never show the native name.
     */
    public String getNameForUI() {
        StringBuilder sb = new StringBuilder(getEnglishName());
        if (!getEnglishName().equals(getNativeName()) &&
                !getEnglishName().equals("Oriya") &&
                !getEnglishName().equals("Punjabi")) {
            sb.append("/");
            sb.append(getNativeName());
        }

        return sb.toString();
    }

    public String getNativeName() {
        return nativeName;
    }

    public BibleVersion[] getVersions() {
        return versions;
    }

    /**
     * Changing the English name also changes the UI label, so strings saved from an earlier
     * getNameForUI call stop matching getByNameFromUI.
     */
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     * Changes what getByNameNative and getNameForUI see for this constant everywhere in the
     * process.
     */
    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public void setVersions(BibleVersion[] versions) {
        this.versions = versions;
    }
}
