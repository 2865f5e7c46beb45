/*
 * Shows the user's own face items with pull-to-refresh, page-by-page loading, and an edit mode for
 * multi-select delete. Refresh and load-more both call requestData, which asks faceStore for the
 * page in pageIndex. onDataLoaded then advances that page, replaces or extends faceList, and
 * switches between the list and the empty view. The edit bar slides between two ViewState targets
 * as edit mode toggles. Back presses leave edit mode before closing the page, and every onResume
 * reloads from the first page.
 */
package com.midezo.face.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.home.view.FaceRecyclerView;
import com.evvemex.more.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import com.refresh.widget.layout.core.api.RefreshableLayout;
import com.refresh.widget.layout.core.listener.LoadMoreCallback;
import com.refresh.widget.layout.core.listener.PullRefreshListener;
import com.base.core.databinding.FaceMineDataBinding;
import com.base.core.widget.toast.ToastUtil;
import com.click.effect.view.ClickEffectHelper;
import com.utils.common.helper.ColorUtil;
import com.utils.common.helper.DensityUtil;
import com.utils.common.helper.SpanTextBuilder;
import com.anim.state.property.ViewProperty;
import com.anim.state.model.ViewState;
import com.anim.state.StateAnimator;

public class FaceMineDataFragment extends BaseHandFragment<FaceMineDataBinding> {

  /**
   * The next page to request, counted from 1. A refresh resets it to 1 and each successful
   * non-final page raises it, so once page 1 loads with more to come, a load-more asks for page 2.
   */
  public int pageIndex = 1;
  /**
   * Holds the items of every page loaded since the last successful refresh; this same list
   * instance is passed to the recycler view after each load.
   */
  public final List<FaceBean> faceList = new ArrayList<>();

  /**
   * Targets for the edit bar's vertical offset: 0 when shown, 200dp down when hidden.
   */
  public final ViewState editBarShown, editBarHidden;

  public FaceMineDataFragment() {
    // region 动画
    editBarShown = new ViewState("show").add(ViewProperty.TRANSLATION_Y, 0f);
    editBarHidden = new ViewState("show").set(ViewProperty.TRANSLATION_Y, DensityUtil.dpToPx(200f));
    // endregion
  }

  @Override
  public FaceMineDataBinding inflateBinding(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return FaceMineDataBinding.inflate(inflater, container, false);
  }

  @Override
  public void initListeners() {
    binding.titleBar.setOnBackListener(view -> onBackClick(view));
    binding.titleBar.setOnRightClickListener(view -> onEditClick(view));
    binding.refreshLayout.setPullRefreshListener(new PullRefreshListener() {
      @Override
      public void onPullRefresh(@NonNull RefreshableLayout refreshLayout) {
        pageIndex = 1;
        requestData(true);
      }
    });
    binding.refreshLayout.setLoadMoreCallback(new LoadMoreCallback() {
      @Override
      public void onLoadMoreRequested(@NonNull RefreshableLayout refreshLayout) {
        // Passing false keeps pageIndex, so the next page is appended instead of replacing the
        // list.
        requestData(false);
      }
    });
    binding.recyclerView.setFaceType(FaceRecyclerView.FaceType.MINE);
    binding.recyclerView.setActivity(requireActivity());
    binding.recyclerView.setListener((index, faceBean, viewType) -> onItemClick(index, faceBean, viewType));
    // The recycler view reports the checked count and whether all items are checked; these drive
    // the check-all icon and the counter text.
    binding.recyclerView.setSelectListener((count, allChecked) -> onItemSelected(count, allChecked));
    initClicks();
  }

  public final void initClicks() {
    // Puts the edit bar straight into its hidden state, the 200dp downward offset, without
    // animating. It only moves to translation 0 when edit mode is entered.
    StateAnimator.of(binding.editBar)
                 .states()
                 .setState(editBarHidden);
    ClickEffectHelper.applyPressEffect(binding.cancelButton);
    ClickEffectHelper.applyPressEffect(binding.deleteButton);
    ClickEffectHelper.applyScaleEffect(binding.checkAllImage);
    binding.cancelButton.setOnClickListener(view -> onCancelEditClick(view));
    binding.deleteButton.setOnClickListener(view -> onDeleteClick(view));
    binding.checkAllImage.setOnClickListener(view -> onCheckAllClick(view));
  }

  private void onCancelEditClick(View view) {
    ClickEffectHelper.feedback(view);
    // 退出编辑状态
    exitEditMode();
  }

  private void onDeleteClick(View view) {
    ClickEffectHelper.feedback(view);
    // 删除选中
    deleteSelected();
  }

  private void onCheckAllClick(View view) {
    ClickEffectHelper.feedback(view);
    binding.recyclerView.toggleCheckAll();
  }

  private void onBackClick(View ignoredView) {
    handleBack();
  }

