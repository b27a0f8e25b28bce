/*
 * Holds one verse's id, book, chapter and verse numbers and its interlinear words; Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.torrilio.greekinterlinearbible.model;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Verse {
	public static final String BOOK_NUM = "BOOK_NUM";
	public static final String CHAPTER_NUM = "CHAPTER_NUM";
	public static final String VERSE_NUM = "VERSE_NUM";
	
	public static final int JOHN316_ID = 26137;
	
	private int id;
	private int bookNum;
	private int chapterNum;
	private int verseNum;
	
	private List<InterlinearWord> interlinearWords;
	
	/**
	 * Leaves id at 0 and interlinearWords null until they are set.
	 */
	public Verse(int bookNum, int chapterNum, int verseNum) {
		this.bookNum = bookNum;
		this.chapterNum = chapterNum;
		this.verseNum = verseNum;
	}
}
