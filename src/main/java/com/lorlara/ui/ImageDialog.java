/*
 * Untitled, bordered dialog half the display wide; showImage fills it with a loaded bitmap and
 * shows it without dimming the screen behind. Any touch other than a press-down cancels it.
 */
package com.lorlara.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import info.ce8f0.n3137a6.R;

public class ImageDialog extends Dialog {

	public ImageDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.border);
		// A touch outside the window also closes it.
		setCanceledOnTouchOutside(true);
		// Installs the decor now; installing it later, with the content, resets the width to wrap.
		getWindow().getDecorView();
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		// Integer half of the display width: a display 1280 wide gives 640.
		params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2;
		getWindow().setAttributes(params);
	}

	public static void showImage(Context context, int imageResource) {
		ImageDialog i = new ImageDialog(context);
		i.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		ImageView img = new ImageView(context);
		img.setImageBitmap(BitmapLoader.load(imageResource));
		i.setContentView(img);
		i.show();
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		// The press itself is left unhandled; the move or release that follows cancels the dialog.
		case MotionEvent.ACTION_DOWN:
			break;
		default:
			cancel();
		handled = true;
		}
		return handled;
	}
}
