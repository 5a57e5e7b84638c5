/*
 * Camera scanning screen that only inflates its layout on creation; the four annotated fields name
 * the views a binder for this class fills in, and they stay null until such a binder runs.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.camera.ViewfinderView;

public class ScanCodeActivity extends AppCompatActivity {



	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_right)
	TextView txtRight;
	@BindView(R.id.preview_view)
	SurfaceView surfaceView;
	@BindView(R.id.viewfinder_view)
	ViewfinderView viewfinderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
	}

}
