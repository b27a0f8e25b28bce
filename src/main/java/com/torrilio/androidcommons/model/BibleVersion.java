/*
 * Fixed catalogue of Bible translations, grouped by language in declaration order, where each
 * constant carries a display long name and an abbreviation string. Lookups scan values() linearly:
 * getByAbbreviation matches the abbreviation field and getByName matches the constant name, and
 * both return null rather than throwing when nothing matches. getNamesForUI joins the two fields
 * into a "Long Name (ABBR)" label. The fields are non-final and have setters, so the per-constant
 * values are mutable state shared across the whole JVM, and changing them alters what the lookups
 * and labels return.
 */
package com.torrilio.androidcommons.model;

/**
 * Constant names must be valid Java identifiers, so an abbreviation containing a hyphen is stored
 * with an underscore in the name, e.g. ERV_AR for "ERV-AR"; callers must pick the lookup that
 * matches the form of string they hold.
 */
public enum BibleVersion {

    /**
     * Arabic
     */
    ERV_AR("Arabic Bible: Easy-to-Read Version", "ERV-AR"),
    ALAB("Arabic Life Application Bible","ALAB"),

    /**
     * Awadhi
     */
    ERV_AWA("Awadhi Bible: Easy-to-Read Version", "ERV-AWA"),

    /**
     * Bulgarian
     */
    BG1940("1940 Bulgarian Bible", "BG1940"),
    BULG("Bulgarian Bible","BULG"),
    ERV_BG("Bulgarian New Testament: Easy-to-Read Version", "ERV-BG"),
    BPB("Bulgarian Protestant Bible", "BPB"),

    /**
     * Cebuano
     */
    APSD_CEB("Ang Pulong Sa Dios","APSD-CEB"),

    B21("Bible 21", "B21"),

    /**
     * Czech
     */
    SNC("Slovo na cestu","SNC"),

    /**
     * Danish
     */
    BPH("Bibelen på hverdagsdansk", "BPH"),
    DN1933("Dette er Biblen på dansk", "DN1933"),

    /**
     * German
     */
    HOF("Hoffnung für Alle", "HOF"),
    LUTH1545("Luther Bibel 1545","LUTH1545"),
    NGU_DE("Neue Genfer Übersetzung", "NGU-DE"),
    SCH1951("Schlachter 1951","SCH1951"),
    SCH2000("Schlachter 2000", "SCH2000"),

    /**
     * English Versions
     */
    KJ21("21st Century King James Version","KJ21"),
    ASV("American Standard Version", "ASV"),
    AMP("Amplified Bible", "AMP"),
    CSB("Christian Standard Bible", "CSB"),
    CEB("Common English Bible", "CEB"),
    CJB("Complete Jewish Bible", "CJB"),
    CEV("Contemporary English Version", "CEV"),
    DARBY("Darby Translation","DARBY"),
    DRA("Douay-Rheims 1899 American Edition", "DRA"),
    ERV("Easy-to-Read Version", "ERV"),
    ESV("English Standard Version", "ESV"),
    ESVUK("English Standard Version Anglicised", "ESVUK"),
    EXB("Expanded Bible", "EXB"),
    GNV("1599 Geneva Bible", "GNV"),
    GW("GOD'S WORD Translation", "GW"),
    GNT("Good News Translation", "GNT"),
    HCSB("Holman Christian Standard Bible", "HCSB"),
    ICB("International Children’s Bible", "ICB"),
    ISV("International Standard Version", "ISV"),
    PHILLIPS("J.B. Phillips New Testament","PHILLIPS"),
    JUB("Jubilee Bible 2000", "JUB"),
    KJV("King James Version","KJV"),
    AKJV("Authorized (King James) Version", "AKJV"),
    LEB("Lexham English Bible", "LEB"),
    TLB("Living Bible", "TLB"),
    MSG("The Message", "MSG"),
    MEV("Modern English Version", "MEV"),
    MOUNCE("Mounce Reverse-Interlinear New Testament", "MOUNCE"),
    NOG("Names of God Bible", "NOG"),
    NABRE("New American Bible (Revised Edition)", "NABRE"),
    NASB("New American Standard Bible","NASB"),
    NASB1995("New American Standard Bible 1995","NASB1995"),
    NCB("New Catholic Bible", "NCB"),
    NCV("New Century Version", "NCV"),
    NET("New English Translation","NET"),
    NIRV("New International Reader's Version","NIRV"),
    NIV("New International Version", "NIV"),
    NIVUK("New International Version - UK", "NIVUK"),
    NKJV("New King James Version", "NKJV"),
    NLV("New Life Version", "NLV"),
    NLT("New Living Translation", "NLT"),
    NRSV("New Revised Standard Version", "NRSV"),
    NRSVA("New Revised Standard Version, Anglicised", "NRSVA"),
    NRSVACE("New Revised Standard Version, Anglicised Catholic Edition", "NRSVACE"),
    NRSVCE("New Revised Standard Version Catholic Edition", "NRSVCE"),
    OJB("Orthodox Jewish Bible", "OJB"),
    RSV("Revised Standard Version", "RSV"),
    RSVCE("Revised Standard Version Catholic Edition", "RSVCE"),
    TLV("Tree of Life Version", "TLV"),
    VOICE("The Voice", "VOICE"),
    WEB("World English Bible", "WEB"),
    WE("Worldwide English (New Testament)", "WE"),
    WYC("Wycliffe Bible","WYC"),
    YLT("Young's Literal Translation","YLT"),

