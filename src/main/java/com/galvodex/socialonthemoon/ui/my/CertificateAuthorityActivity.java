/*
 * Certification hub with two cards. The recharge card opens RechargeActivity directly. The car
 * card first asks the server for the user's car audit state and then picks a screen: the upload
 * form for states "0" and "2", or AuditResultActivity for "1" and "3". A state outside these four
 * opens nothing. Click handling reaches onViewClicked through the ButterKnife binding set up in
 * onCreate.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.my.AuditResultBean;
import com.galvodex.socialonthemoon.http.ApiUtil;
import com.galvodex.socialonthemoon.http.CommonCallBack;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

public class CertificateAuthorityActivity extends TitleBarActivity {

    @BindView(R.id.cv_recharge)
    CardView cvRecharge;
    @BindView(R.id.cv_car)
    CardView cvCar;


    @Override
    protected String getActivityTitle() {
        return "认证中心";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_certification_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, because the views exist only once the layout has
        // been set there.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cv_recharge, R.id.cv_car})
    public void onViewClicked(View view) {
        // Both cards share this handler; the view id decides the branch.
        switch (view.getId()) {
            case R.id.cv_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.cv_car:

                // The screen is chosen only after this request succeeds, so a tap on the car card
                // navigates with a delay, or not at all if the request never reaches onSuccessful.
                ApiUtil.getDescByUserId(UserInfoSetting.getUserId(context)).enqueue(new CommonCallBack<BaseBean<AuditResultBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccessful(BaseBean<AuditResultBean> data) {
                        AuditResultBean bean = data.data;
                        // 0未认证
                        // 1审核通过
                        // 2审核失败
                        // 3审核中
                        String state = bean.getState();
                        // A switch on a String needs a non-null state, so the response must carry
                        // one. Not-certified and failed states lead back to the form; approved and
                        // pending states both show the result page.
                        switch (state) {
                            case "0"://未认证

                                openActivity(CarCertificateActivity.class);
                                break;
                            case "1"://审核通过


                                openActivity(AuditResultActivity.class);
                                break;
                            case "2": //审核失败


                                openActivity(CarCertificateActivity.class);
                                break;
                            case "3"://审核中


                                openActivity(AuditResultActivity.class);
                                break;
                        }
                    }
                });

                break;
        }
    }
}
