package br.com.torlalin.cleanversion.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;

import com.google.common.base.Preconditions;

/**
 * Common methods to manage FragmentManager operations, such as add fragments in activities, push fragments, etc;
 */
public class ActivityUtils {

    /**
     * Call this method to start screen with parent stack, allows activity navigate back through its parents
     */
    public static void startActivityWithParentStack(Context context, Intent intent) {
        TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent)
                .startActivities();
    }

    /**
     * The fragment won't be added to the activity's stack. Hitting the back button won't bring the activity to this state.
     *
     * @param fm            The fragment manager responsible to handle the fragment.
     * @param fragment      The fragment to add to the activity.
     * @param frameId       The id of the view to place the fragment.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fm,
                                             @NonNull Fragment fragment,
                                             int frameId) {
        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(fragment);

        // The simple class name is the tag, so only one instance per fragment class can be found
        // by tag at a time.
        String tag = fragment.getClass().getSimpleName();

        // If the fragment is already on the fragment manager, let's remove it
        Fragment fragmentSaved = fm.findFragmentByTag(tag);
        // The earlier instance of the same class is removed in its own commit. Both commits are
        // queued in order, so the removal runs before the add.
        if (fragmentSaved != null) {
            removeFragment(fm, fragment);
        }

        // No addToBackStack here, so back does not undo this add, and getCurrentFragment will not
        // see this fragment.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    /**
     * The user can navigate back to the activity state using the back button.
     *
     * @param fm            The fragment manager responsible to handle the fragment.
     * @param fragment      The fragment to add to the activity.
     * @param frameId       The id of the view to place the fragment.
     */
    public static void pushFragment(@NonNull FragmentManager fm,
                                    @NonNull Fragment fragment,
                                    int frameId) {
        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding happens in the same transaction as the add, so back restores the hidden fragment
        // together with popping the new one.
        hideTopFragment(fm, transaction);

        String tag = fragment.getClass().getSimpleName();

        transaction.add(frameId, fragment, tag);
        // The back stack entry name equals the fragment tag. getCurrentFragment depends on this to
        // find the top fragment by tag.
        transaction.addToBackStack(tag);

        // The commit is still accepted after the activity state is saved, but the change can be
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public static void pushFragmentAnimated(@NonNull FragmentManager fm,
                                            @NonNull Fragment fragment,
                                            int frameId) {
        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fm.beginTransaction();
        hideTopFragment(fm, transaction);

        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        String tag = fragment.getClass().getSimpleName();
        transaction.add(frameId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment is replaced. The android's activity state is not changed. Hitting the back button will perform regular android's back route.
     * Note: this method is used when it's necessary to change the fragment while maintaining the activity's state
     *
     * @param entryPointFragment the fragment to be added
     * @param containerId        the recipient ViewGroup which will contain the fragment
     */
    public static void replaceFragment(@NonNull FragmentManager fragmentManager,
                                       @NonNull Fragment entryPointFragment, int containerId) {
        replaceFragment(fragmentManager, entryPointFragment, containerId, false);
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager,
                                       @NonNull Fragment entryPointFragment,
                                       int containerId,
                                       boolean isAllowingStateLoss) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(entryPointFragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = entryPointFragment.getClass().getSimpleName();
        // replace() removes every fragment in the container, including any that were hidden by
        // pushFragment.
        transaction.replace(containerId, entryPointFragment, tag);

        if (isAllowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            // commit() throws IllegalStateException if it is called after the activity has saved
            // its state.
            transaction.commit();
        }
    }

    public static void replaceFragmentAnimated(@NonNull FragmentManager fm,
                                               @NonNull Fragment fragment,
                                               int frameId) {
        Preconditions.checkNotNull(fm);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        String tag = fragment.getClass().getSimpleName();
        transaction.replace(frameId, fragment, tag);
        transaction.commit();
    }

    public static void popActiveFragment(@NonNull FragmentManager fm) {
        Preconditions.checkNotNull(fm);

        if (!isStackEmpty(fm)) {
            // The immediate pop runs synchronously, so the check below sees the reduced entry
            // count.
            fm.popBackStackImmediate();
        }

        if (!isStackEmpty(fm)) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Shows the fragment that pushFragment hid when the popped one was added.
            transaction.show(getCurrentFragment(fm));
            transaction.commit();
        }
    }

    private static void hideTopFragment(@NonNull FragmentManager fm,
                                        FragmentTransaction transaction) {
        if (!isStackEmpty(fm)) {
            Fragment fragment = getCurrentFragment(fm);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    public static Fragment getCurrentFragment(@NonNull FragmentManager fm) {
        if (isStackEmpty(fm)) {
            return null;
        }

        // The top entry's name is used as a fragment tag. This returns null if the entry was added
        // without a matching tag.
        String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        return fm.findFragmentByTag(tag);
    }

    public static boolean isStackEmpty(@NonNull FragmentManager fm) {
        return fm.getBackStackEntryCount() == 0;
    }

    public static void popEveryFragment(@NonNull FragmentManager fm) {
        Preconditions.checkNotNull(fm);

        // popBackStack only queues the pop, so the entry count stays the same during the loop and
        // one pop is queued per entry.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    public static void removeFragment(final FragmentManager fragmentManager,
                                      Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        Fragment fragmentToRemove = fragmentManager.findFragmentByTag(tag);
        if (fragmentToRemove != null) {
            fragmentTransaction.remove(fragmentToRemove);
        }
        // The transaction is committed even when no fragment with the tag was found.
        fragmentTransaction.commit();
    }
}
