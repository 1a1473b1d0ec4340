/*
 * Runs the screen for composing a new posting or editing an existing one: title, content, labels,
 * location, visibility list, @ mentions, a count and photos. initData decides the mode and loads
 * the working ItemBean, either from the intent, from a cached draft or as a fresh bean. initView
 * then fills the widgets from that bean, and onCreate also requests the label list, which
 * setLabelsResultToView renders. On release the form is validated and copied into mItemBean. New
 * photos are compressed and uploaded one at a time, and then the item is published. In add mode,
 * leaving with text typed offers to save the form as a draft keyed by publish type and user id.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDLocation;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.AuthorityBean;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.common.FileManager;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FileTable;
import com.ixmenia.thank.enums.ItemAction;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.enums.UploadType;
import com.ixmenia.thank.galleryfinal.GalleryFinalUtil;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.retrofit.ApiStores;
import com.ixmenia.thank.retrofit.progress.CountingRequestBody;
import com.ixmenia.thank.rxjava.ApiAction1;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;
import com.ixmenia.thank.utils.BaiduLBSUtil;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.PicassoEx;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;
import com.ixmenia.thank.widget.LinearLayoutEx;
import com.ixmenia.thank.widget.ProgressImageView;
import com.ixmenia.thank.widget.ReleasePopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * All form state lives in mItemBean, mAtBeanList, mAuthorityBeanList and the label fields. Release
 * and draft-saving both copy the widgets back into mItemBean before using it.
 */