    /**
     * Spanish Versions
     */
    LBLA("La Biblia de las Américas","LBLA"),
    JBS("Biblia del Jubileo","JBS"),
    DHH("Dios Habla Hoy","DHH"),
    NBLA("Nueva Biblia de las Américas","NBLA"),
    NBV("Nueva Biblia Viva","NBV"),
    NTV("Nueva Traducción Viviente","NTV"),
    CST("Nueva Versión Internacional (Castilian)","CST"),
    NVI("Nueva Versión Internacional","NVI"),
    PDT("Palabra de Dios para Todos","PDT"),
    BLP("La Palabra (España)","BLP"),
    BLPH("La Palabra (Hispanoamérica)","BLPH"),
    /**
     * The name has an underscore and the abbreviation a hyphen, so getByName("RVA-2015") and
     * getByAbbreviation("RVA_2015") both return null; only the matching pairing finds this
     * constant.
     */
    RVA_2015("Reina Valera Actualizada","RVA-2015"),
    RVC("Reina Valera Contemporánea","RVC"),
    RVR1960("Reina-Valera 1960","RVR1960"),
    RVR1977("Reina Valera 1977","RVR1977"),
    RVR1995("Reina-Valera 1995","RVR1995"),
    RVA("Reina-Valera Antigua","RVA"),
    TLA("Traducción en lenguaje actual","TLA"),

    // Finnish
    R1933("Raamattu 1933/38","R1933"),

    // French
    BDS("La Bible du Semeur","BDS"),
    LSG("Louis Segond","LSG"),
    NEG1979("Nouvelle Edition de Genève","NEG1979"),
    SG21("Segond 21","SG21"),

    /**
     * Greek
     */
    TR1550("1550 Stephanus New Testament","TR1550"),
    WHNU("1881 Westcott-Hort New Testament","WHNU"),
    TR1894("1894 Scrivener New Testament","TR1894"),
    SBLGNT("SBL Greek New Testament","SBLGNT"),

    /**
     * Hebrew
     */
    HHH("Habrit Hakhadasha/Haderekh","HHH"),
    WLC("The Westminster Leningrad Codex","WLC"),

    /**
     * Hindi
     */
    ERV_HI("Hindi Bible: Easy-to-Read Version", "ERV-HI"),

    /**
     * Hiligaynon
     */
    HLGN("Ang Pulong Sang Dios","HLGN"),

    /**
     * Croatian
     */
    CRO("Knijga O Kristu","CRO"),

    /**
     * Haitian Creole
     */
    HCV("Haitian Creole Version","HCV"),

    /**
     * Hungarian
     */
    KAR("Hungarian Károli", "KAR"),
    ERV_HU("Hungarian Bible: Easy-to-Read Version", "ERV-HU"),
    NT_HU("Hungarian New Translation", "NT-HU"),

