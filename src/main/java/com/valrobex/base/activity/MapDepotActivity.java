/*
 * Shows the device's external images in a three-column grid and records which ones the user taps.
 * onCreate shows a loading dialog and starts MediaScanThread, which queries MediaStore off the
 * main thread, fills imageUris newest first and then posts message 1 to ResultHandler. The handler
 * runs on the looper it was created on, builds the grid adapter over that same imageUris list and
 * dismisses the dialog. Both helpers reach the activity only through weak references, and the
 * adapter reports taps back to onItemClick, which toggles entries in selectedUris.
 */
package com.valrobex.base.activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.base.R;
import com.valrobex.base.adapt.AlbumAdapter;

import app.discern.ui.ClickDispatcher;

import functions.BaseLambda;

import callbacks.Callback2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import holders.LazyValue;

import app.popup.LoadingDialog;

import app.listeners2.ClickHandler;

public final class MapDepotActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * URIs the user has selected, in tap order; a URI appears at most once because a second tap
     * removes it.
     */
    public List<Uri> selectedUris;
    /**
     * Lazily yields this activity itself; getActivity reads it whenever a dialog, adapter or
     * layout manager needs a context.
     */
    public final LazyValue activityLazy;
    /**
     * Loading dialog built on the first getValue, which first happens in onCreate; ResultHandler
     * later dismisses it through the same lazy value.
     */
    public final LazyValue helperLazy;
    /**
     * Mode taken from the backChoiceKey extra, or noMode when the extra is absent.
     */
    public String backChoice;
    /**
     * Filled by MediaScanThread and handed by reference to AlbumAdapter, so grid positions index
     * this list directly.
     */
    public final List<Uri> imageUris;
    public AlbumAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Grid column count, set to 3 when the scan result arrives.
     */
    public int spanCount;


    public static final int stability = 0;
    public ResultHandler handler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_map_depot);

        String stringExtra = getIntent().getStringExtra("backChoiceKey");
        if (stringExtra == null) {
            stringExtra = "noMode";
        }
        backChoice = stringExtra;

        View findViewById = super.findViewById(R.id.map_depot_rv);


        recyclerView = (RecyclerView) findViewById;

        super.findViewById(R.id.press_back).setOnClickListener(new ClickDispatcher(this, 7));

        super.findViewById(R.id.album_confirm).setOnClickListener(new ClickHandler(this, 7));

        ((LoadingDialog) helperLazy.getValue()).show();

        // Started after the dialog is shown, so the dialog stays up until ResultHandler gets
        // message 1; the thread sends that message even when the query returns no rows.
        new MediaScanThread(this).start();

    }

    public MapDepotActivity() {
        final class ActivitySupplier extends BaseLambda implements Callback2 {

            @Override
            public Object invoke() {
                return MapDepotActivity.this;
            }

            public ActivitySupplier() {
                super(0);
            }
        }
        this.activityLazy = lazyinit.LazyInit.lazyOf(new ActivitySupplier());
        final class LoadingDialogSupplier extends BaseLambda implements Callback2 {

            @Override
            public Object invoke() {
                return new LoadingDialog(MapDepotActivity.this.getActivity());
            }

            public LoadingDialogSupplier() {
                super(0);
            }
        }
        this.helperLazy = lazyinit.LazyInit.lazyOf(new LoadingDialogSupplier());
        this.imageUris = new ArrayList<>();
        // Created in the constructor, so the no-argument Handler binds to the looper of the thread
        // building the activity, and its messages are handled there.
        this.handler = new ResultHandler(this);
        this.selectedUris = new ArrayList<>();
    }

    /**
     * Receives the scan-complete message; the weak reference lets the activity be collected while
     * a scan is pending, and a cleared reference turns the message into a no-op.
     */
    public static final class ResultHandler extends Handler {
        public final WeakReference<MapDepotActivity> activityRef;

        public ResultHandler(MapDepotActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MapDepotActivity activity = this.activityRef.get();
            if (msg.what == 1) {
                if (activity != null) {
                    activity.spanCount = 3;
                    RecyclerView recyclerView = activity.recyclerView;
                    int width = recyclerView.getWidth();
                    int i = width / activity.spanCount;
                    // The adapter and layout manager are set only when no adapter exists yet; the
                    // activity is then registered as the adapter's item-click listener.
                    if (activity.adapter == null) {
                        activity.adapter = new AlbumAdapter(activity.getActivity(), activity.imageUris);
                        RecyclerView recyclerView2 = activity.recyclerView;
                        recyclerView2.setLayoutManager(new GridLayoutManager(activity.getActivity(), activity.spanCount));
                        RecyclerView recyclerView3 = activity.recyclerView;
                        recyclerView3.setAdapter(activity.adapter);
                        AlbumAdapter albumAdapter = activity.adapter;
                        if (albumAdapter != null) {
                            albumAdapter.onItemClickListener = activity;
                        }
                    }
                }
                // The dialog is dismissed whether or not a new adapter was just set up.
                if (activity != null) {
                    MapDepotActivity mapDepotActivity = activity;
                    LoadingDialog loadingDialog = (LoadingDialog) mapDepotActivity.helperLazy.getValue();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * All writes to imageUris happen before the message is sent, so the handler sees the complete
     * list.
     */
    public static final class MediaScanThread extends Thread {
        public final WeakReference<MapDepotActivity> activityRef;

        public MediaScanThread(MapDepotActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void run() {
            super.run();
            MapDepotActivity activity = activityRef.get();
            if (activity != null) {
                // A null projection fetches every column; rows are ordered by date_added
                // descending, newest image first.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC ");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each row's _id is appended to the external images URI, so an id of 42
                        // yields that content URI ending in /42.
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                        activity.imageUris.add(withAppendedId);
                    }
                    cursor.close();
                }
            }
            // Message 1 is posted only if the activity was still reachable when run began;
            // otherwise nothing is sent.
            if (activity != null) {

                Message message = new Message();
                message.what = 1;
                activity.handler.sendMessage(message);

            }
        }
    }

    /**
     * Returns this activity through activityLazy.
     */
    public final MapDepotActivity getActivity() {
        return (MapDepotActivity) this.activityLazy.getValue();
    }


    /**
     * Position i indexes imageUris directly, which holds because the adapter was built over that
     * same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        //获取当前点击项的路径
        Uri uri = this.imageUris.get(i);
        //本地数组是否包含这个路径
        if (selectedUris.contains(uri)) {
            //如果包含，则说明之前选中过，进行取消选中，从数组删除这个路径
            selectedUris.remove(uri);
        } else {
            //如果没有包含，则说明之前没有被选中，进行对应的选中，添加路径到数据
            selectedUris.add(uri);
        }
    }

}
