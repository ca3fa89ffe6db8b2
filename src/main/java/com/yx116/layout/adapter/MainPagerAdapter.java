/*
 * Feeds a ViewPager from two parallel lists, one of fragments and one of titles. addFragment,
 * removeFragment and setFragments change both lists together and then call notifyDataSetChanged.
 * Because getItemPosition always returns POSITION_NONE, every refresh makes the pager treat all
 * pages as changed. instantiateItem then hands back fragments that are already added instead of
 * creating new ones. destroyItem passes a page to the base class only when it is the fragment last
 * recorded by removeFragment, then clears that record, so that one page is torn down once while
 * the others stay attached.
 */
package com.yx116.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

	private FragmentManager mFragmentManager;

	List<Fragment> fragments;
	List<String> titles;
	
	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
		// never runs; only references the AntilazyLoad class
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mFragmentManager = fm;
		fragments = new ArrayList<Fragment>();
		titles = new ArrayList<String>();
	}
	
	private Fragment lastRemovedFragment = null; 
	
	/**
	 * If the same fragment appears more than once, the loop keeps the last matching index.
	 */
	public void removeFragment(Fragment fragment){
		int position = -1;
		for (int i = 0; i < fragments.size(); i++) {
			if(fragments.get(i).equals(fragment)){
				position = i;
			}
		}
		if (position >= 0) {
			lastRemovedFragment = fragment;
			// The size checks cover a title list shorter than the fragment list, so only an
			// existing title is removed.
			if(titles.size() > position ) titles.remove(position);
			if(fragments.size() > position ) fragments.remove(position);
			notifyDataSetChanged();
		}
	}
	
	public void addFragment(Fragment fragment,String title) {
		
			fragments.add(fragment);
			titles.add(title);
			notifyDataSetChanged();
	}
	
	/**
	 * Both lists are kept by reference, so the caller's lists become the adapter's state.
	 */
	public void setFragments(List<Fragment> fragments, ArrayList<String> titles) {
		this.fragments = fragments;
		this.titles = titles;
		notifyDataSetChanged();
	}
	
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 if (lastRemovedFragment!= null && lastRemovedFragment.equals(object)) {
	            super.destroyItem(container, position, object);
	            lastRemovedFragment = null;
	        }
	}

	/** A page destroyItem kept in the fragment manager is shown as it is, at its place after a removal. */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return fragments.get(position).isAdded() ? fragments.get(position) : super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public CharSequence getPageTitle(int pos) {
		return titles.get(pos);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
	
}
