/*
 * Base fragment that shows a list from the list_content layout and swaps it with a progress
 * container while data is missing. onViewCreated calls ensureList, which finds the layout's views,
 * asks the subclass for its list through createListView, places it in the container and posts a
 * focus request. onDestroyView drops every view reference, so the next view creation builds the
 * list again. setListShown and setEmptyText need the standard layout and throw
 * IllegalStateException when its views are not found.
 */
package com.privenix.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenix.common.ConfigurableListView;
import com.privenix.historycleaner.R;

abstract public class BaseListFragment extends BaseMenuFragment {
	final private Handler handler = new Handler();
	/**
	 * Posted once the list exists and removed in onDestroyView, because it dereferences listView,
	 * which is null after the view is destroyed.
	 */
	private final Runnable focusRunnable = new ListFocusRunnable(this);

	private final AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(
			this);

	TextView messageView;

	public ConfigurableListView listView;
	RelativeLayout listContainer;

	ViewGroup listBottom;
	View progressContainer;

	ProgressBar progressBar;
	ListAdapter listAdapter;

	CharSequence emptyText;
	TextView emptyTextView;
	View emptyView;
	/**
	 * Tracks whether the list (true) or the progress container (false) is showing;
	 * setListShownInternal does nothing when asked for the current state.
	 */
	boolean listShown;

	public static void onItemClickHook() {

	}

	/**
	 * With animate it cross-fades the two containers; without it, pending animations are cleared
	 * so the visibility change takes effect at once.
	 */
	private void setListShownInternal(boolean shown, boolean animate) {
		ensureList();
		if (progressContainer == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		if (listShown == shown) {
			return;
		}
		listShown = shown;
		if (shown) {
			if (animate) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_out));
				listContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_in));
			} else {
				progressContainer.clearAnimation();
				listContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		} else {
			if (animate) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_in));
				listContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_out));
				listContainer.setVisibility(View.GONE);
			} else {
				progressContainer.clearAnimation();
				listContainer.clearAnimation();
			}
			progressContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs its body once per view: a set listView makes later calls return at once.
	 */
	private void ensureList() {
		if (listView != null) {
			return;
		}
		View root = getView();
		if (root == null) {
			throw new IllegalStateException("Content view not yet created");
		}
		// When the root is itself a list, no other views are looked up, so progressContainer stays
		// null and setListShown throws.
		if (root instanceof ListView) {
			listView = (ConfigurableListView) root;
		} else {
			// The layout's own empty text view wins; android.R.id.empty is looked up only when it
			// is absent.
			emptyTextView = (TextView) root.findViewById(R.id.internalEmpty);
			if (emptyTextView == null) {
				emptyView = root.findViewById(android.R.id.empty);
			} else {
				emptyTextView.setVisibility(View.GONE);
			}
			progressContainer = root.findViewById(R.id.progressContainer);
			listContainer = (RelativeLayout) root
					.findViewById(R.id.listContainer);
			listContainer.setVisibility(View.GONE);

			messageView = (TextView) root.findViewById(R.id.message);
			listBottom = (ViewGroup) root.findViewById(R.id.listBottom);
			listView = createListView();

			// The list fills the container and sits above listBottom, and index 0 puts it beneath
			// the container's other children.
			RelativeLayout.LayoutParams lvlp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			lvlp.addRule(RelativeLayout.ABOVE, R.id.listBottom);
			listContainer.addView(listView, 0, lvlp);
			if (emptyView != null) {
				listView.setEmptyView(emptyView);
			} else if (emptyText != null) {
				emptyTextView.setText(emptyText);
				listView.setEmptyView(emptyTextView);
			}
		}
		// Marked shown first so that setListShownInternal(false, false) below sees a change and
		// actually reveals the progress container.
		listShown = true;

		if (listAdapter != null) {
			// attach the adapter that was set before the list existed
			ListAdapter adapter = listAdapter;
			listAdapter = null;

			boolean hadAdapter = listAdapter != null;
			listAdapter = adapter;
			if (listView != null) {
				listView.setAdapter(adapter);
				if (!listShown && !hadAdapter) {
					setListShownInternal(true,
							getView().getWindowToken() != null);
				}
			}
		} else {
			// We are starting without an adapter, so assume we won't
			// have our data right away and start with the progress indicator.
			if (progressContainer != null) {
				setListShownInternal(false, false);
			}
		}
		// Focus is requested on a later pass of the message loop, after the list has been
		// attached.
		handler.post(focusRunnable);
	}

	public final void setEmptyText(CharSequence text) {
		ensureList();
		if (messageView == null) {
			throw new IllegalStateException(
					"Can't be used with a custom content view");
		}
		messageView.setText(text);
	}

	/**
	 * Control whether the list is being displayed. You can make it not displayed
	 * if you are waiting for the initial data to show in it. During this time
	 * an indefinite progress indicator will be shown instead.
	 * 
	 * @param shown
	 *            If true, the list view is shown; if false, the progress
	 *            indicator.
	 */
	public final void setListShown(boolean shown) {
		setListShownInternal(shown, true);
	}

	protected abstract ConfigurableListView createListView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached to the container, because the fragment manager adds the returned view
		// itself.
		View root = inflater.inflate(R.layout.list_content, container, false);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The list must be built before it can be registered for the context menu; listView is
		// null until ensureList runs.
		ensureList();
		registerForContextMenu(listView);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Removed before listView is cleared, so a pending run cannot hit a null list.
		handler.removeCallbacks(focusRunnable);
		listView = null;
		listShown = false;
		listContainer = null;
		progressContainer = null;
		emptyView = null;
		emptyTextView = null;
		progressBar = null;
		messageView = null;
		super.onDestroyView();
	}
}
