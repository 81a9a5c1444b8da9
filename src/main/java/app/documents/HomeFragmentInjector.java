/*
 * Contract a dependency component implements to inject a HomeFragment's members.
 */
package app.documents;

import com.garridex.fragments.HomeFragment;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