public class ReleaseActivity extends BaseActivity{
    @BindView(R.id.v_root)
    LinearLayoutEx vRoot;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.et_release_title)
    EditText etReleaseTitle;
    @BindView(R.id.tv_title_font_count)
    TextView tvTitleFontCount;
    @BindView(R.id.et_release_content)
    EditText etReleaseContent;
    /**
     * Caps how many default labels can be selected at once. The tag click listener enforces it.
     * The custom label typed into etReleaseLabel is not counted.
     */
    @BindInt(R.integer.max_count_of_release_label_select)
    int MAX_DEFAULT_LABEL_SELECT;
    @BindView(R.id.tfl_feature_labels)
    TagFlowLayout tflFeatureLabels;
    /**
     * Not bound by ButterKnife. It is assigned when the tag adapter inflates the custom label
     * view, so it stays null until the label request succeeds, which is why every reader checks it
     * for null.
     */
    EditText etReleaseLabel;
    @BindView(R.id.tv_geolocation)
    TextView tvGeolocation;
    @BindView(R.id.tv_who_can_see)
    TextView tvWhoCanSee;
    @BindView(R.id.v_remind_who_see)
    LinearLayout vRemindWhoSee;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.btn_number_minus)
    ImageView btnNumberMinus;
    @BindView(R.id.tv_remind_who_see)
    TextView tvRemindWhoSee;
    @BindView(R.id.btn_release)
    TextView btnRelease;
    /**
     * Cap on real photos. The empty "+" placeholder item in dflPhotos is not counted against it.
     */
    @BindInt(R.integer.max_count_of_release_photo)
    int MAX_RELEASE_PHOTO_SELECT;
    @BindView(R.id.dfl_photos)
    DragFlowLayout dflPhotos;
    @BindView(R.id.iv_geolocation_arrow)
    ImageView ivGeolocationArrow;

    /**
     * Holds positions in mLabels, not label ids. setLabelsResultToView clears it whenever mLabels
     * is rebuilt, because old positions would point at different labels.
     */
    Set<Integer> mSelectedLabels = new HashSet<>();
    /**
     * Default labels matching the current publish type, followed by the custom label as the very
     * last element. The click listener relies on the custom label being at size()-1.
     */
    List<LabelsBean> mLabels = new ArrayList<>();
    /**
     * The user's own free-text label for this item. It is taken from the item's saved labels when
     * one matches isCustomLabel, otherwise it is a new bean stamped with type, user and item id.
     */
    LabelsBean mCustomLabel;
    List<AtBean> mAtBeanList;
    List<AuthorityBean> mAuthorityBeanList;
    ItemViewType mItemViewType;
    ItemAction mItemAction;//是添加还是修改
    PublishType mPublishType;//发布类型（谁想要/谁有）
    /**
     * Passed on to SelectFriendActivity, and its user id is added to that screen's filter list.
     */
    ContactBean mExtraFixAtContactBean;//需要固定@的人
    /**
     * Kept at the front of mAtBeanList by onSelectAtFriendResult after each friend selection. It
     * is stripped out before a draft is cached.
     */
    AtBean mExtraFixAtBean;//需要固定@的人
    ItemBean mItemBean;
    ReleasePhotoAdapter mPhotoAdapter;
    /**
     * True while the last item in dflPhotos is the empty FileBean placeholder.
     * updateAddPhotoVisibility uses it to tell real photos from the placeholder when counting.
     */
    boolean mIsShowAddPhoto=false;//表示 “+”是否显示
    AlertView saveDraftAlertView;
    /**
     * The last label response is kept so a publish type switch can re-filter it without another
     * request.
     */
    ResponseEntity<List<LabelsBean>> mNetworkLabelsResult;
    /**
     * Created only in add mode, so it is null when editing.
     */
    ReleasePopupWindow mReleaseMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData already touches
        // tvActionBarTitle and the other bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        setActionBarRightText(R.string.cancel);
        setActionBarRightVisible(true);
        setActionBarBackVisible(false);
        // initData must come before initView, since initView reads mItemBean, mItemViewType and
        // mAtBeanList, which initData sets.
        initData();
        initView();
        initEvent();

        // Labels arrive asynchronously. The form is usable before they load, but etReleaseLabel
        // stays null until onRxSuccess renders them.
        RxRequest(ApiStores().getLabels(ProgramInterfaceRequest.itemlabels(mContext, app().getUUID())), new ApiCallback<List<LabelsBean>>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<List<LabelsBean>> result) {
                dismissLoadingDialog();
                // Stored before rendering so later type switches can reuse the same response.
                mNetworkLabelsResult=result;
                setLabelsResultToView();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
            }
        });
    }

    /**
     * Picks the mode and the working bean. Without an ItemBean extra it is add mode: the publish
     * type comes from the intent (WhoWant if absent), and a cached draft for that type and user is
     * used if one exists. With an ItemBean extra it is edit mode, and type and visibility come
     * from the bean.
     */
    private void initData() {
        mExtraFixAtContactBean = IntentUtil.getParcelableParam(getIntent(), ContactBean.class);
        mExtraFixAtBean=IntentUtil.getParcelableParam(getIntent(),AtBean.class);
        mItemBean= IntentUtil.getParcelableParam(getIntent(),ItemBean.class);
        // No item passed means a new posting, which also makes the publish type switchable through
        // the title menu.
        if(mItemBean==null){
            mItemAction=ItemAction.add;
            mPublishType=(PublishType)getIntent().getSerializableExtra(PublishType.class.getName());
            if(mPublishType==null){
                mPublishType=PublishType.WhoWant;
            }
            //从缓存中查询草稿数据
            mItemBean=ACacheUtil.getFromACache(mContext,ACacheKeys.releaseDraft(mPublishType,app().getUUID()),ItemBean.class);
            // No draft for this type, so start from an empty bean visible to all.
            if(mItemBean==null){
                mItemBean=new ItemBean();
                mItemViewType=ItemViewType.All;
            }else{
                // A draft saved without a visibility value falls back to All.
                if(mItemBean.getVtype()!=null) {
                    mItemViewType=ItemViewType.forValue(mItemBean.getVtype());
                }else{
                    mItemViewType=ItemViewType.All;
                }
            }
            // The down arrow marks the title as a menu. The click handler flips it to up, and the
            // menu's dismiss listener flips it back.
            tvActionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
            tvActionBarTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvActionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up,0);
                    if(mReleaseMenu!=null){
                        mReleaseMenu.showAsDropDown(tvActionBarTitle);
                    }
                }
            });
            mReleaseMenu=new ReleasePopupWindow(mContext);
            mReleaseMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvActionBarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
                }
            });
            // Each menu entry switches the publish type and re-renders the labels, because labels
            // are filtered by type and setLabelsResultToView clears the current selection. The
            // last argument is true for the entry matching the type the screen opened with.
            mReleaseMenu.addMenuItem(0, getString(R.string.title_who_want), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReleaseMenu.dismiss();
                    mReleaseMenu.selectChildView(v);
                    mPublishType=PublishType.WhoWant;
                    updateActionBarTitle();
                    setLabelsResultToView();
                }
            },PublishType.WhoWant.equals(mPublishType));
            mReleaseMenu.addMenuItem(0, getString(R.string.title_who_have), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReleaseMenu.dismiss();
                    mReleaseMenu.selectChildView(v);
                    mPublishType=PublishType.WhoHave;
                    updateActionBarTitle();
                    setLabelsResultToView();
                }
            },PublishType.WhoHave.equals(mPublishType));

        }else{
            mItemAction=ItemAction.mod;
            //初始化发布类型
            mPublishType=PublishType.forValue(mItemBean.getRtype());
            //初始化可见类型
            mItemViewType=ItemViewType.forValue(mItemBean.getVtype());
            // With this extra set, the visibility picker opens at once. Its result arrives in
            // onActivityResult under WHO_CAN_SEE.
            if(getIntent().getBooleanExtra("EXTRA_BOOLEAN_OPEN_WHO_CAN_SEE",false)){
                startActivityForResult(IntentUtil.getIntent(mContext, WhoCanSeeActivity.class,mItemViewType), RequestCodes.WHO_CAN_SEE);
            }
        }
        // Arrays.asList returns a fixed-size list. Copying it into an ArrayList lets
        // onSelectAtFriendResult and onActivityResult clear and add to it.
        if(mItemBean.getAt()!=null) {
            mAtBeanList =new ArrayList<>( Arrays.asList(mItemBean.getAt()));
        }else{
            mAtBeanList=new ArrayList<>();
        }
        if(mItemBean.getAuthority()!=null){
            mAuthorityBeanList=new ArrayList<>(Arrays.asList(mItemBean.getAuthority()));
        }else{
            mAuthorityBeanList=new ArrayList<>();
        }
        // The fixed @ person is only added when the posting is a WhoWant type.
        if(PublishType.WhoWant.equals(mPublishType)&&mExtraFixAtBean!=null){
            mAtBeanList.add(mExtraFixAtBean);
        }
    }

    /**
     * Keeps the title and the content hint in step with mPublishType. Anything other than WhoWant
     * is shown as WhoHave.
     */
    private void updateActionBarTitle() {
        if (PublishType.WhoWant.equals(mPublishType)) {
            setActionBarTitle(R.string.title_who_want);
            etReleaseContent.setHint(R.string.hint_input_release_content_who_want);
        } else {
            setActionBarTitle(R.string.title_who_have);
            etReleaseContent.setHint(R.string.hint_input_release_content_who_have);
        }

    }
    /**
     * Shows the number of @ entries followed by the "people" string, for example 2 entries gives
     * "2" plus that string. An empty or null list shows the null_str resource.
     */
    private void updateAtPeopleList(List<AtBean> mAtBeanList){
        if(CommonUtil.isEmpty(mAtBeanList)){
            tvRemindWhoSee.setText(R.string.null_str);
        }else{
            tvRemindWhoSee.setText(mAtBeanList.size()+getString(R.string.people));
        }
    }
    /**把网络获取的标签展示到界面上*/
    private void setLabelsResultToView() {
        // Does nothing until the label request has succeeded. After that it is rerun on every
        // publish type switch, and it rebuilds mLabels, mSelectedLabels and mCustomLabel from
        // scratch.
        if(mNetworkLabelsResult!=null){
            mCustomLabel=null;
            mSelectedLabels.clear();
            mLabels.clear();
            // Keeps only labels of the current type that are not the user's custom label. For
            // example, with type WhoHave, a WhoWant label from the response is skipped.
            for(LabelsBean lb:mNetworkLabelsResult.data){
                if(mPublishType.value()==lb.getItemtype()&&!isCustomLabel(lb)){
                    mLabels.add(lb);
                }
            }
            // Marks the item's saved labels as selected by matching rlid against the filtered list
            // and storing the matching position. A saved label with no match is silently dropped.
            if(!CommonUtil.isEmpty(mItemBean.getLabels())){
                for(LabelsBean l:mItemBean.getLabels()){
                    if(!isCustomLabel(l)) {
                        for(int i=0;i<mLabels.size();i++){
                           LabelsBean lb=mLabels.get(i);
                            if(l.getRlid().equals(lb.getRlid())){
                                mSelectedLabels.add(i);
                                break;
                            }
                        }
                    }else{
                        mCustomLabel=l;
                    }
                }
            }
             // No saved custom label, so a blank one is created with the fields isCustomLabel
             // checks, so it is recognised as custom when it comes back later.
             if(mCustomLabel==null){
                 mCustomLabel=new LabelsBean();
                 mCustomLabel.setItemtype(mPublishType.value());
                 mCustomLabel.setUid(app().getUUID());
                 mCustomLabel.setItemid(mItemBean.getItemid());
             }
            // Appended last, so its position is always mLabels.size()-1.
            mLabels.add( mCustomLabel);
            tflFeatureLabels.setAdapter(new TagAdapter<LabelsBean>(mLabels) {
                @Override
                public View getView(FlowLayout parent, int position, LabelsBean bean) {
                    View tagView;
                    // The custom label is rendered as an EditText instead of a text tag. Each time
                    // the adapter builds this view, etReleaseLabel is pointed at the newest
                    // EditText.
                    if(isCustomLabel(bean)){
                        tagView = getLayoutInflater().inflate(R.layout.item_release_label_custom,parent, false);
                        etReleaseLabel = (EditText) tagView.findViewById(R.id.et_release_label);
                        etReleaseLabel.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                               // The field shows as selected whenever it holds text, and loses the
                               // hint while typed in, so a filled custom label looks like a chosen
                               // tag.
                               if(s.length()>0){
                                   etReleaseLabel.setSelected(true);
                                   etReleaseLabel.setHint(R.string.null_str);
                               }else{
                                   etReleaseLabel.setSelected(false);
                                   etReleaseLabel.setHint(R.string.hint_input_custom_label);
                               }
                            }
                        });
                        // Set after the watcher is attached, so a saved custom label also switches
                        // the field to its selected look.
                        etReleaseLabel.setText(bean.getLabel());
                    }else{
                        tagView = getLayoutInflater().inflate(R.layout.item_release_label_default,parent, false);
                        TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_release_label);
                        tvLabel.setText(bean.getLabel());
                    }

                    // Selection comes from mSelectedLabels rather than view state, so rebuilt
                    // views keep their selection.
                    if (mSelectedLabels.contains(position)) {
                        tagView.setSelected(true);
                    } else {
                        tagView.setSelected(false);
                    }
                    return tagView;
                }

            });
            tflFeatureLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The custom label is never toggled by clicking. Whether it is included
                    // depends only on its text.
                    if(position!=mLabels.size()-1) {
                        // Selecting is allowed only below the cap, while deselecting is always
                        // allowed. With a cap of 3 and 3 selected, tapping a fourth label returns
                        // false and nothing changes, but tapping a selected one unselects it.
                        if(mSelectedLabels.size()<MAX_DEFAULT_LABEL_SELECT||view.isSelected()){
                            view.setSelected(!view.isSelected());
                            if(view.isSelected()){
                                mSelectedLabels.add(position);
                            }else{
                                // Set only has remove(Object), so the int is boxed and the
                                // position value is removed, not an index.
                                mSelectedLabels.remove(position);
                            }
                            return true;
                        }
                    }
                    // Returning false tells TagFlowLayout the click was not handled here.
                    return false;
                }
            });

        }
    }
    /**是否是自定义标签*/
    private boolean isCustomLabel(LabelsBean bean) {
        // A label counts as custom when it belongs to the current user and carries this item's id.
        // The == test matches when both ids are the same reference, including both null, as for an
        // unsaved item; otherwise equals compares the values.
        return app().getUUID().equals(bean.getUid())&&(bean.getItemid()==mItemBean.getItemid()|| bean.getItemid().equals(mItemBean.getItemid()));
    }

    private void initView() {
        // Fills every widget from mItemBean and the lists prepared by initData.
        updateActionBarTitle();
        updateRemindWhoToSeeVisibility();
        //初始化标题
        etReleaseTitle.setText(mItemBean.getTitle());
        updateReleaseTitleFontCount();
        //初始化内容
        etReleaseContent.setText(EmojiUtil.decodeEmoji(mContext, mItemBean.getContent()));
        //初始化地理位置
        updateLocateInView( mItemBean.getProvince(), mItemBean.getCity(), mItemBean.getDistrict());
        //初始化谁能看到
        tvWhoCanSee.setText(mItemViewType.getStr(mContext));
        //初始化@提醒
        updateAtPeopleList(mAtBeanList);
        //初始化人数
        etNumber.setText(Integer.toString(mItemBean.getCount()));
        //初始化图片
        mPhotoAdapter=new ReleasePhotoAdapter();
        // The adapter must be set before items are added, since it binds each FileBean to its
        // view.
        dflPhotos.setDragAdapter(mPhotoAdapter);
        dflPhotos.setOnItemClickListener(new DragFlowLayout.OnItemClickListener() {
            @Override
            public boolean performClick(DragFlowLayout dragFlowLayout, View child, MotionEvent event, int dragState) {
                // Set by onBindData, so every child carries its FileBean.
                final FileBean data = (FileBean)child.getTag();
                // An empty url marks the "+" placeholder. Tapping it offers camera or gallery,
                // while a real photo opens the full-screen viewer.
                if(TextUtils.isEmpty(data.getUrl())){
                    ThankUtils.hideSoftInputFromWindow(mContext);
                    new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.photograph), getString(R.string.photo_gallery)}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if(position!=AlertView.CANCELPOSITION){
                                if(position==0){
                                    // Remaining slots equal the cap minus the item count plus one,
                                    // because the count includes the placeholder. For example, a
                                    // cap of 9 with 3 photos plus the placeholder gives 9-4+1 = 6.
                                    GalleryFinal.openCamera(RequestCodes.PHOTOGRAPH, GalleryFinalUtil.getReleasePhotoFunctionConfig(MAX_RELEASE_PHOTO_SELECT-dflPhotos.getDragItemManager().getItemCount()+1), mOnHanlderResultCallback);
                                }else if(position==1){
                                    GalleryFinal.openGalleryMuti(RequestCodes.PHOTO_GALLERY, GalleryFinalUtil.getReleasePhotoFunctionConfig(MAX_RELEASE_PHOTO_SELECT-dflPhotos.getDragItemManager().getItemCount()+1), mOnHanlderResultCallback);
                                }
                            }
                        }}).show();
                }else{
                    Intent intent=new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("EXTRA_STRING_URI", data.getUrl());
                    intent.putExtra("EXTRA_STRING_URI_THUMB", data.getThumburl());
                    startActivity(intent);
                }
                return true;
            }
        });
        // Saved photos are added before updateAddPhotoVisibility appends the placeholder, so the
        // placeholder ends up last.
        if(!CommonUtil.isEmpty(mItemBean.getImages())) {
            dflPhotos.getDragItemManager().addItems(Arrays.asList(mItemBean.getImages()));
        }

        updateAddPhotoVisibility();
        // Auto-location only runs for new postings. Edits keep the stored location.
        if(ItemAction.add.equals(mItemAction)) {
            autoLocate();
        }
    }

    /**
     * Real photos are the item count minus one when the placeholder is shown. The placeholder is
     * added at the end or removed from the end only when that state changes. For example, with a
     * cap of 9, the placeholder shown and 10 items, there are 9 photos, so the last item, the
     * placeholder, is removed.
     */
    private void updateAddPhotoVisibility() {
        boolean isShow=(mIsShowAddPhoto?dflPhotos.getDragItemManager().getItemCount()-1:dflPhotos.getDragItemManager().getItemCount())<MAX_RELEASE_PHOTO_SELECT;
        if(isShow!=mIsShowAddPhoto){
            mIsShowAddPhoto=isShow;
           if(isShow){
               dflPhotos.getDragItemManager().addItem(new FileBean());
           }else{
               dflPhotos.getDragItemManager().removeItem(dflPhotos.getDragItemManager().getItemCount()-1);
           }
        }
    }

    private void initEvent() {
        vRoot.setOnKeyboardShowListener(new LinearLayoutEx.OnKeyboardShowListener() {
            @Override
            public void onKeyboardShow(boolean display) {
                // When the keyboard hides, every input drops focus, including the custom label
                // once it exists.
                if(!display){
                    etNumber.clearFocus();
                    etReleaseTitle.clearFocus();
                    etReleaseContent.clearFocus();
                    if(etReleaseLabel!=null)etReleaseLabel.clearFocus();
                }
            }
        });
        // The title gets an emoji filter, while the content keeps emoji and encodes them instead.
        ThankUtils.addEmojiFilter(etReleaseTitle);
    }

    @Override
    public void onActionBarRightClick(View v) {
        // The "cancel" text on the right of the action bar takes the same path as back, so the
        // draft prompt still applies.
        onBaseBackClick();
    }

    @OnClick({R.id.tv_geolocation, R.id.tv_who_can_see,R.id.tv_remind_who_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_geolocation:
                // The area result comes back under RequestCodes.AREA in onActivityResult.
                startActivity(SelectAreaActivity.class, RequestCodes.AREA);
                break;
            case R.id.tv_who_can_see:
                // The current visibility type goes along, plus the user ids already in the
                // visibility list so the picker can pre-select them.
                Intent intentWhoCanSee=IntentUtil.getIntent(mContext, WhoCanSeeActivity.class,mItemViewType);
                if(!CommonUtil.isEmpty(mAuthorityBeanList)){
                    ArrayList<String> selectedIdsExtra=new ArrayList<>();
                    for(AuthorityBean ab:mAuthorityBeanList){
                        selectedIdsExtra.add(ab.getUid());
                    }
                    intentWhoCanSee.putStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS", selectedIdsExtra);
                }
                startActivityForResult(intentWhoCanSee,RequestCodes.WHO_CAN_SEE);
                break;
            case R.id.tv_remind_who_see:
                ArrayList<String> filterIdsExtra=new ArrayList<>();
                // With the Except type, people excluded from seeing the post are filtered out of
                // the friend picker, so they cannot be @ mentioned.
                if(ItemViewType.Except.equals(mItemViewType)){
                   if(!CommonUtil.isEmpty(mAuthorityBeanList)){
                       for(AuthorityBean ab:mAuthorityBeanList){
                           filterIdsExtra.add(ab.getUid());
                       }
                   }
                }
                Intent intentRemind=new Intent(mContext,SelectFriendActivity.class);
                // The fixed contact is also filtered out and passed along as its own extra.
                if(mExtraFixAtContactBean!=null) {
                    filterIdsExtra.add(mExtraFixAtContactBean.getUser().getUid());
                    intentRemind.putExtra(ContactBean.class.getName(), mExtraFixAtContactBean);
                }
                if(!CommonUtil.isEmpty(filterIdsExtra)){
                    intentRemind.putStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_FILTER_IDS",filterIdsExtra);
                }
                // Current @ entries are passed as selected ids. This includes the fixed person,
                // when present.
                if(!CommonUtil.isEmpty(mAtBeanList)){
                    ArrayList<String> selectedIdsExtra=new ArrayList<>();
                    for(AtBean ab:mAtBeanList){
                        selectedIdsExtra.add(ab.getUid());
                    }
                    intentRemind.putStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS",selectedIdsExtra);

                }
                startActivityForResult(intentRemind, RequestCodes.SELECT_FRIEND);
                break;
        }
    }

    @OnTextChanged(R.id.et_release_title)
    public void onReleaseTitleTextChanged(CharSequence text) {
        updateReleaseTitleFontCount();
    }

    @OnTextChanged(R.id.et_number)
    public void onNumberTextChanged(CharSequence text) {
        // Text that is empty or won't parse leaves number at 0, so it is treated like any value
        // below 1.
        int number = 0;
        try {
            number = Integer.valueOf(etNumber.getText().toString());
        } catch (Exception e) {

        }
        // Values below 1 are replaced by "1". That setText fires this method again, this time with
        // 1, which only disables minus and stops. The cursor is moved to the end of the new text.
        if (number < 1) {
            etNumber.setText("1");
            etNumber.setSelection("1".length());
            btnNumberMinus.setEnabled(false);
        } else {
            if (number == 1) {
                btnNumberMinus.setEnabled(false);
            } else {
                btnNumberMinus.setEnabled(true);
            }
        }
    }

    private void updateReleaseTitleFontCount() {
        // Shows the current length against the title limit from resources, for example "12/30"
        // when the limit is 30.
        tvTitleFontCount.setText(String.format("%d/%d", etReleaseTitle.length(), getResources().getInteger(R.integer.length_et_release_title)));
    }

    @OnClick({R.id.btn_number_minus, R.id.btn_number_add})
    public void onNumberOperationClick(View view) {
        ThankUtils.hideSoftInputFromWindow(mContext, etNumber);
        // Starts from 1 so unparsable text steps from 1. Going below 1 is undone by
        // onNumberTextChanged, which also disables the minus button at 1.
        int number = 1;
        try {
            number = Integer.valueOf(etNumber.getText().toString());
        } catch (Exception e) {

        }
        switch (view.getId()) {
            case R.id.btn_number_minus:
                --number;
                etNumber.setText(Integer.toString(number));
                break;
            case R.id.btn_number_add:
                ++number;
                etNumber.setText(Integer.toString(number));
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The gallery callback calls setShowLoadingDialogOnResume before converting picked photos.
        // This call runs after the activity resumes, and the callback's subscriber dismisses the
        // dialog when it finishes.
        GalleryFinalUtil.showLoadingOnPostResume(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only applied with RESULT_OK, so backing out of a picker leaves the form
        // unchanged.
        if (requestCode == RequestCodes.AREA && resultCode == RESULT_OK) {
            //选择地点回来
            updateLocateInView(data.getStringExtra("EXTRA_STRING_PROVINCE"), data.getStringExtra("EXTRA_STRING_CITY"),data.getStringExtra("EXTRA_STRING_AREA"));
        } else if (requestCode == RequestCodes.SELECT_FRIEND && resultCode == RESULT_OK) {
            //@的人
            String[] uids = data.getStringArrayExtra(String[].class.getName());
            onSelectAtFriendResult(uids);
        } else if (requestCode == RequestCodes.WHO_CAN_SEE && resultCode == RESULT_OK) {
            //改变谁能看到结果
            mItemViewType = (ItemViewType) data.getSerializableExtra(ItemViewType.class.getName());
            tvWhoCanSee.setText(mItemViewType.getStr(mContext));
            mAuthorityBeanList.clear();
            String[] uids = data.getStringArrayExtra(String[].class.getName());
            if (!CommonUtil.isEmpty(uids)) {
                for (String uid : uids) {
                    AuthorityBean ab = new AuthorityBean();
                    ab.setUid(uid);
                    mAuthorityBeanList.add(ab);
                }
            }
            // Passing null resets the @ list to the fixed person alone. Earlier picks were
            // filtered against the old visibility list.
            onSelectAtFriendResult(null);
            updateRemindWhoToSeeVisibility();
        }

    }

    private void updateRemindWhoToSeeVisibility() {
        // The @ row is hidden for Nearby and Stranger visibility and shown for every other type.
        if(ItemViewType.Nearby.equals(mItemViewType)||ItemViewType.Stranger.equals(mItemViewType)){
            vRemindWhoSee.setVisibility(View.GONE);
        }else{
            vRemindWhoSee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the @ list from scratch: the fixed person first, when present, then one AtBean per
     * returned uid. A null or empty array leaves only the fixed person.
     */
    private void onSelectAtFriendResult(String[] uids) {
        mAtBeanList.clear();
        if(mExtraFixAtBean!=null) {
            mAtBeanList.add(mExtraFixAtBean);
        }
        if(!CommonUtil.isEmpty(uids)){
            for (String uid : uids) {
                AtBean ab = new AtBean();
                ab.setUid(uid);
                mAtBeanList.add(ab);
            }
        }
        updateAtPeopleList(mAtBeanList);
    }
    /**
     * Writes straight into mItemBean, which is what the location check in onReleaseClick and the
     * draft both read.
     */
    private void updateLocateInView(String province,String city,String area){
        mItemBean.setProvince(province);
        mItemBean.setCity(city);
        mItemBean.setDistrict(area);
        tvGeolocation.setText(ThankUtils.getDisplayArea( mItemBean.getProvince(),  mItemBean.getCity(),  mItemBean.getDistrict()));
    }

    private void autoLocate() {
        new BaiduLBSUtil(mContext).start(new com.ixmenia.thank.common.Callback() {
            @Override
            public Object call(Object... obj) {
                // The callback passes the location as its first argument. When it is null, the
                // location stays manual and editable.
                BDLocation loc = (BDLocation) obj[0];
                if(loc!=null) {
                    updateLocateInView(loc.getProvince(), loc.getCity(), loc.getDistrict());
                    // After a successful fix, the location row is locked: it stops being clickable
                    // and the arrow is hidden.
                    tvGeolocation.setClickable(false);
                    ivGeolocationArrow.setVisibility(View.INVISIBLE);
                }
                return null;
            }
        });


    }

    @OnClick(R.id.btn_release)
    public void onReleaseClick(View view){
        String title=etReleaseTitle.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            showToastShort(getString(R.string.toast_release_title_must_not_null));
            return;
        }
        String content=etReleaseContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToastShort(getString(R.string.toast_release_content_must_not_null));
            return;
        }
        // These items include the placeholder, which has an empty url, so the photo check looks
        // for a non-empty url rather than a non-zero size.
        final List<FileBean>  images=dflPhotos.getDragItemManager().getItems();
        boolean hasPhoto=false;
        for(FileBean image:images){
            if(!TextUtils.isEmpty(image.getUrl())){
                hasPhoto=true;
                break;
            }
        }
        if(!hasPhoto){
            showToastShort(getString(R.string.toast_release_photo_must_not_null));
            return;
        }
        if(TextUtils.isEmpty(mItemBean.getProvince())&&TextUtils.isEmpty(mItemBean.getCity())&&TextUtils.isEmpty(mItemBean.getDistrict())){
            showToastShort(getString(R.string.toast_release_geolocation_must_not_null));
            return;
        }
       List<LabelsBean> releaseLabels=new ArrayList<>();
        // Selected positions are turned back into label beans. HashSet order means the labels may
        // not keep their on-screen order.
        for(Integer i:mSelectedLabels){
            releaseLabels.add(mLabels.get(i));
        }
        //标签未加载时没有自定义标签输入框
        String customLabel=etReleaseLabel!=null?etReleaseLabel.getText().toString().trim():"";
        if(!TextUtils.isEmpty(customLabel)){
            mCustomLabel.setLabel(customLabel);
            releaseLabels.add(mCustomLabel);
        }
        // onNumberTextChanged replaces any text that does not parse to at least 1, so this parse
        // expects a positive number.
        int count=Integer.valueOf(etNumber.getText().toString().trim());
        int rtype=mPublishType.value();
        int vtype=mItemViewType.value();
        mItemBean.setTitle(title);
        mItemBean.setContent(EmojiUtil.encodeEmoji(mContext, content));
        mItemBean.setLabels(releaseLabels.toArray(new LabelsBean[releaseLabels.size()]));
        mItemBean.setCount(count);
        mItemBean.setRtype(rtype);
        mItemBean.setVtype(vtype);
        // An emptied @ or visibility list is sent as an empty array, so an edit clears the item's
        // old one.
        if(!CommonUtil.isEmpty(mAtBeanList)) {
            mItemBean.setAt(mAtBeanList.toArray(new AtBean[mAtBeanList.size()]));
        }else if(mItemBean.getAt()!=null){
            mItemBean.setAt(new AtBean[0]);
        }
        if(!CommonUtil.isEmpty(mAuthorityBeanList)){
            mItemBean.setAuthority(mAuthorityBeanList.toArray(new AuthorityBean[mAuthorityBeanList.size()]));
        }else if(mItemBean.getAuthority()!=null){
            mItemBean.setAuthority(new AuthorityBean[0]);
        }
        showLoadingDialog();
        // Picks only photos without an fid but with a url, meaning local picks not yet uploaded.
        // The placeholder and photos already on the server are skipped. When nothing matches, the
        // stream completes at once and publishing goes ahead.
        Observable.from(images)
                .filter(new Func1<FileBean, Boolean>() {
                    @Override
                    public Boolean call(FileBean fileOrImgBean) {
                        return TextUtils.isEmpty(fileOrImgBean.getFid())&&!TextUtils.isEmpty(fileOrImgBean.getUrl());
                    }
                }).flatMap(new Func1<FileBean, Observable<FileBean>>() {
            @Override
            public Observable<FileBean> call(final FileBean fileOrImgBean) {
               // Each local photo is compressed with Luban into a new file. Its thumburl is
               // pointed at the compressed copy, which is what gets uploaded, and url keeps the
               // original path.
               return  Luban.get(mContext).load(new File(fileOrImgBean.getUrl()))
                                    .putGear(Luban.THIRD_GEAR)
                                    .setFilename(FileManager.getNewCompressPhotoFile().getAbsolutePath())
                                    .asObservable()
                       .map(new Func1<File, FileBean>() {
                           @Override
                           public FileBean call(File file) {
                               fileOrImgBean.setThumburl(file.getAbsolutePath());
                               return fileOrImgBean;
                           }
                       }).subscribeOn( Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FileBean, Observable<ResponseEntity<FileBean>>>() {
                    @Override
                    public Observable<ResponseEntity<FileBean>> call(final FileBean fileOrImgBean) {
                        // The view is looked up by the bean's hashCode, matching the key
                        // onBindData stored, so upload progress draws on that photo's tile.
                        final ProgressImageView progressImageView=mPhotoAdapter.getProgressImageView(fileOrImgBean);
                        FileBean fileBean=FileBean.from(fileOrImgBean);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),new File(fileBean.getThumburl()));
                        // The compressed file is sent as multipart part "files", with its path as
                        // the file name.
                        MultipartBody.Part photo = MultipartBody.Part.createFormData("files", fileBean.getThumburl(), requestBody);
                        return  ApiClient.createUploadService(ApiStores.class, new CountingRequestBody.ProgressListener() {
                            @Override
                            public void onRequestProgress(final long bytesWritten, final long contentLength) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Converts bytes to a percentage, for example 51200 of
                                        // 204800 gives 25. The listener is posted to the UI thread
                                        // because it is not called on it.
                                        progressImageView.setProgress((int)(bytesWritten*100/contentLength));
                                    }
                                });
                            }
                        }).recimg(SysInterfaceRequest.recimg(mContext, app().getUUID(), UploadType.add.name(), fileBean), photo)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new ApiAction1<FileBean>() {
                                    @Override
                                    public void onRxSuccess(ResponseEntity<FileBean> result) {
                                        // The server's FileBean is copied onto the same bean that
                                        // sits in dflPhotos, giving it the fid the completion step
                                        // checks for.
                                        result.data.to(fileOrImgBean);
                                    }

                                    @Override
                                    public void onRxFailure(int code, String msg) {
                                        showToastLong(msg);
                                        // a refused photo ends the chain, so nothing is published
                                        throw new ApiCallback.ApiException(code, msg);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseEntity<FileBean>>bindToLifecycle()).subscribe(new Subscriber<ResponseEntity<FileBean>>() {
            @Override
            public void onCompleted() {
                // Every new photo has uploaded. Items lacking an fid or url, including the
                // placeholder, are dropped before the list becomes the item's images.
                dismissLoadingDialog();
                List<FileBean> uploadImages=dflPhotos.getDragItemManager().getItems();
                Iterator<FileBean> iterator=uploadImages.iterator();
                while(iterator.hasNext()){
                    FileBean foib=iterator.next();
                    if(TextUtils.isEmpty(foib.getFid())||TextUtils.isEmpty(foib.getUrl()))iterator.remove();
                }
                mItemBean.setImages(uploadImages.toArray(new FileBean[uploadImages.size()]));
                // mItemAction's name tells the server whether this is an add or a modify.
                RxRequest(ApiStores().itempublish(ProgramInterfaceRequest.itempublish(mContext, app().getUUID(), mItemAction.name(), mItemBean)), new ApiCallback<ItemBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<ItemBean> result) {
                        dismissLoadingDialog();
                        showToastLong(result.msg);
                        //发布成功，跳转到成功页面或详情页面
                        ItemDetailBean detailBean=new ItemDetailBean();
                        detailBean.setItem(result.data);
                        Item2UserBean item2UserBean=new Item2UserBean();
                        item2UserBean.setItemid(result.data.getItemid());
                        // The flag is chosen by publish type, and both counters start at zero for
                        // the freshly built detail bean.
                        item2UserBean.setS(PublishType.WhoWant.equals(mPublishType)? 16:256);
                        item2UserBean.setEpublishcnt(0);
                        item2UserBean.setRequsercnt(0);
                        detailBean.setItem2user(item2UserBean);
                        // A new posting clears the draft cached for the current type and shows the
                        // success screen. An edit opens the detail screen instead. Both finish
                        // with RESULT_OK.
                        if(ItemAction.add.equals(mItemAction)) {
                            ACacheUtil.removeACache(mContext, ACacheKeys.releaseDraft(mPublishType, app().getUUID()));
                            startActivity(IntentUtil.getIntent(mContext, ReleaseSuccessActivity.class, detailBean));
                        }else{
                            startActivity(IntentUtil.getItemDetailActivityIntent(mContext, detailBean));
                        }
                            setResult(RESULT_OK);
                            finish();
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // Reached when compression or any upload fails. Nothing is published, and photos
                // already uploaded keep their fid, so a retry skips them.
                e.printStackTrace();
               showToastLong(getString(R.string.toast_photo_upload_failed));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(ResponseEntity<FileBean> fileBeanResponseEntity) {

            }
        });
    }

    @Override
    public void onBaseBackClick() {
        if (saveDraftAlertView != null && saveDraftAlertView.isShowing()) {
            saveDraftAlertView.dismiss();
        } else {
            if(ItemAction.add.equals(mItemAction)&&(etReleaseContent.getText().length()>0||etReleaseTitle.getText().length()>0)) {
                if (saveDraftAlertView == null) {
                    saveDraftAlertView = new AlertView(getString(R.string.alert_content_save_draft), null, getString(R.string.give_up), new String[]{getString(R.string.save)}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Save copies the form into mItemBean like onReleaseClick does, but
                            // without validation. Local photo paths are kept and only the
                            // placeholder is removed.
                            if(position==0){
                                //把数据保存进入缓存
                                String title=etReleaseTitle.getText().toString().trim();
                                String content=etReleaseContent.getText().toString().trim();

                                List<FileBean>  images=dflPhotos.getDragItemManager().getItems();
                                Iterator<FileBean> imagesIterator=images.iterator();
                                while (imagesIterator.hasNext()){
                                    if(TextUtils.isEmpty(imagesIterator.next().getUrl()))imagesIterator.remove();
                                }
                                List<LabelsBean> releaseLabels=new ArrayList<>();
                                for(Integer i:mSelectedLabels){
                                    releaseLabels.add(mLabels.get(i));
                                }
                                String customLabel=etReleaseLabel!=null?etReleaseLabel.getText().toString().trim():"";
                                if(!TextUtils.isEmpty(customLabel)){
                                    mCustomLabel.setLabel(customLabel);
                                    releaseLabels.add(mCustomLabel);
                                }

                                // Relies on onNumberTextChanged having kept the text a positive
                                // number.
                                int count=Integer.valueOf(etNumber.getText().toString().trim());

                                int rtype=mPublishType.value();
                                int vtype=mItemViewType.value();
                                mItemBean.setTitle(title);
                                mItemBean.setContent(EmojiUtil.encodeEmoji(mContext, content));
                                mItemBean.setLabels(releaseLabels.toArray(new LabelsBean[releaseLabels.size()]));
                                mItemBean.setCount(count);
                                mItemBean.setRtype(rtype);
                                mItemBean.setVtype(vtype);
                                // the fixed @ person is added again when the draft is opened
                                List<AtBean> atBeans=new ArrayList<>(mAtBeanList);
                                atBeans.remove(mExtraFixAtBean);
                                mItemBean.setAt(atBeans.toArray(new AtBean[atBeans.size()]));
                                mItemBean.setAuthority(mAuthorityBeanList.toArray(new AuthorityBean[mAuthorityBeanList.size()]));
                                mItemBean.setImages(images.toArray(new FileBean[images.size()]));
                                // The draft is keyed by the publish type in effect when leaving,
                                // so a type switch in the menu saves under the new type.
                                ACacheUtil.saveToACache(mContext, ACacheKeys.releaseDraft(mPublishType, app().getUUID()), mItemBean);
                            }else if(position==AlertView.CANCELPOSITION){
                                //不保留草稿
                                ACacheUtil.removeACache(mContext, ACacheKeys.releaseDraft(mPublishType, app().getUUID()));
                            }
                            // The qualified super call is needed inside the anonymous listener.
                            // Any button choice then leaves the screen.
                            ReleaseActivity.super.onBaseBackClick();
                        }
                    });
                }
                saveDraftAlertView.show();
            }else{
                super.onBaseBackClick();
            }
        }
    }
    /**
     * Turns each picked photo into a local FileBean whose url and thumburl are both the file path,
     * with no fid, so onReleaseClick will compress and upload it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList.size() > 0) {
                GalleryFinalUtil.setShowLoadingDialogOnResume();
                Observable.from(resultList).map(new Func1<PhotoInfo, File>() {
                    @Override
                    public File call(PhotoInfo photoInfo) {
                        return new File(photoInfo.getPhotoPath());
                    }
                }).map(new Func1<File, FileBean>() {
                    @Override
                    public FileBean call(File file) {
                        FileBean bean = new FileBean();
                        bean.setUrl(file.getAbsolutePath());
                        bean.setThumburl(file.getAbsolutePath());
                        bean.setTablename(FileTable.xq_item.toString());
                        bean.setTableid(app().getUUID());
                        return bean;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<FileBean>() {
                            @Override
                            public void onCompleted() {
                                GalleryFinalUtil.dismissLoadingDialog(mContext);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                GalleryFinalUtil.dismissLoadingDialog(mContext);
                            }

                            @Override
                            public void onNext(FileBean bean) {
                                // Inserted just before the placeholder, which is last. The gallery
                                // is only reachable from the placeholder, so it is present here.
                                dflPhotos.getDragItemManager().addItem(dflPhotos.getDragItemManager().getItemCount()-1, bean);
                                // This may remove the placeholder. For example, with a cap of 9, 8
                                // photos plus the placeholder, picking one gives 9 photos and the
                                // "+" disappears.
                                updateAddPhotoVisibility();
                            }
                        });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    private class ReleasePhotoAdapter extends DragAdapter<FileBean>{

        /**
         * Square tile size: screen width minus the side padding, split evenly across the per-row
         * count, minus both item margins. For example, with width 1080, padding 30, 4 per row and
         * margin 5, this gives (1080-60)/4-10 = 245.
         */
        private final int PHOTO_WIDTH=calculatePhotoWidth();
        /**
         * Maps FileBean hashCode to that bean's image view so the upload step can report progress
         * on it.
         */
        private SparseArrayCompat<ProgressImageView> mProgressImageViews=new SparseArrayCompat<>();

        private int calculatePhotoWidth() {
            int itemCountInOneRow=getResources().getInteger(R.integer.max_count_of_release_photo_in_one_row);
            int screenW= DisplayUtil.getScreenWidthPx(mContext);
            int activityPadding=getResources().getDimensionPixelSize(R.dimen.activity_release_padding);
            int itemMargin=getResources().getDimensionPixelSize(R.dimen.item_release_photo_margin);
            return (screenW-activityPadding*2)/itemCountInOneRow-itemMargin*2;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_release_photo;
        }

        @Override
        public void onBindData(final View itemView, final int dragState, final FileBean data) {
            // The tag is what the click listener and getData read back.
            itemView.setTag(data);
            ProgressImageView ivPhoto=(ProgressImageView)itemView.findViewById(R.id.iv_release_photo);
            // Resets the progress overlay to the completed state until an upload reports progress.
            ivPhoto.setProgress(100);
            mProgressImageViews.put(data.hashCode(),ivPhoto);
            ImageView ivAdd=(ImageView)itemView.findViewById(R.id.iv_release_photo_add);
            ImageView ivDelete=(ImageView)itemView.findViewById(R.id.iv_release_photo_delete);
            ImageView ivbg=(ImageView)itemView.findViewById(R.id.iv_release_photo_bg);
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) ivbg.getLayoutParams();
            params.width=PHOTO_WIDTH;
            params.height=PHOTO_WIDTH;
            ivbg.setLayoutParams(params);
            ivPhoto.setLayoutParams(params);
            // The placeholder shows only the add icon, with no photo and no delete button.
            if(TextUtils.isEmpty(data.getUrl())){
                ivAdd.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            }else{
                ivAdd.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                // RGB_565 takes half the memory per pixel of ARGB_8888, and the thumbnail is
                // resized to the tile size.
                PicassoEx.load(mContext,data.getThumburl())
                        .config(Bitmap.Config.RGB_565).resize(PHOTO_WIDTH,PHOTO_WIDTH).centerCrop().into(ivPhoto);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing a photo can free a slot, so updateAddPhotoVisibility may add
                        // the placeholder back.
                        dflPhotos.getDragItemManager().removeItem(itemView);
                        updateAddPhotoVisibility();

                    }
                });
            }
        }

        @NonNull
        @Override
        public FileBean getData(View itemView) {
            return (FileBean) itemView.getTag();
        }
        public ProgressImageView getProgressImageView(FileBean bean){
          // Returns the view for the bean with this hashCode, or null when no view was bound for
          // it.
          return mProgressImageViews.get(bean.hashCode());
        }
    }

}
