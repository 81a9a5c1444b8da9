/*
 * Contract that the fragment component object is cast to for injecting BaseFragment.
 */
package com.garridex.base;

public interface BaseFragmentInjector {
  void injectFragment(BaseFragment fragment);
}
