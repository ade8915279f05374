/*
 * Binds news rows into a list, each row showing a title, a time and an image. The image URL is
 * built by joining getCurl and getFurl, and ImageLoader loads it into the row's ImageView, with
 * R.drawable.news passed for both drawable arguments.
 */
package com.renmetra.yzf.activity.business.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.business.fragment.dao.NewsListDao;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.util.ImageLoader;

public class NewsListAdapter extends BaseListAdapter<NewsListDao.RowsBean> {
    private Context context;
    public NewsListAdapter(Context context) {
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only when a row is inflated; recycled rows carry it already, so the
        // getTag that follows serves both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_item,null);
            NewsViewHolder holder = new NewsViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.news_item_contont);
            holder.timeView = (TextView) convertView.findViewById(R.id.news_item_time);
            holder.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
            convertView.setTag(holder);

        }
        NewsViewHolder holder = (NewsViewHolder) convertView.getTag();
        holder.contentView.setText(dataList.get(position).getNewsTitle());
        holder.timeView.setText(dataList.get(position).getTime());
        // The two URL parts are concatenated as they are, with no separator added between them.
        ImageLoader.getInstance().loadImageSized(dataList.get(position).getCurl()+dataList.get(position).getFurl(), holder.imageView, R.drawable.news, R.drawable.news);
        return convertView;
    }
    class NewsViewHolder {
        private TextView contentView, timeView;
        private ImageView imageView;
    }

}
