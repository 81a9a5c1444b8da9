/*
 * Gives the home fragment a Context wrapped for its dependency component and injects its members a
 * single time when it attaches. The wrapper is built lazily on first need and reused; getContext,
 * the inflater and injection all rely on it being present once attached.
 */
package app.documents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garridex.base.BaseFragment;
import com.garridex.fragments.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltHomeFragmentBase extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean injected = false;

    private void createContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Marking first means injection runs at most once even if it throws; the casts need
            // the component to implement HomeFragmentInjector and this object to be a
            // HomeFragment.
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = (componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity);
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        createContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach; once a wrapper exists it is returned even when the
        // base context has gone.
        if (super.getContext() == null && componentContext == null) {
            return null;
        } else {
            createContextWrapper();
            return componentContext;
        }
    }
}
