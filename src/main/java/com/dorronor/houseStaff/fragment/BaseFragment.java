/*
 * Base for fragments that build their own view: onAttach keeps the context, onCreateView returns
 * initView() without using the inflater, and onViewCreated calls initData once that view exists.
 * It also holds one loading dialog for subclasses to show and hide.
 */
package com.dorronor.houseStaff.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorronor.houseStaff.utils.DialogUtil;

/**
 * The fragment's view is initView's; initData runs once it exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Dialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract View initView();

    protected void initData() {
    }

    public void showProgressDialog(Context context) {
        if (progressDialog == null) {
            // Created once with the first context passed; later calls reuse it and ignore their
            // context.
            progressDialog = DialogUtil.getLoadingDialog(context);
        }
        progressDialog.show();
    }

    public void dismiss(Context context) {
        // The context argument is not used; calling this with no dialog showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
