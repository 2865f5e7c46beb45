/*
 * Drives a face-editing screen. A background task downloads a face's config JSON and image JSON
 * through Glide, parses both with Gson, and drops parts and items that have no thumbnail. It then
 * fills the part tabs, the item list and the color list. The user's pick for each part lives in
 * userZeroConf, keyed by the part id as a string, with each entry holding an item id and a color
 * id. Every selection, reset or random change rewrites that map and hands it, with imgItemMap and
 * faceDetail, to the edit view; editType records why, so the view's finish callback can choose
 * which interstitial logic runs. Saving renders the edit view to a PNG, either into the picture
 * album or into app storage together with the serialized user choices.
 */
package com.midezo.face.home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsdk.mediation.core.ShowResult;
import adsdk.mediation.core.interstitial.InterstitialManager;
import com.base.common.ui.ContainerActivity;
import com.base.common.utils.ClickUtils;
import com.base.common.utils.GsonManager;
import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceColorBean;
import com.midezo.face.bean.FaceDetailBean;
import com.midezo.face.bean.FaceImgItemBean;
import com.midezo.face.bean.FacePartBean;
import com.midezo.face.bean.FacePartItemBean;
import com.midezo.face.bean.FaceZeroBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.home.view.FaceEditView;
import com.evvemex.more.R;
import com.evvemex.more.common.util.AdConfig;
import com.evvemex.more.common.util.AlbumUtils;
import com.evvemex.more.common.util.DialogUtils;
import com.evvemex.more.common.util.ToastUtils;
import com.evvemex.more.databinding.FragmentFaceEditBinding;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/**
 * 脸型编辑界面
 */
public class FaceEditFragment extends BaseHandFragment<FragmentFaceEditBinding> {

    //脸型详情
    public FaceDetailBean faceDetail;
    //图片数据
    public HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> imgItemMap;
    //当前选择的编辑部位
    public FacePartBean currentPart;
    //脸相信息
    public FaceBean faceBean;
    //用户选择的配置数据
    public final HashMap<String, FaceZeroBean> userZeroConf = new HashMap<>();
    //当前的编辑改变类型
    public int editType = 0;
    //点击计数器
    public int clickCount = 0;

    //收藏点击
    private void onFavoriteClick(View v) {
        ClickUtils.onViewClicked(v);
        // Favorite state is read before toggling, so the icon is set to its negation and shows the
        // new state without a second store lookup.
        boolean isFaceFavor = faceStore.isFavorite(faceBean.getOutId());
        if(isFaceFavor) {
            //取消
            faceStore.removeFavorite(faceBean);
        }else {
            //选中
            faceStore.addFavorite(faceBean);
        }
        //刷新控件
        updateFavoriteIcon(!isFaceFavor);
    }

    /**
     * 打开制作页面
     */
    private void onMakeClick(View v) {
        ClickUtils.onViewClicked(v);
        // No intent extras are passed to the make page, so it gets nothing from this face.
        ContainerActivity.startActivity(requireActivity(), new FaceMiddleFragment(), null);
    }

