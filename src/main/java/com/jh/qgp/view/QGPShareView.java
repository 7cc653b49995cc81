/*
 * Builds a share request from the app id, object id and share type and runs ShareToOtherTask
 * through JHTaskExecutor. A non-null answer fills the popup's title, content and link; a failure
 * only shows the error text as a short toast. The send button hands the text to any app that takes
 * plain text, then closes the popup.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.dto.share.ShareReqDTO;
import com.jh.qgp.dto.share.ShareResDTO;
import com.jh.qgp.task.ShareToOtherTask;
import com.jinher.commonlib.R;

/**
 * The share window: fetches the share content from the backend (ShareToOtherTask) and shows it at
 * the bottom of the parent view, with a button that hands it to other apps. The window takes no
 * focus, so the back key reaches the screen, which closes shareWin.
 */
public class QGPShareView {
	public PopupWindow shareWin;
	private final Context context;
	private final View parent;

	public QGPShareView(Context context, View parent) {
		this.context = context;
		this.parent = parent;
	}

	public void getShareDTO(String appId, String objectId, int shareType) {
		final ShareReqDTO reqDTO = new ShareReqDTO();
		reqDTO.setAppId(appId);
		reqDTO.setObjectId(objectId);
		reqDTO.setShareType(shareType);
		JHTaskExecutor.getInstance().addTask(new ShareToOtherTask(context, new IGetDataCallBack<ShareResDTO>() {
			@Override
			public void getDataSuccess(ShareResDTO result, String flag) {
				// A successful call with a null answer shows nothing, not even a toast.
				if (result != null) {
					showShareWin(result);
				}
			}

			@Override
			public void getDataFailed(String errmsg, String flag) {
				BaseToastV.getInstance(context).showToastShort(errmsg);
			}
		}) {
			@Override
			public ShareReqDTO initReqDto() {
				return reqDTO;
			}
		});
	}

	private void showShareWin(final ShareResDTO share) {
		View view = LayoutInflater.from(context).inflate(R.layout.qgp_share_window, null);
		((TextView) view.findViewById(R.id.qgp_share_title)).setText(share.getTitle());
		((TextView) view.findViewById(R.id.qgp_share_content)).setText(share.getContent());
		((TextView) view.findViewById(R.id.qgp_share_url)).setText(share.getShareUrl());
		view.findViewById(R.id.qgp_share_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, share.getTitle());
				// Content and link are joined into one text with a single space between them,
				// while the title goes in as the subject.
				intent.putExtra(Intent.EXTRA_TEXT, share.getContent() + " " + share.getShareUrl());
				context.startActivity(intent);
				shareWin.dismiss();
			}
		});
		// A window still open from an earlier share is closed first, so repeated shares leave one
		// popup and shareWin always refers to the latest.
		if (shareWin != null) {
			shareWin.dismiss();
		}
		shareWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		shareWin.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
