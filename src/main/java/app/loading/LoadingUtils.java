/*
 * Shows and hides one non-cancellable loading dialog, found by the tag "LoadingFragment":
 * showLoading adds one only when none is attached under that tag, and hideLoading removes it only
 * when one is found, so repeated calls do not stack dialogs.
 */
package app.loading;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.LoadingDialogFragment;

public class LoadingUtils {

	public static void hideLoading(FragmentManager fragmentManager) {
		LoadingDialogFragment loadingFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("LoadingFragment");
		if (loadingFragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.remove(loadingFragment);
			// commitAllowingStateLoss lets the removal run even after the host has saved its
			// state, where a plain commit would throw.
			ft.commitAllowingStateLoss();
		}
	}
	
	public static void showLoading(FragmentManager fragmentManager) {
		LoadingDialogFragment loadingFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("LoadingFragment");
		if (loadingFragment == null) {
			loadingFragment = new LoadingDialogFragment();
			loadingFragment.setCancelable(false);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(loadingFragment, "LoadingFragment");
			ft.commitAllowingStateLoss();
		}
	}
	
}
