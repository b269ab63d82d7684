/*
 * Lists the users who viewed the current user in a paged, pull-to-refresh list, and lets the
 * viewer follow or unfollow each one. init builds a BaseListLoadMoreView whose onBind fills each
 * row, registers this activity as its data source, adds it to the page and starts a refresh.
 * requestData fetches the page the view asks for and hands back the rows and the total. Tapping a
 * row opens that user's profile; tapping the heart calls changeLike, which flips the follow flag
 * locally only after the server accepts it.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseListLoadMoreView;
import com.galvodex.socialonthemoon.base.RequestDataListener;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.home.IsomerismListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.ui.common.OtherUserActivity;
import com.galvodex.socialonthemoon.utils.ImageUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;

/**
 * description：谁看过我
 */
public class LookMeActivity extends TitleBarActivity implements RequestDataListener {
	private BaseListLoadMoreView<IsomerismListBean> userInfoListView;
	private BaseQuickAdapter<IsomerismListBean, BaseViewHolder> adapter;

	@Override
	protected void init() {
		super.init();
		userInfoListView = new BaseListLoadMoreView<IsomerismListBean>(context, this) {
			@Override
			protected void onBind(BaseViewHolder helper, IsomerismListBean item) {
				TextView tvNickname =helper.getView(R.id.tv_nickname);
				helper.setText(R.id.tv_nickname, item.getNickname());
				helper.setText(R.id.tv_photo_num, item.getPhotoCount() + "");
				TextView tvIdentity =helper.getView(R.id.tv_identity);
				// Gender 1 rows show a VIP badge with the grade, so grade 3 gives VIP3, unless the
				// grade is 0. Other rows show 真实 when isAuth is 2. The badge's selected state
				// differs between the two kinds, and INVISIBLE keeps the badge's space in the row.
				if (item.getGender().equals("1")) {
					if (!item.getVipGrade().equals("0")) {
						tvIdentity.setVisibility(View.VISIBLE);
						tvIdentity.setText("VIP" + item.getVipGrade());
						tvIdentity.setSelected(false);
					} else {
						tvIdentity.setVisibility(View.INVISIBLE);
					}
				} else {
					if (item.getIsAuth().equals("2")) {
						tvIdentity.setVisibility(View.VISIBLE);
						tvIdentity.setText("真实");
						tvIdentity.setSelected(true);
					} else {
						tvIdentity.setVisibility(View.INVISIBLE);
					}
				}
				// Puts the gender icon at the right end of the nickname.
				tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(item.getGender().equals("1") ? R.drawable.ic_man : R.drawable.ic_female),
						null);
				String age=item.getAge();
				String ageStr=TextUtils.isEmpty(age)?"":"·"+age;
				String occupation=item.getOccupation();
				String occupationStr=TextUtils.isEmpty(occupation)?"":"·"+occupation;
				// Age and job each get a · prefix only when present; city Shanghai, age 25 and no
				// job give Shanghai·25.
				helper.setText(R.id.tv_location, item.getWhereCity() + ageStr+occupationStr);
				helper.setText(R.id.tv_online, item.getDistance()+"·"+item.getOnLineTime());
				ImageView ivLike = helper.getView(R.id.iv_like);
				ivLike.setImageResource(item.getIslike().equals("1") ? R.drawable.ic_like_press : R.drawable.ic_unlike);
				ImageUtils.loadCircleImage(context, helper.getView(R.id.iv_head), item.getHeadimage());
				// Registers the heart as a child click, so the item child listener below receives
				// the tap instead of the row click.
				helper.addOnClickListener(R.id.iv_like);
			}

			@Override
			protected int getItemLayoutId() {
				return R.layout.item_user_info;
			}
		};
		adapter=userInfoListView.getAdapter();
		// Passes the user's id to the profile screen as a string.
		adapter.setOnItemClickListener((adapter1, view, position) -> openActivity(OtherUserActivity.class,adapter.getItem(position).getId()+""));
		adapter.setOnItemChildClickListener((adapter1, view, position) -> {
			IsomerismListBean item = adapter.getItem(position);
			if(view.getId()==R.id.iv_like){
				changeLike(item);
			}
		});

		llMainContainer.addView(userInfoListView);
		// The list view was given this activity as its RequestDataListener; autoRefresh begins the
		// first load.
		userInfoListView.getRefreshLayout().autoRefresh();
	}

	private void changeLike(IsomerismListBean item) {
		// A flag of 1 means followed, so the request asks for 2 to unfollow; any other value asks
		// for 1.
		String isLike=item.getIslike().equals("1")?"2":"1";
		ApiUtil.addOrDelFollow(UserInfoSetting.getUserId(context),item.getId(),isLike)
				.enqueue(new CommonCallBack<BaseBean<String>>() {
			@Override
			public void onSuccessful(BaseBean<String> bean) {
				// The local flag flips only after success, so a failed request leaves the heart as
				// it was; the toast then reports the new state.
				item.setIslike(item.getIslike().equals("1")?"2":"1");
				ToastUtils.show(item.getIslike().equals("1")?"关注成功":"取消成功");
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onComplete() {

			}
		});
	}

	@Override
	public void requestData() {
		// Requests the page held in the list view's requestPage; setData receives the rows and the
		// total, and loadDone ends the loading state whatever the result.
		ApiUtil.lookUserList(userInfoListView.requestPage).enqueue(new CommonCallBack<BaseBean<List<IsomerismListBean>>>() {
			@Override
			public void onSuccessful(BaseBean<List<IsomerismListBean>> bean) {
				userInfoListView.setData(bean.data,bean.getTotal());
			}

			@Override
			public void onComplete() {
				userInfoListView.loadDone();
			}
		});
	}

	@Override
	protected String getActivityTitle() {
		return "历史访客";
	}

	@Override
	protected int getChildLayoutId() {
		// Returns 0; this page's content is the list view that init adds to llMainContainer.
		return 0;
	}
}
