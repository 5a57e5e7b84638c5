/*
 * Decodes a QR code or barcode with zxing from a picked image or from a frame handed to onFrame.
 * onCreate reads the mode and wires the title bar; the right button opens an image chooser, and
 * its result is decoded into a Bitmap and passed to onFrame. onFrame calls decode and, on success,
 * either returns the text to the caller or opens the product page, then finishes. type is set in
 * onCreate and read in onFrame, so onFrame must not run before onCreate.
 */
package com.ixronex.oranges.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.CommodityInfoActivity;
import com.ixronex.oranges.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页，zxing 解码。extra "type"：1 把扫到的文字以 "san_code" 返回（注册页填邀请码），
 * 0 按扫到的商品编号打开商品信息页。
 * 这里拿不到相机：画面来自右上角"相册"选的图片，或由 onFrame(Bitmap) 送入的一帧。
 */
public class CaptureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; results carrying any other code are ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // A missing extra defaults to 0, the product-page mode; only exactly 1 returns the text to
        // the caller.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.txt_title)).setText("扫一扫");
        TextView txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setText("相册");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_right) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } else {
            // Any click other than the right button, including the left back icon, closes the
            // screen.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without a toast when the result is for another request, was cancelled, or
        // carries no URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap frame = null;
        // try-with-resources closes the stream even when decoding fails; permission errors are
        // caught with I/O errors and both lead to the failure toast below.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        // Null covers both a read error and data that BitmapFactory cannot decode as an image.
        if (frame == null) {
            ToastUtil.show(this, "图片读取失败");
            return;
        }
        onFrame(frame);
    }

    /**
     * 送入一帧画面：解出码就交出结果并关闭，否则提示未识别。
     */
    public void onFrame(Bitmap frame) {
        String text = decode(frame);
        if (text == null) {
            ToastUtil.show(this, "未识别到二维码");
            return;
        }
        // In mode 1 the text goes back through setResult under san_code, and the finish below
        // delivers it to the caller.
        if (type == 1) {
            Intent result = new Intent();
            result.putExtra("san_code", text);
            setResult(RESULT_OK, result);
        } else {
            Intent intent = new Intent(this, CommodityInfoActivity.class);
            // The decoded text is passed unchanged as pid; nothing checks that it looks like a
            // product number.
            intent.putExtra("pid", text);
            startActivity(intent);
        }
        // Reached only after a successful decode, in both modes; a failed decode returns earlier
        // and keeps the screen open for another try.
        finish();
    }

    /**
     * 解出图中的二维码/条码文字，没有码时返回 null。
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 1000×1000 image needs a 1,000,000-element array, about 4
        // MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer picks black and white thresholds block by block, which suits photos with
        // uneven lighting better than one global threshold.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching for a code; the charset hint sets UTF-8 as the
        // encoding used to read the code's bytes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(binary, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