    /**
     * Hawaiʻi Pidgin
     */
    HWP("Hawai‘i Pidgin","HWP"),

    /**
     * Icelandic
     */
    ICELAND("Icelandic Bible", "ICELAND"),

    // Italian
    BDG("La Bibbia della Gioia","BDG"),
    CEI("Conferenza Episcopale Italiana","CEI"),
    LND("La Nuova Diodati","LND"),
    NR1994("Nuova Riveduta 1994","NR1994"),
    NR2006("Nuova Riveduta 2006","NR2006"),

    /**
     * Korean
     */
    KRV("Korean Revised Version", "개역성경"),

    /**
     * Latin
     */
    VULGATE("Biblia Sacra Vulgata", "VULGATE"),

    /**
     * Maori
     */
    MAORI("Maori Bible", "MAORI"),

    /**
     * Macedonian
     */
    MNT("Macedonian New Testament", "MNT"),

    /**
     * Marathi
     */
    ERV_MR("Marathi Bible: Easy-to-Read Version", "ERV-MR"),

    /**
     * Mongolian
     */
    REIMER("Reimer 2001", "REIMER"),

    /**
     * Nepali
     */
    ERV_NE("Nepali Bible: Easy-to-Read Version", "ERV-NE"),

    /**
     * Netherlands
     */
    HTB("Het Boek","HTB"),

    /**
     * Norsk
     */
    DNB1930("Det Norsk Bibelselskap 1930","DNB1930"),
    LB("En Levende Bok","LB"),

    /**
     * Oriya
     */
    ERV_OR("Oriya Bible: Easy-to-Read Version", "ERV-OR"),

    /**
     * Punjabi
     */
    ERV_PA("Punjabi Bible: Easy-to-Read Version", "ERV-PA"),

    /**
     * Polish
     */
    NP("Nowe Przymierze", "NP"),
    SZ_PL("Słowo Życia", "SZ-PL"),

    /**
     * Portuguese
     */
    AA("João Ferreira de Almeida Atualizada", "AA"),
    ARC("Almeida Revista e Corrigida 2009", "ARC"),
    NVI_PT("Nova Versão Internacional", "NVI-PT"),
    OL("O Livro", "OL"),
    VFL("Portuguese New Testament: Easy-to-Read Version", "VFL"),

    /**
     * Qʼeqchiʼ
     */
    MTDS("Mushuj Testamento Diospaj Shimi", "MTDS"),

    /**
     * Quiché
     */
    QUT("Quiché, Centro Occidental", "QUT"),

    /**
     * Romanian
     */
    RMNN("Cornilescu", "RMNN"),
    NTLR("Nouă Traducere În Limba Română", "NTLR"),

    /**
     * Russian
     */
    ERV_RU("Russian New Testament: Easy-to-Read Version", "ERV-RU"),
    RUSV("Russian Synodal Version","RUSV"),
    SZ("Slovo Zhizny","SZ"),

    /**
     * Slovak
     */
    NPK("Nádej pre kazdého", "NPK"),

    /**
     * Somali
     */
    SOM("Somali Bible", "SOM"),

    /**
     * Albanian
     */
    ALB("Albanian Bible", "ALB"),

    /**
     * Serbian
     */
    ERV_SR("Serbian New Testament: Easy-to-Read Version", "ERV-SR"),

    /**
     * Svenska
     */
    SVL("Nya Levande Bibeln","SVL"),
    SV1917("Svenska 1917", "SV1917"),
    SFB("Svenska Folkbibeln","SFB"),

    /**
     * Swahili
     */
    SNT("Neno: Bibilia Takatifu","SNT"),

    /**
     * Tamil
     */
    ERV_TA("Tamil Bible: Easy-to-Read Version", "ERV-TA"),

    /**
     * Thai
     */
    TNCV("Thai New Contemporary Bible", "TNCV"),
    ERV_TH("Thai New Testament: Easy-to-Read Version", "ERV-TH"),

    /**
     * Tagalog
     */
    SND("Ang Salita ng Diyos","SND"),

