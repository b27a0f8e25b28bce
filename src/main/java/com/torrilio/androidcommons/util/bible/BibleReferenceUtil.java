package com.torrilio.androidcommons.util.bible;

import com.torrilio.androidcommons.model.BibleReference;
import com.torrilio.androidcommons.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses free text such as "John 3:16-18; 4:1" into BibleReference objects. Results carry codes
 * and are not checked against real books or verse counts.
 */
public class BibleReferenceUtil {

    /**
     * Optional prefix 1-3 or I-III, then one or more words of at least two letters each, then an
     * optional dot. Matches "1 John", "II Kings." and "Song of Songs".
     */
    public static final String BOOK_NAME = "\\s*([123]|I{1,3})?(\\s*[\\p{L}]{2,})+\\.?\\s*";

    public static final String ANY_VERSE_TYPE = "(" + ReferenceRegExUtil.NUMBER + "|"
            + ReferenceRegExUtil.RANGE_NUMBERS + "|" + ReferenceRegExUtil.CS_NUMBERS + ")";

    /**
     * Takes a String and searches it for potential Bible references.  This function does not
     * guarantee that the returned data represents valid Bible references.
     * @return one BibleReference per ';'-separated section; sections without a book name reuse the previous book name
     */
    public static List<BibleReference> extractBibleReferencesFromString(String reference){
        // For "John 3:16; 4:1-3", the second section is re-parsed as "John  4:1-3". The extra
        // spaces are collapsed later by removeUselessCharacters.
        List<BibleReference> bibleReferences = new ArrayList<>();
        // Starts empty, so a bare "3:16" before any section with a book keeps its
        // chapter-and-verse-only codes.
        String bookAbbreviationFiller = "";

        String[] referenceSections = reference.split(";");
        for(String sections : referenceSections){
            BibleReference bibleReference = BibleReferenceUtil.getBibleReference(sections);

            // Only sections with a book and valid verses update the carried book.
            // Book-and-chapter-only sections and invalid sections leave it unchanged.
            if(bibleReference.getCodes().contains(BibleReference.Code.VALID_WITH_VERSE_OR_VERSES)){
                bookAbbreviationFiller = bibleReference.getBookName();
            }else if(bibleReference.getCodes().contains(BibleReference.Code.CHAPTER_AND_VERSE_OR_VERSES_ONLY)){
                bibleReference =  BibleReferenceUtil.getBibleReference(bookAbbreviationFiller + " " + sections);
            }
            bibleReferences.add(bibleReference);
        }
        return bibleReferences;
    }

    /**
     * Extracts a key phrase of at most 4 words from a reference text.
     * @param referenceText - The Scripture text corresponding to the reference
     * @param findBestWords - If true, the phrase starts three words before the longest word; otherwise it starts at the first word
     * @return keyPhrase
     */
    public static String extractKeyPhrase(String referenceText, boolean findBestWords){
        // Returns null for text that is not meaningful, and also when no word survives the filter
        // below.
        if (!StringUtil.isMeaningful(referenceText)) {
            return null;
        }

        String[] tempWords = referenceText.split("\\s");
        String[] words = new String[tempWords.length];
        String keyPhrase;

        int numMeaningfulWords=0,longestWordLength=0,longestWordIndex=0;
        for(String word : tempWords){
            if(StringUtil.isMeaningful(word)) {
                words[numMeaningfulWords] = StringUtil.removeSideNeitherLettersNorNumbers(word);
                // The strict > means the first of several equally long words is taken as the
                // longest.
                if (words[numMeaningfulWords].length() > longestWordLength){
                    longestWordLength = words[numMeaningfulWords].length();
                    longestWordIndex = numMeaningfulWords;
                }
                numMeaningfulWords++;
            }
        }

        if(numMeaningfulWords==0) // no meaningful words
            return null;
        words = Arrays.copyOf(words,numMeaningfulWords);

        keyPhrase = "";
        int wordsIncluded=0, kpi=0;
        // The window starts three words before the longest word and keeps four words. Negative
        // indices are skipped, which pushes the window forward. Longest at index 5 gives words
        // 2-5; longest at index 1 gives words 0-3.
        kpi = findBestWords ? longestWordIndex - 3 : kpi;
        while(wordsIncluded < 4 && kpi < words.length) {
            if(kpi >= 0 && kpi < words.length) {
                keyPhrase += " " + words[kpi] + " ";
                wordsIncluded++;
            }
            kpi++;
        }
        keyPhrase = StringUtil.removeSideNeitherLettersNorNumbers(keyPhrase); // just to remove the spaces
        keyPhrase = StringUtil.removeContiguousSpaces(keyPhrase);

        // For cases like "Gen 6:9 Noah was a righteous man, we find out in chapter six of Genesis."
        if(keyPhrase.trim().length() > 25){
            String[] kpa = keyPhrase.trim().split("\\s");
            if(kpa.length==4) {
                keyPhrase = kpa[0].length() > kpa[3].length() ? kpa[0]+" "+kpa[1]+" "+kpa[2] : kpa[1]+" "+kpa[2]+" "+kpa[3];
            }
        }

        return keyPhrase.trim();
    }

