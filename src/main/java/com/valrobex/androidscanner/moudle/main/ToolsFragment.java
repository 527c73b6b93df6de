/*
 * Shows a grid of tools plus fixed entry buttons, and gates tool use behind login, a free-use
 * counter and VIP status. Clicking a grid item goes through checkVipQuota, which either runs the
 * given callback or sends the user to NewVipActivity. That callback then checks the camera
 * permission and, once it is held, opens the camera screen for that tool. The view model comes
 * from AppViewModelFactory, and initViewObservable reacts to its selectedIndex.
 */
package com.valrobex.androidscanner.moudle.main;

import com.valrobex.androidscanner.R;
import ui.task.ClickHandler;

import util.DensityUtils;

import callbacks.Callback2;

import kotlin.Unit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bootstrap.AppInitApplication;
import app.click.ClickDispatcher;
import app.click.ViewClickHandler;
import app.discern.ui.DiscernObserver;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.files.ToolsClickListener;
import app.files.ToolsMenuClickListener;
import app.menu.click.DialogHolder;
import app.splash.LoginUtils;
import app.tool.ToolBean;
import kotlin.collections.CollectionsKt;
import app.util4.SpUtils;

import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;
import com.valrobex.androidscanner.moudle.main.adapter.ToolsAdapter;
import com.valrobex.androidscanner.moudle.main.model.ToolsVM;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import runtime.Intrinsics;

import kotlin.jvm.internal.Lambda;

