package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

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

    /**
     * Registers a contract's launch, as registerForActivityResult does, with the arguments the
     * other way round: the result goes to callback when it is an ActivityResultCallback. The
     * operation returned starts the contract once the fragment is created.
     */
    public final DeferredOperation registerForResult(Object callback, ActivityResultContract contract) {
        ActivityResultLauncher launcher = registerForActivityResult(contract, result -> {
            if (callback instanceof ActivityResultCallback) {
                ((ActivityResultCallback) callback).onActivityResult(result);
            }
        });
        return new DeferredOperation(new AtomicReference(new OperationBase() {
            @Override
            public void start(Object input, StringCaseUtils options) {
                launcher.launch(input);
            }
        }));
    }

    /** Builds the view again: the fragment is detached and attached once more. */
    public void refresh() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }
}