    public static int extractVerseCount(String reference){
        // Counts the parsed verse numbers, for example "John 3:16-18" gives 3.
        BibleReference br = getBibleReference(reference);
        return br.getVerses().length;
    }

    /**
     * Parses a single Bible reference.  This function does not
     * guarantee that the returned data represents a valid Bible reference.
     * @return reference - The parsed Bible reference with its codes set
     */
    public static BibleReference getBibleReference(String reference) {
        BibleReference bibleReference = new BibleReference();
        int chapter;
        String verse;

        // Patterns are tried in order: book and chapter; chapter:verses with no book; book with
        // chapter:verses.
        reference = BibleReferenceUtil.removeUselessCharacters(reference);

        if (Pattern.compile(BibleReferenceUtil.BOOK_NAME + ReferenceRegExUtil.CHAPTER).matcher(reference).matches()) {
            // The remainder after the book is the chapter. For "John 3", verse is "3" and the book
            // name is "John ", with the trailing space kept.
            verse = reference.replaceFirst(BOOK_NAME, "");
            bibleReference.setBookName(reference.substring(0, reference.length() - verse.length()));

            chapter = Integer.parseInt(verse);
            bibleReference.setChapter(chapter);
            bibleReference.setCode(BibleReference.Code.BOOK_AND_CHAPTER_ONLY);
        } else if (Pattern.compile(ReferenceRegExUtil.CHAPTER + ReferenceRegExUtil.COLON + BibleReferenceUtil.ANY_VERSE_TYPE).matcher(reference).matches()) {
            BibleReferenceUtil.updateEverythingExceptBookName(bibleReference, reference);

            if(!bibleReference.getCodes().contains(BibleReference.Code.INVALID_RANGE)){
                // This overwrites the valid code set above, so callers can tell that a book name
                // still has to be supplied.
                bibleReference.setCodes(Arrays.asList(BibleReference.Code.CHAPTER_AND_VERSE_OR_VERSES_ONLY,BibleReference.Code.INVALID_SYNTAX));
            }
        } else if(Pattern.compile(BOOK_NAME + ReferenceRegExUtil.CHAPTER + ReferenceRegExUtil.COLON + ANY_VERSE_TYPE).matcher(reference).matches()){
            verse = reference.replaceFirst(BOOK_NAME, "");
            bibleReference.setBookName(reference.replaceFirst(verse, ""));

            BibleReferenceUtil.updateEverythingExceptBookName(bibleReference, verse);
        } else {
            bibleReference.setCode(BibleReference.Code.INVALID_SYNTAX);
        }

        return bibleReference;
    }