    /**
     * 保存
     */
    private void onSaveClick(View v) {
        ClickUtils.onViewClicked(v);
        // The dialog's boolean picks the path: true saves an image to the album, false asks for
        // input and stores the face through saveAndShare.
        DialogUtils.Companion.showSaveDialog(requireActivity(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean toAlbum) {
                if (toAlbum) {
                    saveToAlbum();
                } else {
                    saveAndShare();
                }
                // A Java implementation of a Kotlin Function1 returning Unit has to return
                // something; null is returned here.
                return null;
            }
        });
    }

    /**
     * 重置数据
     */
    private void onResetClick(View view) {
        ClickUtils.onViewClicked(view);
        // If the detail's zero config is null or empty, applyZeroConf returns early and the
        // current choices stay, but the view is still refreshed; type 3 matches no branch in
        // onFinish, so a reset never triggers an ad.
        applyZeroConf(faceDetail.getZeroConf());
        refreshEditView(3);
    }

    /**
     * 随机展示效果
     */
    private void onRandomClick(View view) {
        ClickUtils.onViewClicked(view);
        randomizeData();
    }

    /**
     * 返回事件
     */
    private void onBackClick(View view) {
        finishPage();
    }

    private void scrollToFirstPart() {
        // Runs 20 ms after the tabs get their data, so the tab view has items to select by the
        // current part's id.
        binding.partTabView.selectById(currentPart.getPId());
    }

    /**
     * 选择了 part 的部位
     */
    private void onPartSelected(int position, FacePartBean bean) {
        Log.w(TAG, "onItemClick: tab 点击\t" + position + ", defaultId: " + bean.getDefItmId());
        //完成初始化后重新选择
        currentPart = faceDetail.getPartList().get(position);
        //更新颜色、选择的部位
        refreshColorList();
        // Both list refreshes post their own selection step 20 ms later, so highlighting catches
        // up after the new data is set.
        refreshPartList();
        //刷新编辑view状态
        refreshEditState();
    }

    /**
     * 选择了部位中的一项
     */
    private void onPartItemSelected(int position, FacePartItemBean bean) {
        Log.w(TAG, "onItemClick: 底部 part 点击\t" + position + ", itemId: " + bean.getItmId());
        //赋值
        FaceZeroBean selZero = userZeroConf.get(currentPart.getPId() + "");
        // With no entry yet for this part, the new entry takes the first color of the part's color
        // group (looked up by cpId), or 0 when the group is missing or empty; for example,
        // selecting item 30 on part 7 with colors [12, 15] stores "7" as (30, 12).
        if (selZero == null) {
            //默认的颜色
            ArrayList<FaceColorBean> selColors = faceDetail.getColorMap().get(currentPart.getCpId());

            int colorId = 0;
            if (selColors != null && !selColors.isEmpty()) {
                colorId = selColors.get(0).getCId();
            }
            selZero = new FaceZeroBean(bean.getItmId(), colorId);

        } else {
            selZero.setItmId(bean.getItmId()); //更新选择的部位项
        }

        //配置
        if (bean.isClear()) {
            // A clear item removes the part's entry entirely instead of storing its item id, so
            // the part goes back to having no user choice.
            userZeroConf.remove(currentPart.getPId() + "");
        } else {
            userZeroConf.put(currentPart.getPId() + "", selZero);
        }

        //刷新编辑view状态
        refreshEditState();
    }

    private void onColorSelected(int position, FaceColorBean bean) {
        Log.w(TAG, "onItemClick: 颜色 点击\t" + position + ", id: " + bean.getCId() + ", color: " + bean.getColor());
        //记录用户选择的item
        FaceZeroBean selZero = userZeroConf.get(currentPart.getPId() + "");
        // A color picked before any item falls back to the part's default item id; unlike item
        // selection, a color pick always stores an entry.
        if (selZero == null) {
            selZero = new FaceZeroBean(currentPart.getDefItmId(), bean.getCId());
        } else {
            selZero.setCId(bean.getCId()); //更新选择的颜色value
        }
        userZeroConf.put(currentPart.getPId() + "", selZero);
        //刷新编辑view状态
        refreshEditState();
    }

    /**
     * 应用颜色列表选择
     */
    private void applyColorSelection() {
        //默认的颜色是列表的第一项，与选择部位项时一致
        int cId = binding.colorListView.data.isEmpty() ? 0 : binding.colorListView.data.get(0).getCId();
        // A stored color overrides the default first-in-list color; when the list is empty and
        // nothing is stored, selection is attempted with id 0.
        FaceZeroBean selZero = userZeroConf.get(currentPart.getPId() + "");
        if (selZero != null) {
            cId = selZero.getCId();
        }
        binding.colorListView.selectById(cId); //更新选择的颜色value
    }

    /**
     * 应用选择item列表选择
     */
    private void applyItemSelection() {
        //默认的部位选择默认值
        int itemId = currentPart.getDefItmId();
        //用户选择的部位值
        FaceZeroBean selZero = userZeroConf.get(currentPart.getPId() + "");
        // The part's default item is highlighted unless the user map holds a choice for this part.
        if (selZero != null) {
            itemId = selZero.getItmId();
        }
        binding.partListView.selectById(itemId); //更新选择的部位项
    }

    @Override
    public FragmentFaceEditBinding inflateBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Passing false leaves attaching the inflated root to the fragment machinery.
        return FragmentFaceEditBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * 界面跳转
     */
    public static void startActivity(Context context, FaceBean faceBean) {
        ContainerActivity.startActivity(context, new FaceEditFragment(), intent -> {
            // The face travels under "param_data", the same key initData reads back from the
            // activity intent.
            intent.putExtra("param_data", faceBean);
            return null;
        });
    }

    /**
     * 应用零点配置
     */
    public final void applyZeroConf(HashMap<String, FaceZeroBean> zeroConf) {
        // Null or empty input leaves userZeroConf untouched rather than wiping the user's choices.
        if (zeroConf == null || zeroConf.isEmpty()) {
            return; //不处理
        }
        //清除原来的选择，应用新的选择数据
        HashMap<String, FaceZeroBean> newZeroConf = CloneUtils.deepClone(zeroConf,
                new TypeToken<HashMap<String, FaceZeroBean>>() {
                }.getType());
        // Working on a deep clone means later setItmId and setCId calls on userZeroConf entries
        // don't change faceDetail's zero config, so reset can apply it again unchanged.
        userZeroConf.clear();
        for (HashMap.Entry<String, FaceZeroBean> entry : newZeroConf.entrySet()) {
            String key = entry.getKey();
            FaceZeroBean zeroBean = entry.getValue();
            // Entries whose item id is 0 are dropped; for example {"3":(0,5), "4":(21,5)} leaves
            // only "4".
            if (zeroBean.getItmId() != 0) {
                userZeroConf.put(key, zeroBean); //有效配置
            }
        }
        Log.w(TAG, "配置用户数据: " + userZeroConf);

    }

    public final void bindClickListeners() {
        // Each bottom-bar button gets the click effect first, then its handler.
        ClickUtils.attachClickEffect(binding.bottomBar.btnReset);
        binding.bottomBar.btnReset.setOnClickListener((v) -> {
            onResetClick(v);
        });
        ClickUtils.attachClickEffect(binding.bottomBar.btnRandom);
        binding.bottomBar.btnRandom.setOnClickListener((v) -> {
            onRandomClick(v);
        });
        ClickUtils.attachClickEffect(binding.bottomBar.btnFavorite);
        binding.bottomBar.btnFavorite.setOnClickListener((v) -> {
            onFavoriteClick(v);
        });
        ClickUtils.attachClickEffect(binding.bottomBar.btnMake);
        binding.bottomBar.btnMake.setOnClickListener((v) -> {
            onMakeClick(v);
        });
        ClickUtils.attachClickEffect(binding.bottomBar.btnSave);
        binding.bottomBar.btnSave.setOnClickListener((v) -> {
            onSaveClick(v);
        });
    }

    @Override
    public void initView() {
        //返回按钮处理
        binding.titleBar.setOnBackListener((v) -> {
            onBackClick(v);
        });

        //业务按钮等
        bindClickListeners();

        //编辑view动作反馈
        binding.faceEditView.setCallback(new FaceEditView.Callback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(boolean success) {
                // editType is read here at finish time, so whichever refreshEditView call ran last
                // decides the branch below.
                Log.w(TAG, "onFinish: type: " + editType);
                //加载框处理
                hideLoading();
                if (!success) {
                    //失败了，语句提示
                    ToastUtils.show("数据加载异常，请重试!");
                }

                //首次展示时的插屏广告
                if (editType == 1) {
                    // On the first display the interstitial is shown only when enabled; either way
                    // onFirstShowFinished ends the sequence.
                    if (AdConfig.enableFirstInsertAd) {
                        InterstitialManager.getInstance().showWithCallback(
                                requireActivity(),
                                "YOUR_AD_POSITION_ID",
                                new InterstitialManager.InterstitialCallback() {

                                    @Override
                                    public void onShow(String positionId) {
                                    }

                                    @Override
                                    public void onComplete(String positionId, ShowResult result) {
                                        // Called whatever the ShowResult is, so the first-show
                                        // step finishes even if the ad did not play.
                                        onFirstShowFinished();
                                    }

                                    @Override
                                    public void onClick() {

                                    }
                                });
                    } else {
                        onFirstShowFinished();
                    }
                } else if (editType == 2) {
                    // A randomize refresh shows an interstitial every time, with no counter.
                    showInsertAd(false);
                } else if (editType == 0) {
                    Log.d(TAG, "onFinish: clickInsertScreenAd: " + AdConfig.clickInsertScreenAd + ", mCurrentClickCount: " + clickCount);
                    // A value of 0 or less turns click ads off and the counter is not advanced;
                    // with 3, every third plain refresh shows an ad and resets the count to 0.
                    if (AdConfig.clickInsertScreenAd > 0) {
                        clickCount++;
                        if (clickCount >= AdConfig.clickInsertScreenAd) {
                            //进行插入广告处理
                            clickCount = 0;
                            showInsertAd(false);
                        }
                    }
                }
            }
        });
    }

    public final void setupEditor() {
        //配置效果view数据
        currentPart = faceDetail.getPartList().get(0);

        //tab列表展示
        binding.partTabView.setData(faceDetail.getPartList());
        // Tab selection is delayed 20 ms so the tab view has bound the data just set.
        binding.partTabView.postDelayed(this::scrollToFirstPart, 20); //等待加载完成

        //部位与颜色列表展示
        refreshPartList();
        refreshColorList();

        //配置交互
        binding.partTabView.setListener(this::onPartSelected);
        // Height is adjusted before the list listeners are attached; the measurement itself runs
        // later via post.
        adjustListHeight();
        binding.partListView.setListener(this::onPartItemSelected);
        binding.colorListView.setListener(this::onColorSelected);

        //效果展示
        refreshEditView(1); //刷新编辑view状态
    }

    /**
     * 首次展示 (及其插屏广告) 结束
     */
    public void onFirstShowFinished() {
        Log.d(TAG, "onFirstShowFinished");
    }

    /**
     * 展示插屏广告
     */
    public void showInsertAd(boolean isFirst) {
        // isFirst only appears in the log; both callers pass false.
        Log.d(TAG, "showInsertAd: isFirst: " + isFirst);
        InterstitialManager.getInstance().show(requireActivity(), "YOUR_AD_POSITION_ID");
    }

    /**
     * 随机配置数据
     */
    public final void randomizeData() {
        Log.d(TAG, "randomData: 开始进行随机");
        // Clearing first means a part that gets no entry below carries no earlier choice.
        userZeroConf.clear(); //清除原来的数据
        ArrayList<FacePartBean> parts = faceDetail.getPartList();
        if (!parts.isEmpty()) {
            for (int i = 0; i < parts.size(); i++) {
                FacePartBean part = parts.get(i);
                String key = part.getPId() + "";
                //itemId随机处理
                ArrayList<FacePartItemBean> itemBeans = part.getItemList();
                int itemId = 0;
                if (!itemBeans.isEmpty()) {
                    // A fresh Random picks a uniform index, e.g. nextInt(4) yields 0 to 3 for four
                    // items; parts with no items get item id 0, which is stored here even though
                    // applyZeroConf drops such entries.
                    itemId = itemBeans.get(new Random().nextInt(itemBeans.size())).getItmId();
                }
                //color随机处理
                ArrayList<FaceColorBean> colorBeans = faceDetail.getColorMap().get(part.getCpId());
                int colorId = 0;
                if (colorBeans != null && !colorBeans.isEmpty()) {
                    // Color is drawn from the part's color group the same way, defaulting to 0
                    // when the group is absent or empty.
                    colorId = colorBeans.get(new Random().nextInt(colorBeans.size())).getCId();
                }
                //结果填充
                userZeroConf.put(key, new FaceZeroBean(itemId, colorId));
            }
        }
        //赋值后会设置
        refreshEditView(2);
        Log.d(TAG, "randomData: 随机结束");
    }

    /**
     * 显示颜色数据
     */
    public final void refreshColorList() {
        ArrayList<FaceColorBean> colorBeans = faceDetail.getColorMap().get(currentPart.getCpId());
        if (colorBeans != null && !colorBeans.isEmpty()) {
            binding.colorListView.setData(colorBeans);
        } else {
            // An empty list replaces the previous part's colors instead of leaving them visible.
            binding.colorListView.setData(new ArrayList<>());
        }

        // Selection runs 20 ms after the data is set, and applyColorSelection reads the list's new
        // data.
        binding.colorListView.postDelayed(this::applyColorSelection, 20); //设置就会进行应用选择
    }

    /**
     * 刷新编辑的view状态
     */
    public final void refreshEditState() {
        // Type 0 is the plain user edit, which feeds the click counter in onFinish.
        refreshEditView(0);
    }

    /**
     * 刷新编辑状态
     *
     * @param type 0刷新，1初始化、2随机、3重置
     */
    public final void refreshEditView(int type) {
        Log.w(TAG, "refreshEditInvalidate: type: " + type);
        // editType is stored before updateData, so the callback started by this update sees the
        // matching type.
        editType = type;
        //刷新编辑状态
        binding.faceEditView.updateData(userZeroConf, imgItemMap, faceDetail);
    }

    public final void updateFavoriteIcon(boolean isSelected) {
        if (isSelected) {
            // Two mipmap icons stand for the selected and unselected favorite states.
            binding.bottomBar.ivFavorite.setImageResource(R.mipmap.icon_face_edit_bottom_bar_favorite_select);
        } else {
            binding.bottomBar.ivFavorite.setImageResource(R.mipmap.icon_face_edit_bottom_bar_favorite);
        }
    }

    /**
     * 刷新部位 Item
     */
    public final void refreshPartList() {
        // The whole part is passed along with its filtered item list.
        binding.partListView.setPartData(currentPart, currentPart.getItemList());
        binding.partListView.postDelayed(this::applyItemSelection, 20); //设置就会进行应用选择
    }

    /**
     * 调整列表高度
     */
    public final void adjustListHeight() {
        // Posted so the container and the bottom bar are laid out and their getTop values are
        // real.
        binding.listContainer.post(new Runnable() {
            @Override
            public void run() {
                int topY = binding.listContainer.getTop();
                int bottomY = binding.bottomBar.getRoot().getTop();
                //间距
                int space = ConvertUtils.dp2px(10.0F);
                // The 10 dp gap is taken off the bottom edge, leaving space above the bottom bar.
                bottomY -= space;
                //计算高度
                int maxSize = 5; //最大列数量
                // Caps the height at three cells, each a fifth of the screen width after margins
                // and six gaps, plus margins and two gaps; with width 1080, margin 40 and gap 30:
                // (1080 - 80 - 180) / 5 = 164, times 3 = 492, plus 80 and 60 gives 632.
                int maxHeight = (int) ((ScreenUtils.getScreenWidth()
                        - getResources().getDimensionPixelOffset(R.dimen.public_content_margin) * 2
                        - space * (maxSize + 1)) / (float) maxSize) * 3
                        + getResources().getDimensionPixelOffset(R.dimen.public_content_margin) * 2
                        + space * 2;

                // The list takes the smaller of the space left above the bottom bar and the
                // three-cell cap.
                int targetSize = Math.min(bottomY - topY, maxHeight);
                ViewGroup.LayoutParams layoutParams = binding.listContainer.getLayoutParams();
                layoutParams.height = targetSize;
                binding.listContainer.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 加载数据
     */
    public final void loadFaceData() {
        // Every outcome below hides this loading state: both onSuccess branches and onFail.
        showLoading();

        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<ArrayList<Object>>() {
            @Override
            public void onSuccess(ArrayList<Object> objects) {
                // The background result must hold the detail first and the image map second.
                if (objects == null || objects.size() < 2) {
                    hideLoading();
                    ToastUtils.show("加载数据异常，请重试~"); // 显示提示信息
                    return;
                }
                faceDetail = (FaceDetailBean) objects.get(0);
                imgItemMap = (HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>>) objects.get(1);
                hideLoading(); //加载成功，关闭加载框

                // Both parsed objects and a non-empty part list are required, since setupEditor
                // reads the part at index 0.
                if (faceDetail != null && imgItemMap != null && faceDetail.getPartList() != null && !faceDetail.getPartList().isEmpty()) {
                    //展示数据
                    setupEditor();
                } else {
                    ToastUtils.show("加载数据异常，请重试~"); // 显示提示信息
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                Log.e(TAG, "onFail: requestData\t", e);
                hideLoading(); //出错
                ToastUtils.show("加载数据异常，请重试~"); // 显示提示信息
            }

            @Override
            public ArrayList<Object> doInBackground() throws Throwable {
                //获取文件数据
                File imgFile = Glide.with(requireActivity())
                        .asFile().load(faceBean.getImgJson()).submit().get();
                File cfFile = Glide.with(requireActivity())
                        .asFile().load(faceBean.getCfJson()).submit().get();
                //解析数据
                String json = FileIOUtils.readFile2String(cfFile);
                // The config JSON is parsed and filtered before the image map is read.
                FaceDetailBean detailBean = GsonManager.Companion.getGson().fromJson(json, FaceDetailBean.class);
                filterPartList(detailBean); //数据过滤

                //图片数据读取
                String imgJson = FileIOUtils.readFile2String(imgFile);
                //map 集合转换
                Type type = new TypeToken<HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>>>() {
                }.getType();
                // The TypeToken keeps the nested generic types so Gson builds three levels of maps
                // with FaceImgItemBean values.
                HashMap<String, HashMap<String, HashMap<String, FaceImgItemBean>>> itemMap = GsonManager.Companion.getGson().fromJson(imgJson, type);

                ArrayList<Object> result = new ArrayList<>();
                result.add(detailBean);
                result.add(itemMap);
                Log.d(TAG, "doInBackground: imgFile: " + imgFile + "\tcfFile: " + cfFile);

                // Choices saved with the face take precedence over the detail's zero config and
                // are copied as they are, without the item id 0 filter that applyZeroConf applies.
                HashMap<String, FaceZeroBean> userData = faceBean.getDetailData();
                if (userData != null && !userData.isEmpty()) {
                    userZeroConf.clear(); //清除原来的数据
                    userZeroConf.putAll(userData);
                } else {
                    applyZeroConf(detailBean.getZeroConf());
                }

                return result;
            }

            /**
             * 解析数据，过滤掉没有缩略图的部位和部位项
             */
            public final void filterPartList(FaceDetailBean faceDetailBean) {
                // Parts without a thumbnail are skipped; items without a thumbnail are removed; a
                // part left with no items is dropped too. For example, a part whose items have
                // thumbnails "a", "" and "b" keeps two items.
                Log.w(TAG, "filterData: 开始过滤数据");
                //获取原始数据
                if (faceDetailBean != null && faceDetailBean.getPartList() != null) {
                    //获取数据
                    ArrayList<FacePartBean> partList = faceDetailBean.getPartList();
                    ArrayList<FacePartBean> newPartList = new ArrayList<>();
                    //过滤数据
                    for (int i = 0; i < partList.size(); i++) {
                        FacePartBean part = partList.get(i);
                        if (TextUtils.isEmpty(part.getThumbUrl())) {
                            continue;
                        }
                        //过滤 part item
                        ArrayList<FacePartItemBean> items = part.getItemList();
                        ArrayList<FacePartItemBean> newItems = new ArrayList<>();
                        if (items != null) {
                            for (int j = 0; j < items.size(); j++) {
                                FacePartItemBean item = items.get(j);
                                if (!TextUtils.isEmpty(item.getThumbUrl())) {
                                    newItems.add(item);
                                }
                            }
                            // The item list is replaced only when it existed; a null list leaves
                            // newItems empty, so that part is dropped below.
                            part.setItemList(newItems); //重新赋值
                        }

                        if (!newItems.isEmpty()) {
                            newPartList.add(part);
                        }
                    }
                    //重新赋值数据
                    faceDetailBean.setPartList(newPartList);
                }
                Log.w(TAG, "filterData: 过滤数据结束！");
            }
        });
    }

    @Override
    public void initData() {
        //设置数据
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getParcelableExtra("param_data") != null) {
            faceBean = getActivity().getIntent().getParcelableExtra("param_data"); //接收的数据
        }
        Log.w(TAG, "initData: 解析的数据" + faceBean);
        // Without a face there is nothing to load, so the page closes.
        if (faceBean == null) {
            ToastUtils.show("数据异常");
            finishPage();
            return;
        }
        //加载收藏
        boolean isFavor = faceStore.isFavorite(faceBean.getOutId());
        updateFavoriteIcon(isFavor);

        //根据url加载数据
        loadFaceData();
    }

    public final void saveAndShare() {
        // An empty input does nothing; otherwise the text is passed to saveFace along with the
        // rendered image.
        DialogUtils.Companion.showInputDialog(requireActivity(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                if (!TextUtils.isEmpty(url)) {
                    //保存到本地，然后保存到我的捏脸
                    showLoading();
                    ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                        @Override
                        public void onSuccess(String path) {
                            hideLoading();
                            Log.d(TAG, "saveLocalGallery-onSuccess: " + path);
                            // The background step returns an empty string on failure, so an empty
                            // path means the image was not written.
                            if (!TextUtils.isEmpty(path)) {
                                // The current choices are serialized to JSON and stored with the
                                // image so the face can be reopened with the same picks.
                                String userDataStr = GsonManager.Companion.getGson().toJson(userZeroConf);
                                faceStore
                                        .saveFace(Collections.singletonList(path), faceBean.getOutId(), userDataStr, url, (FaceBean bean) -> {
                                                    Log.d(TAG, "onSuccess: " + bean);
                                                    ToastUtils.show("保存成功, 请到我的捏脸处查看~ ");
                                                    return null;
                                                },
                                                error -> {
                                                    ToastUtils.show("保存失败，请重试");
                                                    return null;
                                                });
                            } else {
                                ToastUtils.show("保存失败，请重试");
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            super.onFail(e);
                            //失败，进行提示
                            hideLoading();
                            Log.e(TAG, "onSuccess: ", e);
                            ToastUtils.show("保存失败，请重试！");
                        }

                        @Override
                        public String doInBackground() throws Throwable {
                            // The millisecond timestamp names the PNG, which is written to the
                            // app's internal files directory.
                            String fileName = System.currentTimeMillis() + ".png";
                            File file = new File(PathUtils.getInternalAppFilesPath(), fileName);
                            Bitmap bitmap = ConvertUtils.view2Bitmap(binding.faceEditView);
                            if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
                                return file.getAbsolutePath();
                            }
                            return "";
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * 保存到相册
     */
    public final void saveToAlbum() {
        //先请求写入权限
        requestWritePermission(new Runnable() {
            @Override
            public void run() {
                //保存到本地相册
                showLoading();
                // The save runs inside the runnable handed to requestWritePermission.
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        //保存结果提示
                        hideLoading();
                        Log.d(TAG, "saveLocalGallery-onSuccess: " + isSuccess);
                        if (isSuccess) {
                            ToastUtils.show("已保存到系统相册中");
                        } else {
                            ToastUtils.show("保存失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        //失败，进行提示
                        hideLoading();
                        Log.e(TAG, "onSuccess: ", e);
                        ToastUtils.show("保存失败，请重试！");
                    }

                    @Override
                    public Boolean doInBackground() throws Throwable {
                        String fileName = System.currentTimeMillis() + ".png";
                        // The PNG is first written under the external pictures path.
                        File file = new File(PathUtils.getExternalPicturesPath(), fileName);
                        Bitmap bitmap = ConvertUtils.view2Bitmap(binding.faceEditView);
                        boolean isSuccess = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
                        // If that write fails, the bitmap is inserted through AlbumUtils at
                        // quality 75 (a non-null result counts as success), and the file path is
                        // deleted afterwards.
                        if (!isSuccess) {
                            //保存文件失败时，直接保存到公共相册
                            isSuccess = AlbumUtils.insertImage(bitmap, requireActivity(), fileName, "", 75) != null;
                            //清除文件
                            FileUtils.delete(file);
                        }
                        return isSuccess;
                    }
                });
            }
        });
    }
}
