/*
 * Shows one category of the user's messages, picked by the tag string the activity receives
 * through its intent. init reads that tag, sets the title, builds a single paged list view whose
 * onBind fills a row layout, adds it to llMainContainer, wires click handlers and calls
 * autoRefresh. Each list view gets the activity as its RequestDataListener, and requestData
 * switches on the same tag to call the matching ApiUtil endpoint with that view's requestPage,
 * passing results to setData and finishing with loadDone. Only the field for the chosen tag is
 * ever assigned, so init must run before requestData and tag must not change between them.
 */
package com.galvodex.socialonthemoon.ui.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.message.CommonMessageListBean;
import com.galvodex.socialonthemoon.entity.message.SystemMessageListBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.ui.plazaV2.PlazaDetailPage;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

/**
 * Implements RequestDataListener so that each list view built in init can call back into
 * requestData for its pages.
 */
public class MessageCenterActivity extends TitleBarActivity implements RequestDataListener {

    /**
     * Assigned by MessageCenterActivity_ViewBinding, which writes the field directly, so it cannot
     * be private.
     */
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    /**
     * Set once in init from the intent and read again by requestData; both switches must list the
     * same case labels.
     */
    private String tag;
    /**
     * Of these five list fields only the one matching tag is assigned; the rest stay null, and
     * requestData dereferences only the one for the current tag.
     */
    private BaseListLoadMoreView<SystemMessageListBean> seytemListView;
    private BaseListLoadMoreView<CommonMessageListBean> focusListView;
    private BaseListLoadMoreView<CommonMessageListBean> commentListView;
    private BaseListLoadMoreView<CommonMessageListBean> giftListView;
    private BaseListLoadMoreView<CommonMessageListBean> signListView;

    @Override
    protected int getChildLayoutId() {
        // Returns 0; the screen's list is created in code and added to llMainContainer in init.
        return 0;
    }

