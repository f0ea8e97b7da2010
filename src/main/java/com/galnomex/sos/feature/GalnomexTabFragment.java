package com.galnomex.sos.feature;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments MainActivity shows as its bottom tabs.
 */
public class GalnomexTabFragment extends Fragment {

}