    /**
     * Twi
     */
    NA_TWI("Nkwa Asem","NA-TWI"),

    /**
     * Ukrainian
     */
    UKR("Ukrainian Bible", "UKR"),
    ERV_UK("Ukrainian New Testament: Easy-to-Read Version", "ERV-UK"),

    /**
     * Urdu
     */
    ERV_UR("Urdu Bible: Easy-to-Read Version", "ERV-UR"),

    /**
     * Vietnamese
     */
    VIET("1934 Vietnamese Bible", "VIET"),
    BD2011("Bản Dịch 2011","BD2011"),
    BPT("Vietnamese Bible: Easy-to-Read Version", "BPT"),

    /**
     * Chinese (Mandarin)
     */
    CCB("Chinese Contemporary Bible", "CCB"),
    ERV_ZH("Chinese New Testament: Easy-to-Read Version", "ERV-ZH"),
    CNVT("Chinese New Version (Traditional)", "CNVT"),
    CSBS("Chinese Standard Bible (Simplified)", "CSBS"),
    CSBT("Chinese Standard Bible (Traditional)", "CSBT"),
    CUVS("Chinese Union Version (Simplified)", "CUVS"),
    CUV("Chinese Union Version (Traditional)","CUV"),
    CUVMPS("Chinese Union Version Modern Punctuation (Simplified)", "CUVMPS"),
    CUVMPT("Chinese Union Version Modern Punctuation (Traditional)", "CUVMPT");

    /**
     * Assigned from the second constructor argument; unlike the constant name it may contain
     * hyphens or non-ASCII text.
     */
    private String abbreviation;
    /**
     * Full display title, taken from the first constructor argument and placed before the
     * abbreviation by getNamesForUI.
     */
    private String longName;

    /**
     * Arguments arrive as (longName, abbreviation), the reverse of the field declaration order, so
     * each constant lists its title first; swapping them in a new constant would make
     * getByAbbreviation search against its title instead.
     */
    BibleVersion(String longName, String abbreviation){
        this.longName = longName;
        this.abbreviation = abbreviation;
    }

    /**
     * Walks the constants in declaration order and returns the first whose abbreviation equals the
     * argument exactly and case-sensitively, e.g. "NVI-PT" gives NVI_PT while "esv" or null gives
     * null. Each call scans the constants again, so cost grows with their count.
     */
    public static BibleVersion getByAbbreviation(String abbrev) {
        for (BibleVersion v : BibleVersion.values()) {
            if (v.getAbbreviation().equals(abbrev)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Same scan as getByAbbreviation but against name(), the Java identifier; unlike valueOf it
     * returns null instead of throwing for unknown or null input, e.g. "ESVUK" gives ESVUK while
     * "ERV-HU" gives null.
     */
    public static BibleVersion getByName(String versionName) {
        for (BibleVersion v : BibleVersion.values()) {
            if (v.name().equals(versionName)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Prints one line per constant, e.g. "ESV, English Standard Version, ESV", which makes name
     * and abbreviation mismatches easy to spot; the lookups do not use it.
     */
    public static void main(String[] args) {
        for (BibleVersion v : BibleVersion.values()) {
            System.out.println(v.name() + ", " + v.getLongName() + ", " + v.getAbbreviation());
        }
    }

    /**
     * Returns the current value, which reflects any earlier setAbbreviation call rather than
     * necessarily the declared one.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public String getLongName() {
        return longName;
    }

    /**
     * Produces "longName (abbreviation)", e.g. "English Standard Version (ESV)" for ESV, the same
     * shape CommonsVerse uses for its default version label and parses back with getVersionCode.
     */
    public String getNamesForUI() {
        StringBuilder sb = new StringBuilder(this.getLongName());
        sb
            .append(" (").append(this.getAbbreviation()).append(")");
        return sb.toString();
    }

    /**
     * Changes the value on the single shared constant, so every holder of it sees the change at
     * once; getByAbbreviation then matches the new value and no longer the old one, and no
     * synchronization guards the write.
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * Likewise global: the new title appears in getNamesForUI and main output for every user of
     * this constant.
     */
    public void setLongName(String longName) {
        this.longName = longName;
    }
}
