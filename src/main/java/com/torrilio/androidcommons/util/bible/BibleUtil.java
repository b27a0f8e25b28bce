/*
 * Sorts the Bible languages, or the versions of one language, with a comparator the caller picks,
 * and maps each sorted item to one string. Each public comparator compares a single String
 * property. getLanguages and getVersions do the sorting, and every name method calls one of them
 * and then fills a new array of the same length in sorted order. getLanguagesArray yields native
 * language names, and getVersionsArray takes such a name back to find the language whose versions
 * it lists.
 */
package com.torrilio.androidcommons.util.bible;

import com.torrilio.androidcommons.model.BibleLanguage;
import com.torrilio.androidcommons.model.BibleVersion;

import java.util.Arrays;
import java.util.Comparator;

public class BibleUtil {

    // Sorters
    public static Comparator<BibleVersion> SortVersionsByLongName = new Comparator<BibleVersion>() {
        @Override
        public int compare(BibleVersion version1, BibleVersion version2) {
            return (version1.getLongName()).compareTo( version2.getLongName() );
        }
    };

    public static Comparator<BibleVersion> SortVersionsByName = new Comparator<BibleVersion>() {
        @Override
        public int compare(BibleVersion version1, BibleVersion version2) {
            return (version1.name()).compareTo( version2.name() );
        }
    };

    public static Comparator<BibleLanguage> SortLanguagesByEnglishName = new Comparator<BibleLanguage>() {
        @Override
        public int compare(BibleLanguage language1, BibleLanguage language2) {
            return (language1.getEnglishName()).compareTo( language2.getEnglishName() );
        }
    };

    public static Comparator<BibleLanguage> SortLanguagesByName = new Comparator<BibleLanguage>() {
        @Override
        public int compare(BibleLanguage language1, BibleLanguage language2) {
            // name() is the constant's identifier, so this order follows identifiers, not any
            // display name.
            return language1.name().compareTo( language2.name() );
        }
    };

    public static Comparator<BibleLanguage> SortLanguagesByNameNative = new Comparator<BibleLanguage>() {
        @Override
        public int compare(BibleLanguage language1, BibleLanguage language2) {
            // String.compareTo is case-sensitive and compares char values, so uppercase sorts
            // before lowercase: "Zulu" comes before "español" because 'Z' is 90 and 'e' is 101.
            return language1.getNativeName().compareTo( language2.getNativeName() );
        }
    };


    /**
     * Returns the name() identifiers in the order sortBy gives.
     */
    public static String[] getLanguageNames( Comparator<BibleLanguage> sortBy ){
        // Sort
        BibleLanguage[] languages = getLanguages( sortBy );

        // Build return array
        String[] languageNames = new String[languages.length];
        // i walks the result array in step with the sorted array, so index k holds the name of the
        // k-th language.
        int i = 0;
        for( BibleLanguage language : languages ) {
            languageNames[i++] = language.name();
        }

        return languageNames;
    }

    public static String[] getLanguageNamesForUI( Comparator<BibleLanguage> sortBy ){
        // Sort
        BibleLanguage[] languages = getLanguages( sortBy );

        // Build return array
        String[] languageNames = new String[languages.length];
        int i = 0;
        for( BibleLanguage language : languages ) {
            languageNames[i++] = language.getNameForUI();
        }

        return languageNames;
    }

    public static String[] getLanguageNamesNative( Comparator<BibleLanguage> sortBy ){
        // Sort
        BibleLanguage[] languages = getLanguages( sortBy );

        // Build return array
        String[] languageNames = new String[languages.length];
        int i = 0;
        for( BibleLanguage language : languages ) {
            languageNames[i++] = language.getNativeName();
        }

        return languageNames;
    }

    public static BibleLanguage[] getLanguages( Comparator<BibleLanguage> sortBy ){
        // Sort
        BibleLanguage[] languages = BibleLanguage.values();
        // Arrays.sort on objects is stable, so languages that the comparator ties keep their
        // declaration order from values().
        Arrays.sort( languages, sortBy );

        return languages;
    }

    /**
     * Convenience method
     * @return All language native names sorted by Bible Language Native Name (nameNative)
     */
    public static String[] getLanguagesArray(){
        // Sorting and naming by the same native-name property gives an alphabetical list of
        // exactly the strings returned.
        return getLanguageNamesNative( BibleUtil.SortLanguagesByNameNative );
    }

    public static String[] getVersionNames( Comparator<BibleVersion> sortBy,
                                            BibleLanguage language ){
        // Sort
        BibleVersion[] versions = getVersions( sortBy, language );

        // Build return array
        String[] versionNames = new String[versions.length];
        int i = 0;
        for( BibleVersion version : versions ) {
            versionNames[i++] = version.name();
        }

        return versionNames;
    }

    public static String[] getVersionNamesForUI( Comparator<BibleVersion> sortBy,
                                              BibleLanguage language ){
        // Sort
        BibleVersion[] versions = getVersions( sortBy, language );

        // Build return array
        String[] versionNames = new String[versions.length];
        int i = 0;
        for( BibleVersion version : versions ) {
            versionNames[i++] = version.getNamesForUI();
        }

        return versionNames;
    }

    public static BibleVersion[] getVersions( Comparator<BibleVersion> sortBy,
                                              BibleLanguage language ){
        // Sort
        BibleVersion[] versions = language.getVersions();
        // Sorts in place the array returned by language.getVersions() and returns that same array.
        Arrays.sort( versions, sortBy );

        return versions;
    }

    /**
     * Convenience method
     * @return UI names of the versions of the given language, sorted by long name
     */
    public static String[] getVersionsArray(String languageNameNative){
        // The argument is resolved through BibleLanguage.getByNameNative, so a string from
        // getLanguagesArray finds its language. The versions come back as UI names sorted by long
        // name.
        return getVersionNamesForUI(BibleUtil.SortVersionsByLongName, BibleLanguage.getByNameNative(languageNameNative));
    }

}