    public static String removeUselessCharacters(String reference){
        // Collapses whitespace, then strips leading quotes, brackets, parentheses, '.', ',', ';'
        // and '|'. Trailing ASCII letters are also stripped, so "John 3:16a." becomes "John 3:16".
        reference = reference
                .replaceAll("\\t|\\s+", " ");  // convert all tabs and multiple consecutive spaces to regular spaces
        reference = reference.replaceFirst("^[\"'\\s|\\[|\\]|\\(|\\)|\\.|,|;]", "");    // remove useless prefix characters (if there multiple, the loop will get all of them)
        String original = "";
        // replaceFirst removes only one character, so this repeats until the string stops
        // changing.
        while(!original.equals(reference)){
            original = reference;
            reference = reference.replaceFirst("^[\"'\\s|\\[|\\]|\\(|\\)|\\.|,|;]", ""); // remove useless prefix characters
        }
        original = "";
        while(!original.equals(reference)){
            original = reference;
            reference = reference.replaceFirst("[\"'\\s|\\[|\\]|\\(|\\)|\\.|,|;|[a-zA-Z]]$", "");   // remove useless postfix characters
        }
        return reference;
    }

    /**
     * Expects "chapter:verses"; '.' also works as the separator. If no verse form matches, the
     * chapter is still set and the codes are left unchanged.
     */
    public static void updateEverythingExceptBookName(BibleReference bibleReference, String reference){
        int[] verses;
        int begin,end;
        String [] refs;
        String [] chapterVerseSplit = reference.split(ReferenceRegExUtil.COLON);
        bibleReference.setChapter(Integer.parseInt(chapterVerseSplit[0]));

        if(Pattern.compile(ReferenceRegExUtil.VERSE).matcher(chapterVerseSplit[1]).matches()){
            bibleReference.setVerses(new int[]{Integer.parseInt(chapterVerseSplit[1])});
            bibleReference.setCodes(Arrays.asList(BibleReference.Code.BOOK_CHAPTER_AND_VERSE, BibleReference.Code.VALID_WITH_VERSE_OR_VERSES));
        }else if(Pattern.compile(ReferenceRegExUtil.RANGE_NUMBERS).matcher(chapterVerseSplit[1]).matches()){
            chapterVerseSplit = chapterVerseSplit[1].split(ReferenceRegExUtil.DASH);

            begin=Integer.parseInt(chapterVerseSplit[0]);
            end=Integer.parseInt(chapterVerseSplit[1]);
            // For a reversed range such as "18-16", the chapter is set but no verses are, and only
            // INVALID_RANGE is recorded.
            if(begin>end){
                bibleReference.setCode(BibleReference.Code.INVALID_RANGE);
                return;
            }else{
                // Expands the range inclusively, for example 16-18 becomes {16, 17, 18}. NUMBER's
                // three-digit limit caps the array at 999 entries.
                verses = new int[end-begin+1];
                for(int i=0; begin<=end; i++){
                    verses[i] = begin;
                    begin++;
                }
                bibleReference.setVerses(verses);
                bibleReference.setCodes(Arrays.asList(BibleReference.Code.BOOK_CHAPTER_AND_VERSE_RANGE, BibleReference.Code.VALID_WITH_VERSE_OR_VERSES));
            }
        }else if(Pattern.compile(ReferenceRegExUtil.CS_NUMBERS).matcher(chapterVerseSplit[1]).matches()){
            // For "1, 3,5" this gives {1, 3, 5}.
            refs = chapterVerseSplit[1].split(ReferenceRegExUtil.COMMA);

            verses = new int[refs.length];
            begin=0;
            for(String i : refs)
                verses[begin++] = Integer.parseInt(i.trim());
            bibleReference.setVerses(verses);
            bibleReference.setCodes(Arrays.asList(BibleReference.Code.BOOK_CHAPTER_AND_VERSE_CS, BibleReference.Code.VALID_WITH_VERSE_OR_VERSES));
        }
    }

}
