/*
 * Page made only of a title bar: the binding is the bar itself, initView sets its title from a
 * string resource, and the back control finishes the hosting activity through finishPage.
 */
package com.midezo.face.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvemex.more.R;
import com.evvemex.more.databinding.LayoutTitleBarBinding;
import com.midezo.face.common.base.BaseHandFragment;

/**
 * 制作页面: 只有标题栏, 返回关闭
 */
public class FaceMiddleFragment extends BaseHandFragment<LayoutTitleBarBinding> {
    @Override
    public LayoutTitleBarBinding inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutTitleBarBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.title.setText(R.string.face_make_title);
        binding.ivBack.setOnClickListener(v -> finishPage());
    }
}
