/*
 * Static string helpers for hashing, splitting comma-separated text into typed lists, joining
 * arrays and lists with a delimiter, Unicode-aware cleanup and comparison, and locale-aware
 * sorting. Two fields hold a character-class pattern and a punctuation set used by the
 * letter-and-digit and punctuation checks. Most methods expect a non-null source and let parsing
 * and regular expression exceptions reach the caller.
 */
package com.torrilio.androidcommons.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public abstract class StringUtil {

	private static final String TAG = StringUtil.class.getName();
	
	/**
	 * Matches a run of one or more characters that are neither Unicode letters nor decimal digits.
	 */
	private static String neitherLettersNorNumbers = "[^\\p{L}\\p{Nd}]+";
	
	private static char[] punctuationChars = ",.?;:!".toCharArray();
	
    public static String MD5(String md5) 
    {
       try 
       {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteStringArray = md.digest(md5.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte aByteStringArray : byteStringArray) 
            {
            	// Masking to 0..255 and setting bit 0x100 always gives three hex digits, and the
            	// substring keeps the last two: byte 0x0A becomes 0x10A, "10a", then "0a".
            	String sixtees = Integer.toHexString(0xFF & aByteStringArray | 0x100);
            	sixtees = sixtees.substring(1,3);
                sb.append(sixtees);
               
           }
           return sb.toString();
        } 
       catch (NoSuchAlgorithmException e) 
       {
            System.out.println("Error when executing MD5(" + md5 + ")");
       }
       // Reached only when the MD5 algorithm is unavailable.
       return null;
       
    }
	
    
    public static String appendSingleQuotes( String source , String delimiter )
    {
    	
    	if( delimiter == null )
    	{
    		throw new NullPointerException("Parameter 'delimiter' can not be null");
    	}
    	
    	StringBuilder stringBuilder = new StringBuilder();
    	
    	// StringTokenizer treats every character of delimiter as a separator and skips empty
    	// tokens, so "a,,b" with "," gives "'a','b'".
    	StringTokenizer tokenizer = new StringTokenizer(source, delimiter);
    	
    	while( tokenizer.hasMoreTokens() )
    	{
    		stringBuilder.append( "'" + tokenizer.nextToken().trim() + "'" + delimiter);
    	}
      	    	
    	if( stringBuilder.length() != 0 )
    	{
    		// Cuts the trailing delimiter added after the last token: " a, b " with "," gives
    		// "'a','b'".
    		stringBuilder.delete(stringBuilder.lastIndexOf(delimiter), stringBuilder.length());
    	}
    	
    	return stringBuilder.toString();
    	
    }
	
    
    /**
     * Only the first character is upper-cased, since the loop acts only when i is 0: "abc def"
     * becomes "Abc def", and an empty string is returned unchanged.
     */
    public static String capitalizeFirstLetters( String source )
    {
    	
    	for (int i = 0; i < source.length(); i++) 
    	{
    		if( i == 0 )
    		{
    			char firstLetter =  source.charAt(0);
    			firstLetter = Character.toUpperCase(firstLetter);
    			
    			source = String.format("%s%s", firstLetter, source.substring(1));
    			

    		}
			
		}

		return source;
		   	
    	
    }
    
    
    /**
     * True when nothing is left after removal, which includes the empty string: "?!" gives true,
     * "a!" gives false.
     */
    public static boolean containsNeitherLettersNorNumbers( String source )
    {
    	
    	String result = source.replaceAll(neitherLettersNorNumbers , "");

    	return result.length() == 0;
    	
    }
    
    
    /**
     * "1, 2,3" gives [1, 2, 3]. split drops trailing empty fields, so "1,2," parses, but an empty
     * source or "1,,2" has an empty field that throws NumberFormatException.
     */
    public static List<Integer> convertCSVsToIntegerList( String source )
    {
    	String[] array = source.split(",");
    	
    	List<Integer> integerList = new ArrayList<Integer>();
    	
    	for( int i = 0; i < array.length; i++ )
    	{
    		integerList.add( new Integer(array[i].trim()));
    	}
    	
    	return integerList;
    }
    
    
    public static List<Long> convertCSVsToLongList( String source )
    {
    	String[] array = source.split(",");
    	
    	List<Long> longList = new ArrayList<Long>();
    	
    	for( int i = 0; i < array.length; i++ )
    	{
    		longList.add( new Long(array[i].trim()));
    	}
    	
    	return longList;
    	
    }


	/**
	 * Fields are only trimmed, so an empty source gives a list holding one empty string.
	 */
	public static List<String> convertCSVsToStringList( String source )
	{
		String[] array = source.split(",");

		List<String> stringList = new ArrayList<String>();

		for( int i = 0; i < array.length; i++ )
		{
			stringList.add( array[i].trim());
		}

		return stringList;
	
	}
    
    
    public static String deAccent(String str) 
    {
    	// NFD splits an accented letter such as "é" into "e" plus a combining mark, which the
    	// pattern then strips.
    	String normalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
    	Pattern normalizedPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    	return normalizedPattern.matcher(normalizedString).replaceAll("");
    }


	/**
	 * Both sides are de-accented first, so "Éclair" equals "eclair".
	 */
	public static boolean equalsIgnoreCaseDeAccent( String original, String string2 )
	{
		String d1 = deAccent(original);
		String d2 = deAccent(string2);


		if( d1.equalsIgnoreCase(d2) )
		{
			return true;
		}

		return false;
	}


	public static boolean finishesInPunctuation( String source )
	{
		// The empty check keeps charAt(-1) from throwing.
		if( source.length() == 0 ) return false;

		for( char punc : punctuationChars )
		{
			if( source.charAt(source.length() - 1) == punc )
			{
				return true;
			}
		}

		return false;
	}
    
	
	public static String formatNumericString( String numberString, String pattern )
	{
		// Null or empty input gives an empty string; other non-numeric input throws
		// NumberFormatException from parseDouble.
		if( numberString == null || "".equals(numberString) )
		{
			return "";
		}

		DecimalFormat format = new DecimalFormat(pattern);
		
		// With pattern "#,##0.00", "1234.5" gives "1,234.50", using the default locale's
		// separators.
		return format.format( Double.parseDouble(numberString));
	}
	
	
	/**
	 * ["a", 1] gives "'a', 1"; only String elements are quoted, and a null element is written as
	 * null.
	 */
	public static final String getCSV(Collection<?> aCollection) 
	{

		StringBuilder builder = new StringBuilder();
		// Stays true until the first element is written, so ", " goes only between elements.
		boolean toBeCommaed = true;

		String text;
		for (Object currentElement : aCollection) {
			text = (currentElement instanceof String) ? "'" : "";

			if (!toBeCommaed) {
				builder.append(", ");
			} else {
				toBeCommaed = false;
			}

			builder.append(text);
			builder.append(currentElement);
			builder.append(text);
		}

		return builder.toString();
	}
	
	public static String getDelimetedStringFromArray( int[] array, String delimiter)
	{
		if( array == null ) return null;
		if( delimiter == null )
		{
			throw new NullPointerException("Parameter 'delimiter' can not be null");
		}

		StringBuilder string = new StringBuilder();
		
		
		if ( array.length == 0 ) {
			return string.toString();
		}

		// Every int writes at least one character, so the builder-length check adds a delimiter
		// before every element except the first.
		for (int i = 0; i < array.length; i++) {

			if (string.length() != 0) {
				string.append(delimiter);
			}

			string.append(array[i]);

		}

		return string.toString();
		
	}

	public static String getDelimetedStringFromArray(Object[] array, String delimiter) {

		if( array == null ) return null;
		if( delimiter == null )
		{
			throw new NullPointerException("Parameter 'delimiter' can not be null");
		}

		StringBuilder string = new StringBuilder();
		
		if (array.length == 0) {
			return string.toString();
		}

		// Because the check uses builder length, leading null or blank elements add no delimiter:
		// [null, "a", "b"] with "," gives "a,b", while ["a", null, "b"] gives "a,,b".
		for (int i = 0; i < array.length; i++) {

			if (string.length() != 0) {
				string.append(delimiter);
			}
			if (array[i] != null) {

				string.append(array[i].toString().trim());

			}
		}

		return string.toString();

	}

	public static String getDelimetedStringFromList( List<String> list, String delimiter )
	{
		if( list == null ) return null;
		if( delimiter == null )
		{
			throw new NullPointerException("Parameter 'delimiter' can not be null");
		}

		StringBuilder string = new StringBuilder();

		

		// Same length-based delimiter rule as the Object array version, so a leading "" adds
		// nothing.
		for (String str : list) {

			if (string.length() != 0) {
				string.append(delimiter);
			}

			string.append(str.trim());

		}

		return string.toString();

	}

	
	public static String getHash( String text )
	{
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Stays null only when SHA-256 is unavailable; %064x left-pads with zeros because
		// BigInteger drops leading zero bytes.
		String hash = null;
		if( digest != null ){
			digest.update(text.getBytes());
			// Hex digits, two for each byte of the digest
			hash = String.format("%064x", new BigInteger(1, digest.digest()));
		}

		return hash;
	}
	
	public static List<Integer> getIndexesOf(String source, String pattern, boolean addZeroAtTheBeginning )
	{
		List<Integer> indexes = new ArrayList<Integer>();
		int index = source.indexOf(pattern);
		
		while( index >= 0 ) 
		{
			indexes.add(index);
			// Searching again from index + 1 finds overlapping matches: "aaa" with "aa" gives [0,
			// 1].
			index = source.indexOf(pattern, index + 1 );
		}
		
		if( addZeroAtTheBeginning )
		{
			// 0 is inserted even if already present, so the same example gives [0, 0, 1].
			indexes.add(0, 0 );
		}
				
		return indexes;
		
	}


	public static InputStream getInputStream(String str)
	{
		// Bytes use the platform default charset.
		return new ByteArrayInputStream(str.getBytes());
	}

	public static boolean isMeaningful( String subject )
		{
		
		if( subject == null )
		{
			return false;
		}
		
		// trim removes every character up to and including space, so input of only tabs or
		// newlines counts as empty.
		subject = subject.trim();

		if( subject.length() == 0 )
			{
			return false;
			}
	
		return true;
	
		}
	
 

	public static String removeAnythingBetweenSquareBrackets(String source) {

		// The lazy .*? ends each match at the first "]": "a[b]c[d]e" gives "ace", not "ae"; dot
		// does not cross newlines, so a pair split across lines stays.
		return source.replaceAll("\\[.*?\\]", "");

	}

	// Keeps each uppercase letter together with the character that follows it, if any
	public static String removeCommonLetters( String source )
	{
		// Capitals in a row give their letters twice
		char[] chars = new char[source.length() * 2];

		int count = 0;

		// "HeLLo" gives "HeLLLo": H keeps e, the first L keeps the second L, and that L keeps o.
		for( int i = 0; i < source.length(); i++ )
		{
			if( Character.isUpperCase(source.charAt(i)))
			{	
				count++;
				chars[count - 1] = source.charAt(i);

				if( i + 1 < source.length() )
				{
					count++;
					chars[count - 1] = source.charAt(i + 1);
				}

			}
		}

		char[] charArray = new char[count];

		for( int i = 0; i < count; i++ )
		{
			charArray[i] = chars[i];
		}


		return new String(charArray);
	}
	
	
	public static String removeContiguousSpaces( String subject )
	{
		String string = subject.replaceAll("[ ]{2,}", " ");

		// Repeats until a pass changes nothing; only the space character counts, so "a    b"
		// becomes "a b".
		while( !subject.equals(string) )
		{
			subject = string;

			string = subject.replaceAll("[ ]{2,}", " ");
		}
		return string;
	}

	public static String removeContiguousSpacesTabsAndFeeds( String subject )
	{
		// Any run of two or more tabs, returns, newlines or spaces becomes one space, while a lone
		// tab or newline stays: "a\t\nb" gives "a b".
		String string = subject.replaceAll("[\t\r\n ]{2,}", " ");

		while( !subject.equals(string) )
		{
			subject = string;

			string = subject.replaceAll("[\t\r\n ]{2,}", " ");
		}
		return string;
	}



	
	public static String removePunctuations( String source )
	{
		
		// Inside the brackets "|" is literal, so besides . , ; ! ? : this also removes "|"
		// characters.
		String sub = source.replaceAll("[\\.|,|;]|[!|?]|[:]","");
		
		return sub;
	}

	public static String removeSideNeitherLettersNorNumbers( String source )
	{
		// Only leading and trailing runs go: "¡Hola!" gives "Hola", while "a, b" keeps its inner
		// ", ".
		String result = source.replaceAll("^" + neitherLettersNorNumbers + "|" + neitherLettersNorNumbers + "$", "");

		return result;
	}
	
	
	public static String replaceEverythingExceptSpaces( String source, String replacement )
	{
		// Each non-whitespace character is replaced separately: "ab c" with "*" gives "** *"; "$"
		// and "\" in replacement are special to replaceAll.
		return source.replaceAll("[^\\s]", replacement);
	}


	public static List<String> sortList(List<String> list)
	{
		// Sorts the given list in place with a default-locale Collator and returns that same list.
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return Collator.getInstance().compare(lhs,rhs);
			}
		});

		return list;
	}


}
