/*
 * Shows a three-tab picker (Book, Chapter, Verse) and navigates MainActivity to the chosen verse.
 * newInstance stores the starting reference in arguments, onCreate rebuilds it as a Verse, and
 * onCreateDialog wires three ReferenceFragments together. A book click refills chapters and verses
 * and moves to the Chapter tab, a chapter click refills verses and moves to the Verse tab, and a
 * verse click navigates and dismisses. Each step decodes the clicked cell's view id as book ×
 * 1,000,000 + chapter × 1,000 + verse.
 */
package com.torrilio.greekinterlinearbible.reference;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrilio.greekinterlinearbible.MainActivity;
import com.torrilio.greekinterlinearbible.R;
import com.torrilio.greekinterlinearbible.model.Verse;

public class ReferenceTabbedDialog extends DialogFragment
{
	private Verse verse;
	private View dialogView;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		DialogInterface.OnClickListener onClickListener = (dialog, which) -> dialog.dismiss();
		builder.setNegativeButton("Cancel", onClickListener);
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
		dialogView = inflater.inflate(R.layout.dialog_reference_dialog, null);

		TabLayout tabLayout = dialogView.findViewById(R.id.tabLayout);
		ViewPager viewPager = dialogView.findViewById(R.id.masterViewPager);

		// For id 43,003,016: 43,003,016 / 1,000,000 = 43; the remainder 3,016 / 1,000 = 3; and
		// 3,016 % 1,000 = 16. That gives book 43, chapter 3, verse 16.
		View.OnClickListener verseOnClickListener = view -> {
			int viewId = view.getId();
			int bookNum = (viewId / 1000000);
			int chapterNum = (viewId % 1000000) / 1000;
			int verseNum = (viewId % 1000000) % 1000;

			((MainActivity) getActivity()).navigateTo(bookNum, chapterNum, verseNum);
			dismiss();
		};
		
		// The fragments are created verse first and book last, because each listener refers to
		// fragments already built.
		final ReferenceFragment verseFragment = ReferenceFragment.createInstance(ReferenceComponent.VERSE, verse, verseOnClickListener);		

		View.OnClickListener chapterOnClickListener = view -> {
			view.setBackgroundResource(R.drawable.selected_item);
			int viewId = view.getId();
			int bookNum = (viewId / 1000000);
			int chapterNum = (viewId % 1000000) / 1000;

			// Verse 0 matches no cell, so the refilled verse grid shows no highlight.
			ReferenceTabbedDialog.this.verse = new Verse(bookNum, chapterNum, 0);
			verseFragment.populateVerses(ReferenceTabbedDialog.this.verse);
			// Index 2 is the Verse tab, following the order of the addFragment calls below.
			viewPager.setCurrentItem(2, true);
		};

		final ReferenceFragment chapterFragment = ReferenceFragment.createInstance(ReferenceComponent.CHAPTER, verse, chapterOnClickListener);
		
		View.OnClickListener bookOnClickListener = view -> {
			// Book cells carry only the book, so dividing the id by 1,000,000 yields the book
			// number; chapter 1 is then assumed.
			int bookNum = view.getId() / 1000000;

			// Populate chapters based on the selected book
			ReferenceTabbedDialog.this.verse = new Verse(bookNum, 1, 0);
			chapterFragment.populateChapters(ReferenceTabbedDialog.this.verse);

			// Populate verses based on the selected book & chapter
			verseFragment.populateVerses(ReferenceTabbedDialog.this.verse);

			// Index 1 is the Chapter tab.
			viewPager.setCurrentItem(1, true);
		};

		final ReferenceFragment bookFragment = ReferenceFragment.createInstance(ReferenceComponent.BOOK, verse, bookOnClickListener);
		
		ReferenceAdapter adapter = new ReferenceAdapter(getChildFragmentManager());
		adapter.addFragment("Book", bookFragment);
		adapter.addFragment("Chapter", chapterFragment);
		adapter.addFragment("Verse", verseFragment);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		builder.setView(dialogView);
		
        return builder.create();
	}

	public static ReferenceTabbedDialog newInstance(Verse verse)
	{
		ReferenceTabbedDialog f = new ReferenceTabbedDialog();
		Bundle args = new Bundle();
		args.putInt(Verse.BOOK_NUM, verse.getBookNum());
		args.putInt(Verse.CHAPTER_NUM, verse.getChapterNum());
		args.putInt(Verse.VERSE_NUM, verse.getVerseNum());
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		// A dialog restored from saved state is dismissed rather than rebuilt, and its verse stays
		// unset.
		if (savedInstanceState != null)
		{
			dismiss();
		}
		else
		{
			int bookNum = getArguments().getInt(Verse.BOOK_NUM);
			int chapterNum = getArguments().getInt(Verse.CHAPTER_NUM);
			int verseNum = getArguments().getInt(Verse.VERSE_NUM);
			verse = new Verse(bookNum, chapterNum, verseNum);

		}
	}

	@Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Returns the view inflated in onCreateDialog, which DialogFragment calls before
        // onCreateView.
        return dialogView;
    }

	@Override
    public void onDestroyView()
    {
        Dialog dialog = getDialog();
       
		// Clears the dismiss message only when the instance is retained, before the view goes
		// away.
		if (dialog != null && getRetainInstance())
		  {
			dialog.setDismissMessage(null);
		}
        super.onDestroyView();
    }
}
