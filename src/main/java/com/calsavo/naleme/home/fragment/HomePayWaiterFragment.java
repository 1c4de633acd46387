package com.calsavo.naleme.home.fragment;

import android.support.v4.app.Fragment;

/**
 * 服务员 买单Fragment
 *
 */
public class HomePayWaiterFragment extends Fragment{

}
