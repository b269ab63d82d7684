/*
 * Runs the female certification screen: the user picks photos and videos, and each picked batch is
 * uploaded at once through UploadService. The returned urls are later sent with a chosen job
 * through ApiUtil.insertAccVedioIdenty. init wires two four-column grids to the picker launchers,
 * and onActivityResult receives each pick, starts its upload and refreshes the grid. The job
 * picker exists only after requestData has loaded the job list. submit checks that photos, videos
 * and a job are present before uploadCertification posts the comma-joined urls; on success the
 * screen opens the audit result page and closes.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.http.UploadCompletedCallback;
import com.galvodex.socialonthemoon.http.UploadService;
import com.galvodex.socialonthemoon.picture_selector.FullyGridLayoutManager;
import com.galvodex.socialonthemoon.picture_selector.GridImageAdapter;
import com.galvodex.socialonthemoon.utils.SelectLocaResUtils;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description：女性认证
 */
public class FemaleCertificateActivity extends TitleBarActivity {
	/**
	 * Job options from the server, replaced wholesale by requestData; the picker's first option
	 * index reads a name back from this list.
	 */
	private List<LableListBean> optionsJobItems = new ArrayList<>();
	private OptionsPickerView pvJobOptions;
	private GridImageAdapter videoAdapter;
	// 已选择数据源
	private List<LocalMedia> videoSelectList = new ArrayList<>();
	private List<LocalMedia> imageSelectList = new ArrayList<>();
	/**
	 * Upper limit passed to both the photo picker and the video picker.
	 */
	private int maxSelectNum = 4;
	/**
	 * Urls returned by successful uploads. Each list is cleared when a new upload run for its
	 * media type starts, and is joined with commas on submit.
	 */
	private List<String> videoUrlList = new ArrayList<>();
	private List<String> imageUrlList = new ArrayList<>();
	/**
	 * Counts finished uploads, success or failure, in the current run. uploadALiYun resets it to 0
	 * and compares it with the batch size to decide when to close the progress dialog.
	 */
	private int completedCount;
	private GridImageAdapter imageAdapter;

