package nba.hangman;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases a view tree when its activity closes: drops backgrounds and images and empties every
 * group. Bitmaps are not recycled, since they belong to resource drawables the next activity loads
 * again.
 */
public class RecycleUtils {

	public static void recursiveRecycle(View root) {
		if (root == null)
			return;

		if (root.getBackground() != null) {
			// Clearing the callback first stops the drawable keeping a reference back to this
			// view.
			root.getBackground().setCallback(null);
			root.setBackgroundDrawable(null);
		}

		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}

		// Children are recycled before the group is emptied; AdapterView.removeAllViews would
		// throw UnsupportedOperationException.
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// An AdapterView's children belong to its adapter.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
