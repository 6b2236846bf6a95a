/*
 * Feeds a list view one row per name, pairing DishName[i] with the image resource DishImage[i].
 * getView inflates a fresh row on every call without reusing convertView, then fills its text and
 * image. getItem returns null and getItemId returns 0, so rows carry data only through the arrays.
 */
package com.cynovan.maxplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class FirstClassAdopter extends BaseAdapter {

	Context context;

	String[] DishName;
	int[] DishImage;
	LayoutInflater inflater;

	public FirstClassAdopter(Context context, String[] DishName,
							 int[] DishImage) {
		this.context = context;
		this.DishName = DishName;
		this.DishImage = DishImage;

	}

	@Override
	public int getCount() {
		// The count comes from the names alone, so DishImage must be at least as long or getView
		// throws.
		return DishName.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.first_class_adaptor, parent,
				false);

		TextView txtDishName = (TextView) itemView
				.findViewById(R.id.txt_dishName);
		ImageView imgDishImage = (ImageView) itemView
				.findViewById(R.id.imageView_dishImage);

		txtDishName.setText(DishName[position]);
		imgDishImage.setImageResource(DishImage[position]);

		return itemView;
	}

}