    @Override
    protected void init() {
        super.init();
        // A null tag makes the String switch throw NullPointerException; a tag matching no case
        // leaves the container empty, every list field null, and requestData doing nothing.
        tag = getIntentData();
        switch (tag) {
            case "系统":
                tvTitle.setText("系统消息");
                // The anonymous subclass supplies the row layout and onBind, and the constructor
                // receives the activity both as context and as the RequestDataListener. System
                // rows register no click listeners, so tapping them does nothing here.
                seytemListView = new BaseListLoadMoreView<SystemMessageListBean>(this, this) {
                    @Override
                    protected void onBind(BaseViewHolder holder, SystemMessageListBean item) {
                        holder.setText(R.id.tv_title, item.getTitle());
                        holder.setText(R.id.tv_time, item.getCreateTime());
                        holder.setText(R.id.tv_content, item.getContent());
                    }

                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.item_system_message;
                    }
                };
                llMainContainer.addView(seytemListView);
                seytemListView.autoRefresh();
                break;
            case "关注":
                tvTitle.setText("关注消息");
                // Follow rows reuse item_gift_message, so onBind hides iv_gift and shows tv_to on
                // every bind to control those shared views explicitly.
                focusListView = new BaseListLoadMoreView<CommonMessageListBean>(this, this) {
                    @Override
                    protected void onBind(BaseViewHolder holder, CommonMessageListBean item) {
                        ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), item.getHeadimage());
                        // The tv_nickname end drawable set below is ic_man when gender is "1" and
                        // ic_female for any other value; gender must be non-null because equals is
                        // called on it, and the other lists do the same.
                        holder.setText(R.id.tv_nickname, item.getNickname());
                        holder.setText(R.id.tv_time, item.getCreateTime());
                        // Empty or null content falls back to the fixed follow text; for example
                        // content "" shows that default, while "hi" shows "hi".
                        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "关注了你" : item.getContent());
                        holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                        holder.setVisible(R.id.tv_to, true);
                        // Type "3" marks a date-related message: the link reads as date details,
                        // and the click handler below opens PlazaDetailPage for the same test; any
                        // other or null type links to the profile. Keep both checks in step.
                        if(item.getType()!=null&&item.getType().equals("3")){
                            holder.setText(R.id.tv_to, "Ta的约会详情");
                        }else {
                            holder.setText(R.id.tv_to, "Ta的主页");
                        }
                        ((TextView) holder.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                        // addOnClickListener registers these three child ids with the adapter so
                        // taps on them reach the item-child listener set after construction.
                        holder.addOnClickListener(R.id.iv_head);
                        holder.addOnClickListener(R.id.tv_content);
                        holder.addOnClickListener(R.id.tv_to);
                    }

                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.item_gift_message;
                    }
                };

                llMainContainer.addView(focusListView);
                // Tapping iv_head always opens the sender's profile with userId; tv_content or
                // tv_to open date details for type "3" and the profile otherwise.
                focusListView.getAdapter().setOnItemChildClickListener((adapter, view, position) ->
                {
                    CommonMessageListBean commonMessageListBean = focusListView.getAdapter().getItem(position);
                    if (view.getId() == R.id.iv_head) {
                        openActivity(OtherUserActivity.class, commonMessageListBean.getUserId());
                    } else {
                        if (commonMessageListBean.getType() != null && commonMessageListBean.getType().equals("3")) {
                            //活动消息
                            ActDateInfo info = new ActDateInfo();
                            // Only the id is filled in; the object is serialized with Gson, and
                            // the JSON string is the payload PlazaDetailPage receives. Follow
                            // messages take the id from baseId, date messages from actBaseId.
                            info.setId(commonMessageListBean.getBaseId());
                            openActivity(PlazaDetailPage.class, new Gson().toJson(info));
                        }else {
                            openActivity(OtherUserActivity.class, commonMessageListBean.getUserId());
                        }

                    }
                });
                // Loading starts only once the adapter's child-click listener is in place.
                focusListView.autoRefresh();
                break;
            case "评价":
                tvTitle.setText("评价消息");
                // Evaluation rows show updateTime rather than createTime, a fixed content text and
                // the label name in tv_tag; only iv_head is registered for clicks.
                commentListView = new BaseListLoadMoreView<CommonMessageListBean>(this, this) {
                    @Override
                    protected void onBind(BaseViewHolder holder, CommonMessageListBean item) {
                        ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), item.getHeadimage());
                        holder.setText(R.id.tv_nickname, item.getNickname());
                        holder.setText(R.id.tv_time, item.getUpdateTime());
                        holder.setText(R.id.tv_content, "给你评价");
                        holder.setText(R.id.tv_tag, item.getLableName());
                        ((TextView) holder.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                        holder.addOnClickListener(R.id.iv_head);
                    }

                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.item_evaluate_message;
                    }
                };

                llMainContainer.addView(commentListView);
                // Because iv_head is the only registered child, the handler opens the profile
                // without checking which view was tapped.
                commentListView.getAdapter().setOnItemChildClickListener((adapter, view, position) ->
                {
                    CommonMessageListBean commonMessageListBean = commentListView.getAdapter().getItem(position);
                    openActivity(OtherUserActivity.class, commonMessageListBean.getUserId());
                });
                commentListView.autoRefresh();
                break;
            case "礼物":
                tvTitle.setText("礼物消息");
                // Gift rows also show updateTime and load the gift image from giftUrl with a
                // corner radius of 0.
                giftListView = new BaseListLoadMoreView<CommonMessageListBean>(this, this) {
                    @Override
                    protected void onBind(BaseViewHolder holder, CommonMessageListBean item) {
                        ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), item.getHeadimage());
                        holder.setText(R.id.tv_nickname, item.getNickname());
                        holder.setText(R.id.tv_time, item.getUpdateTime());
                        holder.setText(R.id.tv_content, "给你送了");
                        ImageUtils.loadRadiusImage(context, holder.getView(R.id.iv_gift), item.getGiftUrl(), 0);
                        ((TextView) holder.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                        holder.addOnClickListener(R.id.iv_head);
                        // A null num hides tv_count, also in a reused row. For example, num 3
                        // shows "X 3".
                        if (item.getNum() != null) {
                            TextView tvCount = holder.getView(R.id.tv_count);
                            tvCount.setVisibility(View.VISIBLE);
                            tvCount.setText("X " + item.getNum());
                        } else {
                            holder.getView(R.id.tv_count).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.item_gift_message;
                    }
                };

                llMainContainer.addView(giftListView);
                // As with evaluations, only iv_head is registered, so any child click opens the
                // sender's profile.
                giftListView.getAdapter().setOnItemChildClickListener((adapter, view, pos) ->
                {
                    CommonMessageListBean commonMessageListBean = giftListView.getAdapter().getItem(pos);
                    openActivity(OtherUserActivity.class, commonMessageListBean.getUserId());
                });
                giftListView.autoRefresh();
                break;
            case "约会":
                tvTitle.setText("约会消息");
                // Date rows show the message's own content and createTime and hide the gift image
                // of the shared layout.
                signListView = new BaseListLoadMoreView<CommonMessageListBean>(this, this) {
                    @Override
                    protected void onBind(BaseViewHolder holder, CommonMessageListBean item) {
                        ImageUtils.loadCircleImage(context, holder.getView(R.id.iv_head), item.getHeadimage());
                        holder.setText(R.id.tv_nickname, item.getNickname());
                        holder.setText(R.id.tv_time, item.getCreateTime());
                        holder.setText(R.id.tv_content, item.getContent());
                        holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_nickname)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female), null);
                        holder.addOnClickListener(R.id.iv_head);
                    }

                    @Override
                    protected int getItemLayoutId() {
                        return R.layout.item_gift_message;
                    }
                };

                llMainContainer.addView(signListView);
                // Two listeners: a tap on the registered iv_head opens the profile, while a tap on
                // the row itself opens the date detail page for actBaseId.
                signListView.getAdapter().setOnItemChildClickListener((adapter, view, pos) ->
                {
                    CommonMessageListBean commonMessageListBean = signListView.getAdapter().getItem(pos);
                    openActivity(OtherUserActivity.class, commonMessageListBean.getUserId());
                });
                signListView.getAdapter().setOnItemClickListener((adapter, view, pos) -> {
                    CommonMessageListBean item = signListView.getAdapter().getItem(pos);
                    ActDateInfo info = new ActDateInfo();
                    info.setId(item.getActBaseId());
                    openActivity(PlazaDetailPage.class, new Gson().toJson(info));
                });
                signListView.autoRefresh();
                break;
        }
    }

    /**
     * Fixed title for the activity; init writes the tag-specific title into tvTitle separately.
     */
    @Override
    protected String getActivityTitle() {
        return "消息中心";
    }

    @Override
    public void requestData() {
        // Must mirror the case labels in init: each branch dereferences the list field that only
        // init's matching case assigns, so a mismatch would reach a null field.
        switch (tag) {
            case "系统":
                ApiUtil.getAllSysNewsV2(seytemListView.requestPage)
                        .enqueue(new CommonCallBack<BaseBean<List<SystemMessageListBean>>>() {
                            @Override
                            public void onSuccessful(BaseBean<List<SystemMessageListBean>> result) {
                                seytemListView.setData(result.data, result.getTotal());
                            }

                            @Override
                            public void onComplete() {
                                // The other four branches follow this same setData and loadDone
                                // pattern with their own list field.
                                seytemListView.loadDone();
                            }
                        });
                break;
            case "关注":
                ApiUtil.getAllFocusNews(UserInfoSetting.getUserId(context), focusListView.requestPage)
                        .enqueue(new CommonCallBack<BaseBean<List<CommonMessageListBean>>>() {
                            @Override
                            public void onSuccessful(BaseBean<List<CommonMessageListBean>> result) {
                                focusListView.setData(result.data, result.getTotal());
                            }

                            @Override
                            public void onComplete() {
                                focusListView.loadDone();
                            }
                        });
                break;
            case "评价":
                ApiUtil.getAllEvalNews(UserInfoSetting.getUserId(context), commentListView.requestPage)
                        .enqueue(new CommonCallBack<BaseBean<List<CommonMessageListBean>>>() {
                            @Override
                            public void onSuccessful(BaseBean<List<CommonMessageListBean>> result) {
                                commentListView.setData(result.data, result.getTotal());
                            }

                            @Override
                            public void onComplete() {
                                commentListView.loadDone();
                            }
                        });
                break;
            case "礼物":
                ApiUtil.getAllGiftNews(UserInfoSetting.getUserId(context), giftListView.requestPage)
                        .enqueue(new CommonCallBack<BaseBean<List<CommonMessageListBean>>>() {
                            @Override
                            public void onSuccessful(BaseBean<List<CommonMessageListBean>> result) {
                                giftListView.setData(result.data, result.getTotal());
                            }

                            @Override
                            public void onComplete() {
                                giftListView.loadDone();
                            }
                        });
                break;
            case "约会":
                ApiUtil.getAllSignNews(UserInfoSetting.getUserId(context), signListView.requestPage)
                        .enqueue(new CommonCallBack<BaseBean<List<CommonMessageListBean>>>() {
                            @Override
                            public void onSuccessful(BaseBean<List<CommonMessageListBean>> result) {
                                signListView.setData(result.data, result.getTotal());
                            }

                            @Override
                            public void onComplete() {
                                signListView.loadDone();
                            }
                        });
                break;
        }
    }
}
