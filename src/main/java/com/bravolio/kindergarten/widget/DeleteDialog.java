/*
 * Shows a confirmation dialog inflated from dialog_delete, whose message and two button labels
 * callers can replace. Each constructor inflates the layout and wires the OK, cancel and close
 * views to this dialog's own click handler. The cancel and close views just dismiss the dialog. OK
 * only passes the clicked view to the listener given through setSelectCallBackLister, which
 * returns the dialog for chaining. That listener must be set before OK is pressed.
 */
package com.bravolio.kindergarten.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {

	private int layoutResID;
	private Context context;
	private TextView ok;
	private TextView cacel;
	private TextView reminder;
	private int[] listenedItems;
	private View mCloseView;
	public DeleteDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		setCustomView();
		
	}

	public DeleteDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, R.style.dialog);
		this.context = context;
		setCustomView();
	}

	public DeleteDialog(@NonNull Context context, boolean cancelable,
			@Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		setCustomView();

		// Set after setCustomView, whose cancel on touch outside makes the dialog cancelable.
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);

		this.context = context;
	}

	/**
	 * Every constructor runs this after super, so the text setters can rely on reminder, ok and
	 * cacel being non-null.
	 */
	private void setCustomView() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_delete, null);
		reminder = (TextView) contentView.findViewById(R.id.textView_contact);
		ok = (TextView) contentView.findViewById(R.id.button_ok);
		cacel = (TextView) contentView.findViewById(R.id.button_cacel);
		mCloseView = contentView.findViewById(R.id.close_view);
		ok.setOnClickListener(this);
		cacel.setOnClickListener(this);
		mCloseView.setOnClickListener(this);
		// Touching outside the window cancels a cancelable dialog, which fires any cancel listener.
		setCanceledOnTouchOutside(true);
		setContentView(contentView);
	}

	public void setMsgHintText(String msg){
		reminder.setText(msg);
	}
	
	public void setPositiveText(String post){
		ok.setText(post);
	}
	
	public void setNegativeText(String nega){
		cacel.setText(nega);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_ok:	
			// Leaves the dialog open, so closing it after the delete is up to the listener.
			deleteListener.selectCallBack(v);
			break;

		case R.id.button_cacel:
			dismiss();
			break;
		case R.id.close_view:
			dismiss();
			break;
		}
	}

	public interface DialogDeleteListener {
		public void selectCallBack(View view);
	}

	/**
	 * Package-private, and null until setSelectCallBackLister is called.
	 */
	DialogDeleteListener deleteListener;

	public DeleteDialog setSelectCallBackLister(DialogDeleteListener dialogDeleteListener) {
		this.deleteListener = dialogDeleteListener;
		 return this;
	}
}
