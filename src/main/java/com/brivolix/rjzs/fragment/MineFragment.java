package com.brivolix.rjzs.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment FirstView names but this build (APPConfig.ISHIDE false) never shows.
 */
public class MineFragment extends Fragment {
}