	@BindView(R.id.rv_video)
	RecyclerView rvVideo;
	@BindView(R.id.rv_image)
	RecyclerView rvImage;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.tv_yzm)
	TextView tvYZM;
	@BindView(R.id.tv_job)
	TextView tvJob;
	@BindView(R.id.rl_job)
	RelativeLayout rlJob;

	@Override
	protected void init() {
		super.init();
		requestData();
		rvImage.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
		// Each grid's add action opens the picker with the current selection passed in, and the
		// result comes back in onActivityResult under the matching request code.
		imageAdapter = new GridImageAdapter(context, () -> {
			//打开选择
			SelectLocaResUtils.goImage(activity, maxSelectNum, imageSelectList,REQUEST_IMAGE);
		});
		rvImage.setAdapter(imageAdapter);

		rvVideo.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
		videoAdapter = new GridImageAdapter(context, () -> {
			//打开选择
			SelectLocaResUtils.goVideo(activity, maxSelectNum, videoSelectList,REQUEST_VIDEO);
		});
		rvVideo.setAdapter(videoAdapter);
		tvSubmit.setOnClickListener(v -> submit());

		// Shows 月上, then the nickname, then the last six characters of the user id; for an id of
		// 1234567890 the suffix is 567890.
		tvYZM.setText("月上 "+ UserInfoSetting.getNickname(context)+" "+UserInfoSetting.getUserId(context).substring(UserInfoSetting.getUserId(context)
						.length()-6));

		// pvJobOptions is only built once the job list in requestData has loaded; until then a tap
		// does nothing.
		rlJob.setOnClickListener(view -> {
			if (pvJobOptions != null) pvJobOptions.show();
		});
	}

	//上传所选文件，成功后记录返回的url，失败的文件移出所选；全部结束后才关闭进度框
	private void uploadALiYun(List<LocalMedia> selectList, final List<String> urlList, final UploadService.FileType fileType) {
		showDialog("正在上传中，请稍后...");
		urlList.clear();
		completedCount = 0;
		// total is captured before any callback runs, because onFailure shrinks selectList while
		// uploads are still in flight. For example, with 3 files and one failure, the dialog still
		// closes on the third onCompleted.
		final int total = selectList.size();
		for (int i = 0; i < selectList.size(); i++) {
			LocalMedia localMedia = selectList.get(i);
			File file;
			// Uploads the compressed copy when the picker made one, otherwise the original path.
			if (localMedia.isCompressed()) {
				file = new File(localMedia.getCompressPath());
			} else {
				file = new File(localMedia.getPath());
			}
			UploadService.uploadFile(fileType, UploadService.FilePlace.PHOTO, file, new UploadCompletedCallback() {

				@Override
				public void onSuccess(String urlPath, String detail) {
					// Urls are appended in the order the success callbacks arrive, which need not
					// be the order of selection.
					urlList.add(urlPath);
				}

				@Override
				public void onFailure(String message) {
					ToastUtils.show(message);
					selectList.remove(localMedia);
					// Both grids are refreshed because this callback does not know which of the
					// two lists selectList is.
					imageAdapter.notifyDataSetChanged();
					videoAdapter.notifyDataSetChanged();
				}

				@Override
				public void onCompleted() {
					if (++completedCount == total) {
						hideDialog();
					}
				}
			});
		}
	}


	//上传信息到服务器
	private void uploadCertification() {
		// The job is read from the label that the picker writes, so whatever tvJob shows is what
		// gets sent.
		String job = tvJob.getText().toString().trim();
		// Urls are joined with commas, so a list of a and b becomes a,b. On success the audit
		// result page opens and this screen finishes, so going back does not return here.
		ApiUtil.insertAccVedioIdenty(UserInfoSetting.getUserId(context),
				TextUtils.join(",",videoUrlList),
				TextUtils.join(",",imageUrlList),
				job).enqueue(new CommonCallBack<BaseBean<String>>() {
			@Override
			public void onSuccessful(BaseBean<String> bean) {
				ToastUtils.show("上传成功");
				openActivity(AuditResultActivity.class);
				finish();
			}

			@Override
			public void onComplete() {
				hideDialog();
			}
		});
	}

	//女性提交认证
	private void submit() {
		// The checks use the selected media lists, which match the uploaded url lists: the upload
		// dialog stays until every upload has ended, and a file whose upload failed leaves the list.
		if (imageSelectList.size() == 0) {
			ToastUtils.show("请上传照片");
			return;
		}
		if (videoSelectList.size() == 0) {
			ToastUtils.show("请上传视频");
			return;
		}
		String job = tvJob.getText().toString().trim();
		// The literal 请选择 counts as no job chosen, the same as empty text.
		if (TextUtils.isEmpty(job) || "请选择".equals(job)) {
			ToastUtils.show("请选择职业");
			return;
		}

		uploadCertification();
	}


	/**
	 * Request codes passed to the pickers in init and matched in onActivityResult.
	 */
	private final int REQUEST_VIDEO = 1;
	private final int REQUEST_IMAGE = 2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_VIDEO:
					// The picker result replaces the field, so the next pick starts from this new
					// list; its upload starts before the adapter receives the list.
					videoSelectList = PictureSelector.obtainMultipleResult(data);
					uploadALiYun(videoSelectList, videoUrlList, UploadService.FileType.video);
					videoAdapter.setList(videoSelectList);
					videoAdapter.notifyDataSetChanged();
					break;

				case REQUEST_IMAGE:
					imageSelectList = PictureSelector.obtainMultipleResult(data);
					uploadALiYun(imageSelectList, imageUrlList, UploadService.FileType.image);
					imageAdapter.setList(imageSelectList);
					imageAdapter.notifyDataSetChanged();
					break;

			}
		}
	}


	public void requestData() {
		// Fetches the job list with type 4 for the current user; the picker is built only when
		// this succeeds.
		ApiUtil.getListByType(UserInfoSetting.getUserId(context),"4")
				.enqueue(new CommonCallBack<BaseBean<List<LableListBean>>>() {
					@Override
					public void onSuccessful(BaseBean<List<LableListBean>> bean) {
						optionsJobItems = bean.data;
						//选项选择器
						List<String> items = new ArrayList<>();
						for(LableListBean job:optionsJobItems)items.add(job.getName());
						pvJobOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1, int option2, int options3, View v) {
								// options1 indexes optionsJobItems directly because items was
								// built from that list in the same order.
								String name = optionsJobItems.get(options1).getName();
								tvJob.setText(name);
							}
						}).setTitleText("选择职业").setContentTextSize(20).setSelectOptions(0) //设置默认选中项
								.setCancelColor(Color.DKGRAY)
								.setSubmitColor(Color.BLACK)
								.isRestoreItem(false)
								.setOutSideColor(0x33000000)
								.build();
						pvJobOptions.setPicker(items);

					}

					@Override
					public void onComplete() {

					}
				});
	}


	@Override
	protected String getActivityTitle() {
		return "认证中心";
	}

	@Override
	protected int getChildLayoutId() {
		return R.layout.activity_female_certification;
	}
}
