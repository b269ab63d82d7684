/*
 * Binds FemaleCertificateActivity's annotated view fields to the views with matching ids under a
 * given root, and clears them again on unbind. The base class binds its own fields first and
 * unbinds them last.
 */
package com.galvodex.socialonthemoon.ui.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvodex.socialonthemoon.R;
import com.galvodex.socialonthemoon.base.TitleBarActivity_ViewBinding;

public class FemaleCertificateActivity_ViewBinding extends TitleBarActivity_ViewBinding {
	private FemaleCertificateActivity target;

	@UiThread
	public FemaleCertificateActivity_ViewBinding(FemaleCertificateActivity target) {
		// The one-argument form looks the views up in the activity's whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FemaleCertificateActivity_ViewBinding(FemaleCertificateActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view
		// has another type.
		target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
		target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
		target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		target.tvYZM = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYZM'", TextView.class);
		target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
		target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		FemaleCertificateActivity target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvVideo = null;
		target.rvImage = null;
		target.tvSubmit = null;
		target.tvYZM = null;
		target.tvJob = null;
		target.rlJob = null;

		super.unbind();
	}
}
