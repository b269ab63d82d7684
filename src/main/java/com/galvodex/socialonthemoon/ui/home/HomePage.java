/*
 * Home screen view that stacks two pages in one FrameLayout and switches between them with a radio
 * group. The video page is created and added at once; the similar page is created and added on
 * first selection and then reused. The screen shows the cached city and then asks for a fresh
 * location; when the city differs from the cached one, it stores the city and coordinates and
 * posts CHANGE_LOCATION. onMessageEvent handles that event by updating the label and refreshing
 * whichever page is showing. The coordinates are uploaded on every location result.
 */
package com.galvodex.socialonthemoon.ui.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.BaseView;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.MessageEvent;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.PickCityUtils;
import com.galvodex.socialonthemoon.utils.SPUtils;
import com.galvodex.socialonthemoon.utils.SingleLocationUtil;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;
import com.zaaach.citypicker.CityPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePage extends BaseView {
  @BindView(R.id.tv_location)
  TextView tvLocation;
  @BindView(R.id.rb_soul)
  RadioButton rbSoul;
  @BindView(R.id.rb_similar)
  RadioButton rbSimilar;
  @BindView(R.id.tv_filter)
  TextView tvFilter;
  @BindView(R.id.fl_container)
  FrameLayout flContainer;
  @BindView(R.id.rg)
  RadioGroup rg;
  /**
   * Null until the similar tab is first selected, so each use has to handle null.
   */
  private FoundSimilarPage foundSimilarPage;
  private VideoPage videoPage;
  private CityPicker cityPicker;
  private boolean isUserPick;

  public HomePage(@NonNull Context context) {
    // flContainer and rg are used right after this call, so the base constructor has to bind the
    // views first.
    super(context);
    videoPage = new VideoPage(context);
    flContainer.addView(videoPage);
    rg.setOnCheckedChangeListener(
        (radioGroup, checkedId) -> {
          switch (checkedId) {
            case R.id.rb_similar:
              // The chosen tab animates to full size and opacity, and the other shrinks to 0.8
              // scale at 0.6 alpha, both over 200 ms.
              rbSimilar.animate().scaleY(1f).scaleX(1f).alpha(1f).setDuration(200).start();
              rbSoul.animate().scaleY(0.8f).scaleX(0.8f).alpha(0.6f).setDuration(200).start();
              if (foundSimilarPage == null) {
                foundSimilarPage = new FoundSimilarPage(context);
                flContainer.addView(foundSimilarPage);
              }
              // The video page is paused as well as hidden, so it does not keep playing behind the
              // similar page.
              videoPage.invisible();
              videoPage.onPause();
              foundSimilarPage.visible();
              break;
            case R.id.rb_soul:
              rbSoul.animate().scaleY(1f).scaleX(1f).alpha(1f).setDuration(200).start();
              rbSimilar.animate().scaleY(0.8f).scaleX(0.8f).alpha(0.6f).setDuration(200).start();
              if (foundSimilarPage != null) {
                foundSimilarPage.invisible();
              }

              videoPage.visible();
              videoPage.onResume();
              break;
          }
        });

    // An empty value means no city is cached yet, and the label then keeps its layout text.
    String city = (String) SPUtils.get(context, "city", "");
    if (!city.isEmpty()) {
      tvLocation.setText(city);
    }
    SingleLocationUtil.getLocation(
        context,
        aMapLocation -> {
          String currentCity = aMapLocation.getCity();
          // drop the trailing suffix character of the city name
          currentCity = currentCity.substring(0, currentCity.length() - 1);
          // Stores the new values and posts the event only when the city has changed, so the same
          // city does not trigger a refresh.
          if (!((String) SPUtils.get(context, "city", "")).equals(currentCity)) {
            SPUtils.put(context, "city", currentCity);
            SPUtils.put(context, "longitude", aMapLocation.getLongitude() + "");
            SPUtils.put(context, "latitude", aMapLocation.getLatitude() + "");
            EventBus.getDefault().post(new MessageEvent("CHANGE_LOCATION"));
          }
          // Runs on every location result, even when the city is unchanged, and both callbacks
          // ignore the outcome.
          ApiUtil.updateUserLatitudeAndLongitude(
                  UserInfoSetting.getUserId(context),
                  aMapLocation.getLongitude() + "",
                  aMapLocation.getLatitude() + "")
              .enqueue(
                  new CommonCallBack<BaseBean<String>>() {
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSuccessful(BaseBean<String> bean) {}
                  });
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.page_home;
  }

  @Override
  public void requestData() {}

  @Override
  protected void onInvisible() {
    // Pauses only a video page that is showing, since a hidden one was already paused on the tab
    // switch.
    if (videoPage.isVisible()) {
      videoPage.onPause();
    }
  }

  @Override
  protected void onGone() {
    videoPage.invisible();
  }

  @Override
  protected void onVisible() {
    // Resumes video only when the similar page was never created or is hidden, so returning to the
    // screen keeps the last chosen tab.
    if (foundSimilarPage == null || !foundSimilarPage.isVisible()) {
      videoPage.visible();
      videoPage.onResume();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    videoPage.onDestroy();
  }

  @OnClick({R.id.tv_location, R.id.tv_filter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_location:
        PickCityUtils.pickCity((FragmentActivity) context);
        break;
      case R.id.tv_filter:
        // Passes one of two labels to the filter screen, depending on whether the video page is
        // the one showing.
        String text = videoPage.isVisible() ? "视频" : "榜单";
        startActivity(FilterVideoActivity.class, text);
        break;
    }
  }

  @Override
  @Subscribe
  public void onMessageEvent(MessageEvent event) {
    // Reads the city back from SPUtils rather than from the event, because the event carries only
    // the message string.
    if (event.message.equals("CHANGE_LOCATION")) {
      tvLocation.setText((String) SPUtils.get(context, "city", ""));
      // Refreshes only while the home screen is showing; otherwise only the label changes.
      if (isVisible()) {
        if (videoPage.isVisible()) {
          // onResume reads the picked city, so that the refresh sends it.
          videoPage.onResume();
          videoPage.refreshLayout.autoRefresh();
        } else {
          foundSimilarPage.autoRefresh();
        }
      }
    }
  }
}
