package com.calroro.computerlauncher2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.BaseActivity;
import unnamed.CustomiseTile;
import unnamed.CustomiseTileAdapter;

/**
 * The Customise screen: a grid of tiles for the launcher's look. Picking a tile closes the screen
 * and hands its key back to the caller as the "key" extra.
 */
public final class CustomiseActivity extends BaseActivity {

    /** The tiles in grid order; CustomiseTileAdapter binds position i to tiles[i]. */
    public static final CustomiseTile[] tiles = {
            new CustomiseTile("wallpapers", R.string.wallpapers, R.drawable.wallpaper_icon,
                    0xFF1A73E8, Color.WHITE),
            new CustomiseTile("widgets", R.string.widgets, R.drawable.icon_system_widget,
                    0xFF188038, Color.WHITE),
            new CustomiseTile("desktop_icons", R.string.desktop_icons, R.drawable.desktop_menu,
                    0xFFE37400, Color.WHITE),
            new CustomiseTile("settings", R.string.settings_launcher, R.drawable.ic_settings_menu,
                    0xFF5F6368, Color.WHITE),
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.customize);
        final int columns = 4;
        final RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(new CustomiseTileAdapter(this, columns, false));
        setContentView(grid);
    }

    public void onTileClick(String key) {
        setResult(RESULT_OK, new Intent().putExtra("key", key));
        finish();
    }
}
