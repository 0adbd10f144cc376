/*
 * Supplies the cells of the navigation grid from a list of NavigationBean, inflating item_gridview
 * for each position and filling in its icon and title.
 */
package com.mirotro.academy.ui.home.bookcase.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvovo.app.R;
import com.mirotro.academy.model.pojo.NavigationBean;

import java.util.List;

public class NavigationAdapter extends BaseAdapter {

	Context context;
	List<NavigationBean> beans;
	
	public NavigationAdapter(Context context,List<NavigationBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call, so nothing carries over from a recycled view.
		convertView = View.inflate(context, R.layout.item_gridview, null);
		// The icon string is parsed with Integer.valueOf and used as an image resource id; a
		// non-numeric icon throws NumberFormatException.
		NavigationBean bean = beans.get(position);
		((AppCompatImageView)convertView.findViewById(R.id.image_tab)).setImageResource(Integer.valueOf(bean.getIcon()));
		((AppCompatTextView)convertView.findViewById(R.id.tv_tab_name)).setText(bean.getTitle());
		return convertView;
	}

}
