package cn.com.cybetix.soda.app.main

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Base of the app's fragment pager adapters; subclasses supply the pages through getCount and
 * getItem.
 */
abstract class BaseFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager)
