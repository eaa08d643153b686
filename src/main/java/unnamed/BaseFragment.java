package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The launcher's fragments: a page builds its view in onCreateView(inflater, container), kept
 * as contentView. getHostActivity (getBaseActivity) is the BaseActivity that hosts it.
 * savedState holds the view state saved with the fragment until viewOwner's state controller
 * restores it into the content view.
 */
public class BaseFragment extends Fragment {
    public View contentView;
    public Bundle savedState;
    public final ViewOwner viewOwner = new ViewOwner();

    /** Restores saved view state into the fragment's content view. */
    public final class StateController {
        public void restore(Bundle state) {
            if (state == null || contentView == null) {
                return;
            }
            SparseArray<Parcelable> viewState = state.getSparseParcelableArray("android:view_state");
            if (viewState != null) {
                contentView.restoreHierarchyState(viewState);
            }
        }
    }

    /** The owner of the fragment's view, with the controller of its saved state. */
    public final class ViewOwner {
        public final StateController stateController = new StateController();
    }

    public BaseFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        contentView = onCreateView(inflater, container);
        return contentView;
    }

    /** Builds the page's view; none by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    public BaseActivity getHostActivity() {
        Activity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public BaseActivity getBaseActivity() {
        return getHostActivity();
    }

    /** Builds the view again: the fragment is detached and attached once more. */
    public void refresh() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }
}
