/*
 * Returns whatever the base Fragment's onCreateView gives, so this fragment inflates no layout of
 * its own.
 */
package com.calsavo.naleme.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 老板端 买单Fragment
 *
 */
public class HomePayBossFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater,container,savedInstanceState);
	}
	

}
