/*
 * Builds the full-screen, title-less dialog with a transparent background that LoadingUtils adds
 * and removes, showing only a progress spinner tinted with the white colour resource.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import videostatus.creatify.com.videostatus.R;

public class LoadingDialogFragment extends DialogFragment {

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
        if (dialog != null) {
            // This is done in onStart because the dialog's window exists by then; both dimensions
            // match the parent, so the dialog covers the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature must be called before the dialog's content is set, so it runs right after
		// creation rather than in onCreateView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // A transparent window background leaves only the inflated layout visible over the screen.
	    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		View view = inflater.inflate(R.layout.dialog_loading, container, false);
		Drawable drawable = ((ProgressBar)view.findViewById(R.id.progress)).getIndeterminateDrawable();
		drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
		return view;
	}
}