import permission.PermissionChecker3;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public final class ToolsFragment extends BaseFragment<FragmentToolsBinding, ToolsVM> implements ToolsAdapter.OnItemClickListener {

    /**
     * Created with the fragment; initData makes this fragment its click listener and attaches it
     * to the grid.
     */
    public final ToolsAdapter toolsAdapter = new ToolsAdapter();
    /**
     * Combined with "count" in buildKey, so every read and write of the use counter goes to the
     * same key.
     */
    public static final int defaultValue = 0;

    @Override
    public void showMessageDialog(String showMessage) {
        // The holder carries the context and the dialog to both button handlers, so they act on
        // this dialog instance.
        DialogHolder holder = new DialogHolder();
        holder.preview = getContext();
        holder.dialog = new AlertDialog.Builder(holder.preview).create();

        View dialogView = View.inflate(holder.preview, R.layout.activity_dialog_tip, null);

        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        Button sureBtn = dialogView.findViewById(R.id.sure_btn);
        TextView messageTxt = dialogView.findViewById(R.id.message_txt);
        messageTxt.setText(showMessage);

        cancelBtn.setOnClickListener(new ViewClickHandler(holder, 20));
        sureBtn.setOnClickListener(new ClickHandler(holder, 26));

        holder.dialog.setView(dialogView);
        holder.dialog.show();

        // Window changes come after show(). Clearing the background and zeroing the decor padding
        // lets the inflated layout alone fill the fixed 280 by 250 dp box set below.
        Window window = holder.dialog.getWindow();
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dp2px(holder.preview, 280.0f);
        layoutParams.height = DensityUtils.dp2px(holder.preview, 250.0f);
        window.setAttributes(layoutParams);
    }

    // Logged-in users get three free uses; after that only VIP users may go on
    public final void checkVipQuota(Callback2<Unit> onAllowed) {
        boolean loginBeanEmpty=false;

        // Two preference stores are used: "login" for the saved login record and "use" for the
        // counter.
        SpUtils useSp = SpUtils.getInstance("use");
        SpUtils loginSp = SpUtils.getInstance("login");
        final String loginBean = loginSp.preferences.getString("loginBean", "");

        // An empty saved login, including an absent key since the default is "", means not logged
        // in. The user is then sent to the VIP page without the counter being touched.
        loginBeanEmpty = loginBean.length() == 0;
        Intent intent = null;
        if (loginBeanEmpty) {
            intent = new Intent(getContext(), NewVipActivity.class);
        } else {
            boolean supported = true;
            // A stored -1 counts as the first use and records 1; otherwise a count below 3 is
            // raised by one. Trace: -1→1, 1→2 and 2→3 are allowed, while at 3 the count stays put
            // and supported turns false.
            if (useSp.getInt(Intrinsics.buildKey("count",defaultValue))==-1) {
                useSp.putInt2(Intrinsics.buildKey("count", defaultValue),1);
            } else {
                final int count = useSp.getInt(Intrinsics.buildKey("count",defaultValue));
                if (count < 3) {
                    useSp.putInt2(Intrinsics.buildKey("count", defaultValue),count + 1);
                } else {
                    supported = false;
                }
            }
            // Free uses are counted even for VIP users, and past them only a valid VIP lets
            // onAllowed run. When it runs, the method returns without starting any activity.
            if (supported || LoginUtils.isVipValid()) {
                onAllowed.invoke();
                return;
            } else {
                intent = new Intent(requireContext(), NewVipActivity.class);
            }
        }
        // Reached for a missing login, or for an exhausted quota without VIP; both cases open
        // NewVipActivity.
        startActivity(intent);
    }

    @Override
    public void initViewObservable() {
        ToolsVM toolsVM =viewModel;
        // The view model and its selectedIndex are each checked for null before observing, and the
        // observer is tied to this fragment's lifecycle.
        if (toolsVM != null) {
            LiveData ldPermissionsResult = toolsVM.selectedIndex;
            if (ldPermissionsResult != null) {
                ldPermissionsResult.observe(this,new DiscernObserver(this,2));
            }
        }
    }

    @Override
    public void initData() {
        toolsAdapter.clickListener = this;
        // Two columns per row.
        binding.toolsRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.toolsRecycler.setAdapter(toolsAdapter);

        binding.scanEntry.setOnClickListener(new app.discern.ui.ClickDispatcher(binding,2));
        binding.idCardEntry.setOnClickListener(new ClickDispatcher(binding,27));
        binding.ocrEntry.setOnClickListener(new ToolsClickListener(this,0));
        binding.pdfEntry.setOnClickListener(new ToolsMenuClickListener(this,0));
        binding.imageEntry.setOnClickListener(new ClickDispatcher(this,28));
        binding.fileEntry.setOnClickListener(new ToolsClickListener(this,1));
        binding.photoEntry.setOnClickListener(new ToolsMenuClickListener(this,1));
    }

    @Override
    public ToolsVM initViewModel() {
        MyApplication mApplication = MyApplication.instance;
        final AppViewModelFactory factory = AppViewModelFactory.getInstance(null);
        // ViewModelProviders keeps the ToolsVM in this fragment's store, so repeated calls return
        // the same instance.
        final ViewModel viewModel = ViewModelProviders.of(this, factory).get(ToolsVM.class);

        Intrinsics.checkNotNullExpressionValue(viewModel,"of(this, factory)\n      " +
                "\u2026.get(ToolsVM::class.java)");
        return (ToolsVM) viewModel;
    }

    @Override
    public void onItemClick(ToolBean bean) {
        Intrinsics.checkNotNullParam(bean,"bean");

        // Opens the camera, asking for the camera permission first if needed
        final class CameraPermissionRequest extends Lambda<Unit> implements Callback2<Unit> {
            @Override
            public Unit invoke() {
                final Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context,"requireContext()");
                final List<String> permissions = CollectionsKt.listOf(Manifest.permission.CAMERA);
                final OpenCameraAction action = new OpenCameraAction(ToolsFragment.this,bean);
                // If the permission is already held, the camera opens at once. Otherwise
                // AppInitApplication.isEnabled is cleared and a PermissionDialog is shown. Its
                // first action, a ToastPermissionRequestAction, is given the permission list and
                // the camera action, and its second is EmptyAction.
                if (PermissionChecker3.checkPermissions(context,permissions)) {
                    action.invoke();
                } else {
                    AppInitApplication.isEnabled = false;
                    final ToastPermissionRequestAction permissionRequestAction = new ToastPermissionRequestAction(context,"该功能需要相机权限",permissions,action);
                    final PermissionDialog permissionDialog = new PermissionDialog(context,permissionRequestAction, EmptyAction.INSTANCE);
                    permissionDialog.setMessage("该功能需要相机权限");
                    permissionDialog.show();
                }
                return Unit.INSTANCE;
            }

            public CameraPermissionRequest() {
                super(0);
            }
        }
        // Passing the request to checkVipQuota means the permission check and camera launch run
        // only when the login, quota or VIP check lets them. A new instance per click captures
        // that click's bean.
        checkVipQuota(new CameraPermissionRequest());
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tools;
    }
}
