/*
 * Base fragment holding a ViewPager in a public field that subclasses assign.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class PagerFragment extends Fragment {
    public ViewPager pager;
}
