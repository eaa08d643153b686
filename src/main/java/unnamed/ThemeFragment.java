/*
 * Shows a list of themes in a RecyclerView after requesting values from the remote settings
 * fetcher. The result launcher is registered in the constructor, before any view exists.
 * onCreateView builds the list only when a base activity is available.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.firebase.MarketObj;

public class ThemeFragment
        extends BaseFragment {
    public RecyclerView recyclerView;
    public RemoteSettings viewModel;
    public MarketObj market;
    public BaseActivity activity;
    public boolean isLoaded;
    public final DeferredOperation launcher;

    public ThemeFragment() {
        PhotoPickContract contract = new PhotoPickContract((byte) 3);
        this.launcher = this.registerForResult(new SensorHolder(this, (byte) 9), contract);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.theme_fragment_layout, viewGroup, false);
        this.activity = this.getBaseActivity();
        this.viewModel = ((RemoteSettingsComponent) AppRegistry.getInstance().get(RemoteSettingsComponent.class)).getDefault();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        BaseActivity baseActivity = this.activity;
        // Without a base activity, the inflated view is returned with no fetch and no adapter.
        if (baseActivity != null) {
            Task2 task2 = this.viewModel.fetcher.fetch(3600L);
            Errors errors = new Errors((byte) 15);
            // The fetch with argument 3600 is chained through ImmediateExecutor with an error
            // handler. Its completion is reported to a DispatchHandler for this fragment,
            // registered with the activity.
            task2.thenTask(ImmediateExecutor.INSTANCE, errors).addCompleteListener(baseActivity, new DispatchHandler(this, (byte) 7));
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            this.recyclerView.addItemDecoration(new DividerDecoration(this.activity));
            ThemeListAdapter adapter = new ThemeListAdapter(this.activity, this);
            this.recyclerView.setAdapter(adapter);
            Interpolators.applyLayoutAnimation(this.recyclerView, R.anim.w11_layout_anim_list);
        }
        return view;
    }
}
