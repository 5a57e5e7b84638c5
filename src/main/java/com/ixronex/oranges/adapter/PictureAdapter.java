/*
 * Lists image paths in an AdapterView and sizes each ImageView so the picture keeps its aspect
 * ratio across the full screen width. getView reuses rows through a tagged ViewHolder and reads
 * the original width and height from size entries in the path. It then sets the view's height and
 * loads the image.
 */
package com.ixronex.oranges.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;

import java.util.Arrays;
import java.util.List;

public class PictureAdapter extends BaseAdapter{
    private Activity mContext;
    private List<String> mList;

    public PictureAdapter(Activity mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if(mList!=null){
            return mList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String imgPath = mList.get(position);
        ViewHolder holder = null;
        // New rows inflate the layout and store their holder as the view tag. Recycled rows read
        // the holder back, which skips the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.layout_picture_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // size parameters after "?", separated by "-": width entries contain "w", the rest are heights
        String url = imgPath.substring(imgPath.indexOf("?")+1);
        List<String> list = Arrays.asList(url.split("-"));
        int widthO = 0;
        int heightO = 0;
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = 0;
        // Two characters after the letter are skipped, so an entry like w_640 gives 640 and h_480
        // gives 480. A later entry of the same kind overwrites an earlier one, and a non-numeric
        // remainder throws NumberFormatException.
        for (String s : list) {
            if (s.contains("w")) {
                String widthStr = s.substring(s.indexOf("w") + 2);
                widthO = Integer.parseInt(widthStr);
            } else {
                String heightStr = s.substring(s.indexOf("h") + 2);
                heightO = Integer.parseInt(heightStr);
            }
        }
        // Multiplying before dividing keeps integer precision. On a 1080-pixel-wide screen, 640 by
        // 480 gives 1080 * 480 / 640 = 810.
        height = width * heightO / widthO;
        ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        lp.height = height;
        holder.imageView.setLayoutParams(lp);
        LogUtil.e("onBindViewHolder"+url+"===="+widthO+"==="+heightO+"======"+width+"==="+height);
        StringUtils.loadImg(mContext, imgPath, holder.imageView);
        return convertView;
    }

}