  private void onEditClick(View ignoredView) {
    // 进入编辑状态
    enterEditMode();
  }

  private void onItemClick(int index, FaceBean faceBean, int viewType) {
    FaceEditFragment.startActivity(getContext(), faceBean);
  }

  private void onItemSelected(int count, boolean allChecked) {
    if (allChecked) {
      binding.checkAllImage.setImageResource(R.mipmap.icon_face_edit_item_check);
    } else {
      binding.checkAllImage.setImageResource(R.mipmap.icon_face_edit_item_uncheck);
    }
    // With a count of 3 the text reads "已选择 3 个作品"; the colour is set right after the count piece
    // is appended.
    SpanTextBuilder builder = SpanTextBuilder.forView(binding.selectedCountText);
    builder.appendText("已选择");
    builder.appendText(" " + count + " ");
    builder.setColor(ColorUtil.parse("#FCE28D"));
    builder.appendText("个作品");
    builder.apply();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshData();
  }

  @Override
  public void refreshData() {
    requestData(true);
  }

  @Override
  public boolean onBackPressed() {
    handleBack();
    // Always consumes the back press, leaving handleBack to choose between exiting edit mode and
    // closing.
    return true;
  }

  public final void handleBack() {
    if (binding.recyclerView.isEditMode()) {
      // 如果已经在编辑状态，则退出编辑状态
      exitEditMode();
    } else {
      // 否则退出页面
      closePage();
    }
  }

  // 删除选中项目
  public final void deleteSelected() {
    List<String> ids = binding.recyclerView.getCheckList();
    // With nothing checked, only a toast appears; no loading is shown and no request is made.
    if (ids.isEmpty()) {
      ToastUtil.show("请选择要删除的作品~");
      return;
    }
    showLoading();
    // The ids go out as one comma-joined string, so ids a and b become "a,b". The loading shown
    // above is hidden in onDeleteResult.
    faceStore.deleteFaces(String.join(",", ids), this::onDeleteResult);
  }

  private Unit onDeleteResult(Boolean success) {
    hideLoading();
    // On success, edit mode ends and page 1 reloads so removed items disappear; on failure, edit
    // mode stays on.
    if (success) {
      exitEditMode();
      // 删除成功后，刷新列表
      requestData(true);
      ToastUtil.show("删除成功");
    } else {
      ToastUtil.show("删除失败，请重试~");
    }
    return null;
  }

  public final void requestData(boolean refresh) {
    // 刷新时从第一页重新加载
    if (refresh) {
      pageIndex = 1;
    }
    Log.w(TAG, "requestData: page: " + pageIndex);
    faceStore.requestMineFaces(this.pageIndex, response -> onDataLoaded(refresh, response));
  }

  // 列表数据请求回调
  private Unit onDataLoaded(boolean refresh, FaceResponse response) {
    if (response != null && response.getData() != null) {
      Log.d(TAG, "requestData: " + response.isLastPage());
      // Tells the refresh layout whether further pages exist.
      binding.refreshLayout.markNoMoreData(response.isLastPage());
      if (!response.isLastPage()) {
        pageIndex++;
      }
      // A refresh clears the old items before adding this page; a load-more keeps them and
      // appends.
      if (refresh) {
        faceList.clear();
        binding.refreshLayout.completeRefresh(true);
      } else {
        updateLoading(false);
        binding.refreshLayout.completeLoadMore(true);
      }
      faceList.addAll(response.getData());
      binding.recyclerView.setData(faceList);
      // The title bar's right button is the way into edit mode, so it is hidden whenever there are
      // no items.
      if (!faceList.isEmpty()) {
        binding.emptyView.setVisibility(View.GONE);
        binding.titleBar.setRightVisible(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
      } else {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.titleBar.setRightVisible(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
      }
    } else {
      // A failed load-more with items on screen keeps the current list. A failed refresh, or any
      // failure with nothing loaded, shows the empty view even though faceList itself is not
      // cleared.
      if (faceList.isEmpty() || refresh) {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.titleBar.setRightVisible(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
      }
      binding.refreshLayout.completeRefresh(false);
      binding.refreshLayout.completeLoadMore(false);
    }
    return null;
  }

  // 进入编辑状态
  public final void enterEditMode() {
    // The guard stops a repeated edit click from replaying the show animation; exitEditMode has no
    // such guard.
    if (!binding.recyclerView.isEditMode()) {
      binding.recyclerView.setEditMode(true);
      StateAnimator.of(binding.editBar)
                   .states()
                   .animateTo(editBarShown);
    }
  }

  // 退出编辑状态
  public final void exitEditMode() {
    binding.recyclerView.setEditMode(false);
    StateAnimator.of(binding.editBar)
                 .states()
                 .animateTo(editBarHidden);
  }
}
