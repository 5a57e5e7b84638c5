/*
 * Shows a full-screen, zoomable image whose path arrives in the "imagePath" intent extra, and
 * closes at once if that extra is null or empty. The path is first shown directly, with zoom
 * limited to 1–10. Glide then downloads the same source to a local file. When the file is ready,
 * the view reloads from it, using getInitImageScale as the starting zoom and that value plus 2 as
 * the maximum. A tap closes the screen, and onDestroy deletes the downloaded file.
 */
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.m7.imkfsdk.R;

import java.io.File;

public class ImageViewLookActivity extends Activity{

	private SubsamplingScaleImageView touchImageView;
	/**
	 * Stays null until Glide's download callback runs, so onDestroy deletes nothing if the screen
	 * closes first.
	 */
	File imgCacherFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kf_activity_image_look);
		touchImageView = (SubsamplingScaleImageView) findViewById(R.id.matrixImageView);
		String imagePath = getIntent().getStringExtra("imagePath");
		if(null!=imagePath&&!"".equals(imagePath)){
			touchImageView.setImage(ImageSource.uri(imagePath));
			touchImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
			touchImageView.setMinScale(1);
			touchImageView.setMaxScale(10);

			if(null!=imagePath){
				Glide.with(this).load(imagePath).downloadOnly(new SimpleTarget<File>() {
					@Override
					public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
						imgCacherFile = resource;
						float imgScale = getInitImageScale(resource.getAbsolutePath());
						// A fitted scale of 0.5 gives a maximum zoom of 2.5.
						touchImageView.setMaxScale(2+imgScale);
						// Opens at the fitted scale, centred on source point (0,0), with no
						// rotation.
						touchImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(imgScale, new PointF(0, 0), 0));
					}
				});
			}
		}else{
			this.finish();
		}
		touchImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageViewLookActivity.this.finish();
			}
		});
	}

	/**
	 * Returns the screen width divided by the image width, so the image fills the width. For
	 * example, a 540-pixel-wide image on a 1080-pixel-wide screen gives 2.0, and a 2160-pixel-wide
	 * image gives 0.5.
	 */
	public float getInitImageScale(String imagePath){
		float scale = 1.0f;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the dimensions, so no pixels are loaded. On a decode failure the width is set
		// to -1, which the guard below catches.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int bmpWidth = options.outWidth;
		int bmpHeight = options.outHeight;
		if(bmpWidth<=0||bmpHeight<=0){
			// Unreadable or empty images keep the neutral scale of 1.0.
			return scale;
		}
		if(bmpWidth>width&&bmpHeight>height){
			float scaleWidth = width*1.0f/bmpWidth;
			scale = scaleWidth;
		}else if(bmpWidth<width&&bmpHeight<height){
			float scaleWidth = width*1.0f/bmpWidth;
			scale = scaleWidth;
		}else if(bmpWidth<=width&&bmpHeight>height){
			float scaleWidth = width*1.0f/bmpWidth;
			scale = scaleWidth;
		}else if(bmpWidth>width&&bmpHeight<=height){
			float scaleWidth = width*1.0f/bmpWidth;
			scale = scaleWidth;
		}
		// If the image is exactly as wide as the screen and no taller, or exactly as tall and
		// narrower, no branch matches and 1.0 is returned.
		return scale;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(imgCacherFile!=null){
			//删除从cacher中取出来的图片
			imgCacherFile.delete();
		}
	}
}
